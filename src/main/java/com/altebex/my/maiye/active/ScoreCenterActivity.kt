/*
 * Builds the points-centre screen: the sign-in button, the member's score, a collapsible task
 * list, a single-page goods pager and a countdown to the end of the day. Once loadData confirms a
 * stored token, it loads the sign-in status and the pager in parallel behind a loading indicator,
 * then starts a one-second Timer that redraws the countdown. Each onResume reloads the member info
 * and the task list, so the score and tasks are fresh after returning from other screens. The app
 * bar's scroll offset decides whether the toolbar and its arrow style switch. onDestroy cancels
 * the timer.
 */
package com.altebex.my.maiye.active

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.glide.ServerConfig
import app.measurement.MeasurementLauncher
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.active.ScoreTaskAdapter
import com.altebex.my.maiye.bean.active.ScoreTaskBean
import router.RouterHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * 积分中心
 * */
class ScoreCenterActivity : BaseActivity() {
    /**
     * Replaced on every setupViewPager call, together with fragments.
     */
    private var pagerAdapter: LTPagerAdapter? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var titles: MutableList<CharSequence> = ArrayList()
    /**
     * Stored as a positive number of pixels the app bar has collapsed. AppBarLayout reports it
     * negated, so -120 is kept as 120.
     */
    private var scrollOffset = 0 //滚动偏移量
    /**
     * Set by startTimer and cancelled in onDestroy, which stops further countdown ticks.
     */
    private var timer: Timer? = null
    /**
     * Created on first access, which happens in initView when the adapter is attached to rv_tasks.
     */
    private val taskAdapter by lazy { ScoreTaskAdapter(this) }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_score_center
    }
    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        val screenWidth = ScreenUtil.getScreenWidth(this)
        findViewById<CustomImageView>(R.id.iv_top_bg)!!.setImage(R.drawable.bg_score_center)
        // Width is the screen width less a dp_20 margin. The two images below share one row, so
        // each gets half of the width left after dp_30. For example, with a 1080 px screen and
        // dp_30 at 90 px, each is (1080 - 90) / 2 = 495 px.
        findViewById<CustomImageView>(R.id.iv_score_center_change)!!.loadWithFixedWidth(
            R.drawable.ic_score_center_change,
            screenWidth - resources.getDimensionPixelSize(R.dimen.dp_20)
        )
        findViewById<CustomImageView>(R.id.iv_score_center_publish)!!.loadWithFixedWidth(
            R.drawable.ic_score_center_publish,
            (screenWidth - resources.getDimensionPixelSize(R.dimen.dp_30)) / 2
        )
        findViewById<CustomImageView>(R.id.iv_score_center_video)!!.loadWithFixedWidth(
            R.drawable.ic_score_center_video,
            (screenWidth - resources.getDimensionPixelSize(R.dimen.dp_30)) / 2
        )
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rv_tasks)!!.apply {
            this.layoutManager = layoutManager
            // No item animator, so the redraws from loadTasks and toggleMoreTasks happen without
            // change animations.
            itemAnimator = null
            adapter = taskAdapter
        }
    }

    /**
     * 判断用户是否登录
     *
     * return true是已登录 false是未登录
     */
    private fun checkLogin(): Boolean {
        // A null or empty token counts as logged out and opens the login screen.
        if (UserInfoCache.getToken(this).isNullOrEmpty()) {
            JumpUtil.startLogin(this)
            return false
        }
        return true
    }

    override fun loadData() {
        // Without a login the screen closes at once, so nothing is requested and no timer is
        // started.
        if(!checkLogin()){
            finish()
            return
        }
        loadSignStatusAndPages()
        startTimer()
    }


    /**
     * 初始化事件方法
     */
    override fun initListener() {
        findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<View>(R.id.ll_mark)?.setOnClickListener(this)
        findViewById<View>(R.id.iv_score_center_change)?.setOnClickListener(this)
        findViewById<View>(R.id.iv_score_center_publish)?.setOnClickListener(this)
        findViewById<View>(R.id.iv_score_center_video)?.setOnClickListener(this)
        findViewById<View>(R.id.ll_more_or_less)?.setOnClickListener(this)
        findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val targetOffset = -verticalOffset
                // updateToolbarVisibility runs only when the offset actually changes, not on every
                // repeated callback.
                if (scrollOffset != targetOffset) {
                    scrollOffset = targetOffset
                    updateToolbarVisibility()
                }
            }
        )
        val mAppBarLayout = findViewById<AppBarLayout>(R.id.bt_appbar_layout)
        // The app bar's layout params must be CoordinatorLayout params whose behavior is a
        // CustomBehavior, because the behavior is dereferenced with !!.
        val params = mAppBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as CustomBehavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Returning true lets the user drag the app bar by touching the bar itself.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // Branches that act directly return early. Only the change and publish branches set a
        // Postcard, which is navigated at the end. For any other id, arouter stays null and
        // nothing happens.
        var arouter: Postcard? = null
        when (v.id) {
            R.id.iv_back -> {
                finish()
                return
            }

            R.id.ll_mark -> {
                markSign()
                return
            }

            R.id.iv_score_center_change -> {
                // Opens the web-view route with a URL built from the server base URL plus the shop
                // page path.
                arouter = RouterHelper.getInstance().build("/qmyx/webview/activity").withString(
                    "url",
                    ServerConfig.getBaseUrl() + "integralCenter/pointShopping.html"
                )
            }

            R.id.iv_score_center_publish -> {
                arouter = RouterHelper.getInstance().build("/qmyx/issue/newEdit/Activity")
            }

            R.id.iv_score_center_video -> {
                MeasurementLauncher.openMeasurement(this)
                return
            }

            R.id.ll_more_or_less -> {
                toggleMoreTasks()
                return
            }
        }
        arouter?.navigation()
    }

    override fun onDestroy() {
        // Cancelling before super stops the background thread from queueing more UI updates for a
        // destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On every resume, member info and tasks load concurrently. supervisorScope keeps a
        // failure in one from cancelling the other.
        lifecycleScope.launch {
            supervisorScope {
                launch { loadMemberInfo() }
                launch { loadTasks() }
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadSignStatusAndPages() {
        lifecycleScope.launch {
            // hideLoading runs only after supervisorScope returns, which waits for both launched
            // children to complete.
            showLoading()
            supervisorScope {
                launch { requestSignStatus() }
                launch { setupViewPager() }
            }
            hideLoading()
        }
    }

    /**
     * 每秒刷新距当天结束的倒计时
     */
    private fun startTimer()
    {
        // A Timer fires on its own thread with no delay and then every 1000 ms. Each tick launches
        // into lifecycleScope, so the computation runs on IO and the TextView writes run on Main.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    lifecycleScope.launch {
                        val times = withContext(Dispatchers.IO) {
                            val finalDate = Calendar.getInstance()
                            finalDate.add(Calendar.DAY_OF_YEAR, 0)
                            // On a lenient Calendar, hour 24 with zeroed minutes, seconds and
                            // milliseconds rolls to midnight at the start of the next day. The
                            // remaining time is measured from the server time, so at 22:15:30 it
                            // is 1:44:30.
                            finalDate[Calendar.HOUR_OF_DAY] = 24
                            finalDate[Calendar.MINUTE] = 0
                            finalDate[Calendar.SECOND] = 0
                            finalDate[Calendar.MILLISECOND] = 0
                            DateUtils.getHMSmTime(finalDate.timeInMillis - DateUtils.getServiceSystemTime())
                        }
                        withContext(Dispatchers.Main) {
                            // Expects at least three colon-separated parts: hours, minutes,
                            // seconds.
                            val hms = times.split(":")
                            findViewById<TextView>(R.id.tv_hour)!!.text = hms[0]
                            findViewById<TextView>(R.id.tv_min)!!.text = hms[1]
                            findViewById<TextView>(R.id.tv_sec)!!.text = hms[2]
                        }
                    }
                }
            }, 0L, 1000L)
        }
    }

    /**
     * 请求签到任务状态
     */
    private fun requestSignStatus() {
        RequestClient.getInstance(this)
            .postWithoutParams(ApiEndpoints.SIGN_LIST, object : HttpCallback {
                override fun onFinish() {}

                override fun onSuccess(dataObj: JSONObject?) {
                    // Only the first element's todayIsSign is read, and 1 means already signed. A
                    // missing or empty array leaves the button as it is.
                    val dataArray = dataObj?.getJSONArray("data")
                    if (dataArray != null && !dataArray.isEmpty()) {
                        val isSign = dataArray.getJSONObject(0)?.getIntValue("todayIsSign") == 1
                        updateSignButton(isSign)
                    }
                }

                override fun onFail(error: String?) {}
            })
    }

    /**
     * 执行签到
     */
    private fun markSign(){
        RequestClient.getInstance(this)
            .postWithoutParams(ApiEndpoints.SIGN_IN, object : HttpCallback {
                override fun onFinish() {}

                override fun onSuccess(dataObj: JSONObject?) {
                    // A positive addScore marks the button as signed. In every success case the
                    // member info is reloaded, so the score shown catches up.
                    val isAdd = dataObj?.getIntValue("addScore") ?: 0
                    if (isAdd > 0) {
                        updateSignButton(true)
                    }
                    lifecycleScope.launch {
                        loadMemberInfo()
                    }
                }

                override fun onFail(error: String?) {
                    // The server's error text is shown as a toast.
                    TCToastUtils.showToast(this@ScoreCenterActivity,error)
                }
            })
    }

    /**
     * 根据签到状态更新按钮显示
     */
    private fun updateSignButton(isSign: Boolean) {
        // Signed shows grey "已签到" (signed in). Unsigned shows red "签到+50" (sign in +50).
        val tips = if (isSign) "已签到" else "签到+50"
        val color = if (isSign) "#999999" else "#FF003F"
        findViewById<TextView>(R.id.tv_mark)?.apply {
            text = tips
            setTextColor(Color.parseColor(color))
        }
    }

    /**
     * 加载会员信息
     */
    private suspend fun loadMemberInfo() {
        val params = LHttpParams().apply {
            // Queries by the cached user id.
            put("userId", UserInfoCache.getUserId(this@ScoreCenterActivity))
        }
        val response = Api.getInstance(this).getWithParams(
            ApiEndpoints.GET_USERS, params,
            JSONObject::class.java
        )
        // A missing data object leaves the score text unchanged. On a successful parse, the user
        // info is saved to UserInfoCache and the score is shown. A parse failure is printed and
        // swallowed.
        val data = response?.getJSONObject("data")
        if (data != null) {
            try {
                val userInfo = JSON.parseObject(
                    data.toJSONString(), UserInfo::class.java
                )
                UserInfoCache.saveUserInfo(this, userInfo)
                findViewById<TextView>(R.id.tv_score_mine)?.text = userInfo.score.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载任务列表
     */
    private suspend fun loadTasks() {
        // Each element is parsed on its own, so a malformed entry is skipped while the others are
        // kept. A null response or missing array hands the adapter an empty list.
        val tasks = mutableListOf<ScoreTaskBean>()
        val response = Api.getInstance(this).postJson(
            ApiEndpoints.QUERY_USERS_JOB, JSONObject(), JSONObject::class.java
        )
        val dataArray = response?.getJSONArray("data")
        if (dataArray != null) {
            for (i in 0 until dataArray.size) {
                try {
                    val bean = JSON.parseObject(
                        dataArray.getJSONObject(i).toJSONString(),
                        ScoreTaskBean::class.java
                    )
                    tasks.add(bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        taskAdapter.setTasks(tasks)
        // The more/less bar shows only when there are more tasks than the adapter's max count.
        // With a max of 5, seven tasks show the bar and five hide it.
        if (tasks.size > taskAdapter.getMaxCount()) {
            findViewById<LinearLayout>(R.id.ll_more_or_less)!!.visible()
        } else {
            findViewById<LinearLayout>(R.id.ll_more_or_less)!!.gone()
        }
    }

    /**
     * 切换更多/收起状态
     */
    private fun toggleMoreTasks() {
        // Toggles first, then reads the new state. Collapsed shows "更多任务" (more tasks) with the
        // more icon; expanded shows "收起" (collapse) with the less icon.
        taskAdapter.toggleCollapsed()
        if (taskAdapter.isCollapsed()) {
            findViewById<TextView>(R.id.tv_more_or_less)?.text = "更多任务"
            findViewById<CustomImageView>(R.id.iv_more_or_less)?.setImageResource(R.drawable.ic_task_more)
        } else {
            findViewById<TextView>(R.id.tv_more_or_less)?.text = "收起"
            findViewById<CustomImageView>(R.id.iv_more_or_less)?.setImageResource(R.drawable.ic_task_less)
        }
    }

    /**
     * 设置ViewPager
     */
    private fun setupViewPager() {
        // Builds a single page with an empty title: one goods fragment whose subjectId argument is
        // "201".
        fragments = ArrayList()
        titles.clear()
        titles.add("")
        fragments?.add(ScoreCenterGoodsFragment().apply {
            arguments = Bundle().apply { putString("subjectId", "201") }
        })
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        // Old page views are removed before the new adapter is set. offscreenPageLimit equals the
        // page count, which is 1 here.
        viewPager?.removeAllViews()
        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager?.offscreenPageLimit = titles.size
        viewPager?.adapter = pagerAdapter
    }

    /**
     * 更新Toolbar可见性
     */
    private fun updateToolbarVisibility() {
        // The threshold is 60 dp, for example 180 px at density 3. At or past it, the toolbar
        // shows with a black back arrow. Below it, the toolbar becomes invisible but keeps its
        // space, and the arrow turns white. The early returns skip repeated image swaps while
        // scrolling stays on the same side of the threshold.
        if(scrollOffset>=ScreenUtil.dp2px(this,60f)) {
            if (findViewById<LinearLayout>(R.id.ll_toolbar)!!.visibility == View.VISIBLE) {
                return
            }
            findViewById<LinearLayout>(R.id.ll_toolbar)?.visible()
            findViewById<CustomImageView>(R.id.iv_back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
        }
        else {
            if (findViewById<LinearLayout>(R.id.ll_toolbar)!!.visibility == View.INVISIBLE) {
                return
            }
            findViewById<LinearLayout>(R.id.ll_toolbar)?.invisible()
            findViewById<CustomImageView>(R.id.iv_back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
        }
    }


}
