/*
 * Runs a phone sign-up screen that asks for an SMS code and then registers the user, combining the
 * phone number and code with login data cached by UserInfoCache. Typing exactly 11 characters
 * enables the send button, and sendSmsCode fires a GET request. On success, showCodeInput hides
 * the phone row, shows the code input and starts a resend countdown. A completed code triggers
 * registerUser, which POSTs everything, saves the returned user, broadcasts
 * WxApiHolder.loginAction, sets result 2 and finishes. The sending flag, resendTimer and countdown
 * are shared between these steps.
 */
package com.soltalia.loginmodule.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.glide.AppConfig
import api.ApiEndpoints
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.soltalia.loginmodule.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * ARouter opens this activity by this path string, so callers depend on the path staying
 * unchanged.
 */
@Route(path = "/memberCenter/loginData/dialog/Activity")
class LoginDataDialogActivity : BaseActivity() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_login_data_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the activity window to fill the screen in both directions after the base class
        // has set it up.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun loadData() {
    }

    override fun initView() {
        // The send button starts disabled and only the text watcher below turns it on.
        findViewById<TextView>(R.id.tv_send).isEnabled = false
        // Waits until the activity is resumed before asking for the keyboard on the phone field.
        lifecycleScope.launchWhenResumed{
            SysUtil.showInputMethod(findViewById<EditText>(R.id.et_tel))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its background task no longer posts view updates after the
        // activity is gone.
        if (resendTimer!=null) resendTimer?.cancel()
    }

    override fun initListener() {

        // 返回
        findViewById<CustomImageView>(R.id.iv_back).setOnClickListener{
            SysUtil.hideInputMethod(this)
            finish()
            // Passing 0 and 0 right after finish suppresses the exit animation.
            overridePendingTransition(0, 0)
        }

        // 发送短信
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // sendSmsCode runs only when BtnClickUtil.isFastClick returns true for this view.
            if (BtnClickUtil.isFastClick(this,it)){
                sendSmsCode()
            }
        }

        // 重新发送
        findViewById<TextView>(R.id.tv_resend).setOnClickListener {
            if (BtnClickUtil.isFastClick(this,it)){
                sendSmsCode()
            }
        }

        // 输入框
        findViewById<EditText>(R.id.et_tel).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Enables sending only when the trimmed length is exactly 11, so 10 or 12
                // characters both leave it disabled. The color below follows the enabled state.
                findViewById<TextView>(R.id.tv_send).isEnabled = findViewById<EditText>(R.id.et_tel).text.toString().trim().length == 11
                findViewById<TextView>(R.id.tv_send).setTextColor(Color.parseColor(if (findViewById<TextView>(R.id.tv_send).isEnabled) "#7E91EF" else "#CCCCCC"))
            }
        })

        // 验证码
        findViewById<com.evsazo.lwblibrary.widget.textview.verifyinput.VerificationCodeInputView>(R.id.verification_input)?.let {
            it.setOnInputListener(object : com.evsazo.lwblibrary.widget.textview.verifyinput.VerificationCodeInputView.OnInputListener {
                override fun onComplete(code: String) {
                    // Registration starts as soon as the input reports a complete code, with no
                    // confirm button.
                    registerUser(code)
                }
                override fun onClear() {
                }
            })
        }
    }


    // 注册新用户
    private fun registerUser(code: String) {
        val phone = findViewById<EditText>(R.id.et_tel).text.toString().trim()
        // Merges the cached login profile into the registration body, so that cache must be filled
        // before this screen is used.
        val loginData = UserInfoCache.getWXLoginData(this)
        val jobject = JSONObject()
        jobject["smsCode"] = code
        jobject["phone"] = phone
        jobject["unionid"] = loginData.unionid
        jobject["openid"] = loginData.openid
        jobject["nickname"] = loginData.nickname
        jobject["sex"] = loginData.sex
        jobject["headimgurl"] = loginData.headimgurl
        jobject["channel"] = TCSystemUtil.getChannel(this)
        jobject["platform"] = "android"
        jobject["version"] = AppConfig.getInstance().version
        jobject["phoneModel"] = Build.BRAND + " " + Build.MODEL
        // The loading dialog is dismissed in onFinish, which covers both the success and the
        // failure path.
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).postJson(ApiEndpoints.REGISTER, jobject, object :
            HttpCallback {
            override fun onSuccess(result: JSONObject) {
                // Parses the "user" field when the response has one, and otherwise treats the
                // whole response as the user object.
                var userJson = if (result.getString("user") != null) result.getString("user") else result.toJSONString()
                val userInfo = JSON.parseObject(userJson, UserInfo::class.java)
                UserInfoCache.saveUserInfo(this@LoginDataDialogActivity, userInfo)
                UserInfoCache.saveAppOpenId(userInfo.openid,userInfo.appOpenid)
                val mIntent = Intent()
                mIntent.setAction(WxApiHolder.loginAction)
                // Notifies any receiver registered for loginAction that a login has completed.
                sendBroadcast(mIntent)
                // The caller receives result code 2 to tell this outcome apart from a plain back
                // press.
                setResult(2)
                finish()
            }

            override fun onFail(result: String) {
                TCToastUtils.showToast(this@LoginDataDialogActivity,result)
            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }
        })
    }

    // 获取验证码
    private var sending = false
    private fun sendSmsCode(){
        val phone = findViewById<EditText>(R.id.et_tel).text.toString().trim()
        // Only inputs shorter than 11 characters are rejected here, so any shorter string never
        // reaches the server.
        if (phone.length < 11) {
            TCToastUtils.showToast(this, "请输入手机号!")
            return
        }
        if (sending) {
            TCToastUtils.showToast(this, "正在发送，请稍后")
            return
        }
        sending = true
        val params = LHttpParams()
        params.put("phone",phone)
        params.put("type","loginPhone")
        RequestClient.getInstance(this).get(api.ApiEndpoints.GENERATE_AUTH_CODE, params, object :
            HttpCallback {
            override fun onSuccess(result: JSONObject) {
                TCToastUtils.showToast(this@LoginDataDialogActivity, "验证码已发送!")
                // The code entry view is shown only after the server accepts the request.
                showCodeInput()
            }

            override fun onFail(result: String) {
                TCToastUtils.showToast(this@LoginDataDialogActivity, result)
            }

            override fun onFinish() {
                sending = false
            }
        })
    }

    /***
     * 显示验证界面
     */
    private var resendTimer:Timer? = null
    private fun showCodeInput() {
        val phone = findViewById<EditText>(R.id.et_tel).text.toString().trim()
        // 显示验证提示
        findViewById<TextView>(R.id.tv_head_left)?.let {
            it.text = "请输入验证码"
        }
        findViewById<TextView>(R.id.tv_head_right)?.let {
            // Masks the middle digits. For example, 13812345678 gives "138" plus "****" plus
            // "5678". This needs at least 11 characters, which sendSmsCode guarantees.
            it.text = "已发送至" + phone.substring(0, 3) + "****" + phone.substring(7)

        }
        findViewById<TextView>(R.id.tv_head_right)?.let{
            it.visible()
        }
        findViewById<LinearLayout>(R.id.ll_tel)?.let {
            it.gone()
        }
        findViewById<com.evsazo.lwblibrary.widget.textview.verifyinput.VerificationCodeInputView>(R.id.verification_input)?.let {
            it.visible()
        }
        findViewById<TextView>(R.id.tv_resend)?.let {
            it.visible()
        }
        // 启动倒计时
        startCountdown()

        // Requests focus on the code input, then again after 100 ms on the main thread. The
        // coroutine is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            findViewById<com.evsazo.lwblibrary.widget.textview.verifyinput.VerificationCodeInputView>(R.id.verification_input).focus()
            delay(100)
            findViewById<com.evsazo.lwblibrary.widget.textview.verifyinput.VerificationCodeInputView>(R.id.verification_input).focus()
        }
    }

    /***
     * 倒计时
     */
    private var countdown = 60
    /**
     * Locks on the activity instance while the button is reset and a new Timer is scheduled.
     */
    @Synchronized
    private fun startCountdown() {
        findViewById<TextView>(R.id.tv_resend)?.let {
            it.text = "重新发送"
        }
        findViewById<TextView>(R.id.tv_resend)?.let {
            it.isEnabled = false
        }
        findViewById<TextView>(R.id.tv_resend)?.let {
            it.setTextColor(Color.parseColor("#999999"))
        }
        resendTimer = Timer()
        // Timer runs on a background thread, so each tick posts its work to the view's UI thread.
        // The first tick comes after 500 ms and later ticks every 1000 ms, so tick n sets
        // countdown to 60 minus n. The label reads "(59s)" at 0.5 s and the button re-enables at
        // tick 60, about 59.5 s in.
        resendTimer?.schedule(object : TimerTask() {
            override fun run() {
                findViewById<TextView>(R.id.tv_resend)?.let {
                    it.post {
                        countdown--
                        if (countdown == 0) {
                            countdown = 60
                            // Cancels this Timer so ticks stop, and showCodeInput creates a new
                            // Timer each time it runs.
                            resendTimer?.cancel()
                            findViewById<TextView>(R.id.tv_resend)?.let {
                                it.text = "重新发送"
                            }
                            findViewById<TextView>(R.id.tv_resend)?.let {
                                it.isEnabled = true
                            }
                            findViewById<TextView>(R.id.tv_resend)?.let {
                                it.setTextColor(Color.parseColor("#7E91EF"))
                            }
                        } else {
                            // Shows the remaining seconds in the label while the button stays
                            // disabled.
                            findViewById<TextView>(R.id.tv_resend)?.let {
                                it.text = "重新发送(${countdown}s)"
                            }
                        }
                    }
                }
            }
        }, 500, 1000)
    }

}
