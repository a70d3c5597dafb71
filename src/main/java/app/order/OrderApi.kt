/*
 * Wraps order-related HTTP calls; each takes an Activity that is used both to get the
 * RequestClient and to show toasts on failure. Three methods send a single id as a query parameter
 * through the client's get operator and report 1 or 0 to a StatusCallback. applyRefund posts a
 * JSON body and reports through a ReturnCallback in the same way. submitOrder reports nothing back
 * and instead opens the payment route on success. Every onFinish here is empty, so callers learn
 * that a request is done only through the success or failure result.
 */
package app.order

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import router.RouterHelper
import api.ApiEndpoints

class OrderApi {

    /**
     * 接口请求类
     */
    companion object {

        /**
         * Sends orderNo to the CANCEL_ORDER endpoint and does not read the response body; only
         * success or failure matters.
         */
        fun fetchOrderByNo(activity: Activity, orderNo: String, callback: StatusCallback) {
            val params = LHttpParams()
            params.put("orderNo", orderNo)
            RequestClient.getInstance(activity)[ApiEndpoints.CANCEL_ORDER, params, object : HttpCallback {
                override fun onFail(error: String) {

                    // Failure reports 0 to the callback first, then shows the error text as a
                    // toast.
                    callback.onResult(0)
                    TCToastUtils.showToast(activity, error)
                }

                override fun onFinish() {

                }

                override fun onSuccess(obj: JSONObject) {
                    callback.onResult(1)
                }
            }]
        }


        /**
         * Sends orderInfoId to the RECEIVING_GOODS endpoint and reports 1 on success or 0 on
         * failure, like fetchOrderByNo.
         */
        fun fetchOrderInfo(activity: Activity, orderInfoId: String, callback: StatusCallback) {
            val params = LHttpParams()
            params.put("orderInfoId", orderInfoId)
            RequestClient.getInstance(activity)[ApiEndpoints.RECEIVING_GOODS, params, object : HttpCallback {
                override fun onFail(error: String) {
                    callback.onResult(0)
                    TCToastUtils.showToast(activity, error)
                }

                override fun onFinish() {

                }

                override fun onSuccess(obj: JSONObject) {
                    callback.onResult(1)
                }
            }]
        }

        /**
         * Sends orderInfoId to the DELETE_ORDER endpoint and reports 1 or 0 in the same way.
         */
        fun fetchOrderInfoDetail(activity: Activity, orderInfoId: String, callback: StatusCallback) {
            val params = LHttpParams()
            params.put("orderInfoId", orderInfoId)
            RequestClient.getInstance(activity)[ApiEndpoints.DELETE_ORDER, params, object : HttpCallback {
                override fun onFail(error: String) {
                    callback.onResult(0)
                    TCToastUtils.showToast(activity, error)
                }

                override fun onFinish() {

                }

                override fun onSuccess(obj: JSONObject) {
                    callback.onResult(1)
                }
            }]
        }

        /**
         * Writes channel and pageSourceV2 into the caller's own JSONObject before posting it, so
         * the object passed in is changed by this call.
         */
        fun submitOrder(activity: Activity, obj: JSONObject) {
            obj.put("channel", TCSystemUtil.getChannel(activity))
            obj.put("pageSourceV2", "")
            RequestClient.getInstance(activity).postJson(ApiEndpoints.CREATE_ORDER, obj, object : HttpCallback {
                override fun onFail(error: String) {
                    TCToastUtils.showToast(activity, error)
                }

                override fun onFinish() {

                }

                override fun onSuccess(obj: JSONObject) {
                    //根据返回值跳转相应界面
                    val orderId = obj.getString("data")
                    // The response's data field is read as the new order id and passed as the
                    // orderId extra to the payment page route; if data is missing, getString gives
                    // null and the route gets a null id.
                    RouterHelper.getInstance().build("/qmyx/order/pay/Activity").withString("orderId", orderId).navigation()
                }
            })
        }

        /**
         * 未发货退款
         */
        fun applyRefund(activity: Activity, orderId: String, price: String, returnReason: String, callback: ReturnCallback) {
            // Builds the body for a refund on an order that has not shipped; isGet 0, afterType 1
            // and the remark text are fixed, and price is sent unchanged as the amount string.
            val body = JSONObject()
            body["orderInfoId"] = orderId
            body["returnReason"] = returnReason
            body["isGet"] = 0
            body["userRemarks"] = "未发货退款"
            body["afterType"] = 1
            body["amount"] = price
            RequestClient.getInstance(activity).postJson(ApiEndpoints.RETURN_GOODS_COMMIT, body, object : HttpCallback {
                override fun onFail(error: String) {
                    // As with the other requests, 0 reaches the callback before the toast; success
                    // at 122 reports 1.
                    callback.onResult(0)
                    TCToastUtils.showToast(activity, error)
                }

                override fun onFinish() {

                }

                override fun onSuccess(obj: JSONObject) {
                    callback.onResult(1)
                }
            })
        }
    }

}
