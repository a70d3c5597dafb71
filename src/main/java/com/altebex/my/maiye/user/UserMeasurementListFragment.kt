/*
 * Shows one user's published measurement posts in a two-column staggered grid, fetched page by
 * page through MeasurementRequests.loadTopicMeasurements. The host calls setFilterAndUser, then
 * lazyLoad resets to page 1 and replaces the list. The load-more listener set in initData calls
 * loadMore, which appends the page at pageIndex. Both loaders and the click handlers share
 * measurementList, and the click handlers index it by position. VideoUserStatusEvent posts reach
 * the adapter while the fragment is registered with EventBus.
 */
package com.altebex.my.maiye.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.MeasurementAdapter
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import kotlinx.android.synthetic.main.fragment_user_measurement_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.AdTracker

class UserMeasurementListFragment : CoreKotFragment() {
    /**
     * Looked up by R.id.not_data_view in initView; lazyLoad shows it for an empty first page and
     * hides it otherwise.
     */
    private var notDataView: LinearLayout?=null
    private var hasLoaded = false
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var measurementAdapter: MeasurementAdapter? = null
    private var mLRecyclerViewAdapter: LRecyclerViewAdapter? = null
    /**
     * Null until initView creates it; the click handlers dereference it with !!, so they rely on
     * initView having run.
     */
    private var measurementList: MutableList<BaseMeasurementBean>? = null
    /**
     * Read only by onActivityResult to decide whether a returning result reloads the list.
     */
    private var filter: String? = ""
    private var userId: String? = ""
    private var sourceTag: String? = ""
    private var mediaType: String? = "VIDEO"
    /**
     * Next page to request: lazyLoad starts at 1 and leaves it at 2 after success, and loadMore
     * advances it only after a full page.
     */
    private var pageIndex = 1
    /**
     * The safe calls attach the listeners only if initView has already created the adapter and the
     * list view.
     */
    override fun initData() {
        recyclerview?.setOnLoadMoreListener {  loadMore() }
        mLRecyclerViewAdapter?.setOnItemClickListener { view, position -> onItemClick(view, position) }
        mLRecyclerViewAdapter?.setOnItemLongClickListener { view, position -> onItemLongClick(view, position) }
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_user_measurement_list

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result reloads the list unless the filter is "赞过". Result codes 2 and 10
        // reload whatever the filter is, and a single result reloads at most once.
        if (filter != "赞过") {
            lazyLoad()
        } else if (resultCode == 2 || resultCode == 10) {
            lazyLoad()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so events stop once the fragment is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoUserStatusEvent) {
        // Runs on the main thread, so the adapter can update its views directly.
        measurementAdapter?.onUserStatusEvent(event)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun lazyLoad() {
        // Without a root view the synthetic views used in the callbacks are absent, so nothing is
        // requested.
        if (null == rootView) {
            return
        }
        pageIndex = 1
        MeasurementRequests.loadTopicMeasurements(mActivity, userId, mediaType, "", pageIndex, 0, false, object : MeasurementRequests.ListCallback{
            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                // Clearing before adding keeps measurementList in step with the adapter, which the
                // click handlers depend on.
                measurementList?.clear()
                measurementList?.addAll(measurementListBean.data)
                measurementAdapter?.replaceItems(measurementList)
                if (measurementListBean.data.isEmpty()) {
                    // The cached id is turned into a string to match userId, so the owner of the
                    // list gets the prompt to publish.
                    if (userId == UserInfoCache.getUserId(mActivity).toString()) {
                        not_data_content?.text = "暂未发布视频\n点击下方立即发布"
                    } else {
                        not_data_content?.text = "暂未发布视频"
                    }
                    notDataView?.visibility = View.VISIBLE
                    recyclerview?.setLoadMoreEnabled(false)
                } else {
                    recyclerview?.setLoadMoreEnabled(true)
                    recyclerview?.setNoMore(false)
                    // A page under 20 items is taken as the last one; for example 12 items shows
                    // the no-more footer at once.
                    if (measurementListBean.data.size < 20) {
                        recyclerview?.setNoMore(true)
                    }
                    notDataView?.visibility = View.GONE
                }
                // Advances even on an empty page, so pageIndex is 2 after any successful first
                // load.
                pageIndex++
            }

            override fun onWaitingChanged(waiting: Boolean) {
                // The no-release view is shown only while waiting and only on the current user's
                // own list.
                if (userId == UserInfoCache.getUserId(mActivity).toString()) {
                    if (waiting) {
                        no_release_view?.visibility = View.VISIBLE
                    } else {
                        no_release_view?.visibility = View.GONE
                    }
                } else {
                    no_release_view?.visibility = View.GONE
                }
            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onFail(error: String) {
                com.evsazo.lwblibrary.utils.LogUtil.d("==error:$error")
                TCToastUtils.showToast(mActivity, error)
                // Only the empty view is shown; the list and pageIndex are left as they were.
                not_data_view?.visibility = View.VISIBLE
            }

        })

    }

    /**
     * Only stores the values; lazyLoad must run afterwards for the new user to be fetched.
     */
    fun setFilterAndUser(value: String, userId: String) {
        this.filter = value
        this.userId = userId
    }

    override fun initView(view: View?) {
        measurementList = mutableListOf<BaseMeasurementBean>()
        recyclerview?.setPullRefreshEnabled(false)
        notDataView = view?.findViewById<LinearLayout>(R.id.not_data_view)
        val decoration = GridItemDecoration(
            ScreenUtil.dp2px(mActivity, 6f), 2, ScreenUtil.dp2px(mActivity, 8f),
            ScreenUtil.dp2px(mActivity, 8f)
        )
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager?.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        (recyclerview?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (recyclerview?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerview?.itemAnimator!!.changeDuration = 0
        recyclerview?.addItemDecoration(decoration)
        recyclerview?.layoutManager = layoutManager

        measurementAdapter = MeasurementAdapter(mActivity)
        // The wrapper supplies the load-more footer, and its item click and long-click listeners
        // are set in initData.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(
            measurementAdapter!!
        )
        recyclerview?.setAdapter(mLRecyclerViewAdapter)

        recyclerview.setFooterViewColor(R.color.color_33, R.color.color_33, R.color.color_0000)
        // Footer texts for loading, reached the bottom and load failed.
        recyclerview?.setFooterViewHint("加载中...", "已到底部", "加载失败")
    }

    private fun onItemClick(view: View?, position: Int) {
        // position is used directly as an index into measurementList.
        val data = measurementList!![position]
        if (data is MeasurementBean) {
            // Navigation and tracking happen only when BtnClickUtil.isFastClick returns true for
            // this view.
            if (BtnClickUtil.isFastClick(mActivity, view)) {
                val measurementBean: MeasurementBean = data
                LogUtil.d("measurementBean isAttention 5 = " + measurementBean.isAttention)
                ARouter.getInstance().build("/qmyx/measurement/video/Activity")
                    .withParcelable("measurementBean", data)
                    .withString("from", "我的发布")
                    .withString("userId", userId)
                    .navigation()

                // After opening the detail screen, a tracking event is sent with the post's user
                // id and dynamic type.
                val json = JSONObject()
                json["eventName"] = "测评内容"
                json["userId"] = measurementBean.userId
                json["type"] = measurementBean.dynamicType
                AdTracker.trackModuleEvent( mActivity, AdTracker.eventSource,"model_main_page", "main_recommend", json)
            }

        }
    }

    private fun onItemLongClick(view: View?, postion: Int) {
        val data = measurementList!![postion]
        if (data is MeasurementBean) {
            // Started with request code 1, so its result comes back through onActivityResult,
            // which may reload the list.
            ARouter.getInstance().build("/qmyx/dialogComplaint/activity")
                .withString("type", "1")
                .withString("userId", data.userId.toString())
                .withString("videoId", data.id.toString())
                .navigation(mActivity, 1)

        }
    }

    private fun loadMore() {
        // Requests the page at pageIndex with the same arguments lazyLoad uses.
        MeasurementRequests.loadTopicMeasurements(mActivity, userId, mediaType, "", pageIndex, 0, false, object : MeasurementRequests.ListCallback{
            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                measurementList?.addAll(measurementListBean.data)
                hasLoaded = true
                // For example, if page 2 returns 20 items pageIndex becomes 3. If page 3 then
                // returns 7, load more is turned off and pageIndex stays 3.
                if (measurementListBean.data.size < 20) {
                    recyclerview?.setNoMore(true)
                    recyclerview?.setLoadMoreEnabled(false)
                } else {
                    recyclerview?.setNoMore(false)
                    pageIndex++
                }
                // Only the new page is handed to the adapter, because measurementList already
                // holds it.
                measurementAdapter?.appendItemsChanged(measurementListBean.data)
            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onFail(error: String) {
                // pageIndex is unchanged, so the next load-more retries the same page.
                TCToastUtils.showToast(mActivity, error)
            }

        })
    }
}
