/*
 * Drives a logged-in user's welfare screen: a red-packet balance card, sign-in and browse task
 * buttons, one subject tab, a rules dialog and a countdown to midnight. On load it checks the
 * login token, then runs four independent suspend loaders in parallel under one loading indicator,
 * each filling its own views from one HTTP request. A one-second Timer keeps refreshing the
 * countdown until onDestroy cancels it. Signing in posts the task, then reruns the balance and
 * task loaders so the card and buttons match the server. Clicks on the buttons either open dialogs
 * or route to web pages built from the server base URL.
 */
package com.altebex.my.maiye.active

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import api.ApiEndpoints
import app.glide.ServerConfig
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.dialog.WelfareRedpackDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MarqueeText
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import router.RouterHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class WelfareActivity : BaseActivity() {


    /**
     * Cache for the rules text; once filled with a non-empty value, showRules stops requesting it.
     */
    private var rulesText: String? = null //规则说明

    //tab分类布局
    private var pagerFragments: MutableList<CoreKotFragment>? = null //fragment集合
    private var pagerAdapter: LTPagerAdapter? = null
    private val pagerTitles:MutableList<CharSequence> = ArrayList() //标题

    /**
     * Created in startTimer and cancelled in onDestroy; null until the login check passes.
     */
    private var timer:Timer?=null

    override fun loadData() {
        // A missing token opens the login screen and closes this one, so no request or timer runs
        // without a token.
        if (!checkLoggedIn()) {
            finish()
            return
        }
        loadWelfareData()
        //倒计时
        startTimer()
    }

    /**
     * 登录状态检查
     * @return true:已登录，false:未登录
     */
    private fun checkLoggedIn(): Boolean {
        val token = UserInfoCache.getToken(this)
        if (token.isNullOrEmpty()) {
            JumpUtil.startLogin(this)
            return false
        }
        return true
    }

    private fun loadWelfareData(){
        // supervisorScope returns only after all four child launches finish, so hideLoading runs
        // once, after the slowest loader. A failing child does not cancel its siblings.
        lifecycleScope.launch {
            showLoading()
            supervisorScope {
                // 设置用户昵称
                launch {
                    setNicknameFromPhone()
                }
                // 加载红包余额
                launch {
                    loadRedPackAmount()
                }
                launch {
                    loadTaskStatus(true)
                }
                launch {
                    loadSubjectPagers()
                }

            }
            hideLoading()
        }
    }

    /**
     * 加载红包余额
     */
    private suspend fun loadRedPackAmount(){
        val params = LHttpParams()
        // A null response leaves both amount views unchanged. A missing "data" object throws
        // inside the try, and the exception is only printed.
        val amountBody:JSONObject? = Api.factory.getInstance(this).getWithParams(ApiEndpoints.RED_PACKET_DEDUCTION_AFTER_PAY,params,JSONObject::class.java)
        amountBody?.let {
            try {
                LogUtil.d("getAmount ${amountBody}")
                val data = it.getJSONObject("data")
                // A missing key gives null from getString, so "0" is formatted instead.
                val deductionAmount = data.getString("redPacketDeductionAmount")?:"0"
                val todayAmount = data.getString("todayReceiveAmount")?:"0"
                findViewById<TextView>(R.id.tv_amount_left).text = MoneyUtil.moneyPrice(deductionAmount)
                findViewById<TextView>(R.id.tv_amount_right).text = MoneyUtil.moneyPrice(todayAmount)
                // The amount is passed in, but the tip text below is fixed and does not use it.
                showWarningTip(deductionAmount)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载提示信息
     */
    private fun showWarningTip(amount: String?) {
        val marqueeText = findViewById<MarqueeText>(R.id.tv_marquee)
        val tip = "温馨提醒：您账户内金额可购买全场商品，请尽快前往挑选您心仪商品。"
        marqueeText.text = tip
    }


    //update:true更新，false不更新
    private suspend fun loadTaskStatus(update: Boolean){
        // The first load shows both buttons as claimed and disabled until the server answers. The
        // refresh after a sign-in passes false, so the buttons keep their state while that request
        // runs.
        if(update){
            updateTaskButton(findViewById(R.id.tv_mark),null,false)
            updateTaskButton(findViewById(R.id.tv_browse),null,false)
        }

        // Asks only for task types 5 (sign-in) and 6 (browse); entries of any other type are
        // skipped by the when below.
        val params = JSONObject().apply {
            val jsonArray = JSONArray().apply {
                add(5)
                add(6)
            }
            put("taskTypeList",jsonArray)
        }

        val taskBody:JSONObject? = Api.factory.getInstance(this).postJson(ApiEndpoints.QUERY_TASKS,params,JSONObject::class.java)
        taskBody?.let {
            LogUtil.d("loadTaskStatus ${it}")
            try {
                val list = it.getJSONArray("data")
                list?.let {
                    for (index in 0 until list.size){
                        val obj = list.getJSONObject(index)
                        val taskType = obj.getIntValue("taskType")
                        val status = obj.getIntValue("status")//1:已完成
                        when(taskType){
                            5->{
                                // Status 1 means done. Any other value, including a missing one
                                // read as 0 by getIntValue, makes the button active.
                                if(status==1){
                                    updateTaskButton(findViewById(R.id.tv_mark),null,false)
                                }else{
                                    updateTaskButton(findViewById(R.id.tv_mark),"立即签到",true)
                                    //签到弹框
                                    showSignInDialog()
                                }
                            }
                            6->{
                                if(status==1){
                                    updateTaskButton(findViewById(R.id.tv_browse),null,false)
                                }else{
                                    updateTaskButton(findViewById(R.id.tv_browse),"立即浏览",true)
                                }
                            }
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * 签到弹框
     */
    private fun showSignInDialog(){
        // The block runs from the dialog's callback, so the task is posted only after the user
        // acts in the dialog.
        WelfareRedpackDialog.show(this,5){
            lifecycleScope.launch {
                val params = JSONObject().apply {
                    put("taskType",5)
                }
                showLoading()
                val signInBody:JSONObject? = Api.factory.getInstance(this@WelfareActivity).postJson(ApiEndpoints.DO_TASK,params,JSONObject::class.java)
                hideLoading()
                // A null reply ends here, so the balance and button states are not reloaded and no
                // amount dialog appears.
                val signIn = signInBody?: return@launch
                // 余额
                loadRedPackAmount()
                // 签到状态
                loadTaskStatus(false)
                LogUtil.d("doTask ${signInBody}")
                // Read from data.changeConsumAmount; a missing object or key shows "0".
                val changeConsumAmount = signIn.getJSONObject("data")?.getString("changeConsumAmount")?:"0"
                WelfareRedpackDialog.showAmount(this@WelfareActivity,changeConsumAmount){
                    //跳转红包购物页
                    RouterHelper.getInstance()
                        .build("/qmyx/webview/activity")
                        .withString("url", "${ServerConfig.getBaseUrl()}integralCenter/redpackShopping.html")
                        .navigation()
                }
            }
        }
    }

    /**
     * On disable the given text is ignored and "已领取" is always shown, which is why callers pass
     * null. Only the sign-in pair (tv_mark and iv_mark) gets its enabled flag changed; the browse
     * button stays clickable.
     */
    private fun updateTaskButton(tv:TextView,text:String?,canEnable:Boolean){
        val color = if(canEnable){
            tv.text = text
            tv.setBackgroundResource(R.drawable.bg_welfare_got_enable)
            "#FFE9CB"
        }else{
            tv.text = "已领取"
            tv.setBackgroundResource(R.drawable.bg_welfare_got_disable)
            "#FFFFFF"
        }
        tv.setTextColor(Color.parseColor(color))
        if(tv == findViewById<TextView>(R.id.tv_mark)){
            tv.isEnabled = canEnable
            findViewById<CustomImageView>(R.id.iv_mark)!!.isEnabled = canEnable
        }
    }

    /**
     * 设置用户昵称为手机号第8位起的部分+用户，截取失败时使用完整手机号
     */
    private fun setNicknameFromPhone() {
        val phone = UserInfoCache.getUserPhone(this)
        // substring(7) drops the first seven characters. An 11-character phone keeps its last 4, a
        // 7-character one leaves only "用户", and a shorter one throws, which falls back to the
        // whole phone.
        val phoneTail = try {
            phone.substring(7)
        } catch (e: Exception) {
            e.printStackTrace()
            phone
        }
        findViewById<TextView>(R.id.tv_nick).text = "${phoneTail}用户"
    }

    /**
     * 加载专区tab栏目
     */
    private suspend fun loadSubjectPagers(){
        // Both lists are reset first, so a repeat call does not add a second copy of the tabs.
        pagerFragments = ArrayList()
        pagerTitles.clear()
        val params = LHttpParams().also {
            // Requests the subject with id 220; only the first element of "data" is read.
            it.put("id",220)
        }
        val requestModel = Api.factory.getInstance(this@WelfareActivity).getWithParams(ApiEndpoints.NEW_SUBJECTS, params, JSONObject::class.java)
        requestModel?.let {
            val list = it.getJSONArray("data")
            list?.let { arr ->
                if (arr.size > 0) {
                    val obj = arr.getJSONObject(0)
                    obj?.let { o ->
                        val array = o.getJSONArray("subjectPlateNewRespList")
                        array?.let { a ->
                            for (i in 0 until a.size) {
                                val ojt = a.getJSONObject(i)
                                val id = ojt.getString("id")
                                val subjectId = ojt.getString("subjectId")
                                val title = ojt.getString("title")

                                // The break after the first plate with a non-empty title, id and
                                // subjectId means at most one tab is built. Plates missing any of
                                // the three are skipped.
                                if (!title.isNullOrEmpty() && !id.isNullOrEmpty() && !subjectId.isNullOrEmpty()) {
                                    pagerTitles.add(title)
                                    val fragment = WelfareFragment()
                                    val b = Bundle()
                                    b.putString("id", id)
                                    b.putString("subjectId", subjectId)
                                    // WelfareFragment reads id and subjectId from these arguments.
                                    fragment.arguments = b

                                    pagerFragments?.add(fragment)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        // Runs even when the request failed, so the pager then gets an adapter with empty lists.
        viewPager?.removeAllViews()

        // 分配adapter
        pagerAdapter = LTPagerAdapter(supportFragmentManager, pagerFragments, pagerTitles)
        if (viewPager != null) {
            // Setting the limit to the tab count keeps every tab's fragment alive instead of
            // rebuilding it on swipe.
            viewPager.offscreenPageLimit = pagerTitles.size
            viewPager.adapter = pagerAdapter
        }

    }

    //appbar滚动 内部变量
    private var scrollOffset :Int = 0

    private fun updateToolbarVisibility() {
        // The 100dp threshold is converted to pixels; at density 3 it is 300px, so the toolbar
        // shows from 300px of collapse and hides below that.
        val topBarTitle = ScreenUtil.dp2px(this,100f)
        if(scrollOffset >= topBarTitle){
            val toolBar = this.findViewById<LinearLayout>(R.id.ll_toolbar)
            // The visibility checks skip redundant view updates, since the offset listener fires
            // on every scroll frame.
            if (toolBar.visibility != View.VISIBLE) {
                toolBar.visible()
            }
        }else{
            val toolBar = this.findViewById<LinearLayout>(R.id.ll_toolbar)
            if (toolBar.visibility != View.INVISIBLE) {
                toolBar.invisible()
            }
        }
    }


    /**
     * 显示规则说明
     */
    private fun showRules() {
        lifecycleScope.launch {
            // Only an empty cache triggers a request. A failed request leaves rulesText null, no
            // dialog is shown, and the next tap tries again.
            if (rulesText.isNullOrEmpty()) {
                val params = LHttpParams().also { it.put("configKey", "RED_PACKET_DEDUCTION_DECLARE") }
                showLoading()
                val requestModel = Api.factory.getInstance(this@WelfareActivity).getWithParams(
                    ApiEndpoints.RED_PACKET_DEDUCTION_CONFIG,
                    params,
                    JSONObject::class.java
                )
                hideLoading()
                rulesText = requestModel?.getString("data")
            }
            if (!rulesText.isNullOrEmpty()) {
                DialogUtils.showTips(this@WelfareActivity, "规则说明", rulesText, "确定")
            }
        }
    }

    /**
     * 倒计时方法
     */
    private fun startTimer(){
        timer = Timer()
        // Delay 0 and period 1000 give the first tick at once, then one tick per second on the
        // Timer's own thread. Each tick launches a coroutine on lifecycleScope to compute and show
        // the time.
        timer?.schedule(object: TimerTask() {
            override fun run() {
                lifecycleScope.launch {
                    val targetTimeStr = withContext(Dispatchers.IO) {
                        val beginDate: Calendar = Calendar.getInstance()
                        beginDate.add(Calendar.DAY_OF_YEAR, 0)
                        // Hour 24 rolls the lenient Calendar over to 00:00 of the next day, so
                        // millis is the coming local midnight.
                        beginDate[Calendar.HOUR_OF_DAY] = 24
                        beginDate[Calendar.MINUTE] = 0
                        beginDate[Calendar.SECOND] = 0
                        beginDate[Calendar.MILLISECOND] = 0
                        val millis: Long = beginDate.timeInMillis
                        val systemTime = DateUtils.getServiceSystemTime()//服务器时间戳
                        // The gap is taken from server time rather than the device clock. At a
                        // server time of 23:59:30 it is 30000 ms.
                        val differenceTime = millis - systemTime
                        DateUtils.getHMSmTime(differenceTime)
                    }
                    withContext(Dispatchers.Main) {
                        // The first three colon-separated parts of the formatted string go to the
                        // hour, minute and second views.
                        val timeStr = targetTimeStr.split(":")
                        findViewById<TextView>(R.id.tv_hour).text = timeStr[0]
                        findViewById<TextView>(R.id.tv_min).text = timeStr[1]
                        findViewById<TextView>(R.id.tv_sec).text = timeStr[2]
                    }
                }
            }
        },0,1000)
    }

    /**
     * Layout set up by the base class, which then calls initView, initListener and loadData.
     */
    override fun getContentLayoutId() = R.layout.activity_welfare

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)

        findViewById<CustomImageView>(R.id.iv_top_bg)
            .setImage(R.drawable.bg_welfare_head)
        findViewById<CustomImageView>(R.id.iv_red_pack)
            .setImage(R.drawable.mine_refund)
        findViewById<CustomImageView>(R.id.iv_mark)
            .setImage(R.drawable.type_good)
        findViewById<CustomImageView>(R.id.iv_browse)
            .setImage(R.drawable.point_browse)
    }

    override fun initListener() {
        // The activity is the click listener for every view registered here, and onClick
        // dispatches by view id.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rules).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_desc).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_use_now).setOnClickListener(this)
        findViewById<CustomImageView>(R.id.iv_mark).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_mark).setOnClickListener(this)
        findViewById<CustomImageView>(R.id.iv_red_pack).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_red_pack).setOnClickListener(this)
        findViewById<CustomImageView>(R.id.iv_browse).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_browse).setOnClickListener(this)

        //监听顶部触顶线
        var appBarLayout = findViewById<AppBarLayout>(R.id.bt_appbar_layout)
        if (appBarLayout != null) {
            // verticalOffset is 0 when fully expanded and grows more negative as the bar
            // collapses. It is negated, and the toolbar check runs only when the value changes.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout_, verticalOffset ->
                val absVerticalOffset = -verticalOffset
                if (scrollOffset != absVerticalOffset) {
                    scrollOffset = absVerticalOffset
                    updateToolbarVisibility()
                }
            })
        }
        //允许AppBar拖动
        val params: CoordinatorLayout.LayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The layout must give the AppBar a CustomBehavior, or this cast throws.
        val behavior = params.behavior
        (behavior as CustomBehavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback(){
            //AppBar布局是否可拖拽
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                // Always returning true lets the AppBar be dragged directly, not only through the
                // scrolling content.
                return true
            }
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back ->{
                finish()
            }
            R.id.iv_mark,R.id.tv_mark->{
                // The sign-in dialog opens only when BtnClickUtil.isFastClick returns true for
                // this view.
                if(BtnClickUtil.isFastClick(this,v)){
                    showSignInDialog()
                }
            }
            R.id.iv_browse,R.id.tv_browse -> {
                //跳转浏览红包页
                RouterHelper.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}brandSale/browsehongbao.html#")
                    .navigation()
            }
            R.id.tv_desc -> {
                //收起AppBar
                findViewById<AppBarLayout>(R.id.bt_appbar_layout).setExpanded(false, true)
            }
            R.id.tv_rules -> {
                showRules()
            }
            R.id.iv_red_pack,R.id.tv_get_red_pack -> {
                //跳转红包商品列表
                RouterHelper.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}brandSale/hongbaoPage.html#")
                    .navigation()
            }
            R.id.tv_use_now->{
                //跳转红包购物页
                RouterHelper.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}integralCenter/redpackShopping.html")
                    .navigation()
            }
        }
    }

    override fun onDestroy() {
        if(timer!=null){
            // Cancelling stops later ticks, so no new countdown updates are scheduled after this
            // screen is destroyed.
            timer!!.cancel()
        }
        super.onDestroy()
    }

}
