/*
 * Shows one red-packet coupon from a MarketModuleLisBean in an inflated layout and lets the user
 * claim it. bindCoupon stores the bean and listener, then calls refresh, which fills price,
 * threshold and title and picks one of three states from getIsReceive and getIsUse: claimable with
 * a button, claimed and unused with a live countdown, or used with a stamp icon and date range.
 * The countdown is message 1 on the handler, which reschedules itself every second. Child views
 * are looked up once through findCachedView and kept in viewCache.
 */
package com.evsazo.lwblibrary.banner.coupons

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import v1.CouponApi
import v1.CouponClickListener
import v1.CouponReceiveCallback

/**
 * 红包优惠券
 */
class CouponsRedPacketView : LinearLayout {
    private var moduleLisBean: MarketModuleLisBean? = null
    private var clickListener: CouponClickListener? = null
    private var context: Context? = null
    private var isDialog = false
    /**
     * Handler() with no argument binds to the Looper of the thread that builds this view; message
     * 1 is the only one handled, and it drives the countdown.
     */
    private val handler = object : Handler() {

        //此方法在ui线程运行
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> tickCountdown(msg.what)
            }

        }
    }

    init {
        handler.pauseWhileDetached(this)
    }

    /** 视图缓存 */
    val viewCache by lazy { mutableMapOf<Int, View>() }

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @SuppressLint("SetTextI18n")
    private fun refresh() {
        // With no bean bound yet, nothing is drawn.
        moduleLisBean ?: return
        val moduleLisBean = moduleLisBean!!
        val redPacketConfigVO = moduleLisBean.getRedPacketConfigVO()
        if (redPacketConfigVO != null) {
            findCachedView<TextView>(R.id.price)?.text = MoneyUtil.moneyPrice(redPacketConfigVO.getFixedMoney())
            findCachedView<TextView>(R.id.threshold)?.text = "满" + MoneyUtil.moneyPrice(redPacketConfigVO.getUseThreshold()) + "元可用"
            findCachedView<TextView>(R.id.title)?.text = redPacketConfigVO.getName().toString()
            // When remark is null, content_des keeps its old text, including text from an earlier
            // bind.
            redPacketConfigVO.getRemark()?.let {
                findCachedView<TextView>(R.id.content_des)?.text = redPacketConfigVO.getRemark().toString()
            }
            // The cover spans the screen minus 40dp and keeps a 503:135 ratio; for a 1080px screen
            // at density 3, width is 1080 - 120 = 960 and height is 960 * 135 / 503 = 257 with
            // integer division.
            val width = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(),40f)
            val params = RelativeLayout.LayoutParams(width, width * 135 / 503)
            findCachedView<CustomImageView>(R.id.coupon_red_cover)?.apply {
                setImageResource(R.drawable.bg_coupons_red)
            }
            findCachedView<CustomImageView>(R.id.coupon_red_cover)?.layoutParams = params

            // Any pending tick is dropped before a state is chosen, so rebinding never leaves two
            // per-second chains running, and the non-countdown states stop the timer.
            handler.removeMessages(1)
            // isReceive 0 shows the claim button and activity period; any other value takes the
            // claimed path.
            if (moduleLisBean.getIsReceive() == 0) {
                findCachedView<TextView>(R.id.btn)?.apply {
                    setOnClickListener { onPriceClick(it) }
                }
                findCachedView<TextView>(R.id.time)?.apply {
                    text = "使用期限：" + redPacketConfigVO.getActivityStartTime() + "-" + redPacketConfigVO.getActivityEndTime()
                    visibility = View.VISIBLE
                }
                findCachedView<TextView>(R.id.price_top_label)?.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.btn)?.visibility = View.VISIBLE
                findCachedView<LinearLayout>(R.id.time_view)?.visibility = View.GONE
                findCachedView<TextView>(R.id.time_label)?.visibility = View.GONE
                findCachedView<CustomImageView>(R.id.icon_coupon_has_been)?.visibility = View.GONE
            } else {
                findCachedView<TextView>(R.id.price_top_label)?.visibility = View.GONE
                findCachedView<TextView>(R.id.btn)?.visibility = View.GONE
                // On the claimed path, isUse 0 runs the countdown; any other value shows the stamp
                // icon and start-end date.
                if (moduleLisBean.getIsUse() == 0) {
                    //未使用
                    findCachedView<LinearLayout>(R.id.time_view)?.visibility = View.VISIBLE
                    findCachedView<TextView>(R.id.time_label)?.visibility = View.VISIBLE
                    updateCountdown()
                    // The first redraw happens at once above; the next one follows a second later.
                    handler.sendEmptyMessageDelayed(1,1000)
                    findCachedView<CustomImageView>(R.id.icon_coupon_has_been)?.visibility = View.GONE
                    findCachedView<TextView>(R.id.time)?.visibility = View.GONE
                } else {
                    findCachedView<LinearLayout>(R.id.time_view)?.visibility = View.GONE
                    findCachedView<TextView>(R.id.time_label)?.visibility = View.GONE
                    findCachedView<TextView>(R.id.time)?.visibility = View.VISIBLE
                    findCachedView<CustomImageView>(R.id.icon_coupon_has_been)?.visibility = View.VISIBLE
                    redPacketConfigVO.getStartTime()?.let {
                        findCachedView<TextView>(R.id.time)?.let {
                            // Only the start time is null-checked before both start and end times
                            // are converted with toLong.
                            it.text = "使用期限：" + DateUtils.getTimeYMD(redPacketConfigVO.getStartTime().toLong())+"-"+DateUtils.getTimeYMD(redPacketConfigVO.getEndTime().toLong())
                        }
                    }
                }
            }
        }
    }

    private fun onPriceClick(v: View) {
        // A claim starts only when isFastClick returns true.
        if (BtnClickUtil.isFastClick(getContext(), v)) {
            receiveCoupon()
        }
    }

    /**
     * 更新倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountdown(){
        val bean = moduleLisBean!!
        // Milliseconds left until expiry by server time, turned into whole seconds; for example,
        // 3,723,000 ms becomes 3723. After expiry, the difference is negative and is passed on
        // unchanged.
        val timeLong = bean.getExpireTime() - DateUtils.getServiceSystemTime()
        var hmsTime = DateUtils.getHMSTime(timeLong / 1000)
        // Three colon-separated parts are read, so the formatted string must contain at least two
        // colons.
        val split = hmsTime.split(":")
        findCachedView<TextView>(R.id.time_hour)?.text = split[0]
        findCachedView<TextView>(R.id.time_hour2)?.text = split[1]
        findCachedView<TextView>(R.id.time_hour3)?.text = split[2]
    }

    private fun init(context: Context?) {
        this.context = context
        // With a null parent, the layout attributes on the XML root are dropped, and this
        // LinearLayout's defaults apply through addView.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_coupon_red_packet, null)
        addView(rootView)
    }

    /**
     * 倒计时（每秒刷新一次显示）
     * @param what Int 消息类型
     */
    @SuppressLint("SetTextI18n")
    private fun tickCountdown(what: Int){
        updateCountdown()
        // Each tick schedules the next one, so the loop runs until refresh removes message 1.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    private fun receiveCoupon(){
        // This uses the context field and the bound bean, so it only works after bindCoupon, which
        // is also what installs the click listener that leads here.
        CouponApi.receive(context!!,moduleLisBean!!.getRedPacketConfigVO().getId().toString(),moduleLisBean!!.getRedPacketConfigVO().getTotalMoney().toString(),true,object : CouponReceiveCallback{
            override fun finish() {
            }

            override fun onSuccess() {
                if (clickListener!=null){
                    clickListener!!.onReceived()
                }
                // The bean is marked received, but the view is not redrawn here; the new state
                // shows on the next bindCoupon.
                moduleLisBean!!.setIsReceive(1)
            }

        })
    }

    /**
     * 查找并缓存 view
     */
    fun <T: View?> findCachedView(id: Int): T? {
        // The cast is unchecked. A miss in both the cache and findViewById returns null and caches
        // nothing, so the next call looks the view up again.
        return with(viewCache[id] as T?) {
            this ?: findViewById<T?>(id)?.also { viewCache[id] = it }
        }
    }

    /**
     * 绑定优惠券
     * @param moduleLisBean MarketModuleLisBean
     * @param isDialog Boolean 是否是弹窗
     * @param onCouponClickListener CouponClickListener
     */
    fun bindCoupon(moduleLisBean: MarketModuleLisBean, isDialog: Boolean, onCouponClickListener: CouponClickListener){
        clickListener = onCouponClickListener
        // Fields are set before refresh because refresh reads moduleLisBean, and the click path
        // later reads clickListener.
        this.moduleLisBean = moduleLisBean
        this.isDialog = isDialog
        refresh()
    }
}
