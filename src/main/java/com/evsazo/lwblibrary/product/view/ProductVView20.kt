/*
 * Fills one product card, including a score line, from a MallGoodsBean on each bindData call; the
 * card is a LinearLayout holding a single inflated goods layout. The constructors set itemWidth
 * and add the layout, and findCachedViewById caches the children bindData looks up. A bind loads
 * the square thumbnail, renders the title as HTML with an optional label image, writes the
 * struck-through original price and sales, and chooses price or shelvesPrice by moduleType. It
 * then reads the chosen price text back to build the score line, so that step has to stay after
 * the price is written.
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

class ProductVView20 : LinearLayout {
    /**
     * Side in pixels of the square thumbnail; computed in initView and replaceable with
     * setThWidth.
     */
    private var itemWidth = 0
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Runs from both constructors. With 720 from getScreenWidth, 56 from dp2px for 28 and 4 for 2,
     * itemWidth is (720 - 56) / 2 + 4 = 336.
     */
    private fun initView() {
        // 计算宽度
        itemWidth =
            (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_return_score_goods, null))
    }

    /**
     * Serves children from viewCache, falling back to findViewById; an id not in the layout is
     * never cached and returns null each time.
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

    @SuppressLint("SetTextI18n")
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
        // A non-empty labelPicture becomes an img tag so the label image renders inline before the
        // name.
        val labelPicture = if (!TextUtils.isEmpty(mallGoodsBean.labelPicture)) {
            "<img src=\"" + mallGoodsBean.labelPicture + "\"> "
        } else ""
        if (!TextUtils.isEmpty(mallGoodsBean.productName)) {
            (findCachedViewById(R.id.discover_title) as TextView).maxLines = 2
            // Requires an Activity context, or the cast throws ClassCastException.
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
        // Starts at "0" for a null volumeStr; the !! then throws and the catch keeps "0".
        var sales = mallGoodsBean.volumeStr ?: "0"
        try {
            // Counts above 10000 are shown in 万 with one decimal, rounded half up: "98765" gives
            // 9.8765, then 9.9 and "9.9万+".
            if (mallGoodsBean.volumeStr!!.toDouble() > 10000) {
                val tenThousands = BigDecimal(mallGoodsBean.volumeStr!!.toDouble() / 10000)
                sales = tenThousands.setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "万+"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (findCachedViewById(R.id.num_people) as TextView).text = "销售热度$sales"
        // Each branch shows price or shelvesPrice; a shelf here means shelvesId is neither empty
        // nor "0".
        when (mallGoodsBean.moduleType) {
            1 -> {
                (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                    MoneyUtil.moneyPrice(mallGoodsBean.price)
            }
            // Type 2 shows price when modulePrice is set; otherwise it shows shelvesPrice only for
            // a shelf with a non-empty shelvesPrice.
            2 -> {
                if (mallGoodsBean.modulePrice != null) {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.price)
                } else if (!TextUtils.isEmpty(mallGoodsBean.shelvesId) && mallGoodsBean.shelvesId != "0") {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    }
                } else {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.price)
                }
            }
            // Both modulePrice paths pick shelvesPrice for a shelf with a non-empty shelvesPrice
            // and price otherwise; only the form of the price argument differs.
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
            // Whatever modulePrice holds, the outcome matches the shelf rule, since the else-if
            // repeats the shelf and shelvesPrice tests.
            8 -> {
                // With no shelf or no shelvesPrice, the plain price is shown.
                if (mallGoodsBean.modulePrice != null && !(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0" || TextUtils.isEmpty(mallGoodsBean.shelvesPrice))) {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                } else if (!TextUtils.isEmpty(mallGoodsBean.shelvesId) && mallGoodsBean.shelvesId != "0") {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    }
                } else {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text =
                        MoneyUtil.moneyPrice(mallGoodsBean.price)
                }
            }
            else -> {
                // Other moduleType values: shelvesId "7" with shelvesPrice "5.00" shows
                // shelvesPrice, while an empty or "0" shelvesId shows price.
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
        // Parses the price text the when block just set: if it reads "19.90", that becomes 19.9,
        // truncated to 19, giving "返19积分x10倍". If the text does not parse as a double, the
        // exception is caught and tv_score_count keeps its earlier text; a missing tv_score_count
        // is skipped by the ?. operator.
        try {
            val i: Int =
                (findCachedViewById(R.id.price) as MediumBoldTextView).text.toString().toDouble().toInt()
            (findCachedViewById(R.id.tv_score_count) as TextView?)?.text = "返${i}积分x10倍"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getThWidth(): Int {
        return itemWidth
    }

    /**
     * Takes effect only on a later bindData with a non-empty productImg.
     */
    fun setThWidth(width: Int) {
        itemWidth = width
    }
}
