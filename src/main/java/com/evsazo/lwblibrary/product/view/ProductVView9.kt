/*
 * Binds a card with two prices: shelves2_price shows price, and shelves2_j_price shows modulePrice
 * or 0. Beside them is a ¥ old price taken from shelvesPrice. Construction inflates the layout and
 * computes thWidth once. bindData then looks up each view through findCachedView and may be called
 * repeatedly on the same instance.
 */
package com.evsazo.lwblibrary.product.view

import android.content.Context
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

class ProductVView9 : LinearLayout {

    var thWidth = 0
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context?) : super(context) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    private fun initLayout() {
        // Evaluated once per instance, so a later screen-width change needs thWidth reassigned
        // before the next bind. A 1080px screen with 84px and 6px gives 504.
        thWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        // Added without a parent at inflate time, so the XML root's layout params are not applied.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_mall_integral2_goods, null)
        addView(view)
    }

    // Finds a child view by id and caches it once found
    private fun findCachedView(id: Int): View? {
        // The map is checked first; found views are stored and misses are not.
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
     * All views are hard-cast and throw if absent from the layout. The rank badge is visible only
     * for page 1 positions 0 to 98, reading 1 to 99. The sales text is untouched when volumeStr is
     * null.
     */
    fun bindData(data: MallGoodsBean,position: Int){
        //高度计算
        if(!TextUtils.isEmpty(data.productImg)){
            // Skipped for an empty image path, which leaves the thumbnail as a previous bind set
            // it.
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
        (findCachedView (R.id.discover_title) as MediumBoldTextView).text = data.productName

        if (TextUtils.isEmpty(data.shelvesId) == false){
            if (data.shelvesId != "0"){

            }
        }
        //价格
        (findCachedView (R.id.shelves2_price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(data.price)
        //价格
        if(data.modulePrice != null){
            (findCachedView (R.id.shelves2_j_price) as MediumBoldTextView).text = MoneyUtil.moneyPrice("" + data.modulePrice.toString())
        }else{
            (findCachedView (R.id.shelves2_j_price) as MediumBoldTextView).text = "0"
        }
        //原价格
        (findCachedView(R.id.old_price) as TextView).text = "¥" + MoneyUtil.moneyPrice("${data.shelvesPrice}")
        //销售热度
        if(data.volumeStr != null){
            (findCachedView(R.id.ratio) as TextView).text = "销售热度" +  data.volumeStr
        }
    }

}
