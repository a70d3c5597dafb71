package com.evsazo.lwblibrary.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.evsazo.lwblibrary.utils.ActivityUtil;

/**
 * Short toasts on the main thread. The one-argument form uses the application context of an
 * earlier call or of the top activity; empty messages show nothing.
 */
public class TCToastUtils {

    private static Context appContext;

    public static void showToast(Context context, String msg) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        showToast(msg);
    }

    public static void showToast(String msg) {
        Context context = appContext;
        if (context == null) {
            Activity top = ActivityUtil.INSTANCE.getTopActivity();
            context = top == null ? null : top.getApplicationContext();
        }
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context ctx = context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
