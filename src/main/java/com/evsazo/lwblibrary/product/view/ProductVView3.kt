/*
 * Renders one product cell in a vertical product list: a square image sized from the screen width,
 * an optional rank badge, a two-line title and up to three prices. initView inflates the layout
 * once, and bindData fills it through findCachedView. The secondary price shows "0" when
 * modulePrice is null, and the original price is prefixed with ¥ and struck through.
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

/**
 *  商品列表垂直排列的item
 */
class ProductVView3: LinearLayout {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Square image side in pixels; a value set through thWidth applies from the next bindData.
     */
    private var itemWidth = 0
    var thWidth: Int
        get() = itemWidth
        set(width) {itemWidth = width}

    val viewCache = mutableMapOf<Int, View>()
    /**
     * 初始化
     */
    private fun initView() {
        // Example: on a 720 px screen where 28 dp is 56 px and 2 dp is 4 px, the side is (720 -
        // 56) / 2 + 4 = 336.
        itemWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context,28f))/2 + ScreenUtil.dp2px(context,2f)

        val  view = LayoutInflater.from(context).inflate(R.layout.item_mall_butie_goods, null)

        addView(view)
    }

    /**
     * Views found by id are cached in viewCache; a missing id returns null and is not cached, so
     * its lookup repeats on each call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * 绑定数据
     */
    fun bindData(mallGoodsBean: MallGoodsBean,position:Int){

        //设置图片样式
        if(!TextUtils.isEmpty(mallGoodsBean.productImg)){
            // The image box is forced square at itemWidth, and a resize query is appended to the
            // URL before loading.
            val codeParams = RelativeLayout.LayoutParams(itemWidth,itemWidth)
            (findCachedView(R.id.discover_thumb) as CustomImageView).layoutParams = codeParams
            (findCachedView(R.id.discover_thumb)
                    as CustomImageView?)?.setImage(mallGoodsBean.productImg?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
        }

        // The rank badge appears only for pageCode 1 and positions 0 to 98 and shows position + 1,
        // so position 0 reads 1 and position 98 reads 99; position 99 and later hide it.
        if(mallGoodsBean.pageCode == 1 && position<99){
            (findCachedView(R.id.index) as TextView).text =  ""+(position+1)
            (findCachedView(R.id.index) as TextView).visibility = View.VISIBLE
        }else{
            (findCachedView(R.id.index) as TextView).visibility = View.GONE
        }

        //设置标题名称
        if(!TextUtils.isEmpty(mallGoodsBean.productName)){
            (findCachedView(R.id.shelves2_title) as TextView).maxLines = 2
            (findCachedView(R.id.shelves2_title) as TextView).text = mallGoodsBean.productName
            (findCachedView(R.id.shelves2_title) as TextView).visibility = View.VISIBLE
        }else{
            (findCachedView(R.id.shelves2_title) as TextView).visibility = View.GONE
        }

        //设置价格
        if(!TextUtils.isEmpty(mallGoodsBean.shelvesId) && mallGoodsBean.shelvesId!="0"){
            (findCachedView(R.id.shelves2_price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
            (findCachedView(R.id.shelves2_price) as MediumBoldTextView).visibility = View.VISIBLE
        }else{

            // When shelvesId is empty or "0", the plain price is used instead, and the price view
            // is hidden if that is empty too.
            if(!TextUtils.isEmpty(mallGoodsBean.price)){
                (findCachedView(R.id.shelves2_price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.price)
                (findCachedView(R.id.shelves2_price) as MediumBoldTextView).visibility = View.VISIBLE
            }else{
                (findCachedView(R.id.shelves2_price) as MediumBoldTextView).visibility = View.GONE
            }
        }
        //设置价格

        (findCachedView(R.id.shelves2_j_price) as MediumBoldTextView).text = if(mallGoodsBean.modulePrice!=null)MoneyUtil.moneyPrice(""+mallGoodsBean.modulePrice.toString()) else "0"

        (findCachedView(R.id.shelves2_o_price) as TextView).text = "¥"+ MoneyUtil.moneyPrice(""+mallGoodsBean.originalPrice)
        (findCachedView(R.id.shelves2_o_price) as TextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

}
