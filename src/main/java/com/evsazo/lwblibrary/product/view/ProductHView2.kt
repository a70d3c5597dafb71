/*
 * Shows one product in a horizontal row from its own fixed layout, filling only the image, title,
 * base price, sales text and a struck-through original price. setProductBean writes each view in
 * turn through findCachedView, which keeps found children in the views map across binds. It has no
 * moduleType branch, so the base price chosen here is final.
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

class ProductHView2: LinearLayout {
    /**
     * Id-to-view cache filled lazily; only successful lookups are stored, and it is never cleared.
     */
    private val views = mutableMapOf<Int, View>()
    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    private fun inflateLayout() {
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_temai_h_goods, null))
    }

    // Looks up a child view once and caches it by id
    @Suppress("UNCHECKED_CAST")
    private fun <V: View> findCachedView(id: Int): V? {
        var view = views[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                views[id] = view
            }
        }
        return view as V?
    }

    fun setProductBean(mallGoodsBean: MallGoodsBean) {
        BitmapUtil.displayImage(mallGoodsBean.productImg, findCachedView<CustomImageView>(R.id.discover_thumb), context)
        findCachedView<MediumBoldTextView>(R.id.discover_title)?.text = mallGoodsBean.productName
        // When shelvesId is empty or "0", price is used and the view is hidden if price is empty;
        // otherwise shelvesPrice is formatted even when empty, with no fallback to price.
        if(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0"){
            if(TextUtils.isEmpty(mallGoodsBean.price)){
                // Nothing here sets the view back to VISIBLE except the two branches below, so
                // hidden and shown states follow only the latest bind.
                findCachedView<MediumBoldTextView>(R.id.price)?.visibility = View.GONE
            }else{
                findCachedView<MediumBoldTextView>(R.id.price)?.run {
                    text = MoneyUtil.moneyPrice(
                            mallGoodsBean.price
                    )
                    visibility = View.VISIBLE
                }

            }
        }else{
            findCachedView<MediumBoldTextView>(R.id.price)?.run {
                text = MoneyUtil.moneyPrice(
                        mallGoodsBean.shelvesPrice
                )
                visibility = View.VISIBLE
            }

        }
        // A null volumeStr leaves num unchanged, so a reused view keeps the previous product's
        // text.
        if (mallGoodsBean.volumeStr != null) {
            findCachedView<TextView>(R.id.num)?.text =
                    "销售热度" + mallGoodsBean.volumeStr
        }
        findCachedView<TextView>(R.id.o_price)?.text = "¥"+ MoneyUtil.moneyPrice(mallGoodsBean.originalPrice)
        // setFlags replaces all paint flags on this view with strike-through plus anti-aliasing.
        findCachedView<TextView>(R.id.o_price)?.getPaint()!!.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
    }
}
