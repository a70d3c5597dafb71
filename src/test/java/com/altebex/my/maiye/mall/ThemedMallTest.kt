/*
 * Robolectric tests for the themed mall screens: each test opens one mall activity with the extras
 * from advertRoute, then polls with idleUntil until the screen's pagers, lists or banners fill and
 * checks the shown text or counts. Tests that use tap() run under a phone screen configuration,
 * and navigation is checked through nextStarted, whose null result means nothing was started. The
 * countdown test shifts DateUtils.serviceTime so the mall sees a chosen time of day, and sets it
 * back to zero after both cases.
 */
package com.altebex.my.maiye.mall

import android.widget.LinearLayout
import android.widget.TextView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.altebex.my.maiye.R
import com.altebex.my.maiye.mall.brand.MallNewBrandHomeActivity
import com.altebex.my.maiye.mall.farming.FarmingActivity
import com.altebex.my.maiye.mall.global.MallGlobalActivity
import com.altebex.my.maiye.mall.mall99.MallNew99ChargeActivity
import com.altebex.my.maiye.mall.scenario.ScenarioHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.evsazo.lwblibrary.utils.date.DateUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.tap
import testing.clickAllowed

/** The themed malls, each opened from the home channel's advert that carries its route. */
@RunWith(RobolectricTestRunner::class)
class ThemedMallTest : MallTest() {
    @Test
    fun globalMallShowsItsBrandsCardsAndCountryTabs() {
        val route = advertRoute("1", "全球购")
        // get() returns the activity right after setup, before its answers arrive, so every check
        // below waits with idleUntil rather than reading views at once.
        val mall = open(MallGlobalActivity::class.java, route).get()
        val pager = mall.findViewById<ViewPager>(R.id.viewpager)
        // Exactly two tabs are expected, so any other count from the data fails the wait instead
        // of passing early.
        idleUntil("country tabs") { pager.adapter?.count == 2 }
        idleUntil("brand strip") { mall.findViewById<LinearLayout>(R.id.top_horizontal_layout).childCount == 4 }
        // the direct-supply cards come from their own request, which may answer after the brand strip's
        val title = mall.findViewById<android.widget.TextView>(R.id.goods_title1)
        idleUntil("direct-supply cards") { title.text.isNotEmpty() }
        // Compared only after the text is non-empty, so this checks which goods fill the first
        // card, not merely that one did.
        assertEquals("商品3103", title.text.toString())
        // the first tab lists its plate's goods
        val list = pager.getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerview)
        // A lower bound: the test checks that the first tab has filled with goods, not the tab's
        // exact size.
        idleUntil("first tab's goods") { (list?.adapter?.itemCount ?: 0) >= 4 }
    }

    @Test
    fun scenePageListsItsPlatesGoods() {
        val scenes = open(ScenarioHomeActivity::class.java, advertRoute("1", "场景")).get()
        val pages = scenes.findViewById<ViewPager>(R.id.viewpager)
        idleUntil("scene pages") { pages.adapter?.count == 2 }
        // the first scene's plate (家居好物) in the page's own pager, with its goods
        idleUntil("the plate's goods") {
            // Both pagers are looked up inside the wait because the outer page and its inner pager
            // exist only once their answers are in.
            val plates = pages.getChildAt(0)?.findViewById<ViewPager>(R.id.viewpager)
            val list = plates?.getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerview)
            ((list?.adapter as? LRecyclerViewAdapter)?.innerAdapter?.itemCount ?: 0) == 4
        }
        // Read after the wait has found the plate's goods; the inner pager's first page title
        // names the first scene's plate.
        assertEquals("家居好物", pages.getChildAt(0).findViewById<ViewPager>(R.id.viewpager).adapter!!.getPageTitle(0))
    }

    /**
     * Every test in this class that calls tap() runs under this same phone screen configuration.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun scenePageOpensItsCategoriesOnThePhone() {
        val scenes = open(ScenarioHomeActivity::class.java, advertRoute("1", "场景")).get()
        idleUntil("scene pages") { scenes.findViewById<ViewPager>(R.id.viewpager).adapter?.count == 2 }
        scenes.findViewById<android.view.View>(R.id.mall_category).tap()
        // isShown is true only when the view and all of its ancestors are visible, so the whole
        // category block must be on screen.
        assertTrue(scenes.findViewById<android.view.View>(R.id.block_view2).isShown)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun scenePlatesGoodsOpenOnThePhone() {
        val scenes = open(ScenarioHomeActivity::class.java, advertRoute("1", "场景")).get()
        val pages = scenes.findViewById<ViewPager>(R.id.viewpager)
        // Declared outside the wait so the list found by the last, successful poll is kept for the
        // tap below.
        var list: RecyclerView? = null
        idleUntil("the plate's goods") {
            list = pages.getChildAt(0)?.findViewById<ViewPager>(R.id.viewpager)?.getChildAt(0)?.findViewById(R.id.recyclerview)
            ((list?.adapter as? LRecyclerViewAdapter)?.innerAdapter?.itemCount ?: 0) == 4
        }
        clickAllowed()
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        var started: android.content.Intent? = null
        // started keeps the first non-null intent from nextStarted, so later polls cannot replace
        // it; the wait ends once that intent carries an id extra.
        idleUntil("product page") { started = started ?: nextStarted(); started?.getStringExtra("id") != null }
    }

    /** Opens the brand mall as its advert does and waits for its one plate. */
    private fun openBrandMall(): Pair<MallNewBrandHomeActivity, RecyclerView> {
        // Only the tests that use this helper log in; the back-arrow test opens the same route
        // without a login.
        loginAs()
        val mall = open(MallNewBrandHomeActivity::class.java, advertRoute("1", "品牌特卖")).get()
        val list = mall.findViewById<RecyclerView>(R.id.recyclerview)
        // The cast expects the list wrapped in LRecyclerViewAdapter; innerAdapter counts data rows
        // alone, so a count of 1 means the single plate has loaded.
        idleUntil("plates") { (list.adapter as LRecyclerViewAdapter).innerAdapter.itemCount == 1 }
        return mall to list
    }

    @Test
    fun brandMallShowsItsPlatesWithTheirGoodsAndTimeLeft() {
        val (_, list) = openBrandMall()
        // measure(0, 0) passes UNSPECIFIED specs; with the fixed layout box after it, the list
        // creates its rows, so getChildAt(0) returns the plate's view.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // plate 201: two goods, 24 hours left
        val plate = list.getChildAt(0)
        // Compared as exact strings: the discount price has no currency sign, while the full price
        // keeps ¥.
        assertEquals("29", plate.findViewById<TextView>(R.id.tv_goods_discount_price2).text.toString())
        assertEquals("¥59", plate.findViewById<TextView>(R.id.tv_goods_full_price2).text.toString())
        assertEquals("24", plate.findViewById<TextView>(R.id.time_hour).text.toString())
    }

    @Test
    fun brandMallsClearanceTileWithoutGoodsDoesNothing() {
        val (mall, list) = openBrandMall()
        // the brand page loads no clearance goods, so its tiles lead nowhere
        clickAllowed()
        mall.findViewById<android.view.View>(R.id.qc_view1).performClick()
        // A null from nextStarted means the click started no activity.
        assertEquals(null, nextStarted())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun brandMallGoesBackFromItsArrowOnThePhone() {
        // No login and no wait for plates: the arrow must work on the freshly set up activity.
        val mall = open(MallNewBrandHomeActivity::class.java, advertRoute("1", "品牌特卖")).get()
        clickAllowed()
        mall.findViewById<android.view.View>(R.id.back).tap()
        // isFinishing becomes true once finish() has been called, so the tap must have finished
        // the activity.
        assertTrue(mall.isFinishing)
    }

    @Test
    fun farmingMallShowsItsBannersAndTabsAndABannerOpensItsRoute() {
        val mall = open(FarmingActivity::class.java, advertRoute("1", "助农")).get()
        // fewer than 4 banners are shown three times over, so the card stack has pages on both sides
        val banners = mall.findViewById<ViewPager>(R.id.banner_viewpager)
        // 6 pages = the data's 2 banners × 3 copies.
        idleUntil("farming banners") { banners.adapter?.count == 6 }
        val pager = mall.findViewById<ViewPager>(R.id.viewpager)
        idleUntil("farming tabs") { pager.adapter?.count == 2 }
        val list = pager.getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("first tab's goods") { (list?.adapter?.itemCount ?: 0) >= 4 }

        // the first banner's url is an app route: the 99 mall
        banners.measure(0, 0)
        // A fixed 1080 × 480 box makes the banner pager create its page views, so getChildAt(0)
        // below is not null.
        banners.layout(0, 0, 1080, 480)
        clickAllowed()
        banners.getChildAt(0).findViewById<android.view.View>(R.id.photo_view).performClick()
        // The !! fails the test with an exception if the click started nothing.
        assertEquals(MallNew99ChargeActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun ninetyNineMallShowsTheSeckillSlotsAndPlateTabs() {
        val mall = open(MallNew99ChargeActivity::class.java, advertRoute("1", "9块9")).get()
        val first = mall.findViewById<android.widget.TextView>(R.id.title1)
        // Waiting for an exact name both waits for the seckill answer and checks the goods in its
        // first slot.
        idleUntil("seckill slots") { first.text.toString() == "商品3081" }
        val pager = mall.findViewById<ViewPager>(R.id.viewpager)
        idleUntil("plate tabs") { pager.adapter?.count == 2 }
        // the hot banner's goods show the stock their specs hold
        val banner = mall.findViewById<com.stx.xhb.xbanner.XBanner>(R.id.hot_active)
        // The XBanner's inner ViewPager gets children only once its data is set, so the wait is on
        // childCount.
        idleUntil("hot banner") { banner.viewPager.childCount > 0 }
        assertEquals("库存仅剩99件", banner.viewPager.getChildAt(0).findViewById<android.widget.TextView>(R.id.stock_text).text.toString())
    }

    @Test
    fun theSeckillCountdownRunsToTheNextSlot() {
        // 09:30 runs to the 12:00 slot, 21:30 to tomorrow's 08:00
        for ((hour, left) in listOf(9 to "02", 21 to "10")) {
            // Today at hour:30:00 local time. Traced: 12:00 − 09:30 = 2 h 30 min, so the hour
            // field reads "02"; 08:00 tomorrow − 21:30 = 10 h 30 min, so it reads "10".
            val at = java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.HOUR_OF_DAY, hour); set(java.util.Calendar.MINUTE, 30); set(java.util.Calendar.SECOND, 0)
            }
            // Set to the gap between the chosen time and the current clock.
            DateUtils.serviceTime = at.timeInMillis - System.currentTimeMillis()
            // Opened without a route and read straight after setup, with no wait.
            val mall = open(MallNew99ChargeActivity::class.java).get()
            assertEquals(left, mall.findViewById<android.widget.TextView>(R.id.time_hour).text.toString())
            // Both 29 and 30 are accepted because a moment passes between setting the offset and
            // the activity reading the clock.
            assertTrue(mall.findViewById<android.widget.TextView>(R.id.time_hour2).text.toString() in setOf("29", "30"))
        }
        DateUtils.serviceTime = 0
    }
}
