/*
 * Binds logistics entries into list rows and can cap how many rows are reported. Each row shows
 * the entry's time and shows its text only when it is non-empty, hiding the text view otherwise;
 * the connector line is always set invisible. getItemCount returns the full list size when
 * itemLimit is 0 or -1, and itemLimit itself for any other value.
 */
package com.soltalia.loginmodule.order.after

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.order.LogisticsBean

class SaleLogisticsAdapter(context: Context?) : ListBaseAdapter<LogisticsBean>(context) {

    /**
     * 0 (the default) and -1 both mean no cap.
     */
    private var itemLimit:Int = 0

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_login_sale_logistics
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = mDataList[position]
        val status = holder.getView<MediumBoldTextView>(R.id.logistics_status)
        val content = holder.getView<TextView>(R.id.logistics_content)
        val time = holder.getView<TextView>(R.id.logistics_time)
        val thumb = holder.getView<AppCompatImageView>(R.id.thumb)
        val line1 = holder.getView<View>(R.id.line1)
        line1.visibility = View.INVISIBLE
        // A null or empty context collapses the text view with GONE, so the row shrinks instead of
        // leaving a blank gap.
        content.visibility = if(!TextUtils.isEmpty(bean.context)){
            content.text = bean.context
            View.VISIBLE
        }else{
            View.GONE
        }
        time.text = bean.time
    }

    fun setItemLimit(limit:Int){
        this.itemLimit = limit
    }

    override fun getItemCount(): Int {
        // For example, with 5 entries a limit of 3 reports three rows, while a limit of 0 reports
        // all 5.
        return when(itemLimit){
            -1,0->{
                mDataList.size
            }
            else-> itemLimit
        }
    }
}
