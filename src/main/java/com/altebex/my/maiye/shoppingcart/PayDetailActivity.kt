/*
 * Runs the order confirmation and payment screen: it loads an order by id, renders address, buyer,
 * goods, discounts and totals, and then starts WeChat, Alipay or pay-after-trial checkout. Control
 * starts in initView, which reads the order id and builds the dialogs, and loadData, which fetches
 * the order and hands the JSON to bindOrderInfo and then loadWalletInfo. When a discount changes
 * in the adapter, onDiscountChanged calls loadDiscounts, which posts the checked discounts and
 * re-renders through bindOrderInfo with isIni false. Fields such as payAmount, addressId,
 * goodsList and subscribePerson are shared between binding, submission and result handling.
 * Payment results come back through the broadcast receiver registered in onResume for WeChat and
 * through the main-thread handler for Alipay, and every success path records the same conversion
 * events before opening the completion page.
 */
package com.altebex.my.maiye.shoppingcart

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import alipay.AuthResult
import alipay.PayResult
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alipay.sdk.app.PayTask
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.PayReponse
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.system.PrivateUtils
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.listview.SDListView
import com.evsazo.lwblibrary.wxapi.PlayCompleteActivity
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.baidu.mobads.action.BaiduAction
import com.soltalia.loginmodule.address.AddAddressActivity
import com.soltalia.loginmodule.bean.AddressBean
import com.soltalia.loginmodule.bean.SubscribePeopleBean
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.shoppingcart.OrderGoodsBean
import com.suke.widget.SwitchButton
import app.dialog.SubscribePeopleDialog
import dialogs.HolidayDialog
import kotlinx.coroutines.launch
import org.json.JSONObject
import pay.PayUtil
import router.RouterHelper
import app.route.AdTracker
import java.util.ArrayList

/**
 * Routed screen that also listens to the discount adapter, so each discount toggle in the goods
 * list comes back here as onDiscountChanged.
 */
@Route(path = "/qmyx/order/pay/Activity")
class PayDetailActivity : BaseActivity(), OrderDiscountAdapter.OnDiscountChangedListener {

    /**
     * Injected by name through the route, but initView reassigns it from the intent extras, and a
     * missing extra becomes "0", which closes the screen.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    @JvmField
    @Autowired(name = "shelvesId")
    var shelvesId: String? = ""

    /**
     * When true, a cancelled or failed payment keeps this screen open and does not jump to the
     * order list, for both the WeChat broadcast and the Alipay result.
     */
    @Autowired(name = "isCreateGroup")
    @JvmField
    var isCreateGroup: Boolean = false

    @Autowired(name = "isZeroProduct")
    @JvmField
    var isZeroProduct: Int? = 0

    /**
     * View references cached in initView and dereferenced with !! later, so initView must run
     * before initListener and before any order data is bound.
     */
    private var addressLayout: RelativeLayout? = null
    private var userNameView: TextView? = null
    private var userTelView: TextView? = null
    private var addressHintView: TextView? = null
    private var goodsListView: SDListView? = null
    /**
     * Rebuilt from the server response on every bindOrderInfo; loadDiscounts reads the isCheck
     * flags of these same beans to build the discount request.
     */
    private var goodsList: MutableList<OrderGoodsBean>? = null
    private var goodsAdapter: OrderDiscountAdapter? = null
    private var submitButton: TextView? = null
    private var leaveMessageEdit: EditText? = null
    /**
     * Empty means bindOrderInfo may fill the address from the server response; the address click
     * handlers clear it, and result code 3 sets it from the picked address, so a picked address is
     * not overwritten on reload.
     */
    private var addressId: String = ""
    /**
     * Sent as the city parameter of the order request only when non-empty; it is set from a picked
     * address and cleared when an address screen is opened.
     */
    private var city: String = ""
    private var yqJoinId: String? = null
    private var receiverName: String? = null
    private var receiverAddress: String? = null
    private var receiverTel: String? = null
    /**
     * Amount to pay taken from realTotalMoney on each bind; it drives the total labels, the wallet
     * caps and every conversion report, where it is also sent multiplied by 100 (12.5 becomes
     * 1250.0).
     */
    private var payAmount: Double = 0.0
    private var platformDiscount: Double = 0.0
    /**
     * A positive value turns on the check_btn switch during binding, and submission sends that
     * switch state as isUseMoneyDeduction.
     */
    private var walletMoney: Double? = 0.0
    /**
     * Stays -1 until an order line with template 2 or 4 is seen; bindOrderInfo only ever assigns
     * it those two values and does not reset it between binds.
     */
    private var shelfTemplateId: Int = -1
    /**
     * Reset to 0 on each bind and summed from activityMax of template-2 lines; a positive total
     * makes updateTotalPriceView show points plus money.
     */
    private var pointsTotal: Int = 0
    /**
     * Set when any order line has template 6; it switches the pay-after-trial option on and is not
     * set back to false by the shown code.
     */
    private var hasTrialPay: Boolean = false
    private var subscribeDialog: SubscribePeopleDialog? = null
    /**
     * Value 2 marks a product that needs buyer details: submission opens the buyer dialog until
     * subscribePerson is set.
     */
    private var productType: Int = 1

