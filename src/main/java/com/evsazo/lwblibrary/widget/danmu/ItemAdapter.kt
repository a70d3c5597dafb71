/*
 * Feeds CustomDanmuView's list an endless sequence: any non-empty list reports Int.MAX_VALUE rows,
 * and each position wraps onto the stored items by modulo. Items only accumulate, and each
 * ItemHolder swaps its row background for each item it binds.
 */
package com.evsazo.lwblibrary.widget.danmu

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.databinding.ViewDanmuItemBinding

internal class ItemAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<DanmuItem>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(data: List<DanmuItem>?) {
        // Locks on the adapter so concurrent calls append and notify one at a time; a null or
        // empty list changes nothing.
        synchronized(this) {
            if (data.isNullOrEmpty()) return
            if (items == null) {
                items = ArrayList()
                items?.addAll(data)
                notifyDataSetChanged()
            } else {
                // New items start at the old size; for example, 3 stored plus 2 new notify an
                // insert at position 3 of length 2. If that notify throws, a full refresh is used
                // instead.
                val lastIndex = items!!.size
                items?.addAll(data)
                try {
                    notifyItemRangeInserted(lastIndex, data.size)
                } catch (e: Exception) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) 0 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Wraps the position onto the stored items; for example, with 3 items, position 7
            // binds index 1.
            val data = items!![position % items!!.size]
            holder.bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewDanmuItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(context, binding)
    }

    class ItemHolder(private val context: Context, private val binding: ViewDanmuItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Kept from the inflated layout so a recycled holder can restore it after showing a
         * gradient.
         */
        private val defaultBackground = binding.background.background

        fun bind(data: DanmuItem) {
            val background = data.createBackground()
            // With no gradient colors the row falls back to its original layout background.
            background?.let {
                binding.background.background = it
            } ?: run {
                binding.background.background = defaultBackground
            }
            binding.icon.setImage(data.iconUrl)
            binding.text.text = data.text
        }
    }
}
