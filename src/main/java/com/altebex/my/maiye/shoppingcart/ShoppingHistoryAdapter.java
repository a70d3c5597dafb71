/*
 * Fills each row from a HistoryProductBean: image, name, spec, struck-through original price, spec
 * price, quantity, selection state and an activity-type badge. Every field is set on each bind,
 * and empty or missing values are cleared or hidden, so a recycled row never shows data from its
 * previous item. Tapping the select icon passes the row's bean to the OnHistoryItemClickListener,
 * if one is set; the adapter does not change the bean's check state itself.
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
import com.altebex.my.maiye.bean.shoppingcart.HistoryProductBean;

public class ShoppingHistoryAdapter extends ListBaseAdapter<HistoryProductBean> {
    private ShoppingHistoryAdapter.OnHistoryItemClickListener listener;

    public ShoppingHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_shopping_history;
    }

    @SuppressLint("SetTextI18n")
    @    Override
            public void bindItem(SuperViewHolder holder, int position) {
        HistoryProductBean historyProductBean = mItems.get(position);

        ImageView productImage = holder.getView(com.altebex.my.maiye.R.id.product_image);
        TextView productType = holder.getView(R.id.tag);
        // TextUtils.isEmpty covers both null and empty, so neither starts a BitmapUtil load.
        if (!TextUtils.isEmpty(historyProductBean.getProductImg())) {
            BitmapUtil.displayImage(historyProductBean.getProductImg(), productImage, context);
        } else {
            productImage.setImageDrawable(null);
        }

        TextView productName = holder.getView(com.altebex.my.maiye.R.id.name_label);
        if (!TextUtils.isEmpty(historyProductBean.getProductName())) {
            productName.setText(historyProductBean.getProductName());
        } else {
            productName.setText("");
        }

        TextView specText = holder.getView(com.altebex.my.maiye.R.id.specText);
        specText.setText(historyProductBean.getSkuSpec());

        TextView originalPrice = holder.getView(com.altebex.my.maiye.R.id.originalPrice);
        originalPrice.setText("¥" + historyProductBean.getOriginalPrice());
        // setFlags replaces the paint's flags with strike-through plus anti-alias instead of
        // adding to the existing flags.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView specPrice = holder.getView(com.altebex.my.maiye.R.id.specPrice);
        specPrice.setText("¥" + historyProductBean.getSpecPrice());

        ImageView selectIcon = holder.getView(com.altebex.my.maiye.R.id.selectIcon);
        // The icon's selected state mirrors isCheck, and a tap does not toggle it here, so the
        // icon changes only when the bean changes and the row is bound again.
        selectIcon.setSelected(historyProductBean.isCheck());

        TextView numText = holder.getView(R.id.num);
        // A sum of 0 or less shows no quantity, while a sum of 3 shows x3.
        if (historyProductBean.getProductSum() > 0) {
            numText.setText("x" + historyProductBean.getProductSum());
        } else {
            numText.setText("");
        }

        if (!TextUtils.isEmpty(historyProductBean.getActivityType())) {
            // Each known type sets text, background and visibility together, and any other value
            // hides the badge. CASH_COUPON and RETURN_COUPON share a background and differ only in
            // their text.
            switch (historyProductBean.getActivityType()) {
                case "SECKILL": {
                    productType.setText("限时秒杀");
                    productType.setBackgroundResource(R.drawable.drawable_shopping_list_adapter_2);
                    productType.setVisibility(View.VISIBLE);
                }
                break;
                case "CASH_COUPON":
                case "RETURN_COUPON": {
                    productType.setBackgroundResource(R.drawable.drawable_shopping_list_adapter_2);
                    productType.setText(historyProductBean.getActivityType().equals("RETURN_COUPON") ? "红包返现" : "用券减免");
                    productType.setVisibility(View.VISIBLE);
                }
                break;
                case "CASH_SCORE": {
                    productType.setText("精选返积分");
                    productType.setBackgroundResource(R.drawable.drawable_shopping_list_adapter);
                    productType.setVisibility(View.VISIBLE);
                }
                break;
                case "OLD_FOR_NEW": {
                    productType.setText("补贴换购");
                    productType.setBackgroundResource(R.drawable.drawable_shopping_list_adapter_3);
                    productType.setVisibility(View.VISIBLE);
                }
                break;
                default: {
                    productType.setVisibility(View.GONE);
                }
                break;
            }
        } else {
            productType.setVisibility(View.GONE);
        }
        // The lambda captures this row's bean, so a recycled holder reports the item it was last
        // bound to.
        selectIcon.setOnClickListener(vView -> {
            onItemSelected(historyProductBean, vView);
        });
    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Clicks are ignored while listener is null.
     */
    private void onItemSelected(HistoryProductBean historyProductBean, View vView) {
        if (listener != null) {
            listener.onHistoryItemClick(historyProductBean);
        }
    }

    /**
     * Callback that receives the bean of the tapped select icon.
     */
    public interface OnHistoryItemClickListener {
        public void onHistoryItemClick(HistoryProductBean productBean);
    }
}
