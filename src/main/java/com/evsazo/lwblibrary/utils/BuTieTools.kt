package com.evsazo.lwblibrary.utils

import com.evsazo.lwblibrary.utils.shared.SPKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's preference keys of the subsidy (补贴) page: the amount counted today and whether it has
 * been shown today. A new day gives new keys.
 */
object BuTieTools {

    val buTieTodayKey: String get() = SPKey.KEY_BUTIE_AMOUNT_TODAY + today()

    val buTieTodayShownKey: String get() = SPKey.KEY_BUTIE_SHOWN_TODAY + today()

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
}
