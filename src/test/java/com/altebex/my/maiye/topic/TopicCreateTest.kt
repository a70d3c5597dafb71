/*
 * Tests topic creation on the community test base. One test reopens a rejected topic for editing
 * and resubmits it. The other starts a new topic from the topics list and checks it is not sent
 * without a cover. The edit path passes a TopicDetailBean as the "data" extra. After submit, the
 * stored topic is read from the server's topics table to check the new content and audit status.
 * The new-topic path follows the intent the topics screen starts and counts insert requests.
 */
package com.altebex.my.maiye.topic

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.topic.TopicDetailBean
import com.altebex.my.maiye.measurement.CommunityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TopicCreateTest : CommunityTest() {

    @Test
    fun aRejectedTopicIsEditedAndSentForReviewAgain() {
        loginAs()
        // auditStatus 3 on the passed bean marks a rejected topic that already has a cover image
        // path.
        val detail = TopicDetailBean().apply { id = 403; title = "我的书桌"; content = "晒晒你的书桌"; topicImgUrl = "files/topic-403.jpg"; auditStatus = 3 }
        val intent = Intent(app, TopicCreateActivity::class.java).putExtra("data", detail)
        val activity = Robolectric.buildActivity(TopicCreateActivity::class.java, intent).setup().get()
        // the binding's content field is the layout's et_name (its title field is et_desc), its submit tv_image_tip
        assertEquals("我的书桌", activity.findViewById<EditText>(R.id.et_desc).text.toString())
        activity.findViewById<EditText>(R.id.et_name).setText("晒晒书桌和台灯")
        val submit = activity.findViewById<TextView>(R.id.tv_image_tip)
        assertEquals("提交", submit.text.toString())
        submit.performClick()
        // Resubmitting an existing topic posts to the same insert path as a new one.
        awaitCalls("mallv2/dynamicTopicApi/insertTopicFromApi")
        idleUntil("not closed") { activity.isFinishing }
        // The same id 403 is updated in place, with the edited content and auditStatus moved to 1.
        val topic = server.find("topics", "id", 403)
        assertEquals("晒晒书桌和台灯", topic.getString("content"))
        assertEquals(1, topic.getIntValue("auditStatus"))
    }

    @Test
    fun aTopicWithoutACoverIsNotSent() {
        loginAs()
        // The screen is opened here as the starting point for a new topic, with no topic passed.
        val topics = open(TopicsActivity::class.java)
        val create = topics.get().findViewById<TextView>(R.id.tv_current)
        assertEquals("创建话题", create.text.toString())
        create.performClick()
        // The create button's intent is taken from the application shadow and used to build the
        // create screen by hand.
        val c = Robolectric.buildActivity(TopicCreateActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = c.get()
        activity.findViewById<EditText>(R.id.et_desc).setText("新话题")
        activity.findViewById<EditText>(R.id.et_name).setText("介绍")
        activity.findViewById<View>(R.id.tv_image_tip).performClick()
        idleUntil { true }
        // Title and description are filled but no cover is set, so no insert request reaches the
        // server.
        assertEquals(0, calls("mallv2/dynamicTopicApi/insertTopicFromApi"))
        // Both controllers are paused, stopped and destroyed, the create screen first, so neither
        // is left running.
        c.pause().stop().destroy()
        topics.pause().stop().destroy()
    }
}
