/*
 * Scroller that makes a ViewPager's animated page changes last a fixed duration, 2000 ms by
 * default. attachTo swaps it into the pager's private scroller field. After that, each scroll
 * started through the five-argument startScroll uses this object's duration.
 */
package com.evsazo.lwblibrary.widget.viewpager;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    private int duration = 2000;//scroller的滚动时间

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }

    /**
     * The caller's duration argument is ignored, so every scroll started through this form lasts
     * the value set by setScrollDuration.
     */
    @Override//使用我们自己设置的duration
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public ViewPagerScroller(Context context) {
        super(context);
    }

    //给ViewPager设置我们修改后的Scroller
    public void attachTo(ViewPager vp) {
        try {
            // Reflection on ViewPager's private field. If the field cannot be found or set, the
            // error is only printed and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(vp, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect from the next started scroll; one already running keeps its duration.
     */
    public void setScrollDuration(int duration) {
        this.duration = duration;
    }
}
