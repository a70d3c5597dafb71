/*
 * Renders EvaluationBean items as item_category_img rows with an image and a name. The image is
 * loaded through BitmapUtil, using the context that was passed to the base adapter.
 */
package com.altebex.my.maiye.adapter.main

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.moor.imkf.R
import com.altebex.my.maiye.bean.home.EvaluationBean

class CategoryImgAdapter(context: Context?) : ListBaseAdapter<EvaluationBean>(
    context
) {
    override fun getLayoutId(viewType: Int): Int {
        return com.altebex.my.maiye.R.layout.item_category_img
    }

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]!!
        val imgIv = holder.getView<AppCompatImageView>(com.altebex.my.maiye.R.id.img)
        val nameTv = holder.getView<TextView>(R.id.title)
        if (!TextUtils.isEmpty(bean.img)) {
            BitmapUtil.displayImage(bean.img, imgIv, context)
        } else {
            imgIv.setImageDrawable(null)
        }
        nameTv.text = if (!TextUtils.isEmpty(bean.name)) bean.name else ""
        // A debug line is logged on every bind, so it fires once per row drawn while scrolling.
        LogUtil.getInstance().d("==onBindItemHolder")
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
