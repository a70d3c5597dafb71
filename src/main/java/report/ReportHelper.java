package report;

/** Registration reporting for ad attribution; its SDKs are stand-ins that report nowhere. */
public class ReportHelper {
    private ReportHelper() {
    }

    public static void reportRegister() {
    }
}
