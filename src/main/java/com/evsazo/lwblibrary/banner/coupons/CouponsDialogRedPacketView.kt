/*
 * Fills a red-packet coupon card for a dialog from a bean's redPacketConfigVO, showing its amount,
 * threshold, name, remark and validity period. It also sizes a background image to the screen. The
 * constructors inflate the layout once, setCouponBean may be called again for new data, and
 * findView caches each view once it has been found.
 */
package com.evsazo.lwblibrary.banner.coupons

import android.annotation.SuppressLint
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

class CouponsDialogRedPacketView : LinearLayout {
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private var context: Context? = null
    private var couponBean: MarketModuleLisBean? = null

    /**
     * Keeps the context and adds the inflated layout as this view's only child. The null root
     * means the layout's own layout_* attributes are dropped.
     */
    private fun init(context: Context?){
        this.context = context
        val view = LayoutInflater.from(context).inflate(R.layout.view_coupon_dialog_red_packet, null)
        addView(view)
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view when there is one. Missing ids are searched again each call and are
     * never stored.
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

    @SuppressLint("SetTextI18n")
    fun setCouponBean(moduleLisBean: MarketModuleLisBean) {
        this.couponBean = moduleLisBean
        val data = moduleLisBean.redPacketConfigVO
        // When redPacketConfigVO is null nothing is changed, and the views keep whatever they
        // showed before.
        data?.also {
            // 价格
            findView(R.id.price)?.also {
                (it as TextView).text = MoneyUtil.moneyPrice(data.fixedMoney)
            }
            // 满多少可用
            data.useThreshold?.also {
                // Threshold, title and description are written only when their field is non-null.
                // Otherwise those views keep their earlier text.
                findView(R.id.threshold)?.also {
                    (it as TextView).text = "满${MoneyUtil.moneyPrice(data.useThreshold)}元可用"
                }
            }

            // 标题
            data.name?.also {
                findView(R.id.title)?.also {
                    (it as TextView).text = "${data.name}"
                }
            }
            // 描述
            data.remark?.also {
                findView(R.id.content_des)?.also {
                    (it as TextView).text = "${data.remark}"
                }
            }

            // Width is the screen width minus 100dp and height keeps a 405:126 ratio with integer
            // division. Example: a 1080px screen at density 3 gives 1080 - 300 = 780 wide and 780
            // * 126 / 405 = 242 high.
            val bgCouverWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 100f)
            val bgCoverHeight = (bgCouverWidth * 126) / 405
            val rlp = RelativeLayout.LayoutParams(bgCouverWidth, bgCoverHeight)
            findView(R.id.coupon_red_cover)?.also {
                (it as CustomImageView).setImageResource(R.drawable.bg_coupons_dialog_red)
            }
            findView(R.id.coupon_red_cover)?.also {
                (it as ImageView).layoutParams = rlp
            }

            // The period is always written, even when a start or end time is null, since string
            // templates print null as text.
            findView(R.id.time)?.also {
                (it as TextView).text = "使用期限：${data.activityStartTime}-${data.activityEndTime}"
            }
            findView(R.id.time)?.also {
                (it as TextView).visibility = View.VISIBLE
            }

        }
    }
}
