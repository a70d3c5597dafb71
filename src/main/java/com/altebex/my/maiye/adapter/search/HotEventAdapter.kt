/*
 * Fills each hot-event row with the activity image and title from its HotEvent item.
 */
package com.altebex.my.maiye.adapter.search

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.setImage
import com.moor.imkf.R
import com.altebex.my.maiye.bean.search.HotEvent

/**
 * 热点活动
 */
class HotEventAdapter (context:Context?) : ListBaseAdapter<HotEvent>(context) {
    override fun getLayoutId(viewType: Int) = R.layout.item_hot_event

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        // The !! throws if the list holds null at this position; the views below are nullable, so
        // a layout lacking either id just skips that field.
        val item = mDataList.get(position)!!
        val content: TextView? = holder.getView(R.id.content)
        val thumb: AppCompatImageView? = holder.getView(cn.jiguang.imui.R.id.thumb)
        thumb?.setImage(item.activityImg)
        content?.text = item.activityTitle
    }
}
