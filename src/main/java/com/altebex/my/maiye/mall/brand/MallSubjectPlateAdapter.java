/*
 * Binds brand subject plates, where each row has a banner, up to three discounted products and a
 * countdown of remaining time. bindItem hides every product cell, then shows one cell for each
 * product at index 0 to 2. The product block appears only when at least one product exists. The
 * remaining time minus timeOffset is split into hours, minutes and seconds for three text views.
 * The CountDownView starts from the unadjusted remaining time, unless setTimeLimitReached(true)
 * was called, in which case it is stopped. Tapping a product opens its detail page through
 * JumpUtil, which needs an Activity context.
 */
package com.altebex.my.maiye.mall.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.altebex.my.maiye.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.JumpUtil;
import com.evsazo.lwblibrary.utils.date.DateUtils;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.bean.mall.SubjectPlateBean;
import com.altebex.my.maiye.util.widget.CountDownView;

import java.util.List;

//@description 品牌专题板块 adapter
public class MallSubjectPlateAdapter extends ListBaseAdapter<SubjectPlateBean> {
    /**
     * Subtracted from each plate's remaining time before it is formatted for the hour, minute and
     * second texts. No shown code changes it from 0.
     */
    private int timeOffset = 0;
    /**
     * Read on every bind, so a change affects rows bound afterwards. Rows already on screen keep
     * their countdown state until they are rebound.
     */
    private boolean timeLimitReached = false;
    public MallSubjectPlateAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mall_subject_plate;
    }
    /**
     * Casting to Activity throws ClassCastException if the adapter was built with another kind of
     * context. The product id becomes a string through concatenation.
     */
    private void onFirstProductClick(SubjectPlateBean.ProductSubjectPlateListBean bean, View view) {
        JumpUtil.INSTANCE.startShopDetail((Activity) context,view,"", bean.getProductId()+"","","",null);
    }
    private void onSecondProductClick(SubjectPlateBean.ProductSubjectPlateListBean bean, View view) {
        JumpUtil.INSTANCE.startShopDetail((Activity) context,view,"", bean.getProductId()+"","","",null);
    }
    private void onThirdProductClick(SubjectPlateBean.ProductSubjectPlateListBean bean, View view) {
        JumpUtil.INSTANCE.startShopDetail((Activity) context,view,"", bean.getProductId()+"","","",null);
    }
    private static void onLimitTimeChanged(boolean residueTimeChanged) {
    }

    @Override
    public void bindItem(SuperViewHolder holder, final int position) {
        SubjectPlateBean bean = items.get(position);
        LinearLayout visibleLayout = holder.getView(R.id.visible_layout);
        LinearLayout child_view1 = holder.getView(R.id.child_view1),child_view2 = holder.getView(R.id.child_view2),
                child_view3 = holder.getView(R.id.child_view3),child_view4 = holder.getView(R.id.child_view4);
        // UI控件变量
        AppCompatImageView img_thumb = holder.getView(R.id.thumb);
        // 商品UI
        CustomImageView product_image_view1 = holder.getView(R.id.product_image_view1),
                product_image_view2 = holder.getView(R.id.product_image_view2),
                product_image_view3 = holder.getView(R.id.product_image_view3);
        CountDownView count_down_view = holder.getView(R.id.count_down_view);
        TextView time_hour = holder.getView(R.id.time_hour),time_hour2 = holder.getView(R.id.time_hour2),
                time_hour3 = holder.getView(R.id.time_hour3);
        TextView tv_goods_full_price1 = holder.getView(R.id.tv_goods_full_price1),
                tv_goods_full_price2 = holder.getView(R.id.tv_goods_full_price2),
                tv_goods_full_price3 = holder.getView(R.id.tv_goods_full_price3);
        TextView tv_goods_discount_price1 = holder.getView(R.id.tv_goods_discount_price1),
                tv_goods_discount_price2 = holder.getView(R.id.tv_goods_discount_price2),
                tv_goods_discount_price3 = holder.getView(R.id.tv_goods_discount_price3);
        TextView tv_discount1 = holder.getView(R.id.tv_discount1),
                tv_discount2 = holder.getView(R.id.tv_discount2),
                tv_discount3 = holder.getView(R.id.tv_discount3);
        // 中划线分割价
        tv_goods_full_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setFlags replaces all paint flags with strike-through plus anti-alias rather than adding
        // to them, and it runs on every bind.
        tv_goods_full_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_goods_full_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 横广告
        if (!TextUtils.isEmpty(bean.getBannerUrl())) {
            BitmapUtil.displayImage(bean.getBannerUrl(),img_thumb,context);
        }
        // 3个商品
        List<SubjectPlateBean.ProductSubjectPlateListBean> productSubjectPlateList = bean.getProductSubjectPlateList();
        // Resetting before the loop stops a recycled row with fewer products from showing the
        // previous row's cells.
        child_view1.setVisibility(View.GONE);
        child_view2.setVisibility(View.GONE);
        child_view3.setVisibility(View.GONE);
        visibleLayout.setVisibility(View.GONE);
        // A null or empty product list leaves the whole product block hidden.
        if(productSubjectPlateList != null && productSubjectPlateList.size() > 0) {
            // Only indices 0 to 2 have cells. A list of five fills all three and skips the last
            // two, while a list of two shows cells one and two and leaves cell three gone.
            for(int i = 0 ; i < productSubjectPlateList.size(); i++){
                SubjectPlateBean.ProductSubjectPlateListBean subjectPlateProductBean = productSubjectPlateList.get(i);
                if (i == 0) {
                    BitmapUtil.displayImage(subjectPlateProductBean.getProductImg(),product_image_view1,context);
                    // The original price gets a "¥" prefix and the sale price is shown bare. The
                    // discount gets the "折" suffix, so a discount of 8.5 reads "8.5折".
                    tv_goods_full_price1.setText("¥"+subjectPlateProductBean.getOriginalPrice());
                    tv_goods_discount_price1.setText(""+subjectPlateProductBean.getPrice());
                    tv_discount1.setText(subjectPlateProductBean.getDiscount()+"折");
                    child_view1.setVisibility(View.VISIBLE);
                    // The lambda captures this iteration's product, so each cell opens its own
                    // item. The listener is replaced on every bind.
                    child_view1.setOnClickListener(v -> {
                        onFirstProductClick(subjectPlateProductBean,v);
                    });
                }else if (i == 1){
                    BitmapUtil.displayImage(subjectPlateProductBean.getProductImg(),product_image_view2,context);
                    tv_goods_full_price2.setText("¥"+subjectPlateProductBean.getOriginalPrice());
                    tv_goods_discount_price2.setText(""+subjectPlateProductBean.getPrice());
                    tv_discount2.setText(subjectPlateProductBean.getDiscount()+"折");
                    child_view2.setVisibility(View.VISIBLE);
                    child_view2.setOnClickListener(v -> {
                        onSecondProductClick(subjectPlateProductBean,v);
                    });
                }else if (i == 2){
                    BitmapUtil.displayImage(subjectPlateProductBean.getProductImg(),product_image_view3,context);
                    tv_goods_full_price3.setText("¥"+subjectPlateProductBean.getOriginalPrice());
                    tv_goods_discount_price3.setText(""+subjectPlateProductBean.getPrice());
                    tv_discount3.setText(subjectPlateProductBean.getDiscount()+"折");
                    child_view3.setVisibility(View.VISIBLE);
                    child_view3.setOnClickListener(v -> {
                        onThirdProductClick(subjectPlateProductBean,v);
                    });
                }

            }
            visibleLayout.setVisibility(View.VISIBLE);
        }
        //数组切割 时、分、秒
        String[] split = DateUtils.getHMSTime(bean.getResidueTimeNum() - timeOffset).split(":");
        time_hour.setText(split[0]);
        time_hour2.setText(split[1]);
        time_hour3.setText(split[2]);
        // 时间倒计时
        if(timeLimitReached){
            count_down_view.stop();
        }else{
            count_down_view.startCountDown(bean.getResidueTimeNum());
        }
        count_down_view.setOnLimitTimeListener(isLimit -> {
            onLimitTimeChanged(isLimit);
        });
    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
    /**
     * Sets the flag that the next binds use to choose between stopping and starting each row's
     * countdown.
     */
    public void setTimeLimitReached(boolean limit) {
        this.timeLimitReached = limit ;
    }
}
