/*
 * Shows a rotating image banner built from a MallBannerBean. The view inflates a layout holding a
 * ViewFlipper once, at construction. Each setMallFiveBean call rebuilds the flipper's pages, one
 * clickable image per advert. Clicks go to BaseJumpUtil.openUrl. The same call then sizes the
 * flipper from the bean's bannerHeight.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.setImage

/**
 * @Desc:自定义LinearLayout
 */
class BannerOneView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Taken from the inflated layout in initView, so it is set before any public method can run.
     */
    private var bannerFlipper: ViewFlipper? = null
    private var advertList: List<AdvertHomePageRelationResponseBean>? = null

    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        // With a null parent, the layout's root loses its own layout_ attributes, and the view is
        // then added as this LinearLayout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_single, null)
        bannerFlipper = view.findViewById(R.id.single_banner)
        addView(view)
    }

    fun setMallFiveBean(mallElevenBean: MallBannerBean) {
        advertList = mallElevenBean.advertHomePageRelationResponse
        // Each page stays 6000 ms before the flipper moves to the next one.
        bannerFlipper?.flipInterval = 6000
        LogUtil.d("==one:")
        // Removing the old pages first lets repeated calls replace the banner instead of appending
        // to it.
        bannerFlipper?.removeAllViews()
        for (i in advertList!!.indices) {
            val bean = advertList!![i]
            val inflater = LayoutInflater.from(context)
            val childView = inflater.inflate(R.layout.item_base_banner_image, null)
            val ivAdvert = childView.findViewById<AppCompatImageView>(R.id.thumb)

            // Adverts with no image keep the layout's default image, but they still get the click
            // listener below.
            if (null != bean && !TextUtils.isEmpty(bean.img)) {
                ivAdvert.scaleType = ImageView.ScaleType.FIT_END
                ivAdvert.setImage(bean.img)
            }
            ivAdvert.setOnClickListener { v ->
                BaseJumpUtil.openUrl(context, v, bean)
            }
            bannerFlipper?.addView(childView)
        }
        // Zero or one page is shown statically.
        if (advertList!!.size > 1) {
            bannerFlipper?.startFlipping()
        }
        val bannerHeight = mallElevenBean.bannerHeight
        var params: RelativeLayout.LayoutParams?
        bannerHeight?.let {
            // A null, zero or negative height leaves the flipper's current layout params as they
            // are.
            if (it > 0) {
                // Heights above 1000 get a fixed 500dp instead of a proportional size.
                if (it > 1000) {
                    params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 500f))
                } else {
                    val scrennWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20f)//右侧间距10即右10，左10
                    //bannerHeight/710 ==  this.height/scrennWidth
                    val height = it * scrennWidth / 710
                    params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
                }
               bannerFlipper?.layoutParams = params
            }
        }
    }

}
