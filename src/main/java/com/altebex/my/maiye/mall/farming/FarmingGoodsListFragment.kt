/*
 * Shows a two-column staggered grid of goods for one tag, fetched page by page from the
 * SUBJECTS_PRODUCTS endpoint. lazyLoad resets the page counter and the list, shows loading,
 * fetches the first page and replaces the adapter contents. requestNextPage is fired by the
 * load-more listener registered in initData and appends each further page. Both requests share
 * pageNum, goodsList and dataLoaded, and requestNextPage depends on lazyLoad having already
 * created goodsList. initView must run before initData, because the click listener is attached to
 * the wrapper adapter that initView builds.
 */
package com.altebex.my.maiye.mall.farming

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.GlobalGoodsBean
import com.altebex.my.maiye.bean.mall.GlobalTagBean
import api.ApiEndpoints
import kotlinx.android.synthetic.main.fragment_tab_farming_goods.*

class FarmingGoodsListFragment : CoreKotFragment() {

    // The list view is given this wrapper rather than goodsAdapter, and item clicks are registered
    // on the wrapper.
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    private var goodsAdapter: FarmingGoodsAdapter? = null
    // Holds every goods item loaded so far, in display order, so a clicked position indexes
    // straight into it. lazyLoad creates it anew.
    private var goodsList: MutableList<GlobalGoodsBean>? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var globalTag: GlobalTagBean? = null
    // Set only by a successful next-page response. It gates the full redraw that runs when the
    // list is scrolled to the top.
    private var dataLoaded = false

    // Number of the page to request next. It starts at 1, becomes 2 once the first page loads, and
    // goes up by one after each further non-empty page.
    private var pageNum: Int = 1

    override fun onClick(v: View?) {}

