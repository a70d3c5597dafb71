/*
 * Handles the two buttons of a confirm dialog shown over the detail activity: cancel closes the
 * activity, and confirm runs checkIsNewer in its lifecycle scope.
 */
package com.altebex.my.maiye.active

import androidx.lifecycle.lifecycleScope
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import kotlinx.coroutines.launch

internal class CheckIsNewerHintListener(private val activity: Active99DetailActivity) : BaseDialog.ConfirmListener {
    override fun clearn() {
        activity.finish()
    }

    override fun confrim() {
        activity.lifecycleScope.launch {
            activity.checkIsNewer()
        }
    }

}
