/*
 * Shows one mall product as a card: the constructor inflates a fixed item layout and sizes the
 * thumbnail, and bindData copies a MallGoodsBean into the card's child views. Child views come
 * from findCachedViewById, whose map fills on first use and is never cleared, so every later bind
 * reuses the same view objects. bindData fills the title, old price and heat text the same way for
 * every bean. It then branches on the module type to choose which price goes in price, what label
 * and value say, and whether zk_view is shown. The view must be built with an Activity context,
 * because the title loader casts context to Activity.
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
import com.evsazo.lwblibrary.utils.MoneyUtil.moneyPrice
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductVView1 : LinearLayout {
    /**
     * Side length in pixels of the square thumbnail, computed once in initView and reused by every
     * bindData call.
     */
    var thWidth = 0
    private var viewCache : MutableMap<Int,View> = mutableMapOf()
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Half of the screen width less 28dp, plus 2dp: on a 1080-pixel-wide screen where dp2px
        // gives 84 for 28f and 6 for 2f, this is (1080 - 84) / 2 + 6 = 504.
        thWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) / 2 + ScreenUtil.dp2px(context, 2f)
        // Inflating with a null root drops the layout root's own layout_* attributes, so the item
        // gets this LinearLayout's default child params.
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_common_goods, null))
    }

    // Looks a child view up once and keeps it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            // Only non-null results are stored, so an id absent from the layout is searched again
            // on every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast to T is unchecked, so asking for the wrong view type fails with
        // ClassCastException where the caller uses the result, not here.
        return view as T?
    }

    fun bindData(bean: MallGoodsBean,position:Int) {

        // The thumbnail is sized to thWidth square and loaded only when the bean has an image;
        // otherwise the image view is not touched in this bind.
        if (!TextUtils.isEmpty(bean.getProductImg())) {
            val layoutParams = RelativeLayout.LayoutParams(thWidth, thWidth)
            findCachedViewById<CustomImageView>(R.id.discover_thumb)!!.layoutParams = layoutParams
            findCachedViewById<CustomImageView>(R.id.discover_thumb)?.setImage(bean.getProductImg()?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
        }
        // The rank badge counts from 1 and appears only when pageCode is 1 and position is under
        // 99: position 0 shows 1, position 98 shows 99, position 99 hides it.
        if(bean.pageCode == 1 && position < 99){
            findCachedViewById<TextView>(R.id.index)!!.text = (position+1).toString()
            findCachedViewById<TextView>(R.id.index)!!.visibility = View.VISIBLE
        }else{
            findCachedViewById<TextView>(R.id.index)!!.visibility = View.GONE
        }


        var imgTagLabel = ""
        // A label picture becomes an inline img tag placed before the product name, so the HTML
        // loader draws it at the start of the title.
        if (!TextUtils.isEmpty(bean.labelPicture)) {
            imgTagLabel = "<img src=\"" + bean.labelPicture + "\"> "
        }
        if (!TextUtils.isEmpty(bean.getProductName())) {
            findCachedViewById<MediumBoldTextView>(R.id.discover_title)!!.maxLines = 2
            val html = imgTagLabel + bean.getProductName()
            // The cast requires an Activity context; the loader is set to an 18dp height and given
            // icon_red_error as its error drawable.
            EasyImageGetter.create((context as Activity))
                    .setScale(0f)
                    .setHeight(ScreenUtil.dp2px(context, 18f))
                    .setError(R.drawable.icon_red_error)
                    .loadHtml(html, findCachedViewById<MediumBoldTextView>(R.id.discover_title)!!)
            findCachedViewById<MediumBoldTextView>(R.id.discover_title)!!.visibility = View.VISIBLE
        } else {
            findCachedViewById<MediumBoldTextView>(R.id.discover_title)!!.visibility = View.GONE
        }

        findCachedViewById<TextView>(R.id.old_price)!!.text = "¥" + moneyPrice("" + bean.getOriginalPrice())
        // Assigning flags replaces every paint flag with just strike-through and anti-aliasing.
        findCachedViewById<TextView>(R.id.old_price)!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        findCachedViewById<TextView>(R.id.num_people)!!.text = "销售热度" + bean.getVolumeStr()

        // Branches that check a shelves entry use the same test: shelvesId not empty and not "0",
        // and usually shelvesPrice not empty; when it passes, shelvesPrice wins over the plain
        // price. Branches that end in return hide zk_view, the others fall through to the last
        // line, which shows it.
        when (bean.getModuleType()) {
            1 -> {
                // Type 1 keeps the plain price in price and puts the shelves or module price, with
                // a ¥ prefix, in value.
                findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.getPrice())
                if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                    findCachedViewById<TextView>(R.id.value)!!.text = "¥" + moneyPrice("" + bean.shelvesPrice)
                } else {
                    findCachedViewById<TextView>(R.id.value)!!.text = "¥" + moneyPrice("" + bean.modulePrice)
                }
                findCachedViewById<TextView>(R.id.label)!!.text = "会员价"
            }
            2 -> {
                // Type 2 writes value without a ¥ because the label text set below already ends in
                // one.
                if (bean.getModulePrice() != null) {
                    findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.getPrice())
                    if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                        findCachedViewById<TextView>(R.id.value)!!.text = moneyPrice(bean.shelvesPrice)
                    } else {
                        findCachedViewById<TextView>(R.id.value)!!.text = moneyPrice("${bean.modulePrice}")
                    }
                } else {
                    // Without a modulePrice and a usable shelvesId, the plain price is shown and
                    // value is left as the previous bind set it.
                    if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0") {
                        if (!TextUtils.isEmpty(bean.shelvesPrice)) {
                            findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.shelvesPrice)
                        } else {
                            findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.price)
                        }
                    } else {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.price)
                    }
                }
                findCachedViewById<TextView>(R.id.label)!!.text = "兑换价¥"
            }
            3 -> {
                if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                    findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.shelvesPrice)
                } else {
                    findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.price)
                }
                findCachedViewById<TextView>(R.id.label)!!.text = "返"
                findCachedViewById<TextView>(R.id.value)!!.text = moneyPrice("${bean.modulePrice}") + "积分"
            }
            4 -> {
                // Type 4 sets the same label either way; only a present modulePrice fills value
                // and lets zk_view stay visible.
                if (bean.getModulePrice() != null) {
                    findCachedViewById<TextView>(R.id.value)!!.text = moneyPrice("${bean.modulePrice}")
                    if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.shelvesPrice)
                    } else {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice("${bean.price}")
                    }
                    findCachedViewById<TextView>(R.id.label)!!.text = "已补"
                } else {
                    if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = (moneyPrice(bean.shelvesPrice))
                    } else {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = (moneyPrice(bean.price))
                    }
                    findCachedViewById<TextView>(R.id.label)!!.text = "已补"
                    findCachedViewById<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
                    return
                }
            }
            5 -> {
                if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                    findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.shelvesPrice)
                } else {
                    findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.price)
                }
                // The discount figure is printed from modulePrice as is, not through moneyPrice;
                // when modulePrice is null, label and value keep their earlier text.
                if (bean.modulePrice != null) {
                    findCachedViewById<TextView>(R.id.label)!!.text = "已享"
                    findCachedViewById<TextView>(R.id.value)!!.text = "${bean.modulePrice.toString()}折"
                }
                findCachedViewById<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
                return
            }
            8 -> {
                // Type 8 with a modulePrice shows it in value with a currency suffix and keeps
                // zk_view; without one, only price and label change and zk_view is hidden.
                if (bean.modulePrice != null) {
                    if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.shelvesPrice)
                    } else {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.price)
                    }
                    findCachedViewById<TextView>(R.id.value)!!.text = moneyPrice("${bean.modulePrice}") + "元"
                } else {
                    if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0") {
                        if (!TextUtils.isEmpty(bean.shelvesPrice)) {
                            findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = (moneyPrice(bean.shelvesPrice))
                        } else {
                            findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = (moneyPrice(bean.price))
                        }
                    } else {
                        findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.price)
                    }
                    findCachedViewById<TextView>(R.id.label)!!.text = "积分可抵"
                    findCachedViewById<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
                    return
                }
                findCachedViewById<TextView>(R.id.label)!!.text = "积分可抵"
            }
            else -> {
                // Any other module type sets only price and hides zk_view, leaving label and value
                // untouched.
                if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0" && !TextUtils.isEmpty(bean.shelvesPrice)) {
                    findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.shelvesPrice)
                } else {
                    findCachedViewById<MediumBoldTextView>(R.id.price)!!.text = moneyPrice(bean.price)
                }
                findCachedViewById<LinearLayout>(R.id.zk_view)!!.visibility = View.GONE
                return
            }
        }
        // Reached only by types 1, 2 and 3, and by types 4 and 8 when modulePrice is present.
        findCachedViewById<LinearLayout>(R.id.zk_view)!!.visibility = View.VISIBLE
    }
}
