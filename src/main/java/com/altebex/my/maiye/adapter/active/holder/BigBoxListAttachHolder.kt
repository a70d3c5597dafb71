/*
 * Shows one attached goods image in the big-box list and forwards each tap to
 * onAttachClickListener, whatever goods the row holds.
 */
package com.altebex.my.maiye.adapter.active.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.altebex.my.maiye.active.BigBoxActivity
import com.altebex.my.maiye.databinding.ItemBigboxListAttachGoodsBinding

class BigBoxListAttachHolder(private val activity: BigBoxActivity,
							 private val binding: ItemBigboxListAttachGoodsBinding,
							 private var onAttachClickListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

	@Suppress("UNUSED_PARAMETER")
	private fun onItemClick(holder: BigBoxListAttachHolder, view: View) {
		// The callback takes no arguments, so a tap carries no goods information.
		holder.onAttachClickListener()
	}

	fun bind(data: MallGoodsBean) {
		binding.roundImage.setImage(data.productImg)
		binding.root.setOnClickListener { view -> onItemClick(this, view) }
	}
}
