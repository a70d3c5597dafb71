package com.evsazo.lwblibrary.banner.coupons

import android.os.Handler

/** Stops a coupon view's one-second countdown (message 1) at detach; says whether it was running. */
internal fun Handler.pauseCountdown(): Boolean {
    val running = hasMessages(1)
    removeCallbacksAndMessages(null)
    return running
}

/** Starts again, at attach, a countdown that [pauseCountdown] stopped. */
internal fun Handler.resumeCountdown(wasRunning: Boolean) {
    if (wasRunning && !hasMessages(1)) sendEmptyMessageDelayed(1, 1000)
}
