package com.evsazo.lwblibrary.utils.system;

import android.content.Context;
import android.text.TextUtils;

import oaid.OaidHelper;

/**
 * Asks the device-id SDK for the OAID and hands it over with whether the device gives one.
 */
public class OAIdHelper {

    public interface AppIdsUpdater {
        void onIdsValid(boolean isSupported, String oaid);
    }

    private final AppIdsUpdater callback;

    public OAIdHelper(AppIdsUpdater callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        OaidHelper.getInstance().fetch(context, oaid -> callback.onIdsValid(!TextUtils.isEmpty(oaid), oaid == null ? "" : oaid));
    }
}
