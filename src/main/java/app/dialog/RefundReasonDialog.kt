/*
 * Shows a bottom-anchored dialog in which the user picks one refund reason out of eight rows and
 * confirms it. Tapping a row runs its own select method, which updates the eight checkboxes and
 * stores that row's reason text in selectedReason. The confirm button sends the stored text to the
 * ReasonListener and then dismisses the dialog. The close button only dismisses. bindListeners
 * must run before any tap can reach these methods.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evsazo.lwblibrary.widget.checkbox.CustomCheckBox
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.R

/**
 * The context goes to BaseDialog. The listener is kept in callback and is only read when confirm
 * is tapped.
 */
class RefundReasonDialog(context: Context?, exitCallback: ReasonListener?) : BaseDialog(context) {

    /**
     * Holds the reason text of the last tapped row. Each select method overwrites it and nothing
     * clears it, so reopening the same instance keeps the earlier choice. If confirm is tapped
     * before any row, the initial value is sent.
     */
    private var selectedReason: String = ""
    /**
     * Must be non-null by the time confirm is tapped, because onConfirmClick dereferences it with
     * !!.
     */
    private var callback: ReasonListener? = exitCallback

     /**
      * The argument named id receives the reason text itself, not a row index.
      */
     interface ReasonListener {
        fun onReasonSelected(id: String)
    }

    /**
     * Each of these overrides returns a constant: full-width, content-height, gravity at the
     * bottom of the window, with a dedicated window animation.
     */
    override fun getLayoutRes() = R.layout.dialog_sale_refund_product
    override fun getGravity() = Gravity.BOTTOM
    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowAnimations() = R.style.BottomDialogAnim

    override fun shouldCancelOnTouchOutside() = true

    override fun prepareContent() {
    }

    override fun bindViews() {

    }


    /**
     * Row itemN is wired to the Nth select method, which checks check_iconN. The rows and confirm
     * use !!, so a layout without any of those ids throws here. The close icon uses ?., so the
     * layout may leave it out.
     */
    override fun bindListeners() {
        findViewById<LinearLayout>(R.id.item_view1)!!.setOnClickListener { selectSevenDayReturn(it) }
        findViewById<LinearLayout>(R.id.item_view2)!!.setOnClickListener { selectMultiOrWrongOrder(it) }
        findViewById<LinearLayout>(R.id.item_view3)!!.setOnClickListener { selectGoodsMismatch(it) }
        findViewById<LinearLayout>(R.id.item_view4)!!.setOnClickListener { selectQualityIssue(it) }

        findViewById<LinearLayout>(R.id.item_view5)!!.setOnClickListener { selectMerchantLateShip(it) }
        findViewById<LinearLayout>(R.id.item_view6)!!.setOnClickListener { selectNotReceived(it) }
        findViewById<LinearLayout>(R.id.item_view7)!!.setOnClickListener { selectWrongOrMissingItem(it) }
        findViewById<LinearLayout>(R.id.item_view8)!!.setOnClickListener { selectOtherReason(it) }
        // Without this listener there is no way to deliver a reason. Outside taps and the close
        // icon never call the listener.
        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            onConfirmClick(it)
        }

        // Optional view: if the layout has no close id, this listener is never attached.
        findViewById<CustomImageView>(R.id.close)?.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * Calls the listener first and dismisses second, so the receiver runs while the dialog is
     * still showing. Example: tapping item_view3 and then item_view5 leaves only check_icon5
     * checked, and the text from selectMerchantLateShip is passed here.
     */
    private fun onConfirmClick(view: View) {
        callback!!.onReasonSelected(selectedReason)
        dismiss()
    }

    /**
     * Dismisses without calling the listener, so selectedReason is kept but never delivered.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The eight checkboxes act as a hand-built single-choice group. Each select method
     * checks its own box and clears the other seven, so one box at most shows as checked. Adding a
     * ninth reason needs a new row listener, a new method like this one, and a clear of the new
     * box in every existing method. A checkbox missing from the layout is skipped silently by ?.,
     * but the reason text is still set.
     */
    private fun selectSevenDayReturn(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(true)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(false)
        selectedReason ="7天无理由退货"
    }

    /**
     * Tapping the row that is already selected calls setChecked(true) again, so it stays checked.
     * There is no way to return to having no selection.
     */
    private fun selectMultiOrWrongOrder(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(true)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(false)
        selectedReason ="多拍、错拍"
    }

    /**
     * Same pattern as above, for row three: only check_icon3 is set to true, and the earlier
     * reason is replaced.
     */
    private fun selectGoodsMismatch(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(true)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(false)
        selectedReason ="商品与描述不符"
    }

    private fun selectQualityIssue(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(true)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(false)
        selectedReason ="质量问题"
    }


    /**
     * The row order in bindListeners and the box index set to true here must match, or the checked
     * box and the sent text will disagree.
     */
    private fun selectMerchantLateShip(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(true)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(false)
        selectedReason ="商家未按时发货"
    }


    private fun selectNotReceived(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(true)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(false)
        selectedReason ="未收到货"
    }


    /**
     * The stored text lists several related cases in one string. It is sent as a single reason.
     */
    private fun selectWrongOrMissingItem(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(true)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(false)
        selectedReason ="发错货、漏发货、漏发配件、二次商品"
    }


    /**
     * This is the last row of the group. A new ninth box would also need clearing here.
     */
    private fun selectOtherReason(view: View) {
        findViewById<CustomCheckBox>(R.id.check_icon1)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon2)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon3)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon4)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon5)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon6)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon7)?.setChecked(false)
        findViewById<CustomCheckBox>(R.id.check_icon8)?.setChecked(true)
        selectedReason ="其他"
    }
}
