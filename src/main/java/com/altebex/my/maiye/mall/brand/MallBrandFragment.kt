/*
 * Brand-mall screen that loads several blocks of server data, fills fixed tiles and a list with
 * it, and turns taps into web-page routes. Loading starts only when postTask has marked the view
 * ready and lazyLoad runs; lazyLoad then fires the brand-sale, brand-recommend, subject-plate and
 * home-info requests in parallel. Parsed beans are kept in fields so the click handlers can build
 * URLs for the "/qmyx/webview/activity" route from them. The home-info reply sets the red-packet
 * amount and starts a Handler loop that redraws a countdown to midnight every 100 ms until
 * onDestroyView clears it. Scroll offsets from scrollView are stored and passed on to an outside
 * listener.
 */
package com.altebex.my.maiye.mall.brand

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.BrandSellBean
import com.altebex.my.maiye.bean.mall.ClearanceGoodsBean
import com.altebex.my.maiye.bean.mall.RecommendBrandBean
import com.altebex.my.maiye.bean.mall.SubjectPlateBean
import com.altebex.my.maiye.dialog.CountdownDialog
import com.altebex.my.maiye.view.frag.ResultCallback

import kotlinx.android.synthetic.main.fragment_mall_brand.*

import router.RouterHelper

import java.util.Calendar

import app.glide.ServerConfig
import api.ApiEndpoints

class MallBrandFragment : CoreKotFragment() {

    /**
     * Six brand-sale slots, filled by position 0 to 5 of the BRAND_SALE_1 config reply and read by
     * the matching onBrandSellNClick handler to build its URL; a slot stays null until its item
     * arrives.
     */
    private var brandSell1: BrandSellBean? = null
    private var brandSell2: BrandSellBean? = null
    private var brandSell3: BrandSellBean? = null
    private var brandSell4: BrandSellBean? = null
    private var brandSell5: BrandSellBean? = null
    private var brandSell6: BrandSellBean? = null
    /**
     * Three recommend slots, filled from BRAND_SALE_2 only to draw the image, title and
     * description of each recommend tile; the recommend tile clicks open fixed pages and do not
     * read these.
     */
    private var recommendBrand1: RecommendBrandBean? = null
    private var recommendBrand2: RecommendBrandBean? = null
    private var recommendBrand3: RecommendBrandBean? = null
    /**
     * Clearance slots read by onClearanceGoodsNClick; each of those handlers does nothing while
     * its slot is null.
     */
    private var clearanceGoods1: ClearanceGoodsBean? = null
    private var clearanceGoods2: ClearanceGoodsBean? = null
    private var clearanceGoods3: ClearanceGoodsBean? = null
    private var clearanceGoods4: ClearanceGoodsBean? = null

    /**
     * Last vertical offset reported by scrollView; it is public so the owner of this fragment can
     * read it.
     */
    var scrollY = 0

    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var subjectPlateAdapter: MallSubjectPlateAdapter? = null
    /**
     * One list serves both the adapter and onSubjectPlateClick, so an adapter position is used
     * directly as an index into it.
     */
    var subjectPlates: MutableList<SubjectPlateBean>? = null
    /**
     * Set from outside; it receives every new vertical offset from onScrollChanged.
     */
    var scrollListener: MallNewBrandHomeActivity.ScrollListener? = null
    /**
     * Receives onResult(0, "") both from the dialog confirm button and from an envelope tap once
     * an amount is set.
     */
    var presenter: ResultCallback? = null

