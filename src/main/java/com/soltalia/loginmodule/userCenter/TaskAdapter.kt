/*
 * Binds each TaskBean into an item_point_task row and passes button taps to a single lambda set by
 * the screen. The lambda is read when the tap happens, so it can be set before or after the list
 * is filled.
 */
package com.soltalia.loginmodule.userCenter

import android.content.Context
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.TaskBean

/** Rows of the points tasks: title, what it takes, its points, and a button that hands the task to the listener. */
class TaskAdapter(context: Context) : ListBaseAdapter<TaskBean>(context) {
    private var listener: ((TaskBean) -> Unit)? = null

    fun setOnTaskClickListener(listener: (TaskBean) -> Unit) {
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_point_task

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]
        holder.getView<TextView>(R.id.task_title).text = bean.title
        holder.getView<TextView>(R.id.task_content).text = bean.content
        holder.getView<TextView>(R.id.task_score).text = "+" + (bean.score ?: 0) + "积分"
        val button = holder.getView<TextView>(R.id.task_btn)
        // Status 1 means done: the button reads 已完成 and is disabled, so its click listener, though
        // set, gets no taps. Any other status, including null, keeps the button active.
        val done = bean.status == 1
        button.text = if (done) "已完成" else "去完成"
        button.isEnabled = !done
        button.setOnClickListener { listener?.invoke(bean) }
    }
}
