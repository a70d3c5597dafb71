package oaid;

import android.content.Context;

/** Stand-in for the OAID device-id SDK: no OAID provider here, so it answers an empty id. */
public class OaidHelper {
    private static final OaidHelper INSTANCE = new OaidHelper();

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public void fetch(Context context, OaidCallback callback) {
        callback.onOaid("");
    }
}
