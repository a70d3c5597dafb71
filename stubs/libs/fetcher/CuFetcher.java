package fetcher;

import android.content.Context;

import cc.quicklogin.sdk.open.OperatorType;
import sdk.OperatorCallback;

/** Stand-in for the carrier quick-login SDK's CU number fetcher: the operator's service is not available here, it answers code 1. */
public class CuFetcher {
    public void fetch(Context context, Object config, OperatorCallback callback) {
        callback.onResult(OperatorType.CU, 1, "not available", null);
    }
}
