/*
 * Shows at most one red-packet dialog at a time and keeps it in currentDialog. show inflates the
 * layout, picks the closed-packet image from type, wires the open and close buttons, then displays
 * the dialog sized to wrap its content. Both buttons dismiss the dialog and clear currentDialog,
 * and the open button then runs the caller's callback. A detach listener also clears the reference
 * when the content view leaves its window, and showAmount hands the amount straight to
 * BuTieDialog.
 */
package com.evsazo.lwblibrary.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView

object WelfareRedpackDialog {

    private var currentDialog: Dialog? = null

    @Synchronized
    fun show(context: Context, type: Int, openListener: () -> Unit) {
        // A second call while a dialog is showing is ignored, so its type and openListener are
        // dropped.
        if(currentDialog != null && currentDialog!!.isShowing) {
            return
        }
        
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_welfare_open_redpack, null)
        val openImage = view.findViewById<CustomImageView>(R.id.iv_open)
        // Only types 5 and 6 change the image; any other value keeps whatever the layout sets.
        when(type) {
            5 -> {
                openImage.setImage(R.drawable.bg_welfare_redpack_unopen)
            }
            6 -> {
                openImage.setImage(R.drawable.bg_welfare_brower_redpack_unopen)
            }
        }
        
        val dialog = AdvanceDialog(context, R.style.MyDialogStyle)
        currentDialog = dialog
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                synchronized(this@WelfareRedpackDialog) {
                    // The identity check stops a late detach of an older dialog's view from
                    // clearing a newer dialog stored by a later show.
                    if (currentDialog === dialog) {
                        currentDialog = null
                    }
                }
            }
        })

        view.findViewById<View>(R.id.v_open).setOnClickListener {
            onOpenClicked(openListener, it)
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onCloseClicked(it)
        }

        currentDialog?.setContentView(view)
        try {
            currentDialog?.show()
            val window: Window? = currentDialog?.window
            val params: WindowManager.LayoutParams? = window?.attributes
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = params
        }catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun onOpenClicked(openListener: () -> Unit, it: View) {
        // The reference is cleared before openListener runs, so the callback can call show again
        // without hitting the early return.
        currentDialog?.dismiss()
        currentDialog = null
        openListener()
    }

    private fun onCloseClicked(it: View) {
        currentDialog?.dismiss()
        currentDialog = null
    }

    fun showAmount(context: Context, amount: String, listener: (() -> Unit)?) {
        BuTieDialog.show(context, amount, false, listener)
    }
}
