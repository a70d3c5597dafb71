package com.altebex.my.maiye.measurement

import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback

/**
 * Every callback is empty, so success, failure and finish events are ignored.
 */
internal class VideoDetailHttpCallback : HttpCallback {
    override fun onFail(error: String?) {
    }

    override fun onSuccess(dataObj: JSONObject?) {
    }

    override fun onFinish() {
    }
}
