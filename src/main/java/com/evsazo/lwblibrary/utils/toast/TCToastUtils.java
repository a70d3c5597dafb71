package com.evsazo.lwblibrary.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.glide.AppConfig;

/**
 * Short toasts on the main thread, shown with the application context. Empty messages show nothing.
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
        Context context = appContext != null ? appContext : AppConfig.getContext();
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
