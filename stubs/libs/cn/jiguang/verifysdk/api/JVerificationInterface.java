// Stand-in for cn.jiguang.verifysdk.api.JVerificationInterface (JIGUANG JVerification one-tap sign-in): not available here, every call answers with a failure code.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** The SDK's code for "the current network environment does not support verification". */
    private static final int NOT_AVAILABLE = 2016;
    private static final String NOT_AVAILABLE_MSG = "one-tap sign-in is not available";

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) post(() -> callback.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MSG));
    }

    public static void setDebugMode(boolean enable) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) post(() -> listener.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MSG));
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener != null) post(() -> listener.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MSG, null));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    public static void dismissLoginAuthActivity() {
    }
}
