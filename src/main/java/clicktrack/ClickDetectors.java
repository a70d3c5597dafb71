/*
 * Builds GestureDetectors over a window's decor view that turn single taps into click-tracking
 * events. One detector records a tap only when the decor view itself has a click listener. The
 * other hooks the top page on every touch-down and hands each single tap to TouchTargetFinder,
 * which finds the tapped clickable view and passes it to ViewClickTracker. Every listener method
 * returns false, and WindowCallbackProxy ignores the detector's result anyway, so these detectors
 * only watch touches and never consume them.
 */
package clicktrack;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evsazo.lwblibrary.statistical.tracker.tools.ViewScrollHooker;

import app.statistics.ActivityCollector;

public class ClickDetectors {



    /**
     * Only the decor view is checked, so a tap on a child view is recorded only when the decor
     * view also carries a click listener.
     */
    public static GestureDetector createClickTrackingDetector(View decorView) {
        return new GestureDetector(decorView.getContext(), new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                if (decorView.hasOnClickListeners()) {
                    ViewClickTracker.trackClick(decorView);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }
    public static GestureDetector createClickTargetDetector(View decorView) {
        return new GestureDetector(decorView.getContext(), new GestureDetector.OnGestureListener() {

            // Runs on every ACTION_DOWN, before any tap is recognised, so the top page is hooked
            // even for gestures that become scrolls or flings.
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                ViewScrollHooker.hookPage(ActivityCollector.getTopRecord());
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                TouchTargetFinder.getInstance().handleTouch(decorView, motionEvent);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }
}
