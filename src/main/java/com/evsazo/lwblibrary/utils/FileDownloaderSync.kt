/*
 * Downloads a URL into a cache folder on the IO dispatcher and returns the local file, or null on
 * any failure. The file name is the Md5.getStr32 value of the URL, so a repeat call for the same
 * URL returns the cached copy without a network request. New downloads stream into a temp file in
 * the same folder, which is renamed into place once complete.
 */
package com.evsazo.lwblibrary.utils

import app.glide.AppConfig
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileDownloaderSync {
    suspend fun download(url: String?): File? {
        return withContext(Dispatchers.IO) {
            val dir = File(AppConfig.app().cacheDir, "FileDownloader")
            if (!dir.exists()) {
                try {
                    dir.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val name: String = Md5.getStr32(url)
            val f = File(dir, name)
            // A zero-length file counts as missing and is downloaded again.
            if (f.exists() && f.length() > 0) {
                return@withContext f
            } else {
                var `in`: InputStream? = null
                var out: FileOutputStream? = null
                var tmp: File? = null
                try {
                    `in` = URL(url).openStream()
                    // Written to a temporary file and renamed when complete, so a concurrent call
                    // never sees a partial copy as cached.
                    tmp = File.createTempFile(name, ".tmp", dir)
                    out = FileOutputStream(tmp)
                    // Copy buffer of 10240 bytes.
                    val bytes = ByteArray(1024 * 10)
                    var len: Int
                    while ((`in`?.read(bytes) ?: -1).also { len = it } != -1) {
                        out.write(bytes, 0, len)
                    }
                    out.flush()
                    out.close()
                    // If the rename fails, control falls through to the finally block and the
                    // method returns null.
                    if (tmp.renameTo(f)) return@withContext f
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    Recycler.close(`in`)
                    Recycler.close(out)
                    // Deletes a partial temp file after a failure; after a successful rename
                    // nothing remains under the temp name.
                    tmp?.delete()
                }
                return@withContext null
            }
        }
    }
}
