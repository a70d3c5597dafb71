/*
 * Binds one phone-charge option per row, writing the bonus points and price as text. The item's
 * isCheck flag sets the row's activated state and both labels' selected state, so the layout's
 * state-based styling marks the chosen option. Selection is read from the items and not tracked
 * here, so changing the choice means updating isCheck on the items and rebinding them.
 */
package com.altebex.my.maiye.member.topup

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.altebex.my.maiye.bean.topup.PhoneChargesBean

/**
 * 会员充值-话费充值
 */
class PhoneChargesAdapter : ListBaseAdapter<PhoneChargesBean> {

    private var giveAmount: String? = ""

    constructor(context: Context?) : super(context)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_phone_charges

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val data = items[position]
        //view
        val prent_view = holder.getView<LinearLayout>(R.id.prent_view)
        val price = holder.getView<TextView>(R.id.price)
        val integral = holder.getView<TextView>(R.id.integral)
        //赋值
        integral.text = "赠送" + data.giveIntegral + "积分"
        price.text = data.price.toString() + "元"
        //选中状态
        prent_view.isActivated = data.isCheck
        price.isSelected = data.isCheck
        integral.isSelected = data.isCheck
    }

    override fun onViewRecycled(holder: SuperViewHolder) {
        super.onViewRecycled(holder)
    }

}
