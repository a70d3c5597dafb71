/*
 * Gives the external storage state and absolute paths under the storage root; getPath does not
 * check the state.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

/** Paths on the shared external storage. */
public class StorageDirs {
    /**
     * A read-only mount counts as unavailable.
     */
    public static boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getPath(String relative) {
        return new File(Environment.getExternalStorageDirectory(), relative).getAbsolutePath();
    }
}
