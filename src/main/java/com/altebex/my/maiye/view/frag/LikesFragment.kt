/*
 * Shows a paged list of the current user's video dynamics and autoplays one row at a time with a
 * single shared IjkVideoView, which is detached and re-added into whichever row's player_container
 * is chosen. loadData9 fetches page one, resets the scroll tracker and, 200 ms later, plays the
 * first row. loadMore appends further pages until a page shorter than 10 arrives. The scroll
 * listener keeps a running scrollY: at the top it binds child 2 as the first data row, and
 * otherwise autoPlayVisibleVideo picks a row by how much of it is on screen. playAt, releasePlayer
 * and attachPlayerDelayed share videoView, curBean, bigPrepareView, playerContainer and
 * playingPos, so the row fields must be set before either play method runs.
 */
package com.altebex.my.maiye.view.frag

import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.controller.MeasureListController
import com.evsazo.lwblibrary.video.video.MeaBigPrepareView
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.github.jdsjlzx.ItemDecoration.DividerDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.TalentMeasurementAdapter
import com.altebex.my.maiye.view.activity.TalentActivity
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import router.RouterHelper
import app.measurement.VideoPlayerHelper
import app.route.AdTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

class LikesFragment : CoreKotFragment() {

    /**
     * The one player for the whole list; it is created in initPlayer and moved from row to row
     * rather than created per row.
     */
    private var videoView : IjkVideoView? = null
    /**
     * Item whose video the next playAt or attachPlayerDelayed loads; it is set together with
     * bigPrepareView and playerContainer whenever a row is bound.
     */
    private var curBean : MeasurementBean? = null
    private var bigPrepareView : MeaBigPrepareView? = null
    private var measureController : MeasureListController? = null
    private var playerContainer : FrameLayout? = null
    /**
     * Supplies the play URL through getPlayUrl and holds preload tasks, which are cleared before
     * the first row is replayed and on destroy.
     */
    private var preloadManager : PreloadManager? =null
    /**
     * Running total of dy from onScrolled, reset to 0 after each first-page load; a value of 0 or
     * less is taken to mean the list is at its top.
     */
    private var scrollY: Int = 0
    private var emptyView : LinearLayout? = null
    /**
     * Set when an item click opens the detail page; while it is true, visibility changes neither
     * start nor pause the player, and the next onResume reattaches the player once and clears it.
     */
    private var resumeOnReturn: Boolean = false

    private var adapter: TalentMeasurementAdapter?  = null
    private var lRecyclerAdapter: LRecyclerViewAdapter?  = null
    private var dataList: MutableList<BaseMeasurementBean>? = null
    /**
     * Next page to request; loadData9 resets it to 1 and bumps it after success, while loadMore
     * bumps it only after a full page.
     */
    private var pageNum = 1

    /**
     * Read from the arguments in initView and empty when none was passed; a non-empty value
     * changes the tracked page name and makes item clicks do nothing.
     */
    var categoryId = ""
        private set

    var categoryTitle = ""
        private set

