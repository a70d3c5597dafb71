package report;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.LHttpParams;
import com.evsazo.lwblibrary.http.RequestClient;

import api.ApiEndpoints;

/**
 * Reports what a viewer did with a post (EVALUATION_VIEW): type "2" started watching, "3" stopped after seconds,
 * "4" shared. The answer is not read.
 */
public final class WatchReporter {
    private WatchReporter() {
    }

    public static void report(Activity activity, String dynamicId, String type, String seconds) {
        LHttpParams params = new LHttpParams();
        params.put("dynamicId", dynamicId);
        params.put("type", type);
        params.put("duration", seconds);
        RequestClient.getInstance(activity).get(ApiEndpoints.EVALUATION_VIEW, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
            }
        });
    }
}
