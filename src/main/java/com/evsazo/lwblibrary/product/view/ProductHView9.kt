/*
 * Binds a MallGoodsBean into the points row inflated from item_mall_integral2_h_goods, with the
 * same lazily filled ID cache. setProductBean writes the image, title, optional sales label,
 * price, module price and original price. Most lookups use !!, so a missing ID throws.
 */
package com.evsazo.lwblibrary.product.view

import android.annotation.SuppressLint
import android.content.Context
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

class ProductHView9 @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 缓存对象
    private val viewCache = mutableMapOf<Int, View>()

    private fun initView() {
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_integral2_h_goods, null))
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

        // Only null skips the label; an empty volumeStr still sets the label text, leaving just
        // the prefix.
        if (mallGoodsBean.volumeStr!=null){
            getCachedView<TextView>(R.id.nub_people)!!.text = "销售热度"+mallGoodsBean.volumeStr
        }
        if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {

        }
        // The plain price goes here regardless of the shelf fields.
        getCachedView<MediumBoldTextView>(R.id.shelves2_price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.price)
        // A null modulePrice shows the literal "0" unformatted; otherwise the value is stringified
        // and formatted.
        getCachedView<MediumBoldTextView>(R.id.shelves2_j_price)!!.text = if (mallGoodsBean.modulePrice==null){
            "0"
        }else{
            MoneyUtil.moneyPrice("" + mallGoodsBean.modulePrice.toString())
        }

        // 原价
        getCachedView<TextView>(R.id.o_price)!!.text = "¥" + MoneyUtil.moneyPrice("" + mallGoodsBean.shelvesPrice)
    }
}
