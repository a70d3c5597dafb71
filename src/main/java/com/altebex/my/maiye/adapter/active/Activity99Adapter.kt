/*
 * Binds goods rows for an activity list. Each MallGoodsBean item is handed to the row's
 * ProductHView22 together with the newer flag and its position.
 */
package com.altebex.my.maiye.adapter.active

import android.annotation.SuppressLint
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.product.view.ProductHView22
import com.evsazo.lwblibrary.utils.LogUtil

class Activity99Adapter protected constructor() : ListBaseAdapter<BaseMallGoodsBean>(null) {

    private var newer = false

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_activity99
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val base = mDataList[position]!!
        // Only MallGoodsBean entries are bound. Any other BaseMallGoodsBean subtype leaves the
        // inflated row untouched.
        if (base is MallGoodsBean){
            val productHView6 = holder.getView<ProductHView22>(R.id.product_view)
            LogUtil.d("==isNewer1:${newer}")
            productHView6.bindData(base, newer, position)
        }
    }
}
