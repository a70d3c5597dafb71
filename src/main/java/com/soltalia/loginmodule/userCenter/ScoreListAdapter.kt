/*
 * Binds each ScoreBean into an item_score_list row, formatting createTime through DateUtils and
 * showing the points with an explicit sign.
 */
package com.soltalia.loginmodule.userCenter

import android.content.Context
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.ScoreBean

/** Rows of the points record: what for, when, and the points gained (+) or spent (-). */
class ScoreListAdapter(context: Context) : ListBaseAdapter<ScoreBean>(context) {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_score_list

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]
        holder.getView<TextView>(R.id.score_content).text = bean.content
        holder.getView<TextView>(R.id.score_time).text = DateUtils.getTimeYMDHMS(bean.createTime)
        // A null score shows as 0. Only positive values get a "+", since negatives already carry
        // their "-": 5 shows "+5", -20 shows "-20" and 0 shows "0".
        val score = bean.score ?: 0
        holder.getView<TextView>(R.id.score_value).text = (if (score > 0) "+" else "") + score
    }
}
