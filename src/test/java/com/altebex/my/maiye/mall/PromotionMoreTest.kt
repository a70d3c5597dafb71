/*
 * Walks the promotion pages reached from channel adverts and from the mall tab against the
 * MallTest server. These are the blind box and its detail, the score centre, zero-price trials,
 * the iPhone order, the subsidy page, the footprint page and talent videos. Most tests reach their
 * page through advertRoute, which follows a named advert's route and returns the started intent.
 * That intent is opened as a fresh activity, and the activity is closed with pause, stop and
 * destroy at the end of the test. The private helpers poll for asynchronous results, lay views out
 * by hand, drive the region picker dialog and scroll the score centre's app bar. The server's
 * tables are then read to check what each page wrote.
 */
package com.altebex.my.maiye.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.active.BigBoxActivity
import com.altebex.my.maiye.active.BigBoxDetailActivity
import com.altebex.my.maiye.active.BuTieEnterActivity
import com.altebex.my.maiye.active.IPhoneActiveActivity
import com.altebex.my.maiye.active.ScoreCenter2Activity
import com.altebex.my.maiye.active.ZeroAddressActivity
import com.altebex.my.maiye.active.ZeroListActivity
import com.altebex.my.maiye.shoppingcart.PayDetailActivity
import com.altebex.my.maiye.view.activity.TalentActivity
import com.altebex.my.maiye.view.frag.mall.NewMall1Fragment
import com.altebex.my.maiye.wxapi.PayDialogActivity
import com.evsazo.lwblibrary.widget.xbanner.CustomXBanner
import com.google.android.material.appbar.AppBarLayout
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import testing.tap
import testing.clickAllowed

/** The promotion pages reached from adverts and buttons: big box, score centre, zero-price goods, iPhone, subsidy, footprint, talent. */
@RunWith(RobolectricTestRunner::class)
class PromotionMoreTest : MallTest() {

    /**
     * Collects every TextView's text under a view, depth first in child order, so rows can be
     * matched by the words they show.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Rows of a list's own adapter, without the list's header and footer rows. */
    private fun rows(list: LRecyclerView) = (list.adapter as? LRecyclerViewAdapter)?.innerAdapter?.itemCount ?: 0

    /**
     * An UNSPECIFIED measure followed by a fixed 1080 by 1920 frame, so that lists and banners
     * create their child views before they are read or tapped.
     */
    private fun layout(v: View) {
        v.measure(0, 0)
        v.layout(0, 0, 1080, 1920)
    }

    /** The next started activity, once the answer that starts it has come. */
    private fun started(what: String): Intent {
        // Keeps the first intent found, because nextStarted takes it off the application's queue;
        // polling again after finding it would return the next intent or null.
        var next: Intent? = null
        idleUntil(what) { next = next ?: nextStarted(); next != null }
        return next!!
    }

    /**
     * Takes the activity through pause, stop and destroy at the end of its test, in that order.
     */
    private fun close(c: ActivityController<*>) {
        c.pause().stop().destroy()
    }

