package com.altebex.my.maiye.active

import android.view.View
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.widget.dialog.HintDialog

/**
 * Cancel-button text of a HintDialog, under the same rules as its setTitleText: call only after
 * the dialog has been shown; an empty string hides the button and the line beside it.
 */
fun HintDialog.setCancelText(message: String) {
    val cancel = findViewById<TextView>(R.id.off)
    val line = findViewById<View>(R.id.off_line)
    if (message != "") {
        cancel?.text = message
        cancel?.visibility = View.VISIBLE
        line?.visibility = View.VISIBLE
    } else {
        cancel?.visibility = View.GONE
        line?.visibility = View.GONE
    }
}
