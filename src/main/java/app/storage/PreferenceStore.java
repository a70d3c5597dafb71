/*
 * Thin wrappers over SharedPreferences: each call opens the named file in private mode and works
 * only on string values.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Reads and writes string values in a named preference file. */
public class PreferenceStore {
    public static String get(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * All entries go into one editor and one apply. That updates memory at once and writes to disk
     * in the background, and a null value removes its key.
     */
    public static void put(Context context, String name, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> e : values.entrySet()) editor.putString(e.getKey(), e.getValue());
        editor.apply();
    }
}
