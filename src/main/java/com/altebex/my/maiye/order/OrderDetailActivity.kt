/*
 * Shows one order's detail screen. It takes the order ids from router injection, intent extras or
 * a deep-link URI, fetches the order by its info id, and fills in address, payment, price rows and
 * a status-dependent set of action buttons from the response. The loaded response is also kept in
 * fields (order number, product, amounts, status text, service number, goods list) that the button
 * handlers read later, so most actions depend on loadData having succeeded at least once. The
 * buttons start chat, logistics, pay, cancel, delete, confirm-receipt, after-sale, review and
 * buy-again flows through the router, OrderApi or direct requests. An order awaiting payment runs
 * a one-second Timer that rewrites the countdown text until a reload or onDestroy cancels it.
 */
package com.altebex.my.maiye.order

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.listview.SDListView
import com.moor.imkf.model.entity.NewCardInfo
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.shoppingcart.OrderGoodsBean
import com.altebex.my.maiye.bean.shoppingcart.OrdersInfoListBean
import com.altebex.my.maiye.dialog.ConfirmDialog
import com.altebex.my.maiye.shoppingcart.OrderGoodsAdapter
import api.ApiEndpoints
import app.glide.AppConfig
import app.glide.ServerConfig
import app.kefu.KefuManager
import app.order.OrderApi
import app.order.StatusCallback
import app.route.AdTracker
import router.RouterHelper
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@Route(path = "/qmyx/orderDetail/Activity")
class OrderDetailActivity : BaseActivity() {

    /**
     * Order id used by the pay screen, the remind-delivery chat URL and the delay-hint request.
     * Router injection can set it, and initView then overwrites it from the URI or the intent
     * extras.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    /**
     * Order info id, the key for the detail query, logistics, confirm-receipt, delete, review and
     * tracking calls. A deep link fills it from the orderInfoId parameter; otherwise it keeps its
     * injected value.
     */
    @JvmField
    @Autowired(name = "id")
    var infoId: String? = ""

    private var addressId: String = ""
    private var yqJoinId: String? = null
    private var receiverName: String? = null
    private var receiverAddress: String? = null
    private var receiverPhone: String? = null
    /**
     * Goods groups parsed from the last detail response and replaced on every load. The first item
     * of its first group supplies the order status, product fields, review data and buy-again
     * data.
     */
    private var goodsList: MutableList<OrderGoodsBean>? = null
    private var orderAdapter: OrderGoodsAdapter? = null
    private var orderNo: String? = ""
    private var productId: String = ""
    private var productName: String = ""
    private var payAmount: String = ""
    private var realTotalMoney: Double = 0.0
    private var platformPrice: Double = 0.0
    private var addressLayout: RelativeLayout? = null
    private var savedStatus: Int = -1
    /**
     * Raw freights string from the response, empty when absent. Only the chat card reads it back.
     */
    private var freight:String = ""
    /**
     * Sum of activityMax over the items whose shelf template id is 2, added up in loadData.
     */
    private var activityTotal:Int = 0
    /**
     * Set when any item has shelf template id 6, and exposed through isPreSale and setPreSale.
     */
    private var preSale: Boolean = false
    /**
     * After-sale service number. When it is present, the after-sale button opens the detail
     * directly instead of asking the server to create one first.
     */
    private var serviceNo: String? = null
    /**
     * Timer and task for the payment countdown. startCountdownTask schedules only when the timer
     * exists and no task is set, so both are cleared together before a new timer is made.
     */
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null
    /**
     * Payment deadline in epoch milliseconds, compared with System.currentTimeMillis on every
     * countdown tick.
     */
    private var payExpireTime: Long = 0
    /**
     * Null until the first load. getIntValue then stores 0 for a missing field, and a value of 2
     * blocks buy-again.
     */
    private var productStatus: Int? = null
    /**
     * Creation time in epoch milliseconds, kept for the order time shown on the chat card. It
     * stays 0 until a load succeeds.
     */
    private var createTime: Long = 0
    /**
     * Status label chosen by the status switch in loadData. openChat compares it with the
     * awaiting-payment text to pick the card layout, and it stays empty until a load succeeds.
     */
    private var orderStatusText: String = ""
    private var productImg: String = ""
    private var afterSaleDialog: ConfirmDialog? = null
    /**
     * True only when the deep-link parameters were read without an exception. It makes back and
     * finish open the main screen first.
     */
    private var fromScheme = false
    /**
     * The dialogs are kept in fields so their own listeners can dismiss them. Each tap builds a
     * new dialog and replaces the old reference, and the delete and cancel buttons share
     * cancelDialog.
     */
    var receiveDialog: HintDialog? = null
        private set
    var cancelDialog: HintDialog? = null
        private set

