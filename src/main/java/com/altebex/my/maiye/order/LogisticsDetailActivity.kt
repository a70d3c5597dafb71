/*
 * Shows the logistics and order details for the id in orderInfoId. loadData sends a logistics
 * request, and only when that succeeds a second request for the order by id. fillDetailViews
 * merges both JSON results into text views and builds the tracking list that LogisticsAdapter
 * shows. The loading dialog is shown before the first request and dismissed once, by whichever
 * request ends the chain. All view access goes through findCachedView, so each id is looked up at
 * most once after it resolves.
 */
package com.altebex.my.maiye.order

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.order.DeliveryInfoLogBean
import api.ApiEndpoints
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/qmyx/logistics/Activity")
class LogisticsDetailActivity : BaseActivity() {
    /**
     * Set from the extra "id" by the injector. Both requests send it as orderInfoId, and it stays
     * null when the extra is absent.
     */
    @JvmField
    @Autowired(name = "id")
    var orderInfoId: String? = null
    /**
     * Replaced by a new list on every fillDetailViews call, so a repeated load replaces the
     * entries instead of appending to them.
     */
    private var logList: MutableList<DeliveryInfoLogBean>? = null
    private var adapter: LogisticsAdapter? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only non-null lookups are cached, so an id with no matching view is searched again on every
     * call. Cached views stay referenced for the activity's lifetime.
     */
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun getLayoutId(): Int = R.layout.activity_logistics_detail

    /**
     * The list is set up so that it does not scroll on its own and cannot be pulled to refresh.
     * LogisticsAdapter is wrapped in LRecyclerViewAdapter. The repeated lookups of order_log_list
     * are served from the cache after the first one.
     */
    override fun initView() {
        val layoutManager = CustomLinearLayoutManager(this).apply {
            setScrollable(false)
        }
        adapter = LogisticsAdapter(this)
        lRecyclerAdapter = LRecyclerViewAdapter(adapter)
        findCachedView(R.id.order_log_list)?.let { (it as LRecyclerView).setPullRefreshEnabled(false) }
        (findCachedView(R.id.order_log_list) as LRecyclerView).layoutManager = layoutManager
        findCachedView(R.id.order_log_list)?.let { (it as LRecyclerView).adapter = lRecyclerAdapter!! }
        showTitleLeftBack()
        setTitleText("物流信息")
        setStatusBarColorFromView(titleLayout)
    }

    override fun initListener() {
        (findCachedView(R.id.order_copy) as TextView).setOnClickListener { copyOrderNumber(it) }
        (findCachedView(R.id.logic_copy) as TextView).setOnClickListener { copyLogisticsCode(it) }
    }

    override fun loadData() {
        val params = LHttpParams().apply { put("orderInfoId", orderInfoId) }
        // The outer onSuccess sets this flag. If it is set by the time the outer onFinish runs,
        // that onFinish skips the dismiss. The nested request's onFinish then closes the dialog,
        // so it stays up while the second request is running.
        var nestedStarted = false

        DialogUtils.showSafely(loadingDialog)

        RequestClient.getInstance(this).get(
            ApiEndpoints.CHECK_LOGISTICS,
            params, object : HttpCallback {

                @SuppressLint("SetTextI18n")
                override fun onSuccess(response: JSONObject) {
                    // Keeps the logistics response for use inside the nested callback, where the
                    // order details response is called data.
                    val jsonObject = response
                    nestedStarted = true
                    val detailParams = LHttpParams().apply { put("orderInfoId", orderInfoId) }
                    // The second request starts only after the first one succeeds, because the
                    // screen needs fields from both responses.
                    RequestClient.getInstance(this@LogisticsDetailActivity).get(
                        ApiEndpoints.QUERY_ORDER_INFO_BY_ID,
                        detailParams, object : HttpCallback {
                            override fun onSuccess(data: JSONObject) {
                                fillDetailViews(jsonObject, data)
                            }

                            override fun onFail(message: String?) {
                                TCToastUtils.showToast(this@LogisticsDetailActivity, message)
                            }

                            override fun onFinish() {
                                DialogUtils.dismissSafely(loadingDialog)
                            }
                        }
                    )
                }

                // After a failure nestedStarted stays false, so the outer onFinish dismisses the
                // dialog itself.
                override fun onFail(message: String) {
                    TCToastUtils.showToast(this@LogisticsDetailActivity, message)
                }

                override fun onFinish() {
                    if (!nestedStarted) {
                        DialogUtils.dismissSafely(loadingDialog)
                    }
                }
            })
    }

