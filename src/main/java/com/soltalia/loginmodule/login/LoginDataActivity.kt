/*
 * Runs a phone-number and SMS-code login screen that registers the user with the server, together
 * with WX login data already held in UserInfoCache. initView binds the views and builds the
 * clickable agreement text. initListener then wires watchers so that every edit, clear or checkbox
 * toggle recomputes whether login may be submitted. The send-code button requests an SMS and
 * starts a 60-second countdown on the same button. login posts the phone, the code, the cached WX
 * profile and device details, stores the returned user, broadcasts the login and finishes with
 * result code 2.
 */
package com.soltalia.loginmodule.login

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.WXBean
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.SpanClickable
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.soltalia.loginmodule.R

import router.RouterHelper

import app.glide.AppConfig
import app.glide.ServerConfig

import api.ApiEndpoints

import java.util.Timer
import java.util.TimerTask

/**
 * Registered under this route path, so other modules open the screen through the router rather
 * than by class.
 */
@Route(path = "/memberCenter/loginData/Activity")
class LoginDataActivity : BaseActivity() {
    private var phoneEditText: EditText? = null
    private var rightIV: AppCompatImageView? = null
    private var codeEditText: EditText? = null
    private var codeRightIV: AppCompatImageView? = null
    private var codeTV: TextView? = null
    private var codeLine: View? = null
    private var mLoginTV: TextView? = null
    private var accountLogin: TextView? = null
    /**
     * Stays null until a code is sent successfully; each successful send replaces it with a new
     * Timer in startTimer.
     */
    private var timer: Timer? = null
    /**
     * Seconds left on the resend countdown; it is set back to 60 when it reaches zero, so the next
     * send starts from full.
     */
    private var recLen: Int = 60
    override fun getContentLayoutId(): Int {
        return R.layout.activity_login_data
    }

    override fun loadData() {
    }

    override fun initView() {
        phoneEditText = findViewById(R.id.login_phone)
        rightIV = findViewById(R.id.login_phone_clean)
        codeEditText = findViewById(R.id.login_code)
        codeRightIV = findViewById(R.id.login_code_clean)
        codeTV = findViewById(R.id.login_code_send)
        codeLine = findViewById(R.id.login_code_line)
        mLoginTV = findViewById(R.id.login_btn)
        accountLogin = findViewById<TextView>(R.id.account_login)

        // The clickable spans only receive taps because LinkMovementMethod is installed on the
        // same view just below.
        findViewById<TextView>(R.id.account_agreement).text = getAgreementSp()
        findViewById<TextView>(R.id.account_agreement)?.run {
            movementMethod = LinkMovementMethod.getInstance()
        }
        showTitleLeftBack()
        setStatusBarColorFromView(titleLayout)
    }

