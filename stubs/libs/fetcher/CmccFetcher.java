package fetcher;

import android.content.Context;

import cc.quicklogin.sdk.open.OperatorType;
import sdk.OperatorCallback;

/** Stand-in for the carrier quick-login SDK's CM number fetcher: the operator's service is not available here, it answers code 1. */
public class CmccFetcher {
    public void fetch(Context context, Object config, OperatorCallback callback) {
        callback.onResult(OperatorType.CM, 1, "not available", null);
    }
}
