/*
 * Tells which of four content providers serves a URI by an exact, case-sensitive match of its
 * authority. Each check calls equals on the constant, so a URI whose authority is null matches
 * none of them instead of throwing.
 */
package app.imagepicker;

import android.net.Uri;

/** Which provider a document or content URI comes from (by its authority). */
class DocumentUriUtils {
    static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
