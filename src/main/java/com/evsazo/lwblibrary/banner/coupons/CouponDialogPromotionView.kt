/*
 * Dialog card for a promotion entry. It inflates its layout once on construction. setCouponBean
 * then fills the price, threshold, title, rule and time texts from the entry's promotion data and
 * sizes the background image to the screen. findView caches lookups in viewCache so that repeated
 * binds do not search the tree again, which relies on the inflated layout never being replaced.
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
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView

class CouponDialogPromotionView: LinearLayout {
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

    private var couponBean : MarketModuleLisBean? = null

    private fun initView(context: Context?){
        // Inflated with a null root, so layout_* attributes on the XML root are ignored and
        // addView applies this LinearLayout's defaults.
        addView(LayoutInflater.from(context).inflate(R.layout.view_coupon_dialog_promation, null))
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Caches only views that were found
    fun findView(id: Int): View? {
        var view = viewCache[id]
        // Ids that are not found are not cached, so each lookup of an absent id searches the tree
        // again.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Keeps the entry in couponBean, then writes each text; the time text is written twice, and
     * the later start-to-end range replaces the start-only text.
     */
    fun setCouponBean(mallBean: MarketModuleLisBean) {
        this.couponBean = mallBean
        // Without promotion data nothing is updated, and the view keeps whatever it showed before.
        val promotionActivityResponse = mallBean.promotionActivityResponse?:return

        // Only the first full-reduction tier is shown; the list needs at least one entry, because
        // indexing an empty one throws.
        val fullReductionList = promotionActivityResponse.fullReductionList[0]

        (findView(R.id.price) as TextView?)?.text = MoneyUtil.moneyPrice(fullReductionList.reductionMoney)
        (findView(R.id.threshold) as TextView?)?.text = "满${MoneyUtil.moneyPrice(fullReductionList.fullMoney)}元可用"
        (findView(R.id.title) as TextView?)?.text = promotionActivityResponse.activityName.toString()
        (findView(R.id.content_des) as TextView?)?.text = promotionActivityResponse.activityRule.toString()
        (findView(R.id.time) as TextView?)?.text = "活动时间：${promotionActivityResponse.activityStartTime}"


        // Width is the screen minus 100dp, and the height keeps a 405:126 ratio; on a 1080px
        // screen at density 3, width = 1080 - 300 = 780 and height = 780*126/405 = 242 after
        // integer division.
        val width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 100F)
        val height = width*126/405
        val indexView0Params = RelativeLayout.LayoutParams(width, height)
        (findView(R.id.bg_cover) as CustomImageView?)?.setImageResource(R.drawable.bg_coupons_dialog_promotion)
        (findView(R.id.bg_cover) as ImageView?)?.layoutParams = indexView0Params


        (findView(R.id.time) as TextView?)?.text = "活动时间：${promotionActivityResponse.activityStartTime}-${promotionActivityResponse.activityEndTime}"
        (findView(R.id.time) as TextView?)?.visibility = View.VISIBLE
    }

}
