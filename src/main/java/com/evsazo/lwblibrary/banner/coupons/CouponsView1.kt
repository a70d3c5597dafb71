/*
 * Renders a marketing coupon card, or a horizontally scrolling gift pack of coupon denominations,
 * from a MarketModuleLisBean. Callers pass data through bindMarketModule, which stores the module
 * and listener and calls bindCoupon to rebuild the rows inside the child_view container.
 * bindCoupon chooses the layout and visible widgets from receiveType, isReceive and isUse, and may
 * start a once-per-second countdown. The countdown runs through a Handler that keeps reposting
 * message 1 until expireTime passes. A receive tap calls CouponApi.receive, and on success
 * notifies the listener and marks the shared module as received.
 */
package com.evsazo.lwblibrary.banner.coupons

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.CouponBean
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.bean.banner.coupons.CouponDenominationListBean
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.listview.CustomHorizontalScrollView
import v1.CouponApi
import v1.CouponClickListener
import v1.CouponReceiveCallback
import java.util.LinkedHashMap

class CouponsView1 : LinearLayout {

    /**
     * Set once from the constructor and used for inflation, screen metrics, click throttling and
     * the receive call; receiveCoupon asserts it is non-null.
     */
    private var context: Context? = null

    private var marketModule: MarketModuleLisBean? = null
    private var isDialog = false

    private var clickListener: CouponClickListener? = null

    /**
     * Keyed by view id; only successful lookups are stored, so an id that is not found is searched
     * again on every call.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * The inflated root holds child_view and horizontal_view; it is never removed, so views cached
     * from it stay valid across rebinds.
     */
    private fun init(context: Context?) {
        this.context = context

        val contentView = LayoutInflater.from(context).inflate(R.layout.view_coupon_1, null)
        addView(contentView)
    }

    /**
     * The receive request is sent only when BtnClickUtil.isFastClick returns true for this view.
     */
    private fun handleReceiveClick(owner: CouponsView1, view: View) {
        if (BtnClickUtil.isFastClick(owner.context, view)) {
            owner.receiveCoupon()
        }
    }


    /**
     * Can be called again with new data; each call clears child_view and rebuilds every row from
     * the new module.
     */
    fun bindMarketModule(
        marketModule: MarketModuleLisBean, isDialog: Boolean,
        clickListener: CouponClickListener
    ) {
        this.marketModule = marketModule
        this.isDialog = isDialog
        this.clickListener = clickListener
        bindCoupon()
    }


    private fun bindCoupon() {
        if (marketModule == null) return
        val couponsBean: CouponBean = marketModule!!.couponVo ?: return
        // The container is cleared before the empty-list return below, so rebinding with no
        // denominations leaves no stale cards.
        findCachedView(R.id.child_view)?.let {
            it as LinearLayout
            it.removeAllViews()
        }
        val firstCouponBean: MutableList<CouponDenominationListBean> =
            couponsBean.couponDenominationList
        if (firstCouponBean.isEmpty()) return


        // Always true after the empty check above; the header card built here is added to
        // child_view first, and denomination items are appended after it.
        if (firstCouponBean.size > 0) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.item_coupons_child0, null)
            val title_text = contentView.findViewById<TextView?>(R.id.title)
            val des = contentView.findViewById<TextView>(R.id.content_des)
            val price = contentView.findViewById<TextView?>(R.id.price)
            val index_view0 = contentView.findViewById<RelativeLayout?>(R.id.index_view0)
            val bg_cover = contentView.findViewById<AppCompatImageView>(R.id.bg_cover)
            val right_view = contentView.findViewById<RelativeLayout>(R.id.right_view)
            //已使用
            val hasBeenUsed = contentView.findViewById<AppCompatImageView>(R.id.icon_coupon_has_been)
            //使用门槛
            val threshold = contentView.findViewById<TextView?>(R.id.threshold)
            //使用日期
            val time = contentView.findViewById<TextView?>(R.id.time)
            val btn = contentView.findViewById<TextView?>(R.id.btn)
            val time_hour_layout =
                contentView.findViewById<LinearLayout?>(R.id.time_view)
            val label = contentView.findViewById<TextView>(R.id.time_label)

