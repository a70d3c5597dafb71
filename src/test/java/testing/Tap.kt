package testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Taps the view as a finger does: down and up at the middle of its place in its window, sent to the window's root, so
 * the tap reaches whatever view lies there. Fails when the view is hidden or has no size.
 */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("$this is not shown", isShown)
    assertTrue("$this has no size: ${width}x$height", width > 0 && height > 0)
    val at = IntArray(2)
    getLocationInWindow(at)
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
