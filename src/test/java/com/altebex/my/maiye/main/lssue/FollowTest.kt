/*
 * Seeds one follow row, 1001 following 2001, and checks it from both sides. Logged in as 1001, the
 * follow list shows 2001's name; logged in as 2001, the fans list shows 1001's name.
 */
package com.altebex.my.maiye.main.lssue

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.measurement.CommunityTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FollowTest : CommunityTest() {

    @Test
    fun followsAndFansAreListedForTheLoggedInUser() {
        val f = JSONObject(true); f["userId"] = "1001"; f["toUserId"] = "2001"
        server.table("follows").add(f)

        loginAs("1001")
        val follows = open(AttenttionListActivity::class.java).get()
        val list = follows.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("no follows") { rows(list) >= 1 }
        assertEquals("Mei", row(list, 0).findViewById<TextView>(R.id.name).text.toString())

        // The second login comes before the fans screen opens, so that screen loads for 2001.
        loginAs("2001")
        val fans = open(FansListActivity::class.java).get()
        val fanRows = fans.findViewById<RecyclerView>(R.id.list_rl)
        idleUntil("no fans") { rows(fanRows) >= 1 }
        assertEquals("Lin", row(fanRows, 0).findViewById<TextView>(R.id.name).text.toString())
    }
}
