/*
 * Turns RequestClient calls into suspend functions that fetch a URL and convert the response text
 * into a typed result. The companion keeps one shared instance and swaps in the latest Activity on
 * every lookup; requestInternal then hands that Activity to RequestClient. requestInternal makes
 * the blocking call and reads the body on the IO dispatcher. It runs parseResponse on the main
 * dispatcher, then converts the resulting text with fastjson unless String was requested. Every
 * public request method funnels into requestInternal, and a failure at any step is printed and
 * ends in null.
 */
package com.evsazo.lwblibrary.http

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.utils.LogUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接口请求类，封装了所有的网络请求放法，统一接口处理
 */
class Api private constructor(private var activity: Activity) {
    companion object {
        var instance: Api? = null

        /**
         * Synchronized on the companion so two threads cannot both see null and build two
         * instances; because the activity is replaced on each call, the instance always uses
         * whichever Activity called last.
         */
        @Synchronized
        fun getOrCreate(activity: Activity): Api {
            if (instance == null) {
                instance = Api(activity)
            }
            instance?.setActivity(activity)
            return instance!!
        }

        // The other names callers reach the same instance by.
        val factory get() = this
        fun getInstance(activity: Activity) = getOrCreate(activity)
        fun create(activity: Activity) = getOrCreate(activity)
        fun get(activity: Activity) = getOrCreate(activity)
        fun forActivity(activity: Activity) = getOrCreate(activity)
        fun defaultResponse(activity: Activity) = getOrCreate(activity)
    }

    /**
     * 网络请求
     */
    private suspend fun <T> requestInternal(
        url: String, params: LHttpParams?,
        json: JSONObject?, fileKey: String?, files: List<File>?,
        method: Method, clazz: Class<T>, isShowError: Boolean
    ): T? {
        val requestClient = RequestClient.getInstance(activity)
        // executeSync blocks, so it runs on the IO dispatcher rather than the caller's thread.
        var response = withContext(Dispatchers.IO) {
            (requestClient.executeSync(url, params, json, fileKey, files, method))
        }
        var t: T? = null
        val body = withContext(Dispatchers.IO) {
            try {
                // A missing response or body becomes "", which still goes to parseResponse; only a
                // read exception leaves body null and skips parsing.
                response?.body?.string() ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val content = withContext(Dispatchers.Main) {
            var content: String? = null
            try {
                // With no response the status code passed is 0; if parseResponse throws or returns
                // null, the whole request yields null.
                content = if (body == null) null else requestClient.parseResponse(
                    null, response?.code ?: 0, body, isShowError
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext content
        }
        LogUtil.d("==content:" + content)
        if (content != null) {
            t = try {
                // Class names are compared, so getString gets the parsed text back unchanged,
                // while a bean class such as a user model is filled by JSON.parseObject.
                if (clazz.name != String::class.java.name) {
                    JSON.parseObject(content, clazz)
                } else {
                    // This is an unchecked cast, so it is only sound because T is String on this
                    // branch.
                    content as T
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return t
    }

    /**
     * 网络请求
     */
    suspend fun <T> getWithParams(url: String, params: LHttpParams?, clazz: Class<T>): T? {
        return requestInternal(url, params, null, null, null, Method.GET, clazz, true)
    }

    suspend fun <T> get(url: String, params: LHttpParams?, clazz: Class<T>): T? = getWithParams(url, params, clazz)

    suspend fun <T> getJson(url: String, clazz: Class<T>): T? = getByUrl(url, clazz)

    /**
     * 网络请求
     */
    suspend fun <T> getByUrl(url: String, clazz: Class<T>): T? {
        return requestInternal(url, null, null, null, null, Method.GET, clazz, true)
    }

    /**
     * 网络请求
     */
    suspend fun getString(url: String): String? {
        return getByUrl(url, String::class.java)
    }

    /**
     * post json请求
     */
    suspend fun <T> postJson(url: String, json: JSONObject?, clazz: Class<T>): T? {
        return requestInternal(url, null, json, null, null, Method.POST, clazz, true)
    }

    /**
     * post json请求
     */
    suspend fun postForString(url: String, json: JSONObject?, isShowError: Boolean): String? {
        return requestInternal(
            url,
            null,
            json,
            null,
            null,
            Method.POST,
            String::class.java,
            isShowError
        )
    }

    /**
     * post请求
     */
    suspend fun <T> postByUrl(url: String, clazz: Class<T>): T? {
        return requestInternal(url, null, null, null, null, Method.POST, clazz, true)
    }

    /**
     * Called by getOrCreate on each lookup, so later requests resolve RequestClient against this
     * Activity.
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * 请求方法
     */
    enum class Method(val value: String) {
        GET("GET"), POST("POST"), DELETE("DELETE");
    }
}
