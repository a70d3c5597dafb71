/*
 * Fills the internal and external cache folders with files of known size and checks CacheCleaner's
 * size text. It then clears them and checks that both folders are empty and the text drops to
 * zero.
 */
package app.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;


@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void write(File file, int bytes) throws IOException {
        // Creates subfolders such as images/ so nested files test a recursive clear.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void clearingEmptiesTheInternalAndExternalCacheFolders() throws IOException {
        // The external cache folder may be unavailable unless storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write(new File(context.getCacheDir(), "images/a.jpg"), 4096);
        write(new File(context.getExternalCacheDir(), "video/b.mp4"), 2048);
        // 4096 + 2048 = 6144 bytes, which is 6144 / 1024 = 6.00 K in the two-decimal text.
        assertEquals("6.00K", CacheCleaner.getCacheSizeText(context));

        CacheCleaner.clearCache(context);

        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
        // An empty cache reads "0K", without decimals.
        assertEquals("0K", CacheCleaner.getCacheSizeText(context));
        // The cache folder itself survives clearing, so only its contents were removed and new
        // files can still be created there.
        assertTrue(new File(context.getCacheDir(), "c.tmp").createNewFile());
    }
}
