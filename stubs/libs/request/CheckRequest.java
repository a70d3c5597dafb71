package request;

import android.content.Context;

import org.json.JSONObject;

import httpclient.HttpRequest;
import httpclient.ResponseListener;

/** Stand-in for the carrier quick-login SDK's CheckRequest: the SDK's server is not available here, so it has no URL and fails as REQUEST_FAILED. */
public class CheckRequest extends HttpRequest {
    public CheckRequest(Context context, JSONObject data, ResponseListener listener) {
        super(context, data, listener);
    }

    @Override
    public String getUrl() {
        return null;
    }
}
