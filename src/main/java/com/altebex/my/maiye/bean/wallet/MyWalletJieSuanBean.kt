/*
 * Holds one settlement entry of the wallet and formats its update time as text.
 */
package com.altebex.my.maiye.bean.wallet

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * @Description 我的钱包 页面 -> 结算明细
 */
class MyWalletJieSuanBean : Serializable {

    var childOrderNo : String = ""
    var status : Int = 0
    var brokerage : String = ""
    var updateTime : String = ""

    fun getTime(): String? {
        try {
            if (updateTime != null) {
                // updateTime is read as milliseconds since the epoch, so "0" shows the epoch start
                // in the default time zone; empty or non-numeric text throws, is caught, and the
                // method returns null.
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(updateTime!!.toLong()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
