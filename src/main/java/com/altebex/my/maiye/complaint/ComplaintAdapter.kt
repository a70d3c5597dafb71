/*
 * Binds ComplaintBean rows to the item_complaint layout from the com.moor.imkf resources: each row
 * shows the bean's content, and its selected state mirrors isCheck.
 */
package com.altebex.my.maiye.complaint

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.moor.imkf.R
import com.altebex.my.maiye.bean.complaint.ComplaintBean

class ComplaintAdapter(context: Context?) : ListBaseAdapter<ComplaintBean>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_complaint
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val item = items[position]
        val textView = holder.getView(R.id.content) as TextView?
        if(!TextUtils.isEmpty(item?.content)) {
            textView!!.text = item?.content
        }
        textView?.isSelected = item.isCheck
    }

    override fun onViewRecycled(holder: SuperViewHolder) {
        super.onViewRecycled(holder)
    }

}
