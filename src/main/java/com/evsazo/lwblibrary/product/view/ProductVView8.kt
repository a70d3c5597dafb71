/*
 * Binds a product card that shows a thumbnail, a rank, a title, a ¥-prefixed price from
 * shelvesPrice and a sales count. It inflates its layout once and caches child views by id for
 * repeated binds.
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

class ProductVView8 : LinearLayout {

    var thWidth = 0
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context?) : super(context) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    private fun initLayout() {
        // Pixel side of the square thumbnail. A 1080px screen with 84px for 28dp and 6px for 2dp
        // gives 504.
        thWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        // A null root means the layout's own root params are ignored and the LinearLayout defaults
        // apply.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_mall_hf_goods, null)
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
     * In this card, old_price is filled from shelvesPrice and gets no strike-through flag. Sales
     * text is only written when volumeStr is non-null, so a null keeps the earlier text. Rank
     * shows position + 1 for page 1 positions 0 to 98.
     */
    fun bindData(data: MallGoodsBean,position: Int){
        //高度计算
        if(!TextUtils.isEmpty(data.productImg)){
            // The thumbnail is resized only for a non-empty image path. The new params drop XML
            // margins and need a RelativeLayout parent.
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
        (findCachedView(R.id.old_price) as TextView).text = "¥" + MoneyUtil.moneyPrice("${data.shelvesPrice.toString()}")

        //销售热度
        if(data.volumeStr != null){
            (findCachedView(R.id.ratio) as TextView).text = "销售热度" +  data.volumeStr
        }
    }

}
