/*
 * Binds a new phone number to the logged-in user. It shows the cached current number masked,
 * requests a verification code for the typed number, then posts the number and code and caches the
 * returned user info. A TimerUtil set to 60 seconds reports to endTime and loadingTime, which
 * relabel the send button. The send button's selected state shows whether a code may be requested.
 * The submit button's selected state, kept by updateSubmitState, decides whether a tap calls
 * submitChangePhone.
 */
package com.soltalia.loginmodule.login

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.date.TimerUtil
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.R
import api.ApiEndpoints
import app.route.AdTracker

/**
 * 更改手机号
 */
@Route(path = "/memberCenter/changePhone/Activity")
class ChangePhoneActivity : BaseActivity(), TimerUtil.TaskListener {
    /**
     * Stays null until initView creates it; loadingTime dereferences it with !!, so it assumes the
     * timer exists once ticks arrive.
     */
    private var timer: TimerUtil? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    override fun loadData() {}
    /**
     * Called when the countdown ends: restores the retry label and reselects the button so it can
     * send again. The work is posted to the view's message queue rather than done directly.
     */
    override fun endTime() {
        findViewById<TextView>(R.id.login_code_send)?.post {
            findViewById<TextView>(R.id.login_code_send)?.setText("重新获取")
            findViewById<TextView>(R.id.login_code_send)?.setSelected(true)
        }
    }

