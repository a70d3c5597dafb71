/*
 * Shows a countdown as two-digit hour, minute and second fields, driven by a one-second
 * CountDownTimer inner class that writes the digits and the remaining milliseconds into the view's
 * fields. startCountDown takes whole seconds and replaces any running timer. When the timer
 * finishes, the fields read 00 and an optional Handler and OnLimitTimeListener are notified.
 * Detaching from the window cancels the timer and records whether one was running, and reattaching
 * restarts it from the last remaining time.
 */
package com.altebex.my.maiye.util.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.LogUtil;

import java.text.DecimalFormat;

/**
 * 倒计时控件
 */

public class CountDownView extends LinearLayout {
    private CountDownView.TickTimer timer;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    /**
     * Full duration in milliseconds of the last startCountDown call.
     */
    private long totalMillis;
    /**
     * Remaining milliseconds as of the last tick; 0 after the timer finishes.
     */
    private long leftTime;
    /**
     * Set on detach when a timer was running, then read and cleared on attach.
     */
    private boolean resumeOnAttach;
    private Handler handler;
    private CountDownView.OnLimitTimeListener limitListener = null;

    /**
     * Inflates the layout into this view, so the three text views exist once either constructor
     * returns.
     */
    private void init(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_count_down, this);
        this.hourText = this.findViewById(R.id.time_hour);
        this.minuteText = this.findViewById(R.id.time_hour2);
        this.secondText = this.findViewById(R.id.time_hour3);
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        super.dispatchWindowVisibilityChanged(visibility);
    }

    /**
     * Overrides View.getHandler to return only the handler passed to setHandler, so it is null
     * until that is called.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public long getLeftTime() {
        return this.leftTime;
    }

    public CountDownView(Context context) {
        super(context);
        this.init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    /**
     * Takes seconds, so 90 becomes a 90000 ms timer that ticks each second. Any running timer is
     * cancelled first so two timers never write the same fields. Message 273 goes to the handler
     * if one is set.
     */
    public void startCountDown(final long leftTime) {
        long timeInFuture = leftTime * 1000;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.totalMillis = timeInFuture;
        this.timer = new CountDownView.TickTimer(timeInFuture, 1000L);
        this.timer.start();
        if (this.handler != null) {
            this.handler.sendEmptyMessage(273);
        }

    }

    /**
     * Cancels without touching leftTime, so the last shown value stays on screen.
     */
    public void stop() {
        if (this.timer != null) {
            LogUtil.Companion.getInstance().d("==stop");
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.handler != null) {
            this.handler.removeMessages(273);
        }
        // Read before stop, because stop sets timer to null.
        this.resumeOnAttach = this.timer != null;
        this.stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped by a detach goes on from the time it had left.
        if (this.resumeOnAttach && this.timer == null && this.leftTime > 0) {
            this.timer = new CountDownView.TickTimer(this.leftTime, 1000L);
            this.timer.start();
        }
        this.resumeOnAttach = false;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private class TickTimer extends CountDownTimer {
        public TickTimer(long millisInFuture, long countDownInterval) {
            // The timer runs for the passed duration in milliseconds.
            super(millisInFuture, countDownInterval);
        }

        /**
         * The pattern #00 pads to two digits, so 5 shows as 05.
         */
        private void setDigits(TextView view, int tms) {
            DecimalFormat df = new DecimalFormat("#00");
            view.setText(df.format((long) tms));
        }

        @Override
        public void onFinish() {
            // timer is not cleared here, so a later detach still sets resumeOnAttach, but a
            // leftTime of 0 keeps attach from restarting it.
            leftTime = 0L;
            hourText.setText("00");
            minuteText.setText("00");
            secondText.setText("00");
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }

            if (limitListener != null) {
                limitListener.onTimeLimit(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            leftTime = millisUntilFinished;
            // Hours wrap at 24: 3725 s shows 01:02:05, and 90061 s shows 01:01:01.
            long seconds = millisUntilFinished / 1000L;
            int iSec = (int) (seconds % 60L);
            int iMin = (int) (seconds / 60L % 60L);
            int iHour = (int) (seconds / 3600L % 24L);
            long tmDay = seconds / 86400L;
            setDigits(hourText, iHour);
            setDigits(minuteText, iMin);
            setDigits(secondText, iSec);
        }
    }

    public void setOnLimitTimeListener(CountDownView.OnLimitTimeListener listener) {
        this.limitListener = listener;
    }

    /**
     * Called with true when the countdown reaches its end.
     */
    public interface OnLimitTimeListener {
        void onTimeLimit(boolean finished);
    }
}
