/*
 * Shows a two-part promotional block: a CustomXBanner carousel with one page per scene and a
 * ViewFlipper with one row of product thumbnails per scene. The constructors inflate the layout,
 * and setMallBean then wires both parts from a MallNineBean. Clicks on banner pages and thumbnails
 * go to BaseJumpUtil.openUrl. When a page is selected, that scene's first background image is
 * passed to onBottomBannerCallBack. Child views are looked up through findCachedView, which stores
 * each found view in viewCache by id.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import com.evsazo.lwblibrary.bean.banner.MallNineBean
import com.evsazo.lwblibrary.bean.banner.ProductImgListBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.xbanner.CustomXBanner

class BannerNineView : LinearLayout {
    /**
     * Maps view ids to views already found, so repeated findCachedView calls skip the hierarchy
     * search; entries are added lazily and never removed.
     */
    val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs,defStyleAttr) {
        initView(context)
    }

    /**
     * Read when setMallBean first reports a background and again on every page selection. If it is
     * null at setMallBean time, no initial background is reported; setting it later affects only
     * later page selections.
     */
    var onBottomBannerCallBack: MallBottomBannerAdapter.BannerCallback? = null

    /**
     * Inflates one product row and appends it to the flipper. Only list indices 0, 1 and 2 map to
     * thumbnails, so a list of five shows the first three. A list of two leaves the third
     * thumbnail at its layout default. A null or empty list still adds a row, but marked GONE.
     */
    private fun addChildView(
        productImgListBeans: List<ProductImgListBean>?,
        viewFlipper: ViewFlipper
    ) {
        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied here.
        val childView =
            LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_child_view, null)
        val child_view = childView.findViewById<LinearLayout>(R.id.child_view)
        val function1_thumb1 = childView.findViewById<CustomImageView>(R.id.function1_thumb1)
        val function1_thumb2 = childView.findViewById<CustomImageView>(R.id.function1_thumb2)
        val function1_thumb3 = childView.findViewById<CustomImageView>(R.id.function1_thumb3)
        if (productImgListBeans != null && productImgListBeans.size > 0) {
            val size = productImgListBeans.size
            for (i in 0 until size) {
                val responseBean = productImgListBeans[i]
                when (i) {
                    0 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, function1_thumb1,-1, context)
                        function1_thumb1.visibility = View.VISIBLE
                        // The lambda captures this bean, so each thumbnail opens its own product
                        // rather than the last one in the loop.
                        function1_thumb1.setOnClickListener { v -> openThumb1Url(this,responseBean,v) }
                    }
                    1 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, function1_thumb2,-1, context)
                        function1_thumb2.visibility = View.VISIBLE
                        function1_thumb2.setOnClickListener { v -> openThumb2Url(this,responseBean,v) }
                    }
                    2 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, function1_thumb3,-1, context)
                        function1_thumb3.visibility = View.VISIBLE
                        function1_thumb3.setOnClickListener {  v -> openThumb3Url(this,responseBean,v) }
                    }
                }
            }
            child_view.visibility = View.VISIBLE
        } else {
            child_view.visibility = View.GONE
        }
        viewFlipper.addView(child_view)
    }


    /**
     * The three openThumb methods are identical: each forwards this view's context, the clicked
     * view and the bean to BaseJumpUtil.openUrl.
     */
    private fun openThumb1Url(view: BannerNineView, responseBean: ProductImgListBean, v: View) {
        BaseJumpUtil.openUrl(view.context,v, responseBean)
    }

    private fun openThumb2Url(view: BannerNineView, responseBean: ProductImgListBean,v: View) {
        BaseJumpUtil.openUrl(view.context,v, responseBean)

    }

    private fun openThumb3Url(view: BannerNineView, responseBean: ProductImgListBean,v: View) {
        BaseJumpUtil.openUrl(view.context,v,  responseBean)
    }

    /**
     * setMallBean finds banner9 and viewfinder_view by id beneath this view. This inflated layout
     * is its only child, so those ids have to exist in it for the casts to succeed.
     */
    private fun initView(mContext: Context?) {
        LayoutInflater.from(mContext).inflate(R.layout.item_mall_bottom_banner_nine, null).apply {
            addView(this)
        }
    }

    /**
     * Returns the cached view when present. Otherwise it searches the hierarchy and caches only
     * non-null results, so a missing id is searched again on every call.
     */
    fun findCachedView(id : Int) : View?{
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    fun setMallBean(mallBean: MallNineBean) {
        val scenesCollectionBeans = mallBean.scenesCollection
        // The height is the bean's bannerHeight halved as an Int, then converted from dp to
        // pixels. For example, 300 becomes 150 dp, which is 450 px at a density of 3.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ScreenUtil.dp2px(context, mallBean.bannerHeight.toInt() / 2))
        (findCachedView(R.id.banner9) as CustomXBanner).layoutParams = params
        //加载广告图片
        (findCachedView(R.id.banner9) as CustomXBanner).loadImage { banner, model, contentView, position ->
            if (scenesCollectionBeans[position].advertList.size > 0) {
                // Only the first advert of each scene is shown. A scene with no adverts leaves its
                // page's image unset, and clicks on it do nothing.
                val bannerBean = scenesCollectionBeans[position].advertList[0]
                val thumb: AppCompatImageView = contentView.findViewById(R.id.thumb)
                if (null != bannerBean && !TextUtils.isEmpty(bannerBean.img)) {
                    BitmapUtil.displayImage(bannerBean.img, thumb, context)
                }
            }
        }

        (findCachedView(R.id.banner9) as CustomXBanner).setOnItemClickListener{ banner, model, contentView, position ->
            if (scenesCollectionBeans[position].advertList.size > 0) {
                val bannerBean = scenesCollectionBeans[position].advertList[0]
                BaseJumpUtil.openUrl(context,contentView,  bannerBean)
            }
        }
        (findCachedView(R.id.banner9) as CustomXBanner).setBannerData(R.layout.item_base_banner_image, scenesCollectionBeans)

        (findCachedView(R.id.banner9) as CustomXBanner).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Does nothing without a callback or for a position past the list. Only the scene's
            // first background entry is reported, and only if its backgroundImg is non-empty. The
            // second argument is always 0.
            override fun onPageSelected(position: Int) {
                if (null == onBottomBannerCallBack) return
                if (scenesCollectionBeans.size > position) {
                    if (scenesCollectionBeans[position].advertBackImgVos.isNotEmpty()) {
                        val advertBackImgBeans =
                            scenesCollectionBeans[position].advertBackImgVos[0]
                        if (null == advertBackImgBeans ||
                            TextUtils.isEmpty(advertBackImgBeans.backgroundImg)
                        ) {
                        } else {
                            onBottomBannerCallBack?.onAdvertSelected(
                                advertBackImgBeans,
                                0
                            )
                        }
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        (findCachedView(R.id.banner9) as CustomXBanner).setAllowUserScrollable(false)
        (findCachedView(R.id.banner9) as CustomXBanner).setAutoPalyTime(7000)
        (findCachedView(R.id.banner9) as CustomXBanner).viewPager.setScrollDuration(2000)

        //banner默认显示第一个背景图
        val advertBackImgVos = scenesCollectionBeans[0].advertBackImgVos
        // Reports the first scene's background right away, without waiting for a page-change
        // event.
        if (null != onBottomBannerCallBack && null != advertBackImgVos && !advertBackImgVos.isEmpty()) {
            val advertBackImgBeans =
                advertBackImgVos[0]
            if (null == advertBackImgBeans || TextUtils.isEmpty(advertBackImgBeans.backgroundImg)) {
            } else {
                onBottomBannerCallBack?.onAdvertSelected(advertBackImgBeans, 0)
            }
        }
        // Becomes true if any scene has products. Every scene still adds a row, so flipper child i
        // belongs to scene i.
        var hasProducts = false
        for (i in scenesCollectionBeans.indices) {
            val bean = scenesCollectionBeans[i]
            if (bean.productImgList.size > 0) {
                hasProducts = true
            }
            val productImgList = bean.productImgList
            val viewFlipper = findCachedView(R.id.viewfinder_view) as ViewFlipper
            addChildView(productImgList, viewFlipper)
        }
        if (hasProducts) {
            // Flipping starts only when there is more than one scene. It uses the same 7000 ms
            // interval as the banner's autoplay time set above.
            if (scenesCollectionBeans.size > 1) {
                (findCachedView(R.id.viewfinder_view) as ViewFlipper).setFlipInterval(7000)
                (findCachedView(R.id.viewfinder_view) as ViewFlipper).startFlipping()
            }
            (findCachedView(R.id.viewfinder_view) as ViewFlipper).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.viewfinder_view) as ViewFlipper).visibility = View.GONE
        }

    }

}
