package com.altebex.my.maiye.measurement

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.active.BigBoxDetailActivity
import com.altebex.my.maiye.adapter.main.EntertainmentAdapter
import com.altebex.my.maiye.adapter.measurement.NewVideoAdapter
import com.altebex.my.maiye.test.NewVideoListActivity
import com.evsazo.lwblibrary.video.view.IjkVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import testing.tap
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoFeedTest : CommunityTest() {

    /**
     * Robolectric's player knows no remote media by itself: every address (a post's music) plays as a short clip,
     * and calls the player's state does not allow answer with an error as a device's player does.
     */
    @Before
    fun mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
    }

    private fun feedOf(activity: NewVideoDetailV2Activity): ViewPager {
        val fragment = activity.supportFragmentManager.fragments.first { it is VideoEntertainmentFragment }
        return fragment.requireView().findViewById(R.id.viewpager)
    }

    /** The feed's page for a position, the feed laid out on a phone screen first (a pager makes its pages when measured). */
    private fun page(feed: ViewPager, position: Int): View {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        feed.layout(0, 0, 1080, 1920)
        return (0 until feed.childCount).map { feed.getChildAt(it) }.first { (it.tag as EntertainmentAdapter.VideoViewHolder).position == position }
    }

    /** The full-screen video list with its first page loaded, as a pager shows it to the user. */
    private fun videoList(): Pair<NewVideoListFragment, RecyclerView> {
        val activity = open(NewVideoListActivity::class.java).get()
        val fragment = activity.supportFragmentManager.fragments.first { it is NewVideoListFragment } as NewVideoListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        fragment.userVisibleHint = true
        idleUntil("no first page") { (list.adapter?.itemCount ?: 0) > 0 }
        return fragment to list
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theVideoListRefreshedHoldsTheFirstPageOnce() {
        val (fragment, list) = videoList()
        val rows = list.adapter!!.itemCount
        var notified = false
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { notified = true }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { notified = true }
        })
        fragment.refresh(true)
        idleUntil("the list did not reload") { notified }
        assertEquals(rows, list.adapter!!.itemCount)
    }

    @Test
    fun theVideoListsEndRowShowsNoEarlierVideo() {
        val (_, list) = videoList()
        val adapter = list.adapter as NewVideoAdapter
        layOut(list)
        // at the end row the list shows its loading state, and the row reuses a page's view
        adapter.setLoading(true)
        list.scrollToPosition(adapter.itemCount - 1)
        layOut(list)
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.visibility)
    }

    @Test
    fun aPostOpensFirstWithTheOtherVideosAfterItAndIsLiked() {
        loginAs()
        val activity = open(NewVideoDetailV2Activity::class.java, "id" to "301").get()
        awaitCalls("mallv2/evaluation/evaluationHome")
        val feed = feedOf(activity)
        // the five published videos, the opened one first
        idleUntil("no feed") { (feed.adapter?.count ?: 0) == 5 }
        val first = page(feed, 0)
        assertEquals("空气炸锅一周实测", first.findViewById<TextView>(R.id.title).text.toString())

        first.findViewById<View>(R.id.likeLayout).performClick()
        awaitCalls("mallv2/dynamic/like")
        idleUntil("count not shown") { first.findViewById<TextView>(R.id.likeCountText).text.toString() == "13" }
        assertEquals(13, server.find("videos", "id", 301).getIntValue("praiseNum"))
    }

    @Test
    fun theNextVideoLiesBelowTheOpenedOne() {
        loginAs()
        val feed = feedOf(open(NewVideoDetailV2Activity::class.java, "id" to "301").get())
        idleUntil("no feed") { (feed.adapter?.count ?: 0) == 5 }
        // as the activity laid it out
        val next = (0 until feed.childCount).map { feed.getChildAt(it) }.first { (it.tag as EntertainmentAdapter.VideoViewHolder).position == 1 }
        assertTrue(feed.height > 0)
        assertEquals(0f, next.left + next.translationX)
        assertEquals(feed.height.toFloat(), next.top + next.translationY)
    }

    @Test
    fun eachEntryLoadsItsOwnList() {
        loginAs()
        val f = JSONObject(true); f["userId"] = "1001"; f["toUserId"] = "2002"
        server.table("follows").add(f)
        // from, topicId, categoryId, the list it loads
        val entries = listOf(
            arrayOf("我的点赞", "", "", "mallv2/evaluation/getMyDynamicLike"),
            arrayOf("我的发布", "", "", "mallv2/evaluation/myEvaluation2New"),
            arrayOf("热门话题", "401", "", "mallv2/dynamicTopicController/getDynamicsByTopic"),
            arrayOf("关注", "", "", "mallv2/evaluation/getFansFollowList"),
            arrayOf("类别", "", "1", "mallv2/evaluation/evaluationHome"),
        )
        for ((from, topicId, categoryId, path) in entries) {
            val before = calls(path)
            open(NewVideoDetailV2Activity::class.java, "id" to "", "from" to from, "userId" to "1001", "topicId" to topicId, "categoryId" to categoryId)
            idleUntil("$from did not load $path") { calls(path) > before }
        }
    }

    @Test
    fun anImagePostOpenedByIdIsFoundInTheImageList() {
        loginAs()
        val activity = open(NewVideoDetailV2Activity::class.java, "id" to "303").get()
        // not among the videos, nor the recommended videos: then the image posts
        awaitCalls("mallv2/evaluation/evaluationHome", 3)
        val feed = feedOf(activity)
        idleUntil("no feed") { (feed.adapter?.count ?: 0) >= 1 }
        assertEquals("电动牙刷开箱", page(feed, 0).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theBigBoxVideoOpensInItsDialogWhosePlayAndCloseWork() {
        val main = server.table("mallGoods").map { it as JSONObject }.first { it.getJSONArray("plateIds")?.contains(228) == true }
        main["productVideo"] = server.baseUrl() + "files/video-301.mp4"
        val page = open(BigBoxDetailActivity::class.java, "plateId" to "228", "subjectId" to "249").get()
        val inline = page.findViewById<FrameLayout>(R.id.ijkVideoFrameView)
        idleUntil("the video does not play") { (inline.getChildAt(0) as? IjkVideoView)?.isPlaying == true }
        val player = inline.getChildAt(0) as IjkVideoView
        // the page's player takes its height from the video's frames, which Robolectric's player has none of
        inline.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertSame(dialog.findViewById<View>(R.id.ijkVideoFragView), player.parent)

        // the video plays on in the dialog; a tap on it pauses it and shows play, a tap on play plays it on
        val play = dialog.findViewById<View>(R.id.playBtn)
        dialog.findViewById<View>(R.id.ijkVideoFragView).tap()
        assertFalse(player.isPlaying)
        play.tap()
        assertEquals(View.GONE, play.visibility)
        assertTrue(player.isPlaying)
        dialog.findViewById<View>(R.id.closeBtn).tap()
        assertFalse(dialog.isShowing)
        // the player goes back to the page, muted
        assertSame(inline, player.parent)
        assertTrue(player.isMute)
    }

    @Test
    fun aTapPausesTheVideosBarragesWithItAndAnotherRunsThemOn() {
        loginAs()
        val activity = open(NewVideoDetailV2Activity::class.java, "id" to "301").get()
        awaitCalls("mallv2/evaluation/evaluationHome")
        val feed = feedOf(activity)
        idleUntil("no feed") { (feed.adapter?.count ?: 0) == 5 }
        val holder = page(feed, 0).tag as EntertainmentAdapter.VideoViewHolder
        val overlay = holder.videoView
        val player = holder.containerView.getChildAt(0) as IjkVideoView
        val barrages = overlay.getQDanmakuView()!!
        idleUntil("the barrages do not run") { barrages.isPrepared && !barrages.isPaused }
        // a tap on the video toggles it once the double-tap interval has passed
        overlay.findViewById<View>(com.evsazo.lwblibrary.R.id.bottomView).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(player.isPlaying)
        assertTrue(barrages.isPaused)
        // later than a double tap (the view times that by the wall clock)
        Thread.sleep(250)
        overlay.findViewById<View>(com.evsazo.lwblibrary.R.id.bottomView).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idleUntil("the video does not play on") { player.isPlaying }
        assertFalse(barrages.isPaused)
    }
}
