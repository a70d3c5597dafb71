/*
 * Sends address and real-name-auth requests as JSON POSTs through RequestClient and hands each
 * result back to the caller's ApiCallback. The companion object keeps one shared repository and
 * the last Activity passed to getOrCreate or setActivity. Every request method reads that stored
 * activity, so one of those calls must come first. Each request wraps its ApiCallback in one of
 * the three adapter classes, which pass failure, finish and success through unchanged.
 */
package com.soltalia.loginmodule.address

import android.app.Activity

import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient

import api.ApiEndpoints
import callback.ApiCallback

class AddressCardRepository {

    companion object {
        private var instance: AddressCardRepository? = null
        fun getInstance(): AddressCardRepository? = instance
        /**
         * All callers share this one field, and each getOrCreate call overwrites it, so requests
         * run against whichever Activity called last.
         */
        private var activity:Activity? = null
        fun setActivity(activity:Activity?){
            this.activity = activity
        }

        fun setInstance(instance: AddressCardRepository?) {
            this.instance = instance
        }
        
        fun getOrCreate(activity:Activity):AddressCardRepository {
            setActivity(activity)
            // The return inside apply leaves getOrCreate as soon as an instance exists, so a new
            // repository is built only when instance is null.
            instance?.apply {
                return instance!!
            }

            setInstance(AddressCardRepository())
            return instance!!
        }
    }

    fun saveRealNameAuth(
        card: String?,
        name: String,
        faceImg: String,
        backImg: String,
        callback: ApiCallback
    ) {
        val jsonObject = JSONObject()
        jsonObject["card"] = card
        jsonObject["name"] = name
        // An empty image string leaves its key out of the body entirely, rather than sending it as
        // "".
        if ("" != faceImg) {
            jsonObject["faceImg"] = faceImg
        }
        if ("" != backImg) {
            jsonObject["backImg"] = backImg
        }

        RequestClient
            .getInstance(activity)
            .postJson(ApiEndpoints.REAL_NAME_AUTH_SAVE, jsonObject, AddCardCallbackAdapter(callback))
    }

    fun setDefaultAddress(id: String?, callback: ApiCallback) {
        val jsonObject = JSONObject()
        jsonObject["id"] = id

        // The status value is fixed here; callers choose only which id it applies to.
        jsonObject["status"] = 1

        RequestClient
            .getInstance(activity)
            .postJson(ApiEndpoints.SET_DEFAULT_ADDRESS, jsonObject,StatusCallbackAdapter(callback))

    }

    fun setDefaultSelect(id: String?, callback: ApiCallback) {
        val jsonObject = JSONObject()
        jsonObject["id"] = id
        RequestClient
            .getInstance(activity).postJson(ApiEndpoints.SET_DEFAULT_SELECT, jsonObject, QueryCallbackAdapter(callback))
    }

    class AddCardCallbackAdapter(private val callback: ApiCallback) : HttpCallback {
        override fun onFail(error: String?) {
            callback.error(error)
        }

        override fun onFinish() {
            callback.finish()
        }

        override fun onSuccess(o: JSONObject?) {
            callback.success(o);
        }
    }
    class StatusCallbackAdapter(private val callback: ApiCallback) : HttpCallback {
        override fun onFail(error: String?) {
            callback.error(error)
        }

        override fun onFinish() {
            callback.finish()
        }

        override fun onSuccess(o: JSONObject?) {
            callback.success(o);
        }
    }
    class QueryCallbackAdapter(private val callback: ApiCallback) : HttpCallback {
        override fun onFail(error: String?) {
            callback.error(error)
        }

        override fun onFinish() {
            callback.finish()
        }

        override fun onSuccess(o: JSONObject?) {
            callback.success(o);
        }
    }

}
