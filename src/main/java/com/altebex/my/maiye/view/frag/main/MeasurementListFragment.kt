/*
 * Shows one category of measurement items in a two-column staggered grid and auto-plays a muted
 * looping video for the item that is fully on screen when scrolling stops on Wi-Fi. initView
 * builds the single shared IjkVideoView, the layout manager and the adapters, and initData then
 * attaches refresh, load-more, click and scroll listeners to them. lazyLoad first applies any
 * cached list for listValue, then requests page 1 and caches the response. onLoadMore appends
 * later pages, and applyListData replaces dataList and merges pendingList into it. dataList backs
 * the adapter, page holds the next page to fetch, and playingPosition records which row currently
 * hosts the player.
 */
package com.altebex.my.maiye.view.frag.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.route.AdTracker
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.event.MeaVideo
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.cache.ApiCache
import com.evsazo.lwblibrary.utils.cache.ProxyVideoCacheManager
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.controller.MeasureListController
import com.evsazo.lwblibrary.video.video.MeaPrepareView
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.alibaba.fastjson.JSONObject
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.MeasurementAdapter
import com.altebex.my.maiye.bean.home.MeaVideoBannerBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

class MeasurementListFragment : CoreKotFragment() {
    /**
     * Wrapped by wrapperAdapter, and only wrapperAdapter is installed on the RecyclerView, so
     * adapter is never attached directly.
     */
    private var adapter: MeasurementAdapter? = null
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    /**
     * Item list in display order; adapter positions from ViewHolders are one ahead of indexes
     * here, which is why autoPlayVisibleVideo subtracts one.
     */
    private var dataList: ArrayList<BaseMeasurementBean>? = null
    /**
     * Becomes true after a successful load-more, and from then on updateScrollState may rebind the
     * whole list while the grid is at its top.
     */
    private var hasLoaded: Boolean = false

    /**
     * Read from the "value" argument and used both as the request filter and as the cache key; the
     * value "-1" also enables the MeaVideo event handler.
     */
    private var listValue: String? = ""
    private var category: String? = ""
    private var mediaType: String? = "VIDEO"

    /**
     * Next page to request: lazyLoad resets it to 1 and then increments it after success, so the
     * first load-more asks for page 2.
     */
    private var page: Int = 1
    private var emptyView: LinearLayout? = null

    private var layoutManager: StaggeredGridLayoutManager? = null

    private var startTime: Long = 0
    /**
     * Running sum of vertical scroll deltas; zero or less is treated as being at the top.
     */
    private var scrollOffset = 0

    /**
     * Holds an adapter position, not a dataList index; -1 means the player is not attached to any
     * row.
     */
    protected var playingPosition: Int = -1 //记录当前正在播放视频的位置
    protected var videoView: IjkVideoView? = null
    private var currentBean: MeasurementBean? = null //当前VideoBean
    private var videoController: MeasureListController? = null
    private var prepareView: MeaPrepareView? = null
    private var playerContainer: FrameLayout? = null

    /**
     * When true, lazyLoad skips the loading dialog and its onFinish completes the list's refresh
     * state instead.
     */
    private var loadPending: Boolean = false
    /**
     * Items merged into every list that applyListData applies; it must be set before any load
     * finishes, because applyListData dereferences it with !!.
     */
    private var pendingList: List<BaseMeasurementBean>? = null
    /**
     * Set once the view is destroyed; later list applications then nudge the grid by one pixel.
     */
    private var destroyed = false
    /**
     * Row that was playing when the player last went idle.
     */
    protected var lastPosition: Int = -1

