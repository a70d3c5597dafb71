package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.soltalia.loginmodule.R

/**
 * Asks the user to agree to the user agreement and privacy policy before signing in. Agreeing calls
 * the listener's onShow, closing calls its onDismiss; the listener closes the dialog.
 */
class ReadPrivacyDialog(context: Context?, private val listener: DialogListener?) : BaseDialog(context) {

    override fun getLayoutRes() = R.layout.dialog_user_prompt
    override fun getGravity() = Gravity.CENTER
    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun prepareContent() {
        findViewById<TextView>(R.id.title)?.text = "请阅读并同意"
        findViewById<TextView>(R.id.content)?.text = "登录前请阅读并同意《用户协议》和《隐私政策》"
        findViewById<TextView>(R.id.confirm)?.text = "同意并登录"
    }

    override fun bindViews() {
    }

    override fun bindListeners() {
        findViewById<TextView>(R.id.confirm)?.setOnClickListener { listener?.onShow(this) }
        findViewById<TextView>(R.id.close)?.setOnClickListener { listener?.onDismiss(this) }
    }
}
