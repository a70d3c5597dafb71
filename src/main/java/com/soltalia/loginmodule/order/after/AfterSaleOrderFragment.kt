/*
 * Shows a paged list of after-sale (return) orders of one type, fetched from the return-goods list
 * endpoint ten at a time. lazyLoad fetches page 1 and replaces the list, while loadMoreOrders,
 * fired by the list's load-more callback wired in initData, appends the next page to the same
 * shared orders list and hands it back to the adapter. pageNum holds the next page to request and
 * is advanced by successful fetches. Cancelling goes through a confirm dialog, a revoke request,
 * and then the status-change listener so the host can react. initView must run before initData and
 * the loads, since they dereference the views and adapters with !!.
 */
package com.soltalia.loginmodule.order.after

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.SaleOrderBean
import com.soltalia.loginmodule.order.SaleOrderAdapter
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import api.ApiEndpoints
import router.RouterHelper

/**
 * @description:售后单
 */
class AfterSaleOrderFragment : CoreKotFragment() {

    /**
     * Set by refresh and cleared in lazyLoad's success handler; on a full first page it also turns
     * load-more back on.
     */
    private var refreshing = false
    private var confirmDialog: HintDialog? = null
    private var recyclerView:LRecyclerView? = null
    private var recyclerViewAdapter: LRecyclerViewAdapter? = null
    private var saleOrderAdapter: SaleOrderAdapter? = null
    /**
     * One backing list shared by full reload and load-more; item clicks index into it by position,
     * so it has to match what the adapter was last given.
     */
    private var orders:MutableList<SaleOrderBean>? = null
    //退货售后订单类型
    private var orderType:String? = null
    private var orderStatusChangeListener: OnOrderStatusChangeListener? = null
    /**
     * Next page number to request; starts at 1 and is reset to 1 by every lazyLoad.
     */
    private var pageNum: Int = 1

    override fun getLayoutId(): Int = R.layout.frag_sale_order

    override fun loadData() {
    }

    override fun onClick(v: View) {
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.order_recyclerview)
        // Pull-to-refresh is off, so reloading goes through refresh() or lazyLoad instead.
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.setLayoutManager(LinearLayoutManager(mActivity))

        notDataIcon.setImageResource(R.drawable.icon_no_measurement)
        notDataIcon.visibility = View.VISIBLE

        saleOrderAdapter = SaleOrderAdapter(mActivity)
        // The order adapter is wrapped, and item clicks are registered on the wrapper in initData.
        recyclerViewAdapter = LRecyclerViewAdapter(saleOrderAdapter!!)
        recyclerView?.setAdapter(recyclerViewAdapter)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOrderType(orderType:String?){
        this.orderType = orderType
    }

    override fun lazyLoad() {
        // A full reload always starts again from page 1, so earlier pages are dropped once it
        // succeeds.
        pageNum = 1
        // Created on the first load and kept as the same instance afterwards, so later loads clear
        // and refill it.
        if (orders == null) orders = mutableListOf()
        val params = LHttpParams()
        params.put("type", orderType)
        params.put("pageNum", pageNum)
        params.put("pageSize", 10)
        // Dismissed again in onFinish.
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(mActivity).get(ApiEndpoints.RETURN_GOODS_LIST, params, object :
            HttpCallback {
            override fun onSuccess(result: JSONObject) {
                showContentView()
                // Cleared only on success, so a failed reload keeps the previous rows in the list.
                orders!!.clear()
                val arr  = result.getJSONArray("data")
                if(arr!=null && arr.size > 0){
                    val size = arr.size
                    for (i in 0 until size) {
                        // Each array element is turned back into a string and parsed into a
                        // SaleOrderBean.
                        orders!!.add(JSON.parseObject(arr.getString(i), SaleOrderBean::class.java))
                    }

                    saleOrderAdapter!!.replaceItems(orders)
                    notDataLayout.visibility = View.GONE
                    recyclerView!!.visibility = View.VISIBLE

                    // Fewer than 10 rows marks the last page: for example 7 rows disables
                    // load-more and leaves pageNum at 1, while exactly 10 rows moves pageNum to 2
                    // for the next load-more.
                    if (arr.size < 10) {
                        if (refreshing) {
                            refreshing = false
                        }
                        recyclerView!!.setNoMore(false)
                        recyclerView!!.setLoadMoreEnabled(false)
                    } else {
                        if (refreshing) {
                            recyclerView!!.setNoMore(false)
                            recyclerView!!.setLoadMoreEnabled(true)
                            refreshing = false
                        }
                        pageNum++
                    }
                }else{
                    // A missing or empty "data" array shows the empty layout; orders has already
                    // been cleared above.
                    notDataLayout.visibility = View.VISIBLE
                    notDataContent.text = "暂无订单"
                    recyclerView!!.visibility = View.GONE
                }
            }

            override fun onFail(error: String) {
                // Only this exact network-failure message keeps the content view; any other
                // message is shown in the empty layout and the list is hidden.
                if (error == "网络异常，请检查网络连接！") {
                    showContentView()
                } else {
                    notDataLayout.visibility = View.VISIBLE
                    notDataContent.text = error
                    recyclerView!!.visibility = View.GONE
                }
            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }
        })
    }

