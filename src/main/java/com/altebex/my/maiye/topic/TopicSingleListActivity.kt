/*
 * Shows one topic: a header with its cover, name, intro, view count and author, above a two-column
 * staggered grid of works fetched 20 per page. initView builds the list and wraps the adapter so
 * the header can be added, loadData fires the topic-info request and the first-page request
 * independently, and initListener wires clicks, load-more and a scroll listener. measurementList
 * and pageNum are shared by loadList and load-more: clicks index into the list, and load-more only
 * runs once a full first page has advanced pageNum past 1. Both requests send topicId, so it must
 * be set before loadData runs.
 */
package com.altebex.my.maiye.topic

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.jiguang.imui.R as ImuiR

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.MeasurementAdapter

import router.RouterHelper

import app.route.AdTracker

import kotlin.jvm.JvmField

import java.math.BigDecimal

import api.ApiEndpoints

/**
 * 话题单页列表
 */
@Route(path = "/qmyx/main/topic/detail")
class TopicSingleListActivity : BaseActivity() {
    /**
     * Two vertical spans; kept so the scroll listener and initView share one instance.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var adapter: MeasurementAdapter? = null
    /** The list's header (cover, name, intro, views, author): filled from the topic info, which can answer before the list lays it out. */
    private var headerView: View? = null
    /**
     * Wraps adapter to hold the header view; item clicks and load-more are registered on this
     * wrapper or the list, not on adapter.
     */
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    /**
     * Backs the grid: click handlers read items from it by position, so it must stay in step with
     * what adapter shows.
     */
    private var measurementList: MutableList<BaseMeasurementBean>? = null
    /**
     * Running sum of every dy seen by the scroll listener; drives the background offset and the
     * title bar switch.
     */
    private var scrollY = 0//滑动总距离
    /**
     * Becomes true after the first successful load-more and is never reset, which turns on the
     * refresh in the scroll listener.
     */
    private var loadFinished = false // 上拉加载结束

    @JvmField
    @Autowired(name = "topicId")
    var topicId: String? = ""// 话题id
    /**
     * Next page to request; loadList resets it to 1 and a full page of 20 moves it up by one.
     */
    private var pageNum = 1// 页数

    /**
     * The two requests are not ordered; either response may arrive first.
     */
    override fun loadData() {
        loadTopicInfo()
        loadList()
    }

