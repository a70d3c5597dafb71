/*
 * ViewPager that can be locked so that it neither intercepts nor handles touches. While unlocked
 * it behaves as a normal pager.
 */
package com.evsazo.lwblibrary.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RolloutViewPager extends ViewPager {
    private boolean locked = false;

    public RolloutViewPager(Context context) {
        super(context);

    }

    public RolloutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.locked) {
            try {
                // An IllegalArgumentException from the stock intercept logic is printed and
                // treated as "do not intercept", so the event goes on to the children instead of
                // crashing.
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!this.locked) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;

    }

}
