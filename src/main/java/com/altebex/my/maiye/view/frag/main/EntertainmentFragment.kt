/*
 * Shows a paged feed of short videos, plays the current one in a single shared player, and runs a
 * watch-to-earn score countdown. postTask or lazyLoad fetch the first page into measurementList,
 * which EntertainmentAdapter shares by reference. refreshView then builds the ViewPager and plays
 * page 0. Each selected page moves the one IjkVideoView into that page's holder, reports watch
 * time through WatchReporter, and loads more items when four pages remain. Lifecycle, visibility
 * and EventBus callbacks pause or resume the player and the CustomCountDownTimer. The task query
 * and score request drive the timer through the shared TaskState.taskStatus. The bottom input bar
 * sends either a danmaku barrage or a comment reply, depending on the danmaku switch.
 */
package com.altebex.my.maiye.view.frag.main

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import event.EventMessage
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.bus.FocusBean
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BarragesBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.system.KeyboardUtil
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.time.CustomCountDownTimer
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.video.controller.TikTokController
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.layout.CustomRelativeLayout
import com.altebex.my.maiye.MainActivity
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.EntertainmentAdapter
import com.altebex.my.maiye.adapter.measurement.MeasurementCommentsListAdapter
import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean
import com.alibaba.android.arouter.launcher.ARouter
import app.measurement.VideoPlayerHelper
import kotlinx.android.synthetic.main.frag_entertain.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import report.WatchReporter
import state.TaskState
import listener.AppPlayListener
import task.TaskCallback
import task.TaskManager
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import api.ApiEndpoints
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import xyz.doikki.videoplayer.player.VideoView

/**
 * Acts as the keyboard-resize listener for prent_view and the play-state listener for the
 * adapter's pages. It is also the BeanHost through which the adapter writes like and follow
 * changes back into measurementList.
 */
