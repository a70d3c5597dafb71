/*
 * Binds one withdrawal record row. The mode label comes from withdrawMode, and the status text and
 * colour come from auditStatus and then remitStatus. The isTop and isBottom flags decide whether a
 * month header is shown, which card corners are rounded and whether the divider line appears.
 * Together these flags let consecutive rows render as one grouped card.
 */
package com.altebex.my.maiye.adapter.wallet.holder

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.bean.wallet.WithdrawalRecordBean
import com.altebex.my.maiye.databinding.ItemWithdrawalRecordBinding
import java.text.SimpleDateFormat
import java.util.Date

class WithdrawalRecordHolder(private val binding: ItemWithdrawalRecordBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun bindData(data: WithdrawalRecordBean) {
        binding.apply {
            // Mode 0 is labelled as a WeChat withdrawal and mode 1 as a bank card withdrawal. Any
            // other value gets the generic withdrawal label.
            tvWithdrawMode.text = when (data.withdrawMode) {
                0 -> "微信提现"
                1 -> "银行卡提现"
                else -> "提现"
            }
            tvTime.text = data.getTime()
            tvApplyMoney.text = data.applyMoney
            // The description is hidden first on every bind. It becomes visible again only for a
            // failed audit that has a non-empty reason, so recycled rows do not show a stale
            // reason.
            tvDesc.gone()
            when (data.auditStatus) {
                0 -> {
                    tvStatus.text = "审核中"
                    tvStatus.setTextColor(Color.parseColor("#FF0036"))
                }
                1 -> {
                    // Once the audit is approved, the visible status follows remitStatus: 1 means
                    // in transfer, 2 means paid and 3 means transfer failed. Any other value
                    // blanks the text and leaves the colour unchanged.
                    when (data.remitStatus) {
                        1 -> {
                            tvStatus.text = "打款中"
                            tvStatus.setTextColor(Color.parseColor("#0067FF"))
                        }
                        2 -> {
                            tvStatus.text = "已打款"
                            tvStatus.setTextColor(Color.parseColor("#00BF06"))
                        }
                        3 -> {
                            tvStatus.text = "打款失败"
                            tvStatus.setTextColor(Color.parseColor("#FF0036"))
                        }
                        else -> {
                            tvStatus.text = ""
                        }
                    }
                }
                2 -> {
                    tvStatus.text = "审核失败，已退回余额"
                    tvStatus.setTextColor(Color.parseColor("#FF0036"))
                    if(data.failReason.isNullOrEmpty()){
                        tvDesc.gone()
                    }else{
                        tvDesc.visible()
                        tvDesc.text = data.failReason
                    }
                }
                else -> {
                    tvStatus.text = "审核中"
                    tvStatus.setTextColor(Color.parseColor("#FF0036"))
                }
            }
            // The radius comes from the dp_4 dimension in the imported cn.jiguang.imui R class.
            val radius = binding.root.resources.getDimension(R.dimen.dp_4)
            // The first two radii are set for top rows and the last two for bottom rows, and a row
            // that is both top and bottom gets all four. The divider is hidden on bottom rows and
            // shown otherwise.
            if (data.isTop){
                tvMonth.visible()
                // The header formats getTimeLong() as milliseconds with the pattern yyyy年MM月,
                // which gives the year followed by a zero-padded month.
                tvMonth.text = SimpleDateFormat("yyyy年MM月").format(Date(data.getTimeLong()))
                if (data.isBottom){
                    cardView.setRadius(radius, radius, radius, radius)
                    vLine.invisible()
                }else{
                    cardView.setRadius(radius, radius, 0f, 0f)
                    vLine.visible()
                }
            }else{
                tvMonth.gone()
                if (data.isBottom){
                    cardView.setRadius(0f, 0f, radius, radius)
                    vLine.invisible()
                }else{
                    cardView.setRadius(0f, 0f, 0f, 0f)
                    vLine.visible()
                }
            }
        }
    }

}
