/*
 * Dialog card for a coupon entry, built from the entry's couponVo and its denomination list.
 * setCouponBean picks one of two looks. When there are several denominations, receiveType is 1 and
 * the entry is received, it shows a gift-pack card with one child card per denomination, added by
 * addChildCoupon. Otherwise it shows the first denomination as a single card and turns off
 * horizontal scrolling. itemHeight links the two methods: setCouponBean computes it before
 * addChildCoupon reads it to size each child.
 */
package com.evsazo.lwblibrary.banner.coupons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.bean.banner.coupons.CouponDenominationListBean
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.listview.CustomHorizontalScrollView

class CouponDialogView1: LinearLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Pixel height of the gift-pack card and of each child card; it stays 0 until the gift-pack
     * branch sets it.
     */
    private var itemHeight = 0
    private var couponBean : MarketModuleLisBean? = null
    /**
     * Holds the constructor's context and shadows View.context inside this class; the gift-pack
     * branch reads this field, while the other branches call getContext().
     */
    private var context: Context? = null

    private fun initView(context: Context?){
        this.context = context
        addView(LayoutInflater.from(context).inflate(R.layout.view_coupon_dialog_1, null))
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Caches only views that were found
    fun findView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setCouponBean(marketModuleLisBean: MarketModuleLisBean) {
        this.couponBean = marketModuleLisBean
        val couponBeans = marketModuleLisBean.couponVo?:return
        val couponList = couponBeans.couponDenominationList
        // Returns without touching the view when couponVo is null or has no denominations, so the
        // views keep their previous texts.
        if (couponList.isEmpty() || couponList.size <= 0) return

        (findView(R.id.title) as TextView?)?.text = couponBeans.name.toString()
        (findView(R.id.content_des) as TextView?)?.text = couponBeans.remark.toString()//备注

        // The gift-pack look needs more than one denomination and receiveType 1; a single
        // denomination or any other receiveType takes the single-card branch at the end.
        if (couponList.size > 1 && couponBeans.receiveType == 1) {
            //领取后
            if (marketModuleLisBean.isReceive == 1) {
                //样式
                val width = ScreenUtil.getScreenWidth(context)*265/375
                // itemHeight must be set before the loop, because addChildCoupon sizes the
                // children from it; on a 1080px screen, width = 1080*265/375 = 763 and itemHeight
                // = 763*126/398 = 241.
                itemHeight = width*126/398

                (findView(R.id.price) as TextView?)?.text = MoneyUtil.moneyPrice(couponBean!!.totalIssueMoney)

                for (index in 0 until couponList.size) {
                    // The last denomination is flagged so that its child card gets the closing
                    // background.
                    addChildCoupon(couponList[index], index == couponList.size - 1)
                }

                // index_view0 and its background bg_cover get the same size, so the image covers
                // the whole card.
                val indexView0Params = LinearLayout.LayoutParams(width, itemHeight)
                (findView(R.id.index_view0) as RelativeLayout?)?.layoutParams = indexView0Params
                val changeParams = RelativeLayout.LayoutParams(width, itemHeight)

                (findView(R.id.bg_cover) as CustomImageView?)?.setImageResource(R.drawable.bg_coupons4_dialog)
                (findView(R.id.bg_cover) as ImageView?)?.layoutParams = changeParams

                (findView(R.id.threshold) as TextView?)?.text = "大礼包(${couponBean!!.totalAmount}张劵)"

                // With a start time and isUse 1, the card shows the usage period from startTime to
                // endTime through DateUtils.getTimeYMD; otherwise it shows expireTime.
                if (couponBeans.startTime != null && marketModuleLisBean.isUse == 1) {
                    (findView(R.id.time) as TextView?)
                        ?.text = "使用期限：${DateUtils.getTimeYMD(couponBeans.startTime.toLong())}-${DateUtils.getTimeYMD(couponBeans.endTime.toLong())}"
                }else{
                    (findView(R.id.time) as TextView?)
                        ?.text = "距过期：${DateUtils.getTimeYMD(couponBean!!.expireTime)}"
                }
            }else{
                (findView(R.id.horizontal_view) as CustomHorizontalScrollView).setScroll(false)

                // Not yet received: only the first denomination is shown, laid out the same way as
                // the final single-card branch.
                val itemBean = couponList[0]
                (findView(R.id.price) as TextView?)?.text = MoneyUtil.moneyPrice(itemBean.issueMoney)

                // The single card is the screen width minus 100dp with a 270:84 ratio; at 1080px
                // and density 3 that is 780 by 780*84/270 = 242.
                val width0 = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 100F)
                val height0 = width0*84/270
                val indexView0Params = LinearLayout.LayoutParams(width0, height0)
                (findView(R.id.index_view0) as RelativeLayout?)?.layoutParams = indexView0Params

                val changeParams0 = RelativeLayout.LayoutParams(width0, height0)
                (findView(R.id.bg_cover) as ImageView?)?.layoutParams = changeParams0
                (findView(R.id.bg_cover) as CustomImageView?)?.setImageResource(R.drawable.bg_coupons1_dialog)

                (findView(R.id.time) as TextView?)?.visibility = View.VISIBLE
                (findView(R.id.time) as TextView?)?.text = "使用期限：${couponBean!!.couponVo.activityStartTime}-${couponBean!!.couponVo.activityEndTime}"

                (findView(R.id.threshold) as TextView?)?.text = "满${MoneyUtil.moneyPrice(itemBean.useThreshold)}元可用"
            }
        }else{
            (findView(R.id.horizontal_view) as CustomHorizontalScrollView).setScroll(false)

            // Single denomination or a receiveType other than 1: only the first entry of
            // couponList is shown.
            val itemBean = couponList[0]
            (findView(R.id.price) as TextView?)?.text = MoneyUtil.moneyPrice(itemBean.issueMoney)

            val width0 = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 100F)
            val height0 = width0*84/270
            val indexView0Params = LinearLayout.LayoutParams(width0, height0)
            (findView(R.id.index_view0) as RelativeLayout?)?.layoutParams = indexView0Params

            val changeParams0 = RelativeLayout.LayoutParams(width0, height0)
            (findView(R.id.bg_cover) as ImageView?)?.layoutParams = changeParams0
            (findView(R.id.bg_cover) as CustomImageView?)?.setImageResource(R.drawable.bg_coupons1_dialog)

            (findView(R.id.time) as TextView?)?.visibility = View.VISIBLE
            (findView(R.id.time) as TextView?)?.text = "使用期限：${couponBean!!.couponVo.activityStartTime}-${couponBean!!.couponVo.activityEndTime}"

            (findView(R.id.threshold) as TextView?)?.text = "满${MoneyUtil.moneyPrice(itemBean.useThreshold)}元可用"
        }
    }

    /**
     * Inflates one child card for a denomination and appends it to child_view; itemHeight must be
     * set first, or the card is sized 0 by 0.
     */
    private fun addChildCoupon(couponDenominationListBean: CouponDenominationListBean, isEnd: Boolean) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_coupons_dialog_child, null)
        val bg = view.findViewById<AppCompatImageView>(R.id.bg_cover)
        val child_prent_view = view.findViewById<RelativeLayout>(R.id.child_prent_view)
        val price = view.findViewById<TextView>(R.id.price)
        val num = view.findViewById<TextView>(R.id.num)
        val threshold = view.findViewById<TextView>(R.id.threshold)//满50元可用
        // Looked up as nullable and only hidden through a safe call, so a child layout without
        // this icon still binds.
        val mIvHasBeen: ImageView? = view.findViewById<AppCompatImageView>(R.id.icon_coupon_has_been)

        price.text = "${MoneyUtil.moneyPrice(couponDenominationListBean.issueMoney)}"
        threshold.text = "满${MoneyUtil.moneyPrice(couponDenominationListBean.useThreshold)}可用"
        mIvHasBeen?.visibility = View.GONE
        num?.text = "${couponDenominationListBean.amount}张"

        // Width keeps an 84:80 height-to-width ratio; with itemHeight 241 it is 241*80/84 = 229.
        val width = itemHeight*80/84
        val indexView0Params = RelativeLayout.LayoutParams(width, itemHeight)
        child_prent_view?.layoutParams = indexView0Params

        val changeParams = RelativeLayout.LayoutParams(width, itemHeight)
        // The last card uses bg_coupons5, and every earlier card uses bg_coupons2.
        bg.setImageResource(if (isEnd) R.drawable.bg_coupons5 else R.drawable.bg_coupons2)
        bg.layoutParams = changeParams

        (findView(R.id.child_view) as LinearLayout?)?.addView(view)
    }

}