    /** Picks the first province, city and area in the region picker the view opens (once the regions have come). */
    private fun pickRegion(field: View) {
        // Returns the first TextView whose text equals the given text, searching children in
        // order, or null if there is none.
        fun find(v: View, text: String): View? = if (v is TextView && v.text == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        var picker: View? = null
        // The field is tapped again on each pass until the latest showing dialog contains the 城市选择
        // text, so a tap made before the picker could open is simply tried again.
        idleUntil("the region picker") {
            clickAllowed()
            field.performClick()
            picker = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { find(it, "城市选择") != null }
            picker != null
        }
        // The confirm button is found by its text inside the dialog's decor view; if it is
        // missing, the call fails with a null pointer.
        find(picker!!, "确定")!!.performClick()
    }

    private fun fillAddress(page: Activity) {
        page.findViewById<EditText>(R.id.address_user_name).setText("林一")
        page.findViewById<EditText>(R.id.address_user_tel).setText("13800000001")
        page.findViewById<EditText>(R.id.address_d_value).setText("体育西路1号")
        pickRegion(page.findViewById(R.id.address_value1))
        // The picked region is written into the field as province, city and area, separated by
        // single spaces.
        assertEquals("广东省 广州市 天河区", page.findViewById<TextView>(R.id.address_value1).text.toString())
    }

    @Test
    fun bigBoxShowsItsThreeBoxesAndPlatesAndABoxOpensItsDetail() {
        // Channel 1's 盲盒 advert routes to the blind box page; its intent is opened as a new
        // controller, which is closed at the end.
        val c = open(BigBoxActivity::class.java, advertRoute("1", "盲盒"))
        val page = c.get()
        val plates = page.findViewById<RecyclerView>(R.id.rv)
        idleUntil("the plates of subject 227 and the loading row") { plates.adapter?.itemCount == 3 }
        // sold 50 of 50 + 99 left
        layout(plates)
        // 50 of 149 is about 33.6 percent, and the expected text reads 33.
        assertEquals("已抢33%", plates.getChildAt(0).findViewById<TextView>(R.id.title_text).text.toString())
        val banner = page.findViewById<CustomXBanner>(R.id.banner)
        idleUntil("three boxes") { banner.viewPager.adapter?.count == 3 }
        idleUntil("the sold count") { page.findViewById<TextView>(R.id.scroll_number).text.toString() == "12000" }
        layout(banner)
        clickAllowed()
        // The banner's first page is tapped once the banner has been laid out. The started intent
        // carries the plate id, the subject id and the original total as strings.
        banner.viewPager.getChildAt(0).performClick()
        val next = nextStarted()!!
        assertEquals(BigBoxDetailActivity::class.java.name, next.component!!.className)
        assertEquals("228", next.getStringExtra("plateId"))
        assertEquals("249", next.getStringExtra("subjectId"))
        assertEquals("199.00", next.getStringExtra("originalPriceTotal"))
        // closing the box dialog shows the guess dialog: plates 184 and 158, a main goods and two more each
        val box = ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<View>(cn.jiguang.imui.R.id.iv_bg) != null }
        box.findViewById<View>(cn.jiguang.imui.R.id.iv_close).performClick()
        var guess: android.app.Dialog? = null
        // The guess dialog is the latest showing dialog, other than the box, that contains
        // tv_nums_r; the box's own close is what brings it up.
        idleUntil("the guess dialog") { guess = ShadowDialog.getShownDialogs().lastOrNull { it !== box && it.isShowing && it.findViewById<View>(cn.jiguang.imui.R.id.tv_nums_r) != null }; guess != null }
        assertEquals(listOf("(2件)", "(2件)"), listOf(cn.jiguang.imui.R.id.tv_nums_l, cn.jiguang.imui.R.id.tv_nums_r).map { guess!!.findViewById<TextView>(it).text.toString() })
        // The guess dialog is dismissed before the page is closed.
        guess!!.dismiss()
        close(c)
    }

