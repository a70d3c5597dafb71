package sdk;

import android.content.Context;

import core.ErrorCodes;
import token.TokenCallback;

/** Stand-in for the China Telecom one-tap sign-in SDK: not available here, prefetch answers NOT_SUPPORTED. */
public class CtSdk {
    private static final CtSdk INSTANCE = new CtSdk();

    public static CtSdk getInstance(Context context, String appKey) {
        return INSTANCE;
    }

    public void prefetch(TokenCallback callback, int timeoutMillis) {
        callback.onError(ErrorCodes.NOT_SUPPORTED);
    }
}
