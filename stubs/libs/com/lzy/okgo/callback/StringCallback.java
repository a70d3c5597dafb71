// Stand-in for OkGo 3.x StringCallback (see com.lzy.okgo.OkGo): the body as text.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        try (okhttp3.Response r = response) {
            return r.body() == null ? null : r.body().string();
        }
    }
}
