/*
 * The Application subclass, stored in a static field by onCreate so its static getters return that
 * object; before onCreate they return null. Once registered for lifecycle callbacks, it tracks the
 * resumed activity and tells a single listener when that activity changes. The settings fields
 * keep their defaults until assigned, and setChannel is their only setter.
 */
package app.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application base: holds the process-wide settings the app reads (version, channel, debug flag, device id),
 * the list of images handed to the big-image viewer, and watches the activities' lifecycle.
 */
public class AppConfig extends Application implements Application.ActivityLifecycleCallbacks {

    /** A callback for each change of the resumed activity: the one before (or null) and the new one. */
    public interface OnActivityChangedListener {
        void onActivityChanged(Activity previous, Activity current);
    }

    private static AppConfig instance;

    public static String oaid = "";
    public static boolean oaidSupported;
    public static int videoTaskStatus;

    public int multiProcessMode;
    public boolean isDebug;
    public int versionCode;
    public String versionName = "";
    public String appPackageName = "";

    private String channel = "";
    /**
     * getImages returns this live list, so callers add to and clear it directly; the field itself
     * is never replaced.
     */
    private final List<String> images = new ArrayList<>();
    private OnActivityChangedListener onActivityChangedListener;
    private Activity resumed;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public static AppConfig app() {
        return instance;
    }

    /**
     * getInstance, app, getContext, getAppContext and appContext all return the same instance.
     */
    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context appContext() {
        return instance;
    }

    public Application getApplication() {
        return this;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isLogEnabled() {
        return isDebug;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersion() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        // A null channel becomes "", so getChannel never returns null.
        this.channel = channel == null ? "" : channel;
    }

    public List<String> getImages() {
        return images;
    }

    public Activity getResumedActivity() {
        return resumed;
    }

    public void setOnActivityChangedListener(OnActivityChangedListener listener) {
        onActivityChangedListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // With A resumed, resuming B sets resumed to B and calls the listener with (A, B).
        // Resuming A again while A is held finds previous equal to A, so no call is made. Setting
        // a new listener replaces the old one.
        Activity previous = resumed;
        resumed = activity;
        if (onActivityChangedListener != null && previous != activity) {
            onActivityChangedListener.onActivityChanged(previous, activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only if the destroyed activity is the one held, so a different
        // activity that has already resumed is kept. Pausing does not clear it, so
        // getResumedActivity can return a paused or stopped activity.
        if (resumed == activity) {
            resumed = null;
        }
    }
}
