/*
 * Shows one mall product in a horizontal row inflated from a fixed layout, and fills the image,
 * title, prices and a label that depends on moduleType from a MallGoodsBean. bindGoods first sets
 * the base price text and its visibility, then the sales text and the struck-through original
 * price. It then branches on moduleType, and each branch may overwrite the price text and fill the
 * label, the value and zk_view. Every child is reached through findCachedView, which keeps each
 * view it finds in the views map so that later binds reuse it. Nothing is reset between calls, so
 * a view that a branch leaves alone keeps what an earlier bind wrote.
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
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductHView1 : LinearLayout {

    /**
     * Maps a view id to the child found for it; findCachedView fills it lazily, it is never
     * cleared, and only successful lookups are stored.
     */
    private val views = mutableMapOf<Int, View>()

    /**
     * Both constructors inflate the same layout, so all child ids exist before the first bind
     * call.
     */
    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // With a null root the inflated layout's root layout_* attributes are not applied, and
        // addView gives the child this LinearLayout's default layout params instead.
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_common_h_goods, null))
    }

    // Looks up a child view once and caches it by id
    @Suppress("UNCHECKED_CAST")
    private fun <V: View> findCachedView(id: Int): V? {
        // A missing id is never cached, so it is looked up again on every call and returns null
        // each time.
        var view = views[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                views[id] = view
            }
        }
        // The cast is unchecked because V is erased, so a wrong type argument fails with
        // ClassCastException where the caller uses the result, not here.
        return view as V?
    }


    /**
     * Call this again for each product shown; each call overwrites only the views its path touches
     * and leaves the rest as they were.
     */
    fun bindGoods(mallGoodsBean: MallGoodsBean,position: Int){
        BitmapUtil.displayImage(mallGoodsBean.productImg, findCachedView<CustomImageView>(R.id.discover_thumb), context)
        findCachedView<MediumBoldTextView>(R.id.discover_title)?.text = mallGoodsBean.productName
        // When shelvesId is empty or "0", price is used; otherwise shelvesPrice is formatted even
        // when empty. Example: shelvesId "7" with shelvesPrice "" passes "" here, and the else
        // branch of the when below then overwrites the text with price.
        if(TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0"){
            if(TextUtils.isEmpty(mallGoodsBean.price)){
                // Only this path hides the price, and no later branch sets it VISIBLE again, so
                // text written into it below stays hidden.
                findCachedView<MediumBoldTextView>(R.id.price)?.visibility = View.GONE
            }else{
                findCachedView<MediumBoldTextView>(R.id.price)?.run {
                    text =  MoneyUtil.moneyPrice(
                            mallGoodsBean.price
                    )
                    visibility = View.VISIBLE
                }

            }
        }else{
            findCachedView<MediumBoldTextView>(R.id.price)?.run {
                text =  MoneyUtil.moneyPrice(
                        mallGoodsBean.shelvesPrice
                )
                visibility = View.VISIBLE
            }
        }
        findCachedView<TextView>(R.id.num_people)?.text = "销售热度"+mallGoodsBean.volumeStr
        findCachedView<TextView>(R.id.old_price)?.text = "¥"+ MoneyUtil.moneyPrice(mallGoodsBean.originalPrice)
        // setFlags replaces the whole flag set, so any other paint flags on this TextView are
        // dropped in favour of strike-through plus anti-aliasing.
        findCachedView<TextView>(R.id.old_price)?.getPaint()!!.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

        // Most branches choose the price text by one rule: use shelvesPrice only when shelvesId is
        // set, is not "0", and shelvesPrice is non-empty, and use price otherwise. Branches 2 and
        // 8 with a null modulePrice and no shelf skip this step and keep the text written above.
        when(mallGoodsBean.moduleType){
            1->{//会员价
                // Here price is written unconditionally, replacing a shelvesPrice shown above even
                // for a shelf item; the shelf price goes into value instead when it is present.
                findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                    // This branch does not check modulePrice for null, and string concatenation
                    // turns a null into "null" before moneyPrice sees it.
                    findCachedView<TextView>(R.id.value)!!.text = "¥"+ MoneyUtil.moneyPrice("" + mallGoodsBean.modulePrice) //会员价
                }else{
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        findCachedView<TextView>(R.id.value)!!.text = "¥"+ MoneyUtil.moneyPrice("" + mallGoodsBean.modulePrice) //会员价
                    }else{
                        findCachedView<TextView>(R.id.value)!!.text = "¥"+ MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice) //会员价
                    }
                }
                findCachedView<TextView>(R.id.label)!!.setText("会员价")
                findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.VISIBLE

            }
            2->{//兑换价
                // With no modulePrice, value is left as it was and zk_view is hidden, so only the
                // price (for shelf items) and the label change.
                if (mallGoodsBean.modulePrice == null) {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                    }else{
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                        }else{
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice )
                        }
                    }
                    findCachedView<TextView>(R.id.label)!!.setText("兑换价¥")
                    findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
                }else{
                    // price ignores the shelf here too, while value follows the shelf rule with
                    // modulePrice as its fallback; value gets no "¥" prefix, unlike branch 1,
                    // because the label text already ends with one.
                    findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                        findCachedView<TextView>(R.id.value)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.modulePrice.toString() + "") //兑换价格
                    }else{
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<TextView>(R.id.value)!!.text = MoneyUtil.moneyPrice(mallGoodsBean.modulePrice.toString() + "") //兑换价格
                        }else{
                            findCachedView<TextView>(R.id.value)!!.text =  MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
                        }
                    }
                    findCachedView<TextView>(R.id.label)!!.setText("兑换价¥")
                    findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.VISIBLE

                }
            }
            3->{
                //货架上的商品价格
                if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                    findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                }else{
                    if (!TextUtils.isEmpty(mallGoodsBean.shelvesPrice)){
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice )
                    }else{
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                    }
                }
                findCachedView<TextView>(R.id.label)!!.setText("返")
                // modulePrice is not null-checked here, so a null produces moneyPrice("null"), and
                // the fixed suffix is appended after formatting.
                findCachedView<TextView>(R.id.value)!!.text = MoneyUtil.moneyPrice("" + mallGoodsBean.modulePrice) + "积分"
                findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.VISIBLE
            }

            4->{
                if (mallGoodsBean.modulePrice == null) {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                    }else{
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                        }else{
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice )
                        }
                    }
                    findCachedView<TextView>(R.id.label)!!.setText("已补")
                    findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
                }else{
                    // Unlike branch 2, the price here follows the shelf rule while modulePrice
                    // goes to value; appending "" to price turns a null price into "null".
                    findCachedView<TextView>(R.id.value)!!.text = MoneyUtil.moneyPrice("" + mallGoodsBean.modulePrice.toString())
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price + "")
                    }else{
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price + "")
                        }else{
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text =  MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice)
                        }
                    }
                    findCachedView<TextView>(R.id.label)!!.setText("已补")
                    findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.VISIBLE
                }
            }
            5->{
                //货架上的商品价格
                if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                    findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                }else{
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                    }else{
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice )
                    }
                }
                // With a null modulePrice neither label nor value is written, so both keep text
                // from an earlier bind. zk_view is hidden in both cases, and value shows
                // modulePrice raw, without moneyPrice.
                if (mallGoodsBean.modulePrice != null) {
                    findCachedView<TextView>(R.id.label)!!.setText("已享")
                    findCachedView<TextView>(R.id.value)!!.text =  mallGoodsBean.modulePrice.toString() + "折"
                }
                findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
            }

            8-> {//积分可抵
                if (mallGoodsBean.modulePrice == null) {
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {

                    }else{
                        if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                        }else{
                            findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice )
                        }
                    }
                    findCachedView<TextView>(R.id.label)!!.setText("积分可抵¥")
                    findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
                }else{
                    // Same fallback as the other branches: shelvesPrice only when on a shelf and
                    // non-empty, otherwise price.
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0" || TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                    }else{
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice )
                    }
                    // value shows the formatted modulePrice only in this non-null branch; the null
                    // branch above leaves value untouched.
                    findCachedView<TextView>(R.id.value)!!.text = MoneyUtil.moneyPrice("" + mallGoodsBean.modulePrice.toString())
                    findCachedView<TextView>(R.id.label)!!.setText("积分可抵¥")
                    findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.VISIBLE
                }
            }
            else->{
                // Any other moduleType, including 6 and 7, only sets the price and hides zk_view;
                // label and value are not touched.
                if (TextUtils.isEmpty(mallGoodsBean.shelvesId) || mallGoodsBean.shelvesId == "0") {
                    findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                }else{
                    if (TextUtils.isEmpty(mallGoodsBean.shelvesPrice)) {
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.price )
                    }else{
                        findCachedView<MediumBoldTextView>(R.id.price)!!.text = MoneyUtil.moneyPrice( mallGoodsBean.shelvesPrice )
                    }
                }
                findCachedView<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
            }
        }

    }
}
