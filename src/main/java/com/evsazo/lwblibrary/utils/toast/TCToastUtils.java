/*
 * Shows a short toast from any thread. It uses the given context's application context, or
 * AppConfig.getContext() when the context is null. A null context or an empty message shows
 * nothing.
 */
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

    public static void showToast(Context context, String msg) {
        show(context != null ? context.getApplicationContext() : AppConfig.getContext(), msg);
    }

    public static void showToast(String msg) {
        show(AppConfig.getContext(), msg);
    }

    private static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts are made on the main looper. Called on it, the toast shows at once; called from
        // any other thread, the same call is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
