/*
 * Computes MD5 digests as hex strings: of a file's contents, and of a string in 32- or
 * 16-character upper-case form or 32-character lower-case form.
 */
package com.evsazo.lwblibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    public static String getFile32(File file) {
        // Anything that is not an existing regular file returns an empty string, as does a read
        // error.
        if (null != file && file.isFile() && file.exists()) {
            String value = "";
            FileInputStream in = null;
            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                byte[] bytes = new byte[10 * 1024];
                int byteCount;
                while ((byteCount = in.read(bytes, 0, 10 * 1024)) != -1) {
                    digester.update(bytes, 0, byteCount);
                }
                // Signum 1 makes BigInteger treat the digest as positive; toString(16) writes no
                // leading zeros, so the result can be shorter than 32 characters.
                value = new BigInteger(1, digester.digest()).toString(16).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            return value;
        }
        return "";
    }

    private static String get(String str, int judge) {
        MessageDigest md5;
        String md5Str = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset while md5 uses UTF-8, so the two can
            // differ for non-ASCII input.
            md5.update(str.getBytes());
            byte b[] = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Adding 256 maps a negative byte to 0..255, and a leading 0 pads values below 16,
                // so each byte gives two hex digits.
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            md5Str = buf.toString();
            if (judge == 16) {
                // The 16-character form is characters 8 through 23 of the 32-character hex, the
                // middle half of the digest.
                md5Str = buf.toString().substring(8, 24);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5Str.toUpperCase();
    }

    public static String getStr16(String str) {
        return get(str, 16);
    }

    public static String getStr32(String str) {
        return get(str, 32);
    }

    public static String md5(String input) {
        byte[] bytes = null;
        try {
            // Unlike get, failures are rethrown as RuntimeException and the result stays
            // lower-case.
            bytes = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder md5 = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            int i = b & 0xFF;
            if (i < 0x10) md5.append('0');
            md5.append(Integer.toHexString(i));
        }
        return md5.toString();
    }
}
