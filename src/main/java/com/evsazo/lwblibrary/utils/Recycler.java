package com.evsazo.lwblibrary.utils;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.IOException;

/**
 * Null-safe release of streams and bitmaps.
 */
public class Recycler {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void recycle(Bitmap bitmap) {
        if (!isRecycled(bitmap)) {
            bitmap.recycle();
        }
    }

    /** True when there is no usable bitmap: null or already recycled. */
    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }
}
