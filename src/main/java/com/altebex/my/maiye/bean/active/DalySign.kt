/*
 * Carries the score added and the sign-in status, both as plain integers.
 */
package com.altebex.my.maiye.bean.active

data class DalySign(
    val addScore: Int,
    val isSign: Int, //签到状态
)
