/*
 * Encrypts values with the CipherUtils key before writing them to named preferences through
 * PreferenceStore, and decrypts them on read. Both methods are static synchronized, so they share
 * one class lock and a load cannot interleave with a save.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.CipherUtils;
import app.util.StringUtils;

public class SecureStore {
    // 读取并解密存储的参数
    public static synchronized String loadSecure(Context context, String keyName, String key) {
        // A null context or an empty name returns null rather than a default.
        if (context == null || StringUtils.isEmpty(keyName) || StringUtils.isEmpty(key)) {
            return null;
        }

        String dec = null;
        try {
            String enc = PreferenceStore.get(context, keyName, key, "");
            // A missing entry reads as "" and returns null without decrypting; any failure while
            // reading or decrypting also leaves null.
            if (!StringUtils.isEmpty(enc)) {
                dec = CipherUtils.decrypt(CipherUtils.getKey(), enc);
            }
        } catch (Throwable e) {
        }
        return dec;
    }


    // 加密后存储参数
    public static synchronized void saveSecure(Context context, String keyName, String key, String value) {
        // Invalid arguments return without writing, and exceptions from encryption or the store
        // are caught, so this method does not throw.
        if (StringUtils.isEmpty(keyName) || StringUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            String enc = CipherUtils.encrypt(CipherUtils.getKey(), value);
            // Only this one key goes into the map that is written to the keyName preferences.
            Map<String, String> p = new HashMap<String, String>();
            p.put(key, enc);
            PreferenceStore.put(context, keyName, p);
        } catch (Throwable e) {

        }
    }
}
