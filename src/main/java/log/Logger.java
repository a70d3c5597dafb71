package log;

import android.text.TextUtils;
import android.util.Log;

import core.ErrorCodes;

/**
 * Both switches start false, so nothing is written until setLogEnabled(true); debug output also
 * needs debugEnabled.
 */
public class Logger {
    private static boolean logEnabled;
    private static boolean debugEnabled;

    /**
     * Error codes go through the info path under "WEBDID", so they are dropped while logEnabled is
     * false.
     */
    public static void logErrorCode(int i, String msg, Throwable ex) {
        logInfoTagged("WEBDID", "errCode:" + i + ",msg:" + msg, ex);
    }

    public static void logDebug(String msg) {
        logDebugTagged("WEBDID_DEBUG", msg, null);
    }

    private static void logDebugTagged(String tag, String msg, Throwable ex) {
        String str = tag;
        // A null or empty tag falls back to the default tag before reaching Log.
        if (TextUtils.isEmpty(str)) {
            str = "WEBDID_DEBUG";
        }

        if (debugEnabled) {
            Log.i(str, msg, ex);
        }

    }

    /**
     * The message is empty; the throwable carries the detail.
     */
    public static void logException(Throwable ex) {
        logErrorCode(ErrorCodes.EXCEPTION.getCode(), "", ex);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void logInfo(String msg) {
        logInfoTagged("WEBDID", msg, null);
    }

    private static void logInfoTagged(String tag, String msg, Throwable ex) {
        String str = tag;
        if (TextUtils.isEmpty(str)) {
            str = "WEBDID";
        }

        if (logEnabled) {
            Log.i(str, msg, ex);
        }

    }

    public static void logDebugException(Throwable ex) {
        logDebugTagged("WEBDID_DEBUG", "", ex);
    }

    public static void logWarn(String msg) {
        logWarnTagged("WEBDID", msg, null);
    }

    private static void logWarnTagged(String tag, String msg, Throwable ex) {
        String str = tag;
        if (TextUtils.isEmpty(tag)) {
            str = "WEBDID";
        }

        if (logEnabled) {
            Log.w(str, msg, ex);
        }

    }
}
