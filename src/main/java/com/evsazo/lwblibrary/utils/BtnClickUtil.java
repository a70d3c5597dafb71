package com.evsazo.lwblibrary.utils;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

public class BtnClickUtil {

    /**
     * All state is static, so one timing window is shared by every caller. Only a second click on
     * the same view within the window is refused; a click on another view always passes.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 500; //快速点击的 时间门限值  0.5秒 之内的算作快速点击
    private static WeakReference<View> view;   //上一次点击的 控件, 用于 控件的不同 的切换.
    private static Context mContext;

    public static boolean isFastClick(Context ct, View view) {
        boolean flag = true;
        // Times come from System.currentTimeMillis, so a wall-clock change can shift or break
        // the 500 ms window.
        long currentClickTime = System.currentTimeMillis();
        if (BtnClickUtil.view != null && BtnClickUtil.view.get() == view) {  //本次点击的控件与上次点击的相同
            if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME) {
                //为快速点击
                flag = false;
            }
        }
        BtnClickUtil.view = new WeakReference<>(view);   //记录本次点击的控件
        //记录本次的时间
        lastClickTime = currentClickTime;
        return flag;
    }
}
