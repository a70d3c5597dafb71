/*
 * Shows a two-column, page-by-page grid of goods loaded under the "GUESS_LIKE" key, with a header
 * card of shopping entrances above it that switches between a content view and an empty view.
 * initView builds the header and the adapters, initData wires load-more and item clicks, and
 * refreshGoodsList reloads both the entrances and the first goods page. A refresh starts from
 * lazyLoad or from postTask, which keeps its runnable and runs it once the first page arrives.
 * pageIndex is shared by the refresh and load-more paths and holds the next page for load-more to
 * request.
 */
package com.altebex.my.maiye.view.frag.lssue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.route.AdTracker
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.ShoppingBean
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.listview.SDListView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import kotlinx.android.synthetic.main.frag_measurement_list.*
import app.product.ProductApi
import app.product.ShoppingCallback
import listener.GoodsListCallback
import shopping.ShoppingListAdapter

class MyMeasurementListFragment : CoreKotFragment() {
    /**
     * These views live inside the header card inflated in initView and stay null until then, so
     * each use goes through a safe call.
     */
    private var listView: SDListView? = null
    private var contentLayout: LinearLayout? = null
    private var tipView: TextView? = null
    private var emptyLayout: LinearLayout? = null
    /**
     * goodsAdapter holds the grid items, and recyclerAdapter wraps it so the header, the click
     * listener and load-more can be attached.
     */
    private var goodsAdapter: MallLikeGoodsAdapter? = null
    private var shoppingBeans: MutableList<ShoppingBean>? = null
    /**
     * Set by postTask and run by refreshGoodsList only after a first page loads with isRefresh
     * true.
     */
    private var refreshCallback: Runnable? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Kept in step with goodsAdapter so the click listener can map a position back to its goods
     * entry.
     */
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var arg: String? = ""
    private var extraText: String? = ""
    private var mediaType: String? = "VIDEO"
    private var pageIndex = 1

    override fun getLayoutId(): Int = R.layout.frag_measurement_list

    //加载购物入口列表
    private fun loadShoppingEntrances() {
        // Replaced before each fetch so repeated refreshes replace the entrance list instead of
        // appending to it.
        if (shoppingBeans != null) {
            shoppingBeans = ArrayList()
        }
        ProductApi.fetchShoppingList(
            mActivity,
            1,
            object : ShoppingCallback {
                override fun onLoaded(categoryBeans: List<ShoppingBean>) {
                    // Holds a fresh list of the loaded entries; a new adapter is built around it on
                    // every load.
                    shoppingBeans = ArrayList(categoryBeans)
                    val shoppingListAdapter =
                        ShoppingListAdapter(mActivity, shoppingBeans)
                    listView?.setAdapter(shoppingListAdapter)
                }

                override fun finish() {
                    // Visibility follows whatever list is held when the request finishes: one or
                    // more entries show the content layout, and none shows the empty layout; the
                    // tip is hidden either way.
                    if (shoppingBeans != null && shoppingBeans!!.size > 0) {
                        tipView?.visibility = View.GONE
                        emptyLayout?.visibility = View.GONE
                        contentLayout?.visibility = View.VISIBLE
                    } else {
                        tipView?.visibility = View.GONE
                        contentLayout?.visibility = View.GONE
                        emptyLayout?.visibility = View.VISIBLE
                    }
                }
            }
        )
    }


