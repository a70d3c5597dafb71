/*
 * Opens each promotion screen the way the app reaches it: through an advert route, a URL opened
 * with BaseJumpUtil, or a tap on another screen. Each test then waits on the main looper for
 * server data and checks what the screen shows, what the server recorded, and which screen was
 * started next. Every test starts logged in through loginAs, and every page opened with page is
 * destroyed after the test. startedPage keeps every intent started while it waits, because a route
 * may start several screens. follow asserts an intent's target class before opening it, and
 * itemView lays a list out itself so its rows exist before a tap.
 */
package com.altebex.my.maiye.active

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.altebex.my.maiye.R
import com.altebex.my.maiye.mall.MallTest
import com.altebex.my.maiye.mall.envelope.EnvelopeListActivity
import com.altebex.my.maiye.mall.envelope.ExclusiveActivity
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.tap
import testing.clickAllowed
import server.Server

/** The promotion pages J12–J15 and J17–J19, each reached the way the app reaches it. */
@RunWith(RobolectricTestRunner::class)
class PromotionPagesTest : MallTest() {
    @Before
    fun appRoutes() {
        loginAs()
    }

    /**
     * Star-typed, so controllers of any activity class share one list.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Opens a page the way the app starts it; it is closed after the test so none of its timers runs on. */
    private fun <T : android.app.Activity> page(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        open(cls, intent).also { opened.add(it) }.get()

    @After
    fun closePages() {
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Returns null rather than failing when the page has no view with that id; goods reads null as
     * 0.
     */
    private fun list(page: android.app.Activity, id: Int) = page.findViewById<RecyclerView>(id)

    /** The goods a list shows (without its header and footer views). */
    private fun goods(list: RecyclerView?) = ((list?.adapter as? LRecyclerViewAdapter)?.innerAdapter ?: list?.adapter)?.itemCount ?: 0

    /** Waits for the router (it may hand over from its interceptor thread) to start the page that matches. */
    private fun startedPage(what: String, match: (Intent) -> Boolean): Intent {
        // Every intent drained while waiting is kept, so none is lost, and all of them can be
        // listed if the wait fails.
        val seen = mutableListOf<Intent>()
        try {
            // Each round, generateSequence calls nextStarted until it returns null, adds every
            // intent to seen, and then tests all of seen against match.
            idleUntil(what) { generateSequence { nextStarted() }.forEach { seen.add(it) }; seen.any(match) }
        } catch (e: AssertionError) {
            // The timeout message gets the class names of everything that did start, to show where
            // the route went instead.
            throw AssertionError("${e.message}; started: ${seen.map { it.component?.className }}")
        }
        // The earliest matching start is returned, in the order the starts were drained.
        return seen.first(match)
    }

    private fun <T : android.app.Activity> follow(intent: Intent, cls: Class<T>): T {
        // Fails before an activity is built if the route led to a different class.
        assertEquals(cls.name, intent.component!!.className)
        return page(cls, intent)
    }

    /** Lays the list out and taps its item at the adapter position. */
    private fun itemView(list: RecyclerView, position: Int): View {
        // Exactly 1080 px wide and at most 5000 px tall, so the rows up to the tapped position get
        // laid out. findViewHolderForAdapterPosition returns null for a row that was not laid out,
        // and !! then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * target picks the view inside the row to click; by default it is the row itself.
     */
    private fun tapItem(list: RecyclerView, position: Int, target: (View) -> View = { it }) {
        val item = itemView(list, position)
        clickAllowed()
        target(item).performClick()
    }

    @Test
    fun redPacketGoodsShowsItsTopProductAndOrdersIt() {
        // The advert route of type "1" must lead to EnvelopeListActivity.
        val page = follow(advertRoute("1", "红包商品"), EnvelopeListActivity::class.java)
        val name = page.findViewById<TextView>(R.id.product_name)
        idleUntil("top product") { name.text.toString() == "商品3141" }
        // Three goods, not counting the list's header and footer.
        assertEquals(3, goods(list(page, R.id.recyclerview)))
        clickAllowed()
        // envelope_lj opens the spec panel, and its next button then places the order.
        page.findViewById<View>(R.id.envelope_lj).performClick()
        clickAllowed()
        page.findViewById<View>(R.id.next).performClick()
        val orders = server.table("orders")
        // Three orders already exist (the next test still counts three after a refused order), so
        // the new order is the fourth, at index 3.
        idleUntil("order created") { orders.size == 4 }
        val order = orders.getJSONObject(3)
        // payStatus 0: the order exists unpaid before the pay page opens.
        assertEquals(0, order.getIntValue("payStatus"))
        assertEquals("3141", order.getJSONArray("items").getJSONObject(0).getString("productId"))
        // The pay page is recognised by the new order's id in its "orderId" extra.
        startedPage("pay page") { it.getStringExtra("orderId") == order.getString("orderId") }
    }

    @Test
    fun redPacketGoodsAsksForASpecWhenTheFirstIsNoLongerSold() {
        // the top product lists two sizes, but only the second is still sold
        server.db.put("productSpecs", com.alibaba.fastjson.JSON.parseObject(
            """{"3141": {"attributes": [{"spanName": "规格", "spanValue": ["小", "大"]}], "skus": {"大": {"id": 31412, "stock": 5}}}}"""))
        val page = follow(advertRoute("1", "红包商品"), EnvelopeListActivity::class.java)
        idleUntil("top product") { page.findViewById<TextView>(R.id.product_name).text.toString() == "商品3141" }
        clickAllowed()
        page.findViewById<View>(R.id.envelope_lj).performClick()
        clickAllowed()
        page.findViewById<View>(R.id.next).performClick()
        assertEquals("请选择商品规格", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // No order was added; the table still holds its three earlier orders.
        assertEquals(3, server.table("orders").size)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun redPacketGoodsSpecPanelClosesWithItsCloseIcon() {
        val page = follow(advertRoute("1", "红包商品"), EnvelopeListActivity::class.java)
        idleUntil("top product") { page.findViewById<TextView>(R.id.product_name).text.isNotEmpty() }
        // the icon at the top shows the red-packet rules
        page.findViewById<View>(R.id.back).tap()
        // The rules dialog must be showing. It is then dismissed so the spec panel can be reached.
        assertEquals(true, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        clickAllowed()
        page.findViewById<View>(R.id.envelope_lj).tap()
        val close = page.findViewById<View>(R.id.dialog_close)
        close.requestRectangleOnScreen(android.graphics.Rect(0, 0, close.width, close.height), true) // scrolled to, as a finger would
        close.tap()
        // The panel closes by setting dialog_view to GONE, not by dismissing a dialog.
        assertEquals(View.GONE, page.findViewById<View>(R.id.dialog_view).visibility)
    }

    @Test
    fun newUserExclusiveListsItsGoodsAndBuyers() {
        // A bare activity hosts openUrl, so the route is resolved with no app screen behind it.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BaseJumpUtil.openUrl(host, "/qmyx/main/exclusive/Activity?subjectId=230")
        val page = follow(nextStarted()!!, ExclusiveActivity::class.java)
        // 2 + 6: two banner rows ahead of six new-user goods in the inner adapter.
        idleUntil("banners and new-user goods") { goods(list(page, R.id.recyclerview)) == 2 + 6 }
        val ticker = page.findViewById<android.widget.ViewFlipper>(R.id.viewfinder_view)
        idleUntil("buyers ticker") { ticker.childCount > 0 }
        // the new-user banner opens its product once the server says the user is new (no order yet)
        tapItem(list(page, R.id.recyclerview), 0) { it.findViewById<com.stx.xhb.xbanner.XBanner>(R.id.xbanner).viewPager.getChildAt(0) }
        startedPage("new-user product") { it.getStringExtra("id") == "47174" }
        // Opening the product took exactly one call to the new-user check.
        assertEquals(1, calls("users/users/checkNewUserNew"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun newUserExclusiveShowsItsPointsEntryOnThePhone() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BaseJumpUtil.openUrl(host, "/qmyx/main/exclusive/Activity?subjectId=230")
        val page = follow(nextStarted()!!, ExclusiveActivity::class.java)
        idleUntil("banners and new-user goods") { goods(list(page, R.id.recyclerview)) == 2 + 6 }
        // the floating logo below the goods list opens the points centre
        page.findViewById<View>(R.id.lp).tap()
        startedPage("points centre") { it.component!!.className.endsWith("UserCenterIntegerActivity") }
    }

    @Test
    fun newUserExclusiveFromTheChannelCardOpensTheTappedGoods() {
        // The channel page is opened directly, and its first scene card's cv_goods3 view is the
        // one tapped.
        val directory = page(com.altebex.my.maiye.active.ChannelActivity::class.java)
        // Three scene cards must arrive from the server before the tap.
        idleUntil("scene cards") { list(directory, R.id.rv).adapter?.itemCount == 3 }
        tapItem(list(directory, R.id.rv), 0) { it.findViewById(R.id.cv_goods3) }
        val page = follow(startedPage("new-user page") { it.component!!.className == ExclusiveActivity::class.java.name }, ExclusiveActivity::class.java)
        // 2 + 20: two banner rows ahead of twenty goods, so adapter position 2 is the first goods
        // row, expected to carry product id "3001".
        idleUntil("banners and goods") { goods(list(page, R.id.recyclerview)) == 2 + 20 }
        tapItem(list(page, R.id.recyclerview), 2)
        startedPage("the goods' product") { it.getStringExtra("id") == "3001" }
    }

    @Test
    fun ninetyNineActivityListsTheSeckillTabAndOpensTheDetail() {
        // The advert route of type "2" must lead to Active99Activity.
        val page = follow(advertRoute("2", "99活动"), Active99Activity::class.java)
        val count = page.findViewById<TextView>(R.id.old_user_num_people)
        idleUntil("participants") { count.text.toString() == "123456" }
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        idleUntil("seckill tab") { pager.adapter?.count == 1 }
        // The seckill tab is the pager's only page, so child 0 holds its list.
        val list = pager.getChildAt(0)!!.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("tab goods") { goods(list) == 4 }
        // the first tap asks for WeChat binding (not available here), the next opens the detail
        repeat(2) { tapItem(list, 0) { v -> v.findViewById(R.id.product_view22) } }
        val detail = startedPage("seckill detail") { it.component!!.className == Active99DetailActivity::class.java.name }
        // The detail receives the tapped goods as a parcelable MallGoodsBean under "mallBean", the
        // same extra the detail tests below build by hand.
        val picked = detail.getParcelableExtra<com.evsazo.lwblibrary.bean.product.MallGoodsBean>("mallBean")!!
        assertEquals("商品3121", picked.productName)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun ninetyNinePageShowsItsNewUserEntryBelowTheSeckillTabOnThePhone() {
        val page = follow(advertRoute("2", "99活动"), Active99Activity::class.java)
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        // Before the pager's first layout, getChildAt(0) may be null. The safe call then makes
        // goods read 0, so the wait continues.
        idleUntil("tab goods") { goods(pager.getChildAt(0)?.findViewById(R.id.recyclerview)) == 4 }
        // 新人福利 below the tab: the first tap asks for WeChat binding (not available here), the next opens the special
        repeat(2) { page.findViewById<View>(R.id.left_view).tap() }
        startedPage("new-user special") { it.getBooleanExtra("isNewSpecial", false) }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun seckillDetailsBuyButtonIsOnThePhone() {
        // A JSON round trip turns the server's goods record into a MallGoodsBean for the
        // "mallBean" extra.
        val goods = com.alibaba.fastjson.JSON.parseObject(server.find("mallGoods", "id", 3121).toJSONString(),
            com.evsazo.lwblibrary.bean.product.MallGoodsBean::class.java)
        val page = page(Active99DetailActivity::class.java, Intent().putExtra("mallBean", goods as android.os.Parcelable))
        // Six new-user recommendations show the detail has loaded before the buy tap.
        idleUntil("new-user recommendations") { goods(list(page, R.id.recycler_vew)) == 6 }
        page.findViewById<View>(R.id.go_buy).tap()
        // mallOrders holds no seckill order beforehand, so one buy gives a size of 1.
        idleUntil("seckill order") { server.table("mallOrders").size == 1 }
    }

    @Test
    fun seckillDetailPlacesTheNewUsersOrderUnpaid() {
        val goods = com.alibaba.fastjson.JSON.parseObject(server.find("mallGoods", "id", 3121).toJSONString(),
            com.evsazo.lwblibrary.bean.product.MallGoodsBean::class.java)
        val intent = Intent().putExtra("mallBean", goods as android.os.Parcelable)
        val page = page(Active99DetailActivity::class.java, intent)
        val price = page.findViewById<TextView>(R.id.default_price_value)
        idleUntil("product detail") { price.text.isNotEmpty() }
        // a user who has not bought today is a new user: the 9.9 price, the new-user recommendations
        assertEquals("9.9", price.text.toString())
        assertEquals("¥29", page.findViewById<TextView>(R.id.default_o_price_value).text.toString())
        idleUntil("new-user recommendations") { goods(list(page, R.id.recycler_vew)) == 6 }
        page.findViewById<View>(R.id.go_buy).performClick()
        val orders = server.table("mallOrders")
        idleUntil("seckill order") { orders.size == 1 }
        // The seckill order stays unpaid and refers by id to a regular order, whose item carries
        // the 9.9 price.
        assertEquals("UNPAID", orders.getJSONObject(0).getString("status"))
        assertEquals("3121", orders.getJSONObject(0).getString("productId"))
        val real = server.find("orders", "id", orders.getJSONObject(0).getString("id"))
        // toPlainString keeps the stored scale, two decimals, so the price reads "9.90" and not
        // "9.9".
        assertEquals("9.90", real.getJSONArray("items").getJSONObject(0).getBigDecimal("productPrice").toPlainString())
        // The pay step is matched by the seckill order's id in "orderId".
        startedPage("pay dialog") { it.getStringExtra("orderId") == orders.getJSONObject(0).getString("id") }
    }

    @Test
    fun seckillDetailShowsItsParticipantsLineWhenTheirListFails() {
        // From now on every call to the participants list gets a 500 reply, so the page must fill
        // num1 without that list.
        server.route("mallv2/seckillOrder/getPeopleOfParticipants") { throw Server.Reply(500, "系统繁忙") }
        val goods = com.alibaba.fastjson.JSON.parseObject(server.find("mallGoods", "id", 3121).toJSONString(),
            com.evsazo.lwblibrary.bean.product.MallGoodsBean::class.java)
        val page = page(Active99DetailActivity::class.java, Intent().putExtra("mallBean", goods as android.os.Parcelable))
        // no participants known: a new user reads "0人已参与，还差10人", one who bought today a count "…人已参与"
        val joined = page.findViewById<TextView>(R.id.num1)
        idleUntil("the participants line") { joined.text.toString().contains("人已参与") }
    }

    @Test
    fun seckillDetailShowsItsDetailImagesOnceAfterAResultReloadsIt() {
        // Cleared before the page opens, so the page never sees an address.
        server.table("addresses").clear()
        val goods = com.alibaba.fastjson.JSON.parseObject(server.find("mallGoods", "id", 3121).toJSONString(),
            com.evsazo.lwblibrary.bean.product.MallGoodsBean::class.java)
        val page = page(Active99DetailActivity::class.java, Intent().putExtra("mallBean", goods as android.os.Parcelable))
        val images = list(page, R.id.rv_detail_images)
        idleUntil("detail images") { goods(images) > 0 }
        // The image count before the reload, to compare with the count after it.
        val shown = goods(images)
        // without an address the buy button opens the add-address dialog; it comes back with result 2
        page.findViewById<View>(R.id.go_buy).performClick()
        var dialog: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The first non-null result is kept. Later rounds skip nextStartedActivityForResult, which
        // would otherwise remove further recorded starts.
        idleUntil("add-address dialog") { dialog = dialog ?: org.robolectric.Shadows.shadowOf(page).nextStartedActivityForResult; dialog != null }
        // photo_num is blanked, so the wait below passes only once the reload writes it again.
        val photoNum = page.findViewById<TextView>(R.id.photo_num).apply { text = "" }
        // receiveResult calls the page's onActivityResult with the request code used to start that
        // intent.
        org.robolectric.Shadows.shadowOf(page).receiveResult(dialog!!.intent, 2, null)
        idleUntil("detail loaded again") { photoNum.text.toString() == "1" }
        // The count is unchanged, so the reload replaced the images instead of appending a second
        // set.
        assertEquals(shown, goods(images))
    }

    @Test
    fun seckillDetailsBannerPictureKeepsItsCropWithAPlaceholder() {
        val goods = com.alibaba.fastjson.JSON.parseObject(server.find("mallGoods", "id", 3121).toJSONString(),
            com.evsazo.lwblibrary.bean.product.MallGoodsBean::class.java)
        val page = page(Active99DetailActivity::class.java, Intent().putExtra("mallBean", goods as android.os.Parcelable))
        val banner = page.findViewById<View>(R.id.photo_banner)
        // thumb exists only once the banner has built its first picture view.
        idleUntil("banner picture") { banner.findViewById<View>(R.id.thumb) != null }
        // the banner shows its pictures centre-cropped; a placeholder while one loads leaves that
        val thumb = banner.findViewById<com.evsazo.lwblibrary.widget.image.CustomImageView>(R.id.thumb)
        thumb.setPlaceholder(R.drawable.placeholder_add).setImage(R.drawable.icon_cover)
        idleUntil("picture shown") { thumb.drawable is android.graphics.drawable.BitmapDrawable }
        assertEquals(android.widget.ImageView.ScaleType.CENTER_CROP, thumb.scaleType)
    }

    @Test
    fun rushBuyFailShowsConsolationGoodsAndLinksToTheWallet() {
        // An "isNewUser" value of "1" selects the new-user title checked next.
        val page = follow(Intent(app, RushBuyFailActivity::class.java).putExtra("isNewUser", "1"), RushBuyFailActivity::class.java)
        assertEquals("新人福利", page.findViewById<TextView>(R.id.tv_title).text.toString())
        idleUntil("score goods") { goods(list(page, R.id.rv_score)) == 3 }
        // itemView lays the score list out so its first row's price can be read.
        assertEquals("￥9.9", itemView(list(page, R.id.rv_score), 0).findViewById<TextView>(R.id.fail_score_text).text.toString())
        idleUntil("guess-like goods") { goods(list(page, R.id.recyclerview)) == 3 }
        clickAllowed()
        page.findViewById<View>(R.id.tv_goto_wallet).performClick()
        assertEquals(RushBuyWalletGoodsActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun rushBuySuccessFindsTheOrder() {
        // An "isNewUser" value of "0" gives the other title.
        val intent = Intent(app, RushBuySuccessActivity::class.java).putExtra("orderId", "9002").putExtra("isNewUser", "0")
        val page = page(RushBuySuccessActivity::class.java, intent)
        assertEquals("大牌秒杀", page.findViewById<TextView>(R.id.tv_title).text.toString())
        idleUntil("recommended goods") { goods(list(page, R.id.recyclerview)) == 4 }
        clickAllowed()
        page.findViewById<View>(R.id.tv_goto_order).performClick()
        startedPage("order detail") { it.getStringExtra("orderId") == "9002" }
    }

    @Test
    fun walletGoodsShowsTheBalanceAndItsGoods() {
        val page = page(RushBuyWalletGoodsActivity::class.java)
        val amount = page.findViewById<TextView>(R.id.tv_amount)
        // The balance is shown with two decimals.
        idleUntil("balance") { amount.text.toString() == "2300.00" }
        idleUntil("goods") { goods(list(page, R.id.recyclerview)) == 3 }
        clickAllowed()
        page.findViewById<View>(R.id.v_goto_wallet).performClick()
        assertEquals(com.altebex.my.maiye.member.wallet.WithdrawCashActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun theBigPictureSavesTheShownPictureOnce() {
        // WorkManager as the app's start sets it up (the startup provider)
        try { androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) } catch (e: IllegalStateException) {}
        // Counts the work requests tagged with DownPhotoWorker's class name. It is a lambda so it
        // can be read both before and after the tap.
        val saves = { androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(com.evsazo.lwblibrary.worker.DownPhotoWorker::class.java.name).get().size }
        // Only the difference is asserted, so work entries left from earlier do not matter.
        val before = saves()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        // the pictures as the seckill detail hands them to the big picture page
        app.getImages().apply { clear(); add(server.baseUrl() + "img/ad/311.png") }
        // "index" 0 selects the only picture put into the list above.
        val page = page(com.evsazo.lwblibrary.function.bigimg.BigImageActivity::class.java, Intent().putExtra("index", 0))
        page.findViewById<View>(com.evsazo.lwblibrary.R.id.title_right_text).performClick()
        // A single tap must queue exactly one save.
        assertEquals(1, saves() - before)
    }
}
