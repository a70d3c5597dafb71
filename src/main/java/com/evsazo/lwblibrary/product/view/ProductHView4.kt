/*
 * Binds one MallGoodsBean into a horizontal product row inflated from item_mall_envepole_h_goods.
 * Each child is looked up by ID through getCachedView, so repeated binds of a reused row skip the
 * tree search. Every setProductBean call also sets the price and sales-label visibility, so a view
 * hidden for an earlier bean does not stay hidden.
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
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductHView4 @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 缓存对象
    private val viewCache = mutableMapOf<Int, View>()

    private fun initView() {
        // Inflating with a null root drops the root element's layout_ attributes, so addView gives
        // the child LinearLayout's default params.
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_envepole_h_goods, null))
    }

    // 根据ID获取并缓存对象
    private fun <T : View> getCachedView(viewId: Int): T? {
        // A miss is not cached, so an absent ID is searched again on every call and yields null,
        // which the callers' safe calls skip.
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

        // An empty or "0" shelvesId shows the plain price, or hides the view when price is empty;
        // for example, shelvesId "0" with price "" hides it. Any other shelvesId shows
        // shelvesPrice.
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
        if (TextUtils.isEmpty(mallGoodsBean.volumeStr)) {
            getCachedView<TextView>(R.id.nub_people)?.gone()
        } else {
            getCachedView<TextView>(R.id.nub_people)?.visible()
            getCachedView<TextView>(R.id.nub_people)?.text = "销售热度" + mallGoodsBean.volumeStr
        }

        // 原价
        getCachedView<TextView>(R.id.o_price)?.text = "¥" + MoneyUtil.moneyPrice(mallGoodsBean.originalPrice)
        // Assigning flags replaces every existing paint flag. The !! throws if o_price is absent.
        getCachedView<TextView>(R.id.o_price)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

    }
}
