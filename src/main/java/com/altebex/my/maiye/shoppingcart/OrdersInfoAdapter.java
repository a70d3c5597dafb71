/*
 * Binds each order line item from a list into a reused row view, showing its image, name, selected
 * spec, quantity and one of two price layouts. getView builds a ViewHolder once per new row and
 * stores it as the view tag, so recycled rows skip the view lookups. The price layout is picked
 * from the item's shelf template id and from the discount value set through setDiscount, which is
 * read on every bind. Each price branch sets the visibility of both price boxes, so a recycled row
 * never shows both at once.
 */
package com.altebex.my.maiye.shoppingcart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.shoppingcart.OrdersInfoListBean;

import java.util.List;

import adapter.BaseListAdapter;

public class OrdersInfoAdapter extends BaseListAdapter<OrdersInfoListBean>{

    /**
     * Starts at -1.0 until setDiscount is called; only an exact 0.0 switches template-2 rows to a
     * money-only label, and any other value shows points plus money.
     */
    private double discount = -1.0;
    /**
     * Put into the name and spec fields when the item has none, so a recycled row drops the
     * previous item's text.
     */
    private String emptyText = "";

    public OrdersInfoAdapter(Context ctx, List<OrdersInfoListBean> lvListBeans) {
        super(ctx, lvListBeans);
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrdersInfoAdapter.ViewHolder holder;
        View view;
        OrdersInfoListBean pageBean = getList().get(position);
        // A null convertView means there is no row to reuse, so the child views are looked up once
        // and cached in the holder tag.
        if (convertView == null) {
            holder = new OrdersInfoAdapter.ViewHolder();
            view = getInflater().inflate(R.layout.item_orders_info, null);
            holder.productImage = view.findViewById(R.id.oi_product_img);
            holder.productName = view.findViewById(R.id.shopping_title);
            holder.skuSpec = view.findViewById(R.id.shopping_spec);
            holder.sumText = view.findViewById(R.id.shopping_num);
            holder.normalPriceBox = view.findViewById(R.id.shopping_default_price_view);
            holder.shelvesPriceText = view.findViewById(R.id.shopping_default_price);
            holder.originalPriceText = view.findViewById(R.id.shopping_default_old_price);
            holder.activityPriceBox = view.findViewById(R.id.shopping_integral_price_view);
            holder.activityMaxText = view.findViewById(R.id.shopping_integral);
            holder.activityPriceText = view.findViewById(R.id.shopping_integral_price);
            holder.strikePriceText = view.findViewById(R.id.shopping_integral_old_price);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OrdersInfoAdapter.ViewHolder)convertView.getTag();
        }

        if (!TextUtils.isEmpty(pageBean.getProductImg())) {
            BitmapUtil.displayImage(pageBean.getProductImg(), holder.productImage, getContext());
        } else {
            // Cleared so a recycled row does not keep the previous item's image.
            holder.productImage.setImageDrawable(null);
        }
        // Quantity is shown as x followed by the count, so a count of 3 gives x3.
        holder.sumText.setText("x" + pageBean.getProductSum());
        if (!TextUtils.isEmpty(pageBean.getProductName())) {
            holder.productName.setText(pageBean.getProductName());
        } else {
            holder.productName.setText(emptyText);
        }

        if (!TextUtils.isEmpty(pageBean.getProductSkuSpec())) {
            holder.skuSpec.setText("已选择" + pageBean.getProductSkuSpec());
        } else {
            holder.skuSpec.setText(emptyText);
        }

        // There are three layouts: template id 2 uses the activity box, any other id uses the
        // normal box with the shelf price, and no id uses the normal box with the product price
        // and a currency sign.
        if (pageBean.getShelfTemplateId() != null) {
            if (pageBean.getShelfTemplateId().intValue() == 2) {
                // This is an exact floating-point compare, so only a discount set to precisely 0.0
                // takes this branch; the default -1.0 shows points plus cash with the original
                // price struck through.
                if (this.discount == 0.0D) {
                    holder.activityMaxText.setText(MoneyUtil.moneyPrice(pageBean.getProductOprice() + "") + "元");
                } else {
                    holder.activityMaxText.setText(pageBean.getActivityMax() + "积分");
                    holder.activityPriceText.setText("+" + MoneyUtil.moneyPrice(pageBean.getProductPrice() + "") + "元");
                    holder.strikePriceText.setText(MoneyUtil.moneyPrice(pageBean.getProductOprice() + "") + "元");
                }
                // setFlags replaces all paint flags with strike-through plus anti-aliasing.
                holder.strikePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.activityPriceBox.setVisibility(View.VISIBLE);
                holder.normalPriceBox.setVisibility(View.GONE);
            } else {
                holder.originalPriceText.setTextColor(Color.parseColor("#999999"));
                // Falls back to the product price when no shelf price is given.
                if (!TextUtils.isEmpty(pageBean.getShelvesPrice())) {
                    holder.shelvesPriceText.setText(MoneyUtil.moneyPrice(pageBean.getShelvesPrice() + "") + "元");
                } else {
                    holder.shelvesPriceText.setText(MoneyUtil.moneyPrice(pageBean.getProductPrice() + "") + "元");
                }
                holder.originalPriceText.setText(MoneyUtil.moneyPrice(pageBean.getProductOprice() + "") + "元");
                holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.normalPriceBox.setVisibility(View.VISIBLE);
                holder.activityPriceBox.setVisibility(View.GONE);
            }
        } else {
            holder.originalPriceText.setTextColor(Color.parseColor("#999999"));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the struck price is drawn at 10sp in this
            // layout.
            holder.originalPriceText.setTextSize(2, 10.0F);
            holder.shelvesPriceText.setText("¥" + MoneyUtil.moneyPrice(pageBean.getProductPrice() + ""));
            holder.originalPriceText.setText(MoneyUtil.moneyPrice(pageBean.getProductOprice() + "") + "元");
            // 16 equals Paint.STRIKE_THRU_TEXT_FLAG, which gives the same strike-through as the
            // other branches.
            holder.originalPriceText.getPaint().setFlags(16 | Paint.ANTI_ALIAS_FLAG);
            holder.normalPriceBox.setVisibility(View.VISIBLE);
            holder.activityPriceBox.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the row's child views so getView can reach them without calling findViewById when a
     * row is reused.
     */
    private class ViewHolder {
        private ImageView productImage;
        private TextView productName;
        private TextView skuSpec;
        private TextView sumText;
        private LinearLayout normalPriceBox;
        private TextView shelvesPriceText;
        private TextView originalPriceText;
        private LinearLayout activityPriceBox;
        private TextView activityMaxText;
        private TextView activityPriceText;
        private TextView strikePriceText;

        private ViewHolder() {
        }
    }
}
