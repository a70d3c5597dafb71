/*
 * Shows a banner made of a background image and a four-column grid of category entries, each of
 * which opens its target through BaseJumpUtil when tapped. The constructors inflate the layout,
 * and setMallBean then fills it from a MallBannerBean. setMallBean sets up the RecyclerView's
 * layout manager, spacing, adapter and click listener. The click listener keeps the bean's
 * category list, so a tapped position is resolved against the list from the most recent call.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.banner.MallBannerCategory2Adapter
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import kotlinx.android.synthetic.main.item_mall_bottom_banner_eight.view.*

class BannerEightView : LinearLayout {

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

    // The layout is inflated with no parent, so the root's layout_* attributes in the XML are not
    // applied; it is added with LinearLayout's default params.
    private fun initView(context: Context?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_mall_bottom_banner_eight,
            null
        )
        addView(view)
    }

    // Can be called more than once: each call installs a new layout manager, adapter and click
    // listener, but the spacing decoration only once. The grid is not scrollable and has
    // pull-to-refresh and load-more turned off, so it acts as a fixed block inside the page.
    fun setMallBean(mallBean: MallBannerBean) {

        recyclerview.setPullRefreshEnabled(false)
        var decoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(context, 0f),
            4,
            ScreenUtil.dp2px(context, 8f),
            ScreenUtil.dp2px(context, 0f)
        )
        val gridLayoutManager = CustomStaggerGridLayoutManager(context, 4, 1)
        gridLayoutManager.setScrollable(false)
        recyclerview.layoutManager = gridLayoutManager
        // Guards against adding a second decoration on repeated calls, which would stack the 8dp
        // spacing twice.
        if (recyclerview.itemDecorationCount == 0) recyclerview.addItemDecoration(decoration)

        // 背景图
        val advertBackImgVOS = mallBean.advertBackImgVOS
        if(advertBackImgVOS!=null){
            // Only the first background entry is used; nothing is loaded when the list is null or
            // empty or its image string is empty, and bg_cover then keeps whatever it showed
            // before.
            if(!advertBackImgVOS.isNullOrEmpty() && !advertBackImgVOS.isNullOrEmpty()){
                var backBean = advertBackImgVOS[0]
                if(!TextUtils.isEmpty(backBean.backgroundImg) && backBean.backgroundImg != ""){
                    BitmapUtil.displayImage(backBean.backgroundImg,bg_cover,context)
                }
            }
        }
        // The adapter is built with the bean's nameColor, so a new adapter is needed whenever the
        // colour changes.
        val category2Adapter: ListBaseAdapter<AdvertHomePageRelationResponseBean> = MallBannerCategory2Adapter(context,mallBean.nameColor)
        val mAdapter = LRecyclerViewAdapter(category2Adapter)
        recyclerview.adapter = mAdapter
        val categoryBeans = mallBean.advertHomePageRelationResponse
        category2Adapter.replaceItems(categoryBeans)
        recyclerview.setLoadMoreEnabled(false)

        // The position from LRecyclerViewAdapter is used directly as an index into categoryBeans,
        // which is the same list handed to the adapter.
        mAdapter.setOnItemClickListener { view, position -> onCategoryClick(this, categoryBeans, view, position) }

    }

    private fun onCategoryClick(
        bannerView: BannerEightView,
        categoryBeans: List<*>,
        view: View?,
        position: Int
    ) {
        // Throws if view is null or if the entry is not an AdvertHomePageRelationResponseBean.
        BaseJumpUtil.openUrl(bannerView.context, view!!, categoryBeans[position] as AdvertHomePageRelationResponseBean)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