    /**
     * Stores the runnable before refreshing, because the success callback reads refreshCallback
     * when it runs.
     */
    override fun postTask(run: Runnable?) {
        super.postTask(run)
        refreshCallback = run
        refreshGoodsList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshGoodsList(isRefresh:Boolean){
        // Without a created root view there is nothing to fill, so a call made before the view
        // exists does nothing.
        if (rootView == null) {
            return
        }
        loadShoppingEntrances()
        // Restarting at page 1 lets the success branch replace the grid rather than append to it,
        // and leaves pageIndex at 2 for the next load-more.
        pageIndex = 1
        MallGoodsLoader.loadActivityGoods(mActivity, "GUESS_LIKE", pageIndex, object: GoodsListCallback {
            override fun onSuccess(categorys: List<MallGoodsBean>) {
                // Clearing and refilling the same list, instead of assigning a new one, keeps the
                // reference the click listener reads.
                if(goodsList != null)
                    goodsList!!.clear()
                if(goodsList != null)
                    goodsList!!.addAll(categorys)
                // A page shorter than 20 items is taken as the last one: 12 items turns load-more
                // off, while exactly 20 turns it on and clears any earlier no-more state.
                if(categorys.size < 20){
                    recyclerview?.setLoadMoreEnabled(false)
                } else {
                    recyclerview?.setLoadMoreEnabled(true)
                    recyclerview?.setNoMore(false)
                }
                if(isRefresh){
                    // Within this class only postTask passes true, so lazyLoad never runs the
                    // stored runnable.
                    refreshCallback?.run()
                }
                goodsAdapter!!.replaceItems(goodsList)
                ++pageIndex
            }

            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)
            }

            override fun onFinish() {

            }

        })
    }

    override fun loadData() {}

    override fun initData() {
        // Requests the current pageIndex and increments it only on success, so a failed page is
        // asked for again on the next trigger.
        recyclerview?.setOnLoadMoreListener {
            MallGoodsLoader.loadActivityGoods(mActivity, "GUESS_LIKE", pageIndex, object: GoodsListCallback {
                override fun onSuccess(categorys: List<MallGoodsBean>) {
                    ++pageIndex
                    if(goodsList != null) {
                        goodsList!!.addAll(categorys)
                    }
                    // A full page of 20 or more leaves more available; 7 items marks the list as
                    // finished.
                    if(categorys.size >= 20){
                        recyclerview?.setNoMore(false)
                    }else{
                        recyclerview?.setNoMore(true)
                    }
                    // Only the new page is appended, because goodsList already received the same
                    // items just above.
                    goodsAdapter?.appendItems(categorys)
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {

                }

            })
        }
        // Opens the detail screen for the tapped entry, then records a click event under
        // "model_life" and "shopping_entrance".
        recyclerAdapter?.setOnItemClickListener { v, position ->
            val goods = goodsList!![position]
            JumpUtil.startShopDetail(mActivity, v, goods as MallGoodsBean)
            val extra = JSONObject()
            extra.put("eventName", "点击商品")
            AdTracker.trackModuleEvent(
                mActivity,
                AdTracker.eventSource,
                "model_life",
                "shopping_entrance",
                extra
            )
        }
    }

    override fun lazyLoad() {
        refreshGoodsList(false)
    }

    override fun initView(view: View?) {
        // Reads the "value" argument stored by newInstance.
        arg = requireArguments().getString("value")
        shoppingBeans = ArrayList()
        val headView = LayoutInflater.from(mActivity).inflate(R.layout.card_shopping_entrance_actly, null)
        listView = headView.findViewById(R.id.shopping_list)
        tipView = headView.findViewById(R.id.tip_tv)
        emptyLayout = headView.findViewById(R.id.empty_layout)
        contentLayout = headView.findViewById(R.id.content_layout)
        goodsList = ArrayList()
        // Pull-to-refresh is off, so refreshes come only through postTask or lazyLoad.
        recyclerview.setPullRefreshEnabled(false)
        // Spacings are given in dp and converted to pixels, so the gaps keep the same physical
        // size on every screen density.
        val itemDecoration = GridItemDecoration(ScreenUtil.dp2px(mActivity, 6f), 3,
            ScreenUtil.dp2px(mActivity, 5f), ScreenUtil.dp2px(mActivity, 5f))
        val sglayout = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerview?.addItemDecoration(itemDecoration)
        recyclerview?.layoutManager = sglayout
        goodsAdapter = MallLikeGoodsAdapter(mActivity, 0.toString())
        recyclerAdapter = LRecyclerViewAdapter(goodsAdapter)
        recyclerview?.adapter = recyclerAdapter
        // Added as a header, the entrance card scrolls as the first row of the goods grid.
        recyclerAdapter?.addHeaderView(headView)
    }

    companion object {
        /**
         * 传递参数
         */
        fun newInstance(param: String): MyMeasurementListFragment {
            val fragment = MyMeasurementListFragment()
            val args = Bundle()
            // Stored under "value", the key initView reads back.
            args.putString("value", param)
            fragment.arguments = args
            return fragment
        }
    }
}
