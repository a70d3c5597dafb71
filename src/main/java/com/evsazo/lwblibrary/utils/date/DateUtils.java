package com.evsazo.lwblibrary.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the device's time zone, countdown texts, and the server clock.
 */
public class DateUtils {

    /** Server clock minus device clock in ms; 0 until a server time is known. */
    public static long serviceTime = 0L;

    /** The device clock corrected by serviceTime, in ms. */
    public static long getServiceSystemTime() {
        return System.currentTimeMillis() + serviceTime;
    }

    /** Today as a number yyyyMMdd, e.g. 20240131, to remember "once a day". */
    public static int getCurrentDay() {
        return Integer.parseInt(format("yyyyMMdd", System.currentTimeMillis()));
    }

    /** Hour of day (0-23) of a time in ms. */
    public static int getCurrentHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String getTimeYMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getTimeYMD(Date date) {
        return getTimeYMD(date.getTime());
    }

    public static String getTimeYMDHMS(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getTimeYMDHMS(Date date) {
        return getTimeYMDHMS(date.getTime());
    }

    public static String getTimeYMDHM(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getTimeMDHM(long time) {
        return format("MM-dd HH:mm", time);
    }

    public static String getTimeHM(long time) {
        return format("HH:mm", time);
    }

    /** Seconds left as "HH:mm:ss" (hours not capped at 24): 3661 gives "01:01:01". */
    public static String getHMSTime(long seconds) {
        seconds = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Milliseconds left as "HH:mm:ss:t" with t in tenths of a second: 3661500 gives "01:01:01:5". */
    public static String getHMSmTime(long millis) {
        millis = Math.max(millis, 0);
        return getHMSTime(millis / 1000) + ":" + (millis % 1000 / 100);
    }

    /** Milliseconds left as "mm:ss" (minutes not capped at 60): 330000 gives "05:30". */
    public static String getTimeMS(long millis) {
        return getMSTime(millis / 1000);
    }

    /** Seconds as "mm:ss": 120 gives "02:00". */
    public static String getMSTime(long seconds) {
        seconds = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** How long ago a time in ms was: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String getCommentTime(long time) {
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30L) {
            return diff / 86400 + "天前";
        }
        return getTimeYMD(time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
