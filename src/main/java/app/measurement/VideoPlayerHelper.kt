package app.measurement

import android.view.View
import android.view.ViewGroup

/** Takes a shared player view out of its current container, so it can be added to another. */
object VideoPlayerHelper {
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
