package com.altebex.my.maiye.active

import com.google.android.material.appbar.AppBarLayout

public class NonDraggableAppBarCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        // Returning true keeps the app bar draggable by touch.
        return true
    }
}
