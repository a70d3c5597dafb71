/*
 * Runs a points-center screen with a seven-day sign-in strip, a flipping list of nicknames, a
 * filtered task list and a single goods page in a ViewPager. loadData first requires a stored
 * token; without one it opens login and closes the screen. With a token, loadPage loads the rules,
 * the nicknames, the sign-in strip and the pager together under one loading indicator. The points
 * balance and the task list are reloaded separately by loadScoreAndTask, on every onResume and
 * whenever the task adapter's callback fires. Tapping a sign-in button posts the sign-in, then
 * refreshes the balance and redraws the strip; rulesText, filled by loadRules, is what the rules
 * icon later shows.
 */
package com.altebex.my.maiye.active

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.active.ScoreTaskAdapter
import com.altebex.my.maiye.bean.active.DalySign
import com.altebex.my.maiye.bean.active.ScoreTaskBean
import api.ApiEndpoints
import app.glide.ServerConfig
import router.RouterHelper
import dialogs.RulesDialog
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The route path registers this screen with ARouter, so other screens open it by this path rather
 * than by class.
 */
@Route(path = "/qmyx/score/center/activity")
class ScoreCenter2Activity : BaseActivity() {
    /**
     * titles and fragments are parallel lists handed to LTPagerAdapter; setupViewPager rebuilds
     * them with one entry each: an empty title paired with one goods fragment.
     */
    private val titles: MutableList<CharSequence?> = ArrayList()
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    /**
     * Stores the app bar's collapse distance as a positive pixel count, written by the offset
     * listener in initListener.
     */
    private var verticalOffset = 0
    /**
     * Stays empty until loadRules gets a response, and the rules icon does nothing while it is
     * empty, so tapping before or after a failed load shows no dialog.
     */
    private var rulesText: String = ""
    /**
     * Created lazily on first use in initView; its callback reloads both the balance and the
     * tasks, so any refresh the adapter asks for updates both.
     */
    private val adapter by lazy {
        ScoreTaskAdapter(this) {
            loadScoreAndTask()
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_score_center_2

    /**
     * No request is made without a token: checkLogin has already started the login screen, and
     * this screen closes instead of loading.
     */
    override fun loadData() {
        if (!checkLogin()) {
            finish()
            return
        }
        loadPage()
    }

    /**
     * A null or empty token counts as logged out; the login screen is started here, so callers
     * only decide what to do with this screen.
     */
    private fun checkLogin(): Boolean {
        val token = UserInfoCache.getToken(this)
        return if (token.isNullOrEmpty()) {
            JumpUtil.startLogin(this)
            false
        } else {
            true
        }
    }


    /**
     * coroutineScope suspends until all four children finish, so hideLoading runs only after the
     * rules, the nicknames, the sign-in strip and the pager are done. The children share
     * lifecycleScope's main dispatcher and interleave at their suspension points. If one child
     * throws, coroutineScope cancels the others and rethrows, and hideLoading is then never
     * reached.
     */
    private fun loadPage() {
        lifecycleScope.launch {
            showLoading()
            coroutineScope {
                launch { loadRules() }
                launch { loadFakeUsers() }
                launch { checkMark() }
                launch {
                    setupViewPager()
                }
            }
            hideLoading()
        }
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        
        // Used to size the exchange banner: with a 1080 px screen and dp_20 resolving to 60 px,
        // the banner is loaded 1020 px wide.
        val screenWidth = ScreenUtil.getScreenWidth(this)
        
        findViewById<CustomImageView>(R.id.iv_toolbar).setImage(R.mipmap.bg_score_center_top)
        findViewById<CustomImageView>(R.id.iv_top_bg).setImage(R.mipmap.bg_score_center_top)
        findViewById<CustomImageView>(R.id.bg_mark).setImage(R.mipmap.bg_score_center_top_mark)
        findViewById<CustomImageView>(R.id.iv_score_center_change)
            .loadWithFixedWidth(R.mipmap.bg_score_center_change, screenWidth - resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_20))
        findViewById<CustomImageView>(R.id.iv_big_tasks).setImage(R.mipmap.bg_score_center_top_tasks)
        findViewById<CustomImageView>(R.id.iv_big_task1).setImage(R.mipmap.bg_score_center_task1)
        findViewById<CustomImageView>(R.id.iv_big_task2).setImage(R.mipmap.bg_score_center_task2)
        findViewById<CustomImageView>(R.id.iv_big_task3).setImage(R.mipmap.bg_score_center_task3)
        findViewById<CustomImageView>(R.id.iv_tasks).setImage(R.mipmap.bg_score_center_top_tasks_goods)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_tasks).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_tasks).itemAnimator = null // 禁用动画
        findViewById<RecyclerView>(R.id.rv_tasks).adapter = adapter
    }

    /**
     * Three branches open the same web view route, each with a different page path appended to
     * ServerConfig's base URL.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_score_center_change -> RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", "${ServerConfig.getBaseUrl()}integralCenter/pointShopping.html")
                .navigation()
            R.id.ll_more_or_less ->
                updateMoreButton()
            // Opens the rules dialog only once loadRules has stored non-empty text.
            R.id.iv_rules -> if (rulesText.isNotEmpty()){
                RulesDialog.showRulesDialog(this, "积分规则", rulesText)
            }
            R.id.iv_big_task1 ->
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}personExchange/index.html")
                        .navigation()
            R.id.iv_big_task3 ->
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}coupon/index.html")
                        .navigation()
        }
    }

    /**
     * Reloads the balance and tasks each time the screen returns to the foreground, so values
     * changed on a page opened from here show up on return.
     */
    override fun onResume() {
        super.onResume()
        loadScoreAndTask()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_score_center_change)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_more_or_less)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_rules)?.setOnClickListener(this)
        findViewById<CustomImageView>(R.id.iv_big_task1).apply { setOnClickListener(this@ScoreCenter2Activity) }
        findViewById<CustomImageView>(R.id.iv_big_task3).apply { setOnClickListener(this@ScoreCenter2Activity) }

        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so an
        // offset of -240 is stored as 240.
        findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val offset: Int = -verticalOffset
            if (this.verticalOffset != offset) {
                this.verticalOffset = offset
            }
        })
        // Both casts are unchecked: if the app bar is missing or its behavior is not
        // CustomBehavior, this line throws.
        val params = findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as CustomBehavior
        // Returning true lets the user drag the app bar directly in every case, whatever state the
        // scrolling content is in.
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }

    /**
     * Toggles first and then reads the new state, so the label shows what the next tap will do:
     * "更多任务" while collapsed and "收起" while expanded.
     */
    private fun updateMoreButton() {
        adapter.toggleCollapsed()
        if (adapter.isCollapsed()) {
            findViewById<TextView>(R.id.tv_more_or_less)?.text = "更多任务"
            findViewById<CustomImageView>(R.id.iv_more_or_less)?.setImageResource(R.mipmap.bg_score_center_tasks_more)
        } else {
            findViewById<TextView>(R.id.tv_more_or_less)?.text = "收起"
            findViewById<CustomImageView>(R.id.iv_more_or_less)?.setImageResource(R.mipmap.bg_score_center_tasks_less)
        }
    }

    /**
     * 获取签到天数
     */
    private suspend fun checkMark() {
        // The three arrays are index-aligned: slot i of each belongs to day i + 1.
        val ivMarks = arrayOf(
            findViewById<CustomImageView>(R.id.iv_mark1),
            findViewById<CustomImageView>(R.id.iv_mark2),
            findViewById<CustomImageView>(R.id.iv_mark3),
            findViewById<CustomImageView>(R.id.iv_mark4),
            findViewById<CustomImageView>(R.id.iv_mark5),
            findViewById<CustomImageView>(R.id.iv_mark6),
            findViewById<CustomImageView>(R.id.iv_mark7),
        )

        val tvScores = arrayOf(
            findViewById<TextView>(R.id.tv_mark_score1),
            findViewById<TextView>(R.id.tv_mark_score2),
            findViewById<TextView>(R.id.tv_mark_score3),
            findViewById<TextView>(R.id.tv_mark_score4),
            findViewById<TextView>(R.id.tv_mark_score5),
            findViewById<TextView>(R.id.tv_mark_score6),
            findViewById<TextView>(R.id.tv_mark_score7),
        )

        val tvStatus = arrayOf(
            findViewById<TextView>(R.id.tv_mark_status1),
            findViewById<TextView>(R.id.tv_mark_status2),
            findViewById<TextView>(R.id.tv_mark_status3),
            findViewById<TextView>(R.id.tv_mark_status4),
            findViewById<TextView>(R.id.tv_mark_status5),
            findViewById<TextView>(R.id.tv_mark_status6),
            findViewById<TextView>(R.id.tv_mark_status7),
        )

        // Resets all seven slots before the request, so a failed or malformed response leaves
        // placeholders; for example, i = 0 shows "+30积分" and "第1天".
        for (i in 0..6) {
            ivMarks[i].setImage(R.mipmap.bg_score_center_mark_null)
            tvScores[i].text = "+30积分"
            tvStatus[i].text = "第${i+1}天"
        }

        val dalySigns = ArrayList<DalySign>()
        var continuitySign: JSONObject? = null
        var continuitySignScore = 0
        var isSigned = 0
        
        // A suspending request; the null check below covers both a failed call and an empty body.
        val api = Api.getInstance(this)
        continuitySign = api.postByUrl(ApiEndpoints.SIGN_LIST, JSONObject::class.java)
        
        continuitySign?.let {
            val dataArray: JSONArray? = it.getJSONArray("data")
            dataArray?.let { array ->
                for (i in 0 until array.size) {
                    val jsonObject: JSONObject = array.getJSONObject(i)
                    val addScore = jsonObject.getIntValue("addScore")
                    val isSign = jsonObject.getIntValue("isSign")
                    isSigned = jsonObject.getIntValue("todayIsSign")
                    val dalySign = DalySign(addScore, isSign)
                    dalySigns.add(dalySign)
                    
                    // 累加连续签到的积分
                    continuitySignScore += addScore
                }
            }
        }
        
        // 显示连续签到可领积分信息
        if (continuitySignScore > 0) {
            // 找到 tv_mark_tip 并更新内容
            val tvMarkTip = findViewById<TextView>(R.id.tv_mark_tip)
            if (tvMarkTip != null) {
                // The font tag colors only the points figure, so 210 is shown as a red "210积分"
                // after the plain lead-in text.
                val htmlText = "连续签到7天领 <font color='#FF0036'>${continuitySignScore}积分</font>"
                tvMarkTip.text = Html.fromHtml(htmlText)
            }
        }

        // Per-day styling is applied only to a list of exactly seven entries; any other count
        // keeps the reset placeholders, which also keeps the index within the arrays.
        if (dalySigns.size == 7) {
            // This local flag gives the sign-in button to the first unsigned day only, and only
            // while today is unsigned. With isSign values 1,1,0,0,0,0,0 and todayIsSign 0, day 3
            // gets the button and days 4–7 show "第N天". With todayIsSign 1, no day gets a button.
            var isSign = false
            for (i in 0 until dalySigns.size) {
                val dalySign = dalySigns[i]
                if (dalySign.isSign == 1) {
                    ivMarks[i].setImage(R.mipmap.bg_score_center_mark)
                    tvScores[i].setTextColor(Color.parseColor("#999999"))
                    tvStatus[i].text = "已签"
                    tvStatus[i].setTextColor(Color.parseColor("#999999"))
                    tvStatus[i].setBackgroundResource(0)
                    tvStatus[i].setOnClickListener(null) // 清除点击事件
                } else {
                    ivMarks[i].setImage(R.mipmap.bg_score_center_mark_null)
                    tvScores[i].setTextColor(Color.parseColor("#EB23C3"))
                    if (!isSign && isSigned == 0) {
                        tvStatus[i].text = "签到"
                        tvStatus[i].setTextColor(Color.parseColor("#FFFFFF"))
                        tvStatus[i].setBackgroundResource(R.mipmap.bg_score_center_mark_button)
                        tvStatus[i].setOnClickListener {
                            mark()
                        }
                        isSign = true
                    } else {
                        tvStatus[i].text = "第${i + 1}天"
                        tvStatus[i].setTextColor(Color.parseColor("#666666"))
                        tvStatus[i].setBackgroundResource(0)
                        tvStatus[i].setOnClickListener(null) // 清除点击事件
                    }
                }
                // Whatever the state, each day's score label is replaced with the server's
                // addScore.
                tvScores[i].text = "+${dalySign.addScore}积分"
            }
        }
    }

    /**
     * On success, getScore and then checkMark run one after the other in a single coroutine, so
     * the balance updates first and the strip is then redrawn from the server; once today counts
     * as signed, the button disappears. On failure, the server's error text is shown as a toast.
     */
    private fun mark() {
        RequestClient.getInstance(this)
            .postWithoutParams(
                ApiEndpoints.SIGN_IN,
                object : HttpCallback {
                    override fun onSuccess(dataObj: JSONObject?) {
                        dataObj?.run {
                            getIntValue("addScore")
                        }
                        lifecycleScope.launch {
                            getScore()
                            checkMark()
                        }
                    }

                    override fun onFail(error: String?) {
                        TCToastUtils.showToast(this@ScoreCenter2Activity, error)
                    }

                    override fun onFinish() {
                    }
                }
            )
    }

    /**
     * Requests a single config entry by a fixed key. A null result keeps the previous rulesText,
     * and a missing data field sets it to empty.
     */
    private suspend fun loadRules() {
        val params = LHttpParams()
        params.put("configKey", "CONSUMPTION_DECLARE")
        
        val api = Api.getInstance(this@ScoreCenter2Activity)
        val result = api.getWithParams(ApiEndpoints.CONSUMPTION_CONFIG, params, JSONObject::class.java)
        
        if (result != null) {
            val data = result.getString("data")
            rulesText = data ?: ""
        }
    }

    /**
     * Unlike loadPage, this shows no loading indicator and returns at once; the balance and task
     * requests run concurrently.
     */
    private fun loadScoreAndTask() {
        lifecycleScope.launch {
            coroutineScope {
                launch { getScore() }
                launch { loadTasks() }
            }
        }
    }

    /**
     * Saves the balance to UserInfoCache and also shows it. fastjson's getIntValue yields 0 for a
     * missing key, and a value it cannot convert throws, which the catch logs without changing the
     * display.
     */
    private suspend fun getScore() {
        val api = Api.getInstance(this@ScoreCenter2Activity)
        val result = api.getByUrl(ApiEndpoints.MEMBER_INFO, JSONObject::class.java)
        
        if (result != null) {
            val data = result.getJSONObject("data")
            data?.let {
                try {
                    val score = it.getIntValue("score")
                    UserInfoCache.saveUserScore(this@ScoreCenter2Activity, score)
                    findViewById<TextView>(R.id.tv_score_mine)?.text = "$score"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Rebuilds both lists from scratch on each call, so they always hold exactly one page and
     * title.
     */
    private fun setupViewPager() {
        fragments = ArrayList()
        fragments?.let {
            titles?.clear()
            titles.add("")
            fragments?.run {
                val fragment = ScoreCenterGoodsFragment()
                fragment.arguments = Bundle().apply {
                    // The fragment receives a fixed subjectId through its arguments bundle.
                    putString("subjectId", "246")
                }
                add(fragment)
            }
        }
        findViewById<ViewPager?>(R.id.viewpager)?.run {
            // Clears the pager's existing child views before the new adapter is attached.
            removeAllViews()
        }
        pagerAdapter = LTPagerAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        findViewById<ViewPager?>(R.id.viewpager)?.run {
            // Equals titles.size, which is 1 here, so a neighboring page, if one existed, would
            // stay alive.
            offscreenPageLimit = titles.size
        }
        findViewById<ViewPager?>(R.id.viewpager)?.adapter = pagerAdapter
    }

    /**
     * Asks for 30 entries and collects each entry's nickname. The flipper is changed only when at
     * least one name arrives; otherwise it keeps its layout state.
     */
    private suspend fun loadFakeUsers() {
        val fakeTextList = ArrayList<String>()
        val params = LHttpParams()
        params.put("number", 30)
        
        val api = Api.getInstance(this@ScoreCenter2Activity)
        val result = api.getWithParams(ApiEndpoints.FAKE_USERS, params, JSONObject::class.java)
        
        if (result != null) {
            val dataArray = result.getJSONArray("data") ?: JSONArray()
            for (i in 0 until dataArray.size) {
                val name = dataArray.getJSONObject(i).getString("nickname")
                fakeTextList.add(name)
            }
        }
        if (fakeTextList.isNotEmpty()) {
            findViewById<ViewFlipper>(R.id.viewflipper).visible()
            // Old rows are removed before new ones are added, so repeated calls do not stack
            // duplicate rows.
            findViewById<ViewFlipper>(R.id.viewflipper).removeAllViews()
            for (i in fakeTextList.indices) {
                val itemView = layoutInflater.inflate(R.layout.item_detail_viewflipper, null)
                itemView.findViewById<TextView>(cn.jiguang.imui.R.id.tv).text = "恭喜${fakeTextList[i]}获得3780积分"
                findViewById<ViewFlipper>(R.id.viewflipper).addView(itemView)
            }
            // Each row stays on screen for 2000 ms before the next one flips in.
            findViewById<ViewFlipper>(R.id.viewflipper)?.flipInterval = 2 * 1000
            findViewById<ViewFlipper>(R.id.viewflipper)?.startFlipping()
        }
    }

    /**
     * Keeps only entries whose jobType is new_register or sign_in and whose showJob is 1. An entry
     * that fails to parse is logged and skipped, and the rest are still processed.
     */
    private suspend fun loadTasks() {
        val tasks = ArrayList<ScoreTaskBean>()
        
        val params = LHttpParams()
        val api = Api.getInstance(this@ScoreCenter2Activity)
        val result = api.getWithParams(ApiEndpoints.QUERY_USERS_JOB, params, JSONObject::class.java)
        
        if (result != null) {
            val data = result.getJSONArray("data")
            data?.run {
                for (i in 0 until data.size) {
                    try {
                        val jsonObject = data.getJSONObject(i)
                        val task: ScoreTaskBean = JSON.parseObject(jsonObject.toJSONString(), ScoreTaskBean::class.java)
                        if ((task.jobType == "new_register" ||
                                task.jobType == "sign_in") && task.showJob == 1
                        ) {
                            // An unfinished sign_in task gets its button text replaced with "立即领取"
                            // before it is added.
                            if (task.jobType == "sign_in" && task.isFinished != 1) {
                                task.buttonName = "立即领取"
                            }
                            tasks.add(task)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Runs even when the request failed, so an empty result clears the list shown.
        adapter.setTasks(tasks)
        // The more/less row appears only when there are more tasks than the adapter's maximum;
        // with a maximum of 3, four tasks show it and three hide it.
        if (tasks.size > adapter.getMaxCount()) {
            findViewById<LinearLayout>(R.id.ll_more_or_less).visible()
        } else {
            findViewById<LinearLayout>(R.id.ll_more_or_less).gone()
        }
    }
}
