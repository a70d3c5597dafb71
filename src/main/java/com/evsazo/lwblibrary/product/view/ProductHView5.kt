/*
 * Binds a MallGoodsBean into the member-price row inflated from item_mall_member_h_goods, using
 * the same lazily filled ID cache as the other rows. setProductBean sets the image and title,
 * chooses the price visibility from the shelf fields, and strikes through the original price. It
 * then writes the price and member price last.
 */
package com.evsazo.lwblibrary.product.view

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

class ProductHView5 @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 缓存对象
    private val viewCache = mutableMapOf<Int, View>()

    private fun initView() {
        // A null root means the layout's root layout_ attributes are ignored and the
        // LinearLayout's defaults apply.
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_member_h_goods, null))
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

    fun setProductBean(mallGoodsBean: MallGoodsBean) {
        BitmapUtil.displayImage(mallGoodsBean.productImg, getCachedView<CustomImageView>(R.id.discover_thumb), context)
        getCachedView<MediumBoldTextView>(R.id.discover_title)?.text = mallGoodsBean.productName

        // An empty or "0" shelvesId selects the plain price, hiding the view when that is empty.
        // Otherwise the view is made visible for shelvesPrice.
        if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
            if (TextUtils.isEmpty(mallGoodsBean.price)){
                getCachedView<MediumBoldTextView>(R.id.price)?.visibility= GONE
            }else{
                getCachedView<MediumBoldTextView>(R.id.price)?.text = MoneyUtil.moneyPrice(mallGoodsBean.price)
                getCachedView<MediumBoldTextView>(R.id.price)?.visibility= VISIBLE
            }
        } else {
            getCachedView<MediumBoldTextView>(R.id.price)?.text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
            getCachedView<MediumBoldTextView>(R.id.price)?.visibility= VISIBLE
        }
        // 原价
        getCachedView<TextView>(R.id.o_price)?.text = "¥" + MoneyUtil.moneyPrice(mallGoodsBean.originalPrice)
        // Overwrites all paint flags; the !! throws when o_price is missing.
        getCachedView<TextView>(R.id.o_price)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // This runs after the shelf branch, so the price text ends as the formatted price field
        // whichever branch ran, while the branch's visibility stays. The template would turn a
        // null price into the text null.
        getCachedView<MediumBoldTextView>(R.id.price)?.text = MoneyUtil.moneyPrice("${mallGoodsBean.price}")
        // The member price always reads shelvesPrice, even when shelvesId is empty.
        getCachedView<MediumBoldTextView>(R.id.member_price)?.text = MoneyUtil.moneyPrice("${mallGoodsBean.shelvesPrice}")
    }
}
