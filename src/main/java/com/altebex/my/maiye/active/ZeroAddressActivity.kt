/*
 * Collects a recipient name, phone, region and street address for the product passed in as
 * zeroBean, posts them, then opens a web page and closes. loadData fetches the region tree and
 * fills three parallel lists: provinces, each province's cities, and each city's areas, so index i
 * means the same province in all three. showCityPicker builds a three-level picker over those
 * lists. The picker callback writes province, city and area names into fields that submitAddress
 * reads later, so submitting before any pick sends empty strings for the region. A successful post
 * returns result code 3.
 */
package com.altebex.my.maiye.active

import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.bean.CityRegionBean
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.active.ZeroBean
import api.ApiEndpoints
import app.glide.ServerConfig
import router.RouterHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView

@Route(path = "/qmyx/zeroAddress/activity")
class ZeroAddressActivity : BaseActivity() {

    /**
     * Injected by the router from the "zeroBean" extra; initView, submitAddress and the success
     * callback all dereference it with !!, so the activity must be opened with it set.
     */
    @Autowired(name = "zeroBean")
    @JvmField
    var zeroBean: ZeroBean? = null

    /**
     * cityList[i] is a province, cityOptions[i] is its city list, and areaOptions[i][j] is the
     * area names of city j in province i; all three are appended in the same loop so their indexes
     * stay aligned.
     */
    private val cityList: MutableList<CityRegionBean> = mutableListOf()
    private val cityOptions = ArrayList<List<CityRegionBean.CityBean>>()
    private val areaOptions = ArrayList<ArrayList<List<String>>>()
    /**
     * Stays null until the region request succeeds; address taps before then do nothing because of
     * ?.show().
     */
    private var cityPicker: OptionsPickerView<Any>? = null

    /**
     * These names are set only by the picker callback and stay empty until a selection is made.
     */
    private var cityName = ""
    private var areaName = ""
    private val detailAddress = ""
    private var provinceName = ""

    override fun getContentLayoutId(): Int {
        return R.layout.activity_zero_address
    }

