package tracker;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.statistical.tracker.tools.TrackerUtils;
import com.evsazo.lwblibrary.statistical.tracker.tools.Uploader;

import api.ApiEndpoints;
import app.statistics.ActivityCollector;
import app.statistics.ActivityRecord;

/**
 * Page events for the tabs of the main screen, which the activity tracker (app.statistics) sees as one page: each
 * tab counts as a page of its own, "<activity>#<tab index>", started when it is shown (tab selected, screen resumed)
 * and ended, with its duration, when it is left (other tab, screen paused or destroyed).
 */
public class PageTracker {
    private static int tab = -1;
    private static String current;
    private static String previous = "";
    private static long startTime;

    public static synchronized void onTabSelected(int position) {
        if (position == tab && current != null) return;
        end();
        tab = position;
        start();
    }

    public static synchronized void onResume() {
        if (tab >= 0) start();
    }

    public static synchronized void onPause() {
        end();
    }

    public static synchronized void onDestroy() {
        end();
        tab = -1;
    }

    private static void start() {
        if (current != null) return;
        ActivityRecord top = ActivityCollector.getTopRecord();
        current = (top == null ? "" : top.getActivityName()) + "#" + tab;
        startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        json.put("screenTitle", "");
        json.put("screenName", current);
        json.put("referrerScreenTitle", "");
        json.put("referrerScreenName", previous);
        Uploader.INSTANCE.upload(json, ApiEndpoints.PAGE_VIEW);
    }

    private static void end() {
        if (current == null) return;
        JSONObject json = new JSONObject();
        json.put("screenTitle", "");
        json.put("screenName", current);
        json.put("pageDuration", TrackerUtils.toSeconds(Math.max(0, System.currentTimeMillis() - startTime)));
        Uploader.INSTANCE.upload(json, ApiEndpoints.PAGE_LEAVE);
        previous = current;
        current = null;
    }
}
