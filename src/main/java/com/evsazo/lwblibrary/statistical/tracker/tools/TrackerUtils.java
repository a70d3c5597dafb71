/*
 * Static helpers for the trackers: per-instance activity keys, millisecond-to-second conversion,
 * random ids and a check of a record against the activity ActivityHelper reports as current.
 */
package com.evsazo.lwblibrary.statistical.tracker.tools;

import android.app.Activity;

import com.evsazo.lwblibrary.utils.Md5;

import java.util.UUID;

import helper.ActivityHelper;

import app.statistics.ActivityRecord;

public class TrackerUtils {

    public static String getActivityKey(Activity activity) {
        // Class name plus hashCode, e.g. com.example.MainActivity@12345, so two instances of one
        // activity class can be told apart.
        return getClassName(activity) + "@" + activity.hashCode();
    }

    public static String getClassName(Object object) {
        return object.getClass().getName();
    }

    /**
     * Integer division truncates, except that 1 to 999 ms becomes 1 so a short nonzero span is
     * never 0 s; 1999 ms gives 1, 2500 gives 2, 0 gives 0.
     */
    public static long toSeconds(long ms) {

        long seconds = ms / 1000;

        if (seconds == 0 && ms > 0) {
            // 如果毫秒数大于0，就算是1秒
            return 1;
        }

        return seconds;
    }


    /**
     * 产生一次的独一无二的唯一随机串，没有规则,只能保证不重复
     */
    public static String generateId() {
        return Md5.getStr16(UUID.randomUUID().toString()).toLowerCase();
    }

    /**
     * 判断是不是当前页面
     */
    public static boolean isCurrentPage(ActivityRecord record) {
        Activity activity = record.getActivity();
        if (activity == null) {
            return false;
        }

        // Compares simple class names only, so any activity whose simple name equals the current
        // name counts as current.
        return activity.getClass().getSimpleName().equals(ActivityHelper.getCurrentActivityName());
    }
}
