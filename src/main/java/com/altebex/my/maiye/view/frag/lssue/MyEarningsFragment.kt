/*
 * Shows the signed-in user's earnings for three ranges (today, this week and cumulative), a list
 * of income items, and a two-column paged grid of measurement posts. lazyLoad and postTask each
 * start two independent requests: loadEarningData and loadMeasurements. The earnings response
 * fills one EarningDataBean and one chart-column list per range, then calls switchRange(0). Each
 * tab click also goes through switchRange, which records rangeType, restyles the summary views and
 * rebuilds the bar chart through updateBarChart; that method reads rangeType, so switchRange sets
 * it first. pageIndex is shared by the initial measurement load, which resets it, and the
 * load-more button, which continues from it.
 */
package com.altebex.my.maiye.view.frag.lssue

import android.graphics.Color
import android.graphics.Matrix
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.chart.ChartColumnBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.mpchart.MyMarkerView
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.lssue.EarningAdapter
import com.altebex.my.maiye.adapter.main.ReleaseMeasurementAdapter
import com.altebex.my.maiye.bean.lssue.EarningBean
import com.altebex.my.maiye.bean.lssue.EarningDataBean
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import kotlinx.android.synthetic.main.frag_my_earnings.*
import app.route.AdTracker
import formatter.ChartValueFormatter
import api.ApiEndpoints

/**
 * Registered as an MPAndroidChart value-selection listener, but both callbacks at the bottom of
 * the class are empty, so selecting a bar changes nothing here.
 */
class MyEarningsFragment : CoreKotFragment(), OnChartValueSelectedListener {

    /**
     * One summary per range, parsed from the "day", "week" and "history" sections of the earnings
     * response. Each stays null until its section arrives non-empty, and switchRange shows nothing
     * for a range whose bean is still null.
     */
    private var dayBean: EarningDataBean? = null
    private var weekBean: EarningDataBean? = null
    private var cumulativeBean: EarningDataBean? = null

    /**
     * Rebuilt from "dynamicIncomeList" on every earnings load and handed to earningAdapter as a
     * whole.
     */
    private var earningList: MutableList<EarningBean>? = null
    private var earningAdapter: EarningAdapter? = null
    private var earningWrapperAdapter: LRecyclerViewAdapter? = null

    private var measurementAdapter: LRecyclerViewAdapter? = null
    private var measurementList: MutableList<BaseMeasurementBean>? = null
    private var releaseAdapter: ReleaseMeasurementAdapter? = null
    /**
     * Next page to request for the measurement grid. loadMeasurements resets it to 1, and every
     * successful page, initial or load-more, adds one. After the first load it is 2, so the first
     * load-more tap asks for page 2.
     */
    private var pageIndex  = 1

    // 测评来源
    private var measureFrom: String? = "我的测评"

    /**
     * Passed unchanged as the date range on every measurement request; this class only ever holds
     * the empty strings set here.
     */
    private var beginDate: String? = ""
    private var endDate: String? = ""
    /**
     * Set by postTask and run only after a successful loadMeasurements(true). It is not run on
     * failure or by the earnings request.
     */
    private var finishCallback: Runnable? = null

    /**
     * 0 for today, 1 for week, 2 for cumulative. switchRange writes it and updateBarChart reads it
     * to choose bar count, colours, zoom and the time label.
     */
    private var rangeType = 0

    /**
     * Reused across chart rebuilds and cleared at the start of each updateBarChart. It holds one
     * single-entry data set per bar.
     */
    private var barDataSets = ArrayList<IBarDataSet>()

    private var scrollView: NestedScrollView? = null
    private var titleView: MediumBoldTextView? = null

    /**
     * Divisor applied by scaleValue to the zoom factors in updateBarChart. For example, 4.5
     * becomes 1.5 and 7.5 becomes 2.5.
     */
    private var barWidthScale = 1.0f / 3f

    /**
     * Chart columns per range, replaced with fresh lists on every earnings load. updateBarChart
     * reads incomeAmount for bar heights and day for the time label.
     */
    private var cumulativeChartList: MutableList<ChartColumnBean>? = null
    private var weekChartList: MutableList<ChartColumnBean>? = null
    private var dayChartList: MutableList<ChartColumnBean>? = null
    /**
     * Read only by the today branch of switchRange, which shows it as text. The week and
     * cumulative branches hide its views.
     */
    private var nextFlushTime: String? = ""

    override fun getLayoutId(): Int = R.layout.frag_my_earnings