    override fun initData() {
        // Clicks are ignored unless BtnClickUtil.isFastClick returns true; otherwise the tapped
        // order's serviceNo is passed to the sale detail route.
        recyclerViewAdapter!!.setOnItemClickListener { view, position ->
            if (!BtnClickUtil.isFastClick(mActivity,view)){
                return@setOnItemClickListener
            }
            val bean = orders!![position]
            if(bean!=null){
                RouterHelper.getInstance().build("/memberCenter/saleDetail/Activity").withString("serviceNo",bean.serviceNo).navigation()
            }
        }

        // The adapter hands over the order whose cancel was requested, which opens the confirm
        // dialog.
        saleOrderAdapter!!.setListener {
            showCancelConfirmDialog(it)
        }
        recyclerView!!.setOnLoadMoreListener{
            loadMoreOrders()
        }
    }

    //加载下一页订单数据
    private fun loadMoreOrders(){
        // Uses the current pageNum, already advanced by the last successful fetch; no loading
        // dialog is shown for this request.
        val params = LHttpParams()
        params.put("type", orderType)
        params.put("pageNum", pageNum)
        params.put("pageSize", 10)
        RequestClient.getInstance(mActivity).get(ApiEndpoints.RETURN_GOODS_LIST, params, object : HttpCallback {
            override fun onFail(error: String) {
                TCToastUtils.showToast(mActivity, error)
                // pageNum is left unchanged on failure, so the next load-more asks for the same
                // page again.
                recyclerView!!.setNoMore(false)
            }

            override fun onFinish() {
            }

            override fun onSuccess(result: JSONObject) {
                //自增页码
                pageNum++
                val arr  = result.getJSONArray("data")
                if(arr!=null && arr.size > 0){
                    val size = arr.size
                    for (i in 0 until size) {
                        orders!!.add(JSON.parseObject(arr.getString(i), SaleOrderBean::class.java))
                    }
                    // A full page of 10 keeps load-more on; a short page, for example 4 rows, is
                    // appended and load-more is disabled.
                    if(arr.size >= 10){
                        recyclerView!!.setNoMore(false)
                    }else{
                        recyclerView!!.setNoMore(false)
                        recyclerView!!.setLoadMoreEnabled(false)
                    }
                    // The whole accumulated list is passed to the adapter, not only the new page.
                    saleOrderAdapter!!.replaceItems(orders)
                }else{
                    //等于空集合的情况：是不可以继续加载数据的
                    recyclerView!!.setNoMore(false)
                    recyclerView!!.setLoadMoreEnabled(false)
                }
            }

        })
    }

    /**
     * Lets the dialog callbacks reach the instance stored in confirmDialog.
     */
    fun getConfirmDialog(): HintDialog? {
        return confirmDialog
    }

    private fun showCancelConfirmDialog(saleOrderBean: SaleOrderBean) {
        // Each call builds a new dialog and overwrites confirmDialog.
        confirmDialog = HintDialog(mActivity, object : BaseDialog.ConfirmListener {
            override fun clearn() {
                getConfirmDialog()!!.dismiss()
            }

            override fun confrim() {
                // serviceNo has to be non-null here or the !! throws.
                val serviceNo: String = saleOrderBean.serviceNo!!
                cancelSaleOrder(serviceNo)
                getConfirmDialog()!!.dismiss()
            }
        })
        confirmDialog!!.show()
        // The hint text is set after show().
        confirmDialog!!.setHintText("您确定是否撤销售后申请！")
    }

    /**
     * Marks the reload as a refresh, so a full first page turns load-more back on.
     */
    fun refresh() {
        refreshing = true
        lazyLoad()
    }

    /**
     *
     * 取消售后订单
     */
    private fun cancelSaleOrder(serviceNo:String) {
        val params = LHttpParams()
        params.put("serviceNo",serviceNo)
        RequestClient.getInstance(mActivity).get(ApiEndpoints.RETURN_GOODS_REVOKE, params, object :
            HttpCallback {
            override fun onSuccess(result: JSONObject) {
                // The list is not changed here; the listener is told so the host can reload or
                // update.
                orderStatusChangeListener?.onOrderStatusChanged()
            }
            override fun onFail(error: String) {
                TCToastUtils.showToast(mActivity, error)
            }
            override fun onFinish() {}
        })
    }

    /**
     * Implemented by the host to learn that a cancel request succeeded.
     */
    interface OnOrderStatusChangeListener {
        fun onOrderStatusChanged()
    }

    // 设置监听器
    fun setOrderStatusChangeListener(listener: OnOrderStatusChangeListener?) {
        this.orderStatusChangeListener = listener
    }

}
