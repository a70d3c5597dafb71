/*
 * Feeds the attached-goods list of the big-box detail screen. Once it holds at least limit goods,
 * it reports Int.MAX_VALUE items and maps each position back onto the goods list by modulo, so the
 * same goods repeat as the user scrolls. addGoods adopts the first list and appends later pages
 * under the adapter's lock, with a range insert and a full-refresh fallback.
 */
package com.altebex.my.maiye.adapter.active

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.altebex.my.maiye.active.BigBoxDetailActivity
import com.altebex.my.maiye.adapter.active.holder.BigBoxDetailItemHolder
import com.altebex.my.maiye.databinding.ItemBigboxDetailGoodsBinding

class BigBoxDetailAttachAdapter(private val activity: BigBoxDetailActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var goods: MutableList<MallGoodsBean>? = null
    /**
     * Threshold for the repeating mode, exposed through getLimit.
     */
    private var limit = 2

    fun addGoods(data: MutableList<MallGoodsBean>?) {
        synchronized(this) {
            if (null != data && data.isNotEmpty()) {
                if (goods == null) {
                    goods = data
                    notifyDataSetChanged()
                } else {
                    val start = goods!!.size
                    goods!!.addAll(data)
                    try {
                        notifyItemRangeInserted(start, data.size)
                    } catch (e: Exception) {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun getLimit() = limit

    override fun getItemCount(): Int {
        // With 1 good the count is 1. With 2 or more goods the count becomes Int.MAX_VALUE.
        val size = goods?.size ?: 0
        // endless scrolling once there are enough items
        return if (size >= limit) Int.MAX_VALUE else size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BigBoxDetailItemHolder) {
           // The modulo keeps huge positions in range. For example, with 3 goods, position 7 binds
           // goods[7 % 3], which is goods[1].
           val pos = position % goods!!.size
            holder.bind(goods!![pos])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BigBoxDetailItemHolder(
            activity,
            ItemBigboxDetailGoodsBinding.inflate(LayoutInflater.from(activity), parent, false)
        )
    }
}
