/*
 * A vertically swiping video feed that starts from one item passed in by route, or fetched by id,
 * and pages in more items 20 at a time from a list request chosen by `from`. One IjkVideoView is
 * shared across pages: playVideoAt finds the pager child whose holder matches a position and moves
 * the player into that child's container. A single QDanmakuView holds the barrages, and they are
 * rebuilt when drawing finishes and when a new page is selected. The bottom input sends a barrage
 * or a comment depending on the danmaku toggle, and onReply sets a reply target that stays until a
 * reply succeeds. EventBus follow and like events update every loaded item; initVideoView relies
 * on tikTokController and danmakuView, which are created in initView.
 */
package com.altebex.my.maiye.measurement

import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.bus.FocusBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BarragesBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.system.KeyboardUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.controller.TikTokController
import com.evsazo.lwblibrary.video.danmaku.QDanmakuView
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.CustomRelativeLayout
import com.welbelio.viewpager.VerticalViewPager
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.EntertainmentAdapter
import com.altebex.my.maiye.adapter.measurement.MeasurementReplyListAdapter
import com.altebex.my.maiye.bean.common.CommonBannerBean
import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import app.measurement.VideoPlayerHelper
import app.route.AdTracker
import api.ApiEndpoints
import event.EventMessage
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered as the layout's resize listener so keyboard changes reach
 * onKeyboardShown/onKeyboardHidden, and as the reply adapter's listener so reply taps reach
 * onReply.
 */
class NewMeasurementVideoDetailActivity : BaseActivity(), CustomRelativeLayout.OnKeyboardListener, MeasurementReplyListAdapter.OnReplyClickListener {

    /**
     * When null, the pager and player are built only after the first id-based response in the else
     * branch of loadMeasurements.
     */
    @Autowired(name = "measurementBean")
    @JvmField var measurementBean: MeasurementBean? = null

    /**
     * Used as the dynamic id of requests while currentBean is null, and compared with the current
     * page's id in finishPage and onBackPressed.
     */
    @Autowired(name = "id")
    @JvmField var id: String? = ""

    companion object

    /**
     * Selects the list request in loadMeasurements; "类别" and "关注" also let initVideoView reuse the
     * "seamless" player.
     */
    @Autowired(name = "from")
    @JvmField var from = ""

    @Autowired(name = "userId")
    @JvmField var userId = ""

    /**
     * An empty value makes the 类别/关注 request use keyword "关注" with lower-case type "video";
     * otherwise it is sent as the category.
     */
    @Autowired(name = "categoryId")
    @JvmField var categoryId = ""

    /**
     * Set only in initView and in the id-only branch of loadMeasurements, never on a page change,
     * so chat, comment author and request id keep referring to the opening item.
     */
    var currentBean: MeasurementBean? = null
    private var preloadManager: PreloadManager? = null
    private var entertainmentAdapter: EntertainmentAdapter? = null
    private var tikTokController: TikTokController? = null
    /**
     * Index of the page that holds videoView; only playVideoAt changes it, after the player has
     * been added to that page.
     */
    private var currentPosition = 0
    /**
     * Set by drawingFinished to the start of the last queued barrage at 1200 ms steps; e.g. 5
     * barrages at clock 1000 give 1000 + 4 × 1200 = 5800. Forward swipes seek to it.
     */
    private var danmakuTime: Long = 0L
    /**
     * Starts at 0 and only grows after each successful send, so the shown total counts comments
     * sent from this screen.
     */
    private var commentCount = 0
    private var bannerList: MutableList<CommonBannerBean>? = null
    /**
     * Becomes true once a response has fewer than 20 items; after that, onPageSelected no longer
     * fetches.
     */
    private var noMoreData = false
    /**
     * Never reset after the first matching like event, so later like events refresh the adapter
     * even when no item matched.
     */
    private var likeChanged = false

    /**
     * A value above 0 makes the first playVideoAt keep the existing player's state instead of
     * releasing and restarting it.
     */
    @Autowired(name = "curTime")
    @JvmField var curTime: Long = 0

