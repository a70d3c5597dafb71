/*
 * Binds one phone-fee product card per item: thumbnail, name, struck-through base price, current
 * price, sales heat and a gift-amount label. The gift amount is a single adapter-wide value held
 * in giveAmount rather than a per-item field, so every row shows the same amount.
 */
package com.altebex.my.maiye.member.topup

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.bean.topup.PhoneFeeBean

/**
 * 会员充值-话费充值
 */
class PhoneFeeAdapter : ListBaseAdapter<PhoneFeeBean> {

    private var giveAmount: String? = ""

    constructor(context: Context?) : super(context)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_phone_fee

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val data = items[position]
        //view
        val thumb = holder.getView<CustomImageView>(R.id.thumb)
        val title = holder.getView<TextView>(com.moor.imkf.R.id.title)
        val originStr = holder.getView<TextView>(com.altebex.my.maiye.R.id.origin_str)
        val price = holder.getView<TextView>(R.id.price)
        val coupon = holder.getView<TextView>(com.altebex.my.maiye.R.id.coupon)
        val volume = holder.getView<TextView>(com.altebex.my.maiye.R.id.volume)
        //赋值
        data.productImg?.takeIf { !TextUtils.isEmpty(it) }?.also {
            BitmapUtil.displayImage(it, thumb, context)
        } ?: kotlin.run {
            thumb.setImageDrawable(null)
        }
        // VISIBLE is set again in this branch because a recycled view may have been hidden by an
        // earlier item with no name.
        data.productName?.takeIf { !TextUtils.isEmpty(it) }?.also {
            title.text = it
            title.visibility = View.VISIBLE
        } ?: kotlin.run {
            title.visibility = View.GONE
        }
        // The same giveAmount goes into every row, and a null value is concatenated as the text
        // null.
        coupon.text = "赠送" + giveAmount + "元话费"
        volume.text = "销售热度" + data.volumeStr
        // Strike-through is added to the paint flags already set on this view, keeping the
        // others.
        originStr.paintFlags = originStr.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        originStr.text = "底价¥" + data.originalPrice
        price.text = data.price.toString()

    }

    override fun onViewRecycled(holder: SuperViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * No refresh is triggered here, so the new amount reaches only rows bound after this call; the
     * fragment calls it just before replacing items for that reason.
     */
    fun setGiveAmount(giveAmount: String?) {
        this.giveAmount = giveAmount
    }

}
