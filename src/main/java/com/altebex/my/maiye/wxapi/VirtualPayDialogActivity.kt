/*
 * Shows a full-screen payment dialog for one order: product image and price, a delivery address,
 * and a choice between WeChat and Alipay. With isNewer true it loads the user's address list.
 * Otherwise it fetches the order by orderId, which fills the address and realTotalMoney and then
 * drives the wallet-deduction text. Submitting needs a non-empty addressId, builds one JSON body
 * and posts it to a pay endpoint chosen by the selected button and by isNewer. Results come back
 * as a full-deduction or free-score reply, a message to the Alipay handler, or a WeChat broadcast,
 * and every success path ends in navigateToNextPageImpl.
 */
package com.altebex.my.maiye.wxapi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.PayReponse
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.PlayCompleteActivity
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.soltalia.loginmodule.bean.AddressBean
import com.altebex.my.maiye.R
import com.suke.widget.SwitchButton

import app.route.AdTracker
import api.ApiEndpoints
import alipay.PayResult

import kotlinx.coroutines.launch

@Route(path = "/qmyx/order/virtualPayDialog/Activity")
class VirtualPayDialogActivity : BaseActivity() {

    /**
     * Sent in every order request body and passed on to whichever page follows payment.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String = ""

    /**
     * Loaded into iv_goods by initView and passed on to the lottery page.
     */
    @JvmField
    @Autowired(name = "productImg")
    var productImg: String = ""

    /**
     * Only passed on to the lottery page; nothing here displays it.
     */
    @JvmField
    @Autowired(name = "productImgFilePath")
    var productImgFilePath: String = ""

    /**
     * Shown in tv_price after MoneyUtil.moneyPrice formatting; the wallet text uses realTotalMoney
     * instead.
     */
    @JvmField
    @Autowired(name = "price")
    var price: String = ""

    @JvmField
    @Autowired(name = "userIcons")
    var userIcons: ArrayList<UserIconBean>? = null

    /**
     * Chooses between address-list and order lookup, between the two pairs of pay endpoints, and
     * which page follows payment.
     */
    @JvmField
    @Autowired(name = "isNewer")
    var isNewer: Boolean = true

    override fun getContentLayoutId(): Int {
        return R.layout.activity_virtual_pay_dialog
    }

    override fun loadData() {
        // lifecycleScope ties the suspend requests to the activity, so they are cancelled when it
        // is destroyed.
        lifecycleScope.launch { prepareDataCoroutine() }
    }

    private suspend fun prepareDataCoroutine() {
        showLoading()
        loadDataSuspend()
    }

    private suspend fun loadDataSuspend() {
        // On this branch the loading indicator is hidden by loadOrderInfo's onFinish callback,
        // because that request is callback-based and returns at once.
        if (!isNewer) {
            loadOrderInfo()
        } else {
            // 加载收货地址
            loadDefaultAddress()
            hideLoading()
        }
    }

    /**
     * The deduction shown is the smaller of the wallet balance and realTotalMoney: a balance of 50
     * against a total of 29.9 shows 29.9, and a balance of 10 shows 10.
     */
    private suspend fun showWalletView() {
        var walletIsUsed: Boolean? = null // 钱包抵扣是否使用过，true代表是，false代表没有
        val walletResponseData = Api.getInstance(this)
            .getByUrl<JSONObject>(api.ApiEndpoints.SECKILL_BUY_TODAY, JSONObject::class.java)
        // Yields null when the response or its data field is missing; walletIsUsed then stays null
        // and no text is set.
        val walletIsUsedFlag = walletResponseData?.getBoolean("data")
        if (walletIsUsedFlag != null) {
            // The server boolean is inverted, so a true data value means the wallet counts as
            // unused.
            walletIsUsed = !walletIsUsedFlag
        }
        var userMoney: Double? = null
        val responseData = Api.getInstance(this)
            .getByUrl<JSONObject>(api.ApiEndpoints.WALLET, JSONObject::class.java)
        val json = responseData?.getJSONObject("data")
        if (json != null) {
            userMoney = json.getDoubleValue("money")
        }
        if (walletIsUsed == false && userMoney != null && userMoney > 0) {
            if (userMoney > realTotalMoney) {
                findViewById<TextView>(R.id.walletTxt)?.let {
                    it.text = "钱包抵扣${MoneyUtil.moneyPrice(realTotalMoney.toString())}元"
                }
            } else {
                findViewById<TextView>(R.id.walletTxt)?.let {
                    it.text = "钱包抵扣${MoneyUtil.moneyPrice(userMoney.toString())}元"
                }
            }
        }
        // Runs on every path, after any text update.
        findViewById<LinearLayout>(R.id.walletCheckView)?.gone()
    }