    // 支付结果回调广播
    private var payReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A broadcast without a status extra reads as -2, which falls into the else branch and
            // is handled as success.
            val intExtra = intent.getIntExtra("status", -2)
            if (WxApiHolder.playAction == action) {
                when (intExtra) {
                    -1 -> {
                        // 拼团订单不跳转，也不关闭页面
                        if (isCreateGroup) {
                            // Returns before finish, so a group order stays on this screen after a
                            // failed or cancelled WeChat payment.
                            return
                        }
                        // Opens the order list with select_index 1; finish below then closes this
                        // screen.
                        RouterHelper.getInstance()
                            .build("/memberCenter/order/Activity")
                            .withInt("select_index", 1)
                            .navigation()
                    }

                    else -> {
                        // Success sequence shared with the other pay paths: privacy check,
                        // conversion report, PayUtil success hook, purchase event with payAmount
                        // times 100, then the completion page without the trial flag.
                        PrivateUtils.isAgreePri(this@PayDetailActivity)
                        AdTracker.reportConversion(
                            this@PayDetailActivity,
                            "in_app_pay",
                            0f,
                            payAmount
                        )
                        PayUtil.onPaySuccess(payAmount)
                        val obj = JSONObject().apply {
                            put("purchase_money", payAmount * 100)
                        }
                        BaiduAction.logAction("PURCHASE", obj)
                        PlayCompleteActivity.start(
                            this@PayDetailActivity,
                            orderId,
                            false
                        )
                    }
                }
                // Reached for both outcomes unless the group-order early return was taken.
                finish()
            }
        }
    }

    /**
     * 支付宝支付需要用到的result
     */
    // 支付业务回调结果
    val payResultWhat = 1

    // 支付宝授权
    val authResultWhat = 2

    /**
     * Created during field initialization on the activity's thread, so messages posted by the
     * Alipay worker thread are handled on that thread, where the views can be touched.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // msg.obj is the result map that PayTask.payV2 returned on the worker thread in
                // payByAlipay.
                payResultWhat -> {
                    @Suppress("UNCHECKED_CAST")
                    val map = msg.obj as Map<String?, String?>
                    val payResult = PayResult(map)
                    val resultInfo: String = payResult.result
                    // 判断接口返回码
                    val resultStatus: String = payResult.resultStatus
                    // 支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A status of "9000" is treated as a paid order: the same tracking as the
                        // other success paths runs, the completion page opens, and this screen
                        // finishes before the toast is shown.
                        PayUtil.onPaySuccess(payAmount)
                        PrivateUtils.isAgreePri(this@PayDetailActivity)
                        AdTracker.reportConversion(
                            this@PayDetailActivity,
                            "in_app_pay",
                            0f,
                            payAmount
                        )
                        val obj = JSONObject().apply {
                            put("purchase_money", payAmount * 100)
                        }
                        BaiduAction.logAction("PURCHASE", obj)
                        PlayCompleteActivity.start(this@PayDetailActivity, orderId, false)
                        finish()
                        TCToastUtils.showToast(this@PayDetailActivity, "支付成功")
                    } else {
                        // Any other status counts as failure; non-group orders go to the order
                        // list with select_index 1 and close, while group orders only see the
                        // toast.
                        if (!isCreateGroup) {
                            RouterHelper.getInstance()
                                .build("/memberCenter/order/Activity")
                                .withInt("select_index", 1)
                                .navigation()
                            finish()
                        }
                        TCToastUtils.showToast(this@PayDetailActivity, "支付失败")
                    }
                }

                // Authorization results need both status "9000" and result code "200" to count as
                // success; only a toast is shown either way.
                authResultWhat -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus: String = authResult.resultStatus

                    // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode,
                            "200"
                        )
                    ) {
                        // 授权成功
                        TCToastUtils.showToast(this@PayDetailActivity, "授权成功")
                    } else {
                        // 授权失败
                        TCToastUtils.showToast(this@PayDetailActivity, "授权失败")
                    }
                }
            }
        }
    }

    private var holidayDialog: HolidayDialog? = null
    private var redWalletMoney: Double = 0.0

    // 购买人信息
    private var subscribePerson: SubscribePeopleBean? = null

    /**
     * Posts the order payload and reads the data string: an empty string shows a call-failed
     * toast, "FullDeduction" and "FREE_SCORE_ORDER" are treated as already paid without opening
     * Alipay, and any other value is used as the Alipay order string.
     */
    private fun payByAlipay(param: com.alibaba.fastjson.JSONObject?) {
        RequestClient.getInstance(this).postJson(ApiEndpoints.ALIPAY_APP_PAY_ORDER, param, object : HttpCallback {
            override fun onSuccess(jsonObj: com.alibaba.fastjson.JSONObject) {
                val orderInfo = jsonObj.getString("data")
                // Uses Kotlin's null-safe equals, so a missing data field is not equal to "" and
                // goes on to the comparisons below.
                if (!orderInfo.equals("")) {
                    // A fully deducted order needs no SDK call, so the success tracking and
                    // completion page run right away.
                    if (orderInfo == "FullDeduction") {
                        PayUtil.onPaySuccess(payAmount)

                        PrivateUtils.isAgreePri(this@PayDetailActivity)
                        AdTracker.reportConversion(
                            this@PayDetailActivity,
                            "in_app_pay",
                            0f,
                            payAmount
                        )
                        val obj = JSONObject()
                        obj.put("purchase_money", payAmount * 100)
                        BaiduAction.logAction("PURCHASE", obj)
                        PlayCompleteActivity.start(this@PayDetailActivity, orderId, false)
                        finish()
                    } else if (orderInfo == "FREE_SCORE_ORDER") {
                        PayUtil.onPaySuccess(payAmount)
                        PrivateUtils.isAgreePri(this@PayDetailActivity)
                        AdTracker.reportConversion(
                            this@PayDetailActivity,
                            "in_app_pay",
                            0f,
                            payAmount
                        )
                        val obj = JSONObject()
                        obj.put("purchase_money", payAmount * 100)
                        BaiduAction.logAction("PURCHASE", obj)
                        PlayCompleteActivity.start(this@PayDetailActivity, orderId, false)
                        finish()
                    } else {
                        // payV2 blocks until the Alipay flow ends, so it runs off the main thread
                        // and its result map is handed back through the handler as payResultWhat.
                        val payRunnable = Runnable {
                            val alipay = PayTask(this@PayDetailActivity)
                            val result = alipay.payV2(orderInfo, true)
                            Log.i("msp", result.toString())
                            val msg = Message()
                            msg.what = payResultWhat
                            msg.obj = result
                            handler.sendMessage(msg)
                        }

                        // 在子线程中调起支付宝
                        val payThread = Thread(payRunnable)
                        // The thread is not kept; the handler message is the only way the result
                        // returns.
                        payThread.start()
                    }
                } else {
                    TCToastUtils.showToast(this@PayDetailActivity, "支付调用失败！")
                }
            }

            override fun onFinish() {}
            // Request failures show the server or network message and leave the screen as it was.
            override fun onFail(errorMessage: String) {
                TCToastUtils.showToast(this@PayDetailActivity, errorMessage)
            }
        })
    }

    // 节假日查询
    private fun checkHoliday() {
        // Sends the order id under the productId key; a true isHoliday opens the holiday dialog
        // built in initView, so initView must have run first, and failures are ignored.
        val param = LHttpParams()
        param.put("productId", orderId)
        RequestClient.getInstance(this).get(ApiEndpoints.HOLIDAY_MSG, param, object : HttpCallback {
            override fun onSuccess(jsonObj: com.alibaba.fastjson.JSONObject?) {
                val isHoliday: Boolean = jsonObj!!.getBoolean("isHoliday")
                if (isHoliday) {
                    //打开提示弹框
                    holidayDialog!!.show()
                }
            }

            override fun onFinish() {}
            override fun onFail(errorMessage: String?) {}
        })
    }

    /**
     * Renders one order response into the screen; isIni is true for the first load and false after
     * a discount refresh, which controls whether the adapter shows discount amounts.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOrderInfo(
        data: com.alibaba.fastjson.JSONObject,
        isIni: Boolean
    ) {
        // The address block runs only while addressId is empty, which is the first load or a
        // reload after an address view was tapped, so an address chosen through result code 3
        // keeps its values.
        val addressObj = data.getJSONObject("address")
        if (addressId.isEmpty()) {
            if (addressObj != null) {
                if (addressObj.getString("name") != null && addressObj.getString("name") != "") {
                    receiverName = addressObj.getString("name")
                    userNameView!!.text = receiverName
                }
                if (addressObj.getString("address") != null && addressObj.getString("address") != "") {
                    // Builds the display address as province, city and area joined directly, then
                    // a space and the street line, e.g. "A", "B", "C", "D" becomes "ABC D".
                    receiverAddress =
                        addressObj.getString("province") + addressObj.getString("city") + addressObj.getString(
                            "area"
                        ) + " " + addressObj.getString("address")
                    findViewById<TextView>(R.id.order_user_address)!!.text = receiverAddress
                }
                if (addressObj.getString("tel") != null && addressObj.getString("tel") != "") {
                    receiverTel = addressObj.getString("tel")
                    userTelView!!.text = receiverTel
                }
                if (addressObj.getString("id") != null && addressObj.getString("id") != "") {
                    // Keeping the server's address id means later binds skip this block and
                    // submission sends this id.
                    addressId = addressObj.getString("id")
                }

                if (data.getString("q_Order") != null) {
                    yqJoinId = data.getJSONObject("q_Order").getString("yqjoinId")
                }

                // The hint view's visibility is what submission checks to decide between opening
                // the add-address screen and paying.
                addressLayout!!.visibility = View.VISIBLE
                addressHintView!!.visibility = View.GONE
            } else {
                addressHintView!!.visibility = View.VISIBLE
                addressLayout!!.visibility = View.GONE
            }
        }

        // 商品类型
        productType = data.getInteger("productType")
        // Non-zero only when a type-2 product came with buyer details; it feeds the wallet-row
        // branch further down.
        val hasSubscribe: Int
        // Only type-2 products show the buyer row; the usersRealName string is parsed as a buyer
        // bean and fills the name and card fields.
        if (productType == 2) {
            if (data.getString("usersRealName") != null && data.getString("usersRealName") != "") {
                subscribePerson = JSON.parseObject(
                    data.getString("usersRealName"),
                    SubscribePeopleBean::class.java
                )
                findViewById<TextView>(R.id.order_subscribe_name)?.text =
                    subscribePerson!!.name
                findViewById<TextView>(R.id.order_subscribe_number)?.text =
                    subscribePerson!!.card
                // Shows the buyer rows only if they are not already visible, so repeated binds do
                // not toggle them.
                if (!findViewById<RelativeLayout>(R.id.order_subscribe_view).isShown) {
                    findViewById<RelativeLayout>(R.id.order_subscribe_view)?.visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.subscribe_view)?.visibility = View.VISIBLE
                }
                hasSubscribe = 1
            } else {
                findViewById<RelativeLayout>(R.id.order_subscribe_view)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.subscribe_view)?.visibility = View.GONE
                hasSubscribe = 0
            }

            // The extra price row is shown for type-2 products and hidden for all others.
            findViewById<TextView>(R.id.goods_jk_price_value)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_jk_price)?.visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.order_subscribe_view)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.subscribe_view)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_jk_price)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_jk_price_value)?.visibility = View.GONE
            hasSubscribe = 0
        }

        // 支付方式
        val payTypeList = data.getJSONArray("payTypeList")
        // Each "wx" or "alibaba" entry reveals its payment row, and the payment label shows when
        // the list has any entry; the WeChat row is then hidden again right after this block in
        // every case.
        if (payTypeList.size > 0) {
            for (i in payTypeList.indices) {
                val type = payTypeList[i]
                if (type == "wx") {
                    findViewById<RelativeLayout>(R.id.order_wx_view).visibility = View.VISIBLE
                }

                if (type == "alibaba") {
                    findViewById<RelativeLayout>(R.id.order_zfb_view).visibility = View.VISIBLE
                }
            }

            findViewById<LinearLayout>(R.id.zf_label_view).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.order_wx_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.zf_label_view).visibility = View.GONE
        }

        // 微信支付入口始终隐藏
        findViewById<RelativeLayout>(R.id.order_wx_view).visibility = View.GONE

        // A missing freight value reads as 0.0 and shows the platform-bears text; 8.0 shows
        // "¥8.0".
        val freights: Double = data.getDoubleValue("freights")

        // 运费和平台承担
        if (freights > 0.0) {
            findViewById<TextView>(R.id.freight_way_price)?.text = "¥$freights"
        } else {
            findViewById<TextView>(R.id.freight_way_price)?.text = "平台承担"
        }

        // 实付金额
        payAmount = 0.0
        // Replaces the amount from any earlier bind, so totals and tracking always reflect the
        // latest server response.
        payAmount = data.getDoubleValue("realTotalMoney")

        // getDoubleValue yields 0.0 when the field is missing, so the switch is only turned on for
        // a positive wallet amount.
        walletMoney = data.getDoubleValue("walletMoney")
        if ((walletMoney ?: 0.0) > 0.0) {
            findViewById<SwitchButton>(R.id.check_btn)?.isChecked = true
        }

        // 商品解析
        val goodsObj = data.getJSONArray("shelfProductDiscountResponseListNew")
        // Without this array the previous list and adapter stay in place, and the loops below use
        // that older list.
        if (goodsObj != null) {
            goodsList = ArrayList()
            for (i in 0 until goodsObj.size) {
                val objIn = goodsObj.getString(i)
                val goods = JSON.parseObject(objIn, OrderGoodsBean::class.java)
                goodsList!!.add(goods)
            }
            // A new adapter is made on every bind with the rate set to payAmount minus freight,
            // e.g. 108 with 8 freight gives 100, and its change listener leads back to
            // loadDiscounts and another bind.
            goodsAdapter = OrderDiscountAdapter(this, goodsList!!).apply {
                showDiscountAmount = isIni
                setRecommendRate(payAmount - freights)
                this.setOnDiscountChangedListener(this@PayDetailActivity)
            }
            goodsListView!!.adapter = goodsAdapter
        }

        // 商品总额
        val totalPrice: Double? = data.getDouble("totalMoney")
        findViewById<TextView>(R.id.goods_total_price_value)?.text =
            MoneyUtil.moneyPrice(totalPrice.toString()) + "元"
        // 平台优惠
        val discountObj = data.getJSONObject("discountType")
        // A missing platformPrice falls back to 0.0, which hides the accumulated discount row
        // further down.
        if (discountObj.getDouble("platformPrice") != null) {
            platformDiscount = discountObj.getDouble("platformPrice")
        } else {
            platformDiscount = 0.0
        }
        // 合计
        findViewById<TextView>(R.id.realTotalMoney_price)?.text =
            MoneyUtil.moneyPrice(payAmount.toString()) + "元"
        // These flags are only set for an order with one shop and one line, and they pick the
        // wording of the share-refund hint.
        var existAddOnBaseProduct = false
        var existAddOnCopyBaseProduct = false
        pointsTotal = 0
        // Walks every line of every shop; each line rewrites the goods_total_price label, so the
        // last line visited decides its final text.
        for (i in goodsList!!.indices) {
            for (j in 0 until goodsList!![i].ordersInfoList.size) {
                val ordersInfoListBean = goodsList!![i].ordersInfoList[j]
                // Template 2 adds the line's activityMax to the points total, e.g. lines with 100
                // and 50 give 150, shown later as "150积分".
                if (ordersInfoListBean.shelfTemplateId != null && ordersInfoListBean.shelfTemplateId == 2) {
                    shelfTemplateId = ordersInfoListBean.shelfTemplateId!!
                    pointsTotal += ordersInfoListBean.activityMax
                    //积分
                    findViewById<TextView>(R.id.goods_total_price)?.text = "商品售价"
                } else if (ordersInfoListBean.shelfTemplateId != null && ordersInfoListBean.shelfTemplateId == 6) {
                    // Template 6 marks pay-after-trial and shows that row with a zero amount; the
                    // activity discount block below reuses the same two views and decides their
                    // final state.
                    hasTrialPay = true
                    findViewById<TextView>(R.id.goods_ptlj_price)?.text = "先试后付"
                    findViewById<TextView>(R.id.goods_ptlj_price_value)?.text = "0元"
                    findViewById<TextView>(R.id.goods_ptlj_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.goods_ptlj_price_value)?.visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.goods_total_price)?.text = "商品总额"
                } else {
                    findViewById<TextView>(R.id.goods_total_price)?.text = "商品总额"
                }
                // Template 4 only records the id; it later changes the saved-amount label to the
                // subsidy wording when there is a single shop.
                if (ordersInfoListBean.shelfTemplateId == 4) {
                    shelfTemplateId = ordersInfoListBean.shelfTemplateId!!
                }
                // Template 19 counts only when the whole order is one shop with one line.
                if (ordersInfoListBean.shelfTemplateId == 19) {
                    if (goodsList!!.size == 1) {
                        if (goodsList!![0].ordersInfoList.size == 1) {
                            existAddOnBaseProduct = true
                        }
                    }
                }
                if (ordersInfoListBean.shelfTemplateId == 17) {
                    if (goodsList!!.size == 1) {
                        if (goodsList!![0].ordersInfoList.size == 1) {
                            existAddOnCopyBaseProduct = true
                        }
                    }
                }
            }
        }
        //先试后付
        if (hasTrialPay) {
            // Pay-after-trial shows its own payment option and hides the wallet row and margin
            // rows.
            findViewById<RelativeLayout>(R.id.order_xs_view)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.order_qb_view)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_margin_label)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_margin_price)?.visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.order_xs_view)?.visibility = View.GONE
            if (hasSubscribe != 0) {
                findViewById<LinearLayout>(R.id.order_qb_view)?.visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.order_qb_view)?.visibility = View.GONE
            }
            findViewById<TextView>(R.id.goods_margin_label)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_margin_price)?.visibility = View.GONE
            // Resets the totals label, since the trial option click handler also writes it.
            findViewById<TextView>(R.id.label)?.text = "合计:"
        }
        // 分享返还提示
        if (!(existAddOnBaseProduct || existAddOnCopyBaseProduct)) {
            // When a share-refund case exists, the text for template 17 takes precedence over the
            // template 19 text.
            findViewById<LinearLayout>(R.id.hint_view)?.gone()
        } else {
            findViewById<LinearLayout>(R.id.hint_view)?.gone()
            findViewById<TextView>(R.id.tv_hint)?.text =
                if (existAddOnCopyBaseProduct) "分享买家种草后，全额返还，商品无需退回" else "需要您分享种草视频后，全额返还给您"
        }

        // 积分抵扣金额
        val scoreMoney = data.getString("scoreMoney")
        // Points deduction is shown only for a present, non-empty, non-"0.00" value without a
        // minus sign, and is displayed as a negative amount, e.g. "5.00" becomes "-" + formatted
        // 5.00 + "元".
        if (scoreMoney != null && scoreMoney != "" && scoreMoney != "0.00" && !scoreMoney.contains("-")) {
            findViewById<TextView>(R.id.goods_mj_price_value)?.text =
                "-" + MoneyUtil.moneyPrice(scoreMoney) + "元"
            findViewById<TextView>(R.id.goods_mj_price)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_mj_price_value)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.goods_mj_price)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_mj_price_value)?.visibility = View.GONE
        }

        // 钱包余额
        redWalletMoney = data.getDoubleValue("redWalletMoney")
        // The wallet figure shown is capped at the amount to pay: paying 30 with 50 in the wallet
        // shows "¥30.0", paying 60 shows "¥50.0".
        if (redWalletMoney > 0.0) {
            findViewById<TextView>(R.id.user_balance)?.text = "钱包余额:¥$redWalletMoney"
            if (payAmount >= redWalletMoney) {
                findViewById<TextView>(R.id.order_qb_num)?.text = "¥$redWalletMoney"
            } else {
                findViewById<TextView>(R.id.order_qb_num)?.text = "¥$payAmount"
            }
            findViewById<LinearLayout>(R.id.order_qb_view)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.order_qb_view)?.visibility = View.GONE
        }

        // Template 2 orders show points plus money, e.g. "150积分" and "+30.00元"; all others show
        // the formatted amount followed by "元".
        if (shelfTemplateId == 2) {
            findViewById<TextView>(R.id.goods_lj_price)?.text = "积分抵扣"
            findViewById<TextView>(R.id.order_total_price2)?.text = "$pointsTotal" + "积分"
            findViewById<TextView>(R.id.order_total_price)?.text = "+" + MoneyUtil.moneyPrice(
                payAmount.toString()
            ) + "元"
        } else {
            // The subsidy wording is used only for a template-4 order with exactly one shop;
            // otherwise the row reads as discount saved.
            if (shelfTemplateId == 4 && goodsList!!.size == 1) {
                findViewById<TextView>(R.id.goods_lj_price)?.text = "官方补贴"
            } else {
                findViewById<TextView>(R.id.goods_lj_price)?.text = "折扣已省"
            }
            findViewById<TextView>(R.id.order_total_price2)?.text =
                "${MoneyUtil.moneyPrice(payAmount.toString())}"
            findViewById<TextView>(R.id.order_total_price)?.text = "元"
        }

        // 累计优惠
        if (platformDiscount > 0.0) {
            // Shown only when platformDiscount is positive, as a negative formatted amount.
            findViewById<TextView>(R.id.goods_lj_price_value)?.text =
                "-" + MoneyUtil.moneyPrice(
                    platformDiscount.toString()
                ) + "元"
            findViewById<TextView>(R.id.goods_lj_price)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_lj_price_value)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.goods_lj_price)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_lj_price_value)?.visibility = View.GONE
        }

        // 消费折抵
        val consumptionAmount = data.getDouble("consumptionAmount")
        // A missing or zero consumption deduction hides both its label and value.
        if (consumptionAmount != null && consumptionAmount > 0.0) {
            findViewById<TextView>(R.id.freight_deduction_price)?.text =
                "-" + MoneyUtil.moneyPrice(consumptionAmount.toString())
            findViewById<TextView>(R.id.goods_deduction_label)?.visible()
            findViewById<TextView>(R.id.freight_deduction_price)?.visible()
        } else {
            findViewById<TextView>(R.id.goods_deduction_label)?.gone()
            findViewById<TextView>(R.id.freight_deduction_price)?.gone()
        }

        // 活动优惠
        val discountMoney: Double = data.getDouble("discountMoney")
        // Runs after the template-6 block and writes to the same row, so a positive activity
        // discount replaces the pay-after-trial text and a zero one hides the row.
        if (discountMoney > 0.0) {
            findViewById<TextView>(R.id.goods_ptlj_price)?.text = "活动优惠"
            findViewById<TextView>(R.id.goods_ptlj_price_value)?.text =
                "-" + MoneyUtil.moneyPrice(discountMoney.toString()) + "元"
            findViewById<TextView>(R.id.goods_ptlj_price)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_ptlj_price_value)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.goods_ptlj_price)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_ptlj_price_value)?.visibility = View.GONE
        }

        // 钱包折抵
        val wallet = data.getDouble("walletMoney")
        // Read again from the response as a nullable value so a missing field hides the wallet
        // rows instead of showing zero.
        if (wallet != null && wallet > 0.0) {
            findViewById<TextView>(R.id.freight_wallet_price)?.text =
                "-" + MoneyUtil.moneyPrice(wallet.toString()) + "元"
            findViewById<TextView>(R.id.freight_wallet_price)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_wallet_way)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.freight_wallet_price)?.visibility = View.GONE
            findViewById<TextView>(R.id.goods_wallet_way)?.visibility = View.GONE
        }

        // 抵全额钱包折抵
        val redPacket = data.getDouble("redPacketDeductionAmount")
        // Same show-or-hide rule for the full red-packet deduction rows.
        if (redPacket != null && redPacket > 0.0) {
            findViewById<TextView>(R.id.freight_all_wallet_price)?.text =
                "-" + MoneyUtil.moneyPrice(redPacket.toString()) + "元"
            findViewById<TextView>(R.id.freight_all_wallet_price)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.goods_all_wallet_way)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.freight_all_wallet_price)?.visibility =
                View.GONE
            findViewById<TextView>(R.id.goods_all_wallet_way)?.visibility = View.GONE
        }

        // 默认钱包抵扣
        if (findViewById<LinearLayout>(R.id.order_qb_view).isShown) {
            findViewById<LinearLayout>(R.id.order_qb_view)?.isSelected = true
            updateTotalPriceView()
        }
        // Every bind resets the selected payment button to WeChat and clears the Alipay and trial
        // buttons, so a discount refresh also resets the user's choice.
        findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = true
        findViewById<CustomImageView>(R.id.order_zfb_btn)!!.isSelected = false
        findViewById<CustomImageView>(R.id.order_xs_btn).isSelected = false
    }

    // 更新价格显示
    private fun updateTotalPriceView() {
        if (pointsTotal > 0) {
            if (findViewById<CustomImageView>(R.id.order_qb_btn).isSelected) {
                // 钱包抵扣
                if (payAmount >= redWalletMoney) {
                    findViewById<TextView>(R.id.order_total_price2)?.text = "$pointsTotal" + "积分"
                    findViewById<TextView>(R.id.order_total_price)?.text =
                        "+" + MoneyUtil.moneyPrice("" + MoneyUtil.doubleTomoney(payAmount - redWalletMoney, "#.##")) + "元"
                } else {
                    findViewById<TextView>(R.id.order_total_price2)?.text = "$pointsTotal" + "积分"
                    findViewById<TextView>(R.id.order_total_price)?.text = "+0元"
                }
            } else {
                // 普通支付
                findViewById<TextView>(R.id.order_total_price2)?.text = "$pointsTotal" + "积分"
                findViewById<TextView>(R.id.order_total_price)?.text =
                    "+" + MoneyUtil.moneyPrice(payAmount.toString()) + "元"
            }
        } else {
            // Without points the amount goes in the larger text view and "元" in the smaller one; a
            // wallet that covers everything shows "0".
            if (findViewById<CustomImageView>(R.id.order_qb_btn).isSelected) {
                // 钱包抵扣
                if (payAmount >= redWalletMoney) {
                    findViewById<TextView>(R.id.order_total_price2)?.text =
                        "${MoneyUtil.moneyPrice("" + MoneyUtil.doubleTomoney(payAmount - redWalletMoney, "#.##"))}"
                } else {
                    findViewById<TextView>(R.id.order_total_price2)?.text = "0"
                }
                findViewById<TextView>(R.id.order_total_price)?.text = "元"
            } else {
                // 普通支付
                findViewById<TextView>(R.id.order_total_price2)?.text =
                    "${MoneyUtil.moneyPrice(payAmount.toString())}"
                findViewById<TextView>(R.id.order_total_price)?.text = "元"
            }
        }
    }

    // 加载钱包信息
    private suspend fun loadWalletInfo() {
        val isSeckillBuyToday =
            Api.getInstance(this@PayDetailActivity)
                .getByUrl<com.alibaba.fastjson.JSONObject>(
                    ApiEndpoints.SECKILL_BUY_TODAY,
                    com.alibaba.fastjson.JSONObject::class.java
                )?.getBoolean("data")?.let {
                    // Inverts the server flag, so a true data value becomes false and allows the
                    // wallet text below.
                    !it
                }

        val statisticsCenter =
            Api.getInstance(this@PayDetailActivity)
                .getByUrl<com.alibaba.fastjson.JSONObject>(
                    ApiEndpoints.WALLET,
                    com.alibaba.fastjson.JSONObject::class.java
                )?.getJSONObject("data")?.getDoubleValue("money")
        if (isSeckillBuyToday != null && !isSeckillBuyToday && statisticsCenter != null && statisticsCenter > 0.0) {
            // The deduction shown is the smaller of wallet money and payAmount: 50 in the wallet
            // against 30 to pay shows 30.
            if (statisticsCenter > payAmount) {
                findViewById<TextView>(R.id.walletTxt)?.text =
                    "钱包抵扣" + MoneyUtil.moneyPrice(payAmount.toString()) + "元"
            } else {
                findViewById<TextView>(R.id.walletTxt)?.text =
                    "钱包抵扣" + MoneyUtil.moneyPrice("" + statisticsCenter) + "元"
            }
        }
        // Runs whatever the checks above decided, so the wallet check row ends up hidden after
        // every load.
        findViewById<LinearLayout>(R.id.walletCheckView)?.gone()
    }

    // 加载优惠信息
    private fun loadDiscounts() {
        val param = com.alibaba.fastjson.JSONObject()
        param.put("orderId", orderId)
        val paramObj = JSONArray()
        for (i in goodsList!!.indices) {
            val tempOrderBean = goodsList!![i]
            val discountList = tempOrderBean.discountResponseList
            val objShop = com.alibaba.fastjson.JSONObject()
            // Only discounts with isCheck equal to 1 are sent: type 1 as redPacketId, type 2 as
            // couponId and type 3 as fullReductionId; a later checked discount of the same type
            // replaces an earlier one.
            objShop.put("shelvesId", tempOrderBean.shelfId)
            // 收集每组中已选中的优惠
            for (j in discountList.indices) {
                val discountType = discountList[j]
                val productList = discountType.productDiscountList
                LogUtil.getInstance().d("==productList:$productList")
                // A discount group without a product list adds nothing to this shop's entry.
                if (productList == null) {
                    continue
                }
                for (k in productList.indices) {
                    val discountObj = productList[k]
                    val isClick = discountObj.isCheck
                    if (isClick != null && isClick == 1) {
                        if (discountObj.discountType != null && discountObj.discountType == 1) {
                            objShop["redPacketId"] = discountObj.discountId
                        } else if (discountObj.discountType != null && discountObj.discountType == 2) {
                            objShop["couponId"] = discountObj.discountId
                        } else if (discountObj.discountType != null && discountObj.discountType == 3) {
                            objShop["fullReductionId"] = discountObj.discountId
                        }
                    }
                }
            }
            paramObj.add(objShop)
        }
        LogUtil.getInstance().d("==str:" + paramObj.toJSONString())
        // The list is omitted only when goodsList is empty, because every shop adds an entry even
        // when nothing is checked.
        if (!paramObj.isEmpty()) {
            param["toolsRequestList"] = paramObj
        }
        RequestClient.getInstance(this).postJson(ApiEndpoints.ORDER_DISCOUNT_UPDATE, param, object : HttpCallback {
            override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject?) {
                // 成功从服务器获取数据后，解析数据
                bindOrderInfo(dataObj!!, false)
            }

            override fun onFinish() {}
            override fun onFail(errorMessage: String?) {}
        })
    }

    /**
     * Starts the holiday check and the order request together; the loading dialog is closed in
     * onFinish, which handles success and failure alike.
     */
    override fun loadData() {
        checkHoliday()
        val param = LHttpParams()
        param.put("orderId", orderId)
        // The city is added only after an address was picked, so the server can price for that
        // city.
        if (city.isNotEmpty()) {
            param.put("city", city)
        }
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).get(ApiEndpoints.ORDER_INFO_BY_ID, param, object : HttpCallback {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject) {
                val data = dataObj
                // 成功从服务器获取数据后，解析数据
                bindOrderInfo(data, true)

                //获取钱包信息，抵扣能用则展示
                lifecycleScope.launch {
                    // Started only after bindOrderInfo has set payAmount, which loadWalletInfo
                    // uses to cap the wallet deduction.
                    loadWalletInfo()
                }

            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onFail(errorMessage: String) {
                TCToastUtils.showToast(this@PayDetailActivity, errorMessage)
            }
        })
    }

    /**
     * Called by the adapter after the user toggles a discount.
     */
    override fun onDiscountChanged() {
        loadDiscounts()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_pay_detail

    /**
     * Closes the screen when no order id was passed, before any view is looked up; otherwise it
     * caches the views and builds the buyer and holiday dialogs used later.
     */
    override fun initView() {
        orderId = intent?.extras?.getString("orderId") ?: "0"
        shelvesId = intent?.extras?.getString("shelvesId") ?: ""
        if (orderId == "0") {
            finish()
            return
        }

        addressLayout = findViewById(R.id.order_user_address_view)
        userNameView = findViewById(R.id.order_user_name)
        userTelView = findViewById(R.id.order_user_tel)
        addressHintView = findViewById(R.id.order_address_hint)
        goodsListView = findViewById(R.id.order_list_sdlv)
        leaveMessageEdit = findViewById(R.id.order_detail_leave)
        submitButton = findViewById(R.id.order_detail_submit)

        // 购买人信息弹框
        subscribeDialog = SubscribePeopleDialog(
            this,
            object : SubscribePeopleDialog.SubscribeListener {
                // A buyer chosen in the dialog fills the buyer row and unblocks submission for
                // type-2 products.
                override fun onSubscribed(subscribeBean: SubscribePeopleBean?) {
                    // 获取到人信息
                    subscribePerson = subscribeBean
                    findViewById<TextView>(R.id.order_subscribe_name)?.text =
                        subscribePerson!!.name
                    findViewById<TextView>(R.id.order_subscribe_number)?.text =
                        subscribePerson!!.card
                    if (!findViewById<RelativeLayout>(R.id.order_subscribe_view).isShown) {
                        findViewById<RelativeLayout>(R.id.order_subscribe_view)?.visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.subscribe_view)?.visibility = View.VISIBLE
                    }
                    subscribeDialog?.dismiss()
                }
            })

        // 节假日提示弹窗
        holidayDialog = HolidayDialog(
            this
        ) { holidayDialog?.dismiss() }


        // Title setup runs only for a valid order id, since the early return skips it.
        showTitleLeftBack()
        setTitleText("确认订单")
        setStatusBarColorFromView(titleLayout)
    }

    /**
     * Wires the submit button, address rows, wallet row, payment options and buyer row; the
     * handlers read and change the same fields that bindOrderInfo fills.
     */
    override fun initListener() {
        submitButton!!.setOnClickListener {
            // Any exception during validation or payload building shows a timeout toast instead of
            // crashing.
            try {
                // 收货地址判断
                if (addressHintView!!.isShown) {
                    AddAddressActivity.start(this, "", 1)
                } else {
                    // 购买人信息
                    if (productType == 2 && subscribePerson == null) {
                        // 弹框获取购买人信息
                        subscribeDialog?.show()
                    } else {
                        if (receiverName.isNullOrEmpty() || receiverAddress.isNullOrEmpty()) {
                            TCToastUtils.showToast(this@PayDetailActivity, "请选择收货地址")
                        } else {
                            // Reported before the payment request, so it records a submission even
                            // if payment later fails.
                            PayUtil.onOrderSubmit(payAmount)
                            val jsonObj = com.alibaba.fastjson.JSONObject()
                            jsonObj.put("orderId", orderId)
                            if (subscribePerson != null) {
                                jsonObj["realNameId"] = subscribePerson!!.id
                            }
                            // Fixed fields: no red packet or coupon flags and not anonymous; the
                            // discounts chosen were already applied on the server through
                            // loadDiscounts.
                            jsonObj["addressId"] = addressId
                            jsonObj["isUseRedPacket"] = 0
                            jsonObj["isUseCoupon"] = false
                            jsonObj["redPacketId"] = 0
                            jsonObj["desc"] = findViewById<EditText>(R.id.order_detail_leave).text.toString()
                            jsonObj["isAnonymity"] = 0
                            jsonObj["isUseMoneyDeduction"] =
                                findViewById<SwitchButton>(R.id.check_btn)!!.isChecked
                            val type: String
                            var payWay = ""
                            // Only the first selected button counts; with none selected no request
                            // is sent and the tracked event name ends with an empty type.
                            if (findViewById<CustomImageView>(R.id.order_wx_btn).isSelected) {
                                jsonObj["scorePay"] = 1
                                jsonObj["type"] = "APP"
                                payByWechat(jsonObj)
                                type = "微信"
                                AdTracker.reportConversion(
                                    this@PayDetailActivity,
                                    "in_app_order",
                                    0f,
                                    payAmount
                                )
                            } else if (findViewById<CustomImageView>(R.id.order_zfb_btn).isSelected) {
                                jsonObj["scorePay"] = 1
                                jsonObj["type"] = "APP"
                                payByAlipay(jsonObj)
                                type = "支付宝"
                                AdTracker.reportConversion(
                                    this@PayDetailActivity,
                                    "in_app_order",
                                    0f,
                                    payAmount
                                )
                            } else if (findViewById<CustomImageView>(R.id.order_xs_btn).isSelected) {
                                payWay = "先试后付"
                                payByTrial(jsonObj)
                                type = payWay
                                AdTracker.reportConversion(
                                    this@PayDetailActivity,
                                    "in_app_order",
                                    0f,
                                    payAmount
                                )
                            } else type = payWay

                            // The submit event is tracked for every path that reached payload
                            // building, including the one where no payment method was selected.
                            val properties = com.alibaba.fastjson.JSONObject().apply {
                                put("eventName", "提交订单-$type")
                            }
                            AdTracker.trackModuleEvent(
                                this@PayDetailActivity,
                                AdTracker.eventSource,
                                "model_pay",
                                "general_order_detail",
                                properties
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TCToastUtils.showToast("请求超时，请稍后重试")
            }
        }

        // Clears the address fields so a reload after returning takes the address from the server
        // response again.
        addressHintView!!.setOnClickListener {
            AddAddressActivity.start(this, "", 1)
            addressId = ""
            city = ""
        }

        // Opens the address picker with the current id as request code 1; results arrive in
        // onActivityResult by result code.
        addressLayout!!.setOnClickListener {
            RouterHelper.getInstance()
                .build("/memberCenter/meAddressDialog/Activity")
                .withString("addressId", addressId)
                .navigation(this, 1)
            addressId = ""
            city = ""
        }

        // Only flips the wallet button's selected state, which updateTotalPriceView reads the next
        // time it runs.
        findViewById<LinearLayout>(R.id.order_qb_view)?.setOnClickListener {
            findViewById<CustomImageView>(R.id.order_qb_btn).isSelected =
                !findViewById<CustomImageView>(R.id.order_qb_btn).isSelected
        }

        // Selecting WeChat or Alipay shows the money totals and hides the zero-amount view, and
        // clears the other two buttons.
        findViewById<RelativeLayout>(R.id.order_wx_view)?.setOnClickListener {
            findViewById<TextView>(R.id.label)?.text = "合计:"
            findViewById<LinearLayout>(R.id.zero_view)?.visibility = View.GONE
            findViewById<TextView>(R.id.order_total_price2)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.order_total_price)?.visibility = View.VISIBLE
            findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = true
            findViewById<CustomImageView>(R.id.order_zfb_btn)!!.isSelected = false
            findViewById<CustomImageView>(R.id.order_xs_btn).isSelected = false
        }

        findViewById<RelativeLayout>(R.id.order_zfb_view)?.setOnClickListener {
            findViewById<TextView>(R.id.label)?.text = "合计:"
            findViewById<LinearLayout>(R.id.zero_view)?.visibility = View.GONE
            findViewById<TextView>(R.id.order_total_price2)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.order_total_price)?.visibility = View.VISIBLE
            findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = false
            findViewById<CustomImageView>(R.id.order_zfb_btn)!!.isSelected = true
            findViewById<CustomImageView>(R.id.order_xs_btn).isSelected = false
        }

        // Pay-after-trial hides the money totals and shows the zero-amount view instead.
        findViewById<RelativeLayout>(R.id.order_xs_view)?.setOnClickListener {
            findViewById<TextView>(R.id.label)?.text = "合计:"
            findViewById<LinearLayout>(R.id.zero_view)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.order_total_price2)?.visibility = View.GONE
            findViewById<TextView>(R.id.order_total_price)?.visibility = View.GONE
            findViewById<CustomImageView>(R.id.order_xs_btn).isSelected = true
            findViewById<CustomImageView>(R.id.order_wx_btn).isSelected = false
            findViewById<CustomImageView>(R.id.order_zfb_btn).isSelected = false
        }

        // Opens the buyer list only when a buyer is already set, passing its id as a string.
        findViewById<RelativeLayout>(R.id.order_subscribe_view)?.setOnClickListener {
            // 有购买人时跳转到“购买人列表”
            if (subscribePerson != null) {
                RouterHelper.getInstance()
                    .build("/memberCenter/subscribeList/Activity")
                    .withString("id", subscribePerson!!.id.toString())
                    .navigation(this, 1)
            }
        }
    }

    /**
     * Decides by result code only, whatever request code was used: 2 reloads, 3 applies a picked
     * address and reloads, 4 closes, 5 applies a picked buyer, 10 only logs.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (resultCode) {
            2 -> loadData()

            3 -> {
                // Expects a non-null AddressBean extra under "addressBean"; a missing extra throws
                // here.
                val bean =
                    intent!!.getParcelableExtra<Parcelable>("addressBean")!! as AddressBean
                addressId = bean.id.toString()
                city = bean.city
                receiverName = bean.name
                receiverAddress = bean.address
                receiverTel = bean.tel
                userNameView!!.text = bean.name
                userTelView!!.text = bean.tel
                findViewById<TextView>(R.id.order_user_address)!!.text =
                    bean.province + bean.city + bean.area + " " + bean.address
                // addressId is set before reloading, so bindOrderInfo leaves the picked address on
                // screen, and the new city goes out with the request.
                loadData()
            }

            4 -> finish()
            5 -> {
                // 获取到人信息
                val subscribeBean =
                    intent!!.getParcelableExtra<Parcelable>("subscribeBean")!! as SubscribePeopleBean
                // Same buyer handling as the dialog callback, but for a buyer picked on the buyer
                // list screen.
                subscribePerson = subscribeBean
                findViewById<TextView>(R.id.order_subscribe_name)?.text =
                    subscribePerson!!.name
                findViewById<TextView>(R.id.order_subscribe_number)?.text =
                    subscribePerson!!.card
                if (!findViewById<RelativeLayout>(R.id.order_subscribe_view).isShown) {
                    findViewById<RelativeLayout>(R.id.order_subscribe_view)?.visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.subscribe_view)?.visibility = View.VISIBLE
                }
            }

            10 -> {
                // 调用支付宝取消支付
                LogUtil.getInstance().d("==取消支付")
            }
        }
    }

    override fun onClick(v: View) {}

    /**
     * Unregisters the payment receiver; the catch covers the case where onResume never registered
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (payReceiver != null) {
            try {
                unregisterReceiver(payReceiver)
            } catch (e: IllegalArgumentException) {
                // 未注册过（页面在 onResume 之前关闭）
            }
        }
    }

    /**
     * Registers the payment receiver as not exported, so only broadcasts from this app reach it,
     * then records a page-view event.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WxApiHolder.playAction)
        ContextCompat.registerReceiver(
            this,
            payReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "general_order_detail", "")
    }

    /**
     * Posts the order for WeChat: an "error" status shows the server message, a signType of
     * "FullDeduction" or "FREE_SCORE_ORDER" is treated as already paid, and any other response is
     * parsed into a pay request whose result comes back through payReceiver.
     */
    private fun payByWechat(obj: com.alibaba.fastjson.JSONObject) {
        RequestClient.getInstance(this).postJson(ApiEndpoints.WX_UNIFIED_ORDER, obj, object : HttpCallback {
            override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject) {
                if (dataObj.getString("status") != null && (dataObj.getString("status") == "error")) {
                    TCToastUtils.showToast(this@PayDetailActivity, dataObj.getString("msg"))
                } else {
                    if (dataObj.getString("signType") != null && (dataObj.getString("signType") == "FullDeduction" || dataObj.getString(
                            "signType"
                        ) == "FREE_SCORE_ORDER")
                    ) {
                        PayUtil.onPaySuccess(payAmount)
                        PrivateUtils.isAgreePri(this@PayDetailActivity)
                        AdTracker.reportConversion(
                            this@PayDetailActivity,
                            "in_app_pay",
                            0f,
                            payAmount
                        )
                        val jo = JSONObject()
                        jo.put("purchase_money", payAmount * 100)
                        BaiduAction.logAction("PURCHASE", jo)
                        PlayCompleteActivity.start(this@PayDetailActivity, orderId, false)
                        finish()
                    } else {
                        val response =
                            JSON.parseObject(dataObj.toJSONString(), PayReponse::class.java)
                        // Hands the parsed request to the WeChat SDK helper; this screen stays
                        // open until the broadcast arrives.
                        WeChatShareHelper.sendPayRequest(this@PayDetailActivity, response)
                    }
                }
            }

            override fun onFinish() {}
            override fun onFail(errorMessage: String) {
                TCToastUtils.showToast(this@PayDetailActivity, errorMessage)
            }
        })
    }

    /**
     * 先试后付下单
     * @param obj 传参
     */
    private fun payByTrial(obj: com.alibaba.fastjson.JSONObject) {
        // Pay-after-trial orders count as paid as soon as the request succeeds, opening the
        // completion page with the trial flag set; unlike the other paths this one does not finish
        // this screen.
        RequestClient.getInstance(this).postJson(ApiEndpoints.CASH_ON_DELIVERY, obj, object : HttpCallback {
            override fun onSuccess(obj: com.alibaba.fastjson.JSONObject) {
                PayUtil.onPaySuccess(payAmount)
                PrivateUtils.isAgreePri(this@PayDetailActivity)
                AdTracker.reportConversion(
                    this@PayDetailActivity,
                    "in_app_pay",
                    0f,
                    payAmount
                )
                val jo = JSONObject()
                jo.put("purchase_money", payAmount * 100)
                BaiduAction.logAction("PURCHASE", jo)
                PlayCompleteActivity.start(this@PayDetailActivity, orderId, true)
            }

            override fun onFinish() {}
            override fun onFail(errorMessage: String) {
                TCToastUtils.showToast(this@PayDetailActivity, errorMessage)
            }
        })
    }

    companion object {
        /**
         * Opens this screen with only the order id extra; the other routed fields keep their
         * defaults.
         */
        @JvmStatic
        fun start(activity: Activity, orderId: String?) {
            val intent = Intent(activity, PayDetailActivity::class.java).apply {
                putExtra("orderId", orderId)
            }
            activity.startActivity(intent)
        }
    }
}
