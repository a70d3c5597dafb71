/*
 * Shows a no-charge order for confirmation and needs an orderId extra; without one, initView
 * finishes the screen. loadData fetches the order, shows the order's address only while none is
 * chosen, flattens the goods of every discount group into one list, and shows the total. addressId
 * is the shared state: it decides which of the two address views is visible and whether submit
 * goes on. submit posts the order, the address, the note and type "APP" to the unified-order
 * endpoint, then opens the order list at index 1 and closes this screen. A picked or added address
 * comes back through onActivityResult.
 */
package com.altebex.my.maiye.shoppingcart

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.shoppingcart.OrdersInfoListBean
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.listview.SDListView
import com.soltalia.loginmodule.address.AddAddressActivity
import com.soltalia.loginmodule.bean.AddressBean
import router.RouterHelper

/**
 * 0元试用确认订单: the order's goods at no charge, its delivery address (picked or added here) and a note. Submitting
 * hands the order to the pay endpoint like any other; when it is not paid the order list opens at 待付款.
 */
@Route(path = "/qmyx/order/payZero/Activity")
class PayZeroDetailActivity : BaseActivity() {
    /**
     * Set once from the extras in initView and sent with both the fetch and the submit.
     */
    private var orderId: String = ""
    /**
     * Empty until showAddress sets it. While it is empty, submit refuses and the hint view shows
     * instead of the address view.
     */
    private var addressId: String = ""

    override fun getContentLayoutId(): Int = R.layout.activity_pay_zero_detail

    override fun initView() {
        orderId = intent?.extras?.getString("orderId") ?: ""
        if (orderId.isEmpty()) {
            finish()
            return
        }
        showTitleLeftBack()
        setTitleText("确认订单")
        setStatusBarColorFromView(titleLayout)
    }

    override fun initListener() {
        // Tapping the hint, which is visible only while no address is chosen, opens the
        // add-address screen.
        findViewById<View>(R.id.order_address_hint)?.setOnClickListener { AddAddressActivity.start(this, "", 1) }
        findViewById<View>(R.id.order_user_address_view)?.setOnClickListener {
            // Passes the current addressId and starts the picker for a result with request code 1.
            RouterHelper.getInstance().build("/memberCenter/meAddressDialog/Activity")
                .withString("addressId", addressId)
                .navigation(this, 1)
        }
        findViewById<View>(R.id.order_detail_submit)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this, it)) {
                submit()
            }
        }
    }

    override fun loadData() {
        val params = LHttpParams()
        params.put("orderId", orderId)
        RequestClient.getInstance(this).get(ApiEndpoints.ORDER_INFO_BY_ID, params, object : HttpCallback {
            override fun onSuccess(data: JSONObject) {
                val address = data.getJSONObject("address")
                // Once an address is set, a reload does not overwrite the user's pick with the
                // order's own address.
                if (addressId.isEmpty() && address != null) {
                    showAddress(JSON.parseObject(address.toJSONString(), AddressBean::class.java))
                }
                // The two views swap: with addressId empty the hint shows, otherwise the filled
                // address view shows.
                findViewById<View>(R.id.order_address_hint)?.visibility = if (addressId.isEmpty()) View.VISIBLE else View.GONE
                findViewById<View>(R.id.order_user_address_view)?.visibility = if (addressId.isEmpty()) View.GONE else View.VISIBLE
                val items = mutableListOf<OrdersInfoListBean>()
                // Every group's ordersInfoList is appended to one list, so groups with 2 and 3
                // lines give 5 rows. A missing array at either level adds nothing.
                val groups = data.getJSONArray("shelfProductDiscountResponseListNew")
                for (i in 0 until (groups?.size ?: 0)) {
                    val list = groups!!.getJSONObject(i).getJSONArray("ordersInfoList")
                    for (j in 0 until (list?.size ?: 0)) {
                        items.add(JSON.parseObject(list!!.getString(j), OrdersInfoListBean::class.java))
                    }
                }
                findViewById<SDListView>(R.id.order_list_sdlv)?.adapter = OrdersInfoAdapter(this@PayZeroDetailActivity, items)
                // The payable total comes from realTotalMoney in the response.
                findViewById<TextView>(R.id.order_total_price2)?.text = MoneyUtil.moneyPrice(data.getString("realTotalMoney"))
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@PayZeroDetailActivity, message)
            }
        })
    }

    private fun showAddress(bean: AddressBean) {
        // The id is stored as text, and storing it is what lets submit go ahead.
        addressId = bean.id.toString()
        findViewById<TextView>(R.id.order_user_name)?.text = bean.name
        findViewById<TextView>(R.id.order_user_tel)?.text = bean.tel
        // Joins province, city and area with no spaces, then a space and the street address.
        findViewById<TextView>(R.id.order_user_address)?.text = bean.province + bean.city + bean.area + " " + bean.address
    }

    private fun submit() {
        // Stops here while no address is chosen, so the request below always carries an addressId.
        if (addressId.isEmpty()) {
            TCToastUtils.showToast(this, "请选择收货地址")
            return
        }
        val body = JSONObject()
        body["orderId"] = orderId
        body["addressId"] = addressId
        body["desc"] = findViewById<EditText>(R.id.order_detail_leave)?.text?.toString() ?: ""
        body["type"] = "APP"
        RequestClient.getInstance(this).postJson(ApiEndpoints.WX_UNIFIED_ORDER, body, object : HttpCallback {
            override fun onSuccess(data: JSONObject) {
                // The server's msg is shown only when present.
                if (data.getString("msg") != null) {
                    TCToastUtils.showToast(this@PayZeroDetailActivity, data.getString("msg"))
                }
                // Whether or not a msg came, the order list opens at index 1 and this screen
                // closes.
                RouterHelper.getInstance().build("/memberCenter/order/Activity").withInt("select_index", 1).navigation()
                finish()
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@PayZeroDetailActivity, message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked. Code 2 reloads. Code 3 shows the returned address first, and
        // the reload then keeps it because addressId is already set.
        when (resultCode) {
            2 -> loadData()
            3 -> data?.getParcelableExtra<AddressBean>("addressBean")?.let {
                showAddress(it)
                loadData()
            }
        }
    }

    /**
     * Empty because the clicks are wired in initListener.
     */
    override fun onClick(v: View) {}
}
