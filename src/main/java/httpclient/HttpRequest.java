package httpclient;

import android.content.Context;

import java.util.Map;

/**
 * One request for HttpClient/HttpManager: where it goes, what it sends and who hears the answer. POST with a JSON
 * body unless a subclass says otherwise.
 */
public abstract class HttpRequest {
    protected final Context context;
    private final Object data;
    private final ResponseListener listener;

    protected HttpRequest(Context context, Object data, ResponseListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public abstract String getUrl();

    public boolean isGet() {
        return false;
    }

    public boolean isFormEncoded() {
        return false;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    public Object getData() {
        return data;
    }

    public String getHost() {
        return null;
    }

    public ResponseListener getListener() {
        return listener;
    }
}
