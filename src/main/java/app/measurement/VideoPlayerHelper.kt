package app.measurement

import android.view.View
import android.view.ViewGroup

/** Moves the one shared player view between pages: it leaves its old parent before a page adds it. */
object VideoPlayerHelper {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun attach(view: View?) = removeFromParent(view)

    fun detachFromParent(view: View?) = removeFromParent(view)
}
