/*
 * Encrypts and decrypts strings with AES-CBC. encrypt puts a fresh random 16-byte IV before the
 * cipher text and Base64-encodes both, and decrypt splits them apart again. Both turn the key
 * string into an AES key by hashing it with SHA-256, and getKey supplies a key string stored per
 * install.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.glide.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES (CBC, random IV in front of the cipher text, Base64) under a key derived from a key string. */
public class CipherUtils {
    /** The key string of this install: made at random on first use and kept in the app's private preferences, not in the package. */
    public static synchronized String getKey() {
        // Needs AppConfig's instance, which is set in its onCreate; before that getAppContext
        // returns null and this call throws.
        SharedPreferences preferences = AppConfig.getAppContext().getSharedPreferences("cipher_key", Context.MODE_PRIVATE);
        String key = preferences.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit writes synchronously, so the key is stored before anything is encrypted with
            // it. The synchronized method keeps two threads from each making a key.
            preferences.edit().putString("key", key).commit();
        }
        return key;
    }

    public static String encrypt(String key, String value) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + enc.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(enc, 0, out, iv.length, enc.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String value) throws GeneralSecurityException {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are the IV and the rest is the cipher text, matching the
        // layout that encrypt writes.
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) throws GeneralSecurityException {
        // A key string of any length hashes to 32 bytes, so AES-256 is used whatever string is
        // passed.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }
}
