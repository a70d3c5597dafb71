/*
 * Binds one goods entry of the rush-buy failure screen with its image and a price label, and opens
 * the shop detail for that goods on tap.
 */
package com.altebex.my.maiye.adapter.active.holder

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.altebex.my.maiye.active.RushBuyFailActivity
import com.altebex.my.maiye.databinding.ItemRushBuyFailScoreBinding

class RushBuyFailScoreHolder(private val activity: RushBuyFailActivity,
                             private val binding: ItemRushBuyFailScoreBinding) :
	RecyclerView.ViewHolder(binding.root) {

	@Suppress("UNUSED_PARAMETER")
	private fun onItemClick(holder: RushBuyFailScoreHolder, data: MallGoodsBean, view: View) {
		JumpUtil.startShopDetail(holder.activity, null, data)
	}

	fun bind(data: MallGoodsBean) {        
		binding.iconImage.setImage(data.productImg)
		// Shelved goods, whose shelvesId is neither empty nor "0", show shelvesPrice; otherwise
		// price is shown when present, and the label is hidden when both are missing.
		if (!TextUtils.isEmpty(data.shelvesId) && data.shelvesId != "0") {
			binding.failScoreText.text = "￥${MoneyUtil.moneyPrice(data.shelvesPrice)}"
			// Each branch sets visibility explicitly because a recycled row may still carry GONE
			// from earlier goods.
			binding.failScoreText.visibility = View.VISIBLE
		} else if (TextUtils.isEmpty(data.price)) {
			binding.failScoreText.visibility = View.GONE
		} else {
			binding.failScoreText.text = "￥${MoneyUtil.moneyPrice(data.price)}"
			binding.failScoreText.visibility = View.VISIBLE
		}
		binding.container.setOnClickListener { view -> onItemClick(this, data, view) }
	}
}
