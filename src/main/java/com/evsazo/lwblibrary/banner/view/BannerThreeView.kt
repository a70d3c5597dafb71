/*
 * Renders a banner made of one background image and a horizontal row of product thumbnails, where
 * each image opens its own link when tapped. Each constructor calls initView, which inflates the
 * layout and keeps the background image and the row container in fields. setMallFiveBean uses
 * those fields: it sizes the background from the bean's height, loads it from either the image
 * list or the single image object, and rebuilds the row from the relation list. Every click
 * handler hands its bean and the tapped view to BaseJumpUtil.openUrl with this view's context.
 */
package com.evsazo.lwblibrary.banner.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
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

/**
 * 商城推荐商品
 */
class BannerThreeView : LinearLayout {
    /**
     * Assigned once in initView; if the layout lacked the id it stays null, and the safe calls in
     * setMallFiveBean then skip every background step.
     */
    var bgCover: AppCompatImageView? = null
    var goodsLayout: LinearLayout? = null

    constructor(context: Context?) : super(context){
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context?) {
        // Inflated with a null parent, so the XML root's own layout attributes are not applied;
        // addView then gives it default LinearLayout params.
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_three, null)
        bgCover = rootView.findViewById(R.id.bg_cover)
        goodsLayout = rootView.findViewById(R.id.goods_layout)
        addView(rootView)
    }

    /**
     * 设置数据
     */
    fun setMallFiveBean(mallElevenBean: MallBannerBean) {
        // 图片高度
        if (mallElevenBean.bannerHeight.toInt() > 0) {
            // The bean height is halved before the dp conversion, so 300 becomes 150 dp with a 10
            // dp start margin; a zero or negative height leaves the size set in XML.
            val frontLayoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,ScreenUtil.dp2px(context,
                    mallElevenBean.bannerHeight.toInt().toFloat() / 2))
            frontLayoutParams.marginStart =
                ScreenUtil.dp2px(context, 10f)
            bgCover?.layoutParams = frontLayoutParams
        }

        // The list wins: the single advertBackImgVO is used only when the list is null or empty,
        // and only if its backgroundImg is non-null. In the list branch the click listener is set
        // even when the image URL is empty.
        if (mallElevenBean.advertBackImgVOS != null && mallElevenBean.advertBackImgVOS.size > 0){
            val bean = mallElevenBean.advertBackImgVOS[0]
            if (!TextUtils.isEmpty(bean.backgroundImg))
                BitmapUtil.displayImageDrawable(bean.backgroundImg, bgCover, context)
            bgCover?.setOnClickListener { v -> onBackImgClick(this,bean,v) }
        }else if (mallElevenBean.advertBackImgVO != null && mallElevenBean.advertBackImgVO.backgroundImg != null){
            val advertBackImgVO = mallElevenBean.advertBackImgVO
            BitmapUtil.displayImageDrawable(advertBackImgVO.backgroundImg, bgCover, context)
            // 点击事件
            bgCover?.setOnClickListener { v -> onBackImgVoClick(this,advertBackImgVO,v) }
        }

        val advertHomePageRelationResponse = mallElevenBean.advertHomePageRelationResponse
        // Clearing first means a repeated call replaces the row instead of appending a second set.
        goodsLayout?.removeAllViews()
        //对应坑位名字,初始化子view
        for (i in advertHomePageRelationResponse.indices) {
            val responseBean = mallElevenBean.advertHomePageRelationResponse[i]
            val childView = LayoutInflater.from(context).inflate(R.layout.item_bottom_banner_child,null)
            val iconIv = childView.findViewById<View>(R.id.thumb) as AppCompatImageView
            BitmapUtil.displayImageGifSTL(responseBean.img, iconIv, -1, context)
            childView.setOnClickListener { v -> onRelationClick(this,responseBean,v) }
            // 布局
            val lParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Margins by position: index 0 gets 10 dp start, index 3 gets only a 10 dp end margin,
            // and every other index gets 8 dp start. With four items that is 10, 8, 8 and then 10
            // at the far end.
            if (i == 0){
                lParams.marginStart = ScreenUtil.dp2px(context, 10f)
            } else if (i == 3){
                lParams.marginEnd = ScreenUtil.dp2px(context, 10f)
            }else {
                lParams.marginStart = ScreenUtil.dp2px(context, 8f)
            }
            lParams.gravity = Gravity.CENTER
            childView.layoutParams =lParams
            goodsLayout?.addView(childView)
        }

    }

    /**
     * The owner argument is used only to read the context passed to openUrl.
     */
    private fun onBackImgClick(owner: BannerThreeView, bean: CommonBannerBean, v: View) {
        BaseJumpUtil.openUrl(owner.context, v, bean)
    }

    private fun onBackImgVoClick(owner: BannerThreeView,advertBackImgVO: CommonBannerBean, v: View) {
        BaseJumpUtil.openUrl(owner.context, v, advertBackImgVO)
    }

    private fun onRelationClick(owner: BannerThreeView, responseBean: AdvertHomePageRelationResponseBean, v: View) {
        BaseJumpUtil.openUrl(owner.context, v, responseBean)
    }

}