class EntertainmentFragment : CoreKotFragment(), CustomRelativeLayout.OnKeyboardListener,
    AppPlayListener, EntertainmentAdapter.BeanHost {
    /**
     * Set only by postTask. In refreshView, null means the pager is built from scratch; a non-null
     * value means it is only refreshed. loadMeasurements and loadMorePages run it in onFinish, on
     * success or failure.
     */
    private var loadCallback: Runnable? = null
    /**
     * The next page to request. postTask resets it to 1, and each successful load adds 1, so after
     * the first load it is 2.
     */
    private var pageNum = 1
    private var preloadManager: PreloadManager? = null
    private var pagerAdapter: EntertainmentAdapter? = null
    private var tikTokController: TikTokController? = null
    /**
     * The page whose holder currently hosts the player. Only playVideoAt sets it, after the player
     * starts, and onPageSelected ignores a selection equal to it.
     */
    private var currentPosition = 0
    /**
     * Stays -1 until the first video plays; logPlaybackTime returns early while it is -1.
     * replyComment sends it as the dynamicId.
     */
    private var currentVideoId = -1
    private var previousPosition = -1
    /**
     * The same list instance is handed to EntertainmentAdapter, so it is mutated in place and
     * pager positions index straight into it. loadMeasurements clears and refills it, and
     * loadMorePages appends to it.
     */
    private val measurementList = ArrayList<MeasurementBean>()
    private var listener: EntertainmentListener? = null
    /**
     * Read and written through isBottomHidden and setBottomHidden. It turns true the first time a
     * scroll settles, when the bottom input bar is shown and the pager is shortened by dp_50.
     */
    private var isBottomShow = false
    private var mainActivity: MainActivity? = null
    /**
     * Set on the first matching EventBus follow or like event and never cleared in this class.
     * From then on, every later code 1 or 2 event notifies the adapter, even one that matched
     * nothing.
     */
    private var attentionChanged = false
    /**
     * Set when an appended page brings back fewer than 20 items, which stops further loadMorePages
     * calls from onPageSelected. postTask clears it.
     */
    private var noMoreData = false
    /**
     * Guards loadMorePages so only one append request is in flight; it is cleared in onFinish.
     */
    private var isLoadingMore = false
    private var commentAdapter: MeasurementCommentsListAdapter? = null
    private var commentList: MutableList<MeasurementCommentBean>? = null
    private var commentPage = 1
    private var commentCount = 0
    /**
     * The single player, created once in initVideoPlayer. playVideoAt releases it, detaches it
     * from the previous page's container and adds it to the newly selected one.
     */
    private var mVideoView: IjkVideoView? = null
    /**
     * Holder of the page that currently hosts the player. Its videoView owns the danmaku view that
     * the switch, pause and resume calls act on.
     */
    private var viewHolder: EntertainmentAdapter.VideoViewHolder? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Id of the video being watched, with playStartTime as its start in epoch ms. A "2" report
     * with "0" is sent on start and a "3" report with whole elapsed seconds on leaving. For
     * example, a start at 10,000 ms and a switch at 25,500 ms report "15".
     */
    private var playingVideoId: Int? = null
    private var playStartTime: Long = 0

    /**
     * A non-empty replyUserId makes replyComment post to the reply endpoint with commentId and
     * replyForComment. All four fields are reset to "" after a successful reply.
     */
    private var replyUserId: String? = ""
    private var commentId: String? = ""
    private var replyForComment: String? = ""
    private var replyUserName: String? = ""

    // 检测弹幕功能是否开启了，true:开启 false:关闭
    private var isDanmakuOn = true
    /**
     * Makes requestVideoTask run once per logged-in stretch. resumeTaskTimer clears it on logout,
     * so the next login queries the task again.
     */
    private var loginTaskStarted = false
    /**
     * False after onPause, onDestroy or a hidden hint. requestVideoTask and requestTaskScore
     * return early while it is false, so no task or score request goes out for a page the user
     * cannot see.
     */
    internal var isVisibleFlag = true
    /**
     * Recreated every time the task query returns status 0. Any earlier instance is cancelled
     * first.
     */
    internal var countDownTimer: CustomCountDownTimer? = null
    /** Hundredths of a second left on the score countdown (CountDownProgressListener writes it). */
    internal var lastTaskTime: Long = 0
    /** Seconds of playback the score countdown runs (the timer gets taskIntervalMs * 1000 ms). */
    internal val taskIntervalMs: Long = 10
    /**
     * Loaded lazily and only once, by the first updateScoreView(false); it stays null until then.
     */
    var scaleInAnim: Animation? = null
        private set
    private var scaleOutAnim: Animation? = null
    var taskDurationMs = 2000L
        private set
    /**
     * Mirrors the player state from onPlayStateChanged: true on STATE_PAUSED, false on
     * STATE_PLAYING.
     */
    private var isPaused = false

    fun isPlayPaused(): Boolean {
        return isPaused
    }

    fun isBottomHidden(): Boolean {
        return isBottomShow
    }

    fun setBottomHidden(value: Boolean) {
        isBottomShow = value
    }

    fun getMainActivity(): MainActivity? {
        return mainActivity
    }

    fun setMainActivity(value: MainActivity?) {
        mainActivity = value
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_entertain
    }

    fun setEntertainmentListener(entertainmentPre: EntertainmentListener) {
        listener = entertainmentPre
    }

    /**
     * Counts the pager's pages; it returns false while the pager or its adapter is still null.
     */
    fun hasVideos(): Boolean {
        val count = viewpager?.adapter?.count ?: 0
        return count > 0
    }

    /**
     * Wires the click handlers. Throughout this class an empty token string is taken to mean the
     * user is not logged in.
     */
    override fun initData() {
        score_view?.setOnClickListener {
            if (UserInfoCache.getToken(context) == "") {
                BaseJumpUtil.login(mActivity)
                return@setOnClickListener
            }
            ARouter.getInstance().build("/qmyx/score/center/activity").navigation()
        }
        // Pull-to-refresh reloads from page 1. The callback passed to postTask ends the refresh
        // animation, and it runs in onFinish whether the load succeeds or fails.
        smartRefresh?.setOnRefreshListener {
            postTask {
                smartRefresh?.finishRefresh()
            }
        }
        iv_report?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)) {
                // Opens the complaint screen for the current item with request code 1, which
                // assumes measurementList is not empty. onActivityResult reacts to the result.
                ARouter.getInstance().build("/qmyx/dialogComplaint/activity").withString("type", "1")
                    .withString("userId", measurementList[currentPosition].userId.toString())
                    .withString("videoId", measurementList[currentPosition].id.toString())
                    .navigation(mActivity, 1)
            }
        }
        bottom_input_btm?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)) {
                if (UserInfoCache.getToken(mActivity) == "") {
                    JumpUtil.startLogin(mActivity)
                    return@setOnClickListener
                }
                val keyboardUtil = KeyboardUtil(mActivity)
                keyboardUtil.keyboard()
            }
        }
        danmaku_btn?.setOnClickListener {
            // 切换弹幕开关
            if (isDanmakuOn) {
                isDanmakuOn = false
                viewHolder?.videoView?.getQDanmakuView()?.hide()
                danmaku_btn?.setImageResource(R.drawable.item_danmaku_close)
            } else {
                isDanmakuOn = true
                viewHolder?.videoView?.getQDanmakuView()?.show()
                danmaku_btn?.setImageResource(R.drawable.item_danmaku_open)
            }
        }
        comment_input_btn?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)) {
                if (UserInfoCache.getToken(mActivity) == "") {
                    JumpUtil.startLogin(mActivity)
                    return@setOnClickListener
                }
                val keyboardUtil = KeyboardUtil(mActivity)
                keyboardUtil.keyboard()
            }
        }
        send?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)) {
                // Nothing is sent while the feed is empty, because both send paths index
                // measurementList.
                if (measurementList.isNotEmpty() && measurementList.size > 0) {
                    if (isDanmakuOn) {
                        sendDynamicComment(edittext_comment.text.toString())
                    } else {
                        replyComment(edittext_comment.text.toString())
                    }
                }
            }
        }
        // An empty listener makes the view clickable, so taps are consumed here and do not fall
        // through to the views beneath.
        comment_child_view?.setOnClickListener { }
        comment_input_iew1.setOnClickListener {
            KeyboardUtil(mActivity).keyboard()
        }
        comment_input_view.setOnClickListener { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 10 acts. It hides the report hint if it is shown and reloads the feed
        // from page 1 with no callback, so refreshView takes the null path and rebuilds the pager
        // and adapter. hint_report_view must exist or the !! throws.
        if (resultCode == 10) {
            if (hint_report_view!!.isShown) {
                hint_report_view?.gone()
            }
            postTask(null)
        }
    }

    override fun loadData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Clearing isVisibleFlag makes any task or score request issued afterwards return early.
        isVisibleFlag = false
        isPaused = false
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sends the final "3" watch report for the video still playing. It is skipped when nothing
        // has played yet.
        if (playingVideoId != null) {
            val duration = (System.currentTimeMillis() - playStartTime) / 1000
            WatchReporter.report(
                mActivity,
                playingVideoId.toString(),
                "3",
                duration.toString()
            )
            playingVideoId = null
        }
        mVideoView?.release()
        // The EventBus unregister here pairs with the register in initView.
        preloadManager?.removeAllPreloadTask()
        mediaPlayer?.release()
        mediaPlayer = null
        viewHolder?.videoView?.getQDanmakuView()?.release()
        EventBus.getDefault().unregister(this)
        logPlaybackTime()
    }

    private fun logPlaybackTime() {
        // Debug log only. It needs a played video, a player and a holder, otherwise it returns
        // without touching them.
        if (currentVideoId == -1 || mVideoView == null || viewHolder == null) return
        LogUtil.getInstance().d("==time:" + mVideoView!!.duration + " " + viewHolder!!.videoView.playTime);
    }

    /**
     * When the keyboard hides, comment_input_view is shown 200 ms later. Posting through the view
     * means nothing runs if that view is null.
     */
    override fun onKeyboardHidden() {
        LogUtil.getInstance().d("==inputMethodPop");
        comment_input_view?.postDelayed(Runnable {
            showCommentInput();
        }, 200)
    }

    /**
     * When the keyboard shows, comment_input_view is hidden 200 ms later; hideCommentInput also
     * clears the text and restores the hint.
     */
    override fun onKeyboardShown() {
        LogUtil.getInstance().d("==inputMethodHide");
        comment_input_view?.postDelayed(Runnable {
            hideCommentInput();
        }, 200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoUserStatusEvent) {
        pagerAdapter?.onUserStatusChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage<FocusBean>) {
        // Code 1 updates follow state for every item whose author userId matches, and code 2
        // updates the like of the item whose video id matches bean.userId. Both mark only matched
        // items isUpdate, for the adapter. In a like event, status 1 takes praiseNum from 12 to 13
        // and any other status takes it to 11. Code 4 resumes playback and code 5 pauses it.
        when (messageEvent.code) {
            1 -> {
                val bean = messageEvent.data ?: return
                for (i in measurementList.indices) {
                    if (bean.userId == measurementList[i].userId.toString()) {
                        attentionChanged = true
                        measurementList[i].isAttention = bean.status.toString()
                        measurementList[i].isUpdate = true
                    } else {
                        measurementList[i].isUpdate = false
                    }
                }
                if (!attentionChanged) return
                pagerAdapter?.notifyDataSetChanged()
                pagerAdapter?.notifyDataSetChanged()
            }

            2 -> {
                val bean = messageEvent.data ?: return
                for (i in measurementList.indices) {
                    if (bean.userId == measurementList[i].id.toString()) {
                        attentionChanged = true
                        if (bean.status == 1) {
                            measurementList[i].praiseNum = measurementList[i].praiseNum.toInt() + 1
                        } else {
                            measurementList[i].praiseNum = measurementList[i].praiseNum.toInt() - 1
                        }
                        measurementList[i].isLike = bean.status
                        measurementList[i].isUpdate = true
                    } else {
                        measurementList[i].isUpdate = false
                    }
                }
                if (!attentionChanged) return
                pagerAdapter?.notifyDataSetChanged()
                pagerAdapter?.notifyDataSetChanged()
            }

            4 -> {
                mVideoView?.resume()
                mediaPlayer?.start()
            }

            5 -> {
                mVideoView?.pause()
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) mediaPlayer?.pause()
            }

            else -> {}
        }
    }

    override fun onPause() {
        // Pauses the player, the danmaku and the countdown. Clearing isVisibleFlag also stops task
        // requests until onResume.
        super.onPause()
        mVideoView?.pause()
        mediaPlayer?.let {
            if (it.isPlaying) {
                mediaPlayer?.pause()
            }
        }
        viewHolder?.videoView?.getQDanmakuView()?.pause()
        isVisibleFlag = false
        countDownTimer?.pause()
    }

    override fun onPlayStateChanged(playState: Int) {
        // Ties the countdown to playback. A pause stops it. Playing resumes it only if it was
        // paused and taskStatus is not 1, the value requestTaskScore stores after a score is
        // granted.
        when (playState) {
            VideoView.STATE_PAUSED -> {
                isPaused = true
                LogUtil.getInstance().v("==STATE_PAUSED:")
                if (countDownTimer != null) {
                    countDownTimer!!.pause()
                }
            }

            VideoView.STATE_PLAYING -> {
                isPaused = false
                LogUtil.getInstance().v("==STATE_PLAYING:")
                if (countDownTimer != null) {
                    if (countDownTimer!!.isPaused && TaskState.taskStatus != 1) {
                        countDownTimer!!.resume()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The player only resumes when this page is visible to the user, but the danmaku view
        // resumes either way.
        if (isUserVisible) {
            mVideoView?.resume()
            mediaPlayer?.start()
        }
        viewHolder?.videoView?.getQDanmakuView()?.resume()
        isVisibleFlag = true
        if (isUserVisible) {
            resumeTaskTimer()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleFlag = isVisibleToUser
        // Becoming visible may load the feed (lazyLoad only runs after postTask marked the view
        // ready), then resumes playback and the task timer.
        if (isVisibleToUser) {
            lazyLoad()

            if (viewpager != null) {
                mVideoView?.resume()
                mediaPlayer?.start()
            }
            resumeTaskTimer()
        } else {
            LogUtil.d("initVideoTask", "b")
            // On hiding, the bottom bar goes and the pager returns to full height. isBottomShow is
            // not reset here, so the scroll-idle handler does not show the bar again.
            bottom_input_view?.visibility = View.GONE
            val params =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            params.bottomMargin = ScreenUtil.dp2px(mActivity, 0f)
            viewpager?.layoutParams = params
            mVideoView?.pause()
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
            }
            countDownTimer?.pause()
        }
    }

    /**
     * Logged in, the first call queries the task, and later calls resume a paused timer unless
     * taskStatus is 1. The query is asynchronous, so the resume check in the same call sees
     * whatever timer existed before. Logged out, the progress is set to 1000 (the same value used
     * for a finished task), the score view is hidden and the timer is paused.
     */
    @Synchronized
    private fun resumeTaskTimer() {
        val isLogin = UserInfoCache.isLogin(context)
        if (isLogin) {
            if (!loginTaskStarted) {
                loginTaskStarted = true
                requestVideoTask()
            }
            if (loginTaskStarted) {
                if (countDownTimer?.isPaused == true && TaskState.taskStatus != 1) {
                    countDownTimer?.resume()
                }
            }
        } else {
            loginTaskStarted = false
            progress_view2?.setProgress(1000)
            score_view?.gone()
            countDownTimer?.pause()
        }
    }

    /**
     * 请求任务积分
     */
    internal fun requestTaskScore() {
        if (SysUtil.isFinished(context) || !isVisibleFlag) return
        val params = JSONObject()
        params.put("taskType", "3")
        // context is cast to Activity here, so this must only run while the fragment is attached
        // to an Activity.
        RequestClient.getInstance(context as Activity)
            .postJson(ApiEndpoints.DO_TASK_2, params, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject) {
                    val changeScore = dataObj.getString("changeScore")
                    val totalScore = dataObj.getInteger("totalScore")
                    time_score?.text = "+$changeScore"
                    updateScoreView(false)
                    if (totalScore != null && totalScore >= 0) {
                        UserInfoCache.saveUserScore(context, totalScore)
                    }
                    TaskState.taskStatus = 1
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(context, error)
                    requestVideoTask()
                }

                override fun onFinish() {}
            })
    }

    /**
     * Restarts paging from page 1 and sets isViewReady so the following lazyLoad actually loads.
     */
    override fun postTask(loadCallback: Runnable?) {
        this.loadCallback = loadCallback
        isViewReady = true
        pageNum = 1
        noMoreData = false
        lazyLoad()
    }

    override fun lazyLoad() {
        // isViewReady works as a one-shot gate. It is cleared before loading, so repeated
        // visibility changes do not reload the feed until postTask sets it again.
        if (!isViewReady) {
            return
        }
        isViewReady = false
        loadMeasurements()
    }

    /**
     * Replaces the whole list with the requested page and drops entries that are not
     * MeasurementBean. If the request fails, the list keeps its old items and refreshView is not
     * called.
     */
    private fun loadMeasurements() {
        DialogUtils.showSafely(loadingDialog)
        val requests = MeasurementRequests.instance
        requests.loadSpecialMeasurements(
            mActivity,
            "1",
            pageNum,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    measurementList.clear()
                    if (measurementListBean.data != null) {
                        for (i in measurementListBean.data) {
                            if (i is MeasurementBean) {
                                measurementList.add(i)
                            }
                        }
                    }
                    pageNum++
                    refreshView()
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                    loadCallback?.run()
                }
            })
    }

    /**
     * 请求任务状态
     */
    internal fun requestVideoTask() {
        if (context == null || SysUtil.isFinished(context) || !isVisibleFlag) {
            return
        }
        LogUtil.getInstance().d("==initVideoTask:")
        TaskManager.queryTask(context as Activity, "3", object : TaskCallback {
            override fun onResult(status: Int, confScore: Int) {
                TaskState.taskStatus = status
                time_score?.text = "+$confScore"
                when (status) {
                    0 -> {
                        progress_view2?.setProgress(0)
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                            countDownTimer = null
                        }
                        // The total is taskIntervalMs * 1000 = 10 * 1000 = 10,000 ms, with a
                        // 10 ms step.
                        countDownTimer = CustomCountDownTimer(
                            taskIntervalMs * 1000,
                            10L,
                            10L
                        )
                        // CountDownProgressListener receives the fragment itself; per
                        // lastTaskTime's doc, it writes the remaining time back into it.
                        countDownTimer!!.setListener(CountDownProgressListener(this@EntertainmentFragment))
                        if (!countDownTimer!!.isRunning) {
                            updateScoreView(true)
                            countDownTimer!!.start()
                        } else {
                            progress_view2?.setProgress(1000)
                        }
                        score_view?.visible()
                    }

                    1 -> {
                        progress_view2?.setProgress(1000)
                        score_view?.visible()
                        updateScoreView(true)
                    }

                    else -> score_view?.gone()
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * Builds the one looping player with MediaCodec, accurate seeking and TextureView rendering.
     * The TikTokController is kept so that playVideoAt can add each page's view as a control
     * component.
     */
    private fun initVideoPlayer() {
        mVideoView = IjkVideoView(mActivity).apply { setLooping(true) }
        mVideoView?.setEnableMediaCodec(true)
        mVideoView?.setEnableAccurateSeek(true)
        val renderFactory = TextureRenderViewFactory.create()
        mVideoView?.setRenderViewFactory(renderFactory)
        val controller = TikTokController(mActivity)
        tikTokController = controller
        mVideoView?.setVideoController(controller)
    }

    fun setupViewPager() {
        // Keeping 3 pages alive on each side keeps neighbouring page views attached. This matters
        // because playVideoAt can only find a holder among the pager's current children.
        viewpager!!.offscreenPageLimit = 3
        pagerAdapter = EntertainmentAdapter(mActivity, measurementList)
        comment_view?.setOnClickListener {
            comment_view.visibility = View.GONE
        }
        pagerAdapter?.setFragment(this)
        pagerAdapter?.setAppPlayListener(this)
        // Page actions come back here. play toggles the shared player, and the avatar and follow
        // callbacks pass the userId on to listener with a non-null assertion, so a null id throws.
        pagerAdapter?.setVideoActionListener(object : EntertainmentAdapter.VideoActionListener {

            override fun play() {
                if (mVideoView == null) return
                if (mVideoView!!.isPlaying) {
                    mVideoView?.pause()
                } else {
                    mVideoView?.resume()
                }
            }

            override fun update() {
                listener?.update()
            }

            override fun onAvatarClick(userId: String?) {
                listener?.onFollow(userId!!)
            }

            override fun onFollowed(userId: String?) {
                listener?.onUnfollow(userId!!)
            }

            // Requires login and refuses to open a chat with the current item's own author (ids
            // compared as strings). Otherwise it opens the chat screen with the item's product
            // fields.
            override fun onShopClick() {
                if (UserInfoCache.getToken(mActivity) == "") {
                    JumpUtil.startLogin(mActivity)
                    return
                }
                if (measurementList[currentPosition].userId.toString() == UserInfoCache.getUserId(
                        mActivity
                    ).toString()
                ) {
                    TCToastUtils.showToast(mActivity, "不能跟自己聊天！")
                    return
                }
                ARouter.getInstance().build("/qmyx/chatDetail/Activity")
                    .withString("receiverId", measurementList[currentPosition].userId.toString())
                    .withString("receiverName", measurementList[currentPosition].userName)
                    .withString("shoppingId", measurementList[currentPosition].productId.toString())
                    .withString(
                        "shoppingType",
                        measurementList[currentPosition].activityType.toString()
                    )
                    .withString("shoppingName", measurementList[currentPosition].productName.toString())
                    .withString("shoppingThumb", measurementList[currentPosition].productImg.toString())
                    .withString("shoppingPrice", measurementList[currentPosition].prodcutPrice.toString())
                    .navigation()
                comment_view!!.isShown
            }
        })
        //设置Adapter
        viewpager!!.adapter = pagerAdapter
        viewpager!!.overScrollMode = View.OVER_SCROLL_NEVER
        viewpager!!.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // mCurItem is the page when a drag starts. onPageScrolled compares the reported
            // position with it to decide the direction: from 5, a drag back reports 4, which gives
            // true. A forward drag reports 5 until the pager lands on 6, which then gives false.
            private var mCurItem = 0
            private var mIsReverseScroll = false
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = viewpager!!.currentItem
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The first scroll that settles hides the main navigation, shows the bottom
                    // input bar and lifts the pager by dp_50. setBottomHidden(true) keeps this
                    // from repeating.
                    if (!isBottomHidden()) {
                        getMainActivity()?.setNavVisible(false, 1)
                        bottom_input_view?.visibility = View.VISIBLE
                        val params =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_50)
                        viewpager?.layoutParams = params
                        setBottomHidden(true)
                    }
                    LogUtil.d("==resumePreload mCurPos:" + currentPosition + " mIsReverseScroll:" + mIsReverseScroll);
                    // Preloading resumes around the playing page once scrolling stops and pauses
                    // in the dragging and settling states.
                    preloadManager?.resumePreload(
                        currentPosition,
                        mIsReverseScroll
                    ) //这里调用了预加载管理器的resumePreload()方法
                } else {
                    preloadManager?.pausePreload(
                        currentPosition,
                        mIsReverseScroll
                    ) //这里调用了预加载管理器的pausePreload()方法
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mCurItem) {
                    return
                }
                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pull-to-refresh is only enabled on the first page.
                smartRefresh?.setEnabled(position == 0)
                if (position == currentPosition) {
                    return
                }
                playVideoAt(position)
                // The test is an equality, so with 20 items the next page loads when position 16
                // is selected. Selecting the last position only shows a toast.
                if (!noMoreData && measurementList.size - position == 4) {
                    // 加载数据
                    loadMorePages(position)
                } else if (measurementList.size - position == 1) {
                    TCToastUtils.showToast(mActivity, "已加载到最后")
                }
            }
        })
    }

    /**
     * Appends the next page to the shared list and advances pageNum. A short page, under 20 items,
     * marks the end of the feed. onFinish also runs any loadCallback still stored from the last
     * postTask.
     */
    private fun loadMorePages(position: Int) {
        if (isLoadingMore) return
        isLoadingMore = true
        val requests = MeasurementRequests.instance
        requests.loadSpecialMeasurements(
            mActivity,
            "1",
            pageNum,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    if (measurementListBean.data != null) {
                        for (i in measurementListBean.data) {
                            if (i is MeasurementBean) {
                                measurementList.add(i)
                            }
                        }
                    }
                    pageNum++
                    pagerAdapter?.notifyDataSetChanged()
                    pagerAdapter?.notifyDataSetChanged()
                    //如果请求回来的数据已经不足一页了，没必要再去请求下一页了
                    if ((measurementListBean.data?.size ?: 0) < 20) {
                        noMoreData = true
                    }
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {
                    isLoadingMore = false
                    DialogUtils.dismissSafely(loadingDialog)
                    loadCallback?.run()
                }
            })
    }

    /**
     * true shows the in-progress background and hides the score. false scales that background out,
     * then swaps in the rotating score background and the text, scales them in and launches
     * ScoreAnimationEnd. Both animations and the listener are created only on the first false
     * call.
     */
    private fun updateScoreView(runing: Boolean) {
        if (runing) {
            bg_score_ing?.visible()
            bg_score?.invisible()
            time_score?.invisible()
        } else {
            if (scaleInAnim == null) {
                scaleInAnim =
                    AnimationUtils.loadAnimation(context, R.anim.anim_scale_in_only)
            }
            if (scaleOutAnim == null) {
                scaleOutAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_out_only)
                scaleOutAnim?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        bg_score_ing?.gone()
                        bg_score?.visible()
                        time_score?.visible()
                        bg_score?.startRotation(R.drawable.icon_video_task_score_bg, 8)
                        bg_score?.startAnimation(scaleInAnim)
                        time_score?.startAnimation(scaleInAnim)
                        // After the scale-in plus taskDurationMs (2000 ms by default), and once
                        // playback is not paused, the task state is asked for again.
                        lifecycleScope.launch {
                            ScoreAnimationEnd(this@EntertainmentFragment).run()
                        }
                    }
                })
            }
            bg_score_ing?.startAnimation(scaleOutAnim)
        }
    }

    /**
     * 关闭评论输入框
     */
    private fun hideCommentInput() {
        edittext_comment?.setText("")
        edittext_comment?.setHint("来说点什么吧...")
        comment_input_view?.requestFocus()
        comment_input_view?.visibility = View.GONE
    }

    private fun showCommentInput() {
        comment_input_view?.requestFocus()
        comment_input_view?.visibility = View.VISIBLE
    }

    /**
     * 发送评论
     *
     * @param comment
     */
    private fun replyComment(comment: String) {
        val params = JSONObject()
        val url: String
        if (replyUserId != null && replyUserId != "") {
            url = ApiEndpoints.ADD_COMMENT_REPLY
            params.put("commentId", commentId)
            params.put("replyUserId", replyUserId)
            params.put("isReplyForComment", replyForComment)
        } else {
            url = ApiEndpoints.ADD_COMMENT_FOR_DYNAMIC
        }
        params.put("dynamicId", currentVideoId)
        params.put("content", comment)
        params.put("dynamicAuthorId", measurementList[currentPosition].userId)
        params.put("userId", UserInfoCache.getUserId(mActivity))
        RequestClient.getInstance(mActivity)
            .postJson(url, params, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    TCToastUtils.showToast(mActivity, "评论成功")
                    // 刷新评论
                    if (replyUserId != null && replyUserId != "") {
                        val commentReplyBean =
                            JSON.parseObject(
                                dataObj!!.toJSONString(),
                                MeasurementCommentBean.DynamicCommentReplyResponsesBean::class.java
                            )
                        for (i in commentList!!.indices) {
                            if (commentList!![i].id.toString() == commentId) {
                                commentList!![i].dynamicCommentReplyResponses.add(commentReplyBean)
                            }
                        }
                        commentAdapter?.replaceItems(commentList)
                        replyUserId = ""
                        replyUserName = ""
                        commentId = ""
                        replyForComment = ""
                    } else {
                        val commentReplyBean =
                            JSON.parseObject(
                                dataObj!!.toJSONString(),
                                MeasurementCommentBean::class.java
                            )
                        commentList?.add(commentReplyBean)
                        if (!reply_listView.isShown) {
                            reply_listView?.visibility = View.VISIBLE
                            no_comment?.visibility = View.GONE
                            comments_view?.visibility = View.VISIBLE
                            open_reply1_view?.visibility = View.VISIBLE
                        }
                        commentAdapter?.replaceItems(commentList)
                    }
                    commentCount += 1
                    total_comment_num?.text = "共" + commentCount + "条评论"
                }

                override fun onFail(error: String?) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {}
            })
    }

    /**
     * 发送动态评论
     *
     * @param comment
     */
    private fun sendDynamicComment(comment: String) {
        if (comment.length == 0) {
            TCToastUtils.showToast(mActivity, "请输入发送内容！")
            return
        }
        val params = JSONObject()
        params.put("content", comment)
        params.put("dynamicId", measurementList[viewpager.currentItem].id)
        RequestClient.getInstance(mActivity)
            .postJson(ApiEndpoints.ADD_BARRAGE, params, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    KeyboardUtil(mActivity).keyboard()
                    // 把评论添加到弹幕
                    val beans = BarragesBean()
                    beans.id = 0
                    beans.content = comment
                    beans.isUser = true
                    measurementList[currentPosition].barrages.add(beans)
                    viewHolder?.videoView?.getQDanmakuView()?.addUserDanmaku(
                        "0",
                        comment,
                        viewHolder?.videoView?.getQDanmakuView()!!.currentTime + 800,
                        true
                    )
                }

                override fun onFail(error: String?) {
                    TCToastUtils.showToast(mActivity, error)
                }
                override fun onFinish() {}
            })
    }

    /**
     * On a first load, with no callback, the pager is built and page 0 is scheduled. On a refresh,
     * page 0 is played again after a post. The notify before setup does nothing while pagerAdapter
     * is still null.
     */
    private fun refreshView() {
        pagerAdapter?.notifyDataSetChanged()
        if (loadCallback == null) {
            setupViewPager()
            scheduleFirstPage()
        } else {
            viewpager.post(this@EntertainmentFragment::postSelectFirstPage)
        }
    }

    /**
     * Guards against an empty feed, since playVideoAt indexes measurementList.
     */
    private fun postSelectFirstPage() {
        if (measurementList.size > 0) {
            playVideoAt(0)
        }
    }

    /**
     * 开始播放
     */
    private fun playVideoAt(position: Int) {
        var i = 0
        val len = viewpager!!.childCount
        while (i < len) {
            val itemView: View = viewpager?.getChildAt(i)!!
            val holder = itemView.tag as? EntertainmentAdapter.VideoViewHolder
            if (holder != null && holder.position == position) {
                if (viewHolder != null) {
                    //  把上一个视频的回调移除
                    viewHolder!!.videoView.cancelTimer()
                    logPlaybackTime()
                }
                mVideoView?.release()
                VideoPlayerHelper.removeFromParent(mVideoView)
                mediaPlayer?.release()
                mediaPlayer = null
                viewHolder = holder
                val userInfoBean = measurementList[position]
                if (playingVideoId != null) {
                    val duration = (System.currentTimeMillis() - playStartTime) / 1000
                    WatchReporter.report(
                        mActivity,
                        playingVideoId.toString(),
                        "3",
                        duration.toString()
                    )
                }
                WatchReporter.report(
                    mActivity,
                    userInfoBean.id.toString(),
                    "2",
                    "0"
                )
                playingVideoId = userInfoBean.id
                playStartTime = System.currentTimeMillis()
                currentVideoId = userInfoBean.id.toInt()
                listener?.onChat(userInfoBean.userId.toString())
                // The preload manager supplies the address to play for this item's video.
                val playUrl = preloadManager!!.getPlayUrl(userInfoBean.video)
                mVideoView!!.setUrl(playUrl) //设置视频地址
                holder.videoView.setTiktokData(userInfoBean, true)
                tikTokController!!.addControlComponent(
                    holder.videoView,
                    true
                )

                LogUtil.d("==#view count:" + holder.containerView.childCount)
                // With more than one child (for example a cover and overlays), the player goes in
                // at index 0, so it is drawn beneath them.
                if (holder.containerView.childCount > 1) {
                    holder.containerView.addView(mVideoView, 0)
                } else {
                    holder.containerView.addView(mVideoView)
                }
                mVideoView!!.start()
                currentPosition = position
                break
            }
            ++i
        }
    }

    private fun scheduleFirstPage() {
        // Posting lets the pager add its page views first. Run at once, playVideoAt could find no
        // children and would play nothing.
        viewpager.post(this@EntertainmentFragment::selectFirstPage)
        smartRefresh?.setEnabled(true)
    }

    private fun selectFirstPage() {
        playVideoAt(0)
    }

    /**
     * Registers for EventBus events (unregistered in onDestroyView), takes the preload manager and
     * listens for keyboard resizes before building the player.
     */
    override fun initView(view: View?) {
        EventBus.getDefault().register(this)
        preloadManager = PreloadManager.getInstance(mActivity)
        prent_view?.setResizeListener(this)
        initVideoPlayer()
    }

    /**
     * Copies like, follow and praise onto every item with the same id (the adapter calls it after a
     * like or a follow on a page). It does not notify the adapter.
     */
    override fun updateBean(bean: MeasurementBean) {
        for (measurementBean in measurementList) {
            if (measurementBean.id == bean.id) {
                measurementBean.isLike = bean.isLike
                measurementBean.isAttention = bean.isAttention
                measurementBean.praiseNum = bean.praiseNum
            }
        }
    }

    /**
     * Implemented by the host. onChat receives the author id each time playVideoAt switches
     * videos, onFollow comes from avatar clicks, onUnfollow comes from onFollowed, and update is
     * forwarded from the adapter's update.
     */
    interface EntertainmentListener {
        fun onFollow(userId: String)
        fun onUnfollow(userId: String)
        fun onChat(userId: String)
        fun update()
    }

}
