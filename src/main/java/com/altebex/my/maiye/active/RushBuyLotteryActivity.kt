/*
 * Shows a lottery waiting screen: after the product image is set, a progress bar grows one pixel
 * per timer tick, and once it is full the screen opens a fail or success page and closes. A
 * java.util.Timer fires ticks off the main thread, and each tick posts a coroutine on
 * lifecycleScope that widens the bar. navigateToResult runs once behind a flag and stops the
 * timer.
 */
package com.altebex.my.maiye.active

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.R
import router.RouterHelper
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmField
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RushBuyLotteryActivity: BaseActivity() {

    private var timer: Timer? = null
    /**
     * Set by navigateToResult so that repeated end-of-bar ticks open the result page and finish
     * this screen only once.
     */
    private var navigated = false
    private val viewCache = mutableMapOf<Int, View>()

    @Autowired(name = "lotteryStatus")
    @JvmField var lotteryStatus = "0" // 0:失败 1:成功
    @Autowired(name = "isNewUser")
    @JvmField var isNewUser2 = "0"
    @Autowired(name = "productImg")
    @JvmField var productImg = ""
    @Autowired(name ="orderId")
    @JvmField var orderId:String = ""


    override fun getContentLayoutId(): Int {
        return R.layout.activity_rushbuy_lottery
    }

    override fun loadData() {
        findCachedView<CustomImageView>(R.id.iv_goods)?.setImage(productImg)
        // Waits until the activity is resumed, plus 200 ms, before the bar starts to grow.
        lifecycleScope.launchWhenResumed {
            delay(200)
            startTimerAfterDelay()
        }
    }


    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        ActivityUtil.finishActivity(Active99Activity::class.java)
        ActivityUtil.finishActivity(Active99DetailActivity::class.java)
    }

    override fun initListener() {
        findCachedView<CustomImageView>(R.id.iv_back)?.setOnClickListener(this)
    }

    // Grows the progress bar by one pixel per tick so it fills its full width in about two seconds
    private fun startTimerAfterDelay() {
        val width = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_200)
        // The tick period is truncated to whole milliseconds: a 400 px width gives 5 ms, and a 600
        // px width gives 3 ms (from 3.33), so that fill takes about 1.8 s.
        val durationPerPixel = (2000.0 / width).toLong()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Timer ticks run on a background thread; launching on lifecycleScope moves
                    // each width change onto the main thread.
                    lifecycleScope.launch {
                        val layoutParams = findCachedView<View>(R.id.v_progress)?.layoutParams
                        layoutParams?.let {
                            var newWidth = it.width + 1
                            // Clamps the last width to the target and triggers navigation; ticks
                            // already queued may reach here again, and navigateToResult ignores
                            // them.
                            if (newWidth >= width) {
                                newWidth = width
                                navigateToResult()
                            }
                            it.width = newWidth
                            findCachedView<View>(R.id.v_progress)?.layoutParams = it

                        }
                    }
                }
            }, 0, durationPerPixel)
        }
    }

    @Synchronized
    private fun navigateToResult() {
        if (navigated) return
        navigated = true
        timer?.cancel()
        (if (lotteryStatus == "0") {
            RouterHelper.getInstance().build("/qmyx/rushbuy/fail/activity").withString("isNewUser", isNewUser2)
        } else {
            RouterHelper.getInstance().build("/qmyx/rushbuy/success/activity")
                .withString("isNewUser", isNewUser2)
                .withString("orderId", orderId)
        }).navigation()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks if the screen is left before the bar fills.
        timer?.cancel()
    }

    /**
     * Caches only views that were found, so a missing id is looked up again on the next call; the
     * cast is unchecked.
     */
    private inline fun <reified T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

}
