package window

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity whose window MainActivity attaches. Nothing in the tree says what refresh() redraws, so it only
 * re-reads the attached window.
 */
object WindowHelper {
    private var attached: WeakReference<Activity>? = null

    @JvmStatic
    fun attach(activity: Activity) {
        attached = WeakReference(activity)
    }

    @JvmStatic
    fun refresh() {
        attached?.get()?.window?.decorView?.invalidate()
    }
}
