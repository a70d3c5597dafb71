/*
 * Supplies a constant SDK version name and code, which are sent as sdkv and sdkvc.
 */
package app.stats;

/**
 * SDK 版本信息
 */
public class SdkInfo {
    public static int getVersionCode() {
        return 16;
    }

    public static String getVersion() {
        return "2.5";
    }
}
