package com.baidu.mobads.action.i;

import android.content.Context;

/**
 * Stand-in for the Baidu conversion SDK's install-state helpers: o() the Baidu id (none), y() whether device ids may
 * be read (0: no), a() milliseconds since first install.
 */
public class i_2 {
    public static String o(Context context) {
        return "";
    }

    public static int y(Context context) {
        return 0;
    }

    public static long a(Context context) {
        return System.currentTimeMillis() - j_2.a(context);
    }
}
