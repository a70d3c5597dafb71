/*
 * Static wrappers over android.util.Log that add default tags and a message format, each gated by
 * a static flag. Both flags start false, so nothing is written until setLogEnabled(true) is
 * called. Error codes and exceptions are written at info level.
 */
package log;

import android.text.TextUtils;
import android.util.Log;

import core.ErrorCodes;

public class Logger {
    private static boolean logEnabled;
    /**
     * Starts false and nothing in this class sets it, so logDebug and logDebugException write
     * nothing.
     */
    private static boolean debugEnabled;

    public static void logErrorCode(int code, String msg, Throwable ex) {
        // Logged at info level as "errCode:<code>,msg:<msg>"; for example, code 5 with message "x"
        // gives "errCode:5,msg:x".
        logInfoTagged("WEBDID", "errCode:" + code + ",msg:" + msg, ex);
    }

    public static void logDebug(String msg) {
        logDebugTagged("WEBDID_DEBUG", msg, null);
    }

    private static void logDebugTagged(String tag, String msg, Throwable ex) {
        String logTag = tag;
        if (TextUtils.isEmpty(logTag)) {
            logTag = "WEBDID_DEBUG";
        }

        if (debugEnabled) {
            Log.i(logTag, msg, ex);
        }

    }

    public static void logException(Throwable ex) {
        // Uses an empty message, so the line reads "errCode:<code>,msg:" followed by the stack
        // trace.
        logErrorCode(ErrorCodes.EXCEPTION.getCode(), "", ex);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void logInfo(String msg) {
        logInfoTagged("WEBDID", msg, null);
    }

    private static void logInfoTagged(String tag, String msg, Throwable ex) {
        String logTag = tag;
        // A null or empty tag falls back to "WEBDID".
        if (TextUtils.isEmpty(logTag)) {
            logTag = "WEBDID";
        }

        if (logEnabled) {
            Log.i(logTag, msg, ex);
        }

    }

    public static void logDebugException(Throwable ex) {
        logDebugTagged("WEBDID_DEBUG", "", ex);
    }

    public static void logWarn(String msg) {
        logWarnTagged("WEBDID", msg, null);
    }

    private static void logWarnTagged(String tag, String msg, Throwable ex) {
        String logTag = tag;
        // A null or empty tag falls back to "WEBDID", and warnings use the same logEnabled switch
        // as info messages.
        if (TextUtils.isEmpty(tag)) {
            logTag = "WEBDID";
        }

        if (logEnabled) {
            Log.w(logTag, msg, ex);
        }

    }
}
