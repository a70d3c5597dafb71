/*
 * Finds the clickable view under a tap by walking the decor view's hierarchy and reports it to
 * ViewClickTracker, through one lazily created shared instance.
 */
package clicktrack;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchTargetFinder {


    private static TouchTargetFinder instance;

    private TouchTargetFinder() {}

    /**
     * Each shown child that contains the point overwrites result if it has a click listener, and
     * any clickable descendant then overwrites it again. So later siblings beat earlier ones and
     * children beat parents: clickable B at index 1 over A at index 0 yields B. A hit with no
     * clickable match keeps the earlier result.
     */
    private View findClickableAt(ViewGroup parent, int x, int y) {
        View result = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.isShown() && isPointInView(child, x, y)) {
                if (child.hasOnClickListeners())
                    result = child;

                if (child instanceof ViewGroup) {
                    View childResult = findClickableAt((ViewGroup) child, x, y);
                    if (childResult != null) {
                        result = childResult;
                    }
                }
            }
        }
        return result;
    }

    public static synchronized TouchTargetFinder getInstance() {
        if (instance == null) {
            instance = new TouchTargetFinder();
        }
        return instance;
    }

    private boolean isPointInView(View view, int rx, int ry) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains(rx, ry);
    }

    public void handleTouch(View decorView, MotionEvent motionEvent) {
        if (decorView != null && decorView instanceof ViewGroup) {
            int x = (int) motionEvent.getRawX();
            int y = (int) motionEvent.getRawY();
            View clickableView = findClickableAt((ViewGroup) decorView, x, y);
            if (clickableView != null)
                ViewClickTracker.trackClick(clickableView);
        }
    }
}