    @Test
    fun bigBoxDetailShowsTheBoxAndOrdersItUnpaid() {
        loginAs()
        val intent = Intent().putExtra("plateId", "228").putExtra("subjectId", "249").putExtra("shelvesPriceTotal", "99.00")
            .putExtra("originalPriceTotal", "199.00")
        val c = open(BigBoxDetailActivity::class.java, intent)
        val page = c.get()
        // The expected goods come from the server's own table: every goods whose plateIds include
        // 228. The first is taken as the main goods, and the rest are the add-ons, shown as the
        // list's size minus one.
        val main = server.table("mallGoods").filter { (it as JSONObject).getJSONArray("plateIds")?.contains(228) == true }
            .map { it as JSONObject }
        idleUntil("the main goods") { page.findViewById<TextView>(R.id.tv_main_title).text.toString() == main[0].getString("productName") }
        idleUntil("the add-ons") { page.findViewById<TextView>(R.id.tv_attach_count).text.toString() == "（${main.size - 1}件）" }
        assertEquals("已售50件", page.findViewById<TextView>(R.id.tv_sold).text.toString())
        clickAllowed()
        page.findViewById<View>(R.id.rl_right).performClick()
        // The order is looked up directly in the server's orders table: user 1001, payStatus 0,
        // and the main goods as its first item.
        idleUntil("the order") { server.table("orders").any { (it as JSONObject).getString("userId") == "1001" && it.getIntValue("payStatus") == 0 && it.getJSONArray("items").getJSONObject(0).getString("productId") == main[0].getString("id") } }
        // started is used because the pay dialog is started only after the order reply has come.
        val next = started("the pay dialog")
        assertEquals(PayDialogActivity::class.java.name, next.component!!.className)
        close(c)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun scoreCentreFromTheMallTabSignsInAndShowsTheNewScore() {
        loginAs()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = NewMall1Fragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The four top-bar entries are read as TextViews from the fragment's view, in the order
        // that the name list below expects.
        val bar = listOf(R.id.iv_home_redpack, R.id.iv_home_mark, R.id.iv_channel, R.id.mall_category)
            .map { tab.requireView().findViewById<TextView>(it) }
        // A width above zero for all four means a layout pass has run at the configured 360 by 640
        // dp screen.
        idleUntil("the top bar laid out") { bar.all { it.width > 0 } }
        // the top bar's words are shown whole, each on one line in its own room
        for (word in bar) {
            assertEquals(word.text.toString(), 1, word.layout.lineCount)
            assertEquals(word.text.toString(), 0, word.layout.getEllipsisCount(0))
            // The measured text width must fit inside the view's width less its total left and
            // right padding, which includes the space taken by any compound drawables.
            assertTrue(word.text.toString(), word.paint.measureText(word.text.toString()) <= word.width - word.totalPaddingLeft - word.totalPaddingRight)
        }
        assertEquals(listOf("红包", "积分中心", "频道", "购物车"), bar.map { it.text.toString() })
        clickAllowed()
        bar[1].tap()
        // Robolectric does not launch the activity that the tap started, so the started intent is
        // opened here as its own controller.
        val c = open(ScoreCenter2Activity::class.java, nextStarted()!!)
        val page = c.get()
        val first = page.findViewById<TextView>(R.id.tv_mark_status1)
        idleUntil("the sign-in row") { first.text.toString() == "签到" }
        idleUntil("the score") { page.findViewById<TextView>(R.id.tv_score_mine).text.toString() == "0" }
        first.performClick()
        idleUntil("signed in") { first.text.toString() == "已签" }
        // One row in mallSigns, together with the score moving from 0 to 5, shows that a single
        // sign-in was recorded.
        assertEquals(1, server.table("mallSigns").size)
        assertEquals("5", page.findViewById<TextView>(R.id.tv_score_mine).text.toString())
        // the task rows (Kotlin data class rows built by fastjson): claiming the new user's job
        val tasks = page.findViewById<RecyclerView>(R.id.rv_tasks)
        idleUntil("the task rows") { tasks.adapter!!.itemCount == 2 }
        layout(tasks)
        // Claiming the first task row's job must raise the score from 5 to 55, so the job is worth
        // 50 points.
        tasks.getChildAt(0).findViewById<View>(R.id.extra_text).performClick()
        idleUntil("the job claimed") { server.table("mallJobsDone").size == 1 }
        idleUntil("the new score") { page.findViewById<TextView>(R.id.tv_score_mine).text.toString() == "55" }
        // the points goods of subject 246 below
        val goods = page.findViewById<ViewPager>(R.id.viewpager).getChildAt(0).findViewById<LRecyclerView>(R.id.recyclerview)
        idleUntil("the points goods") { rows(goods) == 4 }
        close(c)
    }

    /** Scrolls the score centre's head as a finger's drag does, until the view's middle is at the window's middle. */
    private fun scrollTo(v: View) {
        val head = v.rootView.findViewById<AppBarLayout>(R.id.bt_appbar_layout)
        // The app bar is moved directly through its behavior's topAndBottomOffset, the same offset
        // that a finger's drag changes.
        val behavior = (head.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        val at = IntArray(2)
        // the pictures above it and its own come in on their own: its place and size hold for 300 ms before the head moves
        var place = -1 to -1
        var since = 0L
        idleUntil("$v in its place") {
            v.getLocationInWindow(at)
            // place holds the last seen top and height. since resets whenever either one changes,
            // or while the view is at most 1 pixel tall, so the wait ends only after 300 ms of a
            // steady place at a real height.
            if (place != at[1] to v.height || v.height <= 1) { place = at[1] to v.height; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 300
        }
        var wanted: Int? = null
        idleUntil("$v in the window") {
            v.getLocationInWindow(at)
            val middle = at[1] + v.height / 2
            // off is how far the view's middle lies below the window's middle. Subtracting it from
            // the offset moves the head up by that much: a middle at 900 in a 1280-pixel window
            // gives off 260, so an offset of 0 becomes -260.
            val off = middle - v.rootView.height / 2
            // the head scrolls no further than its range: where the layout held the offset back, a middle in the window does
            val held = wanted != null && behavior.topAndBottomOffset != wanted
            wanted = behavior.topAndBottomOffset - off
            behavior.topAndBottomOffset = wanted!!
            // The wait ends when the middle is centred exactly, or when clamping stopped the move
            // with the middle at least inside the window.
            off == 0 || (held && middle in 0 until v.rootView.height)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun scoreCentreEntriesOpenThePointsShopAndTheRules() {
        loginAs()
        val c = open(ScoreCenter2Activity::class.java)
        val page = c.get()
        val shop = page.findViewById<View>(R.id.iv_score_center_change)
        // The shop entry is first brought to the window's middle, so that the tap lands on a
        // visible part of it.
        scrollTo(shop)
        shop.tap()
        // The points shop is opened as a page with a url extra, and only the url's ending is
        // checked.
        assertTrue(started("the points shop").getStringExtra("url")!!.endsWith("integralCenter/pointShopping.html"))
        // the rules icon shows the rules once they have come
        val rulesIcon = page.findViewById<View>(R.id.iv_rules)
        scrollTo(rulesIcon)
        var rules: TextView? = null
        // The icon is tapped again on each pass until the latest showing dialog contains
        // R.id.regular.
        idleUntil("the rules dialog") {
            rulesIcon.tap()
            rules = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.regular)
            rules != null
        }
        assertEquals("消费金可在下单时抵扣。", rules!!.text.toString())
        close(c)
    }

    @Test
    fun zeroPriceGoodsAreChosenAndClaimedWithAnAddress() {
        loginAs()
        val c = open(ZeroListActivity::class.java, advertRoute("3", "0元试用"))
        val list = c.get().findViewById<LRecyclerView>(R.id.zero_list)
        idleUntil("the zero-price goods") { rows(list) == 1 }
        layout(list)
        clickAllowed()
        // Tapping the single row chooses it; to_receive then starts the address page, which is
        // opened here from the started intent.
        list.getChildAt(0).performClick()
        clickAllowed()
        c.get().findViewById<View>(R.id.to_receive).performClick()
        val a = open(ZeroAddressActivity::class.java, nextStarted()!!)
        val page = a.get()
        assertEquals("试用装", page.findViewById<TextView>(R.id.goods_title).text.toString())
        fillAddress(page)
        clickAllowed()
        page.findViewById<View>(R.id.confirm).performClick()
        val claims = server.table("mallZeroClaims")
        idleUntil("the claim") { claims.size == 1 }
        // The single claim row records product 3001 and the area picked in the region dialog.
        assertEquals("3001", claims.getJSONObject(0).getString("productId"))
        assertEquals("天河区", claims.getJSONObject(0).getString("area"))
        // The trial page's url carries the product's image path as a query value.
        assertTrue(started("the trial page").getStringExtra("url")!!.contains("zeroEvaluation/noAttempt?productImg=img/goods/3001.png"))
        // The address page finishes itself after the claim has been saved.
        assertTrue(page.isFinishing)
        close(c)
    }

    @Test
    fun iPhonePromotionTakesAnAddressThenOrdersThePhoneUnpaid() {
        loginAs()
        // Clearing the addresses makes the page ask for one; the later count of 1 shows that the
        // form saved exactly one address.
        server.table("addresses").clear()
        val c = open(IPhoneActiveActivity::class.java, advertRoute("14", "iPhone"))
        val page = c.get()
        clickAllowed()
        page.findViewById<View>(R.id.buy).performClick()
        idleUntil("the address form") { page.findViewById<View>(R.id.address_view).visibility == View.VISIBLE }
        fillAddress(page)
        clickAllowed()
        page.findViewById<View>(R.id.confirm).performClick()
        val orders = server.table("orders")
        // The wait looks for any order whose first item has spec 293333; the order checked below
        // is the one of user 1001 for product 17600.
        idleUntil("the order") { orders.any { (it as JSONObject).getJSONArray("items").getJSONObject(0).getIntValue("productSpecId") == 293333 } }
        assertEquals(1, server.table("addresses").size)
        val next = started("the pay page")
        assertEquals(PayDetailActivity::class.java.name, next.component!!.className)
        val order = orders.map { it as JSONObject }.first { it.getString("userId") == "1001" && it.getJSONArray("items").getJSONObject(0).getIntValue("productId") == 17600 }
        // The pay page receives the server's order id, and the order is still unpaid.
        assertEquals(order.getString("orderId"), next.getStringExtra("orderId"))
        assertEquals(0, order.getIntValue("payStatus"))
        close(c)
    }

    @Test
    fun subsidyCountsUpTodaysAmountAndOpensTheSubsidyShop() {
        loginAs()
        val c = open(BuTieEnterActivity::class.java, advertRoute("3", "补贴"))
        val page = c.get()
        val status = page.findViewById<TextView>(R.id.tv_status)
        idleUntil("the count finished") {
            // Each pass advances the main looper's clock by 50 ms so that the counting can move
            // on; the wait ends when the status shows its final text.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            status.text.toString() == "全场专享补贴金"
        }
        val count = page.findViewById<TextView>(R.id.tv_count).text.toString()
        // The count text is also the assertion's message, so a failure shows the value that was
        // reached.
        assertTrue(count, count.toInt() in 68880..98879)
        clickAllowed()
        page.findViewById<View>(R.id.iv_btn2).performClick()
        val next = nextStarted()!!
        // The subsidy shop's url carries the count on screen as subsidyMoney, so the page must
        // pass on exactly what it displayed.
        assertTrue(next.getStringExtra("url")!!.endsWith("integralCenter/subsidyShopping.html?subsidyMoney=$count"))
        close(c)
    }

    @Test
    fun footprintShowsGuessYouLikeGoods() {
        loginAs()
        val c = open(ShoppingHistoryActivity::class.java, advertRoute("3", "足迹"))
        val list = c.get().findViewById<LRecyclerView>(R.id.recommend_recyclerview)
        // Six guess-you-like goods are expected, counting inner adapter rows only.
        idleUntil("guess-you-like goods") { rows(list) == 6 }
        layout(list)
        assertTrue(texts(list.getChildAt(0)).contains("商品3001"))
        close(c)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun footprintGoesBackFromItsArrowOverItsGoods() {
        loginAs()
        val c = open(ShoppingHistoryActivity::class.java, advertRoute("3", "足迹"))
        idleUntil("guess-you-like goods") { rows(c.get().findViewById(R.id.recommend_recyclerview)) == 6 }
        // The back arrow is tapped after the goods have loaded; the tap must still reach the arrow
        // and finish the page.
        c.get().findViewById<View>(R.id.shopping_cart_back).tap()
        assertTrue(c.get().isFinishing)
        close(c)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun blindBoxAndSubsidyPagesGoBackFromTheirArrows() {
        // Both controllers are built before the loop starts, each from its own advert route; each
        // one is closed once its arrow has finished it.
        for (c in listOf(open(BigBoxActivity::class.java, advertRoute("1", "盲盒")), open(BuTieEnterActivity::class.java, advertRoute("3", "补贴")))) {
            c.get().findViewById<View>(R.id.iv_back).tap()
            assertTrue(c.get().isFinishing)
            close(c)
        }
    }

    @Test
    fun talentPageOfACategoryListsItsVideosAndLikesOne() {
        loginAs()
        val intent = Intent().putExtra("categoryId", "1").putExtra("label", "家居生活")
        val c = open(TalentActivity::class.java, intent)
        val page = c.get()
        assertEquals("家居生活", page.findViewById<TextView>(R.id.tv_title).text.toString())
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        // A single category gives the pager exactly one page.
        assertEquals(1, pager.adapter!!.count)
        val list = pager.getChildAt(0).findViewById<LRecyclerView>(R.id.recyclerview)
        idleUntil("the category's videos") { rows(list) == 3 }
        layout(list)
        val first = list.getChildAt(1)            // after the empty-state header
        assertTrue(texts(first).contains("空气炸锅一周实测"))
        // Liking the first video must write a like for dynamic 301 to the server's likes table.
        first.findViewById<View>(R.id.like).performClick()
        idleUntil("the like") { server.table("likes").any { (it as JSONObject).getString("dynamicId") == "301" } }
        // Each pass lays the list out again so that the rebound row's new text is read; the count
        // is matched together with its leading space.
        idleUntil("the count") { layout(list); list.getChildAt(1)?.let { texts(it).contains(" 13") } == true }
        close(c)
    }
}
