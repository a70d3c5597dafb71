/*
 * Shows one scenario category's goods in a two-column staggered grid that loads more pages on
 * scroll, with the scenario goods supplied by the host placed first. The host must call
 * setScenarioData before lazyLoad runs, because both request methods and the first-page handler
 * dereference the stored data with !!. initView builds the grid and adapters, initData wires item
 * clicks and load-more, and lazyLoad fetches the first page once. The request callbacks and the
 * click handler share goodsBeans and pageIndex, so goodsBeans must keep the same order as the
 * adapter's items.
 */
package com.altebex.my.maiye.mall.air

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.ScenarioClassNavBean
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import listener.GoodsListCallback

class AirGoodsListFragment : CoreKotFragment() {

    /**
     * Guards lazyLoad so the first page is fetched only once per created view.
     */
    private var loaded = false
    /**
     * A new list is made in lazyLoad before each first-page request. It holds the scenario items
     * followed by every fetched page.
     */
    private var goodsBeans: MutableList<BaseMallGoodsBean>? = null
    private var scenarioBeans: List<BaseMallGoodsBean>? = null
    /**
     * The next page number to request, starting at 1.
     */
    private var pageIndex = 1
    private var classNavBean: ScenarioClassNavBean? = null
    private var itemDecoration: CustomGridItemDecoration? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Maps view ids to views found in the current root view. It is emptied in onDestroyView so
     * views from a destroyed hierarchy are not reused.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()


    /**
     * Resets paging, loads page 1 and replaces the adapter's items with the scenario items plus
     * that page.
     */
    private fun requestFirstPage() {
        showLoading()
        pageIndex = 1
        MallGoodsLoader.loadSubjectGoods(mActivity, classNavBean!!.subjectId.toString(),
            classNavBean!!.id.toString(), classNavBean!!.subjectType.toString(), pageIndex, object : GoodsListCallback {
                override fun onSuccess(categorys: List<MallGoodsBean>) {
                    // 第一次现将场景商品扔进去

                    goodsBeans?.addAll(scenarioBeans!!)
                    goodsBeans?.addAll(categorys)
                    likeGoodsAdapter!!.replaceItems(goodsBeans)
                    // A page with fewer than 20 items is taken as the last one. For example, 12
                    // items turns load-more off, while 20 items keeps it on.
                    if (categorys.size < 20) {
                        findCachedView<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        findCachedView<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    } else {
                        findCachedView<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                        findCachedView<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(true)
                    }
                    // After a successful first page this is 2, the page that load-more asks for
                    // next.
                    pageIndex++
                    findCachedView<LRecyclerView>(R.id.recyclerview)?.scrollToPosition(0)
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                // loaded is set after both success and error, so lazyLoad does not ask for the first
                // page again until the view is recreated.
                override fun onFinish() {
                    loaded = true
                    hideLoading()
                }
            })
    }

    /**
     * Fetches the page at pageIndex and appends it to both goodsBeans and the adapter, so click
     * positions stay aligned.
     */
    private fun requestMoreGoods() {
        MallGoodsLoader.loadSubjectGoods(mActivity, classNavBean!!.subjectId.toString(),
            classNavBean!!.id.toString(), classNavBean!!.subjectType.toString(), pageIndex, object : GoodsListCallback {
                override fun onSuccess(categorys: List<MallGoodsBean>) {
                    // Raised only on success, so after a failed request the same page is asked for
                    // again.
                    pageIndex++
                    goodsBeans?.addAll(categorys)
                    likeGoodsAdapter!!.appendItems(categorys)
                    if (categorys.size < 20) {
                        findCachedView<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        findCachedView<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    } else {
                        findCachedView<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                    }
                }

                // Resetting noMore on failure leaves the footer ready for another load-more
                // attempt.
                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                    findCachedView<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                }

                override fun onFinish() {
                }
            })
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or looks it up in the fragment's root and caches it if found.
     * Before the view exists this returns null and nothing is cached. The cast is unchecked, so a
     * wrong V only fails where the caller uses the result.
     */
    fun <V : View> findCachedView(id: Int): V? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as V?
    }

    /**
     * Every callback is empty, so setting this listener adds no behaviour.
     */
    class ScrollListener : LRecyclerView.LScrollListener {
        override fun onScrollDown() {
        }

