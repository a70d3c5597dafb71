/*
 * Binds a list of goods cards from MallGoodsBean: a thumbnail, a title, the current price, the
 * struck-through original price and a discount label. The discount is worked out from the two
 * price strings. Each row is given its own view type by position, while all rows use one layout.
 */
package com.altebex.my.maiye.adapter.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.product.MallGoodsBean;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.altebex.my.maiye.R;

public class MallLikeGoodsV2Adapter extends ListBaseAdapter<MallGoodsBean> {

    public boolean discountShown =false;


    public MallLikeGoodsV2Adapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mall_like_goods_v2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        MallGoodsBean bean = items.get(position);

        AppCompatImageView thumb = holder.findViewById(R.id.discover_thumb);
        TextView title = holder.findViewById(R.id.discover_title);

        TextView price = holder.findViewById(R.id.price);
        TextView oldPrice = holder.findViewById(R.id.old_price);
        TextView numPeople = holder.findViewById(R.id.num_people);

        TextView discount = holder.findViewById(R.id.discount);

        if(!TextUtils.isEmpty(bean.getProductImg())){
            // The image URL is passed through ViewExtKt.resize with an OSS resize suffix before
            // loading. An empty URL leaves the thumbnail untouched.
            BitmapUtil.displayImage(ViewExtKt.resize(bean.getProductImg(),"?x-oss-process=image/resize,h_600,m_lfit"),thumb,context);
        }

        // An empty product name hides the title view instead of leaving older text in it.
        if(!TextUtils.isEmpty(bean.getProductName())){
            title.setText(bean.getProductName());
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }

        // When the price is empty, neither the price, the discount nor the old price is updated,
        // so they keep whatever the holder showed before.
        if(!TextUtils.isEmpty(bean.getPrice())){
            // Discount = price / originalPrice × 10, formatted "#.#" with "折". Example: price 45
            // and original 100 give 4.5, shown as "4.5折". The discount is only set when
            // originalPrice is non-empty and non-zero.
            if(!TextUtils.isEmpty(bean.getOriginalPrice()) && Float.parseFloat(bean.getOriginalPrice()) != 0f){
                // Both strings are parsed with Float.parseFloat, so a non-numeric price or
                // original price throws NumberFormatException here.
                discount.setText(MoneyUtil.floatTomoney(Float.parseFloat(bean.getPrice())*1.0f/(Float.parseFloat(bean.getOriginalPrice())*1.0f)*10f,"#.#")+"折");
            }
            price.setText(bean.getPrice());
        }

        if(!TextUtils.isEmpty(bean.getPrice())){
            // Shown with a "¥" prefix. setFlags replaces the paint's flags with just
            // strike-through and anti-aliasing rather than adding to the existing ones.
            oldPrice.setText("¥"+bean.getOriginalPrice());
           //设置中划线
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position, giving each row a distinct view type while getLayoutId always
        // returns the same layout.
        return position;
    }
}
