/*
 * Stores an OAID string in the "quick_login_sdk" preference file. It does this through one lazily
 * created, synchronized instance that is built from the application context.
 */
package log;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the device's OAID for the quick-login code (its preference file). */
public class OaidStore {
    private static OaidStore instance;
    private final SharedPreferences prefs;

    private OaidStore(Context context) {
        prefs = context.getSharedPreferences("quick_login_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized OaidStore getInstance(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity.
        if (instance == null) instance = new OaidStore(context.getApplicationContext());
        return instance;
    }

    public void setOaid(String oaid) {
        // apply() writes to disk asynchronously, but later reads in the same process see the value
        // at once.
        prefs.edit().putString("oaid", oaid).apply();
    }
}
