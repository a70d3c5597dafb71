package com.altebex.my.maiye.active

import com.google.android.material.appbar.AppBarLayout

public class NonDraggableAppBarCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        // Returning false keeps the app bar from being dragged by touch.
        return false
    }
}
