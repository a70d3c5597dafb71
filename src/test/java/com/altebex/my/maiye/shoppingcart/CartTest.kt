package com.altebex.my.maiye.shoppingcart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.product.GoodsDetailActivity
import com.soltalia.loginmodule.BuyingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CartTest : BuyingTest() {

    private fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
        return v
    }

    private fun find(v: View, id: Int): List<View> {
        val found = mutableListOf<View>()
        if (v.id == id) found.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) found.addAll(find(v.getChildAt(i), id))
        return found
    }

    /** The spec dialog's submit, as the detail screen's buttons open it. */
    private fun submitSpecDialog() {
        idleUntil("no spec dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        pause()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ac_submit).performClick()
    }

    @Test
    fun addFromTheDetailThenTickAndSettleInTheCart() {
        loginAs()
        val detail = open(GoodsDetailActivity::class.java, "id" to "3004", "shelvesId" to "5003").get()
        awaitCalls("mallv2/product/getProductInfoById")
        assertEquals("商品3004", detail.findViewById<TextView>(R.id.goods_name).text.toString())
        pause()
        detail.findViewById<View>(R.id.goods_add_cart).performClick()
        awaitCalls("mallv2/product/getProductInfoById", 2)
        submitSpecDialog()
        awaitCalls("mallv2/cart/addShoppingCartV2")
        assertEquals(1, server.table("carts").size)
        assertEquals(1, (server.table("carts")[0] as JSONObject).getIntValue("productSum"))

        val cart = open(ShoppingCartActivity::class.java).get()
        awaitCalls("mallv2/cart/getShoppingCartV2")
        val list = laidOut(cart.findViewById(R.id.cart_list))
        val checks = find(list, R.id.iv_check)
        assertEquals(1, checks.size)
        assertEquals("¥0", cart.findViewById<TextView>(R.id.cart_total).text.toString())
        // the row's 活动可优惠 opens the discount dialog with each group of the user's discounts
        find(list, R.id.discount_layout_tag).single().performClick()
        val discounts = ShadowDialog.getLatestDialog()
        val groups = laidOut(discounts.findViewById(R.id.recyclerview1))
        assertEquals(listOf("红包", "优惠券", "满减"), find(groups, R.id.label).map { (it as TextView).text.toString() })
        discounts.findViewById<View>(R.id.close).performClick()
        cart.findViewById<View>(R.id.cart_settle).performClick()
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast())
        checks[0].performClick()
        assertEquals("¥22.9", cart.findViewById<TextView>(R.id.cart_total).text.toString())
        assertEquals("结算(1)", cart.findViewById<TextView>(R.id.cart_settle).text.toString())
        assertTrue(cart.findViewById<View>(R.id.cart_check_all).isSelected)

        pause()
        cart.findViewById<View>(R.id.cart_settle).performClick()
        awaitCalls("mallv2/order/createOrder")
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }
        val order = server.table("orders").map { it as JSONObject }.last()
        assertEquals(0, server.table("carts").size)
        assertEquals(PayDetailActivity::class.java.name, shadowOf(cart).nextStartedActivity.component!!.className)
        assertEquals(3004, order.getJSONArray("items").getJSONObject(0).getIntValue("productId"))
    }

    @Test
    fun buyNowCreatesAnUnpaidOrderAndOpensItsPayScreen() {
        loginAs()
        val detail = open(GoodsDetailActivity::class.java, "id" to "3001", "shelvesId" to "5000").get()
        awaitCalls("mallv2/product/getProductInfoById")
        detail.findViewById<View>(R.id.goods_buy).performClick()
        awaitCalls("mallv2/product/getProductInfoById", 2)
        submitSpecDialog()
        awaitCalls("mallv2/order/createOrder")
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(PayDetailActivity::class.java.name, next.component!!.className)
        val order = row("orders", "orderId", next.getStringExtra("orderId")!!)!!
        assertEquals(0, order.getIntValue("payStatus"))
    }

    @Test
    fun addingMoreThanTheStockIsRefused() {
        loginAs()
        (server.db.getJSONObject("productSpecs") ?: JSONObject().also { server.db["productSpecs"] = it })["3002"] =
            com.alibaba.fastjson.JSON.parseObject("""{"attributes":[{"spanName":"规格","spanValue":["默认"]}],"skus":{"默认":{"id":30021,"stock":0}}}""")
        val detail = open(GoodsDetailActivity::class.java, "id" to "3002").get()
        awaitCalls("mallv2/product/getProductInfoById")
        detail.findViewById<View>(R.id.goods_add_cart).performClick()
        awaitCalls("mallv2/product/getProductInfoById", 2)
        submitSpecDialog()
        assertEquals("库存不足！", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.table("carts").size)
    }
}
