/*
 * Shows one product card: construction inflates item_mall_qiang into this LinearLayout and sets a
 * square thumbnail size from the screen width. A caller then passes a MallGoodsBean and a list
 * position to bindData, which fills the image, rank, title, heat, struck-through original price,
 * current price and reward text. Every child lookup goes through findCachedView, which keeps
 * findViewById hits in viewCache. bindData depends on initView having run first, because it reads
 * thWidth and the inflated children.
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
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import java.util.LinkedHashMap

class ProductVView16 : LinearLayout {
    /**
     * Side in pixels of the square thumbnail; it stays zero until initView sets it.
     */
    var thWidth: Int = 0
    /**
     * Maps a view id to its child view; findCachedView fills it lazily and nothing here clears it.
     */
    var viewCache: MutableMap<Int, View>

    constructor(context: Context?) : super(context) {
        viewCache = LinkedHashMap()
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        viewCache = LinkedHashMap()
        initView()
    }

    private fun initView() {
        // Half the screen width less 28dp, plus 2dp: with a 1080 px screen and dp2px returning 84
        // and 6, this gives (1080 - 84) / 2 + 6 = 504.
        thWidth = (ScreenUtil.getScreenWidth(context) -
                ScreenUtil.dp2px(context, 28f)) / 2 +
                ScreenUtil.dp2px(context, 2f)

        // With no parent passed to inflate, the layout root's layout_ attributes are not applied,
        // and addView supplies default LinearLayout params instead.
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_qiang, null))
    }

    /**
     * Returns the cached child for resId, or else searches this view's tree and caches any hit; a
     * miss returns null and is not cached, so the next call searches again.
     */
    fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]

        if (view == null) {
            view = this.findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    /**
     * position is zero-based: with pageCode 1, positions 0 to 98 show ranks 1 to 99 (position 4
     * shows "5"), and any other case hides the rank view.
     */
    fun bindData(bean: MallGoodsBean, position: Int) {
        if (!TextUtils.isEmpty(bean.productImg)) {
            // The new params make the thumb a thWidth square with no XML rules or margins, and
            // they need its parent to be a RelativeLayout; when productImg is empty, the thumb
            // keeps whatever size and image it already had.
            val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                thWidth,
                thWidth
            )
            (findCachedView(R.id.discover_thumb) as CustomImageView).setLayoutParams(lp)

            if (findCachedView(R.id.discover_thumb) as CustomImageView? != null) {
                (findCachedView(R.id.discover_thumb) as CustomImageView?)?.setImage(
                    bean.productImg?.resize(
                        "?x-oss-process=image/resize,h_600,m_lfit"
                    )
                )
            }
        }

        //只有 pageCode 为 1 且位置小于 99 时显示排行序号
        if (bean.pageCode==1 && position < 99) {
            (findCachedView(R.id.index) as TextView).setText((position + 1).toString() + "")
            (findCachedView(R.id.index) as TextView).setVisibility(View.VISIBLE)
        } else {
            (findCachedView(R.id.index) as TextView).setVisibility(View.GONE)
        }

        if (!TextUtils.isEmpty(bean.productName)) {
            val maxLine = 2
            (findCachedView(R.id.discover_title) as TextView).setMaxLines(maxLine)
            (findCachedView(R.id.discover_title) as TextView).setText(bean.productName)
            (findCachedView(R.id.discover_title) as TextView).setVisibility(View.VISIBLE)
        } else {
            (findCachedView(R.id.discover_title) as TextView).setVisibility(View.GONE)
        }

        (findCachedView(R.id.num) as TextView).setText("销售热度" + bean.volumeStr)

        (
                findCachedView(R.id.old_price) as TextView
                ).setText("¥" + MoneyUtil.moneyPrice(bean.originalPrice)
                )
        (findCachedView(R.id.old_price) as TextView).getPaint()
            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

        //有货架id时按货架价格显示
        if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0") {
            (findCachedView(R.id.price) as TextView).setText(MoneyUtil.moneyPrice(bean.shelvesPrice))

            // The reward text uses the integer part of the chosen price: "12.8" becomes 12, giving
            // "返12积分".
            try {
                (findCachedView(R.id.shelves2_price) as MediumBoldTextView).setText(
                    "返" + (bean.shelvesPrice.toDouble().toInt()
                            ) + "积分"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                (findCachedView(R.id.shelves2_price) as MediumBoldTextView).setText(
                    "返" + bean.shelvesPrice + "积分"
                )
            }

            (findCachedView(R.id.shelves2_price_scale) as TextView?)?.visible()
        } else  {
            (findCachedView(R.id.price) as TextView).text = MoneyUtil.moneyPrice(bean.price)

            try {
                (findCachedView(R.id.shelves2_price) as MediumBoldTextView).setText(
                    "返" + bean.price.toDouble()
                        .toInt() + "积分"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                (findCachedView(R.id.shelves2_price) as MediumBoldTextView).setText("返" + bean.price + "积分")
            }

            (findCachedView(R.id.shelves2_price_scale) as TextView?)?.visible()
        }
    }
}
