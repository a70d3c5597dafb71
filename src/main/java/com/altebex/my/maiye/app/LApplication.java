/*
 * Sets up process-wide state when the app starts. It fills the inherited app fields and
 * initialises the toast, chat and router helpers. On Android P and later it gives each process its
 * own WebView data folder, and it may then open the web view screen. It also keeps text at the
 * default font scale by forcing fontScale to 1 in three places: in configuration contexts, in the
 * resources it returns and after configuration changes.
 */
package com.altebex.my.maiye.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.evsazo.lwblibrary.utils.shared.MySharedPrences;
import com.moor.imkf.utils.YKFUtils;
import com.altebex.my.maiye.WebViewActivity;

import app.glide.AppConfig;

import router.RouterHelper;

import helper.ActivityHelper;

import toast.ToastHelper;

public class LApplication extends AppConfig {

    /**
     * 获取当前进程名称
     */
    private String getProcessName(Context context) {
        // Returns null when there is no context, when no running process has this pid, or when the
        // lookup throws.
        if (context == null) {
            return null;
        }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // RunningAppProcessInfo 用以描述一个正在运行的process的信息。
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    String processName = processInfo.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置webView数据文件夹后缀 兼容Android P多进程使用webView
     * 多进程使用webview
     */
    private void setWebViewDataSuffix() {
        // Runs only in multi-process mode. From Android P, processes cannot share a WebView data
        // folder, so every process except one fixed name gets a suffix equal to its process name.
        // The suffix must be set before the process creates any WebView, which is why onCreate
        // calls this early.
        if (multiProcessMode == 1) {
            try {
                // 进程名为空 不设置webView文件夹后缀
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = getProcessName(LApplication.this);
                    if (processName != null && (!"com.addcn.newcar8891".equals(processName))) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        // Only the font scale is pinned to 1.0; any other override passed in here is kept.
        overrideConfiguration.fontScale = 1.0f;
        return super.createConfigurationContext(overrideConfiguration);
    }

    @Override
    public Resources getResources() {
        try {
            final Resources resources = super.getResources();
            // A font scale such as 1.3 is reset by applying a default configuration, whose
            // fontScale is 1.0; setToDefaults resets every configuration field, not only the font
            // scale.
            if (resources != null && resources.getConfiguration().fontScale != 1) {
                final Configuration newConfig = new Configuration();
                newConfig.setToDefaults();
                resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            }
            return resources;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getResources();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig != null && newConfig.fontScale != 1) {//非默认值
            // Called only for its side effect: getResources resets the font scale, and its return
            // value is dropped.
            this.getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isDebug = false;

        this.versionCode = 100000;
        versionName = "1.0.0";

        appPackageName = "com.altebex.my.maiye";
        ToastHelper.init(this);
        YKFUtils.init(this);
        setWebViewDataSuffix();
        registerActivityLifecycleCallbacks(this);
        // Router setup is tried twice, and a failure in the second attempt is not caught and ends
        // onCreate. With isDebug set to false above, only init runs.
        try {
            if (isDebug) {
                RouterHelper.clear();
                RouterHelper.reset();
            }
            RouterHelper.init(this);
        } catch (Exception e) {
            e.printStackTrace();

            if (isDebug) {
                RouterHelper.clear();
                RouterHelper.reset();
            }
            RouterHelper.init(this);
        }

        // Opens the web view screen only when a nonzero value is stored under this key; a missing
        // key reads as 0, so nothing opens.
        if (MySharedPrences.getInt(this,"bcfa_is_new_user_pri",0) != 0){
            ActivityHelper.startActivity(this,WebViewActivity.class);
        }
    }
}
