/*
 * Static wrappers around one private SharedPreferences file named by NAME. Each call gets the file
 * through the application context and reads or writes a single key. Writes use apply, so they
 * return at once and reach disk later, yet a read made right after already sees the new value.
 */
package com.evsazo.lwblibrary.utils.shared;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's plain key-value settings, in one SharedPreferences file. */
public class MySharedPrences {
    private static final String NAME = "qmyx_prefs";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context gives the same file whatever context the caller
        // passes in.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Returns defValue when the key is missing; a key stored as another type makes getString
        // throw a ClassCastException.
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
