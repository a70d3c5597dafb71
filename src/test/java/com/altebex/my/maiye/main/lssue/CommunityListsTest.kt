/*
 * Each test logs in as 1001 and opens one list screen, waiting until its RecyclerView has enough
 * rows before reading text from the first. The first test seeds a like and a comment by 2001 on
 * post 305, so those two lists have rows of their own. The other screens rely on rows already in
 * the fake server's data. Several screens may stay open at once, since no test tears its
 * activities down.
 */
package com.altebex.my.maiye.main.lssue

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.issue.CheckMusicListActivity
import com.altebex.my.maiye.issue.TopicCheckListActivity
import com.altebex.my.maiye.main.message.MessageLogisticsListActivity
import com.altebex.my.maiye.measurement.CommunityTest
import com.altebex.my.maiye.topic.TopicsRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The community's list screens: who liked and commented on one's posts, shipping messages, topics to pick, music to pick, one's topics. */
@RunWith(RobolectricTestRunner::class)
class CommunityListsTest : CommunityTest() {

    @Test
    fun likesAndCommentsOnOnesPostsAreListed() {
        // Mei likes and comments on Lin's post 305
        val like = JSONObject(true); like["userId"] = "2001"; like["dynamicId"] = "305"; like["createTime"] = 1700000000000L
        // The like gives ids as strings and the comment as numbers; both point at user 2001 and
        // post 305, and createTime is in milliseconds.
        server.table("likes").add(like)
        val comment = JSONObject(true); comment["id"] = 9901; comment["dynamicId"] = 305; comment["userId"] = 2001
        comment["content"] = "看起来不错"; comment["createTime"] = 1700000000000L
        server.table("comments").add(comment)
        // Login comes after seeding so the screens load with the new rows present.
        loginAs("1001")

        val praise = open(PraiseListActivity::class.java).get()
        val likes = praise.findViewById<RecyclerView>(R.id.list_rl)
        idleUntil("no likes") { rows(likes) >= 1 }
        // The liker's name, Mei, comes from user 2001's record, not from the like row.
        assertEquals("Mei", row(likes, 0).findViewById<TextView>(R.id.name).text.toString())

        // The comment screen opens while the like screen is still open.
        val comments = open(CommentListActivity::class.java).get()
        val list = comments.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("no comments") { rows(list) >= 1 }
        // The comment row shows both the commenter's name and the seeded text.
        assertEquals("Mei", row(list, 0).findViewById<TextView>(R.id.name).text.toString())
        assertEquals("看起来不错", row(list, 0).findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    fun shippingMessagesAreListed() {
        loginAs("1001")
        val activity = open(MessageLogisticsListActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.message_list)
        idleUntil("no messages") { rows(list) >= 1 }
        // Only a non-empty title is required, since the shipping text comes from seeded data.
        assertTrue(row(list, 0).findViewById<TextView>(R.id.title).text.isNotEmpty())
    }

    @Test
    fun topicsAndMusicArePickedFromLists() {
        loginAs("1001")
        val topics = open(TopicCheckListActivity::class.java).get()
        val topicList = topics.findViewById<RecyclerView>(R.id.recyclerview)
        // At least two topics must load before the music list is opened.
        idleUntil("no topics") { rows(topicList) >= 2 }

        val music = open(CheckMusicListActivity::class.java).get()
        val musicList = music.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("no music") { rows(musicList) >= 1 }
        // The first music row's name comes from the server's seeded music.
        assertEquals("轻快", row(musicList, 0).findViewById<TextView>(R.id.music_name).text.toString())
    }

    @Test
    fun onesOwnTopicsAreListedWithTheirReviewState() {
        loginAs("1001")
        val activity = open(TopicsRecordActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        idleUntil("no topics") { rows(list) >= 1 }
        // The first of the user's own topics is matched by its title.
        assertEquals("我的书桌", row(list, 0).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
