/*
 * Posts a task query for one numeric type. The callback gets the status and score of the matching
 * entry in the answer's data array, and the client's onFinish is forwarded to it.
 */
package task

import android.app.Activity
import api.ApiEndpoints
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient

/** Asks the server for one task type's state today (QUERY_TASKS with that one type). */
object TaskManager {
    fun queryTask(activity: Activity, taskType: String, callback: TaskCallback) {
        val params = JSONObject()
        val types = JSONArray()
        // taskType must be a decimal integer, or toInt throws before any request is made.
        types.add(taskType.toInt())
        params["taskTypeList"] = types
        RequestClient.getInstance(activity).postJson(ApiEndpoints.QUERY_TASKS, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val tasks = dataObj?.getJSONArray("data") ?: return
                for (i in 0 until tasks.size) {
                    val task = tasks.getJSONObject(i)
                    // The comparison is on strings, so "5" matches but "05" does not. Only the
                    // first match is reported, and with no match onResult is never called.
                    if (task.getString("taskType") == taskType) {
                        callback.onResult(task.getIntValue("status"), task.getIntValue("score"))
                        return
                    }
                }
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }
}
