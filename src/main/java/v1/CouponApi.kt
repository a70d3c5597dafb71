package v1

import android.app.Activity
import android.content.Context
import api.ApiEndpoints
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils

/**
 * Claims a marketing module for the signed-in user: a coupon or promotion by its id, or a red packet by its config id
 * and amount. With showError a refusal is shown as a toast.
 */
object CouponApi {

    fun receive(context: Context, couponId: String, showError: Boolean, callback: CouponReceiveCallback) {
        val params = LHttpParams()
        params.put("couponId", couponId)
        request(context, ApiEndpoints.COUPON_RECEIVE, params, showError, callback)
    }

    fun receive(context: Context, redPacketConfigId: String, money: String, showError: Boolean, callback: CouponReceiveCallback) {
        val params = LHttpParams()
        params.put("money", money)
        params.put("count", 1)
        params.put("redPacketConfigId", redPacketConfigId)
        request(context, ApiEndpoints.RED_PACKET_RECEIVE, params, showError, callback)
    }

    private fun request(context: Context, path: String, params: LHttpParams, showError: Boolean, callback: CouponReceiveCallback) {
        RequestClient.getInstance(context as? Activity).get(path, params, object : HttpCallback {
            override fun onSuccess(response: JSONObject) {
                callback.onSuccess()
            }

            override fun onFail(message: String) {
                if (showError) TCToastUtils.showToast(context, message)
            }

            override fun onFinish() {
                callback.finish()
            }
        })
    }
}
