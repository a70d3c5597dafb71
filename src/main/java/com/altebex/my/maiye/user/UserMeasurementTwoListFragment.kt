/*
 * Shows one user's measurement items of media type VIDEO in a two-column staggered grid, loaded
 * from MeasurementRequests page by page. setFilter supplies the user id; initView builds the list,
 * its wrapper adapter and the empty-state view; initData wires load-more and item clicks. lazyLoad
 * fetches page 1 and replaces the list, and each load-more appends the next page. The two loaders
 * share page and dataList, and item clicks index into dataList. Between onCreate and onDestroy the
 * fragment is registered on EventBus and forwards user status events to the adapter.
 */
package com.altebex.my.maiye.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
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
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.MeasurementAdapter
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import router.RouterHelper
import app.route.AdTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserMeasurementTwoListFragment:CoreKotFragment() {

    /**
     * Becomes true after the first successful load-more.
     */
    private var hasLoaded = false
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var adapter: MeasurementAdapter? = null
    private var lRecyclerAdapter : LRecyclerViewAdapter? = null

    /**
     * Backing list for the grid: lazyLoad refills it, loadMoreData appends to it, and onItemClick
     * reads it by position. It is created in initView, so it is null before then.
     */
    private var dataList: MutableList<BaseMeasurementBean>? = null

    //过度布局
    private var notDataView : LinearLayout? = null

    private var filterValue: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_list_dynamic
    }
    private var userId: String? = ""
    private var extraValue: String? = ""
    /**
     * Sent as the media type on every request.
     */
    private var mediaType:String? = "VIDEO"

    /**
     * Call before lazyLoad runs, because userId is sent with every request and also picks the
     * empty-state text.
     */
    fun setFilter(value: String, userId: String) {
        this.filterValue = value
        this.userId = userId
    }

    /**
     * Number of the next page to request. lazyLoad resets it to 1 and loadMoreData reuses it.
     */
    private var page = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread. Events that arrive before initView creates the adapter are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoUserStatusEvent) {
        adapter?.onUserStatusEvent(event)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Without a root view there is nothing to fill, so nothing is requested.
     */
    override fun lazyLoad() {
        if (rootView == null) {
            return
        }

        page = 1
        DialogUtils.showSafely(
            loadingDialog
        )
        MeasurementRequests.loadUserDynamics(mActivity, userId, mediaType, page, object : MeasurementRequests.ListCallback {
            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                // Clears and refills the same list instance, so positions that onItemClick reads
                // stay in step with what is shown.
                dataList?.clear()
                dataList?.addAll(measurementListBean.data)
                adapter?.replaceItems(dataList)
                //添加默认过度布局 没有数据时添加
                if (measurementListBean.data.isEmpty()){
                    //是否为自己 自己文案不一致
                    if(userId == UserInfoCache.getUserId(mActivity).toString()){
                        val notDataTitle = view?.findViewById<TextView>(R.id.not_data_content)
                        notDataTitle?.text = "暂无点赞视频"
                    }else{
                        val notDataTitle = view?.findViewById<TextView>(R.id.not_data_content)
                        notDataTitle?.text = "暂未有点赞视频"
                    }
                    //不加载更多
                    view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    notDataView?.visibility = View.VISIBLE
                }else{
                    // A page with fewer than 20 items is the last one. For example, 12 items sets
                    // no-more, yet page still moves to 2.
                    if (measurementListBean.data.size < 20) {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                    }
                    notDataView?.visibility = View.GONE
                }
                // Runs whether or not data came back, so the next load-more asks for page 2.
                page++
            }

            override fun onFail(error: String) {
                TCToastUtils.showToast(mActivity, error)
            }

            // Called after success or failure and closes the dialog shown above.
            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }
        })
    }

    override fun loadData() {

    }

    override fun initView(view: View?) {
        dataList = ArrayList()
        val recyclerview = this.view?.findViewById<LRecyclerView>(R.id.recyclerview)
        recyclerview?.setPullRefreshEnabled(false)
        //过度布局
        notDataView = view?.findViewById(R.id.not_data_view)
        val ceshiTopDecoration = GridItemDecoration(
            ScreenUtil.dp2px(mActivity, 6f),
            2,
            ScreenUtil.dp2px(mActivity, 10f),
            ScreenUtil.dp2px(mActivity, 10f)
        )
        // Two vertical columns. GAP_HANDLING_NONE keeps items from being moved between spans to
        // fill gaps.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        (recyclerview?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (recyclerview?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerview?.itemAnimator!!.changeDuration = 0
        recyclerview?.addItemDecoration(ceshiTopDecoration)
        recyclerview?.layoutManager = layoutManager
        adapter = MeasurementAdapter(mActivity)
        // The LRecyclerView wrapper adapter supplies the load-more footer and the item click
        // callback.
        lRecyclerAdapter = LRecyclerViewAdapter(adapter)
        recyclerview?.adapter = lRecyclerAdapter
        recyclerview!!.setFooterViewColor(R.color.color_33,R.color.color_33 ,R.color.color_0000)
        // Footer texts for loading, reached bottom and load failed.
        recyclerview?.setFooterViewHint("加载中...","已到底部","加载失败")
    }

    /**
     * Requests the current page and appends it. Unlike lazyLoad, it shows no loading dialog.
     */
    private fun loadMoreData(){
        MeasurementRequests.loadUserDynamics(
            mActivity,
            userId,
            mediaType,
            page,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    dataList?.addAll(measurementListBean.data)
                    hasLoaded = true
                    // If page 2 returns 7 items, load-more stops and page stays 2. If it returns
                    // 20, page becomes 3.
                    if (measurementListBean.data.size < 20) {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    } else {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                        page++
                    }
                    adapter?.appendItemsChanged(measurementListBean.data)
                }

                // page was not advanced, so the next scroll to the bottom retries the same page.
                override fun onFail(error: String) {
                    view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                }
            })
    }

    /**
     * Runs after initView, which creates lRecyclerAdapter. If it ran first, the click listener
     * would not be set.
     */
    override fun initData() {
        val recyclerview = view?.findViewById<LRecyclerView>(R.id.recyclerview)
        recyclerview?.setOnLoadMoreListener { loadMoreData() }
        //绑定监听方法
        lRecyclerAdapter?.setOnItemClickListener { view, position -> onItemClick(view, position) }
    }

    /**
     * position is used directly as an index into dataList. Only MeasurementBean items react.
     */
    private fun onItemClick(view: View, position: Int){
        val bean = dataList!![position]
        if (bean is MeasurementBean) {
            //快速点击
            if (BtnClickUtil.isFastClick(mActivity, view)) {
                LogUtil.d("measurementBean isAttention 6 = " + bean.getIsAttention())
                // Opens the measurement video route and passes the bean, a source label and this
                // user's id.
                RouterHelper.getInstance().build("/qmyx/measurement/video/Activity").withParcelable("measurementBean", bean)
                    .withString("from", "我的点赞").withString("userId", userId).navigation()

                // Tracking payload holds the event name, the item author's id and its dynamic
                // type.
                val json = JSONObject()
                json["eventName"] = "测评内容"
                json["userId"] = bean.getUserId()
                json["type"] = bean.dynamicType
                AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_main_page", "main_recommend", json)
            }
        }
    }

}
