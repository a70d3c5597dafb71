/*
 * Issues the recharge module's three HTTP calls through the shared RequestClient and adapts each
 * response to the caller's interface through a private HttpCallback. The charge list and the
 * coupon page parse the response's "data" array element by element into beans, and hand over an
 * empty list when that array is missing or empty. The recharge submission maps the whole response
 * object to a PayReponse. Charge-list and submission failures appear only as a toast on the
 * activity, while coupon failures go to the FeeListener.
 */
package topup

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.PayReponse
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.bean.topup.PhoneChargesBean
import com.altebex.my.maiye.bean.topup.PhoneFeeBean
import api.ApiEndpoints
import app.payment.PayResultCallback
import app.payment.PhoneChargesCallback

/**
 * 充值模块所有网络请求封装
 */
object TopUpApi {

    /**
     * Receives one coupon page; onError fires only for a non-null error message.
     */
    interface FeeListener {
        fun onError(error: String)
        fun onFinish()
        fun onSuccess(phoneFees: List<PhoneFeeBean>?)
    }

    fun fetchPhoneCharges(activity: Activity, callback: PhoneChargesCallback) {
        RequestClient.getInstance(activity)
            .getWithoutParams(ApiEndpoints.PHONE_CHARGES_LIST, ChargesCallback(callback, activity))
    }

    /**
     * Requests one page of ten recharge coupons, with maxMoney sent as activityMax and pageNum
     * sent exactly as given.
     */
    fun fetchRechargeCoupons(
        activity: Activity,
        maxMoney: String?,
        pageNum: Int,
        listener: FeeListener,
    ) {
        val params = LHttpParams()
        params.put("activityMax", maxMoney)
        params.put("activityType", "RECHARGE_COUPON")
        params.put("pageNum", pageNum)
        params.put("pageSize", 10)
        RequestClient.getInstance(activity).get(ApiEndpoints.ACTIVITY_LIST_2, params, FeeCallback(listener))
    }

    /**
     * Posts a JSON body holding the phone, the chosen recharge item id, the operator and a fixed
     * type of APP; the result arrives through PayCallback.
     */
    fun submitRecharge(activity: Activity, phone: String, rechargeId: String, operators: String, callback: PayResultCallback) {
        val json = JSONObject()
        json.put("phone", phone)
        json.put("rechargeId", rechargeId)
        json.put("operators", operators)
        json.put("type", "APP")

        RequestClient.getInstance(activity).postJson(ApiEndpoints.APP_RECHARGE, json, PayCallback(callback, activity),)
    }

    private class ChargesCallback(
        private val callback: PhoneChargesCallback,
        private val activity: Activity
    ) : HttpCallback {
        override fun onSuccess(dataObj: JSONObject?) {
            val list: MutableList<PhoneChargesBean> = ArrayList()
            val jsonArray = dataObj?.getJSONArray("data")
            // A missing or empty array does not skip onChargesLoaded; the callback still receives
            // an empty list.
            if (jsonArray != null && jsonArray.size > 0) {
                for (i in jsonArray.indices) {
                    // Each element is read back as a JSON string and then parsed into a bean.
                    val json = jsonArray.getString(i)
                    list.add(JSON.parseObject(json, PhoneChargesBean::class.java))
                }
            }
            callback.onChargesLoaded(list)
        }

        override fun onFail(error: String?) {
            TCToastUtils.showToast(activity, error)
        }

        /**
         * The request's finish is forwarded to the caller as onCancel.
         */
        override fun onFinish() {
            callback.onCancel()
        }
    }

    private class FeeCallback(
        private val callback: FeeListener
    ) : HttpCallback {
        override fun onSuccess(dataObj: JSONObject?) {
            val list: MutableList<PhoneFeeBean> = ArrayList()

            val jsonArray = dataObj?.getJSONArray("data")
            // Same parsing as the charge list, so an absent "data" array still reaches onSuccess
            // as an empty list.
            if (jsonArray != null && jsonArray.size > 0) {
                var i = 0
                val size = jsonArray.size
                while (i < size) {
                    val json = jsonArray.getString(i)
                    val bean =
                        JSON.parseObject(json, PhoneFeeBean::class.java)
                    list.add(bean)
                    ++i
                }
            }
            this.callback.onSuccess(list)
        }

        override fun onFail(
            error: String?,
        ) {
            // A null error message is dropped without notifying the listener.
            if (error != null) {
                callback.onError(error)
            }
        }

        override fun onFinish() {
            this.callback.onFinish()
        }
    }

    private class PayCallback(
        private val callback: PayResultCallback,
        private val activity: Activity
    ) : HttpCallback {
        override fun onSuccess(dataObj: JSONObject?) {
            // The whole response object, not a nested data field, is serialized and parsed back
            // into PayReponse.
            val reponse = JSON.parseObject(dataObj!!.toJSONString(), PayReponse::class.java)
            callback.onPayResult(reponse)
        }

        override fun onFail(error: String?) {
            TCToastUtils.showToast(activity, error)
        }

        override fun onFinish() {
            callback.finish()
        }
    }
}
