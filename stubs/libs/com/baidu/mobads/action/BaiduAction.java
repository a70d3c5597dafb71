// Stand-in for com.baidu.mobads.action.BaiduAction (Baidu OCPC conversion SDK): conversions are not reported anywhere.
package com.baidu.mobads.action;

import org.json.JSONObject;

public class BaiduAction {
    public static void logAction(String actionType) {
    }

    public static void logAction(String actionType, JSONObject actionParam) {
    }
}
