/*
 * Shows one goods card in a two-column grid. The constructors inflate the card layout and work out
 * a square thumbnail side, then bindGoods fills the card from a MallGoodsBean. Child views are
 * reached through findCachedView, which keeps each found view in a per-instance map, so later
 * bindings on the same instance reuse those lookups.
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
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductVView11 : LinearLayout {
    /**
     * Side in pixels of the square thumbnail. It is set once in initView and applied on each bind
     * that has an image.
     */
    var thWidth = 0
    /**
     * Child views found by id, filled lazily by findCachedView. A lookup that finds nothing is not
     * stored.
     */
    private var itemViews: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }


    /**
     * The side is half the screen width less 28 dp, plus 2 dp. For example, if the screen is 1080
     * px, 28 dp is 84 px and 2 dp is 6 px, then the side is (1080 - 84) / 2 + 6 = 504 px. The card
     * layout is inflated with no parent and then added, so its XML root layout params are not
     * kept.
     */
    private fun initView() {
        thWidth =
            (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(
                context,
                2f
            )
        val itemMainView = LayoutInflater.from(context).inflate(R.layout.item_mall_sell_hot, null)
        addView(itemMainView)

    }

    /**
     * Returns the cached child for id, or looks it up once. If findViewById gives null, the return
     * inside the getOrPut lambda leaves with null before anything is stored, so a later call tries
     * again. The cast to T is unchecked, so a wrong type fails only where the result is used as
     * that type.
     */
    fun <T : View> findCachedView(id: Int): T? {

        @Suppress("UNCHECKED_CAST")
        return itemViews.getOrPut(id) {
            findViewById<View>(id) ?: return null
        } as T
    }

    /**
     * Fills the card from the bean. The position is the item's index in the list and drives only
     * the rank badge.
     */
    fun bindGoods(mallGoodsBean: MallGoodsBean, position: Int) {
        if (!TextUtils.isEmpty(mallGoodsBean.productImg)) {
            // The thumbnail is made thWidth square before its image is set. When productImg is
            // empty, nothing on the thumbnail is changed.
            val layoutParams = findCachedView<CustomImageView>(R.id.discover_thumb)!!.layoutParams
            layoutParams.height = thWidth
            layoutParams.width = thWidth
            findCachedView<CustomImageView>(R.id.discover_thumb)!!.layoutParams = layoutParams
            //            缩略图设为600px
            findCachedView<CustomImageView>(R.id.discover_thumb)?.setImage(
                mallGoodsBean.productImg?.resize(
                    "?x-oss-process=image/resize,h_600,m_lfit"
                )
            )

        }
        //第一页的排行榜，展示排名
        if (mallGoodsBean.pageCode == 1 && position < 99) {
            // The rank is one-based: position 0 shows 1 and position 98 shows 99. From position 99
            // on, or on any page other than the first, the badge is hidden.
            val index = position + 1
            findCachedView<TextView>(R.id.index)!!.text = "" + index
            findCachedView<TextView>(R.id.index)!!.visibility = View.VISIBLE
        } else {
            findCachedView<TextView>(R.id.index)!!.visibility = View.GONE
        }


        //优惠价格
        findCachedView<TextView>(R.id.j_price)?.text = "立减" + MoneyUtil
            .moneyPrice("${mallGoodsBean.modulePrice}") + "元"

        //        销量
        if (!TextUtils.isEmpty(mallGoodsBean.hotSaleNum)) {
            findCachedView<TextView>(R.id.buy_btn)?.text = "${mallGoodsBean.hotSaleNum}"

        }else{
            // With no hot-sale number, the label falls back to a fixed zero text instead of
            // keeping an earlier binding's value.
            findCachedView<TextView>(R.id.buy_btn)?.text = "热销指数0"

        }

        findCachedView<TextView>(R.id.old_price)?.text = "¥" + MoneyUtil.moneyPrice(
            mallGoodsBean.originalPrice
        )
        // Assigning flags replaces all earlier paint flags with strike-through and anti-aliasing,
        // so the original price is drawn crossed out.
        findCachedView<TextView>(R.id.old_price)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findCachedView<MediumBoldTextView>(R.id.discover_title)!!.text = mallGoodsBean.productName

        // A missing shelvesId or the value "0" means no shelf, and the plain price is shown. Any
        // other shelvesId shows shelvesPrice.
        if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
            findCachedView<MediumBoldTextView>(R.id.shelves2_price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.price)
        } else {
            findCachedView<MediumBoldTextView>(R.id.shelves2_price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
        }


    }
}
