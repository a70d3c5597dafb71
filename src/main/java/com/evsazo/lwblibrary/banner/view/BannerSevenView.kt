/*
 * Shows a five-column grid of category adverts over an optional background image. The view
 * inflates its layout once, and findCachedView looks up child views by id and memoizes them in
 * viewCache. setMallBean then sets the background and configures the LRecyclerView. It also
 * attaches a fresh adapter filled from the bean, whose item clicks go to BaseJumpUtil.openUrl.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.banner.MallBannerCategoryAdapter
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

/**
 * @Desc:自定义LinearLayout
 */
class BannerSevenView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Filled only by findCachedView, keyed by view id.
     */
    val viewCache = mutableMapOf<Int, View>()

    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_seven, null)
        addView(view)
    }

    /**
     * Only non-null results are cached, so an id that is not found is searched for again on the
     * next call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if(view == null){
            view = findViewById(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setMallBean(mallBean: MallBannerBean) {
        // Only the first background entry is used; a null or empty list leaves bg_cover untouched.
        if (null != mallBean.advertBackImgVOS && mallBean.advertBackImgVOS.size > 0) {

            val backgroundImgBean = mallBean.advertBackImgVOS[0]
            if (!TextUtils.isEmpty(backgroundImgBean.backgroundImg) && "" != backgroundImgBean.backgroundImg) {
                BitmapUtil.displayImage(
                    backgroundImgBean.backgroundImg,
                    findCachedView(R.id.bg_cover) as CustomImageView,
                    context
                )
            }
        }
        (findCachedView(R.id.recyclerview) as LRecyclerView).setPullRefreshEnabled(false)
        // The dp values are converted to pixels for the current screen density, so the 0dp
        // arguments stay 0 and 8dp becomes 24px at density 3.
        val itemDecoration7 = CustomGridItemDecoration(
            ScreenUtil.dp2px(
                context,
                0f
            ), 5, ScreenUtil.dp2px(context, 8f), ScreenUtil.dp2px(context, 0f)
        )
        val gridLayoutManager =
            CustomStaggerGridLayoutManager(context, 5, StaggeredGridLayoutManager.VERTICAL)
        // Scrolling is turned off, so the grid is presumably laid out in full inside its parent
        // rather than scrolling on its own.
        gridLayoutManager.setScrollable(false)
        (findCachedView(R.id.recyclerview) as LRecyclerView).layoutManager = gridLayoutManager
        val recyclerView7 = findCachedView(R.id.recyclerview) as LRecyclerView
        // Any grid decoration from an earlier call is removed first, so spacing does not stack on
        // repeated calls. The loop walks downward so each removal leaves the indices it has not
        // yet visited unchanged.
        for (i in recyclerView7.itemDecorationCount - 1 downTo 0) {
            if (recyclerView7.getItemDecorationAt(i) is CustomGridItemDecoration) recyclerView7.removeItemDecorationAt(i)
        }
        recyclerView7.addItemDecoration(itemDecoration7)

        // A new adapter is created on every call, with the bean's nameColor passed into it.
        val mallCommomCategoryListAdapter =
            MallBannerCategoryAdapter(context, mallBean.nameColor)
        val LRecyclerViewAdapter7 = LRecyclerViewAdapter(mallCommomCategoryListAdapter)
        //设置adapter
        (findCachedView(R.id.recyclerview) as LRecyclerView).adapter = LRecyclerViewAdapter7
        val categorys7: MutableList<AdvertHomePageRelationResponseBean> = mallBean.advertHomePageRelationResponse
        mallCommomCategoryListAdapter.replaceItems(categorys7)
        (findCachedView(R.id.recyclerview) as LRecyclerView).setLoadMoreEnabled(false)

        // The click handler indexes the same list that was handed to the adapter, so a click on
        // position 3 opens the fourth advert in categorys7.
        LRecyclerViewAdapter7.setOnItemClickListener { view, position ->
            BaseJumpUtil.openUrl(context, view!!, categorys7[position])
        }
    }
}