    // 记录真正的播放位置与待恢复播放位置
    private var playingPos = -1
    /**
     * onResume plays at this position when it is not -1; the event handler sets it back to -1
     * before reloading.
     */
    private var pendingPos = -1
    /**
     * Runs on the main thread for each VideoUserStatusEvent posted between onCreate and onDestroy,
     * and reloads from page one, which also replays the first row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: VideoUserStatusEvent){
        LogUtil.getInstance().d("==onMessageEvent")
        pendingPos = -1
        loadData9()
    }
    override fun onResume() {
        super.onResume()

        // The tracked page name depends only on whether a category id was passed in.
        val title = if (categoryId.isNotEmpty()) "首页分类详情页" else "关注列表页"
        AdTracker.trackPage(mActivity, AdTracker.PAGE_EVENT, title, "");

        if (resumeOnReturn) {
            LogUtil.getInstance().d("==mCurPos:onScrolled："+playingPos+" "+curBean?.title+"\n"+ videoView!!.currentPlayState)
            // Returning from the detail page with the player in any state other than -4 releases
            // it and rebuilds it after 500 ms, when a current item was picked before leaving.
            if (videoView!!.currentPlayState != -4 && curBean != null) {
                 videoView?.release()
                // If the fragment has no view at this point, no reattach is posted; the rebuilt
                // player uses the row fields that were bound before leaving.
                view?.findViewById<LRecyclerView>(R.id.recyclerview)?.postDelayed({attachPlayerDelayed()},500)
            }
            // Cleared so the reattach happens once per return; the early return also skips the
            // pendingPos branch below.
            resumeOnReturn = false
            return
        }

        if (pendingPos == -1) return;
        LogUtil.getInstance().d("==mCurPos:onScrolled："+pendingPos+" "+videoView)
        playAt(pendingPos);
    }

    /**
     * Visible starts the player and hidden pauses it, except while returning from the detail page,
     * where onResume handles the player; any throwable from start() is printed and swallowed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (resumeOnReturn){}else{
            try {
                videoView?.start()
            }catch (t:Throwable){t.printStackTrace()}
            }
        } else {
            if (resumeOnReturn){}else{
                  videoView?.pause()
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.act_tab_morefragment

    /**
     * The empty-state layout is inflated without a parent and added as a list header ahead of the
     * data rows. initPlayer runs here, before any row can be played.
     */
    override fun initView(view: View?) {
        categoryId = arguments?.getString(TalentActivity.categoryIdKey) ?: ""
        categoryTitle = arguments?.getString(TalentActivity.labelKey) ?: ""
        val emptyLayoutView = LayoutInflater.from(mActivity).inflate(R.layout.act_tab_notdata, null)
        emptyView =emptyLayoutView.findViewById(R.id.not_data_view)

         preloadManager =PreloadManager.getInstance(mActivity)
        initPlayer()

        val recyclerView = requireView().findViewById<LRecyclerView>(R.id.recyclerview)
        // Pull-to-refresh is off, so a full reload comes only from initData or a
        // VideoUserStatusEvent.
        recyclerView.setPullRefreshEnabled(false)

        val decoration: RecyclerView.ItemDecoration = DividerDecoration.Builder(mActivity)
            .setHeight(R.dimen.dp_8)
            .setColorResource(R.color.division_f0)
            .build()
        recyclerView.addItemDecoration(decoration)



        recyclerView?.setLayoutManager(LinearLayoutManager(mActivity))
        adapter = TalentMeasurementAdapter(mActivity)
        // TalentMeasurementAdapter holds the rows, and the LRecyclerViewAdapter wrapper is what
        // the list sees; the header is added to the wrapper.
        lRecyclerAdapter = LRecyclerViewAdapter(adapter)
        recyclerView?.setAdapter(lRecyclerAdapter)
        lRecyclerAdapter?.addHeaderView(emptyLayoutView)


    }

