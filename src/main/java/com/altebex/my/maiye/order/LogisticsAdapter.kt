/*
 * Binds delivery log entries into a timeline list whose row style depends only on the row's
 * position. The first row shows the icon and hides the connector line above it. The second row
 * shows a dot, and later rows show a point marker in grey text. Status and remarks are hidden when
 * empty, while time is only cleared. Each bind sets every colour and visibility again, so reused
 * holders never keep another row's look.
 */
package com.altebex.my.maiye.order

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.moor.imkf.R
import com.altebex.my.maiye.bean.order.DeliveryInfoLogBean

// 物流列表
class LogisticsAdapter(context: Context?) : ListBaseAdapter<DeliveryInfoLogBean>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_logistics
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val resultsBean = items[position]
        val line1 = holder.getView<View>(R.id.line1)
        holder.getView<View>(cn.jiguang.imui.R.id.line2)
        val iv_icon = holder.getView(R.id.lg_icon) as AppCompatImageView
        val iv_dot = holder.getView(R.id.lg_dot) as AppCompatImageView
        val tv_point = holder.getView(R.id.lg_point) as TextView
        val tv_status = holder.getView(R.id.lg_status) as TextView
        val tv_remarks = holder.getView(R.id.lg_remarks) as TextView
        val tv_time = holder.getView(R.id.lg_time) as TextView
        // Every branch sets all three colours and all four marker views, because rows are reused
        // and a branch that skipped one would inherit the previous row's state.
        when (position) {
            0 -> {
                tv_status.setTextColor(Color.parseColor("#333333"))
                tv_time.setTextColor(Color.parseColor("#333333"))
                tv_remarks.setTextColor(Color.parseColor("#333333"))
                iv_icon.setVisibility(View.VISIBLE)
                iv_dot.setVisibility(View.GONE)
                tv_point.setVisibility(View.GONE)
                // INVISIBLE keeps the line's space so the first row lines up with the others while
                // no connector shows above it.
                line1.setVisibility(View.INVISIBLE)
            }
            1 -> {
                tv_status.setTextColor(Color.parseColor("#333333"))
                tv_time.setTextColor(Color.parseColor("#333333"))
                tv_remarks.setTextColor(Color.parseColor("#333333"))
                iv_icon.setVisibility(View.GONE)
                iv_dot.setVisibility(View.VISIBLE)
                tv_point.setVisibility(View.GONE)
                line1.setVisibility(View.VISIBLE)
            }
            else -> {
                tv_status.setTextColor(Color.parseColor("#999999"))
                tv_time.setTextColor(Color.parseColor("#999999"))
                tv_remarks.setTextColor(Color.parseColor("#999999"))
                iv_icon.setVisibility(View.GONE)
                iv_dot.setVisibility(View.GONE)
                tv_point.setVisibility(View.VISIBLE)
                line1.setVisibility(View.VISIBLE)
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing status hides the view instead
        // of showing stale text from a reused row.
        if (!TextUtils.isEmpty(resultsBean.status)) {
            tv_status.setText(resultsBean.status)
            tv_status.setVisibility(View.VISIBLE)
        } else {
            tv_status.setVisibility(View.GONE)
        }
        if (!TextUtils.isEmpty(resultsBean.context)) {
            tv_remarks.setText(resultsBean.context)
            tv_remarks.setVisibility(View.VISIBLE)
        } else {
            tv_remarks.setVisibility(View.GONE)
        }
        // Unlike status and remarks, the time view stays visible and is set to "" when there is no
        // time, which clears old text from a reused row.
        if (!TextUtils.isEmpty(resultsBean.time)) {
            tv_time.setText(resultsBean.time)
        } else {
            tv_time.setText("")
        }
    }

    override fun onViewRecycled(holder: SuperViewHolder) {
        super.onViewRecycled(holder)
    }
}
