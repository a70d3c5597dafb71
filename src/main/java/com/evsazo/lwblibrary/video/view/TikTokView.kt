/*
 * A video-feed overlay control that plugs into a player controller. It shows or hides a thumbnail,
 * a play button and a loading spinner as the player reports state changes. It also lays a danmaku
 * (scrolling comment) view over the video, filled from the current bean's barrages, and turns taps
 * into either a delayed play toggle or a double-click callback. attach must supply the
 * ControlWrapper before any tap or play-button press can toggle playback, and setTiktokData
 * supplies the bean that the barrage, buffering and pause code reads. setProgress sets a
 * completion flag past a position ratio, and that flag holds back the buffering spinner until the
 * next buffering event.
 */
package com.evsazo.lwblibrary.video.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.time.CustomCountDownTimer
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.video.danmaku.QDanmakuView

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus

import master.flame.danmaku.controller.IDanmakuView

import listener.AppPlayListener
import listener.VideoTaskListener

import app.glide.AppConfig

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

class TikTokView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Created in initDanmaku and replaceable through setQDanmakuView; every callback reads this
     * field, so they act on whichever view it currently holds.
     */
    private var danmakuView: QDanmakuView? = null
    /**
     * Last danmaku hidden by a click; the delayed hint dismissal restores it, and its tag is sent
     * as videoId when the report hint is tapped.
     */
    private var currentDanmaku: BaseDanmaku? = null

    /**
     * Filled lazily by findCachedView; ids that are not found are not stored, so they are looked
     * up again on each call.
     */
    private var viewCache = mutableMapOf<Int, View>()
    private var thumbView: ImageView? = null
    private var playButton: ImageView? = null

    private var likeButton: ImageView? = null

    /**
     * Written by putMediaOption as option name to Long value, for example the mediacodec keys set
     * by setEnableMediaCodec.
     */
    private var options: HashMap<String, Any> = HashMap<String, Any>()
    private var controlWrapper: ControlWrapper? = null
    private var touchSlop = 0

    private var loadingView: ProgressBar? = null
    /**
     * Updated by setProgress and reset to 0 by setTiktokData.
     */
    var playTime = 0

    //是否点赞了
    var like = false
        /**
         * Only setLike writes this.
         */
        private set
    private var likeClick: Runnable? = null
    /**
     * When non-null, it is paused on STATE_PAUSED, resumed on STATE_PLAYING, and paused then
     * cancelled by cancelTimer.
     */
    private var timer: CustomCountDownTimer? = null
    /**
     * Reset to 0 by setTiktokData; on pause it is divided by 100 into the bean's countdownTime.
     */
    private var countDownMillis = 0L
    /**
     * While true, play state changes leave the timer untouched.
     */
    private var disableTimer = false
    var taskListener: VideoTaskListener? = null
    var appPlayListener: AppPlayListener? = null
    var onDoubleClickListener: DoubleClickListener? = null
    var tiktokBean: MeasurementBean? = null
        private set
    /**
     * Set by setProgress near the end of the video and cleared on the next STATE_BUFFERING.
     */
    var completed = false

    /**
     * Called by handleThumbClick on a second tap within DOUBLE_CLICK_INTERVAL; while it is null,
     * every tap schedules a play toggle.
     */
    interface DoubleClickListener {
        fun onDoubleClick()
    }

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout before
        // the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true)
        thumbView = findViewById(R.id.iv_thumb)
        playButton = findViewById(R.id.play_btn)
        loadingView = findViewById(R.id.loading)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        (playButton as? View)?.setOnClickListener { controlWrapper!!.togglePlay() }
        // Must run after inflation, because the danmaku view is added into prent_view from the
        // inflated layout.
        initDanmaku()
        // Taps on bottomView and on the empty danmaku area share one tap handler, so both get the
        // same single or double tap handling.
        findCachedView(R.id.bottomView)?.setOnClickListener {
            handleThumbClick()
        }
    }


    private fun initDanmakuListeners() {
        danmakuView?.setOnDanmakuClickListener(object :
            IDanmakuView.OnDanmakuClickListener {
            override fun onDanmakuClick(danmakus: IDanmakus?): Boolean {
                LogUtil.d("##onDanmakuClick")
                var uid = ""
                var txt = ""
                var top = 0f
                var left = 0f
                // Each clicked danmaku whose userId is not "1" is hidden by marking it clicked,
                // zeroing its colours, emptying its text and redrawing it. uid keeps the last
                // item's id, so with userIds 5 then 1 the first is hidden but no hint is shown.
                for (danmaku in danmakus!!.getCollection() ?: emptyList()) {
                    uid = "${danmaku.userId}"
                    if (uid != "1") {
                        currentDanmaku = danmaku
                        top = danmaku.top
                        left = danmaku.left
                        txt = danmaku.text.toString()
                        danmaku.isClick = true
                        danmaku.textColor = 0
                        danmaku.borderColor = 0
                        danmaku.text = ""
                        danmakuView?.invalidateDanmaku(danmaku, true)
                    }
                }
                // Position and text come from the last hidden danmaku.
                if (uid != "" && uid != "1") {
                    (findCachedView(R.id.hint_report_text) as TextView?)?.setText(txt)
                    // The top margin adds dp_90, the same top margin given to the danmaku view in
                    // initDanmaku, so the hint lines up with the clicked row.
                    var layoutParams =
                        findCachedView(R.id.hint_report_view)?.layoutParams as LayoutParams
                    layoutParams.topMargin =
                        top.toInt() + resources.getDimensionPixelSize(R.dimen.dp_90)
                    layoutParams.leftMargin = left.toInt()

                    findCachedView(R.id.hint_report_view)?.visible()
                    // After 3000 ms only currentDanmaku gets isClick false and white text back,
                    // and the hint is hidden again.
                    findCachedView(R.id.hint_report_view)?.postDelayed({
                        currentDanmaku?.isClick = false
                        currentDanmaku?.textColor = Color.WHITE
                        findCachedView(R.id.hint_report_view)?.gone()
                    }, 3000)
                }
                return false
            }

            // A tap on the empty area is handled as a thumbnail tap.
            override fun onViewClick(view: IDanmakuView?): Boolean {
                LogUtil.d("##onViewClick:$view ${view!!.getCurrentVisibleDanmakus()}")
                handleThumbClick()
                return true
            }

            override fun onDanmakuLongClick(danmakus: IDanmakus?): Boolean {
                LogUtil.d("##onDanmakuLongClick")
                return true
            }
        })

        // Gated by BtnClickUtil.isFastClick, this opens the complaint route with type "2" and
        // request code 1; it needs context to be an Activity and currentDanmaku to be set.
        findCachedView(R.id.hint_report_view)?.setOnClickListener {
            LogUtil.d("##hint_report_view")
            if (BtnClickUtil.isFastClick(context, it)) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/dialogComplaint/activity").withString("type", "2")
                    .withString("videoId", "${currentDanmaku!!.tag}")
                    .navigation(context as Activity,1)
            }
        }
    }

    private fun initDanmaku() {
        // Once drawing finishes, the view is cleared and every barrage is queued 1200 ms apart
        // from the current time, then seeks back. For example, 3 barrages at time T land at T,
        // T+1200 and T+2400, followed by seekTo(T).
        danmakuView = QDanmakuView(context, object : master.flame.danmaku.controller.DrawHandler.Callback {
            override fun drawingFinished() {
                if (danmakuView != null && tiktokBean != null) {
                    val frames = tiktokBean!!.barrages
                    if (frames != null && frames.size > 0) {
                        danmakuView?.removeAllDanmakus(true)
                        var time = 0L
                        for (i in 0 until frames.size) {
                            if (i == 0) time = danmakuView!!.currentTime
                            danmakuView?.addUserDanmaku(
                                "${frames!![i].id}",
                                "${frames!![i].content}",
                                danmakuView!!.currentTime + i * 1200L, frames!![i].isUser
                            );
                        }
                        danmakuView?.seekTo(time)
                    }
                }
            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun updateTimer(timer: DanmakuTimer?) {

            }

            // Drawing starts once the danmaku view reports it is prepared.
            override fun prepared() {
                danmakuView?.start()
            }
        })

        // A strip dp_150 tall, placed dp_90 below the top of its parent.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.dp_150)
        )
        params.setMargins(0, resources.getDimensionPixelSize(R.dimen.dp_90), 0, 0)
        danmakuView?.setLayoutParams(params)
        (findCachedView(R.id.prent_view) as FrameLayout?)?.addView(danmakuView, 4)
        // Listeners are attached only once danmakuView exists.
        initDanmakuListeners()

    }

    /**
     * Updated on every tap, so a third tap within the interval of the second also counts as a
     * double click.
     */
    private var lastClickTime = 0L
    private val CLICK_DELAY = 10L // 点击延迟时间
    private val DOUBLE_CLICK_INTERVAL = 200L // 双击时间间隔

    /**
     * Bound to the main looper; any queued message toggles playback. The toggle is delayed so that
     * a second tap can remove it first.
     */
    private val click_handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (controlWrapper != null) {
                controlWrapper!!.togglePlay()
            }
        }
    }

    private fun onPauseHook() {
    }

    // A single tap toggles playback after a delay; a second tap within the interval
    // cancels that and is reported as a double click instead.
    private fun handleThumbClick() {
        LogUtil.d("##setOnClickListener thumbClick")
        // Example: a tap at 1000 ms queues a toggle for 1200 ms. A tap at 1150 ms gives a
        // difference of 150, below 200, so the queued toggle is removed and onDoubleClick fires.
        // Without a listener, both taps queue toggles.
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastClickTime
        if (timeDiff < DOUBLE_CLICK_INTERVAL && onDoubleClickListener != null) {
            click_handler.removeMessages(0)
            onDoubleClickListener?.onDoubleClick()
        } else {
            click_handler.sendEmptyMessageDelayed(0, DOUBLE_CLICK_INTERVAL)
        }
        lastClickTime = currentTime
    }


    /**
     * After 200 ms it appends every barrage 1200 ms apart from the current danmaku time without
     * clearing existing ones. danmakuView must be non-null when called, and tiktokBean must be
     * non-null when the runnable runs.
     */
    private fun postBarrages() {
        danmakuView!!.postDelayed({
            if (danmakuView != null) {
                val frames = tiktokBean!!.barrages
                if (frames != null && frames.size > 0) {
                    for (i in 0 until frames.size) {
                        danmakuView?.addUserDanmaku(
                            "${frames!![i].id}",
                            "${frames!![i].content}",
                            danmakuView!!.currentTime + i * 1200L, frames!![i].isUser
                        );
                    }
                }
            }
        }, 200)
    }


    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }


    /**
     * Returns the view from the cache, or looks it up by id and caches a hit.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }


    /**
     * Stays -1 until the first state callback; the delayed buffering check reads it to see whether
     * buffering is still under way.
     */
    var currentPlayState = -1


    /**
     * The controller receives this whole view as the component.
     */
    override fun getView(): View? {
        return this
    }

    fun putMediaOption(name: String, value: Long) {
        options.put(name, value)
    }


    override fun onDetachedFromWindow() {
        // Drops a pending delayed toggle, so a tap just before detaching does not toggle playback
        // afterwards.
        click_handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }


    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onPlayStateChanged(playState: Int) {
        // The listener and the danmaku view get the new state before this view updates its own
        // widgets.
        appPlayListener?.onPlayStateChanged(playState)
        currentPlayState = playState
        danmakuView?.onPlayStateChanged(playState)
        when (playState) {
            VideoView.STATE_ERROR -> {
                loadingView!!.visibility = View.GONE
            }
            VideoView.STATE_IDLE -> {
                // Idle shows the thumbnail and hides the play button.
                if (!thumbView!!.isShown) {
                    thumbView!!.visibility = View.VISIBLE
                }
                playButton!!.visibility = View.GONE
            }
            VideoView.STATE_PLAYING -> {
                LogUtil.instance.v("==STATE_PLAYING:")
                thumbView!!.visibility = View.GONE
                playButton!!.visibility = View.GONE
                loadingView!!.visibility = View.GONE
                if (!disableTimer) {
                    if (timer != null) {
                        // The timer resumes only if it was paused and AppConfig.videoTaskStatus is not 1.
                        if (timer?.isPaused!! && AppConfig.videoTaskStatus != 1) {
                            timer?.resume()
                        }
                    }
                }
            }
            VideoView.STATE_PAUSED -> {
                LogUtil.instance.v("==STATE_PAUSED:")
                thumbView!!.visibility = View.GONE
                playButton!!.visibility = View.VISIBLE
                loadingView!!.visibility = View.GONE
                onPauseHook()
                if (!disableTimer) {
                    if (timer != null) {
                        timer?.pause()
                        // Integer division: 4500 ms becomes countdownTime 45. This needs
                        // tiktokBean to be set.
                        tiktokBean!!.countdownTime = (countDownMillis / 100).toInt()
                    }
                }
            }
            VideoView.STATE_BUFFERING -> {
                LogUtil.instance.v("==STATE_BUFFERING :" + PreloadManager.getInstance(context)
                    .getPlayUrl(tiktokBean!!.video))
                // The spinner appears only if the state is still BUFFERING 100 ms later, so short
                // stalls do not flash it. It is skipped once completed is set, and completed is
                // cleared here so the next stall shows the spinner.
                if (!completed && !loadingView!!.isShown) {
                    loadingView?.postDelayed({
                        if (currentPlayState == VideoView.STATE_BUFFERING) {
                            loadingView!!.visibility = View.VISIBLE
                        }
                    }, 100)
                }
                completed = false
            }
            VideoView.STATE_BUFFERED -> {
                LogUtil.instance.v("==STATE_BUFFERED:" + currentPlayState)
                loadingView!!.visibility = View.GONE
            }
            VideoView.STATE_PREPARING -> {
                LogUtil.instance.v("==STATE_PREPARING ")
                // Preparing shows the thumbnail and hides both the spinner and the play button.
                thumbView!!.let {
                    if (!it.isShown) {
                        it.visibility = View.VISIBLE
                    }
                }

                loadingView!!.let {
                    if (it.isShown) {
                        it.visibility = View.GONE
                    }
                }
                playButton!!.visibility = View.GONE
            }
            VideoView.STATE_PREPARED -> {
                LogUtil.instance.v("==STATE_PREPARED:" + hashCode())
                loadingView!!.visibility = View.GONE
            }
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                LogUtil.instance.v("==STATE_PLAYBACK_COMPLETED:" + playState)
                loadingView!!.visibility = View.GONE
            }
            else -> {
                LogUtil.instance.v("==default:" + playState)
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }


    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {
        LogUtil.instance.i("==onVisibilityChanged:" + isVisible)
    }


    /**
     * Stores the like state and runnable, and mirrors the state into likeButton's selected flag
     * when that button is set.
     */
    fun setLike(isLike: Boolean, like: Runnable?) {
        this.like = isLike
        this.likeClick = like
        likeButton?.isSelected = isLike
    }


    fun getQDanmakuView(): QDanmakuView? {
        return danmakuView
    }

    /**
     * Replaces only the reference; the new view is not added to the layout here.
     */
    fun setQDanmakuView(danmakuView: QDanmakuView?) {
        this.danmakuView = danmakuView
    }

    /**
     * Resets playTime and countDownMillis for the new item and schedules its barrages;
     * completeTaskStatus is not read.
     */
    fun setTiktokData(tiktokBean: MeasurementBean?, completeTaskStatus: Boolean) {
        this.tiktokBean = tiktokBean
        countDownMillis = 0
        playTime = 0
        postBarrages()
    }

    /**
     * Writes 1 or 0 under each of four mediacodec option keys.
     */
    fun setEnableMediaCodec(isEnable: Boolean) {
        val value = if (isEnable) 1L else 0L
        putMediaOption("mediacodec-all-videos", value)
        putMediaOption("mediacodec-sync", value)
        putMediaOption("mediacodec-auto-rotate", value)
        putMediaOption("mediacodec-handle-resolution-change", value)
    }


    override fun setProgress(duration: Int, position: Int) {
        // playTime takes the position only while it does not exceed the duration.
        if (playTime <= duration) playTime = position
        // Videos shorter than 15000 ms count as completed at 85% and longer ones at 90%. For
        // example, 8500 of 10000 completes, but 17000 of 20000 (85%) does not. With a duration of
        // 0, any positive position gives an infinite ratio and completes.
        if (duration < 15000) {
            if (position * 1.0 / (duration * 1.0) >= 0.85) {
                completed = true
            }
        } else {
            if (position * 1.0 / (duration * 1.0) >= 0.9) {
                completed = true
            }
        }

    }

    /**
     * Pauses and then cancels the timer, but keeps the reference, so later play state changes
     * still see it.
     */
    fun cancelTimer() {
        LogUtil.instance.d("==timer:" + timer)
        if (timer != null) {
            timer?.pause()
            timer?.cancel()
        }
    }


}
