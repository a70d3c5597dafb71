/*
 * Holds one wallet transaction entry and turns its raw fields into display text. getTime formats
 * createTime as epoch milliseconds. getTitle maps the source code to the label of the matching
 * WalletType.
 */
package com.altebex.my.maiye.bean.wallet

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class MyWalletTiXianBean : Serializable {

    var source : String = ""
    var ordersNo : String = ""
    var createTime : String = ""
    var balance : String = ""
    var type : String = ""

    fun getTime(): String? {
        try {
            if (createTime != null) {
                // Empty or non-numeric createTime makes toLong throw; the catch prints the trace
                // and the method falls through to return null.
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    Date(
                        createTime!!.toLong()
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getTitle(): String {
        // Each branch compares source with one WalletType key and returns that entry's label.
        // SECKILL_ACTIVITY has no branch, so "SECKILL_ACTIVITY" falls to else and comes back as
        // the raw code.
        when (source) {
            // 全部类型
            WalletType.NULL.key -> {
                return WalletType.NULL.value
            }
            // 返利结算
            WalletType.REBATE.key -> {
                return WalletType.REBATE.value
            }
            // 返利回退
            WalletType.REBATE_REFUND.key -> {
                return WalletType.REBATE_REFUND.value
            }
            // 钱包抵扣
            WalletType.DEDUCTION.key -> {
                return WalletType.DEDUCTION.value
            }
            // 退货退款（退钱包）
            WalletType.REFUND.key -> {
                return WalletType.REFUND.value
            }
            // 提现
            WalletType.WITHDRAWAL.key -> {
                return WalletType.WITHDRAWAL.value
            }
            // 提现失败
            WalletType.WITHDRAWAL_FAIL.key -> {
                return WalletType.WITHDRAWAL_FAIL.value
            }
            else -> {
                return source
            }
        }
    }
}