    /**
     * Sets up both lists and the initial tab state. It creates measurementList here so the
     * measurement callbacks always have a list to clear and fill.
     */
    override fun initView(view: View?) {

        scrollView = view?.findViewById(R.id.scroll_view)
        titleView = view?.findViewById(R.id.earnings_title)

        // 收益
        earnings_list?.setPullRefreshEnabled(false)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        earnings_list?.layoutManager = layoutManager
        earningAdapter = EarningAdapter(mActivity)
        // Both RecyclerViews get their adapters wrapped in LRecyclerViewAdapter, and the click
        // listeners in initData are attached to that wrapper rather than to the inner adapter.
        earningWrapperAdapter = LRecyclerViewAdapter(earningAdapter)
        earnings_list?.adapter = earningWrapperAdapter

        // 最新发布
        measurement_list.setPullRefreshEnabled(false)
        val itemDecoration = GridItemDecoration(ScreenUtil.dp2px(mActivity, 6F), 2, ScreenUtil.dp2px(mActivity, 5F), ScreenUtil.dp2px(mActivity, 5F))
        measurement_list?.addItemDecoration(itemDecoration)
        // Two vertical columns, which matches the 2 passed to GridItemDecoration above.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        measurement_list?.layoutManager = staggeredGridLayoutManager
        releaseAdapter = ReleaseMeasurementAdapter(mActivity)
        measurementAdapter = LRecyclerViewAdapter(releaseAdapter)
        measurement_list?.adapter = measurementAdapter

        // Marks the today tab as selected before any data arrives, matching the switchRange(0)
        // that runs when the earnings response comes back.
        today_earning_tv?.isSelected = true
        weeks_earning_tv?.isSelected = false
        cumulative_earning_tv?.isSelected = false

        measurementList = ArrayList()
    }

    override fun initData() {

        // Toggles the income list between its two lengths by comparing the button text. "展开"
        // switches to "收起" and passes -1 to setItemCount; any other text switches back to "展开" and
        // passes 10. The adapter must then be refreshed by hand.
        earnings_load_more?.setOnClickListener {
            var text = earnings_load_more?.text
            if(text == "展开"){
                earnings_load_more?.text = "收起"
                earningAdapter?.setItemCount(-1)
            }else {
                earnings_load_more?.text = "展开"
                earningAdapter?.setItemCount(10)
            }

            earningAdapter?.notifyDataSetChanged()
        }


        // Requests the next page with the current pageIndex and appends it to measurementList, so
        // earlier pages stay. Unlike loadMeasurements, it neither resets pageIndex nor changes the
        // grid's visibility.
        measure_load_more?.setOnClickListener {
            MeasurementRequests.loadMeasurements(
                mActivity,
                beginDate,
                endDate,
                measureFrom,
                "",
                pageIndex,
                object : MeasurementRequests.ListCallback {

                    override fun onFail(error: String) {
                        TCToastUtils.showToast(mActivity, error)
                    }

                    override fun onFinish() {
                    }

                    override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                        measurementList?.addAll(measurementListBean.data)
                        // A full page is 10 items (the loader's page size). A shorter page hides the
                        // button because no further page is expected.
                        if (measurementListBean.data.size >= 10) measure_load_more?.visibility = View.VISIBLE
                        else measure_load_more?.visibility = View.GONE
                        releaseAdapter?.replaceItems(measurementList)

                        // Advances only on success, so a failed tap asks for the same page again
                        // next time.
                        pageIndex += 1
                    }
                })
        }

        // 今日收益
        today_earning_tv?.setOnClickListener {
            // All three tabs route through switchRange with their range code. A tap on a range
            // whose bean is still null records rangeType but leaves the current display untouched.
            switchRange(0)
        }

        // 本周收益
        weeks_earning_tv?.setOnClickListener {
            switchRange(1)
        }

        // 累计收益
        cumulative_earning_tv?.setOnClickListener {
            switchRange(2)
        }

