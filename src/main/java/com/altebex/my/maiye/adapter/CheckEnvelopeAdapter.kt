/*
 * Binds one coupon row per DetailEnvelopeBean. The base adapter inflates the layout from
 * getLayoutId, and bindItem fills it in. The row is styled by the bean's validity, the amount text
 * is sized by its length, and the checkbox's selected state comes from isCheck.
 */
package com.altebex.my.maiye.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.altebex.my.maiye.bean.order.DetailEnvelopeBean

/**
 * 优惠券
 */
class CheckEnvelopeAdapter protected constructor() :
    ListBaseAdapter<DetailEnvelopeBean>(null) {

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_check_envelope
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean: DetailEnvelopeBean = mDataList[position]!!
        val prentView = holder.getView<LinearLayout>(R.id.prent_view)
        val title = holder.getView<TextView>(com.moor.imkf.R.id.title)
        val checkbox = holder.getView<AppCompatImageView>(com.moor.imkf.R.id.checkbox)
        val price = holder.getView<TextView>(R.id.price)
        val manjian = holder.getView<TextView>(R.id.manjian)
        val day = holder.getView<TextView>(R.id.day)
        // Valid coupons show the checkbox. Invalid ones hide it and swap to the other title colour
        // and background drawable, so a recycled row always gets both branches' properties reset.
        if (bean.validity) {
            title?.setTextColor(Color.parseColor("#333333"))
            prentView?.setBackgroundResource(R.drawable.drawable_check_envelope_adapter_2)
            checkbox?.setVisibility(View.VISIBLE)
        } else {
            checkbox?.setVisibility(View.GONE)
            title?.setTextColor(Color.parseColor("#999999"))
            prentView?.setBackgroundResource(R.drawable.drawable_check_envelope_adapter)
        }
        // The test counts characters of money's string form. For example, "100" has 3 characters
        // and gets 40sp, while "99" has 2 and gets 45sp.
        if (bean.money.toString().length > 2) {
            price?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        } else {
            price?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45f)
        }
        price?.setText("" + bean.money.toString())
        manjian?.setText("满${bean.useMoney}" + "可用")
        day?.setText(bean.expireTime + "后失效")
        // Selection is reapplied from isCheck on every bind, so a recycled row never keeps the
        // previous coupon's selected state.
        checkbox.setSelected(bean.isCheck)
    }

}
