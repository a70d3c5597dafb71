package com.baidu.mobads.action;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Baidu conversion SDK's (obfuscated) context holder: F() the singleton, r() the context, u() the
 * payload key, v() the sign timestamp, p() the secret. The SDK is not configured here: no context, empty secret.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private Context context;
    private String secret = "";

    public static b_2 F() {
        return INSTANCE;
    }

    public Context r() {
        return context;
    }

    public SecretKey u() {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(key, 0, 16, "AES");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public long v() {
        return System.currentTimeMillis() / 1000L;
    }

    public String p() {
        return secret;
    }
}
