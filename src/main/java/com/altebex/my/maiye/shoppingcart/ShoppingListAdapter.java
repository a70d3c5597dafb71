/*
 * Binds each product row of the shopping cart list: image, name, spec, struck-through market
 * price, current price, check state, quantity, and an activity tag chosen by activity type.
 * Tapping the check image only forwards the bean to the registered OnProductCheckListener. The
 * adapter never changes the check state itself, so the image reflects bean.isCheck() only when the
 * row is bound again.
 */
package com.altebex.my.maiye.shoppingcart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.altebex.my.maiye.bean.shoppingcart.ShoppingBean;

/**
 * 我的购物车：商品列表的适配器
 */
public class ShoppingListAdapter extends ListBaseAdapter<ShoppingBean.ProductListBean> {
    private OnProductCheckListener listener;

    public ShoppingListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_shopping_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        ShoppingBean.ProductListBean bean = items.get(position);
        //商品图片
        ImageView iv = holder.getView(R.id.iv);
        TextView tag = holder.getView(R.id.tag);
        // An empty image URL clears the image view, so a recycled row does not keep another
        // product's picture.
        if (!TextUtils.isEmpty(bean.getProductImg())){
            BitmapUtil.displayImage(bean.getProductImg(),iv,context);
        } else {
            iv.setImageDrawable(null);
        }
        TextView title = holder.getView(R.id.title);
        if (!TextUtils.isEmpty(bean.getProductName())) {
            title.setText(bean.getProductName());
        } else {
            title.setText("");
        }
        //商品描述
        TextView desc = holder.getView(R.id.shopping_spec);
        desc.setText(bean.getSkuSpec());
        //市场价
        TextView origin_price = holder.getView(R.id.origin_price);
        origin_price.setText("¥"+MoneyUtil.moneyPrice(bean.getOriginalPrice() + ""));
        // setFlags replaces all paint flags with strike-through plus anti-alias; it does not add
        // to them.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //当前售价
        TextView price = holder.getView(R.id.price);
        price.setText("¥"+ MoneyUtil.moneyPrice(bean.getSpecPrice() + ""));
        //选中状态
        ImageView iv_check = holder.getView(R.id.iv_check);
        iv_check.setSelected(bean.isCheck());
        //商品数量
        TextView num = holder.getView(R.id.num);
        // Quantities of zero or below show no text instead of x0.
        if (bean.getProductSum()>0){
            num.setText("x"+bean.getProductSum());
        } else {
            num.setText("");
        }

        // Every branch sets the tag's visibility, so recycled rows never keep a stale tag.
        // RETURN_COUPON and CASH_COUPON share one background and differ only in text. Unknown or
        // empty types hide the tag.
        if (!TextUtils.isEmpty(bean.getActivityType())){
            switch (bean.getActivityType()){
                case "SECKILL":
                    tag.setText("限时秒杀");
                    tag.setBackgroundResource(R.drawable.drawable_shopping_list_adapter_2);
                    tag.setVisibility(View.VISIBLE);
                    break;
                case "CASH_SCORE":
                    tag.setText("精选返积分");
                    tag.setBackgroundResource(R.drawable.drawable_shopping_list_adapter);
                    tag.setVisibility(View.VISIBLE);
                    break;
                case "RETURN_COUPON":
                case "CASH_COUPON":
                    tag.setBackgroundResource(R.drawable.drawable_shopping_list_adapter_2);
                    tag.setText(bean.getActivityType().equals("RETURN_COUPON") ? "红包返现" : "用券减免");
                    tag.setVisibility(View.VISIBLE);
                    break;
                case "OLD_FOR_NEW":
                    tag.setText("补贴换购");
                    tag.setBackgroundResource(R.drawable.drawable_shopping_list_adapter_3);
                    tag.setVisibility(View.VISIBLE);
                    break;
                default:
                    tag.setVisibility(View.GONE);
                    break;
            }
        }else {
            tag.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so a click reports the bean currently at this
        // position.
        iv_check.setOnClickListener(view -> {
            onCheckClick(bean, view);
        });
    }


    /**
     * When no listener is registered, the click is ignored.
     */
    private void onCheckClick(ShoppingBean.ProductListBean bean, View view) {
        if (listener != null) {
            listener.onProductChecked(bean);
        }
    }

    /**
     * Only delegates to the base class; no per-row cleanup happens here.
     */
    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * May be called at any time, because each click reads the current field; passing null makes
     * later clicks do nothing.
     */
    public void setListener(OnProductCheckListener listener) {
        this.listener = listener;
    }

    // 商品勾选点击的回调
    public interface OnProductCheckListener {
        void onProductChecked(ShoppingBean.ProductListBean bean);
    }
}
