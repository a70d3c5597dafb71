/*
 * Binds a MallGoodsBean into the row inflated from item_mall_hf_h_goods, caching children by ID.
 * setProductBean writes only the image, title, sales label and original-price field, and never
 * changes visibility.
 */
package com.evsazo.lwblibrary.product.view

import android.annotation.SuppressLint
import android.content.Context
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

class ProductHView8 @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 缓存对象
    private val viewCache = mutableMapOf<Int, View>()

    private fun initView() {
        // With a null root, the child gets the LinearLayout's default params.
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_hf_h_goods, null))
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

        // volumeStr is concatenated directly, so a null value would show as null.
        getCachedView<TextView>(R.id.nub_people)?.text = " 销售热度"+mallGoodsBean.volumeStr
        // 原价
        getCachedView<TextView>(R.id.o_price)?.text = "¥" + MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
    }
}
