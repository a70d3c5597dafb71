/*
 * Follows a product review from the product list through the editor and its upload. The list's
 * first row starts IssueNewEditActivity with its productId. The editor's first photo cell asks for
 * content, a temporary file is returned as the result and uploaded, and submit releases the post.
 * After that the server's video and product rows are checked. The second test shows that submit
 * with only a title makes no release call.
 */
package com.altebex.my.maiye.issue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.measurement.CommunityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PublishTest : CommunityTest() {

    @Test
    fun aBoughtProductIsReviewedWithAPictureAndSentForReview() {
        loginAs()
        // Granted up front so the photo cell can start its picker without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        val products = open(IssueListActivity::class.java).get()
        val list = products.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("no products") { rows(list) >= 2 }
        row(list, 0).performClick()
        val editorIntent = shadowOf(products).nextStartedActivity
        // The first product row carries productId 506, passed as a string extra.
        assertEquals("506", editorIntent.getStringExtra("productId"))

        // Robolectric does not launch started activities, so the editor is built from the captured
        // intent.
        val editor = Robolectric.buildActivity(IssueNewEditActivity::class.java, editorIntent).setup().get()
        editor.findViewById<EditText>(R.id.title_edit).setText("电热水壶用了一周")
        editor.findViewById<EditText>(R.id.content_edit).setText("烧水很快")
        val photos = editor.findViewById<RecyclerView>(R.id.photo_list)
        row(photos, 0).performClick()
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Three bytes are enough for a file the picker result can point at.
        val picture = File.createTempFile("kettle", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        awaitCalls("users/oss/upload")
        // Two photo rows once the upload's answer has been shown.
        idleUntil("picture not shown") { rows(photos) == 2 }

        editor.findViewById<View>(R.id.submit_btn).performClick()
        awaitCalls("mallv2/evaluation/releaseVideos")
        idleUntil("not closed") { editor.isFinishing }
        val post = server.find("videos", "title", "电热水壶用了一周")
        assertEquals(2, post.getIntValue("status"))
        assertEquals("img", post.getString("dynamicType"))
        assertEquals(506, post.getIntValue("productId"))
        // The uploaded picture's path, under /files/, is stored in the video field even for an img
        // post.
        assertTrue(post.getString("video").contains("/files/"))
        // Releasing the review also marks product 506 as evaluated.
        assertTrue(server.find("evaluationProducts", "productId", 506).getBooleanValue("evaluated"))
    }

    @Test
    fun aReviewWithoutPicturesOrVideoIsNotSent() {
        loginAs()
        val editor = open(IssueNewEditActivity::class.java, "productId" to "506").get()
        editor.findViewById<EditText>(R.id.title_edit).setText("只有标题")
        editor.findViewById<View>(R.id.submit_btn).performClick()
        idleUntil { true }
        // Without pictures or video the release path is never called, however the title is filled.
        assertEquals(0, calls("mallv2/evaluation/releaseVideos"))
    }
}
