package com.altebex.my.maiye.bean.wallet

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * @Description 我的钱包 -> 提现记录
 */
class WithdrawalRecordBean : Serializable {

    var createTime : String = ""
    var updateTime : String = ""
    var applyMoney : String = ""
    var auditStatus: Int = 0
    var failReason : String = ""

    var remitStatus : Int = 0
    /** 提现方式 **/
    var withdrawMode : Int = 0
    var isTop : Boolean = false
    var isBottom : Boolean = false

    fun getTime(): String? {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // getTimeLong catches its own parse errors, so this formats a date for any stored
            // value.
            val date = Date(getTimeLong())
            return dateFormat.format(date)
        }catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Parses updateTime, or createTime when updateTime is empty. An empty or non-numeric value
     * gives the current time, so the record shows as now.
     */
    fun getTimeLong() : Long {
        return try {
            updateTime.ifEmpty { createTime }.toLong()
        }catch (e : Exception) {
            e.printStackTrace()
            System.currentTimeMillis()
        }
    }
}
