/*
 * Logs each OkHttp request and response through LogUtil under a tag that falls back to "OKGO" when
 * empty. intercept logs the request and passes it down the chain. If the chain throws, it logs the
 * exception and rethrows it. Otherwise it returns whatever logResponse gives back, which may be a
 * rebuilt copy. Both log methods return at once when LogUtil.isLog() is false. They also lock on
 * the shared default-tag string, so the lines between the start and end markers of concurrent
 * calls do not interleave. Errors raised while logging are printed and swallowed instead of
 * failing the call.
 */
package com.evsazo.lwblibrary.http

import android.text.TextUtils
import com.evsazo.lwblibrary.utils.LogUtil
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.create
import okio.Buffer

/**
 * <pre>
 * desc   : 描述：打印请求信息的拦截器
 * </pre>
 */
class LoggingInterceptor @JvmOverloads constructor(private var tag: String = defaultTag) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logRequest(request)
        val response: Response
        // The exception is rethrown after logging, so callers still see the network failure.
        response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            LogUtil.d(tag, "Exception for " + request.url.toString() + ",\n" + e.toString());
            throw e
        }
        return logResponse(response)
    }

    private fun logRequest(request: Request) {
        if (!LogUtil.isLog()) {
            return
        }
        // The string constant is a single interned object, so this lock is shared by every
        // interceptor instance, whatever its tag.
        synchronized(defaultTag) {
            try {
                val url = request.url.toString()
                val headers = request.headers
                LogUtil.d(tag, "========request=======")
                LogUtil.d(tag, "request method : " + request.method)
                LogUtil.d(tag, "request url : " + url)
                if (headers != null && headers.size > 0) {
                    LogUtil.d(tag, "request headers : " + headers)
                }
                val requestBody = request.body
                if (requestBody != null) {
                    val mediaType = requestBody.contentType()
                    if (mediaType != null) {
                        LogUtil.d(tag, "request content-type : $mediaType")
                        if (isTextType(mediaType)) {
                            LogUtil.d(tag, "request content : " + bodyToString(request))
                        } else {
                            LogUtil.d(tag, "request content : " + bodyToString(request))
                        }
                    }
                }
                LogUtil.d(tag, "========request end=======")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    // 打印返回信息
    private fun logResponse(response: Response): Response {
        if (!LogUtil.isLog()) {
            return response
        }
        synchronized(defaultTag) {
            try {
                LogUtil.d(tag, "========response=======")
                // The built copy shares the original's body, so reading it below consumes the
                // original's stream too.
                var builder = response.newBuilder()
                val clone = builder.build()
                LogUtil.d(tag, "response for url : " + clone.request.url)
                LogUtil.d(tag, "response code : " + clone.code)
                if (!TextUtils.isEmpty(clone.message)) LogUtil.d(tag, "response message : " + clone.message)
                val body = clone.body
                if (body != null) {
                    val mediaType = body.contentType()
                    if (mediaType != null) {
                        LogUtil.d(tag, "response content-type : $mediaType")
                        if (isTextType(mediaType)) {
                            // string() drains the one-shot body, so a replacement body made from
                            // the read text must be attached; returning the original here would
                            // hand callers an exhausted stream.
                            val resp = body.string()
                            LogUtil.d(tag, resp)
                            val responseBody: ResponseBody = create(mediaType, resp)
                            // This early return skips the "response end" marker for text bodies.
                            return response.newBuilder().body(responseBody).build()
                        } else {
                            // Non-text bodies are left unread, so file downloads reach the caller
                            // with their stream intact.
                            LogUtil.d(tag, "response content :  maybe [file part] , too large too print , ignored!")
                        }
                    }
                }
                LogUtil.d(tag, "========response end=======")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return response
    }

    companion object {
        private const val defaultTag = "OKGO"
    }

    init {
        // Runs after the tag property is set, so an explicit "" is replaced while any other tag is
        // kept.
        if (tag.isEmpty()) tag = defaultTag
    }

    private fun bodyToString(request: Request): String? {
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            // A request with no body writes nothing, so the result is an empty string.
            if (copy.body != null) copy.body!!.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: Throwable) {
        }
        // Reached only when writing or reading the body threw.
        return "something error when show requestBody."
    }

    private fun isTextType(mediaType: MediaType): Boolean {
        // For example "text/plain" matches on type, "application/json" matches on subtype, and
        // "image/png" matches neither and returns false.
        return if (mediaType.type == "text") {
            true
        } else if (mediaType.subtype == "json" || mediaType.subtype == "xml" || mediaType.subtype == "html" || mediaType.subtype == "webviewhtml") {
            true
        } else {
            false
        }
    }
}
