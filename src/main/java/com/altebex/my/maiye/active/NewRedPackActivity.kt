/*
 * Shows a red-packet welfare page. loadData sends users without a token to login; otherwise it
 * starts three jobs together: the balance fetch, building a one-page fragment pager, and a query
 * of task types 5, 6 and 18. Scrolling the app bar controls the title bar's transparency and a
 * 30-second browse countdown, which ends by claiming task 6 through markTask. A seven-cell sign
 * row is built from the sign_count and sign_last_time preferences, and a claimed cell writes both
 * values back. The fields shareStatus, signStatus, taskDone and signCount are shared between
 * network callbacks, coroutines and view code, so they are read and written from several places.
 */
package com.altebex.my.maiye.active

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.utils.time.CustomCountDownTimer
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.dialog.WelfareRedpackDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MarqueeText
import com.soltalia.loginmodule.bean.TaskBean
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.altebex.my.maiye.R
import cn.jiguang.imui.R as ImuiR

import api.ApiEndpoints
import app.glide.ServerConfig
import router.RouterHelper

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Registered under this router path, so other screens open the page by path rather than by class.
 */
@Route(path = "/qmyx/welfare/activity")
class NewRedPackActivity : BaseActivity() {

    /**
     * Created lazily by startCountDown and reused afterwards, so a paused browse countdown resumes
     * instead of restarting from 30 seconds.
     */
    private var countDownTimer: CustomCountDownTimer? = null
    // 浏览任务状态，1 为已完成
    private var shareStatus = 0
    /**
     * Status of task type 5 from fetchTaskStatus; any value other than 1 makes fetchTaskStatus
     * call markTask(5).
     */
    private var signStatus = 0
    /**
     * Also set to true by onChildClick after a successful claim, which blocks further claims while
     * the activity lives.
     */
    private var taskDone = false // 签到任务是否已完成
    /**
     * Loaded from the sign_count preference in initSignView; the 24-hour branch there may reset it
     * to 0 before onChildClick stores signCount + 1.
     */
    private var signCount = 0
    /**
     * Cache for the rule text; showRedRules requests it only while this is null or empty.
     */
    private var ruleText: String? = null
    /**
     * Cache used by showRules in the same way as ruleText.
     */
    private var deductionRuleText: String? = null
    /**
     * Distance the app bar has collapsed, stored as the negation of AppBarLayout's offset so that
     * it grows as the header scrolls away.
     */
    private var scrollOffset = 0
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private val titles =  mutableListOf<CharSequence>()
    /**
     * Updated on every onResume from the home page info status; it decides where the tv_gift click
     * leads.
     */
    var canNavigate = true

    override fun getContentLayoutId(): Int = R.layout.activity_red_new

    /**
     * Without a token, checkLogin has already started the login screen, so the activity closes
     * instead of loading.
     */
    override fun loadData()  {
        if (!checkLogin()) {
            finish()
            return
        }
        loadPageData(true)
    }

    override fun initView() {
        // The title bar starts fully transparent; mutate keeps this alpha change off other users
        // of the same drawable.
        findViewById<RelativeLayout?>(R.id.title_view)?.background?.mutate()?.alpha = 0
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // 设置头部大小
        val width = ScreenUtil.getScreenWidth(this) - resources.getDimensionPixelOffset(ImuiR.dimen.dp_20)
        val params = findViewById<CustomImageView>(R.id.ll_block_iv).layoutParams
        params.width = ScreenUtil.getScreenWidth(this) - resources.getDimensionPixelOffset(ImuiR.dimen.dp_20)
        params.height = width * 85 / 348
        findViewById<ImageView?>(R.id.ll_block_iv)?.layoutParams = params
        findViewById<CustomImageView?>(R.id.ll_block_iv)?.setImage(R.mipmap.activity_bg_welfare2)
    }

