/*
 * Loads one page of the user's shopping list and hands it back as ShoppingBean objects.
 * fetchShoppingList sends fixed filter values plus the page number through the client's get
 * operator. On failure it shows a toast and does not call onLoaded. On success it parses each
 * element of the response's data array into a bean and passes the list to
 * ShoppingCallback.onLoaded. The client's onFinish is forwarded to the callback's finish.
 */
package app.product

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.product.ShoppingBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import api.ApiEndpoints

/**
 * 单例模式
 */
object ProductApi {



    /**
     * 数据加载
     */
    fun fetchShoppingList(activity: Activity,
                          pageNum: Int,
                          callback: ShoppingCallback
    ) {
        val params = LHttpParams()
        params.put("status", "")
        params.put("allFlag", 2)
        params.put("pageNum", pageNum)
        // The page size is fixed at 50, so the caller only varies pageNum.
        params.put("pageSize", 50)
        RequestClient.getInstance(activity)[ApiEndpoints.MY_SHOPPING, params, object : HttpCallback {
            override fun onFail(error: String?) {
                if (error != null) {
                    TCToastUtils.showToast(activity, error)
                } else {
                    // A null error falls back to a fixed connection-failure message, so a toast is
                    // shown either way.
                    TCToastUtils.showToast(activity, "服务无法连接！")
                }
            }

            override fun onFinish() {
                callback.finish()
            }

            override fun onSuccess(dataObj: JSONObject?) {
                val list: MutableList<ShoppingBean> = ArrayList()
                val jsonArray = dataObj?.getJSONArray("data")

                if (null != jsonArray && jsonArray.size > 0) {


                    val size: Int = jsonArray.size
                    for (i in 0 until size) {
                        // Each element is turned back into a JSON string and parsed again into a
                        // ShoppingBean.
                        val measurementBean = JSON.parseObject(jsonArray.getString(i), ShoppingBean::class.java)
                        list.add(measurementBean)
                    }
                }
                // A missing or empty data array still delivers an empty list, so every success
                // reaches onLoaded.
                callback.onLoaded(list)
            }
        }]
    }

}
