/*
 * Shows a vertical, one-video-per-page feed and plays whichever page is on screen. initView sets
 * up a ViewPagerLayoutManager whose page callbacks release, play and preload videos. lazyLoad
 * fetches the first page, and loadPage appends later pages when the scroll listener installed by
 * refreshPreload reaches the last item. measurementList, the adapter and mPreloadManager are
 * shared by these paths, and mPreloadManager must be assigned in initView before the lazy adapter
 * is first read. onPause pauses the current video view and onDestroy releases it.
 */
package com.altebex.my.maiye.measurement

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.ViewPagerLayoutManager
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.measurement.NewVideoAdapter
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import app.preload.PreloadModelProvider
import com.bumptech.glide.util.FixedPreloadSizeProvider
import kotlinx.android.synthetic.main.frag_new_video.*
import v2.PageChangeListener

class NewVideoListFragment : CoreKotFragment() {
    /**
     * Assigned only in playVideoUrl, from the videoView of recyclerview child 0; pause, resume and
     * release all go through it.
     */
    var currentVideoView: IjkVideoView? = null // 当前视频播放试图
        private set
    private var pagerLayoutManager: ViewPagerLayoutManager? = null
    private var mPreloadManager: PreloadManager? = null

    private var isListEnd = false // 数据是否已全部加载完
    private var isRequesting: Boolean = false // 是否已经在加载中
    /**
     * Page number sent with the next request; each successful response increments it, and refresh
     * sets it back to startPage.
     */
    private var mPageNumber = 1 // 当前页
    private var startPage: Int = 1 // 起始页
    private val measurementList = mutableListOf<MeasurementBean>()
    private var mPreloader: RecyclerViewPreloader<MeasurementBean>? = null
    private var loadMoreListener: RecyclerView.OnScrollListener? = null

    /**
     * Lazy so it is built after initView assigns mPreloadManager; reading it earlier would throw
     * on the non-null assertion.
     */
    private val adapter: NewVideoAdapter by lazy { NewVideoAdapter(this, mPreloadManager!!) }

    override fun getLayoutId(): Int {
        return R.layout.frag_new_video
    }

    override fun initView(view: View) {

        mPreloadManager = PreloadManager.getInstance(mActivity)
        pagerLayoutManager = ViewPagerLayoutManager(mActivity, LinearLayoutManager.VERTICAL)
        // Prefetches three items for the first layout; lazyLoad sets this to zero once the first
        // page has arrived.
        pagerLayoutManager!!.setInitialPrefetchItemCount(3)
        pagerLayoutManager?.setItemPrefetchEnabled(true)

        // 设置翻页监听
        pagerLayoutManager?.setPageChangeListener(object : PageChangeListener {
            override fun onPageRelease(isNext: Boolean, position: Int) {
                LogUtil.d("##onPageRelease " + isNext + " " + position + " " + mPreloadManager!!.ismIsStartPreload())
                // The page being left is taken as child 0 when moving forward and child 1 when
                // moving back.
                releaseVideoAt(if (isNext) 0 else 1)

                // Moving forward resumes preloading from the following position; moving back
                // pauses preloading at the given position.
                if (isNext) {
                    mPreloadManager!!.resumePreload(position + 1, false)
                } else {
                    mPreloadManager!!.pausePreload(position, true)
                }
            }

            override fun onPageInit() {
                // Starts the first item only once: when nothing has played yet and data exists; it
                // also queues item 1 for preloading if there is one.
                if (currentVideoView == null
                    && measurementList.isNotEmpty()
                ) {
                    var video: MeasurementBean = measurementList[0]
                    val playUrl = mPreloadManager!!.getPlayUrl(video.video)
                    playVideoUrl(playUrl)
                    mPreloadManager!!.resumePreload(0, false)
                    if (measurementList.size > 1) {
                        PreloadManager.getInstance(mActivity)
                            .addPreloadTask(measurementList[1].video, 1)
                    }
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                LogUtil.d("##onPageSelected:" + position + " " + isBottom + " " + measurementList.size)
                if (!isBottom) {
                    // Position indexes measurementList directly, so the list and the adapter are
                    // expected to line up.
                    val video: MeasurementBean = measurementList[position]
                    val playUrl = PreloadManager.getInstance(mActivity).getPlayUrl(video.video)
                    playVideoUrl(playUrl)
                } else {
                    // At the bottom an empty url is passed and a toast says everything has loaded.
                    playVideoUrl("")
                    TCToastUtils.showToast("已加载到最后~~")
                }
            }
        })

        recyclerview?.layoutManager = pagerLayoutManager

        recyclerview?.itemAnimator = null
        // Keeps three offscreen item views cached.
        recyclerview?.setItemViewCacheSize(3)
        recyclerview?.adapter = adapter
    }


    override fun initData() {

    }

    override fun loadData() {
        // Resumes the current video when the fragment loads again; does nothing before the first
        // playback.
        currentVideoView?.resume()
    }

    /**
     * 获取视频列表数据
     * */
    override fun lazyLoad() {
        // Replaces measurementList with the MeasurementBean items of page mPageNumber, moves the
        // page counter on, hands the list to the adapter and reinstalls the preload and load-more
        // listeners.
        MeasurementRequests.loadSpecialMeasurements(mActivity, "1", mPageNumber, object : MeasurementRequests.ListCallback {
            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                measurementList.clear()
                measurementListBean.data?.forEach {
                    // Items of any other bean type are dropped.
                    if (it is MeasurementBean) {
                        measurementList.add(it)
                    }
                }
                // For example, after page 1 succeeds, the next loadPage asks for page 2.
                mPageNumber++
                adapter.addItems(measurementList)
                refreshPreload(measurementListBean.data)
                pagerLayoutManager?.setInitialPrefetchItemCount(0)
                LogUtil.d("##mVideoList:" + measurementList.size)
            }

            override fun onFail(info: String) {
                TCToastUtils.showToast(mActivity, info)
            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }
        })
    }


