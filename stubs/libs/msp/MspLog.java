package msp;

import android.util.Log;

/** Stand-in for the Alipay SDK's internal logger. */
public class MspLog {
    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
