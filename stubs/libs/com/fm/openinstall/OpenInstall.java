// Stand-in for com.fm.openinstall.OpenInstall (OpenInstall attribution SDK): there is no attribution service, so installs carry no parameters and nothing wakes the app.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void init(Context context) {
    }

    public static void setDebug(boolean debug) {
    }

    /** Registration reports: there is no service to report to. */
    public static void setAutoRegister(boolean autoRegister) {
    }

    /** Answers only for a wake-up intent; without the service no intent is one. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }

    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }
}
