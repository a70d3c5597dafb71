package com.evsazo.lwblibrary.utils.shared;

import android.content.Context;
import android.content.SharedPreferences;

import app.glide.AppConfig;

/**
 * The signed-in user's cached data and account settings, in their own SharedPreferences file
 * (apart from MySharedPrences' app flags, so one key can mean different things in each). Values
 * are stored by their runtime type and read by the type of the default.
 */
public class SharedPreUtil {

    private static final String NAME = "qmyx_user";

    public static final SharedPreUtil instance = new SharedPreUtil();

    private static Context appContext;

    public static SharedPreUtil getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = appContext != null ? appContext : AppConfig.getContext();
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Long, Float or Boolean; null removes the key. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value, of the default's type; the default when the key is missing. */
    public Object getSharedPreference(String key, Object defaultValue) {
        SharedPreferences prefs = prefs();
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
