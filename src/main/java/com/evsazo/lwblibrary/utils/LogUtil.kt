/*
 * Sends log messages through the Logger library with a tag and format set for each call. Each
 * public level method, on the instance or on the companion, turns its argument into a string and
 * passes a numeric level code to print. print builds a pretty format that shows three method lines
 * and no thread info, and installs an adapter. It then chooses JSON pretty-printing or a level
 * call, and removes all adapters again. The companion lazily holds one shared instance, and every
 * static call goes through it.
 */
package com.evsazo.lwblibrary.utils

import app.glide.AppConfig
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class LogUtil {
    //是否打印标识，只有开打下才有效
    private val isLog: Boolean get() = true

    //在isLog开关打开的情况下，isRealLog=false代表不真实打印
    private val isRealLog: Boolean
        get() = if (AppConfig.getInstance()==null) true else AppConfig.getInstance()!!.isLogEnabled()

    @Synchronized
    private fun print(tag: String?, msg: String?, type: Int) {
        try {
            // Every caller except d(tag, obj) passes an empty tag, so those messages log under
            // DEFAULT_TAG. A null message becomes the literal text null.
            val tagName = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag
            val realMsg = msg ?: "null"
            val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodOffset(0)
                .methodCount(3)
                .tag(tagName)
                .build()
            // A parsed JSONObject sets json and a JSONArray sets xml. Plain text such as hello
            // sets neither, and a parse exception is swallowed, which also leaves both false.
            var json = false
            var xml = false
            try {
                val value: Any = JSONTokener(realMsg).nextValue()
                if (value is JSONObject) {
                    json = true
                } else if (value is JSONArray) {
                    xml = true
                }
            } catch (e: Exception) {
            }
            // An adapter with this call's tag is added per message and Logger.clearLogAdapters() runs after;
            // @Synchronized keeps concurrent calls from interleaving this sequence.
            Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
            // Either flag selects Logger.json, but only for messages under 4000 characters. A
            // 5000-character JSON object is logged as plain text at its level instead.
            val isJson = if (json || xml) realMsg.length < 4000 else false
            // isRealLog is true when AppConfig has no instance; otherwise it follows
            // isLogEnabled(). When it is false nothing prints, but the adapter is still cleared
            // below.
            if (isRealLog) {
                if (isJson) {
                    Logger.json(realMsg)
                } else {
                    // Level codes map as 2 to e, 3 to i, 4 to v and 5 to w; 1 and any other value
                    // go to d.
                    when (type) {
                        2 -> Logger.e(realMsg)
                        3 -> Logger.i(realMsg)
                        4 -> Logger.v(realMsg)
                        5 -> Logger.w(realMsg)
                        else -> Logger.d(realMsg)
                    }
                }
            }
            Logger.clearLogAdapters()
        } catch (throwable: Throwable) {
            // Any failure, including one thrown by the logger, is printed to stderr instead of
            // reaching the caller.
            throwable.printStackTrace()
        }
    }

    fun d(obj: Any?) {
        if (isLog) {
            print("", obj?.toString(), 1)
        }
    }

    fun d(tag: String?, obj: Any?) {
        if (isLog) {
            print(tag, obj?.toString(), 1)
        }
    }

    fun e(obj: Any?) {
        if (isLog) {
            print("", obj?.toString(), 2)
        }
    }

    fun i(obj: Any?) {
        if (isLog) {
            print("", obj?.toString(), 3)
        }
    }

    fun v(obj: Any?) {
        if (isLog) {
            print("", obj?.toString(), 4)
        }
    }

    fun w(obj: Any?) {
        if (isLog) {
            print("", obj?.toString(), 5)
        }
    }

    companion object {
        const val DEFAULT_TAG = "APP-LOG"

        var logUtil: LogUtil? = null

        val instance: LogUtil
            /**
             * Creation is synchronized, so concurrent first calls share one instance.
             */
            @JvmName("instance") @Synchronized get() {
                if (null == logUtil) {
                    logUtil = LogUtil()
                }
                return logUtil!!
            }

        fun getInstance() = instance

        /**
         * Always true, because the isLog getter returns a constant.
         */
        fun isLog() = instance.isLog

        fun d(obj: Any?) {
            instance.d(obj)
        }

        fun d(tag: String?, obj: Any?) {
            instance.d(tag, obj)
        }

        fun e(obj: Any?) {
            instance.e(obj)
        }

        fun i(obj: Any?) {
            instance.i(obj)
        }

        fun v(obj: Any?) {
            instance.v(obj)
        }

        fun w(obj: Any?) {
            instance.w(obj)
        }
    }
}
