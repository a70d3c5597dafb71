/*
 * Shows the user's saved delivery addresses, marks the one whose id equals addressId as selected,
 * and lets the user add, edit or delete entries. initView creates addressAdapter and
 * wrapperAdapter, and loadData and initListener reach them through !! or ?., so they depend on
 * initView running first. Add and edit open another screen with request code 1, and a result code
 * of 2 from it reloads the list through loadData. When addressId is non-empty, tapping a row
 * returns that address with result code 3. Leaving by back or finishPage returns result code 2.
 */
package com.soltalia.loginmodule.address

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.AddressBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

import kotlin.jvm.JvmField

import api.ApiEndpoints
import app.route.AdTracker
import router.RouterHelper

@Route(path = "/memberCenter/meAddress/Activity")
class MeAddressActivity : BaseActivity() {

    private var wrapperAdapter: LRecyclerViewAdapter? = null

    private var addressAdapter: AddressAdapter? = null

    private var addressList: MutableList<AddressBean>? = null

    /**
     * Backs findViewCached, keyed by view id.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    @JvmField
    @Autowired(name = "addressId")
    var addressId = ""


    override fun getContentLayoutId(): Int {
        return R.layout.activity_address
    }

    override fun loadData() {
        // A fresh list on each call means a reload after editing replaces the rows instead of
        // appending to them.
        addressList = ArrayList()
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.ADDRESS_LIST, object : HttpCallback {
                override fun onSuccess(jsonObject: JSONObject) {
                    hideLoading()
                    // If the response has no "data" array, nothing below runs, and the list and
                    // empty-state views stay as they were.
                    val jsonArray = jsonObject.getJSONArray("data")

                    jsonArray?.run {
                        for (i in 0 until size) {
                            val bean = JSON.parseObject(getString(i), AddressBean::class.java)
                            // Compares the id's string form with addressId, so a bean with id 15
                            // is selected when addressId is "15".
                            if (addressId == "${bean.id}") {
                                bean.isSelector = true
                            }
                            addressList?.add(bean)
                        }
                        // The list is pushed to the adapter before the empty check, so an empty
                        // response also clears any rows already shown.
                        addressAdapter!!.replaceItems(addressList)

                        if (addressList?.size == 0) {
                            findViewCached<TextView>(R.id.not_data_content)?.text = "暂无收货地址，请添加"
                            findViewCached<LinearLayout>(R.id.not_data_view)?.visibility = View.VISIBLE
                            findViewCached<LRecyclerView>(R.id.address_recyclerview)?.visibility = View.GONE
                        } else {
                            findViewCached<LinearLayout>(R.id.not_data_view)?.visibility = View.GONE
                            findViewCached<LRecyclerView>(R.id.address_recyclerview)?.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFail(error: String) {
                    // Only this exact failure message shows the network-error view; any other
                    // failure is ignored here.
                    if (error == "网络异常，请检查网络连接！") {
                        showNetworkError()
                    }
                }

                override fun onFinish() {}
            })
    }

    /**
     * 删除地址方法
     */
    private fun deleteAddress(b: AddressBean) {
        val params = LHttpParams()
        // The id is sent as an Int.
        params.put("id", b.id.toInt())
        // Kotlin's index syntax here calls RequestClient's get operator with the endpoint, params
        // and callback.
        RequestClient.getInstance(this)[ApiEndpoints.DELETE_ADDRESS, params, object : HttpCallback {

            override fun onFinish() {}
            override fun onFail(error: String) {
                TCToastUtils.showToast(this@MeAddressActivity, error)
            }

            override fun onSuccess(json: JSONObject) {
                TCToastUtils.showToast(this@MeAddressActivity, "删除成功")
                // The row is removed locally, so the list is not fetched again after a delete.
                addressList!!.remove(b)
                // Only the empty case switches views; a non-empty list keeps its current
                // visibility.
                if (addressList!!.size == 0) {
                    findViewCached<TextView>(R.id.not_data_content)?.text = "暂无收货地址，请添加"
                    findViewCached<LinearLayout>(R.id.not_data_view)?.visibility = View.VISIBLE
                    findViewCached<LRecyclerView>(R.id.address_recyclerview)?.visibility = View.GONE
                }
                addressAdapter!!.replaceItems(addressList)
            }
        }]
    }

