/*
 * Lists a user's topic submissions and adds a loading footer after the last record. Records come
 * in through addRecords, clear empties the same list, and setShowLoading shows or hides the footer
 * with a full refresh. The row count, view type and bind steps all treat the footer as the final
 * position.
 */
package com.altebex.my.maiye.adapter.topics

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.base.adapter.holder.FootHolder
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.altebex.my.maiye.adapter.topics.holder.TopicsRecordHolder
import com.altebex.my.maiye.bean.topic.TopicRecordBean
import com.altebex.my.maiye.databinding.ItemTopicsRecordBinding
import com.altebex.my.maiye.topic.TopicsRecordActivity

class TopicsRecordAdapter(private val activity: TopicsRecordActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var records: MutableList<TopicRecordBean>? = null
    private var normalType = 0
    private val footType = 1
    private var showLoading = false

    @Synchronized
    fun addRecords(data: MutableList<TopicRecordBean>?) {
        if (data == null || data.isEmpty()) return
        // Null or empty pages are ignored. The first page becomes the backing list by reference,
        // and after clear that same emptied list takes the next page, so appends start again at
        // position 0.
        if (records == null) records = data
        else {
            val startPosition = records!!.size
            records!!.addAll(data)
            try {
                notifyItemRangeInserted(startPosition, data.size)
                return
            } catch (e: java.lang.Exception) {
                // fall back to a full refresh
            }
        }
        notifyDataSetChanged()
    }

    @Synchronized
    fun clear() {
        records?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * An adapter that was never filled counts as empty, the same as a cleared one.
     */
    fun isEmpty(): Boolean {
        return records?.isEmpty() ?: true
    }

    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading
        notifyDataSetChanged()
    }

    // one extra row for the loading footer when there are records
    override fun getItemCount(): Int {
        // For example, 3 records give 4 rows with the footer at position 3, while zero records
        // give zero rows, so an empty list shows no footer.
        return (records?.size ?: 0)
            .let { return if (it > 0) it + 1 else it }
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemCount - 1) {
            position -> footType
            else -> normalType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TopicsRecordHolder -> holder.bind(records!![position])
            is FootHolder -> {
                // The footer row stays in the list, and only its container is shown or hidden,
                // following the last setShowLoading call.
                if (showLoading) holder.showContainer() else holder.hideContainer()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            normalType -> {
                val binding = ItemTopicsRecordBinding.inflate(LayoutInflater.from(activity), parent, false)
                return TopicsRecordHolder(activity, binding)
            }
            footType -> {
                val binding = ItemFootLoadingBinding.inflate(LayoutInflater.from(activity), parent, false)
                return FootHolder(binding)
            }
        }
        throw NullPointerException()
    }
}
