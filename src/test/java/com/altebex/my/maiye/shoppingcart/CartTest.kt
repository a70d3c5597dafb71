/*
 * Covers the buying path from a product's detail screen through its spec dialog, the cart, order
 * creation and the pay screen, all against the BuyingTest server. Tests seed or change server
 * tables (coupons, carts, productSpecs) before opening a screen. They wait for the named requests,
 * then read rows back from server.table to check what the app sent. Two helpers are shared: find,
 * which collects views by id in a subtree, and addToCartWithSpecs, which runs the add-to-cart path
 * for product 3002 with given specs. Some tests pin a phone-sized configuration so the dialogs'
 * layout can be checked.
 */
package com.altebex.my.maiye.shoppingcart

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.product.GoodsDetailActivity
import com.altebex.my.maiye.product.GoodsDetailFragment
import com.soltalia.loginmodule.BuyingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.tap

@RunWith(RobolectricTestRunner::class)
class CartTest : BuyingTest() {

    /**
     * Returns every view in the subtree whose id matches, including v itself. Rows of a list share
     * ids, so one result per laid-out row.
     */
    private fun find(v: View, id: Int): List<View> {
        val found = mutableListOf<View>()
        if (v.id == id) found.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) found.addAll(find(v.getChildAt(i), id))
        return found
    }

    /** The spec dialog's submit, as the detail screen's buttons open it. */
    private fun submitSpecDialog() {
        // The dialog appears only after the detail's second product request replies, so the test
        // waits for it to be showing before clicking.
        idleUntil("no spec dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        pause()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ac_submit).performClick()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun addFromTheDetailThenTickAndSettleInTheCart() {
        loginAs()
        // A second full-reduction coupon for user 1001: 6 off at a threshold of 30. It appears as
        // the "¥6" entry checked further down.
        server.table("coupons").add(com.alibaba.fastjson.JSON.parseObject(
            """{"id":8004,"userId":"1001","discountType":3,"discountName":"满30减6","discountMoney":6,"thresholdMoney":30,"expireTime":"2026-12-31","used":false}"""))
        val detail = open(GoodsDetailActivity::class.java, "id" to "3004", "shelvesId" to "5003").get()
        awaitCalls("mallv2/product/getProductInfoById")
        assertEquals("商品3004", detail.findViewById<TextView>(R.id.goods_name).text.toString())
        pause()
        detail.findViewById<View>(R.id.goods_add_cart).performClick()
        // A count of 2 is the request made when the cart button is pressed, after the one made
        // when the screen opened.
        awaitCalls("mallv2/product/getProductInfoById", 2)
        idleUntil("no spec dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val spec = ShadowDialog.getLatestDialog()
        spec.findViewById<View>(R.id.add).tap()
        // add raises the quantity to 2 and reduction brings it back to 1. The submitted cart row
        // therefore has productSum 1.
        assertEquals("2", spec.findViewById<TextView>(R.id.ac_num).text.toString())
        spec.findViewById<View>(R.id.reduction).tap()
        assertEquals("1", spec.findViewById<TextView>(R.id.ac_num).text.toString())
        submitSpecDialog()
        awaitCalls("mallv2/cart/addShoppingCartV2")
        assertEquals(1, server.table("carts").size)
        assertEquals(1, (server.table("carts")[0] as JSONObject).getIntValue("productSum"))

        val cart = open(ShoppingCartActivity::class.java).get()
        awaitCalls("mallv2/cart/getShoppingCartV2")
        val list = cart.findViewById<View>(R.id.cart_list)
        val checks = find(list, R.id.iv_check)
        assertEquals(1, checks.size)
        // Nothing is ticked yet, so the total is zero.
        assertEquals("¥0", cart.findViewById<TextView>(R.id.cart_total).text.toString())
        // the row's 活动可优惠 opens the discount dialog with each group of the user's discounts
        find(list, R.id.discount_layout_tag).single().tap()
        val discounts = ShadowDialog.getLatestDialog()
        val groups = discounts.findViewById<View>(R.id.recyclerview1)
        assertEquals(listOf("红包", "优惠券", "满减"), find(groups, R.id.label).map { (it as TextView).text.toString() })
        // both 满减 coupons are laid out whole within their group's list, each with its amount
        val fullCut = find(find(groups, R.id.recyclerview).last(), R.id.price)
        assertEquals(listOf("¥20", "¥6"), fullCut.map { (it as TextView).text.toString() })
        for (price in fullCut) {
            val row = price.parent as View
            val shown = Rect()
            // getGlobalVisibleRect returning true, with a visible height equal to the row's
            // height, means the row is not clipped by its list or the dialog.
            assertTrue(row.height > 0 && row.getGlobalVisibleRect(shown) && shown.height() == row.height)
        }
        discounts.findViewById<View>(R.id.close).tap()
        cart.findViewById<View>(R.id.cart_settle).performClick()
        // Settling with nothing ticked is refused with a toast and sends no order.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast())
        checks[0].tap()
        // With one item of quantity 1 ticked, the total is that item's price, 22.9. Since it is
        // the only row, ticking it also marks check-all.
        assertEquals("¥22.9", cart.findViewById<TextView>(R.id.cart_total).text.toString())
        assertEquals("结算(1)", cart.findViewById<TextView>(R.id.cart_settle).text.toString())
        assertTrue(cart.findViewById<View>(R.id.cart_check_all).isSelected)

        pause()
        cart.findViewById<View>(R.id.cart_settle).performClick()
        awaitCalls("mallv2/order/createOrder")
        // The order reply arrives on another thread. The test polls with peek, which leaves the
        // intent queued for nextStartedActivity below.
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }
        val order = server.table("orders").map { it as JSONObject }.last()
        // The ordered item is removed from the cart table once the order exists.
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
        // Looks up the created order by the id the pay screen was started with. payStatus 0 means
        // it is not yet paid.
        val order = row("orders", "orderId", next.getStringExtra("orderId")!!)!!
        assertEquals(0, order.getIntValue("payStatus"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun addingMoreThanTheStockIsRefused() {
        // One spec whose only SKU has stock 0, so submitting the dialog must be refused.
        addToCartWithSpecs("""{"attributes":[{"spanName":"规格","spanValue":["默认"]}],"skus":{"默认":{"id":30021,"stock":0}}}""")
        assertEquals("库存不足！", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.table("carts").size)
        // After the refusal the spec dialog stays showing, and its own close button is what
        // dismisses it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_close).tap()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aProductWithoutSpecsIsRefusedWithoutACrash() {
        // No attributes and no SKUs: submitting gives the same stock refusal and adds nothing to
        // the cart.
        addToCartWithSpecs("""{"attributes":[],"skus":{}}""")
        assertEquals("库存不足！", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.table("carts").size)
    }

    @Test
    fun theDetailRecreatedKeepsOneFragmentWhoseBackStillCloses() {
        val page = open(GoodsDetailActivity::class.java, "id" to "3001", "shelvesId" to "5000")
        awaitCalls("mallv2/product/getProductInfoById")
        // a configuration change (the phone turned) recreates the screen with its fragments
        page.recreate()
        // Runs the main looper's pending tasks so the recreated activity and its fragments finish
        // starting before they are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val detail = page.get()
        // Exactly one detail fragment after recreation, not a restored one plus a newly added one.
        assertEquals(1, detail.supportFragmentManager.fragments.count { it is GoodsDetailFragment })
        detail.findViewById<View>(R.id.goods_back).performClick()
        assertTrue(detail.isFinishing)
    }

    /** Logged in, product 3002 with these specs: adds it to the cart from its detail page through the spec dialog. */
    private fun addToCartWithSpecs(specs: String) {
        loginAs()
        (server.db.getJSONObject("productSpecs") ?: JSONObject().also { server.db["productSpecs"] = it })["3002"] =
            com.alibaba.fastjson.JSON.parseObject(specs)
        // Opened without a shelvesId extra, unlike the other detail tests.
        val detail = open(GoodsDetailActivity::class.java, "id" to "3002").get()
        awaitCalls("mallv2/product/getProductInfoById")
        detail.findViewById<View>(R.id.goods_add_cart).performClick()
        awaitCalls("mallv2/product/getProductInfoById", 2)
        submitSpecDialog()
    }
}
