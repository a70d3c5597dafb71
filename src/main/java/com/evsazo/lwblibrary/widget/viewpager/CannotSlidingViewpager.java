/*
 * ViewPager whose paging is switched by canScroll, which is off by default. When paging is on,
 * dispatchTouchEvent measures whether a gesture is mostly horizontal or vertical and hands
 * vertical gestures to the parent. When paging is off, the pager's own interception and touch
 * handling are disabled. dispatchTouchEvent then answers every event itself and never passes it to
 * the pages.
 */
package com.evsazo.lwblibrary.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.evsazo.lwblibrary.utils.LogUtil;

public class CannotSlidingViewpager extends ViewPager {

    private boolean canScroll = false; //是否可以滑动

    private boolean left = false;

    private float downX;

    public CannotSlidingViewpager(Context context) {
        super(context);
    }

    public CannotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Last finger position and summed absolute movement since ACTION_DOWN, used to decide the
     * dominant direction of the current gesture.
     */
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(canScroll){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getX();
                    float currentY = ev.getY();
                    // Sums path length, not net displacement, so wiggling back and forth still
                    // counts. For example, moves of +5 then -5 in x add 10 to totalDx.
                    totalDx += Math.abs(currentX - lastX);
                    totalDy += Math.abs(currentY - lastY);
                    lastX = currentX;
                    lastY = currentY;
                    // Once summed vertical movement exceeds horizontal, for example totalDx 3
                    // against totalDy 10, the parent may take the gesture. Returning false skips
                    // the pager's own dispatch for this event.
                    if (totalDx < totalDy) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        LogUtil.Companion.getInstance().d("==fa");
                        return false;
                    }else{
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    totalDx = 0;
                    totalDy = 0;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    // Each gesture starts by letting the parent intercept again, undoing any claim
                    // made during the previous gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }

            return super.dispatchTouchEvent(ev);
        }else{
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    LogUtil.Companion.getInstance().d("==ACTION_DOWN:");
                    break;
                case MotionEvent.ACTION_MOVE:
                    float diffX= ev.getX() - downX;
                    LogUtil.Companion.getInstance().d("==ACTION_MOVE:"+left);
                    // A move to the right of the last reference point is reported as consumed. Any
                    // other move resets the reference to the current x and returns false. Neither
                    // path reaches super, so the pages get no events.
                    if(diffX > 0.0f){
                        return true;
                    }else{
                        downX = ev.getX();
                        return false;
                    }

                case MotionEvent.ACTION_CANCEL:
                    LogUtil.Companion.getInstance().d("==ACTION_CANCEL:");
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.Companion.getInstance().d("==ACTION_UP:");
                    break;
            }

            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without canScroll the pager never steals events from its children.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(canScroll){
            return super.onTouchEvent(ev);
        }else{
            return false;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

}
