/*
 * Lets the user pick up to nine videos from a topic's list and submit them to that topic. loadData
 * fetches the first page, keeps MeasurementBean entries and pre-selects the flagged ones. The
 * load-more listener fetches later pages using the page counter it shares with loadData. Item
 * clicks toggle each bean's isSelect and keep selectedMeasurements in step with it. submit posts
 * one topicId/dynamicId pair per selected bean and closes the screen on success. The adapters are
 * created in initView, and the null-safe calls elsewhere do nothing while they are still null.
 */
package com.altebex.my.maiye.topic

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.topic.TopicMeasurementAdapter
import com.altebex.my.maiye.dialog.BottomMenuDialog
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import app.route.AdTracker
import api.ApiEndpoints
import router.RouterHelper
import kotlin.jvm.JvmField

/**
 * ARouter opens this screen by this path, and its autowiring fills topicId and title from the
 * route extras.
 */
@Route(path = "/qmyx/main/topicParticipate/activity")
class TopicParticipateActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_topic_participate

    /**
     * Sent with every list request and inside each submitted pair.
     */
    @JvmField
    @Autowired(name = "topicId")
    var topicId: String? = ""

    /**
     * Shown as "# title", so a null title displays as "# null".
     */
    @JvmField
    @Autowired(name = "title")
    var title: String? = ""
    private var adapter: TopicMeasurementAdapter? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Mirrors the adapter's items in the same order, so click positions from the wrapper index
     * straight into this list.
     */
    private var measurements: MutableList<BaseMeasurementBean>? = null
    /**
     * Holds the same bean objects as measurements, and the item click handler caps it at nine
     * entries.
     */
    private var selectedMeasurements: MutableList<BaseMeasurementBean>? = null
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    /**
     * Next page to request; it increases only after a response with 20 or more kept items.
     */
    private var page = 1
    /**
     * Set after the first successful load-more and never cleared; until then the scroll listener
     * skips its refresh.
     */
    private var loaded = false
    /**
     * Created on the first tap and reused on later taps.
     */
    private var releaseDialog: BottomMenuDialog? = null

    /**
     * Rebuilds both lists and resets page to 1, so a reload drops earlier taps and keeps only the
     * beans the response marks selected.
     */
    override fun loadData() {
        findViewById<TextView>(R.id.titleTV)?.text = "# $title"
        measurements = mutableListOf()
        selectedMeasurements = mutableListOf()
        page = 1
        // Dismissed in onFinish, which runs for both success and failure.
        DialogUtils.showSafely(loadingDialog)
        MeasurementRequests.loadTopicMeasurements(
            this,
            "${UserInfoCache.getUserId(this)}",
            "VIDEO",
            topicId,
            page,
            0,
            false,
            object : MeasurementRequests.ListCallback {
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    measurements?.clear()
                    measurementListBean.data?.forEach { bean ->
                        if (bean is MeasurementBean) {
                            // Only MeasurementBean entries are kept, each marked with viewType 1.
                            // Any other subtype in the response is dropped. Posts already in the
                            // topic (isCheck "1") start selected and are sent again with the rest.
                            bean.viewType = 1
                            measurements?.add(bean)
                            if (bean.isSelect) selectedMeasurements?.add(bean)
                        }
                    }
                    adapter?.replaceItems(measurements)
                    // 20 is treated as a full page. With 15 items, load-more is switched off; with
                    // 20, page becomes 2 and the load-more listener will fetch.
                    if (measurements!!.size < 20) {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    } else {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                        page++
                    }
                    // Hiding confirm together with the list means submit cannot be tapped when
                    // there is nothing to pick.
                    if (measurements!!.isEmpty()) {
                        findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
                        findViewById<LRecyclerView>(R.id.recyclerview)?.visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.none_view)?.visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.none_view)?.visibility = View.GONE
                        findViewById<LRecyclerView>(R.id.recyclerview)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm)?.visibility = View.VISIBLE
                    }
                }

                // On failure the lists and view visibility stay as they were.
                override fun onFail(error: String) {
                    TCToastUtils.showToast(error)
                }
                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                }
            })
    }

    override fun initView() {
        // Only load-more paging is used, with no pull-to-refresh.
        findViewById<LRecyclerView>(R.id.recyclerview).setPullRefreshEnabled(false)
        val space = ScreenUtil.dp2px(this, 4f)
        val padding = ScreenUtil.dp2px(this, 8f)
        // Spacing and side padding are given in pixels converted from 4dp and 8dp for the
        // two-column grid.
        val itemDecoration = GridItemDecoration(space, 2, padding, padding)
        layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).also {
                // Stops the layout manager from shifting items between the two columns after
                // layout.
                it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        (findViewById<LRecyclerView>(R.id.recyclerview)?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        // With change animations off and a zero duration, the full notifyDataSetChanged after each
        // tap redraws selection marks without a fade.
        findViewById<LRecyclerView>(R.id.recyclerview)?.itemAnimator!!.changeDuration = 0
        findViewById<LRecyclerView>(R.id.recyclerview)?.addItemDecoration(itemDecoration)
        findViewById<LRecyclerView>(R.id.recyclerview)?.layoutManager = layoutManager
        adapter = TopicMeasurementAdapter(this)
        // Click and long-click listeners are set on this wrapper, not on adapter.
        wrapperAdapter = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(R.id.recyclerview)?.adapter = wrapperAdapter
        StatusBarUtil.setColor(this, Color.WHITE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code of 10 triggers a full reload, whatever the request code, including a
        // return from the complaint screen opened with request code 1.
        if (resultCode == 10) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the tracking event on every resume, including returns from other screens.
        AdTracker.trackItemEvent(
            this,
            AdTracker.eventCount,
            "参与话题",
            ""
        )
    }

    /**
     * Builds {"list":[{"topicId":…,"dynamicId":…},…]}. For example, with ids 5 and 8 selected it
     * sends two objects that carry the same topicId.
     */
    fun submit() {
        if (selectedMeasurements.isNullOrEmpty()) {
            TCToastUtils.showToast("请先选择视频")
            return
        }
        // Hidden again in both onSuccess and onFail, because onFinish here is empty.
        showLoading()
        val param = JSONObject()
        val list = JSONArray()
        selectedMeasurements?.forEach { baseBean ->
            if (baseBean is MeasurementBean) {
                list.add(JSONObject().apply {
                    put("topicId", topicId)
                    put("dynamicId", baseBean.id)
                })
            }
        }
        param["list"] = list
        RequestClient.getInstance(this).postJson(ApiEndpoints.INSERT_AND_TOPIC_FROM_API, param, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                hideLoading()
                TCToastUtils.showToast("参与成功")
                // Closes without setting a result.
                finish()
            }

            override fun onFail(code: String?) {
                hideLoading()
                // Shows the failure text or code passed to onFail.
                TCToastUtils.showToast(code)
            }

            override fun onFinish() {

            }
        })
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.back)?.setOnClickListener { finish() }

        findViewById<TextView>(R.id.confirm)?.setOnClickListener { submit() }

        // The fast-click check blocks repeated taps, and the dialog is built only once.
        findViewById<TextView>(R.id.go_release)?.setOnClickListener { v ->
            if (BtnClickUtil.isFastClick(this, v)) {
                if (releaseDialog == null) {
                    releaseDialog = BottomMenuDialog(this)
                }
                releaseDialog?.show()
            }
        }
        // An unselected bean is added unless nine are already chosen. For example, with nine
        // selected, tapping a tenth shows the toast and leaves it unselected.
        wrapperAdapter?.setOnItemClickListener { view: View?, position: Int ->
            val bean = measurements!![position] as MeasurementBean
            if (!bean.isSelect) {
                if (selectedMeasurements!!.size >= 9) {
                    TCToastUtils.showToast(this, "每次最多选择9个~~")
                    return@setOnItemClickListener
                }
                selectedMeasurements?.add(bean)
                bean.isSelect = !bean.isSelect
            } else {
                // Finds the entry to remove by matching id rather than by object identity; if
                // several match, the last one found is removed.
                var measurement: BaseMeasurementBean? = null
                for (i in selectedMeasurements!!.indices) {
                    if ((selectedMeasurements!![i] as MeasurementBean).id == bean.id) {
                        measurement = selectedMeasurements!![i]
                    }
                }
                if (measurement != null) {
                    selectedMeasurements?.remove(measurement)
                }
                bean.isSelect = !bean.isSelect
            }
            // Rebinds every visible item so each selection mark matches isSelect.
            adapter?.notifyDataSetChanged()
        }

        wrapperAdapter?.setOnItemLongClickListener { _: View?, position: Int ->
            val bean = measurements!![position]
            if (bean is MeasurementBean) {
                // Long-press opens the complaint screen with the video's owner and id, using
                // request code 1.
                RouterHelper.getInstance().build("/qmyx/dialogComplaint/activity")
                    .withString("type", "1")
                    .withString("userId", "${bean.userId}")
                    .withString("videoId", "${bean.id}")
                    .navigation(this, 1)
            }
        }

        findViewById<LRecyclerView>(R.id.recyclerview)?.setOnLoadMoreListener {
            // page is above 1 only after a full page has loaded, so otherwise the load-more
            // request is never sent.
            if (page > 1) {
                MeasurementRequests.loadTopicMeasurements(
                    this,
                    "${UserInfoCache.getUserId(this)}",
                    "VIDEO",
                    topicId,
                    page,
                    0,
                    false,
                    object : MeasurementRequests.ListCallback {
                        override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                            val beans = mutableListOf<BaseMeasurementBean>()
                            measurementListBean.data?.forEach { bean ->
                                if (bean is MeasurementBean) {
                                    bean.viewType = 1
                                    beans.add(bean)
                                }
                            }
                            measurements?.addAll(beans)
                            // Only the new beans are appended to the adapter, while measurements
                            // is extended with the same beans so positions stay aligned.
                            adapter?.appendItems(beans)
                            if (beans.size < 20) {
                                findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                                findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                            } else {
                                findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                                page++
                            }
                            // Enables the scroll listener's refresh from now on.
                            loaded = true
                        }

                        override fun onFail(error: String) {
                            // page is not advanced on failure, so the next load-more retries the
                            // same page.
                            findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                            TCToastUtils.showToast(error)
                        }
                        override fun onFinish() {
                        }
                    })
            }
        }

        findViewById<LRecyclerView>(R.id.recyclerview)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (findViewById<LRecyclerView>(R.id.recyclerview) != null && (findViewById<LRecyclerView>(R.id.recyclerview)?.layoutManager is StaggeredGridLayoutManager)) {
                    val layoutManager: StaggeredGridLayoutManager =
                        findViewById<LRecyclerView>(R.id.recyclerview)?.layoutManager as StaggeredGridLayoutManager
                    // Returns one first-visible position per column, two here.
                    val into = layoutManager.findFirstVisibleItemPositions(null)
                    // Once a load-more has succeeded, every scroll event that leaves the first
                    // item visible rebinds the whole list.
                    if (adapter != null && into.isNotEmpty() && into[0] == 0 && loaded) {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

            // Only passes the event on to the superclass.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

}
