/*
 * Shows a two-column staggered grid of products for one tag passed in the fragment arguments,
 * fetched 20 at a time from SUBJECTS_PRODUCTS. initView reads the tag and builds the grid and
 * adapters. initData attaches the load-more, item-click and scroll listeners. lazyLoad fetches
 * page 1 and replaces the list, and loadMore appends each later page; both dereference tagBean and
 * goodsAdapter with !!, so initView must have run first. page, goodsList and loaded are shared by
 * these callbacks, and every view lookup goes through a cache that onDestroyView empties.
 */
package com.altebex.my.maiye.mall.global

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.jiguang.imui.R
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R as AppR
import com.altebex.my.maiye.bean.mall.GlobalGoodsBean
import com.altebex.my.maiye.bean.mall.GlobalTagBean
import api.ApiEndpoints

/**
 * 全球购商品列表
 */
class GlobalGoodsListFragment : CoreKotFragment() {

    /**
     * Wrapper around goodsAdapter that is set on the list, and the item-click positions come from
     * it.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var goodsAdapter: GlobalGoodsAdapter? = null
    /**
     * Holds the same items as goodsAdapter, in the same order, because onItemClick indexes this
     * list by adapter position: lazyLoad replaces it and loadMore extends it.
     */
    private var goodsList: MutableList<GlobalGoodsBean>? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var tagBean: GlobalTagBean? = null
    /**
     * Next page number to request, reset to 1 by lazyLoad.
     */
    private var page = 1
    /**
     * Becomes true after the first loadMore success, even an empty one, and from then on the
     * scroll listener can redraw the whole grid.
     */
    private var loaded = false

