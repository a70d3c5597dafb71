package com.baidu.mobads.action.i;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Pair;

/**
 * Stand-in for the Baidu conversion SDK's device helpers. Device identifiers (IMEI, Android id, MAC, IP) are not
 * read here and come back empty; the app's own package facts come from the PackageManager.
 */
public class j_2 {
    public static String j() { return ""; }

    public static String e() { return ""; }

    public static String l() { return ""; }

    public static Integer g() { return null; }

    public static String p() { return ""; }

    public static String d(boolean ipv4) { return ""; }

    public static int m() { return 0; }

    public static long a(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    public static String h(Context context) {
        PackageInfo info = info(context);
        return info == null ? "" : info.versionName;
    }

    public static int i(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String f(Context context) {
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static Pair<Integer, Integer> k(Context context) {
        if (context == null) return new Pair<>(0, 0);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }

    private static PackageInfo info(Context context) {
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
