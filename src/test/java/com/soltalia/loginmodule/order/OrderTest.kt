/*
 * Walks the order and after-sale screens against the local server: the list by status, detail,
 * logistics, receipt, deletion, cancellation, refund and return requests, progress and return
 * shipping. The seed orders 9001, 9002 and 9003 start in different states. Some tests change
 * server rows directly to set up a state, or post straight to the server. laidOut measures views
 * so pager and list children exist. texts and find walk view trees, and confirmDialog presses the
 * confirm view of the latest library dialog. awaitCalls counts calls across the whole test, so a
 * screen that repeats a request already logged waits for a higher count.
 */
package com.soltalia.loginmodule.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.imagepicker.ImagePicker
import com.altebex.my.maiye.order.LogisticsDetailActivity
import com.altebex.my.maiye.order.OrderDetailActivity
import com.soltalia.loginmodule.BuyingTest
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.order.after.AfterSaleApplyActivity
import com.soltalia.loginmodule.order.after.AfterSaleDetailActivity
import com.soltalia.loginmodule.order.after.AfterSaleOrderActivity
import com.soltalia.loginmodule.order.after.NewAfterSaleApplyActivity
import com.soltalia.loginmodule.order.after.SaleLogisticsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import permission.PermissionChecker
import testing.tap

@RunWith(RobolectricTestRunner::class)
class OrderTest : BuyingTest() {

