// Stand-in for com.m7.imkfsdk.KfStartHelper (7moor customer-service SDK): the SDK chat is not available here, so starting it says so and opens nothing.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    public void initSdkChat(Activity activity, String appKey, String userName, String userId) {
        Toast.makeText(activity, "customer-service chat is not available", Toast.LENGTH_SHORT).show();
    }
}
