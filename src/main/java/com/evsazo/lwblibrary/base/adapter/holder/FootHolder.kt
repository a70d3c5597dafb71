/*
 * Holds the footer row of a RecyclerView list that shows a loading progress bar; the container
 * starts hidden, callers toggle it, and the progress tint can be changed.
 */
package com.evsazo.lwblibrary.base.adapter.holder

import android.content.res.ColorStateList

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible

class FootHolder(private val binding: ItemFootLoadingBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        hideContainer()
    }

    /**
     * 隐藏底部控件
     */
    fun hideContainer() = binding.container.gone()

    /**
     * 显示底部控件
     */
    fun showContainer() = binding.container.visible()

    /**
     * 设置底部进度条颜色
     */
    fun setProgressColor(color: Int) {
        // The single colour applies to every view state.
        binding.progress.indeterminateTintList = ColorStateList.valueOf(color)
    }

}
