/*
 * Binds one settlement row, showing a brokerage amount, a status line, an optional order number
 * and a time from MyWalletJieSuanBean. Status 3 or 4 is drawn as a voided entry: grey, struck
 * through and without a sign. Every other status is drawn as a pending rebate with a plus sign in
 * red.
 */
package com.altebex.my.maiye.adapter.wallet.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.bean.wallet.MyWalletJieSuanBean
import com.altebex.my.maiye.databinding.ItemMyWalletJiesuanBinding

class MyWalletJieSuanHolder(private val binding: ItemMyWalletJiesuanBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bindData(data: MyWalletJieSuanBean) {
        if(data.status==3 || data.status==4) {              //订单过期或取消
            binding.statusText.text = "订单失效（买家取消/退款）"
            binding.titleText.text = data.brokerage.toString()
            binding.statusText.setTextColor(Color.parseColor("#999999"))
            binding.titleText.setTextColor(Color.parseColor("#999999"))
            // Assigning flags replaces the whole paint flag set rather than adding to it, and the
            // else branch sets it back to DITHER_FLAG. Without that reset, a recycled row would
            // keep the strike-through.
            binding.titleText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.statusText.text = "待结算返利"
            // A pending brokerage of 1.5 is shown as "+1.5", while a voided one is shown as plain
            // "1.5".
            binding.titleText.text = "+"+data.brokerage.toString()
            binding.statusText.setTextColor(Color.parseColor("#333333"))
            binding.titleText.setTextColor(Color.parseColor("#FF0036"))
            binding.titleText.paint.flags = Paint.DITHER_FLAG
        }
        // The order line is hidden or shown on every bind, so a reused view never keeps a previous
        // row's order number.
        if (data.childOrderNo.isNullOrEmpty()){
            binding.tvOrder.gone()
        } else {
            binding.tvOrder.visible()
            binding.tvOrder.text = "订单号："+data.childOrderNo
        }
        binding.timeText.text = data.getTime()
    }

}
