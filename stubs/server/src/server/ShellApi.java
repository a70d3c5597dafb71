package server;

import com.alibaba.fastjson.JSONObject;

/** The endpoints of the app's start, its main screen and the tracker. */
final class ShellApi {
    private ShellApi() {
    }

    static void register(Server s) {
        s.route("mallv2/channelApi/getChannelApi", c -> s.db.getJSONObject("channelApi"));
        s.route("users/login/visitorVisit", c -> null);
        s.route("mallv2/newIndex/saveAppGetuiInfo", c -> null);
        s.route("mallv2/common/getSystemTime", c -> System.currentTimeMillis());
        // the tracker's reports: recorded as sent
        for (String path : new String[] {"mallv2/app/data/activation", "mallv2/app/data/userActive",
                "mallv2/app/data/userBehavior", "eventData/eventPoint/activeReport",
                "eventData/eventPoint/userClick", "eventData/eventPoint/viewScroll"}) {
            s.route(path, c -> {
                JSONObject event = new JSONObject(true);
                event.putAll(c.params);
                s.record(path, event);
                return null;
            });
        }
        // update check: an update is offered when the app's version is older than the newest one
        s.route("mallv2/common/getVersionV2", c -> {
            JSONObject latest = s.db.getJSONObject("appVersion");
            JSONObject answer = new JSONObject(true);
            boolean older = c.intParam("version", 0) < latest.getIntValue("versionCode");
            answer.put("forceUpdate", older ? latest.getIntValue("force") : 2);
            answer.put("versionCode", latest.getString("versionCode"));
            answer.put("versionInfo", latest.getString("versionInfo"));
            answer.put("downloadUrl", s.baseUrl() + "download/app.apk");
            return answer;
        });
        s.route("download/app.apk", c -> s.db.getJSONObject("appVersion").getString("versionInfo").getBytes());
        s.route("mallv2/home/page/queryPopUpActivity", c -> s.db.getJSONObject("popUp"));
        s.route("mallv2/home/page/queryTargetAdvert", c -> s.db.getJSONObject("targetAdvert"));
    }
}
