package com.baidu.mobads.action.i;

import android.util.Log;

/** Stand-in for the Baidu conversion SDK's logger. */
public class f_2 {
    public static void a(String msg) {
        Log.d("BaiduAction", msg);
    }
}
