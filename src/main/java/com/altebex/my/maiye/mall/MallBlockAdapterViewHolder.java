/*
 * Holder for one cell in a TransformersLayout block, showing a banner bean's image and title. The
 * constructor looks up both views once. onBind fills them for each item, clearing the image when
 * there is no URL and hiding the title when it is empty.
 */
package com.altebex.my.maiye.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.common.CommonBannerBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

/**
 * Each instance is tied to one inflated cell and reuses its two views across binds.
 */
public class MallBlockAdapterViewHolder extends Holder<CommonBannerBean> {
    private AppCompatImageView imageView;
    private TextView titleView;

    /** A cell of the item_mall_block layout. */
    public MallBlockAdapterViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.item_mall_block_img);
        titleView = itemView.findViewById(R.id.item_mall_block_text);
    }

    @Override
    public void onBind(Context context, List<CommonBannerBean> datas, @Nullable CommonBannerBean item, int position) {
        // A null item leaves both views exactly as the previous bind set them.
        if (item != null) {
            // 广告
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                BitmapUtil.displayImageGifSTL(item.getImgUrl(), imageView, 0, context);
            }else {
                // Without this, a reused cell would keep the previous item's picture.
                imageView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                titleView.setText(item.getTitle());
                titleView.setVisibility(View.VISIBLE);
            }else {
                // GONE rather than INVISIBLE frees the title's space in the cell layout.
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
