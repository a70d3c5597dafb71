/*
 * Checks the report dialog for a video. It loads the reasons for type 1, and a picked reason plus
 * submit sends one addReport. The stored row then carries content type, reason and reporter.
 * Without a picked reason, submit sends nothing and the reports table stays empty.
 */
package com.altebex.my.maiye.complaint

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.measurement.CommunityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ComplaintTest : CommunityTest() {

    @Test
    fun aVideoIsReportedForTheReasonPicked() {
        loginAs()
        val activity = open(ComplaintDialogActivity::class.java, "type" to "1", "videoId" to "301").get()
        val list = activity.findViewById<RecyclerView>(R.id.complaint_list)
        // At least three reasons must be shown before the first row is read.
        idleUntil("no reasons") { rows(list) >= 3 }
        // the video group's reasons only (type 1), the topic group's are not offered
        assertEquals("内容低俗", row(list, 0).findViewById<TextView>(R.id.content).text.toString())

        row(list, 0).performClick()
        activity.findViewById<TextView>(R.id.submit_btn).performClick()
        awaitCalls("users/report/c/addReport")
        // The dialog closes itself once the report is accepted.
        idleUntil("not closed") { activity.isFinishing }

        val report = server.find("reports", "contentId", "301")
        assertEquals("1", report.getString("contentType"))
        assertEquals("内容低俗", report.getString("reportTypeFirst"))
        // reportId is the logged-in user, 1001, not the video.
        assertEquals("1001", report.getString("reportId"))
    }

    @Test
    fun nothingIsSentUntilAReasonIsPicked() {
        loginAs()
        val activity = open(ComplaintDialogActivity::class.java, "type" to "1", "videoId" to "301").get()
        // Waiting for the reason list makes sure the screen is loaded before submit is tapped.
        awaitCalls("config/c/yxRepotType/getYxReportTypeList")
        activity.findViewById<TextView>(R.id.submit_btn).performClick()
        idleUntil { true }
        assertEquals(0, calls("users/report/c/addReport"))
        assertTrue(server.table("reports").isEmpty())
    }
}
