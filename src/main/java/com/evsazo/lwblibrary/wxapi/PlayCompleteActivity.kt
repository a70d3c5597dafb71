package com.evsazo.lwblibrary.wxapi

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.base.BaseActivity
import router.RouterHelper

/**
 * The page after an order is paid: the order number, and ways on to the orders or the home page.
 */
class PlayCompleteActivity : BaseActivity() {

    companion object launcher {
        fun start(activity: Activity, orderId: String?, newUser: Boolean) = launch(activity, orderId, newUser)

        /** newUser comes along in the intent; new users are sent to the lottery by the pay pages instead. */
        fun launch(activity: Activity, orderId: String?, newUser: Boolean) {
            activity.startActivity(
                Intent(activity, PlayCompleteActivity::class.java)
                    .putExtra("orderId", orderId)
                    .putExtra("newUser", newUser)
            )
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_play_complete

    override fun initView() {
        setStatusBarColor(Color.WHITE)
        setTitleText("支付成功")
        showTitleLeftBack()
        findViewById<TextView>(R.id.order_number_value).text = intent.getStringExtra("orderId") ?: ""
    }

    override fun loadData() {
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_check_order).setOnClickListener {
            RouterHelper.getInstance().build("/memberCenter/order/Activity").withInt("select_index", 0).navigation(this)
            finish()
        }
        findViewById<TextView>(R.id.tv_back_home).setOnClickListener {
            RouterHelper.getInstance().build("/qmyx/main/activity").withInt("index", 0).navigation(this)
            finish()
        }
    }
}
