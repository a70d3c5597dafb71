/*
 * Keeps an in-memory list of live activities in creation order and drives page tracking from their
 * lifecycle. registerLifecycle hooks the application's callbacks: an activity is added on create,
 * stamped as resumed or paused, and dropped on destroy. Resume and pause also pass the matching
 * record to PageTracker, PagePath, the scroll hooks and the system dialog watcher. All list access
 * goes through LOCK, and logging runs after the lock is released.
 */
package app.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import com.evsazo.lwblibrary.statistical.tracker.tools.ViewScrollHooker;
import com.evsazo.lwblibrary.utils.LogUtil;

import java.util.ArrayList;

import scroll.ScrollReporter;

public class ActivityCollector {
    private static final Object LOCK = new Object();

    /**
     * The newest activity is last in the list, and getTopRecord relies on that.
     */
    private static final ArrayList<ActivityRecord> activityRecords = new ArrayList<>();

    private static Application registeredApplication;

    /**
     * Feeds this collector from the application's activity lifecycle: created, resumed, paused and destroyed
     * activities are added, resumed, paused and removed. Registers once per application.
     */
    public static synchronized void registerLifecycle(Application application) {
        // A reference check, so calling again with the same Application does not register a second
        // callback set, which would add every activity twice.
        if (registeredApplication == application) return;
        registeredApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { addActivity(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { resumeActivity(activity); }
            @Override public void onActivityPaused(Activity activity) { pauseActivity(activity); }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { removeActivity(activity); }
        });
    }

    public static void addActivity(Activity activity) {
        synchronized (LOCK) {
            ActivityRecord record = new ActivityRecord(activity);
            activityRecords.add(record);
            ViewScrollHooker.hookWindowCallback(activity);
        }
        LogUtil.Companion.d("_Collector Activity create", activityRecords);
    }

    public static void removeActivity(Activity activity) {
        synchronized (LOCK) {
            // After a removal, i is set to -1, so the loop's i++ restarts the scan at 0. This
            // removes every record for the activity, duplicates included, and does not skip the
            // element that shifts into the removed slot.
            for(int i=0; i < activityRecords.size(); i++) {
                ActivityRecord record  = activityRecords.get(i);
                if(record.getActivity().equals(activity)) {
                    activityRecords.remove(record);
                    i = -1;
                }
            }
        }
        LogUtil.Companion.d("_Collector Activity destroy",activityRecords);
    }

    public static ActivityRecord getTopRecord() {
        synchronized (LOCK) {
            ActivityRecord topRecord = null;
            // Walks down from the newest record and stops at the first whose activity has a
            // window. E.g. with [A, B, C], if C has no window and B has one, B is returned. If no
            // activity has a window, the loop ends at index 0 and returns that record anyway; null
            // comes back only when the list is empty.
            if(activityRecords.size() > 0) {
                int nextIndex = activityRecords.size()-1;
                Window window = null;
                do {
                    topRecord = activityRecords.get(nextIndex);
                    window = topRecord == null ? null : topRecord.getActivity() == null ? null : topRecord.getActivity().getWindow();
                    nextIndex--;
                } while (window == null && nextIndex >= 0);
            }
            return topRecord;
        }
    }

    public static void pauseActivity(Activity activity) {
        synchronized (LOCK) {
            for (ActivityRecord record : activityRecords) {
                if(record.getActivity().equals(activity)) {
                    // Only the first matching record is stamped and reported, because of the
                    // break.
                    record.setPauseTime(System.currentTimeMillis());
                    record.setPaused(true);

                    //更新页面停留时间
                    PageTracker.uploadOnPause(record);
                    break;
                }
            }
        }
        LogUtil.Companion.d("_Collector Activity pause", activityRecords);
    }

    public static void resumeActivity(final Activity activity) {
        // Each resume replaces the watcher's listener and calls register(), which does nothing if
        // the receiver is already registered. The listener unregisters on the home key, recent
        // apps or screen off, so the next resume registers it again.
        final SystemDialogWatcher watcher = SystemDialogWatcher.getInstance();
        watcher.setListener(new SystemDialogWatcher.Listener() {

            @Override
            public void onHomeOrScreenOff() {
                watcher.unregister();
                PageTracker.onAppMinified();
            }
        });
        watcher.register();
        PagePath.addPage(activity);

        synchronized (LOCK) {
            for (ActivityRecord record : activityRecords) {
                if(record.getActivity().equals(activity)) {
                    record.setResumeTime(System.currentTimeMillis());
                    // Clearing the pause time makes getStayTime return 0 until the next pause
                    // stamps it.
                    record.setPauseTime(0);
                    record.setPaused(false);
                    // PageTracker gets the record before the scroll hooks for this page are set
                    // up.
                    PageTracker.onPageResume(record);

                    ViewScrollHooker.hookPage(record);
                    ScrollReporter.onActivityResume();
                    break;
                }
            }
        }

        LogUtil.Companion.d("_Collector Activity resume", activityRecords);
    }
}
