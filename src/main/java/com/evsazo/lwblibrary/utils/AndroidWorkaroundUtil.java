package com.evsazo.lwblibrary.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * For full-screen pages, where adjustResize does not shrink the content when the soft keyboard
 * opens: keeps the view as tall as the part of the window the keyboard leaves visible.
 */
public class AndroidWorkaroundUtil {

    public static void assistActivity(View content) {
        if (content == null) {
            return;
        }
        final int[] usableHeight = {0};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int height = visible.bottom;
            if (height != usableHeight[0] && height > 0) {
                ViewGroup.LayoutParams params = content.getLayoutParams();
                int full = content.getRootView().getHeight();
                // Only a keyboard (more than a quarter of the screen) shrinks the view.
                params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                content.requestLayout();
                usableHeight[0] = height;
            }
        });
    }
}
