package helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.glide.AppConfig;

/** Switches the page and click tracker on for the application and remembers which activity shows web pages. */
public class ActivityHelper {
    /** H5 page-end events are reported only in this mode. */
    public static boolean debugEnabled;
    public static boolean trackingEnabled;
    public static boolean hookEnabled;

    private static Application context;
    private static String webActivityName = "";

    public static void registerActivity(Application application, Class<?> webActivity) {
        context = application;
        webActivityName = webActivity.getName();
        trackingEnabled = true;
        hookEnabled = true;
    }

    public static void startActivity(Application application, Class<?> webActivity) {
        registerActivity(application, webActivity);
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isTrackEnabled() {
        return trackingEnabled;
    }

    public static String getCurrentActivityName() {
        Activity activity = AppConfig.getInstance() == null ? null : AppConfig.getInstance().getResumedActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    public static String getWebActivityName() {
        return webActivityName;
    }
}
