package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A per-install device id: made once and kept in the app's preferences. */
public class CuidHelper {
    public static synchronized String getCuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String cuid = prefs.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("cuid", cuid).apply();
        }
        return cuid;
    }
}
