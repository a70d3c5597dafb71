/*
 * Shows one recommended product card: image, price, a random "minutes ago" line, a participant
 * avatar and a live countdown to midnight. bindData fills the card, wires a click that checks
 * login and WeChat binding before routing to an activity page, and starts a one-second handler
 * loop. The loop stops when the view is detached and resumes when it is attached again. A missing
 * avatar is fetched over HTTP, and UserIconCallback writes the result back through findCachedView.
 */
package com.altebex.my.maiye.active.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.jiguang.imui.R

import com.alibaba.android.arouter.facade.Postcard
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.setImage
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.altebex.my.maiye.R as AppR

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar

import api.ApiEndpoints
import app.route.AdTracker
import router.RouterHelper

class ActiveRecommendItemView : LinearLayout {

    /**
     * Maps view ids to their looked-up children, so the countdown does not call findViewById on
     * every one-second tick.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var isNewer = false
    /**
     * Stays false until bindData has run, so attaching an unbound view does not start the
     * countdown loop.
     */
    private var countdownStarted = false

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs this view.
     */
    private val refreshHandler = @SuppressLint("HandlerLeak")
    object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handleRefreshMessage(msg)
        }
    }


    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initUserIconData(data: MallGoodsBean?) {

        LogUtil.d("##initUserIconData ac:${data!!.title}")

        // Math.random() is in [0,1), so 9 times that truncates to 0..8, and adding 1 gives a value
        // from 1 to 9.
        val randomUserTime = (9 * Math.random()).toInt() + 1
        if (isNewer) {
            (findCachedView(AppR.id.user_time) as TextView).text = "${randomUserTime}分钟前中奖"
        } else {
            (findCachedView(AppR.id.user_time) as TextView).text = "${randomUserTime}分钟前参与"
        }

        // When the bean has no avatar, one participant group is requested and the icon is set
        // later by UserIconCallback. The early return skips the direct image set below.
        if (data.userIcon.isNullOrEmpty()) {
            val params = LHttpParams().apply {
                put("groupCount", 1)
                put("type", 0)
            }

            // This call needs the view's context to be an Activity.
            RequestClient.getInstance(context as Activity)
                .get(ApiEndpoints.SECKILL_PARTICIPANT_LIST, params,
                    UserIconCallback(mallGoodsBean = data, itemView = this))
            return
        }

        (findCachedView(AppR.id.user_icon) as CircleImageView?)?.let {
            it.setImage(data.userIcon)
        }
    }

    private fun initView() {
        addView(LayoutInflater.from(context).inflate(AppR.layout.item_active_recommend_layout, null))
    }

    /**
     * Removes any pending tick before scheduling a new one, so repeated attaches do not start
     * parallel loops.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownStarted) {
            refreshHandler.removeMessages(1)
            refreshHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * Drops every pending tick, so no countdown updates run while the view is off screen.
     */
    override fun onDetachedFromWindow() {
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Each tick updates the text and then schedules the next one, which gives a self-sustaining
     * one-second loop.
     */
    private fun handleRefreshMessage(msg: Message?) {
        updateCountdownText()
        refreshHandler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * Setting HOUR_OF_DAY to 24 rolls the calendar over to the next midnight. The remaining time
     * is measured against server time, not device time. Example: a server time of 23:00:00 gives
     * 3600 seconds.
     */
    private fun updateCountdownText() {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, 0)
        c[Calendar.HOUR_OF_DAY] = 24
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        val endTime = c.timeInMillis
        // 结束时间与当前时间的差值
        val timeExtra =
            (endTime - DateUtils.getServiceSystemTime()) / 1000
        (findCachedView(AppR.id.timeTxt) as TextView?)?.let {
            it.text = "仅剩${DateUtils.getHMSTime(timeExtra)}"
        }
    }



    /**
     * Only caches views that were found. An id that returns null is looked up again on the next
     * call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * isNewer is stored before initUserIconData runs, because that method reads it to choose the
     * "won" or "joined" wording.
     */
    fun bindData(mallGoodsBean: MallGoodsBean, isNewer: Boolean) {
        this.isNewer = isNewer
        val thumb = findViewById<CustomImageView>(R.id.thumb)
        val price = findViewById<TextView>(AppR.id.price)

        thumb.setImage(mallGoodsBean.productImg)
        // Newer users always see a fixed price. Everyone else sees the formatted shelves price.
        price.text = if (isNewer) "¥9.9" else "¥${MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)}"
        LogUtil.d("==thumb:${mallGoodsBean.productImg}")

        setOnClickListener {
            // The click only proceeds when isFastClick returns true.
            if (BtnClickUtil.isFastClick(context, it)) {
                AdTracker.reportActivePage(
                    2, 17
                )

                if (UserInfoCache.isLogin(context)) {
                    var postcard :Postcard

                    // With neither an openId nor a unionId, the first such click sends a WeChat
                    // auth request and records the flag. Later clicks navigate to the same routes
                    // used below.
                    if (UserInfoCache.getOpenId(context).isNullOrEmpty() && UserInfoCache.getUnionId(context).isNullOrEmpty()) {
                        val user = MySharedPrences.getBoolean(context, "key_auth_name", false)
                        if (!user) {
                            MySharedPrences.putBoolean(context, "key_auth_name", true)
                            WeChatShareHelper.sendAuthRequest(context as Activity, "diandi_wx_bind")
                        } else {
                            if (isNewer) {
                                RouterHelper.getInstance().build("/qmyx/activity99/activity")
                                    .withBoolean("isNewSpecial", true)
                                    .navigation()
                            } else {
                                RouterHelper.getInstance().build("/qmyx/activity99Detail/activity")
                                    .withParcelable("mallBean", mallGoodsBean)
                                    .navigation()
                            }
                        }
                        // Returns here so the shared navigation below does not fire a second time.
                        return@setOnClickListener
                    }
                    if (isNewer) {
                        postcard = RouterHelper.getInstance().build("/qmyx/activity99/activity")
                            .withBoolean("isNewSpecial", true)

                    } else {
                        postcard = RouterHelper.getInstance().build("/qmyx/activity99Detail/activity")
                            .withParcelable("mallBean", mallGoodsBean)

                    }
                    postcard.navigation()
                } else {
                    // Users who are not logged in are sent to the WeChat login instead of the
                    // activity page.
                    JumpUtil.onlyWeChatLogin(context as Activity)
                }
            }
        }

        initUserIconData(mallGoodsBean)
        updateCountdownText()
        // Marks the countdown as running, so onAttachedToWindow restarts it after a detach.
        countdownStarted = true
        refreshHandler.sendEmptyMessageDelayed(1, 1000)
    }
}
