/*
 * Shows a list of measurement items in one of two layouts, chosen by a status check. If the check
 * reports true, a two-column staggered grid is used. Otherwise a linear list with a header item is
 * used. lazyLoad runs when postTask is called, or when the fragment becomes visible after its view
 * is ready. It resets paging and calls requestAttentionStatus, which picks setupStaggeredList or
 * setupTalentList. Each setup builds its list, adapter and decorations and loads page 1. When that
 * load finishes, it runs the stored callback and calls initData to attach load-more and click
 * handlers. Both modes share measurementList, measurementAdapter, recyclerViewAdapter and page, so
 * click positions index the list the adapter was given.
 */
package com.altebex.my.maiye.view.frag.main

import app.route.AdTracker
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import callback.LikeCallback
import cn.jiguang.imui.R
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.github.jdsjlzx.ItemDecoration.DividerDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.adapter.main.MeasurementAdapter
import com.altebex.my.maiye.bean.home.TalentBean
import com.altebex.my.maiye.bean.home.TalentHeadBean
import kotlinx.android.synthetic.main.fragment_talent.*
import router.RouterHelper

class TalentFragment : CoreKotFragment() {
    /**
     * Backing data for whichever layout is active. Each setup replaces it with a new list, and
     * click handlers read items from it by adapter position.
     */
    private var measurementList: MutableList<BaseMeasurementBean>? = null // 测评
    private var measurementAdapter: MeasurementAdapter? = null // 测评adapter
    private var recyclerViewAdapter: LRecyclerViewAdapter? = null
    /**
     * Next page to request. lazyLoad and setupStaggeredList reset it to 1. For example, in the
     * linear list a first load of 10 items moves it to 2, and a load-more of 10 more moves it to
     * 3. A load-more of 7 marks the end and leaves it at 3.
     */
    private var page = 1
    /**
     * Created once. Its null check also guards the one-time grid setup, so later calls to
     * setupStaggeredList reuse the same layout manager and adapter.
     */
    private var gridItemDecoration: GridItemDecoration? = null
    /**
     * Kept so that a repeated setupTalentList removes the previous divider before adding a new
     * one, instead of stacking the spacing.
     */
    private var talentDivider: DividerDecoration? = null
    /**
     * Kept so that a repeated setupStaggeredList can remove the earlier listener before adding a
     * new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null


    /**
     * Assigned only inside the first-time grid setup. Until then it is null, and every visibility
     * change on it is skipped.
     */
    private var notDataView : LinearLayout? = null


    // 完成异步加载任务的回调事件
    private var loadFinishCallback: Runnable? = null

    /*是否开启瀑布流*/
    private var isAttention= false



    /**
     * Stores the callback to run after the first page load finishes. It sets both flags so that
     * lazyLoad passes its checks and starts loading at once.
     */
    override fun postTask(run: Runnable) {
        loadFinishCallback = run
        isUserVisible = true
        isViewReady = true
        lazyLoad()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_talent
    }

    override fun initView(mContentView: View?) {}

    /**
     * Called from each setup's onFinish, after the adapter exists. Called earlier,
     * recyclerViewAdapter would still be null and no click listeners would be registered.
     */
    override fun initData() {
        talent_list?.setOnLoadMoreListener { loadMoreTalent() }
        recyclerview?.setOnLoadMoreListener { loadMoreStaggered() }
        recyclerViewAdapter
            ?.setOnItemClickListener { itemView, position -> onTalentItemClick(itemView, position) }
        recyclerViewAdapter
            ?.setOnItemLongClickListener { itemView, position ->
                onTalentItemComplaintClick(
                    itemView,
                    position
                )
            }
    }

