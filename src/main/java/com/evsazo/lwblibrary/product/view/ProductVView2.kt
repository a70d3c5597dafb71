/*
 * Fills one ranked product card, a LinearLayout holding a single inflated goods layout, from a
 * MallGoodsBean on each bindData call. The constructors set itemWidth and add the layout before
 * any bind, and findCachedViewById caches the children bindData writes. A bind sets the square
 * thumbnail, a rank number, a one-line plain title, the sales figure, the current price and the
 * original price.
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
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import java.math.BigDecimal

class ProductVView2 : LinearLayout {
    private var itemWidth = 0
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // 计算宽度
        itemWidth =
            (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        // Inflated without a parent, so the root's XML layout attributes are dropped and addView
        // supplies default parameters.
        addView(
            LayoutInflater.from(context).inflate(R.layout.item_mall_temai_goods, null)
        )
    }

    /**
     * Looks up viewCache before findViewById and caches only views that were found, so a missing
     * id returns null on every call.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun bindData(mallGoodsBean: MallGoodsBean, position: Int) {
        // An empty productImg leaves the thumbnail's size and image as they were.
        if (!TextUtils.isEmpty(mallGoodsBean.productImg)) {
            val params =
                RelativeLayout.LayoutParams(itemWidth, itemWidth)
            (findCachedViewById(R.id.discover_thumb) as CustomImageView).layoutParams =
                params
            (findCachedViewById(R.id.discover_thumb) as CustomImageView?)?.setImage(
                mallGoodsBean.productImg?.resize("?x-oss-process=image/resize,h_600,m_lfit")
            )
        }
        // The rank shows position + 1 only when pageCode is 1: positions 0 to 98 show 1 to 99, and
        // position 99 onward hides it.
        if (mallGoodsBean.pageCode == 1 && position < 99) {
            (findCachedViewById(R.id.index) as TextView).text = "" + (position + 1)
            (findCachedViewById(R.id.index) as TextView).visibility = VISIBLE
        } else {
            (findCachedViewById(R.id.index) as TextView).visibility = GONE
        }
        if (!TextUtils.isEmpty(mallGoodsBean.productName)) {
            (findCachedViewById(R.id.discover_title) as TextView).maxLines = 1
            (findCachedViewById(R.id.discover_title) as TextView).text =
                mallGoodsBean.productName
            (findCachedViewById(R.id.discover_title) as TextView).setVisibility(VISIBLE)
        } else {
            (findCachedViewById(R.id.discover_title) as TextView).setVisibility(GONE)
        }
        // A null volumeStr leaves the sales text untouched and calls invisible on the view
        // instead.
        if (mallGoodsBean.volumeStr != null) {
            var sales = mallGoodsBean.volumeStr
            try {
                // Above 10000 the count is shown in 万 with one decimal, rounded half up: "25000"
                // gives 2.5 and then "2.5万+". Unparsable text is caught and shown as given.
                if (mallGoodsBean.volumeStr!!.toDouble() > 10000) {
                    val tenThousands = BigDecimal(mallGoodsBean.volumeStr!!.toDouble() / 10000)
                    sales = tenThousands.setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "万+"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (findCachedViewById(R.id.shelves_num) as TextView).text = "销售热度$sales"
            (findCachedViewById(R.id.shelves_num) as TextView?)?.visible()
        } else {
            (findCachedViewById(R.id.shelves_num) as TextView?)?.invisible()
        }
        (findCachedViewById(R.id.shelves_price) as TextView).text =
            MoneyUtil.moneyPrice(if (!TextUtils.isEmpty(mallGoodsBean.shelvesId) &&
                    mallGoodsBean.shelvesId != "0"
                ) {
                    // Any shelvesId other than empty or "0" selects shelvesPrice; otherwise price
                    // is formatted.
                    mallGoodsBean.shelvesPrice
                } else {
                    mallGoodsBean.price
                })
        // An empty originalPrice clears the text on a reused card.
        if (!TextUtils.isEmpty(mallGoodsBean.originalPrice)) {
            (findCachedViewById(R.id.shelves_o_price) as TextView).text =
                "¥" + MoneyUtil.moneyPrice(mallGoodsBean.originalPrice)
        } else {
            (findCachedViewById(R.id.shelves_o_price) as TextView).text = ""
        }
    }

    /**
     * Returns the thumbnail side in pixels that bindData applies.
     */
    fun getThWidth(): Int {
        return itemWidth
    }

    /**
     * Takes effect on the next bindData with a non-empty productImg.
     */
    fun setThWidth(width: Int) {
        itemWidth = width
    }

}
