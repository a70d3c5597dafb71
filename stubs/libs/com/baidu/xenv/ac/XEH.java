package com.baidu.xenv.ac;

import android.content.Context;

/** Stand-in for Baidu's device-environment SDK: no device fingerprint (zid) is produced here. */
public class XEH {
    public static String gzfi(Context context, String s, int i, String t) {
        return "";
    }
}
