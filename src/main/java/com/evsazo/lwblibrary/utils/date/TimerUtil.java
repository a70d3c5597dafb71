package com.evsazo.lwblibrary.utils.date;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A seconds countdown (for "send the code again"): time goes down by one each second on a timer
 * thread, with loadingTime() after each step; at 0 endTime() is called and time is back to its
 * start value.
 */
public class TimerUtil {

    public interface TaskListener {
        void endTime();

        void loadingTime();
    }

    private int startTime;
    private volatile int time;
    private TaskListener taskListener;
    private Timer timer;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.startTime = time;
        this.time = time;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public synchronized void startTimer() {
        stopTimer();
        time = startTime;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                if (time > 0) {
                    if (taskListener != null) {
                        taskListener.loadingTime();
                    }
                } else {
                    stopTimer();
                    time = startTime;
                    if (taskListener != null) {
                        taskListener.endTime();
                    }
                }
            }
        }, 1000, 1000);
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
