/*
 * Deletes the app's internal cache directory, and also the external one when external storage is
 * mounted, then logs the size left afterwards. It also sums directory sizes recursively and turns
 * byte counts into K, M, GB or TB text. clearCache and getCacheSizeText walk the same two
 * directories, so the size read after clearing shows whatever deletion could not remove.
 */
package app.cleanup;

import android.content.Context;
import android.os.Environment;

import com.evsazo.lwblibrary.utils.LogUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理
 */
public class CacheCleaner {


    // 清除缓存
    public static void clearCache(Context context) {
        // Deletion starts at the cache directory itself, so when it succeeds the directory node is
        // removed as well as its contents.
        deleteRecursive(context.getCacheDir());    // 内部缓存目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            deleteRecursive(context.getExternalCacheDir());    // 外部缓存目录
        // The size is only logged here; any exception while reading it is caught and printed, so
        // the report cannot make clearing throw.
        try {
            LogUtil.Companion.getInstance().e("==defile3:" + getCacheSizeText(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //  删除文件夹和里面的内容
    private static boolean deleteRecursive(File dir) {
        LogUtil.Companion.getInstance().e("==defile:" + dir.getAbsolutePath());  //    文件地址
        // Children are deleted depth-first before their directory, because delete() on a non-empty
        // directory returns false.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean deleted = (deleteRecursive(new File(dir, children[i])));
                LogUtil.Companion.getInstance().e("==defile2:" + deleted);
                // The first child that cannot be removed stops the walk and returns false, so
                // later siblings and the parent stay in place.
                if (!deleted) {
                    return false;
                }
            }
        }
        // For a plain file this is the only step taken.
        return dir.delete();
    }


    // 统计文件大小
    public static long getDirSize(File dir) {
        long dirSize = 0;
        try {
            File[] files = dir.listFiles();
            // Directories add only the lengths of the files below them, found by recursion; their
            // own entries add nothing.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    dirSize += getDirSize(files[i]);
                } else {
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e) {
            // On any exception the sum gathered so far is still returned.
            e.printStackTrace();
        }
        return dirSize;
    }


    // 换单位
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Anything under 1024 bytes is shown as "0K".
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal form of the double, for
            // example 1536 bytes gives 1.5, which rounds half-up to two places as "1.50K".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    //  获取缓存大小（内部缓存 + 外部缓存）
    public static String getCacheSizeText(Context context) {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheSize += getDirSize(context.getExternalCacheDir());
        // The long total widens to the double parameter of formatSize.
        return formatSize(cacheSize);
    }
}
