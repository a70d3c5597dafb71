/*
 * Builds the account settings screen, showing or hiding rows according to whether a login token is
 * stored, and routes each row's click to a handler that opens another screen, makes a request or
 * shows a dialog. Displayed values come from UserInfoCache and stored preferences in loadData and
 * refreshUserInfo, and onResume also refreshes the balance from the wallet endpoint. Result code 2
 * is the shared signal across screens: finish sends it after the cache is cleared, logout sends it
 * after logging out, and onActivityResult reloads the data when a child screen returns it. Order
 * and wallet entries first call checkLogin, which sends the user to login when no token is stored.
 */
package com.altebex.my.maiye.member.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cleanup.CacheCleaner
import app.dialog.CancelAccountDialog
import app.glide.ServerConfig
import app.route.AdTracker
import activitytask.ActivityTasks
import api.ApiEndpoints
import event.EventMessage
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.soltalia.loginmodule.suggest.SuggestActivity
import com.altebex.my.maiye.R
import com.suke.widget.SwitchButton
import router.RouterHelper
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity() {

    companion object launcher {

        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, SettingActivity::class.java)
            // Both extras are put as strings, so a reader must use getStringExtra; "24" is not
            // stored as an int.
            intent.putExtra("page", "name")
            intent.putExtra("age", "24")
            // Request code 1 delivers this screen's result to the caller's onActivityResult, where
            // result code 2 means the cache was cleared or the user logged out.
            activity.startActivityForResult(intent, 1)
        }
    }

    /**
     * This flag is set only in the cache-clear confirm callback and is never reset, so once the
     * cache is cleared every later finish reports result 2.
     */
    private var shouldSetResult = false
    /**
     * The dialog is created in initView and shown by onCancellationClick; the ?. call there does
     * nothing while it is still null.
     */
    private var cancelAccountDialog: CancelAccountDialog? = null

    /**
     * When the flag is false no result is set here, so the caller gets the platform default
     * RESULT_CANCELED unless logout has already called setResult(2).
     */
    override fun finish() {
        if (shouldSetResult) {
            setResult(2)
        }
        super.finish()
    }

    override fun initView() {
        setSwipeBack(true)
        showTitleLeftBack()
        setTitleText("账号设置")

        // The push switch is set to unchecked every time the view is built, and its listener only
        // logs the new state.
        findViewById<SwitchButton>(R.id.user_push_btn)?.setChecked(false)

        val cancelDialogListener = CancelDialogListener()
        cancelAccountDialog = CancelAccountDialog(this, cancelDialogListener)

        // Any token other than the empty string takes the logged-in branch and shows the user-only
        // rows. The wallet and order rows are hidden in both branches.
        val token = UserInfoCache.getToken(this)
        if (token != "") {
            findViewById<RelativeLayout>(R.id.user_info_view)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.wallet_view)?.gone()
            findViewById<LinearLayout>(R.id.order_view)?.gone()
            findViewById<TextView>(R.id.user_address)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.user_subscribe)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bind_phone_view)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.cancellation)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.submit_logout)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.user_agree)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.user_suggest)?.visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.user_info_view)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.wallet_view)?.gone()
            findViewById<LinearLayout>(R.id.order_view)?.gone()
            findViewById<TextView>(R.id.user_address)?.visibility = View.GONE
            findViewById<TextView>(R.id.user_subscribe)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.bind_phone_view)?.visibility = View.GONE
            findViewById<TextView>(R.id.cancellation)?.visibility = View.GONE
            findViewById<TextView>(R.id.submit_logout)?.visibility = View.GONE
            findViewById<TextView>(R.id.user_agree)?.visibility = View.GONE
            findViewById<TextView>(R.id.user_suggest)?.visibility = View.GONE
        }

        // The environment and APK rows are hidden whatever the login state, although initListener
        // still attaches click handlers to them.
        findViewById<LinearLayout>(R.id.set_env)?.gone()
        findViewById<LinearLayout>(R.id.update_apk_view)?.gone()

        setStatusBarColorFromView(titleLayout)
    }

    /**
     * Most lookups use ?., so a view missing from the layout is simply skipped. user_safety uses
     * !!, so the layout must contain it or this method throws.
     */
    override fun initListener() {
        findViewById<LinearLayout>(R.id.update_apk_view)?.setOnClickListener(fun(view: View) { onUpdateApkClick(this, view) })
        findViewById<LinearLayout>(R.id.set_env)?.setOnClickListener(fun(view: View) { onDebugClick(view) })
        findViewById<RelativeLayout>(R.id.user_info_view)?.setOnClickListener(fun(view: View) { onUserInfoClick(this, view) })
        findViewById<RelativeLayout>(R.id.wallet_view)?.setOnClickListener(fun(view: View) { onWalletClick(this, view) })
        findViewById<TextView>(R.id.member_look_all)?.setOnClickListener(fun(view: View) { onMemberLookAllClick(this, view) })
        findViewById<LinearLayout>(R.id.member_me_order)?.setOnClickListener(fun(view: View) { onMemberOrderClick(this, view) })
        findViewById<LinearLayout>(R.id.member_me_delivery)?.setOnClickListener(fun(view: View) { onMemberDeliveryClick(this, view) })
        findViewById<LinearLayout>(R.id.member_me_distribution)?.setOnClickListener(fun(view: View) { onMemberDistributionClick(this, view) })
        findViewById<LinearLayout>(R.id.member_me_complete)?.setOnClickListener(fun(view: View) { onMemberCompleteClick(this, view) })
        findViewById<LinearLayout>(R.id.member_me_cancel)?.setOnClickListener(fun(view: View) { onMemberCancelClick(this, view) })
        findViewById<TextView>(R.id.cancellation)?.setOnClickListener(fun(view: View) { onCancellationClick(this, view) })
        findViewById<TextView>(R.id.user_safety)!!.setOnClickListener(fun(view: View) { onUserSafetyClick(this, view) })
        findViewById<TextView>(R.id.user_address)?.setOnClickListener(fun(view: View) { onAddressClick(this, view) })
        findViewById<LinearLayout>(R.id.bind_phone_view)?.setOnClickListener(fun(view: View) { onChangePhoneClick(this, view) })
        findViewById<TextView>(R.id.user_suggest)?.setOnClickListener(fun(view: View) { onSuggestClick(this, view) })
        findViewById<TextView>(R.id.user_agree)?.setOnClickListener(fun(view: View) { onPrivacyClick(this, view) })
        findViewById<TextView>(R.id.setting_about)?.setOnClickListener(fun(view: View) { onAboutClick(this, view) })
        findViewById<LinearLayout>(R.id.user_cache_view)?.setOnClickListener(fun(view: View) { onClearCacheClick(this, view) })
        findViewById<LinearLayout>(R.id.user_update_view)?.setOnClickListener(fun(view: View) { onUpdateClick(this, view) })
        findViewById<TextView>(R.id.submit_logout)?.setOnClickListener(fun(view: View) { onLogoutClick(this, view) })
        findViewById<TextView>(R.id.user_subscribe)?.setOnClickListener(fun(view: View) { onSubscribeClick(this, view) })

        findViewById<SwitchButton>(R.id.user_push_btn)?.setOnCheckedChangeListener(fun(view: SwitchButton, isChecked: Boolean) {
            onPushSwitchChanged(view, isChecked)
        })

        findViewById<SwitchButton>(R.id.user_d_push_btn)?.setOnCheckedChangeListener(fun(view: SwitchButton, isChecked: Boolean) {
            onDPushSwitchChanged(view, isChecked)
        })
    }

    /**
     * Unlike most handlers, this route opens without the isFastClick gate.
     */
    private fun onDebugClick(view: View) {
        RouterHelper.getRouter().build("/qmyx/debug/activity").navigation()
    }

    private fun onAddressClick(activity: SettingActivity, view: View) {
        // The pattern repeats in most handlers: the action runs only when BtnClickUtil.isFastClick
        // returns true for this activity and view.
        if (BtnClickUtil.isFastClick(activity,view)) {
            RouterHelper.getRouter().build("/memberCenter/meAddress/Activity").navigation()
        }
    }

    private fun onChangePhoneClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            // Navigating with request code 1 means that a result code 2 from the change-phone
            // screen triggers loadData through onActivityResult.
            RouterHelper.getRouter().build("/memberCenter/changePhone/Activity").navigation(activity,1)
        }
    }

    private fun onUserSafetyClick(activity: SettingActivity, view: View) {
        // The view is looked up again by id instead of using the parameter, but the listener is
        // attached to that same view, so the gate sees the same target.
        if (BtnClickUtil.isFastClick(activity,findViewById<TextView>(R.id.user_safety))) {
            UserSafetyActivity.start(activity)
        }
    }

    private fun onSuggestClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            SuggestActivity.start(activity)
        }
    }

    private fun onPrivacyClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            // The web page URL is the server base URL plus a fixed path. The title and showTop
            // extras go only to the privacy page.
            RouterHelper.getRouter().build("/qmyx/webview/activity").withString("url", ServerConfig.getBaseUrl() + "agreement/privacy").withString("title", "隐私政策").withBoolean("showTop",true).navigation()
        }
    }

    private fun onAboutClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            // The about page is opened with only a url extra, with no title or showTop extra.
            RouterHelper.getRouter().build("/qmyx/webview/activity").withString("url", ServerConfig.getBaseUrl() + "aboutUs/about").navigation()
        }
    }

    private fun onClearCacheClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            // Confirming the dialog clears the cache, and its cancel callback does nothing.
            val hintDialog = HintDialog(activity, object : BaseDialog.ConfirmListener {
                override fun confrim() {
                    // The flag is raised before the cache is cleared, so leaving the screen
                    // reports result 2 to the caller.
                    shouldSetResult = true
                    CacheCleaner.clearCache(activity)
                    // The label is set to the literal "0M" instead of being measured again with
                    // getCacheSizeText.
                    findViewById<TextView>(R.id.user_cache_total)?.let {
                        it.text = "0M"
                    }
                }

                override fun clearn() {
                }
            }, "确认是否清除缓存")
            hintDialog.show()
            hintDialog.setTitleText("")
        }
    }

    private fun onUpdateClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            checkUpdate()
        }
    }

    private fun onLogoutClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            logout()
        }
    }

    private fun onUserInfoClick(activity: SettingActivity, view: View) {
        // This handler has no isFastClick gate, and it passes the user_info_view row rather than
        // the view parameter.
        UserInfoActivity.start(activity, findViewById<RelativeLayout>(R.id.user_info_view))
    }

    private fun onSubscribeClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,view)) {
            RouterHelper.getRouter().build("/memberCenter/subscribeList/Activity").navigation()
        }
    }

    /**
     * Neither switch handler saves or sends the value; both only log it.
     */
    private fun onPushSwitchChanged(view: SwitchButton, isChecked: Boolean) {
        LogUtil.getInstance().d("==isChecked:$isChecked")
    }

    private fun onDPushSwitchChanged(view: SwitchButton, isChecked: Boolean) {
        LogUtil.getInstance().d("==isChecked:$isChecked")
    }

    private fun onWalletClick(activity: SettingActivity, view: View) {
        // The wallet route checks only login, with no click gate. Request code 1 lets a result
        // code 2 from that screen trigger a reload.
        if (checkLogin()) {
            RouterHelper.getRouter().build("/qmyx/bargain/activity").navigation(activity,1)
        }
    }

    private fun onMemberLookAllClick(activity: SettingActivity, view: View) {
        // && short-circuits, so checkLogin, which may open the login screen, runs only after
        // isFastClick returns true. The tracking event is sent only when both gates pass.
        if (BtnClickUtil.isFastClick(activity,findViewById<TextView>(R.id.member_look_all)) && checkLogin()) {
            // The five order entries differ only in select_index, which runs from 0 (look all)
            // through 1, 2, 3 and 4. Each event name ends with the same index: for example,
            // member_me_delivery sends 2 and tracks "点击订单_2".
            RouterHelper.getRouter().build("/memberCenter/order/Activity").withInt("select_index", 0).navigation(activity,1)
            val jsonObject = JSONObject()
            jsonObject.put("eventName","点击订单_0")
            AdTracker.trackModuleEvent(activity,AdTracker.eventSource,"model_mine","mine_order_entrance",jsonObject)
        }
    }

    private fun onMemberOrderClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,findViewById<LinearLayout>(R.id.member_me_order)) && checkLogin()) {
            RouterHelper.getRouter().build("/memberCenter/order/Activity").withInt("select_index", 1).navigation(activity,1)
            val jsonObject = JSONObject()
            jsonObject.put("eventName","点击订单_1")
            AdTracker.trackModuleEvent(activity,AdTracker.eventSource,"model_mine","mine_order_entrance",jsonObject)
        }
    }

    private fun onMemberDeliveryClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,findViewById<LinearLayout>(R.id.member_me_delivery)) && checkLogin()) {
            RouterHelper.getRouter().build("/memberCenter/order/Activity").withInt("select_index", 2).navigation(activity,1)
            val jsonObject = JSONObject()
            jsonObject.put("eventName","点击订单_2")
            AdTracker.trackModuleEvent(activity,AdTracker.eventSource,"model_mine","mine_order_entrance",jsonObject)
        }
    }

    private fun onMemberDistributionClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,findViewById<LinearLayout>(R.id.member_me_distribution)) && checkLogin()) {
            RouterHelper.getRouter().build("/memberCenter/order/Activity").withInt("select_index", 3).navigation(activity,1)
            val jsonObject = JSONObject()
            jsonObject.put("eventName","点击订单_3")
            AdTracker.trackModuleEvent(activity,AdTracker.eventSource,"model_mine","mine_order_entrance",jsonObject)
        }
    }

    private fun onMemberCompleteClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,findViewById<LinearLayout>(R.id.member_me_complete)) && checkLogin()) {
            RouterHelper.getRouter().build("/memberCenter/order/Activity").withInt("select_index", 4).navigation(activity,1)
            val jsonObject = JSONObject()
            jsonObject.put("eventName","点击订单_4")
            AdTracker.trackModuleEvent(activity,AdTracker.eventSource,"model_mine","mine_order_entrance",jsonObject)
        }
    }

    private fun onMemberCancelClick(activity: SettingActivity, view: View) {
        if (BtnClickUtil.isFastClick(activity,findViewById<LinearLayout>(R.id.member_me_cancel)) && checkLogin()) {
            // The after-sale entry opens a separate route with no select_index and no request
            // code, so returning from it never triggers onActivityResult here.
            RouterHelper.getRouter().build("/memberCenter/saleOrder/Activity").navigation()
            val jsonObject = JSONObject()
            jsonObject.put("eventName","点击售后订单")
            AdTracker.trackModuleEvent(activity,AdTracker.eventSource,"model_mine","mine_order_entrance",jsonObject)
        }
    }

    /**
     * Sends version 100000 and shows the update prompt only when the server's versionCode is
     * greater. For example, 100001 prompts, while 100000 or a missing versionCode reports up to
     * date. A failed request shows its error message.
     */
    private fun checkUpdate() {
        val params = LHttpParams()
        params.put("type", "1101")
        params.put("version", 100000)
        RequestClient.getInstance(this).get(ApiEndpoints.VERSION, params, object : HttpCallback {
            override fun onSuccess(json: JSONObject) {
                // getInteger yields null when the key is absent, and the null check stops that
                // value from reaching the > comparison.
                val versionCode = json.getInteger("versionCode")
                if (versionCode != null && versionCode > 100000) {
                    TCToastUtils.showToast(this@SettingActivity, "请更新到最新版本！")
                } else {
                    TCToastUtils.showToast(this@SettingActivity, "已是最新版本！")
                }
            }

            override fun onFail(string: String) {
                TCToastUtils.showToast(this@SettingActivity, string)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * The name suffix comes from the stored app_api_status, which defaults to "0". For example,
     * "1" shows the cached name plus "(dev)", "2" adds "(test)", and "0" or any other value shows
     * the plain name.
     */
    override fun loadData() {
        refreshUserInfo()
        val apiStatus = MySharedPrences.getString(this, "app_api_status", "0")
        when {
            apiStatus == "1" -> {
                findViewById<TextView>(R.id.user_name)?.let {
                    it.text = "${UserInfoCache.getUserName(this)}(dev)"
                }
            }
            apiStatus == "2" -> {
                findViewById<TextView>(R.id.user_name)?.let {
                    it.text = "${UserInfoCache.getUserName(this)}(test)"
                }
            }
            else -> {
                findViewById<TextView>(R.id.user_name)?.let {
                    it.text = UserInfoCache.getUserName(this)
                }
            }
        }

        // Any stored phone other than the empty string shows the bound label. bind_phone_status is
        // looked up without ?., so the layout must contain it.
        if (UserInfoCache.getUserPhone(this) != "") {
            findViewById<TextView>(R.id.bind_phone_status).text = "已绑定"
        } else {
            findViewById<TextView>(R.id.bind_phone_status).text = "去绑定"
        }

        findViewById<TextView>(R.id.user_update_version)?.let {
            // The version label is the fixed text V1.0.0 and is not read from the installed
            // package.
            it.text = "V${"1.0.0"}"
        }

        // This reads the current cache size, which replaces the "0M" placeholder the next time
        // loadData runs.
        findViewById<TextView>(R.id.user_cache_total)?.let {
            it.text = CacheCleaner.getCacheSizeText(this)
        }
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * refreshBalance only starts a request, while refreshUserInfo then writes the cached money at
     * once. If the wallet callback runs later, its amount replaces the cached one in
     * user_deposit_money.
     */
    override fun onResume() {
        super.onResume()

        refreshBalance() // 获得余额
        refreshUserInfo() // 获得用户信息
        AdTracker.trackItemEvent(this, AdTracker.eventCount,"账户设置页","")
    }

    /**
     * Called from both loadData and onResume. The photo is loaded only when its path is non-empty,
     * so an empty path leaves whatever image the view already shows.
     */
    private fun refreshUserInfo() {
        if (UserInfoCache.getUserPhoto(this).isNotEmpty()) {
            BitmapUtil.displayImage(UserInfoCache.getUserPhoto(this), findViewById<CircleImageView>(R.id.user_pic), this)
        }
        findViewById<TextView>(R.id.user_id)?.let {
            it.text = "ID:${UserInfoCache.getUserId(this)}"
        }
        // user_info_introduction is looked up without ?. in both branches, so the layout must
        // contain it. It is hidden for a null or empty description.
        if (UserInfoCache.getUserDesc(this).isNullOrEmpty()) {
            findViewById<TextView>(R.id.user_info_introduction).gone()
        } else {
            findViewById<TextView>(R.id.user_info_introduction).visible()
            findViewById<TextView>(R.id.user_info_introduction).text = UserInfoCache.getUserDesc(this)
        }
        findViewById<TextView>(R.id.user_deposit_money)?.let {
            it.text = UserInfoCache.getUserMoney(this).toString()
        }
    }

    /**
     * The balance request is skipped for a null or empty token. A failed request leaves the
     * previous amount on screen without any message.
     */
    private fun refreshBalance() {
        val token = UserInfoCache.getToken(this)
        if (!token.isNullOrEmpty()) {
            RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.WALLET, object : HttpCallback {
                override fun onSuccess(user_ob: JSONObject) {
                    findViewById<TextView>(R.id.user_deposit_money)?.let {
                        it.text = user_ob.getString("money").toString()
                    }
                }

                override fun onFail(string: String) {
                }

                override fun onFinish() {

                }
            })
        }
    }

    /**
     * This returns false after starting the login screen, so callers drop the click instead of
     * opening the order or wallet screen.
     */
    private fun checkLogin(): Boolean {
        if (UserInfoCache.getToken(this) == "") {
            JumpUtil.startLogin(this)
            return false
        }
        return true
    }

    /**
     * Only a successful response logs the user out locally. A failure shows the server's message,
     * and the screen and stored user info stay as they were.
     */
    private fun logout() {
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.LOGIN_OUT, object : HttpCallback {
            override fun onSuccess(json: JSONObject) {
                // Subscribers receive an EventMessage with type 3 before UserInfoCache is cleared
                // and the screen closes with result 2.
                val eventBusBean = EventMessage<Any>()
                eventBusBean.type = 3
                EventBus.getDefault().post(eventBusBean)
                UserInfoCache.removeUserInfo(this@SettingActivity)
                setResult(2)
                finish()
            }

            override fun onFail(string: String) {
                TCToastUtils.showToast(this@SettingActivity, string)
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * 重写onActivityResult 重新加载数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is ignored, so a result code 2 from any child screen reloads the
        // displayed data.
        if (resultCode == 2) {
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onCancellationClick(activity: SettingActivity, view: View) {
        // This click has no isFastClick gate and shows the dialog built in initView.
        cancelAccountDialog?.show()
    }


    private fun onUpdateApkClick(activity: SettingActivity, view: View) {
        if(BtnClickUtil.isFastClick(activity,view)) {
            // The coroutine runs in the activity's lifecycleScope, so it is cancelled if the
            // activity is destroyed before onExit returns.
            activity.lifecycleScope.launch {
                ActivityTasks.onExit(activity)
            }
        }
    }
    /**
     * This is a nested class, not an inner one, so it holds no reference to the activity and
     * cannot reach its views or fields.
     */
    class CancelDialogListener : CancelAccountDialog.CancelAccountListener {
        override fun onCancelSuccess() {
        }

        override fun onExit() {

        }

    }
}
