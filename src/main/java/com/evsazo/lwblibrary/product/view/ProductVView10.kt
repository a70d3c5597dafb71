/*
 * Shows one trial product as a card: the constructor inflates the trial item layout and sizes the
 * thumbnail, and bindData copies a MallGoodsBean into the child views. Views come from
 * findCachedViewById, whose map fills on first lookup and keeps each found view for the life of
 * this object. Besides image, rank and title, bindData picks the shelves or plain price and one of
 * two button and background styles from the sale status and start timestamp.
 */
package com.evsazo.lwblibrary.product.view

import android.content.Context
import android.graphics.Color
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
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

class ProductVView10 : LinearLayout {
    var thWidth =  0
    private var viewCache : MutableMap<Int,View> = mutableMapOf()
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Same square side as the common goods card: (screen width - 28dp) / 2 + 2dp, in pixels.
        thWidth = (ScreenUtil.getScreenWidth(context)- ScreenUtil.dp2px(context,28f))/2+ ScreenUtil.dp2px(context,2f)
        addView(LayoutInflater.from(context).inflate(R.layout.item_mall_the_trial_goods,null))
    }

    // Looks a child view up once and keeps it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    fun bindData(bean: MallGoodsBean,position:Int) {

        if (!TextUtils.isEmpty(bean.getProductImg())) {
            val layoutParams = RelativeLayout.LayoutParams(thWidth, thWidth)
            findCachedViewById<CustomImageView>(R.id.discover_thumb)!!.layoutParams = layoutParams
            findCachedViewById<CustomImageView>(R.id.discover_thumb)?.setImage(bean.getProductImg()?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
        }

        // Same rank rule as the common card: shown as position + 1 only when pageCode is 1 and
        // position is under 99.
        if(bean.pageCode == 1 && position < 99){
            findCachedViewById<TextView>(R.id.index)!!.text = (position+1).toString()
            findCachedViewById<TextView>(R.id.index)!!.visibility = View.VISIBLE
        }else{
            findCachedViewById<TextView>(R.id.index)!!.visibility = View.GONE
        }

        // The title is set as plain text here, with no label picture or HTML loading.
        findCachedViewById<MediumBoldTextView>(R.id.discover_title)!!.text = bean.getProductName()

        // Unlike the common card, shelvesPrice is used whenever shelvesId is set and not "0", even
        // if shelvesPrice itself is empty.
        if (!TextUtils.isEmpty(bean.shelvesId) && bean.shelvesId != "0") {
            findCachedViewById<MediumBoldTextView>(R.id.shelves2_price)!!.text = moneyPrice(bean.shelvesPrice)
        } else {
            findCachedViewById<MediumBoldTextView>(R.id.shelves2_price)!!.text = moneyPrice(bean.price)
        }
        // Only saleStatus 1 with a positive saleStartTimeStamp takes the first style and the
        // second background; the other two paths set identical values. Every path sets button
        // color, button text, background and old price, so a reused view never keeps the previous
        // bean's style.
        if (bean.saleStatus != null && bean.saleStatus == 1) {
            if(bean.saleStartTimeStamp > 0){
                // buy_btn and shelves_view are reached through safe calls and may be absent, while
                // old_price is asserted non-null and must exist in the layout.
                findCachedViewById<TextView>(R.id.buy_btn)?.setTextColor(Color.parseColor("#52B5BC"))
                findCachedViewById<TextView>(R.id.buy_btn)?.text = "即将开抢"
                findCachedViewById<LinearLayout>(R.id.shelves_view)?.setBackgroundResource(R.drawable.bg_mall_v_item12_02)
                findCachedViewById<TextView>(R.id.old_price)!!.text = "日常价 ¥" + moneyPrice("" + bean.price)
            }else{
                findCachedViewById<TextView>(R.id.buy_btn)?.setTextColor(Color.parseColor("#EA3423"))
                findCachedViewById<TextView>(R.id.buy_btn)?.text = "抢先试用"
                findCachedViewById<LinearLayout>(R.id.shelves_view)?.setBackgroundResource(R.drawable.bg_mall_v_item12)
                findCachedViewById<TextView>(R.id.old_price)!!.text = "即将恢复日常价" + moneyPrice("" + bean.price) + '元'
            }
        } else {
            findCachedViewById<TextView>(R.id.buy_btn)?.setTextColor(Color.parseColor("#EA3423"))
            findCachedViewById<TextView>(R.id.buy_btn)?.text = "抢先试用"
            findCachedViewById<LinearLayout>(R.id.shelves_view)?.setBackgroundResource(R.drawable.bg_mall_v_item12)
            findCachedViewById<TextView>(R.id.old_price)!!.text = "即将恢复日常价" + moneyPrice("" + bean.price) + '元'
        }
    }
}
