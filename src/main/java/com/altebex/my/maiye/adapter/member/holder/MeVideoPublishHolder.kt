/*
 * A tap anywhere on the publish cell calls the fragment's showDialog. Nothing is bound per
 * position, so the listener is set once when the holder is created.
 */
package com.altebex.my.maiye.adapter.member.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.altebex.my.maiye.view.frag.member.MeVideoFragment

class MeVideoPublishHolder(private val fragment: MeVideoFragment, private val view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener {
            onPublishClick(this, it)
        }
    }

    companion object{
        private fun onPublishClick(holder: MeVideoPublishHolder, view: View){
            holder.fragment.showDialog()
        }
    }
}
