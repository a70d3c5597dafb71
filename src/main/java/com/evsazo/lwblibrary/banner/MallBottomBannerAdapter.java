/*
 * Renders the mall page's bottom banner modules in a list, one module per item, with 22 layout
 * variants. getItemViewType maps an item's own view type to 1–22, sending any other value to 1.
 * getLayoutId turns that type into a layout, and bindItem casts the item to the bean class for
 * that type and fills the views. Taps go through small private helpers that hand a bean to
 * BaseJumpUtil.openUrl, and types 9, 11, 12 and 19 also notify the host through BannerCallback or
 * BannerItemClickListener. After each bind, a task delayed by one second measures the item and
 * reports its vertical offset through PositionCallback. That report is built from the heights kept
 * in itemHeights, with boundPositions used to skip holders that were bound again since.
 */
package com.evsazo.lwblibrary.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.banner.view.BannerEighteenView;
import com.evsazo.lwblibrary.banner.view.BannerElevenView;
import com.evsazo.lwblibrary.banner.view.BannerFifView;
import com.evsazo.lwblibrary.banner.view.BannerFifteenView;
import com.evsazo.lwblibrary.banner.view.BannerFourteenView;
import com.evsazo.lwblibrary.banner.view.BannerNineteenView;
import com.evsazo.lwblibrary.banner.view.BannerSeventeenView;
import com.evsazo.lwblibrary.banner.view.BannerSixteenView;
import com.evsazo.lwblibrary.banner.view.BannerThirteenView;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner;
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean;
import com.evsazo.lwblibrary.bean.banner.MallBannerBean;
import com.evsazo.lwblibrary.bean.banner.MallElevenBean;
import com.evsazo.lwblibrary.bean.banner.MallNineBean;
import com.evsazo.lwblibrary.bean.banner.MallOperationBean;
import com.evsazo.lwblibrary.bean.banner.MallSingleProductBean;
import com.evsazo.lwblibrary.bean.banner.MallSixBean;
import com.evsazo.lwblibrary.bean.banner.ProductImgListBean;
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner;
import com.evsazo.lwblibrary.bean.banner.ScenesImgListBean;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration;
import com.evsazo.lwblibrary.video.controller.ScenarioAdController;
import com.evsazo.lwblibrary.video.view.IjkVideoView;
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.evsazo.lwblibrary.widget.listview.CustomHorizontalScrollView;
import com.evsazo.lwblibrary.widget.xbanner.CustomXBanner;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiEndpoints;

import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/**
 * Each view type expects one bean class and bindItem casts to it without checking. Types 1–4, 7,
 * 8, 10, 14–16 and 18–22 use MallBannerBean, type 5 uses MallOperationBean and type 6 uses
 * MallSixBean. Type 9 uses MallNineBean, type 11 MallElevenBean, type 12 ScenarioHeadBanner, and
 * types 13 and 17 MallSingleProductBean. An item whose view type and class disagree throws
 * ClassCastException when it binds.
 */
public class MallBottomBannerAdapter extends ListBaseAdapter<BaseHomeBanner> {
    /**
     * Read only when the delayed height task runs. While it is null, updateItemHeight neither
     * reports nor stores heights, so itemHeights stays empty for the positions bound during that
     * time.
     */
    private PositionCallback positionCallback;
    /**
     * Used only by the type 19 coupon view, through dispatchItemClick, which does nothing while
     * this is null.
     */
    private BannerItemClickListener clickListener;
    /**
     * Types 9, 11 and 12 read this at bind time and again inside their listeners. A callback set
     * after a bind is still reached by listeners that fire later, but it misses notifications that
     * were sent during that bind.
     */
    private BannerCallback bannerCallback;
    /**
     * This is the pixel offset of the item last reported: the sum of the heights kept for the
     * positions before it. It is reset whenever position 0 binds or any position reports.
     */
    private int totalHeight = 0;
    /** Each position's last measured height plus its spacing, so a re-bind replaces rather than adds. */
    private final SparseIntArray itemHeights = new SparseIntArray();
    /** The position each holder was last bound to, so a delayed read skips a holder bound again since. */
    private final Map<SuperViewHolder, Integer> boundPositions = new HashMap<>();
    /**
     * Type 9 requests purchase records only when this is true and the bean's switch equals 1. It
     * starts false, so no request is made until the host turns it on. Only binds that happen after
     * the change see the new value.
     */
    private boolean allowPurchaseRecord = false;
    public void setAllowPurchaseRecord(boolean allowPurchaseRecord) {
        this.allowPurchaseRecord = allowPurchaseRecord;
    }