    /**
     * Wires load-more, the autoplay scroll listener and the click handlers, then starts the
     * first-page load; it depends on initView having created both adapters.
     */
    override fun initData() {
        val recyclerView = view?.findViewById<LRecyclerView>(R.id.recyclerview)
        if (null != recyclerView) {
            recyclerView.setOnLoadMoreListener {
                loadMore()
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val scrollY=scrollY
                            val visibleP=2


                            if (scrollY > 0) {
                                autoPlayVisibleVideo()
                            } else {
                                // Child index 2 counts laid-out children, so it matches the row of
                                // dataList[0] only while the list sits at its top; that row plays
                                // only when its dynamicType is "video".
                                val bigTarget: View? = requireView().findViewById<LRecyclerView>(R.id.recyclerview).getChildAt(visibleP)
                                if (bigTarget != null && bigTarget.tag != null && dataList!!.size>0) {
                                    //大屏幕播放
                                    val helper: SuperViewHolder = bigTarget.tag as SuperViewHolder
                                    bigPrepareView = helper.getView<MeaBigPrepareView>(R.id.thumb_view)
                                    setPlayerContainer(helper.getView<FrameLayout>(R.id.player_container))
                                    curBean = dataList!![0] as MeasurementBean
                                        if ("video".equals(curBean!!.dynamicType)) {
                                            playAt(0);
                                        }
                                }
                            }
                        }
                        else -> {
                            // Any drag or fling pauses playback; when the list settles on the same
                            // row again, playAt's same-position check just resumes it.
                            if (videoView!=null&&videoView!!.isPlaying){videoView?.pause()}
                        }
                    }
                }
                override fun onScrolled(
                    recyclerView: RecyclerView, dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is positive toward later rows, so scrolling down 300 px and back up 300
                    // px brings the sum to 0 and the list counts as at its top again.
                    scrollY += dy
                    // At the top, the first row's views and item are bound without starting
                    // playback, so the shared row fields point at that row while it is in view.
                    if (scrollY <= 0) {
                        val visibleP=2
                        val bigTarget: View? = requireView().findViewById<LRecyclerView>(R.id.recyclerview).getChildAt(visibleP)
                        if (bigTarget != null && bigTarget.tag != null && dataList!!.size>0) {
                            //大屏幕播放
                            val helper: SuperViewHolder = bigTarget.tag as SuperViewHolder
                            bigPrepareView = helper.getView<MeaBigPrepareView>(R.id.thumb_view)
                            setPlayerContainer(helper.getView<FrameLayout>(R.id.player_container))
                            curBean = dataList!![0] as MeasurementBean
                            if ("video".equals(curBean!!.dynamicType)) {

                            }
                        }
                    }


                }
            })
        }
        // Clicks come through the inner adapter and long clicks through the wrapper; both handlers
        // index dataList with the position they receive.
        adapter?.setOnItemClickListener { view: View?, position: Int ->
            onItemClick(
                view,
                position
            )
        }
        lRecyclerAdapter?.setOnItemLongClickListener { view: View?, position: Int ->
            onItemReport(
                view,
                position
            )
        }
        loadData9()
    }
    /**
     * Left empty; the first load is started by initData.
     */
    override fun loadData() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so reload events arrive for the
        // fragment's whole lifetime, even while it is hidden.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The seamless slot is removed only if it still holds this fragment's player, so a player
        // that another screen registered under the same key stays.
        preloadManager?.removeAllPreloadTask();
        releasePlayer()
        if (VideoViewManager.instance().get("seamless") === videoView) {
            VideoViewManager.instance().remove("seamless")
        }
    }
    override fun lazyLoad() {

    }

    /**
     * Sets the row container that the next playAt or attachPlayerDelayed adds the player into.
     */
    fun setPlayerContainer(playerContainer: FrameLayout?) {
        this.playerContainer = playerContainer;
    }

    /**
     * dataList is replaced with a new empty list before the request, so any scroll handler that
     * runs while it is pending sees size 0 and binds nothing.
     */
    private fun loadData9() {
        dataList = ArrayList<BaseMeasurementBean>()
        pageNum = 1

        (mActivity as? BaseActivity)?.showLoading()

        val userId: String = UserInfoCache.getUserId(mActivity).toString()
        MeasurementRequests.loadUserDynamics(
            mActivity,
            userId,
            "VIDEO",
            pageNum,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    // The response replaces the contents, and the list returns to the top with
                    // scrollY reset, so the top-of-list branches apply.
                    dataList?.clear()
                    dataList?.addAll(measurementListBean.data)
                    adapter?.replaceItems(dataList)
                   view?.findViewById<LRecyclerView>(R.id.recyclerview)?.scrollTo(0,0)
                   view?.findViewById<LRecyclerView>(R.id.recyclerview)?.scrollToPosition(0)
                    scrollY =0
                    // A page of fewer than 10 items is treated as the last one: with 7 items
                    // load-more is marked done and disabled, with 10 it stays on.
                    if (measurementListBean.data.size < 10) {
                          view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                          view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    } else {
                          view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                          view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(true)
                    }
                    // An empty result shows the not_data_view and hides the list; otherwise the
                    // list is made visible again if a previous empty load hid it.
                    if (measurementListBean.data.isEmpty()) {
                        view?.findViewById<LinearLayout>(R.id.not_data_view)?.setVisibility(View.VISIBLE)
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setVisibility(View.GONE)
                    }else{
                        view?.findViewById<LinearLayout>(R.id.not_data_view)?.setVisibility(View.GONE)
                        if (view?.findViewById<LRecyclerView>(R.id.recyclerview)?.isShown == false){
                            view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setVisibility(View.VISIBLE)
                        }
                    }

                 // Delayed 200 ms so the new rows are laid out before child 2 is read.
                 // releasePlayer sets playingPos to -1 first, so playAt(0) loads the new first
                 // item even when position 0 was already playing.
                 view?.findViewById<LRecyclerView>(R.id.recyclerview)?.postDelayed(object : Runnable{
                      override fun run() {

                          val visibleP=2
                          val bigTarget: View? = view?.findViewById<LRecyclerView>(R.id.recyclerview)?.getChildAt(visibleP)
                          if (bigTarget != null && bigTarget.tag != null) {
                              //大屏幕播放
                              if (dataList!!.size>0){
                                  val helper: SuperViewHolder = bigTarget.tag as SuperViewHolder
                                  bigPrepareView = helper.getView<MeaBigPrepareView>(R.id.thumb_view)
                                  setPlayerContainer(helper.getView<FrameLayout>(R.id.player_container))
                                  curBean = dataList!![0] as MeasurementBean
                                  if ("video".equals(curBean!!.dynamicType)) {
                                      preloadManager?.removeAllPreloadTask()
                                      releasePlayer()
                                      playAt(0)
                                  }
                              }
                          }


                      }

                  },200)
                    // After this, load-more asks for page 2.
                    pageNum++
                }
                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }
                // Hides the loading indicator shown at the start of this load.
                override fun onFinish() {
                    (mActivity as? BaseActivity)?.hideLoading()
                }
            })
    }

    /**
     * Appends the next page to both dataList and the adapter, keeping the two aligned by index.
     */
    private fun loadMore() {
        LogUtil.d("==LoadMore")

        val userId: String =UserInfoCache.getUserId(mActivity).toString()
        MeasurementRequests.loadUserDynamics(
            mActivity,
            userId,
            "VIDEO",
            pageNum,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    dataList?.addAll(measurementListBean.data)
                    adapter?.appendItems(measurementListBean.data)
                    // pageNum advances only after a full page; a short page ends paging and leaves
                    // the counter unchanged.
                    if (measurementListBean.data.size < 10) {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    } else {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                        pageNum++
                    }
                }
                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }
                override fun onFinish() {
                    (mActivity as? BaseActivity)?.hideLoading()
                }
            })
    }

    /**
     * Opens the detail page only for MeasurementBean items and only when no category id is set;
     * resumeOnReturn is raised first so that onResume reattaches the player when the user returns.
     */
    private fun onItemClick(view: View?, position: Int) {
        val bean = dataList!![position]
        if (bean is MeasurementBean) {
            if (categoryId.isEmpty()) {
                resumeOnReturn = true
                if (curBean!=null&&bean.id==curBean!!.id) {
                    LogUtil.d("measurementBean isAttention 7 = " + bean.isAttention)
                }else{
                    LogUtil.d("measurementBean isAttention 8 = " + bean.isAttention)
                }
                RouterHelper.getInstance().build("/qmyx/measurement/video/Activity")
                    .withParcelable("measurementBean", bean)
                    .withString("from", "点赞")
                    .withString("userId", (UserInfoCache.getUserId(mActivity)).toString())
                    .navigation()
            }
        }
    }

    /**
     * A long press opens the complaint screen with the item's user id and video id, started from
     * the activity with request code 1.
     */
    private fun onItemReport(view: View?, position: Int) {
        val bean = dataList!![position]
        if (bean is MeasurementBean) {
            RouterHelper.getInstance()
                .build("/qmyx/dialogComplaint/activity").withString("type", "1")
                .withString("userId", bean.getUserId().toString())
                .withString("videoId", bean.getId().toString())
                .navigation(mActivity, 1)
        }
    }


    /**
     * Walks the visible children from the top and plays the first video row that is far enough on
     * screen, then stops. Child i is taken as adapter position firstPos + i, and the data index is
     * two less: firstPos 5 with i 1 gives absolutePos 5 and dataList[4].
     */
    private fun autoPlayVisibleVideo() {
        val recyclerView = view?.findViewById<LRecyclerView>(R.id.recyclerview) ?: return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastPos = layoutManager.findLastVisibleItemPosition()
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val visibleCnt = lastPos - firstPos + 1

        for (i in 0 until visibleCnt) {
            val absolutePos = firstPos + i - 1
            val child = recyclerView.getChildAt(i) ?: continue
            val holder = child.tag as? SuperViewHolder ?: continue

            // Each row visited overwrites the shared row fields, so after the loop they point at
            // the row that was played, or at the last row checked.
            bigPrepareView = holder.getView<MeaBigPrepareView>(R.id.thumb_view)
            playerContainer = holder.getView<FrameLayout>(R.id.player_container)

            val playTop = holder.getView<RelativeLayout>(R.id.prent_view).measuredHeight
            val decorView = mActivity.window.decorView as ViewGroup
            // childRect begins as the child's own bounds and is converted to decor view
            // coordinates, so its top is the row's distance from the top of the window and goes
            // negative once the row scrolls above it.
            val childRect = Rect().also { child.getFocusedRect(it) }
            decorView.offsetDescendantRectToMyCoords(child, childRect)

            val tempRect = Rect().also { playerContainer?.getLocalVisibleRect(it) }
            curBean = dataList!![absolutePos - 1] as MeasurementBean
            // Estimates how much of prent_view is showing: with playTop 600, a top of -200 gives
            // 400 and a top of 100 gives 500.
            val tempHeight = if (childRect.top < 0) playTop + childRect.top else playTop - childRect.top

            // A row qualifies when that value is at least half the thumbnail's height and at most
            // playTop, and its item is a video; with a 500 px thumbnail, 400 passes because it is
            // at least 250.
            if (tempHeight >= bigPrepareView!!.measuredHeight / 2 &&
                tempHeight <= playTop && curBean!!.dynamicType == "video") {

                playAt(absolutePos - 1)
                break
            }
        }
    }

    /**
     * The controller's orientation handling is turned off, and the player is registered in
     * VideoViewManager under "seamless", which onDestroy removes again.
     */
    private fun initPlayer() {

        videoView = IjkVideoView(mActivity)
        measureController = MeasureListController(mActivity)
        measureController!!.setEnableOrientation(false);
        videoView?.setVideoController(measureController);
        VideoViewManager.instance().add(videoView, "seamless");
    }




    /**
     * Plays curBean inside playerContainer, so both must already be bound for the row at pos; the
     * same position only resumes, and a different one releases the current playback first.
     */
    private fun playAt(pos: Int) {
        if (playingPos == pos) {
            videoView?.resume()
            return
        }

        if (playingPos != -1) {
            releasePlayer()
        }

        // The player is taken out of its previous row before being added to the new one, because a
        // view can have only one parent.
        VideoPlayerHelper.removeFromParent(videoView)
        videoView?.setVideoController(measureController);

        videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        // The controller takes the thumbnail's measured height as its minimum, and the thumbnail
        // is added to it as a control component.
        measureController?.setMinimumHeight(bigPrepareView!!.measuredHeight)

        measureController?.addControlComponent(bigPrepareView, true);


        // Index 0 places the player beneath the container's other children.
        playerContainer?.addView(videoView, 0)
        //边播边存
        videoView?.setUrl(preloadManager!!.getPlayUrl(curBean!!.video))
        videoView?.start()
        videoView?.setLooping(true)
        videoView?.setMute(false);
        // Recorded last, so the next playAt for this row resumes instead of rebuilding.
        playingPos = pos
    }

    /**
     * Stops playback and leaves fullscreen, then forces portrait unless the device runs API 26.
     * playingPos returns to -1, so the next playAt always loads afresh.
     */
    private fun releasePlayer() {

        videoView?.release()
        if (videoView!!.isFullScreen) {
            videoView?.stopFullScreen()
        }
        if (mActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            && Build.VERSION.SDK_INT != Build.VERSION_CODES.O
        ) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPos = -1;
    }

    /**
     * Repeats playAt's attach steps for the bound row but leaves playingPos unchanged, so the row
     * played before the detail page opened is still recorded as playing.
     */
    private fun attachPlayerDelayed() {
        // 重新 attach 播放器
        VideoPlayerHelper.removeFromParent(videoView)
        videoView?.setVideoController(measureController)
        videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        measureController?.setMinimumHeight(bigPrepareView!!.measuredHeight)
        measureController?.addControlComponent(bigPrepareView, true)
        playerContainer?.addView(videoView, 0)
        videoView?.setUrl(preloadManager!!.getPlayUrl(curBean!!.video))
        videoView?.start()
        videoView?.setLooping(true)
        videoView?.setMute(false)
    }
}
