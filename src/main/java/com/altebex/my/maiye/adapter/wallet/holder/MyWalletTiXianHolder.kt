/*
 * Binds one wallet balance-change row: title, optional order number, time and a signed amount. The
 * sign and colour depend only on the type field.
 */
package com.altebex.my.maiye.adapter.wallet.holder

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.bean.wallet.MyWalletTiXianBean
import com.altebex.my.maiye.databinding.ItemMyWalletTixianBinding

class MyWalletTiXianHolder(private val binding: ItemMyWalletTixianBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bindData(data: MyWalletTiXianBean) {
        binding.titleText.text = data.getTitle()
        if (data.ordersNo.isNullOrEmpty()) {
            binding.tvOrder.gone()
        } else {
            binding.tvOrder.visible()
            binding.tvOrder.text = "订单号："+data.ordersNo
        }
        binding.timeText.text = data.getTime()
        val s = StringBuilder()
        // The type is compared ignoring case, so "SUB" also counts as spending. Any other value
        // gets a plus sign in red. For example, a balance of 20 with type "sub" shows as "-20" in
        // grey.
        if(data.type.equals("sub", true)){      //支出
            binding.amountText.setTextColor(Color.parseColor("#666666"))
            s.append("-")
        } else {
            binding.amountText.setTextColor(Color.parseColor("#FF0036"))
            s.append("+")
        }
        s.append(data.balance)
        binding.amountText.text = s.toString()
    }

}
