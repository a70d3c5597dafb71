/*
 * Binds "recommended for you" rows from RecommendEvaluationBean. The thumbnail is loaded through
 * BitmapUtil and the title is set only when their strings are non-empty. The reference price,
 * current price and applicant count are written on every bind.
 */
package com.altebex.my.maiye.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.altebex.my.maiye.bean.common.RecommendEvaluationBean

/**
 * 为您推荐
 */

class RecommendListAdapter(context: Context?) :
    ListBaseAdapter<RecommendEvaluationBean>(context) {
    override fun getLayoutId(type: Int): Int {
        return R.layout.item_recommend_list
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean: RecommendEvaluationBean = mDataList[position]!!
        val thumb = holder.getView<AppCompatImageView>(R.id.thumb)
        val title = holder.getView<TextView>(com.moor.imkf.R.id.title)
        val price1 = holder.getView<TextView>(R.id.price1)
        val price = holder.getView<TextView>(R.id.price)
        val num = holder.getView<TextView>(R.id.num)
        if (!TextUtils.isEmpty(bean.productImg)) {
            BitmapUtil.displayImage(bean.productImg, thumb, context)
        }
        if (!TextUtils.isEmpty(bean.productName)) {
            title.setText(bean.productName)
        }
        // The reference price gets the 参考价￥ prefix and is struck through on the next line, setting
        // it apart from the plain price below.
        price1.setText("参考价￥" + bean.curPrice)
        // Assigning flags replaces all existing paint flags with strike-through plus
        // anti-aliasing, rather than adding to them.
        price1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        price.setText("" + bean.price.toString())
        num.setText("已有" + bean.helpNum + "人申请")
    }
}