    /**
     * Built once in initView and shown only after a random red-packet claim succeeds.
     */
    private var hongbaoDialog: CountdownDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mall_brand
    }

    override fun initView(rootView: View?) {
        // Pull-to-refresh is off and the list's own layout manager is set not to scroll, so scroll
        // position is tracked on scrollView instead.
        recyclerview?.setPullRefreshEnabled(false)
        val layoutManager = CustomLinearLayoutManager(mActivity)
        layoutManager.setScrollable(false)
        recyclerview?.layoutManager = layoutManager
        subjectPlateAdapter = MallSubjectPlateAdapter(mActivity)
        // The subject-plate adapter is wrapped so that item clicks can be set on the wrapper in
        // initData.
        recyclerAdapter = LRecyclerViewAdapter(subjectPlateAdapter)
        recyclerview?.adapter = recyclerAdapter


        hongbaoDialog = CountdownDialog(mActivity, object : BaseDialog.ConfirmListener {
            override fun clearn() {
            }

            override fun confrim() {
                // Confirming the dialog hands control to the presenter with the same arguments
                // that onEnvelopeClick uses.
                presenter?.onResult(0, "")
            }
        })
    }

    override fun postTask(task: Runnable?) {
        // Marks the view ready and starts lazyLoad, which then clears the flag so the requests are
        // not repeated until postTask runs again.
        isViewReady = true
        lazyLoad()  //执行懒加载
    }

    override fun loadData() {
    }

    override fun initData() {
        // Click wiring only; the data behind each tile may still be loading, which is why most
        // handlers check their bean for null first.
        recyclerAdapter?.setOnItemClickListener { view, i ->
            onSubjectPlateClick(view, i)
        }

        // The three recommend tiles open fixed pages rather than pages built from recommendBrand
        // data.
        recommend_view1?.setOnClickListener {
            onMaxSaleClick(it)
        }

        recommend_view2?.setOnClickListener {
            onHotSaleClick(it)
        }

        recommend_view3?.setOnClickListener {
            onBrandClearanceClick(it)
        }

        qc_banner?.setOnClickListener {
            onBrandClearancePageClick(it)
        }

        qc_view1?.setOnClickListener {
            onClearanceGoods1Click(it)
        }

        qc_view2?.setOnClickListener {
            onClearanceGoods2Click(it)
        }

        qc_view3?.setOnClickListener {
            onClearanceGoods3Click(it)
        }

        qc_view4?.setOnClickListener {
            onClearanceGoods4Click(it)
        }

        // Tiles 1 to 6 map to brandSell1 to brandSell6 by number, whatever order the listeners are
        // set in.
        child_item_view1?.setOnClickListener {
            onBrandSell1Click(it)
        }

        child_item_view2?.setOnClickListener {
            onBrandSell2Click(it)
        }

        child_item_view3?.setOnClickListener {
            onBrandSell3Click(it)
        }

        child_item_view5?.setOnClickListener {
            onBrandSell5Click(it)
        }

        child_item_view4?.setOnClickListener {
            onBrandSell4Click(it)
        }

        child_item_view6?.setOnClickListener {
            onBrandSell6Click(it)
        }

        // Every scroll change is forwarded so both the field and the outside listener stay
        // current.
        scrollView?.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        go_hongbao?.setOnClickListener { onEnvelopeClick(it) }
    }

    override fun onDestroyView() {
        // Clearing all pending messages ends the countdown loop; without it the Handler would keep
        // re-posting itself and writing to views that no longer exist.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible retries loading, but lazyLoad returns at once unless postTask has set
        // isViewReady since the last load.
        if (isVisibleToUser) {
            lazyLoad()  //执行懒加载
        }
    }

    override fun lazyLoad() {
        if (!isViewReady) {
            return
        }
        //加载数据的操作
        isViewReady = false

        loadBrandSells()
        loadRecommendBrands()
        loadSubjectPlates()

        // Expects a non-null data object; its "money" string decides whether the amount comes from
        // the server or from requestRandomPrice.
        RequestClient.getInstance(mActivity).getWithoutParams(ApiEndpoints.HOME_PAGE_INFO, object : HttpCallback {
            override fun onSuccess(data: JSONObject?) {
                val money = data!!.getString("money")
                // A present amount is stored so onEnvelopeClick forwards to the presenter unless
                // it equals "0"; a missing one triggers a random claim instead.
                if (money != null) {
                    redPacketMoney = money
                    price?.text = "${money}元"
                } else {
                    requestRandomPrice()
                }

                // The countdown is drawn once now so the fields are filled before the first
                // delayed message, which follows 100 ms later.
                refreshCountdown()

                handler.sendEmptyMessageDelayed(1, 100)
            }

            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }

    //品牌超市-加载品牌特卖
    private fun loadBrandSells() {
        // Reads the config entry under key BRAND_SALE_1, whose "data" array holds the brand-sale
        // items.
        val httpParams = LHttpParams().apply {
            put("paramKey", "BRAND_SALE_1")
        }
        RequestClient.getInstance(mActivity).get(ApiEndpoints.MAIN_SYS_CONFIG_BY_KEY, httpParams, object : HttpCallback {
            override fun onSuccess(data: JSONObject?) {
                val jsonArray = data!!.getJSONArray("data")
                val size = jsonArray.size
                // Position i fills slot i+1 for i from 0 to 5; positions past 5 match no branch
                // and are dropped, and if fewer items arrive the later slots keep their earlier
                // value.
                for (i in 0 until size) {
                    when (i) {
                        0 -> {
                            brandSell1 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                            BitmapUtil.displayImage(brandSell1!!.img, child_item1_goods_thumb, mActivity)
                            BitmapUtil.displayImage(brandSell1!!.logo, child_item1_thumb, mActivity)
                            child_item1_discount?.text = "${brandSell1!!.desc}"
                        }

                        1 -> {
                            brandSell2 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                            BitmapUtil.displayImageDrawable(brandSell2!!.img, child_item2_goods_thumb, mActivity)
                            BitmapUtil.displayImage(brandSell2!!.logo, child_item2_thumb, mActivity)
                            child_item2_discount?.text = "${brandSell2!!.desc}"
                        }

                        2 -> {
                            brandSell3 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                            BitmapUtil.displayImage(brandSell3!!.img, child_item3_goods_thumb, mActivity)
                            BitmapUtil.displayImage(brandSell3!!.logo, child_item3_thumb, mActivity)
                            child_item3_discount?.text = "${brandSell3!!.desc}"
                        }

                        3 -> {
                            brandSell4 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                            BitmapUtil.displayImage(brandSell4!!.img, child_item4_goods_thumb, mActivity)
                            BitmapUtil.displayImage(brandSell4!!.logo, child_item4_thumb, mActivity)
                            child_item4_discount?.text = "${brandSell4!!.desc}"
                        }

                        4 -> {
                            brandSell5 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                            BitmapUtil.displayImage(brandSell5!!.img, child_item5_goods_thumb, mActivity)
                            BitmapUtil.displayImage(brandSell5!!.logo, child_item5_thumb, mActivity)
                            child_item5_discount?.text = "${brandSell5!!.desc}"
                        }

                        5 -> {
                            brandSell6 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                            BitmapUtil.displayImage(brandSell6!!.img, child_item6_goods_thumb, mActivity)
                            BitmapUtil.displayImage(brandSell6!!.logo, child_item6_thumb, mActivity)
                            child_item6_discount?.text = "${brandSell6!!.desc}"
                        }
                    }
                }
            }

            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }

    //品牌超市-加载专题板块
    private fun loadSubjectPlates() {
        // The list is replaced with a new empty one before the request, so each load builds up a
        // fresh list.
        subjectPlates = mutableListOf()
        RequestClient.getInstance(mActivity).getWithoutParams("${ApiEndpoints.SUBJECTS_INFO}/2", object : HttpCallback {
            override fun onSuccess(data: JSONObject?) {
                val jsonArray = data?.getJSONArray("subjectPlateDtos")
                // The adapter is updated only when the reply has at least one plate; an empty or
                // missing array leaves the adapter's current items in place.
                if (jsonArray?.size != null && jsonArray.size > 0) {
                    val size = jsonArray?.size
                    for (i in 0 until size!!) {
                        val subjectPlateBean = JSON.parseObject(jsonArray.getString(i), SubjectPlateBean::class.java)
                        subjectPlates?.add(subjectPlateBean)
                    }
                    LogUtil.getInstance().d("==subjectPlateBeans:" + subjectPlates!!.size)
                    subjectPlateAdapter?.replaceItems(subjectPlates)
                }
            }

            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }

    //品牌超市-加载品牌推荐
    private fun loadRecommendBrands() {
        // Same shape as loadBrandSells but with key BRAND_SALE_2 and a different endpoint; only
        // positions 0 to 2 are used.
        val httpParams = LHttpParams().apply {
            put("paramKey", "BRAND_SALE_2")
        }
        RequestClient.getInstance(mActivity).get(ApiEndpoints.HOME_SYS_CONFIG_BY_KEY, httpParams, object : HttpCallback {
            override fun onSuccess(data: JSONObject?) {
                val jsonArray = data!!.getJSONArray("data")
                val size = jsonArray.size
                for (i in 0 until size) {
                    when (i) {
                        0 -> {
                            recommendBrand1 = JSON.parseObject(jsonArray.getString(i), RecommendBrandBean::class.java)
                            BitmapUtil.displayImage(recommendBrand1!!.img, recommend_thumb1, mActivity)
                            recommend_name1?.text = "${recommendBrand1!!.title}"
                            recommend_discount1?.text = "${recommendBrand1!!.desc}"
                        }
                        1 -> {
                            recommendBrand2 = JSON.parseObject(jsonArray.getString(i), RecommendBrandBean::class.java)
                            BitmapUtil.displayImage(recommendBrand2!!.img, recommend_thumb2, mActivity)
                            recommend_name2?.text = "${recommendBrand2!!.title}"
                            recommend_discount2?.text = "${recommendBrand2!!.desc}"
                        }
                        2 -> {
                            recommendBrand3 = JSON.parseObject(jsonArray.getString(i), RecommendBrandBean::class.java)
                            BitmapUtil.displayImage(recommendBrand3!!.img, recommend_thumb3, mActivity)
                            recommend_name3?.text = "${recommendBrand3!!.title}"
                            recommend_discount3?.text = "${recommendBrand3!!.desc}"
                        }
                    }
                }
            }

            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }


    //品牌超市
    private fun onBrandSell1Click(view: View) {
        // Navigates only when the slot has been loaded and BtnClickUtil.isFastClick returns true,
        // with the brand id as the "id" query value.
        if (brandSell1 != null && BtnClickUtil.isFastClick(mActivity, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getPageBaseUrl()}brandClassify/brandProducts?id=${brandSell1!!.brandId}")
                    .navigation()
        }
    }

    private fun onBrandSell2Click(view: View) {
        if (brandSell2 != null && BtnClickUtil.isFastClick(mActivity, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getPageBaseUrl()}brandClassify/brandProducts?id=${brandSell2!!.brandId}")
                    .navigation()
        }
    }

    private fun onBrandSell3Click(view: View) {
        if (brandSell3 != null && BtnClickUtil.isFastClick(mActivity, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getPageBaseUrl()}brandClassify/brandProducts?id=${brandSell3!!.brandId}")
                    .navigation()
        }
    }

    private fun onBrandSell4Click(view: View) {
        if (brandSell4 != null && BtnClickUtil.isFastClick(mActivity!!, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getPageBaseUrl()}brandClassify/brandProducts?id=${brandSell4!!.brandId}")
                    .navigation()
        }
    }

    private fun onBrandSell5Click(view: View) {
        if (brandSell5 != null && BtnClickUtil.isFastClick(mActivity, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getPageBaseUrl()}brandClassify/brandProducts?id=${brandSell5!!.brandId}")
                    .navigation()
        }
    }

    private fun onBrandSell6Click(view: View) {
        if (brandSell6 != null && BtnClickUtil.isFastClick(mActivity, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getPageBaseUrl()}brandClassify/brandProducts?id=${brandSell6!!.brandId}")
                    .navigation()
        }
    }

    //处理滑动事件
    private fun onScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Stores the offset before calling the listener, so a listener that reads scrollY sees the
        // new value.
        this.scrollY = scrollY
        scrollListener?.onScroll(scrollY)
    }

    //点击红包
    private fun onEnvelopeClick(v: View) {
        if (BtnClickUtil.isFastClick(mActivity, v)) {
            // "0" is both the starting value and a value the server can send; in that case the
            // envelope tap opens the envelope activity route instead of calling the presenter.
            if (redPacketMoney == "0") {
                RouterHelper.getInstance().build("/qmyx/envelopeActive/activity")
                        .navigation()
            } else {
                presenter?.onResult(0, "")
            }
        }
    }

    /**
     * Holds the red-packet amount as text; it is used both for display and, in requestRandomPrice,
     * as the request value.
     */
    private var redPacketMoney = "0"
    private fun requestRandomPrice() {
        // Math.random() times 300 truncates to 0 to 299, plus 300 gives 300 to 599; dividing by
        // 100.0 yields 3.0 to 5.99, e.g. 0.5 gives 450 and "4.5".
        val rand = (Math.random() * 300).toInt() + 300
        redPacketMoney = (rand / 100.0).toString()
        LogUtil.getInstance().d("==p:" + redPacketMoney)

        // The random amount is sent as "money" with a count of 1; the text and dialog are updated
        // only if that request succeeds.
        val params = LHttpParams().apply {
            put("money", redPacketMoney)
            put("count", 1)
        }
        RequestClient.getInstance(mActivity).get(ApiEndpoints.RED_PACKET_RECEIVE, params, object : HttpCallback {
            override fun onSuccess(data: JSONObject?) {
                price?.text = "${redPacketMoney}元"
                hongbaoDialog?.show()
                hongbaoDialog?.setPrice(redPacketMoney)
            }

            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }

    // Each message refreshes the countdown and posts the next one
    private val handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each message, whatever its what value, leads to one redraw and one new message,
            // keeping a steady 100 ms cycle.
            scheduleRefresh(msg.what)
        }
    }

    private fun refreshCountdown() {
        // Adding zero days keeps today's date, and setting HOUR_OF_DAY to 24 with a lenient
        // Calendar rolls over to 00:00:00.000 of the next day, the end of today.
        var todayEndCalendar = Calendar.getInstance()
        todayEndCalendar.add(Calendar.DAY_OF_YEAR, 0)
        todayEndCalendar.set(Calendar.HOUR_OF_DAY, 24)
        todayEndCalendar.set(Calendar.MINUTE, 0)
        todayEndCalendar[Calendar.SECOND] = 0
        todayEndCalendar[Calendar.MILLISECOND] = 0

        // The remaining time is that midnight, taken from the device clock, minus the time from
        // DateUtils.getServiceSystemTime(); e.g. at 22:30:00 there are 5,400,000 ms left.
        val time = DateUtils.getHMSmTime(todayEndCalendar.timeInMillis - DateUtils.getServiceSystemTime())
        // The formatted string is expected to hold at least four colon-separated parts, one for
        // each of the four countdown text views.
        val timeSplit = time.split(":")
        time_hour?.text = timeSplit[0]
        time_hour2?.text = timeSplit[1]
        time_hour3?.text = timeSplit[2]
        time_hour4?.text = timeSplit[3]
    }

    private fun scheduleRefresh(count: Int) {
        // Re-arms itself after each redraw, so once started the loop runs until onDestroyView
        // removes the pending message.
        refreshCountdown()
        handler.sendEmptyMessageDelayed(1, 100)
    }

    //处理品牌专场
    private fun onSubjectPlateClick(view: View, position: Int) {
        // The bean is fetched before the click check, so the position must be valid in
        // subjectPlates even for a tap that does not navigate.
        val bean = subjectPlates!![position]
        if (BtnClickUtil.isFastClick(mActivity, view)) {
            // Subject plates open an HTML page on the HTML base URL that carries both the plate id
            // and its brand id.
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/brandClassify.html?id=${bean.id}&brandId=${bean.brandId}")
                    .navigation()
        }
    }

    //品牌最大特卖
    private fun onMaxSaleClick(v: View) {
        // Fixed page with no parameters; only the click check decides whether it opens.
        if (BtnClickUtil.isFastClick(mActivity, v)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/maxSale.html")
                    .navigation()
        }
    }

    //火品
    private fun onHotSaleClick(v: View) {
        if (BtnClickUtil.isFastClick(mActivity, v)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/hotSale.html")
                    .navigation()
        }
    }

    //品牌清仓
    private fun onBrandClearanceClick(v: View) {
        if (BtnClickUtil.isFastClick(mActivity, v)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/brandClearance.html")
                    .navigation()
        }
    }

    //品牌清仓page
    private fun onBrandClearancePageClick(v: View) {
        if (BtnClickUtil.isFastClick(mActivity, v)) {
            // Unlike the HTML pages opened by the other clearance handlers, this one uses the page
            // base URL with no ".html" suffix.
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getPageBaseUrl()}brandSale/brandClearance")
                    .navigation()
        }
    }

    private fun onClearanceGoods1Click(v: View) {
        // Clearance items open the same brandClassify HTML page as subject plates, but with only
        // the item id as a parameter.
        if (clearanceGoods1 != null && BtnClickUtil.isFastClick(mActivity, v)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/brandClassify.html?id=${clearanceGoods1!!.id}")
                    .navigation()
        }
    }

    private fun onClearanceGoods2Click(v: View) {
        if (clearanceGoods2 != null && BtnClickUtil.isFastClick(mActivity, v)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/brandClassify.html?id=${clearanceGoods2!!.id}")
                    .navigation()
        }
    }

    private fun onClearanceGoods3Click(v: View) {
        if (clearanceGoods3 != null && BtnClickUtil.isFastClick(mActivity, v)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/brandClassify.html?id=${clearanceGoods3!!.id}")
                    .navigation()
        }
    }

    private fun onClearanceGoods4Click(v: View) {
        if (clearanceGoods4 != null && BtnClickUtil.isFastClick(mActivity, v)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getHtmlBaseUrl()}brandSale/brandClassify.html?id=${clearanceGoods4!!.id}")
                    .navigation()
        }
    }
}
