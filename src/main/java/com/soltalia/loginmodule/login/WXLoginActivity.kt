/*
 * Shows a full-screen WeChat login prompt whose back key does nothing. The login button sends a
 * WeChat auth request, and login_xy just closes the screen. It also finishes when a
 * WxApiHolder.loginAction broadcast arrives, after setting result 2, or when an activity it
 * started returns result code 2. The receiver is registered in onResume and unregistered in
 * onDestroy.
 */
package com.soltalia.loginmodule.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.soltalia.loginmodule.R

@Route(path = "/memberCenter/loginWX/Activity")
class WXLoginActivity : BaseActivity() {
    private val receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WxApiHolder.loginAction -> {
                    setResult(2)
                    finish()
                }
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_login_weixi

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun loadData() {
    }

    override fun initListener() {
        // The safe calls skip wiring when either view is missing from the layout.
        findViewById<LinearLayout>(R.id.login_wx)?.setOnClickListener { onWxLoginClick(it) }
        findViewById<TextView>(R.id.login_xy)?.setOnClickListener { onCancelClick(it) }
    }


    /**
     * Result code 2 is the value both login broadcast receivers set, so a child activity that ends
     * this way closes this prompt as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            finish()
        }
    }

    // 禁用返回键
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { unregisterReceiver(it) }
    }

    override fun onResume() {
        super.onResume()
        // 注册广播接收器
        val intentFilter = IntentFilter()
        intentFilter.addAction(WxApiHolder.loginAction)
        // Registration happens on every resume, not once, while removal happens only in onDestroy.
        registerReceiver(receiver, intentFilter)
    }

    /** 微信登录按钮点击事件 */
    private fun onWxLoginClick(view: View) {
        WeChatShareHelper.sendAuthRequest(this@WXLoginActivity,"diandi_wx_login" )
    }

    /** 取消按钮点击事件 */
    private fun onCancelClick(view: View) {
        finish()
    }
}
