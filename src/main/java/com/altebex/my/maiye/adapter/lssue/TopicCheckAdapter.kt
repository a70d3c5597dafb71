/*
 * Binds TopicBean rows: a participation count, a title prefixed with "#" and an optional inline
 * label image, the content text and a thumbnail. Counts above 10000 are shown in ten-thousands
 * with one decimal. A label image is rendered by loading HTML into the title view through
 * EasyImageGetter.
 */
package com.altebex.my.maiye.adapter.lssue

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.CustomTextView
import com.moor.imkf.R
import com.altebex.my.maiye.bean.topic.TopicBean
import java.math.BigDecimal

class TopicCheckAdapter(context: Context?) : ListBaseAdapter<TopicBean>(context) {

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_topic_check
    }

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val itemData = items[position]!!

        val title = holder.getView<CustomTextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val rate = holder.getView<TextView>(R.id.browse_num)
        val thumb = holder.getView<CustomImageView>(cn.jiguang.imui.R.id.thumb)
        //参与次数
        var inviteNum = itemData.totalPv
        try {
            val inviteNumValue = itemData.totalPv
            if (inviteNumValue.toDouble() > 10000) {
                inviteNum = BigDecimal(inviteNumValue.toDouble() / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "万+"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        rate.text = "参与次数 ${inviteNum}次"
        if (!TextUtils.isEmpty(itemData.labelUrl)) {
            // The label URL gets an OSS resize to a 48 px height before it goes into the img tag
            // placed in front of the title.
            val demoText = "<img src=\"${itemData.labelUrl?.resize("?x-oss-process=image/resize,h_48,m_lfit")}\"> " +
                    "# ${itemData.title}"
            // context must be an Activity here. The inline image scale is the scaled density
            // divided by 3.
            EasyImageGetter.create((context as Activity))
                .setScale(TCSystemUtil.getScaleDensity((context as Activity)) / 3)
                .setError(cn.jiguang.imui.R.drawable.icon_red_error)
                .loadHtml(demoText, title)
        } else {
            val topicTitle = "# ${itemData.title}"
            title.text = topicTitle
        }
        if (!TextUtils.isEmpty(itemData.content)) {
            content.text = itemData.content
        } else {
            content.text = ""
        }
        // topicShrinkImgUrl is preferred, and topicImgUrl is used only when it is null.
        BitmapUtil.displayImage(itemData.topicShrinkImgUrl ?: itemData.topicImgUrl, thumb, context)
    }
}
