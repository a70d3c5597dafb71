/*
 * Shows a banner made of one background image and up to four thumbnail images, each of which opens
 * its target through BaseJumpUtil when tapped. The constructors inflate the layout and keep
 * references to its five image views. setMallFiveBean then sizes the background, loads the images
 * and attaches click listeners. The background comes from the first entry of advertBackImgVOS, or
 * otherwise from the single advertBackImgVO. Thumbnails take entries 0–3 of
 * advertHomePageRelationResponse in order, and any further entries are ignored.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil

class BannerFourView : LinearLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Assigned in initView, which every constructor calls, so they are set once construction
     * finishes; they stay null only if the layout lacks the matching id.
     */
    var bgFourCover: AppCompatImageView? = null
    var fourThumb1: AppCompatImageView? = null
    var fourThumb2: AppCompatImageView? = null
    var fourThumb3: AppCompatImageView? = null
    var fourThumb4: AppCompatImageView? = null

    /**
     * The inflated root is added with LinearLayout's default params, because inflating with no
     * parent drops its XML layout_* attributes.
     */
    private fun initView(context: Context?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_mall_bottom_banner_four,
            null
        )
        bgFourCover = view.findViewById(R.id.bg_img)
        fourThumb1 = view.findViewById(R.id.thumb1)
        fourThumb2 = view.findViewById(R.id.thumb2)
        fourThumb3 = view.findViewById(R.id.thumb3)
        fourThumb4 = view.findViewById(R.id.thumb4)
        addView(view)
    }

    /**
     * Sets the background height to half of bannerHeight in dp when it is positive; otherwise the
     * height from the layout is left unchanged.
     */
    fun setMallFiveBean(mallElevenBean: MallBannerBean) {
        // 配置了图片高度时,高度除以2
        if(mallElevenBean.bannerHeight.toInt() > 0){
            //设置图片控件宽高
           val  layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(context, mallElevenBean.bannerHeight.toInt()/2f)
            )
            // For example, a bannerHeight of 300 gives a background 150dp high and full width,
            // with a 10dp start margin.
            layoutParams.marginStart = ScreenUtil.dp2px(context, 10f)
            bgFourCover?.layoutParams =layoutParams
        }


        val advertBackImgVOS = mallElevenBean.advertBackImgVOS
        // The list takes priority over the single advertBackImgVO. If neither gives an image, the
        // background keeps its earlier image and click listener.
        if (advertBackImgVOS != null && advertBackImgVOS.size > 0) {
            // 多张底图
            val advertBackImgVO: CommonBannerBean = advertBackImgVOS[0]
            bgFourCover?.setOnClickListener { view ->
                onBgCoverClick(
                    this, advertBackImgVO, view
                )
            }
            // The click listener is attached even when the image string is empty, so the area can
            // still open its link.
            if (!TextUtils.isEmpty(advertBackImgVO.backgroundImg)) {
                BitmapUtil.displayImageDrawable(
                    advertBackImgVO.backgroundImg,
                    bgFourCover,
                    context
                )
            }
        } else if (mallElevenBean.advertBackImgVO != null && mallElevenBean.advertBackImgVO.backgroundImg != null) {
            // 一张底图
            val advertBackImgVO: CommonBannerBean = mallElevenBean.advertBackImgVO
            // This branch is only reached when backgroundImg is non-null, but the string may still
            // be empty.
            BitmapUtil.displayImageDrawable(
                advertBackImgVO.backgroundImg,
                bgFourCover,
                context
            )
            bgFourCover?.setOnClickListener { view ->
                onAdvertBackClick(
                    this, advertBackImgVO, view
                )
            }
        }

        // All four listeners are set whatever the list size. The handlers look up their index when
        // tapped, so a thumbnail with no matching entry does nothing.
        fourThumb1?.setOnClickListener { view -> onThumb1Click(this, mallElevenBean, view) }
        fourThumb2?.setOnClickListener { view -> onThumb2Click(this, mallElevenBean, view) }
        fourThumb3?.setOnClickListener { view -> onThumb3Click(this, mallElevenBean, view) }
        fourThumb4?.setOnClickListener { view -> onThumb4Click(this, mallElevenBean, view) }

        val size = mallElevenBean.advertHomePageRelationResponse.size
        // Thumbnails past the list size are not loaded and keep any image from an earlier call;
        // with more than four entries, the extra indices hit the continue branch.
        for (i in 0 until size) {
            var img: String? = null
            var thumb: AppCompatImageView? = null
            when (i) {
                0 -> {
                    img = mallElevenBean.advertHomePageRelationResponse[i].img
                    thumb = fourThumb1
                }
                1 -> {
                    img = mallElevenBean.advertHomePageRelationResponse[i].img
                    thumb = fourThumb2
                }
                2 -> {
                    img = mallElevenBean.advertHomePageRelationResponse[i].img
                    thumb = fourThumb3
                }
                3 -> {
                    img = mallElevenBean.advertHomePageRelationResponse[i].img
                    thumb = fourThumb4
                }
                else -> continue
            }
            // Loads each entry's image into its matched thumbnail. The -1 argument is passed
            // through to BitmapUtil as it stands.
            BitmapUtil.displayImageGifSTL(
                img,
                thumb,
                -1,
                context
            )

        }


    }

    /**
     * Opens the target of the first advertBackImgVOS entry.
     */
    private fun onBgCoverClick(
        bannerView: BannerFourView,
        bean: CommonBannerBean,
        view: View
    ) {
        BaseJumpUtil.openUrl(
            bannerView.context,
            view,
            bean
        )
    }

    /**
     * Opens the target of the single advertBackImgVO; the body is the same as onBgCoverClick.
     */
    private fun onAdvertBackClick(
        bannerView: BannerFourView,
        bean: CommonBannerBean,
        view: View
    ) {
        BaseJumpUtil.openUrl(
            bannerView.context,
            view,
            bean
        )
    }

    /**
     * Does nothing if the list has no element at this index. Throws if view is null, or if that
     * element is not an AdvertHomePageRelationResponseBean.
     */
    private fun onThumb1Click(bannerView: BannerFourView, mallElevenBean: MallBannerBean, view: View?) {
        val item = mallElevenBean.advertHomePageRelationResponse.getOrNull(0) ?: return
        BaseJumpUtil.openUrl(
            bannerView.context,
            view!!,
            item as AdvertHomePageRelationResponseBean
        )
    }

    /**
     * Same as onThumb1Click, but for index 1 (fourThumb2).
     */
    private fun onThumb2Click(bannerView: BannerFourView, mallElevenBean: MallBannerBean, view: View?) {
        val item = mallElevenBean.advertHomePageRelationResponse.getOrNull(1) ?: return
        BaseJumpUtil.openUrl(
            bannerView.context,
            view!!,
            item as AdvertHomePageRelationResponseBean
        )
    }

    /**
     * Same as onThumb1Click, but for index 2 (fourThumb3).
     */
    private fun onThumb3Click(bannerView: BannerFourView, mallElevenBean: MallBannerBean, view: View?) {
        val item = mallElevenBean.advertHomePageRelationResponse.getOrNull(2) ?: return
        BaseJumpUtil.openUrl(
            bannerView.context,
            view!!,
            item as AdvertHomePageRelationResponseBean
        )
    }

    /**
     * Same as onThumb1Click, but for index 3 (fourThumb4).
     */
    private fun onThumb4Click(bannerView: BannerFourView, mallElevenBean: MallBannerBean, view: View?) {
        val item = mallElevenBean.advertHomePageRelationResponse.getOrNull(3) ?: return
        BaseJumpUtil.openUrl(
            bannerView.context,
            view!!,
            item as AdvertHomePageRelationResponseBean
        )
    }

}
