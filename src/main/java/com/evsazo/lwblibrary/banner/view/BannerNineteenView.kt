/*
 * Shows a vertical list of coupon modules over an optional background image. Each constructor
 * calls initView, which builds the adapter chain: CouponsAdapter wrapped in LRecyclerViewAdapter
 * and set on an LRecyclerView, with pull-to-refresh and load-more turned off. bindCoupons copies
 * the bean's modules into marketModules, hands them and the listener to CouponsAdapter, and
 * notifies the wrapper. It then sets bg_cover from the first background entry. The !! calls in
 * bindCoupons rely on initView having run, which every constructor ensures.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.banner.adapter.coupons.CouponsAdapter
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import v1.CouponAdapterListener

/**
 * describe： 优惠券加载view
 */
class BannerNineteenView : LinearLayout{
    private var recyclerView: LRecyclerView? = null
    private var couponsAdapter: CouponsAdapter? = null
    /**
     * Owned by this view and reused across binds: it is cleared and refilled in place, then given
     * to the adapter.
     */
    private var marketModules: MutableList<MarketModuleLisBean>? = null
    private var recyclerViewAdapter: LRecyclerViewAdapter? = null
    /**
     * Same lazy id-to-view cache as findCachedView uses; entries are never removed.
     */
    val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr)  {
        initView(context)
    }

    private fun initView(context: Context) {
        // Null root with attachToRoot false, so the root's layout_* attributes are dropped before
        // addView attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.banner_nineteen_view, null,false)
        recyclerView = view.findViewById(R.id.recyclerview)
        addView(view)
        marketModules = ArrayList()
        recyclerView?.setPullRefreshEnabled(false)
        val customLinearLayoutManager = CustomLinearLayoutManager(context)
        customLinearLayoutManager.setScrollable(false)
        customLinearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.setLayoutManager(customLinearLayoutManager)
        couponsAdapter = CouponsAdapter(context)
        // The wrapper is what the recycler view holds, so bindCoupons sends change notifications
        // through recyclerViewAdapter.
        recyclerViewAdapter = LRecyclerViewAdapter(couponsAdapter)
        recyclerView?.setAdapter(recyclerViewAdapter)
        recyclerView?.setNoMore(true)
        recyclerView?.setLoadMoreEnabled(false)
    }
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
    fun bindCoupons(
        mallBannerBean: MallBannerBean,
        couponAdapterListener: CouponAdapterListener?
    ) {
        // A null or empty module list returns early without touching the current items, so coupons
        // from a previous bind stay on screen and the background is left unchanged.
        if (mallBannerBean.marketModuleList == null) return
        if (mallBannerBean.marketModuleList.size > 0) {
            marketModules!!.clear()
            marketModules!!.addAll(mallBannerBean.marketModuleList)
            couponsAdapter!!.setRefreshListener(couponAdapterListener)
            couponsAdapter!!.replaceItems(marketModules)
            recyclerViewAdapter!!.notifyDataSetChanged()
            if (mallBannerBean.advertBackImgVOS != null && !mallBannerBean.advertBackImgVOS
                    .isEmpty()
            ) {
                // Only the first background entry is used, cast to CommonBannerBean. If bg_cover
                // is not in the layout, the safe calls skip the image.
                val bean = mallBannerBean.advertBackImgVOS[0] as CommonBannerBean
                val bg_cover = findCachedView(R.id.bg_cover) as CustomImageView?
                bg_cover?.setReadyScaleType(ImageView.ScaleType.FIT_XY)
                bg_cover?.setImage(bean.backgroundImg)
            }
        }
    }

}
