/*
 * Binds one goods entry of the big-box detail screen, showing its image, name and formatted
 * shelves price, and opens the shop detail page when tapped.
 */
package com.altebex.my.maiye.adapter.active.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.altebex.my.maiye.active.BigBoxDetailActivity
import com.altebex.my.maiye.databinding.ItemBigboxDetailGoodsBinding

class BigBoxDetailItemHolder(private val activity: BigBoxDetailActivity,
                             private val binding: ItemBigboxDetailGoodsBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("UNUSED_PARAMETER")
    private fun openGoodsDetail(data: MallGoodsBean, view: View) {        
        // Passes the product id as text together with the shelves and subject ids, with empty
        // strings in the remaining slots.
        JumpUtil.startShopDetail("", data.productId.toString(), "", data.shelvesId, data.subjectId)
    }

    fun bind(data: MallGoodsBean) {   
        binding.image.setImage(data.productImg)
        binding.title.text = data.productName
        binding.text.text = MoneyUtil.moneyPrice(data.shelvesPrice)
        // Set on every bind so a recycled row opens the goods it currently shows.
        binding.root.setOnClickListener { view -> openGoodsDetail(data, view) }
    }
}
