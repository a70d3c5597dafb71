/*
 * Requests the top dynamic topics with topNum set to 20 and converts the reply into TopicBean
 * objects. On success, each element of the data array is parsed into a bean and the list goes to
 * TopicListCallback.onLoaded. Failure only shows a toast and skips onLoaded. The client's onFinish
 * is passed on as finish.
 */
package app.topic

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.bean.topic.TopicBean
import callback.TopicListCallback
import api.ApiEndpoints

/**
 * 单例模式
 */
object TopicApi {

    /**
     * 数据加载
     */
    fun fetchTopics(activity: Activity,
                    callback: TopicListCallback
    ) {
        val params = LHttpParams()
        params.put("topNum", 20)
        RequestClient.getInstance(activity)[ApiEndpoints.TOP_DYNAMIC_TOPICS, params, object : HttpCallback {
            override fun onFail(error: String?) {
                TCToastUtils.showToast(activity, error)
            }

            override fun onFinish() {
                callback.finish()
            }

            // A null response or an empty or absent data array still yields an empty list, so
            // onLoaded runs on every success.
            override fun onSuccess(dataObj: JSONObject?) {
                val list: MutableList<TopicBean> = ArrayList()
                val jsonArray = dataObj?.getJSONArray("data")
                if (jsonArray != null && jsonArray.size > 0) {
                    val size: Int = jsonArray.size
                    for (i in 0 until size) {
                        // Each array element is turned back into a string and parsed again into a
                        // TopicBean.
                        val topicBean = JSON.parseObject(jsonArray.getString(i), TopicBean::class.java)
                        list.add(topicBean)
                    }
                }
                callback.onLoaded(list)
            }
        }]
    }
}
