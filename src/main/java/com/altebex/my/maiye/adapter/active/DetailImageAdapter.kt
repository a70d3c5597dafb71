/*
 * Feeds a RecyclerView with image URL strings, each shown by a DetailImgHolder sized to the screen
 * width minus paddingLR. Callers append batches through addImages and empty the list through
 * clearImages, and both notify the adapter so the rows redraw.
 */
package com.altebex.my.maiye.adapter.active

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.base.BaseActivity
import com.altebex.my.maiye.adapter.active.holder.DetailImgHolder
import com.altebex.my.maiye.databinding.ItemDetailImagesBinding

class DetailImageAdapter(
	private val activity: BaseActivity,
	private val paddingLR: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private var images: MutableList<String>? = null

	/**
	 * The first non-empty list becomes the backing list by reference, so later batches are
	 * appended into the caller's list; adding 3 images to 5 announces an insert at positions 5 to
	 * 7.
	 */
	fun addImages(data: MutableList<String>?) {
		synchronized(this) {
			if (data == null || data.isEmpty()) {
				return
			}
			if (images == null) {
				images = data
			} else {
				val position: Int = images!!.size
				images!!.addAll(data)
				try {
					notifyItemRangeInserted(position, data.size)
					return
				} catch (e: Exception) {
				}
			}
			notifyDataSetChanged()
		}
	}


	fun clearImages() {
		images?.clear()
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return if (images == null) 0 else images!!.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is DetailImgHolder) {
			holder.bindImage(images!![position])
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return DetailImgHolder(
			activity,
			ItemDetailImagesBinding.inflate(LayoutInflater.from(activity), parent, false),
			paddingLR)
	}
}