    private var videoView: IjkVideoView? = null
    private var danmakuView: QDanmakuView? = null
    private var replyAdapter: MeasurementReplyListAdapter? = null
    private var replyList: List<MeasurementCommentBean.DynamicCommentReplyResponsesBean>? = null
    /**
     * The chat button opens a chat only when this equals "1".
     */
    private var chatType: String? = ""
    /**
     * 1-based request page; reset in loadData and incremented after each successful response of
     * any list source.
     */
    private var page = 1
    /**
     * The id of the item last attached to the player; sendComment uses it as dynamicId.
     */
    private var currentId = -1
    private var pendingPosition = -1
    /**
     * Shared with EntertainmentAdapter, so index i is pager page i; it is mutated in place and
     * followed by notifyDataSetChanged.
     */
    private val measurementList: MutableList<MeasurementBean> = mutableListOf()
    /**
     * Also decides what the send button posts: a barrage when true, a comment when false.
     */
    private var danmakuEnabled = true
    /**
     * replyUserId, replyUserName, commentId and isReplyForComment form the reply target set by
     * onReply; an empty replyUserId means a top-level comment.
     */
    private var replyUserId: String? = ""
    private var replyUserName: String? = ""
    private var commentId: String? = ""
    private var isReplyForComment: String? = ""

    override fun getContentLayoutId(): Int = R.layout.activity_new_measurement_video_detail

    override fun isShouldHideInput(v: View?, ev: MotionEvent?): Boolean = false

    /**
     * The controller is detached and pending preloads are cancelled. A player not shared as
     * "seamless" is released. The unregister pairs with the one in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.setVideoController(null)
        // A reference comparison: only the exact instance registered as "seamless" is left
        // unreleased.
        if (videoView !== getVideoViewManager().get("seamless")) videoView?.release()
        videoView = null
        preloadManager?.removeAllPreloadTask()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * With a route bean, the list is seeded with it and the pager and player are built at once;
     * otherwise both wait for the first response.
     */
    override fun loadData() {
        measurementList.clear()
        measurementBean?.let {
            measurementList.add(it)
            initViewPager()
            initVideoView()
        }
        page = 1
        // Position 0 keeps the callbacks from calling playVideoAt, so the first item started by
        // initVideoView is not restarted.
        loadMeasurements(0)
    }

    override fun initView() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // Null when the screen is opened by id only.
        currentBean = measurementBean
        bannerList = mutableListOf()
        findViewById<CustomRelativeLayout>(R.id.prent_view)?.setResizeListener(this)
        preloadManager = PreloadManager.getInstance(this)
        tikTokController = TikTokController(this)

        danmakuView = QDanmakuView(this, object : master.flame.danmaku.controller.DrawHandler.Callback {
            // Clears all danmakus, then queues the barrages of the pager's current item 800 ms
            // apart from the current clock; e.g. 3 barrages at clock 2000 are queued at 2000, 2800
            // and 3600.
            override fun drawingFinished() {
                LogUtil.getInstance().d("==drawingFinished:" + findViewById<VerticalViewPager>(R.id.viewpager).currentItem)
                danmakuView?.let { view ->
                    val bean = measurementList[findViewById<VerticalViewPager>(R.id.viewpager).currentItem]
                    val barrages = bean.barrages
                    view.removeAllDanmakus(true)
                    if (barrages != null && barrages.size > 0) {
                        // The time is read before adding, and is handed back to seekTo once all
                        // barrages are queued.
                        val currentTime = view.currentTime
                        for (i in barrages.indices) {
                            danmakuView?.addUserDanmaku(
                                "${barrages[i].id}", "${barrages[i].content}",
                                danmakuView!!.currentTime + i * 800L, false
                            )
                            // On the last barrage (index n−1), danmakuTime uses 1200 ms steps
                            // rather than the 800 ms steps used for queuing.
                            if (i == (barrages?.size ?: 0) - 1) {
                                danmakuTime = danmakuView!!.currentTime + i * 1200L
                            }
                        }
                        view.seekTo(currentTime)
                    }
                }
            }

            override fun prepared() { }

            override fun danmakuShown(danmaku: BaseDanmaku?) { }

            override fun updateTimer(timer: DanmakuTimer?) { }
        })

