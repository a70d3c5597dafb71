/*
 * Shows NewFansBean rows in the item_user_check layout, each with a nickname and an avatar loaded
 * through BitmapUtil.
 */
package com.altebex.my.maiye.adapter.lssue

import android.text.TextUtils
import android.widget.TextView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.altebex.my.maiye.bean.lssue.NewFansBean
import de.hdodenhof.circleimageview.CircleImageView

class IssueFansAdapter protected constructor() : ListBaseAdapter<NewFansBean>(null) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_user_check
    }

    /**
     * An empty nickname or headImg skips that update, so a recycled row keeps what it showed
     * before.
     */
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val itemData = items[position]!!

        val name = holder.getView<TextView>(R.id.user_name)
        if (!TextUtils.isEmpty(itemData.nickname)) {
            name.text = itemData.nickname
        }

        val member = holder.getView<CircleImageView>(R.id.user_pic)
        if (!TextUtils.isEmpty(itemData.headImg)) {
            BitmapUtil.displayImage(itemData.headImg, member, context)
        }
    }

    /**
     * Ids equal positions, so an id follows the row slot, not the fan shown in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
