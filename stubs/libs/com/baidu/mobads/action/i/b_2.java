package com.baidu.mobads.action.i;

import android.util.Base64;

/** Stand-in for the Baidu conversion SDK's string helpers: g() = no usable value, c() = Base64 of bytes. */
public class b_2 {
    public static boolean g(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s);
    }

    public static String c(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
