/*
 * Fetches a URL into a file under the app cache directory, keyed by the MD5 of the URL, and
 * reports the file path to a listener. A cached non-empty file is reported at once on the calling
 * thread with way 1; otherwise a pool thread downloads to a temp file, renames it into place, and
 * posts the result to the main thread with way 0. Failed downloads are reported too.
 */
package com.evsazo.lwblibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileDownloader {

    public interface OnFileDownloadListener {
        /**
         *
         * @param filePath 文件路径
         * @param isSuccess 是否下载成功
         * @param way 下载请求方式，0：无缓存，直接请求 1：有缓存，直接返回
         */
        void fileDownloadFinished(String filePath, boolean isSuccess, int way);
    }

    public static void download(final Context mContext, final String url, final OnFileDownloadListener onFileDownloadListener) {
        // A null or empty URL is reported synchronously with a null path, false and way 0, and no
        // file work is done.
        if (TextUtils.isEmpty(url)) {
            if (onFileDownloadListener != null) {
                onFileDownloadListener.fileDownloadFinished(null, false, 0);
            }
            return;
        }
        final File fileRootDir = new File(mContext.getCacheDir(), "FileDownloader");
        if (!fileRootDir.exists()) {
            try {
                fileRootDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The name is the 32-character upper-case MD5 hex of the URL, so the same URL always maps
        // to the same file.
        final File cachedFile = new File(fileRootDir, Md5.getStr32(url));
        // A zero-length file counts as a miss and is downloaded again.
        if (cachedFile.exists() && cachedFile.length() > 0) {

            if (onFileDownloadListener != null) {
                onFileDownloadListener.fileDownloadFinished(cachedFile.getAbsolutePath(), true, 1);
            }

        } else {

            ThreadPoolUtil.getInstance().execute(new Runnable() {
                private Handler handler;

                @Override
                public void run() {

                    InputStream is = null;
                    FileOutputStream os = null;
                    File tmpFile = null;
                    boolean interupted = false;

                    try {

                        is = new URL(url).openStream();
                        // Writes to a temporary file that is renamed to the cache path only when
                        // complete. On failure it is deleted below, so a partial download is not
                        // served as a cache hit.
                        tmpFile = File.createTempFile(cachedFile.getName(), ".tmp", fileRootDir);
                        os = new FileOutputStream(tmpFile);
                        byte[] b = new byte[10240];
                        int res = 0;
                        // Copies in 10240-byte chunks until read returns -1; the null check on is
                        // ends the loop at once instead of throwing.
                        while ((is == null ? -1 : (res = is.read(b))) != -1) {
                            os.write(b, 0, res);
                        }
                        os.flush();

                    } catch (Throwable e) {

                        e.printStackTrace();
                        interupted = true;

                    } finally {

                        Recycler.close(is);
                        Recycler.close(os);

                    }

                    // A failed rename counts as a failure too; if the copy already failed, the
                    // rename is skipped, which also keeps a null tmpFile from being used.
                    if (!interupted && !tmpFile.renameTo(cachedFile)) {
                        interupted = true;
                    }

                    try {
                        if (interupted) {

                            if (tmpFile != null && tmpFile.exists()) {
                                tmpFile.delete();
                            }

                            // Thrown only to reach the catch below, which posts the same callback,
                            // so failures still reach the listener.
                            throw new IOException("connection failure");
                        }

                        if (handler == null) {
                            // Built on the main Looper so the listener runs on the UI thread;
                            // isSuccess is judged when the message is handled, from whether the
                            // cache file exists and is non-empty.
                            handler = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (onFileDownloadListener != null) {
                                        onFileDownloadListener.fileDownloadFinished(cachedFile.getAbsolutePath(), (cachedFile.exists() && cachedFile.length() > 0), 0);
                                    }
                                }
                            };
                        }

                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (onFileDownloadListener != null) {
                                        onFileDownloadListener.fileDownloadFinished(cachedFile.getAbsolutePath(), (cachedFile.exists() && cachedFile.length() > 0), 0);
                                    }
                                }
                            };
                        }
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }
}
