/*
 * Shows one after-sale request, fetched by the routed serviceNo, and lets the buyer enter the
 * return shipment. loadData starts two separate requests. loadStatus fills the status, goods row,
 * reason and amount, and shows the shipment form only for status 2. loadExpressCompanies fills the
 * company list and builds the picker from it. Picking a company stores it and echoes it on the
 * field. addExpress checks the company and tracking number, posts them with serviceNo, and on
 * success calls loadStatus again so the page follows the new status.
 */
package com.soltalia.loginmodule.order.after

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.R
import api.ApiEndpoints
import app.route.AdTracker

/**
 * 描述: 售后详情：售后单的状态、商品、原因、金额；商家同意退货后（status 2）填写寄回的快递
 */
@Route(path = "/memberCenter/saleDetail/Activity")
class AfterSaleDetailActivity : BaseActivity() {

    /**
     * Injected by ARouter from the "serviceNo" extra and appended as-is to the status URL, so a
     * null value is appended as the text "null".
     */
    @JvmField
    @Autowired(name = "serviceNo")
    var serviceNo: String? = null
    /**
     * Company names in server order; the picker's selected index maps straight back into this
     * list, so it must keep the order given to setPicker.
     */
    private var companies: MutableList<String> = ArrayList()
    /**
     * Null until the company list arrives; until then the safe call makes a tap on the company
     * field do nothing.
     */
    private var companyPicker: OptionsPickerView<String>? = null
    /**
     * The chosen company name; empty means none has been picked yet, and addExpress refuses to
     * submit in that case.
     */
    private var company: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.activity_after_sale_detail
    }

    override fun initView() {
        showTitleLeftBack()
        setTitleText("售后详情")
        setStatusBarColorFromView(titleLayout)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.express_company).setOnClickListener {
            companyPicker?.show()
        }
        findViewById<TextView>(R.id.express_submit).setOnClickListener {
            addExpress()
        }
    }

    /**
     * The two requests do not wait for each other, so the picker may be ready before or after the
     * status is shown.
     */
    override fun loadData() {
        loadStatus()
        loadExpressCompanies()
    }

    /**
     * The loading dialog covers only the status request; onFinish hides it again.
     */
    private fun loadStatus() {
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.RETURN_STATUS + serviceNo, object : HttpCallback {
            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onSuccess(obj: JSONObject) {
                // getIntValue gives 0 when status is missing, which falls to the else branch and
                // leaves the status text empty.
                val status = obj.getIntValue("status")
                findViewById<TextView>(R.id.sale_status).text = when (status) {
                    1 -> "等待审核"
                    2 -> "待处理退货"
                    // Example: status 7 shows 售后关闭, and the check below hides the shipment form
                    // because only 2 shows it.
                    3, 8 -> "待商品入库审核"
                    4 -> "待财务退款"
                    5, 6, 7 -> "售后关闭"
                    9 -> "售后完成"
                    else -> ""
                }
                BitmapUtil.displayImage(obj.getString("productImg"), findViewById<CustomImageView>(R.id.goods_thumb), this@AfterSaleDetailActivity)
                findViewById<TextView>(R.id.goods_title).text = obj.getString("productName")
                findViewById<TextView>(R.id.goods_spec).text = obj.getString("spec")
                findViewById<TextView>(R.id.goods_num).text = "共" + obj.getString("number") + "件"
                findViewById<TextView>(R.id.sale_reason).text = obj.getString("returnReason")
                findViewById<TextView>(R.id.sale_amount).text = "¥" + obj.getString("amount")
                // The return shipment is entered only while the shop waits for the goods.
                findViewById<LinearLayout>(R.id.express_view).visibility = if (status == 2) View.VISIBLE else View.GONE
            }

            override fun onFail(error: String) {
                TCToastUtils.showToast(this@AfterSaleDetailActivity, error)
            }
        })
    }

    private fun loadExpressCompanies() {
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.EXPRESS_COMPANY, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                // A missing data array skips this whole block, leaving companies empty and the
                // picker unbuilt.
                obj.getJSONArray("data")?.let {
                    for (i in 0 until it.size) {
                        companies.add(it.getJSONObject(i).getString("name"))
                    }
                    // options1 is the index of the picked row in companies; picking the third row
                    // gives 2 and so companies[2]. The other indexes go unused because only one
                    // level is set.
                    companyPicker = OptionsPickerBuilder(this@AfterSaleDetailActivity) { options1, _, _, _ ->
                        company = companies[options1]
                        findViewById<TextView>(R.id.express_company).text = company
                    }
                        .setTitleText("快递公司")
                        .setSubmitColor(Color.parseColor("#FF0036"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build<String>()
                    // Only the first option level is given; the null second and third levels make
                    // a single-column picker.
                    companyPicker?.setPicker(companies, null, null)
                }
            }
        })
    }

    private fun addExpress() {
        // Trimmed, so a number made only of spaces counts as empty.
        val expressNo = findViewById<EditText>(R.id.express_no).text.toString().trim()
        // The company is checked before the number, so with both missing only the company prompt
        // shows.
        if (company == "") {
            TCToastUtils.showToast(this, "请选择快递公司")
            return
        }
        if (expressNo == "") {
            TCToastUtils.showToast(this, "请填写快递单号")
            return
        }
        val params = JSONObject()
        params["serviceNo"] = serviceNo
        params["expressCompany"] = company
        params["expressNo"] = expressNo
        RequestClient.getInstance(this).postJson(ApiEndpoints.ADD_EXPRESS, params, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                TCToastUtils.showToast(this@AfterSaleDetailActivity, "提交成功")
                // If the reloaded status is no longer 2, the form is hidden; the typed number
                // stays in its field either way.
                loadStatus()
            }

            override fun onFail(error: String) {
                TCToastUtils.showToast(this@AfterSaleDetailActivity, error)
            }
        })
    }

    override fun onClick(v: View) {
    }

    override fun onResume() {
        super.onResume()
        // Reports a count event for this page each time it comes to the front, not only when it
        // first opens.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "售后详情页", "")
    }
}
