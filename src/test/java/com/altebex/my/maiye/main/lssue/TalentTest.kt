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
class TalentTest : CommunityTest() {

    @Test
    fun theTalentPageShowsTodaysAndThisWeeksEarnings() {
        loginAs()
        val activity = open(TalentDetailActivity::class.java).get()
        awaitCalls("mallv2/talent/income")
        idleUntil("no earnings") { activity.findViewById<TextView>(R.id.price)?.text?.toString() == "12.50" }
        assertEquals("今日收益", activity.findViewById<TextView>(R.id.earning_label).text.toString())

        activity.findViewById<TextView>(R.id.weeks_earning_tv).performClick()
        assertEquals("66.00", activity.findViewById<TextView>(R.id.price).text.toString())
        assertEquals("本周收益", activity.findViewById<TextView>(R.id.earning_label).text.toString())
    }
}