    private fun getAgreementSp(): CharSequence {
        // Both listeners open the shared webview route with the server base URL plus a page path
        // and showTop set to true.
        val serviceArgument = View.OnClickListener {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", ServerConfig.getBaseUrl() + "agreement/agreement").withString("title", "用户协议")
                .withBoolean("showTop", true).navigation()
        }


        val policyArgument = View.OnClickListener {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", ServerConfig.getBaseUrl() + "agreement/privacy").withString("title", "隐私政策")
                .withBoolean("showTop", true).navigation()
        }

        val spanTxt = SpannableString(resources.getString(R.string.register_bind_phone_agreement))

        // 29–39 and 41–50 are fixed character offsets into the string resource, so a change to
        // that text must move them too; an end past the string's length makes setSpan throw.
        spanTxt.setSpan(SpanClickable(serviceArgument), 29, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(SpanClickable(policyArgument), 41, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The colour spans reuse the click ranges, so the highlighted text and the tappable text
        // stay the same.
        spanTxt.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_red_cf)), 29, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_red_cf)), 41, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanTxt
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_left_image -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from posting to codeTV after the screen is gone.
        if (timer != null) timer!!.cancel()
    }

    override fun initListener() {
        // The non-null assertions rely on initView having already bound these views.
        phoneEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                rightIV!!.visibility =
                    if (s.isNotEmpty()) View.VISIBLE else View.GONE
                updateLoginBtnStatus()
            }
        })
        // setText("") also fires afterTextChanged, which hides the icon again and recomputes the
        // login button state.
        rightIV!!.setOnClickListener(View.OnClickListener {
            phoneEditText!!.setText("")
            rightIV!!.visibility = View.GONE
        })
        codeEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                codeRightIV!!.visibility =
                    if (s.isNotEmpty()) View.VISIBLE else View.GONE
                updateLoginBtnStatus()
            }
        })
        codeRightIV!!.setOnClickListener(View.OnClickListener {
            codeEditText!!.setText("")
            codeRightIV!!.visibility = View.GONE
        })
        mLoginTV!!.setOnClickListener(View.OnClickListener {
            // isSelected acts as the enabled flag here; taps do nothing until updateLoginBtnStatus
            // sets it.
            if (mLoginTV!!.isSelected) {
                login()
            }
        })
        titleRightText.setOnClickListener {
            finish()
        }
        accountLogin!!.setOnClickListener {
            finish()
        }
        codeTV!!.setOnClickListener{
            getCode()
        }
        // The checkbox's selected state is the agreement tick, and each toggle flips it and
        // re-evaluates submission.
        findViewById<CustomImageView>(R.id.checkbox)?.setOnClickListener {
            val isCheck = findViewById<CustomImageView>(R.id.checkbox).isSelected
            findViewById<CustomImageView>(R.id.checkbox).isSelected=!isCheck
            updateLoginBtnStatus()
        }
    }

    private fun updateLoginBtnStatus() {
        val phone = phoneEditText!!.text.toString()
        val code = codeEditText!!.text.toString()
        // Both fields only need to be non-empty, and the agreement checkbox must be ticked.
        // Format and length are left for the server to judge.
        val canSubmit = phone.isNotEmpty() && code.isNotEmpty() &&
            findViewById<CustomImageView>(R.id.checkbox)?.isSelected == true
        mLoginTV!!.isSelected=canSubmit
    }

    private fun getCode() {
        val phone = phoneEditText!!.text.toString()
        // Only an empty field is rejected locally; any other text is sent to the server as is.
        if ("" == phone) {
            TCToastUtils.showToast(this, "请输入手机号!")
            return
        }
        val phoneUrl: String = ApiEndpoints.GENERATE_AUTH_CODE
        val params = LHttpParams()
        params.put("phone", phone)
        params.put("type", "loginPhone")
        showLoading()
        RequestClient.getInstance(this).get(phoneUrl, params, object : HttpCallback {
            override fun onSuccess(jObj: JSONObject) {
                // The button is disabled only on success, so a failed request leaves it tappable
                // for a retry.
                codeTV?.isEnabled = false
                startTimer()
                TCToastUtils.showToast(this@LoginDataActivity, "验证码已发送!")
            }

            override fun onFail(msg: String) {
                TCToastUtils.showToast(this@LoginDataActivity, msg)
            }

            // Runs after either outcome, so the loading indicator never stays up.
            override fun onFinish() {
                hideLoading()
            }
        })
    }

    /**
     * Each tick is posted to the UI thread, so recLen only changes there. The first tick comes 500
     * ms after start and then one comes every second. For example, 60 becomes 59 and shows "59s";
     * the sixtieth tick, about 59.5 s in, reaches 0, resets to 60, cancels the timer, restores the
     * label and re-enables the button.
     */
    @Synchronized
    private fun startTimer() {
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                codeTV?.post {
                    recLen--
                    if (recLen == 0) {
                        recLen = 60
                        timer?.cancel() // 取消定时器
                        codeTV?.text = "获取验证码"
                        codeTV?.isEnabled = true
                    } else {
                        codeTV?.text = "$recLen" + "s"
                    }
                }
            }
        }, 500, 1000) // 延时500毫秒后执行，以后每隔1秒执行一次  以此来更改Textview文本
    }

    private fun login() {
        val phone = phoneEditText!!.text.toString()
        val code = codeEditText!!.text.toString()
        // The cached WX profile fields are sent alongside the phone and code so that the server
        // request carries both identities.
        var wxData: WXBean = UserInfoCache.getWXLoginData(this)
        val params = JSONObject()
        params.put("smsCode", code)
        val phoneUrl: String = ApiEndpoints.REGISTER
        params.put("phone", phone)
        params.put("unionid", wxData.unionid)
        params.put("openid", wxData.openid)
        params.put("nickname", wxData.nickname)
        params.put("sex", wxData.sex)
        params.put("headimgurl", wxData.headimgurl)
        params.put("channel", TCSystemUtil.getChannel(this))
        params.put("platform", "android")
        params.put("version", AppConfig.getInstance().versionName)
        // Brand and model are joined with one space.
        params.put("phoneModel", Build.BRAND + " " + Build.MODEL)
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).postJson(phoneUrl, params, object : HttpCallback {
            override fun onSuccess(jObj: JSONObject) {
                // The user object is read from the "user" field when present; otherwise the whole
                // response is parsed as UserInfo.
                val msg =
                    if (jObj.getString("user") != null) jObj.getString("user") else jObj.toJSONString()
                val userInfo = JSON.parseObject(msg, UserInfo::class.java)
                UserInfoCache.saveUserInfo(this@LoginDataActivity,userInfo)
                UserInfoCache.saveAppOpenId(userInfo.openid, userInfo.appOpenid)
                val intent = Intent()
                // Screens registered for loginAction learn of the login through this broadcast.
                // Result code 2 tells the caller that login succeeded.
                intent.action = WxApiHolder.loginAction
                sendBroadcast(intent)
                // setResult comes before finish, so the caller receives code 2.
                setResult(2)
                finish()
            }

            override fun onFail(msg: String) {
               TCToastUtils.showToast(this@LoginDataActivity, msg)
            }

            override fun onFinish() {
                // The dialog is dismissed after both success and failure.
                DialogUtils.dismissSafely(loadingDialog)
            }
        })
    }

}