    /**
     * Loading is driven by lazyLoad instead.
     */
    override fun loadData() {}
    /**
     * Appends the next page to both measurementList and the adapter, so that item positions in the
     * two stay aligned.
     */
    private fun loadMoreTalent() {
        MeasurementRequests.instance.loadAllMeasurements(
            mActivity,
            page,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    measurementList?.addAll(measurementListBean.data)
                    measurementAdapter?.appendItems(measurementListBean.data)
                    // A page of fewer than 10 items is treated as the last one. For example, 9
                    // items sets no-more and leaves page unchanged; 10 items advances page.
                    if (measurementListBean.data.size < 10) {
                        talent_list?.setNoMore(true)
                    } else {
                        talent_list?.setNoMore(false)
                        page += 1
                    }
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                }
            })
    }
    /**
     * Grid-mode load-more, using the same filtered request as setupStaggeredList. A full page here
     * is 20 items.
     */
    private fun loadMoreStaggered(){
        MeasurementRequests.instance.loadMeasurements(
            mActivity,
            "关注",
            "",
            "",
            "",
            page,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    measurementList?.addAll(measurementListBean.data)
                    // A short page turns load-more off entirely, so this handler is not called
                    // again until the grid is set up anew.
                    if (measurementListBean.data.size < 20) {
                        recyclerview?.setLoadMoreEnabled(false)
                    } else {
                        recyclerview?.setNoMore(false)
                        page++
                    }
                    // The list already received the items above. The adapter is only updated when
                    // the page actually contains something.
                    if (measurementListBean.data.isNotEmpty()) {
                        measurementAdapter?.appendItemsChanged(measurementListBean.data)
                    }
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                }
            })
    }

    private fun onTalentItemClick(itemView: View, position: Int) {
        // With an empty list there is no item to open, so the click is ignored.
        if (measurementList!!.isEmpty()) return
        val baseMeasurementBean = measurementList!![position]
        // Navigation and tracking go ahead only when BtnClickUtil.isFastClick returns true for
        // this view.
        if (BtnClickUtil.isFastClick(mActivity, itemView)) {
            val attentionObj: JSONObject
            // Opens the measurement screen by dynamicType and id. The tracking event also records
            // the item's userId and type.
            if (baseMeasurementBean is MeasurementBean) {

                JumpUtil.startMeasure(
                    mActivity,
                    baseMeasurementBean.dynamicType,
                    baseMeasurementBean.id.toString(),
                    ""
                )
                attentionObj = JSONObject()
                attentionObj["eventName"] = "测评内容"
                attentionObj["userId"] = baseMeasurementBean.userId
                attentionObj["type"] = baseMeasurementBean.dynamicType
            } else if (baseMeasurementBean is TalentBean) {
                // Routes by the first entry of dynamicList, which must therefore be non-empty. For
                // "video", the video activity receives the entry's toString as measurementBean;
                // any other type goes to the image activity with the entry's id.
                val typeBean = RouterHelper.getInstance()
                    .build(
                        if (baseMeasurementBean.dynamicList[0].dynamicType == "video") "/qmyx/measurement/video/Activity" else "/qmyx/measurement/img/Activity"
                    )
                typeBean.withString(
                    if (baseMeasurementBean.dynamicList[0].dynamicType == "video") "measurementBean" else "id",
                    if (baseMeasurementBean.dynamicList[0].dynamicType == "video") baseMeasurementBean.dynamicList[0].toString() else baseMeasurementBean.dynamicList[0].id.toString()
                )
                    .navigation()
                attentionObj = JSONObject()
                attentionObj["eventName"] = "测评内容"
            } else {
                // Any other item type does nothing and sends no tracking event.
                return
            }
            // Both branches above send the same module event, each with its own attentionObj.
            AdTracker.trackModuleEvent(
                mActivity,
                AdTracker.eventSource,
                "model_main_page",
                "attention",
                attentionObj
            )
        }
    }

    /**
     * On long press, only a MeasurementBean opens the complaint route. It passes type "1", the
     * user id and the item id, with request code 1.
     */
    private fun onTalentItemComplaintClick(itemView: View, position: Int) {
        val baseMeasurementBean = measurementList!![position]
        if (baseMeasurementBean is MeasurementBean) {
            RouterHelper.getInstance().build("/qmyx/dialogComplaint/activity").withString("type", "1")
                .withString(
                    "userId", baseMeasurementBean.userId.toString()
                )
                .withString("videoId", baseMeasurementBean.id.toString())
                .navigation(mActivity, 1)
        }
    }

    /**
     * Only the first boolean of the result is used, and it selects the layout. finish does nothing
     * here.
     */
    private fun requestAttentionStatus() {

        MeasurementRequests.instance.checkNewDynamic(
            mActivity,
            object : LikeCallback {
                override fun onResult(isAttention1: Boolean, status: Boolean) {
                    isAttention = isAttention1
                    if (isAttention) {
                        setupStaggeredList()
                    } else {
                        setupTalentList()
                    }
                }
                override fun finish() {

                }
            })
    }

    /**
     * Builds a new list and a new adapter on every call, so no earlier state carries over except
     * page.
     */
    private fun setupTalentList() {

        measurementList = ArrayList()
        talent_list!!.setPullRefreshEnabled(false)
        val divider = DividerDecoration.Builder(mActivity)
            .setHeight(R.dimen.dp_5)
            .setColorResource(R.color.division_f0)
            .build()
        // Removes the divider from any earlier call before adding the new one.
        talentDivider?.let { talent_list!!.removeItemDecoration(it) }
        talent_list!!.addItemDecoration(divider)
        talentDivider = divider

        notDataView?.visibility = View.VISIBLE
        talent_list?.layoutManager = LinearLayoutManager(
            mActivity
        )
        measurementAdapter =
            MeasurementAdapter(mActivity)
        recyclerViewAdapter =
            LRecyclerViewAdapter(
                measurementAdapter
            )
        // Stable ids are set before the adapter is attached below. RecyclerView throws if this is
        // changed once the adapter has registered observers.
        measurementAdapter!!.setHasStableIds(true)
        recyclerViewAdapter!!.setHasStableIds(true)
        talent_list!!.setHasFixedSize(true)
        talent_list?.adapter = recyclerViewAdapter
        DialogUtils.showSafely(loadingDialog)
        measurementList?.clear()
        MeasurementRequests.instance.loadAllMeasurements(
            mActivity,
            page,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    // A header item with view type 3 always sits at position 0. This makes the
                    // list one longer than the page that was loaded.
                    val baseMeasurementBean: BaseMeasurementBean = TalentHeadBean()
                    baseMeasurementBean.setViewType(3)
                    measurementList?.add(baseMeasurementBean)
                    measurementList?.addAll(measurementListBean.data)
                    // A page of fewer than 10 items switches off load-more. A full page enables
                    // it.
                    if (measurementListBean.data.size < 10) {

                        talent_list?.setNoMore(true)
                        talent_list?.setLoadMoreEnabled(false)
                    } else {
                        talent_list?.setLoadMoreEnabled(true)
                        talent_list?.setNoMore(false)
                    }
                    // Advances page even on a short page. In that case load-more is off, so the
                    // value is not used.
                    page++
                    talent_list?.visibility = View.VISIBLE
                    // Only one of the two lists is visible at a time.
                    recyclerview?.visibility = View.GONE
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {
                    // The adapter gets the list here, on success and on failure alike. On failure
                    // the list is empty, because it was just created.
                    measurementAdapter?.replaceItems(measurementList)
                    // The callback is never cleared, so every later reload runs it again.
                    if (loadFinishCallback != null) {
                        loadFinishCallback!!.run()
                    }
                    DialogUtils.dismissSafely(loadingDialog)
                    initData()
                }
            })
    }

    /**
     * Grid mode. The view objects are configured only on the first call, while the data is
     * reloaded from page 1 on every call.
     */
    private fun setupStaggeredList(){
        measurementList = ArrayList()
        recyclerview!!.setPullRefreshEnabled(false)
        //瀑布流列表
        val gridLayoutManager =
            StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL)

        // After the first call, the existing layout manager and adapter are reused. The new
        // measurementList reaches that adapter through replaceItems in onSuccess.
        if (gridItemDecoration == null) {
            gridItemDecoration = GridItemDecoration(
                ScreenUtil.dp2px(mActivity, 6f),
                2,
                ScreenUtil.dp2px(mActivity, 0f),
                ScreenUtil.dp2px(mActivity, 5f)
            )
            // With gap handling off, the layout manager does not move items between columns to
            // fill gaps.
            gridLayoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_NONE;
            recyclerview?.addItemDecoration(gridItemDecoration!!)
            (recyclerview?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            // Change animations are off and take zero time, so the full rebind from the scroll
            // listener redraws items without a cross-fade.
            recyclerview?.itemAnimator!!.changeDuration = 0
            recyclerview?.layoutManager = gridLayoutManager
            // The empty-state view is looked up here, so it exists only once the grid has been set
            // up.
            notDataView = rootView?.findViewById(R.id.not_data_view)
            measurementAdapter =
                MeasurementAdapter(mActivity)
            recyclerViewAdapter =
                LRecyclerViewAdapter(
                    measurementAdapter
                )
            recyclerview?.adapter = recyclerViewAdapter
        }

        DialogUtils.showSafely(loadingDialog)
        // Unlike setupTalentList, page is reset here as well, so the first request always asks for
        // page 1.
        page = 1
        MeasurementRequests.instance.loadMeasurements(
            mActivity,
            "关注",
            "",
            "",
            "",
            page,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    // Replaces the list instead of appending to it, because this is a fresh first
                    // page.
                    measurementList?.clear()
                    measurementList?.addAll(measurementListBean.data)
                    measurementAdapter?.replaceItems(measurementList)
                    // The grid's page size is 20. For example, 15 items shows no-more and disables
                    // load-more, while 20 items advances page to 2.
                    if (measurementListBean.data.size < 20) {
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    } else {
                        recyclerview?.setLoadMoreEnabled(true)
                        recyclerview?.setNoMore(false)
                        page++
                    }
                    talent_list?.visibility = View.GONE
                    //此时要判断是否有数据

                    if (measurementListBean.data.isEmpty()){
                        // With no items, the empty-state view takes the grid's place.
                        notDataView?.visibility = View.VISIBLE
                        recyclerview?.visibility = View.GONE
                    }else{
                        notDataView?.visibility = View.GONE

                        // The grid is only made visible when it is not already shown on screen.
                        if (!recyclerview!!.isShown)
                            recyclerview?.visibility = View.VISIBLE
                    }
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                // Unlike the linear list, the adapter is not updated here. On failure the grid
                // keeps whatever items it showed before.
                override fun onFinish() {
                    if (loadFinishCallback != null) {
                        loadFinishCallback!!.run()
                    }
                    DialogUtils.dismissSafely(loadingDialog)
                    initData()
                }
            })
        // Removing the previous listener keeps repeated setups from stacking several listeners.
        scrollListener?.let { recyclerview?.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView, dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                    LogUtil.getInstance().d("==2")
                    val layoutManager =
                        recyclerView.getLayoutManager() as StaggeredGridLayoutManager
                    // Returns one position per span, so two entries for this two-column grid.
                    val into = layoutManager.findFirstVisibleItemPositions(null)

                    // When the first column's top item is position 0, the whole adapter is
                    // rebound. This happens on every scroll event while the list is at the top.
                    if (measurementAdapter != null && into.isNotEmpty() && into[0] == 0) {
                        LogUtil.getInstance().d("==3")
                        measurementAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        recyclerview?.addOnScrollListener(scrollListener!!)
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }



    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads only if the view was marked ready. lazyLoad clears that flag, so later
        // visibility changes do nothing until postTask sets it again.
        if (isVisibleToUser && isViewReady) {
            lazyLoad()
        }
    }

    /**
     * Without a root view it returns and leaves the flags as they are. Otherwise it clears both
     * flags, so the load runs only once per postTask.
     */
    override fun lazyLoad() {
        if (rootView == null) {
            return
        }
        if (isViewReady) {
            isUserVisible = false
            isViewReady = false
            page = 1
            requestAttentionStatus()
        }
    }

    companion object

}
