/*
 * Opens the top-up screen through its ARouter route and waits for two server lists: the charge
 * amounts and the recommended goods in the screen's first fragment. It then plays the
 * phone-permission round trip. The test grants the permissions, sets the number and operator on
 * the telephony shadow, and hands back the permission screen's result; the own number and carrier
 * appear. Tapping an amount creates a recharge order on the server, and the test checks that the
 * order stays UNPAID.
 */
package com.altebex.my.maiye.member

import android.Manifest
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.member.topup.TopUpActivity
import com.evsazo.lwblibrary.permiss.TCPermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Phone top-up: the own number once the permission is granted, amounts and recommended goods from the server; the recharge order is made and stays unpaid. */
class TopUpTest : MemberTest() {
    @Test
    fun rechargeOrderIsMadeButNotPaid() {
        // The activity is resolved through its ARouter route, the same way the app opens it.
        val a = route<TopUpActivity>("/qmyx/topup/activity").get()
        val grid = a.findViewById<RecyclerView>(R.id.recyclerview)
        awaitCall("mallv2/common/getPhoneChargesList")
        idleUntil("amounts") { grid.adapter!!.itemCount == 4 }
        // This assumes the recommended goods fragment is the first one in the fragment manager.
        val goods = a.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerview)
        awaitCall("mallv2/activity/getActivityList")
        idleUntil("recommended goods") { goods.adapter!!.itemCount == 6 }
        // the screen asks for the phone permission; once it is granted the device's own number is filled in
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(TCPermissionsActivity::class.java.name, asked.intent.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        // The test expects the "+86" prefix to be dropped from the shown number and operator 46000
        // to show as 中国移动.
        shadowOf(a.getSystemService(TelephonyManager::class.java)).apply { setLine1Number("+8613900000009"); setNetworkOperator("46000") }
        // Handing back the permission screen's result, with code 5, is what makes the screen read
        // the number.
        shadowOf(a).receiveResult(asked.intent, 5, null)
        assertEquals("13900000009", a.text(R.id.phone_et))
        assertEquals("中国移动", a.text(R.id.phone_name))
        // Measuring and laying out the list by hand creates the view holders that
        // findViewHolderForAdapterPosition needs.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        val row = grid.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("100元", row.findViewById<TextView>(R.id.price).text.toString())
        row.performClick()
        awaitCall("mallv2/order/appRecharge")
        // Payment stops at the WeChat step with this toast, so the order is never paid.
        idleUntil("not paid") { toast() == "你没有安装微信" }
        // single() also checks that exactly one order was made.
        val order = server.table("rechargeOrders").single() as JSONObject
        assertEquals("13900000009", order.getString("phone"))
        assertEquals(100, order.getIntValue("denomination"))
        assertEquals("UNPAID", order.getString("payStatus"))
    }
}
