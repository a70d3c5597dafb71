/*
 * Shows a daily subsidy amount as a counting animation and then opens the subsidy shopping web
 * page with that amount. initView sets the images, shows the first button, hides the second and
 * rescales top margins to the screen height. loadData reads the stored count and the shown flag:
 * if both are set it jumps straight to the shop, otherwise startTimer runs the count once the
 * screen is resumed. Each timer tick posts a coroutine that advances the progress ring until it
 * reaches the target, after which applyCompleteUi saves the count, marks it shown and swaps the
 * buttons. The second button and a logged-out to logged-in change seen in onResume both lead to
 * openSubsidyShop.
 */
package com.altebex.my.maiye.active

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.BuTieTools
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.king.view.circleprogressview.CircleProgressView
import com.altebex.my.maiye.R
import router.RouterHelper
import app.glide.ServerConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 补贴进场
 */
@Route(path = "/qmyx/butie/anim/activity")
class BuTieEnterActivity : BaseActivity() {

    /**
     * Cancelled once the count reaches the target and again in onDestroy.
     */
    private var timer: Timer? = null

    /**
     * Both fields are set only by startTimer, so applyCompleteUi saves nothing unless the
     * animation actually ran.
     */
    private var todayKey: String? = null
    private var todayCount: Int? = null

    /**
     * Stays null until the first onResume, so the first resume never opens the shop; only a later
     * resume that sees false turn into logged-in does.
     */
    private var lastLogin: Boolean? = null


    override fun getContentLayoutId(): Int {
        return R.layout.activity_buti_anim
    }

    override fun loadData() {
        val todayHasPlay = SharedPreUtil.getInstance(this).getSharedPreference(BuTieTools.buTieTodayShownKey, false) as Boolean
        val todayCount = SharedPreUtil.instance.getSharedPreference(BuTieTools.buTieTodayKey, 0) as Int
        // Writing the stored count into tv_count matters because openSubsidyShop reads the amount
        // back from that text.
        if(todayCount != 0) {
            findViewById<TextView>(R.id.tv_count).text = "${todayCount}"
        }
        if(todayCount != 0 && todayHasPlay) {
            //如果今天的数字已经有并且已经播放过了一次了，那就直接跳转
            openSubsidyShop()
        } else {
            // Starts the count only while the screen is resumed, after a 200 ms pause.
            lifecycleScope.launchWhenResumed {
                delay(200)
                startTimer()
            }
        }
    }

