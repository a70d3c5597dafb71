package com.evsazo.lwblibrary.video.controller;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The review detail's player controls: DKPlayer's standard controls that hand vertical drags to the
 * screen (direction 1 while the finger moves up, 2 while it moves down) and report flings up as
 * scrolled to the top and flings down as scrolled to the bottom.
 */
public class MeasureAController extends StandardVideoController {

    public interface ScrollListener {
        void onScrollMove(float distanceX, float distanceY, int direction, float startY, float endY);

        void scrollToBottom();

        void onScrollToTop();
    }

    private ScrollListener scrollListener;

    public MeasureAController(@NonNull Context context) {
        super(context);
    }

    public void setOnScrollChange(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scrollListener == null || e1 == null || e2 == null || Math.abs(distanceY) < Math.abs(distanceX)) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        scrollListener.onScrollMove(distanceX, distanceY, distanceY > 0 ? 1 : 2, e1.getY(), e2.getY());
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (scrollListener != null && Math.abs(velocityY) > Math.abs(velocityX)) {
            if (velocityY < 0) {
                scrollListener.onScrollToTop();
            } else {
                scrollListener.scrollToBottom();
            }
            return true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