    /**
     * The callback is looked up when the delayed height task runs, not when bindItem runs. It
     * therefore applies to any bind whose task has not yet fired.
     */
    public void setPositionCallback(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    /**
     * Called by the type 19 coupon view through dispatchItemClick, with the bean and the position
     * captured when that item was bound.
     */
    public void setClickListener(BannerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The context, inflater and items used throughout this adapter come from ListBaseAdapter,
     * which receives the context here. Type 9 later casts this same context to Activity.
     */
    public MallBottomBannerAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the layout for a type from getItemViewType, using the same numbering as the cases in
     * bindItem. Because getItemViewType only yields 1–22, the 0 returned by the default branch is
     * reached only when some other caller passes a different type.
     */
    @Override
    public int getLayoutId(int viewType) {
        LogUtil.Companion.d("getLayoutId", this + " type = " + viewType);
        switch (viewType){
            case 1: return R.layout.item_mall_bottom_banner_single2;
            case 2: return R.layout.item_mall_bottom_banner_two;
            case 3: return R.layout.item_mall_bottom_banner_three;
            case 4: return R.layout.item_mall_bottom_banner_four;
            case 5: return R.layout.item_mall_bottom_banner_five;
            case 6: return R.layout.item_mall_bottom_banner_six;
            case 7: return R.layout.item_mall_bottom_banner_seven;
            case 8: return R.layout.item_mall_bottom_banner_eight;
            case 9: return R.layout.item_mall_bottom_banner_nine;
            case 10: return R.layout.item_mall_bottom_banner_ten;
            case 11: return R.layout.item_mall_bottom_banner_eleven;
            case 12: return R.layout.item_mall_bottom_banner_video;
            case 13: return R.layout.item_mall_bottom_banner_single_goods;
            case 14: return R.layout.item_mall_bottom_banner_fourteen;
            case 15: return R.layout.item_mall_bottom_banner_fifteen;
            case 16: return R.layout.item_mall_bottom_banner_sixteen;
            case 17: return R.layout.item_mall_bottom_banner_seventeen;
            case 18: return R.layout.item_mall_bottom_banner_eighteen;
            case 19: return R.layout.item_mall_bottom_banner_nineteen;
            case 20: return R.layout.item_mall_bottom_banner_four2;
            case 21: return R.layout.item_mall_bottom_banner_twenty_one;
            case 22: return R.layout.item_mall_bottom_banner_four_scroll;
            default: return 0;
        }
    }

    /**
     * Fills the holder for one position according to its view type, then records which position
     * the holder now shows and schedules updateItemHeight for one second later. One exception:
     * type 9 returns early when its scene list is empty, which skips that bookkeeping. Each case
     * sets only the views it knows about, so a recycled holder can keep state from its previous
     * bind unless the case overwrites it.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindItem(@NonNull SuperViewHolder holder, int position) {
        // Binding the first position clears the running offset. updateItemHeight also rebuilds the
        // offset from itemHeights before every report, so the reported values do not depend on the
        // order in which positions bind.
        if(position == 0){
            totalHeight = 0;
        }
        // Uses the same mapping that chose the holder's layout, so the case below always matches
        // the views the holder contains.
        int viewType = getItemViewType(position);
        LogUtil.Companion.d("onBindItemHolder", this + " viewType = " + viewType);
        switch (viewType){
            // Single auto-playing image carousel, with one page per entry in the advert list.
            case 1: {
                MallBannerBean bean = (MallBannerBean) items.get(position);
                List<AdvertHomePageRelationResponseBean> advertList = bean.getAdvertHomePageRelationResponse();
                // Every type that has an anchor follows the same rule. The anchor is shown only
                // when the bean enables it and gives a non-empty URL; otherwise it is set to GONE.
                // Without the GONE branch, a recycled holder would keep showing the previous
                // item's anchor.
                ImageView anchor = holder.getView(R.id.single_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                CustomXBanner xBanner = holder.getView(R.id.single_xbanner);
                // The banner height is given in units of a 710-wide design and is scaled to the
                // image width, which is the screen width minus dp_20. For example, height 300 on a
                // 1080 px screen with dp_20 at 60 px gives 300 × 1020 / 710 = 430.98, stored as
                // 430 px.
                int height = bean.getBannerHeight();
                LogUtil.Companion.d("BANNER_TRY_1", "hei = " + height);
                int diffW = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                int imgH = (int)(height * (ScreenUtil.getScreenWidth(context) - diffW) / 710f);
                // These are RelativeLayout params, so the carousel's parent in the layout must be
                // a RelativeLayout. They replace whatever width and height the XML gave the
                // carousel.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgH);
                xBanner.setLayoutParams(params);

                // Both callbacks capture this bind's advert list. Each page is drawn by
                // bindBannerImage and each tap is handled by onBannerPageClick, and both index
                // that list by the page position.
                xBanner.loadImage((banner, model, view, position1) ->  bindBannerImage(advertList, banner, model, view, position1));
                xBanner.setOnItemClickListener((banner, model, view, position1) -> onBannerPageClick(advertList, banner, model, view, position1));
                // The page layout must contain R.id.thumb, because bindBannerImage looks the image
                // up by that id.
                xBanner.setBannerData(R.layout.item_base_banner_image, advertList);
                // Advances every 5000 ms, and each page transition runs for 2000 ms.
                xBanner.setAutoPalyTime(5000);
                xBanner.getViewPager().setScrollDuration(2000);
                break;
            }
            // Two images side by side. Their heights are equalised once both have loaded.
            case 2: {
                MallBannerBean bean = (MallBannerBean) items.get(position);
                ImageView anchor = holder.getView(R.id.two_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                CustomImageView thumb1 = holder.getView(R.id.thumb1);
                CustomImageView thumb2 = holder.getView(R.id.thumb2);

                int height = bean.getBannerHeight();
                // Fresh LinearLayout params with weight 1 each split the row evenly. They also
                // discard any height a size listener fixed on an earlier bind of this holder, so
                // the equalising below starts from scratch. A height of 0 or less keeps the params
                // from before.
                if(height > 0) {
                    int heightRadio = height / 2;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.weight = 1;
                    thumb1.setLayoutParams(lp);

                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp2.weight = 1;
                    thumb2.setLayoutParams(lp2);
                }
                List<AdvertHomePageRelationResponseBean> advertListBeans = bean.getAdvertHomePageRelationResponse();
                int screenW = ScreenUtil.getScreenWidth(context);
                int indexW = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                // Each image is loaded at half of the usable width. With a 1080 px screen and
                // dp_20 at 60 px, that is (1080 − 60) / 2 = 510 px.
                int imgw = (screenW - indexW) / 2;
                // Only indexes 0 and 1 are used, and any further adverts are ignored. The list
                // itself must be non-null, since its size is read directly.
                for (int i = 0; i < advertListBeans.size(); i++) {
                    if (i == 0) {
                        LogUtil.Companion.d("BANNER_TRY_2", "a = " + advertListBeans.get(0).getImg());
                        LogUtil.Companion.d("BANNER_TRY_2", "ah = " + thumb1.getHeight());
                        // keep both images at the height of the taller one
                        thumb1.setSizeListener(new CustomImageView.SizeListener() {
                            @Override
                            public void onSizeReady(int width, int height) {
                                // The listener adjusts heights only after the other image has been
                                // laid out (width above 0), and then raises the shorter one. For
                                // example, if thumb1 reports 400 while thumb2 is 350 tall,
                                // thumb2's height is set to 400. Equal heights leave both
                                // unchanged.
                                if(thumb2.getWidth() > 0) {
                                    if(thumb2.getHeight() > height){
                                        ViewGroup.LayoutParams lp = thumb1.getLayoutParams();
                                        lp.height = thumb2.getHeight();
                                        thumb1.setLayoutParams(lp);
                                    } else if(thumb2.getHeight() < height){
                                        ViewGroup.LayoutParams lp = thumb2.getLayoutParams();
                                        lp.height = height;
                                        thumb2.setLayoutParams(lp);
                                    }
                                }
                            }
                        });
                        thumb1.loadWithFixedWidth(advertListBeans.get(0).getImg(), imgw);
                    } else if(i == 1){
                        LogUtil.Companion.d("BANNER_TRY_2", "b = " + advertListBeans.get(1).getImg());
                        LogUtil.Companion.d("BANNER_TRY_2", "bh = " + thumb2.getHeight());
                        // Mirror of the thumb1 listener. Whichever image finishes second does the
                        // equalising.
                        thumb2.setSizeListener(new CustomImageView.SizeListener() {
                            @Override
                            public void onSizeReady(int width, int height) {
                                if(thumb1.getWidth() > 0) {
                                    if(thumb1.getHeight() > height){
                                        ViewGroup.LayoutParams lp = thumb2.getLayoutParams();
                                        lp.height = thumb1.getHeight();
                                        thumb2.setLayoutParams(lp);
                                    } else if(thumb1.getHeight() < height){
                                        ViewGroup.LayoutParams lp = thumb1.getLayoutParams();
                                        lp.height = height;
                                        thumb1.setLayoutParams(lp);
                                    }
                                }
                            }
                        });
                        thumb2.loadWithFixedWidth(advertListBeans.get(1).getImg(), imgw);
                    }
                }
                // These listeners are attached even when the list has fewer than two entries. Both
                // go through advertAt, so a missing slot passes null to openUrl.
                thumb1.setOnClickListener(v -> openListAdvertFirst(advertListBeans, v));
                thumb2.setOnClickListener(v -> openAdvertAt1(advertListBeans, v));
                break;
            }
            // Background cover with a horizontal row of goods images over it, one child per
            // advert.
            case 3: {
                MallBannerBean bean = (MallBannerBean) items.get(position);
                ImageView anchor = holder.getView(R.id.three_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                AppCompatImageView bgcover = holder.getView(R.id.bg_cover);
                int screenWidth = ScreenUtil.getScreenWidth(context);
                // This case measures its margin with dp2px(20), not the dp_20 dimension used by
                // types 1 and 2.
                int diff = ScreenUtil.dp2px(context, 20);
                int height = bean.getBannerHeight();

                if(height > 0) {
                    // The proportion is computed in integer arithmetic and used as a pixel height.
                    int bannerHeight = (int)((screenWidth - diff) * height / 710);
                    // For example, a 1080 px screen with a 60 px margin and height 300 gives 1020
                    // × 300 / 710 = 430 px. The start margin of 10 dp on the next line offsets the
                    // cover inside its RelativeLayout parent.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
                    lp.setMarginStart(ScreenUtil.dp2px(context, 10));
                    bgcover.setLayoutParams(lp);
                }

                // Prefers the first entry of the background list. It falls back to the single
                // background object only when that object has a non-null image, and it leaves the
                // cover untouched when neither is present.
                if(bean.getAdvertBackImgVOS() != null && bean.getAdvertBackImgVOS().size() > 0){
                    CommonBannerBean config3 = bean.getAdvertBackImgVOS().get(0);
                    if(config3 != null && !TextUtils.isEmpty(config3.getBackgroundImg())){
                        BitmapUtil.displayImageDrawable(config3.getBackgroundImg(), bgcover, context);
                    }
                    bgcover.setOnClickListener(v -> openCase3Background(config3, v));
                } else if (bean.getAdvertBackImgVO() != null && bean.getAdvertBackImgVO().getBackgroundImg() != null){
                    CommonBannerBean config3 = bean.getAdvertBackImgVO();
                    BitmapUtil.displayImageDrawable(config3.getBackgroundImg(), bgcover, context);
                    bgcover.setOnClickListener(v -> openCase3AltBackground(config3, v));
                }

                // One child view is appended per advert. Existing children are removed first.
                LinearLayout container = holder.getView(R.id.goods_layout);
                container.removeAllViews();
                if(bean.getAdvertHomePageRelationResponse() != null) {
                    for (int i = 0; i < bean.getAdvertHomePageRelationResponse().size(); i++) {
                        AdvertHomePageRelationResponseBean cf = bean.getAdvertHomePageRelationResponse().get(i);
                        // The child is inflated without a parent, so its root layout attributes
                        // from XML are not applied. The LinearLayout params built below supply its
                        // size and margins instead.
                        View view = inflater.inflate(R.layout.item_bottom_banner_child, null);
                        AppCompatImageView childImage = view.findViewById(R.id.thumb);
                        BitmapUtil.displayImageGifSTL(cf.getImg(), childImage, -1, context);
                        view.setOnClickListener(v -> openGoodsItem(cf, v));
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins depend on index. Index 0 gets a 10 dp start margin, indexes 1, 2
                        // and 4 onward get 8 dp, and index 3 gets only a 10 dp end margin with no
                        // start margin. With four goods the spacing reads 10, 8, 8, 0 at the
                        // starts, plus 10 at the end.
                        if (i == 3) {
                            llp.setMarginEnd(ScreenUtil.dp2px(context, 10));
                        } else {
                            if (i == 0) {
                                llp.setMarginStart(ScreenUtil.dp2px(context, 10));
                            } else {
                                llp.setMarginStart(ScreenUtil.dp2px(context, 8));
                            }
                        }

                        llp.gravity = Gravity.CENTER;
                        view.setLayoutParams(llp);
                        container.addView(view);
                    }
                }

                break;
            }
            // Background image with four fixed thumbnails laid over it.
            case 4: {
                // 四图
                MallBannerBean bean=(MallBannerBean) items.get(position);
                AppCompatImageView bg_img = holder.getView(R.id.bg_img);
                AppCompatImageView thumb1= holder.getView(R.id.thumb1);
                AppCompatImageView thumb2= holder.getView(R.id.thumb2);
                AppCompatImageView thumb3= holder.getView(R.id.thumb3);
                AppCompatImageView thumb4= holder.getView(R.id.thumb4);


                ImageView anchor = holder.getView(R.id.four_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                int height = bean.getBannerHeight();
                if(height > 0) {
                    // Unlike the 710-based scaling used elsewhere, this case treats half the
                    // banner height as a dp value. Height 300 becomes 150 dp, which is 450 px on a
                    // device where dp2px multiplies by 3.
                    float bannerHeight = height / 2.0f;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, bannerHeight));
                    lp.setMarginStart(ScreenUtil.dp2px(context, 10));
                    bg_img.setLayoutParams(lp);
                }
                // Same source choice as type 3, except that here the click listener is attached
                // before the image is loaded. The two orders have the same effect.
                if(bean.getAdvertBackImgVOS() != null && bean.getAdvertBackImgVOS().size() > 0) {
                    CommonBannerBean config4 = bean.getAdvertBackImgVOS().get(0);
                    bg_img.setOnClickListener(v -> openCase4Background(config4, v));
                    if(config4 != null && !TextUtils.isEmpty(config4.getBackgroundImg())){
                        BitmapUtil.displayImageDrawable(config4.getBackgroundImg(), bg_img, context);
                    }
                } else if (bean.getAdvertBackImgVO() != null && bean.getAdvertBackImgVO().getBackgroundImg() != null){
                    CommonBannerBean config4 = bean.getAdvertBackImgVO();
                    BitmapUtil.displayImageDrawable(config4.getBackgroundImg(), bg_img, context);

                    bg_img.setOnClickListener(v -> openCase4AltBackground(config4, v));
                }
                // All four listeners are set regardless of how many adverts exist. advertAt
                // returns null for any slot beyond the list.
                thumb1.setOnClickListener(v -> openCase4Advert0(bean, v));
                thumb2.setOnClickListener(v -> openCase4Advert1(bean, v));
                thumb3.setOnClickListener(v -> openCase4Advert2(bean, v));
                thumb4.setOnClickListener(v -> openCase4Advert3(bean, v));

                // The advert list must be non-null. Indexes above 3 are ignored, and a thumb with
                // no matching advert keeps whatever image it had.
                for(int i = 0; i < bean.getAdvertHomePageRelationResponse().size(); i++){
                    if(i == 0) {
                        BitmapUtil.displayImageGifSTL(bean.getAdvertHomePageRelationResponse().get(i).getImg(), thumb1, -1, context);
                    } else if(i == 1){
                        BitmapUtil.displayImageGifSTL(bean.getAdvertHomePageRelationResponse().get(i).getImg(), thumb2, -1, context);
                    } else if(i == 2) {
                        BitmapUtil.displayImageGifSTL(bean.getAdvertHomePageRelationResponse().get(i).getImg(), thumb3, -1, context);
                    } else if(i == 3){
                        BitmapUtil.displayImageGifSTL(bean.getAdvertHomePageRelationResponse().get(i).getImg(), thumb4, -1, context);
                    }
                }

                break;
            }
            // All layout for this type happens inside BannerFifView; this adapter only handles the
            // anchor.
            case 5: {
                MallOperationBean bean = (MallOperationBean) items.get(position);

                ImageView anchor = holder.getView(R.id.five_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                BannerFifView fifView = holder.getView(R.id.banner_five_view);
                fifView.setMallFiveBean(bean);
                break;
            }
            // Six advert slots plus up to four background areas. Areas 3 and 4 fall back to advert
            // slots when their own link is empty.
            case 6: {
                MallSixBean bean = (MallSixBean) items.get(position);

                ImageView anchor = holder.getView(R.id.six_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                List<AdvertHomePageRelationResponseBean> advertListBeans = bean.getAdvertHomePageRelationResponse();
                CustomImageView view1_child1_index1_thumb1 = holder.getView(R.id.view1_child1_index1_thumb1);
                // Each slot loads only when the list reaches its index and the URL is non-empty.
                // Its tap handler is set in every case and resolves the advert through advertAt
                // when tapped.
                if(advertListBeans != null && advertListBeans.size() > 0 && !TextUtils.isEmpty(advertListBeans.get(0).getImg())) {
                    BitmapUtil.displayImageGifSTL(advertListBeans.get(0).getImg(), view1_child1_index1_thumb1, -1, context);
                }
                view1_child1_index1_thumb1.setOnClickListener(v-> openListAdvert0(advertListBeans, v));

                CustomImageView view1_child1_index2_thumb2 = holder.getView(R.id.view1_child1_index2_thumb2);
                if(advertListBeans != null && advertListBeans.size() > 1 && !TextUtils.isEmpty(advertListBeans.get(1).getImg())) {
                    BitmapUtil.displayImageGifSTL(advertListBeans.get(1).getImg(), view1_child1_index2_thumb2, -1, context);
                }
                view1_child1_index2_thumb2.setOnClickListener(v-> openListAdvert1(advertListBeans, v));

                CustomImageView view1_child2_index1_thumb1 = holder.getView(R.id.view1_child2_index1_thumb1);
                if(advertListBeans != null && advertListBeans.size() > 2 && !TextUtils.isEmpty(advertListBeans.get(2).getImg())) {
                    BitmapUtil.displayImageGifSTL(advertListBeans.get(2).getImg(), view1_child2_index1_thumb1, -1, context);
                }
                view1_child2_index1_thumb1.setOnClickListener(v-> openListAdvert2(advertListBeans, v));

                CustomImageView view1_child2_index2_thumb2 = holder.getView(R.id.view1_child2_index2_thumb2);
                if(advertListBeans != null && advertListBeans.size() > 3 && !TextUtils.isEmpty(advertListBeans.get(3).getImg())) {
                    BitmapUtil.displayImageGifSTL(advertListBeans.get(3).getImg(), view1_child2_index2_thumb2, -1, context);
                }
                view1_child2_index2_thumb2.setOnClickListener(v-> openListAdvert3(advertListBeans, v));

                CustomImageView view1_child3_index1_thumb1 = holder.getView(R.id.view1_child3_index1_thumb1);
                if(advertListBeans != null && advertListBeans.size() > 4 && !TextUtils.isEmpty(advertListBeans.get(4).getImg())) {
                    BitmapUtil.displayImageGifSTL(advertListBeans.get(4).getImg(), view1_child3_index1_thumb1, -1, context);
                }
                view1_child3_index1_thumb1.setOnClickListener(v-> openListAdvert4(advertListBeans, v));

                CustomImageView view1_child4_index1_thumb = holder.getView(R.id.view1_child4_index1_thumb);
                if(advertListBeans != null && advertListBeans.size() > 5 && !TextUtils.isEmpty(advertListBeans.get(5).getImg())) {
                    BitmapUtil.displayImageGifSTL(advertListBeans.get(5).getImg(), view1_child4_index1_thumb, -1, context);
                }
                view1_child4_index1_thumb.setOnClickListener(v-> openListAdvert5(advertListBeans, v));

                // Background entries map to areas by index 0–3, and entries past 3 are ignored.
                // The tap handlers for index 2 and 3 pass the whole bean so they can fall back to
                // advert 4 or 5.
                List<MallSixBean.BackImgVosBean> backImgVosBeans = bean.getAdvertBackImgVOS();
                if(backImgVosBeans != null){
                    for (int i = 0; i< backImgVosBeans.size(); i++){
                        MallSixBean.BackImgVosBean backImgVosBean = backImgVosBeans.get(i);
                        if(i == 0){
                            CustomImageView view1_child1_bg = holder.getView(R.id.view1_child1_bg);
                            BitmapUtil.displayImageDrawable(backImgVosBean.getBackgroundImg(), view1_child1_bg, context);
                            View view1_child1_view = holder.getView(R.id.view1_child1_view);
                            view1_child1_view.setOnClickListener(v -> openSixBackImg(backImgVosBean, v));
                        } else if (i == 1){
                            CustomImageView view1_child2_bg = holder.getView(R.id.view1_child2_bg);
                            BitmapUtil.displayImageDrawable(backImgVosBean.getBackgroundImg(), view1_child2_bg, context);
                            View view1_child2_view = holder.getView(R.id.view1_child2_view);
                            view1_child2_view.setOnClickListener(v -> openSixBackImgItem(backImgVosBean, v));
                        } else if (i == 2){
                            CustomImageView view1_child3_index1_bg = holder.getView(R.id.view1_child3_index1_bg);
                            BitmapUtil.displayImageDrawable(backImgVosBean.getBackgroundImg(), view1_child3_index1_bg, context);
                            View view1_child3_view = holder.getView(R.id.view1_child3_view);
                            view1_child3_view.setOnClickListener(v -> openBackImgOrAdvertAt4(backImgVosBean, bean, v));
                        } else if (i == 3){
                            CustomImageView view1_child4_index1_bg = holder.getView(R.id.view1_child4_index1_bg);
                            BitmapUtil.displayImageDrawable(backImgVosBean.getBackgroundImg(), view1_child4_index1_bg, context);
                            View view1_child4_view = holder.getView(R.id.view1_child4_view);
                            view1_child4_view.setOnClickListener(v -> openBackImgOrAdvertAt5(backImgVosBean, bean, v));
                        }
                    }
                }
                break;
            }
            // Five-column category grid built as a nested, non-refreshing list inside this item.
            case 7: {
                MallBannerBean bean = (MallBannerBean) items.get(position);

                ImageView anchor = holder.getView(R.id.seven_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                CustomImageView bgcover = holder.getView(R.id.bg_cover);
                List<CommonBannerBean> bannerBeans = bean.getAdvertBackImgVOS();
                if(bannerBeans != null && bannerBeans.size() > 0) {
                    CommonBannerBean config7 = bannerBeans.get(0);
                    // The background is applied only from the first entry of the background list
                    // and only when its URL is non-empty.
                    if(!TextUtils.isEmpty(config7.getBackgroundImg()) && !config7.getBackgroundImg().equals("")) {
                        bgcover.setImage(config7.getBackgroundImg());
                    }
                }
                // Every bind creates a new layout manager and a new adapter for the nested list.
                // The decoration is added only when none is attached yet, because a rebound holder
                // would otherwise stack spacing once per bind. The 5 passed to the decoration
                // matches the layout manager's column count.
                if(bean.getAdvertHomePageRelationResponse() != null) {
                    LRecyclerView recyclerView = holder.getView(R.id.recyclerview);
                    recyclerView.setPullRefreshEnabled(false);
                    CustomGridItemDecoration decoration = new CustomGridItemDecoration(ScreenUtil.dp2px(context, 0), 5, ScreenUtil.dp2px(context, 8), ScreenUtil.dp2px(context, 0));
                    CustomStaggerGridLayoutManager layoutManager = new CustomStaggerGridLayoutManager(context, 5, StaggeredGridLayoutManager.VERTICAL);
                    layoutManager.setScrollable(false);
                    recyclerView.setLayoutManager(layoutManager);
                    if(recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(decoration);
                    ListBaseAdapter mAdapter = new MallBannerCategoryAdapter(context, bean.getNameColor());
                    LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                    recyclerView.setAdapter(mLRecyclerViewAdapter);

                    List<AdvertHomePageRelationResponseBean> categoryList = bean.getAdvertHomePageRelationResponse();
                    mAdapter.replaceItems(categoryList);
                    recyclerView.setLoadMoreEnabled(false);
                    // pos is the position inside the nested adapter and indexes categoryList
                    // directly in openScrollAdvertItem.
                    mLRecyclerViewAdapter.setOnItemClickListener((view, pos)-> openScrollAdvertItem(categoryList, view, pos));
                }

                break;
            }
            // Four-column category grid over a background that is loaded at a fixed width.
            case 8: {
                MallBannerBean bean = (MallBannerBean) items.get(position);

                ImageView anchor = holder.getView(R.id.eight_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                CustomImageView bgImage = holder.getView(R.id.bg_cover);
                LRecyclerView recyclerView = holder.getView(R.id.recyclerview);
                recyclerView.setPullRefreshEnabled(false);
                CustomGridItemDecoration decoration = new CustomGridItemDecoration(ScreenUtil.dp2px(context, 0), 4, ScreenUtil.dp2px(context, 8), ScreenUtil.dp2px(context, 0));
                CustomStaggerGridLayoutManager layoutManager = new CustomStaggerGridLayoutManager(context, 4, StaggeredGridLayoutManager.VERTICAL);
                layoutManager.setScrollable(false);
                recyclerView.setLayoutManager(layoutManager);
                if(recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(decoration);
                List<CommonBannerBean> backImgs = bean.getAdvertBackImgVOS();
                if(backImgs != null && !backImgs.isEmpty()) {
                    if (backImgs != null && backImgs.size() > 0) {
                        CommonBannerBean config8 = backImgs.get(0);
                        if (!TextUtils.isEmpty(config8.getBackgroundImg()) && !config8.getBackgroundImg().equals("")) {
                            // FIT_XY combined with a fixed-width load stretches the background
                            // across the screen width minus dp_20, for example 1020 px on a 1080
                            // px screen.
                            bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            int width = ScreenUtil.getScreenWidth(context);
                            width = width - context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                            bgImage.loadWithFixedWidth(config8.getBackgroundImg(), width);
                            LogUtil.Companion.d("==h img:" + config8.getBackgroundImg());
                        }
                    }
                }

                // The nested adapter is installed even when the advert list is null. Items and the
                // tap handler are added only when the list exists.
                ListBaseAdapter mAdapter = new MallBannerCategory2Adapter(context, bean.getNameColor());
                LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);


                recyclerView.setAdapter(mLRecyclerViewAdapter);
                List<AdvertHomePageRelationResponseBean> list = bean.getAdvertHomePageRelationResponse();
                if(list != null) {
                    mAdapter.replaceItems(list);
                    recyclerView.setLoadMoreEnabled(false);
                    mLRecyclerViewAdapter.setOnItemClickListener((view, pos)-> openGridAdvertItem(list, view, pos));
                }

                break;
            }
            // Scene carousel with two flippers: buyer names fetched from the server, and one
            // product page per scene. Scene changes are reported to bannerCallback.
            case 9: {
                MallNineBean vo = (MallNineBean) items.get(position);
                RelativeLayout rlContainer9 = holder.getView(R.id.rl_container9);

                ImageView anchor = holder.getView(R.id.nine_anchor);
                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    BitmapUtil.displayImage(vo.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                List<MallNineBean.ScenesCollectionBean> list = vo.getScenesCollection();
                CustomXBanner scroll9 = holder.getView(R.id.banner9);
                int height = vo.getBannerHeight();
                LogUtil.Companion.d("BANNER_TRY_9", "hei = " + height);

                int diffW = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                int screenW = ScreenUtil.getScreenWidth(context);
                diffW = screenW - diffW;
                // Scaled with the same 710-based formula as type 1: height 300 on 1080 px with a
                // 60 px margin gives 430 px.
                int imgH2 = (int) (height * diffW / 710f);

                // A missing purchase record height counts as 0. The buyer flipper's top margin
                // uses the same 710 scaling, so 100 on a 1080 px screen with a 60 px margin gives
                // 102000 / 710 = 143 px.
                int imgH = vo.getPurchaseRecordHeight() == null ? 0 : vo.getPurchaseRecordHeight();
                int buyerViewTopMargin = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20)) * imgH / 710;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgH2);
                scroll9.setLayoutParams(params);
                // Each page is drawn from its scene's first advert by bindNineSceneBanner, and a
                // tap opens that advert through openNineSceneAdvert.
                scroll9.loadImage((banner, model, view, position1) -> bindNineSceneBanner(list, scroll9, banner, model, view, position1));
                scroll9.setOnItemClickListener((banner, model, view, position1) -> openNineSceneAdvert(list, banner, model, view, position1));

                scroll9.setBannerData(R.layout.item_base_banner_image, list);
                // Selecting a page forwards the selected scene's first background, always with
                // position 0, and only when its image URL is non-empty.
                scroll9.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int pos) {
                        if(bannerCallback != null) {
                            if (list != null && list.size() > pos) {
                                // A scene without a background list is skipped. Position 0 is
                                // always passed.
                                if(list.get(pos).getAdvertBackImgVos() != null && !list.get(pos).getAdvertBackImgVos().isEmpty()) {
                                    MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean backImgVosBean = list.get(pos).getAdvertBackImgVos().get(0);
                                    if(backImgVosBean != null && !TextUtils.isEmpty(backImgVosBean.getBackgroundImg())) {
                                        bannerCallback.onAdvertSelected(backImgVosBean, 0);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The user cannot swipe this carousel. It advances every 7000 ms with 2000 ms
                // transitions.
                scroll9.setAllowUserScrollable(false);
                scroll9.setAutoPalyTime(7000);
                scroll9.getViewPager().setScrollDuration(2000);

                // The list must be non-null here. When it is empty and the height is 0, the
                // container's bottom margin is removed so the empty item takes no space. Returning
                // at this point also skips the holder bookkeeping and the delayed height report at
                // the end of bindItem, so this position reports no offset.
                if(list.isEmpty()) {
                    if (height == 0) {
                        try {
                            // The container is expected to be the item's root with RecyclerView
                            // params. A failed cast is caught and printed, and the margin is then
                            // left as it was.
                            RecyclerView.LayoutParams lFramelp = (RecyclerView.LayoutParams) rlContainer9.getLayoutParams();
                            lFramelp.bottomMargin = 0;
                            rlContainer9.setLayoutParams(lFramelp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }

                // Pushes the first scene's background at bind time, matching what onPageSelected
                // does for later pages.
                List<MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean> backImgVosBeanList = list.get(0).getAdvertBackImgVos();
                if(bannerCallback != null && backImgVosBeanList != null && !backImgVosBeanList.isEmpty()) {
                    MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean backImgVosBean = backImgVosBeanList.get(0);
                    if(backImgVosBean != null && !TextUtils.isEmpty(backImgVosBean.getBackgroundImg())) {
                        bannerCallback.onAdvertSelected(backImgVosBean, 0);
                    }
                }

                ViewFlipper buyerFlipper = holder.getView(R.id.viewflipper_buyer_show);
                try {
                    RelativeLayout.LayoutParams lFramelp2 = (RelativeLayout.LayoutParams) buyerFlipper.getLayoutParams();
                    lFramelp2.topMargin = buyerViewTopMargin;
                    buyerFlipper.setLayoutParams(lFramelp2);
                }catch (Exception e){
                    e.printStackTrace();
                }


                // Hidden at every bind. It becomes visible again only if the request below returns
                // at least one name.
                buyerFlipper.setVisibility(View.GONE);

                // Only a switch value of exactly 1 turns purchase records on; null or any other
                // value counts as off.
                boolean purchaseRecord = vo.getPurchaseRecordSwitch() != null && vo.getPurchaseRecordSwitch() == 1;

                if(allowPurchaseRecord && purchaseRecord) {
                    JSONObject jsonObject = new JSONObject();
                    // Casts the context to Activity, so with purchase records on, the adapter must
                    // have been built with an Activity. The request body is an empty JSON object.
                    RequestClient.getInstance((Activity) context).postJson(ApiEndpoints.GENERATE_BUY_RECORD, jsonObject, new HttpCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // Reads the fastjson array under "data" as strings. When it has any
                            // entries, the flipper is filled, set to change every 1500 ms and
                            // shown. The flipper captured here is the one from this bind.
                            List<String> buyerList = new ArrayList<>();
                            JSONArray ja = result.getJSONArray("data");
                            for (int i = 0; i < ja.size(); i++) {
                                buyerList.add(ja.getString(i));
                            }

                            if (buyerList.size() > 0) {
                                fillBuyerFlipper(buyerList, buyerFlipper);
                                buyerFlipper.setFlipInterval(1500);
                                buyerFlipper.startFlipping();
                                buyerFlipper.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }

                ViewFlipper viewfinderFlipper = holder.getView(R.id.viewfinder_view);
                boolean hasProduct = false;
                // Cleared first so rebinds do not append pages. One page is added per scene, even
                // for scenes without products, so page count equals scene count and the product
                // flipper's 7000 ms interval equals the carousel's autoplay time.
                viewfinderFlipper.removeAllViews();
                for(int i = 0; i < list.size(); i++){
                    List<ProductImgListBean> productImgListBeans = list.get(i).getProductImgList();
                    if(productImgListBeans != null && productImgListBeans.size() > 0){
                        hasProduct = true;
                    }
                    addProductChildView(productImgListBeans, viewfinderFlipper);
                }

                // Flipping starts only with more than one scene. A single product page is shown
                // without flipping.
                if(hasProduct){
                    if(list.size() > 1) {
                        viewfinderFlipper.setFlipInterval(7000);
                        viewfinderFlipper.startFlipping();
                    }
                    viewfinderFlipper.setVisibility(View.VISIBLE);
                } else {
                    viewfinderFlipper.setVisibility(View.GONE);
                    // With no products at all and a height of 0, the container's bottom margin is
                    // removed, as in the empty-list path above.
                    if(height == 0) {
                        try {
                            RecyclerView.LayoutParams lFramelp = (RecyclerView.LayoutParams) rlContainer9.getLayoutParams();
                            lFramelp.bottomMargin = 0;
                            rlContainer9.setLayoutParams(lFramelp);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                break;
            }
            // Background plus up to three images, each loaded at half the usable width.
            case 10: {
                MallBannerBean bean = (MallBannerBean) items.get(position);

                ImageView anchor = holder.getView(R.id.ten_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                CustomImageView bg_thumb = holder.getView(R.id.bg_thumb);
                CustomImageView thumb1 = holder.getView(R.id.thumb);
                CustomImageView thumb2 = holder.getView(R.id.thumb2);
                CustomImageView thumb3 = holder.getView(R.id.thumb3);
                List<CommonBannerBean> back10 = bean.getAdvertBackImgVOS();
                if(back10 != null && !back10.isEmpty()) {
                    if (!TextUtils.isEmpty(back10.get(0).getBackgroundImg())) {
                        BitmapUtil.displayImageDrawable(back10.get(0).getBackgroundImg(), bg_thumb, context);
                    }
                }

                List<AdvertHomePageRelationResponseBean> list = bean.getAdvertHomePageRelationResponse();
                int screenW = ScreenUtil.getScreenWidth(context);
                int indexW = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                int imgw = (screenW - indexW)/2;
                // The list must be non-null. Only indexes 0–2 are used, and a thumb gets a tap
                // handler only when its advert exists.
                for(int i = 0; i < list.size(); i++){
                    AdvertHomePageRelationResponseBean cf = list.get(i);
                    LogUtil.Companion.d("!!img1:" + cf.getImg());
                    if(i == 0) {
                        thumb1.loadWithFixedWidth(cf.getImg(), imgw);
                        thumb1.setOnClickListener(v -> openPromoAdvertA(cf, v));
                    } else if(i == 1) {
                        thumb2.loadWithFixedWidth(cf.getImg(), imgw);
                        thumb2.setOnClickListener(v -> openPromoAdvertB(cf, v));
                    } else if(i == 2){
                        thumb3.loadWithFixedWidth(cf.getImg(), imgw);
                        thumb3.setOnClickListener(v -> openPromoAdvertC(cf, v));
                    }
                }
                break;
            }
            // BannerElevenView does the drawing. Its callbacks are forwarded to bannerCallback,
            // which is looked up when each event fires.
            case 11: {
                MallElevenBean bean = (MallElevenBean) items.get(position);

                ImageView anchor = holder.getView(R.id.eleven_anchor);
                if(bean.isShowAnchor() && !TextUtils.isEmpty(bean.getAnchorImg())) {
                    BitmapUtil.displayImage(bean.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                BannerElevenView elevenView = holder.getView(R.id.banner_eleven_view);
                elevenView.setMallElevenBean(bean);
                // A new forwarding callback is installed on every bind. All four methods drop the
                // event while bannerCallback is null.
                elevenView.setOnBottomBannerCallBack(new BannerCallback() {
                    @Override
                    public void onVideoRelease(IjkVideoView videoView) {
                        if(bannerCallback != null){
                            bannerCallback.onVideoRelease(videoView);
                        }
                    }

                    @Override
                    public void onAdvertSelected(MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean backBean, int pos) {
                        if(bannerCallback != null){
                            bannerCallback.onAdvertSelected(backBean, pos);
                        }
                    }

                    @Override
                    public void onVideoStart(IjkVideoView videoView) {
                        if(bannerCallback != null){
                            bannerCallback.onVideoStart(videoView);
                        }
                    }

                    @Override
                    public void onBackgroundChanged(String imgUrl, int bgcolor, String nameColor, String suckTop) {
                        if(bannerCallback != null){
                            bannerCallback.onBackgroundChanged(imgUrl, bgcolor, nameColor, suckTop);
                        }
                    }
                });
                break;
            }
            // Pushes the first background to the host, then shows the first scene entry either as
            // a muted looping video or as an image.
            case 12: {
                ScenarioHeadBanner vo = (ScenarioHeadBanner) items.get(position);

                ImageView anchor = holder.getView(R.id.anchor12);
                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    BitmapUtil.displayImage(vo.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }
                List<ScenarioHeadBanner.AdvertBackImgVosBean> backImgVos = vo.getAdvertBackImgVos();

                // Runs only with a callback and a first background that has a non-empty image. It
                // passes that image, position 0, the name color or "" when empty, and the suckTop
                // value unchanged.
                if(bannerCallback != null && backImgVos != null && !backImgVos.isEmpty()
                        && !TextUtils.isEmpty(backImgVos.get(0).getBackgroundImg())) {
                    if (!TextUtils.isEmpty(backImgVos.get(0).getNameColor())) {
                        if (!TextUtils.isEmpty(backImgVos.get(0).getBackgroundImg()) && !backImgVos.get(0).getBackgroundImg().equals("")) {
                            bannerCallback.onBackgroundChanged(backImgVos.get(0).getBackgroundImg(), 0, backImgVos.get(0).getNameColor(), backImgVos.get(0).getSuckTop());
                        } else {
                            bannerCallback.onBackgroundChanged("", 0, backImgVos.get(0).getNameColor(), backImgVos.get(0).getSuckTop());
                        }
                    } else {
                        if (!TextUtils.isEmpty(backImgVos.get(0).getBackgroundImg()) && !backImgVos.get(0).getBackgroundImg().equals("")) {
                            bannerCallback.onBackgroundChanged(backImgVos.get(0).getBackgroundImg(), 0, "", backImgVos.get(0).getSuckTop());
                        } else {
                            bannerCallback.onBackgroundChanged("", 0, "", backImgVos.get(0).getSuckTop());
                        }
                    }
                }

                List<ScenesImgListBean> scenesImgListBeans = vo.getScenesImgList();
                if(scenesImgListBeans != null && !scenesImgListBeans.isEmpty()) {
                    CustomImageView bg_cover = holder.getView(R.id.bg_cover);
                    IjkVideoView ijkVideoView = holder.getView(R.id.ijkVideoView);
                    CardView ijkVideoView_prent = holder.getView(R.id.ijkVideoView_prent);

                    ScenesImgListBean scenesImgListBean = scenesImgListBeans.get(0);

                    // File type 2 means video. A new controller is created on each bind, and the
                    // player renders through a texture view, loops, starts and is muted. The host
                    // then receives the player through onVideoStart, and the video container is
                    // shown in place of the image.
                    if(scenesImgListBean.getFileType() != null && scenesImgListBean.getFileType() == 2) {
                        ScenarioAdController controller = new ScenarioAdController(context);
                        ijkVideoView.setRenderViewFactory(TextureRenderViewFactory.create());
                        ijkVideoView.setVideoController(controller);
                        ijkVideoView.setLooping(true);
                        ijkVideoView.setUrl(scenesImgListBean.getImg());
                        ijkVideoView.start();
                        ijkVideoView.setMute(true);

                        if (bannerCallback != null){
                            bannerCallback.onVideoStart(ijkVideoView);
                        }
                        ijkVideoView_prent.setVisibility(View.VISIBLE);
                        bg_cover.setVisibility(View.GONE);
                    } else {
                        // Image path: a positive height is scaled with the 710 formula. The
                        // FrameLayout params require the cover's parent to be a FrameLayout and
                        // add a 1 dp margin above and below.
                        Integer height = vo.getBannerHeight();
                        LogUtil.Companion.d("==scenesImgListBean:" + scenesImgListBean.getImg() + "/h:" + height);
                        if (height != null && height > 0) {
                            int diffW = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                            int screenW = ScreenUtil.getScreenWidth(context);
                            diffW = screenW - diffW;
                            int imgH2 = (int) (height * diffW / 710f);
                            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgH2);
                            clp.topMargin = ScreenUtil.dp2px(context, 1);
                            clp.bottomMargin = ScreenUtil.dp2px(context, 1);
                            bg_cover.setLayoutParams(clp);
                        }
                        if (!TextUtils.isEmpty(scenesImgListBean.getImg()) && !scenesImgListBean.getImg().equals("")) {
                            // The placeholder is turned off before the image is set, and only when
                            // the URL is non-empty.
                            bg_cover.setShowPlaceholder(false);
                            bg_cover.setImage(scenesImgListBean.getImg());
                        }
                        bg_cover.setVisibility(View.VISIBLE);
                        ijkVideoView_prent.setVisibility(View.GONE);
                        bg_cover.setOnClickListener(v -> openScenesImgItem(scenesImgListBean, v));
                    }
                }

                break;
            }
            // BannerThirteenView draws the module; the anchor is handled after the view is bound.
            case 13: {
                MallSingleProductBean vo = (MallSingleProductBean) items.get(position);
                BannerThirteenView view = holder.getView(R.id.banner_thirteen_view);
                view.setMallThirteenBean(vo);

                ImageView anchor = holder.getView(R.id.anchor13);
                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    BitmapUtil.displayImage(vo.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }
                break;
            }
            // Delegates the module to BannerFourteenView; the anchor follows the shared
            // show-or-hide rule.
            case 14: {
                MallBannerBean vo = (MallBannerBean) items.get(position);
                BannerFourteenView view = holder.getView(R.id.banner_fourteen_view);
                view.setMallFourteenBean(vo);

                ImageView anchor = holder.getView(R.id.anchor14);
                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    BitmapUtil.displayImage(vo.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }
                break;
            }
            // The view's setter is named for the eleven bean, but it receives the MallBannerBean
            // for this type.
            case 15: {
                MallBannerBean vo = (MallBannerBean) items.get(position);
                BannerFifteenView view = holder.getView(R.id.banner_fifteen_view);
                view.setMallElevenBean(vo);

                ImageView anchor = holder.getView(R.id.anchor15);
                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    BitmapUtil.displayImage(vo.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }
                break;
            }
            // Delegates the module to BannerSixteenView; the anchor follows the shared
            // show-or-hide rule.
            case 16: {
                MallBannerBean vo = (MallBannerBean) items.get(position);
                BannerSixteenView view = holder.getView(R.id.banner_sixteen_view);
                view.setMallBannerBean(vo);

                ImageView anchor = holder.getView(R.id.anchor16);
                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    BitmapUtil.displayImage(vo.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }
                break;
            }
            case 17: {
                MallSingleProductBean vo = (MallSingleProductBean) items.get(position);
                BannerSeventeenView view = holder.getView(R.id.banner_seventeen_view);
                view.setMallSingleBean(vo);

                ImageView anchor = holder.getView(R.id.anchor17);
                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    BitmapUtil.displayImage(vo.getAnchorImg(), anchor, context);
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }
                break;
            }
            // This type has no anchor handling; BannerEighteenView receives the whole bean.
            case 18: {
                MallBannerBean vo = (MallBannerBean) items.get(position);
                BannerEighteenView view = holder.getView(R.id.eighteen_view);
                view.setMallBean(vo);
                break;
            }
            // The coupon view's tap reaches clickListener with the position captured at this bind.
            case 19: {
                MallBannerBean vo = (MallBannerBean) items.get(position);
                BannerNineteenView view = holder.getView(R.id.nineteen_view);
                view.bindCoupons(vo, () -> dispatchItemClick(vo, position));
                break;
            }
            // This case has no block, so its bean variable stays in scope for the rest of the
            // switch; later cases name theirs vo. The advert list is read at indexes 0 to 3
            // directly, so it must hold at least four entries.
            case 20:
                MallBannerBean bean = (MallBannerBean) items.get(position);
                CustomImageView thumb_21 = holder.getView(R.id.thumb21);
                CustomImageView thumb_22 = holder.getView(R.id.thumb22);
                CustomImageView thumb_23 = holder.getView(R.id.thumb23);
                CustomImageView thumb_24 = holder.getView(R.id.thumb24);
                CustomImageView bg_img20 = holder.getView(R.id.bg_img20);

                thumb_21.setOnClickListener(v -> openBannerAdvert0(bean, v));
                thumb_22.setOnClickListener(v -> openBannerAdvert1(bean, v));
                thumb_23.setOnClickListener(v -> openBannerAdvert2(bean, v));
                thumb_24.setOnClickListener(v -> openBannerAdvert3(bean, v));

                // Four thumbs share the screen width minus five dp_10 gaps. With a 1080 px screen
                // and dp_10 at 30 px, (1080 − 150) / 4 = 232 px each.
                int sw = ScreenUtil.getScreenWidth(context);
                int sx = context.getResources().getDimensionPixelSize(R.dimen.dp_10) * 5;
                sw = (sw - sx) / 4;
                thumb_21.loadWithFixedWidth(bean.getAdvertHomePageRelationResponse().get(0).getImg(), sw);
                thumb_22.loadWithFixedWidth(bean.getAdvertHomePageRelationResponse().get(1).getImg(), sw);
                thumb_23.loadWithFixedWidth(bean.getAdvertHomePageRelationResponse().get(2).getImg(), sw);
                thumb_24.loadWithFixedWidth(bean.getAdvertHomePageRelationResponse().get(3).getImg(), sw);

                if(bean.getAdvertBackImgVOS() != null && bean.getAdvertBackImgVOS().size() > 0) {
                    CommonBannerBean config = bean.getAdvertBackImgVOS().get(0);
                    if (config != null && !TextUtils.isEmpty(config.getBackgroundImg())) {
                        bg_img20.setImage(config.getBackgroundImg());
                    }
                }

                break;
            // Three images at half width. This type loads its anchor through
            // CustomImageView.setImage and uses the ten_anchor id, which its own layout must
            // contain.
            case 21: {
                MallBannerBean vo = (MallBannerBean) items.get(position);
                CustomImageView anchor = holder.getView(R.id.ten_anchor);
                CustomImageView bgThumb = holder.getView(R.id.bg_thumb);
                CustomImageView thumb1 = holder.getView(R.id.thumb1);
                CustomImageView thumb2 = holder.getView(R.id.thumb2);
                CustomImageView thumb3 = holder.getView(R.id.thumb3);

                if(vo.isShowAnchor() && !TextUtils.isEmpty(vo.getAnchorImg())) {
                    anchor.setImage(vo.getAnchorImg());
                    anchor.setVisibility(View.VISIBLE);
                } else {
                    anchor.setVisibility(View.GONE);
                }

                List<CommonBannerBean> backImgs = vo.getAdvertBackImgVOS();
                if(backImgs != null && !backImgs.isEmpty()) {
                    CommonBannerBean back = backImgs.get(0);
                    if (!TextUtils.isEmpty(back.getBackgroundImg())) {
                        bgThumb.setImage(back.getBackgroundImg());
                    }
                }

                List<AdvertHomePageRelationResponseBean> images = vo.getAdvertHomePageRelationResponse();
                int w = ScreenUtil.getScreenWidth(context);
                int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                w = (w - spacing)/2;
                // The list must be non-null. Indexes above 2 are ignored, and tap handlers are set
                // only for adverts that exist.
                for(int i = 0; i < images.size(); i++){
                    AdvertHomePageRelationResponseBean image = images.get(i);
                    LogUtil.Companion.d("BANNER_TRY_21", "imgW:" + w + ", img:" + image.getImg());
                    if(i == 0){
                        thumb1.loadWithFixedWidth(image.getImg(), w);
                        thumb1.setOnClickListener(v -> openCase21Item0(image, v));
                    } else if (i == 1) {
                        thumb2.loadWithFixedWidth(image.getImg(), w);
                        thumb2.setOnClickListener(v -> openCase21Item1(image, v));
                    } else if (i == 2) {
                        thumb3.loadWithFixedWidth(image.getImg(), w);
                        thumb3.setOnClickListener(v -> openCase21Item2(image, v));
                    }
                }
                break;
            }
            // Horizontally scrolling icons, four to a screen width, with an indicator bar whose
            // thumb follows the scroll.
            case 22: {
                MallBannerBean vo = (MallBannerBean) items.get(position);
                List<AdvertHomePageRelationResponseBean> images = vo.getAdvertHomePageRelationResponse();
                CustomImageView bg_img22 = holder.getView(R.id.bg_img22);
                CustomHorizontalScrollView horizontalScrollView = holder.getView(R.id.home_roundicons_sv);
                LinearLayout home_roundicons = holder.getView(R.id.layout_home_roundicons);
                RelativeLayout layout_roundicons_line = holder.getView(R.id.layout_roundicons_line);
                View icons_line_indicator_back = holder.getView(R.id.icons_line_indicator_back);
                View icons_line_indicator = holder.getView(R.id.icons_line_indicator);

                int imageSize = images == null ? 0 : images.size();

                // The usable width is the screen minus two dp_10 margins, and each icon is a
                // quarter of it. On a 1080 px screen with 30 px margins, maxpx = 1020 and circle =
                // 255.
                int maxpx = ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp_10) * 2;
                int lineW = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
                int circle = maxpx / 4;

                int circlew = imageSize * circle;

                // slide is the scroll range, assuming every icon is circle wide. Six icons give
                // 1530 − 1020 = 510; four or fewer give 0 or less.
                int slide = circlew - maxpx;

                // one indicator segment per screen width of icons
                int mod = circlew% maxpx;
                // With six icons, 1530 / 1020 = 1 with remainder 510, so lines rounds up to 2.
                int lines = circlew/maxpx;
                if(mod != 0){
                    lines += 1;
                }

                // The background bar is one dp_12 segment per line. Two lines at 36 px give 72 px.
                int maxIndicatorW = lineW * lines;

                try{
                    RelativeLayout.LayoutParams rlParam = (RelativeLayout.LayoutParams) icons_line_indicator_back.getLayoutParams();
                    rlParam.width = maxIndicatorW;
                    icons_line_indicator_back.setLayoutParams(rlParam);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Maps the scroll offset onto the bar's free travel, maxIndicatorW − lineW.
                // Scrolling 255 of 510 px gives 255 / 510 × (72 − 36) = 18 px. The slide > 0 check
                // avoids dividing by zero when nothing can scroll.
                horizontalScrollView.setCustomOnScrollChangedListener(new CustomHorizontalScrollView.HorizontalScrollChangedListener() {
                    int scrollSlide = 0;
                    @Override
                    public void onPositionChanged(int weftX, int hightY, int oldWeftX, int oldHightY) {
                        scrollSlide = weftX;
                        if(layout_roundicons_line.getVisibility() == View.VISIBLE){
                            if(slide > 0) {
                                int indicatorX = (int) (scrollSlide / Float.valueOf(slide) * (maxIndicatorW - lineW));
                                icons_line_indicator.setX(indicatorX);
                            }
                        }
                    }
                });

                // The indicator is shown only with more than four icons. The listener moves the
                // thumb only while the indicator is visible.
                if(imageSize > 4){
                    layout_roundicons_line.setVisibility(View.VISIBLE);
                } else {
                    layout_roundicons_line.setVisibility(View.GONE);
                }

                if(vo.getAdvertBackImgVOS() != null && vo.getAdvertBackImgVOS().size() > 0) {
                    CommonBannerBean config = vo.getAdvertBackImgVOS().get(0);
                    if (config != null && !TextUtils.isEmpty(config.getBackgroundImg())) {
                        bg_img22.setImage(config.getBackgroundImg());
                    }
                }

                // Cleared and rebuilt on every bind. Each icon is inflated without a parent, so
                // its root layout attributes from XML are not applied, and it is added with the
                // container's default params.
                home_roundicons.removeAllViews();
                for(int i = 0; i < imageSize; i++){
                    final AdvertHomePageRelationResponseBean image = images.get(i);
                    View view = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_four_scroll_image, null);
                    CustomImageView iv = view.findViewById(R.id.iv);
                    home_roundicons.addView(view);

                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    // FIT_XY combined with a fixed-width load makes every icon exactly one quarter
                    // of the usable width.
                    iv.loadWithFixedWidth(image.getImg(), circle);
                    iv.setOnClickListener(v -> openScrollIconItem(image, v));
                }
                break;
            }
            default: break;
        }

        // The map lets the delayed task detect that this holder was bound to another position in
        // the meantime. The one-second delay gives layout and image loads time to settle before
        // the height is read.
        boundPositions.put(holder, position);
        holder.itemView.postDelayed(() -> updateItemHeight(position, holder), 1000);

    }

    /**
     * An identity mapping for types 1–22 that clamps every other value to 1. This keeps
     * getLayoutId and bindItem on types they handle.
     */
    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getViewType();
        // unknown types fall back to the single banner layout
        int backType = 1;
        switch (type){
            case 1: backType = 1; break;
            case 2: backType = 2; break;
            case 3: backType = 3; break;
            case 4: backType = 4; break;
            case 5: backType = 5; break;
            case 6: backType = 6; break;
            case 7: backType = 7; break;
            case 8: backType = 8; break;
            case 9: backType = 9; break;
            case 10: backType = 10; break;
            case 11: backType = 11; break;
            case 12: backType = 12; break;
            case 13: backType = 13; break;
            case 14: backType = 14; break;
            case 15: backType = 15; break;
            case 16: backType = 16; break;
            case 17: backType = 17; break;
            case 18: backType = 18; break;
            case 19: backType = 19; break;
            case 20: backType = 20; break;
            case 21: backType = 21; break;
            case 22: backType = 22; break;
            default: break;
        }
        return backType;
    }

    /**
     * Cleared first so repeated successful requests do not append duplicates. Each name becomes
     * one flipper page built from item_mall_bottom_buyer_view.
     */
    private void fillBuyerFlipper(List<String> infoList, ViewFlipper buyerFlipper) {
        buyerFlipper.removeAllViews();
        for(String name : infoList) {
            View view = inflater.inflate(R.layout.item_mall_bottom_buyer_view, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(name);
            buyerFlipper.addView(view);
        }
    }

    /**
     * Builds one flipper page for a scene. Up to three product images are filled, and entries past
     * the third are ignored. An empty or null list hides the page content but still adds it, which
     * keeps pages aligned one to one with scenes.
     */
    private void addProductChildView(List<ProductImgListBean> productBeanList, ViewFlipper viewfinderFlipper) {
        View view = inflater.inflate(R.layout.item_mall_bottom_child_view, null);
        LinearLayout child_view = view.findViewById(R.id.child_view);
        CustomImageView imageView1 = view.findViewById(R.id.function1_thumb1);
        CustomImageView imageView2 = view.findViewById(R.id.function1_thumb2);
        CustomImageView imageView3 = view.findViewById(R.id.function1_thumb3);
        if(productBeanList != null && productBeanList.size() > 0) {
            for (int i = 0; i < productBeanList.size(); i++) {
                ProductImgListBean productBean = productBeanList.get(i);
                LogUtil.Companion.d("addChildView", productBean == null ? null : productBean.getImg());
                if (i == 0) {
                    BitmapUtil.displayImageGifSTL(productBean.getImg(), imageView1, -1, context);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView1.setOnClickListener(v -> openProductImg0(productBean, v));
                } else if (i == 1) {
                    BitmapUtil.displayImageGifSTL(productBean.getImg(), imageView2, -1, context);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setOnClickListener(v -> openProductImg1(productBean, v));
                } else if (i == 2) {
                    BitmapUtil.displayImageGifSTL(productBean.getImg(), imageView3, -1, context);
                    imageView3.setVisibility(View.VISIBLE);
                    imageView3.setOnClickListener(v -> openProductImg2(productBean, v));
                }
            }
            child_view.setVisibility(View.VISIBLE);
        } else {
            child_view.setVisibility(View.GONE);
        }

        // The view added is the one found by R.id.child_view, not the inflated root.
        viewfinderFlipper.addView(child_view);
    }

    /**
     * Draws one carousel page from the advert at the page position. A missing advert or an empty
     * URL makes the image INVISIBLE, so the page keeps its size without showing a stale image.
     */
    private void bindBannerImage(List<AdvertHomePageRelationResponseBean> advertListBeans, CustomXBanner banner, Object model, View view, int position) {
        AdvertHomePageRelationResponseBean advertListBean = advertListBeans.get(position);
        AppCompatImageView thumb = view.findViewById(R.id.thumb);
        int visibility = View.INVISIBLE;
        if (advertListBean != null && !TextUtils.isEmpty(advertListBean.getImg())) {
            thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapUtil.displayImage(advertListBean.getImg(), thumb, context);
            visibility = View.VISIBLE;
        }

        thumb.setVisibility(visibility);
    }

    /**
     * An advert whose login flag is 2 sends the user to login while the cached token is empty.
     * Otherwise the advert is passed to openUrl together with the tapped page view.
     */
    private void onBannerPageClick(List<AdvertHomePageRelationResponseBean> advertListBeans, CustomXBanner banner, Object model, View view, int position) {
        AdvertHomePageRelationResponseBean advertListBean = advertListBeans.get(position);
        LogUtil.Companion.d("_test advertListBean.getAndroidPath()=" + advertListBean.getAndroidPath());
        if(advertListBean.getIsLogin() == 2 && UserInfoCache.getToken(context).equals("")){
            BaseJumpUtil.INSTANCE.login(context);
        } else {
            BaseJumpUtil.INSTANCE.openUrl(context, view, advertListBean);
        }
    }

    /**
     * Draws a page from the first advert of its scene. A scene with no adverts hides the whole
     * carousel, and a first advert without an image hides only the page image. The scene's advert
     * list must be non-null.
     */
    private void bindNineSceneBanner(List<MallNineBean.ScenesCollectionBean> list, CustomXBanner mXBanner, CustomXBanner banner, Object model, View view, int position) {
        if(!list.get(position).getAdvertList().isEmpty()) {
            mXBanner.setVisibility(View.VISIBLE);
            ImageView mBgCover = (AppCompatImageView) view.findViewById(R.id.thumb);
            MallNineBean.ScenesCollectionBean.AdvertListBean ad = list.get(position).getAdvertList().get(0);
            if (ad != null && !TextUtils.isEmpty(ad.getImg())) {
                LogUtil.Companion.d("BANNER_TRY_9", ad.getImg());
                mBgCover.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapUtil.displayImage(ad.getImg(), mBgCover, context);
                mBgCover.setVisibility(View.VISIBLE);
            } else {
                mBgCover.setVisibility(View.GONE);
            }
        } else {
            mXBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the scene's first advert, applying the same login rule as onBannerPageClick. The scene
     * must contain at least one advert.
     */
    private void openNineSceneAdvert(List<MallNineBean.ScenesCollectionBean> list, CustomXBanner banner, Object model, View view, int position) {
        MallNineBean.ScenesCollectionBean.AdvertListBean advertListBean = list.get(position).getAdvertList().get(0);
        LogUtil.Companion.d("_test advertListBean.getAndroidPath()=" + advertListBean.getAndroidPath());
        if(advertListBean.getIsLogin() == 2 && UserInfoCache.getToken(context).equals("")){
            BaseJumpUtil.INSTANCE.login(context);
        } else {
            BaseJumpUtil.INSTANCE.openUrl(context, view, advertListBean);
        }
    }


    /**
     * height is the item's offset, summed from the heights stored for earlier positions; pos is
     * the adapter position; id is the item's getId.
     */
    public interface PositionCallback {
        void onItemPositioned(int height, int pos, int id);
    }

    /**
     * Fired only from type 19 coupon taps.
     */
    public interface BannerItemClickListener {
        void onItemClick(MallBannerBean bean, int pos);
    }

    /**
     * Host hooks. onAdvertSelected comes from types 9 and 11 and onBackgroundChanged from types 11
     * and 12. onVideoStart comes from types 11 and 12, and onVideoRelease is only forwarded from
     * type 11.
     */
    public interface BannerCallback {
        void onVideoRelease(IjkVideoView videoView);

        void onAdvertSelected(MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean advertBean, int pos);

        void onVideoStart(IjkVideoView videoView);

        /**
         * Type 12 always passes position 0 and may pass an empty background or name color. suckTop
         * may be null.
         */
        void onBackgroundChanged(String backgroundImg, int pos, String nameColor, @Nullable String suckTop);
    }

    public void setBannerCallback(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    /**
     * The three product helpers have identical bodies; each passes the product bean straight to
     * openUrl.
     */
    private void openProductImg0(ProductImgListBean productBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, productBean);
    }

    private void openProductImg1(ProductImgListBean productBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, productBean);
    }

    private void openProductImg2(ProductImgListBean productBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, productBean);
    }

    /** The advert at the index, or null when the list is shorter (a tap on an empty slot then opens nothing). */
    private static AdvertHomePageRelationResponseBean advertAt(List<AdvertHomePageRelationResponseBean> adverts, int index) {
        // The list must be non-null. Any index at or past its size yields null instead of
        // throwing.
        return adverts.size() > index ? adverts.get(index) : null;
    }

    /**
     * Used by type 2's first image. The lookup through advertAt happens at tap time, against the
     * list captured at bind.
     */
    private void openListAdvertFirst(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 0));
    }

