/*
 * Screen reached through the router path that shows two lists: the user's history products,
 * fetched in one request with the cached user id, and a paged "GUESS_LIKE" goods grid loaded
 * through MallGoodsLoader. initView builds both RecyclerViews with LRecyclerViewAdapter wrappers,
 * loadData starts the first guess-like request and the history request, and initListener wires
 * back navigation, item clicks and the scroll-to-bottom trigger. The paging fields currentPage,
 * hasMorePages and isLoadingNextPage are shared by the first-page loader, the next-page loader and
 * the scroll listener. Click handlers index historyProducts and guessLikeGoods by position, so
 * those lists must hold the same items, in the same order, as their adapters.
 */
package com.altebex.my.maiye.mall

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceNestedScrollView
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.listview.CustomNoScrollRecycleView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.shoppingcart.HistoryProductBean
import com.altebex.my.maiye.shoppingcart.ShoppingHistoryAdapter
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader

import listener.GoodsListCallback

import api.ApiEndpoints

import app.route.AdTracker

@Route(path = "/qmyx/shopping/history")
class ShoppingHistoryActivity : BaseActivity() {
    private var historyRecyclerView: CustomNoScrollRecycleView? = null
    private var guessLikeWrapperAdapter: LRecyclerViewAdapter? = null

    //猜你喜欢列表
    private var guessLikeAdapter: MallLikeGoodsAdapter? = null
    /**
     * Backing list for the guess-like grid; both loaders add to it and the grid click handler
     * reads it by position.
     */
    private var guessLikeGoods: MutableList<BaseMallGoodsBean>? = null
    private var staggeredLayoutManager: CustomStaggerGridLayoutManager? = null

    private var historyWrapperAdapter: LRecyclerViewAdapter? = null
    private var historyAdapter: ShoppingHistoryAdapter? = null
    /**
     * Filled by the history response in loadData and read by position in the history click
     * handler.
     */
    private var historyProducts: MutableList<HistoryProductBean>? = null
    private var notDataView: LinearLayout? = null
    /**
     * Next guess-like page to request; set to 1 by the first-page loader and incremented only
     * after a successful response.
     */
    private var currentPage = 1
    /**
     * Stops the scroll listener from starting a second next-page request while one is in flight;
     * set before the request and cleared in onSuccess and onError.
     */
    private var isLoadingNextPage = false
    /**
     * Turns false once a page returns fewer than 20 goods, which stops scroll-triggered loading.
     */
    private var hasMorePages = true


    companion object {
    }

