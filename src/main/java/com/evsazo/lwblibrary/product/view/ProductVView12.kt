/*
 * Shows one goods card with an add-to-cart area. The constructors inflate the layout and compute
 * the square thumbnail side, then bindGoods fills the card from a MallGoodsBean. Children are
 * fetched through findCachedView, which stores each found view by id. A tap on the add-cart area
 * goes through handleAddCartClick to onAddCartClickListener with the bean of the latest binding.
 * The price shown depends on moduleType, modulePrice and the shelf fields, and several branches
 * end bindGoods as soon as the price is set.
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
import app.mall.callback.MallGoodsClickListener
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductVView12 : LinearLayout {
    /**
     * Thumbnail side in pixels, computed in initView from the screen width.
     */
    var thWidth = 0
    /**
     * Receives the bound bean when the add-cart area is tapped. While it is null, taps do nothing.
     */
    var onAddCartClickListener: MallGoodsClickListener? = null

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


    /**
     * The side is (screen width - 28 dp) / 2 + 2 dp. For example, it is 504 px when the screen is
     * 1080 px and 1 dp is 3 px.
     */
    private fun initView() {
        thWidth =
            (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(
                context,
                2f
            )

        val itemMainView =
            LayoutInflater.from(context).inflate(R.layout.item_mall_common_cart_goods, null)
        addView(itemMainView)

    }

    /**
     * Looks a child up once and reuses it afterwards. A missing id returns null without being
     * cached, and the unchecked cast fails only where the result is used as T.
     */
    fun <T : View> findCachedView(id: Int): T? {

        @Suppress("UNCHECKED_CAST")
        return itemViews.getOrPut(id) {
            findViewById<View>(id) ?: return null
        } as T
    }

    fun bindGoods(mallGoodsBean: MallGoodsBean, position: Int) {
        // A new listener is set on each bind, so it captures the bean shown now rather than one
        // from an earlier binding.
        findCachedView<RelativeLayout>(R.id.add_cart)!!.setOnClickListener {
            handleAddCartClick(
                mallGoodsBean,
                it
            )
        }

            //优惠价格
            findCachedView<TextView>(R.id.j_price)?.text = "立减" + MoneyUtil
                .moneyPrice("${mallGoodsBean.modulePrice}") + "元"


            if (!TextUtils.isEmpty(mallGoodsBean.productImg)) {
                // New RelativeLayout params make the thumbnail thWidth square. They replace
                // whatever params the layout gave it, including any rules such as alignment.
                val layoutParams = RelativeLayout.LayoutParams(thWidth,thWidth)
                findCachedView<CustomImageView>(R.id.discover_thumb)!!.layoutParams = layoutParams
                //            缩略图设为600px
                findCachedView<CustomImageView>(R.id.discover_thumb)?.setImage(
                    mallGoodsBean.productImg?.resize(
                        "?x-oss-process=image/resize,h_600,m_lfit"
                    )
                )

            }

            // A non-empty labelPicture becomes an HTML img tag placed in front of the name, so the
            // label image is drawn inline before the title text.
            val tagTxt = if (!TextUtils.isEmpty(mallGoodsBean.labelPicture)) {
                "<img src=\"" + mallGoodsBean.labelPicture + "\"> "
            } else {
                ""
            }
            if (!TextUtils.isEmpty(mallGoodsBean.productName)) {
//          商品名
                findCachedView<MediumBoldTextView>(R.id.discover_title)!!.maxLines = 2
                val title = tagTxt + mallGoodsBean.productName

                // The context is cast to Activity, so the view must be created with an Activity
                // context or this throws ClassCastException. The title is loaded as HTML, with
                // inline images set to a height of 18 dp and icon_red_error given as the error
                // drawable.
                EasyImageGetter.create(context as Activity)
                    .setScale(0.0f)
                    .setHeight(ScreenUtil.dp2px(context, 18f))
                    .setError(com.evsazo.lwblibrary.R.drawable.icon_red_error)
                    .loadHtml(title, findCachedView<MediumBoldTextView>(R.id.discover_title)!!)
                findCachedView<MediumBoldTextView>(R.id.discover_title)!!.visibility = View.VISIBLE
            } else {
                findCachedView<MediumBoldTextView>(R.id.discover_title)!!.visibility = View.GONE
            }


            // The original price is drawn struck through. Setting the flags replaces any other
            // paint flags.
            findCachedView<TextView>(R.id.old_price)!!.text = "¥" + MoneyUtil.moneyPrice(
                "${mallGoodsBean.originalPrice}"
            )
            findCachedView<TextView>(R.id.old_price)!!.paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            // Picks which price goes into the price view. Each return below ends bindGoods, but it
            // skips nothing because setting the price is its last step.
            when (mallGoodsBean.moduleType) {
                // Module type 1 always shows the plain price, whatever the shelf fields hold.
                1 -> {
                    //价格
                    findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.price)

                }
                // For types 5 and 3, the shelf price is shown only when shelvesId is present and
                // not "0" and shelvesPrice is non-empty. Otherwise the plain price is shown.
                5, 3 -> {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0" || TextUtils.isEmpty(
                            mallGoodsBean.shelvesPrice
                        )
                    ) {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.price)
                        return
                    }
                    findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                }
                // With a modulePrice the plain price is shown. Without one and with no shelf,
                // the plain price is shown too.
                2->{
                    if (mallGoodsBean.modulePrice != null) {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                            MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else {
                        // Example: modulePrice is null, shelvesId is "7" and shelvesPrice is
                        // "19.9". Both checks below pass, so the price view gets
                        // moneyPrice("19.9").
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice(mallGoodsBean.price)
                            return
                        }
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice(mallGoodsBean.price)
                            return
                        }
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)

                    }
                }
                4->{
                    // Both branches of type 4 apply the same shelf checks, so modulePrice does not
                    // change which price is chosen. The first branch only passes price through a
                    // string template.
                    if (mallGoodsBean.modulePrice != null) {
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice("${mallGoodsBean.price}" + "")
                            return
                        }
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice("${mallGoodsBean.price}" + "")
                            return
                        }
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    } else {
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice(mallGoodsBean.price)
                            return
                        }
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice(mallGoodsBean.price)
                            return
                        }
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)

                    }
                }
                // With no shelf or no shelvesPrice, the plain price is shown.
                8->{
                    // Here the shelf price is chosen when modulePrice is set and the shelf is
                    // complete. The else branch re-checks the shelf and also ends on shelvesPrice
                    // when it is complete, so type 8 picks the same price as the default branch.
                    if (mallGoodsBean.modulePrice != null && !(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0" || TextUtils.isEmpty(mallGoodsBean.shelvesPrice))) {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    } else {
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice(mallGoodsBean.price)
                            return
                        }
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                                MoneyUtil.moneyPrice(mallGoodsBean.price)
                            return
                        }
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text =
                            MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    }
                }
                else -> {
                    // Any other moduleType shows shelvesPrice only with a shelvesId that is
                    // present and not "0" and a non-empty shelf price.
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0" || TextUtils.isEmpty(
                            mallGoodsBean.shelvesPrice
                        )
                    ) {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.price)
                    } else {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                    }
                }

            }


    }

    /**
     * Forwards only the bean. The tapped view is not passed to the listener.
     */
    private fun handleAddCartClick(mallGoodsBean: MallGoodsBean, view: View) {
        onAddCartClickListener?.onGoodsClick(mallGoodsBean)

    }
}
