/*
 * Binds a member-price product card. Construction inflates the card and computes the square
 * thumbnail side. bindData then writes the title, a struck-through original price, the regular
 * price and the member price from a MallGoodsBean. Child lookups go through findCachedView, whose
 * map keeps every view already found.
 */
package com.evsazo.lwblibrary.product.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductVView5 : LinearLayout {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var thWidth = 0

    constructor(context: Context?) : super(context) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    private fun initLayout() {
        // The side is half of (screen width − 28dp), plus 2dp. With a 1080px screen and
        // conversions of 84px and 6px, this is 504px.
        thWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        // The view is inflated with a null root, so its XML layout params are not kept when it is
        // added.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_mall_member_goods, null)
        addView(view)
    }

    // Finds a child view by id and caches it once found
    private fun findCachedView(id: Int): View? {
        // A miss in the map falls through to findViewById, and a null result is returned without
        // being cached.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The price and member-price views use safe casts and are skipped if absent. The other views
     * are hard-cast and throw when missing. Rank text is shown only for page 1 positions 0 to 98.
     */
    fun bindData(data: MallGoodsBean,position: Int){
        //高度计算
        if(!TextUtils.isEmpty(data.productImg)){
            // Only reached with a non-empty image, so a card bound without one keeps its previous
            // size and image.
            val params = RelativeLayout.LayoutParams(thWidth, thWidth)
            (findCachedView(R.id.discover_thumb) as CustomImageView).layoutParams = params
            (findCachedView(R.id.discover_thumb) as CustomImageView?)?.setImage(data.productImg?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
        }
        //排序
        if(data.pageCode == 1 && position <99){
            (findCachedView(R.id.index) as TextView).text = "" + (position + 1)
            (findCachedView(R.id.index) as TextView).visibility = View.VISIBLE
        }else{
            (findCachedView(R.id.index) as TextView).visibility = View.GONE
        }
        //商品标题
        (findCachedView(R.id.discover_title) as MediumBoldTextView).text = data.productName
        //原价
        (findCachedView(R.id.old_price) as TextView).text = "¥" + MoneyUtil.moneyPrice("${data.originalPrice.toString()}") //商品原价
        (findCachedView(R.id.old_price) as TextView).paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        (findCachedView(R.id.price) as MediumBoldTextView?)?.text = MoneyUtil.moneyPrice(data.price.toString())
        //会员价
        (findCachedView(R.id.member_price) as MediumBoldTextView?)?.text = MoneyUtil.moneyPrice(data.shelvesPrice.toString())
        var profit = data.goodRatio
    }

}
