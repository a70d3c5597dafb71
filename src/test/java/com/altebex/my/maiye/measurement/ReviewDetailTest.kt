/*
 * Robolectric tests for the review detail screen, run against the local server that CommunityTest
 * starts before each test. Most tests log a seed user in and open review 308 through openDetail,
 * which returns once the server has logged both the detail request and the comment request. Each
 * test then acts on the screen, polls with idleUntil until the view shows the answer, and checks
 * the rows the server stored through server.find. The last test opens an id with no review so that
 * the rating rows keep their layout.
 */
package com.altebex.my.maiye.measurement

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.tap

@RunWith(RobolectricTestRunner::class)
class ReviewDetailTest : CommunityTest() {

    /**
     * Waits on the server's call log, not on the views, so views may still be filling when this
     * returns; later checks poll with idleUntil.
     */
    private fun openDetail(id: String): MeasurementImgDetailActivity {
        val activity = open(MeasurementImgDetailActivity::class.java, "id" to id).get()
        awaitCalls("mallv2/evaluation/evaluationDetails")
        awaitCalls("mallv2/dynamic/getDynamicComments")
        return activity
    }

    @Test
    fun aReviewIsShownCommentedAndLiked() {
        loginAs()
        // Adds topic 401 to review 308's topics before opening, so the detail answer has a topic
        // for the topic row.
        server.find("videos", "id", 308).getJSONArray("topics").add(401)
        val activity = openDetail("308")
        assertEquals("台灯护眼实测", activity.findViewById<TextView>(R.id.mea_title).text.toString())
        // the topic row holds the topic's tag alone, not another copy of the screen
        val topic = activity.findViewById<ViewGroup>(R.id.topic_View).getChildAt(0)
        assertEquals("家电好物", topic.findViewById<TextView>(R.id.tag).text.toString())

        activity.findViewById<EditText>(R.id.edittext_comment).setText("很实用")
        activity.findViewById<View>(R.id.send).performClick()
        awaitCalls("mallv2/dynamic/addCommentForDynamic")
        // The label updates only after the add answer is handled, so it is polled for rather than
        // read right after awaitCalls.
        idleUntil("count not shown") { activity.findViewById<TextView>(R.id.comment_total_label).text.toString() == "1条评论" }
        // The stored comment is found by its content; it must belong to review 308 and to the
        // logged-in user 1001.
        val comment = server.find("comments", "content", "很实用")
        assertEquals("308", comment.getString("dynamicId"))
        assertEquals("1001", comment.getString("userId"))

        activity.findViewById<View>(R.id.measurement_detail_praise).performClick()
        awaitCalls("mallv2/dynamic/like")
        // A single like must raise the shown count to 3, and the stored praiseNum must match it.
        idleUntil("like not shown") { activity.findViewById<TextView>(R.id.measurement_detail_praise_value).text.toString() == "3" }
        assertEquals(3, server.find("videos", "id", 308).getIntValue("praiseNum"))
        assertNotNull(server.find("likes", "dynamicId", "308"))
    }

    @Test
    fun theChatButtonOpensTheChatWithTheAuthor() {
        loginAs()
        val activity = openDetail("308")
        activity.findViewById<View>(R.id.chat).performClick()
        // nextStartedActivity gives the next intent the application started, or null if there is
        // none.
        val next = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals(com.altebex.my.maiye.chat.ChatActivity::class.java.name, next?.component?.className)
        // receiverId must be 2002, the author that review 308 has in the seed data.
        assertEquals("2002", next.getStringExtra("receiverId"))
    }

    @Test
    fun commentsComeTenAPageAndMoreOnRequest() {
        loginAs()
        // Twelve comments on review 308, ids 9001 to 9012, with createTime one millisecond apart:
        // more than the first page of ten holds.
        for (i in 1..12) {
            val c = JSONObject(true)
            c["id"] = 9000 + i; c["dynamicId"] = 308; c["userId"] = 2001; c["content"] = "评论$i"
            c["createTime"] = 1700000000000L + i; c["type"] = 1; c["likeNum"] = 0
            server.table("comments").add(c)
        }
        val activity = openDetail("308")
        val list = activity.findViewById<RecyclerView>(R.id.reply_listView)
        // rows() counts data rows only, so ten here means the whole first page is in.
        idleUntil("first page") { rows(list) >= 10 }
        // The total counts all twelve comments even though only ten are loaded so far.
        assertEquals("12条评论", activity.findViewById<TextView>(R.id.comment_total_label).text.toString())
        val more = activity.findViewById<View>(R.id.load_reply_btn)
        assertEquals(View.VISIBLE, more.visibility)

        more.performClick()
        // The first call came from openDetail, so a count of 2 means the load-more request has
        // been answered: 10 + 2 = 12 rows.
        awaitCalls("mallv2/dynamic/getDynamicComments", 2)
        idleUntil("second page") { activity.findViewById<View>(R.id.load_reply_btn).visibility == View.GONE }
        // the wrapper adds its own header and footer rows around the twelve comments
        assertEquals(12, (list.adapter as com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter).innerAdapter.itemCount)
    }

