/*
 * Shows a full-screen payment sheet for one order. It loads the order's address and payable
 * amount, lets the user change the address and choose WeChat or Alipay, then posts the order to
 * the matching backend endpoint. A WeChat result comes back as an in-app broadcast handled by
 * payReceiver. An Alipay result comes from a background thread to resultHandler on the main
 * thread. On a successful payment, or when the server says nothing is left to pay online, the
 * purchase is reported to AdTracker and BaiduAction, PlayCompleteActivity opens and the sheet
 * finishes, using realTotalMoney as set by the last order fetch.
 */
package com.altebex.my.maiye.wxapi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.PayReponse
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.system.PrivateUtils
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.PlayCompleteActivity
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.baidu.mobads.action.BaiduAction
import com.soltalia.loginmodule.bean.AddressBean
import com.altebex.my.maiye.R
import com.suke.widget.SwitchButton
import com.alibaba.android.arouter.launcher.ARouter
import api.ApiEndpoints
import app.route.AdTracker
import kotlinx.coroutines.launch
import org.json.JSONObject
import alipay.AuthResult
import alipay.PayResult

@Route(path = "/qmyx/order/payDialog/Activity")
class PayDialogActivity :BaseActivity(){

    /**
     * Injected by ARouter from the "orderId" extra; it is sent as the key for the order fetch and
     * both payment requests.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String?= null

    @JvmField
    @Autowired(name = "productImg")
    var productImg: String = ""

    /**
     * Raw price string from the caller; it is shown only through MoneyUtil.moneyPrice and is not
     * used in any payment amount.
     */
    @JvmField
    @Autowired(name = "price")
    var price: String = ""

    /**
     * Both userName and userAddress must be non-empty before submitOrder will send anything.
     */
    private var userName: String ?= null
    private var userAddress: String ?= null
    private var userTel: String ?= null
    /**
     * Empty means the address has not been chosen yet, so bindAddress may copy it from the order
     * response; a non-empty value blocks that copy.
     */
    private var addressId: String = ""
    /**
     * Set by bindAddress via getDoubleValue, so a missing "realTotalMoney" key gives 0.0; every
     * conversion report reads it.
     */
    private var realTotalMoney:Double = 0.0 //实付款金额(支付用)
    private var walletMoney:Double = 0.0 //钱包金额

    /**
     * Values for Message.what that tell resultHandler whether msg.obj holds a payment result or an
     * auth result.
     */
    val payWhat = 1
    val authWhat = 2
    override fun getContentLayoutId(): Int {
        return R.layout.activity_pay_layout_wx
    }

    override fun initView() {
        if (!UserInfoCache.isLogin(this)) {
            finish()
        }
        // -1 is MATCH_PARENT for width and height, so the dialog-style window fills the screen.
        window.setLayout(-1, -1)
        findViewById<CustomImageView>(R.id.iv_goods)?.setImage(productImg)
        findViewById<TextView>(R.id.tv_price)?.text = MoneyUtil.moneyPrice(price)

    }

