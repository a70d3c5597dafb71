/*
 * Shows two side-by-side thumbnails for the first two relation entries, each opening its entry
 * when tapped. Each constructor calls initView, which inflates the layout and keeps both image
 * views in fields. setMallFiveBean sizes the two views, loads images for indices 0 and 1, and
 * attaches listeners that look up their entry in the list only when tapped.
 */
package com.evsazo.lwblibrary.banner.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil

class BannerTwoView : LinearLayout {
    var thumb1: AppCompatImageView? = null
    var thumb2: AppCompatImageView? = null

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
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_two, null)
        thumb1 = rootView.findViewById(R.id.thumb1)
        thumb2 = rootView.findViewById(R.id.thumb2)
        addView(rootView)
    }

    /**
     * 设置数据
     */
    fun setMallFiveBean(mallElevenBean: MallBannerBean) {
        // 图片高度
        if (mallElevenBean.bannerHeight.toInt() > 0) {
            // Both thumbs use wrap-content width with weight 1, so they share the row's leftover
            // width equally. Their height is half the bean height in dp, so 360 becomes 180 dp.
            val frontLayoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ScreenUtil.dp2px(context,
                    (mallElevenBean.bannerHeight.toInt() / 2).toFloat()))
            frontLayoutParams.weight = 1f
            thumb1?.layoutParams = frontLayoutParams

            val frontLayoutParams1 =
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ScreenUtil.dp2px(context,
                    ((mallElevenBean.bannerHeight.toInt() / 2)).toFloat()))
            frontLayoutParams1.weight = 1f
            thumb2?.layoutParams = frontLayoutParams1
        }
        val advertHomePageRelationResponse = mallElevenBean.advertHomePageRelationResponse
        //对应坑位名字,初始化子view
        for (i in advertHomePageRelationResponse.indices) {
            // Entries past index 1 are ignored; an empty list loads nothing and leaves any earlier
            // images in place.
            when(i){
                0 -> BitmapUtil.displayImageGifSTL(advertHomePageRelationResponse[0].img,
                    thumb1,-1, context)
                1 -> BitmapUtil.displayImageGifSTL(advertHomePageRelationResponse[1].img,
                    thumb2,-1, context)
            }

        }
        // The listeners index into the list when clicked; a thumb without an entry does nothing.
        thumb1?.setOnClickListener { v -> onThumb1Click(this,advertHomePageRelationResponse,v) }
        thumb2?.setOnClickListener { v -> onThumb2Click(this,advertHomePageRelationResponse,v) }
    }

    /**
     * The list is the one captured when setMallFiveBean ran; a later call replaces it by setting
     * new listeners.
     */
    private fun onThumb1Click(
        owner: BannerTwoView,
        relationResponseBeans: List<AdvertHomePageRelationResponseBean>,
        v: View
    ) {
        relationResponseBeans.getOrNull(0)?.let { BaseJumpUtil.openUrl(owner.context, v, it) }
    }

    private fun onThumb2Click(
        owner: BannerTwoView,
        relationResponseBeans: List<AdvertHomePageRelationResponseBean>,
        v: View
    ) {
        relationResponseBeans.getOrNull(1)?.let { BaseJumpUtil.openUrl(owner.context, v, it) }
    }
}
