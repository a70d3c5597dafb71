/*
 * Binds one activity card per MallTopBean: a title, a main image, a subtitle and up to two product
 * thumbnails with prices. bindItem looks up every view from the holder, sets or clears each header
 * field, blanks both product slots, and then fills them from the bean's product list.
 */
package com.altebex.my.maiye.adapter.mall;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.mall.MallTopBean;

public class MallActivityAdapter extends ListBaseAdapter<MallTopBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mall_activer_layout;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        MallTopBean bean = items.get(position);

        RelativeLayout parentView = holder.findViewById(cn.jiguang.imui.R.id.prent_view);
        TextView tvTitle = holder.findViewById(R.id.item_channel_text);
        AppCompatImageView mainImage = holder.findViewById(R.id.item_channel_img);
        TextView tvSubTitle = holder.findViewById(R.id.item_channel_text_sub);

        AppCompatImageView productImg1= holder.findViewById(R.id.item_channel_img_product_one);
        TextView productPrice1= holder.findViewById(R.id.item_channel_product_one);

        AppCompatImageView productImg2= holder.findViewById(R.id.item_channel_img_product_two);
        TextView productPrice2= holder.findViewById(R.id.item_channel_product_two);


        // Text and image fields are cleared rather than skipped when empty, because the holder may
        // still show values from an item bound to it earlier.
        if(!TextUtils.isEmpty(bean.getTitle())){
            tvTitle.setText(bean.getTitle());
        } else {
            tvTitle.setText("");
        }

        // A main URL equal to "1" is treated like an empty one and clears the image instead of
        // loading it.
        if(!TextUtils.isEmpty(bean.getMainUrl()) && !bean.getMainUrl().equals("1")){
            BitmapUtil.displayImage(bean.getMainUrl(),mainImage,context);
        } else {
            mainImage.setImageDrawable(null);
        }

        if(!TextUtils.isEmpty(bean.getSubTitle())){
            tvSubTitle.setText(bean.getSubTitle());
        } else {
            tvSubTitle.setText("");
        }

        // Both product slots are reset before the loop, so a bean with zero or one product does
        // not keep the earlier item's products.
        productImg1.setImageDrawable(null);
        productPrice1.setText("");
        productImg2.setImageDrawable(null);
        productPrice2.setText("");

        // getProducts() must not be null. Only the first two products are shown, and fewer than
        // two leaves a slot empty.
        for (int i = 0; i < bean.getProducts().size(); i++) {

            if(i==0){

                if(!TextUtils.isEmpty(bean.getProducts().get(i).getProductImg())){
                    BitmapUtil.displayImage(bean.getProducts().get(i).getProductImg(),productImg1,context);
                }

                // The price is concatenated as-is with the "元" suffix, so a price of 12.5 reads
                // "12.5元".
                productPrice1.setText(bean.getProducts().get(i).getPrice()+"元");

            }

            if(i==1){

                if(!TextUtils.isEmpty(bean.getProducts().get(i).getProductImg())){
                    BitmapUtil.displayImage(bean.getProducts().get(i).getProductImg(),productImg2,context);
                }

                productPrice2.setText(bean.getProducts().get(i).getPrice()+"元");

            }


        }



    }

    /**
     * Protected constructor that passes null to the base class.
     */
    protected MallActivityAdapter() {
        super(null);
    }

}