        // -1 is MATCH_PARENT width; the barrage area is 300 dp tall and sits 90 dp below the top.
        val params = LinearLayout.LayoutParams(-1, ScreenUtil.dp2px(this, 300f))
        params.setMargins(0, ScreenUtil.dp2px(this, 90f), 0, 0)
        danmakuView?.layoutParams = params
        StatusBarUtil.setColor(this, Color.BLACK)
    }

    override fun initListener() {
        // Each input entry checks for a fast click and a login token before toggling the keyboard;
        // an empty token goes to login.
        findViewById<LinearLayout>(R.id.bottom_input_btm)?.setOnClickListener { v ->
            if (BtnClickUtil.isFastClick(this, v)) {
                if (UserInfoCache.getToken(this) == "") {
                    JumpUtil.startLogin(this)
                    return@setOnClickListener
                }
                KeyboardUtil(this).keyboard()
            }
        }
        findViewById<View>(R.id.comment_input_iew1)?.setOnClickListener { v ->
            KeyboardUtil(this).keyboard()
        }
        // Besides showing or hiding barrages, this flag switches the send button between
        // sendDanmaku and sendComment.
        findViewById<CustomImageView>(R.id.danmaku_btn)?.setOnClickListener { v ->
            if (danmakuEnabled) {
                danmakuEnabled = false
                danmakuView?.hide()
                findViewById<CustomImageView>(R.id.danmaku_btn)?.setImageResource(R.drawable.drawable_entertainment_fragment)
            } else {
                danmakuEnabled = true
                danmakuView?.show()
                findViewById<CustomImageView>(R.id.danmaku_btn)?.setImageResource(R.drawable.drawable_entertainment_fragment_2)
            }
        }
        findViewById<LinearLayout>(R.id.comment_input_btn)?.setOnClickListener { v ->
            if (BtnClickUtil.isFastClick(this, v)) {
                if (UserInfoCache.getToken(this) == "") {
                    JumpUtil.startLogin(this)
                    return@setOnClickListener
                }
                KeyboardUtil(this).keyboard()
            }
        }
        findViewById<TextView>(R.id.send)?.setOnClickListener { v ->
            if (BtnClickUtil.isFastClick(this, v) && !measurementList.isEmpty() && measurementList.size > 0) {
                if (danmakuEnabled) {
                    sendDanmaku(findViewById<EditText>(R.id.edittext_comment).text.toString())
                } else {
                    sendComment(findViewById<EditText>(R.id.edittext_comment).text.toString())
                }
            }
        }
        // An empty listener makes these views clickable, so taps on them are consumed instead of
        // reaching the views beneath.
        findViewById<LinearLayout>(R.id.comment_child_view)?.setOnClickListener { }
        findViewById<LinearLayout>(R.id.comment_input_child_view)?.setOnClickListener { }
        findViewById<View>(R.id.comment_input_iew1)?.setOnClickListener { v ->
            KeyboardUtil(this).keyboard()
        }
        findViewById<CustomImageView>(R.id.top_back)?.setOnClickListener { v ->
            finish()
        }
        // Requires login, rejects the viewer's own item, and needs chatType "1"; all product data
        // comes from currentBean, the opening item.
        findViewById<TextView>(R.id.chat)?.setOnClickListener { v ->
            if (UserInfoCache.getToken(this) == "") {
                JumpUtil.startLogin(this)
                return@setOnClickListener
            }
            // Both ids are turned into strings so that values of different types compare by their
            // text.
            if ("${currentBean!!.userId}" == "${UserInfoCache.getUserId(this)}") {
                TCToastUtils.showToast(this, "不能跟自己聊天！")
                return@setOnClickListener
            }
            if (chatType == "1") {
                ARouter.getInstance().build("/qmyx/chatDetail/Activity")
                    .withString("receiverId", "${currentBean!!.userId}")
                    .withString("receiverName", currentBean!!.userName)
                    .withString("shoppingId", "${currentBean!!.productId}")
                    .withString("shoppingType", currentBean?.activityType)
                    .withString("shoppingName", "${currentBean!!.productName}")
                    .withString("shoppingThumb", currentBean!!.productImg)
                    .withString("shoppingPrice", "${currentBean!!.prodcutPrice}")
                    .navigation()
            } else {
                TCToastUtils.showToast(this, "禁止聊天！")
            }
        }
    }

    /**
     * Reuses the "seamless" player only for "类别" and "关注" and only when one exists; otherwise a
     * new looping player is made.
     */
    private fun initVideoView() {
        LogUtil.getInstance().d("==initVideoView:" + getVideoViewManager().get("seamless"))
        if (getVideoViewManager().get("seamless") != null && (from == "类别" || from == "关注")) {
            videoView = getVideoViewManager().get("seamless") as IjkVideoView
        } else {
            videoView = IjkVideoView(this).apply { setLooping(true) }
        }
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoView?.setVideoController(tikTokController)
        // post defers the start until the pager has laid out its children, which playVideoAt
        // scans; barrages follow 200 ms after that.
        findViewById<ViewGroup>(R.id.viewpager).post {
            playVideoAt(0, curTime.toInt())
            danmakuView!!.postDelayed({ loadBarrages() }, 200)
        }
    }

    /**
     * Queues the first item's barrages 800 ms apart without clearing existing ones or seeking,
     * unlike drawingFinished.
     */
    private fun loadBarrages() {
        danmakuView?.let { view ->
            val bean = measurementList[0]
            val barrages = bean.barrages
            if (barrages != null && barrages.size > 0) {
                for (i in barrages.indices) {
                    danmakuView?.addUserDanmaku(
                        "${barrages[i].id}", "${barrages[i].content}",
                        danmakuView!!.currentTime + i * 800L, false
                    )
                }
            }
        }
    }

    private fun initViewPager() {
        // Keeps up to 4 pages on each side alive; playVideoAt can reach only positions whose
        // holders are current pager children.
        findViewById<VerticalViewPager>(R.id.viewpager).offscreenPageLimit = 4
        entertainmentAdapter = EntertainmentAdapter(this, measurementList)

        findViewById<RelativeLayout>(R.id.comment_view)?.setOnClickListener { v ->
            findViewById<RelativeLayout>(R.id.comment_view).visibility = View.GONE
        }

        entertainmentAdapter?.setVideoActionListener(object : EntertainmentAdapter.VideoActionListener {
            // The chat target is the current page's item, but the own-item check still compares
            // against currentBean.
            override fun onShopClick() {
                if (UserInfoCache.getToken(this@NewMeasurementVideoDetailActivity) == "") {
                    JumpUtil.startLogin(this@NewMeasurementVideoDetailActivity)
                    return
                }
                if ("${currentBean!!.userId}" == "${UserInfoCache.getUserId(this@NewMeasurementVideoDetailActivity)}") {
                    TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, "不能跟自己聊天！")
                    return
                }
                ARouter.getInstance().build("/qmyx/chatDetail/Activity")
                    .withString("receiverId", "${measurementList[currentPosition].userId}")
                    .withString("receiverName", measurementList[currentPosition].userName)
                    .withString("shoppingId", "${measurementList[currentPosition].productId}")
                    .withString("shoppingType", "${measurementList[currentPosition].activityType}")
                    .withString("shoppingName", "${measurementList[currentPosition].productName}")
                    .withString("shoppingThumb", "${measurementList[currentPosition].productImg}")
                    .withString("shoppingPrice", "${measurementList[currentPosition].prodcutPrice}")
                    .navigation()

                if (!findViewById<RelativeLayout>(R.id.comment_view).isShown()) {
                    currentId
                    pendingPosition
                }
            }

            override fun onFollowed(userId: String?) { }

            override fun onAvatarClick(userId: String?) {
                ARouter.getInstance().build("/qmyx/user/center/activity")
                    .withString("userId", userId)
                    .navigation()
            }

            // Toggles between pause and resume according to the player's current state.
            override fun play() {
                videoView?.let { view ->
                    if (view.isPlaying()) videoView?.pause() else videoView?.resume()
                }
            }

            override fun update() {
                entertainmentAdapter?.notifyDataSetChanged()
            }
        })

        findViewById<VerticalViewPager>(R.id.viewpager).adapter = entertainmentAdapter
        findViewById<ViewGroup>(R.id.viewpager).overScrollMode = View.OVER_SCROLL_NEVER

        findViewById<VerticalViewPager>(R.id.viewpager).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Recorded when a drag begins; onPageScrolled compares positions against it to set
            // scrollBackward.
            private var scrollStartPosition = 0
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrollStartPosition = findViewById<VerticalViewPager>(R.id.viewpager).currentItem
                }
                // Preloading around currentPosition runs only while the pager is idle and is
                // paused during drags and settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    preloadManager?.resumePreload(currentPosition, scrollBackward)
                } else {
                    preloadManager?.pausePreload(currentPosition, scrollBackward)
                }
            }

            private var scrollBackward = false
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Resting exactly on the start page carries no direction and leaves scrollBackward
                // as it was. A lower position marks a backward scroll.
                if (position == scrollStartPosition && positionOffset == 0f) return
                scrollBackward = position < scrollStartPosition
            }

            // Reselecting the current page does nothing. Otherwise the danmakus are rebuilt for
            // the new page, and the page is then fetched for or played.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) return

                danmakuView?.let { view ->
                    view.removeAllLiveDanmakus()
                    danmakuView?.removeAllDanmakus(false)
                    if (measurementList[position] != null) {
                        val bean = measurementList[position]
                        val barrages = bean.barrages
                        if (barrages != null && barrages.size > 0) {
                            for (i in barrages.indices) {
                                danmakuView?.addUserDanmaku(
                                    "${barrages[i].id}", "${barrages[i].content}",
                                    danmakuView!!.currentTime + i * 800L, barrages[i].isUser
                                )
                                if (i == (barrages?.size ?: 0) - 1) {
                                    danmakuView!!.currentTime
                                }
                            }
                            // Only forward swipes jump the danmaku clock to danmakuTime; backward
                            // swipes keep the current clock.
                            if (!scrollBackward) {
                                view.seekTo(danmakuTime)
                            }
                        }
                    }
                }

                // With exactly 3 items left from this position (e.g. 20 items, position 17), the
                // next page is fetched. Its success or fail handler then plays this position, so it is not
                // started here as well.
                if (!noMoreData && measurementList.size - position == 3) {
                    loadMeasurements(position)
                } else {
                    // On the last item, e.g. 20 items at position 19, a toast is shown and the
                    // page plays normally.
                    if (measurementList.size - position == 1) {
                        TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, "已加载到最后")
                    }
                    playVideoAt(position, -1)
                }
            }
        })
    }

    /**
     * Each success handler works the same way. If the list holds only the seed item, the first
     * returned item replaces it and is removed from the response. The remaining items are
     * appended, page is advanced, and noMoreData is set below 20 items. Position is played unless
     * it is 0.
     */
    private fun loadMeasurements(position: Int) {
        // The request is anchored on the opening item's id, or on the route id while no bean
        // exists.
        val measurementId: String = if (currentBean == null) "$id" else "${currentBean!!.id}"
        when {
            // For "我的测评", `from` itself is sent as the category argument.
            from == "我的测评" -> MeasurementRequests.loadMeasurements(this, "", "VIDEO", from, measurementId, page,
                object : MeasurementRequests.ListCallback {
                    override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                        // pageSize is read before removeAt; e.g. 20 returned with the first
                        // replacing the seed gives 19 appended, and noMoreData stays false.
                        val pageSize = measurementListBean.data.size
                        // In this branch the seed is replaced whenever the list has one item,
                        // without comparing ids.
                        if (measurementList.size == 1 && measurementListBean.data[0] is MeasurementBean) {
                            measurementList[0] = measurementListBean.data[0] as MeasurementBean
                            measurementListBean.data?.removeAt(0)
                        }
                        measurementListBean.data?.forEach {
                            if (it is MeasurementBean) measurementList.add(it)
                        }
                        page++
                        entertainmentAdapter?.notifyDataSetChanged()
                        if (pageSize < 20) noMoreData = true
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFail(error: String) {
                        TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, error)
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFinish() { }
                })

            // "我的发布" loads by userId, and the seed is replaced only when the first returned item
            // has the same id.
            from == "我的发布" -> MeasurementRequests.loadTopicMeasurements(this, userId, "VIDEO", "", page, 0, false,
                object : MeasurementRequests.ListCallback {
                    override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                        val pageSize = measurementListBean.data.size
                        if (measurementList.size == 1 && measurementList[0].id == (measurementListBean.data[0] as MeasurementBean).id) {
                            measurementList[0] = measurementListBean.data[0] as MeasurementBean
                            measurementListBean.data?.removeAt(0)
                        }
                        measurementListBean.data?.forEach {
                            if (it is MeasurementBean) measurementList.add(it)
                        }
                        page++
                        entertainmentAdapter?.notifyDataSetChanged()
                        if (pageSize < 20) noMoreData = true
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFail(error: String) {
                        TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, error)
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFinish() { }
                })

            // "我的点赞" loads by userId with the same id-matched seed replacement.
            from == "我的点赞" -> MeasurementRequests.loadUserDynamics(this, userId, "VIDEO", page,
                object : MeasurementRequests.ListCallback {
                    override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                        val pageSize = measurementListBean.data.size
                        if (measurementList.size == 1 && measurementList[0].id == (measurementListBean.data[0] as MeasurementBean).id) {
                            measurementList[0] = measurementListBean.data[0] as MeasurementBean
                            measurementListBean.data?.removeAt(0)
                        }
                        measurementListBean.data?.forEach {
                            if (it is MeasurementBean) measurementList.add(it)
                        }
                        page++
                        entertainmentAdapter?.notifyDataSetChanged()
                        if (pageSize < 20) noMoreData = true
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFail(error: String) {
                        TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, error)
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFinish() { }
                })

            // "类别" and "关注" share one request; only this branch dismisses loadingDialog in
            // onFinish.
            from == "类别" || from == "关注" -> {
                val keyword: String
                val type: String
                if (categoryId == "") {
                    type = "video"
                    keyword = "关注"
                } else {
                    type = "VIDEO"
                    keyword = ""
                }
                MeasurementRequests.loadMeasurements(this, keyword, type, categoryId, measurementId, page,
                    object : MeasurementRequests.ListCallback {
                        override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                            val pageSize = measurementListBean.data.size
                            if (measurementList.size == 1 && measurementListBean.data[0] is MeasurementBean) {
                                measurementList[0] = measurementListBean.data[0] as MeasurementBean
                                measurementListBean.data?.removeAt(0)
                            }
                            measurementListBean.data?.forEach {
                                if (it is MeasurementBean) measurementList.add(it)
                            }
                            page++
                            entertainmentAdapter?.notifyDataSetChanged()
                            if (pageSize < 20) noMoreData = true
                            if (position != 0) playVideoAt(position, -1)
                        }
                        override fun onFail(error: String) {
                            TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, error)
                            if (position != 0) playVideoAt(position, -1)
                        }
                        override fun onFinish() { DialogUtils.dismissSafely(loadingDialog) }
                    })
            }

            else -> MeasurementRequests.loadMeasurements(this, "", "VIDEO", "0", measurementId, page,
                object : MeasurementRequests.ListCallback {
                    // The default source requests category "0" and is the only source that can
                    // build the pager for an id-only launch.
                    override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                        val pageSize = measurementListBean.data.size
                        if (measurementList.size == 1 && measurementListBean.data[0] is MeasurementBean) {
                            measurementList[0] = measurementListBean.data[0] as MeasurementBean
                            measurementListBean.data?.removeAt(0)
                        }
                        measurementListBean.data?.forEach {
                            if (it is MeasurementBean) measurementList.add(it)
                        }
                        page++
                        entertainmentAdapter?.notifyDataSetChanged()
                        if (pageSize < 20) noMoreData = true
                        // opened by id only: set up the pager once the first item has arrived
                        if (measurementBean == null && id != "" && measurementList.size > 0) {
                            currentBean = measurementList[0]
                            initViewPager()
                            initVideoView()
                        }
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFail(error: String) {
                        TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, error)
                        if (position != 0) playVideoAt(position, -1)
                    }
                    override fun onFinish() { }
                })
        }
    }

    /**
     * The player is paused and resumed with the activity; each resume also records a tracking
     * event for this page.
     */
    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "视频播放页", "")
    }

    /**
     * videoView is released only when the opening id and the current page's item id differ; when
     * they match it is left unreleased here.
     */
    override fun finishPage() {
        if (measurementBean != null) {
            // getOrNull keeps an empty list or a stale index from throwing; a missing item counts
            // as a mismatch, so the player is released.
            if (measurementBean!!.id != measurementList.getOrNull(currentPosition)?.id) videoView?.release()
        } else {
            // When no item exists, `?.id.toString()` yields "null", which differs from the id, so
            // the player is released.
            if (id != measurementList.getOrNull(currentPosition)?.id.toString()) videoView?.release()
        }
        super.finishPage()
    }

    /**
     * Applies the same release rule as finishPage before the default back handling.
     */
    override fun onBackPressed() {
        if (measurementBean != null) {
            if (measurementBean!!.id != measurementList.getOrNull(currentPosition)?.id) videoView?.release()
        } else {
            if (id != measurementList.getOrNull(currentPosition)?.id.toString()) videoView?.release()
        }
        super.onBackPressed()
    }

    /**
     * Both keyboard callbacks run 100 ms later. Hiding the keyboard shows the input bar again;
     * showing it clears the text, resets the hint unless a reply target is set, and hides the
     * bar.
     */
    override fun onKeyboardHidden() {
        findViewById<LinearLayout>(R.id.comment_input_view)?.postDelayed({
            findViewById<LinearLayout>(R.id.comment_input_view)?.requestFocus()
            findViewById<LinearLayout>(R.id.comment_input_view)?.visibility = View.VISIBLE
        }, 100)
    }

    override fun onKeyboardShown() {
        findViewById<LinearLayout>(R.id.comment_input_view)?.postDelayed({
            findViewById<EditText>(R.id.edittext_comment)?.setText("")
            if (replyUserId == null || replyUserId == "") {
                findViewById<EditText>(R.id.edittext_comment)?.hint = "来说点什么吧..."
            }
            findViewById<LinearLayout>(R.id.comment_input_view)?.requestFocus()
            findViewById<LinearLayout>(R.id.comment_input_view)?.visibility = View.GONE
        }, 100)
    }

    /**
     * Type 1 is a follow change matched on author userId; type 2 is a like change where
     * bean.userId is matched against the item id. isUpdate is cleared on every item and set only
     * on the items that match.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage<FocusBean>) {
        val bean: FocusBean
        when (messageEvent.type) {
            1 -> {
                if (messageEvent.data == null) return
                bean = messageEvent.data as FocusBean
                for (i in measurementList.indices) {
                    measurementList[i].isUpdate = false
                    if (bean.userId == measurementList[i].userId.toString()) {
                        measurementList[i].isAttention = "${bean.status}"
                        measurementList[i].isUpdate = true
                    }
                }
                entertainmentAdapter?.notifyDataSetChanged()
                entertainmentAdapter?.notifyDataSetChanged()
            }
            2 -> {
                if (messageEvent.data == null) return
                bean = messageEvent.data as FocusBean
                for (i in measurementList.indices) {
                    measurementList[i].isUpdate = false
                    if (bean.userId == measurementList[i].id.toString()) {
                        likeChanged = true
                        if (bean.status == 1) {
                            // praiseNum is shifted by one in the direction of the status; e.g.
                            // status 1 on praiseNum 5 gives 6, and any other status gives 4.
                            measurementList[i].praiseNum = measurementList[i].praiseNum.toInt() + 1
                        } else {
                            measurementList[i].praiseNum = measurementList[i].praiseNum.toInt() - 1
                        }
                        measurementList[i].isLike = bean.status
                        measurementList[i].isUpdate = true
                    }
                }
                if (!likeChanged) return
                entertainmentAdapter?.notifyDataSetChanged()
                entertainmentAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing when no laid-out pager child holds the position, and currentPosition then stays
     * unchanged.
     */
    private fun playVideoAt(position: Int, time: Int) {
        for (i in 0 until findViewById<ViewGroup>(R.id.viewpager).childCount) {
            // Every pager child's tag must be an EntertainmentAdapter.VideoViewHolder, or this
            // cast fails.
            val viewHolder = findViewById<ViewGroup>(R.id.viewpager).getChildAt(i).tag as EntertainmentAdapter.VideoViewHolder
            if (viewHolder.position == position) {
                LogUtil.getInstance().d("==startPlay")
                // Only initVideoView can pass a positive time, through curTime; -1 always takes
                // the release-and-restart path.
                if (time > 0) {
                    currentId = measurementList[position].id
                    VideoPlayerHelper.attach(videoView)
                    tikTokController!!.addControlComponent(viewHolder.videoView, true)
                    tikTokController?.setPlayState(videoView!!.getCurrentPlayState())
                    tikTokController?.setPlayerState(videoView!!.getCurrentPlayerState())
                } else {
                    videoView!!.release()
                    VideoPlayerHelper.attach(videoView)
                    val videoBean = measurementList[position]
                    tikTokController!!.addControlComponent(viewHolder.videoView, true)
                    currentId = videoBean.id
                    // The URL is resolved through the preload manager before it is handed to the
                    // player.
                    val playUrl = preloadManager!!.getPlayUrl(videoBean!!.video)
                    LogUtil.getInstance().d("==url:${videoBean.video}\n${playUrl}")
                    videoView!!.setUrl(playUrl)
                    videoView!!.start()
                }
                // Inserting at index 0 draws the player beneath the container's other children.
                viewHolder.containerView.addView(videoView, 0)
                currentPosition = position
                break
            }
        }
    }

    /**
     * Empty text shows a toast and sends nothing. On success the barrage is stored locally with id
     * 0 and isUser true, so it returns when the page is revisited, and it is shown 800 ms ahead.
     * Failures show the error in a toast.
     */
    private fun sendDanmaku(s: String) {
        if (s.isEmpty()) { TCToastUtils.showToast(this, "请输入发送内容！"); return }
        val map = JSONObject()
        map.put("content", s)
        // The request uses the pager's currentItem, while the local copy is stored under
        // currentPosition; the two agree once playVideoAt has run for the current page.
        val index = findViewById<VerticalViewPager>(R.id.viewpager).currentItem
        map["dynamicId"] = measurementList[index].id
        RequestClient.getInstance(this).postJson(ApiEndpoints.ADD_BARRAGE, map, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                LogUtil.getInstance().d("==sendDanmaku:${dataObj!!.toJSONString()} $s")
                KeyboardUtil(this@NewMeasurementVideoDetailActivity).keyboard()
                val bean = BarragesBean().apply { id = 0; content = s; isUser = true }
                measurementList[currentPosition].barrages.add(bean)
                danmakuView?.addUserDanmaku("0", s, danmakuView!!.currentTime + 800, true)
            }
            override fun onFail(error: String?) { TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, error) }
            override fun onFinish() { }
        })
    }

    /**
     * The target item comes from currentId, meaning the item last attached to the player, while
     * the author id always comes from currentBean.
     */
    private fun sendComment(content: String) {
        val map = JSONObject()
        // A non-empty replyUserId turns the post into a reply and adds the comment and reply
        // fields set by onReply.
        val url: String = if (replyUserId == null || replyUserId == "") {
            ApiEndpoints.ADD_COMMENT_FOR_DYNAMIC
        } else {
            map["commentId"] = commentId
            map["replyUserId"] = replyUserId
            map["isReplyForComment"] = isReplyForComment
            ApiEndpoints.ADD_COMMENT_REPLY
        }
        map["dynamicId"] = currentId
        map["content"] = content
        map["dynamicAuthorId"] = "${currentBean!!.userId}"
        map["userId"] = UserInfoCache.getUserId(this)

        RequestClient.getInstance(this).postJson(url, map, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, "评论成功")
                KeyboardUtil(this@NewMeasurementVideoDetailActivity).keyboard()
                if (replyUserId == null || replyUserId == "") {
                    val bean: MeasurementCommentBean = JSON.parseObject(dataObj!!.toJSONString(), MeasurementCommentBean::class.java)
                } else {
                    val bean: MeasurementCommentBean.DynamicCommentReplyResponsesBean =
                        JSON.parseObject(dataObj!!.toJSONString(), MeasurementCommentBean.DynamicCommentReplyResponsesBean::class.java)
                    // Clearing the target after a reply succeeds makes the next send a top-level
                    // comment.
                    replyUserId = ""
                    replyUserName = ""
                    commentId = ""
                    isReplyForComment = ""
                }
                commentCount++
                findViewById<TextView>(R.id.total_comment_num)?.text = "共" + commentCount + "条评论"
            }
            override fun onFail(error: String?) { TCToastUtils.showToast(this@NewMeasurementVideoDetailActivity, error) }
            override fun onFinish() { }
        })
    }

    /**
     * Stores the reply target and opens the keyboard; onKeyboardShown keeps the "回复" hint because
     * replyUserId is then non-empty.
     */
    override fun onReply(
        replyListAdapter: MeasurementReplyListAdapter,
        replyResponsesBeanList: List<MeasurementCommentBean.DynamicCommentReplyResponsesBean>,
        userName: String?,
        userId: String?,
        commentId: String,
        isReply: String
    ) {
        if (UserInfoCache.getToken(this) == "") { JumpUtil.startLogin(this); return }
        replyUserId = userId
        replyAdapter = replyListAdapter
        this.commentId = commentId
        isReplyForComment = isReply
        replyList = replyResponsesBeanList
        replyUserName = userName
        // An empty name falls back to the default hint.
        if (userName != "") {
            findViewById<EditText>(R.id.edittext_comment)?.setHint("回复 $userName")
        } else {
            findViewById<EditText>(R.id.edittext_comment)?.setHint("来说点什么吧...")
        }
        KeyboardUtil(this).keyboard()
    }

    override fun onClick(v: View) { }
}