        override fun onScrollUp() {
        }

        override fun onScrolled(distanceX: Int, distanceY: Int) {
        }

        override fun onScrollStateChanged(state: Int) {
        }

    }

    /**
     * Stores the category (its ids select the pages to request) and the goods shown ahead of the
     * first page.
     */
    fun setScenarioData(classNavBean: ScenarioClassNavBean, scenarioBeans: List<BaseMallGoodsBean>) {
        this.classNavBean = classNavBean
        this.scenarioBeans = scenarioBeans
    }

    override fun initData() {
        recyclerAdapter!!.setOnItemClickListener { view, position ->
            var bean = goodsBeans!![position]
            if (bean is MallGoodsBean) {
                JumpUtil.startShopDetail(
                        mActivity,
                        view,
                        if (!TextUtils.isEmpty(bean.shelvesId)) bean.activityType else bean.activityType,
                        if (!TextUtils.isEmpty(bean.shelvesId)) bean.id.toString() else bean.id.toString(),
                        if (!TextUtils.isEmpty(bean.shelvesId)) bean.productImg else bean.productImg,
                        if (!TextUtils.isEmpty(bean.shelvesId)) bean.shelvesId else "",
                        bean.subjectId)
            } else if (bean.viewType == 1) {
                // Items with viewType 1 are taken to be banners. Only the first entry of their
                // relation list is opened, and an empty or null list makes the click do nothing.
                val bg = bean as MallGoodsBannerOneBean
                if (bg.advertHomePageRelationResponse == null ||
                    bg.advertHomePageRelationResponse.isEmpty()
                ) {
                    return@setOnItemClickListener
                }
                BaseJumpUtil.openUrl(
                    mActivity,
                    view,
                    bg.advertHomePageRelationResponse[0]
                )
            }
        }
        // 设置滑动监听器
        findCachedView<LRecyclerView>(R.id.recyclerview)?.setOnLoadMoreListener { requestMoreGoods() }
        // Load-more calls requestMoreGoods each time the list reaches its footer.
        findCachedView<LRecyclerView>(R.id.recyclerview)?.setLScrollListener(ScrollListener())

    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_air_goods_list
    }

    /**
     * Clearing the cache and the loaded flag makes the next view fetch the first page again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        loaded = false
    }

    override fun lazyLoad() {
        // Skips loading until the list view can be found in the root view.
        if (findCachedView<LRecyclerView>(R.id.recyclerview) === null) return
        if (isViewReady && !loaded) {
            // isViewReady is cleared here, so repeated lazyLoad calls do not start overlapping
            // first-page requests.
            isViewReady = false
            loaded = false
            goodsBeans = ArrayList<BaseMallGoodsBean>()
            requestFirstPage()
        }
    }

    /**
     * Pull-to-refresh is turned off, so new data only arrives through lazyLoad and load-more.
     */
    override fun initView(rootView: View) {
        findCachedView<LRecyclerView>(R.id.recyclerview)?.setPullRefreshEnabled(false)
        // 设置商品间的间隔
        itemDecoration = CustomGridItemDecoration(ScreenUtil.dp2px(mActivity, 0f), 2,
            ScreenUtil.dp2px(mActivity, 8f), ScreenUtil.dp2px(mActivity, 8f))
        // Two vertical spans, matching the column count of 2 given to the item decoration.
        layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
            isAutoMeasureEnabled = true
        }
        findCachedView<RecyclerView>(R.id.recyclerview)?.layoutManager = layoutManager
        findCachedView<RecyclerView>(R.id.recyclerview)?.addItemDecoration(itemDecoration!!)
        likeGoodsAdapter = MallLikeGoodsAdapter(mActivity, "0")
        recyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter!!)
        findCachedView<LRecyclerView>(R.id.recyclerview)?.setAdapter(recyclerAdapter)
        // Sets the footer's text for loading, end of list and load failure.
        findCachedView<LRecyclerView>(R.id.recyclerview)?.setFooterViewHint("加载中...", "已到底部", "加载失败")
        findCachedView<LRecyclerView>(R.id.recyclerview)?.setFooterViewColor(cn.jiguang.imui.R.color.black, cn.jiguang.imui.R.color.black, cn.jiguang.imui.R.color.color_0000)

    }

}
