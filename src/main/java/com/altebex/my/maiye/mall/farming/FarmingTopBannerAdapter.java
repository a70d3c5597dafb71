/*
 * Builds the pages of an image banner from FarmingBannerBean items through BasePVAdapter, which
 * supplies the context and items and calls getView once per page. Each page shows the banner
 * image. A tap goes through openBannerLink, which uses the URL's prefix to choose between an
 * in-app route and the web view activity.
 */
package com.altebex.my.maiye.mall.farming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.BasePVAdapter;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.bean.mall.FarmingBannerBean;

import app.glide.ServerConfig;

import router.RouterHelper;

import java.util.List;

public class FarmingTopBannerAdapter extends BasePVAdapter<FarmingBannerBean> {

    public FarmingTopBannerAdapter(Context context, List<FarmingBannerBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final ViewGroup view, final FarmingBannerBean data, final int position) {
        // Inflating with a null root means inflate attaches no layout parameters from a parent to
        // the page's root view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_farming_img, null);
        CustomImageView mPhotoView = itemView.findViewById(R.id.photo_view);
        FarmingBannerBean bannerBean = items.get(position);
        BitmapUtil.displayImage(bannerBean.getImage(), mPhotoView, context);
        mPhotoView.setOnClickListener(v -> openBannerLink(bannerBean, v));

        return itemView;
    }


    /**
     * App routes are opened directly, everything else in the web view.
     */
    private void openBannerLink(FarmingBannerBean banner, View v) {
        // Navigation continues only when isFastClick returns true; otherwise the tap is dropped.
        if (!BtnClickUtil.isFastClick(context, v)) {
            return;
        }
        // Prefixes are tested in order, and a "/qmyx" or "/memberCenter" path is used as the route
        // itself.
        if (banner.getUrl().startsWith("/qmyx") || banner.getUrl().startsWith("/memberCenter")) {
            RouterHelper.getInstance().build(banner.getUrl()).navigation();
        } else if (banner.getUrl().startsWith("/pages")) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebUrl().replace("/pages/", "") + banner.getUrl())
                    .navigation();
        } else {
            // Any other URL is passed to the web view unchanged.
            RouterHelper.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", banner.getUrl()).navigation();
        }
    }
}
