/*
 * Checks the points centre against the local server, then checks the camera screen's start-up and
 * its save failure. The points test puts a score on the server row before the screen opens, so the
 * screen's request returns that score.
 */
package com.altebex.my.maiye.member

import android.view.SurfaceView
import android.view.View
import android.widget.ListView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.member.jifen.JiFenCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The points centre and the camera page. */
class PointsCameraTest : MemberTest() {
    @Test
    fun pointsCentreShowsScoreAndGoods() {
        // The test expects 2500 points to show as "2500" and as "约25.00元".
        server.find("users", "id", "1001")!!.put("score", 2500)
        val a = open(JiFenCenterActivity::class.java).get()
        awaitCall("sale/qmyxappapi/ScoreCenterApi.json")
        idleUntil("score") { a.text(R.id.user_score) == "2500" }
        assertEquals("约25.00元", a.text(R.id.user_money))
        assertEquals(1, a.findViewById<ListView>(R.id.scroll_list_1).adapter.count)
        // Choosing the second tab makes the second list visible.
        a.click(R.id.tab_1_tv_2)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.scroll_list_2).visibility)
    }

    @Test
    fun cameraPageOpens() {
        val a = open(CameraActivity::class.java).get()
        assertNotNull(a.findViewById<SurfaceView>(R.id.surface))
    }

    @Test
    fun aPhotoThatCannotBeSavedSaysSo() {
        // storage the photo cannot be written to
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.io.File(app.cacheDir, "no-storage").toPath())
        // The camera screen is opened only after the storage directory has been redirected, so it
        // sees the unwritable location.
        val a = open(CameraActivity::class.java).get()
        a.findViewById<View>(R.id.cameraBtn).performClick()
        // The click is not followed by looper idling, so the failure toast must already be shown
        // when performClick returns.
        assertEquals("保存失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
