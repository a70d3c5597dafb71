/*
 * Holds one activity with its latest resume and pause timestamps, from which the time it stayed in
 * front is worked out. Equality and hash follow the wrapped activity, so ActivityCollector's list
 * lookups match by activity.
 */
package app.statistics;

import android.app.Activity;

import com.evsazo.lwblibrary.statistical.tracker.tools.TrackerUtils;

public class ActivityRecord {
    private Activity activity;

    private long resumeTime;

    private long pauseTime;
    private boolean paused;

    public ActivityRecord(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns milliseconds. With no resume recorded, resumeTime is overwritten with pauseTime,
     * which gives 0. A negative span becomes 0, and so does any span over 48 hours (172,800,000
     * ms). E.g. resume 1,000 and pause 6,000 gives 5,000.
     */
    public long getStayTime() {
        if(resumeTime == 0)
            resumeTime = pauseTime;
        long time = pauseTime - resumeTime;
        if(time < 0)
            time = 0;
        return time > 1000 * 60 * 60 * 48 ? 0 : time;
    }

    public String getActivityName() {
        return TrackerUtils.getClassName(activity);
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActivityRecord that = (ActivityRecord) o;
        return activity.equals(that.activity);
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    @Override
    public int hashCode() {
        return activity.hashCode();
    }

    @Override
    public String toString() {
        return "{" +
                "activity=" + getActivityName() +
                ", resumeTime=" + resumeTime +
                ", pauseTime=" + pauseTime +
                ", paused=" + paused +
                '}';
    }
}
