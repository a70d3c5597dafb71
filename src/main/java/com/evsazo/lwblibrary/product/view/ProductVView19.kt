/*
 * Fills one product card, a LinearLayout holding a single inflated goods layout, from a
 * MallGoodsBean each time bindData is called. The constructors compute the thumbnail side
 * itemWidth and add the layout, and findCachedViewById caches the children that bindData looks up.
 * bindData loads a square thumbnail and renders the title as HTML with an optional label image. It
 * also writes a struck-through original price and a sales figure, then picks price or shelvesPrice
 * from moduleType, modulePrice and the shelf fields. getThWidth and setThWidth read and replace
 * itemWidth, which bindData reads afresh on every call.
 */
package com.evsazo.lwblibrary.product.view

import android.annotation.SuppressLint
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
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import java.math.BigDecimal

class ProductVView19 : LinearLayout {
    private var itemWidth = 0
    /**
     * Holds children already found by findCachedViewById, keyed by view id, so repeated binds skip
     * the view tree search.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Called from both constructors, so itemWidth and the child layout exist before any bind.
     * Integer example: if getScreenWidth gives 1080 and dp2px gives 84 for 28 and 6 for 2,
     * itemWidth is (1080 - 84) / 2 + 6 = 504.
     */
    private fun initView() {
        // 计算宽度
        itemWidth =
            (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        // Inflated without a parent, so the root's XML layout attributes are not applied; addView
        // gives it default LinearLayout parameters.
        addView(
            LayoutInflater.from(context).inflate(R.layout.item_mall_return_red_pack_goods, null)
        )
    }

    /**
     * Checks viewCache first and falls back to findViewById; only non-null results are stored, so
     * an id absent from the layout returns null and is searched again on each call.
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

    /**
     * Each child is cast to a non-null type, so every id used here must exist in the inflated
     * layout or the cast throws.
     */
    @SuppressLint("SetTextI18n")
    fun bindData(mallGoodsBean: MallGoodsBean, position: Int) {
        // Only a non-empty productImg resizes the thumbnail to an itemWidth square and loads the
        // URL with the resize suffix appended.
        if (!TextUtils.isEmpty(mallGoodsBean.productImg)) {
            val params =
                RelativeLayout.LayoutParams(itemWidth, itemWidth)
            (findCachedViewById(R.id.discover_thumb) as CustomImageView).layoutParams =
                params
            (findCachedViewById(R.id.discover_thumb) as CustomImageView?)?.setImage(
                mallGoodsBean.productImg?.resize("?x-oss-process=image/resize,h_600,m_lfit")
            )
        }
        // The tag, with its trailing space, goes before the product name so the label image
        // renders inline at the start of the title.
        val labelPicture = if (!TextUtils.isEmpty(mallGoodsBean.labelPicture)) {
            "<img src=\"" + mallGoodsBean.labelPicture + "\"> "
        } else ""
        if (!TextUtils.isEmpty(mallGoodsBean.productName)) {
            (findCachedViewById(R.id.discover_title) as TextView).maxLines = 2
            // The cast requires an Activity context; a view built with any other Context throws
            // ClassCastException here.
            EasyImageGetter.create(context as Activity).setScale(0f)
                .setHeight(ScreenUtil.dp2px(context, 18f))
                .setError(R.drawable.icon_red_error) // loading failed load this image.
                .loadHtml(labelPicture + mallGoodsBean.productName, findCachedViewById(R.id.discover_title) as TextView)
            (findCachedViewById(R.id.discover_title) as TextView).setVisibility(VISIBLE)
        } else {
            (findCachedViewById(R.id.discover_title) as TextView).setVisibility(GONE)
        }

        (findCachedViewById(R.id.old_price) as TextView).text =
            "¥" + MoneyUtil.moneyPrice("" + mallGoodsBean.originalPrice)
        (findCachedViewById(R.id.old_price) as TextView).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // A null volumeStr keeps "0": the !! below throws, the catch logs it and "0" is displayed.
        var sales = mallGoodsBean.volumeStr ?: "0"
        try {
            // Values above 10000 are shown in 万 rounded half up to one decimal: "123456" gives
            // 12.3456, then 12.3 and "12.3万+". "10000" itself is shown as is, and unparsable text
            // is caught and shown unchanged.
            if (mallGoodsBean.volumeStr!!.toDouble() > 10000) {
                val tenThousands = BigDecimal(mallGoodsBean.volumeStr!!.toDouble() / 10000)
                sales = tenThousands.setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "万+"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (findCachedViewById(R.id.num_people) as TextView).text = "销售热度$sales"
        // Here a shelf means shelvesId is neither empty nor "0"; each branch ends by showing
        // either price or shelvesPrice.
        when (mallGoodsBean.moduleType) {
            1 -> {
                (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(mallGoodsBean.price)
            }
            // Type 2 shows price whenever modulePrice is set; otherwise shelvesPrice appears only
            // with a shelf and a non-empty shelvesPrice.
            2 -> {
                if (mallGoodsBean.modulePrice != null) {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.price)
                } else {
                    // Without a shelf the plain price is shown, so no text from an earlier bind
                    // remains; nothing else follows the when block.
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    }
                }
            }
            // Both modulePrice paths give the same result: shelvesPrice with a shelf and a
            // non-empty shelvesPrice, else price. For example, shelvesId "12" with an empty
            // shelvesPrice shows price.
            4 -> {
                if (mallGoodsBean.modulePrice != null) {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price.toString() + "")
                    } else {
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                                MoneyUtil.moneyPrice(mallGoodsBean.price.toString() + "")
                        } else {
                            (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                                MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0"
                        || TextUtils.isEmpty(mallGoodsBean.shelvesPrice)
                    ) {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    }
                }
            }
            // modulePrice does not change the result: when the first test fails, the else branch
            // repeats the shelf and shelvesPrice checks.
            8 -> {
                // With no shelf or no shelvesPrice, the plain price is shown.
                if (mallGoodsBean.modulePrice != null && !(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0" || TextUtils.isEmpty(mallGoodsBean.shelvesPrice))) {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                } else {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    }
                }
            }
            else -> {
                // Any other moduleType follows the shelf rule: shelvesId "5" with shelvesPrice
                // "9.90" shows shelvesPrice, while shelvesId "0" shows price.
                if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0"
                    || TextUtils.isEmpty(mallGoodsBean.shelvesPrice)
                ) {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.price)
                } else {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                }
            }
        }
    }

    fun getThWidth(): Int {
        return itemWidth
    }

    /**
     * The new side is applied only by a later bindData, and only when productImg is non-empty.
     */
    fun setThWidth(width: Int) {
        itemWidth = width
    }

}