            findCachedView(R.id.child_view)?.let {
                (it as LinearLayout).addView(contentView)
            }

            title_text?.let {
                it.text = "${couponsBean.name}"
            }

            //说明
            if (couponsBean.remark != null) {
                des?.text = couponsBean.remark
            }

            // Gift-pack mode needs more than one denomination, receiveType 1 and a module already
            // received (isReceive 1); any other combination falls through to the single-card
            // layout.
            if (firstCouponBean.size > 1
                    && couponsBean.receiveType != null
                    && couponsBean.receiveType == 1) {
                    //有多张优惠券
                    if(marketModule!!.isReceive != null && marketModule!!.isReceive == 1){
                        // With a 1080 px wide screen, w = 1080*270/375 = 777 and h = 777*135/405 =
                        // 259, so the header card is 777 by 259 px.
                        val w: Int = ScreenUtil.getScreenWidth(context) * 270 / 375
                        val h = w * 135 / 405
                        // Stored in the field because addDenominationItem sizes every item from
                        // itemHeight, so it has to be set before the loop below runs.
                        itemHeight = h
                        val params = LinearLayout.LayoutParams(w, itemHeight)
                        index_view0?.let {
                            it.layoutParams = params
                        }
                        price?.let {
                            it.text = (MoneyUtil.moneyPrice(marketModule!!.totalIssueMoney))
                        }

                        // Only the last denomination gets isEnd true, which selects the closing
                        // background drawable.
                        for (i in firstCouponBean.indices) {
                            addDenominationItem(firstCouponBean[i], i == firstCouponBean.size - 1)
                        }
                        val params2 = RelativeLayout.LayoutParams(w, itemHeight)
                        bg_cover?.let {
                            it.setImageResource(R.drawable.bg_coupons4)
                        }
                        bg_cover?.let {
                            it.layoutParams = params2
                        }

                        right_view?.let {
                            it.visibility = View.GONE
                        }
                        hasBeenUsed?.let {
                            it.visibility = View.GONE
                        }
                        threshold?.let {
                            it.text = "大礼包(${marketModule!!.totalAmount}张劵)"
                        }
                        // The usage period is shown only when startTime is present and the module
                        // is marked used; otherwise the text shows the module's expireTime date.
                        if(couponsBean.startTime != null && marketModule!!.isUse != null && marketModule!!.isUse == 1) {
                            time?.let {
                                it.text = "使用期限：" + DateUtils.getTimeYMD(couponsBean.startTime!!.toLong()) + "-" + DateUtils.getTimeYMD(couponsBean.endTime!!.toLong())
                            }
                        }else{
                            time?.let {
                                it.text = "距过期：" + DateUtils.getTimeYMD(marketModule!!.expireTime)
                            }
                        }



                        findCachedView(R.id.horizontal_view)?.let {
                            (it as CustomHorizontalScrollView).setScroll(true)
                        }
                        // Returning here skips all the single-card sizing and state handling
                        // below.
                        return
                    }
            }

            // Single-card layout turns scrolling off, which also resets a view that earlier showed
            // a gift pack.
            findCachedView(R.id.horizontal_view)?.let {
                (it as CustomHorizontalScrollView).setScroll(false)
            }

            val firstBean: CouponDenominationListBean?

            if (couponsBean.receiveType == 1) {
                //领取组合券
                price?.let {
                    it.text = (MoneyUtil.moneyPrice(marketModule!!.totalIssueMoney))
                }
                threshold?.let {
                    it.text = "满${MoneyUtil.moneyPrice(firstCouponBean[0].useThreshold)}元可用"
                }
            } else {
                // firstBean is assigned only in this branch, which is the only place it is read.
                firstBean = firstCouponBean[0]

                //领取的是一张
                price?.let {
                    it.text = (MoneyUtil.moneyPrice(firstBean.issueMoney))
                }
                threshold?.let {
                    it.text = "满${MoneyUtil.moneyPrice(firstBean.useThreshold)}元可用"
                }
            }


