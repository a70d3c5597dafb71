/*
 * Binds a MallGoodsBean into the points row inflated from item_mall_integral_h_goods, reusing
 * found children through the ID cache. setProductBean fills the image, title, sales label,
 * struck-through original price and points value. It then builds a combined points-plus-cash price
 * line.
 */
package com.evsazo.lwblibrary.product.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductHView6 @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 缓存对象
    private val viewCache = mutableMapOf<Int, View>()

    private fun initView() {
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_integral_h_goods, null))
    }

    // 根据ID获取并缓存对象
    private fun <T : View> getCachedView(viewId: Int): T? {
        return (viewCache[viewId] ?: findViewById<View>(viewId)?.apply {
            viewCache[viewId] = this
        }) as? T
    }

    init {
        initView()
    }

    @SuppressLint("SetTextI18n")
    fun setProductBean(mallGoodsBean: MallGoodsBean) {
        BitmapUtil.displayImage(mallGoodsBean.productImg, getCachedView<CustomImageView>(R.id.discover_thumb), context)
        getCachedView<MediumBoldTextView>(R.id.discover_title)?.text = mallGoodsBean.productName

        // The sales label here reads goodRatio and is never hidden.
        getCachedView<TextView>(R.id.nub_people)?.text = " 销售热度"+mallGoodsBean.goodRatio

        // 原价
        getCachedView<TextView>(R.id.o_price)?.text = "¥" + MoneyUtil.moneyPrice(mallGoodsBean.originalPrice)
        // Replaces all paint flags; the !! throws if o_price is absent.
        getCachedView<TextView>(R.id.o_price)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The string template shows activityMax as is, so a null value would display as null.
        getCachedView<MediumBoldTextView>(R.id.integral)?.text = "${mallGoodsBean.activityMax}"

        // shelvesPrice wins when it is non-empty. For example, shelvesPrice "" with price "12"
        // formats "12".
        val mPrice = if (!TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
             mallGoodsBean.shelvesPrice
        } else {
             mallGoodsBean.price
        }
        // The leading text is concatenated unformatted around the money string.
        getCachedView<TextView>(R.id.price)?.text = " 积分＋" + MoneyUtil.moneyPrice(mPrice) + "元"

    }
}
