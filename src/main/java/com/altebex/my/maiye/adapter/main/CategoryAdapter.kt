/*
 * Binds each EvaluationBean to an item_category row: a non-empty name fills the tag text, and
 * otherwise the text is cleared. The bean's isCheck flag sets the view's selected state, so a
 * state-based background can mark the chosen entry.
 */
package com.altebex.my.maiye.adapter.main

import android.text.TextUtils
import android.widget.TextView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.altebex.my.maiye.bean.home.EvaluationBean

class CategoryAdapter protected constructor() : ListBaseAdapter<EvaluationBean>(
    null
) {
    override fun getLayoutId(viewType: Int): Int {
        return com.altebex.my.maiye.R.layout.item_category
    }

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]!!
        val tagTv = holder.getView<TextView>(R.id.tag)
        if (!TextUtils.isEmpty(bean.name)) {
            tagTv.text = bean.name
        } else {
            tagTv.text = ""
        }
        tagTv.isSelected = bean.isCheck
    }

    /**
     * Item ids are just positions, so an id belongs to the slot and not to the bean in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
