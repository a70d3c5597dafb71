/*
 * Binds each SubscribePeopleBean to an item_subscribe row and forwards edit and delete taps to one
 * shared listener. Switching selectMode redraws every row at once through notifyDataSetChanged.
 * Each click reads the listener when it fires, so the listener may be set before or after the rows
 * are bound.
 */
package com.soltalia.loginmodule.subscribe

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.SubscribePeopleBean

/**
 * Rows of real-name buyers: name and ID number (middle digits hidden), with edit and delete. In select mode the rows
 * are picked by a tap instead, so edit and delete are hidden.
 */
class SubscribeAdapter(context: Context) : ListBaseAdapter<SubscribePeopleBean>(context) {
    private var selectMode = false
    private var listener: SubscribeItemListener? = null

    interface SubscribeItemListener {
        fun onEdit(subscribePeopleBean: SubscribePeopleBean)
        fun onDelete(addressBean: SubscribePeopleBean)
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        notifyDataSetChanged()
    }

    fun setOnItemListener(listener: SubscribeItemListener) {
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_subscribe

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]
        holder.getView<TextView>(R.id.subscribe_name).text = bean.name
        val card = bean.card ?: ""
        // IDs longer than 8 characters keep only the first and last four; an 18-character ID
        // becomes 4 characters, 10 stars and 4 characters. Up to 8 characters, including a null
        // card read as "", show unchanged.
        holder.getView<TextView>(R.id.subscribe_card).text =
            if (card.length > 8) card.substring(0, 4) + "*".repeat(card.length - 8) + card.substring(card.length - 4) else card
        // Only defaultSelect 1 shows the default marker; any other value hides it.
        holder.getView<View>(R.id.subscribe_default).visibility = if (bean.defaultSelect == 1) View.VISIBLE else View.GONE
        val edit = holder.getView<View>(R.id.edit)
        val delete = holder.getView<View>(R.id.delete)
        edit.visibility = if (selectMode) View.GONE else View.VISIBLE
        delete.visibility = if (selectMode) View.GONE else View.VISIBLE
        // The click listeners are set even in select mode, but GONE views receive no taps.
        edit.setOnClickListener { listener?.onEdit(bean) }
        delete.setOnClickListener { listener?.onDelete(bean) }
    }
}
