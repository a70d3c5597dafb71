/*
 * Shows a modal rules popup from an inflated layout: the title and body text are filled in, the
 * confirm view dismisses it, and the window is resized only after show(). Its width is the screen
 * width minus a fixed dimension and its height wraps the content; any exception while showing or
 * resizing is printed and swallowed.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.utils.ScreenUtil

/**
 *
 * @desc 规则弹框
 */

object RulesDialog {
    /**
     *
     * @param context 上下文
     * @param title  规则标题
     * @param content  规则内容
     */
    fun showRulesDialog(
        context: Context, title: String, content: String
    ) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rules, null)
        val dialog =
            AdvanceDialog(
                context, R.style.MyDialogStyle
            )
        val tv_title = contentView.findViewById<TextView>(R.id.tv_title)
        val tv_rule = contentView.findViewById<TextView>(R.id.regular)
        val tv_confirm = contentView.findViewById<View>(R.id.tv_confirm)
        tv_title.text = title
        tv_rule.text = content
        tv_confirm.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.setContentView(contentView)
        try {
            dialog.show()
            // The window is read after show(); if it is null the !! throws and the catch below
            // swallows it, leaving the dialog shown at its default size.
            val window = dialog.window!!
            val params = window.attributes
            // For example, a 1080 px screen with dp_60 resolving to 180 px gives a 900 px wide
            // dialog.
            val width =
                ScreenUtil.getScreenWidth(context) - context.resources.getDimensionPixelSize(R.dimen.dp_60)
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
