/*
 * Shows a vertical list of measurement entries and autoplays one video inline at a time. With no
 * category id argument it shows the followed feed; otherwise it shows one category's list.
 * initView reads the arguments, builds one shared IjkVideoView and controller, and wires the
 * LRecyclerView; initData then adds the load-more, scroll and click listeners and calls loadData8
 * for page 1. The single player moves between rows: callers first set prepareView, playerContainer
 * and currentMeasurement from a row's SuperViewHolder, then call startPlayAt, which detaches the
 * player from its old parent and adds it to the new container. currentPosition, needResumePlay and
 * an EventBus code-1 message coordinate resuming after navigation and full reloads.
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
import com.evsazo.lwblibrary.bean.bus.FocusBean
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
import event.EventMessage
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.measurement.VideoPlayerHelper
import router.RouterHelper
import app.route.AdTracker
import xyz.doikki.videoplayer.player.VideoViewManager

class CareFragment : CoreKotFragment(){

    private var notDataView: LinearLayout?=null
    /**
     * Next page to request. loadData8 resets it to 1 and raises it to 2 after success. Load-more
     * raises it only when a full page of 10 arrives, so a short page leaves it unchanged and turns
     * load-more off.
     */
    private var page = 1
    /**
     * Label argument read from TalentActivity.labelKey, or empty when absent; readable from
     * outside but set only in initView.
     */
    var sourceId = ""
        private set
    /**
     * List index of the item whose video is attached, or -1 when none. startPlayAt compares
     * against it to choose between resuming and restarting, and releaseVideo resets it.
     */
    private var currentPosition = -1
    /**
     * Index to start in onResume; -1 means nothing is pending, and onResume then skips playback.
     */
    private var pendingPosition = -1
    /**
     * Single player instance shared by all rows; it is reparented into whichever row's container
     * is current.
     */
    private var videoView: IjkVideoView? = null
    private var prepareView: MeaBigPrepareView? = null
    /**
     * Item whose video URL startPlayAt and onResume load; it must be set before either runs, since
     * both dereference it with !!.
     */
    private var currentMeasurement: MeasurementBean? = null
    private var preloadManager: PreloadManager? = null
    private var videoController: MeasureListController? = null
    private var playerContainer: FrameLayout? = null
    private var talentAdapter: TalentMeasurementAdapter?=null
    private var recyclerViewAdapter: LRecyclerViewAdapter?=null
    /**
     * Mirror of the adapter's items, used to map positions to items on click and scroll. It is
     * null until loadData8 creates it, so a load-more result arriving before that is not added to
     * it.
     */
    private var measurementList: MutableList<BaseMeasurementBean>?=null
    /**
     * Set on item click before leaving for the video screen. While it is true, visibility changes
     * neither pause nor start the player, and the next onResume rebuilds playback and then clears
     * it.
     */
    private var needResumePlay = false
    /**
     * Category argument. Empty selects followed-feed mode for requests, tracking and navigation;
     * non-empty selects category mode.
     */
    var categoryId = ""
        private set

    override fun getLayoutId(): Int {
        return R.layout.leboo_focus_frag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onMessageEvent receives reload
        // messages for the fragment's whole lifetime, not just while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels pending preloads before the player is released.
        preloadManager?.removeAllPreloadTask()
        releaseVideo()
        // The manager entry is removed only if it still points at this fragment's player, compared
        // by identity, so another registration under the same key is left in place.
        if (VideoViewManager.instance().get("seamless") === videoView) {
            VideoViewManager.instance().remove("seamless")
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking source label: the first string is used in category mode, the second for the
        // followed feed.
        var from = ""
        if(categoryId.isNotEmpty()){
            from = "首页分类详情页"
        }else{
            from = "关注列表页"
        }
        AdTracker.trackItemEvent(mActivity,AdTracker.eventCount,from,"")
        // Returning from an item's screen: the player is released and, after 500 ms, rebuilt in
        // playerContainer with the same setup startPlayAt uses, for currentMeasurement;
        // currentPosition is not changed. The flag is cleared even when the play-state check skips
        // the restart, and the method returns, so pendingPosition is not used in this case.
        if(needResumePlay) {
            LogUtil.getInstance().d("==mCurPos:onScrolled：" + currentPosition + " " + currentMeasurement?.title+"\n" +videoView!!.currentPlayState )
            if (videoView!!.currentPlayState != -4 && currentMeasurement != null) {
                videoView?.release()
                // Runs 500 ms later on the recycler's message queue, so prepareView's measured
                // height and the container are read at that time, not at resume.
                view?.findViewById<LRecyclerView>(R.id.recyclerview)?.postDelayed({
                        VideoPlayerHelper.removeFromParent(videoView)
                        videoView?.setVideoController(videoController)
                        videoView?.setScreenScaleType(5)
                    videoController?.setMinimumHeight(prepareView!!.measuredHeight)
                    videoController?.addControlComponent(prepareView, true)
                        playerContainer?.addView(videoView, 0)
                        videoView?.setUrl(preloadManager!!.getPlayUrl(currentMeasurement!!.video))
                        videoView?.start()
                        videoView?.setLooping(true)
                        videoView?.setMute(false)
                }, 500)
            }

                needResumePlay = false
            return
        }
        if(pendingPosition==-1)
            return
        LogUtil.getInstance().d("==mCurPos:onScrolled："+pendingPosition+" "+videoView)
        startPlayAt(pendingPosition)

    }

    /**
     * Mirrors fragment visibility onto the shared player; exceptions from start are caught and
     * printed rather than propagated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(!isVisibleToUser) {
            if(!needResumePlay)
            videoView?.pause()
        }else {
            if(!needResumePlay) {
                try {
                    videoView?.start()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initView(v: View?) {
        // Missing arguments become empty strings, so the isNotEmpty and isNullOrEmpty checks
        // elsewhere decide the mode.
        sourceId = if (arguments?.getString(TalentActivity.labelKey) == null) {
            ""
        } else {
            arguments?.getString(TalentActivity.labelKey)!!
        }
        categoryId = if (arguments?.getString(TalentActivity.categoryIdKey) == null) {
            ""
        } else {
            arguments?.getString(TalentActivity.categoryIdKey)!!
        }
        // Inflated without a parent and added as a list header, which puts an extra leading row
        // ahead of the data items.
        val headerView = LayoutInflater.from(mActivity).inflate(R.layout.common_no_view, null)
        notDataView = headerView.  findViewById(R.id.not_data_view)
        preloadManager = PreloadManager.getInstance(mActivity)
        // Player and controller must exist before any scroll or load callback calls startPlayAt.
        initVideoView()

        val mRecyclerView= requireView().findViewById<View>(R.id.recyclerview) as LRecyclerView
        // Pull-to-refresh is off; a full reload happens only through onMessageEvent.
        mRecyclerView.setPullRefreshEnabled(false)
        val decoration = DividerDecoration.Builder(mActivity)
            .setHeight(R.dimen.dp_8)
            .setColorResource(R.color.division_f0)
            .build()
        mRecyclerView.addItemDecoration(decoration)
        mRecyclerView.layoutManager= LinearLayoutManager(mActivity)
        talentAdapter = TalentMeasurementAdapter(mActivity)
        recyclerViewAdapter = LRecyclerViewAdapter(talentAdapter)
        mRecyclerView.adapter = recyclerViewAdapter
        recyclerViewAdapter?.addHeaderView(headerView)
    }

    override fun lazyLoad() {
    }

    override fun loadData() {
    }

    override fun initData() {
        val mRecyclerView= view?.findViewById<LRecyclerView>(R.id.recyclerview)
        // Load-more uses the same mode switch as loadData8 but appends instead of replacing, and
        // touches neither the empty state nor autoplay.
        mRecyclerView?.setOnLoadMoreListener {
            LogUtil.d("==LoadMore")
            var from  = ""
            var type = ""
            if(categoryId.isNullOrEmpty()){
                from = "关注"
                type = "video"
            }else{
                from = ""
                type = "VIDEO"
            }
            MeasurementRequests.loadMeasurements(mActivity,from,type,categoryId,"",page,object : MeasurementRequests.ListCallback{
                override fun onFail(msg: String) {
                    TCToastUtils.showToast(mActivity,msg)
                }

                override fun onSuccess(data: BaseMeasurementListBean) {
                    measurementList?.addAll(data.data)
                    talentAdapter?.appendItems(data.getData())
                    val mRecyclerView= view?.findViewById<LRecyclerView>(R.id.recyclerview)
                    // Fewer than 10 items marks the last page. For example, 4 items sets no-more
                    // and disables load-more while page stays the same; 10 items raises page from
                    // 2 to 3.
                    if (data.getData().size < 10) {
                        mRecyclerView?.setNoMore(true)
                        mRecyclerView?.setLoadMoreEnabled(false)
                    }else{
                        mRecyclerView?.setNoMore(false)
                        page++
                    }
                }

                override fun onFinish() {
                    if (mActivity is BaseActivity) {
                        (mActivity as BaseActivity).hideLoading()
                    }
                }
            })
        }
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            // Sum of all vertical deltas since this listener was added; zero or less is treated as
            // scrolled back to the top. Example: scrolling down 300 and then up 300 gives 0.
            private var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                // At the top, the code treats the child at index 2 as the row for list item 0.
                // Here it only updates the current row, container and item; playback starts in
                // onScrollStateChanged once scrolling stops.
                if (totalDy<=0){
                    var itemView = requireView().findViewById<View>(R.id.recyclerview) as LRecyclerView
                        var childView = itemView.getChildAt(2)
                        if(childView!=null&&childView.tag!=null&&measurementList?.size!!>0) {
                            val retHolder = childView.tag as SuperViewHolder
                            prepareView = retHolder.getView(R.id.thumb_view)
                            setPlayerContainer(retHolder.getView(R.id.player_container))
                            currentMeasurement = measurementList!!.get(0) as MeasurementBean
                            if (currentMeasurement!!.dynamicType == "video") {
                            }
                        }
                }
            }


             override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // On idle at the top, list item 0 plays if it is a video; otherwise
                    // updatePlayingVideo picks a row by visible height. Any non-idle state pauses
                    // a playing video.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        if (totalDy<=0){
                            var itemView = requireView().findViewById<View>(R.id.recyclerview) as LRecyclerView
                            var childView = itemView.getChildAt(2)
                            if(childView!=null&&childView.tag!=null&&measurementList?.size!!>0) {
                                val retHolder = childView.tag as SuperViewHolder
                                prepareView = retHolder.getView(R.id.thumb_view)
                                setPlayerContainer(retHolder.getView(R.id.player_container))
                                currentMeasurement = measurementList!!.get(0) as MeasurementBean
                                if (currentMeasurement?.dynamicType == "video") {
                                    startPlayAt(0)
                                }
                            }
                        }else{
                            updatePlayingVideo()
                        }
                    }else if (videoView != null){
                        if (videoView!!.isPlaying) {
                            videoView?.pause()
                        }
                    }
             }

        })
        // Both modes open the same video route with the item. needResumePlay is set first, so
        // onResume restarts playback here on return. In category mode, clicking the item that is
        // already loaded also passes the player's current position as curTime and uses a zoom
        // transition.
        talentAdapter?.setOnItemClickListener { view, position ->
                val obj = measurementList!!.get(position)
                if (obj is MeasurementBean) {
                     needResumePlay = true
                    if(categoryId.isEmpty()){
                        if (currentMeasurement!=null&&obj.id == currentMeasurement!!.id){
                            LogUtil.d("measurementBean isAttention 7 = "+obj.isAttention)
                            RouterHelper.getInstance().build("/qmyx/measurement/video/Activity")
                                .withParcelable("measurementBean", obj)
                                .withString("from", "关注").navigation()
                        }else{
                            LogUtil.d("measurementBean isAttention 8 = "+obj.isAttention)
                            RouterHelper.getInstance().build("/qmyx/measurement/video/Activity")
                                .withParcelable("measurementBean", obj)
                                .withString("from", "关注").navigation()
                        }
                    }else{
                            if(currentMeasurement!=null&&obj.id == currentMeasurement!!.id){
                                LogUtil.d("measurementBean isAttention 9 = "+obj.isAttention)
                                RouterHelper.getInstance().build("/qmyx/measurement/video/Activity").withTransition(R.anim.activity_zoom_big_exit, 0)
                                    .withParcelable("measurementBean", obj)
                                    .withString("from", "类别").withString("categoryId",categoryId)
                                    .withLong("curTime",videoView!!.currentPosition)
                                    .navigation(mActivity)
                            }else{
                                LogUtil.d("measurementBean isAttention 10 = "+obj.isAttention)
                                RouterHelper.getInstance().build("/qmyx/measurement/video/Activity").withTransition(R.anim.activity_zoom_big_exit, 0)
                                    .withParcelable("measurementBean", obj)
                                    .withString("from", "类别").withString("categoryId",categoryId)
                                    .navigation(mActivity)
                            }
                    }
                }
        }
        // Opens the complaint route for a result with request code 1, passing the item's user id
        // and video id as strings.
        recyclerViewAdapter?.setOnItemLongClickListener({ view, position ->
            val obj = measurementList!!.get(position)
            if (obj is MeasurementBean) {
                RouterHelper.getInstance().build("/qmyx/dialogComplaint/activity")
                    .withString("type","1").withString("userId",obj.userId.toString()).withString("videoId",obj.id.toString()).navigation(mActivity, 1)
            }
        })
        // The first page loads only after every listener above is attached.
        loadData8()
    }

    /**
     * Full reload from page 1 behind a loading indicator. On success it replaces the adapter
     * items, sets load-more by page size, switches between the empty view and the list, and
     * schedules autoplay of the first row.
     */
    private fun loadData8() {
        measurementList = ArrayList()
        page = 1
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showLoading()
        }
        var from  = ""
        var type = ""
        if(categoryId.isNullOrEmpty()){
            from = "关注"
            type = "video"
        }else{
            from = ""
            type = "VIDEO"
        }
        MeasurementRequests.loadMeasurements(mActivity,from,type,categoryId,"",page,object : MeasurementRequests.ListCallback{
            override fun onFail(msg: String) {
                TCToastUtils.showToast(mActivity,msg)
            }

            override fun onSuccess(data: BaseMeasurementListBean) {
                measurementList?.clear()
                measurementList?.addAll(data.data)
                talentAdapter?.replaceItems(measurementList)
                val mRecyclerView= view?.findViewById<LRecyclerView>(R.id.recyclerview)
                if (data.getData().size < 10) {
                    mRecyclerView?.setNoMore(true)
                    mRecyclerView?.setLoadMoreEnabled(false)
                }else{
                    mRecyclerView?.setNoMore(false)
                    mRecyclerView?.setLoadMoreEnabled(true)
                }
                // An empty result hides the list and shows the placeholder. A non-empty result
                // hides the placeholder and shows the list again if an earlier empty load had
                // hidden it.
                if(data.data.isEmpty()){
                    view?.findViewById<LinearLayout>(R.id.not_data_view)?.visibility = View.VISIBLE
                    view?.findViewById<LRecyclerView>(R.id.recyclerview)?.visibility = View.GONE
                }else{
                    view?.findViewById<LinearLayout>(R.id.not_data_view)?.visibility = View.GONE
                    val recyclerView = requireView().findViewById<LRecyclerView>(R.id.recyclerview)
                    if (!recyclerView.isShown) {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.visibility = View.VISIBLE
                    }
                }
                val mRecyclerView2= view?.findViewById<LRecyclerView>(R.id.recyclerview)
                // Runs after 200 ms so the rows replaced above can be laid out. The child at index
                // 2 must exist and carry a SuperViewHolder tag; if it does not, nothing plays.
                mRecyclerView2?.postDelayed({
                    var itemView = requireView().findViewById<View>(R.id.recyclerview) as LRecyclerView
                    var childView = itemView.getChildAt(2)
                        if(childView!=null&&childView.tag!=null&&measurementList?.size!!>0) {
                            val retHolder = childView.tag as SuperViewHolder
                            prepareView = retHolder.getView(R.id.thumb_view)
                            setPlayerContainer(retHolder.getView(R.id.player_container))
                            currentMeasurement = measurementList!!.get(0) as MeasurementBean
                            if (currentMeasurement?.dynamicType == "video") {
                                startPlayAt(0)
                            }
                        }
                },200)
                // page becomes 2 after the first success even when fewer than 10 items came back;
                // in that case load-more is already disabled.
                page++
            }

            override fun onFinish() {
                if (mActivity is BaseActivity) {
                    (mActivity as BaseActivity).hideLoading()
                }
            }
        })
    }

    private fun initVideoView() {
        videoView = IjkVideoView(mActivity)
        videoController = MeasureListController(mActivity)
        videoController!!.setEnableOrientation(false)
        videoView?.setVideoController(videoController)
        // Registered under the key that onDestroy checks before removing.
        VideoViewManager.instance().add(videoView,"seamless")
    }

    /**
     * Walks the visible children from the top and starts the first video row whose visible height
     * is at least half the thumbnail height. Child i maps to adapter position firstVisible + i,
     * and to list index two less, matching the top-row rule. Example: first visible 3 and last
     * visible 5 give 3 children, and i = 0 maps to list index 1.
     */
    private fun updatePlayingVideo() {
            val mRecyclerView= view?.findViewById<LRecyclerView>(R.id.recyclerview) ?: return
            val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = lastVisibleItem - firstVisibleItem + 1
            for (i in 0 until visibleItemCount) {
                val visableItemPos = i + firstVisibleItem
                val visableItemPos1 = visableItemPos - 1
                // prepareView and playerContainer are overwritten for every tagged row checked,
                // including rows that do not end up playing.
                val visableItemView = mRecyclerView.getChildAt(i)
                if (visableItemView == null|| visableItemView.tag !is SuperViewHolder) continue
                val retHolder = visableItemView.tag as SuperViewHolder
                prepareView = retHolder.getView(R.id.thumb_view)
                setPlayerContainer(retHolder.getView(R.id.player_container))
                val itemViewHeigh = retHolder.getView<RelativeLayout>(R.id.prent_view).measuredHeight

                val decorView = mActivity.window.decorView as ViewGroup
                //可视item的Rect
                val rect = Rect()
                // The row's focus rect is mapped into the decor view's coordinates, so rect.top is
                // negative when the row starts above the window's top edge.
                visableItemView.getFocusedRect(rect)
                decorView.offsetDescendantRectToMyCoords(visableItemView, rect)
                //播放容器的可见Rect
                val containerRect = Rect()
                playerContainer?.getLocalVisibleRect(containerRect)
                currentMeasurement = measurementList!!.get(visableItemPos1 - 1) as MeasurementBean

                // Visible height is estimated from the row height and its top offset. Example:
                // height 600 and top -200 give 400; with a 400-high thumbnail the threshold is
                // 200, and 400 lies within 200 to 600, so this row plays.
                var itemViewVisableHalf = if (rect.top < 0) {
                    itemViewHeigh + rect.top
                } else {
                    itemViewHeigh - rect.top
                }
                //可视高度大于整个播放器的一半
               if(itemViewVisableHalf>=prepareView!!.measuredHeight/2
                   &&itemViewVisableHalf<=itemViewHeigh) {
                   if(currentMeasurement?.dynamicType =="video") {
                       startPlayAt(visableItemPos1 - 1)
                       return
                   }
                }
            }

    }

    /**
     * The same position only resumes the attached player; a different one first releases the
     * current player, which also resets currentPosition. The player is then removed from its old
     * parent and given the controller, with prepareView as a control component. It is inserted at
     * index 0 of playerContainer, beneath the other children, and starts looping with sound on the
     * preloaded URL for currentMeasurement.
     */
    private fun startPlayAt(position: Int) {
        if (currentPosition == position) {
            videoView?.resume()
            return
        } else if (currentPosition != -1) {
           releaseVideo()
        }
        VideoPlayerHelper.removeFromParent(videoView)
        videoView?.setVideoController(videoController)
        videoView?.setScreenScaleType(5)
        // The minimum height is copied from the thumbnail's measured height, so prepareView must
        // already be set and measured.
        videoController?.setMinimumHeight(prepareView!!.measuredHeight)
        videoController?.addControlComponent(prepareView, true)
        playerContainer?.addView(videoView, 0)
        videoView?.setUrl(preloadManager!!.getPlayUrl(currentMeasurement!!.video))
        videoView?.start()
        videoView?.setLooping(true)
        videoView?.setMute(false)
        currentPosition = position

    }

    /**
     * Also leaves full screen and forces portrait when the activity is in another orientation,
     * except on Build.VERSION_CODES.O. It then marks no position as playing.
     */
    private fun releaseVideo(){
        videoView?.release()
        if (videoView!!.isFullScreen) {
            videoView?.stopFullScreen()
        }
        if (mActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT&& Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        currentPosition = -1
    }

    /**
     * Public setter that the scroll and load paths use to choose the row whose container will
     * receive the player.
     */
    fun setPlayerContainer(playerContainer: FrameLayout?) {
        this.playerContainer =playerContainer
    }

    /**
     * Delivered on the main thread. Code 1 clears any pending position, releases the player and
     * reloads from page 1; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage<FocusBean>) {
        LogUtil.getInstance().d("==onMessageEvent")
        when(messageEvent.getCode()){
            1 ->{
                pendingPosition=-1
                releaseVideo()
                loadData8()
            }
        }
    }

}
