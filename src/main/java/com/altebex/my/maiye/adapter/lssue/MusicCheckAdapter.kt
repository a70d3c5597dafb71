package com.altebex.my.maiye.adapter.lssue

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.lssue.IssueMusicBean

class MusicCheckAdapter(context: Context?) : ListBaseAdapter<IssueMusicBean>(context) {

    interface MusicActionListener {
        fun onStatusChange(musicBean: IssueMusicBean)
        fun onPlay(musicBean: IssueMusicBean)
    }

    private var listener: MusicActionListener? = null

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_music_check
    }

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        // Items are nullable in the type, but a null entry throws NullPointerException here.
        val itemData = items[position]!!
        val title = holder.getView<MediumBoldTextView>(R.id.music_name)
        val lenth = holder.getView<TextView>(R.id.music_time)
        val play = holder.getView<TextView>(R.id.music_play)
        val status = holder.getView<AppCompatImageView>(R.id.music_status)
        // The status icon's selected state mirrors isPlay.
        status.isSelected = itemData.isPlay
        // Once playback has started, the remaining time is shown instead of the full length. For
        // example, duration 180 with position 60 shows 120. A position of 0 or less shows the full
        // duration.
        // Both are milliseconds (the list keeps the duration in ms, the player reports ms).
        lenth.text = DateUtils.getTimeMS(
            (if (itemData.currentPosition > 0
            ) itemData.musicDuration - itemData.currentPosition
            else itemData.musicDuration).toLong()
        )
        title.text = itemData.title
        status.setOnClickListener { onStatusClick(itemData,it) }
        play.setOnClickListener { onPlayClick(itemData,it)  }
    }

    /**
     * With no listener set, both clicks are ignored.
     */
    private fun onStatusClick(itemData:IssueMusicBean,view: View) {
        listener?.onPlay(itemData)
    }

    private fun onPlayClick(itemData:IssueMusicBean,view: View) {
        listener?.onStatusChange(itemData)
    }

    fun setListener(listener: MusicActionListener?) {
        this.listener = listener
    }
}
