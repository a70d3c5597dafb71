package com.altebex.my.maiye.member

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.member.topup.TopUpActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Phone top-up: amounts and recommended goods from the server; the recharge order is made and stays unpaid. */
class TopUpTest : MemberTest() {
    @Test
    fun rechargeOrderIsMadeButNotPaid() {
        val a = route<TopUpActivity>("/qmyx/topup/activity").get()
        val grid = a.findViewById<RecyclerView>(R.id.recyclerview)
        awaitCall("mallv2/common/getPhoneChargesList")
        idleUntil("amounts") { grid.adapter!!.itemCount == 4 }
        val goods = a.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerview)
        awaitCall("mallv2/activity/getActivityList")
        idleUntil("recommended goods") { goods.adapter!!.itemCount == 3 }
        a.findViewById<EditText>(R.id.phone_et).setText("13900000009")
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        val row = grid.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("100元", row.findViewById<TextView>(R.id.price).text.toString())
        row.performClick()
        awaitCall("mallv2/order/appRecharge")
        idleUntil("not paid") { toast() == "你没有安装微信" }
        val order = server.table("rechargeOrders").single() as JSONObject
        assertEquals("13900000009", order.getString("phone"))
        assertEquals(100, order.getIntValue("denomination"))
        assertEquals("UNPAID", order.getString("payStatus"))
    }
}