            // With a 1080 px screen and 40 dp = 120 px, w = 960 and h = 960*90/335 = 257.
            val w: Int = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 40f)
            val h = w * 90 / 335
            val params = LinearLayout.LayoutParams(w, h)
            index_view0?.let {
                it.layoutParams = params
            }


            val params2 = RelativeLayout.LayoutParams(w, h)
            bg_cover?.layoutParams = params2


            bg_cover?.let {
                it.setImageResource(R.drawable.bg_coupons1)
            }

            // isUse on the module takes priority; receipt state is checked only when the module is
            // not marked used.
            if (marketModule!!.isUse != null && marketModule!!.isUse == 1) {//已使用
                hasBeenUsed?.let {
                    it.visibility = View.VISIBLE
                }
                btn?.let {
                    it.visibility = View.GONE
                }
                time_hour_layout?.let {
                    it.visibility = View.GONE
                }
                label?.let {
                    it.visibility = View.GONE
                }
                time?.let {
                    it.visibility = View.VISIBLE
                    it.text =
                        ("使用期限：" + marketModule!!.couponVo!!.activityStartTime + "-" + marketModule!!.couponVo!!.activityEndTime)
                }

            } else {
                hasBeenUsed?.let {
                    it.visibility = View.GONE
                }
                if (marketModule!!.isReceive != null && marketModule!!.isReceive == 1) {
                    //已领取
                    if (couponsBean.receiveType != null && couponsBean.receiveType == 2) {
                        // The first denomination's isUse decides between showing the live
                        // countdown and the used stamp.
                        if(firstCouponBean[0].isUse == null || firstCouponBean[0].isUse != 1) {
                            //还没使用
                            updateCountdownViews()
                            // Clears any pending tick before posting a new one, so repeated binds
                            // keep a single countdown chain running.
                            handler.removeMessages(1)
                            handler.sendEmptyMessageDelayed(1, 1000)
                            hasBeenUsed?.let {
                                it.visibility = View.GONE
                            }
                            time?.let {
                                it.visibility = View.GONE
                            }
                            btn?.let {
                                it.visibility = View.GONE
                            }
                            time_hour_layout?.let {
                                it.visibility = View.VISIBLE
                            }
                            label?.let {
                                it.visibility = View.VISIBLE
                            }
                        }else{
                            hasBeenUsed?.let {
                                it.visibility = View.VISIBLE
                            }
                            btn?.let {
                                it.visibility = View.GONE
                            }
                            time_hour_layout?.let {
                                it.visibility = View.GONE
                            }
                            label?.let {
                                it.visibility = View.GONE
                            }
                            time?.let {
                                it.visibility = View.VISIBLE
                                it.text =
                                    ("使用期限：" + marketModule!!.couponVo!!.activityStartTime + "-" + marketModule!!.couponVo!!.activityEndTime)
                            }
                        }
                    }
                } else {
                    //未领取
                    time_hour_layout?.let {
                        it.visibility = View.GONE
                    }
                    label?.let {
                        it.visibility = View.GONE
                    }
                    btn?.let {
                        it.visibility = View.VISIBLE
                    }
                    // The listener passes this view as owner; v is the clicked button and is
                    // non-null when invoked by a click.
                    btn?.setOnClickListener { v: View? ->
                        handleReceiveClick(
                            this,
                            v!!
                        )
                    }
                    time?.let {
                        it.visibility = View.VISIBLE
                        it.text =
                            ("使用期限：" + marketModule!!.couponVo!!.activityStartTime + "-" + marketModule!!.couponVo!!.activityEndTime)
                    }

                }
            }


        }

    }

    /**
     * Stays 0 until a gift-pack bind sets it, so items added before that would get zero size.
     */
    private var itemHeight = 0
    /**
     * Inflates one denomination item sized from itemHeight and appends it to child_view after the
     * items already there.
     */
    private fun addDenominationItem(map: CouponDenominationListBean, isEnd: Boolean) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_coupons_child, null)
        val bg_cover = contentView.findViewById<AppCompatImageView>(R.id.bg_cover)
        val parent_view = contentView.findViewById<RelativeLayout?>(R.id.child_prent_view)
        val price = contentView.findViewById<TextView>(R.id.price)
        val amount = contentView.findViewById<TextView?>(R.id.num)
        val threshold = contentView.findViewById<TextView>(R.id.threshold)
        //已使用
        val hasBeenUsed = contentView.findViewById<AppCompatImageView>(R.id.icon_coupon_has_been)
        // MoneyUtil.moneyPrice formats the item's issueMoney and useThreshold; unlike the header
        // text, the threshold line has no 元 unit.
        price.text = "${MoneyUtil.moneyPrice(map.issueMoney)}";
        threshold.text = ("满${MoneyUtil.moneyPrice(map.useThreshold)}可用");

        if(map.isUse != null && map.isUse == 1){
            hasBeenUsed?.let {
                it.visibility = View.VISIBLE
            }
        }else{
            hasBeenUsed?.let {
                it.visibility = View.GONE
            }
        }



        amount?.let {
            it.text = (map.amount.toString() + "张");
        }
        // Items are 100:90 width to height; with itemHeight 259, w = 259*100/90 = 287 px.
        val w: Int = itemHeight * 100 / 90
        val params1 = RelativeLayout.LayoutParams(w + ScreenUtil.dp2px(context, 0f), itemHeight);
        parent_view?.let {
            it.layoutParams = params1;
        }
        val params2 = RelativeLayout.LayoutParams(
            w + ScreenUtil.dp2px(context, 0f),
            itemHeight
        );
        // The last item gets bg_coupons5 and every earlier one gets bg_coupons2.
        if (isEnd)
            bg_cover.setImageResource(R.drawable.bg_coupons5);
        else
            bg_cover.setImageResource(R.drawable.bg_coupons2);
        bg_cover.layoutParams = params2;

        findCachedView(R.id.child_view)?.let {
            (it as LinearLayout).addView(contentView)
        }

    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so ticks run
     * on that thread and can touch the views.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message 1, the countdown tick, is handled; other what values are ignored.
            val flag: Int = msg.what
            if (flag == 1) {
                onCountdownTick(flag)
            }
        }
    }

    /**
     * Runs after handler is initialized because it comes after it in declaration order, and before
     * the secondary constructors' bodies call init.
     */
    init {
        handler.pauseWhileDetached(this)
    }

    /**
     * Each tick posts the next one until the coupon expires, so the countdown keeps refreshing
     * every 1000 ms while these messages arrive.
     */
    private fun onCountdownTick(flag: Int) {
        updateCountdownViews()
        // When the remaining time is zero or negative no further tick is posted, so the chain
        // stops and the last values stay on screen.
        if (marketModule!!.expireTime - DateUtils.getServiceSystemTime() > 0) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    private fun updateCountdownViews() {
        // Remaining whole seconds = (expireTime - server time) / 1000, using
        // DateUtils.getServiceSystemTime rather than the device clock.
        val hm = DateUtils.getHMSTime(
            (marketModule!!.expireTime - DateUtils.getServiceSystemTime()) / 1000
        )
        // The string is split on ':' and indexes 0, 1 and 2 are read, so getHMSTime must return
        // three colon-separated fields.
        val timeFields = hm?.split(":")
        // Uses findViewById directly, not the cache; fields missing from the current layout are
        // skipped by the safe calls.
        findViewById<View>(R.id.time_hour)?.let {
            (it as TextView).text = timeFields!![0]
        }

        findViewById<View>(R.id.time_hour2)?.let {
            (it as TextView).text = timeFields!![1]
        }

        findViewById<View>(R.id.time_hour3)?.let {
            (it as TextView).text = timeFields!![2]
        }

        LogUtil.instance.d("==h:" + timeFields!![0] + " h2:" + timeFields[1] + " h3:" + timeFields[2]);

    }

    /**
     * Sends the couponVo id as a string with the boolean flag true; finish has an empty body, so
     * only success changes state.
     */
    private fun receiveCoupon() {

        CouponApi.receive(
                context!!,
                marketModule!!.couponVo!!.id.toString(),
                true,
                object : CouponReceiveCallback {
                    override fun finish() {

                    }

                    override fun onSuccess() {
                        // The listener runs before isReceive is set to 1, so it still sees the old
                        // value, and this view is not rebound here.
                        clickListener?.onReceived()
                        marketModule!!.isReceive = 1
                    }
                })
    }

    /**
     * Returns a cached view when one exists; otherwise it searches this view's tree and caches the
     * result only if it was found.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