    override fun initView(view: View?) {
        // The tag comes from the bundle written by newInstance, and its id selects the goods in
        // both requests. The !! throws if the argument is missing.
        globalTag = arguments?.getParcelable<GlobalTagBean>("global")!!
        recyclerview?.setPullRefreshEnabled(false)
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.setAutoMeasureEnabled(true)
        // With GAP_HANDLING_NONE, the manager does not move items between the two columns to close
        // gaps.
        layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        recyclerview?.setLayoutManager(layoutManager)

        val verticalItemDecoration = GridItemDecoration(
            ScreenUtil.dp2px(mActivity, 0F),
            3,
            ScreenUtil.dp2px(mActivity, 6F), ScreenUtil.dp2px(mActivity, 5F)
        )
        goodsAdapter = FarmingGoodsAdapter(mActivity)
        wrapperAdapter = LRecyclerViewAdapter(goodsAdapter!!)
        recyclerview?.addItemDecoration(verticalItemDecoration)
        recyclerview?.adapter = wrapperAdapter
        recyclerview?.setFooterViewColor(
            R.color.black, R.color.black,
            R.color.color_0000
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab_farming_goods


    override fun initData() {
        recyclerview?.setOnLoadMoreListener { //上拉加载下一页
            requestNextPage()
        }
        wrapperAdapter?.setOnItemClickListener { view, position ->
            onGoodsItemClick(view, position)
        }

        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Every scroll event while the first column shows position 0, after a next page
                // has loaded, redraws the whole adapter.
                if (recyclerview != null && recyclerview?.layoutManager is StaggeredGridLayoutManager) {
                    val layoutManager: StaggeredGridLayoutManager =
                        recyclerview?.layoutManager as StaggeredGridLayoutManager
                    val pos: IntArray = layoutManager.findFirstVisibleItemPositions(null)
                    if (goodsAdapter != null && pos.isNotEmpty() && pos[0] == 0 && dataLoaded) {
                        goodsAdapter?.notifyDataSetChanged()
                    }
                }

            }
        })
    }

    override fun loadData() {
    }

    /**
     * 请求下一页
     */
    private fun requestNextPage() {
        val params = LHttpParams()
        // The page size is fixed at 20, and the "< 20" checks below treat a shorter page as the
        // last one.
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        params.put("id", globalTag!!.id.toInt())
        val httpCallback: HttpCallback = object : HttpCallback {

            override fun onFail(error: String?) {
            }

            override fun onSuccess(dataObj: JSONObject?) {

                var jsonArray: JSONArray? = null
                // If data is null or has no "list", jsonArray stays null and the else branch turns
                // load-more off.
                if (dataObj != null) jsonArray = dataObj.getJSONArray("list")
                var goodsList: MutableList<GlobalGoodsBean> = ArrayList<GlobalGoodsBean>()
                dataLoaded = true
                if (jsonArray != null && jsonArray.size > 0) {

                    for (i in 0 until jsonArray.size) {
                        val goodsBean: GlobalGoodsBean? = JSON.parseObject(
                            jsonArray.getString(i),
                            GlobalGoodsBean::class.java
                        )

                        // Each element is turned back into a string and parsed on its own. A null
                        // parse result throws through !!.
                        goodsList.add(goodsBean!!)
                    }
                    // The fragment list must grow in step with the adapter, or click positions
                    // would point at the wrong bean.
                    this@FarmingGoodsListFragment.goodsList!!.addAll(goodsList)
                    goodsAdapter!!.appendItems(goodsList)

                    // A short page ends paging. For example, 13 items on page 3 sets no-more,
                    // while exactly 20 leaves load-more on. A final page of exactly 20 therefore
                    // needs one more, empty, response to stop.
                    if (goodsList.size < 20) {
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    } else {
                        recyclerview?.setLoadMoreEnabled(true)
                    }
                    pageNum++
                } else {
                    recyclerview?.setLoadMoreEnabled(false)
                }
            }

            override fun onFinish() {

            }
        }
        RequestClient.getInstance(mActivity).get(
            ApiEndpoints.SUBJECTS_PRODUCTS,
            params,
            httpCallback
        )
    }

    private fun onGoodsItemClick(view: View, position: Int) {
        //点击某一项商品
        val goodsBean = goodsList!![position]
        // Both branches are the same call, except that an empty or null shelvesId is passed as "".
        if (!TextUtils.isEmpty(goodsBean.shelvesId)) {
            JumpUtil.startShopDetail(
                mActivity,
                view,
                goodsBean.activityType,
                goodsBean.id.toString(),
                goodsBean.productImg,
                goodsBean.shelvesId,
                null
            )
        } else {
            JumpUtil.startShopDetail(
                mActivity,
                view,
                goodsBean.activityType,
                goodsBean.id.toString(),
                goodsBean.productImg,
                "",
                null
            )
        }
    }

    companion object {
        /**
         * Stores the tag under "global", the key that initView reads back.
         */
        fun newInstance(globalTagBean: GlobalTagBean): FarmingGoodsListFragment {
            val fragment = FarmingGoodsListFragment()

            val args = Bundle()
            args.putParcelable("global", globalTagBean)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // Restarts paging from the first page and discards any earlier items before the request
        // goes out.
        pageNum = 1
        goodsList = ArrayList()
        showLoading()
        val params = LHttpParams()
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        params.put("id", globalTag!!.id.toInt())
        val httpCallback: HttpCallback = object : HttpCallback {

            override fun onFail(error: String?) {
            }

            override fun onSuccess(dataObj: JSONObject?) {
                var jsonArray: JSONArray? = null
                // Cleared again on success, so the list holds only this response's items.
                goodsList?.clear()
                if (dataObj != null) jsonArray = dataObj.getJSONArray("list")
                // Unlike the next-page path, an empty array still replaces the adapter contents
                // with an empty list. Because 0 < 20, it also sets no-more.
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.size) {
                        val goodsBean: GlobalGoodsBean? = JSON.parseObject(
                            jsonArray.getString(i),
                            GlobalGoodsBean::class.java
                        )

                        goodsList?.add(goodsBean!!)
                    }
                    goodsAdapter!!.replaceItems(goodsList)
                    if (goodsList!!.size < 20) {
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    }
                    // This runs even when the page was empty, so a later load-more would ask for
                    // page 2.
                    pageNum++
                }
            }

            override fun onFinish() {
                // Hides the loading indicator that lazyLoad shows before the request.
                hideLoading()
            }
        }
        RequestClient.getInstance(mActivity).get(
            ApiEndpoints.SUBJECTS_PRODUCTS,
            params,
            httpCallback
        )

    }

}