    /**
     * 刷新数据
     */
    fun refresh(update: Boolean) {
        // Restarts from startPage, so the list is rebuilt from the first page rather than appended
        // to.
        mPageNumber = startPage
        lazyLoad()
    }


    /**
     * 加载新一页数据
     */
    private fun loadPage(
        showLoading: Boolean,
        showProgressLoading: Boolean = false,
        reset: Boolean,
        isNextPage: Boolean
    ) {
        // Returns with no activity or while a request is in flight; isRequesting is cleared only
        // in onFinish, which covers success and failure alike.
        if (mActivity == null) {
            return
        }
        if (isRequesting) {
            return
        }
        isRequesting = true
        var nextPage = isNextPage
        // A reset clears the end flag and suppresses the loading footer, but leaves mPageNumber as
        // it is.
        if (reset) {
            startPage = 1
            isListEnd = false
            nextPage = false
        }
        // 显示loading更多
        if (nextPage) {
            adapter.setLoading(true)
        }
        // Unlike lazyLoad, this appends the new page's items to the adapter instead of replacing
        // measurementList.
        MeasurementRequests.loadSpecialMeasurements(mActivity!!, "1", mPageNumber, object : MeasurementRequests.ListCallback {
            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                var data = mutableListOf<MeasurementBean>()
                measurementListBean.data?.forEach {
                    if (it is MeasurementBean) {
                        data.add(it)
                    }
                }
                mPageNumber++
                if (data.isEmpty()) {
                    isListEnd = true
                    adapter.setLoading(false)
                }
                refreshPreload(measurementListBean.data)
                adapter.addItems(data)
            }

            override fun onFail(info: String) {
                TCToastUtils.showToast(mActivity, info)
            }

            override fun onFinish() {
                isRequesting = false
                DialogUtils.dismissSafely(loadingDialog)
            }
        })
    }

    /**
     * 刷新预加载，并在滑到最后一条时加载下一页
     *
     * @param loadDataList
     */
    private fun refreshPreload(loadDataList: List<BaseMeasurementBean>) {
        // Casts every element to MeasurementBean, so the list passed in must contain only those.
        var loadData=  loadDataList.map {
            it as MeasurementBean
        }
        val preloadModelProvider =
            PreloadModelProvider(mActivity, loadData)
        // Glide preloads images at a fixed 650 by 650 size, up to five items ahead.
        val preloadSizeProvider = FixedPreloadSizeProvider<MeasurementBean>(
            650,
            650
        )
        // The old preloader and load-more listener are removed before new ones are added, so
        // repeated calls do not stack listeners.
        mPreloader?.let { recyclerview?.removeOnScrollListener(it) }
        mPreloader =
            RecyclerViewPreloader<MeasurementBean>(this, preloadModelProvider, preloadSizeProvider, 5)
        recyclerview?.addOnScrollListener(mPreloader!!)
        loadMoreListener?.let { recyclerview?.removeOnScrollListener(it) }
        loadMoreListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as ViewPagerLayoutManager
                // Fires on any scroll state change while the last adapter item is visible; with 10
                // items, position 9 being visible requests the next page.
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    // 是否已到最后一页
                    if (!isListEnd) {
                        loadPage(
                            showLoading = false,
                            reset = false,
                            isNextPage = true
                        )
                    } else {
                        adapter.setLoading(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        }
        recyclerview?.addOnScrollListener(loadMoreListener!!)
    }

    private fun releaseVideoAt(position: Int) {
        // The index is a child index among the attached views, not an adapter position.
        val itemView: View = recyclerview.getChildAt(position)
        val videoView = itemView.findViewById(R.id.videoView) as IjkVideoView
        videoView.release()
    }

    private fun playVideoUrl(videoUrl: String) {
        // Child 0 is the page on screen; a child with a null tag is skipped.
        val view = recyclerview.getChildAt(0)
        view ?: return
        if (view!!.tag == null) {
            return
        }
        currentVideoView = view.findViewById(R.id.videoView) as IjkVideoView
        // A paused view resumes where it stopped; in any other state the url is set and playback
        // restarts.
        if (currentVideoView!!.getCurrentPlayState() != IjkVideoView.STATE_PAUSED) {
            currentVideoView!!.setUrl(videoUrl)
            currentVideoView!!.start()
        } else {
            currentVideoView?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        currentVideoView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentVideoView?.release()
    }
}
