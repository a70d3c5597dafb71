/*
 * Turns a list of BaseMessageBean items into rows whose layout and bound fields depend on each
 * item's messageType. getItemViewType maps messageType 1, 2 and 3 to the order, logistics and
 * notice view types, and any other value to the unknown type. getLayoutId picks the layout for
 * that view type, and bindItem fills it. Order and logistics rows both expect the item to be an
 * OrderMessageBean. Notice and unknown rows get the default layout and nothing is bound.
 */
package com.altebex.my.maiye.main.message

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.moor.imkf.R
import com.altebex.my.maiye.bean.message.BaseMessageBean
import com.altebex.my.maiye.bean.message.OrderMessageBean

/** 消息列表适配器 */
class MessageListAdapter(context: Context?) : ListBaseAdapter<BaseMessageBean>(context) {
    /**
     * Zero is the fallback view type, used for any messageType other than 1, 2 or 3.
     */
    private var unknownType = 0
    private val orderType = 1
    private val logisticsType = 2
    private val noticeType = 3
    /**
     * The literals 1 and 2 here equal orderType and logisticsType, so both the notice type (3) and
     * the unknown type (0) get the default layout.
     */
    override fun getLayoutId(type: Int): Int {
        return when (type) {
            1 -> {
                return com.altebex.my.maiye.R.layout.item_order_message

            }
            2 -> {
                return com.altebex.my.maiye.R.layout.item_logistics_message
            }
            else->{
                return com.altebex.my.maiye.R.layout.item_default_message
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        // A null item at this position throws here, and getItemViewType applies the same
        // assumption.
        val bean = items[position]!!
        val type = getItemViewType(position)
        when (type) {
            unknownType -> {

            }
            orderType -> {
                val time = holder.getView(R.id.time) as TextView
                val title = holder.getView(R.id.title) as MediumBoldTextView
                val content = holder.getView(R.id.content) as TextView
                // A type-1 row must hold an OrderMessageBean, or this cast throws a
                // ClassCastException.
                bean as OrderMessageBean
                // Each field is assigned only when it is non-empty, so an empty value leaves the
                // view's existing text unchanged.
                if (!TextUtils.isEmpty(bean.createTime)) {
                    time.text = bean.createTime
                }
                if (!TextUtils.isEmpty(bean.title)) {
                    title.text = bean.title
                }
                if (!TextUtils.isEmpty(bean.remark)) {
                    content.text = bean.remark
                }
            }
            /**  logisticsType物流消息 **/
            logisticsType -> {
                val time = holder.getView(R.id.time) as TextView
                val title = holder.getView(R.id.title) as TextView
                val price = holder.getView(cn.jiguang.imui.R.id.price) as MediumBoldTextView
                val thumb = holder.getView(cn.jiguang.imui.R.id.thumb) as CustomImageView

                bean as OrderMessageBean
                if (!TextUtils.isEmpty(bean.createTime)) {
                    time.text = bean.createTime
                }
                if (!TextUtils.isEmpty(bean.productName)) {
                    title.text = bean.productName
                }
                if (!TextUtils.isEmpty(bean.price)) {
                    price.text = bean.price
                }
                // The image is loaded only when a URL is present, so an empty productImg leaves
                // the thumbnail as it is.
                if (!TextUtils.isEmpty(bean.productImg)) {
                    BitmapUtil.displayImage(bean.productImg, thumb, context)
                }

            }
            noticeType -> {}
        }
    }

    /**
     * For example, a bean with messageType 2 gives logisticsType, which selects
     * item_logistics_message and the logistics branch in bindItem.
     */
    override fun getItemViewType(position: Int): Int {
        var itemType = unknownType
        val bean = items[position]!!
        when (bean.messageType) {
            1 -> {
                itemType = orderType
            }
            2 -> {
                itemType = logisticsType
            }
            3 -> {
                itemType = noticeType
            }
        }
        return itemType
    }
}