    /**
     * Shows the remaining seconds, e.g. "重发(42s)" when time is 42, and deselects the button while
     * counting.
     */
    override fun loadingTime() {
        findViewById<TextView>(R.id.login_code_send)?.post {
            findViewById<TextView>(R.id.login_code_send)?.text = "重发(" + timer!!.time + "s)"
            findViewById<TextView>(R.id.login_code_send)?.setSelected(false)
        }
    }
    override fun initView() {
        setSwipeBack(true)
        // Selected at start so the send button looks active before any code is requested.
        findViewById<TextView>(R.id.login_code_send)?.setSelected(true)
        titleLayout.setBackgroundColor(Color.WHITE)
        setTitleLeftImage(R.drawable.ic_toolbar_arrow_left_black)
        setTitleText("手机号设置")
        showTitleLeftBack()
        timer = TimerUtil()
        // The 60-second length pairs with the 1..59 check in the send handler, which treats those
        // values as a running countdown.
        timer?.setTime(60)
        timer?.setTaskListener(this)
        setStatusBarColor(Color.WHITE)
        //设置显示当前手机号
        var sPhone = UserInfoCache.getUserPhone(this)
        // Masks an 11-digit number such as 13812345678 as 138****5678. A number shorter than 7
        // characters makes substring(7) throw; the catch then leaves the number unmasked.
        try {
            val phoneHead = sPhone.substring(0, 3)
            val phoneTail = sPhone.substring(7)
            sPhone = "$phoneHead****$phoneTail"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.tv_number).text = sPhone
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.title_left_image) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "更改手机页", "")
    }

    override fun initListener() {
        //手机号
        findViewById<EditText>(R.id.login_phone)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Shows the clear icon only while there is text, then recomputes whether submit is
            // allowed.
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    findViewById<CustomImageView>(R.id.login_phone_clean)!!.visibility = View.VISIBLE
                } else {
                    findViewById<CustomImageView>(R.id.login_phone_clean)!!.visibility = View.GONE
                }
                updateSubmitState()
            }
        })
        //清空手机号
        findViewById<CustomImageView>(R.id.login_phone_clean)?.setOnClickListener {
            findViewById<EditText>(R.id.login_phone)!!.setText("")
            // Unless the countdown has already finished, this resets the label, stops the timer
            // and reselects the button, so a code can be requested for the next number. Clearing
            // the text also fires the watcher above, which refreshes the submit state.
            if (findViewById<TextView>(R.id.login_code_send)?.text.toString() != "重新获取") {
                findViewById<TextView>(R.id.login_code_send)?.text = "获取验证码"
                timer?.stopTimer()
                findViewById<TextView>(R.id.login_code_send)?.setSelected(true)
            }
            findViewById<CustomImageView>(R.id.login_phone_clean)?.visibility = View.GONE
        }
        //验证码
        findViewById<EditText>(R.id.login_code)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    findViewById<CustomImageView>(R.id.login_code_clean)?.visibility = View.VISIBLE
                } else {
                    findViewById<CustomImageView>(R.id.login_code_clean)?.visibility = View.GONE
                }
                updateSubmitState()
            }
        })
        //清空验证码
        findViewById<CustomImageView>(R.id.login_code_clean)?.setOnClickListener {
            findViewById<EditText>(R.id.login_code)?.setText("")
            findViewById<CustomImageView>(R.id.login_code_clean)?.visibility = View.GONE
        }
        //确认更改手机号
        findViewById<Button>(R.id.login_btn)!!.run {
            setOnClickListener {
                // isSelected is true only when both fields are non-empty, so taps do nothing until
                // then.
                if (isSelected) {
                    submitChangePhone()
                }
            }
        }

        //关闭页面
        titleRightText.setOnClickListener {
            finish()
        }
        //发送验证码
        findViewById<TextView>(R.id.login_code_send)?.setOnClickListener {
            val sphone = findViewById<EditText>(R.id.login_phone)?.text.toString()
            // The phone must be non-empty and pass SysUtil.isPhone before a code is requested;
            // otherwise only a toast is shown.
            if ("" != sphone && SysUtil.isPhone(sphone)) {
                //倒计时
                if (timer != null && timer!!.time in 1..59) {
                    return@setOnClickListener
                }
                val url = ApiEndpoints.GENERATE_AUTH_CODE
                val params = LHttpParams()
                params.put("phone", sphone)
                params.put("type", "bindPhone")
                RequestClient.getInstance(this).get(url, params, object : HttpCallback {
                    override fun onSuccess(`object`: JSONObject) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button free to retry at once.
                        findViewById<TextView>(R.id.login_code_send)!!.setSelected(true)
                        timer?.startTimer()
                        TCToastUtils.showToast(this@ChangePhoneActivity, "验证码已发送!")
                    }

                    override fun onFail(error: String) {
                        TCToastUtils.showToast(this@ChangePhoneActivity, error)
                    }

                    override fun onFinish() {}
                })
            } else {
                TCToastUtils.showToast(this, "请输入正确的手机号!")
            }
        }
    }

    private fun submitChangePhone() {
        val sphone = findViewById<EditText>(R.id.login_phone)?.text.toString() //手机号码
        val scode = findViewById<EditText>(R.id.login_code)?.text.toString() // 验证码
        // The phone format is checked again here because the submit button only checks that the
        // fields are non-empty. The code is sent as typed, with no format check.
        if ("" != sphone && SysUtil.isPhone(sphone)) {
            val params = JSONObject()
            params["authCode"] = scode
            val url = ApiEndpoints.BIND_NEW_PHONE
            params["telephone"] = sphone
            // The loading dialog shown here is dismissed in onFinish.
            DialogUtils.showSafely(loadingDialog)
            RequestClient.getInstance(this).postJson(url, params, object : HttpCallback {
                override fun onSuccess(data: JSONObject) {
                    LogUtil.getInstance().d("==" + data.toJSONString())
                    // Reads the user object from the "user" field if it is present; otherwise the
                    // whole response is parsed as UserInfo.
                    var jsonData = data.getString("user")
                    if (jsonData == null) {
                        jsonData = data.toJSONString()
                    }
                    val obj: UserInfo = JSON.parseObject(jsonData, UserInfo::class.java)
                    //保存用户信息
                    UserInfoCache.saveUserInfo(this@ChangePhoneActivity, obj)
                    TCToastUtils.showToast(this@ChangePhoneActivity, "更改成功")
                    finish()
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(this@ChangePhoneActivity, error)
                }

                override fun onFinish() {
                    // Dismisses the dialog shown before the request.
                    DialogUtils.dismissSafely(loadingDialog)
                }
            })
        } else {
            TCToastUtils.showToast(this, "请输入正确的手机号!")
        }
    }

    /**
     * 更新确认更改手机号按钮状态
     */
    private fun updateSubmitState() {
        // Only checks that both fields are non-empty; the phone format is checked on submit.
        val sphone = findViewById<EditText>(R.id.login_phone)?.text.toString()
        val scode = findViewById<EditText>(R.id.login_code)!!.text.toString()
        findViewById<Button>(R.id.login_btn)?.isSelected = sphone.isNotEmpty() && scode.isNotEmpty()
    }
}
