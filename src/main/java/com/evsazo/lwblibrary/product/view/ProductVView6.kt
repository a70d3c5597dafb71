/*
 * Binds a points-exchange product card from a MallGoodsBean: rank, title, a struck-through
 * original price, a formatted exchange count, a points figure and a cash price. Construction
 * inflates the layout and fixes thWidth. bindData uses thWidth for a square thumbnail only when an
 * image path exists. Views come through findCachedView's id map.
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

import java.math.BigDecimal

//积分6
class ProductVView6 : LinearLayout {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var thWidth = 0

    constructor(context: Context?) : super(context) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    private fun initLayout() {
        // Computed in pixels as (screen − 28dp) / 2 + 2dp. For example, (1080 − 84) / 2 + 6 = 504
        // when dp2px yields 84 and 6.
        thWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_mall_integral_goods, null)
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
     * When volumeStr is null, the ratio text is left as it was, and a null shelvesScore shows 0.
     * The final step reads the shelf price if it is non-empty, otherwise the regular price. If the
     * price view is missing it returns early, which only ends the method because that step is
     * last.
     */
    fun bindData(data: MallGoodsBean,position: Int){
        //高度计算
        if(!TextUtils.isEmpty(data.productImg)){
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
        //兑换热度
        if(data.volumeStr != null){
            // Starts as the raw string, which is shown whenever it cannot be parsed or is not
            // above 10000.
            var mVolume:String? = data.volumeStr
            try {
                val volume = "${data.volumeStr}".toDouble()
                if(volume > 10000){
                    // Expresses the count in units of ten thousand, rounded half up to one
                    // decimal. For example, 12345 becomes 1.2345, then 1.2, and is shown as 1.2万+.
                    // Exactly 10000 is not above the threshold and stays 10000.
                    mVolume = "${BigDecimal(volume.div(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()}万+"
                }
            }catch (e:Exception){
                // Any parse failure, such as non-numeric text, is only logged, and mVolume keeps
                // the raw value.
                e.printStackTrace()
            }
            (findCachedView(R.id.ratio) as TextView).text = "兑换热度" +  mVolume
        }
        //积分
        if(data.shelvesScore == null){
            (findCachedView(R.id.integral) as MediumBoldTextView?)?.text = "0"
        }else{
            (findCachedView(R.id.integral) as MediumBoldTextView?)?.text = "" + data.shelvesScore
        }
        //现价
        if(!TextUtils.isEmpty(data.shelvesPrice)){
            (findCachedView(R.id.price) as TextView? ?:return).text = " 积分＋" + MoneyUtil.moneyPrice(data.shelvesPrice) +"元"
        }else{
            (findCachedView(R.id.price) as TextView? ?:return).text = " 积分＋" + MoneyUtil.moneyPrice(data.price) +"元"
        }
    }

}
