/*
 * Feeds pages of ChannelBean into a RecyclerView and shows one loading footer after them.
 * updateData appends each non-empty page to a single held list, and setShowLoading toggles the
 * footer's progress. Item count, view type and binding all treat the last position as the footer.
 * The footer therefore appears only once at least one channel exists.
 */
package com.altebex.my.maiye.adapter.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.evsazo.lwblibrary.base.adapter.holder.FootHolder
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.altebex.my.maiye.active.ChannelActivity
import com.altebex.my.maiye.adapter.main.holder.ChannelHolder
import com.altebex.my.maiye.bean.active.ChannelBean
import com.altebex.my.maiye.databinding.ItemChannelBinding

class ChannelsAdapter(private val activity: ChannelActivity) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Stays null until the first non-empty page arrives; that list object itself is then kept, and
     * later pages are added into it.
     */
    private var channels: MutableList<ChannelBean>? = null

    private val normalViewType = 0

    private val footViewType = 1

    private var showLoading = false

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: MutableList<ChannelBean>?) {
        // Locks on the adapter so that two appends cannot interleave reading the old size with
        // addAll.
        synchronized(this@ChannelsAdapter) {
            if (!data.isNullOrEmpty()) {
                when (channels) {
                    null -> {
                        channels = data
                        notifyDataSetChanged()
                    }
                    else -> {
                        // start is the old size. For example, 10 channels plus 5 new ones means an
                        // insert at positions 10 to 14, and the footer moves to 15.
                        val start = channels!!.size
                        channels!!.addAll(data)
                        try {
                            notifyItemRangeInserted(start, data.size)
                        } catch (e: Exception) {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val size = channels?.size ?: 0
        // Adds one slot for the footer: 3 channels give 4 items, and an empty or null list gives
        // 0, so no footer is shown.
        return if (size > 0) size + 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) footViewType else normalViewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ChannelHolder -> {
                holder.bind(channels!![position])
            }
            is FootHolder -> {
                if (showLoading) {
                    holder.setProgressColor(Color.WHITE)
                    holder.showContainer()
                } else{
                    holder.hideContainer()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when(viewType){
            normalViewType -> {
                ChannelHolder(activity, ItemChannelBinding.inflate(LayoutInflater.from(activity), parent, false))
            }
            footViewType -> {
                FootHolder(ItemFootLoadingBinding.inflate(LayoutInflater.from(activity), parent, false))
            }
            else -> {
                null!!
            }
        }
    }


}
