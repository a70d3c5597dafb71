/*
 * Shows a WeChat login screen with an agreement checkbox and linked agreement text, and closes
 * itself with result code 2 once a broadcast with WxApiHolder.loginAction arrives. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it listens for the whole life of the
 * activity. The checkbox state lives only in the selected flag of iv_agree. loadData sets it, the
 * agree row toggles it, and the login click reads it to choose between sending the WeChat auth
 * request at once or showing ReadPrivacyDialog first.
 */
package com.soltalia.loginmodule.login

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.dialog.ReadPrivacyDialog
import app.glide.ServerConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.SpanClickable
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.soltalia.loginmodule.R

import router.RouterHelper

@Route(path = "/memberCenter/loginWechat/Activity")
class LoginWechatActivity : BaseActivity() {

    /**
     * Result code 2 is also the value WXLoginActivity.onActivityResult checks before finishing, so
     * a caller of that type closes together with this screen after the login broadcast.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WxApiHolder.loginAction -> {
                    setResult(2)
                    finish()
                }
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_login_wechat

    override fun initView() {
        findViewById<TextView>(R.id.agreement).text = buildAgreementText()
        // Taps on the text reach the span click listeners built in buildAgreementText only through
        // LinkMovementMethod, so without this line the links do nothing.
        findViewById<TextView>(R.id.agreement).movementMethod = LinkMovementMethod.getInstance()
        // The lookup is nullable, so a layout without iv_anim simply skips the animation image.
        val ivAnim = findViewById<CustomImageView?>(R.id.iv_anim)
        ivAnim?.setImage(R.drawable.ic_wechat_login_anim)
    }


    override fun loadData() {
        // The checkbox starts checked, so by default the login click goes straight to the auth
        // request without the dialog.
        findViewById<CustomImageView>(R.id.iv_agree).isSelected = true
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.close_btn).setOnClickListener { onCloseClick(it) }
        findViewById<LinearLayout>(R.id.ll_wechat_login).setOnClickListener { onWechatLoginClick(it) }
        findViewById<RelativeLayout>(R.id.rl_agree).setOnClickListener { onAgreeToggleClick(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and stretches the window to fill the screen in both
        // directions.
        this.window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // 注册广播接收器
        val intentFilter = IntentFilter()
        intentFilter.addAction(WxApiHolder.loginAction)
        // This must stay paired with unregisterReceiver in onDestroy, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(receiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }



    /** 关闭按钮点击事件 */
    private fun onCloseClick(view: View) {
        finish()
    }

    /** 微信登录按钮点击事件 */
    private fun onWechatLoginClick(view: View) {
        // The whole handler runs only when isFastClick returns true for this view, and any other
        // result drops the click.
        if (BtnClickUtil.isFastClick(this, view)) {
            if (!findViewById<CustomImageView>(R.id.iv_agree).isSelected) {
                // 未同意协议项，弹出未同意提示弹窗，用户可取消同意提示，继续不登录；
                var readPrivacyDialog: ReadPrivacyDialog? = null
                readPrivacyDialog = ReadPrivacyDialog(this, object : BaseDialog.DialogListener{
                    override fun onShow(dialog: Dialog) {
                        readPrivacyDialog?.dismiss()
                        // On this branch the flag is false, so the toggle sets it to true before
                        // the auth request is sent.
                        findViewById<CustomImageView>(R.id.iv_agree).isSelected = !findViewById<CustomImageView>(R.id.iv_agree).isSelected
                        WeChatShareHelper.sendAuthRequest(this@LoginWechatActivity,"diandi_wx_login" )
                    }

                    override fun onDismiss(dialog: Dialog) {
                        readPrivacyDialog?.dismiss()
                    }

                })
                readPrivacyDialog.show()
            } else {
                WeChatShareHelper.sendAuthRequest(this@LoginWechatActivity,"diandi_wx_login" )
            }
        }
    }

    /** 同意协议切换点击事件 */
    private fun onAgreeToggleClick(view: View) {
        findViewById<CustomImageView>(R.id.iv_agree).let { it.isSelected = !it.isSelected }
    }

    /** 构造用户协议和隐私政策的富文本 */
    private fun buildAgreementText(): CharSequence {
        val agreementClick = View.OnClickListener { openUserAgreement(it) }
        val privacyClick = View.OnClickListener { openPrivacyPolicy(it) }
        val spannableString = SpannableString(resources.getString(R.string.agreement3))
        // Offsets are fixed indices into the agreement3 string, and the end is exclusive, so 6..14
        // covers 8 characters and 15..21 covers 6. If the text changes, these numbers must change
        // too, and an index past the string length makes setSpan throw.
        spannableString.setSpan(SpanClickable(agreementClick), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(SpanClickable(privacyClick), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color spans reuse the click ranges, so exactly the clickable parts are tinted.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_7e91ef)), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_7e91ef)), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /** 打开用户协议页面 */
    private fun openUserAgreement(view: View) {
        // Both agreement pages open the same webview route and differ only in title and in the
        // path appended to ServerConfig.getBaseUrl(). That is plain string concatenation, so the
        // base URL needs a trailing separator.
        RouterHelper.getInstance().build("/qmyx/webview/activity")
            .withString("title", "示例服务条款")
            .withString("url", ServerConfig.getBaseUrl() + "agreement/agreement")
            .navigation()
    }

    /** 打开隐私政策页面 */
    private fun openPrivacyPolicy(view: View) {
        RouterHelper.getInstance().build("/qmyx/webview/activity")
            .withString("title", "隐私政策")
            .withString("url", ServerConfig.getBaseUrl() + "agreement/privacy")
            .navigation()
    }
}