    /**
     * Fetches the order by id, adding city only after the address picker has set it. On success it
     * binds the fields, then loads wallet data in lifecycleScope, so that load is cancelled with
     * the activity; onFinish closes the loading dialog after success or failure.
     */
    override fun loadData() {
        val httpParams = LHttpParams()
        httpParams.put("orderId", orderId)
        if (city.isNotEmpty()) {
            httpParams.put("city", city)
        }
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).get(ApiEndpoints.ORDER_INFO_BY_ID, httpParams, object : HttpCallback {
            override fun onSuccess(`object`: com.alibaba.fastjson.JSONObject) {
                bindAddress(`object`, true)
                lifecycleScope.launch {
                    loadWalletInfo()
                }
            }

            override fun onFail(e: String) {
               TCToastUtils.showToast(this@PayDialogActivity,e)
            }

            override fun onFinish() {
               DialogUtils.dismissSafely(loadingDialog)
            }

        })
    }

    /**
     * Address fields are copied only while addressId is empty, so an address picked in
     * onActivityResult is not overwritten when loadData reloads the order. Each field is copied
     * only when its server value is non-null and non-empty.
     */
    private fun bindAddress(jsonObject: com.alibaba.fastjson.JSONObject, isFirst: Boolean) {
        val addressObj = jsonObject.getJSONObject("address")
        if (addressId.isEmpty() && addressObj != null) {
            if (addressObj.getString("name") != null && addressObj.getString("name") != ""){
                userName = addressObj.getString("name")
                findViewById<TextView>(R.id.order_user_name).text = userName
            }
            if (addressObj.getString("address") != null && addressObj.getString("address") != ""){
                // Joins the parts with no separators except one space before the street part, e.g.
                // "A" + "B" + "C" + " " + "12 Road" gives "ABC 12Road" with a space only after
                // "ABC".
                userAddress = addressObj.getString("province") + addressObj.getString("city") + addressObj.getString("area") + " " + addressObj.getString("address")
                findViewById<TextView>(R.id.order_user_address).text = userAddress
            }
            if (addressObj.getString("tel") != null && addressObj.getString("tel") != ""){
                userTel = addressObj.getString("tel")
                findViewById<TextView>(R.id.order_user_number).text = userTel
            }
            if (addressObj.getString("id") != null && addressObj.getString("id") != ""){
                addressId = addressObj.getString("id")
            }
        }
        realTotalMoney = 0.00
        // Overwrites the 0.00 set above; getDoubleValue returns 0 when the key is missing.
        realTotalMoney = jsonObject.getDoubleValue("realTotalMoney")
        //默认微信支付被选中
        findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = true
        // Runs on every bind, so reloading after an address change sets the choice back to WeChat
        // even if Alipay had been picked.
        findViewById<CustomImageView>(R.id.order_zfb_btn).isSelected = false
    }

    /**
     * Only set from a picked AddressBean and cleared when the picker opens; loadData sends it only
     * when non-empty.
     */
    private var city: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode alone. Code 3 stores the picked address; code 2 changes nothing.
        // Both fall through to loadData. Code 4 closes the sheet, and 10 or any other code returns
        // without reloading.
        when (resultCode) {
            2 -> {
            }
            3 -> {
                val extras = data!!.getParcelableExtra<AddressBean>("addressBean")
                addressId = extras!!.id.toString()
                city = extras.city
                userName = extras.name
                userAddress = extras.address
                userTel = extras.tel
                findViewById<TextView>(R.id.order_user_name).text = extras.name
                findViewById<TextView>(R.id.order_user_number).text = extras.tel
                val address = extras.province + extras.city + extras.area + " " + extras.address
                findViewById<TextView>(R.id.order_user_address).text = address
            }
            4 -> {
                finish()
                return
            }
            10 -> {
                LogUtil.getInstance().d("==取消支付")
                return
            }
            else -> {
                return
            }
        }

        //刷新订单详情数据
        loadData()
    }

    /**
     * Reacts only to WxApiHolder.playAction. A status of -1 opens the order list at select_index
     * 1. Any other value, including the -2 default used when the extra is missing, takes the
     * success path. The sheet finishes in both cases.
     */
    private var payReceiver: BroadcastReceiver?= object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val errCode = intent.getIntExtra("status", -2)
            if (WxApiHolder.playAction == action) {
                if (-1 == errCode) {
                    ARouter.getInstance().build("/memberCenter/order/Activity")
                        .withInt("select_index", 1).navigation()
                } else {
                    PrivateUtils.isAgreePri(this@PayDialogActivity)
                    AdTracker.reportConversion(
                        this@PayDialogActivity,
                        "in_app_pay",
                        0f,
                        realTotalMoney
                    )
                    val jsonObject = JSONObject()
                    // The amount is scaled by 100 before logging, e.g. 12.5 becomes 1250.0.
                    jsonObject.put("purchase_money", realTotalMoney * 100)
                    BaiduAction.logAction("PURCHASE", jsonObject)
                    AdTracker.reportActivePage(1, 15)
                    PlayCompleteActivity.launcher.start(this@PayDialogActivity, orderId, false)
                }
                finish()
            }
        }
    }

    /**
     * Set once onResume has registered the receiver, so onDestroy does not unregister a receiver
     * that was never registered.
     */
    private var receiverRegistered = false

    override fun onDestroy() {
        super.onDestroy()
        if (payReceiver != null && receiverRegistered) unregisterReceiver(payReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction(WxApiHolder.playAction)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, payReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "general_order_detail", "")
    }

    override fun initListener() {
        //点击关闭按钮
        findViewById<CustomImageView>(R.id.close_btn)?.setOnClickListener { finish() }
        //空白处点击不做处理
        findViewById<RelativeLayout>(R.id.prent_view)?.setOnClickListener { }
        // The submit only runs when BtnClickUtil.isFastClick returns true for this view.
        findViewById<TextView>(R.id.submit_btn)?.setOnClickListener {
            //阻止重复点击
            if (BtnClickUtil.isFastClick(this,it)) {
                AdTracker.reportActivePage(1, 14)
                submitOrder()
            }
        }
        // Opens the address picker with request code 1 and the current id. It then clears
        // addressId and city, so a reload that follows result code 2 takes the address from the
        // order response again.
        findViewById<RelativeLayout>(R.id.order_address_view).setOnClickListener {
            AdTracker.reportActivePage(1,13)
            ARouter.getInstance().build("/memberCenter/meAddressDialog/Activity")
                .withString("addressId", addressId).navigation(this@PayDialogActivity, 1)
            addressId = ""
            city = ""
        }
        //点击微信支付按钮
        findViewById<RelativeLayout>(R.id.order_wx_view)?.setOnClickListener{
            // Exactly one of the two payment icons is selected at a time; submitOrder reads this
            // selection to choose the endpoint.
            findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = true
            findViewById<CustomImageView>(R.id.order_zfb_btn).isSelected = false
        }
        //点击支付宝支付按钮
        findViewById<RelativeLayout>(R.id.order_zfb_view)?.setOnClickListener{
            findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = false
            findViewById<CustomImageView>(R.id.order_zfb_btn).isSelected = true
        }
    }

    /**
     * Builds the order body with fixed defaults and the wallet deduction switch state. It sends
     * the body to WeChat when that icon is selected, and to Alipay otherwise if its icon is. If
     * neither is selected, no request is sent, but the tracking event still goes out with an empty
     * pay type.
     */
    private fun submitOrder() {
        var paytype = ""
        if (!userName.isNullOrEmpty() && !userAddress.isNullOrEmpty()) {
            val jsonObject = com.alibaba.fastjson.JSONObject()
            jsonObject["orderId"] = orderId
            jsonObject["addressId"] = addressId
            jsonObject["isUseRedPacket"] = 0
            jsonObject["isUseCoupon"] =  false
            jsonObject["redPacketId"] = 0
            jsonObject["desc"] = ""
            jsonObject["isAnonymity"] = 0
            // isUseMoneyDeduction is taken from the switch, whatever loadWalletInfo displayed.
            val isUseDeduction:SwitchButton = findViewById(R.id.check_btn)
            jsonObject["isUseMoneyDeduction"] =  isUseDeduction.isChecked
            if (findViewById<CustomImageView>(R.id.order_wx_btn).isSelected) {
                jsonObject["scorePay"] = 1
                jsonObject["type"] = "APP"
                requestWxPay(jsonObject)
                paytype = "微信"
                AdTracker.reportConversion(this, "in_app_order", 0f, realTotalMoney)
            } else if (findViewById<CustomImageView>(R.id.order_zfb_btn).isSelected) {
                jsonObject["scorePay"] = 1
                jsonObject["type"] = "APP"
                requestZfbPay(jsonObject)
                paytype = "支付宝"
                AdTracker.reportConversion(this, "in_app_order", 0f, realTotalMoney)
            }
            val properties = com.alibaba.fastjson.JSONObject()
            properties["eventName"] = "提交订单-$paytype"
            AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_pay", "general_order_detail", properties)
        } else {
            TCToastUtils.showToast(this, "请选择收货地址")
        }

    }

    /**
     * Created on the main thread through the no-argument Handler constructor, so handleMessage
     * runs on the main looper even though the Alipay call posts from a worker thread.
     */
    private val resultHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            val result: String?
            if (msg.what == payWhat) {
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultInfo: String = payResult.result
                // 获取交易状态码
                val resultStatus: String = payResult.resultStatus
                // resultStatus为"9000"则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    result = "支付成功"
                    PrivateUtils.isAgreePri(this@PayDialogActivity)
                    AdTracker.reportConversion(this@PayDialogActivity, "in_app_pay", 0f, realTotalMoney)
                    val jsonObject = JSONObject();
                    jsonObject.put("purchase_money", realTotalMoney * 100)
                    BaiduAction.logAction("PURCHASE", jsonObject)
                    AdTracker.reportActivePage(1, 15)
                    PlayCompleteActivity.launcher.start(this@PayDialogActivity, orderId, false)
                    // The toast at the end of handleMessage still shows after finish, because
                    // nothing returns from this branch.
                    finish()
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    result = "支付失败"
                    //到订单页面
                    ARouter.getInstance().build("/memberCenter/order/Activity").withInt("select_index", 1).navigation()
                    finish()
                }
            } else if (msg.what == authWhat) {
                @Suppress("UNCHECKED_CAST")
                val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                val resultStatus: String = authResult.resultStatus

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000")
                    && TextUtils.equals(authResult.resultCode, "200")
                ) {
                    result = "授权成功"
                } else {
                    // 其他状态值则为授权失败
                    result = "授权失败"
                }
            } else {
                // Messages with any other what value are ignored without a toast.
                return
            }
            TCToastUtils.showToast(this@PayDialogActivity, result)
        }
    }

    /**
     * The "data" field of the response holds either a marker string or the Alipay order string.
     * "FullDeduction" or "FREE_SCORE_ORDER" skips the SDK and runs the success steps directly. An
     * empty or missing value shows a failure toast.
     */
    private fun requestZfbPay(jsonObject: com.alibaba.fastjson.JSONObject?) {
        showLoading()
        RequestClient.getInstance(this).postJson(ApiEndpoints.ALIPAY_APP_PAY_ORDER, jsonObject, object : HttpCallback {
            override fun onSuccess(`object`: com.alibaba.fastjson.JSONObject) {
                val payInfo: String = `object`.getString("data") ?: ""
                if (payInfo != "") {
                    if ("FullDeduction" == payInfo || "FREE_SCORE_ORDER" == payInfo) {
                        PrivateUtils.isAgreePri(this@PayDialogActivity)
                        AdTracker.reportConversion(this@PayDialogActivity, "in_app_pay", 0f, realTotalMoney)
                        val jsonObject = JSONObject();
                        jsonObject.put("purchase_money", realTotalMoney * 100)
                        BaiduAction.logAction("PURCHASE", jsonObject)
                        AdTracker.reportActivePage(1, 15)
                        PlayCompleteActivity.launcher.start(this@PayDialogActivity, orderId, false)
                        finish()
                    } else {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                        // result map goes back through resultHandler, because the UI can only be
                        // touched on the main thread.
                        val payRunnable = Runnable {
                            // 构造PayTask 对象
                            val alipay = PayTask(this@PayDialogActivity)
                            // 调用支付接口，获取支付结果
                            val result = alipay.payV2(payInfo, true)
                            Log.i("msp", result.toString())
                            val msg = Message()
                            msg.what = payWhat
                            msg.obj = result
                            resultHandler.sendMessage(msg)
                        }
                        // 在子线程中调用支付
                        val payThread = Thread(payRunnable)
                        payThread.start()
                    }
                } else {
                    TCToastUtils.showToast(this@PayDialogActivity, "支付调用失败！")
                }
            }

            override fun onFail(e: String) {
                TCToastUtils.showToast(this@PayDialogActivity, e)
            }

            override fun onFinish() {
                hideLoading()
            }

        })
    }

    /**
     * A response whose status is "error" shows the server message. A signType of "FullDeduction"
     * or "FREE_SCORE_ORDER" runs the success steps without WeChat. Otherwise the whole response is
     * parsed into PayReponse and handed to WeChat, and the outcome later arrives through
     * payReceiver.
     */
    private fun requestWxPay(jsonObject: com.alibaba.fastjson.JSONObject?) {
        showLoading()
        RequestClient.getInstance(this).postJson(ApiEndpoints.WX_UNIFIED_ORDER, jsonObject, object : HttpCallback {
            override fun onSuccess(`object`: com.alibaba.fastjson.JSONObject) {
                if (`object`.getString("status") == "error") {
                    TCToastUtils.showToast(this@PayDialogActivity, `object`.getString("msg"))
                } else {
                    if (`object`.getString("signType") != null && (`object`.getString("signType") == "FullDeduction"
                                || `object`.getString("signType") == "FREE_SCORE_ORDER")
                    ) {
                        PrivateUtils.isAgreePri(this@PayDialogActivity)
                        AdTracker.reportConversion(this@PayDialogActivity, "in_app_pay", 0f, realTotalMoney)
                        val jsonObject = JSONObject();
                        jsonObject.put("purchase_money", realTotalMoney * 100)
                        BaiduAction.logAction("PURCHASE", jsonObject)
                        AdTracker.reportActivePage(1, 15)
                        PlayCompleteActivity.launcher.start(this@PayDialogActivity, orderId, false)
                        finish()
                    } else {
                        val payReponse = JSON.parseObject(`object`.toJSONString(), PayReponse::class.java)
                        WeChatShareHelper.sendPayRequest(this@PayDialogActivity, payReponse)
                    }
                }
            }

            override fun onFail(e: String) {
                TCToastUtils.showToast(this@PayDialogActivity, e)
            }

            override fun onFinish() {
                hideLoading()
            }

        })
    }

    /**
     * Makes two calls in sequence, first the seckill check and then the wallet. The deduction text
     * is written only when the seckill response returned false and the wallet holds more than
     * zero. If the seckill response is null or has no boolean, secondPayChecked stays null and the
     * text is left alone.
     */
    private suspend fun loadWalletInfo() {

        val response = Api.getInstance(this).getByUrl(ApiEndpoints.SECKILL_BUY_TODAY, com.alibaba.fastjson.JSONObject::class.java)
        val isSeckillUser = response?.getBoolean("data")
        val secondPayChecked = if (isSeckillUser != null) !isSeckillUser else null
        val param = Api.getInstance(this).getByUrl(ApiEndpoints.WALLET, com.alibaba.fastjson.JSONObject::class.java)
        val walletJson = param?.getJSONObject("data")
        //钱包金额
        walletMoney = walletJson?.getDoubleValue("money") ?: 0.00
        if (secondPayChecked !=null) {
            if (!secondPayChecked && walletMoney > 0.00) {
                // Shows the smaller of the two amounts, with ties showing the wallet amount. A
                // 30.0 wallet against a 19.9 total shows 19.9; a 5.0 wallet shows 5.0.
                if (walletMoney > realTotalMoney) {
                    findViewById<TextView>(R.id.walletTxt)?.text = "钱包抵扣${MoneyUtil.moneyPrice(realTotalMoney.toString())}元"
                } else {
                    findViewById<TextView>(R.id.walletTxt)?.text = "钱包抵扣${MoneyUtil.moneyPrice(walletMoney.toString())}元"
                }
            }
        }
        // Runs after every branch, so walletCheckView ends up hidden whatever the wallet and
        // seckill responses were.
        findViewById<LinearLayout>(R.id.walletCheckView)?.gone()
    }

}