    private fun autoSizeViews() {
        val standHeight = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_667)
        val currentHeight = ScreenUtil.getScreenHeight(this)
        // Example: if the screen is 1334 px tall and dp_667 resolves to 667 px, the ratio is 2.0
        // and every listed top margin doubles.
        val needScale = currentHeight / standHeight.toFloat()
        scaleTopMargin(findViewById(R.id.iv_text), needScale)
        scaleTopMargin(findViewById(R.id.iv_center_bg), needScale)
        scaleTopMargin(findViewById(R.id.ll_count), needScale)
        scaleTopMargin(findViewById(R.id.rl_progress), needScale)
        scaleTopMargin(findViewById(R.id.tv_status), needScale)
        scaleTopMargin(findViewById(R.id.tv_date), needScale)
        scaleTopMargin(findViewById(R.id.iv_btn1), needScale)
        scaleTopMargin(findViewById(R.id.iv_btn2), needScale)
    }

    private fun scaleTopMargin(view: View?, radio: Float) {
        if(view == null) return
        val params = view.layoutParams
        // Views under other layout types keep their margins; running this a second time would
        // scale the margins again.
        if(params == null || params !is RelativeLayout.LayoutParams) return
        LogUtil.d("autoSize", " before = ${params.topMargin}")
        params.topMargin = (params.topMargin * radio).toInt()
        LogUtil.d("autoSize", " after = ${params.topMargin}")
        view.layoutParams = params
    }

    private fun openSubsidyShop() {
        // The subsidyMoney parameter is whatever tv_count shows at the moment of the call.
        RouterHelper.getInstance().build("/qmyx/webview/activity")
            .withString("url", ServerConfig.getBaseUrl() + "integralCenter/subsidyShopping.html?subsidyMoney=${findViewById<TextView>(R.id.tv_count).text}")
            .navigation()
        finish()
    }

    private fun applyCompleteUi() {
        // Skips saving to preferences and changing the UI once the screen is finishing.
        if (isFinishing) return
        // 存储当天生成的随机数
        this.todayKey?.let {
            SharedPreUtil.instance.put(it, todayCount)
            // 标记，已经播放过的动画
            SharedPreUtil.getInstance(this).put(BuTieTools.buTieTodayShownKey, true)
        }

        findViewById<CircleProgressView>(R.id.progress_view)?.apply {
            this.invisible()
        }
        findViewById<TextView>(R.id.tv_status)?.run {
            this.text = "全场专享补贴金"
        }
        val iv1 = findViewById<CustomImageView>(R.id.iv_btn1)
        iv1.invisible()
        val iv2 = findViewById<CustomImageView>(R.id.iv_btn2)
        iv2.visible()

    }


    private fun startTimer() {
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        findViewById<TextView>(R.id.tv_date).setText(sdf.format(Date()))

        val base = 28888
        // The random target falls between 68880 and 98879 and is used only when nothing is stored
        // under todayKey.
        val randomCount = (Math.random() * 30000).toInt() + 68880
        this.todayKey = BuTieTools.buTieTodayKey
        this.todayCount = SharedPreUtil.instance.getSharedPreference(todayKey, randomCount) as Int
        // Example: a target of 68888 gives a progress range of 40000, while the shown number runs
        // from 28888 up to the target.
        val progressMax = todayCount!! - base //计算内部进度
        val progress_view= R.id.progress_view
        findViewById<CircleProgressView>(progress_view).max = progressMax
        findViewById<CircleProgressView>(progress_view).progress = 0
        // 播放动画的间隔跟总计数有关系
        var spec = (progressMax / 4000F).toInt()
        LogUtil.d("schedule", "todayCount=${todayCount}, progressMax=${progressMax}")
        if(spec % 10 == 0 || spec % 10 == 5) {
            // 步长个位为0或5时加一
            spec += 1
        }
        timer = Timer()
        // Runs with no initial delay and a 1 ms period; each tick reads the ring's current
        // progress on the main thread through lifecycleScope.
        timer!!.schedule(object: TimerTask() {
            override fun run() {
                lifecycleScope.launch {
                    var nextProgress = (findViewById<CircleProgressView>(progress_view).progress + spec)
                    // Clamps the last step so the ring stops exactly at the maximum and the shown
                    // number equals the stored target.
                    if(nextProgress >= progressMax) {
                        timer?.cancel()
                        applyCompleteUi()
                        nextProgress = progressMax
                    }
                    findViewById<CircleProgressView>(progress_view).progress = nextProgress
                    findViewById<TextView>(R.id.tv_count).text = "${base + nextProgress}"
                }
            }

        }, 0, 1)
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        findViewById<CustomImageView>(R.id.iv_bg).setImage(R.drawable.buti_enter_bg)
        findViewById<CustomImageView>(R.id.iv_text).setImage(R.drawable.buti_enter_text)
        findViewById<CustomImageView>(R.id.iv_center_bg).setImage(R.drawable.buti_enter_center_bg)
        findViewById<CustomImageView>(R.id.iv_progress).setImage(R.drawable.buti_enter_progress)
        findViewById<CustomImageView>(R.id.iv_btn1).setImage(R.drawable.btn_yes_can_not_get_buti)
        findViewById<CustomImageView>(R.id.iv_btn2).setImage(R.drawable.btn_yes_can_get_money)

        val btn1 = findViewById<CustomImageView>(R.id.iv_btn1)
        btn1.visible()
        val btn2 = findViewById<CustomImageView>(R.id.iv_btn2)
        btn2.invisible()

        autoSizeViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val isLogin = UserInfoCache.isLogin(this)
        // 从其他页面返回这里时，如果已经登录了，那就直接领取
        if(lastLogin == false && isLogin) {
            openSubsidyShop()
        }
        this.lastLogin = isLogin
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<CustomImageView>(R.id.iv_btn2).setOnClickListener {
            // The click goes on only when BtnClickUtil.isFastClick returns true for this view.
            if(!BtnClickUtil.isFastClick(this, it)) {
                return@setOnClickListener
            }

            // When the user is logged out, this opens login instead; the shop is then opened by
            // onResume on return.
            if(!UserInfoCache.isLogin(this)) {
                JumpUtil.startLogin(this)
                return@setOnClickListener
            }

            openSubsidyShop()
        }
    }
}
