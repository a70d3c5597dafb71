/*
 * Backs a list of zero-price products, where each row shows the product image, a selection
 * highlight and a remaining-stock label. The base adapter asks for the row layout and then calls
 * bindItem for each position.
 */
package com.altebex.my.maiye.active

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import cn.jiguang.imui.R

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.altebex.my.maiye.bean.active.ZeroBean
import com.altebex.my.maiye.R as AppR

/**
 * 零元商品列表适配器
 */

class ZeroListAdapter(context: Context?) : ListBaseAdapter<ZeroBean>(context) {
    override fun getLayoutId(type: Int): Int {
        return AppR.layout.item_zero_layout
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        // A null entry at this position throws here, so the item list must hold no nulls.
        val data = items[position]!!
        val content:LinearLayout = holder.getView(AppR.id.content)
        val image: AppCompatImageView = holder.getView(R.id.thumb)
        val stockText: TextView = holder.getView(R.id.num)
        // Sets the selected state on the row container, so drawable state lists in the layout can
        // style checked items differently.
        content.isSelected = data.isCheck
        if (!TextUtils.isEmpty(data.productImg)){
            BitmapUtil.displayImage(data.productImg,image,context)
        } else {
            // Clears the image when there is no URL, so a recycled row does not keep the previous
            // product's picture.
            image.setImageDrawable(null)
        }
        // Example: productNum "3" shows "仅剩3件"; an empty productNum clears the text.
        if (!TextUtils.isEmpty(data.productNum)){
            stockText.text = "仅剩"+data.productNum+"件"
        } else {
            stockText.text = ""
        }
    }
}
