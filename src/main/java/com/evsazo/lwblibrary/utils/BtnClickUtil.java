package com.evsazo.lwblibrary.utils;

import android.content.Context;
import android.view.View;

public class BtnClickUtil {

    /**
     * All state is static, so one timing window is shared by every caller and every view.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 500; //快速点击的 时间门限值  0.5秒 之内的算作快速点击
    private static View view;   //上一次点击的 控件, 用于 控件的不同 的切换.
    private static Context mContext;

    public static boolean isFastClick(Context ct, View view) {
        boolean flag = true;
        if (BtnClickUtil.view != null && BtnClickUtil.view.equals(view)) {  //本次点击的控件与上次点击的相同
            BtnClickUtil.view = view;   //将本次点击的控件传值给 上一次点击的 控件
            // Times come from System.currentTimeMillis, so a wall-clock change can shift or break
            // the 500 ms window.
            if( (System.currentTimeMillis() - lastClickTime) < MIN_DELAY_TIME) {
                //为快速点击
                lastClickTime = System.currentTimeMillis();
                return true;
            } else {
                lastClickTime = System.currentTimeMillis();
            }
        }
        long currentClickTime = System.currentTimeMillis();
        if ( (currentClickTime - lastClickTime) < MIN_DELAY_TIME )  {
            flag = false;
        } else {
            flag = true;
        }
        //记录本次的时间
        lastClickTime = currentClickTime;
        return flag;
    }
}
