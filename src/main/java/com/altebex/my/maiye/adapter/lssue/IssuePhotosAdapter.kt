/*
 * Binds photo slots for an image picker grid. A slot whose imgUrl is not the empty string shows
 * the photo and a close button, and slot 0 also shows a flag. An empty slot shows a prompt layout
 * instead, with one icon and hint at position 0 and another at the last position. Taps on close
 * are passed, with the slot position, to the PhotoActionListener set through setListener.
 */
package com.altebex.my.maiye.adapter.lssue

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.bean.lssue.IssuePhotoBean

class IssuePhotosAdapter(context: Context?) : ListBaseAdapter<IssuePhotoBean>(context) {

    interface PhotoActionListener {
        fun close(position: Int)
    }

    private var listener: PhotoActionListener? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_issue_photo
    }

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val photoLayout = holder.getView<LinearLayout>(R.id.photo_layout)
        // addPhoto, hint and photoLayout are used with safe calls, so the layout may omit them.
        // photo and flag are used directly and must exist.
        val addPhoto: CustomImageView? = holder.getView<CustomImageView>(R.id.add_photo)
        val hint = holder.getView<TextView>(R.id.add_photo_title)
        val flag = holder.getView<TextView>(R.id.photo_flag)
        val photo = holder.getView<AppCompatImageView>(R.id.photo)
        val close = holder.getView<AppCompatImageView>(R.id.close)


        val itemData = items[position]
        if (itemData.imgUrl != "") {
            BitmapUtil.displayImage(itemData.imgUrl, photo, context)
            photoLayout?.visibility = View.GONE
            close.visibility = View.VISIBLE
            photo.visibility = View.VISIBLE
            if (position == 0) {
                flag.visibility = View.VISIBLE
            } else {
                flag.visibility = View.GONE
            }

        } else {
            // Position 0 is checked first, so a list holding a single empty item shows the first
            // prompt, not the last-position one.
            if (position == 0) {
                photoLayout?.visibility = View.VISIBLE
                addPhoto?.setImageResource(R.drawable.image2)
                hint?.text = "选封面"
            } else if (position == items.size - 1) {
                photoLayout?.visibility = View.VISIBLE
                addPhoto?.setImageResource(R.drawable.image1)
                hint?.text = "添加图片"
            }
            close.visibility = View.GONE
            flag.visibility = View.GONE
            photo.visibility = View.GONE

        }

        // The lambda captures position from this bind. After items are removed or moved, the list
        // must be rebound for close to report the current index.
        close?.setOnClickListener {
            onCloseClick(position, it)
        }

    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    private fun onCloseClick(position: Int, view: View) {
        listener?.close(position)
    }

    fun setListener(listener: PhotoActionListener?) {
        this.listener = listener
    }
}
