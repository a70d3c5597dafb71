/*
 * Encrypts one value with the CipherUtils key and writes it under the given key in the named
 * preferences through PreferenceStore, with the same steps as SecureStore.saveSecure.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.CipherUtils;
import app.util.StringUtils;

public final class SecureStoreWriter {

    public static synchronized void save(Context context, String preferenceName, String key, String value) {
        // An empty name or key, or a null context, returns without writing; exceptions from
        // encryption or the store are caught, so the caller cannot tell whether the value was
        // stored.
        if (StringUtils.isEmpty(preferenceName) || StringUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            String encrypted = CipherUtils.encrypt(CipherUtils.getKey(), value);
            Map<String, String> values = new HashMap<String, String>();
            values.put(key, encrypted);
            PreferenceStore.put(context, preferenceName, values);
        } catch (Throwable t) {
        }
    }
}
