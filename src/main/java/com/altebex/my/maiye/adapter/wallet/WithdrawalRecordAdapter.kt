/*
 * Shows WithdrawalRecordBean rows for WithdrawalRecordActivity, grouped by calendar month and
 * followed by one loading footer. Every non-empty addData rebuilds the list through groupByMonth,
 * which rebuilds the order and sets each bean's isTop and isBottom flags, and then the whole list
 * is rebound. clear empties the current list in place, and setShowLoading toggles the footer's
 * container. The last position is always the footer, and all others bind a WithdrawalRecordHolder.
 */
package com.altebex.my.maiye.adapter.wallet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.base.adapter.holder.FootHolder
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.altebex.my.maiye.adapter.wallet.holder.WithdrawalRecordHolder
import com.altebex.my.maiye.bean.wallet.WithdrawalRecordBean
import com.altebex.my.maiye.databinding.ItemWithdrawalRecordBinding
import com.altebex.my.maiye.member.wallet.WithdrawalRecordActivity

import java.text.SimpleDateFormat
import java.util.Date

/**
 * description ：提现记录 adapter
 */
class WithdrawalRecordAdapter(private val activity: WithdrawalRecordActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * After the first addData this holds the list that groupByMonth builds, not the caller's list.
     */
    private var data: MutableList<WithdrawalRecordBean>? = null
    private val footViewType = 1
    private val itemViewType = 0
    private var showLoading = false

    // Marks the first and last record of each month
    private fun groupByMonth() {
        // mutableMapOf keeps insertion order, so months appear in the order each is first met, and
        // records keep their relative order inside each month.
        val map = mutableMapOf<String, MutableList<WithdrawalRecordBean>>()
        // Each bean's getTimeLong value is read as epoch milliseconds and formatted with the
        // default time zone and locale.
        data?.forEach { bean ->
            val month = SimpleDateFormat("yyyy-MM").format(Date(bean.getTimeLong()))
            map.getOrPut(month) { mutableListOf() }.add(bean)
        }
        val mutableList = mutableListOf<WithdrawalRecordBean>()
        // For example, the input Mar a, Mar b, Feb c, Mar d becomes Mar a (top), Mar b, Mar d
        // (bottom), Feb c (both top and bottom). A month with one record is marked as both top and
        // bottom.
        map.values.forEach { list ->
            list.forEachIndexed { index, bean ->
                bean.isTop = index == 0
                bean.isBottom = index == list.lastIndex
                mutableList.add(bean)
            }
        }
        // The earlier records and the newly added ones are now in one freshly built list, so a
        // later clear no longer touches any caller's list.
        data = mutableList

    }

    fun addData(newData: MutableList<WithdrawalRecordBean>?) {
        synchronized(this) {
            if (!newData.isNullOrEmpty()) {
                if (data == null) {
                    data = newData
                    groupByMonth()
                    notifyDataSetChanged()
                } else {
                    val start = data!!.size
                    data!!.addAll(newData)
                    // Regrouping runs over every record, old and new, so a new page can join a
                    // month already shown and move that month's bottom flag.
                    groupByMonth()
                    try {
                        // Regrouping can reorder earlier rows and change their flags, so the whole
                        // list is rebound rather than only the appended range.
                        notifyDataSetChanged()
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
     * The footer is counted only when records exist. For example, 4 records report 5 positions,
     * and 0 records report 0.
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
            is WithdrawalRecordHolder -> {
                // Positions handed to record holders are always below data.size, so this index
                // stays in range.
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
                // The holders are inflated with the activity as the LayoutInflater context.
                WithdrawalRecordHolder(ItemWithdrawalRecordBinding.inflate(LayoutInflater.from(activity), parent, false))
            }
            footViewType -> {
                FootHolder(ItemFootLoadingBinding.inflate(LayoutInflater.from(activity), parent, false))
            }
            else -> null!!
        }
    }


}
