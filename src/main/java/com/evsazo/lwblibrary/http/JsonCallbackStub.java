/*
 * Implements HttpCallback with empty bodies for progress, failure and success, for callers that
 * need no response handling.
 */
package com.evsazo.lwblibrary.http;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Progress;

public class JsonCallbackStub implements HttpCallback {
    public JsonCallbackStub() {
    }

    public void onProgress(Progress progress) {
    }

    @Override
    public void onFail(String message) {
    }

    @Override
    public void onSuccess(JSONObject obj) {
    }
}