    //设置监听
    override fun initListener() {
        findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_amount_right2)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.red_rules)?.setOnClickListener(this)
        findViewById<ImageView?>(R.id.product_btn)?.setOnClickListener(this)

        // updateHeaderState runs only when the offset actually changes, so repeated callbacks with
        // the same offset do nothing.
        findViewById<AppBarLayout?>(R.id.bt_appbar_layout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if(scrollOffset!=-verticalOffset){
                scrollOffset = -verticalOffset
                updateHeaderState()
            }
        })

        // The cast assumes the app bar's behavior is a CustomBehavior; the drag callback returning
        // true lets the app bar scroll when dragged directly.
        val layoutParams = findViewById<AppBarLayout?>(R.id.bt_appbar_layout)?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as CustomBehavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                // 允许拖动
                return true
            }
        })
        findViewById<LinearLayout>(R.id.search_view).setOnClickListener { BaseJumpUtil.openSearchPage(this, "", 2) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.product_btn -> {
                // Collapses the app bar with animation. The offset listener then calls
                // updateHeaderState, which starts the countdown if the offset reaches the header's
                // measured height.
                findViewById<AppBarLayout>(R.id.bt_appbar_layout).setExpanded(false, true)
            }
            // 跳转今日新品
            R.id.ll_block_iv -> {
                RouterHelper.router().build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}todayNewProduct/index.html")
                        .navigation()
            }
            // The result of BtnClickUtil.isFastClick is not used here.
            R.id.tv_amount_right2,R.id.ll_layout3 -> {
                BtnClickUtil.isFastClick(this,v)
            }
            R.id.rl_sign3, R.id.ll_layout2 -> {
                RouterHelper.router().build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}brandSale/browsehongbao.html#")
                        .navigation()

            }
            // 规则页面
            R.id.red_rules -> {
                showRedRules()
            }
            // 红包抵扣规则
            R.id.tv_rules -> {
                showRules()
            }
            R.id.tv_amount_left, R.id.iv_sign -> {
                RouterHelper.router().build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}brandSale/hongbaoPage.html#")
                        .navigation()
            }
            R.id.redpack_shopping_view1 -> {
                RouterHelper.router().build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}integralCenter/redpackShopping.html")
                        .navigation()
            }
            R.id.redpack_shopping_view2 -> {
                RouterHelper.router().build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}integralCenter/redpackShopping.html")
                        .navigation()
            }

            // When canNavigate is true, the envelope page opens with request code 2, and
            // onActivityResult reloads the page data when it returns. Otherwise the red-packet
            // shopping web page opens.
            R.id.tv_gift -> {
                if (canNavigate) {
                    // 跳转到红包券
                    RouterHelper.router().build("/qmyx/envelopeActive/activity").navigation(this, 2)
                    return
                }
                // 跳转红包商城
                RouterHelper.router().build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}integralCenter/redpackShopping.html")
                        .navigation()
            }
        }
    }

    private fun showAmountMarquee(amount:String){
        // The amount is wrapped as red HTML text by TCTextUtil and inserted into the expiry notice
        // shown in the marquee.
        findViewById<MarqueeText>(R.id.tv_marquee).text = Html.fromHtml("亲爱的会员您的红包余额"+ TCTextUtil.getHtmlTextString(amount,"#FF0036") +"今晚24点过期清零，请尽快使用.")
    }

    private fun startCountDown() {
        if (countDownTimer == null) {
            // The timer runs for 30,000 ms with 1,000 ms steps. onTick shows the remaining whole
            // seconds, so 12,000 ms displays as 12.
            countDownTimer = CustomCountDownTimer(30 * 1000.toLong(), 1000.toLong(), 1000.toLong())
            countDownTimer?.setListener(object : CustomCountDownTimer.Listener {
                override fun onTick(fixedMillisUntilFinished: Long) {
                    findViewById<TextView?>(R.id.red_pack_hint)?.text = Html.fromHtml("浏览"+TCTextUtil.getHtmlTextString("${fixedMillisUntilFinished/1000}秒","#FAE355") + "获得"+TCTextUtil.getHtmlTextString("3元","#FAE355")+"消费金")
                }

                // Sets shareStatus to 1 before markTask(6), so a later updateHeaderState no longer
                // restarts the hint or the countdown even if the claim request fails.
                override fun onFinish() {
                    // 浏览完成
                    shareStatus = 1
                    findViewById<TextView?>(R.id.red_pack_hint)?.text = Html.fromHtml("恭喜你完成浏览任务，有"+TCTextUtil.getHtmlTextString("1个","#FAE355")+"红包可领取")
                    // 完成浏览页后回调
                    markTask(6)
                }
            })
        }
        // A timer paused by updateHeaderState continues from where it stopped; any other state
        // calls start.
        if (countDownTimer!!.isPaused()) {
            countDownTimer?.resume()
        } else {
            countDownTimer?.start()
        }
    }

    private fun markTask(type:Int) {
        // The request runs inside the dialog's callback, so nothing is posted until
        // WelfareRedpackDialog invokes it.
        WelfareRedpackDialog.show(this,type){
            lifecycleScope.launch {
                val body = JSONObject().apply {
                    put("taskType", type)
                }
                showLoading()
                //执行网络请求
                val api: Api = Api.factory.create(this@NewRedPackActivity)
                val response: JSONObject? = api.postJson(ApiEndpoints.CONSUM_AMOUNT_TASK, body, JSONObject::class.java)
                hideLoading()
                // A null response returns quietly, leaving the balance and hint unchanged.
                if (response==null){
                    return@launch
                }
                // The balance is refreshed before the toast; a missing changeConsumAmount is shown
                // as 0.
                fetchAmount()
                LogUtil.d("doTask $response")
                // shareStatus is set to 1 here only for task 6.
                if (type == 6) shareStatus = 1
                val changeConsumAmount = response.getJSONObject("data")?.getString("changeConsumAmount")
                TCToastUtils.showToast("获取的${changeConsumAmount?:"0"}消费金~~")
                if (type ==6){
                    findViewById<TextView?>(R.id.red_pack_hint)?.gone()
                }
            }
        }
    }

    private suspend fun loadFragments() {
        try {
            // Both lists are rebuilt on each call, giving one WelfareFragment with an empty title.
            // offscreenPageLimit therefore becomes 1.
            fragments = arrayListOf()
            titles.clear()
            titles.add("")

            fragments?.add(WelfareFragment().apply {
                val bundle = Bundle().apply {
                    putString("id", "")
                    putString("subjectId", "262")
                }
                arguments = bundle
            })
            // Old page views are removed before a new adapter is attached, so reloading through
            // onActivityResult does not stack pages.
            findViewById<ViewPager?>(R.id.viewpager)?.removeAllViews()
            pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
            findViewById<ViewPager?>(R.id.viewpager)?.offscreenPageLimit = titles.size
            findViewById<ViewPager?>(R.id.viewpager)?.adapter = pagerAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 显示规则
    private fun showRedRules(){
        // Fetches the RED_PACKET_DECLARE config on first use and keeps it in ruleText. If the
        // response or its data is null, no dialog appears and the next tap asks again.
        lifecycleScope.launch {
            if (ruleText.isNullOrEmpty()) {
                val params = LHttpParams().apply {
                    put("configKey","RED_PACKET_DECLARE")
                }
                showLoading()
                val api = Api.factory.create(this@NewRedPackActivity)
                val response = api.getWithParams(ApiEndpoints.RED_PACKET_DEDUCTION_CONFIG_2, params, JSONObject::class.java)
                hideLoading()
                ruleText = response?.getString("data")
            }
            if (!ruleText.isNullOrEmpty()){
                DialogUtils.showRedTips(this@NewRedPackActivity,"规则说明",ruleText!!)
            }
        }
    }

    // 显示规则
    private fun showRules(){
        lifecycleScope.launch {
            // A request is made only while deductionRuleText is null or empty.
            if (deductionRuleText.isNullOrEmpty()) {
                val params = LHttpParams().apply {
                    put("configKey", "RED_PACKET_DEDUCTION_DECLARE")
                }
                showLoading()
                val api = Api.factory.create(this@NewRedPackActivity)
                val response = api.getWithParams(ApiEndpoints.RED_PACKET_DEDUCTION_CONFIG, params, JSONObject::class.java)
                hideLoading()
                deductionRuleText = response?.getString("data")
            }
            if (!deductionRuleText.isNullOrEmpty()){
                DialogUtils.showTips(this@NewRedPackActivity,"规则说明",deductionRuleText!!,"确定")
            }
        }
    }

    /**
     * Sends a request with empty parameters. A missing amount falls back to 0 before formatting,
     * and a missing data object throws inside the try, so it is logged and the views keep their
     * old text.
     */
    private suspend fun fetchAmount() {
        val params = LHttpParams()
        val api = Api.factory.create(this)
        val response = api.getWithParams(ApiEndpoints.RED_PACKET_DEDUCTION_AFTER_PAY, params, JSONObject::class.java)
        response?.let {
            try {
                LogUtil.d("getAmount $response")
                val data = response.getJSONObject("data")
                val amount = data.getString("redPacketDeductionAmount")?:"0"
                val todayReceiveAmount = data.getString("todayReceiveAmount")?:"0"
                findViewById<TextView>(R.id.tv_amount_left).text = MoneyUtil.moneyPrice(amount)
                findViewById<TextView>(R.id.tv_amount_right).text = MoneyUtil.moneyPrice(todayReceiveAmount)
                showAmountMarquee(amount)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Request code 2 matches the envelope page opened from the tv_gift click.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode ==2)
            loadPageData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the browse countdown, which otherwise exists only in this field.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so canNavigate reflects the latest status. A null response body
        // leaves it true, and a failure leaves the previous value.
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.HOME_PAGE_INFO, object : HttpCallback {
            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject?) {
                canNavigate = dataObj?.getBoolean("status") ?: true
            }
        })
    }

    /**
     * 更新头部状态
     */
    private fun updateHeaderState(){
        // Enters this branch once the collapsed distance is within dp_20 of the header's measured
        // height. For example, with a header of 600 px and dp_20 at 60 px, any offset from 540 up
        // qualifies, but only exactly 600 with an unfinished browse task shows the hint and starts
        // the countdown.
        if (scrollOffset - findViewById<CollapsingToolbarLayout>(R.id.bt_header_coolapsing).measuredHeight >= -resources.getDimensionPixelOffset(ImuiR.dimen.dp_20)) {
            if (scrollOffset - findViewById<CollapsingToolbarLayout>(R.id.bt_header_coolapsing).measuredHeight == 0 && shareStatus != 1) {
                findViewById<TextView?>(R.id.red_pack_hint)?.text = Html.fromHtml("浏览"+TCTextUtil.getHtmlTextString("30秒","#FAE355")+"获得"+TCTextUtil.getHtmlTextString("3元","#FAE355")+"消费金")
                findViewById<TextView?>(R.id.red_pack_hint)?.visible()
                startCountDown()
            }
        } else {
            // Below the threshold, the title bar is opaque past dp_50 of scrolling and transparent
            // before it. A running countdown is paused so that browse time counts only while the
            // header is collapsed.
            if (scrollOffset > resources.getDimensionPixelOffset(ImuiR.dimen.dp_50)) {
                findViewById<RelativeLayout?>(R.id.title_view)?.background?.mutate()?.alpha = 255
            } else {
                findViewById<RelativeLayout?>(R.id.title_view)?.background?.mutate()?.alpha = 0
            }

            countDownTimer?.takeIf {
                it.isRunning()
            }?.pause()
            findViewById<TextView?>(R.id.red_pack_hint)?.gone()
        }
    }

    // 查询任务状态
    private fun fetchTaskStatus() {
        // Asks for the status of task types 5, 6 and 18 in one request.
        val types = mutableListOf<Int>()
        types.add(5)
        types.add(6)
        types.add(18)
        val requestBodyObj = JSONObject().apply {
            put("taskTypeList", types)
        }
        RequestClient.getInstance(this).postJson(ApiEndpoints.TASK_QUERY, requestBodyObj, object : HttpCallback {
            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject?) {
                LogUtil.d("==dataObj:${dataObj!!.toJSONString()}")
                val data = dataObj.getJSONArray("data")
                // Each array entry is parsed as a TaskBean. The sign row is rebuilt only when a
                // type 18 entry is present, using its status for taskDone.
                if (null != data&&!data.isEmpty()) {
                    for (item in 0 until data.size) {
                        val task = JSON.parseObject(data.getString(item), TaskBean::class.java)
                        if (task.taskType != null && task.taskType == 5) {
                            signStatus = task.status.toInt()
                        } else if (task.taskType != null && task.taskType == 6) {
                            shareStatus = task.status.toInt()
                        }else if (task.taskType != null && task.taskType == 18) {
                            taskDone = task.status == 1
                            initSignView()
                        }
                    }
                }
                // Runs even when the array is empty; signStatus then keeps its default of 0, so
                // markTask(5) is offered.
                if(signStatus != 1){
                    markTask(5)
                }
            }
        })
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun initSignView(){
        lifecycleScope.launch {
            // Both preferences are written by onChildClick after a successful claim; their
            // defaults of 0 mean no earlier sign-in.
            signCount = SharedPreUtil.getInstance(this@NewRedPackActivity).getSharedPreference("sign_count", 0) as Int
            val lastSignTime = SharedPreUtil.getInstance(this@NewRedPackActivity).getSharedPreference("sign_last_time", 0L) as Long
            // The row is cleared and seven cells are built on each call. With signCount 0 or at
            // least 7 the cycle restarts and only the first cell is claimable. More than 24 hours after
            // sign_last_time the streak also restarts. Otherwise cells below signCount - 1 show as
            // claimed, cell signCount - 1 stays claimable until taskDone, and later cells are
            // pending. Example: signCount 3 with taskDone false gives cells 0 and 1 claimed, cell
            // 2 claimable, and cells 3 to 6 pending.
            findViewById<LinearLayout?>(R.id.sign_view)?.removeAllViews()
            for (i in 0 until 7) {
                val signView = LayoutInflater.from(this@NewRedPackActivity).inflate(R.layout.bt_item_welfare_wheel, null)
                val arrowBg = signView.findViewById<CustomImageView>(R.id.arrow_iv)
                val dateTv = signView.findViewById<TextView>(R.id.date_tv)
                val vipTv = signView.findViewById<TextView>(R.id.vip_tv)

                if (signCount == 0 || signCount >= 7) {
                    if (i == 0) {
                        dateTv.text = "可领取"
                        dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF0036"))
                        bindClick(signView)
                    }else{
                        dateTv.text = "待领取"
                        dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#80FF0036"))
                    }
                    vipTv?.gone()
                    arrowBg.isSelected = true
                } else if (System.currentTimeMillis() - lastSignTime > 24 * 3600000) {
                    if (i == 0) {
                        dateTv.text = "可领取"
                        dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF0036"))
                        signCount = 0
                        bindClick(signView)
                        vipTv?.gone()
                    }else{
                        dateTv.text = "待领取"
                        dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#80FF0036"))
                        vipTv?.gone()
                    }

                    arrowBg.isSelected = true
                } else {
                    // Only one claimable cell gets a click listener, through bindClick; claimed
                    // and pending cells stay inert.
                    if (i <= signCount - 1) {
                        if (i == signCount - 1) {
                            if(!taskDone){
                                dateTv.text = "可领取"
                                dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF0036"))
                                arrowBg.isSelected = true
                                bindClick(signView)
                                vipTv?.gone()
                            }else{
                                dateTv.text = "已领取"
                                dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DCD9D9"))
                                arrowBg.isSelected = false
                                vipTv?.visible()
                            }
                        }else{
                            dateTv.text = "已领取"
                            dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DCD9D9"))
                            arrowBg.isSelected = false
                            vipTv?.visible()
                        }
                    } else {
                        dateTv.text = "待领取"
                        dateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#80FF0036"))
                        arrowBg.isSelected = true
                        vipTv?.gone()
                    }
                }

                // Each inflated cell is appended to sign_view in order, so cell index i matches
                // its position in the row.
                findViewById<LinearLayout?>(R.id.sign_view)?.addView(signView)
            }
        }
    }

    /**
     * The cell itself is passed on so onChildClick can restyle it after a successful claim.
     */
    private fun bindClick(childView: View?){
        childView?.setOnClickListener {
            onChildClick(childView, it)
        }
    }

    private fun onChildClick(childView: View?, view: View) {
        // The claim proceeds only when BtnClickUtil.isFastClick returns true, and never after
        // taskDone is set.
        if (!BtnClickUtil.isFastClick(this, view)) {
            return
        }
        if (taskDone)
            return
        lifecycleScope.launch {
            val body = JSONObject().apply {
                put("taskType", 18)
            }
            showLoading()
            //执行网络请求
            val api = Api.factory.create(this@NewRedPackActivity)
            val response = api.postJson(ApiEndpoints.CONSUM_AMOUNT_TASK, body, JSONObject::class.java)
            // On success, the count and time are stored for the next initSignView, the cell is
            // shown as claimed and the balance is refreshed. The reward dialog's callback then
            // opens the red-packet shopping page. A null response changes nothing.
            if (response != null) {
                SharedPreUtil.getInstance(this@NewRedPackActivity).put("sign_count", signCount + 1)
                SharedPreUtil.getInstance(this@NewRedPackActivity).put("sign_last_time", System.currentTimeMillis())
                taskDone = true
                childView?.findViewById<CustomImageView>(R.id.arrow_iv)?.isSelected = false
                childView?.findViewById<TextView>(R.id.date_tv)?.text = "已领取"
                childView?.findViewById<TextView>(R.id.date_tv)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DCD9D9"))
                val getRewardAmount = response.getJSONObject("data")?.getString("changeConsumAmount")?:"0"
                fetchAmount()
                WelfareRedpackDialog.showAmount(this@NewRedPackActivity,getRewardAmount){
                    RouterHelper.router().build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}integralCenter/redpackShopping.html")
                        .navigation()
                }
            }
            // Placed after the success block, so the loading indicator is hidden on both outcomes.
            hideLoading()
        }
    }

    private fun checkLogin(): Boolean {
        val token = UserInfoCache.getToken(this)
        if (token.isNullOrEmpty()) {
            JumpUtil.startLogin(this)
            return false
        }
        return true
    }

    private fun loadPageData(isFirstTime: Boolean){
        lifecycleScope.launch {
            showLoading()
            // coroutineScope suspends until its three child jobs finish, so hideLoading runs only
            // after fetchAmount and loadFragments have completed.
            coroutineScope {
                launch {
                    fetchAmount()
                }
                launch {
                    loadFragments()
                }
                launch {
                    fetchTaskStatus()
                }
            }
            hideLoading()
        }
    }
}
