package sdk;

import android.content.Context;

import core.ErrorCodes;
import token.TokenCallback;

/** Stand-in for the China Mobile one-tap sign-in SDK: not available here, every call answers NOT_SUPPORTED. */
public class CmccSdk {
    private static final CmccSdk INSTANCE = new CmccSdk();

    public static CmccSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void prefetch(TokenCallback callback, int timeoutMillis) {
        callback.onError(ErrorCodes.NOT_SUPPORTED);
    }

    public void fetchToken(TokenCallback callback, int timeoutMillis) {
        callback.onError(ErrorCodes.NOT_SUPPORTED);
    }
}
