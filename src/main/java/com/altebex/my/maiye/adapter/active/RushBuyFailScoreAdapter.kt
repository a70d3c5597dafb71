/*
 * Lists goods for RushBuyFailActivity, showing at most six of them in RushBuyFailScoreHolder rows,
 * while addGoods appends batches under a lock and tells the RecyclerView what changed.
 */
package com.altebex.my.maiye.adapter.active

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.altebex.my.maiye.active.RushBuyFailActivity
import com.altebex.my.maiye.adapter.active.holder.RushBuyFailScoreHolder
import com.altebex.my.maiye.databinding.ItemRushBuyFailScoreBinding

class RushBuyFailScoreAdapter(private val activity: RushBuyFailActivity) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private var goods: MutableList<MallGoodsBean>? = null

	fun addGoods(data: MutableList<MallGoodsBean>?) {
		synchronized(this) {
			if (data == null || data.isEmpty()) {
				return
			}
			if (goods == null) {
				// The first batch becomes the backing list by reference, and later batches are
				// added into it.
				goods = data
			} else {
				val position: Int = goods!!.size
				goods!!.addAll(data)
				try {
					// Only the new range is announced; if that call throws, control falls through
					// to a full refresh.
					notifyItemRangeInserted(position, data.size)
					return
				} catch (e: Exception) {
				}
			}
			notifyDataSetChanged()
		}
	}

	override fun getItemCount(): Int {
		val size: Int = if (goods == null) 0 else goods!!.size
		// Caps the row count, so with 10 goods only positions 0 to 5 are ever bound.
		return Math.min(size, 6)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is RushBuyFailScoreHolder) {
			holder.bind(goods!![position])
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return RushBuyFailScoreHolder(activity,
			ItemRushBuyFailScoreBinding.inflate(LayoutInflater.from(activity),
				parent,
				false))
	}
}
