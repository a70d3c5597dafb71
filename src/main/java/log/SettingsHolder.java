package log;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * Whether one-tap sign-in can run: available when a SIM is ready; enabled unless the stored switch says false
 * (null when no switch was stored).
 */
public class SettingsHolder {
    private static SettingsHolder instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SettingsHolder(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("quick_login_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsHolder getInstance(Context context) {
        if (instance == null) instance = new SettingsHolder(context.getApplicationContext());
        return instance;
    }

    public boolean isAvailable() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public Boolean isEnabled() {
        return prefs.contains("enabled") ? prefs.getBoolean("enabled", true) : null;
    }
}
