/*
 * Plays the red-packet, lottery and welfare screens by controlling time. runSeconds moves the
 * system clock forward by 1007 ms per step and runs the main looper, while the second red-packet
 * test steps exactly one second at a time with idleFor. The red-packet tests count down, swipe the
 * packet view, and then read the claim the server recorded. The lottery tests check which result
 * screen starts and with what extras, and the welfare tests work through the sign-in dialog and
 * the gift's round trip to the red-packet game.
 */
package com.altebex.my.maiye.active

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.mall.MallTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.bean.product.UserIconBean
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.tap
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromotionTest : MallTest() {

    /** Lets the page's timers tick for the given seconds, each tick a few ms late as on a device (the pages rely on it). */
    private fun runSeconds(seconds: Int) {
        repeat(seconds) {
            // Each step sets the clock 1007 ms past the current uptime, then runs every looper
            // task that is due by then.
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1007)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The welfare page's sign-in packet once it shows, not the page's loading dialog, which may be the latest one shown. */
    private fun signInPacket(): android.app.Dialog {
        val packet = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.v_open) != null } }
        idleUntil("the sign-in packet offered") { packet() != null }
        return packet()!!
    }

    private fun swipeUp(view: View) {
        // A press at y 500, a move up to y 300 10 ms later, and a release 10 ms after that: a 200
        // px upward swipe within 20 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 500f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100f, 300f, 0))
    }

    @Test
    fun redPacketGameCountsDownGrabsAndRecordsTheClaim() {
        loginAs()
        val page = open(EnvelopeActivity::class.java).get()
        idleUntil("today's red-packet info") { page.findViewById<TextView>(R.id.total_num).text.startsWith("今日已抢") }
        assertEquals("已有1200人抢到红包", page.findViewById<TextView>(R.id.pepleNum).text.toString())
        runSeconds(3)                                        // 3-2-1, then the 15 s grab starts
        repeat(3) {
            swipeUp(page.findViewById(R.id.envelope_bottom_view))
            runSeconds(1)                                    // the packet's fly-out ends before the next swipe
        }
        // 3 + 3 + 12 = 18 seconds covers the 3 s countdown and the 15 s grab, so the game has
        // ended and sent its claim.
        runSeconds(12)
        val claims = server.table("mallRedPacketClaims")
        idleUntil("the claim recorded") { claims.size == 1 }
        val claim = claims.getJSONObject(0)
        assertEquals("1001", claim.getString("userId"))
        // Three swipes give a count of three.
        assertEquals(3, claim.getIntValue("count"))
        assertTrue(claim.getDoubleValue("money") > 1.0)      // the starting money plus what was grabbed
    }

    @Test
    fun redPacketGameRecordsTheClaimWhenTheTimersTickOnTheSecond() {
        loginAs()
        val page = open(EnvelopeActivity::class.java).get()
        idleUntil("today's red-packet info") { page.findViewById<TextView>(R.id.total_num).text.startsWith("今日已抢") }
        // ticks exactly on time: neither timer gets a tick below one second, only its finish
        val looper = shadowOf(Looper.getMainLooper())
        // Four exact one-second steps pass the three-second countdown before the single swipe.
        repeat(4) { looper.idleFor(java.time.Duration.ofSeconds(1)) }
        swipeUp(page.findViewById(R.id.envelope_bottom_view))
        // Fifteen more exact seconds run out the grab.
        repeat(15) { looper.idleFor(java.time.Duration.ofSeconds(1)) }
        val claims = server.table("mallRedPacketClaims")
        idleUntil("the claim recorded") { claims.size == 1 }
        // One swipe gives a count of one; the claim is sent even though the timers never saw a
        // remainder below one second.
        assertEquals(1, claims.getJSONObject(0).getIntValue("count"))
    }

    @Test
    fun lotteryOpensTheFailOrTheSuccessPageByItsResult() {
        // A status of "0" must lead to the fail page and "1" to the success page; both cases run
        // in this one test.
        for ((status, page) in listOf("0" to RushBuyFailActivity::class.java, "1" to RushBuySuccessActivity::class.java)) {
            val intent = android.content.Intent().putExtra("lotteryStatus", status).putExtra("isNewUser", "1")
                .putExtra("orderId", "77").putExtra("productImg", "img/p.png")
            val activity = open(LotteryActivity::class.java, intent).get()
            runSeconds(15)                                  // the result page opens at the latest after 15 s
            val next = nextStarted()!!
            assertEquals(page.name, next.component!!.className)
            assertEquals("1", next.getStringExtra("isNewUser"))
            if (status == "1") assertEquals("77", next.getStringExtra("orderId"))
            // The lottery page finishes itself after starting the result.
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun lotteryWithFewerAvatarsThanTheWheelOpensTheResultWhenTheSpinEnds() {
        val icons = arrayListOf(UserIconBean().apply { nickname = "a" }, UserIconBean().apply { nickname = "b" })
        val intent = android.content.Intent().putExtra("lotteryStatus", "0").putParcelableArrayListExtra("userIcons", icons)
        val activity = open(LotteryActivity::class.java, intent).get()
        val end = System.currentTimeMillis() + 20_000      // the spin runs on real time, some 7 s; the page's own timer never ticks here
        // Real sleeps between idles let the wall-clock spin progress, and the loop stops as soon
        // as the page is finishing.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(RushBuyFailActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun redPackPageRecommendsTheGoodsOfItsSubjectEntry() {
        loginAs()
        // Subject 220's first plate entry is rewritten in place to id 2331 in subject 233 before
        // the page opens. The page is then expected to list four goods for that entry.
        server.find("mallNewSubjects", "id", 220).getJSONArray("subjectPlateNewRespList").getJSONObject(0)
            .fluentPut("id", 2331).fluentPut("subjectId", 233)
        val page = open(RedPackActivity::class.java).get()
        val list = page.findViewById<com.github.jdsjlzx.recyclerview.LRecyclerView>(R.id.product_list)
        idleUntil("the entry's goods") { (list.adapter as com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter).innerAdapter.itemCount == 4 }
        // The sign-in packet shows on this page too and is closed with iv_close.
        signInPacket().findViewById<View>(R.id.iv_close).performClick()
    }

    @Test
    fun welfareCentreOffersTheDailySignInPacketAndCreditsIt() {
        loginAs()
        val page = open(NewRedPackActivity::class.java).get()
        signInPacket().findViewById<View>(R.id.v_open).performClick()
        val done = server.table("mallTaskDone")
        // The open tap must record exactly one done task, of type "5".
        idleUntil("task 5 done") { done.size == 1 }
        assertEquals("5", done.getJSONObject(0).getString("taskType"))
        // The expected balance uses MoneyUtil's own formatting of "3.00", so the test follows
        // whatever format the app uses.
        idleUntil("the balance shown") { page.findViewById<TextView>(R.id.tv_amount_left).text.toString() == MoneyUtil.moneyPrice("3.00").toString() }
        // the gift opens the red-packet game; coming back reloads the page with one sign row
        val row = page.findViewById<android.widget.LinearLayout>(R.id.sign_view)
        // The seventh cell is kept so the rebuilt row can be told from the old one by identity.
        val lastCell = row.getChildAt(6)
        page.findViewById<View>(R.id.tv_gift).performClick()
        val game = shadowOf(page).nextStartedActivityForResult
        assertEquals(EnvelopeActivity::class.java.name, game.intent.component!!.className)
        // The request code is checked so that receiveResult below delivers the result under that
        // same code.
        assertEquals(2, game.requestCode)
        shadowOf(page).receiveResult(game.intent, android.app.Activity.RESULT_OK, null)
        // !== compares identity, so the wait passes only once the row's last child is a newly
        // built view.
        idleUntil("the sign row built again") { row.getChildAt(row.childCount - 1) !== lastCell }
        // Still seven cells after the rebuild: one row, not the old cells plus new ones.
        assertEquals(7, row.childCount)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun welfareCentreGiftIsTappedOnThePhone() {
        loginAs()
        val page = open(NewRedPackActivity::class.java).get()
        // The packet is closed first, so the gift behind it can be tapped.
        signInPacket().findViewById<View>(R.id.iv_close).tap()
        page.findViewById<View>(R.id.tv_gift).tap()
        assertEquals(EnvelopeActivity::class.java.name, shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
    }
}
