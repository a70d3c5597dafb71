// Stand-in for com.yzq.zxinglibrary.common.ImageUtil (yzq zxing 2.2): the file path behind a picked picture's Uri.
package com.yzq.zxinglibrary.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtil {
    /**
     * Only file and plain content Uris resolve here; document-provider Uris, which the library
     * resolves, give null.
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) return null;
        if ("file".equalsIgnoreCase(imageUri.getScheme())) return imageUri.getPath();
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(imageUri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
