/*
 * Shows a mall banner with one background image and up to three thumbnails, each thumbnail opening
 * its bean's link through BaseJumpUtil.openUrl. The constructor inflates
 * item_mall_bottom_banner_ten into this LinearLayout, and setMallBean then fills the views it
 * finds through the memoizing findCachedViewById.
 */
package com.evsazo.lwblibrary.banner.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView

class BannerTenView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        initViews(context)
    }
    private fun initViews(context: Context?) {
        // With a null parent, the layout root's layout_ attributes are dropped and addView applies
        // this LinearLayout's defaults.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_ten, null)

        addView(inflate)
    }
    /**
     * Same memoizing lookup as the six-slot banner: found views are kept by id, and absent ids are
     * searched again on each call.
     */
    private val cachedViews = mutableMapOf<Int, View>()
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

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    fun setMallBean(mallBean: MallBannerBean) {
        // Only the first background entry is used, and only when its backgroundImg is non-empty; a
        // null or empty list leaves bg_thumb untouched.
        if (mallBean.advertBackImgVOS!=null && mallBean.advertBackImgVOS.isNotEmpty()) {
            val advertBackImgVOS = mallBean.advertBackImgVOS
            if (!TextUtils.isEmpty(advertBackImgVOS[0].backgroundImg)) {
                BitmapUtil.displayImageDrawable(
                    advertBackImgVOS[0].backgroundImg, findCachedViewById(R.id.bg_thumb) as CustomImageView,
                    context
                )
            }
        }
        val advertHomePageRelationResponse = mallBean.advertHomePageRelationResponse
        // Entries 0 to 2 bind thumb, thumb2 and thumb3, and any further entries are ignored; with
        // fewer than three entries, the remaining thumbnails are left as they were.
        for (i in advertHomePageRelationResponse.indices) {
            val bean = advertHomePageRelationResponse[i]
            var v: ImageView? = null
            when (i) {
                0 -> {
                    BitmapUtil.displayImageGifSTL(
                        bean.img,
                        findCachedViewById(R.id.thumb) as CustomImageView,
                        -1,
                        context
                    )
                    // The same cached view is fetched again for the listener, and the tap opens
                    // the bean captured for this iteration.
                    v = findCachedViewById(R.id.thumb) as CustomImageView
                    v.setOnClickListener {
                        BaseJumpUtil.openUrl(
                            context,
                            it,
                            bean
                        )
                    }
                }
                1 -> {
                    BitmapUtil.displayImageGifSTL(
                        bean.img,
                        findCachedViewById(R.id.thumb2) as CustomImageView, -1, context
                    )
                    v = findCachedViewById(R.id.thumb2) as CustomImageView
                    v.setOnClickListener {
                        BaseJumpUtil.openUrl(
                            context,
                            it,
                            bean
                        )
                    }
                }
                2 -> {
                    BitmapUtil.displayImageGifSTL(
                        bean.img,
                        findCachedViewById(R.id.thumb3) as CustomImageView, -1, context
                    )
                    v = findCachedViewById(R.id.thumb3) as CustomImageView
                    v.setOnClickListener {
                        BaseJumpUtil.openUrl(
                            context,
                            it,
                            bean
                        )
                    }
                }
            }

        }
    }
}
