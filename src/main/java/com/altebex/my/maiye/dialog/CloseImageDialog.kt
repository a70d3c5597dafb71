/*
 * Shows the dialog_close_image layout centered on screen and sized to its content, through the
 * layout, gravity and size hooks its base dialog asks for; nothing is filled in at show time.
 */
package com.altebex.my.maiye.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.altebex.my.maiye.R

/** An image (the red-packet rules) over the page, closed by its close button. */
class CloseImageDialog(context: Context?, private val callback: Callback) : BaseDialog(context) {

    interface Callback

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getLayoutRes(): Int = R.layout.dialog_close_image

    override fun prepareContent() {}

    override fun bindListeners() {
        // The ?. call skips the listener if the layout has no iv_close view.
        findViewById<View>(R.id.iv_close)?.setOnClickListener { dismiss() }
    }

    override fun bindViews() {}
}
