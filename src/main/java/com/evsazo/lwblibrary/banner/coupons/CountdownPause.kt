package com.evsazo.lwblibrary.banner.coupons

import android.os.Handler
import android.view.View

/**
 * Stops a coupon view's one-second countdown (message 1) while the view is detached, and starts it
 * again at attach if it was running.
 */
internal fun Handler.pauseWhileDetached(view: View) = view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    private var ticking = false

    override fun onViewAttachedToWindow(v: View) {
        if (ticking && !hasMessages(1)) sendEmptyMessageDelayed(1, 1000)
    }

    override fun onViewDetachedFromWindow(v: View) {
        ticking = hasMessages(1)
        removeCallbacksAndMessages(null)
    }
})
