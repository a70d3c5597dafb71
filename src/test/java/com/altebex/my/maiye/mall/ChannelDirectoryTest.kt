/*
 * Exercises the channel directory (ChannelActivity) and the channel page (AirActivity) against the
 * MallTest server. In the directory, scene cards built from the server's adverts route a goods tap
 * to AirActivity with the card's id. The other tests add a scene to the server's "mallAdverts"
 * table and open AirActivity with that scene id. They then wait until the LRecyclerViewAdapter's
 * inner adapter holds the scene's adverts, and measure and lay out the list so that its views
 * exist before they are touched. clickAllowed is called before each performClick tap, and
 * nextStarted reads what the tap started.
 */
package com.altebex.my.maiye.mall

import android.content.Intent
import android.view.View
import android.widget.ViewFlipper
import com.alibaba.fastjson.JSON
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.active.ChannelActivity
import com.altebex.my.maiye.mall.air.AirActivity
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testing.clickAllowed

/** The channel directory: scene cards from the server's adverts; a card's goods open their page by its route. */
@RunWith(RobolectricTestRunner::class)
class ChannelDirectoryTest : MallTest() {
    @Test
    fun sceneCardsListTheirAdvertsAndOpenTheRoutedPage() {
        val activity = open(ChannelActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        // two scene cards, then the loading footer
        idleUntil("scene cards") { list.adapter?.itemCount == 3 }
        assertTrue(server.log.contains("GET mallv2/home/page/newFindHomePageAdvertAll"))
        val words = activity.findViewById<ViewFlipper>(R.id.search_flipper)
        idleUntil("hot words") { words.childCount == 3 }

        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes itself to its content; layout
        // then gives it a 1080 by 1920 frame. findViewHolderForAdapterPosition returns null until
        // this pass has run.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        clickAllowed()
        card.findViewById<android.view.View>(R.id.cv_goods1).performClick()
        // nextStarted reads the next intent started through the application, so the goods tap must
        // start the page synchronously; a null here means nothing was started.
        val next = nextStarted()!!
        assertEquals(AirActivity::class.java.name, next.component!!.className)
        // The expected id "59" is a string extra, the same form this class uses when it opens
        // AirActivity with a scene id.
        assertEquals("59", next.getStringExtra("id"))
    }

    @Test
    fun aFourPictureAdvertWithTwoPicturesIgnoresATapOnAnEmptyPicture() {
        // Scene 901 gets one BANNER_FOUR advert with only two relation entries (90111 and 90112),
        // so the third and fourth picture slots have no entry behind them.
        server.table("mallAdverts").add(JSON.parseObject("""{"sceneId": 901, "advertLocation": 5, "advertHomePageList": [{"id": 9011,
            "advertType": "BANNER_FOUR", "bannerHeight": 0, "advertHomePageRelationResponse": [
            {"id": 90111, "type": 3, "name": "0元试用", "img": "img/ad/311.png", "androidPath": "/qmyx/zeroList/activity", "isLogin": 0},
            {"id": 90112, "type": 3, "name": "足迹", "img": "img/ad/313.png", "androidPath": "/qmyx/shopping/history", "isLogin": 0}]}]}"""))
        val air = open(AirActivity::class.java, Intent().putExtra("id", "901")).get()
        val list = air.findViewById<RecyclerView>(R.id.banner_recycler_view)
        idleUntil("the four-picture advert") { (list.adapter as LRecyclerViewAdapter).innerAdapter.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        clickAllowed()
        // thumb4 is the fourth picture slot, which has no entry. A null from nextStarted shows
        // that the tap started no activity.
        list.findViewById<View>(com.evsazo.lwblibrary.R.id.thumb4).performClick()
        assertEquals(null, nextStarted())
    }

    /** A channel page whose one advert is 16 flip cards shown with the given effect, laid out. */
    private fun flipCardsPage(specialEffects: Int): RecyclerView {
        // Builds 16 entries with ids 90201 to 90216 and names 卡1 to 卡16. All of them share one
        // picture and one route, so only their number shapes the pages.
        val cards = (1..16).joinToString(",") { """{"id": ${90200 + it}, "type": 3, "name": "卡$it", "img": "img/ad/311.png", "androidPath": "/qmyx/zeroList/activity", "isLogin": 0}""" }
        // specialEffects is put into the JSON unquoted, so it parses as a number. The scene is 902
        // in every call, and each test calls this helper once.
        server.table("mallAdverts").add(JSON.parseObject("""{"sceneId": 902, "advertLocation": 5, "advertHomePageList": [{"id": 9021,
            "advertType": "FLIP_CARDS_B", "specialEffects": $specialEffects, "bannerHeight": 0, "advertHomePageRelationResponse": [$cards]}]}"""))
        val air = open(AirActivity::class.java, Intent().putExtra("id", "902")).get()
        val list = air.findViewById<RecyclerView>(R.id.banner_recycler_view)
        idleUntil("the flip-card advert") { (list.adapter as LRecyclerViewAdapter).innerAdapter.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun flipCardsFlipOnAfterAPressBesideThem() {
        val list = flipCardsPage(1)
        val banner = list.findViewById<View>(com.evsazo.lwblibrary.R.id.banner_fifteen_view)
        val front = banner.findViewById<View>(com.evsazo.lwblibrary.R.id.function1_thumb1)
        // a finger pressed and lifted on the banner's background below the cards
        val at = IntArray(2).also { banner.getLocationInWindow(it) }
        // The point is 5 pixels above the banner's bottom edge. The assertion below requires it to
        // lie more than two card heights below the first card's top, so the press lands beside the
        // cards and not on them.
        val y = at[1] + banner.height - 5f
        assertTrue(y > IntArray(2).also { front.getLocationInWindow(it) }[1] + 2 * front.height)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp and position and are dispatched from the root view,
            // so they reach the banner through normal dispatch as a tap with no movement. Each
            // event is recycled after it has been dispatched.
            MotionEvent.obtain(time, time, action, at[0] + 10f, y, 0).also { banner.rootView.dispatchTouchEvent(it) }.recycle()
        }
        // the cards flip five seconds later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The first card's front turning GONE is what shows that the flip ran during the six
        // seconds of looper time advanced above.
        assertEquals(View.GONE, front.visibility)
    }

    @Test
    fun productPagesOfFlipCardsAreNotAddedAgainWhenTheListRebinds() {
        val list = flipCardsPage(2)
        // notifyDataSetChanged followed by a new layout pass binds the advert's holder again. If
        // each bind added the product pages again, the flipper would hold more than two children.
        list.adapter!!.notifyDataSetChanged()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // 16 cards make two pages of eight
        assertEquals(2, list.findViewById<ViewFlipper>(com.evsazo.lwblibrary.R.id.viewfinder11).childCount)
    }

    @Test
    fun aBannerBoundAgainIsStillReportedRightBelowTheOneAboveIt() {
        // Two BANNER_FOUR adverts, 9031 and 9032, each with a single entry (90301 and 90302),
        // placed together in scene 903.
        val ads = (1..2).joinToString(",") { """{"id": ${9030 + it}, "advertType": "BANNER_FOUR", "bannerHeight": 0, "advertHomePageRelationResponse": [
            {"id": ${90300 + it}, "type": 3, "name": "0元试用", "img": "img/ad/311.png", "androidPath": "/qmyx/zeroList/activity", "isLogin": 0}]}""" }
        server.table("mallAdverts").add(JSON.parseObject("""{"sceneId": 903, "advertLocation": 5, "advertHomePageList": [$ads]}"""))
        val air = open(AirActivity::class.java, Intent().putExtra("id", "903")).get()
        val list = air.findViewById<RecyclerView>(R.id.banner_recycler_view)
        val banners = (list.adapter as LRecyclerViewAdapter).innerAdapter as MallBottomBannerAdapter
        idleUntil("the two adverts") { banners.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Two seconds of looper time let the first layout's posted work finish before the callback
        // is set, so only reports from the rebind are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val offsets = mutableListOf<Int>()
        // Only reports for position 1 are kept. The assertion expects exactly one, whose offset
        // equals the first item's measured height; that means the second banner begins right where
        // the first one ends.
        banners.setPositionCallback { offset, position, _ -> if (position == 1) offsets.add(offset) }
        // only the second advert is bound again
        banners.notifyItemChanged(1)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(list.findViewHolderForAdapterPosition(0)!!.itemView.measuredHeight), offsets)
    }
}
