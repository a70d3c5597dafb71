package com.altebex.my.maiye.order

import app.order.StatusCallback

/**
 * Closes the order detail screen whatever the status.
 */
class FinishCallback(val activity: OrderDetailActivity) : StatusCallback {
    /**
     * Finishes for every statusCode, failures included.
     */
    override fun onResult(statusCode: Int) {
        activity.finish()
    }
}
