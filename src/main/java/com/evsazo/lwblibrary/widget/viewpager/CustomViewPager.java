/*
 * ViewPager whose paging is enabled through setScanScroll and is off by default. Whenever it sees
 * a touch, it asks its parent not to intercept, whether or not paging is on.
 */
package com.evsazo.lwblibrary.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evsazo.lwblibrary.utils.LogUtil;

public class CustomViewPager extends ViewPager {

    private boolean canScroll = false;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called on each intercept check, so every gesture that reaches this pager blocks the
        // parent's interception, even while paging is enabled.
        getParent().requestDisallowInterceptTouchEvent(true);
        LogUtil.Companion.getInstance().d("==isCanScroll:" + canScroll);
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // Returns false here, so later events of this gesture are not delivered to this view.
            return canScroll;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setScanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
