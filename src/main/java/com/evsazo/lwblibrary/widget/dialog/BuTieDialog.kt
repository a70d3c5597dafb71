/*
 * Builds and shows a dialog in code: a white rounded panel holding a title line and one red
 * rounded button. With an amount, the title shows the amount passed through MoneyUtil.moneyPrice;
 * without one, it shows a fixed text. openList picks the button's text and whether a press also
 * calls JumpUtil.startBuTie. Pressing the button first dismisses the dialog, then runs the
 * listener if one was given.
 */
package com.evsazo.lwblibrary.widget.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil

/**
 * The subsidy (补贴) dialog: an amount received, or (without one) the invitation to the subsidy
 * list. With openList its button opens that list; the listener runs when the button is pressed.
 */
object BuTieDialog {

    /**
     * Passes no amount and no listener, so the dialog shows the fixed title text.
     */
    fun show(context: Context, openList: Boolean) {
        show(context, null, openList, null)
    }

    fun show(context: Context, amount: String?, openList: Boolean, listener: (() -> Unit)?) {
        // A finishing or destroyed activity cannot host a new dialog window, so nothing is shown
        // in that case. A context that is not an activity skips this check.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val dialog = AdvanceDialog(context, R.style.MyDialogStyle)
        // pad, taken from ScreenUtil.dp2px, is reused for the panel padding, the button's padding
        // (halved vertically), the button's corner radius and the gap above the button.
        val pad = ScreenUtil.dp2px(context, 20f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = ScreenUtil.dp2px(context, 12f).toFloat()
            }
        }
        content.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 17f
            setTextColor(Color.parseColor("#333333"))
            // isNullOrEmpty treats both null and an empty string as no amount.
            text = if (amount.isNullOrEmpty()) "今日补贴已发放" else "恭喜获得补贴 ${MoneyUtil.moneyPrice(amount)} 元"
        })
        content.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.WHITE)
            setPadding(pad, pad / 2, pad, pad / 2)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF4A4A"))
                cornerRadius = pad.toFloat()
            }
            text = if (openList) "去看看" else "知道了"
            setOnClickListener {
                dialog.dismiss()
                // The safe cast passes null to startBuTie when the context is not an Activity.
                if (openList) JumpUtil.startBuTie(context as? Activity)
                listener?.invoke()
            }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            // The top margin keeps the button one pad below the title.
            topMargin = pad
        })
        dialog.setContentView(content)
        dialog.show()
    }
}