    /**
     * 按 id 查找控件并缓存
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // Only found views are cached, so an id that finds nothing is looked up again on the next
        // call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // uses the result.
        return view as T?
    }

    /**
     * Only confirming deletes the bound address; cancelling does nothing.
     */
    inner class DeleteConfirmListener(private val bean: AddressBean) : BaseDialog.ConfirmListener {
        override fun confrim() {
            deleteAddress(bean)
        }

        override fun clearn() {}
    }

    override fun initView() {
        // This needs the launching intent to carry extras; a missing "addressId" key gives an
        // empty string, which turns off row selection.
        addressId = intent.extras!!.getString("addressId", "")
        findViewCached<LRecyclerView>(R.id.address_recyclerview)?.setPullRefreshEnabled(false)
        findViewCached<LRecyclerView>(R.id.address_recyclerview)?.layoutManager =
            LinearLayoutManager(this)
        addressAdapter = AddressAdapter(this)
        // Row clicks are registered on this wrapper, not on addressAdapter.
        wrapperAdapter = LRecyclerViewAdapter(addressAdapter)
        findViewCached<LRecyclerView>(R.id.address_recyclerview)?.adapter = wrapperAdapter

        findViewCached<CustomImageView>(R.id.not_data_icon)
            ?.setImageResource(R.drawable.icon_no_address)
        findViewCached<CustomImageView>(R.id.not_data_icon)?.visibility = View.VISIBLE

        showTitleLeftBack()
        setTitleText("收货地址")
        setStatusBarColorFromView(titleLayout)
    }

    override fun onClick(view: View) {
    }

    override fun finishPage() {
        // Result code 2 tells the caller to treat the address list as possibly changed.
        setResult(2)
        super.finishPage()
    }

    override fun onBackPressed() {
        setResult(2)
        super.onBackPressed()
    }

    override fun initListener() {
        findViewCached<TextView>(R.id.add_new_address)?.also {
            it.setOnClickListener { _ ->
                if (BtnClickUtil.isFastClick(this, findViewCached<TextView>(R.id.add_new_address))) {
                    // An empty id opens the edit screen in add mode. Request code 1 routes its
                    // result to onActivityResult.
                    RouterHelper.getInstance().build("/memberCenter/addAddress/Activity")
                            .withString("id", "")
                            .navigation(this@MeAddressActivity, 1)
                }
            }
        }
        addressAdapter?.setOnItemActionListener(object : AddressAdapter.OnAddressActionListener {
            override fun onEdit(addressBean: AddressBean) {
                if (BtnClickUtil.isFastClick(this@MeAddressActivity, findViewCached<TextView>(R.id.add_new_address))){
                    // Editing uses the same screen as adding, but passes the bean's id as a string
                    // and the bean itself.
                    RouterHelper.getInstance().build("/memberCenter/addAddress/Activity")
                            .withString("id", "${addressBean.id}")
                            .withParcelable("addressBean", addressBean)
                            .navigation(this@MeAddressActivity, 1)
                }
            }

            override fun onDelete(addressBean: AddressBean) {
                // The dialog is shown before its title is set to an empty string.
                HintDialog(this@MeAddressActivity, DeleteConfirmListener(addressBean), "是否确认删除")
                        .apply {
                            show()
                            setTitleText("")
                        }
            }
        })

        wrapperAdapter?.setOnItemClickListener { view, position ->
            if (addressId != "" && addressList!!.isNotEmpty()) {
                val addressBean = addressList!![position]
                val intent = Intent()
                intent.putExtra("addressBean", addressBean)
                // Result code 3 carries the chosen bean under "addressBean".
                setResult(3, intent)
                finish()
            }
        }
    }

    override fun  onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any returning screen with result code 2 triggers a
        // reload.
        if (resultCode == 2) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a visit to this page on every resume, including a return from the edit screen.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "地址管理页", "")
    }
}
