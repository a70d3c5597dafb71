/*
 * Drives two topic screens against the shared community test setup. Opening a topic waits for its
 * info request, checks the header and the server's page-view total, then waits for the topic's
 * post list. Joining a topic picks the first of one's own posts on the participate screen and
 * confirms. The server's copy of that post is then expected to list the topic.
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TopicTest : CommunityTest() {

    @Test
    fun aTopicIsOpenedAndOnesOwnPostJoinsIt() {
        loginAs()
        val topic = open(TopicSingleListActivity::class.java, "topicId" to "402").get()
        awaitCalls("mallv2/dynamicTopicController/getTopicInfoAndPvInfoById")
        // The header name is read with safe calls, because the view or its text may not be there
        // before the info answer arrives.
        idleUntil("no header") { topic.findViewById<TextView>(R.id.topic_name)?.text?.toString() == "通勤必备" }
        assertEquals(81, server.find("topics", "id", 402).getIntValue("totalPv"))
        awaitCalls("mallv2/dynamicTopicController/getDynamicsByTopic")

        val participate = open(TopicParticipateActivity::class.java, "topicId" to "402", "title" to "通勤必备").get()
        val list = participate.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("no posts") { rows(list) >= 1 }
        // A row is chosen before confirm is pressed, and the assertion below expects that choice
        // to be post 305.
        row(list, 0).performClick()
        participate.findViewById<View>(R.id.confirm).performClick()
        awaitCalls("mallv2/dynamicAndTopicApi/insertAndTopicFromApi")
        idleUntil("not closed") { participate.isFinishing }
        // Lin's newest published post (305) is now in the topic
        assertTrue(server.find("videos", "id", 305).getJSONArray("topics").contains(402))
    }
}
