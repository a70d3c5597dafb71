/*
 * Shows score tasks in ScoreTaskHolder rows that either collapse to the first maxCount entries or
 * expand to the whole list. setTasks replaces the list and toggleCollapsed flips the mode, each
 * followed by a full refresh, and the optional listener is handed to every holder created.
 */
package com.altebex.my.maiye.adapter.active

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.base.BaseActivity
import com.altebex.my.maiye.adapter.active.holder.ScoreTaskHolder
import com.altebex.my.maiye.bean.active.ScoreTaskBean
import com.altebex.my.maiye.databinding.ItemScoreTaskBinding

class ScoreTaskAdapter(private val activity: BaseActivity,
                       private val listener: (() -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Row limit while collapsed; nothing in this class changes it.
	 */
	private var maxCount: Int = 6
	private var collapsed: Boolean = true

	fun getMaxCount(): Int {
		return maxCount
	}

	fun isCollapsed(): Boolean {
		return collapsed
	}

	fun toggleCollapsed() {
		collapsed = !collapsed
		notifyDataSetChanged()
	}

	private var tasks: List<ScoreTaskBean>? = null
	fun setTasks(data: List<ScoreTaskBean>?) {
		synchronized(this) {
			this.tasks = data
			notifyDataSetChanged()
		}
	}

	override fun getItemCount(): Int {
		val size = tasks?.size ?: 0
		// With 9 tasks, collapsed gives 6 rows and expanded gives 9, and a null list gives 0.
		return if (collapsed) Math.min(size, maxCount)
		else size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is ScoreTaskHolder) {
			holder.bind(tasks!![position])
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return ScoreTaskHolder(activity,
				ItemScoreTaskBinding.inflate(LayoutInflater.from(activity), parent, false),
				listener)
	}
}