    /**
     * Each successful response appends to the three lists without clearing them first, then builds
     * the picker.
     */
    override fun loadData() {
        RequestClient.getInstance(this)
            .getWithoutParams(ApiEndpoints.ANDROID_ADDRESS, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject) {
                    val dataArray = dataObj.getJSONArray("data")
                    // For example, a province with cities X (areas a, b) and Y (area c) adds [X,
                    // Y] to cityOptions and [[a, b], [c]] to areaOptions.
                    for (i in 0 until dataArray.size) {
                        val cityBean = JSON.parseObject(
                            dataArray.getString(i),
                            CityRegionBean::class.java
                        )
                        val cityOption = cityBean.city
                        val optionItem = ArrayList<List<String>>()
                        for (j in 0 until cityBean.city.size) {
                            optionItem.add(cityBean.city[j].area)
                        }
                        areaOptions.add(optionItem)
                        cityOptions.add(cityOption)
                        cityList.add(cityBean)
                    }
                    // The picker is built only here, after parsing, because setPicker needs the
                    // filled lists.
                    showCityPicker()
                }

                override fun onFinish() {}

                // On failure the error text is toasted and the picker stays null.
                override fun onFail(t: String) {
                    TCToastUtils.showToast(this@ZeroAddressActivity, t)
                }
            })
    }

    override fun initView() {
        BitmapUtil.displayImage(
            zeroBean!!.productImg,
            findViewById<CustomImageView>(R.id.thumb),
            this
        )
        findViewById<TextView>(R.id.goods_title).text = zeroBean!!.productName
        showTitleLeftBack()
        setTitleText("收货地址")
        setStatusBarColorFromView(titleLayout)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.confirm)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this, findViewById<TextView>(R.id.confirm))) {
                submitAddress()
            }
        }
        // All three address fields open the same picker, but the callback writes the result only
        // into address_value1.
        findViewById<TextView>(R.id.address_value1)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this, findViewById<TextView>(R.id.address_value1))) {
                cityPicker?.show()
            }
        }
        findViewById<TextView>(R.id.address_value2)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this, findViewById<TextView>(R.id.address_value2))) {
                cityPicker?.show()
            }
        }
        findViewById<TextView>(R.id.address_value3)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this, findViewById<TextView>(R.id.address_value3))) {
                cityPicker?.show()
            }
        }
    }

    /**
     * Checks name, phone and street address in that order and stops at the first empty one with a
     * toast naming it. Trimming means whitespace-only input counts as empty. Region names are not
     * checked.
     */
    private fun submitAddress() {
        val userName = findViewById<EditText>(R.id.address_user_name).text.trim()
        if (userName.isNotEmpty()) {
            val userTel = findViewById<EditText>(R.id.address_user_tel).text.trim()
            if (userTel.isNotEmpty()) {
                val address = findViewById<EditText>(R.id.address_d_value).text.trim()
                if (address.isNotEmpty()) {
                    val json = JSONObject()
                    json["name"] = userName
                    json["tel"] = userTel
                    json["province"] = provinceName
                    json["city"] = cityName
                    json["area"] = areaName
                    json["address"] = address
                    json["productId"] = zeroBean!!.productId

                    RequestClient.getInstance(this)
                        .postJson(
                            ApiEndpoints.NEW_USER_DELIVERY_ADDRESS,
                            json,
                            object : HttpCallback {
                                override fun onSuccess(dataObj: JSONObject?) {
                                    // Opens the web view at the base URL plus this path, with the
                                    // product image appended as the productImg query value.
                                    RouterHelper.getInstance()
                                        .build("/qmyx/webview/activity")
                                        .withString(
                                            "url",
                                            ServerConfig.getBaseUrl() + "zeroEvaluation/noAttempt?productImg=" + zeroBean!!.productImg
                                        )
                                        .navigation()
                                    // Result code 3 makes ZeroListActivity, which started this
                                    // screen, finish as well.
                                    setResult(3)
                                    finish()
                                }

                                override fun onFinish() {}

                                override fun onFail(t: String?) {
                                    TCToastUtils.showToast(
                                        this@ZeroAddressActivity,
                                        t
                                    )
                                }
                            })
                } else {
                    TCToastUtils.showToast(
                        this, "请填写地址"
                    )
                }
            } else {
                TCToastUtils.showToast(this, "请填写联系电话")
            }
        } else {
            TCToastUtils.showToast(this, "请填写姓名")
        }
    }

    private fun showCityPicker() {
        // Resolve the picked province, city and area; an index out of range gives an empty name
        cityPicker = OptionsPickerBuilder(this@ZeroAddressActivity) { options1, options2, options3, v ->
            provinceName = try {
                // Empty lists return an empty name without indexing.
                if (cityList.size > 0)
                    cityList[options1].name
                else
                    ""
            } catch (e: Exception) {
                ""
            }
            cityName = try {
                // A province with no cities gets an empty city name without reading options2.
                if (cityOptions.size > 0 && cityOptions[options1].isNotEmpty())
                    cityOptions[options1][options2].name
                else
                    ""
            } catch (e: Exception) {
                ""
            }
            areaName = try {
                // For example, if areaOptions[0] is [[]] because the only city has no areas, the
                // size check passes, [0][0][0] throws, and the catch sets an empty area.
                if (areaOptions.size > 0 && areaOptions[options1].size > 0)
                    areaOptions[options1][options2][options3]
                else
                    ""
            } catch (e: Exception) {
                ""
            }
            // The names are joined by single spaces, so an empty area leaves a trailing space, as
            // in "P C ".
            findViewById<TextView>(R.id.address_value1).text = "$provinceName $cityName $areaName"
        }.setTitleText("城市选择")
            .setTitleSize(20)
            .setSubmitColor(Color.parseColor("#FF0036"))
            .setCancelColor(Color.parseColor("#999999"))
            .setContentTextSize(18)
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(2.5f)
            .setOutSideCancelable(false)
            .build()
        // cityList is cast to List<Any> to match the picker's Any type parameter.
        cityPicker!!.setPicker(cityList as List<Any>, cityOptions, areaOptions)
    }

}
