/*
 * Shows a paged list of orders of one type, fetched as JSON from the orders list endpoint and
 * parsed into OrderBean items. lazyLoad resets paging and loads the first page, while the
 * load-more listener calls loadNextPage, which appends later pages; a page of fewer than 10 items
 * marks the end. For OBLIGATION and ALL types a Timer task calls notifyDataSetChanged every second
 * on the UI thread. The timer is started after a successful first load and on resume, stopped on
 * pause, and discarded in onDestroyView. initView must run before initData, because initData
 * dereferences both adapters with !!.
 */
package com.soltalia.loginmodule.order

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiEndpoints
import app.glide.ServerConfig
import app.route.AdTracker
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.OrderBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import router.RouterHelper
import java.util.Timer
import java.util.TimerTask

class OrderFragment: CoreKotFragment() {
    /**
     * Set by refresh() and cleared by the next first-page success; when that response holds a full
     * page, it turns load-more back on.
     */
    private var refreshing: Boolean = false
    private val viewCache = mutableMapOf<Int, View>()
    private var recyclerView: LRecyclerView? = null
    private var recyclerViewAdapter: LRecyclerViewAdapter? = null
    private var orderAdapter: OrderAdapter? = null
    /**
     * Replaced with a new list by every lazyLoad and appended to by loadNextPage; it is null until
     * the first lazyLoad.
     */
    private var orders: MutableList<OrderBean>? = null
    private var orderType: String? = null
    /**
     * Page index for the next request: lazyLoad sends 0 and then sets it to 1 on success, and each
     * successful next-page call asks for the current value and then adds one.
     */
    private var pageNum: Int = 0
    /**
     * Created only after a successful first load of an OBLIGATION or ALL list, and set to null in
     * onDestroyView.
     */
    private var refreshTimer: Timer? = null
    /**
     * Non-null exactly while a refresh task is scheduled, which lets startRefreshTimer skip a
     * second schedule.
     */
    private var refreshTask: TimerTask? = null
    private var statusListener: OrderStatusChangeListener? = null

    override fun onClick(v: View) {

    }

    interface OrderStatusChangeListener {
        fun onOrderStatusChanged()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Reloads from page 0 and flags the reload so a full first page re-enables load-more.
     */
    fun refresh() {
        refreshing = true
        lazyLoad()
    }

    /**
     * Only reaches the adapter if set before initView runs, since initView is where it is handed
     * over.
     */
    fun setStatusListener(listener: OrderStatusChangeListener?) {
        this.statusListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_order
    }

    /**
     * Sent as the type field of every list request, and it also decides whether the refresh timer
     * is used.
     */
    fun setOrderType(x: String?) {
        orderType = x
    }

    override fun initData() {
        recyclerViewAdapter!!.setOnItemClickListener { v, position ->
            if (BtnClickUtil.isFastClick(mActivity, v)) {
                // 处理订单列表项点击
                if (orders != null && orders!!.size > position) {
                    // Indexes the same list the adapter was given, so the click position maps
                    // directly to an order.
                    val order = orders!![position]
                    if (order != null) {
                        // 跳转到订单详情页
                        RouterHelper.getInstance()
                            .build("/qmyx/orderDetail/Activity")
                            .withString("orderId", "${order.getOrderId().toInt()}")
                             .withString("id", "${order.getOrderInfoList().get(0).getId().toInt()}")
                            .navigation(mActivity, 1)

                        // 埋点
                        val jsonObject = JSONObject()
                        // The event name is built from the clicked order's type.
                        jsonObject.put("eventName", "点击订单_" + order.getType())
                        AdTracker.trackModuleEvent(
                            mActivity,
                            AdTracker.eventSource,
                            "model_mine",
                            "mine_order_entrance",
                            jsonObject
                        )
                    }
                }
            }
        }

        // 添加加载更多监听器
        recyclerView!!.setOnLoadMoreListener {
            // 加载更多数据
            loadNextPage()
        }
        // The empty-state view opens a web page for the after-sales order query, built on the
        // configured base URL.
        notDataRefresh?.setOnClickListener{v->
            if (BtnClickUtil.isFastClick(mActivity, v)) {
                // 跳转到售后列表
                RouterHelper.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getBaseUrl()+"refundGoods/orderQuery")
                    .navigation()
            }
        }
    }

