package scroll;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.statistical.tracker.tools.TrackerUtils;
import com.evsazo.lwblibrary.statistical.tracker.tools.Uploader;

import java.util.HashSet;
import java.util.Set;

import api.ApiEndpoints;
import app.inspect.ViewIdResolver;
import app.statistics.PagePath;

/**
 * Reports that the user scrolled a list or scroll view (ApiEndpoints.VIEW_SCROLL), once per view per page visit:
 * onActivityResume starts a new visit.
 */
public class ScrollReporter {
    private static final Set<Integer> reported = new HashSet<>();

    public static synchronized void report(View view) {
        if (!reported.add(System.identityHashCode(view))) return;
        JSONObject data = new JSONObject();
        data.put("elementId", ViewIdResolver.getViewId(view));
        data.put("elementType", TrackerUtils.getClassName(view));
        data.put("screenName", PagePath.getCurrentPageName());
        Uploader.INSTANCE.upload(data, ApiEndpoints.VIEW_SCROLL);
    }

    public static synchronized void onActivityResume() {
        reported.clear();
    }
}