    /** The after-sale prompt of an order screen, as StatusDialogCallback keeps it. */
    companion object {
        fun getAfterSaleDialog(activity: OrderDetailActivity): ConfirmDialog? = activity.afterSaleDialog

        fun setAfterSaleDialog(activity: OrderDetailActivity, dialog: ConfirmDialog?) {
            activity.afterSaleDialog = dialog
        }
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Resolves the order ids before the first load. A data URI takes priority over intent extras,
     * and only the three listed query keys are read; any other key is ignored.
     */
    override fun initView() {
        if(intent.data != null) {
            try {
                val uri = intent.data
                // Walks the parameter names present instead of reading fixed keys, so a key
                // missing from the link leaves the current value in place. For example, a link
                // carrying only orderId keeps infoId as injected.
                val keys = uri!!.queryParameterNames.iterator()
                while (keys.hasNext()) {
                    val key = keys.next()
                    when(key){
                        "orderId" -> {
                            orderId = intent.data!!.getQueryParameter(key)
                        }
                        "orderInfoId" -> {
                            infoId = intent.data!!.getQueryParameter(key)
                        }
                        "channel" -> {
                            val channel = intent.data!!.getQueryParameter(key)
                            // The channel goes to the app-wide AppConfig singleton, so it outlives
                            // this screen.
                            AppConfig.getInstance().setChannel(channel)
                            LogUtil.getInstance().d("==channel:$channel")
                        }
                    }
                }
                // Reached only if nothing above threw, so a failed parse leaves fromScheme false
                // and back navigation behaves as usual.
                fromScheme = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            // Without a data URI the extras must exist, because bundle!! throws otherwise. infoId
            // is not read here and keeps its injected value.
            val bundle = this.intent.extras
            orderId = bundle!!.getString("orderId")
        }

        // Cached because loadData makes this layout visible only when the response carries an
        // address object.
        addressLayout = findViewById(R.id.address_layout)

        this.showTitleLeftBack()
        this.setTitleText("订单详情")
        this.setStatusBarColorFromView(this.titleLayout)
    }

    /**
     * Wires every action button once. The handlers read whatever fields the most recent loadData
     * filled, and each guarded handler goes ahead only when BtnClickUtil.isFastClick returns true
     * for the clicked view.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.order_number_copy)?.setOnClickListener {
            // Copies the text currently shown in the order number view, which is the server
            // orderNo after a successful load.
            TCTextUtil.copy(this,findViewById<TextView>(R.id.order_number_value).text.toString())
            TCToastUtils.showToast(this,"复制成功")
        }
        findViewById<TextView>(R.id.after_sales)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                // An existing service number skips the create request. Otherwise openSaleDetail
                // asks the server for one and stores it, so the next tap goes straight to the
                // detail.
                if (serviceNo?.isNotEmpty() == true){
                    RouterHelper.getInstance()
                        .build("/memberCenter/saleDetail/Activity")
                        .withString("serviceNo", serviceNo)
                        .navigation()
                }else{
                    openSaleDetail()
                }
            }
        }
        findViewById<TextView>(R.id.delete_order)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,findViewById<TextView>(R.id.delete_order))){
                // Builds a new dialog on each tap. The listener reaches it through the
                // cancelDialog field, so dismiss acts on the dialog currently shown.
                cancelDialog = HintDialog(this, object : BaseDialog.ConfirmListener {
                    override fun clearn() {
                        cancelDialog?.dismiss()
                    }

                    override fun confrim() {
                        // infoId.toString() sends the text "null" when infoId is null.
                        // The page closes once the server accepts the delete, and nothing is refreshed.
                        OrderApi.fetchOrderInfoDetail(this@OrderDetailActivity, infoId.toString(), FinishOnSuccessCallback(this@OrderDetailActivity))
                    }
                })
                cancelDialog?.show()
                cancelDialog?.setHintText("确认要删除改订单?")
            }
        }

        findViewById<TextView>(R.id.contact_customer_service)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                // Opens the service chat with a card built from the loaded order fields, then
                // tracks the click. The enterType value is passed through unchanged.
                openChat(ServerConfig.getBaseUrl() + "chat/chat?enterType=2")
                val data = JSONObject()
                data["eventName"] = "联系客服"
                AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_mine", "MINE_SALES_RETURN_DETAIL", data)
            }
        }

        findViewById<TextView>(R.id.check_the_logistics)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){

                // Logistics is keyed by infoId, not by orderId.
                RouterHelper.getInstance()
                    .build("/qmyx/logistics/Activity")
                    .withString("id",infoId)
                    .navigation()
            }
        }

        findViewById<TextView>(R.id.confirm)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                receiveDialog = HintDialog(this, object : BaseDialog.ConfirmListener {
                    override fun clearn() {
                        receiveDialog?.dismiss()
                    }

                    override fun confrim() {
                        // Confirm receipt goes by infoId. The page reloads only when the callback
                        // reports status 1; any other result leaves the screen as it was.
                        OrderApi.fetchOrderInfo(this@OrderDetailActivity, infoId.toString(), object : StatusCallback {
                            override fun onResult(status: Int) {
                                if (status == 1) loadData()
                            }
                        })
                    }
                })
                receiveDialog?.show()
                receiveDialog?.setTitleText("确认收到货了吗？")
                receiveDialog?.setHintText("为了保障售后权益，请检查后再确认收货")
                val data = JSONObject()
                data["eventName"] = "确认收货"
                AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_mine", "mine_order_detail", data)
            }
        }

        findViewById<TextView>(R.id.again_go_buy)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                buyAgain()
            }
        }

        findViewById<TextView>(R.id.remind_the_delivery)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                // Same chat as the customer-service button, but with orderId added to the URL so
                // the conversation is tied to this order.
                openChat(ServerConfig.getBaseUrl() + "chat/chat?enterType=2&orderId=" + orderId)
            }
        }

        findViewById<TextView>(R.id.go_pay)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                // The pay screen is keyed by orderId, while most other actions here use infoId.
                RouterHelper.getInstance()
                    .build("/qmyx/order/pay/Activity")
                    .withString("orderId", orderId)
                    .navigation()
                val data = JSONObject()
                data["eventName"] = "去支付"
                AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_mine", "mine_order_detail", data)
            }
        }

        findViewById<TextView>(R.id.clean_order)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,findViewById<TextView>(R.id.clean_order))){
                cancelDialog = HintDialog(this, object : BaseDialog.ConfirmListener {
                    override fun clearn() {
                        cancelDialog?.dismiss()
                    }

                    override fun confrim() {
                        // Cancellation goes by the server order number, so orderNo!! needs a
                        // successful load first. It uses the same success callback type as delete.
                        OrderApi.fetchOrderByNo(this@OrderDetailActivity, orderNo!!, FinishOnSuccessCallback(this@OrderDetailActivity))
                    }
                })
                cancelDialog?.show()
                cancelDialog?.setHintText("确认要取消该订单？")
            }
        }

        findViewById<TextView>(R.id.release_mea)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                // Passes the first item of the first goods group to the review editor, which needs
                // a loaded goodsList. The editor starts with request code 1, and onActivityResult
                // closes this page when it returns result code 2.
                RouterHelper.getInstance()
                    .build("/qmyx/issue/newEdit/Activity")
                    .withString("productId", goodsList!![0].getOrdersInfoList()[0].getProductId().toString())
                    .withString("productName", goodsList!![0].getOrdersInfoList()[0].getProductName())
                    .withString("productPrice", "" + goodsList!![0].getOrdersInfoList()[0].getProductPrice())
                    .withString("productImg", goodsList!![0].getOrdersInfoList()[0].getProductImg())
                    .withString("productOprice", "" + goodsList!![0].getOrdersInfoList()[0].getProductOprice())
                    .withString("orderId", "" + infoId)
                    .navigation(this, 1)
            }
        }
    }

    /**
     * For a screen opened from a deep link, routes to the main screen before the normal finish.
     * onBackPressed does the same for the system back key.
     */
    override fun finishPage() {
        if (fromScheme){
            RouterHelper.getInstance()
                .build("/qmyx/main/activity")
                .navigation()
        }
        super.finishPage()
    }

    /**
     * Fetches the order by infoId and rebuilds the page from the response: address, times, payment
     * way, price rows, the goods list, and then the status-dependent header and buttons. It also
     * starts loadDelayHint, a separate request that can write the same service hint, so whichever
     * response arrives later sets that text. It runs again after a confirmed receipt reports
     * status 1.
     */
    override fun loadData() {
        loadDelayHint()
        val params = LHttpParams()
        params.put("orderInfoId", infoId)
        // The loading dialog shown here is dismissed in onFinish, which covers both success and
        // failure.
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).get(ApiEndpoints.QUERY_ORDER_INFO_BY_ID, params, object :
            HttpCallback {
            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onFail(error: String) {
                // Only this exact network message switches to the network error view. Any other
                // error text is shown as a toast.
                if (error == "网络异常，请检查网络连接！"){
                    showNetworkError()
                }else{
                    TCToastUtils.showToast(this@OrderDetailActivity,error)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: JSONObject) {
                showContentView()
                // Each address part is copied only when present. The layout is shown whenever the
                // address object exists, even if some of its parts are missing.
                if (data.getJSONObject("address") != null) {
                    if (data.getJSONObject("address").getString("name") != null){
                        receiverName = data.getJSONObject("address").getString("name")
                        findViewById<TextView>(R.id.order_user_name)?.text = receiverName
                    }
                    if (data.getJSONObject("address").getString("address") != null){
                        // Joins province, city, area and street with no separator between them.
                        receiverAddress = data.getJSONObject("address").getString("province")+data.getJSONObject("address").getString("city")+data.getJSONObject("address").getString("area")+data.getJSONObject("address").getString("address")
                        findViewById<TextView>(R.id.order_user_address).text = receiverAddress
                    }
                    if (data.getJSONObject("address").getString("tel") != null){
                        receiverPhone = data.getJSONObject("address").getString("tel")
                        findViewById<TextView>(R.id.order_user_number)?.text = receiverPhone
                    }
                    if (data.getJSONObject("address").getString("id") != null){
                        addressId = data.getJSONObject("address").getString("id")
                    }
                    // yqjoinId is read only inside the address branch, so an order without an
                    // address leaves yqJoinId unchanged.
                    if (data.getString("q_Order") != null){
                        yqJoinId = data.getJSONObject("q_Order").getString("yqjoinId")
                    }
                    addressLayout!!.visibility = View.VISIBLE
                }
                // May become null when the response has no orderNo. The order number view then
                // keeps its old text, and the cancel button's orderNo!! would throw.
                orderNo = data.getString("orderNo")

                if (orderNo != null){
                    findViewById<TextView>(R.id.order_number_value)?.text = orderNo
                }
                if (data.getString("createTime") != null){
                    // createTime is taken as epoch milliseconds, matching Date.time, and the same
                    // value is kept for the chat card.
                    createTime = data.getLong("createTime")
                    val date = Date()
                    date.time = data.getLong("createTime")
                    findViewById<TextView>(R.id.place_order_time)?.text = DateUtils.getTimeYMDHMS(date)

                }

                // The pay time row appears only when payTime is present; otherwise the whole row
                // is hidden.
                if (data.getString("payTime") != null){
                    val date = Date()
                    date.time = data.getLong("payTime")
                    findViewById<TextView>(R.id.pay_time)?.text = DateUtils.getTimeYMDHMS(date)
                    findViewById<LinearLayout>(R.id.pay_view)?.visibility = View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.pay_view)?.visibility = View.GONE
                }

                val payStatus = data.getInteger("payStatus")
                val payType = data.getString("payType")
                val paySource = data.getString("paySource")

                // The pay way text follows a priority order: an unpaid status comes first, then
                // payType source, then the paySource mapping. An unlisted or missing paySource
                // leaves whatever text was there before. For example, payStatus 1, payType null
                // and paySource wx shows the label mapped for wx.
                if (payStatus != null && payStatus == 0){
                    findViewById<TextView>(R.id.pay_way)?.text = "待付款"
                }else if (payType == "source"){
                    findViewById<TextView>(R.id.pay_way)?.text = "积分"
                }else if (paySource != null){
                    when(paySource){
                        "wx" -> findViewById<TextView>(R.id.pay_way)?.text = "微信"
                        "alipay" -> findViewById<TextView>(R.id.pay_way)?.text = "支付宝"
                        "wallet" -> findViewById<TextView>(R.id.pay_way)?.text = "钱包抵扣"
                        "express" -> findViewById<TextView>(R.id.pay_way)?.text = "先用后付"
                        "consumption" -> findViewById<TextView>(R.id.pay_way)?.text = "消费金抵扣"
                        "redPacketDeduction" -> findViewById<TextView>(R.id.pay_way)?.text = "红包金抵扣"
                        "scoreExchange" -> findViewById<TextView>(R.id.pay_way)?.text = "积分兑换"
                        "vip" -> findViewById<TextView>(R.id.pay_way)?.text = "vip钱包"
                    }
                }

                // Cash-on-delivery orders hide the second payment row; every other pay type,
                // including none, shows it.
                if (payType != null && payType == "pay_delivery"){
                    findViewById<LinearLayout>(R.id.pay_view_2)?.visibility = View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.pay_view_2)?.visibility = View.VISIBLE
                }
                val orderDelay = data.getString("orderDelay")
                if (data.getString("orderDelay") != null) {
                    if (orderDelay.length > 0) {
                        findViewById<TextView>(R.id.service_hint).text = data.getString("orderDelay")
                    }
                }

                // The consumption deduction row and its label appear only for a positive amount. A
                // missing or zero amount hides both.
                val consumptionAmount = data.getDouble("consumptionAmount")
                if (consumptionAmount != null && consumptionAmount > 0){
                    findViewById<TextView>(R.id.freight_deduction_price)?.text = "-" + MoneyUtil.moneyPrice(consumptionAmount.toString())
                    findViewById<TextView>(R.id.goods_deduction_label)?.visible()
                    findViewById<TextView>(R.id.freight_deduction_price)?.visible()
                }else{
                    findViewById<TextView>(R.id.goods_deduction_label)?.gone()
                    findViewById<TextView>(R.id.freight_deduction_price)?.gone()
                }

                var scoreMoney = data.getString("scoreMoney")
                // The score deduction row appears only for a value that is non-empty, is not
                // exactly 0.00 and contains no minus sign. So 5.00 is shown with a leading minus,
                // while 0.00 or -1 hides the row.
                if (scoreMoney != null && !scoreMoney.equals("") && !scoreMoney.equals("0.00") && !scoreMoney.contains("-")){
                    findViewById<TextView>(R.id.goods_mj_price_value)?.text = "-" + MoneyUtil.moneyPrice(scoreMoney) + "元"
                    findViewById<TextView>(R.id.goods_mj_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_mj_price_value)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.goods_mj_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_mj_price_value)?.visibility = View.GONE
                }

                // Checks for both a missing value and the literal text null. The red packet amount
                // is then displayed exactly as received, with no money formatting.
                if (data.getString("redPacketMoney") != null && data.getString("redPacketMoney") != "null"){
                    findViewById<TextView>(R.id.goods_red_packet_price_value)
                        .text = data.getString("redPacketMoney")
                    findViewById<TextView>(R.id.goods_red_packet_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_red_packet_price_value)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.goods_red_packet_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_red_packet_price_value)?.visibility = View.GONE
                }

                val freights: String? = data.getString("freights")
                freight = freights ?: ""
                // Freight that is absent or exactly the text 0 shows the platform-borne label. A
                // value such as 0.00 does not equal 0, so it is shown as a price.
                if (freights != null && freights != "0"){
                    findViewById<TextView>(R.id.freight_way_price)?.text = "¥" + MoneyUtil.moneyPrice(freight)
                    findViewById<TextView>(R.id.goods_freight_way1)?.visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.goods_freight_way1)?.visibility = View.GONE
                    findViewById<TextView>(R.id.freight_way_price)?.text = "平台承担"
                }

                val productType = data.getInteger("productType")
                // The two rows appear only for productType 2 and are hidden for any other or
                // missing type.
                if (productType != null && productType == 2){
                    findViewById<TextView>(R.id.goods_jk_price_value)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_jk_price)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.goods_jk_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_jk_price_value)?.visibility = View.GONE
                }
                productStatus = data.getIntValue("productStatus")
                val msgList = data.getJSONArray("shelfProductDiscountResponseList")
                var applyReturnFlag = data.getBooleanValue("applyReturnFlag")
                // The order-level paid amount. It is copied onto every goods item below and shown
                // in three price rows.
                realTotalMoney = data.getDouble("realTotalMoney")
                var shelfTemplateId = data.getInteger("shelfTemplateId")
                // Rebuilds goodsList from scratch so a reload does not add to the old rows. Every
                // item is stamped with the order-level realTotalMoney and payType before the list
                // goes to the adapter.
                if (msgList != null) {
                    goodsList = ArrayList()
                    var list: OrderGoodsBean
                    for (i in 0 until msgList.size) {
                        list = JSON.parseObject(msgList.getString(i), OrderGoodsBean::class.java)
                        if (list.ordersInfoList != null) {
                            for (y in 0 until list.ordersInfoList.size) {
                                (list.ordersInfoList[y] as OrdersInfoListBean).realTotalMoney = realTotalMoney.toString()
                                (list.ordersInfoList[y] as OrdersInfoListBean).payType = payType
                            }
                        }
                        goodsList!!.add(list)
                    }
                    orderAdapter = OrderGoodsAdapter(this@OrderDetailActivity, goodsList!!)
                    //控制售后状态
                    orderAdapter?.setShowAfterSale(applyReturnFlag)
                    findViewById<SDListView>(R.id.order_detail_list)
                        ?.adapter = orderAdapter
                }
                findViewById<TextView>(R.id.goods_total_price_value)?.text = MoneyUtil.moneyPrice(data.getDouble("totalMoney").toString()) + "元"
                // The order status and product fields come from the first item of the first group,
                // which must exist at this point.
                val statusMsg = goodsList!![0].getOrdersInfoList()[0].getOrderinfoStatus()
                productId = goodsList!![0].getOrdersInfoList()[0].getProductId().toString()
                productName = goodsList!![0].getOrdersInfoList()[0].getProductName()
                productImg = goodsList!![0].getOrdersInfoList()[0].getProductImg()
                // The same amount feeds the chat card and the paid, to-pay and margin price views.
                payAmount = realTotalMoney.toString()
                findViewById<TextView>(R.id.pay_price)?.text = "¥" + MoneyUtil.moneyPrice(realTotalMoney.toString())
                findViewById<TextView>(R.id.Need_to_pay_price)?.text = "¥" + MoneyUtil.moneyPrice(realTotalMoney.toString())
                findViewById<TextView>(R.id.goods_margin_price)?.text = "¥" + MoneyUtil.moneyPrice(realTotalMoney.toString())
                var discountType = data.getJSONObject("discountType")
                if (goodsList != null) {
                    //遍历全部子订单数据
                    for (i in goodsList!!.indices) {
                        // Every item in every group is visited, and fields set inside the loop are
                        // overwritten for each item. serviceNo therefore ends up holding the last
                        // item's value, or null if that item has none.
                        for (j in goodsList!![i].getOrdersInfoList().indices) {
                            var goodsInfo = goodsList!![i].getOrdersInfoList()[j]
                            //售后申请中状态处理 添加service字段
                            if (goodsInfo.getServiceNo() == null) {
                                serviceNo = null
                            } else {
                                serviceNo = goodsInfo.getServiceNo().toString()
                            }
                            // Template 2 overrides shelfTemplateId for the platform price label
                            // and adds the item's activityMax, which must not be null. Template 6
                            // marks the order as pre-sale and shows the try-first row at zero.
                            if (goodsInfo.getShelfTemplateId() != null && goodsInfo.getShelfTemplateId() == 2) {
                                shelfTemplateId = goodsInfo.getShelfTemplateId()
                                discountType.getJSONObject("cashScore")
                                activityTotal += goodsInfo.getActivityMax()!!
                            }else if (goodsInfo.getShelfTemplateId() != null && goodsInfo.getShelfTemplateId() == 6){
                                preSale = true
                                findViewById<TextView>(R.id.goods_ptlj_price)?.setText("先试后付")
                                findViewById<TextView>(R.id.goods_ptlj_price_value)?.setText("0元")
                                findViewById<TextView>(R.id.goods_ptlj_price)?.visibility = View.VISIBLE
                                findViewById<TextView>(R.id.goods_ptlj_price_value)?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // The order-level serviceNo is used only when the last visited item carried none.
                if (serviceNo == null){
                    serviceNo = data.getString("serviceNo")
                }

                // Each status branch sets its own labels, icon and button visibility. An unlisted
                // status code changes none of them and keeps the layout or previous state.
                when(statusMsg) {
                    "0" -> {
                        orderStatusText = "待付款"
                        findViewById<TextView>(R.id.order_status)?.text = "待付款"
                        findViewById<CustomImageView>(R.id.top_order_icon)?.setImageResource(R.drawable.icon_order_status_2)
                        findViewById<TextView>(R.id.top_order_status)?.text = "待付款"
                        payExpireTime = data.getLongValue("payExpirationTime")
                        val expireTime = payExpireTime
                        // Cancels any countdown left from an earlier load before making a new one,
                        // so reloads never leave two timers running. The new timer starts only
                        // when payStatus is 0.
                        countdownTimer?.cancel()
                        countdownTimer = null
                        countdownTask = null
                        if (payStatus != null && payStatus == 0) {
                            countdownTimer = Timer()
                            // Called once directly so the text is filled in before the first
                            // scheduled tick.
                            refreshCountdownText()
                            startCountdownTask()
                        }
                        findViewById<TextView>(R.id.clean_order)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.go_pay)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.remind_the_delivery)?.visibility = View.GONE
                        findViewById<TextView>(R.id.again_go_buy)?.visibility = View.GONE
                        findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                        findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.GONE
                        findViewById<TextView>(R.id.after_sales)?.visibility = View.GONE
                        findViewById<TextView>(R.id.delete_order)?.visibility = View.GONE
                        findViewById<TextView>(R.id.release_mea)?.visibility = View.GONE
                    }
                    "1" -> {
                        orderStatusText = "待发货"
                        findViewById<TextView>(R.id.top_order_time)?.text = "平台将会尽快为您安排发货"
                        findViewById<TextView>(R.id.order_status)?.text = "待发货"
                        findViewById<TextView>(R.id.top_order_status)?.text = "待发货"
                        findViewById<CustomImageView>(R.id.top_order_icon)?.setImageResource(R.drawable.icon_order_status_0)
                        findViewById<TextView>(R.id.go_pay)?.visibility = View.GONE
                        findViewById<TextView>(R.id.remind_the_delivery)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.again_go_buy)?.visibility = View.GONE
                        findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                        findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.GONE
                        findViewById<TextView>(R.id.after_sales)?.visibility = View.GONE
                        findViewById<TextView>(R.id.delete_order)?.visibility = View.GONE
                        findViewById<TextView>(R.id.release_mea)?.visibility = View.GONE
                    }
                    "2" -> {
                        orderStatusText = "待收货"
                        findViewById<TextView>(R.id.order_status)?.text = "待收货"
                        findViewById<TextView>(R.id.top_order_status)?.text = "待收货"
                        findViewById<CustomImageView>(R.id.top_order_icon)?.setImageResource(R.drawable.icon_order_status_4)
                        findViewById<TextView>(R.id.go_pay)?.visibility = View.GONE
                        findViewById<TextView>(R.id.remind_the_delivery)?.visibility = View.GONE
                        findViewById<TextView>(R.id.again_go_buy)?.visibility = View.GONE
                        // Cash-on-delivery orders awaiting receipt show neither confirm nor
                        // logistics.
                        if (!TextUtils.isEmpty(payType) && payType == "pay_delivery") {
                            findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                            findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.GONE
                        }else{
                            findViewById<TextView>(R.id.confirm)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.VISIBLE
                        }
                        findViewById<TextView>(R.id.after_sales)?.visibility = View.GONE
                        //订单自动确认收货时间
                        if (goodsList != null){
                            if (goodsList!!.size > 0){
                                val deliveryExpirationTime = data.getLongValue("deliveryExpirationTime")
                                // Seconds left until automatic receipt, split into days, hours and
                                // minutes, each padded to two digits. For 100000 seconds: day 1,
                                // rest 13600, hour 3, rest 2800, minute 46, so the text reads 01,
                                // 03 and 46 with their units. Zero or negative time hides the row.
                                val time = (deliveryExpirationTime - System.currentTimeMillis()) / 1000
                                LogUtil.getInstance().d("==time:$deliveryExpirationTime/${time} /${System.currentTimeMillis()}")
                                val day = time / (24*3600)
                                val dayShow = if (day < 10){
                                    "0$day"
                                }else{
                                    day.toString()
                                }
                                var rest = time - day * 3600 * 24
                                val hour = rest / 3600
                                val hourShow = if (hour < 10){
                                    "0$hour"
                                }else{
                                    hour.toString()
                                }
                                rest -= (hour*3600)
                                val minuteValue = rest / 60
                                val minute = if (minuteValue < 10){
                                    "0$minuteValue"
                                }else{
                                    minuteValue.toString()
                                }
                                if (time > 0){
                                    findViewById<TextView>(R.id.top_order_time)
                                        .setText("自动收货时间：" + dayShow + "天" + hourShow + "时" + minute + "分")
                                    findViewById<TextView>(R.id.top_order_time).visibility = View.VISIBLE
                                }else{
                                    findViewById<TextView>(R.id.top_order_time).visibility = View.GONE
                                }
                            }else{
                                findViewById<TextView>(R.id.top_order_time).visibility = View.GONE
                            }
                        }else{
                            findViewById<TextView>(R.id.top_order_time).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.delete_order)?.visibility = View.GONE
                        findViewById<TextView>(R.id.release_mea)?.visibility = View.GONE
                    }
                    "3" -> {
                        orderStatusText = "交易完成"
                        findViewById<TextView>(R.id.order_status)?.text = "交易完成"
                        findViewById<TextView>(R.id.top_order_status)?.text = "交易完成"
                        findViewById<TextView>(R.id.top_order_time)?.text = "感谢您在示例商城购物，欢迎再次光临"
                        findViewById<CustomImageView>(R.id.top_order_icon)?.setImageResource(R.drawable.icon_order_status_1)
                        findViewById<TextView>(R.id.go_pay)?.visibility = View.GONE
                        findViewById<TextView>(R.id.release_mea)?.visibility = View.GONE
                        findViewById<TextView>(R.id.remind_the_delivery)?.visibility = View.GONE
                        findViewById<TextView>(R.id.again_go_buy)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.delete_order)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                        findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.after_sales)?.visibility = View.GONE
                    }
                    "4" -> {
                        orderStatusText = "已取消"
                        findViewById<TextView>(R.id.pay_way)?.text = "已取消"
                        findViewById<TextView>(R.id.order_status)?.text = "交易关闭"
                        findViewById<TextView>(R.id.top_order_status)?.text = "交易关闭"
                        //关闭原因显示
                        if (data.getString("closeRemarks") != null){
                            findViewById<TextView>(R.id.top_order_time)?.text = data.getString("closeRemarks").toString()
                            findViewById<TextView>(R.id.top_order_time)?.visibility = View.VISIBLE
                        }else{
                            findViewById<TextView>(R.id.top_order_time)?.visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.go_pay)?.visibility = View.GONE
                        findViewById<CustomImageView>(R.id.top_order_icon)?.setImageResource(R.drawable.icon_order_status_3)
                        findViewById<TextView>(R.id.remind_the_delivery)?.visibility = View.GONE
                        findViewById<TextView>(R.id.again_go_buy)?.visibility = View.GONE
                        findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                        findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.GONE
                        findViewById<TextView>(R.id.after_sales)?.visibility = View.GONE
                        findViewById<TextView>(R.id.delete_order)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.release_mea)?.visibility = View.GONE
                    }
                    "5" -> {
                        orderStatusText = "无效订单"
                        findViewById<TextView>(R.id.order_status)?.text = "无效订单"
                        findViewById<TextView>(R.id.top_order_status)?.text = "无效订单"
                        findViewById<TextView>(R.id.top_order_time)?.visibility = View.GONE
                        findViewById<TextView>(R.id.go_pay)?.visibility = View.GONE
                        findViewById<TextView>(R.id.remind_the_delivery)?.visibility = View.GONE
                        findViewById<TextView>(R.id.again_go_buy)?.visibility = View.GONE
                        findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                        findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.GONE
                        findViewById<TextView>(R.id.after_sales)?.visibility = View.GONE
                        findViewById<TextView>(R.id.delete_order)?.visibility = View.GONE
                        findViewById<TextView>(R.id.release_mea)?.visibility = View.GONE
                    }
                    "6" -> {
                        orderStatusText = "售后中"
                        findViewById<TextView>(R.id.top_order_time)?.text = "平台正在加急处理您的售后"
                        findViewById<TextView>(R.id.order_status)?.text = "售后中"
                        findViewById<TextView>(R.id.top_order_status)?.text = "售后中"
                        findViewById<CustomImageView>(R.id.top_order_icon)?.setImageResource(R.drawable.icon_order_status_6)
                        findViewById<TextView>(R.id.top_order_time)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.go_pay)?.visibility = View.GONE
                        findViewById<TextView>(R.id.remind_the_delivery)?.visibility = View.GONE
                        findViewById<TextView>(R.id.again_go_buy)?.visibility = View.GONE
                        findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                        findViewById<TextView>(R.id.check_the_logistics)?.visibility = View.GONE
                        // Status 6 relabels the after-sale button for viewing and is the only
                        // branch that shows it.
                        findViewById<TextView>(R.id.after_sales)?.text = "查看售后"
                        findViewById<TextView>(R.id.after_sales)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.delete_order)?.visibility = View.GONE
                        findViewById<TextView>(R.id.release_mea)?.visibility = View.GONE
                    }
                }
                if(preSale) {
                    findViewById<TextView>(R.id.goods_margin_label)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_margin_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_total_price)?.setText("商品总额")
                }else {
                    findViewById<TextView>(R.id.goods_margin_label)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_margin_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_total_price)?.setText("商品总额")
                }
                //平台承担
                if (discountType.getDouble("platformPrice") != null) {
                    platformPrice = discountType.getDouble("platformPrice")
                }else {
                    platformPrice = 0.0
                }
                if (platformPrice > 0.0){
                    findViewById<TextView>(R.id.goods_lj_price_value)?.text = "-" + MoneyUtil.moneyPrice(platformPrice.toString()) + "元"
                    if (shelfTemplateId != null && shelfTemplateId == 2){
                        findViewById<TextView>(R.id.goods_lj_price)?.text = "积分抵扣"
                    }else if (shelfTemplateId == 4){
                        findViewById<TextView>(R.id.goods_lj_price)?.text = "官方补贴"
                    }else{
                        findViewById<TextView>(R.id.goods_lj_price)?.text = "折扣已省"
                    }
                    findViewById<TextView>(R.id.goods_lj_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_lj_price_value)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.goods_lj_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_lj_price_value)?.visibility = View.GONE
                }

                val discountMoney = data.getDouble("discountMoney")
                // Runs after the item loop, so it decides the final state of the goods_ptlj rows.
                // A positive discountMoney relabels them as an activity discount, and a missing or
                // zero value hides them even if a template-6 item had shown them.
                if (discountMoney != null && discountMoney > 0){
                    findViewById<TextView>(R.id.goods_ptlj_price)?.text = "活动优惠"
                    findViewById<TextView>(R.id.goods_ptlj_price_value)?.text = "-" + MoneyUtil.moneyPrice(discountMoney.toString()) + "元"
                    findViewById<TextView>(R.id.goods_ptlj_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_ptlj_price_value)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.goods_ptlj_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_ptlj_price_value)?.visibility = View.GONE
                }

                val walletMoney = data.getDouble("walletMoney")
                LogUtil.getInstance().d("==walletMoney:${walletMoney}")
                // The wallet deduction row and its label appear only for a positive walletMoney.
                if (walletMoney != null && walletMoney > 0){
                    findViewById<TextView>(R.id.freight_wallet_price)?.text = "-" + MoneyUtil.moneyPrice(walletMoney.toString()) + "元"
                    findViewById<TextView>(R.id.freight_wallet_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_wallet_way)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.freight_wallet_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_wallet_way)?.visibility = View.GONE
                }

                val redPacketDeductionAmount = data.getDouble("redPacketDeductionAmount")
                // The red packet deduction row and its label appear only for a positive amount,
                // separate from the redPacketMoney row above.
                if (redPacketDeductionAmount != null && redPacketDeductionAmount > 0){
                    findViewById<TextView>(R.id.freight_all_wallet_price)?.text = "-" + MoneyUtil.moneyPrice(redPacketDeductionAmount.toString()) + "元"
                    findViewById<TextView>(R.id.freight_all_wallet_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_all_wallet_way)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.freight_all_wallet_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.goods_all_wallet_way)?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Builds a service card and a key-value JSON of order facts, then passes both with the chat
     * URL to KefuManager. The awaiting-payment branch labels orderNo as the main order number and
     * the amount as due. Every other status, including the empty text before a load, labels
     * orderNo as a sub-order number and adds the product name and id.
     */
    private fun openChat(url: String) {
        val card = org.json.JSONObject()
        card.put("订单状态", orderStatusText)
        val date = Date()
        // createTime is 0 before a load, so the date is the epoch until data arrives.
        date.time = createTime
        if (orderStatusText == "待付款"){
            card.put("主订单号", orderNo)
            card.put("订单待支付价格", payAmount)
            val msg = NewCardInfo.Builder()
                .setTitle(productName)
                .setImg(productImg)
                .setPrice("")
                .setSub_title("主订单号:$orderNo")
                .setAttr_one(null)
                .setAttr_two(null)
                .setOther_title_one("下单时间：" + DateUtils.getTimeYMDHMS(date).replace(" ", "\t"))
                .setOther_title_two("订单状态：$orderStatusText")
                .setOther_title_three("订单待支付价格：$payAmount")
                .setTags(null)
                .build()
            LogUtil.getInstance().d("==time:" + DateUtils.getTimeYMDHMS(date))
            card.put("订单运费", freight)
            // The order time uses a tab in place of the space, the same as the card's order time
            // line.
            card.put("下单时间", DateUtils.getTimeYMDHMS(date).replace(" ", "\t"))
            KefuManager.startChatWithCard(this, msg, card, url)
        }else{
            card.put("子订单号", orderNo)
            card.put("订单支付价格", payAmount)
            card.put("商品名称", productName)
            card.put("商品ID", productId)
            val msg = NewCardInfo.Builder()
                .setTitle(productName)
                .setImg(productImg)
                .setPrice("")
                .setSub_title("子订单号:$orderNo")
                .setAttr_one(null)
                .setAttr_two(null)
                .setOther_title_one("下单时间：" + DateUtils.getTimeYMDHMS(date).replace(" ", "\t"))
                .setOther_title_two("订单状态：$orderStatusText")
                .setOther_title_three("订单实际支付价格：$payAmount")
                .setTags(null)
                .build()
            LogUtil.getInstance().d("==time:" + DateUtils.getTimeYMDHMS(date))
            card.put("订单运费", freight)
            card.put("下单时间", DateUtils.getTimeYMDHMS(date).replace(" ", "\t"))
            KefuManager.startChatWithCard(this, msg, card, url)
        }
    }

    /**
     * Asks the server to create an after-sale record for infoId, stores the returned serviceNo so
     * later taps reuse it, and opens the after-sale detail. No loading dialog is shown, and a
     * failure only toasts the error text.
     */
    private fun openSaleDetail(){
        val params = LHttpParams()
        params.put("orderInfoId", infoId)
        RequestClient.getInstance(this).get(ApiEndpoints.RETURN_GOODS_CREATE, params, object :
            HttpCallback {
            override fun onFinish() {

            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@OrderDetailActivity,error)
            }

            override fun onSuccess(data: JSONObject?) {
                serviceNo = data!!.getString("serviceNo")
                RouterHelper.getInstance()
                    .build("/memberCenter/saleDetail/Activity")
                    .withString("serviceNo", serviceNo)
                    .navigation()
            }
        })
    }

    /**
     * Checks the order by orderId for a delivery delay. Only a true delayedFlag writes
     * delayedReason into the service hint, and failures are dropped silently. It races with
     * loadData, which can write the same view from orderDelay.
     */
    private fun loadDelayHint() {
        val params = LHttpParams()
        params.put("orderId", orderId)
        RequestClient.getInstance(this).get(ApiEndpoints.CHECK_ORDER_ADDRESS, params, object : HttpCallback {
            override fun onFail(error: String) {

            }

            override fun onFinish() {
            }

            override fun onSuccess(json: JSONObject) {
                if (json.getBooleanValue("delayedFlag")) {
                    val statusHint = findViewById<TextView>(R.id.service_hint)
                    if (statusHint != null) {
                        statusHint.text = json.getString("delayedReason")
                    }
                }
            }
        })
    }

    /**
     * Schedules a tick only when a timer exists and no task is attached, so a second call adds
     * nothing. A delay of 0 and a period of 1000 make it fire at once and then every second. Each
     * tick runs on the timer thread and posts the view update through runOnUiThread.
     */
    private fun startCountdownTask() {
        if (countdownTimer != null && countdownTask == null) {
            countdownTask = object : TimerTask() {
                override fun run() {
                    try {
                        runOnUiThread {
                            refreshCountdownText()
                        }
                    } catch (ignore: Exception) {
                    }
                }
            }
            countdownTimer!!.schedule(countdownTask, 0, 1000)
        }
    }

    /**
     * Rewrites the pay button and the header with the time left, as formatted by
     * DateUtils.getTimeMS. The header swaps the colon for the minutes unit and adds the seconds
     * unit. At or after the deadline neither view changes, and the timer keeps running until it is
     * cancelled.
     */
    private fun refreshCountdownText() {
        val now = System.currentTimeMillis()
        val remain = payExpireTime - now
        if (remain > 0){
            val timeShow = DateUtils.getTimeMS(remain)
            //待支付
            findViewById<TextView>(R.id.go_pay).text = "$timeShow 去支付"
            findViewById<TextView>(R.id.top_order_time).text = "订单将在" +timeShow.replace(":","分")+ "秒后自动取消，请尽快支付"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 2 closes this page whatever the request code. The review editor is started
        // here with request code 1.
        if (resultCode == 2) {
            finish()
        }
    }

    override fun onBackPressed() {
        if (fromScheme) {
            RouterHelper.getInstance()
                .build("/qmyx/main/activity")
                .navigation()
        }
        super.onBackPressed()
    }

    /**
     * Clicks are handled by the listeners set in initListener, so this override does nothing.
     */
    override fun onClick(v: View) {
    }

    override fun onResume() {
        super.onResume()
        // Tracks a page view with infoId on every resume, so coming back from another screen
        // counts again.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "订单详情页", infoId)
    }

    override fun onDestroy() {
        // Cancelling stops the timer thread. Without it, the task would keep posting updates after
        // this activity is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        countdownTask = null
        super.onDestroy()
    }

    /**
     * Accessors for the pre-sale flag that loadData sets from template-6 items. Setting it does
     * not redraw the page.
     */
    fun isPreSale(): Boolean {
        return preSale
    }

    fun setPreSale(preSale: Boolean) {
        this.preSale = preSale
    }

    /**
     * Reorders the first item of the loaded order as a normal order. It shows a toast and stops
     * when no goods are loaded or productStatus is 2. Otherwise it sends the product and spec ids,
     * with the group-buy and special fields null and the source fields empty.
     */
    private fun buyAgain(){
        if (goodsList == null || goodsList!!.size == 0) {
            TCToastUtils.showToast(this, "数据错误，稍后再试！")
            return
        }
        // Only the first item of the first group is reordered; other items and groups in the order
        // are not included.
        var cb = goodsList!![0].getOrdersInfoList()[0] as OrdersInfoListBean
        if (productStatus != null && productStatus == 2) {
            TCToastUtils.showToast(this, "商品已售完，请隔段时间再试！")
            return
        }
        var map = JSONObject()
        map.put("productId", cb.productId)
        map.put("productSpecId", cb.productSpecId)
        map.put("createType", "NORMAL")
        map.put("specialId", null)
        map.put("flag", "")
        map.put("pageSource", "")
        map.put("dynamicId", "") //动态ID
        map.put("groupBuyType", null)//拼团
        map.put("groupBuyId", null)//拼团id

        OrderApi.submitOrder(this, map)
    }
}
