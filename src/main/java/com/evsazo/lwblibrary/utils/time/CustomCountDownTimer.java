/*
 * A main-thread Handler runs tick. start resets remaining to millisInFuture and posts the first
 * tick after firstDelay. Each tick takes interval off remaining; it then either reports what is
 * left and posts itself again, or at zero or below calls onFinish and stops. pause drops the
 * pending tick, and resume posts it again a full interval later.
 */
package com.evsazo.lwblibrary.utils.time;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread that can be paused and resumed. It ticks every interval ms
 * (the first tick after firstDelay ms) with the time left, and finishes when none is left.
 */
public class CustomCountDownTimer {

    public interface Listener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long millisInFuture;
    private final long interval;
    private final long firstDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks(tick) finds and drops the one that is posted.
     */
    private final Runnable tick = this::tick;
    private Listener listener;
    private long remaining;
    private boolean running;
    private boolean paused;

    public CustomCountDownTimer(long millisInFuture, long interval, long firstDelay) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.firstDelay = firstDelay;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // Drops any pending tick, so calling start twice leaves only one chain running.
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
        running = true;
        paused = false;
        handler.postDelayed(tick, firstDelay);
    }

    public void pause() {
        if (running && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (running && paused) {
            paused = false;
            // Time spent before the pause is not kept: resume waits a whole interval, and that
            // tick still takes a full interval off remaining.
            handler.postDelayed(tick, interval);
        }
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    private void tick() {
        // With 3000 ms and an interval of 1000, the ticks report 2000, then 1000, then finish;
        // with 2500 they report 1500, then 500, then finish. onTick never reports 0.
        remaining -= interval;
        if (remaining <= 0) {
            // Once running is false, pause and resume do nothing until start is called again.
            running = false;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        if (listener != null) {
            listener.onTick(remaining);
        }
        handler.postDelayed(tick, interval);
    }
}
