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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TopicCreateTest : CommunityTest() {

    @Test
    fun aRejectedTopicIsEditedAndSentForReviewAgain() {
        loginAs()
        val detail = TopicDetailBean().apply { id = 403; title = "我的书桌"; content = "晒晒你的书桌"; topicImgUrl = "files/topic-403.jpg"; auditStatus = 3 }
        val intent = Intent(app, TopicCreateActivity::class.java).putExtra("data", detail)
        val activity = Robolectric.buildActivity(TopicCreateActivity::class.java, intent).setup().get()
        // the binding's content field is the layout's et_name (its title field is et_desc)
        activity.findViewById<EditText>(R.id.et_name).setText("晒晒书桌和台灯")
        activity.findViewById<View>(R.id.tv_image_tip).performClick()
        awaitCalls("mallv2/dynamicTopicApi/insertTopicFromApi")
        idleUntil("not closed") { activity.isFinishing }
        val topic = server.find("topics", "id", 403)
        assertEquals("晒晒书桌和台灯", topic.getString("content"))
        assertEquals(1, topic.getIntValue("auditStatus"))
    }

    @Test
    fun aTopicWithoutACoverIsNotSent() {
        loginAs()
        val activity = open(TopicCreateActivity::class.java).get()
        activity.findViewById<EditText>(R.id.et_name).setText("新话题")
        activity.findViewById<EditText>(R.id.et_desc).setText("介绍")
        activity.findViewById<View>(R.id.tv_image_tip).performClick()
        idleUntil { true }
        assertEquals(0, calls("mallv2/dynamicTopicApi/insertTopicFromApi"))
    }
}
