/*
 * Shows a mall banner with six thumbnail slots and up to four background panels, each opening its
 * bean's link through BaseJumpUtil.openUrl when tapped. The constructor inflates
 * item_mall_bottom_banner_six into this LinearLayout. setMallBean must then be called to load the
 * images and attach the click listeners. Views are resolved through findCachedViewById, which
 * keeps found views in cachedViews, so a later setMallBean call reuses them. When the third or
 * fourth background bean has no htmlPath, productId or androidPath, its panel opens thumbnail
 * entry 4 or 5 instead.
 */
package com.evsazo.lwblibrary.banner.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.MallSixBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView

class BannerSixView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var fourThumb1: AppCompatImageView? = null
    var fourThumb2: AppCompatImageView? = null
    var fourThumb3: AppCompatImageView? = null
    var fourThumb4: AppCompatImageView? = null
    var bgFourCover: AppCompatImageView? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied; addView then gives it this LinearLayout's default params.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_six, null)
        bgFourCover = inflate.findViewById(R.id.bg_img)

        fourThumb1 = inflate.findViewById(R.id.thumb1)
        fourThumb2 = inflate.findViewById(R.id.thumb2)
        fourThumb3 = inflate.findViewById(R.id.thumb3)
        fourThumb4 = inflate.findViewById(R.id.thumb4)
        addView(inflate)
    }
    /**
     * Maps a view id to the view found for it; only successful lookups are stored, so an id
     * missing from the layout is searched again on every call.
     */
    private val cachedViews = mutableMapOf<Int, View>()
    /**
     * findViewById searches this view's whole subtree, including the inflated layout, so only the
     * first call for each id pays for the search and later calls hit the map.
     */
    private fun findCachedViewById(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }
    /**
     * Requires advertHomePageRelationResponse to hold at least six entries, since indexes 0 to 5
     * are read directly; with fewer, IndexOutOfBoundsException is thrown partway through binding.
     * Each call replaces the earlier click listeners rather than adding to them.
     */
    @SuppressLint("CheckResult")
    fun setMallBean(mallBean: MallSixBean) {
        val advertHomePageRelationResponse = mallBean.advertHomePageRelationResponse
        // An empty img skips loading, so the slot keeps whatever it showed before, but the click
        // listener below is still attached.
        if (!TextUtils.isEmpty(advertHomePageRelationResponse[0].img)) {
            BitmapUtil.displayImageGifSTL(
                advertHomePageRelationResponse[0].img!!,
               findCachedViewById(R.id.view1_child1_index1_thumb1) as CustomImageView, -1, context
            )
        }
        (findCachedViewById(R.id.view1_child1_index1_thumb1) as CustomImageView).setOnClickListener {
            // The lambda reads entry 0 at tap time from the list captured in this call; the
            // non-null cast above throws if the layout lacks this id.
            BaseJumpUtil.openUrl(
                context,
                it,
                advertHomePageRelationResponse[0]
            )
        }

        if (!TextUtils.isEmpty(advertHomePageRelationResponse[1].img)) {
            BitmapUtil.displayImageGifSTL(
                advertHomePageRelationResponse[1].img!!,
                findCachedViewById(R.id.view1_child1_index2_thumb2) as CustomImageView, -1, context
            )
        }
        (findCachedViewById(R.id.view1_child1_index2_thumb2) as CustomImageView).setOnClickListener {
            BaseJumpUtil.openUrl(
                context,
                it,
                advertHomePageRelationResponse[1]
            )
        }

        if (!TextUtils.isEmpty(advertHomePageRelationResponse[2].img)) {
            BitmapUtil.displayImageGifSTL(
                advertHomePageRelationResponse[2].img!!,
                findCachedViewById(R.id.view1_child2_index1_thumb1) as CustomImageView, -1, context
            )
        }
        (findCachedViewById(R.id.view1_child2_index1_thumb1) as CustomImageView).setOnClickListener {
            BaseJumpUtil.openUrl(
                context,
                it,
                advertHomePageRelationResponse[2]
            )
        }

        if (!TextUtils.isEmpty(advertHomePageRelationResponse[3].img)) {
            BitmapUtil.displayImageGifSTL(
                advertHomePageRelationResponse[3].img!!,
                findCachedViewById(R.id.view1_child2_index2_thumb2) as CustomImageView, -1, context
            )
        }
        (findCachedViewById(R.id.view1_child2_index2_thumb2) as CustomImageView).setOnClickListener {
            BaseJumpUtil.openUrl(
                context,
                it,
                advertHomePageRelationResponse[3]
            )
        }

        if (!TextUtils.isEmpty(advertHomePageRelationResponse[4].img)) {
            BitmapUtil.displayImageGifSTL(
                advertHomePageRelationResponse[4].img!!,
                findCachedViewById(R.id.view1_child3_index1_thumb1) as CustomImageView, -1, context
            )
        }
        (findCachedViewById(R.id.view1_child3_index1_thumb1) as CustomImageView).setOnClickListener {
            BaseJumpUtil.openUrl(
                context,
                it,
                advertHomePageRelationResponse[4]
            )
        }

        // Entry 5 goes to the fourth child's thumbnail; entries 4 and 5 are also the click
        // fallbacks for background panels 2 and 3 below.
        if (!TextUtils.isEmpty(advertHomePageRelationResponse[5].img)) {
            BitmapUtil.displayImageGifSTL(
                advertHomePageRelationResponse[5].img!!,
                findCachedViewById(R.id.view1_child4_index1_thumb) as CustomImageView, -1, context
            )
        }
        (findCachedViewById(R.id.view1_child4_index1_thumb) as CustomImageView).setOnClickListener {
            BaseJumpUtil.openUrl(
                context,
                it,
                advertHomePageRelationResponse[5]
            )
        }

        // Only indexes 0 to 3 of advertBackImgVOS have a case, so extra entries are looped over
        // and ignored, and a shorter list leaves the remaining panels unbound.
        val advertBackImgVOS = mallBean.advertBackImgVOS
        for (i in advertBackImgVOS.indices) {
            val commonBannerBean = advertBackImgVOS[i]
            var v: RelativeLayout? = null
            when (i) {
                0 -> {
                    BitmapUtil.displayImageDrawable(
                        commonBannerBean.backgroundImg,
                        findCachedViewById(R.id.view1_child1_bg) as CustomImageView,
                        context
                    )
                    // The nullable cast lets a missing view1_child1_view skip its listener,
                    // whereas the other cases cast to non-null and throw when the view is absent.
                    v = findCachedViewById(R.id.view1_child1_view) as RelativeLayout?
                    v?.setOnClickListener {
                        BaseJumpUtil.openUrl(context, it, commonBannerBean)
                    }
                }
                1 -> {
                    BitmapUtil.displayImageDrawable(
                        commonBannerBean.backgroundImg,
                        findCachedViewById(R.id.view1_child2_bg) as CustomImageView,
                        context
                    )
                    v = findCachedViewById(R.id.view1_child2_view) as RelativeLayout
                    v.setOnClickListener {
                        BaseJumpUtil.openUrl(context, it, commonBannerBean)
                    }
                }
                2 -> {
                    BitmapUtil.displayImageDrawable(
                        commonBannerBean.backgroundImg,
                        findCachedViewById(R.id.view1_child3_index1_bg) as CustomImageView,
                        context
                    )
                    v = findCachedViewById(R.id.view1_child3_view) as RelativeLayout
                    v.setOnClickListener {
                        // Without a target of its own, the background opens the matching thumbnail's link
                        if (TextUtils.isEmpty(commonBannerBean.htmlPath)
                            && TextUtils.isEmpty(commonBannerBean.productId)
                            && TextUtils.isEmpty(commonBannerBean.androidPath)
                        ) {
                            // Example: if background entry 2 has htmlPath, productId and
                            // androidPath all empty, tapping view1_child3_view opens thumbnail
                            // entry 4, the same target as view1_child3_index1_thumb1.
                            BaseJumpUtil.openUrl(
                                context, it,
                                mallBean.advertHomePageRelationResponse[4]
                            )
                        } else {
                            BaseJumpUtil.openUrl(context, it, commonBannerBean)
                        }

                    }
                }
                3 -> {
                    BitmapUtil.displayImageDrawable(
                        commonBannerBean.backgroundImg,
                        findCachedViewById(R.id.view1_child4_index1_bg) as CustomImageView,
                        context
                    )
                    v = findCachedViewById(R.id.view1_child4_view) as RelativeLayout
                    v.setOnClickListener {
                        // Same fallback as the third panel, but pointing at entry 5, the bean
                        // behind view1_child4_index1_thumb; mallBean's list is read when tapped,
                        // not when bound.
                        if (TextUtils.isEmpty(commonBannerBean.htmlPath)
                            && TextUtils.isEmpty(commonBannerBean.productId)
                            && TextUtils.isEmpty(commonBannerBean.androidPath)
                        ) {
                            BaseJumpUtil.openUrl(
                                context, it,
                                mallBean.advertHomePageRelationResponse[5]
                            )
                        } else {
                            BaseJumpUtil.openUrl(context, it, commonBannerBean)
                        }
                    }
                }
            }

        }
    }
}
