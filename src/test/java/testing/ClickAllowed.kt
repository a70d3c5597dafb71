package testing

import com.evsazo.lwblibrary.utils.BtnClickUtil

/**
 * Lets the next guarded click through: BtnClickUtil refuses clicks within 500 ms of the last one anywhere in the app,
 * a time it keeps statically, so across tests too (a new process starts with none).
 */
fun clickAllowed() = BtnClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
