package request;

import android.content.Context;

import org.json.JSONObject;

import httpclient.HttpRequest;
import httpclient.ResponseListener;

/** Stand-in for the carrier quick-login SDK's unified number request (detail flag): the SDK's server is not available here, so it has no URL and fails as REQUEST_FAILED. */
public class CuFetcherRequest extends HttpRequest {
    public CuFetcherRequest(Context context, JSONObject data, boolean detailRequired, ResponseListener listener) {
        super(context, data, listener);
    }

    @Override
    public String getUrl() {
        return null;
    }
}
