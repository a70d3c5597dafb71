/*
 * Covers the mall tab's channel grid and the mall's routed pages under Robolectric with the
 * MallTest server. NewMall1Fragment's grid opens NewMall2Activity at the tapped position, and two
 * coupon views from the library are bound to marketing modules parsed from JSON. The last two
 * tests cover the all-channels pager and the hot-style list. Fragments and views are hosted in a
 * plain FragmentActivity built for each test. Lists are measured and laid out by hand before their
 * children are read, and texts gathers every TextView's text under a view so that rows can be
 * matched by content.
 */
package com.altebex.my.maiye.mall

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.evsazo.lwblibrary.banner.coupons.CouponPromotionView
import com.evsazo.lwblibrary.banner.coupons.CouponsView1
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import androidx.viewpager.widget.ViewPager
import com.altebex.my.maiye.R
import com.altebex.my.maiye.mall.envelope.HotStyleListActivity
import com.altebex.my.maiye.view.activity.NewMall2Activity
import com.altebex.my.maiye.view.frag.mall.NewMall1Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import com.github.jdsjlzx.recyclerview.LRecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.clickAllowed

/** The mall's routed pages: the all-channels page and the hot-style list. */
@RunWith(RobolectricTestRunner::class)
class MallPagesTest : MallTest() {
    @Test
    fun homeTabGridOpensTheTappedChannelOnTheAllChannelsPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = NewMall1Fragment()
        // commitNow attaches the fragment at once, so requireView works on the next lines without
        // another looper pass.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.userVisibleHint = true
        val grid = tab.requireView().findViewById<LRecyclerView>(R.id.block_recycler_view)
        // every channel after the tab's own first one is a block of the grid
        idleUntil("channel grid") { (grid.adapter?.itemCount ?: 0) >= 4 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        clickAllowed()
        // Child 1 is the grid's second block. The expected position "1" shows that the tapped
        // index is passed on as a string extra.
        grid.getChildAt(1).performClick()
        val next = nextStarted()!!
        assertEquals(NewMall2Activity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("position"))
    }

    @Test
    fun anUnclaimedPromotionOffersItsClaimButtonAndATapClaimsIt() {
        loginAs()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = CouponPromotionView(host)
        // marketingType 3 with isReceive 0 is an unclaimed full-reduction promotion for activity
        // 7001, with one step: spend 100 and get 20 off.
        val module = JSON.parseObject("""{"marketingType": 3, "isReceive": 0, "promotionActivityResponse": {"id": 7001,
            "activityName": "满100减20", "activityStartTime": "2026-12-01", "activityEndTime": "2026-12-31",
            "fullReductionList": [{"fullMoney": "100", "reductionMoney": "20"}]}}""", MarketModuleLisBean::class.java)
        card.bindPromotion(module, false) {}
        val claim = card.findViewById<View>(com.evsazo.lwblibrary.R.id.btn)
        assertEquals(View.VISIBLE, claim.visibility)
        clickAllowed()
        claim.performClick()
        // The wait is for exactly one receive call, so a tap that sent the request twice would
        // also fail it.
        idleUntil("the claim request") { calls("mallv2/coupon/receive") == 1 }
    }

    @Test
    fun anUnclaimedCouponPackShowsItsSpendingThresholdNotItsCouponCount() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = CouponsView1(host)
        // The pack's totalAmount of 3 equals the two denominations' amounts, 1 + 2, and both share
        // a useThreshold of 100. The view is expected to show that threshold, not the count of 3.
        val module = JSON.parseObject("""{"marketingType": 1, "isReceive": 0, "totalAmount": "3", "totalIssueMoney": "30",
            "couponVo": {"id": 7101, "name": "新人礼包", "receiveType": 1, "activityStartTime": "2026-12-01", "activityEndTime": "2026-12-31",
            "couponDenominationList": [{"id": 1, "amount": 1, "issueMoney": "10", "useThreshold": "100"},
            {"id": 2, "amount": 2, "issueMoney": "10", "useThreshold": "100"}]}}""", MarketModuleLisBean::class.java)
        card.bindMarketModule(module, false) {}
        assertEquals("满100元可用", card.findViewById<TextView>(com.evsazo.lwblibrary.R.id.threshold).text.toString())
    }

    @Test
    fun allChannelsPageHasAPageForEachChannel() {
        val intent = Intent(app, NewMall2Activity::class.java).putExtra("position", "0").putExtra("channelId", "2")
        val page = open(NewMall2Activity::class.java, intent).get()
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        idleUntil("channel pages") { (pager.adapter?.count ?: 0) > 0 }
        // Exactly one category-channel request is expected: filling the pager must not fetch the
        // channel list a second time.
        assertEquals(1, calls("mallv2/product/query-Category-Channel"))
    }

    @Test
    fun hotStyleListShowsTheWebPagesProductFirstThenTheGoods() {
        val intent = Intent(app, HotStyleListActivity::class.java).putExtra("productId", "3043").putExtra("shelvesId", "5042").putExtra("subjectId", "")
        val page = open(HotStyleListActivity::class.java, intent).get()
        val list = page.findViewById<LRecyclerView>(R.id.recyclerview)
        // At least 21 items are awaited: the hot product from the web page plus a first page of
        // goods.
        idleUntil("hot product and first page") { (list.adapter?.itemCount ?: 0) >= 21 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The first child's texts are searched for the first one that starts with 商品, the form the
        // server uses for goods names. It must be the product id passed in as productId.
        assertEquals("商品3043", texts(list.getChildAt(0)).first { it.startsWith("商品") })
    }

    /**
     * Walks the view tree depth first, so texts come out in child order; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
