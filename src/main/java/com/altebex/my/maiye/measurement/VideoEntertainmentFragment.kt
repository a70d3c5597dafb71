/*
 * Shows a vertically paged feed of measurement posts (videos, or images with background music) in
 * a ViewPager and tracks a timed score task while the user watches. The host must call initParams
 * before the view is created, because initView and lazyLoad read initBean, and playPosition
 * depends on videoView and controller. lazyLoad seeds measurementList with initBean, builds the
 * pager and calls reloadList. loadData then fetches pages from the source chosen by `from` and
 * appends them to the list. Each page selection calls playPosition, which moves the one shared
 * IjkVideoView into the selected page and reports watch durations through WatchReporter. Lifecycle
 * and visibility callbacks pause and resume playback and the CustomCountDownTimer stored in
 * scoreTimer.
 */
package com.altebex.my.maiye.measurement

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.jiguang.imui.R as ImuiR
import com.alibaba.android.arouter.launcher.ARouter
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
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.system.KeyboardUtil
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.time.CustomCountDownTimer
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.controller.TikTokController
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.layout.CustomRelativeLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.EntertainmentAdapter
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import com.altebex.my.maiye.view.frag.main.MeasurementRequests.ListCallback
import api.ApiEndpoints
import event.EventMessage
import kotlinx.android.synthetic.main.activity_video_entertainment.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.measurement.VideoPlayerHelper
import report.WatchReporter
import state.TaskState
import listener.AppPlayListener
import task.TaskCallback
import task.TaskManager

/**
 * Implements the keyboard resize callbacks of CustomRelativeLayout, play state changes through
 * AppPlayListener, and updateBean through EntertainmentAdapter.BeanHost.
 */
