/*
 * Creates one pager page per MallHeadBgBean, each an image sized by TCLayoutParamsUtil from the
 * numbers 750 and 1200 and filled with the bean's background image.
 */
package com.altebex.my.maiye.adapter.mall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evsazo.lwblibrary.base.adapter.BasePVAdapter;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.mall.MallHeadBgBean;

public class MallHeadBannerAdapter extends BasePVAdapter<MallHeadBgBean> {

    @Override
    public View createView(ViewGroup container, MallHeadBgBean item, int position) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_app_jump_view, null);
        // The sizing step below casts the adapter's context to Activity, so that context must be
        // an Activity.
        ImageView thumb = contentView.findViewById(R.id.thumb);
        //设置比例
        thumb.setLayoutParams(TCLayoutParamsUtil.getInstance().getLLLayoutParams((Activity) context, 750, 1200));

        // getAdvertBackImgVO() must be non-null for every bean, because its background image is
        // read directly.
        BitmapUtil.displayImageDrawable(item.getAdvertBackImgVO().getBackgroundImg(), thumb, context);
        return contentView;
    }

    /**
     * Protected, and passes null for both base-class arguments.
     */
    protected MallHeadBannerAdapter() {
        super(null, null);
    }

}