    companion object {
        fun newInstance(globalTagBean: GlobalTagBean): GlobalGoodsListFragment {
            val fragment = GlobalGoodsListFragment()
            val bundle = Bundle()
            // initView reads the tag back under this same "global" key, so the two must match.
            bundle.putParcelable("global", globalTagBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyLoad() {
        // A reload starts over: after three pages page is 4, this request asks for pageNum 1, and
        // success sets page to 2.
        page = 1
        goodsList = ArrayList()
        showLoading()
        val params = LHttpParams()
        params.put("pageNum", page)
        params.put("pageSize", 20)
        // tagBean comes from initView, and its id is sent as an Int.
        params.put("id", tagBean!!.id.toInt())
        RequestClient.getInstance(mActivity)
            .get(
                ApiEndpoints.SUBJECTS_PRODUCTS,
                params,
                object : HttpCallback {
                    override fun onFail(error: String?) {
                        // Only a toast is shown, and the list and page stay as they were.
                        Toast.makeText(mActivity, error ?: "加载失败", Toast.LENGTH_SHORT).show()
                    }
                    // Runs after success or failure alike, so the loading indicator is always
                    // hidden. Failures are reported in onFail.
                    override fun onFinish() {
                        hideLoading()
                    }

                    override fun onSuccess(dataObj: JSONObject?) {
                        goodsList?.clear()
                        val jsonArray = dataObj?.getJSONArray("list")
                        // With no "list" array in the response, the adapter and page are left
                        // untouched.
                        if (jsonArray != null) {
                            for (i in 0 until jsonArray.size) {
                                val dto = JSON.parseObject(jsonArray.getString(i),
                                    GlobalGoodsBean::class.java)
                                goodsList?.add(dto)
                            }
                            goodsAdapter!!.replaceItems(goodsList)
                            // A first page with fewer than 20 items is the only page: 12 items
                            // marks no-more and turns off load-more, while exactly 20 leaves
                            // load-more on.
                            if (goodsList!!.size < 20) {
                                findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setNoMore(
                                    true)
                                findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setLoadMoreEnabled(
                                    false)
                            }
                            // Advances even when the array is empty, so the next loadMore asks for
                            // page 2.
                            page++
                        }
                    }
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_global_goods_list
    }

    override fun loadData() {}
    override fun initView(view: View?) {
        // Throws if the arguments lack the tag, which happens when the fragment was not built
        // through newInstance.
        tagBean = arguments?.getParcelable<GlobalTagBean>("global")!!
        // Pull-to-refresh is off, so rows arrive only through lazyLoad and load-more.
        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setPullRefreshEnabled(false)
        layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL).apply { setAutoMeasureEnabled(true) }
        // With GAP_HANDLING_NONE, items are not moved between the two columns to fill gaps.
        layoutManager?.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        findCachedView<RecyclerView>(AppR.id.recyclerview)?.layoutManager = layoutManager
        // The decoration spacing is given in dp and converted to pixels for the current screen.
        val decoration = GridItemDecoration(ScreenUtil.dp2px(mActivity, 0f),
            3,
            ScreenUtil.dp2px(mActivity,
                6f),
            ScreenUtil.dp2px(mActivity, 5f))
        goodsAdapter = GlobalGoodsAdapter(mActivity)
        recyclerAdapter = LRecyclerViewAdapter(goodsAdapter)
        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.addItemDecoration(decoration)
        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.adapter = recyclerAdapter
        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setFooterViewColor(
            R.color.black,
            R.color.black,
            R.color.color_0000)
    }

    override fun initData() {
        // Every load-more request from the list runs loadMore with the current page.
        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setOnLoadMoreListener {
            loadMore()
        }
        recyclerAdapter?.setOnItemClickListener { view, i ->
            onItemClick(view, i)
        }
        findCachedView<RecyclerView>(AppR.id.recyclerview)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (findCachedView<RecyclerView>(AppR.id.recyclerview)?.layoutManager is StaggeredGridLayoutManager) {
                    val staggeredGridLayoutManager =
                        findCachedView<RecyclerView>(AppR.id.recyclerview)?.layoutManager as StaggeredGridLayoutManager
                    // Returns one position per column, two here, and index 0 is the first column's
                    // top visible item.
                    val firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)
                    if (goodsAdapter != null && firstVisibleItem.isNotEmpty()) {
                        // Redraws the whole adapter on every scroll event in which the first
                        // column shows position 0 after a load-more has succeeded.
                        if (firstVisibleItem[0] == 0 && loaded) {
                            goodsAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }


    /**
     * Sends the same parameters as lazyLoad for the current page and appends the result, with no
     * loading indicator.
     */
    private fun loadMore() {
        val params = LHttpParams()
        params.put("pageNum", page)
        params.put("pageSize", 20)
        params.put("id", tagBean!!.id.toInt())
        RequestClient.getInstance(mActivity).get(
            ApiEndpoints.SUBJECTS_PRODUCTS,
            params,
            object : HttpCallback {
                override fun onFail(error: String?) {
                    Toast.makeText(mActivity, error ?: "加载失败", Toast.LENGTH_SHORT).show()
                    // page is not advanced, so the next load-more asks for the same page again.
                    findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setNoMore(false)
                }
                override fun onFinish() {}
                override fun onSuccess(dataObj: JSONObject?) {
                    val jsonArray = dataObj?.getJSONArray("list")
                    val data: MutableList<GlobalGoodsBean> = ArrayList()
                    // Set before the result is checked, so an empty response also counts as
                    // loaded.
                    loaded = true

                    if (jsonArray != null && jsonArray.size > 0) {
                        for (i in 0 until jsonArray.size) {
                            val dto = JSON.parseObject(jsonArray.getString(i),
                                GlobalGoodsBean::class.java)
                            data.add(dto)
                        }
                        // goodsList grows before the adapter does, which keeps click positions
                        // aligned with it.
                        goodsList!!.addAll(data)
                    } else {
                        // An empty or missing list turns off load-more and returns without
                        // advancing page.
                        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setLoadMoreEnabled(false)
                        return
                    }

                    goodsAdapter!!.appendItems(data)

                    // A short page ends paging: 7 items marks no-more, while a full 20 keeps
                    // load-more on.
                    if (data.size < 20) {
                        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setNoMore(true)
                        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setLoadMoreEnabled(false)
                    } else {
                        findCachedView<LRecyclerView>(AppR.id.recyclerview)?.setLoadMoreEnabled(true)
                    }
                    // Advances only after a non-empty page has been appended.
                    page++
                }
            })
    }

    override fun onClick(v: View?) {

    }

    private fun onItemClick(view: View, i: Int) {
        // Relies on the click position i matching goodsList order.
        val goodsBean = goodsList!![i]
        // All four branches differ only in two arguments: activityType is sent as "" when null,
        // and shelvesId is sent as "" when null or empty.
        if (goodsBean.activityType == null) {
            if (!TextUtils.isEmpty(goodsBean.shelvesId)) {
                JumpUtil.startShopDetail(mActivity,
                    view,
                    "",
                    goodsBean.id.toString(),
                    goodsBean.productImg,
                    goodsBean.shelvesId,
                    null)
            } else {
                JumpUtil.startShopDetail(mActivity,
                    view,
                    "",
                    goodsBean.id.toString(),
                    goodsBean.productImg,
                    "",
                    null)
            }
        } else {
            if (!TextUtils.isEmpty(goodsBean.shelvesId)) {
                JumpUtil.startShopDetail(mActivity,
                    view,
                    goodsBean.activityType,
                    goodsBean.id.toString(),
                    goodsBean.productImg,
                    goodsBean.shelvesId,
                    null)
            } else {
                JumpUtil.startShopDetail(mActivity,
                    view,
                    goodsBean.activityType,
                    goodsBean.id.toString(),
                    goodsBean.productImg,
                    "",
                    null)
            }
        }
    }

    /**
     * Maps view ids to views of the current view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would get the destroyed hierarchy's views back from the
        // cache.
        clearViewCache()
    }

    // Looks a view up once and keeps it for later calls
    private fun <T : View> findCachedView(viewId: Int): T? {
        // When the fragment has no view, this returns null and caches nothing, and each caller's
        // ?. call then does nothing.
        return viewCache[viewId] as? T ?: run {
            view?.findViewById<T>(viewId)?.also { viewCache[viewId] = it }
        }
    }
}
