/*
 * Runs as a WorkManager job that downloads a file from a URL in its input data and then registers
 * it with the media store. doWork reads filePath, index and type. downloadPhoto derives a file
 * name and folder, creates the folder and passes the download to RequestClient with a
 * SaveCallback. On success, a video is copied into a new MediaStore video entry, while an image is
 * inserted and scanned through a MediaScannerConnection kept in the worker's scanner field.
 */
package com.evsazo.lwblibrary.worker

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.glide.AppConfig
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.http.JsonCallbackStub
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.file.FileUtil
import com.evsazo.lwblibrary.utils.toast.CustomToast
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DownPhotoWorker(val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * type, fileName and dir must match what downloadPhoto used, because dir + fileName is the
     * path of the downloaded file.
     */
    class SaveCallback(
        private val type: String?,
        private val worker: DownPhotoWorker,
        private val fileName: String,
        private val dir: String,
    ) : JsonCallbackStub() {
        override fun onFinish() {
            if (type != null) {
                if (type == "VIDEO") {
                }
            }
        }

        override fun onSuccess(dataObj: JSONObject?) {
            try {
                // Only the exact string VIDEO takes the video path. A null or empty type, which is
                // what a missing input becomes, takes the image path.
                if (type != null && type == "VIDEO") {
                    CustomToast.makeText(
                        worker.context,
                        "保存相册成功,请到微信选择相册分享！",
                        R.drawable.ic_save_succes_24dp,
                        Toast.LENGTH_LONG
                    ).show()
                    //通知相册更新
                    val values: ContentValues = ContentValues()
                    values.put(MediaStore.Video.Media.TITLE, fileName)
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "video/*")
                    val resolver: ContentResolver =
                        worker.context.contentResolver
                    // A null URI ends handling here after logging, so neither the copy nor the
                    // scan broadcast happens.
                    val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri == null) {
                        LogUtil.getInstance().d("Insert file to resolver failed.")
                        return
                    }
                    //复制文件
                    try {
                        // Copies the downloaded bytes into the new entry's stream; copyFile closes
                        // that stream itself.
                        worker.copyFile(
                            dir + fileName,
                            worker.context.contentResolver.openOutputStream(uri)!!
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    worker.context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(dir))
                        )
                    )
                } else {
                    CustomToast.makeText(
                        worker.context,
                        "保存成功",
                        R.drawable.ic_save_succes_24dp,
                        Toast.LENGTH_LONG
                    ).show()
                    //通知相册更新
                    MediaStore.Images.Media.insertImage(
                        worker.context.contentResolver,
                        dir + fileName,
                        fileName,
                        "买嘢_" + System.currentTimeMillis()
                    )
                    // Stored on the worker so the client below uses the same connection in both of
                    // its callbacks.
                    worker.scanner = MediaScannerConnection(
                        worker.context,
                        ScanConnectionClient(worker, dir, fileName)
                    )
                    worker.scanner?.connect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFail(error: String?) {
            CustomToast.makeText(
                worker.context,
                "保存失败",
                R.drawable.ic_save_failure_24dp,
                Toast.LENGTH_LONG
            ).show()
        }

        /**
         * 通知相册更新
         */
        class ScanConnectionClient(
            private val worker: DownPhotoWorker,
            private val dir: String,
            private val fileName: String,
        ) : MediaScannerConnection.MediaScannerConnectionClient {
            /**
             * Called after the connect from onSuccess completes; the scan request goes through the
             * shared scanner field.
             */
            override fun onMediaScannerConnected() {
                worker.scanner?.scanFile(dir + fileName, fileName)
            }

            override fun onScanCompleted(path: String?, uri: Uri?) {
                worker.scanner?.disconnect()
            }
        }

    }

    /**
     * Null until an image download succeeds; each later success replaces the previous connection.
     */
    var scanner: MediaScannerConnection? = null

    /**
     * 下载图片
     * @param url String
     */
    private fun downloadPhoto(url: String, index: Int, type: String) {
        // The name is the text after the last slash. With index 2, a URL ending in /img/cat.jpg
        // gives 2_cat.jpg, and index -1 gives cat.jpg. A URL with no slash is used whole, because
        // lastIndexOf returns -1 and the substring then starts at 0.
        val fileName: String
        if (index != -1) {
            val urlName = url.substring(url.lastIndexOf("/") + 1, url.length)
            fileName = "${index}_${urlName}"
        } else {
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length)
        }
        //下载路径
        val dir = StringBuilder().apply {
            // From API 30 on, the folder is the app's external DCIM files directory; on earlier
            // versions it is the root of external storage. Both get the same fixed subfolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                append(AppConfig.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM))
            } else {
                append(Environment.getExternalStorageDirectory().toString())
            }
            append("/bcfa/pics/")
        }.toString()
        FileUtil.createDir(dir)
        RequestClient.getInstance(null).download(url, dir, fileName, SaveCallback(type, this, fileName, dir))
    }

    /**
     * 复制单个文件
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @return boolean
     */
    fun copyFile(oldPath: String, out: OutputStream): Boolean {
        LogUtil.getInstance().d("==oldPath = ${oldPath}")
        // Returns true only when the source file exists and every chunk was written. A missing
        // file logs a warning and any exception logs an error, and both return false. The output
        // stream is closed on every path, and close errors in the finally block are ignored.
        try {
            val oldFile = File(oldPath)
            if (oldFile.exists()) { //文件存在时
                LogUtil.getInstance().d("==copyFile:${oldPath}")
                val inStream: InputStream =
                    FileInputStream(oldPath) //读入原文件
                try {
                    var byteread = 0 //读取的字节数
                    val buffer = ByteArray(1444)
                    var len = 0
                    // Reads up to 1444 bytes at a time until read returns -1, writing only the
                    // bytes actually read. len is a running total that is only printed.
                    while (inStream.read(buffer).also { byteread = it } != -1) {
                        len += byteread
                        println(len)
                        out.write(buffer, 0, byteread)
                    }
                } finally {
                    inStream.close()
                }
                out.close()
                return true
            } else {
                LogUtil.getInstance().w(String.format("文件(%s)不存在。", oldPath))
            }
        } catch (e: Exception) {
            LogUtil.getInstance().e("复制单个文件操作出错")
            e.printStackTrace()
        } finally {
            runCatching { out.close() }
        }
        return false
    }
    /**
     * Without filePath nothing is downloaded. index defaults to -1, which means no prefix. Success
     * is returned in every case, whatever the callback reports.
     */
    override fun doWork(): Result {
        val filePath = inputData.getString("filePath")
        val index = inputData.getInt("index", -1)
        val type = inputData.getString("type")
        filePath?.run {
            downloadPhoto(this, index, type ?: "")
        }
        return Result.success()
    }
}