    @Test
    fun aCommentWithoutALikeCountIsLiked() {
        loginAs()
        val c = JSONObject(true)
        // Unlike the comments above, this one has no likeNum, so the like must start from a
        // missing count and show 1.
        c["id"] = 9101; c["dynamicId"] = 308; c["userId"] = 2001; c["content"] = "不错"; c["createTime"] = 1700000000000L; c["type"] = 1
        server.table("comments").add(c)
        val activity = openDetail("308")
        val list = activity.findViewById<RecyclerView>(R.id.reply_listView)
        idleUntil("no comment") { rows(list) >= 1 }
        // row() lays the list out on a 1080 × 1920 box and skips the wrapper's header rows, so
        // index 0 is this comment.
        row(list, 0).findViewById<View>(R.id.layout_like).performClick()
        awaitCalls("mallv2/dynamic/clickLike")
        // row() runs again on each poll, so the count is read from the view as it is after any
        // rebind.
        idleUntil("like not shown") { row(list, 0).findViewById<TextView>(R.id.likeNums).text.toString() == "1" }
        assertEquals(1, server.find("comments", "id", 9101).getIntValue("likeNum"))
    }

    @Test
    fun aReviewIsRatedWithStarsAndAReason() {
        loginAs()
        val activity = openDetail("308")
        // The reason tags come from commentType; at least four must show before the first one is
        // tapped.
        awaitCalls("mallv2/dynamic/commentType")
        val tags = activity.findViewById<RecyclerView>(R.id.tag_recycle)
        idleUntil("no tags") { rows(tags) >= 4 }
        row(tags, 0).performClick()
        activity.findViewById<View>(R.id.rating_3_view).performClick()
        awaitCalls("mallv2/dynamic/evaluateStar")
        idleUntil("not shown") { activity.findViewById<TextView>(R.id.satisfaction_value).text.toString() == "一般" }
        assertEquals("10积分", activity.findViewById<TextView>(R.id.source_value).text.toString())
        val rating = server.find("ratings", "dynamicId", "308")
        // starLevel 3 comes from the third rating row that was tapped.
        assertEquals(3, rating.getIntValue("starLevel"))
        assertEquals("1", rating.getString("flag"))
    }

    /**
     * The rating rows stay as laid out when the detail doesn't load (the code hides them once it does): row N holds N
     * stars, and a tap on a row marks that row's stars alone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aTapOnARatingRowMarksItsStars() {
        loginAs()
        // Id 999 has no review, so the detail does not load and the code never hides the rating
        // rows.
        val activity = open(MeasurementImgDetailActivity::class.java, "id" to "999").get()
        awaitCalls("mallv2/evaluation/evaluationDetails")
        activity.findViewById<View>(R.id.rating_4_view).tap()
        // Rows 1 to 5 hold 1 + 2 + 3 + 4 + 5 = 15 stars, each found by its rating_row_i id name.
        for (row in 1..5) for (i in 1..row) {
            val star = activity.findViewById<ImageView>(activity.resources.getIdentifier("rating_${row}_$i", "id", activity.packageName))
            // 40 × 40 px is 20 dp at xhdpi's density of 2; only the stars in row 4 are selected.
            assertEquals("star $row.$i", listOf(40, 40, row == 4), listOf(star.width, star.height, star.isSelected))
            val colour = (star.drawable.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor
            // The hex literals are Long in Kotlin because they exceed Int.MAX_VALUE, so toInt()
            // gives the ARGB value that defaultColor returns.
            assertEquals("star $row.$i", if (row == 4) 0xFFFFC107.toInt() else 0xFFE0E0E0.toInt(), colour)
        }
    }
}