    /**
     * Set only by fillAddress from the order response; it stays 0.0 until that response arrives.
     */
    private var realTotalMoney: Double = 0.0

    /**
     * The same body goes to both providers; only isUseMoneyDeduction varies with user input. If
     * neither pay button is selected, nothing is sent.
     */
    private fun submitPay() {
        if (addressId.isEmpty()) {
            TCToastUtils.showToast(this, "请选择收货地址")
            return
        }
        val params = JSONObject()
        params["orderId"] = orderId
        params["addressId"] = addressId
        params["isUseRedPacket"] = 0
        params["isUseCoupon"] = false
        params["redPacketId"] = 0
        params["desc"] = ""
        params["isAnonymity"] = 0
        params["scorePay"] = 1
        params["type"] = "APP"
        val checkBtn = findViewById<SwitchButton>(R.id.check_btn)
        // Read from the switch at submit time, so the last toggle before pressing submit is what
        // gets sent.
        params["isUseMoneyDeduction"] = checkBtn.isChecked // 是否使用钱包

        val wxBtn = findViewById<CustomImageView>(R.id.order_wx_btn)
        // WeChat is checked first; initView preselects it, and the two click handlers keep the
        // buttons exclusive.
        if (wxBtn.isSelected) {
            payWithWx(params)
        } else {
            val zfbBtn = findViewById<CustomImageView>(R.id.order_zfb_btn)
            if (zfbBtn.isSelected) {
                payWithZfb(params)
            }
        }
    }