        // Both lambdas receive a position that the handlers below use directly as an index into
        // measurementList.
        measurementAdapter?.setOnItemClickListener { itemView, position ->
            onItemClick(itemView, position)
        }
        measurementAdapter?.setOnItemLongClickListener { itemView, position ->
            onItemLongClick(itemView, position)
        }
    }


    /**
     * item长按事件
     * */
    private fun onItemLongClick(itemView: View?, position: Int) {
        // Only MeasurementBean items react to a long press. The user and item ids go to the route
        // as strings, together with type "1".
        val bean = measurementList!![position]
        if (bean is MeasurementBean) {
            val postcard: Postcard = ARouter.getInstance().build("/qmyx/dialogComplaint/activity")
            postcard.withString("type", "1")
            postcard.withString("userId", bean.userId.toString())
            postcard.withString("videoId", bean.id.toString())
            // This uses ARouter's navigation with a request code (1), which starts the target for
            // a result from mActivity.
            postcard.navigation(mActivity, 1)
        }
    }

    /**
     * 点击item事件
     * */
    private fun onItemClick(itemView: View?, viewType: Int) {
        // The position argument, named viewType, is the list index. Any item that is not a
        // MeasurementBean returns without navigating or tracking.
        val bean = measurementList!![viewType] as? MeasurementBean ?: return
        // Navigation and the tracking event both happen only when isFastClick returns true for
        // this view.
        if (BtnClickUtil.isFastClick(mActivity, itemView)) {
            LogUtil.d("measurementBean isAttention 11 = " + bean.isAttention)
            ARouter.getInstance().build("/qmyx/measurement/video/Activity")
                .withParcelable("measurementBean", bean)
                .withString("from", "我的测评")
                .withString("userId", UserInfoCache.getUserId(mActivity).toString())
                .navigation()

            // 埋点
            val jsonObject = JSONObject()
            // The tracking payload carries an event name, the item's author id and its
            // dynamicType, sent under the module and page keys given on the next call.
            jsonObject.put("eventName", "测评内容")
            jsonObject.put("userId", bean.userId)
            jsonObject.put("type", bean.dynamicType)
            AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_main_page", "main_recommend", jsonObject)
        }
    }


    /**
     * First load for the fragment: both requests start without the finish callback. The red shader
     * set right after them shows only until the earnings response arrives and switchRange(0)
     * applies the today colours.
     */
    override fun lazyLoad() {
        loadEarningData()
        loadMeasurements(false)

        earning_progress_bar?.setSectionShaderColors(Color.parseColor("#FF0036"), Color.parseColor("#E93654"))
    }

    /**
     * Fetches the earnings summary, chart columns and income list in one request. A loading dialog
     * covers the request and is dismissed in onFinish.
     */
    private fun loadEarningData(){
        DialogUtils.showSafely(loadingDialog)

        RequestClient.getInstance(mActivity).getWithoutParams(ApiEndpoints.TALENT_INCOME, object :
            HttpCallback {
            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onFail(error: String?) {
                LogUtil.getInstance().e("==error:$error")
            }

            override fun onSuccess(jsonObject: JSONObject?) {

                var jsonObject = jsonObject!!
                // Each section is parsed only when its string is non-empty. A response without one
                // of them keeps the bean from the previous load instead of clearing it.
                if (jsonObject.getString("day") != null && jsonObject.getString("day") != "") {
                    dayBean = JSON.parseObject(
                        jsonObject.getString("day"),
                        EarningDataBean::class.java
                    )
                }
                if (jsonObject.getString("week") != null && jsonObject.getString("week") != "") {
                    weekBean = JSON.parseObject(
                        jsonObject.getString("week"),
                        EarningDataBean::class.java
                    )
                }
                // Unlike the sections, this value is overwritten even when absent, so a missing
                // key shows as "null" through toString in the today view.
                nextFlushTime = jsonObject.getString("nextFlushTime")
                if (jsonObject.getString("history") != null && jsonObject.getString("history") != "") {
                    cumulativeBean = JSON.parseObject(jsonObject.getString("history"), EarningDataBean::class.java)
                }

                // The three chart lists are recreated empty before parsing, so a missing or empty
                // array gives an empty chart list rather than a null one. This keeps the !! in
                // switchRange from throwing.
                dayChartList = ArrayList()
                var columnChart_day = jsonObject.getJSONArray("columnChart_day")
                if(columnChart_day != null && columnChart_day.size > 0) {
                    for (i in 0 until columnChart_day.size) {
                        val bean = JSON.parseObject(columnChart_day.getString(i), ChartColumnBean::class.java)
                        dayChartList?.add(bean)
                    }
                }
                weekChartList = ArrayList()
                var columnChart_week = jsonObject.getJSONArray("columnChart_week")
                if(columnChart_week != null && columnChart_week.size > 0) {
                    for (i in 0 until columnChart_week.size) {
                        val bean = JSON.parseObject(columnChart_week.getString(i), ChartColumnBean::class.java)
                        weekChartList?.add(bean)
                    }
                }
                cumulativeChartList = ArrayList()
                var columnChart_history = jsonObject.getJSONArray("columnChart_history")
                if(columnChart_history != null && columnChart_history.size > 0) {
                    for (i in 0 until columnChart_history.size) {
                        val bean = JSON.parseObject(columnChart_history.getString(i), ChartColumnBean::class.java)
                        cumulativeChartList?.add(bean)
                    }
                }

                // Resets the display to the today tab after every load, including refreshes
                // through postTask, whichever tab was selected before. The chart lists are already
                // filled at this point, because updateBarChart needs them.
                switchRange(0)
                earningList = ArrayList()
                var dynamicIncomeList = jsonObject.getJSONArray("dynamicIncomeList")
                if(dynamicIncomeList != null && dynamicIncomeList.size > 0) {
                    for (i in 0 until dynamicIncomeList.size) {
                        val bean = JSON.parseObject(dynamicIncomeList.getString(i), EarningBean::class.java)
                        earningList?.add(bean)
                    }
                    // With more than 10 items the list starts collapsed to 10 and shows the "展开"
                    // toggle; with 1 to 10 items the toggle is hidden. For example, 12 items show
                    // 10 until the user expands.
                    if (earningList!!.size > 10){
                        earningAdapter?.setItemCount(10)
                        earnings_load_more?.text = "展开"
                        earnings_load_more?.visibility = View.VISIBLE
                        line5?.visibility = View.VISIBLE
                    } else {
                        earnings_load_more?.visibility = View.GONE
                        line5?.visibility = View.VISIBLE
                    }

                    // replaceItems runs after setItemCount, so the adapter gets the limit before
                    // its new data.
                    earningAdapter?.replaceItems(earningList)

                    earning_label_view?.visibility = View.VISIBLE
                    earning_title_view?.visibility = View.VISIBLE
                    earnings_list?.visibility = View.VISIBLE
                } else {
                    earning_label_view?.visibility = View.GONE
                    earning_title_view?.visibility = View.GONE
                    earnings_list?.visibility = View.GONE
                    earnings_load_more?.visibility = View.GONE
                    line5?.visibility = View.GONE
                }

                // Paging is turned off for the income list because the full list arrives in one
                // response.
                earnings_list?.setLoadMoreEnabled(false)
                earnings_list?.setNoMore(true)
            }
        })
    }

    /**
     * Reloads the first page of measurements and replaces the grid contents. Pass true to run the
     * callback stored by postTask once the data is in.
     */
    fun loadMeasurements(hasCallback: Boolean) {
        // The callbacks touch views, so nothing is requested before the fragment has a root view.
        if (rootView == null) return

        // Page numbering restarts, so the increment on success leaves pageIndex at 2 for the
        // load-more button.
        pageIndex = 1

        MeasurementRequests.loadMeasurements(
            mActivity, beginDate, endDate, measureFrom, "", pageIndex, object : MeasurementRequests.ListCallback {

                override fun onFail(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {
                }

                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    // Clear-then-add replaces earlier pages, unlike the load-more handler, which
                    // only appends.
                    measurementList?.clear()
                    measurementList?.addAll(measurementListBean.data)
                    // The callback runs after measurementList is refilled but before the adapter
                    // is updated.
                    if (hasCallback) finishCallback?.run()
                    // An empty first page hides the grid, and a page of 10 or more shows the
                    // load-more button. For example, 7 items show the grid without the button.
                    if (measurementListBean.data.isEmpty()) measurement_list?.visibility = View.GONE else measurement_list?.visibility = View.VISIBLE
                    if (measurementListBean.data.size >= 10) measure_load_more?.visibility = View.VISIBLE
                    else measure_load_more?.visibility = View.GONE
                    releaseAdapter?.replaceItems(measurementList)

                    pageIndex += 1

                    // The grid's own pull-to-load is disabled; further pages come only through
                    // measure_load_more.
                    measurement_list?.setNoMore(true)
                    measurement_list?.setLoadMoreEnabled(false)
                }
            })

    }

    /**
     * Stores the runnable, then reloads both sections. Only a successful measurement load runs the
     * runnable, so it does not wait for the earnings request.
     */
    override fun postTask(run: Runnable) {
        super.postTask(run)
        this.finishCallback = run
        loadEarningData()
        loadMeasurements(true)
    }

    /**
     * Both chart-selection callbacks are intentionally empty.
     */
    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    /**
     * Applies one range to the summary views and rebuilds the chart; 0 is today, 1 is week and 2
     * is cumulative. Codes outside 0–2 change only rangeType.
     */
    private fun switchRange(type: Int) {
        // Recorded before the null check, so updateBarChart and any later call see this range even
        // if its bean has not loaded yet.
        rangeType = type
        when (type) {
            // 日收益
            0 -> {
                if (dayBean == null) return
                today_earning_tv?.isSelected = true
                weeks_earning_tv?.isSelected = false
                cumulative_earning_tv?.isSelected = false
                earning_label?.text = "今日收益"
                earning_time?.text = dayBean?.daySection

                cycle_view?.setBackgroundResource(R.drawable.bg_earning_price_inside1)
                price?.text = dayBean?.income_day
                next_push_time?.text = nextFlushTime.toString()
                next_push_time_label1?.visibility = View.VISIBLE
                next_push_time?.visibility = View.VISIBLE
                next_push_time_label2?.visibility = View.VISIBLE

                // Today uses the orange scheme (#FF9F00 text, orange shader and progress colours).
                // The other branches use red (#FF0036) and blue (#3434FB) for the same views.
                earning_time_icon?.background = resources.getDrawable(R.drawable.bg_yellow_f5a623_4corners)
                cycle_view?.setBackgroundResource(R.drawable.bg_earning_price_inside3)
                price_label?.setTextColor(Color.parseColor("#FF9F00"))
                price?.setTextColor(Color.parseColor("#FF9F00"))
                crpv?.setLabelTextColor(Color.parseColor("#FF9F00"))
                order_transformation_num1?.setLabelTextColor(Color.parseColor("#FF9F00"))

                earning_progress_bar?.setSectionShaderColors(Color.parseColor("#F76B1C"), Color.parseColor("#FAD961"))
                crpv?.setProgressColor(Color.parseColor("#FAD961"), Color.parseColor("#F76B1C"), Color.parseColor("#FAD961"))
                order_transformation_num1?.setProgressColor(Color.parseColor("#FAD961"), Color.parseColor("#F76B1C"), Color.parseColor("#FAD961"))
                earning_progress_bar?.setCursorDrawable(resources.getDrawable(R.drawable.bg_earning_progress_bar_cursor_day))
                // 排名在0~100之间才更新进度条
                if (dayBean!!.incomeRank.toFloat() in 0f..100f) {
                    earning_progress_bar?.setCurrent(dayBean!!.incomeRank)
                }

                crpv?.showAnimation(dayBean!!.browseRatio)
                order_transformation_num1?.showAnimation(dayBean!!.orderRatio)

                exposure?.text = dayBean!!.exposureNumDay.toString()
                browse_num?.text = dayBean!!.browseNumDay.toString()
                ask_num?.text = dayBean!!.consultNum.toString()
                order_num?.text = dayBean!!.orderNum.toString()
                // A non-negative increase is shown as a rise in red. A negative one is negated and
                // shown as a fall in green; for example, increase -3.5 reads "下降了3.5" followed by
                // "元".
                if(dayBean!!.increase >= 0) {
                    earning_price?.text = Html.fromHtml("今日同比昨日收益" + TCTextUtil.getHtmlTextString("上涨了"+dayBean!!.increase, "#FF0036") + "元")
                } else {
                    earning_price?.text = Html.fromHtml("今日同比昨日收益" + TCTextUtil.getHtmlTextString("下降了"+(-dayBean!!.increase), "#467C08") + "元")
                }
                earning_rating_tv?.text = Html.fromHtml("今日收益已超过 " + TCTextUtil.getHtmlTextString("${dayBean!!.incomeRank}%", "#FF0036") + " 的严选官")

                earning_price?.visibility = View.VISIBLE
                earning_time_view?.visibility = View.VISIBLE
                // The bean's daySection doubles as the chart data-set label.
                updateBarChart(dayChartList!!, dayBean!!.daySection)
            }
            // 周收益
            1 -> {
                // The week branch hides the next-update time views that only the today branch
                // shows.
                if (weekBean == null) return
                today_earning_tv?.isSelected = false
                weeks_earning_tv?.isSelected = true
                cumulative_earning_tv?.isSelected = false
                earning_label?.text = "本周收益"
                next_push_time_label1?.visibility = View.GONE
                next_push_time?.visibility = View.GONE
                next_push_time_label2?.visibility = View.GONE

                earning_time_icon?.background = resources.getDrawable(R.drawable.bg_earning_time_icon)
                price_label?.setTextColor(Color.parseColor("#FF0036"))
                price?.setTextColor(Color.parseColor("#FF0036"))
                earning_progress_bar?.setSectionShaderColors(Color.parseColor("#FF0036"), Color.parseColor("#E93654"))
                crpv?.setProgressColor(Color.parseColor("#FF6D7B"), Color.parseColor("#FF0036"), Color.parseColor("#FF6D7B"))
                order_transformation_num1?.setProgressColor(Color.parseColor("#FF6D7B"), Color.parseColor("#FF0036"), Color.parseColor("#FF6D7B"))
                crpv?.setLabelTextColor(Color.parseColor("#FF0036"))
                order_transformation_num1?.setLabelTextColor(Color.parseColor("#FF0036"))
                earning_progress_bar?.setCursorDrawable(resources.getDrawable(R.drawable.bg_earing_progress_cursor_bg))
                earning_time?.text = weekBean?.daySection
                price?.text = weekBean?.income_day
                // Unlike the today branch, which updates the bar only for ranks within 0–100, week
                // passes incomeRank to setCurrent without a range check.
                earning_progress_bar?.setCurrent(weekBean!!.incomeRank)

                crpv?.showAnimation(weekBean!!.browseRatio)
                order_transformation_num1?.showAnimation(weekBean!!.orderRatio)

                exposure?.text = weekBean!!.exposureNumDay.toString()
                browse_num?.text = weekBean!!.browseNumDay.toString()
                ask_num?.text = weekBean!!.consultNum.toString()
                order_num?.text = weekBean!!.orderNum.toString()
                if(weekBean!!.increase >= 0) {
                    earning_price?.text = Html.fromHtml("本周同比上周收益" + TCTextUtil.getHtmlTextString("上涨了" + weekBean!!.increase, "#FF0036") + "元")
                } else {
                    earning_price?.text = Html.fromHtml("本周同比上周收益" + TCTextUtil.getHtmlTextString("下降了" + (-weekBean!!.increase), "#467C08") + "元")
                }
                earning_rating_tv?.text = Html.fromHtml("本周收益已超过 " + TCTextUtil.getHtmlTextString("${weekBean!!.incomeRank}%", "#FF0036") + " 的严选官")

                earning_price?.visibility = View.VISIBLE
                earning_time_view?.visibility = View.VISIBLE
                updateBarChart(weekChartList!!, weekBean!!.daySection)
            }
            // 累计收益
            2 -> {
                // The cumulative branch has no comparison text: earning_price is hidden further
                // down, so only the rank text is updated.
                if (cumulativeBean == null) return
                today_earning_tv?.isSelected = false
                weeks_earning_tv?.isSelected = false
                cumulative_earning_tv?.isSelected = true
                earning_label?.text = "累计收益"
                next_push_time_label1?.visibility = View.GONE
                next_push_time?.visibility = View.GONE
                next_push_time_label2?.visibility = View.GONE

                cycle_view?.setBackgroundResource(R.drawable.bg_earning_price_inside2)
                price_label?.setTextColor(Color.parseColor("#3434FB"))
                price?.text = cumulativeBean?.income_day
                price?.setTextColor(Color.parseColor("#3434FB"))
                crpv?.setLabelTextColor(Color.parseColor("#3434FB"))
                order_transformation_num1?.setLabelTextColor(Color.parseColor("#3434FB"))
                earning_progress_bar?.setSectionShaderColors(Color.parseColor("#3333FB"), Color.parseColor("#F5F5FF"))
                earning_progress_bar?.setCursorDrawable(resources.getDrawable(R.drawable.bg_earning_progress_bar_cursor))
                crpv?.setProgressColor(Color.parseColor("#9999ED"), Color.parseColor("#3F3FE8"), Color.parseColor("#9999ED"))
                order_transformation_num1?.setProgressColor(Color.parseColor("#9999ED"), Color.parseColor("#3F3FE8"), Color.parseColor("#9999ED"))

                earning_progress_bar?.setCurrent(cumulativeBean!!.incomeRank)

                crpv?.showAnimation(cumulativeBean!!.browseRatio)
                order_transformation_num1?.showAnimation(cumulativeBean!!.orderRatio)

                exposure?.text = cumulativeBean!!.exposureNumDay.toString()
                browse_num?.text = cumulativeBean!!.browseNumDay.toString()
                ask_num?.text = cumulativeBean!!.consultNum.toString()
                order_num?.text = cumulativeBean!!.orderNum.toString()
                earning_time?.text = cumulativeBean?.daySection
                earning_rating_tv?.text = Html.fromHtml("累计收益已超过 " + TCTextUtil.getHtmlTextString("${cumulativeBean!!.incomeRank}%", "#FF0036") + " 的严选官")

                earning_price?.visibility = View.GONE
                earning_time_view?.visibility = View.VISIBLE
                // The cumulative chart gets an empty data-set label.
                updateBarChart(cumulativeChartList!!, "")
            }
            else -> {

            }
        }
    }

    /**
     * Rebuilds earning_barrier from datas for the current rangeType. It draws one bar data set per
     * column so each bar has its own entry, sets the y-axis top to 1.3 times the largest amount,
     * and applies a zoom and bar width that depend on the range and column count.
     */
    private fun updateBarChart(datas: List<ChartColumnBean>, title: String) {
        // Returns if the chart view is not available.
        if (earning_barrier == null) return
        // clear() drops the previous range's data before the new sets are built.
        earning_barrier?.clear()
        val description = earning_barrier?.description
        description?.isEnabled = false
        earning_barrier?.setPinchZoom(true)
        earning_barrier?.setDrawBarShadow(false)
        earning_barrier?.setDrawValueAboveBar(false)
        earning_barrier?.setDrawGridBackground(false)
        earning_barrier?.setDrawBorders(false)
        earning_barrier?.animateY(500)
        val legend = earning_barrier?.legend
        legend?.isEnabled = false
        earning_barrier?.setFitBars(false)
        earning_barrier?.setHighlightFullBarEnabled(false)
        earning_barrier?.setHighlightPerDragEnabled(false)

        barDataSets.clear()
        val markerView = MyMarkerView(mActivity, R.layout.custom_marker_view)

        // The floor of 1 keeps the axis from being zero-high. For example, all-zero columns give
        // maxForY 1.3, and a top column of 200 gives 260.
        var max = 1F
        for(i in 0 until datas.size) {
            if(datas[i].incomeAmount.toFloat() > max) {
                max = datas[i].incomeAmount.toFloat()
            }
        }
        val maxForY = (max + max * 0.3).toFloat()

        // Today shows at least 15 bars and more if the data has more, so 20 columns give 20 bars.
        // Week and cumulative always show exactly 15, so extra columns are not drawn and short
        // data is padded.
        var maxShowSize = 0
        when (rangeType) {
            // 日收益
            0 -> {
                if(datas.size > 15) maxShowSize = datas.size else  maxShowSize = 15
            }
            // 周收益
            1 -> {
                maxShowSize = 15
            }
            // 累计收益
            2 -> {
                maxShowSize = 15
            }
        }

        // Slots beyond the data keep value 0, so missing columns draw as zero-height bars at x
        // positions matching their index.
        for (i in 0 until maxShowSize) {
            var value = 0F
            val values = ArrayList<BarEntry>()
            if(i < datas.size) {
                value = datas[i].incomeAmount.toFloat()
            }
            values.add(BarEntry(i.toFloat(), value))
            val barDataSet = BarDataSet(values, title)
            when (rangeType) {
                // 日收益
                0 -> {
                    barDataSet.setColor(Color.parseColor("#F5A623"))
                    // The marker's colour and background are set on every pass, but each pass in a
                    // range sets the same values.
                    markerView.setSelDotColor(Color.parseColor("#F5A623"))
                    markerView.setSelectBg(R.drawable.bg_yellow_f5a623_4corners)
                }
                // 周收益
                1 -> {
                    markerView.setSelectBg(R.drawable.bg_red_b4_and_white_4corners)
                    barDataSet.setColor(Color.parseColor("#FF0036"))
                    markerView.setSelDotColor(Color.parseColor("#FF0036"))
                }
                // 累计收益
                2 -> {
                    markerView.setSelectBg(R.drawable.bg_blue_7070f8_4corners)
                    markerView.setSelDotColor(Color.parseColor("#7070F8"))
                    barDataSet.setColor(Color.parseColor("#7070F8"))
                }
            }
            barDataSet.setValueTextSize(10F)
            barDataSet.setHighLightColor(Color.RED)
            barDataSet.setHighLightAlpha(Color.TRANSPARENT)
            barDataSet.setValueFormatter(ChartValueFormatter(earning_barrier))
            barDataSet.setDrawValues(false)
            barDataSets.add(barDataSet)
        }

        // BarData is built from every single-bar set collected above.
        val data = BarData(barDataSets)

        // The marker gets the same y maximum as the left axis, plus the raw columns, presumably
        // for its popup content.
        markerView.setMaxValue(maxForY)
        markerView.setOnMakerClickListener(object : MyMarkerView.OnMarkerClickListener {})
        markerView.setChartColumnBeans(datas)
        markerView.setChartView(earning_barrier)
        earning_barrier?.setMarker(markerView)

        val xAxisFormatter = ChartValueFormatter(earning_barrier)

        val xAxis = earning_barrier.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.WHITE
        xAxis.setDrawGridLines(false)
        xAxis.mLabelWidth = ScreenUtil.dp2px(mActivity, 300F)
        xAxis.valueFormatter = xAxisFormatter

        val leftAxis = earning_barrier.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setLabelCount(5, false)
        leftAxis.spaceTop = 6F
        // Fixing the axis from 0 to maxForY makes bar heights independent of MPAndroidChart's
        // auto-scaling.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = maxForY

        leftAxis.setPosition(
            YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        val rightAxis = earning_barrier.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.isInverted = false
        rightAxis.textColor = Color.WHITE
        val local = Matrix()
        // Holds the horizontal zoom that is applied through viewPortHandler.refresh near the end
        // of the method.
        when (rangeType) {
            // 日收益
            0 -> {
                if(datas.isNotEmpty()) {
                    // The today label joins the day of the first and last column. It is hidden
                    // when there are no columns.
                    earning_barrier_time?.text = "时间:" + datas[0].day +"-" + datas[datas.size-1].day
                    earning_barrier_time?.visibility = View.VISIBLE
                } else {
                    earning_barrier_time?.visibility = View.GONE
                }

                // The minimum and maximum x scale are set here, before refresh applies the local
                // matrix at the end of the method, so that matrix is bounded by these limits.
                earning_barrier.viewPortHandler.setMinimumScaleX(1F)
                // Longer day ranges get a smaller zoom factor and a smaller value passed to
                // setBarWidth. For 16–20 columns the zoom is 4.5/3 = 1.5; for 21–25 it is 3.5/3 ≈ 1.17;
                // above 25 it is 2.5/3 ≈ 0.83. Up to 15 columns, no zoom is added.
                if (datas.size > 15) {
                    if(datas.size in 16..20) {
                        local.postScale(scaleValue(4.5F), 1f)
                        earning_barrier.viewPortHandler.setMaximumScaleX(1.2F)
                        data.setBarWidth(0.4f)
                    }else if(datas.size in 21..25) {
                        local.postScale(scaleValue(3.5F), 1f)
                        earning_barrier.viewPortHandler.setMaximumScaleX(1.4F)
                        data.setBarWidth(0.3f)
                    } else {
                        local.postScale(scaleValue(2.5F), 1f)
                        earning_barrier.viewPortHandler.setMaximumScaleX(1.6F)
                        data.setBarWidth(0.2f)
                    }
                } else {
                    earning_barrier.viewPortHandler.setMaximumScaleX(1.0F)
                    data.setBarWidth(0.6f)
                }

                earning_barrier.viewPortHandler.setMinimumScaleY(1.0F)
                earning_barrier.viewPortHandler.setMaximumScaleY(1.0F)
            }
            // 周收益
            1 -> {
                if(datas.isNotEmpty()) {
                    // Week columns are expected to hold a day with a "-". The label takes the part
                    // before it in the first column and the part after it in the last; for
                    // example, "A-B" … "C-D" gives "A-D".
                    var beginDay = datas[0].day.split("-")[0]
                    var endDay = datas[datas.size-1].day.split("-")[1]
                    earning_barrier_time?.text = "时间:" + beginDay+"-" + endDay
                    earning_barrier_time?.visibility = View.VISIBLE
                } else {
                    earning_barrier_time?.visibility = View.GONE
                }

                data.setBarWidth(0.6f)
                // scaleValue(7.5F) gives 2.5, while the maximum x scale on the lines below is 1.0.
                local.postScale(scaleValue(7.5F), 1f)
                earning_barrier.viewPortHandler.setMinimumScaleX(1F)
                earning_barrier.viewPortHandler.setMaximumScaleX(1.0F)
                earning_barrier.viewPortHandler.setMinimumScaleY(1.0F)
                earning_barrier.viewPortHandler.setMaximumScaleY(1.0F)
            }
            // 累计收益
            2 -> {
                if(datas.isNotEmpty()) {
                    // Cumulative columns use their whole day values for both ends of the label.
                    var beginDay = datas[0].day
                    var endDay = datas[datas.size-1].day
                    earning_barrier_time?.text = "时间:" + beginDay+"-" + endDay
                    earning_barrier_time?.visibility = View.VISIBLE
                } else {
                    earning_barrier_time?.visibility = View.GONE
                }

                data.setBarWidth(0.6f)
                local.postScale(scaleValue(7.5F), 1f)
                earning_barrier.viewPortHandler.setMinimumScaleX(1F)
                earning_barrier.viewPortHandler.setMaximumScaleX(1.0F)
                earning_barrier.viewPortHandler.setMinimumScaleY(1.0F)
                earning_barrier.viewPortHandler.setMaximumScaleY(1.0F)
            }
        }

        earning_barrier?.verticalScrollbarPosition = 20
        // Applies the local scale matrix with the limits set above. Passing false defers the
        // redraw to the invalidate after setData.
        earning_barrier.viewPortHandler.refresh(local, earning_barrier, false)
        earning_barrier?.setData(data)
        earning_barrier?.moveViewTo(22F, 0F, YAxis.AxisDependency.RIGHT)
        earning_barrier?.invalidate()
    }

    /***
     * 缩放处理
     * */
    private fun scaleValue(xCount :Float):Float {

        // Multiplies by barWidthScale (1/3). For example, 3.5 gives about 1.17.
        return xCount * barWidthScale
    }

    /**
     * Loading is driven from lazyLoad and postTask instead; this override is empty.
     */
    override fun loadData() {
    }

    /**
     * Adds only a log line to the default destroy handling.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.getInstance().d("==onDestroy")
    }

    /**
     * Adds only a log line when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.getInstance().d("==onDestroyView")

    }

    /**
     * No behaviour beyond the superclass.
     */
    override fun onPause() {
        super.onPause()
    }
}
