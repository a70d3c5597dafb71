/*
 * Lists goods rows for BigBoxActivity. Each good gets a BigBoxListAttachHolder, and every holder
 * is handed the activity and the shared onAttachClickListener callback. Goods arrive through
 * addGoods, and the item count equals the number of goods held.
 */
package com.altebex.my.maiye.adapter.active

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.altebex.my.maiye.active.BigBoxActivity
import com.altebex.my.maiye.adapter.active.holder.BigBoxListAttachHolder
import com.altebex.my.maiye.databinding.ItemBigboxListAttachGoodsBinding

/**
 * 大盒子列表已选商品适配器
 */
class BigBoxListAttachAdapter(private val activity: BigBoxActivity, private val onAttachClickListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var goods: MutableList<MallGoodsBean>? = null
    /**
     * A constant 2 exposed through getViewType. onCreateViewHolder ignores its viewType argument
     * and always builds the same holder.
     */
    private var viewType = 2

    /**
     * Runs under the adapter's lock. Null or empty input is ignored, and the first list is stored
     * by reference. Later lists are appended as a range insert: 4 existing plus 2 new gives start
     * 4, count 2, with a full refresh if that notification throws.
     */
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

    fun getViewType() = viewType

    override fun getItemCount(): Int {
        return goods?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BigBoxListAttachHolder) {
            // Because the count equals goods.size, position is already in range, so the modulo
            // leaves it unchanged.
            val pos = position % goods!!.size
            holder.bind(goods!![pos])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BigBoxListAttachHolder(activity, ItemBigboxListAttachGoodsBinding.inflate(LayoutInflater.from(activity), parent, false), onAttachClickListener)
    }
}
