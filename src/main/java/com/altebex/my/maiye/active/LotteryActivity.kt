/*
 * Shows a spinning draw built from user avatars and a product image passed in as extras, then
 * moves on to a failure or success screen. Two triggers lead to the result: the spin's completion
 * callback and a 15-second timer. The isJump flag lets only the first one navigate. lotteryStatus
 * picks which result screen opens, and the other extras are forwarded to it.
 */
package com.altebex.my.maiye.active

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.lottery.LotteryBean
import com.evsazo.lwblibrary.widget.lottery.LotteryView
import com.altebex.my.maiye.R
import router.RouterHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

@Route(path = "/qmyx/rushbuy/lottery/activity")
class LotteryActivity : BaseActivity() {

    // 当前状态 成功或失败
    @JvmField @Autowired(name = "lotteryStatus")
    var lotteryStatus = "0"

    @JvmField @Autowired(name = "isNewUser")
    var newUser = "0"

    @JvmField @Autowired(name = "productImg")
    var productImg   = ""

    @JvmField @Autowired(name = "productImgFilePath")
    var productImgFilePath   = ""

    @JvmField @Autowired(name = "orderId")
    var orderId                   // 跳转成功界面时使用
             = ""

    // 转盘下面头像列表
    @JvmField @Autowired(name = "userIcons")
    var userIcons : ArrayList<UserIconBean>?             = null

    private var isJump = false

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * 按 id 查找控件，找到后缓存
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    override fun getContentLayoutId(): Int = R.layout.activity_lottery

    override fun loadData() {

        findView<CustomImageView>(R.id.iv_bg)!!.setImage(cn.jiguang.imui.R.drawable.bg_tollery)

        // 加载头像
        val loadNodes = mutableListOf<LotteryBean>()
        // The product bitmap is decoded only inside the userIcons block. If userIcons is null, the
        // spin gets a null bitmap and an empty node list.
        var goodsIconBitmap: Bitmap? = null

        userIcons?.let {
            for (user in it) {
                val lotteryBean = LotteryBean(user.iconFilePath, user.nickname)
                // An avatar is decoded only when its path is non-null. decodeFile returns null for
                // an unreadable file, so avatarBitmap can still be null.
                user.iconFilePath?.let { path ->
                    lotteryBean.avatarBitmap = BitmapFactory.decodeFile(path)
                }
                loadNodes.add(lotteryBean)
            }
            // 加载商品 icon
            productImgFilePath?.let {
                goodsIconBitmap = BitmapFactory.decodeFile(it)
            }
        }

        findView<LotteryView>(R.id.lottery_view)!!.startSpin(goodsIconBitmap, loadNodes) {
            navigateResult()
        }

        // 15秒后自动跳转
        lifecycleScope.launch {
            // Waits 15 * 1000 = 15000 ms. lifecycleScope cancels the wait when the activity is
            // destroyed, and isFinishing covers an activity that has called finish() but is not
            // yet destroyed.
            delay(15*1000)
            if (!isFinishing) {
                navigateResult()
            }
        }
    }

    @Synchronized
    private fun navigateResult() {
        // Any call after the first returns here, so the result screen opens once.
        if (isJump) return

        isJump = true

        // "0" goes to the failure screen with isNewUser and productImg. Any other value, such as
        // "1", goes to the success screen, which also receives orderId.
        val loRouter = if (lotteryStatus == "0") {
            // 去到失败界面
            RouterHelper.getInstance().build("/qmyx/rushbuy/fail/activity")
                .withString("isNewUser", newUser)
                .withString("productImg", productImg)

        }else {
            // 去成功界面
            RouterHelper.getInstance().build("/qmyx/rushbuy/success/activity")
                .withString("isNewUser", newUser)
                .withString("orderId", orderId)
                .withString("productImg", productImg)
        }

        loRouter.navigation()

        // Finishing here removes the draw screen, so going back from the result screen does not
        // return to it.
        finish()
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)

        ActivityUtil.finishActivity(Active99Activity::class.java)
        ActivityUtil.finishActivity(Active99DetailActivity::class.java)
    }

    override fun initListener() {
        findView<CustomImageView>(R.id.iv_back)?.setOnClickListener(this)
    }

    /**
     * Only iv_back is handled. It closes the screen without opening a result screen, and the timer
     * then skips because isFinishing is true.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> finish()
        }
    }
}