class VideoEntertainmentFragment : CoreKotFragment(),
    CustomRelativeLayout.OnKeyboardListener, AppPlayListener, EntertainmentAdapter.BeanHost {

    /**
     * Set in initView. playPosition uses it to turn a video address into a play URL, and the page
     * listener pauses and resumes it while the pager scrolls.
     */
    private var preloadManager: PreloadManager? = null

    /**
     * Stays null until setupViewPager runs. The event handlers and the special-list branch of
     * loadData check it for null before use.
     */
    private var adapter: EntertainmentAdapter? = null

    /**
     * Supplied by initParams and dereferenced with !! in playPosition, so initParams must come
     * before the first page is played.
     */
    private var controller: TikTokController? = null
    /**
     * Index of the page now bound to currentHolder. playPosition updates it only when it finds an
     * attached child for the requested index. onPageSelected ignores a selection equal to this
     * value.
     */
    private var currentPosition: Int = 0

    /**
     * Host callbacks, set through setPresenter. Every call goes through ?., so a missing listener
     * only drops the event.
     */
    private var listener: OnEntertainmentListener? = null
    /**
     * Its id is the query id that loadData sends. initView copies initBean into it, and the
     * loaders replace it with the first fetched bean when there is no initial item.
     */
    private var currentBean: MeasurementBean? = null
    /**
     * Set true by onMessageEvent when an event matched a bean in measurementList. The handler
     * skips the adapter refresh while it is false.
     */
    private var dataChanged: Boolean = false
    /**
     * True means the last fetched page was shorter than its threshold, so no more pages are
     * expected. onPageSelected loads the next page only while this is false.
     */
    private var hasMoreData: Boolean = false

    /**
     * The single player shared by all pages. playPosition detaches it from its old parent and
     * inserts it at index 0 of the selected page's container.
     */
    private var videoView: IjkVideoView? = null
    /**
     * Holder of the page now playing. The danmaku controls and sendComment act on its videoView.
     */
    private var currentHolder: EntertainmentAdapter.VideoViewHolder? = null
    /**
     * Plays background music for image posts. playPosition replaces it for each image page and
     * sets it to null after releasing it on the video path, so every use goes through ?. or a null
     * check.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Post passed in by initParams. A null value or an id of -1 means there is no initial item,
     * and the loaders then pick the first fetched bean instead.
     */
    private var initBean: MeasurementBean? = null
    /**
     * Fallback query id for loadData when currentBean has no usable id. An empty string also
     * selects the special-list request.
     */
    private var dynamicId: String? = ""
    /**
     * Chooses which request branch loadData runs. Any value not matched in loadData falls through
     * to the keyword or special-list path.
     */
    private var from: String = ""
    private var userId: String = ""
    private var categoryId: String = ""
    private var topicId: String = ""
    /**
     * Passed to playPosition by scrollToCurrent. Any value above 0 makes playPosition keep the
     * already-playing initial item instead of restarting it.
     */
    private var startTime: Long = 0 //视频开始播放时间

    /**
     * One-based number of the next page to request. reloadList resets it to 1, and every
     * successful load increments it.
     */
    private var pageNum: Int = 1

    /**
     * Source list given to EntertainmentAdapter. Each loader mutates it and then calls
     * notifyDataSetChanged, and page indices from the pager index into it.
     */
    private val measurementList: MutableList<MeasurementBean> = ArrayList()

    /**
     * Written by playPosition on the video path with the id of the post it started.
     */
    private var lastPlayedId = -1

    private var lastIndex: Int = -1

    /**
     * Danmaku visibility toggled by danmaku_btn. The toggle shows or hides the danmaku view of the
     * current holder only.
     */
    private var danmakuOn: Boolean = true

    /**
     * Id of the post whose watch time is being measured. While it is non-null, the next page
     * switch or onDestroyView reports (now - playStartTime) / 1000 seconds. For example, a start
     * at 1000 ms and a switch at 13500 ms report "12".
     */
    private var lastDynamicId: String? = null
    private var playStartTime: Long = 0

    // ========= 任务时长 =========
    internal var visibleToUser: Boolean = false
    /**
     * Task length in seconds. initVideoTask passes scoreDuration * 1000 = 10000 ms to the timer.
     */
    internal val scoreDuration = 10L
    /**
     * Makes sure refreshLoginState queries the task only once per logged-in session. It is cleared
     * when the user is found logged out, so the next login queries again.
     */
    private var taskStarted: Boolean = false
    internal var scoreTime: Long = 0
    /**
     * Countdown for the watch task. initVideoTask replaces it, playback and visibility changes
     * pause and resume it, and onDestroy cancels it.
     */
    private var scoreTimer: CustomCountDownTimer? = null

    /**
     * Loaded lazily by the first scoreAnimation(false) call, so getScaleInAnim returns null before
     * then.
     */
    private var scaleInAnim: Animation? = null
    private var scaleOutAnim: Animation? = null

    /**
     * Fixed 2000 ms value, exposed only through getDelayMs.
     */
    private var delayMs: Long = 2000
    /**
     * Mirrors the last play state reported to onPlayStateChanged: true after state 4 and false
     * after state 3.
     */
    private var paused: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.activity_video_entertainment
    }

    /**
     * Wires the overlay click handlers. Every login check here treats an empty token from
     * UserInfoCache as logged out.
     */
    override fun initData() {
        score_view2?.setOnClickListener {
            if (UserInfoCache.getToken(context) == "") {
                BaseJumpUtil.login(mActivity)
                return@setOnClickListener
            }
            // Reached only with a non-empty token; a logged-out user goes to the login screen
            // instead.
            ARouter.getInstance().build("/qmyx/score/center/activity").navigation()
        }

        // Opens the complaint page for the post at currentPosition with request code 1.
        // onActivityResult reloads the list when the result code is 10.
        iv_report?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, it)) {
                ARouter.getInstance().build("/qmyx/dialogComplaint/activity")
                    .withString("type", "1")
                    .withString("videoId", measurementList[currentPosition].id.toString())
                    .navigation(
                        mActivity,
                        1
                    )
            }
        }

        // Toggles the keyboard. The resize listener set in initView then shows or hides
        // comment_input_view through onKeyboardShown and onKeyboardHidden.
        bottom_input_btm?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, it)) {
                if (UserInfoCache.getToken(mActivity) == "") {
                    JumpUtil.startLogin(mActivity)
                    return@setOnClickListener
                }
                KeyboardUtil(mActivity).keyboard()
            }
        }
        danmaku_btn?.setOnClickListener {
            if (danmakuOn) {
                danmakuOn = false
                currentHolder?.videoView?.getQDanmakuView()?.hide()
                danmaku_btn?.setImageResource(R.drawable.item_danmaku_close)
            } else {
                danmakuOn = true
                currentHolder?.videoView?.getQDanmakuView()?.show()
                danmaku_btn?.setImageResource(R.drawable.item_danmaku_open)
            }
        }
        comment_input_btn?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, it)) {
                if (UserInfoCache.getToken(mActivity) == "") {
                    JumpUtil.startLogin(mActivity)
                    return@setOnClickListener
                }
                KeyboardUtil(mActivity).keyboard()
            }
        }
        // Sends only when the list has items, because sendComment indexes measurementList. An
        // empty text is rejected inside sendComment.
        send?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, it)) {
                if (measurementList.isNotEmpty()) {
                    if (measurementList.size > 0) {
                        sendComment(
                            edittext_comment.text.toString()
                        )
                    }
                }
            }
        }
        // Setting a listener makes the view clickable, so taps on it are consumed here instead of
        // reaching views underneath.
        comment_child_view?.setOnClickListener {

        }
        // Taps on this view toggle the keyboard the same way the input buttons do, but without the
        // login check.
        comment_input_iew1.setOnClickListener {
            KeyboardUtil(mActivity).keyboard()
        }
        comment_input_view.setOnClickListener {

        }
    }

    /**
     * Asks TaskManager for the status of task "3" and sets up the score widget from the reply. It
     * returns early when there is no context, the activity is finished, or the fragment is not
     * visible. Progress values range from 0 to 1000, where 1000 draws a full ring.
     */
    internal fun initVideoTask() {
        if (context == null || SysUtil.isFinished(activity)) {
            return
        }

        if (!visibleToUser) return

        LogUtil.getInstance().d("==initVideoTask:")

        // The context is cast to Activity, so this call requires the fragment to be attached to an
        // activity host.
        TaskManager.queryTask(context as Activity, "3", object : TaskCallback {


            override fun onResult(
                finishTimes: Int,
                score: Int
            ) {
                // Stored in the shared TaskState. onPlayStateChanged and refreshLoginState read it
                // and never resume the timer when it equals 1.
                TaskState.taskStatus = finishTimes
                time_score2?.text = "+$score"
                when (finishTimes) {
                    0 -> {// 0 初始状态
                        progress_view3?.setProgress(0)
                        // Any previous timer is cancelled before it is replaced, so at most one
                        // countdown can notify CountDownListener.
                        if (scoreTimer != null) {
                            scoreTimer!!.cancel()
                            scoreTimer = null
                        }
                        scoreTimer = CustomCountDownTimer(scoreDuration * 1000, 10, 10)
                        scoreTimer!!.setListener(CountDownListener(this@VideoEntertainmentFragment))

                        // A timer that is not yet running shows the in-progress ring and starts
                        // counting. If the check finds it already running, only the progress bar
                        // is filled.
                        if (!scoreTimer!!.isRunning) {
                            scoreAnimation(true)
                            scoreTimer!!.start()
                        } else {
                            progress_view3?.setProgress(1000)
                        }
                        score_view2?.visible()
                    }

                    // Status 1 shows a full ring and the in-progress state without creating a
                    // timer.
                    1 -> {// 1 任务中
                        progress_view3?.setProgress(1000)
                        score_view2?.visible()
                        scoreAnimation(true)
                    }

                    else -> {// 不显示积分
                        // Any other status hides the score widget completely.
                        score_view2?.gone()
                    }
                }
            }

            override fun onFinish() {
            }

        })
    }

    /**
     * Reports completion of task "3" to DO_TASK_2. On success it shows the gained points, plays
     * the collect animation, stores the new total and sets TaskState.taskStatus to 1. It returns
     * early under the same conditions as initVideoTask.
     */
    internal fun requestVideoScore() {

        if (context == null || SysUtil.isFinished(activity)) {
            return
        }
        if (!visibleToUser) return

        val jsonObject = JSONObject()
        jsonObject["taskType"] = "3"
        RequestClient.getInstance(context as Activity)
            .postJson(ApiEndpoints.DO_TASK_2, jsonObject, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject) {
                    // changeScore is read as text and shown as "+<value>". For example, "5" is
                    // displayed as "+5".
                    val changeScore = dataObj.getString("changeScore") //增加积分
                    val totalScore = dataObj.getInteger("totalScore") //总积分

                    time_score2?.text = "+$changeScore"
                    scoreAnimation(false)

                    //保存积分
                    if (totalScore != null && totalScore >= 0) {
                        // A missing or negative total is not saved, so the cached score keeps its
                        // previous value.
                        UserInfoCache.saveUserScore(context, totalScore)
                    }

                    // 标记任务已完成
                    TaskState.taskStatus = 1
                }

                override fun onFinish() {
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(context, error)
                    // After showing the error, the task status is queried again, so the widget and
                    // the timer are rebuilt from the server's view.
                    initVideoTask()
                }
            })
    }

    /**
     * Restarts paging from page 1 with position 0. The loaders only auto-play a page when position
     * is not 0, so a reload never starts playback on its own.
     */
    private fun reloadList() {
        pageNum = 1
        loadData(0)
    }

    override fun loadData() {
    }

    /**
     * Fetches the next page for the current source and appends it to measurementList. position is
     * the page index that triggered the load. After appending, a loader plays that page if the
     * pager is still on it and it is not yet currentPosition. The query id is currentBean's id
     * unless currentBean is null or its id is -1; otherwise dynamicId is used. For example, a
     * currentBean with id 57 sends "57".
     */
    private fun loadData(position: Int) {
        val id = if (currentBean != null && currentBean!!.id?.toInt() != -1) {
            currentBean!!.id.toString()
        } else {
            dynamicId
        }
        LogUtil.getInstance().d("==from:$from id:$id")

        when (from) {
            "我的点赞", "点赞" -> {
                    MeasurementRequests.loadUserDynamics(mActivity, userId, "VIDEO", pageNum,
                        object : ListCallback {
                            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                                // When the list holds only the seeded item and the first fetched
                                // item has the same id, the server copy replaces it but keeps the
                                // local like, follow and praise values. removeAt drops that item
                                // from the response so the forEach below does not add it twice.
                                if (measurementList.size == 1 && !measurementListBean.data.isNullOrEmpty() && measurementList[0].id == (measurementListBean.data[0] as MeasurementBean).id) {
                                    val oldMeasurementBean = measurementList[0]
                                    measurementList[0] = measurementListBean.data.removeAt(0) as MeasurementBean
                                    measurementList[0].isLike = oldMeasurementBean.isLike
                                    measurementList[0].isAttention = oldMeasurementBean.isAttention
                                    measurementList[0].praiseNum = oldMeasurementBean.praiseNum
                                }
                                measurementListBean.data?.forEach { bean ->
                                    if (bean is MeasurementBean) {
                                        measurementList.add(bean)
                                    }
                                }
                                pageNum++
                                adapter?.notifyDataSetChanged()
                                adapter?.notifyDataSetChanged()
                                // A page with fewer than 20 items marks the list as finished.
                                if (measurementListBean.data.size < 20) {
                                    //已无更多数据
                                    hasMoreData = true
                                }
                                // Plays only a page that triggered the load from a nonzero index,
                                // that the pager still shows, and that is not already current.
                                if (position != 0 && position == viewpager.currentItem && position != currentPosition) {
                                    playPosition(position, -1)
                                }
                            }

                            override fun onFinish() {
                            }

                            override fun onFail(error: String) {
                                TCToastUtils.showToast(mActivity, error)
                            }

                        })
            }

            "热门话题" -> {
                // Topic feed: requests up to 20 items for topicId at the current page number.
                var params = JSONObject()
                params["id"] = topicId
                params["pageNum"] = pageNum
                params["pageSize"] = 20
                RequestClient.getInstance(mActivity)
                    .postJson(ApiEndpoints.DYNAMICS_BY_TOPIC, params, object : HttpCallback {
                        override fun onFinish() {
                            // 加载完成
                            hideLoading()
                        }

                        override fun onSuccess(dataObj: JSONObject?) {
                            // The response must contain a body; only its "list" array is parsed,
                            // one MeasurementBean per element.
                            val arrayData = dataObj!!.getJSONArray("list")
                            if (arrayData != null) {
                                for (i in 0 until arrayData.size) {
                                    val bean = JSON.parseObject(
                                        arrayData.getString(i),
                                        MeasurementBean::class.java
                                    )
                                    // Unlike the other branches, this merge keeps the existing
                                    // first bean and copies the server's like, follow and praise
                                    // values into it. The matched item is not added again.
                                    if (i == 0 && measurementList.size == 1 && measurementList[0].id == bean.id) {
                                        measurementList[0].isLike = bean.isLike
                                        measurementList[0].isAttention = bean.isAttention
                                        measurementList[0].praiseNum = bean.praiseNum
                                    } else {
                                        measurementList.add(bean)
                                    }
                                }
                            }
                            pageNum++
                            adapter?.notifyDataSetChanged()
                            adapter?.notifyDataSetChanged()
                            LogUtil.getInstance().d("==mVideoList:" + measurementList.size)
                            // With no initial item, the first fetched bean becomes current and the
                            // pager is built, provided dynamicId is non-empty and the list is not
                            // empty.
                            if (initBean == null || initBean!!.id == -1) {
                                if (dynamicId != "" && measurementList.size > 0) {
                                    currentBean = measurementList[0]
                                    setupViewPager()
                                }
                            }
                            if (position != 0 && position == viewpager.currentItem && position != currentPosition) {
                                playPosition(position, -1)
                            } else {
                                // Otherwise the page is played when initBean's id is -1. This line
                                // dereferences initBean, so it must be non-null here.
                                if (initBean!!.id == -1) {
                                    playPosition(position, -1)
                                }
                            }
                            // For this source, a missing array or fewer than 10 items marks the
                            // end of the list.
                            if (arrayData == null || arrayData.size < 10) {
                                //已无更多数据
                                hasMoreData = true
                            }
                        }

                        override fun onFail(error: String?) {
                            TCToastUtils.showToast(mActivity, error ?: "")
                        }

                    })
            }

            "我的发布" -> {
                // Lists the user's own video posts. The same-id merge and the 20-item end
                // threshold work as in the likes branch.
                MeasurementRequests.loadTopicMeasurements(mActivity, userId, "VIDEO","",pageNum,0,false,
                    object : ListCallback {
                            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                                if (measurementList.size == 1 && !measurementListBean.data.isNullOrEmpty() && measurementList[0].id == (measurementListBean.data[0] as MeasurementBean).id) {
                                    val oldMeasurementBean = measurementList[0]
                                    measurementList[0] = measurementListBean.data.removeAt(0) as MeasurementBean
                                    measurementList[0].isLike = oldMeasurementBean.isLike
                                    measurementList[0].isAttention = oldMeasurementBean.isAttention
                                    measurementList[0].praiseNum = oldMeasurementBean.praiseNum
                                }
                                measurementListBean.data?.forEach { bean ->
                                    if (bean is MeasurementBean) {
                                        measurementList.add(bean)
                                    }
                                }
                                pageNum++
                                adapter?.notifyDataSetChanged()
                                adapter?.notifyDataSetChanged()
                                if (measurementListBean.data.size < 20) {
                                    //已无更多数据
                                    hasMoreData = true
                                }
                                if (position != 0 && position == viewpager.currentItem && position != currentPosition) {
                                    playPosition(position, -1)
                                }
                            }

                            override fun onFinish() {
                            }

                            override fun onFail(error: String) {
                                TCToastUtils.showToast(mActivity, error)
                            }

                        })
            }

            "我的测评" -> {
                // Passes from as the category argument together with the query id.
                MeasurementRequests.loadMeasurements(mActivity,"","VIDEO",from,id.toString(),pageNum,
                    object : ListCallback {
                            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                                LogUtil.d("loadMoreData a")
                                // There is no id comparison here: when the list holds exactly one
                                // item, the first fetched item always replaces it, keeping the
                                // local like, follow and praise values.
                                if (measurementList.size == 1 && !measurementListBean.data.isNullOrEmpty()) {
                                    val oldMeasurementBean = measurementList[0]
                                    measurementList[0] = measurementListBean.data.removeAt(0) as MeasurementBean
                                    measurementList[0].isLike = oldMeasurementBean.isLike
                                    measurementList[0].isAttention = oldMeasurementBean.isAttention
                                    measurementList[0].praiseNum = oldMeasurementBean.praiseNum
                                }
                                measurementListBean.data?.forEach { bean ->
                                    if (bean is MeasurementBean) {
                                        measurementList.add(bean)
                                    }
                                }
                                pageNum++
                                adapter?.notifyDataSetChanged()
                                adapter?.notifyDataSetChanged()
                                // This source ends the list when a page has fewer than 10 items.
                                if (measurementListBean.data.size < 10) {
                                    //已无更多数据
                                    hasMoreData = true
                                }
                                if (position != 0 && position == viewpager.currentItem && position != currentPosition) {
                                    playPosition(position, -1)
                                }
                            }

                            override fun onFinish() {
                            }

                            override fun onFail(error: String) {
                                LogUtil.d("loadMoreData b")
                                TCToastUtils.showToast(mActivity, error)
                                // Only this exact error text, shown inside a
                                // NewVideoDetailV2Activity that is not finishing, closes the host.
                                // Any other error only shows a toast.
                                if (error == "该视频已下架" && mActivity != null && !mActivity.isFinishing
                                    && mActivity is NewVideoDetailV2Activity) {
                                    mActivity.finish()
                                }
                            }

                        })
            }

            "类别","关注" -> {
                // An empty categoryId sends "关注" as the first request argument; otherwise an empty
                // string is sent and categoryId is the filter.
                val token = if (categoryId == "") "关注" else ""
                MeasurementRequests.loadMeasurements(mActivity, token, "VIDEO", categoryId, id.toString(), pageNum,
                    object : ListCallback {
                            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                                LogUtil.d("loadMoreData c")
                                if (measurementList.size == 1 && !measurementListBean.data.isNullOrEmpty()) {
                                    val oldMeasurementBean = measurementList[0]
                                    measurementList[0] = measurementListBean.data.removeAt(0) as MeasurementBean
                                    measurementList[0].isLike = oldMeasurementBean.isLike
                                    measurementList[0].isAttention = oldMeasurementBean.isAttention
                                    measurementList[0].praiseNum = oldMeasurementBean.praiseNum
                                }
                                measurementListBean.data?.forEach { bean ->
                                    if (bean is MeasurementBean) {
                                        measurementList.add(bean)
                                    }
                                }
                                pageNum++
                                adapter?.notifyDataSetChanged()
                                adapter?.notifyDataSetChanged()
                                LogUtil.d("si:"+measurementListBean.data.size)
                                if (measurementListBean.data.size < 10) {
                                    //已无更多数据
                                    hasMoreData = true
                                }
                                if (position != 0 && position == viewpager.currentItem && position != currentPosition) {
                                    playPosition(position, -1)
                                }
                            }

                            override fun onFinish() {
                                // The loading dialog is dismissed whether the request succeeded or
                                // failed.
                                DialogUtils.dismissSafely(loadingDialog)
                            }

                            override fun onFail(error: String) {
                                LogUtil.d("loadMoreData d")
                                TCToastUtils.showToast(mActivity, error)
                                if (error == "该视频已下架" && mActivity != null && !mActivity.isFinishing
                                    && mActivity is NewVideoDetailV2Activity) {
                                    mActivity.finish()
                                }
                            }

                        })
            }

            else -> {
                // A non-empty query id goes through the keyword search in loadVideoList. Otherwise
                // the special list "1" is requested.
                if (id != "") {
                    loadVideoList(id, position, "VIDEO", null)
                } else {
                    MeasurementRequests.loadSpecialMeasurements(mActivity, "1", pageNum, object : ListCallback {
                        override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                            measurementListBean.data?.forEach { bean ->
                                if (bean is MeasurementBean) {
                                    measurementList.add(bean)
                                }
                            }
                            pageNum++
                            adapter?.notifyDataSetChanged()
                            adapter?.notifyDataSetChanged()
                            // The pager is built from the first fetched bean when there is no
                            // initial item and dynamicId is set. When dynamicId is empty, it is
                            // built once, while adapter is still null.
                            if ((initBean == null || initBean!!.id == -1) && dynamicId != "" && measurementList.size > 0) {
                                currentBean = measurementList[0]
                                setupViewPager()
                            } else if (dynamicId == "" && adapter == null) {
                                setupViewPager()
                            }
                            if (position != 0 && position == viewpager.currentItem && position != currentPosition) {
                                playPosition(position, -1)
                            } else {
                                if (initBean!!.id == -1) {
                                    playPosition(position, -1)
                                }
                            }
                            if (measurementListBean.data.size < 20) {
                                //已无更多数据
                                hasMoreData = true
                            }
                        }

                        override fun onFinish() {
                        }

                        override fun onFail(error: String) {
                            TCToastUtils.showToast(mActivity, error)
                        }

                    })
                }

            }

        }
    }

    /**
     * Keyword search used by the fallback branch of loadData. The keyword is sent only on page 1
     * and an empty string on later pages. It merges the first item by id, appends the rest, and
     * increments pageNum only on success. A failed request therefore retries the same page.
     */
    private fun loadVideoList(
        keyword: String?,
        position: Int,
        type: String,
        isRecommend: String?
    ) {
        val keywordInner = if (pageNum > 1) {
            ""
        } else {
            keyword.toString()
        }
        MeasurementRequests.loadFilteredMeasurements(mActivity, "", type, "-1", keywordInner, isRecommend, pageNum,
            object : ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    LogUtil.d("==loadMoreData e:" + measurementListBean.data.size)
                    // The first fetched item replaces the seeded item only when the ids match. It
                    // is removed from the response before counting, which affects the end check
                    // below.
                    if (measurementList.size == 1 && !measurementListBean.data.isNullOrEmpty()) {
                        val oldMeasurementBean = measurementList[0]
                        val newBean = measurementListBean.data[0]
                        if (newBean is MeasurementBean) {
                            LogUtil.d("loadMoreData e:id1=" + oldMeasurementBean.id.toString() + " id2=" + newBean.id)
                            if (oldMeasurementBean.id == newBean.id) {
                                LogUtil.getInstance().d("==loadMoreData:" + measurementListBean.data.size)
                                measurementList[0] = newBean
                                measurementList[0].isLike = oldMeasurementBean.isLike
                                measurementList[0].isAttention = oldMeasurementBean.isAttention
                                measurementList[0].praiseNum = oldMeasurementBean.praiseNum
                                measurementListBean.data.removeAt(0)
                            }
                        }
                    }
                    LogUtil.getInstance().d("==mVideoList0:" + measurementListBean.data.size)
                    measurementListBean.data?.forEach { bean ->
                        if (bean is MeasurementBean) {
                            measurementList.add(bean)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    adapter?.notifyDataSetChanged()
                    LogUtil.getInstance().d("==mVideoList:" + measurementList.size)
                    if (initBean == null || initBean!!.id == -1) {
                        // keywordInner is non-empty only on page 1, so the pager is built here at
                        // most from the first page.
                        if (keywordInner != "" && measurementList.size > 0) {
                            currentBean = measurementList[0]
                            setupViewPager()
                        }
                    }
                    if (position != 0 && position == viewpager.currentItem && position != currentPosition) {
                        playPosition(position, -1)
                    } else {
                        if (initBean!!.id == -1) {
                            playPosition(position, -1)
                        }
                    }
                    // The end threshold counts the items left after the merge: below 9 on page 1
                    // and below 10 on later pages. For example, page 1 returns 10 items whose
                    // first merges into index 0, leaving 9, so the list is not marked finished.
                    val filter = if (pageNum == 1) measurementListBean.data.size < 9 else measurementListBean.data.size < 10
                    if (filter) {
                        //已无更多数据
                        hasMoreData = true
                    }
                    pageNum++
                }

                override fun onFinish() {
                }

                override fun onFail(error: String) {
                    LogUtil.d("loadMoreData f")
                    // When the specific error text arrives inside a NewVideoDetailV2Activity, the
                    // request is retried with other parameters in this order: VIDEO/null, then
                    // VIDEO/"1", then IMG/null, then IMG/"1". After the last attempt the code
                    // shows the error and finishes the activity.
                    if (error == "该视频已下架" && mActivity != null && !mActivity.isFinishing
                        && mActivity is NewVideoDetailV2Activity) {
                        if (type == "VIDEO") {
                            if (isRecommend == null) {
                                loadVideoList(keyword, position, "VIDEO", "1")
                            } else {
                                loadVideoList(keyword, position, "IMG", null)
                            }
                        } else if (type == "IMG" && isRecommend == null) {
                            loadVideoList(keyword, position, "IMG", "1")
                        } else {
                            TCToastUtils.showToast(mActivity, error)
                            mActivity.finish()
                        }
                    } else {
                        TCToastUtils.showToast(mActivity, error)
                    }
                }

            })
    }

    /**
     * Runs before lazyLoad. It creates the first MediaPlayer, copies initBean into currentBean,
     * registers with EventBus (onDestroy unregisters) and attaches the keyboard resize listener.
     */
    override fun initView(view: View?) {
        mediaPlayer = MediaPlayer()
        currentBean = initBean
        EventBus.getDefault().register(this)
        preloadManager = PreloadManager.getInstance(mActivity)
        prent_view?.setResizeListener(this)
    }

    /**
     * Creates a new EntertainmentAdapter over measurementList and attaches it with its action and
     * page listeners. Each call replaces the previous adapter and listeners.
     */
    private fun setupViewPager() {
        // playPosition only searches the pager's attached children. Keeping up to 4 pages on each
        // side attached keeps nearby holders available for that search.
        viewpager.setOffscreenPageLimit(4)
        adapter = EntertainmentAdapter(mActivity, measurementList)

        adapter?.setFragment(this)
        adapter?.setAppPlayListener(this)
        comment_view?.setOnClickListener {
            comment_view.visibility = View.GONE
        }
        adapter?.setVideoActionListener(object : EntertainmentAdapter.VideoActionListener {
            override fun onFollowed(userId: String?) {
                // The adapter's user id is asserted non-null before it is passed on, so a null id
                // throws here.
                listener?.onFollowClick(userId!!)
            }

            override fun onAvatarClick(userId: String?) {
                listener?.onUserClick(userId!!)
            }

            // Toggles the shared player between pause and resume. It does nothing before videoView
            // is set.
            override fun play() {
                if (videoView != null) {
                    if (videoView!!.isPlaying) {
                        videoView!!.pause()
                    } else {
                        videoView!!.resume()
                    }
                }
            }

            override fun update() {
                listener?.update()
            }

            // Opens a chat with the author of the post at currentPosition, carrying its product
            // fields. It requires login and refuses when the author is the current user.
            override fun onShopClick() {
                if (UserInfoCache.getToken(mActivity) == "") {
                    JumpUtil.startLogin(mActivity)
                    return
                }
                val data = measurementList[currentPosition]

                if (data.userId.toString() == UserInfoCache.getUserId(mActivity).toString()) {
                    TCToastUtils.showToast(mActivity, "不能跟自己聊天！")
                    return
                }
                ARouter.getInstance().build("/qmyx/chatDetail/Activity")
                    .withString("receiverId", data.userId.toString())
                    .withString("receiverName", data.userName)
                    .withString("shoppingId", data.productId.toString())
                    .withString("shoppingType", data.activityType.toString())
                    .withString("shoppingName", data.productName.toString())
                    .withString("shoppingThumb", data.productImg.toString())
                    .withString("shoppingPrice", data.prodcutPrice.toString())
                    .navigation()
            }

        })
        viewpager.setAdapter(adapter)
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER)

        viewpager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            private var mCurItem: Int = 0
            private var isSwipeBack: Boolean = false

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) return
                // While more pages are expected, selecting the page exactly 4 from the end loads
                // the next page for that index. For example, with 20 items, position 16 triggers
                // it. Selecting the last page only shows a toast.
                if (!hasMoreData && measurementList.size-position == 4) {
                    //列表未到底，当差三个近位于底部时加载下一页
                    loadData(position)
                } else if (measurementList.size-position == 1) {
                    TCToastUtils.showToast(mActivity, "已加载到最后")
                }
                playPosition(position, -1)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The item at the start of a drag is saved so onPageScrolled can tell the scroll
                // direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = viewpager.currentItem
                }
                // Preloading runs only while the pager is idle and is paused during any drag or
                // settle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //viewpager滚动停止，恢复预加载
                    preloadManager?.resumePreload(currentPosition, isSwipeBack)
                } else {
                    //viewpager滚动中，暂停所有加载任务
                    preloadManager?.pausePreload(currentPosition, isSwipeBack)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mCurItem) return
                // Scrolling toward a lower index sets isSwipeBack. For example, a drag from item 5
                // that reports position 4 counts as swiping back.
                isSwipeBack = position < mCurItem
            }
        })
    }

    /**
     * Posts the call so it runs after the pager has laid out its children; otherwise playPosition
     * would find no holder. Passing startTime lets a positive value keep the initial item playing.
     */
    private fun scrollToCurrent() {
        if (initBean != null && initBean!!.id?.toInt() != -1) {
            viewpager.post {
                playPosition(0, startTime)
            }
        }
    }

    /**
     * Runs once per isViewReady flag. When there is an initial item, it becomes item 0, the pager
     * is built, and playback is handed over. Then page 1 is requested and merged into index 0 by
     * the loaders.
     */
    override fun lazyLoad() {
        if (!isViewReady) {
            return
        }
        isViewReady = false
        if (initBean != null && initBean!!.id?.toInt() != -1) {
            measurementList.add(initBean!!)
            setupViewPager()
            scrollToCurrent()
        }
        reloadList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 10 is checked, whatever the request code. The list is cleared and the
        // isViewReady flag is set again, so lazyLoad runs the full initial load once more.
        if (resultCode == 10) {
            isViewReady = true
            measurementList.clear()
            lazyLoad()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the music player, the shared video view and the current danmaku view, stops all
        // preloading and unregisters from EventBus.
        mediaPlayer?.release()
        videoView?.release()
        currentHolder?.videoView?.getQDanmakuView()?.release()
        preloadManager?.removeAllPreloadTask()
        EventBus.getDefault().unregister(this)

        // 清理任务状态
        visibleToUser = false
        paused = false
        scoreTimer?.cancel()
    }

    /**
     * Sends the final watch duration of the current post (type "3") before the views go away, then
     * clears it so it is not reported again.
     */
    override fun onDestroyView() {
        // 上报当前视频的观看时长
        if (lastDynamicId != null) {
            val duration = (System.currentTimeMillis() - playStartTime) / 1000
            WatchReporter.report(mActivity, lastDynamicId.toString(), "3", duration.toString())
            lastDynamicId = null
        }
        // Animations are cleared before super.onDestroyView so none keeps running on views that
        // are being destroyed.
        bg_score_ing2?.clearAnimation()
        bg_score2?.clearAnimation()
        time_score2?.clearAnimation()
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread and forwarded unchanged to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoUserStatusEvent) {
        adapter?.onUserStatusChanged(event)
    }

    /**
     * Applies follow and like changes made elsewhere to the loaded posts. Every bean gets isUpdate
     * set: true for a match and false otherwise. The adapter is refreshed only when dataChanged is
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage<FocusBean?>) {
        when (messageEvent.type) {
            1 -> //更新用户关注状态
                if (messageEvent.data != null) {
                    val focusBean = messageEvent.data
                    for (i in measurementList.indices) {
                        // Type 1 matches on the author's user id, so every post by that user
                        // receives the new follow status.
                        if (focusBean!!.userId == measurementList[i].userId.toString()) {
                            dataChanged = true
                            measurementList[i].isAttention = focusBean.status.toString()
                            measurementList[i].isUpdate = true
                        } else {
                            measurementList[i].isUpdate = false
                        }
                    }
                    if (!dataChanged) return
                    adapter?.notifyDataSetChanged()
                    if (adapter == null) return
                    adapter?.notifyDataSetChanged()

                }

            2 -> if (messageEvent.data != null) { //更新点赞状态
                val focusBean = messageEvent.data
                for (i in measurementList.indices) {
                    // Type 2 compares FocusBean.userId with the post id. Status 1 adds one to
                    // praiseNum, and any other status subtracts one. For example, 5 becomes 6 on
                    // status 1. praiseNum must be non-null for a matching post.
                    if (focusBean!!.userId == measurementList[i].id.toString()) {
                        dataChanged = true
                        val measurementBean = measurementList[i]
                        val praiseNum = if (focusBean.status == 1) {
                            measurementBean.praiseNum!!.toInt() + 1
                        } else {
                            measurementBean.praiseNum!!.toInt() - 1
                        }
                        measurementList[i].praiseNum = praiseNum
                        measurementList[i].isLike = focusBean.status
                        measurementList[i].isUpdate = true
                    } else {
                        measurementList[i].isUpdate = false
                    }
                }
                if (!dataChanged) return
                adapter?.notifyDataSetChanged()
                if (adapter == null) return
                adapter?.notifyDataSetChanged()
            }

            else -> {
            }
        }
    }

    /**
     * Pauses video, music, danmaku and the score timer, and marks the fragment as not visible, so
     * async loaders and onPrepared listeners do not start playback.
     */
    override fun onPause() {
        super.onPause()
        videoView?.pause()
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
        }
        currentHolder?.videoView?.getQDanmakuView()?.pause()
        visibleToUser = false
        scoreTimer?.pause()
    }

    /**
     * State 3 is playing and state 4 is paused. The countdown only advances while playback runs,
     * and it is never resumed once TaskState marks the task done.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            3 -> { // 播放中
                paused = false
                LogUtil.getInstance().v("==STATE_PLAYING:")
                if (scoreTimer != null && scoreTimer!!.isPaused && TaskState.taskStatus != 1) {
                    scoreTimer!!.resume()
                }
            }

            4 -> { // 已暂停
                paused = true
                LogUtil.getInstance().v("==STATE_PAUSED:")
                scoreTimer?.pause()
            }
        }
    }

    /**
     * Resumes danmaku in every case, but video and music only when the fragment is visible to the
     * user.
     */
    override fun onResume() {
        super.onResume()
        // Playback resumes only when the fragment is visible to the user. The task state is
        // refreshed only then as well.
        if (isUserVisible) {
            videoView?.resume()
            if (mediaPlayer != null) {
                mediaPlayer?.start()
            }
        }
        currentHolder?.videoView?.getQDanmakuView()?.resume()
        visibleToUser = isUserVisible
        if (isUserVisible) {
            refreshLoginState()
        }
    }

    /**
     * Synchronized, so the check and update of taskStarted are not interleaved between calls. When
     * logged in, the first call queries the task and later calls resume a paused, unfinished
     * countdown. When logged out, taskStarted is reset so the next login queries again, and the
     * score widget is filled and hidden.
     */
    @Synchronized
    private fun refreshLoginState() {
        val isLogin = UserInfoCache.isLogin(context)
        if (isLogin) {//token 存在才请求
            if (!taskStarted) {
                taskStarted = true
                initVideoTask()
            }
            if (taskStarted) {
                // 暂停中且未完成：恢复倒计时，继续之前剩余时长
                if (scoreTimer != null && scoreTimer!!.isPaused
                    && TaskState.taskStatus != 1
                ) {
                    scoreTimer!!.resume()
                }
            }
        } else {
            taskStarted = false
            progress_view3?.setProgress(1000)
            score_view2?.gone()
            scoreTimer?.pause()
        }
    }

    private fun refreshLoginState2() {
    }

    /**
     * Page visibility inside a parent pager. Showing the page switches to a light status bar,
     * resumes playback and refreshes the task. Hiding it pauses video, music and the countdown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            StatusBarUtil.setLightMode(requireActivity())
            // The synthetic viewpager reference is null until the view exists, so playback is only
            // resumed after view creation.
            if (viewpager != null && currentPosition != -1) {
                videoView?.resume()
                if (mediaPlayer != null) {
                    mediaPlayer?.start()
                }
            }
            refreshLoginState()
        } else {
            videoView?.pause()
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            }
            scoreTimer?.pause()
        }
    }

    fun setPresenter(entertainmentPre: OnEntertainmentListener) {
        listener = entertainmentPre
    }

    /**
     * Must be called before initView and lazyLoad. videoView and controller are later dereferenced
     * with !!, and measurementData seeds the list.
     */
    fun initParams(videoView: IjkVideoView,controller: TikTokController,
            measurementData: MeasurementBean, dynamicId: String,
        from: String,userId: String,categoryId: String,topicId:String,curTime: Long) {
        this.videoView = videoView
        this.controller = controller
        this.initBean = measurementData
        this.dynamicId = dynamicId
        this.from = from
        this.userId = userId
        this.categoryId = categoryId
        this.topicId = topicId
        this.startTime = curTime
    }

    override fun onKeyboardShown() {
        // The 200 ms delay lets the layout resize before the input bar is focused and shown.
        comment_input_view?.postDelayed({
            comment_input_view?.requestFocus()//获取焦点
            comment_input_view?.visibility = View.VISIBLE
        }, 200)
    }

    override fun onKeyboardHidden() {
        // Clears the draft and restores the hint, so every time the keyboard closes the typed text
        // is discarded.
        comment_input_view?.postDelayed({
            edittext_comment?.setText("")
            edittext_comment?.hint = "来说点什么吧..."
            comment_input_view?.requestFocus()//获取焦点
            comment_input_view?.visibility = View.GONE
        }, 200)

    }

    /**
     * Copies like, follow and praise values into every loaded entry whose id matches, without
     * refreshing the adapter.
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
     * Posts a danmaku comment for the post shown at viewpager.currentItem. Empty content shows a
     * toast and sends nothing.
     */
    private fun sendComment(content: String) {
        if (content.isEmpty()) {
            TCToastUtils.showToast(mActivity, "请输入发送内容！")
            return
        }
        val jsonObject = JSONObject()
        jsonObject["content"] = content
        val measurementBean = measurementList[viewpager.currentItem]
        jsonObject["dynamicId"] = measurementBean.id
        RequestClient.getInstance(mActivity)
            .postJson(ApiEndpoints.ADD_BARRAGE, jsonObject, object : HttpCallback {
                // On success the keyboard is toggled closed. A BarragesBean with id 0 and isUser
                // true is added to the post at currentPosition and displayed on the current
                // danmaku view at its currentTime + 800.
                override fun onSuccess(dataObj: JSONObject?) {
                    KeyboardUtil(mActivity).keyboard()
                    val barragesBean = BarragesBean()
                    barragesBean.id = 0
                    barragesBean.content = content
                    barragesBean.isUser = true
                    measurementList[currentPosition].barrages.add(barragesBean)
                    if (currentHolder != null) {
                        if (currentHolder?.videoView != null) {
                            if (currentHolder?.videoView?.getQDanmakuView() != null) {
                                currentHolder?.videoView?.getQDanmakuView()
                                    ?.addUserDanmaku(
                                        "0",
                                        content,
                                        currentHolder?.videoView?.getQDanmakuView()!!.currentTime + 800, true
                                    )
                            }
                        }
                    }
                }

                // Failures are ignored: no toast is shown and the keyboard is left as it is.
                override fun onFail(error: String?) {}
                override fun onFinish() {}
            })
    }

    /**
     * Binds playback to the attached page whose holder has the given position. If no attached
     * child matches, nothing changes, including currentPosition. A time above 0 takes the
     * initial-item path, which keeps initBean's playback running; any other time starts the item
     * fresh.
     */
    private fun playPosition(position: Int, time: Long) {
        val childCount = viewpager.childCount
        for (i in 0 until childCount) {
            val itemView = viewpager.getChildAt(i)
            // Each page view's tag has to be its EntertainmentAdapter.VideoViewHolder, or this cast
            // throws.
            val holder = itemView.tag as EntertainmentAdapter.VideoViewHolder
            if (holder.position != position) {
                continue
            }
            if (currentHolder != null) {
                // The previous holder's timer is cancelled before another holder becomes current.
                currentHolder!!.videoView.cancelTimer()
                refreshLoginState2()
            }
            currentHolder = holder
            if (time > 0) {
                if (initBean!!.status?.toInt() == 1) {
                    bottom_view?.visibility = View.VISIBLE
                }else {
                    bottom_view?.visibility = View.GONE
                }
                // && binds tighter than ||, so this is true for status 2, or for status 3 with a
                // non-null musicUrl. For example, status 3 without music takes the video branch.
                if (initBean!!.status?.toInt() == 2 || initBean!!.status?.toInt() == 3 && initBean!!.musicUrl != null) {
                    LogUtil.getInstance().d("==2")
                    try {
                        // Reuses the MediaPlayer created in initView and prepares it synchronously
                        // on the calling thread. Any exception is only printed.
                        mediaPlayer?.setDataSource(initBean!!.musicUrl)
                        mediaPlayer?.isLooping = true
                        mediaPlayer?.prepare()
                        mediaPlayer?.start()
                        LogUtil.getInstance().d("==22")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The shared view is re-parented without calling start. Its current play and
                    // player states are copied into the controller, so the controls match what is
                    // already playing.
                    holder.videoView.setTiktokData(initBean!!,true)
                    controller!!.addControlComponent(holder.videoView,true)
                    VideoPlayerHelper.removeFromParent(videoView)
                    controller?.setPlayState( videoView!!.currentPlayState)
                    controller?.setPlayerState(videoView!!.currentPlayerState)
                    holder.containerView.addView(videoView,0)
                }

            } else {
                // A fresh item stops the shared player and releases any music player first.
                // mediaPlayer is set to null so later calls skip it.
                videoView!!.release()
                if (mediaPlayer != null) {
                    mediaPlayer?.release()
                    mediaPlayer = null
                }

                val measurementBean = measurementList[position]
                // 上报上一条视频的观看时长
                if (lastDynamicId != null) {
                    val duration = (System.currentTimeMillis() - playStartTime) / 1000
                    WatchReporter.report(mActivity, lastDynamicId.toString(), "3", duration.toString())
                }
                WatchReporter.report(mActivity, measurementBean.id.toString(), "2", "0")
                lastDynamicId = measurementBean.id?.toString()
                playStartTime = System.currentTimeMillis()

                if (measurementBean.status?.toInt() == 1) {
                    bottom_view?.visibility = View.VISIBLE
                }else {
                    bottom_view?.visibility = View.GONE
                }
                // Image posts get a new looping MediaPlayer prepared asynchronously. It starts
                // only if the fragment is still visible when preparation finishes.
                if (measurementBean.dynamicType == "img") {
                    mediaPlayer = MediaPlayer()
                    try {
                        mediaPlayer!!.setDataSource(measurementBean.musicUrl)
                        mediaPlayer!!.isLooping = true
                        mediaPlayer!!.setOnPreparedListener { if (visibleToUser) it.start() }
                        mediaPlayer!!.prepareAsync()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    listener?.onPlayingUserChanged(measurementBean.userId.toString())
                } else {
                    VideoPlayerHelper.removeFromParent(videoView)
                    // The post id must be non-null here. The shared view receives the preloaded
                    // URL and starts before it is inserted at index 0, beneath the page's other
                    // children.
                    lastPlayedId = measurementBean.id!!.toInt()
                    holder.videoView.setTiktokData(measurementBean,true)
                    controller!!.addControlComponent(holder.videoView,true)
                    val playUrl = preloadManager!!.getPlayUrl(measurementBean.video)
                    videoView!!.setUrl(playUrl)
                    videoView!!.start()
                    listener?.onPlayingUserChanged(measurementBean.userId.toString())
                    holder.containerView.addView(videoView, 0)
                }
            }
            // Set only after a matching holder was found, then the search stops.
            currentPosition = position
            return
        }
    }

    fun getDelayMs(): Long = delayMs

    fun getDynamicId(): String? = dynamicId

    fun getInitBean(): MeasurementBean? = initBean

    fun setCurrentBean(bean: MeasurementBean?) {
        currentBean = bean
    }

    /**
     * Reflects the last state reported to onPlayStateChanged, not the video view's live state.
     */
    fun isPaused(): Boolean = paused

    /**
     * Returns null until scoreAnimation(false) has loaded the animation.
     */
    fun getScaleInAnim(): Animation? = scaleInAnim

    /**
     * true shows the in-progress ring and hides the score background and number. false plays the
     * collect sequence: the ring scales out, then the score background and number appear, rotate
     * and scale in, and onScoreAnimationEnd runs.
     */
    private fun scoreAnimation(inDuration: Boolean) {
        if (inDuration) {
            bg_score_ing2?.visible()
            bg_score2?.invisible()
            time_score2?.invisible()
        } else {
            // 初始化动画
            if (scaleInAnim == null) {
                scaleInAnim = AnimationUtils.loadAnimation(context, ImuiR.anim.anim_scale_in_only)
            }

            if (scaleOutAnim == null) {
                scaleOutAnim = AnimationUtils.loadAnimation(context, ImuiR.anim.anim_scale_out_only)

                // The end listener is attached only when scaleOutAnim is first created, so later
                // calls reuse the same one.
                scaleOutAnim?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        bg_score_ing2?.gone()
                        bg_score2?.visible()
                        time_score2?.visible()

                        bg_score2?.startRotation(ImuiR.drawable.icon_video_task_score_bg,8)

                        // 播放弹性缩放动画展示数字和能量球
                        bg_score2?.startAnimation(getScaleInAnim())
                        time_score2?.startAnimation(getScaleInAnim())

                        // 停顿后重新开始计时任务
                        lifecycleScope.launch {
                            // Runs in the fragment's lifecycleScope, so it is cancelled if the
                            // lifecycle is destroyed before it finishes.
                            onScoreAnimationEnd(this@VideoEntertainmentFragment)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })

            }
            // Every collect call restarts the scale-out on the ring, and its end listener then
            // performs the swap.
            bg_score_ing2?.startAnimation(scaleOutAnim)
        }
    }

    /**
     * Callbacks to the host. onFollowClick, onUserClick and update are forwarded from adapter
     * actions. onPlayingUserChanged is called by playPosition with the author of each newly
     * started post.
     */
    interface OnEntertainmentListener {
        fun onFollowClick(userId: String)

        fun onUserClick(userId: String)

        fun onPlayingUserChanged(userId: String)

        fun update()
    }

}
