/*
 * Callback contract for RequestClient: onSuccess gets parsed JSON; the failure and finish hooks
 * default to no-ops.
 */
package com.evsazo.lwblibrary.http;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

public interface HttpCallback {
    void onSuccess(JSONObject response) throws JSONException;

    default void onFail(String message) {
    }

    default void onFinish() {
    }

}
