/*
 * Fills each service row from a ServiceBean. The image goes into the thumbnail and the description
 * into the text. The bean's isShow value then decides whether both are on screen. Every view type
 * uses the item_product_service layout.
 */
package com.altebex.my.maiye.adapter.production;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.bean.product.ServiceBean;

public class ProductServiceAdapter extends ListBaseAdapter<ServiceBean> {
    public ProductServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_product_service;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        ServiceBean bean = items.get(position);
        CustomImageView thumb = holder.getView(R.id.thumb);
        TextView content = holder.getView(com.moor.imkf.R.id.content);

        if (!TextUtils.isEmpty(bean.getImg())) {
            thumb.setScaleType(ImageView.ScaleType.MATRIX);
            ViewExtKt.setImage(thumb, bean.getImg());
        }
        if (!TextUtils.isEmpty(bean.getDesc())) {
            content.setText(bean.getDesc());
        }

        // An isShow of 2 shows the thumbnail and the text together. An isShow of 1, or any other
        // value, hides both with GONE, so the row's space collapses.
        switch (bean.getIsShow()) {
            case 2:
                thumb.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                break;
            case 1:
            default:
                thumb.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is returned as its own view type.
        return position;
    }
}
