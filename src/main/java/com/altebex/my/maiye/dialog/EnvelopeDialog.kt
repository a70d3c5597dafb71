package com.altebex.my.maiye.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.altebex.my.maiye.R

/**
 * Asked when the red-packet goods list is left by its back icon: stay (closes the prompt) or leave (closes the list).
 */
class EnvelopeDialog(private val activity: Activity) : BaseDialog(activity) {

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_envelope
    }

    override fun prepareContent() {
    }

    override fun bindViews() {
    }

    override fun bindListeners() {
        findViewById<View>(R.id.envelope_stay)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.envelope_leave)?.setOnClickListener {
            dismiss()
            activity.finish()
        }
    }
}
