/*
 * Shows the progress entries of one return-goods request as a vertical list with pull-to-refresh
 * turned off. The router injects the returnGoodsId extra into the field, and loadData sends it as
 * a query parameter to the return-progress endpoint. Each element of the response's "data" array
 * is parsed into a SaleSingleBean and handed to SaleSingleAdapter, which LRecyclerViewAdapter
 * wraps for the list widget. A loading dialog is shown before the request and dismissed in
 * onFinish, and failures only show a toast with the error text.
 */
package com.soltalia.loginmodule.order.after

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.order.SaleSingleBean
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_sale_logistics_detail.*
import api.ApiEndpoints
import app.route.AdTracker

/**
 * 描述: 售后-单
 */
@Route(path = "/memberCenter/saleLogistics/Activity")
class SaleLogisticsDetailActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "returnGoodsId")
    var returnGoodsId: String? = null
    /**
     * Replaced by a new list on every successful response, so it holds only the latest result.
     */
    private var beans: MutableList<SaleSingleBean>?=null
    private var adapter: SaleSingleAdapter? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_sale_logistics_detail
    }

    override fun initView() {
        val layoutManager = CustomLinearLayoutManager(this@SaleLogisticsDetailActivity)
        adapter = SaleSingleAdapter(this@SaleLogisticsDetailActivity)
        // The adapter has to exist before this wrapper is built, and the wrapper before it is
        // assigned to the list below.
        lRecyclerAdapter = LRecyclerViewAdapter(adapter)
        order_log_list?.setPullRefreshEnabled(false)
        order_log_list.setLayoutManager(layoutManager)
        order_log_list?.adapter = lRecyclerAdapter!!
        showTitleLeftBack()
        setTitleText("售后单")
        setStatusBarColorFromView(titleLayout)
    }


    override fun initListener() {

    }

    override fun loadData() {
        val params = LHttpParams()
        params.put("returnGoodsId", returnGoodsId)
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).get(ApiEndpoints.RETURN_GOODS_PROGRESS, params,object:HttpCallback{
            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(obj: JSONObject) {
                // replaceItems is called only inside the let, so if the response has no "data"
                // array the adapter keeps the items it already had.
                beans = ArrayList()
                obj.getJSONArray("data")?.let {
                    for (i in 0 until it.size){
                        // Each element is read back as a JSON string and parsed again into a bean.
                        val sortbean = JSON.parseObject(it.getString(i), SaleSingleBean::class.java)
                        beans!!.add(sortbean)
                    }
                    adapter?.replaceItems(beans)
                    // Load-more is turned off once items are shown, so the list never pages.
                    order_log_list?.setLoadMoreEnabled(false)
                }
            }
            override fun onFail(error: String) {
                TCToastUtils.showToast(this@SaleLogisticsDetailActivity,error)
            }
        })
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen records one more count event.
        AdTracker.trackItemEvent(this,
            AdTracker.eventCount, "退款/售后状态页", "");
    }

    companion object
}
