/*
 * Holds one reported action: a type, a JSON parameter object and a time in whole seconds, exposed
 * only through getters.
 */
package app.stats;

import org.json.JSONObject;

/**
 * 上报记录实体类
 */
public class ActionRecord {
    private String actionType;
    private JSONObject actionParam;
    private long actionTime;

    public ActionRecord(String actionType, JSONObject actionParam) {
        // The default time is the current wall-clock milliseconds divided by 1000, so 5500 ms
        // becomes 5.
        this(actionType, actionParam, System.currentTimeMillis() / 1000L);
    }

    public ActionRecord(String actionType, JSONObject actionParam, long actionTime) {
        this.actionType = actionType;
        this.actionParam = actionParam;
        this.actionTime = actionTime;
    }

    public JSONObject getActionParam() {
        return this.actionParam;
    }

    public String getActionType() {
        return this.actionType;
    }

    public long getActionTime() {
        return this.actionTime;
    }
}