    /**
     * A reply with status "error" shows its msg. A signType of FullDeduction or FREE_SCORE_ORDER
     * needs no external payment, so the next page opens at once. Any other reply is parsed as a
     * PayReponse and handed to WeChat, and the outcome later arrives through payResultReceiver.
     */
    private fun payWithWx(params: JSONObject) {
        showLoading()
        val url = if (isNewer) ApiEndpoints.NINE_PIECES_NINE_SECKILL else ApiEndpoints.WX_UNIFIED_ORDER
        RequestClient.getInstance(this).postJson(url, params, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                if (obj.getString("status") != null && obj.getString("status") == "error") {
                    TCToastUtils.showToast(this@VirtualPayDialogActivity, obj.getString("msg"))
                } else {
                    val signType = obj.getString("signType")
                    if (signType == "FullDeduction" || signType == "FREE_SCORE_ORDER") {
                        navigateToNextPageImpl()
                        finish()
                    } else {
                        val payReq = JSON.parseObject(obj.toJSONString(), PayReponse::class.java)
                        WeChatShareHelper.sendPayRequest(this@VirtualPayDialogActivity, payReq)
                    }
                }
            }

            override fun onFail(msg: String) {
                TCToastUtils.showToast(this@VirtualPayDialogActivity, msg)
            }

            override fun onFinish() {
                hideLoading()
            }
        })
    }

    /**
     * The data field is either a FullDeduction or FREE_SCORE_ORDER marker, or an order string
     * handed to the Alipay SDK; an empty value shows a failure toast.
     */
    private fun payWithZfb(params: JSONObject) {
        showLoading()
        val url = if (isNewer) ApiEndpoints.ALIPAY_NINE_PIECES_NINE_SECKILL else api.ApiEndpoints.ALIPAY_APP_PAY_ORDER
        RequestClient.getInstance(this).postJson(url, params, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                val payInfo = obj.getString("data")
                if (!TextUtils.isEmpty(payInfo)) {
                    if (payInfo == "FullDeduction" || payInfo == "FREE_SCORE_ORDER") {
                        navigateToNextPageImpl()
                        finish()
                    } else {
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own
                        // thread and posts the result map to payHandler to get back to the main
                        // thread.
                        val payRunnable = Runnable {
                            val task = PayTask(this@VirtualPayDialogActivity)
                            val map: MutableMap<String, String> = task.payV2(payInfo, true)
                            LogUtil.d("msp", map.toString())
                            val msg = Message()
                            msg.what = payWhat
                            msg.obj = map
                            payHandler.sendMessage(msg)
                        }
                        val payThread = Thread(payRunnable)
                        payThread.start()
                    }
                } else {
                    TCToastUtils.showToast(this@VirtualPayDialogActivity, "支付调用失败！")
                }
            }

            override fun onFail(msg: String) {
                TCToastUtils.showToast(this@VirtualPayDialogActivity, msg)
            }

            override fun onFinish() {
                hideLoading()
            }
        })
    }

    // 支付回调
    private val payWhat = 1

    /**
     * Handler() with no looper binds to the thread that builds it; this field is initialised
     * during activity construction on the main thread, so handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == payWhat) {
                // The map from payV2 is wrapped in PayResult; only resultStatus "9000" leads to
                // the next page.
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultStatus = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    navigateToNextPageImpl()
                } else {
                    // 支付失败
                    TCToastUtils.showToast(this@VirtualPayDialogActivity, "支付失败")
                }
                // The dialog closes on both success and failure.
                finish()
            }
        }
    }

    /**
     * An empty value means no address is known, and submitPay refuses to proceed. It is set by
     * loadDefaultAddress, by fillAddress only while still empty, and by onActivityResult.
     */
    private var addressId: String = ""
    /**
     * The first entry is taken, then each later entry with status 1 replaces it, so the last
     * status-1 entry wins. For [A status 0, B status 1, C status 1] C is chosen. An empty or
     * missing list changes nothing.
     */
    private suspend fun loadDefaultAddress() {
        val responseData = Api.getInstance(this)
            .getByUrl<JSONObject>(ApiEndpoints.SHOW_ADDRESS, JSONObject::class.java)
        val jsonArray = responseData?.getJSONArray("data")
        jsonArray?.let {
            var addressVo: AddressBean? = null
            for (i in 0 until it.size) {
                val json = it.getJSONObject(i)
                val vo = JSON.parseObject(json.toJSONString(), AddressBean::class.java)
                if (i == 0) {
                    addressVo = vo
                } else if (vo.status == 1) {
                    addressVo = vo
                }
            }
            addressVo?.let { vo ->
                addressId = vo.id.toString()
                findViewById<TextView>(R.id.order_user_name)?.text = vo.name
                findViewById<TextView>(R.id.order_user_address)?.text =
                    "${vo.province}${vo.city}${vo.area}${vo.address}"
                findViewById<TextView>(R.id.order_user_number)?.text = vo.tel
            }
        }
    }

    /**
     * Callback-based counterpart to loadDefaultAddress, used when isNewer is false.
     */
    private fun loadOrderInfo() {
        val params = LHttpParams()
        params.put("orderId", orderId)
        RequestClient.getInstance(this).get(ApiEndpoints.ORDER_INFO_BY_ID, params, object : HttpCallback {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(obj: JSONObject) {
                fillAddress(obj)
                // Launched after fillAddress so that realTotalMoney is already set when the wallet
                // amount is compared.
                lifecycleScope.launch { showWalletView() }
            }

            override fun onFail(msg: String) {
                TCToastUtils.showToast(this@VirtualPayDialogActivity, msg)
            }

            override fun onFinish() {
                hideLoading()
            }
        })
    }

    /**
     * With isNewer false it opens PlayCompleteActivity for the order; otherwise it routes to the
     * lottery page with the product and user-icon extras.
     */
    private fun navigateToNextPageImpl() {
        if (!isNewer) {
            AdTracker.reportActivePage(2, 27)
            val position = PlayCompleteActivity.launcher
            position.launch(this, orderId, false)
            return
        }

        AdTracker.reportActivePage(2, 28)
        // This line is only reached with isNewer true, so lotteryStatus is "0" and isNewUser is
        // "1".
        val lotteryStatus = if (isNewer) "0" else "1"
        val isNewUser = if (!isNewer) "0" else "1"
        ARouter.getInstance()
            .build("/qmyx/rushbuy/lottery/activity")
            .withString("lotteryStatus", lotteryStatus)
            .withString("isNewUser", isNewUser)
            .withString("productImg", productImg)
            .withString("productImgFilePath", productImgFilePath)
            .withString("orderId", orderId)
            .withParcelableArrayList("userIcons", userIcons!!)
            .navigation()
    }

    /**
     * Address fields are applied only while no address is chosen, so a pick from the address
     * dialog is not overwritten. The address line and tel are skipped when blank. realTotalMoney
     * is always updated, and fastjson's getDoubleValue gives 0 for a missing key.
     */
    private fun fillAddress(dataJson: JSONObject) {
        val addressJson = dataJson.getJSONObject("address")
        if (addressId.isEmpty() && addressJson != null) {
            findViewById<TextView>(R.id.order_user_name)?.text = addressJson.getString("name")
            if (addressJson.getString("address") != null && addressJson.getString("address") != "") {
                val address = "${addressJson.getString("province")}${addressJson.getString("city")}${addressJson.getString("area")} ${addressJson.getString("address")}"
                findViewById<TextView>(R.id.order_user_address)?.text = address
            }
            if (addressJson.getString("tel") != null && addressJson.getString("tel") != "") {
                findViewById<TextView>(R.id.order_user_number)?.text = addressJson.getString("tel")
            }
            if (addressJson.getString("id") != null && addressJson.getString("id") != "") {
                addressId = addressJson.getString("id")
            }
        }
        realTotalMoney = dataJson.getDoubleValue("realTotalMoney")
    }

    override fun initView() {
        if (!UserInfoCache.isLogin(this)) {
            finish()
        }

        // Stretches the dialog window to the full screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<CustomImageView>(R.id.iv_goods)?.setImage(productImg)
        findViewById<TextView>(R.id.tv_price)?.text = MoneyUtil.moneyPrice(price)

        // 订单支付方式
        findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = true
        findViewById<CustomImageView>(R.id.order_zfb_btn)?.isSelected = false
    }

    /**
     * Only resultCode 3 is handled, whatever the requestCode. Its addressBean extra replaces the
     * current address and addressId.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 3) {
            val addressBean = data!!.getParcelableExtra<AddressBean>("addressBean")!!
            addressBean.let {
                addressId = it.id.toString()
                findViewById<TextView>(R.id.order_user_name)?.text = it.name
                findViewById<TextView>(R.id.order_user_number)?.text = it.tel
                findViewById<TextView>(R.id.order_user_address)?.text =
                    "${it.province}${it.city}${it.area} ${it.address}"
            }
        }
    }

    /**
     * A missing status extra reads as -2. Only status 0 leads to the next page, but any broadcast
     * with this action closes the dialog.
     */
    private var payResultReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val pStatus = intent.getIntExtra("status", -2)
            if (WxApiHolder.playAction == action) {
                if (pStatus == 0) {
                    navigateToNextPageImpl()
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        // Only the WeChat pay-result action is listened for.
        intentFilter.addAction(WxApiHolder.playAction)
        payResultReceiver?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            ContextCompat.registerReceiver(this, it, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        payResultReceiver?.let { unregisterReceiver(it) }
    }

    override fun initListener() {
        // 关闭
        findViewById<CustomImageView>(R.id.close_btn)?.setOnClickListener { finish() }
        // 点击外面
        findViewById<RelativeLayout>(R.id.prent_view)?.setOnClickListener {  }
        // 选择地址
        findViewById<RelativeLayout>(R.id.order_address_view)?.setOnClickListener {
            // Opens the address dialog with request code 1, passing the current addressId; the
            // choice returns through onActivityResult.
            if (BtnClickUtil.isFastClick(this, it)) {
                AdTracker.reportActivePage(2, 25)
                ARouter.getInstance().build("/memberCenter/meAddressDialog/Activity")
                    .withString("addressId", addressId)
                    .navigation(this, 1)
            }
        }
        // 选择微信
        findViewById<RelativeLayout>(R.id.order_wx_view)?.setOnClickListener {
            // Selecting one provider always clears the other, which submitPay relies on to pick a
            // single path.
            findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = true
            findViewById<CustomImageView>(R.id.order_zfb_btn)?.isSelected = false
        }
        // 选择支付宝
        findViewById<RelativeLayout>(R.id.order_zfb_view)?.setOnClickListener {
            findViewById<CustomImageView>(R.id.order_wx_btn)?.isSelected = false
            findViewById<CustomImageView>(R.id.order_zfb_btn)?.isSelected = true
        }
        // 确定支付
        findViewById<TextView>(R.id.submit_btn)?.setOnClickListener {
            // Debounced by BtnClickUtil like the address button, so a quick double tap does not
            // submit twice.
            if (BtnClickUtil.isFastClick(this, it)) {
                AdTracker.reportActivePage(2, 26)
                submitPay()
            }
        }
    }
}
