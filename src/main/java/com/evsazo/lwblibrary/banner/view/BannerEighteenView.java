/*
 * Builds a banner block from a MallBannerBean: one large cover image on top and a row of child
 * thumbnails under it. setMallBean sizes the cover from the screen width, loads its image and
 * makes it open the bean's link when tapped. It then inflates one child view per relation entry
 * into childView. Each tap on the cover or a thumbnail goes through BaseJumpUtil.openUrl with the
 * tapped view and the matching bean.
 */
package com.evsazo.lwblibrary.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter;
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean;
import com.evsazo.lwblibrary.bean.banner.MallBannerBean;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;

import java.util.List;

public class BannerEighteenView extends LinearLayout {
    private LinearLayout childView;
    public BannerEighteenView(Context context) {
        super(context);
        initView(context);
    }

    public BannerEighteenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerEighteenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private MallBottomBannerAdapter.BannerCallback bottomBannerCallBack;
    private AppCompatImageView thumbCover;

    /**
     * Inflating with a null parent drops the root's XML layout params, so addView gives it this
     * LinearLayout's default params instead.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_eighteen_view, null, false);
        thumbCover = view.findViewById(R.id.thumb_cover);
        childView = view.findViewById(R.id.child_view);
        addView(view);
    }

    /**
     * This and the two open methods below all hand the context, the tapped view and the bean to
     * BaseJumpUtil.openUrl. openChildUrl takes a relation bean where the other two take a banner
     * bean.
     */
    private void openBackgroundUrl(CommonBannerBean mallBannerBean, View view) {
        BaseJumpUtil.INSTANCE.openUrl(getContext(), view, mallBannerBean);
    }


    private void openBannerUrl(CommonBannerBean commonBannerBean, View view) {
        BaseJumpUtil.INSTANCE.openUrl(getContext(), view, commonBannerBean);
    }

    private void openChildUrl(AdvertHomePageRelationResponseBean mallBannerBean, View view) {
        LogUtil.Companion.getInstance().d("==22");
        BaseJumpUtil.INSTANCE.openUrl(getContext(), view, mallBannerBean);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * The relation list gates the whole method: when it is null, neither the cover nor the
     * children are set up. A single advertBackImgVO takes priority over the advertBackImgVOS list.
     */
    public void setMallBean(MallBannerBean mallBean) {
        LogUtil.Companion companion = LogUtil.Companion;

        if (mallBean.getAdvertHomePageRelationResponse() == null) {
            return;
        }
        companion.getInstance().d("==getBackgroundImg:" + mallBean.getAdvertBackImgVO() + "/s:" + mallBean.getAdvertBackImgVOS());
        if (mallBean.getAdvertBackImgVO() != null) {
            CommonBannerBean mallBannerBean = mallBean.getAdvertBackImgVO();
            // The cover is the screen width minus 20dp, and every height below is derived from
            // this width.
            int width = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 20.0F);
            int height = 0;
            if (mallBean.getBannerHeight() != null && mallBean.getBannerHeight() > 0) {
                height = mallBean.getBannerHeight() * width / 710;
            }
            // the fixed 538:710 ratio is always applied
            height = width * 538 / 710;
            companion.getInstance().d("==getBackgroundImg:" + mallBean.getAdvertBackImgVO().getBackgroundImg()+"/height:"+height+"/h2:"+(width * 278 / 355));
            // For a width of 1040 px, the height is 1040 * 538 / 710 = 788 after integer division.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            thumbCover.setLayoutParams(params);
            // An empty image URL skips loading, but the click listener is still attached.
            if (!TextUtils.isEmpty(mallBannerBean.getBackgroundImg()))
                BitmapUtil.displayImage(mallBannerBean.getBackgroundImg(), thumbCover, getContext());
            thumbCover.setOnClickListener((view) -> {
                openBackgroundUrl(mallBannerBean, view);
            });

        } else if (mallBean.getAdvertBackImgVOS() != null && mallBean.getAdvertBackImgVOS().size() > 0) {
            // Only the first element of the list is used.
            CommonBannerBean mallBannerBean = mallBean.getAdvertBackImgVOS().get(0);
            int width = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 20.0F);
            int height = 0;
            // A positive banner height leaves height at 0, so the check below skips resizing and
            // the cover keeps its current layout params.
            if (mallBean.getBannerHeight() != null && mallBean.getBannerHeight() > 0) {

            } else {
                // For a width of 1040 px, the height is 1040 * 278 / 355 = 814 after integer
                // division.
                height = width * 278 / 355;
            }
            if (height != 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                thumbCover.setLayoutParams(params);
            }

            companion.getInstance().d("==getBackgroundImg:" + mallBannerBean.getBackgroundImg()+"/thumbCover:"+thumbCover);
            if (!TextUtils.isEmpty(mallBannerBean.getBackgroundImg()))
                BitmapUtil.displayImage(mallBannerBean.getBackgroundImg(), thumbCover, getContext());
            thumbCover.setOnClickListener((view) -> {
                openBannerUrl(mallBannerBean, view);
            });
        }
        List<AdvertHomePageRelationResponseBean> mallBanners = mallBean.getAdvertHomePageRelationResponse();

        // Each call appends new children to childView and never removes the ones already there.
        for (int i = 0;i<mallBanners.size();i++) {
            AdvertHomePageRelationResponseBean mallBannerBean = mallBanners.get(i);
            View child = LayoutInflater.from(getContext()).inflate(R.layout.item_eighteen_child, null);
            AppCompatImageView thumb = child.findViewById(R.id.thumb);
            // Only the first thumbnail gets a 10dp left margin. The cast assumes thumb's parent in
            // item_eighteen_child is a LinearLayout.
            if(i==0){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) thumb.getLayoutParams();
                lp.leftMargin = ScreenUtil.dp2px(getContext(), 10.0F);
                thumb.setLayoutParams(lp);
            }

            BitmapUtil.displayImage(mallBannerBean.getImg(), thumb, getContext());
            LogUtil.Companion.getInstance().d("==11");

            // Each listener captures its own loop bean, so every thumbnail opens its own entry.
            thumb.setOnClickListener((view) -> {
                openChildUrl(mallBannerBean, view);
            });
            childView.addView(child);
        }
    }

    public void setOnBottomBannerCallBack(MallBottomBannerAdapter.BannerCallback bannerCallBack) {
        this.bottomBannerCallBack = bannerCallBack;
    }
}
