package testing

import com.evsazo.lwblibrary.utils.BtnClickUtil

/**
 * Lets the next guarded click through: BtnClickUtil refuses a second click on the same view within 500 ms of the last
 * click, a time it keeps statically, so across tests too (a new process starts with none).
 */
fun clickAllowed() = BtnClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
