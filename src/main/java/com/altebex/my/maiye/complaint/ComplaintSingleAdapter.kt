/*
 * Renders ComplaintItemBean items as reason rows, putting the bean's content in a text view and
 * reflecting isCheck in the selected state of a mark view. The layout and mark id use the app's R,
 * and the text id uses com.moor.imkf.R.
 */
package com.altebex.my.maiye.complaint

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.moor.imkf.R
import com.altebex.my.maiye.bean.complaint.ComplaintItemBean

class ComplaintSingleAdapter : ListBaseAdapter<ComplaintItemBean> {

    constructor(context: Context?) : super(context)

    override fun getLayoutId(type: Int): Int {
        return com.altebex.my.maiye.R.layout.item_complaint_reason_view

    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]
        val iv_right_sel = holder.getView(com.altebex.my.maiye.R.id.iv_right_sel) as CustomImageView?
        val nameTv = holder.getView(R.id.content) as TextView

        // The text is replaced only when content is neither null nor empty.
        if (!TextUtils.isEmpty(bean.content)){
            nameTv.text = bean.content
        }

        // The selected state is assigned on every bind from isCheck, so toggling a bean and
        // refreshing updates the mark. A layout without iv_right_sel simply skips this step.
        iv_right_sel?.isSelected = bean.isCheck

    }

    override fun onViewRecycled(holder: SuperViewHolder) {
        super.onViewRecycled(holder)

    }
}