    companion object {
        /**
         * The value stored under "value" is read back into listValue by initView.
         */
        fun newInstance(value: String): MeasurementListFragment {
            val fragment = MeasurementListFragment()
            val bundle = Bundle()
            bundle.putString("value", value)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Walks the attached children in layout order and plays the first one whose item is a
     * MeasurementBean of type "video" and whose prent_view is fully shown. For example, with a
     * measured height of 400, a local visible rect of 0..400 plays, while 50..400 (top clipped) is
     * skipped. currentBean, prepareView and playerContainer are overwritten for every
     * MeasurementBean examined, and because the loop breaks right after a match, playVideoAt sees
     * the matching row's views.
     */
    private fun autoPlayVisibleVideo(rv: RecyclerView?) {
        if (rv == null) {
            return
        }
        val childCount = rv!!.getChildCount()
        for (i in 0 until childCount) {
            val holderView = rv!!.getChildAt(i)
            if (holderView == null || holderView.getTag() == null) {
                continue
            }

            // Each item view carries its SuperViewHolder as its tag; views without a tag are
            // skipped above.
            val holder = holderView?.getTag() as SuperViewHolder
            if (dataList!!.get(holder.getPosition() - 1) is MeasurementBean) {
                currentBean = dataList!!.get(holder.getPosition() - 1) as MeasurementBean

                val measureRect = Rect()
                prepareView = holder.getView(R.id.player) as MeaPrepareView
                playerContainer = holder.getView(R.id.video_view) as FrameLayout
                (holder.getView(R.id.prent_view) as RelativeLayout).getLocalVisibleRect(measureRect)
                val measuredHeight = (holder.getView(R.id.prent_view) as RelativeLayout).getMeasuredHeight()
                if (measureRect
                        .top == 0 && measureRect.bottom == measuredHeight && currentBean!!.dynamicType == "video"
                ) {
                    startTime = System.currentTimeMillis()
                    // The adapter position is passed, not the dataList index, so playingPosition
                    // is kept in adapter positions.
                    playVideoAt(holder.getPosition())
                    break
                }
            }
        }
    }

    /**
     * One player instance is shared by all rows. When it returns to STATE_IDLE it removes itself
     * from its container and resets playingPosition, so playVideoAt will not skip that same row
     * the next time.
     */
    private fun initVideoPlayer() {
        videoView = IjkVideoView(mActivity)
        videoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(state: Int) {
                if (state == VideoView.STATE_IDLE) {
                    val parent = videoView?.parent
                    if (parent is FrameLayout) {
                        parent.removeView(videoView)
                    }
                    lastPosition = playingPosition
                    playingPosition = -1
                }
            }
        })
        videoController = MeasureListController(requireActivity())

        // The list controller must not rotate the screen; releaseVideo also forces portrait.
        videoController!!.setEnableOrientation(false)
        videoView?.setVideoController(videoController)
    }

    fun isLoadPending(): Boolean {
        return loadPending
    }

    fun setLoadPending(loadPending: Boolean) {
        this.loadPending = loadPending
    }

    fun reloadData() {
        // Full reload starting again from page 1.
        lazyLoad()
    }

    /**
     * Empty hook; loadData calls nothing else.
     */
    protected fun onBeforeLoad() {
    }

