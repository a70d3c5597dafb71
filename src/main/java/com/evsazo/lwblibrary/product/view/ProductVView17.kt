/*
 * Shows one product card: construction inflates item_mall_jingxuan_haoli_goods and sizes a square
 * thumbnail from the screen width. bindData maps a MallGoodsBean onto the thumbnail, an HTML title
 * with an optional label image, a struck-through original price, a heat count shortened above
 * 10000, and a price chosen by moduleType. Children are resolved through findCachedView, which
 * keeps findViewById hits in viewCache. The title path casts context to Activity, so the view has
 * to be created with an Activity context.
 */
package com.evsazo.lwblibrary.product.view

import android.app.Activity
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
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import java.math.BigDecimal
import java.util.LinkedHashMap

/**
 * 精选：好礼
 */
class ProductVView17 : LinearLayout {
    /**
     * Side in pixels of the square thumbnail; it stays zero until initView sets it.
     */
    var thWidth: Int = 0
    /**
     * Maps a view id to its child view; findCachedView fills it lazily.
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
        // With a 1080 px screen and dp2px returning 84 and 6, this gives (1080 - 84) / 2 + 6 =
        // 504.
        thWidth = (ScreenUtil.getScreenWidth(context)
                - ScreenUtil.dp2px(context, 28f)) / 2
                + ScreenUtil.dp2px(context, 2f)

        // With no parent passed to inflate, the layout root's layout_ attributes are not applied,
        // and addView uses default params.
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_jingxuan_haoli_goods, null))
    }

    /**
     * Returns the cached child or searches this view's tree; only non-null results are cached, so
     * a missing id is searched again on every call.
     */
    fun findCachedView(resId: Int): View? {
        var view: View? = viewCache[resId]

        if (view == null) {
            view = this.findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    fun bindData(bean: MallGoodsBean, position: Int) {
        if (!TextUtils.isEmpty(bean.productImg)) {
            // The thumb becomes a thWidth square with no XML rules or margins, and its parent has
            // to be a RelativeLayout; an empty productImg leaves the thumb's size and image as
            // they were.
            val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                thWidth,
                thWidth
            )
            (findCachedView(R.id.discover_thumb) as CustomImageView).setLayoutParams(lp)

            if (findCachedView(R.id.discover_thumb) as CustomImageView? != null) {
                (findCachedView(R.id.discover_thumb) as CustomImageView).setImage(
                    bean.productImg?.resize(
                        "?x-oss-process=image/resize,h_600,m_lfit"
                    )
                )
            }
        }


        // Stays empty without a labelPicture, so the title is then the bare product name.
        var label = ""
        if (!TextUtils.isEmpty(bean.labelPicture)) {
            // The label becomes an HTML img tag placed before the name, with a trailing space
            // between them.
            label = "<img src=\"" + bean.labelPicture + "\"> "
        }
        if (!TextUtils.isEmpty(bean.productName)) {
            val maxLine = 2
            (findCachedView(R.id.discover_title) as TextView).setMaxLines(maxLine)
            // The cast throws ClassCastException unless context is an Activity. The getter gets an
            // 18dp height and an error drawable, and loads the combined HTML into the title.
            EasyImageGetter.create((context as Activity))
                .setScale(0f)
                .setHeight(ScreenUtil.dp2px(context, 18f))
                .setError(R.drawable.icon_red_error)
                .loadHtml(label + bean.productName, findCachedView(R.id.discover_title) as TextView)

            (findCachedView(R.id.discover_title) as TextView).setVisibility(View.VISIBLE)
        } else {
            (findCachedView(R.id.discover_title) as TextView).setVisibility(View.GONE)
        }

        (
                findCachedView(R.id.old_price) as TextView
                ).setText("¥" + MoneyUtil.moneyPrice(bean.originalPrice.toString() + ""))
        (findCachedView(R.id.old_price) as TextView).getPaint()
            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

        //热度超过一万时按“万+”显示
        var num: String = bean.volumeStr ?: "0"
        try {
            // This throws on a null or non-numeric volumeStr; num then keeps volumeStr, or "0"
            // when it is null.
            val n = bean.volumeStr.toDouble()
            if (n > 10000) {
                // Only values strictly above 10000 are shortened: 12345 gives 1.2345, which rounds
                // half-up to 1.2 and shows as "1.2万+"; 10000 itself keeps its raw text.
                num =
                    BigDecimal(n / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                        .toString() + "万+"
            }
        } catch (e: Exception) {
            // A failed parse is only logged, and the heat label still shows the unshortened value.
            e.printStackTrace()
        }
        (findCachedView(R.id.num_people) as TextView).setText("热度$num")

        //按模块类型决定显示货架价格还是商品价格
        when (bean.moduleType) {
            // Type 1 always shows price. Types not listed here fall to the else branch, which
            // shows shelvesPrice when shelvesId is set, is not "0" and shelvesPrice is non-empty,
            // and otherwise shows price.
            1 -> (findCachedView(R.id.price) as MediumBoldTextView).text =
                MoneyUtil.moneyPrice(bean.price)

            // For type 2, a non-null modulePrice forces price. Otherwise a valid shelvesId selects
            // shelvesPrice unless it is empty: with modulePrice null, shelvesId "15" and an empty
            // shelvesPrice, price is shown.
            2 -> if (bean.modulePrice != null) {
                (findCachedView(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(bean.price)
            } else if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0") {
                if (!TextUtils.isEmpty(bean.shelvesPrice)) {
                    (findCachedView(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(bean.shelvesPrice)
                } else {
                    (findCachedView(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(bean.price)
                }
            } else {
                (findCachedView(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(bean.price)
            }

            // For type 4, shelvesPrice needs all three checks to pass: shelvesId non-empty,
            // shelvesId not "0", and shelvesPrice non-empty; failing any one shows price.
            4 -> if (bean.modulePrice != null) {
                if (!TextUtils.isEmpty(bean.shelvesId)
                    && bean.shelvesId != "0"
                    && !TextUtils.isEmpty(bean.shelvesPrice)) {
                    (findCachedView(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(bean.shelvesPrice)
                } else {
                    (findCachedView(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(bean.price + "")
                }
            } else if (!TextUtils.isEmpty(bean.shelvesId)
                && bean.shelvesId != "0"
                && !TextUtils.isEmpty(bean.shelvesPrice)) {
                (findCachedView(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(bean.shelvesPrice)
            } else {
                (findCachedView(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(bean.price)
            }

            // For module type 8, shelvesPrice is used only when shelvesId is set and not "0", and
            // price is used if shelvesPrice is empty.
            8 -> if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0") {
                if (!TextUtils.isEmpty(bean.shelvesPrice)) {
                    (findCachedView(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(bean.shelvesPrice)
                } else {
                    (findCachedView(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(bean.price)
                }
            } else {
                (findCachedView(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(bean.price)
            }

            else -> if (!TextUtils.isEmpty(bean.shelvesId)
                && bean.shelvesId != "0"
                && !TextUtils.isEmpty(bean.shelvesPrice)) {
                (findCachedView(R.id.price) as MediumBoldTextView).setText(
                    MoneyUtil.moneyPrice(
                        bean.shelvesPrice
                    )
                )

            } else {
                (findCachedView(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(bean.price)

            }
        }
    }
}
