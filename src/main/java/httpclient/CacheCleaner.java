package httpclient;

import android.content.Context;

/** Clears what the quick-login code keeps on the device (its preference file). */
public class CacheCleaner {
    private final Context context;

    private CacheCleaner(Context context) {
        this.context = context;
    }

    public static CacheCleaner getInstance(Context context) {
        return new CacheCleaner(context.getApplicationContext());
    }

    public void clear() {
        context.getSharedPreferences("quick_login_sdk", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
