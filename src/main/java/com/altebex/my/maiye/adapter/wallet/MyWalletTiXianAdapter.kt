/*
 * Feeds a RecyclerView with MyWalletTiXianBean rows for MyWalletTiXianFragment, and puts a loading
 * footer after the rows once any exist. addData adopts the first non-empty page and appends later
 * pages into it, notifying only what was inserted. clear keeps the list object but empties it. The
 * footer's visibility follows the showLoading flag, which setShowLoading sets before rebinding.
 * Row type is decided by position alone: the last position is the footer, and all earlier ones are
 * records.
 */
package com.altebex.my.maiye.adapter.wallet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.base.adapter.holder.FootHolder
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.altebex.my.maiye.adapter.wallet.holder.MyWalletTiXianHolder
import com.altebex.my.maiye.bean.wallet.MyWalletTiXianBean
import com.altebex.my.maiye.databinding.ItemMyWalletTixianBinding
import com.altebex.my.maiye.view.frag.wallet.MyWalletTiXianFragment

/**
 * description ：钱包 - 提现 adapter
 */
class MyWalletTiXianAdapter(private val fragment: MyWalletTiXianFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shares its reference with the first list passed to addData, so clear and addAll act on that
     * caller's list.
     */
    private var data: MutableList<MyWalletTiXianBean>? = null
    private val footViewType = 1
    private val itemViewType = 0
    private var showLoading = false

    fun addData(newData: MutableList<MyWalletTiXianBean>?) {
        synchronized(this) {
            if (!newData.isNullOrEmpty()) {
                if (data == null) {
                    data = newData
                    notifyDataSetChanged()
                } else {
                    val start = data!!.size
                    data!!.addAll(newData)
                    try {
                        // After clear the count was 0 with no footer, so the footer is new too.
                        // For example, 5 rows after a clear announce 6 insertions at positions 0
                        // to 5, and 5 rows after 10 announce positions 10 to 14.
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
                // The list is emptied rather than nulled, so the next page goes through the
                // range-insert branch where start is 0.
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
     * A non-empty list of n rows reports n + 1 so the footer has a slot, and an empty list reports
     * 0.
     */
    override fun getItemCount(): Int {
        val size = data?.size ?: 0
        return if (size > 0) {
            size + 1
        } else size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == this.itemCount - 1) {
            footViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyWalletTiXianHolder -> {
                // Safe to index because item positions run only from 0 to data.size - 1.
                holder.bindData(data!![position])
            }
            is FootHolder -> {
                // The footer view always exists while rows exist. This only toggles its container,
                // so hiding it does not change the item count.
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
                MyWalletTiXianHolder(
                    ItemMyWalletTixianBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
                )
            }
            footViewType -> {
                FootHolder(ItemFootLoadingBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false))
            }
            else -> null!!
        }
    }


}
