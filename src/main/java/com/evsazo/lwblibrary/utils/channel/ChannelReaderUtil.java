package com.evsazo.lwblibrary.utils.channel;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that channel packaging wrote into the installed APK's signing block
 * (VasDolly's entry). No entry, or an APK without a signing block, gives null.
 */
public class ChannelReaderUtil {

    private static final int VAS_DOLLY_ID = 0x881155ff;

    public static String getChannel(Context context) {
        byte[] value = readSigningBlockValue(context.getApplicationInfo().sourceDir, VAS_DOLLY_ID);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The value stored under id in the APK Signing Block, or null. */
    public static byte[] readSigningBlockValue(String apkPath, int id) {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // The end of central directory record (22 bytes + comment up to 64 KiB) holds the
            // central directory's offset; the signing block ends right before that directory.
            int tail = (int) Math.min(length, 22 + 0xFFFF);
            ByteBuffer end = read(apk, length - tail, tail);
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) != 0x06054b50) {
                    continue;
                }
                long cdOffset = end.getInt(i + 16) & 0xFFFFFFFFL;
                if (cdOffset < 32) {
                    return null;
                }
                ByteBuffer footer = read(apk, cdOffset - 24, 24);
                if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                    return null; // no "APK Sig Block 42"
                }
                long size = footer.getLong(0);
                ByteBuffer pairs = read(apk, cdOffset - size - 8 + 8, (int) (size - 24));
                while (pairs.remaining() >= 12) {
                    long pairLength = pairs.getLong();
                    int pairId = pairs.getInt();
                    byte[] value = new byte[(int) pairLength - 4];
                    pairs.get(value);
                    if (pairId == id) {
                        return value;
                    }
                }
                return null;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
