package com.welbelio.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Desc:竖直方向ViewPager
 */

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each page is moved back under the pager's left edge and down by its offset, so pages
        // follow each other vertically.
        setPageTransformer(true, (page, position) -> {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        });
    }

    /**
     * Swaps the X and Y coordinates of the event, scaled to the view's size.
     *
     * @param ev the motion event
     * @return the flipped motion event.
     */
    private MotionEvent swapCoordinates(MotionEvent ev) {
        // Maps X and Y proportionally, e.g. on a 1080x1920 view a touch at y=960 becomes x=540.
        float width = getWidth();
        float height = getHeight();

        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        // Changes the passed event in place rather than copying it.
        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swapping twice restores the original point, since the mapping is its own inverse.
        boolean intercepted = super.onInterceptTouchEvent(swapCoordinates(ev));
        // return touch coordinates to original reference frame for any child view
        swapCoordinates(ev);

        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is left swapped here; it is not restored afterwards.
        return super.onTouchEvent(swapCoordinates(ev));
    }
}
