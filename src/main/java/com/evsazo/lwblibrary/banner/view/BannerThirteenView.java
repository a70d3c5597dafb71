/*
 * Shows scenes in a CustomXBanner as a card carousel that moves only when the user scrolls, with
 * an "n/total" counter. Each card shows a scene image, an optional description image and product
 * details with a progress bar sized from volume and virtual stock. initView builds the banner and
 * the counter listener; setMallThirteenBean repeats the scenes, installs bindItem as the loader,
 * configures the banner and picks its height from the first scene. scenesList and sceneCount are
 * shared by the loader and the page listener, so setMallThirteenBean has to run before pages are
 * bound or selected.
 */
package com.evsazo.lwblibrary.banner.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter;
import com.evsazo.lwblibrary.bean.banner.DescImgListBean;
import com.evsazo.lwblibrary.bean.banner.MallSingleProductBean;
import com.evsazo.lwblibrary.bean.banner.ScenesImgListBean;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.evsazo.lwblibrary.widget.viewpager.trasformer.CardPageTransformer;
import com.evsazo.lwblibrary.widget.xbanner.CustomXBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 13号banner
 *
 */
public class BannerThirteenView extends LinearLayout {
    private CustomXBanner banner;
    private TextView countView;
    /**
     * Adapter position of the page last selected, set by the page listener.
     */
    private int currentIndex = 0;
    private int loopCounter = 0;
    public Handler autoPlayHandler = null;
    /**
     * The repeated scene list given to the banner; bindItem reads items from it by position.
     */
    private List<MallSingleProductBean.ScenesCollectionBean> scenesList;
    private MallBottomBannerAdapter.BannerCallback bottomBannerCallBack;

    /**
     * 最小缩放
     */
    private float minScale = 0.85f;

    private int sceneCount = 0;
    private int pageNumber = 1;

    public BannerThirteenView(Context context) {
        super(context);
        initView(context);
    }

