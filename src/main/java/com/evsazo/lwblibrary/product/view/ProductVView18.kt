/*
 * Shows one product card built from item_mall_jingxuan_butie_goods: construction sizes a square
 * thumbnail from the screen width. bindData then fills the thumbnail, an HTML title with an
 * optional label image, and a struck-through original price from a MallGoodsBean. Child views come
 * from findCachedView, which keeps findViewById hits in viewCache.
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
import java.util.LinkedHashMap

/**
 * 精选：补贴商品
 */
class ProductVView18 : LinearLayout {
    /**
     * Side in pixels of the square thumbnail; it stays zero until initView sets it.
     */
    var thWidth: Int = 0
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

        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_jingxuan_butie_goods, null))
    }

    /**
     * Returns the cached child or searches this view's tree; a miss returns null and is not
     * cached.
     */
    fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]

        if (view == null) {
            view = this.findViewById<View>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    /**
     * The old-price paint gets its flags through setFlags, which replaces the whole set, so only
     * strike-through stays set on that paint.
     */
    fun bindData(bean: MallGoodsBean, position: Int) {
        if (!TextUtils.isEmpty(bean.productImg)) {
            // The thumb becomes a thWidth square and needs a RelativeLayout parent; with an empty
            // productImg it keeps its earlier size and image.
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

        var label = ""
        if (!TextUtils.isEmpty(bean.labelPicture)) {
            // The label becomes an HTML img tag before the name, with a trailing space between
            // them; without a labelPicture the title is the bare name.
            label = "<img src=\"" + bean.labelPicture + "\"> "
        }
        if (!TextUtils.isEmpty(bean.productName)) {
            val maxLine = 2
            (findCachedView(R.id.discover_title) as TextView).setMaxLines(maxLine)
            // The cast throws ClassCastException unless context is an Activity; the getter loads
            // the HTML into the title with an 18dp height and an error drawable.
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
            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
    }
}