    private void openAdvertAt1(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 1));
    }

    /**
     * Both type 3 background helpers pass the chosen background bean to openUrl unchanged.
     */
    private void openCase3Background(CommonBannerBean config3, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, config3);
    }

    private void openCase3AltBackground(CommonBannerBean config3, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, config3);
    }

    private void openGoodsItem(AdvertHomePageRelationResponseBean cf, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, cf);
    }

    private void openCase4Background(CommonBannerBean config4, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, config4);
    }

    private void openCase4AltBackground(CommonBannerBean config4, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, config4);
    }

    /**
     * The type 4 thumb helpers look up the bean's list when tapped, so an index that the list does
     * not reach yields null.
     */
    private void openCase4Advert0(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(bean.getAdvertHomePageRelationResponse(), 0));
    }

    private void openCase4Advert1(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(bean.getAdvertHomePageRelationResponse(), 1));
    }

    private void openCase4Advert2(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(bean.getAdvertHomePageRelationResponse(), 2));
    }

    private void openCase4Advert3(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(bean.getAdvertHomePageRelationResponse(), 3));
    }

    /**
     * Types 6 and 2 share these list helpers, each reading a fixed index through advertAt.
     */
    private void openListAdvert0(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 0));
    }

    private void openListAdvert1(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 1));
    }

    private void openListAdvert2(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 2));
    }

    private void openListAdvert3(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 3));
    }

    private void openListAdvert4(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 4));
    }

    private void openListAdvert5(List<AdvertHomePageRelationResponseBean> advertListBeans, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(advertListBeans, 5));
    }

    private void openSixBackImg(MallSixBean.BackImgVosBean backImgVosBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, backImgVosBean);
    }

    private void openSixBackImgItem(MallSixBean.BackImgVosBean backImgVosBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, backImgVosBean);
    }

    /**
     * When the background has no html path, no product id and no Android path, the tap opens the
     * sixth-slot advert at index 4 instead. Otherwise the background itself is opened.
     */
    private void openBackImgOrAdvertAt4(MallSixBean.BackImgVosBean backImgVosBean, MallSixBean bean, View v) {
        if(TextUtils.isEmpty(backImgVosBean.getHtmlPath()) && TextUtils.isEmpty(backImgVosBean.getProductId()) && TextUtils.isEmpty(backImgVosBean.getAndroidPath())) {
            BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(bean.getAdvertHomePageRelationResponse(), 4));
        } else {
            BaseJumpUtil.INSTANCE.openUrl(context, v, backImgVosBean);
        }
    }

    /**
     * Same fallback as the index 4 helper, falling back to the advert at index 5.
     */
    private void openBackImgOrAdvertAt5(MallSixBean.BackImgVosBean backImgVosBean, MallSixBean bean, View v) {
        if(TextUtils.isEmpty(backImgVosBean.getHtmlPath()) && TextUtils.isEmpty(backImgVosBean.getProductId()) && TextUtils.isEmpty(backImgVosBean.getAndroidPath())) {
            BaseJumpUtil.INSTANCE.openUrl(context, v, advertAt(bean.getAdvertHomePageRelationResponse(), 5));
        } else {
            BaseJumpUtil.INSTANCE.openUrl(context, v, backImgVosBean);
        }
    }

    /**
     * pos comes from the nested list's click and must lie within list.
     */
    private void openScrollAdvertItem(List<AdvertHomePageRelationResponseBean> list, View v, int pos) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, list.get(pos));
    }

    private void openGridAdvertItem(List<AdvertHomePageRelationResponseBean> list, View v, int pos) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, list.get(pos));
    }

    private void openScenesImgItem(ScenesImgListBean scenesImgListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, scenesImgListBean);
    }

    /**
     * Does nothing while no click listener is set.
     */
    private void dispatchItemClick(MallBannerBean bean, int pos) {
        if(clickListener != null){
            clickListener.onItemClick(bean, pos);
        }
    }

    /**
     * Unlike advertAt, these get calls throw when the list is shorter than the index, which
     * matches the four-advert precondition of type 20.
     */
    private void openBannerAdvert0(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, bean.getAdvertHomePageRelationResponse().get(0));
    }

    private void openBannerAdvert1(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, bean.getAdvertHomePageRelationResponse().get(1));
    }

    private void openBannerAdvert2(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, bean.getAdvertHomePageRelationResponse().get(2));
    }

    private void openBannerAdvert3(MallBannerBean bean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, bean.getAdvertHomePageRelationResponse().get(3));
    }

    /**
     * The type 10 and type 21 helpers receive their advert already resolved at bind time.
     */
    private void openPromoAdvertA(AdvertHomePageRelationResponseBean advertListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertListBean);
    }

    private void openPromoAdvertB(AdvertHomePageRelationResponseBean advertListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertListBean);
    }

    private void openPromoAdvertC(AdvertHomePageRelationResponseBean advertListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertListBean);
    }

    private void openCase21Item0(AdvertHomePageRelationResponseBean advertListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertListBean);
    }

    private void openCase21Item1(AdvertHomePageRelationResponseBean advertListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertListBean);
    }

    private void openCase21Item2(AdvertHomePageRelationResponseBean advertListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, advertListBean);
    }

    /**
     * Each type 22 icon captures its own advert at bind time.
     */
    private void openScrollIconItem(AdvertHomePageRelationResponseBean image, View v) {
        BaseJumpUtil.INSTANCE.openUrl(context, v, image);
    }

    /**
     * Reports the offset of the item at this position, the sum of the heights kept for the
     * positions before it, then keeps the item's own height. It assumes the positions before it
     * have reported. A holder bound to another position since is not read.
     */
    private void updateItemHeight(int position, @NonNull SuperViewHolder holder) {
        // Unboxes the position stored for this holder. The entry is written before the task is
        // posted, so it is present whenever this runs.
        if(positionCallback != null && boundPositions.get(holder) == position){
            totalHeight = 0;
            // Positions that have not stored a height count as 0, because SparseIntArray.get
            // returns 0 for missing keys.
            for (int i = 0; i < position; i++) totalHeight += itemHeights.get(i);
            positionCallback.onItemPositioned(totalHeight, position, items.get(position).getId());
            // Each item keeps its measured height plus dp2px(2) times the position. With 2dp = 6px,
            // heights 300 and 400 give these reports: item 0 at 0 (keeping 300), item 1 at 300
            // (keeping 406), item 2 at 706.
            itemHeights.put(position, holder.itemView.getMeasuredHeight() + ScreenUtil.dp2px(context, 2) * position);
        }
    }


}
