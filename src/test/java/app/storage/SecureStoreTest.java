/*
 * Checks that values written with SecureStore.saveSecure or SecureStoreWriter.save into the
 * "secure_prefs" preferences come back unchanged from SecureStore.loadSecure, while the raw stored
 * string differs from the value. It also checks that clearing the "cipher_key" preferences makes
 * CipherUtils.getKey return a different key, and that an absent or empty key name reads as null.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.crypto.CipherUtils;


@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aValueRoundTripsAndIsStoredEncrypted() {
        SecureStore.saveSecure(context, "secure_prefs", "token", "abc-123");

        assertEquals("abc-123", SecureStore.loadSecure(context, "secure_prefs", "token"));
        // Reads the raw preference entry without loadSecure, so the next assertion sees what the
        // preferences actually hold.
        String stored = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).getString("token", "");
        assertNotEquals("abc-123", stored);
    }

    @Test
    public void theWriterStoresWhatTheStoreReads() {
        SecureStoreWriter.save(context, "secure_prefs", "user", "42");

        assertEquals("42", SecureStore.loadSecure(context, "secure_prefs", "user"));
    }

    @Test
    public void eachInstallEncryptsUnderItsOwnKey() {
        String key = CipherUtils.getKey();
        // commit rather than apply, so the clear has finished before getKey runs again.
        context.getSharedPreferences("cipher_key", Context.MODE_PRIVATE).edit().clear().commit();

        assertNotEquals(key, CipherUtils.getKey());
    }

    @Test
    public void aMissingKeyReadsAsNull() {
        assertNull(SecureStore.loadSecure(context, "secure_prefs", "nothing"));
        assertNull(SecureStore.loadSecure(context, "secure_prefs", ""));
    }
}
