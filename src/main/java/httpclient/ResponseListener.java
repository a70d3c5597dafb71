package httpclient;

import cc.quicklogin.common.exception.WebException;

/** Hears how an HttpRequest ended: the response body, or the error. */
public interface ResponseListener {
    void onError(WebException detail);

    void onSuccess(String response);
}
