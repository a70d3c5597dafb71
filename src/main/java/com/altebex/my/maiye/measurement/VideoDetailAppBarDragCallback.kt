package com.altebex.my.maiye.measurement

import com.google.android.material.appbar.AppBarLayout

/**
 * Lets the user drag the app bar directly, even when the scrolling content cannot scroll.
 */
internal class VideoDetailAppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