    /**
     * Fills the header and the share fields from one GET keyed by topicId.
     */
    private fun loadTopicInfo() {
        val params = LHttpParams()
        params.put("topicId", topicId)
        RequestClient.getInstance(this@TopicSingleListActivity).get(ApiEndpoints.TOPIC_INFO_AND_PV_INFO, params, object : HttpCallback {
            // On failure the header keeps its layout defaults and the share fields stay unchanged.
            override fun onFail(error: String?) {}
            override fun onSuccess(dataObj: JSONObject) {
                val imgUrl = dataObj.getString("topicImgUrl")
                val title = dataObj.getString("title")
                val content = dataObj.getString("content")
                val userName = dataObj.getString("userName")
                val records = dataObj.getString("pvTotal")
                // Share title and image fall back to the topic title and cover when the response
                // lacks dedicated share values.
                shareTitle = dataObj.getString("shareTitle") ?: title
                shareImageUrl = dataObj.getString("shareImgUrl") ?: imgUrl
                // Counts above 10000 are shown in units of ten thousand with one decimal: pvTotal
                // "123456" gives 12.3456, rounded half-up to 12.3, shown as "12.3万+次浏览"; "10000"
                // is not above the limit and stays as is.
                var total = records
                try {
                    var doubleRecords = total.toDouble()
                    if (doubleRecords > 10000) {
                        val bigDecimal = BigDecimal(doubleRecords / 10000).setScale(1, BigDecimal.ROUND_HALF_UP)
                        doubleRecords = bigDecimal.toDouble()
                        total = "$doubleRecords" + "万+"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Each view update is skipped when headerView is still null.
                headerView?.findViewById<CustomImageView>(R.id.bg_cover)?.setImage(imgUrl)
                var txt = headerView?.findViewById<TextView>(R.id.topic_name)
                txt?.text = title
                txt = headerView?.findViewById<TextView>(R.id.content)
                txt?.text = content
                txt = headerView?.findViewById<TextView>(R.id.total)
                txt?.text = total + "次浏览"
                txt = headerView?.findViewById<TextView>(R.id.user_name)
                txt?.text = userName
            }

            override fun onFinish() {}
        })
    }


    /**
     * -----------------------------------------------------------------
     * 描述：获取作品列表
     * 入参：话题id（topicId）
     * -----------------------------------------------------------------
     */
    private var shareTitle: String = ""
    private var topicTitle: String = ""
    /**
     * Sent with shareTitle to the WeChat share; empty until the topic info answers.
     */
    private var shareImageUrl: String = ""
    /**
     * Restarts from page one: resets pageNum, replaces the list, shows the loading dialog and
     * posts a JSON request for 20 items.
     */
    private fun loadList() {
        pageNum = 1
        measurementList = mutableListOf()
        DialogUtils.showSafely(loadingDialog)
        val jobj = JSONObject()
        jobj.put("id", topicId)
        jobj.put("pageNum", pageNum)
        jobj.put("pageSize", 20)
        RequestClient.getInstance(this@TopicSingleListActivity).postJson(ApiEndpoints.DYNAMICS_BY_TOPIC, jobj, object : HttpCallback {
            override fun onFail(error: String?) {}

            override fun onSuccess(dataObj: JSONObject) {
                // Clears again on success so a reply lands on an empty list even if the list was
                // filled in between.
                measurementList?.clear()
                val jsonArray = dataObj.getJSONArray("list")
                jsonArray?.apply {
                    for (i in 0 until size) {
                        val jsonObject = jsonArray.getString(i)
                        val measurementBean: BaseMeasurementBean = JSON.parseObject(
                            jsonObject,
                            MeasurementBean::class.java
                        )
                        // Every parsed item is tagged with view type 1 before the adapter sees it.
                        measurementBean.viewType = 1
                        measurementList!!.add(measurementBean)
                    }
                }
                // Replaces the adapter's items wholesale, unlike load-more, which appends.
                adapter?.replaceItems(measurementList)
                measurementList!!.apply {
                    // A short page means the end: 20 items advance pageNum to 2 and allow
                    // load-more, while 13 items mark no more and leave pageNum at 1.
                    if (size < 20) {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                    } else {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                        pageNum++
                    }

                    // An empty first page hides the list, header included, and shows none_view
                    // instead.
                    if (isNotEmpty()) {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.none_view)?.visibility = View.GONE
                    } else {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.none_view)?.visibility = View.VISIBLE
                    }
                }
            }

            // The dialog is dismissed here, not in onSuccess, so it also closes when onSuccess
            // returns early.
            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }
        })
    }


    /**
     * Builds the list before any data arrives, so loadTopicInfo can find the header.
     */
    override fun initView() {
        // 设置titleView为透明背景
        val titleView = findViewById<RelativeLayout>(R.id.titleView)
        // mutate gives this view its own drawable state, so setting alpha to 0 leaves other users
        // of the same background unchanged.
        val bg = titleView?.background?.mutate()
        bg?.alpha = 0
        // 添加头部view
        val headerView = LayoutInflater.from(this).inflate(R.layout.layout_topic_single_header, null)
        this.headerView = headerView

        // Only loading more at the bottom is enabled; there is no pull-to-refresh.
        findViewById<LRecyclerView>(R.id.recyclerview)?.setPullRefreshEnabled(false)
        val gridItemDecoration = GridItemDecoration(
            ScreenUtil.dp2px(this, 4f),
            2,
            ScreenUtil.dp2px(this, 8f),
            ScreenUtil.dp2px(this, 8f)
        )
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, items are not moved between the two columns to close gaps after
        // changes.
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        (findViewById<LRecyclerView>(R.id.recyclerview)?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        findViewById<LRecyclerView>(R.id.recyclerview)?.getItemAnimator()!!.setChangeDuration(0)
        findViewById<LRecyclerView>(R.id.recyclerview)?.addItemDecoration(gridItemDecoration)
        findViewById<LRecyclerView>(R.id.recyclerview)?.setLayoutManager(layoutManager)
        adapter = MeasurementAdapter(this@TopicSingleListActivity)
        wrapperAdapter = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(R.id.recyclerview)?.setAdapter(wrapperAdapter)

        // The header sits before the works, so it is part of the list and scrolls with it.
        wrapperAdapter?.addHeaderView(headerView)

        // The layout draws under the status bar, which the title bar and bg_view then cover.
        StatusBarUtil.setTransparentForWindow(this@TopicSingleListActivity)
    }


    override fun getContentLayoutId(): Int {
        return R.layout.topic_single_list_activity
    }

    /**
     * Only result code 10 reloads the list from page one; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10) {
            loadList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a view event for this page each time it comes to the foreground.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "热门话题列表页", "")
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.share)?.setOnClickListener {
            // The share runs only when isFastClick returns true for this view.
            if (BtnClickUtil.isFastClick(this@TopicSingleListActivity, it)) {
                WeChatShareHelper.shareMiniProgramWithImage(
                    this@TopicSingleListActivity,
                    "/packageB/pages/userTopic/index?topicId=$topicId",
                    shareTitle,
                    shareImageUrl,
                    -1
                )
            }
        }

        // 参与话题-布局
        findViewById<TextView>(R.id.participate_topic)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this@TopicSingleListActivity, it)) {
                // Passes the topic name as shown in the header, so the title reflects whatever
                // loadTopicInfo has set by then.
                RouterHelper.getInstance()
                    .build("/qmyx/main/topicParticipate/activity")
                    .withString("title",
                        headerView!!.findViewById<TextView>(R.id.topic_name).text.toString())
                    .withString("topicId", topicId)
                    .navigation()
            }
        }

        // 作品内容中的item 点击事件
        wrapperAdapter?.setOnItemClickListener { view, position ->
            val item = measurementList!![position]
            // Only MeasurementBean items open the video page; other item types ignore the click.
            if (item is MeasurementBean) {
                val measurementBean = item
                LogUtil.d("measurementBean isAttention 4 = " + measurementBean.isAttention)
                RouterHelper.getInstance()
                    .build("/qmyx/measurement/video/Activity")
                    .withParcelable("measurementBean", measurementBean)
                    .withString("from", "热门话题")
                    .withString("topicId", topicId)
                    .navigation()
            }
        }

        // 投诉视频 点击事件
        wrapperAdapter?.setOnItemLongClickListener { view, position ->
            val item = measurementList!![position]
            if (item is MeasurementBean) {
                val measurementBean = item
                // Opens the complaint page with request code 1; its result returns through
                // onActivityResult.
                RouterHelper.getInstance()
                    .build("/qmyx/dialogComplaint/activity")
                    .withString("type", "1")
                    .withString("videoId", measurementBean.id.toString())
                    .navigation(this, 1)
            }
        }

        /**
         * 上拉加载更多
         */
        findViewById<LRecyclerView>(R.id.recyclerview)?.setOnLoadMoreListener {
            // pageNum stays at 1 until a full first page arrives, so load-more sends no request
            // before then.
            if (pageNum > 1) {
                val jobj = JSONObject()
                jobj.put("id", topicId)
                jobj.put("pageNum", pageNum)
                jobj.put("pageSize", 20)
                RequestClient.getInstance(this@TopicSingleListActivity)
                    .postJson(ApiEndpoints.DYNAMICS_BY_TOPIC, jobj, object : HttpCallback {
                        // Clearing the no-more flag keeps load-more possible; pageNum is
                        // unchanged, so the next try asks for the same page.
                        override fun onFail(error: String?) {
                            findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                        }
                        override fun onSuccess(dataObj: JSONObject) {
                            val tempList = mutableListOf<BaseMeasurementBean>()
                            val jsonArray = dataObj.getJSONArray("list")
                            if (jsonArray != null) {
                                for (i in 0 until jsonArray.size) {
                                    val jsonObject = jsonArray.getString(i)
                                    val baseMeasurementBean: BaseMeasurementBean = JSON.parseObject(
                                        jsonObject,
                                        MeasurementBean::class.java
                                    )
                                    baseMeasurementBean.viewType = 1

                                    tempList.add(baseMeasurementBean)
                                }
                            }
                            // New items go to both measurementList and the adapter, keeping click
                            // positions in step with the grid.
                            measurementList?.addAll(tempList)
                            adapter?.appendItemsChanged(tempList)
                            // As in loadList, fewer than 20 items ends paging; exactly 20 moves to
                            // the next page.
                            if (tempList.size < 20) {
                                findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                            } else {
                                findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                                pageNum++
                            }
                            loadFinished = true
                        }

                        override fun onFinish() {}
                    })
            }
        }

        // 监听滑动距离
        findViewById<LRecyclerView>(R.id.recyclerview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive when scrolling down and negative when scrolling up, so scrollY
                // tracks the net offset from the top.
                scrollY += dy
                var params: RelativeLayout.LayoutParams
                val bgView = findViewById<View>(R.id.bg_view)
                if (bgView != null) {
                    params = bgView.layoutParams as RelativeLayout.LayoutParams
                    // The background moves up with the content: its top margin starts at dp_300
                    // and shrinks by scrollY, going negative once scrolled past it.
                    params.topMargin = resources.getDimensionPixelSize(ImuiR.dimen.dp_300) - scrollY
                    bgView.layoutParams = params
                    val default = resources.getDimensionPixelSize(ImuiR.dimen.dp_300)
                    // 设置 标题背景透明
                    val titleView = findViewById<RelativeLayout>(R.id.titleView)
                    // The bar switches once the content has moved up by dp_300 minus the bar
                    // height; if dp_300 is 900 px and the bar 150 px, that happens at scrollY 750.
                    if (scrollY >= default - titleView!!.measuredHeight) {
                        findViewById<CustomImageView>(R.id.back)?.setImageTintList(ColorStateList.valueOf(Color.parseColor("#333333")))
                        findViewById<TextView>(R.id.share)?.compoundDrawableTintList =
                            ColorStateList.valueOf(Color.parseColor("#333333"))
                        // The title shows the header's topic name, or an empty string when the
                        // header view or its text is missing.
                        findViewById<TextView>(R.id.title_name)?.text =
                            headerView?.findViewById<TextView>(R.id.topic_name)?.text?.toString()
                                ?: ""
                        findViewById<TextView>(R.id.title_name)?.setTextColor(Color.parseColor("#333333"))
                        findViewById<TextView>(R.id.share)?.setTextColor(Color.parseColor("#333333"))
                        // Alpha 255 makes the bar background fully opaque, undoing the 0 set in
                        // initView.
                        findViewById<RelativeLayout>(R.id.titleView)?.background?.mutate()?.alpha = 255
                        StatusBarUtil.setTextDark(this@TopicSingleListActivity, true)
                    } else {
                        findViewById<CustomImageView>(R.id.back)?.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")))
                        findViewById<TextView>(R.id.share)?.compoundDrawableTintList =
                            ColorStateList.valueOf(Color.parseColor("#ffffff"))
                        // Below the threshold the bar returns to white icons, the fixed title and
                        // a transparent background.
                        findViewById<TextView>(R.id.title_name)?.text = "热门话题"
                        findViewById<TextView>(R.id.title_name)?.setTextColor(Color.parseColor("#ffffff"))
                        findViewById<TextView>(R.id.share)?.setTextColor(Color.parseColor("#ffffff"))
                        findViewById<RelativeLayout>(R.id.titleView)?.background?.mutate()?.alpha = 0
                        StatusBarUtil.setTextDark(this@TopicSingleListActivity, false)
                    }
                }

                // Logs each scroll step with the running total.
                LogUtil.d("==dy:$dy scrollY:$scrollY")
                if (findViewById<LRecyclerView>(R.id.recyclerview) != null) {
                    val layoutManager = findViewById<LRecyclerView>(R.id.recyclerview)?.layoutManager
                    if (layoutManager is StaggeredGridLayoutManager) {
                        val firstVisibleItemPositions: IntArray =
                            layoutManager.findFirstVisibleItemPositions(null)
                        if (adapter != null && firstVisibleItemPositions.isNotEmpty()) {
                            // Only the first column's position is checked; 0 means the header is
                            // at least partly visible.
                            if (firstVisibleItemPositions[0] == 0) { //判断是否在第一位
                                if (loadFinished) {
                                    // Redraws the whole list on every such scroll event once
                                    // loadFinished is true.
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        })
    }
}
