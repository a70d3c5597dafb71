/*
 * ViewPager nested inside a scrollable parent that keeps horizontal drags for itself except at its
 * ends. On ACTION_DOWN it asks the parent not to intercept. During moves it gives the gesture back
 * only when dragging past the first or last page. Up and cancel always release the parent again.
 * Every event is then passed on to the normal ViewPager dispatch.
 */
package com.evsazo.lwblibrary.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evsazo.lwblibrary.utils.LogUtil;

import java.util.Objects;

public class ChildViewPager extends ViewPager {
    int startX;
    boolean intercept = false;


    public ChildViewPager(@NonNull Context context) {
        super(context);
    }

    public ChildViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that arrives before an adapter is set is treated as having no pages.
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the measured distance does not shift as the
                // pager itself scrolls.
                startX = (int) ev.getRawX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getRawX();
                int x = endX - startX;
                int currentItem = getCurrentItem();
                // Worked cases: on page 0 a finger moving right (x > 0) lets the parent intercept.
                // With 3 pages on page 2, moving left by 40 gives x = -40 and also releases the
                // parent. With no adapter, count - 1 is -1 and that branch never matches.
                if (currentItem == 0 && x > 0) {
                    LogUtil.Companion.getInstance().d("==2");
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (currentItem == count - 1 && x < 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    LogUtil.Companion.getInstance().d("==3");
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
