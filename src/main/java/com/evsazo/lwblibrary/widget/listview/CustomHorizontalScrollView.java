/*
 * A HorizontalScrollView with an on/off switch for touch scrolling, which also forwards every
 * scroll offset change to a listener. While scroll is false, neither intercept nor touch handling
 * reaches the superclass, so finger drags do not scroll it. Scrolls made in code are not blocked
 * by the switch and still reach the listener.
 */
package com.evsazo.lwblibrary.widget.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose scrolling can be switched off and that reports scroll changes.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public interface HorizontalScrollChangedListener {
        void onPositionChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * Defaults to true, which is the plain HorizontalScrollView behaviour.
     */
    private boolean scroll = true;
    private HorizontalScrollChangedListener listener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setCustomOnScrollChangedListener(HorizontalScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scroll false, this short-circuits before the superclass, so the gesture is never
        // taken from the children.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the view does not consume the touch, so the touch goes back
        // to the parent.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the superclass, so the new offset is already applied. l and oldl are the new
        // and previous horizontal offsets.
        if (listener != null) {
            listener.onPositionChanged(l, t, oldl, oldt);
        }
    }
}
