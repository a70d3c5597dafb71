// Stand-in for OkGo 3.x Response (see com.lzy.okgo.OkGo): the converted body or the failure, and the raw response.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
