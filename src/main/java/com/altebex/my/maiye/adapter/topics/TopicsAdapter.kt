/*
 * Holds topic beans for a RecyclerView and renders each one as a TopicsHolder, using a single view
 * type. Pages arrive through addTopics, which keeps the first non-empty list and appends later
 * ones, notifying only the inserted range where it can. Binding and click handling are delegated
 * to the holder, which receives the owning activity.
 */
package com.altebex.my.maiye.adapter.topics

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.altebex.my.maiye.adapter.topics.holder.TopicsHolder
import com.altebex.my.maiye.bean.topic.TopicBean
import com.altebex.my.maiye.databinding.ItemTopicsBinding
import com.altebex.my.maiye.topic.TopicsActivity

class TopicsAdapter(private val activity: TopicsActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var topics: MutableList<TopicBean>? = null

    @Synchronized
    fun addTopics(data: MutableList<TopicBean>?) {
        if (data == null || data.isEmpty()) return
        // The first list is kept by reference, so later pages are appended into the caller's own
        // list object.
        if (topics == null) topics = data
        else {
            val startPosition = topics!!.size
            topics!!.addAll(data)
            try {
                notifyItemRangeInserted(startPosition, data.size)
                return
            } catch (e: java.lang.Exception) {
                // fall back to a full refresh
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = topics?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicsHolder) {
            holder.bind(topics!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTopicsBinding.inflate(LayoutInflater.from(activity), parent, false)
        return TopicsHolder(activity, binding)
    }
}
