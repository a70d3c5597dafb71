/*
 * Checks the pay screens against the BuyingTest server: the totals an order shows, the Alipay and
 * WeChat submits, the zero-price screen, a missing address, real-name buyers and the pay dialog.
 * Each test first makes an unpaid order with order(), which posts to the server directly, as the
 * logged-in seed user. It then opens a pay screen on that order id and waits for its order
 * request. Last, it presses submit and checks the toast, the next started screen, and the order
 * row the server kept. Every pay path here leaves payStatus at 0.
 */
package com.altebex.my.maiye.shoppingcart

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.soltalia.loginmodule.BuyingTest
import com.soltalia.loginmodule.order.MeOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.tap

@RunWith(RobolectricTestRunner::class)
class PayTest : BuyingTest() {

    /** An unpaid order of the seed user, made the way the app makes one (the product's buy button posts this). */
    private fun order(productId: Int, sum: Int): String {
        // order must run after loginAs, because the request carries the cached token of the
        // logged-in user.
        val o = server.table("orders").size
        val c = java.net.URL(server.baseUrl() + "mallv2/order/createOrder").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("token", com.evsazo.lwblibrary.bean.user.UserInfoCache.getToken(app))
        // The spec id is derived as productId × 10 + 1; for product 3004 that is 30041.
        c.outputStream.write("""{"productId":$productId,"productSpecId":${productId * 10 + 1},"productSum":$sum,"createType":"NORMAL"}""".toByteArray())
        // The order id is read from the reply's data field. The next line checks that exactly one
        // order row was added.
        val id = com.alibaba.fastjson.JSON.parseObject(c.inputStream.readBytes().toString(Charsets.UTF_8)).getString("data")
        assertEquals(o + 1, server.table("orders").size)
        return id
    }

