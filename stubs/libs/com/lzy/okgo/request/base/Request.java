// Stand-in for OkGo 3.x requests (GetRequest, PostRequest, DeleteRequest; see com.lzy.okgo.OkGo), built as
// OkGo builds them: GET parameters in the query; POST and DELETE parameters as a form, multipart with files,
// or the upJson text; the common headers on every request.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {
    private final String method;
    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;
    private String json;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public Request<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public Request<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(build()).execute();
    }

    /**
     * No onStart call is made here; the library calls the callback's onStart on the main thread
     * before sending.
     */
    public void execute(AbsCallback<T> callback) {
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(callback, new Response<>(null, e, null), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, e, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                if (response.code() == 404 || response.code() >= 500) {
                    response.close();
                    deliver(callback, new Response<>(null, new IOException("HTTP " + response.code()), response), false);
                    return;
                }
                try {
                    deliver(callback, new Response<>(callback.convertResponse(response), null, response), true);
                } catch (Throwable t) {
                    deliver(callback, new Response<>(null, t, response), false);
                }
            }
        });
    }

    private void deliver(AbsCallback<T> callback, Response<T> response, boolean success) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (success) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        // Only the common headers are added; the library also merges OkGo's common params into
        // every request.
        for (Map.Entry<String, String> h : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> p : params.urlParamsMap.entrySet()) {
                for (String v : p.getValue()) u.addQueryParameter(p.getKey(), v);
            }
            return builder.url(u.build()).get().build();
        }
        return builder.url(url).method(method, body()).build();
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(json, MediaType.get("application/json;charset=utf-8"));
        }
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> p : params.urlParamsMap.entrySet()) {
                for (String v : p.getValue()) form.add(p.getKey(), v);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> p : params.urlParamsMap.entrySet()) {
            for (String v : p.getValue()) multipart.addFormDataPart(p.getKey(), v);
        }
        for (Map.Entry<String, List<File>> p : params.fileParamsMap.entrySet()) {
            for (File f : p.getValue()) {
                // Each file is sent as application/octet-stream; the library uses the content type
                // it guessed from the file name.
                multipart.addFormDataPart(p.getKey(), f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream")));
            }
        }
        return multipart.build();
    }
}
