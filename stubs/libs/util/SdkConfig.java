package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

import model.OperatorConfig;

/**
 * Stand-in for the carrier quick-login SDK's stored config. The SDK's config server is not available here, so no
 * config is ever loaded and no strategy is known; only the init count is kept.
 */
public class SdkConfig {
    private static SdkConfig instance;
    private final SharedPreferences prefs;

    private SdkConfig(Context context) {
        prefs = context.getSharedPreferences("quick_login_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null) instance = new SdkConfig(context.getApplicationContext());
        return instance;
    }

    public void recordInit() {
        prefs.edit().putInt("init_count", getInitCount() + 1).apply();
    }

    public int getInitCount() {
        return prefs.getInt("init_count", 0);
    }

    public boolean isRemoteConfigRequired() {
        return true;
    }

    public boolean isConfigLoaded() {
        return false;
    }

    public String getCheckResult() {
        return "";
    }

    public List<OperatorConfig> getStrategies() {
        return Collections.emptyList();
    }

    public String getVerifyMode() {
        return "";
    }

    public String getRouteMode() {
        return "1";
    }
}
