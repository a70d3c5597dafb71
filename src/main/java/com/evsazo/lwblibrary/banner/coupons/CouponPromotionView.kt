/*
 * Shows one full-reduction promotion coupon and switches its layout among three states taken from
 * the bound bean: claimable, claimed with a live countdown, or used. bindPromotion fills the text
 * fields and picks the state. A click on the button calls receiveCoupon, and its success moves the
 * view into the countdown state through refreshCountdown. The countdown runs on the handler: each
 * message 1 makes onTick redraw the time and post the next message one second later. Every sender
 * removes or consumes the pending message first, so at most one is queued and the loop runs until
 * removeMessages(1). All view lookups go through findView's id cache.
 */
package com.evsazo.lwblibrary.banner.coupons

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.FullReductionListBean
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import v1.CouponApi
import v1.CouponClickListener
import v1.CouponReceiveCallback

class CouponPromotionView : LinearLayout {

    constructor(context: Context?) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    // Ticks the countdown once per second while message 1 is pending
    private var handler = @SuppressLint("HandlerLeak") object : Handler() {
        // Only what == 1 does anything; any other message is ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            msg.run {
                when(what){
                    1 -> {
                        onTick(what)
                    }
                }
            }
        }

    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order before each secondary
     * constructor body, so handler already exists here and inflateLayout runs after this.
     */
    init {
        handler.pauseWhileDetached(this)
    }

    private var context: Context? = null
    private var marketModuleBean: MarketModuleLisBean? = null
    private var couponClickListener: CouponClickListener? = null
    private var isDialog = false

    /**
     * Needs a bound marketModuleBean. The difference from getServiceSystemTime is divided by 1000
     * before formatting, and the result must split on ':' into at least three parts or get(2)
     * throws.
     */
    private fun updateCountdown(){
        marketModuleBean!!.expireTime
        val time = DateUtils.getHMSTime((marketModuleBean!!.expireTime - DateUtils.getServiceSystemTime()) / 1000)
        val timeSplit = time.split(":")
        findView(R.id.time_hour)?.also {
            (it as TextView).text = timeSplit.get(0)
        }
        findView(R.id.time_hour2)?.also {
            (it as TextView).text = timeSplit.get(1)
        }
        findView(R.id.time_hour3)?.also {
            (it as TextView).text = timeSplit.get(2)
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Searches for an id only until it is found, then returns the cached view; ids that are not
     * found are searched again on every call and never cached.
     */
    fun findView(id: Int): View? {
        return viewCache.let {
            if (it[id] == null) {
                val view = findViewById<View>(id)
                view?.also { newView ->
                    it[id] = newView
                }
            }
            it[id]
        }
    }

    private fun inflateLayout(context: Context?) {
        // With a null root the inflated layout's own layout_* attributes are not applied, and
        // addView gives it this LinearLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.view_coupon_promation, null)
        addView(view)
    }

    @SuppressLint("SetTextI18n")
    fun bindPromotion(mallBean: MarketModuleLisBean, isDialog: Boolean, onCouponClickListener: CouponClickListener) {
        this.marketModuleBean = mallBean
        // Drops any tick left from an earlier binding, so a rebind never leaves two countdown
        // loops posting at once.
        handler.removeMessages(1)
        this.couponClickListener = onCouponClickListener
        this.isDialog = isDialog
        val moduleBean = mallBean.promotionActivityResponse
        moduleBean?.also {
            // Only the first reduction tier is shown. The list must be non-empty, or the index
            // throws.
            val fullReductionListBean = it.fullReductionList[0] as FullReductionListBean
            // 价格
            findView(R.id.price)?.also {
                (it as TextView).text = MoneyUtil.moneyPrice(fullReductionListBean.reductionMoney)
            }
            // 满多少可用
            findView(R.id.threshold)?.also {
                (it as TextView).text = "满${MoneyUtil.moneyPrice(fullReductionListBean.fullMoney)}元可用"
            }

            // 标题
            findView(R.id.title)?.also {
                (it as TextView).text = "${moduleBean.activityName}"
            }
            // 描述
            findView(R.id.content_des)?.also {
                (it as TextView).text = "${moduleBean.activityRule}"
            }
            // 时间
            findView(R.id.time)?.also {
                (it as TextView).text = "活动时间：${moduleBean.activityStartTime}"
            }

            // Background width is the screen width minus 40dp, and its height keeps a 503:135
            // ratio with integer division. Example: a 1080px screen at density 3 gives 1080 - 120
            // = 960 wide and 960 * 135 / 503 = 257 high.
            val bgCouverWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 40f)
            val bgCoverHeight = (bgCouverWidth * 135) / 503
            val rlp = RelativeLayout.LayoutParams(bgCouverWidth, bgCoverHeight)
            findView(R.id.bg_cover)?.also {
                (it as CustomImageView).setImageResource(R.drawable.bg_coupons_promotion)
            }
            findView(R.id.bg_cover)?.also {
                (it as ImageView).layoutParams = rlp
            }

            // isReceive == 0 is the claimable state with the button and full period shown. A null
            // or other isReceive falls to the else branch, where isUse decides between countdown
            // and used.
            if(marketModuleBean!!.isReceive != null && marketModuleBean!!.isReceive == 0){
                findView(R.id.btn)?.also {
                    (it as TextView).setOnClickListener {
                        // receiveCoupon runs only when isFastClick returns true for this click.
                        if (BtnClickUtil.isFastClick(getContext(), it)) {
                            receiveCoupon()
                        }
                    }
                }
                // Replaces the start-only time text set above with the start–end range.
                findView(R.id.time)?.also {
                    (it as TextView).text = "活动时间：${moduleBean.activityStartTime}-${moduleBean.activityEndTime}"
                }
                findView(R.id.time)?.also {
                    (it as TextView).visibility = View.VISIBLE
                }
                findView(R.id.btn)?.also {
                    (it as TextView).visibility = View.VISIBLE
                }
                findView(R.id.time_view)?.also {
                    (it as LinearLayout).visibility = View.GONE
                }
                findView(R.id.time_label)?.also {
                    (it as TextView).visibility = View.GONE
                }
                findView(R.id.icon_coupon_has_been)?.also {
                    (it as CustomImageView).visibility = View.GONE
                }
            }else{
                // The claim button stays hidden in both non-claimable states.
                findView(R.id.btn)?.also {
                    (it as TextView).visibility = View.GONE
                }

                // 已抢过
                if(marketModuleBean!!.isUse != null && marketModuleBean!!.isUse == 0){
                    findView(R.id.time_view)?.also {
                        (it as LinearLayout).visibility = View.VISIBLE
                    }
                    findView(R.id.time_label)?.also {
                        (it as TextView).visibility = View.VISIBLE
                    }
                    updateCountdown()
                    // Starts the tick loop; onTick keeps reposting until removeMessages(1) is
                    // called.
                    handler.sendEmptyMessageDelayed(1, 1000)
                    findView(R.id.icon_coupon_has_been)?.also {
                        (it as CustomImageView).visibility = View.GONE
                    }
                    findView(R.id.time)?.also {
                        (it as TextView).visibility = View.GONE
                    }
                }else{
                    // When isUse is null or non-zero, the countdown is hidden and the full period
                    // and the used stamp are shown.
                    findView(R.id.time_view)?.also {
                        (it as LinearLayout).visibility = View.GONE
                    }
                    findView(R.id.time_label)?.also {
                        (it as TextView).visibility = View.GONE
                    }
                    findView(R.id.time)?.also {
                        (it as TextView).visibility = View.VISIBLE
                    }
                    findView(R.id.time)?.also {
                        (it as TextView).text = "活动时间：${moduleBean.activityStartTime}-${moduleBean.activityEndTime}"
                    }
                    findView(R.id.icon_coupon_has_been)?.also {
                        (it as CustomImageView).visibility = View.VISIBLE
                    }
                }
            }

        }
    }

    private fun receiveCoupon(){
        LogUtil.getInstance().d("==moduleLisBean:$marketModuleBean ")
        // Claims by the promotion activity id as a string. Only success changes the view; finish
        // does nothing.
        CouponApi.receive(getContext(), marketModuleBean!!.promotionActivityResponse.id.toString(), true, object : CouponReceiveCallback{
            override fun onSuccess() {
                refreshCountdown()
            }

            override fun finish() {
            }

        })
    }

    private fun refreshCountdown() {
        updateCountdown()
        // Clears any pending tick before posting, so a success that arrives while counting never
        // queues a second message.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1000)
        findView(R.id.time_view)?.also {
            (it as LinearLayout).visibility = View.VISIBLE
        }
        findView(R.id.btn)?.also {
            (it as TextView).visibility = View.GONE
        }
    }

    private fun onTick(what: Int){
        updateCountdown()
        // Reposting from inside the handler is what keeps the countdown going once per second.
        handler.sendEmptyMessageDelayed(1, 1000)
    }
}