    override fun initData() {
        rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setOnRefreshListener {
            onPullRefresh()
        }
        rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setOnLoadMoreListener {
            onLoadMore()
        }

        // wrapperAdapter is created in initView; if it is still null here, neither click listener
        // is attached.
        wrapperAdapter?.setOnItemLongClickListener { view, position: Int ->
            openComplaintDialog(view, position)
        }

        wrapperAdapter?.setOnItemClickListener { view, position ->
            handleItemClick(view, position)
        }
        rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //滚动停止后
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Autoplay only runs after the scroll settles and only on Wi-Fi, so on other
                    // networks no video starts by itself.
                    if (SysUtil.isWifiConnected(mActivity)) {
                        autoPlayVisibleVideo(recyclerView)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollState(recyclerView, dy)
            }
        })
    }

    /**
     * Shows prent_list_view while the accumulated offset is at or below zero: for example,
     * scrolling down 120 and back up 120 gives 0, so it is shown again. While the first visible
     * position of the first span is 0 and a load-more has succeeded, every scroll callback rebinds
     * the whole adapter.
     */
    private fun updateScrollState(recyclerView: RecyclerView?, dy: Int) {
        scrollOffset += dy
        if (scrollOffset <= 0) {
            view?.findViewById<View>(R.id.prent_list_view)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.prent_list_view)?.visibility = View.GONE
        }

        // 获取第一个可见的Item的位置
        if (recyclerView != null && recyclerView.layoutManager is StaggeredGridLayoutManager) {
            val layoutManager: StaggeredGridLayoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
            val visibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
            if (adapter != null && visibleItemPositions.isNotEmpty() && visibleItemPositions[0] === 0 && hasLoaded) {
                LogUtil.d("##onScrolled:$adapter")
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles both mea_recyclerview and recycler_view because either may be present. It then
     * zeroes the offset and calls updateScrollState with dy 0, which makes prent_list_view
     * visible.
     */
    fun scrollToTop() {
        LogUtil.d(
            "scrollToTop",
            "a=" + view?.findViewById<LRecyclerView>(R.id.mea_recyclerview) + ", b=" + rootView?.findViewById<LRecyclerView>(R.id.recycler_view)
        )
        view?.findViewById<LRecyclerView>(R.id.mea_recyclerview)?.scrollToPosition(0)
        view?.findViewById<LRecyclerView>(R.id.mea_recyclerview)?.scrollTo(0, 0)
        rootView?.findViewById<LRecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        rootView?.findViewById<LRecyclerView>(R.id.recycler_view)?.scrollTo(0, 0)
        scrollOffset = 0
        updateScrollState(view?.findViewById<LRecyclerView>(R.id.mea_recyclerview), 0)
        updateScrollState(rootView?.findViewById<LRecyclerView>(R.id.recycler_view), 0)
    }

    fun setPendingList(list: List<BaseMeasurementBean>?) {
        pendingList = list
    }

    /**
     * Stops playback, leaves full screen and restores portrait orientation. It dereferences
     * videoView with !!, so it requires initVideoPlayer to have run; onPause and playVideoAt both
     * rely on it.
     */
    private fun releaseVideo() {
        videoView?.release()
        if (videoView!!.isFullScreen) {
            videoView?.stopFullScreen()
        }
        if (requireActivity().requestedOrientation !== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        playingPosition = -1
    }

    public override fun getLayoutId(): Int {
        return R.layout.fragment_measurement_list
    }

    public override fun loadData() {
        onBeforeLoad()
    }

    /**
     * The player is created first and dataList is initialised before any adapter exists, so
     * callbacks never see a null list after this point.
     */
    override fun initView(view: View) {
        initVideoPlayer()

        listValue = requireArguments().getString("value")
        dataList = ArrayList()
        view.findViewById<LRecyclerView>(R.id.recycler_view)?.setPullRefreshEnabled(false)
        //设置间距
        val mItemDecoration = CustomGridItemDecoration(ScreenUtil.dp2px(mActivity, 10f), 2, ScreenUtil.dp2px(mActivity, 8f), ScreenUtil.dp2px(mActivity, 8f))

        //新建一个瀑布流布局，瀑布布局列数为2，垂直方向，如果想要水平方向只需要改成StaggeredGridLayoutManager.HORIZONTAL即可
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Disables gap handling so items are not moved between columns after layout.
        layoutManager!!.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        // Turning change animations off and setting the change duration to 0 lets the frequent
        // notifyDataSetChanged calls rebind items without a visible fade.
        val itemAnimator: DefaultItemAnimator = view.findViewById<LRecyclerView>(R.id.recycler_view)?.itemAnimator as DefaultItemAnimator
        itemAnimator.setSupportsChangeAnimations(false)
        (view.findViewById<LRecyclerView>(R.id.recycler_view)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        view.findViewById<LRecyclerView>(R.id.recycler_view)?.itemAnimator!!.changeDuration = 0
        emptyView = view.findViewById(R.id.not_data_view)
        view.findViewById<LRecyclerView>(R.id.recycler_view)?.addItemDecoration(mItemDecoration)
        view.findViewById<LRecyclerView>(R.id.recycler_view)?.setLayoutManager(layoutManager)
        adapter = MeasurementAdapter(mActivity)
        wrapperAdapter = LRecyclerViewAdapter(adapter!!)
        this.view?.findViewById<LRecyclerView>(R.id.mea_recyclerview)?.setItemAnimator(null)
        view.findViewById<LRecyclerView>(R.id.recycler_view)?.setAdapter(wrapperAdapter)
        // Colours for the footer's loading, end and error states, with the matching hint texts set
        // below.
        view.findViewById<LRecyclerView>(R.id.recycler_view).setFooterViewColor(R.color.color_33, R.color.color_33, R.color.color_0000
        )
        view.findViewById<LRecyclerView>(R.id.recycler_view)
            ?.setFooterViewHint("加载中...", "已到底部", "加载失败")
    }

    /**
     * Does nothing if this row is already playing; otherwise releases the previous video first. It
     * plays currentBean's video through the caching proxy, moves the shared player from its old
     * FrameLayout into playerContainer at index 0, registers it under the "list" tag and starts it
     * looped and muted. It depends on autoPlayVisibleVideo having just set currentBean,
     * prepareView and playerContainer.
     */
    protected fun playVideoAt(position: Int) {
        // 重新设置新的播放地址
        if (playingPosition == position) {
            return
        }
        if (playingPosition != -1) {
            releaseVideo()
        }

        val mProxy = ProxyVideoCacheManager.getProxy(mActivity)
        var proxyUrl = mProxy.getProxyUrl(currentBean!!.video)

        videoView?.setUrl(proxyUrl)

        // Keeps the controller at least as tall as the item's prepare view, which is added as a
        // control component.
        videoController?.setMinimumHeight(prepareView!!.measuredHeight)
        videoController?.addControlComponent(prepareView, true)

        val videoContainerParent = videoView?.parent
        if (videoContainerParent != null && videoContainerParent is FrameLayout) {
            videoContainerParent.removeView(videoView)
        }

        playerContainer?.addView(videoView, 0)

        VideoViewManager.instance().add(videoView, "list")
        //准备好
        videoView?.start()
        videoView?.setLooping(true)
        videoView?.setMute(true)
        //设置视频充满全屏
        videoView?.setScreenScaleType(3)

        videoView?.setPlayerBackgroundColor(Color.BLACK)

        playingPosition = position
        // Logs the time since autoPlayVisibleVideo set startTime.
        LogUtil.getInstance().d("==play time:" + (System.currentTimeMillis() - startTime))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("==onActivityResult:$resultCode")
        // A result code of 10 triggers a full reload whatever the request code was.
        if (resultCode === 10) {
            lazyLoad()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, so events can still arrive after
        // onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
    }

    /**
     * Acts only in the "-1" list and only when the first item is a MeasurementBean, opening the
     * video screen for that first item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mea: MeaVideo) {
        if (dataList != null) {
            if (dataList!!.size > 0 && listValue == "-1" && dataList!![0] is MeasurementBean) {
                LogUtil.d("==onEvent MeaVideo:" + listValue + " " + userVisibleHint)

                ARouter.getInstance().build("/qmyx/measurement/video/Activity").withParcelable("measurementBean", dataList!![0] as MeasurementBean).navigation()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoUserStatusEvent) {
        // Forwards the status change to the adapter, which decides which rows it affects.
        adapter?.onUserStatusEvent(event)
    }

    override fun onPause() {
        super.onPause()
        // Pausing the fragment always tears down playback and resets orientation.
        releaseVideo()
    }

    /*
     * 下拉刷新
     */
    private fun onPullRefresh() {
        // Pull-to-refresh is disabled in initView; if it fires, this only ends the refresh state
        // with the current count and loads nothing.
        rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.refreshComplete(dataList!!.size)
    }

    /*
     * 加载更多
     */
    private fun onLoadMore() {
        // With no network, no request is made and the footer's no-more state is cleared.
        if (!SysUtil.isNetworkConnected(mActivity)) {
            rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setNoMore(false)
        } else {
            val measurementRequests: MeasurementRequests = MeasurementRequests
            measurementRequests.loadFilteredMeasurements(
                mActivity,
                category,
                mediaType,
                listValue,
                "",
                "0",
                page,
                object : MeasurementRequests.ListCallback {
                    override fun onSuccess(measurementListBean: BaseMeasurementListBean) {

                        dataList?.addAll(measurementListBean.data)
                        hasLoaded = true
                        // A page of fewer than 10 items is treated as the last one: for example, 7
                        // items disables load-more, while 10 items moves page from 2 to 3. page
                        // advances only in that full-page branch.
                        if (measurementListBean.data.size < 10) {
                            // the end
                            if (SysUtil.isNetworkConnected(mActivity)) {
                                rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setLoadMoreEnabled(false)
                            }
                        } else {
                            rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setNoMore(false)
                            page++
                        }

                        // dataList was extended above, so the adapter is told only about the newly
                        // appended items.
                        adapter?.appendItemsChanged(measurementListBean.data)
                    }

                    override fun onFinish() {
                        DialogUtils.dismissSafely(loadingDialog)
                    }

                    override fun onFail(error: String) {
                        TCToastUtils.showToast(mActivity, error)
                    }
                })
        }
    }

    /**
     * Returns early before the view exists. The cached list is applied from a coroutine while page
     * 1 is requested over the network; both paths go through applyListData, which replaces the
     * list, so whichever finishes last decides what is shown.
     */
    override fun lazyLoad() {
        if (rootView == null) {
            return
        }
        //界面等待对话框
        if (userVisibleHint && !loadPending) {
            DialogUtils.showSafely(loadingDialog)
        }

        lifecycleScope.launch {
            val measurementListBean =
                ApiCache.getInstance(mActivity).getData(
                    ApiCache.CacheType.HOME_TEST_LIST,
                    BaseMeasurementListBean::class.java,
                    listValue.toString()
                )
            measurementListBean?.data?.let { applyListData(it) }
        }
        // Reset after the cache coroutine is launched but before the request, so the request
        // always asks for page 1.
        page = 1
        val measurementRequests: MeasurementRequests = MeasurementRequests
        measurementRequests.loadFilteredMeasurements(
            mActivity,
            category,
            mediaType,
            listValue,
            "",
            "0",
            page,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    lifecycleScope.launch {
                        // Saves the fresh page under listValue so the next lazyLoad can show it
                        // immediately.
                        ApiCache.getInstance(mActivity).saveData(
                            ApiCache.CacheType.HOME_TEST_LIST,
                            measurementListBean,
                            listValue.toString()
                        )
                    }
                    LogUtil.d("##0:")

                    applyListData(measurementListBean.data)
                    // Unlike onLoadMore, this increments whether or not the page was full.
                    page++

                    if (measurementListBean.data.size < 10) {
                        // the end
                        if (SysUtil.isNetworkConnected(mActivity)) {
                            rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setLoadMoreEnabled(false)
                        }
                    } else {
                        rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setLoadMoreEnabled(true)
                        rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.setNoMore(false)
                    }
                }

                override fun onFinish() {
                    // refreshComplete is sent only for loads started while loadPending is set.
                    if (this@MeasurementListFragment.isLoadPending()) {
                        rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.refreshComplete(dataList!!.size)
                    }
                    DialogUtils.dismissSafely(loadingDialog)
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }
            })
    }

    // 跳转到投诉对话框
    private fun openComplaintDialog(view: View, position: Int) {
        // Only MeasurementBean rows open the complaint screen, using request code 1 so the result
        // returns to onActivityResult.
        val dataItem = dataList!!.get(position)
        if (dataItem is MeasurementBean) {
            val journal = dataItem as MeasurementBean?
            val postcard: Postcard = ARouter.getInstance().build("/qmyx/dialogComplaint/activity").withString("type", "1")
            postcard.withString("userId", journal!!.userId.toString())
                .withString("videoId", journal.id.toString())
                .navigation(mActivity, 1)
        }
    }

    // 处理item点击事件的方法
    private fun handleItemClick(view: View, position: Int) {
        // MeasurementBean rows open the video screen and send a tracking event, but only when
        // isFastClick returns true for this view.
        val dataItem = dataList!!.get(position)
        if (dataItem is MeasurementBean) {
            val journal = dataItem as MeasurementBean?
            //无法快速连续跳转
            if (BtnClickUtil.isFastClick(mActivity, view)) {
                ARouter.getInstance().build("/qmyx/measurement/video/Activity").withParcelable("measurementBean", journal).navigation()
                val reportParam = JSONObject()
                reportParam.put("eventName", "测评内容")
                reportParam.put("userId", journal!!.userId)
                reportParam.put("type", journal!!.dynamicType)
                AdTracker.trackModuleEvent(mActivity, AdTracker.EVENT_SOURCE, "model_main_page", "main_recommend", reportParam)
            }
        } else if (dataItem is MeaVideoBannerBean) {
            // A banner row with a videoNum opens the mini program; otherwise it opens its advert
            // link, if it has one.
            if (!TextUtils.isEmpty(dataItem.videoNum) && dataItem.videoNum != "") {
                WeChatShareHelper.launchMiniProgram(mActivity,
                    WeChatShareHelper.homePagePath + "?videoNum=" + dataItem.videoNum)
            } else if (dataItem.advertHomePageRelationResponse != null) {
                BaseJumpUtil.openUrl(mActivity, view, dataItem.advertHomePageRelationResponse)
            }
        }
    }

    /**
     * Replaces the contents of dataList in place. The i-th pending item is then inserted at index
     * min(i+1, size): with data [A,B,C] and pending [P,Q], P goes to index 1 and Q to index 2,
     * giving [A,P,Q,B,C]. With empty data, the result is [P,Q].
     */
    private fun applyListData(data: List<BaseMeasurementBean>) {
        LogUtil.d("##1:${data.size} $adapter $emptyView")
        dataList?.clear()
        dataList?.addAll(data)

        // 将待插入的条目放到首条之后
        for (i in pendingList!!.indices) {
            var isList = (dataList==null || dataList!!.isEmpty())
            if (isList) {
                dataList?.add(pendingList!![i])
            } else {
                dataList?.add(minOf(i + 1, dataList!!.size), pendingList!![i])
            }
        }


        adapter?.replaceItems(dataList)
        // Once the view has been destroyed, the grid is scrolled by one pixel after the new items
        // are applied, which also delivers an onScrolled callback to updateScrollState.
        if(destroyed){
            rootView.findViewById<LRecyclerView>(R.id.recycler_view)?.scrollBy(0, 1)
        }

        LogUtil.d("##2-0:" + data.size + " " + dataList!!.size)

        // The empty state depends on the incoming data, not on the merged list, so when there are
        // pending items but no data the empty view is still shown.
        if (data.isNotEmpty() && dataList!!.isNotEmpty()) {
            emptyView?.visibility = View.GONE
            view?.findViewById<View>(R.id.prent_list_view)?.visibility = View.VISIBLE
            view?.findViewById<LRecyclerView>(R.id.mea_recyclerview)?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.prent_list_view)?.visibility = View.GONE
            view?.findViewById<LRecyclerView>(R.id.mea_recyclerview)?.visibility = View.GONE
        }
    }
    }
