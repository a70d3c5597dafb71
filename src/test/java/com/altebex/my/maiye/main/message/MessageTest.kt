/*
 * Checks that a logged-in user's order messages are listed newest first in
 * MessageOrderListActivity, and that the empty view is hidden once at least two rows have come
 * from the server.
 */
package com.altebex.my.maiye.main.message

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.measurement.CommunityTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MessageTest : CommunityTest() {

    @Test
    fun orderMessagesAreListedNewestFirst() {
        loginAs()
        val activity = open(MessageOrderListActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.message_list)
        idleUntil("no messages") { rows(list) >= 2 }
        // The list is measured and laid out by hand before its children are read; until a layout
        // pass has run, childCount stays at zero and no titles would be found.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // the list's first row (after the list's own header) holds the newest order message
        val titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        assertEquals(listOf("订单待付款", "订单已发货"), titles)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.none_view).visibility)
    }
}
