/*
 * Turns a string into a hex digest. sha1Hex and sha256Hex both go through hex, which hashes the
 * string's UTF-8 bytes with the named MessageDigest algorithm and writes each byte as two
 * lowercase hex digits; md5Hex hands the string to Md5.md5 instead.
 */
package com.evsazo.lwblibrary.utils.digest;

import com.evsazo.lwblibrary.utils.Md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lowercase hex digests of a string's UTF-8 bytes.
 */
public class DigestUtils {

    public static String md5Hex(String input) {
        return Md5.md5(input);
    }

    public static String sha1Hex(String input) {
        return hex("SHA-1", input);
    }

    public static String sha256Hex(String input) {
        return hex("SHA-256", input);
    }

    private static String hex(String algorithm, String input) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(input.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xFF turns the signed byte into 0 to 255, so -1 prints as "ff" rather than a
                // negative number, and %02x pads 10 to "0a".
                out.append(String.format("%02x", b & 0xFF));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-1 and SHA-256, so this only rewraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
