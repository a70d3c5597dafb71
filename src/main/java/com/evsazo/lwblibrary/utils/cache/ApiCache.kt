/*
 * Stores API responses as Java-serialized files in the app cache directory, one file per cache
 * type and optional id, through one shared instance. getCacheFile builds the path, the plain
 * getData reads the file back, and the suspend methods do the typed read and the write on the IO
 * dispatcher. Read and write errors are printed and swallowed, so callers get null or a silent
 * no-op.
 */
package com.evsazo.lwblibrary.utils.cache

import android.content.Context
import com.evsazo.lwblibrary.utils.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 接口缓存类
class ApiCache(private val context: Context) {
    companion object {
        @Volatile
        private var apiCache: ApiCache? = null

        /**
         * Double-checked locking on the volatile field builds the instance once; the first
         * caller's context is kept and later contexts are ignored.
         */
        fun getInstance(context: Context): ApiCache {
            return apiCache ?: synchronized(this) {
                apiCache ?: ApiCache(context).also {
                    apiCache = it
                }
            }
        }
    }

    // 缓存类型
    enum class CacheType(val version: Int) {
        /**
         * The version is part of the file name, so raising an entry's number makes reads look for
         * a new file and leaves the old one unread.
         */
        HOME_VLOG(1),
        HOME_TEST_BANNER(1),
        HOME_TEST_TAG(1),
        HOME_TEST_LIST(1),
        MALL_BANNER(1),
        MALL_TAG(1),
        MALL_CHILD_TAG(1),
        MALL_CHILD_LIST(1),
        MALL_SING_LIST(1),
        MALL_SEARCH(1),
        MALL_TOP_BANNER(1),
    }

    // 获取文件对象
    private fun getCacheFile(type: CacheType, id: String?): File {
        val folder = File(context.cacheDir, "qmyx_cache").apply {
            if (!exists()) mkdirs()
        }
        // 如果id为空，生成“mall_top_banner_ver1”, 不为空生成“mall_top_banner_${id}_ver1”
        val cachePath = if (id.isNullOrEmpty()) {
            "${type.name.lowercase()}_ver${type.version}"
        } else {
            "${type.name.lowercase()}_${id}_ver${type.version}"
        }
        // Example: MALL_TOP_BANNER with id "42" gives mall_top_banner_42_ver1_release, and a null
        // or empty id gives mall_top_banner_ver1_release.
        val path = "${cachePath}_release"
        return File(folder, path)
    }

    // 获取缓存
    fun getData(type: CacheType?, id: String? = null): Any? {
        if (type == null) return null
        val file = getCacheFile(type, id)
        if (!file.exists() || file.length() == 0L) {
            return null
        }
        var ins: ObjectInputStream? = null
        var result: Any? = null
        try {
            val fis = file.inputStream()
            ins = try {
                ObjectInputStream(fis)
            } catch (e: Exception) {
                // If the object stream cannot be built, ins stays null and the finally block would
                // not close the raw stream, so it is closed here before rethrowing to the outer
                // catch.
                fis.close()
                throw e
            }
            result = ins!!.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ins?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                }

            }
        }
        return result
    }

    suspend fun <T> getData(type: CacheType?, dataType: Class<T>?, id: String? = null): T? = withContext(Dispatchers.IO) {
        var t: Any? = null
        if (dataType != null) {
            val data = getData(type, id) ?: return@withContext t as T?
            if (data::class.java.toString() == dataType.toString()) {
                try {
                    LogUtil.d("ApiCache", "getData type=${type?.name?.lowercase()}, id=${id}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                t = data
            }
        }
        t as T?
    }

    // 保存缓存
    suspend fun saveData(type: CacheType?, obj: Serializable?, id: String? = null) {
        if (type == null || obj == null) return
        withContext(Dispatchers.IO) {
            val file = getCacheFile(type, id)
            var ous: ObjectOutputStream? = null
            try {
                // FileOutputStream truncates any existing file, so each save replaces the whole
                // entry for that type and id.
                ous = ObjectOutputStream(FileOutputStream(file))
                ous.writeObject(obj)
                ous.flush()
                LogUtil.d("ApiCache", "saveData type=${type.name.lowercase()}, id=${id}")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                ous?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }
}