    /**
     * Lays the view out at 1080 px wide and its own measured height, capped at 20000 px; it
     * returns the same view so it can be used inline.
     */
    private fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
        return v
    }

    /**
     * Collects the text of every TextView with that id, depth-first and in layout order, so a
     * pager's pages or a list's rows all count. The result is empty when none match.
     */
    private fun texts(v: View, id: Int): List<String> {
        val found = mutableListOf<String>()
        if (v.id == id && v is TextView) found.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) found.addAll(texts(v.getChildAt(i), id))
        return found
    }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(com.evsazo.lwblibrary.R.id.confirm).performClick()

    @Test
    fun listByStatusThenDetailAndLogistics() {
        loginAs()
        val orders = open(MeOrderActivity::class.java, "select_index" to 3).get()
        awaitCalls("mallv2/order/getOrdersList")
        // tab 3 is 待收货: only the shipped seed order
        assertTrue(server.log.isNotEmpty())
        val page = laidOut(orders.findViewById(R.id.order_viewpager))
        // The pager fills its page after the list answer is handled, so the test polls until order
        // NO9002 appears.
        idleUntil { texts(page, R.id.order_number).contains("订单编号：NO9002") }
        // distinct collapses the rows to their statuses, so a single 待收货 means every listed order
        // is awaiting receipt.
        assertEquals(listOf("待收货"), texts(page, R.id.order_status).distinct())

        // The detail screen needs both the order id and the id of its item.
        val detail = open(OrderDetailActivity::class.java, "orderId" to "9002", "id" to "90021").get()
        awaitCalls("mallv2/order/queryOrderInfoById")
        assertEquals("待收货", text(detail, com.altebex.my.maiye.R.id.order_status))
        assertEquals("NO9002", text(detail, com.altebex.my.maiye.R.id.order_number_value))
        assertEquals("41.8元", text(detail, com.altebex.my.maiye.R.id.goods_total_price_value))

        val logistics = open(LogisticsDetailActivity::class.java, "id" to "90021").get()
        awaitCalls("mallv2/order/checkLogistics")
        // The logistics screen also asks for the order info; the detail screen's call is already
        // logged, so this waits for a second one.
        awaitCalls("mallv2/order/queryOrderInfoById", 2)
        assertEquals("顺丰速运", text(logistics, com.altebex.my.maiye.R.id.logic_company))
        assertEquals("SF1002003004", text(logistics, com.altebex.my.maiye.R.id.logic_code))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun onAPhoneTheOrderNumberIsCopiedAfterScrolling() {
        loginAs()
        val detail = open(OrderDetailActivity::class.java, "orderId" to "9003", "id" to "90031").get()
        awaitCalls("mallv2/order/queryOrderInfoById")
        val copy = detail.findViewById<View>(com.altebex.my.maiye.R.id.order_number_copy)
        // On the phone-sized screen the copy icon is scrolled into view first, so the tap lands on
        // it.
        copy.requestRectangleOnScreen(android.graphics.Rect(0, 0, copy.width, copy.height), true)
        copy.tap()
        assertEquals("NO9003", (app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).text)
    }

    @Test
    fun confirmReceiptThenDelete() {
        loginAs()
        val detail = open(OrderDetailActivity::class.java, "orderId" to "9002", "id" to "90021").get()
        awaitCalls("mallv2/order/queryOrderInfoById")
        assertEquals("确认收货", text(detail, com.altebex.my.maiye.R.id.confirm))
        detail.findViewById<View>(com.altebex.my.maiye.R.id.confirm).performClick()
        confirmDialog()
        awaitCalls("mallv2/order/receivingGoods")
        // After receipt the detail reloads its order, the second queryOrderInfoById, and now shows
        // status 3 as 交易完成.
        awaitCalls("mallv2/order/queryOrderInfoById", 2)
        assertEquals(3, row("orders", "orderId", 9002)!!.getIntValue("status"))
        assertEquals("交易完成", text(detail, com.altebex.my.maiye.R.id.order_status))
        detail.findViewById<View>(com.altebex.my.maiye.R.id.delete_order).performClick()
        confirmDialog()
        awaitCalls("mallv2/order/deleteOrder")
        idleUntil { detail.isFinishing }
        // The row still exists after deletion with its deleted flag set, so row() finds it.
        assertTrue(row("orders", "orderId", 9002)!!.getBooleanValue("deleted"))
    }

    @Test
    fun refundBeforeShippingThenRevokeIt() {
        loginAs()
        val detail = open(OrderDetailActivity::class.java, "orderId" to "9001", "id" to "90011").get()
        awaitCalls("mallv2/order/queryOrderInfoById")
        assertEquals("待发货", text(detail, com.altebex.my.maiye.R.id.order_status))
        val items = laidOut(detail.findViewById(com.altebex.my.maiye.R.id.order_detail_list))
        // Returns the first after-sale icon that is visible and skips hidden ones; returns null if
        // none is shown.
        fun button(v: View): View? {
            if (v.id == cn.jiguang.imui.R.id.iv_after_sale && v.visibility == View.VISIBLE) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) button(v.getChildAt(i))?.let { return it }
            return null
        }
        pause()
        button(items)!!.performClick()
        // the reason dialog: pick the first reason, then confirm
        val reasons = ShadowDialog.getLatestDialog()
        // The reasons are read in the dialog's order wx1 to wx4, and view1 picks the first, which
        // the server stores as returnReason.
        assertEquals(listOf("不想买了", "商家未按时发货", "操作有误", "其他原因"), listOf(cn.jiguang.imui.R.id.wx1, cn.jiguang.imui.R.id.wx2,
            cn.jiguang.imui.R.id.wx3, cn.jiguang.imui.R.id.wx4).map { reasons.findViewById<TextView>(it).text.toString() })
        reasons.findViewById<View>(cn.jiguang.imui.R.id.view1).performClick()
        pause()
        reasons.findViewById<View>(cn.jiguang.imui.R.id.confirm).performClick()
        awaitCalls("mallv2/return/goods/appCommit")
        val sale = server.table("afterSales").getJSONObject(0)
        assertEquals(1, sale.getIntValue("afterType"))
        assertEquals("不想买了", sale.getString("returnReason"))
        // the order's total, freight included (19.90 + 8)
        assertEquals("27.90", sale.getString("amount"))
        // While the request is open the order item's orderinfoStatus is 6. After the revoke it
        // goes back to 1 and the sale's status becomes 6.
        assertEquals(6, row("orders", "orderId", 9001)!!.getJSONArray("items").getJSONObject(0).getIntValue("orderinfoStatus"))

        val list = open(AfterSaleOrderActivity::class.java).get()
        awaitCalls("mallv2/return/goods/lists")
        val pages = laidOut(list.findViewById(R.id.order_viewpager))
        idleUntil { texts(pages, R.id.audit_status).contains("等待审核") }
        // Same search as button above, for the visible revoke button of an after-sale row.
        fun revoke(v: View): View? {
            if (v.id == R.id.clean_btn && v.visibility == View.VISIBLE) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) revoke(v.getChildAt(i))?.let { return it }
            return null
        }
        revoke(pages)!!.performClick()
        confirmDialog()
        awaitCalls("mallv2/return/goods/revoke")
        assertEquals(6, sale.getIntValue("status"))
        assertEquals(1, row("orders", "orderId", 9001)!!.getJSONArray("items").getJSONObject(0).getIntValue("orderinfoStatus"))
    }

    @Test
    fun cancelAnUnpaidOrder() {
        loginAs()
        // Creates a fresh, unpaid order by posting JSON straight to the server's createOrder with
        // the cached token. The new order's id is read from the answer's data field.
        val orderId = com.alibaba.fastjson.JSON.parseObject(java.net.URL(server.baseUrl() + "mallv2/order/createOrder").openConnection().let {
            it as java.net.HttpURLConnection
            it.requestMethod = "POST"; it.doOutput = true
            it.setRequestProperty("Content-Type", "application/json")
            it.setRequestProperty("token", com.evsazo.lwblibrary.bean.user.UserInfoCache.getToken(app))
            it.outputStream.write("""{"productId":3001,"productSpecId":30011,"productSum":1}""".toByteArray())
            it.inputStream.readBytes().toString(Charsets.UTF_8)
        }).getString("data")
        val itemId = row("orders", "orderId", orderId)!!.getJSONArray("items").getJSONObject(0).getString("id")
        val detail = open(OrderDetailActivity::class.java, "orderId" to orderId, "id" to itemId).get()
        awaitCalls("mallv2/order/queryOrderInfoById")
        assertEquals("待付款", text(detail, com.altebex.my.maiye.R.id.order_status))
        detail.findViewById<View>(com.altebex.my.maiye.R.id.clean_order).performClick()
        confirmDialog()
        awaitCalls("mallv2/order/cancelOrder")
        idleUntil { detail.isFinishing }
        assertEquals(4, row("orders", "orderId", orderId)!!.getIntValue("status"))
        // RESULT_OK is -1, so coerceAtLeast(0) turns it into 0. The assertion thus passes for
        // RESULT_OK or RESULT_CANCELED, and for no positive code.
        assertEquals(0, shadowOf(detail).resultCode.coerceAtLeast(0))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun afterSaleFromTheOrderThenItsListAndProgress() {
        loginAs()
        val detail = open(OrderDetailActivity::class.java, "orderId" to "9002", "id" to "90021").get()
        awaitCalls("mallv2/order/queryOrderInfoById")
        val items = laidOut(detail.findViewById(com.altebex.my.maiye.R.id.order_detail_list))
        pause()
        find(items) { it.id == cn.jiguang.imui.R.id.iv_after_sale && it.visibility == View.VISIBLE }!!.performClick()
        // The after-sale icon starts AfterSaleApplyActivity for result; it is built from that
        // intent and loads the item through appCreate.
        val apply = org.robolectric.Robolectric.buildActivity(AfterSaleApplyActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent).setup().get()
        awaitCalls("mallv2/return/goods/appCreate")
        assertEquals("共2件", text(apply, R.id.goods_num))
        // each row opens its picker: received, refund only, a reason
        for ((row, choice) in listOf(R.id.apply_sale_status_view to 1, R.id.refund_category_view to 2, R.id.refund_reason_view to 6)) {
            pause()
            apply.findViewById<View>(row).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(
                listOf(0, R.id.checkbox_view1, R.id.checkbox_view2, 0, 0, 0, R.id.checkbox_view6)[choice]).performClick()
        }
        assertEquals("商品与描述不符", text(apply, R.id.refund_reason_status))
        // more than the item cost is refused on the screen
        apply.findViewById<TextView>(R.id.refund_price).text = "999"
        pause()
        apply.findViewById<View>(R.id.submit).performClick()
        assertEquals("超出最大可退额度！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        apply.findViewById<TextView>(R.id.refund_price).text = "10"
        pause()
        apply.findViewById<View>(R.id.submit).performClick()
        awaitCalls("mallv2/return/goods/appCommit")
        idleUntil { apply.isFinishing }
        val sale = server.table("afterSales").getJSONObject(0)
        // The committed request stores the "10" typed as "10.00", the reason picked and isGet "1".
        assertEquals(listOf(3, "10.00", "商品与描述不符", "1"), listOf(sale.getIntValue("afterType"), sale.getString("amount"), sale.getString("returnReason"), sale.getString("isGet")))
        // the shop's answer, a second step as the server records one
        sale.getJSONArray("progress").add(com.alibaba.fastjson.JSONObject().fluentPut("type", "商家同意").fluentPut("remarks", "商家已同意退款")
            .fluentPut("img", "").fluentPut("time", System.currentTimeMillis()))

        // After the commit the apply screen starts the after-sale list through the application,
        // and that intent is used to build it.
        val list = org.robolectric.Robolectric.buildActivity(AfterSaleOrderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitCalls("mallv2/return/goods/lists")
        val pages = laidOut(list.findViewById(R.id.order_viewpager))
        // The list's status field shows the request's type, 仅退款, and the test waits for it to
        // appear.
        idleUntil { texts(pages, R.id.order_status).contains("仅退款") }
        pause()
        find(pages) { it.id == R.id.status_view }!!.performClick()
        val progress = org.robolectric.Robolectric.buildActivity(SaleLogisticsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitCalls("mallv2/return/goods/getReturnGoodsProgress")
        // each step is a row of its own in the list as the window lays it out, latest first
        val steps = progress.findViewById<ViewGroup>(R.id.order_log_list)
        // Only children that hold a status field count as step rows. The step appended at 624
        // shows first and the submit step second.
        val rows = (0 until steps.childCount).map { steps.getChildAt(it) }.filter { it.findViewById<View>(R.id.logistics_status) != null }
        assertEquals("steps in a ${steps.width}x${steps.height} list", listOf("商家同意", "提交申请"), rows.map { texts(it, R.id.logistics_status).single() })
        assertTrue(texts(rows[1], R.id.logistics_content)[0].startsWith("退款原因：商品与描述不符，退款金额：¥10.00"))
        // Each step must have height, end inside the list and start at or below the previous
        // step's bottom, so the rows cannot overlap.
        for ((i, r) in rows.withIndex()) assertTrue("step $i at ${r.top}..${r.bottom} of ${steps.height}",
            r.height > 0 && r.bottom <= steps.height && (i == 0 || r.top >= rows[i - 1].bottom))
        for (a in listOf(detail, list, progress)) a.finish()
        // Running the looper lets the finished activities tear down within this test.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aRefundAmountThatIsNoNumberIsAskedForAgain() {
        loginAs()
        val apply = open(AfterSaleApplyActivity::class.java, "id" to "90021").get()
        awaitCalls("mallv2/return/goods/appCreate")
        for ((row, choice) in listOf(R.id.apply_sale_status_view to R.id.checkbox_view1, R.id.refund_category_view to R.id.checkbox_view2,
                R.id.refund_reason_view to R.id.checkbox_view6)) {
            pause()
            apply.findViewById<View>(row).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(choice).performClick()
        }
        // "." is not a number, so the screen asks for an amount again and stays open.
        apply.findViewById<TextView>(R.id.refund_price).text = "."
        pause()
        apply.findViewById<View>(R.id.submit).performClick()
        assertEquals("请填写退款金额！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!apply.isFinishing)
    }

    @Test
    fun theNewApplyScreenAsksAgainForAnAmountThatIsNoNumber() {
        loginAs()
        val apply = open(NewAfterSaleApplyActivity::class.java, "id" to "90021").get()
        pause()
        apply.findViewById<View>(R.id.apply_sale_status_view).performClick()
        // This screen uses dialogs where AfterSaleApplyActivity uses popup windows, so its choices
        // are found through ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.checkbox_view1).performClick()
        apply.findViewById<View>(R.id.exchange_product_check).performClick()
        pause()
        apply.findViewById<View>(R.id.refund_reason_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_view3).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        apply.findViewById<TextView>(R.id.refund_price).text = "."
        pause()
        apply.findViewById<View>(R.id.submit).performClick()
        assertEquals("请填写退款金额！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!apply.isFinishing)
    }

    @Test
    fun theNewApplyScreenRefusesAPickedFileThatIsNoMedia() {
        loginAs()
        // The camera and media permissions are granted up front, so the photo button goes on to
        // the file picker.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // an image the list of extensions does not name, which the platform cannot read as media
        val picked = java.io.File(app.cacheDir, "photo.webp").apply { writeText("RIFF") }
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addException(
            org.robolectric.shadows.util.DataSource.toDataSource(picked.absolutePath), IllegalArgumentException())
        val apply = open(NewAfterSaleApplyActivity::class.java, "id" to "90021").get()
        pause()
        apply.findViewById<View>(R.id.add_photo_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.evsazo.lwblibrary.R.id.member_published_cameradialog_choosephoto).performClick()
        val files = shadowOf(apply).nextStartedActivityForResult
        // The picked file comes back as a RESULT_OK result with a file Uri, as the file picker
        // would return it.
        shadowOf(apply).receiveResult(files.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        assertEquals("文件格式不支持", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theShippedOrdersAfterSaleDetailTakesTheReturnShipment() {
        loginAs()
        // a return-and-refund request on the shipped order, which the shop has agreed to take back (status 2)
        row("orders", "orderId", 9002)!!.getJSONArray("items").getJSONObject(0).fluentPut("orderinfoStatus", 6).fluentPut("serviceNo", "SH8901")
        val sale = com.alibaba.fastjson.JSONObject().fluentPut("id", 8901).fluentPut("serviceNo", "SH8901").fluentPut("userId", "1001")
            .fluentPut("orderInfoId", 90021).fluentPut("productName", "商品3002").fluentPut("spec", "默认").fluentPut("number", 2)
            .fluentPut("amount", "41.80").fluentPut("afterType", 2).fluentPut("returnReason", "商品与描述不符").fluentPut("status", 2)
            .fluentPut("progress", com.alibaba.fastjson.JSONArray())
        server.table("afterSales").add(sale)
        val detail = open(OrderDetailActivity::class.java, "orderId" to "9002", "id" to "90021").get()
        awaitCalls("mallv2/order/queryOrderInfoById")
        assertEquals("售后中", text(detail, com.altebex.my.maiye.R.id.order_status))
        pause()
        detail.findViewById<View>(com.altebex.my.maiye.R.id.after_sales).performClick()
        // The after-sales button starts its screen only after looper work, so the test waits until
        // a started activity is recorded.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AfterSaleDetailActivity::class.java.name, opened.component!!.className)
        val sheet = org.robolectric.Robolectric.buildActivity(AfterSaleDetailActivity::class.java, opened).setup().get()
        awaitCalls("mallv2/return/goods/getReturnStatus")
        awaitCalls("mallv2/return/goods/getExpressCompany")
        assertEquals(listOf("待处理退货", "商品3002", "共2件", "商品与描述不符", "¥41.80"),
            listOf(R.id.sale_status, R.id.goods_title, R.id.goods_num, R.id.sale_reason, R.id.sale_amount).map { text(sheet, it) })
        // the company from the picker, then the tracking number
        sheet.findViewById<View>(R.id.express_company).performClick()
        // Confirming the company picker without scrolling keeps its first entry, which shows as
        // 顺丰速运.
        find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == "确定" }!!.performClick()
        assertEquals("顺丰速运", text(sheet, R.id.express_company))
        sheet.findViewById<TextView>(R.id.express_no).text = "SF9009008007"
        sheet.findViewById<View>(R.id.express_submit).performClick()
        awaitCalls("mallv2/return/goods/addExpress")
        // After addExpress the sheet reloads the status. The sale moves to status 3, the express
        // form is hidden and the new status text shows.
        awaitCalls("mallv2/return/goods/getReturnStatus", 2)
        assertEquals(listOf(3, "顺丰速运", "SF9009008007"), listOf(sale.getIntValue("status"), sale.getString("expressCompany"), sale.getString("expressNo")))
        assertEquals("待商品入库审核", text(sheet, R.id.sale_status))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.express_view).visibility)
        for (a in listOf(detail, sheet)) a.finish()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aVideoPickedForTheAfterSaleComesBackWithTheCallersRequestCode() {
        loginAs()
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        val apply = open(AfterSaleApplyActivity::class.java, "id" to "90021").get()
        // Calls the picker directly with request code 6 and checks the started activity carries
        // that same code.
        ImagePicker.create(PermissionChecker(apply)).pickVideo(apply, 6)
        assertEquals(6, shadowOf(apply).nextStartedActivityForResult.requestCode)
    }

    /**
     * Depth-first search that tests the root view too; returns the first view passing ok, or null.
     */
    private fun find(v: View, ok: (View) -> Boolean): View? {
        if (ok(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), ok)?.let { return it }
        return null
    }
}
