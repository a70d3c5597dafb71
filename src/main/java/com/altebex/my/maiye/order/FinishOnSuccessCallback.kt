package com.altebex.my.maiye.order

import app.order.StatusCallback

/**
 * Closes the order detail screen when the status is 1.
 */
class FinishOnSuccessCallback(val activity: OrderDetailActivity) : StatusCallback {
    override fun onResult(statusCode: Int) {
        // Any other code leaves the screen open.
        if (statusCode == 1) {
            activity.finish()
        }
    }
}