    /**
     * 加载猜你喜欢的数据
     */
    private fun loadGuessLikeFirstPage() {
        // Paging restarts at page 1, and guessLikeGoods gets a new list that the success callback
        // fills.
        currentPage = 1
        guessLikeGoods = java.util.ArrayList()
        MallGoodsLoader.loadActivityGoods(this, "GUESS_LIKE", currentPage, object : GoodsListCallback {
            override fun onError(error: String) {
                TCToastUtils.showToast(this@ShoppingHistoryActivity, error)
            }

            override fun onSuccess(categorys: List<MallGoodsBean>) {
                guessLikeGoods?.clear()
                guessLikeGoods?.addAll(categorys)
                guessLikeAdapter!!.replaceItems(guessLikeGoods)
                // A full page is 20 goods: 20 results keep hasMorePages true and make the progress
                // row invisible, while 12 results set it false, remove the row with GONE and mark
                // the grid as having no more items.
                hasMorePages = categorys.size >= 20
                if (categorys.size < 20) {
                    this@ShoppingHistoryActivity.findViewById<LinearLayout>(R.id.progress)?.visibility = View.GONE
                    findViewById<CustomNoScrollRecycleView>(R.id.recommend_recyclerview)!!.setNoMore(true)
                } else {
                    this@ShoppingHistoryActivity.findViewById<LinearLayout>(R.id.progress)?.visibility = View.INVISIBLE
                }
                // The grid's own load-more stays off; later pages are requested only by the nested
                // scroll listener.
                findViewById<CustomNoScrollRecycleView>(R.id.recommend_recyclerview)?.setLoadMoreEnabled(false)
                // After page 1 succeeds, currentPage is 2, which is the page the next-page loader
                // requests.
                currentPage++
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 猜你喜欢的下一页请求
     */
    private fun loadGuessLikeNextPage() {
        // Shown before the request. The onSuccess branches and onError hide it again.
        isLoadingNextPage = true
        findViewById<LinearLayout?>(R.id.progress)?.visibility = View.VISIBLE
        val startLoad = System.currentTimeMillis()
        MallGoodsLoader.loadActivityGoods(this, "GUESS_LIKE", currentPage, object : GoodsListCallback {
            override fun onError(error: String) {
                isLoadingNextPage = false
                this@ShoppingHistoryActivity.findViewById<LinearLayout>(R.id.progress)?.visibility = View.INVISIBLE
                TCToastUtils.showToast(this@ShoppingHistoryActivity, error)
            }

            override fun onSuccess(categorys: List<MallGoodsBean>) {
                isLoadingNextPage = false
                // Advancing only on success means a failed page is requested again on the next
                // scroll to the bottom.
                currentPage++
                guessLikeGoods?.addAll(categorys)
                // Fewer than 20 goods marks the last page, so paging stops and the progress row is
                // taken out of the layout.
                if (categorys.size < 20) {
                    hasMorePages = false
                    this@ShoppingHistoryActivity.findViewById<LinearLayout>(R.id.progress)?.visibility = View.GONE
                    findViewById<CustomNoScrollRecycleView>(R.id.recommend_recyclerview)!!.setNoMore(true)
                } else {
                    findViewById<CustomNoScrollRecycleView>(R.id.recommend_recyclerview)!!.setNoMore(false)
                    // With a full page, the progress row stays visible for 2500 ms before it is
                    // made invisible.
                    val parent = this@ShoppingHistoryActivity.findViewById<LinearLayout>(R.id.progress)
                    parent.postDelayed({
                        this@ShoppingHistoryActivity.findViewById<LinearLayout>(R.id.progress)?.visibility =
                            View.INVISIBLE
                    }, 2500)
                }
                // The same goods were just appended to guessLikeGoods, so the list and the adapter
                // stay aligned for click positions.
                guessLikeAdapter!!.appendItems(categorys)
            }

            override fun onFinish() {
            }
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_shopping_history;
    }

    /**
     * The first guess-like page is requested here.
     * The call resets currentPage to 1 and replaces guessLikeGoods.
     */
    override fun loadData() {
        loadGuessLikeFirstPage()

        // The history request body carries only the cached user id.
        val params = JSONObject()
        params["userId"] = UserInfoCache.getUserId(this)
        // A fresh list is assigned before the request, so the response fills an empty list.
        historyProducts = java.util.ArrayList()
        RequestClient.getInstance(this).postJson(ApiEndpoints.SHOPPING_CART, params, object : HttpCallback {
            override fun onFail(error: String) {

            }

            override fun onSuccess(obj: JSONObject) {
                // Each element of the data array is turned back into a string and parsed into a
                // HistoryProductBean, keeping the array order.
                val jsonArray = obj.getJSONArray("data")
                val size = jsonArray.size
                for (i in 0 until size) {
                    val bean = JSON.parseObject(jsonArray.getString(i), HistoryProductBean::class.java)
                    historyProducts?.add(bean)
                }
                // All history comes in one response, so the list is marked as having no more items
                // and load-more is switched off.
                historyAdapter!!.replaceItems(historyProducts)
                historyRecyclerView?.setNoMore(true)
                historyRecyclerView?.setLoadMoreEnabled(false)
                if (historyProducts!!.size > 0) {
                    historyRecyclerView?.visibility = View.GONE
                } else {
                    historyRecyclerView?.visibility = View.GONE
                }
            }

            override fun onFinish() {
            }
        })
    }

    override fun initView() {
        // The placeholder view's id comes from the cn.jiguang.imui R class rather than the app's
        // R, and the view is set as the history list's empty view.
        notDataView = findViewById(cn.jiguang.imui.R.id.not_data_view)
        historyRecyclerView = findViewById(R.id.cart_recyclerview)
        historyRecyclerView?.setEmptyView(notDataView)
        // Pull-to-refresh is off on both lists; their data is requested only from loadData.
        historyRecyclerView?.setPullRefreshEnabled(false)
        val layoutManager = CustomLinearLayoutManager(this)
        historyRecyclerView?.layoutManager = layoutManager
        historyAdapter = ShoppingHistoryAdapter(this)
        // Item click listeners are attached to this wrapper in initListener, not to the inner
        // adapter.
        historyWrapperAdapter = LRecyclerViewAdapter(historyAdapter)
        historyRecyclerView?.adapter = historyWrapperAdapter

        val guessLikeRecyclerView: CustomNoScrollRecycleView? = findViewById(R.id.recommend_recyclerview)
        guessLikeRecyclerView?.setPullRefreshEnabled(false)
        // The spacing values are converted from dp to pixels for the current screen density.
        val itemDecoration = GridItemDecoration(
            ScreenUtil.dp2px(this, 0.0f),
            3,
            ScreenUtil.dp2px(this, 6.0f),
            ScreenUtil.dp2px(this, 4.0f)
        )

        // Two-column vertical staggered grid; scrolling on the layout manager and nested scrolling
        // are turned off, so the surrounding nested scroll view scrolls the page and drives
        // paging.
        staggeredLayoutManager = CustomStaggerGridLayoutManager(this, 2, StaggeredGridLayoutManager.VERTICAL)
        guessLikeRecyclerView?.addItemDecoration(itemDecoration)
        staggeredLayoutManager?.setScrollable(false)
        staggeredLayoutManager?.setOrientation(StaggeredGridLayoutManager.VERTICAL)
        guessLikeRecyclerView?.layoutManager = staggeredLayoutManager
        guessLikeRecyclerView?.setNestedScrollingEnabled(false)
        guessLikeAdapter = MallLikeGoodsAdapter(this, "0")
        guessLikeWrapperAdapter = LRecyclerViewAdapter(guessLikeAdapter)
        guessLikeRecyclerView?.adapter = guessLikeWrapperAdapter

        StatusBarUtil.setColor(this, Color.WHITE)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // An event with the page label is recorded each time the screen returns to the foreground.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "足迹页", "")
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.shopping_cart_back)?.setOnClickListener {
            this@ShoppingHistoryActivity.finish()
        }
        // The position is used directly as an index into historyProducts, the list that was given
        // to the adapter.
        historyWrapperAdapter?.setOnItemClickListener { itemView, position ->
            val jobBean: HistoryProductBean = historyProducts!![position]
            // A non-empty shelvesId is passed to the detail screen, otherwise an empty string
            // takes its place; history clicks also pass the product image.
            if (!TextUtils.isEmpty(jobBean.shelvesId)) {
                JumpUtil.startShopDetail(
                    this,
                    itemView,
                    jobBean.activityType,
                    "${jobBean.id}",
                    jobBean.productImg,
                    jobBean.shelvesId,
                    null
                )
            } else {
                JumpUtil.startShopDetail(
                    this,
                    itemView,
                    jobBean.activityType,
                    "${jobBean.id}",
                    jobBean.productImg,
                    "",
                    null
                )
            }
        }
        // The next page loads when scrollY equals child height minus view height. For example,
        // 3000 px of content in an 1800 px view triggers at scrollY 1200, but only if more pages
        // remain and no request is in flight.
        findViewById<AdvanceNestedScrollView>(R.id.nestedScroll)
            ?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->

                if (scrollY == view.getChildAt(0).measuredHeight - view.measuredHeight && hasMorePages && !isLoadingNextPage) {
                    loadGuessLikeNextPage()
                }
            })

        // The !! requires the wrapper that initView creates.
        guessLikeWrapperAdapter!!.setOnItemClickListener { itemView, position ->
            val jobBean: BaseMallGoodsBean = guessLikeGoods!![position]
            // Both loaders add MallGoodsBean items, and any other subtype in the list would throw
            // ClassCastException here.
            jobBean as MallGoodsBean
            // Unlike history clicks, grid clicks pass an empty image and the item's subjectId.
            if (!TextUtils.isEmpty(jobBean.shelvesId)) {
                JumpUtil.startShopDetail(
                    this,
                    itemView,
                    jobBean.activityType,
                    "${jobBean.id}",
                    "",
                    jobBean.shelvesId,
                    jobBean.subjectId
                )
            } else {
                JumpUtil.startShopDetail(
                    this,
                    itemView,
                    jobBean.activityType,
                    "${jobBean.id}",
                    "",
                    "",
                    jobBean.subjectId
                )
            }
            // After the detail screen is started, a product-click event is reported to AdTracker,
            // tagged with model_mine and MINE_ENTRANCE.
            val item = JSONObject()
            item["eventName"] = "商品点击"
            AdTracker.trackModuleEvent(
                this,
                AdTracker.eventSource,
                "model_mine",
                "MINE_ENTRANCE",
                item
            )
        }
    }
}