    /**
     * jsonObject supplies the address, payment type, shipping number, shipping company, ordersInfo
     * and deliveryInfo. data supplies createTime, payTime and freights. Both times are read as
     * epoch milliseconds and formatted in the device's default time zone.
     */
    private fun fillDetailViews(jsonObject: JSONObject, data: JSONObject) {
        logList = ArrayList()
        val orderInfo = jsonObject.getJSONObject("ordersInfo")

        // address
        (findCachedView(R.id.addr_user) as TextView).text = jsonObject.getString("userName")
        (findCachedView(R.id.addr_tel) as TextView).text = jsonObject.getString("userPhone")
        (findCachedView(R.id.addr_detail) as TextView).text = jsonObject.getString("userAddress")

        // order number
        (findCachedView(R.id.tv_order_number) as TextView).text = orderInfo.getString("childOrderNo")

        // order time
        (findCachedView(R.id.tv_order_time) as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .format(Date(data.getLong("createTime")))

        // payment method
        (findCachedView(R.id.tv_pay_type) as TextView).text = jsonObject.getString("payType")

        // payment time
        (findCachedView(R.id.tv_pay_time) as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .format(Date(data.getLong("payTime")))

        // amounts
        (findCachedView(R.id.tv_goods_amount) as TextView).text = "￥" + orderInfo.getString("productOprice")
        // Freight is shown as sent unless it is null, empty, "0" or the text "null". In those
        // cases the fallback text is used, and the "￥" prefix is still added in front of it. For
        // example, "12" becomes "￥12" and "0" becomes "￥平台承担".
        val freights = data.getString("freights")
        (findCachedView(R.id.tv_ship_amount) as TextView).text = "￥" + (freights
            .takeIf { !it.isNullOrEmpty() && it != "0" && it != "null" } ?: "平台承担")
        (findCachedView(R.id.tv_total_amount) as TextView).text = "￥" + orderInfo.getString("realTotalMoney")

        // logistics code
        (findCachedView(R.id.logic_code) as TextView).text = jsonObject.getString("orderShipNo") ?: "运单号不存在"

        // logistics company
        (findCachedView(R.id.logic_company) as TextView).text = jsonObject.getString("shipName")

        // logistics log
        val orderStatus = jsonObject.getInteger("orderStatus")
        // When deliveryInfo is present, the list begins with a made-up entry for the delivery
        // address, followed by one parsed DeliveryInfoLogBean for each array element, kept in
        // array order.
        val deliveryInfoList = jsonObject.getJSONArray("deliveryInfo")
        if (deliveryInfoList != null) {
            // add receipt address
            val addressLog = DeliveryInfoLogBean()
            addressLog.context = "[收货地址]${jsonObject.getString("userAddress")}"
            logList!!.add(addressLog)

            for (index in 0 until deliveryInfoList.size) {
                val deliveryInfoLogBean = JSON.parseObject(deliveryInfoList.getString(index), DeliveryInfoLogBean::class.java)
                // Only the first server entry, index 0, can be marked "已签收", and only when
                // orderStatus is 3. Every other entry is marked "配送中". For example, status 3 with
                // three entries gives one signed entry and two in transit.
                deliveryInfoLogBean.status = if (index == 0 && orderStatus != null && orderStatus == 3) "已签收" else "配送中"
                logList!!.add(deliveryInfoLogBean)
            }

            // The adapter receives the whole list, including the address entry. Load-more is
            // turned off because each response delivers the complete log.
            adapter?.replaceItems(logList)
            (findCachedView(R.id.order_log_list) as LRecyclerView?)?.setLoadMoreEnabled(false)

            // show the list only when there are entries
            if (deliveryInfoList.size > 0) {
                findCachedView(R.id.order_log_list)?.let { (it as ViewGroup).visibility = View.VISIBLE }
                findCachedView(R.id.not_data_view)?.let { (it as LinearLayout).visibility = View.GONE }
            } else {
                findCachedView(R.id.order_log_list)?.let { (it as ViewGroup).visibility = View.GONE }
                findCachedView(R.id.not_data_view)?.let { (it as LinearLayout).visibility = View.VISIBLE }
            }

        } else {
            // Without a deliveryInfo array the adapter is not updated. It keeps whatever items it
            // had, and only the no-data view is visible.
            findCachedView(R.id.order_log_list)?.let { (it as ViewGroup).visibility = View.GONE }
            findCachedView(R.id.not_data_view)?.let { (it as LinearLayout).visibility = View.VISIBLE }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {
    }

    /**
     * Copies the trimmed order number text to the clipboard. If the text is empty, for example
     * before the data has loaded, nothing is copied and no toast appears.
     */
    private fun copyOrderNumber(view: View) {
        val orderNumber = (findCachedView(R.id.tv_order_number) as TextView).text.toString().trim()
        if (orderNumber.isNotEmpty()) {
            TCTextUtil.setClipboardText(this, orderNumber)
            TCToastUtils.showToast("已复制")
        }
    }

    /**
     * Works the same way as copyOrderNumber, but reads the shipping number view. That view can
     * hold the fallback text "运单号不存在".
     */
    private fun copyLogisticsCode(view: View) {
        val logisticsCode = (findCachedView(R.id.logic_code) as TextView).text.toString().trim()
        if (logisticsCode.isNotEmpty()) {
            TCTextUtil.setClipboardText(this, logisticsCode)
            TCToastUtils.showToast("已复制")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
