/*
 * Ignores every status code except 1. The confirm dialog is stored on the activity through
 * OrderDetailActivity's static accessors. It is therefore built on the first status 1 and reused
 * for later ones. Confirming opens the main route and leaves this activity open. Closing dismisses
 * the dialog, sets result code 2 and finishes the activity.
 */
package com.altebex.my.maiye.order

import android.content.Intent
import app.order.StatusCallback
import com.altebex.my.maiye.dialog.ConfirmDialog
import router.RouterHelper

/**
 * On status 1 shows the confirm dialog, creating it on first use.
 */
class StatusDialogCallback(val activity: OrderDetailActivity) : StatusCallback {
    override fun onResult(statusCode: Int) {
        if (statusCode == 1) {
            if (OrderDetailActivity.getAfterSaleDialog(activity) == null) {
                OrderDetailActivity.setAfterSaleDialog(activity, ConfirmDialog(activity, object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        // The main route is opened with SINGLE_TOP and NEW_TASK and receives the
                        // int extras index 2 and from 1.
                        RouterHelper.getInstance().build("/qmyx/main/activity")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withInt("index", 2).withInt("from", 1).navigation()
                        OrderDetailActivity.getAfterSaleDialog(activity)?.dismiss()
                    }

                    override fun onClose() {
                        OrderDetailActivity.getAfterSaleDialog(activity)?.dismiss()
                        activity.setResult(2)
                        activity.finish()
                    }
                }))
            }
            OrderDetailActivity.getAfterSaleDialog(activity)?.show()
        }
    }
}
