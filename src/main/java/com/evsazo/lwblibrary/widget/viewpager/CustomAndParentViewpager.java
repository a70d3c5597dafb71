/*
 * ViewPager meant to sit inside another ViewPager. While it has more than one attached page view,
 * it claims every gesture from its parent on down and move and releases it on up or cancel. It
 * always reports the events as handled.
 */
package com.evsazo.lwblibrary.widget.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.evsazo.lwblibrary.utils.LogUtil;

public class CustomAndParentViewpager extends ViewPager {
    public CustomAndParentViewpager(Context context) {
        super(context);
    }

    public CustomAndParentViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    PointF downPoint = new PointF();
    PointF curPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getChildCount counts attached page views, not adapter items; with one or none, touch
        // handling is left to the stock pager and the parent is not blocked.
        if (getChildCount() <= 1) {
            return super.onTouchEvent(ev);
        }
        curPoint.x = ev.getX();
        curPoint.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录按下时的坐标
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            // 此句代码是为了通知他的父ViewPager现在进行的是本控件的操作，不要对我的操作进行干扰
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            LogUtil.Companion.getInstance().d("==2");
            //一旦本控件的滑动事件交由本控件处理，则屏蔽父ViewPager的滑动事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.Companion.getInstance().d("==3");
            getParent().requestDisallowInterceptTouchEvent(false);
            // A gesture that ends exactly where it started is consumed here without reaching the
            // pager's onTouchEvent.
            if (downPoint.x == curPoint.x && downPoint.y == curPoint.y) {
                return true;
            }
        }
        // The super result is ignored, so this pager keeps receiving the rest of the gesture even
        // when ViewPager would have declined it.
        super.onTouchEvent(ev);
        return true;
    }

}
