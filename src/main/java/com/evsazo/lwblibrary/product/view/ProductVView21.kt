/*
 * Shows one mall goods item as a product card with a square thumbnail, a title that may carry an
 * inline label image, a struck-through original price, a popularity count and a current price.
 * Both constructors inflate the card layout and work out the thumbnail size before any binding, so
 * bindGoods can run more than once on the same instance. Child views are found through a
 * per-instance cache. The current price is picked from moduleType, modulePrice, shelvesId and
 * shelvesPrice. When no branch sets it, the plain price is shown.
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
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

import java.math.BigDecimal

class ProductVView21 : LinearLayout {
    /**
     * Maps view ids to children already found, so later binds skip the search through the view
     * tree.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Side length in pixels of the square thumbnail. It is set in initView and read by bindGoods.
     */
    var thWidth: Int = 0

    private fun initView() {
        // Half the screen width less 28dp, plus 2dp. For example, on a 1080px screen where dp2px
        // gives 84 and 6, this is (1080 - 84) / 2 + 6 = 504.
        thWidth = ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2) + ScreenUtil.dp2px(context, 2f)
        // Inflating with no parent drops the root's own layout_ attributes, so addView gives it
        // default LinearLayout params.
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_mall_rush_buy_goods, null)
        addView(contentView)
    }

    private fun findCachedViewById(id: Int): View? {
        // Only found views are cached, so an id that is missing is searched again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun bindGoods(mallGoodsBean: MallGoodsBean, position: Int) {
        if (!TextUtils.isEmpty(mallGoodsBean.productImg)) {
            // The thumbnail is resized and loaded only when an image URL exists. Otherwise the
            // earlier size and image stay as they were.
            val layoutParams = RelativeLayout.LayoutParams(thWidth, thWidth)
            (findCachedViewById(R.id.discover_thumb) as CustomImageView).layoutParams = layoutParams
            val imageView = findCachedViewById(R.id.discover_thumb) as CustomImageView?
            imageView?.setImage(mallGoodsBean.productImg?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
        }
        //标签
        var imgLabel = ""
        if (!TextUtils.isEmpty(mallGoodsBean.labelPicture)) {
            // The label becomes an HTML img tag placed before the title. The trailing space keeps
            // it apart from the text.
            imgLabel = "<img src=\"" + mallGoodsBean.labelPicture + "\"> "
        }
        //标题
        if (!TextUtils.isEmpty(mallGoodsBean.productName)) {
            val tvTitle = findCachedViewById(R.id.discover_title) as TextView
            tvTitle.maxLines = 2
            val reallyHtml = imgLabel + (mallGoodsBean.productName)
            // The view's context must be an Activity here, or the cast throws ClassCastException.
            EasyImageGetter.create(context as Activity)
                    .setScale(0f)
                    .setHeight(ScreenUtil.dp2px(context, 18F))
                    .setError(R.drawable.icon_red_error)
                    .loadHtml(reallyHtml, tvTitle)
            tvTitle.visibility = View.VISIBLE
        }else{
            (findCachedViewById(R.id.discover_title) as TextView).visibility = View.GONE
        }

        val oldPrice = findCachedViewById(R.id.old_price) as TextView
        oldPrice.text = "¥" + MoneyUtil.moneyPrice(mallGoodsBean.originalPrice.toString() + "")
        // Assigning flags replaces every paint flag with just strike-through and anti-alias.
        oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The raw volume string is kept when it is below the threshold or fails to parse as a
        // number.
        var sellNumber = mallGoodsBean.volumeStr ?: "0"
        try {
            val showNum = mallGoodsBean.volumeStr.toDouble()
            // The test is strictly greater than, so exactly 10000 stays "10000". For 25380: 25380
            // / 10000 = 2.538, rounded half-up to one decimal gives 2.5, shown as "2.5万+".
            if (showNum > 10000) {
                val tenThousands = BigDecimal(showNum / 10000).setScale(1, BigDecimal.ROUND_HALF_UP)
                sellNumber = tenThousands.toDouble().toString() + "万+"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (findCachedViewById(R.id.num_people) as TextView).text = "热度$sellNumber"

        //模块会出现价格为null结构
        when (mallGoodsBean.moduleType) {
            // Type 1 always shows the plain price.
            1 -> {
                (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.price)
                return
            }
            2 -> {
                // Type 2 only picks a price when modulePrice is null. With a valid shelvesId but
                // an empty shelvesPrice, it falls through to the plain price at the end.
                if (mallGoodsBean.modulePrice == null) {
                    // With no valid shelvesId, the plain price is shown.
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.price)
                        return
                    }
                    if (!TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                        return
                    }
                }
            }
            // With modulePrice set, shelvesPrice is used only if shelvesId is valid and
            // shelvesPrice is non-empty, and the plain price is used otherwise. With modulePrice
            // null, the same test applies, and the plain price at the end is the fallback.
            4 -> if (mallGoodsBean.modulePrice != null) {
                if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.price.toString() + "")
                    return
                }
                if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.price.toString() + "")
                    return
                }
                (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                return
            } else if (!(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0"
                            || TextUtils.isEmpty(mallGoodsBean.shelvesPrice))) {
                (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                return
            }
            // Type 8 uses the same shelvesId and shelvesPrice checks whether or not modulePrice is
            // null. Every path that returns nothing ends at the plain price.
            8 -> if (mallGoodsBean.modulePrice == null) {
                if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.price)
                    return
                }
                if (!TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                    (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    return
                }
            } else if (!(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0"
                            || TextUtils.isEmpty(mallGoodsBean.shelvesPrice))) {
                (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                return
            }
            else -> if (!(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0"
                            || TextUtils.isEmpty(mallGoodsBean.shelvesPrice))) {
                (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                return
            }
        }
        (findCachedViewById(R.id.price) as MediumBoldTextView).text = MoneyUtil.moneyPrice(mallGoodsBean.price)
    }

    /**
     * Each constructor calls initView, so the layout and thWidth are ready before bindGoods.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
}
