/*
 * Feeds a RecyclerView with MyWalletJieSuanBean rows for MyWalletJieSuanFragment, and adds one
 * footer row after the data whenever the list is non-empty. Pages arrive through addData. The
 * first page becomes the list, and later pages are appended into it and announced as an inserted
 * range. clear empties that same list in place, so the next addData still takes the append path.
 * setShowLoading decides whether the footer shows its container, and getItemViewType sends the
 * last position to FootHolder and every other position to MyWalletJieSuanHolder.
 */
package com.altebex.my.maiye.adapter.wallet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.base.adapter.holder.FootHolder
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.altebex.my.maiye.adapter.wallet.holder.MyWalletJieSuanHolder
import com.altebex.my.maiye.bean.wallet.MyWalletJieSuanBean
import com.altebex.my.maiye.databinding.ItemMyWalletJiesuanBinding
import com.altebex.my.maiye.view.frag.wallet.MyWalletJieSuanFragment

/**
 * description ：钱包 - 结算 adapter
 */
class MyWalletJieSuanAdapter(private val fragment: MyWalletJieSuanFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first non-empty page arrives. The first list handed to addData is kept as
     * this reference, and later pages are appended into it.
     */
    private var data: MutableList<MyWalletJieSuanBean>? = null
    private val footViewType = 1
    private val itemViewType = 0
    /**
     * Read only when the footer is bound, and every change rebinds all rows through
     * setShowLoading.
     */
    private var showLoading = false

    fun addData(newData: MutableList<MyWalletJieSuanBean>?) {
        synchronized(this) {
            if (!newData.isNullOrEmpty()) {
                if (data == null) {
                    data = newData
                    notifyDataSetChanged()
                } else {
                    // The old size is the first new position. With 10 rows the footer sits at 10,
                    // so adding 5 inserts positions 10 to 14 and pushes the footer to 15.
                    val start = data!!.size
                    data!!.addAll(newData)
                    try {
                        // After clear() the list is empty, so the footer row is inserted along with the rows.
                        notifyItemRangeInserted(start, if (start == 0) newData.size + 1 else newData.size)
                    } catch (e: Exception) {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun clear() {
        synchronized(this) {
            data?.let {
                it.clear()
                notifyDataSetChanged()
            }
        }
    }

    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading
        notifyDataSetChanged()
    }

    /**
     * The footer is counted only when rows exist, so a null or empty list shows nothing at all,
     * not even the loading footer.
     */
    override fun getItemCount(): Int {
        val size = data?.size ?: 0
        return if (size > 0) {
            size + 1
        } else size
    }

    /**
     * The footer always takes the last position. With 3 rows, positions 0 to 2 are items and
     * position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == this.itemCount - 1) {
            footViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyWalletJieSuanHolder -> {
                // Item positions are always below data.size, because the extra position belongs to
                // the footer, so this index stays in range.
                holder.bindData(data!![position])
            }
            is FootHolder -> {
                if (showLoading) {
                    holder.showContainer()
                } else {
                    holder.hideContainer()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemViewType -> {
                MyWalletJieSuanHolder(
                    ItemMyWalletJiesuanBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
                )
            }
            footViewType -> {
                FootHolder(ItemFootLoadingBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false))
            }
            else -> null!!
        }
    }


}
