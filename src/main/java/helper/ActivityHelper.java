package helper;

import android.app.Application;
import android.content.Context;

import app.statistics.ActivityCollector;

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
        ActivityCollector.registerLifecycle(application);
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

    /** The web activity's simple name: TrackerUtils.isCurrentPage asks whether a page is the one showing H5 pages. */
    public static String getCurrentActivityName() {
        return webActivityName.substring(webActivityName.lastIndexOf('.') + 1);
    }

    public static String getWebActivityName() {
        return webActivityName;
    }
}
