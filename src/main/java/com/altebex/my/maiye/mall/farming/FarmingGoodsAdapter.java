/*
 * Binds GlobalGoodsBean items into rows of the item_farming_goods layout. ListBaseAdapter supplies
 * the items list and the context, and calls getLayoutId and bindItem for each row. bindItem finds
 * each child view through the SuperViewHolder and loads the thumbnail and flag through BitmapUtil.
 * It also fills in the title, the price and a struck-through original price.
 */
package com.altebex.my.maiye.mall.farming;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;
import com.altebex.my.maiye.bean.mall.GlobalGoodsBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class FarmingGoodsAdapter extends ListBaseAdapter<GlobalGoodsBean> {
    public FarmingGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_farming_goods;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        GlobalGoodsBean globalGoodsBean = items.get(position);
        AppCompatImageView thumb = holder.getView(R.id.discover_thumb);
        MediumBoldTextView title = holder.getView(R.id.discover_title);
        TextView price = holder.getView(R.id.price);
        TextView oldPrice = holder.getView(R.id.old_price);
        LinearLayout china = holder.getView(R.id.china);
        CircleImageView flag = holder.getView(R.id.flag);
        TextView chinaName = holder.getView(R.id.china_name);
        if (!TextUtils.isEmpty(globalGoodsBean.getProductImg())) {
            // The product image URL is passed to ViewExtKt.resize together with a resize parameter
            // that names a height of 600. An empty URL skips loading altogether.
            BitmapUtil.displayImage(ViewExtKt.resize(globalGoodsBean.getProductImg(), "?x-oss-process=image/resize,h_" + 600 + ",m_lfit"), thumb, context);
        }

        // Both branches set visibility because a recycled row keeps whatever state the previous
        // item left. An empty country name hides the whole flag-and-name group.
        if (!TextUtils.isEmpty(globalGoodsBean.getChinaName())) {
            chinaName.setText(globalGoodsBean.getChinaName());
            BitmapUtil.displayImage(globalGoodsBean.getSmallFlagImg(), flag, context);
            china.setVisibility(View.VISIBLE);
        } else {
            china.setVisibility(View.GONE);
        }
        // A missing product name removes the title with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(globalGoodsBean.getProductName())) {
            title.setText(globalGoodsBean.getProductName());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        // Concatenating with an empty string hands setText a String, so a numeric price shows as
        // text and is never taken as a resource id.
        price.setText(globalGoodsBean.getPrice() + "");
        oldPrice.setText("¥" + globalGoodsBean.getOriginalPrice());
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing, so
        // the original price is crossed out again on every bind.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
