/*
 * A bottom sheet with two rows, received and not received. Each row's click calls select with its
 * code. select checks that row's box, clears the other, passes the code to the listener and
 * dismisses.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evsazo.lwblibrary.widget.checkbox.CustomCheckBox
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.soltalia.loginmodule.R

/**
 * Bottom dialog of the after-sale form: goods received (1) or not received (0). A tap on a row
 * checks it, reports its code and closes the dialog.
 */
class SaleStatusDialog(context: Context?, private val listener: OnStatusSelectedListener?) : BaseDialog(context) {

    interface OnStatusSelectedListener {
        fun onStatusSelected(status: Int)
    }

    override fun getLayoutRes() = R.layout.pop_apply_sale_status
    override fun getGravity() = Gravity.BOTTOM
    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowAnimations() = R.style.BottomDialogAnim

    override fun prepareContent() {
        findViewById<TextView>(R.id.check_text1)?.text = "已收到"
        findViewById<TextView>(R.id.check_text2)?.text = "未收到"
    }

    override fun bindViews() {
    }

    override fun bindListeners() {
        // The first row is code 1 and the second is code 0. The listener gets only the number, so
        // callers must keep this mapping.
        findViewById<LinearLayout>(R.id.checkbox_view1)?.setOnClickListener { select(1) }
        findViewById<LinearLayout>(R.id.checkbox_view2)?.setOnClickListener { select(0) }
    }

    private fun select(status: Int) {
        // Setting both boxes leaves exactly one checked: select(0) unchecks box 1 and checks box
        // 2.
        findViewById<CustomCheckBox>(R.id.checkbox1)?.setChecked(status == 1)
        findViewById<CustomCheckBox>(R.id.checkbox2)?.setChecked(status == 0)
        // With a null listener the tap still checks the box and closes the dialog.
        listener?.onStatusSelected(status)
        dismiss()
    }
}
