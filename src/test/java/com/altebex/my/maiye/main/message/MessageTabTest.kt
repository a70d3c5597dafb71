/*
 * Checks the main screen's message tab against the base class's server. A logged-in user sees each
 * message kind's newest line and an unread count, and can open the order message list; a visitor
 * sees the empty text. Each test builds MainActivity through openMain, which records the
 * controller so that closeMain can pause, stop and destroy it after the test. The tab's view is
 * taken from whichever fragment of the activity is a MessageFragment, and each assertion comes
 * only after the unread-count call has been awaited.
 */
package com.altebex.my.maiye.main.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.altebex.my.maiye.MainActivity
import com.altebex.my.maiye.R
import com.altebex.my.maiye.measurement.CommunityTest
import com.altebex.my.maiye.view.frag.MessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MessageTabTest : CommunityTest() {
    /**
     * Holds the controllers built during a test so that closeMain can tear them down in the order
     * they were opened.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** Opens the main screen; it is closed after the test, so no frame of it runs into the next test. */
    private fun openMain(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).also { opened.add(it) }.setup().get()

    @After
    fun closeMain() = opened.forEach { it.pause().stop().destroy() }

    @Test
    fun theMessageTabShowsEachKindsNewestAndOpensOrderMessages() {
        loginAs()
        val main = openMain(Intent(app, MainActivity::class.java).putExtra("index", 2))
        val tab = main.supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
        awaitCalls("mallv2/message/messageNoReadNum")
        // Waits for the order count text to read "2" rather than for a fixed time, because the
        // reply comes in asynchronously; the three content texts are read only after this.
        idleUntil("no counts") { tab.findViewById<TextView>(R.id.order_count)?.text?.toString() == "2" }
        assertEquals("订单待付款", tab.findViewById<TextView>(R.id.order_content).text.toString())
        assertEquals("您的包裹已由本人签收", tab.findViewById<TextView>(R.id.logistics_content).text.toString())
        assertEquals("你好，空气炸锅还有货", tab.findViewById<TextView>(R.id.service_content).text.toString())

        tab.findViewById<View>(R.id.ll_talk).performClick()
        idleUntil { true }
        // shadowOf(main).nextStartedActivity reads the intent that the ll_talk click started from
        // this activity; if nothing was started, the null component fails the comparison.
        assertEquals(MessageOrderListActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aVisitorsMessageTabOpensWithNothingToCount() {
        val main = openMain(Intent(app, MainActivity::class.java))
        val tab = main.supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
        awaitCalls("mallv2/message/messageNoReadNum")
        idleUntil { true }
        assertEquals("暂无信息", tab.findViewById<TextView>(R.id.order_content).text.toString())
    }
}
