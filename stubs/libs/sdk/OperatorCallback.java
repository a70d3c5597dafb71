package sdk;

import cc.quicklogin.sdk.open.OperatorType;

/** Stand-in for the carrier quick-login SDK's per-operator prefetch callback. */
public interface OperatorCallback {
    void onResult(OperatorType operatorType, int resultCode, String msg, String mobile);
}