    public BannerThirteenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerThirteenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.banner_thirteen_view, null, false);
        countView = view.findViewById(R.id.count);
        RelativeLayout parentView = view.findViewById(R.id.prent_view);
        // The banner is built in code and inserted at index 0 of the inflated layout, so the
        // children already in that layout are drawn over it.
        banner = new CustomXBanner(getContext());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page number follows the selected index within the source scenes, since the
                // list is made of whole copies of them.
                pageNumber = position % sceneCount + 1;
                currentIndex = position;
                if(pageNumber > sceneCount) {
                    pageNumber = 1;
                }
                countView.setText(pageNumber + "/" + sceneCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        parentView.addView(banner, 0);
        addView(view);
    }

    /**
     * 跳转至图片
     * @param descImgListBean
     * @param v
     */
    private void openDescUrl(DescImgListBean descImgListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(getContext(), v, descImgListBean);
    }

    /**
     * 跳转至图片
     * @param scenesImgListBean
     * @param v
     */
    private void openImgUrl(ScenesImgListBean scenesImgListBean, View v) {
        BaseJumpUtil.INSTANCE.openUrl(getContext(), v, scenesImgListBean);
    }

    private void bindItem(CustomXBanner banner, Object model, View view, int position) {
        // The item comes from scenesList by position; the model argument is not read.
        MallSingleProductBean.ScenesCollectionBean itemDataBean =
                scenesList.get(position);
        final CustomImageView svgaIv = view.findViewById(R.id.big_thumb);
        final CustomImageView desImgIV = view.findViewById(R.id.des_img);
        final LinearLayout productView = view.findViewById(R.id.product_view);
        final TextView productName = view.findViewById(R.id.productName);
        final TextView priceView = view.findViewById(R.id.price);
        final TextView oriPriceView = view.findViewById(R.id.o_price);
        final View progressView = view.findViewById(R.id.progress);
        MallSingleProductBean.ScenesCollectionBean.ProductInfoBean productInfo = itemDataBean.getProductInfo();
        // Progress width: ratio = volume / (volume + virtualStock), capped at 0.95, at 125 dp per
        // whole ratio; volume 30 and stock 70 give 0.3 and 37.5 dp, and any ratio above 0.95 gives
        // 118.75 dp. An empty or "0" volume gives zero width.
        if(productInfo != null && !TextUtils.isEmpty(productInfo.getVolumeStr()) && !productInfo.getVolumeStr().equals("0")) {
            int total = Integer.parseInt(productInfo.getVolumeStr()) + productInfo.getVirtualStock();
            double i = Integer.parseInt(productInfo.getVolumeStr()) * 1.0 / total;
            if(i > 0.95) {
                i = 0.95;
            }
            progressView.getLayoutParams().width = ScreenUtil.dp2px(getContext(), (float) (1.25 * i * 100));
        } else {
            progressView.getLayoutParams().width = ScreenUtil.dp2px(getContext(), 0);
        }

        if(productInfo != null) {
            // An empty name leaves whatever text the view already holds.
            if(!TextUtils.isEmpty(productInfo.getProductName())) {
                productName.setText(productInfo.getProductName());
            }
            // The current price is shown bare and the original price with a ¥ prefix, both
            // formatted by MoneyUtil.
            priceView.setText(MoneyUtil.moneyPrice("" + productInfo.getPrice().toString()));
            oriPriceView.setText("¥" + MoneyUtil.moneyPrice("" + productInfo.getOriginalPrice().toString()));

            productView.setVisibility(VISIBLE);
        } else {
            productView.setVisibility(GONE);
        }
        // setPaintFlags replaces the paint flags with strike-through alone, so the original price
        // is always drawn crossed out.
        oriPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the first description image is shown and made clickable; with none, that image view
        // is left as it was.
        if (itemDataBean.getDescImgList() != null && !itemDataBean.getDescImgList().isEmpty()) {
            DescImgListBean descImgListBean = itemDataBean.getDescImgList().get(0);
            LogUtil.Companion.getInstance().d("==img de:" + descImgListBean.getImg());
            desImgIV.setImage(descImgListBean.getImg());
            desImgIV.setOnClickListener(v -> openDescUrl(descImgListBean, v));
        }

        // Likewise only the first scene image is loaded and linked; with none, the big image keeps
        // its earlier content and listener.
        if(itemDataBean.getScenesImgList() != null && !itemDataBean.getScenesImgList().isEmpty()) {
            ScenesImgListBean scenesImgListBean = itemDataBean.getScenesImgList().get(0);
            BitmapUtil.displayImage(scenesImgListBean.getImg(), svgaIv, getContext());
            LogUtil.Companion.getInstance().d("==img:" + scenesImgListBean.getImg());
            svgaIv.setOnClickListener(v -> openImgUrl(scenesImgListBean, v));
        }
    }

    /*
     * 页面变换回调，不做缩放
     */
    private static void transformPage(View view, float position) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setMallThirteenBean(MallSingleProductBean mallSingleBean) {
        pageNumber = 1;

        // The loader is replaced on each call and binds through bindItem, which reads the
        // scenesList built just below.
        banner.setLoader((banner, model, view, position) -> {
            bindItem(banner, model, view, position);
        });

        scenesList = new ArrayList<>();
        // With two or more scenes, whole copies are added until there are at least 3 items, e.g. 2
        // scenes give 4 and 3 give 3; the size stays a multiple of the scene count, which the
        // counter's modulo relies on.
        if (mallSingleBean.getScenesCollection().size() > 1) {
            int count = 0;
            while (count < 3) {
                scenesList.addAll(mallSingleBean.getScenesCollection());
                count = scenesList.size();
            }
        } else {
            scenesList.addAll(mallSingleBean.getScenesCollection());
        }

        sceneCount = mallSingleBean.getScenesCollection().size();

        // Auto-play is off and the indicator points are hidden, so the page moves only by user
        // scrolling and its place is shown by the counter.
        banner.setHandLoop(true);
        banner.setAutoPlayAble(false);
        banner.setPointsIsVisible(false);
        banner.setAllowUserScrollable(true);
        banner.setBannerData(R.layout.item_mall_bottom_banner_single_goods_child, scenesList);

        int pageMargin = ScreenUtil.dp2px(getContext(),15); //设置pageItem的宽度

        int offset = ScreenUtil.dp2px(getContext(),20); //设置左邻右合的宽度
        // The page listener passed here is transformPage, which does nothing, so no scaling is
        // applied through this hook; only the margin and offset are handed to the transformer.
        ViewPager.PageTransformer cardTransformer = CardPageTransformer.newBuilder()
                .setMode(99)
                .setPageListener((view, position) -> transformPage(view, position))
                .setOffsetX(pageMargin)
                .setOffsetY(offset)
                .build(banner.getViewPager());

        banner.setCustomPageTransformer(cardTransformer);
        RelativeLayout.LayoutParams layoutParams;
        // Height depends on the first scene only: with product info and a description image, or
        // with no product info, it is 437, 425 or 415 dp for more than two, two or one scenes;
        // with product info but no description image it is 380, 350.5 or 340 dp.
        MallSingleProductBean.ScenesCollectionBean.ProductInfoBean productInfoBean = scenesList.get(0).getProductInfo();
        // A description image counts only when the list is non-empty and both its first entry and
        // that entry's image are non-null.
        boolean showDescImg = scenesList.get(0).getDescImgList() != null && !scenesList.get(0).getDescImgList().isEmpty() && scenesList.get(0).getDescImgList().get(0) != null && scenesList.get(0).getDescImgList().get(0).getImg() != null;

        if(productInfoBean != null) {
            if(showDescImg) { // 有描述图
                if(sceneCount > 2) { // 多个图片
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),437));
                } else if(sceneCount == 2) {
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),425));
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),415));
                }
            } else {
                if(sceneCount > 2) { // 多个图片
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),380));
                } else if(sceneCount == 2) {
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),350.5f));
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),340));
                }
            }
        } else {
            if(sceneCount > 2) { // 多个图片
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),437));
            } else if(sceneCount == 2) {
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),425));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),415));
            }
        }

        // The counter starts at 1/sceneCount and is hidden for a single scene.
        if (sceneCount > 1) {
            countView.setText(pageNumber + "/" + sceneCount);
            countView.setVisibility(VISIBLE);
        } else {
            countView.setVisibility(GONE);
        }
        banner.setLayoutParams(layoutParams);
    }

    public void setOnBottomBannerCallBack(MallBottomBannerAdapter.BannerCallback bannerCallback) {
        this.bottomBannerCallBack = bannerCallback;
    }
}
