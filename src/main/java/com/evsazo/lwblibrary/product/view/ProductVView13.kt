/*
 * Shows an exclusive-goods card with a square thumbnail, a title, current and crossed-out prices,
 * a sales-heat line and a rank badge for the first page. The constructors inflate the layout and
 * compute the thumbnail side. bindGoods then fills each of these parts from a MallGoodsBean,
 * fetching children through findCachedView, which keeps each found view by id.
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
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductVView13 : LinearLayout {
    /**
     * Thumbnail side in pixels: (screen width - 28 dp) / 2 + 2 dp, for example 504 px on a 1080 px
     * screen where 1 dp is 3 px.
     */
    var thWidth = 0
    /**
     * Child views found by id, stored on first successful lookup.
     */
    private var itemViews: MutableMap<Int, View> = mutableMapOf()


    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }


    private fun initView() {
        thWidth =
            (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(
                context,
                2f
            )
        val itemMainView =
            LayoutInflater.from(context).inflate(R.layout.item_mall_goods_exclusive, null)
        addView(itemMainView)

    }

    /**
     * Looks a child up once and reuses it. A missing id returns null without being cached, and the
     * unchecked cast fails only where the result is used as T.
     */
    fun <T : View> findCachedView(id: Int): T? {

        @Suppress("UNCHECKED_CAST")
        return itemViews.getOrPut(id) {
            findViewById<View>(id) ?: return null
        } as T
    }

    @SuppressLint("SetTextI18n")
    fun bindGoods(mallGoodsBean: MallGoodsBean, position: Int) {
        // The thumbnail is sized and loaded on every bind. With a null productImg, resize is
        // skipped and setImage gets null.
        val layoutParams = RelativeLayout.LayoutParams(thWidth, thWidth)

        findCachedView<CustomImageView>(R.id.discover_thumb)!!.layoutParams = layoutParams
        //            缩略图设为600px
        findCachedView<CustomImageView>(R.id.discover_thumb)?.setImage(
            mallGoodsBean.productImg?.resize(
                "?x-oss-process=image/resize,h_600,m_lfit"
            )
        )

        findCachedView<MediumBoldTextView>(R.id.discover_title)!!.text = mallGoodsBean.productName


        //价格
        if (!TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                MoneyUtil.moneyPrice("" + mallGoodsBean.shelvesPrice)
        } else {
            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                MoneyUtil.moneyPrice("" + mallGoodsBean.price)
        }

        findCachedView<TextView>(R.id.o_price)!!.text =
            "¥" + MoneyUtil.moneyPrice("${mallGoodsBean.originalPrice}")
        findCachedView<TextView>(R.id.o_price)!!.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The sales-heat line is hidden when volumeStr is null or empty and made visible again
        // otherwise, so a rebound card does not keep an earlier binding's state.
        if (mallGoodsBean.volumeStr.isNullOrEmpty()) {
            findCachedView<TextView>(R.id.radio)!!.gone()
        } else {
            findCachedView<TextView>(R.id.radio)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.radio)!!.text = "销售热度" + mallGoodsBean.volumeStr
        }


//第一页的排行榜，展示排名
        if (mallGoodsBean.pageCode == 1 && position < 99) {
            val index = position + 1
            findCachedView<TextView>(R.id.index)!!.text = "" + index
            findCachedView<TextView>(R.id.index)!!.visibility = View.VISIBLE
        } else {
            findCachedView<TextView>(R.id.index)!!.visibility = View.GONE
        }

    }
}