    /**
     * Reads a TextView's text on the given screen by id.
     */
    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun theOrderShowsItsTotalsAndAlipayLeavesItUnpaid() {
        loginAs()
        val orderId = order(3004, 3)
        val pay = open(PayDetailActivity::class.java, "orderId" to orderId).get()
        awaitCalls("mallv2/order/getOrderInfoById")
        // 3 × 22.90 = 68.70; 满50减10 and the 5元 red packet apply; under 99 the freight is 8
        assertEquals("68.7元", text(pay, R.id.goods_total_price_value))
        assertEquals("-10元", text(pay, R.id.goods_ptlj_price_value))
        assertEquals("-5元", text(pay, R.id.freight_all_wallet_price))
        assertEquals("¥8.0", text(pay, R.id.freight_way_price))
        // The payable total is 68.7 − 10 − 5 + 8 = 61.7.
        assertEquals("61.7", text(pay, R.id.order_total_price2))
        assertEquals("林一", text(pay, R.id.order_user_name))

        // Selecting the Alipay row first, so submit posts to appPayOrder instead of the WeChat
        // path.
        pay.findViewById<View>(R.id.order_zfb_view).performClick()
        pay.findViewById<View>(R.id.order_detail_submit).performClick()
        awaitCalls("mallv2/alipay/appPayOrder")
        // The failure toast is awaited because the pay reply is handled asynchronously.
        idleUntil("not told") { ShadowToast.getTextOfLatestToast() == "支付失败" }
        val o = row("orders", "orderId", orderId)!!
        assertEquals(0, o.getIntValue("payStatus"))
        // Submitting stores the default address id 7001 on the order even though payment failed.
        assertEquals("7001", o.getString("addressId"))
        // not paid: the order list opens at 待付款
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(MeOrderActivity::class.java.name, next.component!!.className)
        // A select_index of 1 is the unpaid tab named above.
        assertEquals(1, next.getIntExtra("select_index", 0))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun onAPhoneAlipayIsReachedByScrollingAndChosen() {
        loginAs()
        val pay = open(PayDetailActivity::class.java, "orderId" to order(3004, 3)).get()
        awaitCalls("mallv2/order/getOrderInfoById")
        // as a finger swipes: scroll the view into sight, then tap it
        fun tapShown(id: Int) = pay.findViewById<View>(id).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true); tap() }
        tapShown(R.id.order_zfb_view)
        // The tap on the scrolled-to row marks its Alipay button selected.
        assertTrue(pay.findViewById<View>(R.id.order_zfb_btn).isSelected)
        tapShown(R.id.order_detail_submit)
        awaitCalls("mallv2/alipay/appPayOrder")
        idleUntil("not told") { ShadowToast.getTextOfLatestToast() == "支付失败" }
    }

    @Test
    fun aCouponTheGoodsDoNotReachIsNotTakenOff() {
        loginAs()
        // one item of 19.90: under 满50减10's threshold, so only the red packet applies
        val pay = open(PayDetailActivity::class.java, "orderId" to order(3001, 1)).get()
        awaitCalls("mallv2/order/getOrderInfoById")
        // The goods total, 19.9, is below the threshold of 50, so the discount line is not shown.
        assertEquals("19.9元", text(pay, R.id.goods_total_price_value))
        assertTrue(pay.findViewById<View>(R.id.goods_ptlj_price_value).visibility != View.VISIBLE)
        // 19.9 − 5 red packet + 8 freight = 22.9.
        assertEquals("22.9", text(pay, R.id.order_total_price2))
    }

    @Test
    fun weChatPayIsRefusedAndTheOrderStaysUnpaid() {
        loginAs()
        val orderId = order(3001, 1)
        val pay = open(PayDetailActivity::class.java, "orderId" to orderId).get()
        awaitCalls("mallv2/order/getOrderInfoById")
        // the WeChat row is hidden on this screen but starts selected
        pay.findViewById<View>(R.id.order_detail_submit).performClick()
        awaitCalls("mallv2/order/wxDoUnifiedOrder")
        // WeChat payment is refused with this toast after the server request, and the order row is
        // left unpaid.
        idleUntil { ShadowToast.getTextOfLatestToast() == "微信支付暂不可用，请选择其他支付方式" }
        assertEquals(0, row("orders", "orderId", orderId)!!.getIntValue("payStatus"))
    }

    @Test
    fun theZeroPriceScreenSubmitsWithTheAddressAndOpensTheUnpaidOrders() {
        loginAs()
        val orderId = order(3001, 1)
        val zero = open(PayZeroDetailActivity::class.java, "orderId" to orderId).get()
        awaitCalls("mallv2/order/getOrderInfoById")
        assertEquals("林一", text(zero, R.id.order_user_name))
        zero.findViewById<View>(R.id.order_detail_submit).performClick()
        // The zero-price screen submits through the wxDoUnifiedOrder path and then closes itself.
        awaitCalls("mallv2/order/wxDoUnifiedOrder")
        idleUntil { zero.isFinishing }
        assertEquals("7001", row("orders", "orderId", orderId)!!.getString("addressId"))
        assertEquals(0, row("orders", "orderId", orderId)!!.getIntValue("payStatus"))
        // Like the failed Alipay path, it opens the order list at index 1.
        assertEquals(1, shadowOf(zero).nextStartedActivity.getIntExtra("select_index", 0))
    }

    @Test
    fun withoutAnAddressSubmittingOpensTheAddressForm() {
        loginAs()
        // With no address rows, submit must go to the address form first.
        server.table("addresses").clear()
        val pay = open(PayDetailActivity::class.java, "orderId" to order(3001, 1)).get()
        awaitCalls("mallv2/order/getOrderInfoById")
        pay.findViewById<View>(R.id.order_detail_submit).performClick()
        assertEquals(com.soltalia.loginmodule.address.AddAddressActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)
        // No pay request of either kind reaches the server.
        assertEquals(0, server.log.count { it.contains("appPayOrder") || it.contains("wxDoUnifiedOrder") })
    }

    @Test
    fun aRealNameProductTakesANewBuyerThenOneChosenFromTheList() {
        loginAs()
        // Setting productType to 2 on goods 3002 before the order is made gives a product that
        // needs a real-name buyer, as the test's name puts it.
        server.find("mallGoods", "id", 3002)!!.put("productType", 2)
        val orderId = order(3002, 1)
        val pay = open(PayDetailActivity::class.java, "orderId" to orderId).get()
        awaitCalls("mallv2/order/getOrderInfoById")
        // no buyer yet: submitting asks for one
        pay.findViewById<View>(R.id.order_detail_submit).performClick()
        // Submitting with no buyer opens a dialog. Saving a name and an ID number posts
        // relNameAuth/save, and the pay screen shows the new buyer.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(com.evsazo.lwblibrary.R.id.user_name).setText("张三")
        dialog.findViewById<android.widget.EditText>(com.evsazo.lwblibrary.R.id.user_id).setText("11010119900307001x")
        dialog.findViewById<View>(com.evsazo.lwblibrary.R.id.save).performClick()
        awaitCalls("mallv2/h5/relNameAuth/save")
        assertEquals("张三", text(pay, R.id.order_subscribe_name))
        // a second buyer, made the default elsewhere: the list shows it and the pick comes back
        server.table("realNames").getJSONObject(0).put("defaultSelect", 0)
        server.table("realNames").add(JSONObject().fluentPut("id", 8801).fluentPut("userId", "1001").fluentPut("name", "李四").fluentPut("card", "110101199003070022").fluentPut("defaultSelect", 1))
        pause()
        pay.findViewById<View>(R.id.order_subscribe_view).performClick()
        // Robolectric does not start the list screen, so the test builds it from the captured
        // intent. It then hands its result back to the pay screen by hand with receiveResult.
        val opened = shadowOf(pay).nextStartedActivityForResult
        val list = org.robolectric.Robolectric.buildActivity(com.soltalia.loginmodule.subscribe.SubscribePeopleListActivity::class.java, opened.intent).setup().get()
        awaitCalls("mallv2/h5/relNameAuth/findList")
        val rows = list.findViewById<com.github.jdsjlzx.recyclerview.LRecyclerView>(com.soltalia.loginmodule.R.id.address_recyclerview)
        // The list is measured and laid out explicitly so that a view holder exists for position 0
        // to be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking a row finishes the list with result code 5. That code and the list's result
        // intent are passed back as the pay screen would receive them.
        assertEquals(5, shadowOf(list).resultCode)
        shadowOf(pay).receiveResult(opened.intent, 5, shadowOf(list).resultIntent)
        assertEquals("李四", text(pay, R.id.order_subscribe_name))
        pause()
        pay.findViewById<View>(R.id.order_detail_submit).performClick()
        awaitCalls("mallv2/order/wxDoUnifiedOrder")
        // The order row records the chosen buyer's id, 8801, once submitted.
        assertEquals("8801", row("orders", "orderId", orderId)!!.getString("realNameId"))
        // Finishing the screen and draining the main looper lets it close before the next test.
        pay.finish()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun thePayDialogClosesForALoggedOutUser() {
        // There is no loginAs here, so the dialog screen runs for a logged-out user.
        val intent = android.content.Intent(app, com.altebex.my.maiye.wxapi.PayDialogActivity::class.java).putExtra("orderId", "1")
        // Only onCreate runs, and finish is already called inside it.
        val c = org.robolectric.Robolectric.buildActivity(com.altebex.my.maiye.wxapi.PayDialogActivity::class.java, intent).create()
        assertTrue(c.get().isFinishing)
        // a screen that finishes in onCreate is destroyed without being resumed
        c.destroy()
        assertTrue(c.get().isDestroyed)
    }

    @Test
    fun theBigBoxPayDialogShowsItsOrderAndAlipayLeavesItUnpaid() {
        loginAs()
        val orderId = order(3001, 1)
        // The dialog screen gets the product image path and price as extras along with the order
        // id.
        val pay = open(com.altebex.my.maiye.wxapi.PayDialogActivity::class.java, "orderId" to orderId, "productImg" to "img/goods/3001.png", "price" to "19.90").get()
        awaitCalls("mallv2/order/getOrderInfoById")
        // The price is shown as 19.9, and the name comes from the default address.
        assertEquals(listOf("19.9", "林一"), listOf(text(pay, R.id.tv_price), text(pay, R.id.order_user_name)))
        pay.findViewById<View>(R.id.order_zfb_view).performClick()
        pay.findViewById<View>(R.id.submit_btn).performClick()
        awaitCalls("mallv2/alipay/appPayOrder")
        idleUntil("not told") { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertEquals(0, row("orders", "orderId", orderId)!!.getIntValue("payStatus"))
        pay.finish()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
