/*
 * Renders one product card whose square thumbnail is sized from the screen width at construction
 * and then filled from a MallGoodsBean by bindData. Views are fetched through findCachedView, so
 * rebinding the same instance skips repeated searches. Each branch in bindData that hides a view
 * has a matching branch that shows it again, so a recycled card stays consistent.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductVView4: LinearLayout{

    /**
     * Only views that were found are stored; an id with no match is searched again on each lookup.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var thWidth = 0

    constructor(context: Context?) : super(context) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    private fun initLayout() {
        // Example: a 1080px screen, with dp2px giving 84 for 28dp and 6 for 2dp, gives (1080 − 84)
        // / 2 + 6 = 504px. Integer division drops an odd pixel.
        thWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        // Because no parent is given, the root's XML layout params are dropped and addView applies
        // this LinearLayout's defaults.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_mall_goods_envelope, null)
        addView(view)
    }

    // Finds a child view by id and caches it once found
    private fun findCachedView(id: Int): View? {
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
     * Non-null casts throw if an id is absent from the layout. The rank badge appears only when
     * pageCode is 1 and position is 0 to 98, and it shows position + 1. So position 98 shows 99,
     * and position 99 hides the badge. Assigning paint.flags replaces every other flag on the
     * original-price text.
     */
    @SuppressLint("SetTextI18n")
    fun bindData(data: MallGoodsBean,position: Int){
        // These params replace any XML margins or rules on the thumbnail and need a RelativeLayout
        // parent.
        val params = RelativeLayout.LayoutParams(thWidth, thWidth)
        (findCachedView(R.id.discover_thumb) as CustomImageView).layoutParams = params
        (findCachedView(R.id.discover_thumb) as CustomImageView?)?.setImage(data.productImg?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
        (findCachedView(R.id.discover_title) as MediumBoldTextView).text = data.productName
        // An empty or null shelf price falls back to the regular price.
        if(!TextUtils.isEmpty(data.shelvesPrice)){
            (findCachedView(R.id.price)as MediumBoldTextView).text = MoneyUtil.moneyPrice("" + data.shelvesPrice)
        }else{
            (findCachedView(R.id.price)as MediumBoldTextView).text = MoneyUtil.moneyPrice("" + data.price)
        }
        (findCachedView(R.id.o_price) as TextView).text = "¥" + MoneyUtil.moneyPrice("${data.originalPrice.toString()}") //商品原价
        (findCachedView(R.id.o_price) as TextView).paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        //销售热度
        if(data.volumeStr.isNullOrEmpty()){
            (findCachedView(R.id.radio) as TextView).gone()
        }else{
            (findCachedView(R.id.radio) as TextView).visible()
            (findCachedView(R.id.radio) as TextView).text = "销售热度" +  data.volumeStr
        }
        //排序
        if(data.pageCode == 1 && position <99){
            (findCachedView(R.id.index) as TextView).text = "" + (position + 1)
            (findCachedView(R.id.index) as TextView).visibility = View.VISIBLE
        }else{
            (findCachedView(R.id.index) as TextView).visibility = View.GONE
        }
    }

}