    /**
     * Appends the next page; the request body matches lazyLoad's except for the current pageNum.
     */
    private fun loadNextPage() {
        val jsonObject = JSONObject()
        jsonObject.put("content", "")
        jsonObject.put("type", orderType)
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", 10)
        RequestClient.getInstance(mActivity).postJson(
            ApiEndpoints.ORDERS_LIST,
            jsonObject,
            object : HttpCallback {
                override fun onFinish() {
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                    // On failure the list stays marked as having more, so another load-more can
                    // retry the same page.
                    recyclerView?.setNoMore(false)
                }

                override fun onSuccess(data: JSONObject) {
                    // Incremented before the data is checked, so an empty page still advances the
                    // index.
                    pageNum++
                    val list = data.getJSONArray("data")
                    // For example, 10 items keep load-more on, 7 items turn it off, and an empty
                    // or missing array also turns it off.
                    if (list != null && list.size > 0) {
                        for (i in 0 until list.size) {
                            val orderBean = JSON.parseObject(list.getString(i), OrderBean::class.java)
                            orders!!.add(orderBean)
                        }
                        // 根据返回数据量判断是否还有更多数据
                        if (list.size >= 10) {
                            // 可以继续加载
                            recyclerView!!.setNoMore(false)
                        } else {
                            // 没有更多数据了
                            recyclerView!!.setNoMore(true)
                        }
                        // Hands over the whole accumulated list, not only the new page.
                        orderAdapter!!.replaceItems(orders)
                    } else {
                        // 没有数据了
                        recyclerView!!.setNoMore(true)
                    }
                }
            },
        )
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        // Cancels the task and then the timer and sets the timer to null, so onResume cannot
        // restart refreshing until a new first load creates another Timer.
        stopRefreshTimer()
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onResume() {
        // Restarting only takes effect if a timer exists and no task is already scheduled.
        super.onResume()
        // 页面可见时重新启动定时器
        startRefreshTimer()
    }

    override fun onPause() {
        super.onPause()
        // 页面不可见时停止刷新
        stopRefreshTimer()
    }

    /**
     * Paging and the list reset before the request, so a reload always starts from page 0 with an
     * empty list.
     */
    override fun lazyLoad() {
        pageNum = 0
        orders = mutableListOf();

        // 请求第一页订单
        val jsonObject = JSONObject()
        jsonObject.put("content", "")
        jsonObject.put("type", orderType)
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", 10)
        // The loading dialog is dismissed in onFinish.
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(mActivity).postJson(
            ApiEndpoints.ORDERS_LIST,
            jsonObject,
            object : HttpCallback {
                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                }

                override fun onFail(error: String) {
                    // Only this exact network-error message leaves the content view shown; any
                    // other error shows the empty-state layout and hides the list.
                    if(error.equals("网络异常，请检查网络连接！")){
                        showContentView()
                    }else{
                        notDataLayout?.visibility = View.VISIBLE
                        recyclerView!!.visibility = View.GONE
                    }
                }

                override fun onSuccess(data: JSONObject) {
                    showContentView()
                    pageNum++
                    orders!!.clear()
                    // A missing or empty data array shows the empty layout with its no-orders text
                    // instead of the list.
                    if (data.getJSONArray("data") == null || data.getJSONArray("data").size <= 0) {
                        LogUtil.d("#####111111:" + notDataLayout)
                        notDataLayout?.visibility = View.VISIBLE
                        notDataContent?.setText("暂无订单")
                        recyclerView!!.visibility = View.GONE
                    } else {
                        val list = data.getJSONArray("data")
                        for (i in 0 until list.size) {
                            val orderBean = JSON.parseObject(list.getString(i), OrderBean::class.java)
                            orders!!.add(orderBean)
                        }
                        orderAdapter!!.replaceItems(orders)
                        notDataLayout?.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE

                        // 设置是否需要loadmore功能
                        if (list.size < 10) {
                            // With a short first page there is nothing more to load, and
                            // refreshing is cleared either way.
                            recyclerView!!.setNoMore(true)
                            if (refreshing) {
                                refreshing = false
                            }
                        } else {
                            // A full first page only changes the load-more state after refresh();
                            // otherwise that state is left as it was.
                            if (refreshing) {
                                recyclerView!!.setNoMore(false)
                                recyclerView!!.setLoadMoreEnabled(true)
                                refreshing = false
                            }
                        }

                        // 启动定时器刷新（仅对OBLIGATION和ALL类型）
                        if (orderType == "OBLIGATION" || orderType == "ALL") {
                            // The Timer is created once and reused, and the task is what gets
                            // started and stopped.
                            if (refreshTimer == null) {
                                refreshTimer = Timer()
                            }
                            startRefreshTimer()
                        }
                    }
                }

            },
        )
    }

    private fun startRefreshTimer() {
        // Returns without scheduling when there is no timer or a task is already running, so
        // repeated calls from onResume and first loads schedule at most one task.
        if (refreshTimer == null || refreshTask != null) return

        // A new TimerTask is built on each start, because stopRefreshTimer cancels the old one and
        // sets it to null.
        refreshTask = object : TimerTask() {
            override fun run() {
                // Runs on the timer's thread; any exception, such as activity!! failing after the
                // fragment is detached, is caught and ignored.
                try {
                    // 在UI线程中执行刷新操作
                    activity!!.runOnUiThread {
                        // 重新绑定订单数据
                        orderAdapter!!.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Starts at once and repeats every 1000 ms until the task is cancelled.
        refreshTimer!!.schedule(refreshTask, 0, 1000)
    }

    private fun stopRefreshTimer() {
        refreshTask?.cancel()
        refreshTask = null
    }

    override fun initView(view: View) {
        // 初始化RecyclerView
        recyclerView = view.findViewById<LRecyclerView>(R.id.order_recyclerview)
        // Pull-to-refresh is off, so reloading happens only through refresh() or lazyLoad.
        recyclerView?.setPullRefreshEnabled(false)

        recyclerView?.setLayoutManager(LinearLayoutManager(mActivity))

        notDataIcon?.setImageResource(R.drawable.icon_no_order)
        notDataIcon?.visibility = View.VISIBLE

        // 设置Adapter
        orderAdapter = OrderAdapter(mActivity)
        if(statusListener != null) {
            orderAdapter?.setCallback(statusListener);
        }
        // The wrapper adapter supplies the item-click and load-more hooks that initData registers.
        recyclerViewAdapter = LRecyclerViewAdapter(orderAdapter!!)
        recyclerView?.setAdapter(recyclerViewAdapter!!)
    }
}
