/*
 * Lets the user order a fixed product: it loads a province, city and area list into a three-level
 * picker, and on "buy" it checks login and fetches the user's saved addresses. If there are none,
 * it shows an address form. Submitting the form saves the address and then creates the order. The
 * three region lists are parallel: index i in each refers to the same province. The picker
 * callback fills province, city and area, and submitAddress reads them later.
 */
package com.altebex.my.maiye.active

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.bean.CityRegionBean
import com.altebex.my.maiye.R
import com.altebex.my.maiye.shoppingcart.PayDetailActivity
import api.ApiEndpoints
import app.route.AdTracker
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView

@Route(path = "/qmyx/iphoneActive/activity")
class IPhoneActiveActivity : BaseActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_iphone_active

    override fun loadData() {

        // 获取 城市列表
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.ANDROID_ADDRESS, object : HttpCallback {
            // Each element of "data" is parsed into a CityRegionBean and appended to all three
            // lists in the same pass, so the lists stay aligned by province index. If this request
            // fails, no picker is built, pickerView stays null, and tapping the address field
            // shows nothing.
            override fun onSuccess(dataObj: JSONObject) {
                val jsonArray = dataObj.getJSONArray("data")
                val size = jsonArray.size
                for (i in 0 until size) {
                    val cityObj = JSON.parseObject(jsonArray.getString(i), CityRegionBean::class.java)
                    val cityLists = cityObj.city

                    // Holds one area list per city, so areas[i][j] is the area list of city j in
                    // province i.
                    val areaList = ArrayList<List<String>>()
                    for (j in 0 until cityObj.city.size) {
                        areaList.add(cityObj.city[j].area)
                    }

                    getAreas().add(areaList)
                    getCities().add(cityLists)
                    getCityRegions().add(cityObj)
                }

                // Runs only after every province has been added, because setPicker reads the lists
                // as they are at that moment.
                showCityPicker()
            }

            override fun onFail(error: String) {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 地址管理 - 地址选择器
     */
    private var pickerView         : OptionsPickerView<Any>?     = null
    /**
     * These stay empty until the user confirms a picker choice, and submitAddress sends them as
     * they are.
     */
    private var city                  = ""
    private var area                  = ""
    private val blank                 = ""
    private var province              = ""
    private val cityRegions           = mutableListOf<CityRegionBean>()
    private val cities                = arrayListOf<List<CityRegionBean.CityBean>>()
    private val areas                 = arrayListOf<ArrayList<List<String>>>()

    /**
     * Only views that were found are cached, so an id that is missing is looked up again on every
     * call.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private fun getCityRegions       ()= cityRegions
    private fun getCities            ()= cities
    private fun getAreas             ()= areas

    /**
     * 按 id 查找控件，找到后缓存
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // used, not here.
        return view as T?
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun initListener() {

        // findView returns null for an id that is not in the layout, and that listener is then
        // simply not set.
        findView<CustomImageView>(R.id.back)?.setOnClickListener         { onBackClick(it)        }
        findView<TextView>(R.id.buy)?.setOnClickListener                 { onBuyClick(it)         }
        findView<CustomImageView>(R.id.off)?.setOnClickListener          { onCloseAddress(it)     }
        findView<TextView>(R.id.confirm)?.setOnClickListener             { onConfirmClick(it)     }
        findView<TextView>(R.id.address_value1)?.setOnClickListener      { onAddressClick(it)     }
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View?) {

        finish()
    }

    /**
     * 立即购买
     */
    private fun onBuyClick(view: View?) {

        // An empty token means no logged-in user, so the login screen opens and no request is
        // made.
        if (UserInfoCache.getToken(this).isEmpty()) {

            JumpUtil.startLogin(this)

        } else {

            val param = JSONObject()
            param["eventName"] = "5G立即购买"
            AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_main_page", "main_recommend", param)

            // 先获取所有地址，如果当前地址为空，则需要填写一个地址，否则，直接创建订单
            RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.ADDRESS_LIST, object : HttpCallback {

                override fun onSuccess(resJson: JSONObject) {

                    val list = resJson.getJSONArray("data")
                    // At least one saved address means the order is created at once, and this
                    // request sends no address. A null or empty list opens the address form
                    // instead.
                    if (list != null && list.size > 0) {

                        createOrderFrom()

                    } else {

                        findView<LinearLayout>(R.id.address_view)!!.visibility = View.VISIBLE
                    }

                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(this@IPhoneActiveActivity, error)
                }

                override fun onFinish() {
                }
            })
        }
    }

    private fun createOrderFrom() {

        createOrder()
    }

    /**
     * 关闭地址
     */
    private fun onCloseAddress(view: View?) {

        findView<LinearLayout>(R.id.address_view)!!.visibility = View.GONE
    }

    /**
     * 确认提交
     */
    private fun onConfirmClick(view: View?) {

        // submitAddress runs only when isFastClick returns true for the confirm button.
        if (BtnClickUtil.isFastClick(this, findView<TextView>(R.id.confirm))) {

           submitAddress()
        }
    }

    /**
     * 点击地址
     */
    private fun onAddressClick(view: View?) {

        if (BtnClickUtil.isFastClick(this, findView<TextView>(R.id.address_value1))) {

            pickerView?.show()
        }
    }

    /**
     * 提交地址
     */
    private fun submitAddress() {

        // The fields are checked in order: name, phone, address. The first one that is empty after
        // trimming shows its toast and stops the submit. The !! throws if the EditText is missing
        // from the layout.
        val name = findView<EditText>(R.id.address_user_name)?.text!!.trim()
        if (name.isEmpty()) {
            TCToastUtils.showToast(this, "请填写姓名")
            return
        }

        val tel = findView<EditText>(R.id.address_user_tel)?.text!!.trim()
        if (tel.isEmpty()) {
            TCToastUtils.showToast(this, "请填写联系电话")
            return
        }

        val address = findView<EditText>(R.id.address_d_value)?.text!!.trim()
        if (address.isEmpty()) {
            TCToastUtils.showToast(this, "请填写地址")
            return
        }

        val param = JSONObject()
        param["name"] = name
        param["tel"] = tel
        param["province"] = province
        param["city"] = city
        param["area"] = area
        param["address"] = address
        param["status"] = "1"

        RequestClient.getInstance(this).postJson(ApiEndpoints.EDIT_ADDRESS, param, object : HttpCallback {

            // A saved address leads straight into order creation, so the full chain is: address
            // list, then save address, then create order.
            override fun onSuccess(resJson: JSONObject?) {
                createOrderFrom()
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@IPhoneActiveActivity, error)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 提交订单
     */
    private fun createOrder() {

        // The product and spec ids are fixed values, so every order from this screen is for the
        // same item.
        val param = JSONObject()
        param["channel"] = TCSystemUtil.getChannel(this)
        param["createType"] = "NORMAL"
        param["productId"] = "17600"
        param["pageSourceV2"] = ""
        param["productSpecId"] = "293333"

        RequestClient.getInstance(this).postJson(ApiEndpoints.CREATE_ORDER, param, object : HttpCallback {

            override fun onSuccess(resJson: JSONObject) {

                // The response's "data" string is used as the order id for the payment screen.
                // finish() does not end this method, so the tracking event below still runs.
                val orderId = resJson.getString("data")

                PayDetailActivity.start(this@IPhoneActiveActivity, orderId)

                finish()

                // 统计
                val param = JSONObject()
                param["eventName"] = "5G iPhone下单"
                AdTracker.trackModuleEvent(this@IPhoneActiveActivity, AdTracker.eventSource, "model_main_page", "main_recommend", param)
            }

            override fun onFail(error: String) {
                TCToastUtils.showToast(this@IPhoneActiveActivity, error)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 城市选择
     */
    private fun showCityPicker() {
        // The callback receives the selected index at each level. Each level has its own try, so a
        // bad index becomes an empty string instead of a crash. For example, a province with no
        // cities gives a blank city and a blank area.
        pickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->

            // 返回的分别是三个级别的选中位置
            province = try {
                if (cityRegions.size > 0) cityRegions[options1].name else blank
            } catch (e: Exception) { blank }

            city = try {
                if (cities.size > 0 && cities[options1].isNotEmpty()) cities[options1][options2].name else blank
            }catch (exception: Exception)  { blank }

            area = try {
                if (areas.size > 0 && areas[options1].isNotEmpty()) areas[options1][options2][options3] else blank
            }catch (exception: Exception)  { blank }

            // Joins the three parts with single spaces, for example "P C A". If city and area are
            // blank, the text is "P" followed by two spaces.
            findView<TextView>(R.id.address_value1)!!.text = "${province}" + " " + "${city}" + " " + "${area}"
        }
            .setTitleText("城市选择")
            .setTitleSize(20)
            .setTextColorCenter(Color.parseColor("#FF0036"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(18)
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(2.5f)
            .setCyclic(false)
            .build()

        // Passes the province beans, the per-province city lists and the per-city area lists, in
        // that order. The first list is cast because the picker is typed with Any.
        pickerView!!.setPicker(getCityRegions() as List<Any>, getCities(), getAreas())
    }
}
