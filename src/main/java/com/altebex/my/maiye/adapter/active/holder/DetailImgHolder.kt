/*
 * Loads one detail image at a fixed width equal to the screen width minus paddingLR, so 1080 px
 * minus 48 gives 1032.
 */
package com.altebex.my.maiye.adapter.active.holder

import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.altebex.my.maiye.databinding.ItemDetailImagesBinding

class DetailImgHolder(private val activity: BaseActivity,
                      private val binding: ItemDetailImagesBinding,
                      private val paddingLR: Int) : RecyclerView.ViewHolder(binding.root) {

    fun bindImage(data: String?) {
        binding.image.loadWithFixedWidth(data, ScreenUtil.getScreenWidth(activity) - paddingLR)
    }
}
