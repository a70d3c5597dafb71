/*
 * A full-screen dialog activity that collects a shipping address, posts it, and returns it as the
 * activity result. loadData first asks for an IP-based default location, then loads the region
 * tree into three parallel lists and builds the picker from them. The province, city and area
 * names can come from the IP lookup or from the picker callback; submitAddress validates them and
 * sends them. The contacts button checks READ_CONTACTS before picking a contact, using request
 * code 102 for the permission screen and 0x30 for the contact pick, and onActivityResult writes
 * the chosen number into the phone field.
 */
package com.altebex.my.maiye.product

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.PhoneBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.permiss.TCPermissionsActivity
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.bean.AddressBean
import com.soltalia.loginmodule.bean.CityRegionBean
import com.altebex.my.maiye.R
import api.ApiEndpoints
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * An empty coverUrl hides the product header in initView and shows titleTV instead.
 */
@Route(path = "/qmyx/addAddressDialog/Activity")
class AddressDialogActivity : BaseActivity() {
    // 商品封面图
    @JvmField
    @Autowired(name = "cover")
    var coverUrl = ""

    // 商品名称
    @JvmField
    @Autowired(name = "productName")
    var productTitle = ""

    // 商品SKU
    @JvmField
    @Autowired(name = "productSku")
    var productSku = ""
    /**
     * Stays null until the region request succeeds, so picker?.show() does nothing before then.
     */
    private var picker: OptionsPickerView<Any>? = null
    /**
     * Only city, province, area and address are written onto this bean before it is returned under
     * the "addressBean" extra.
     */
    private var addressBean: AddressBean? = AddressBean()
    /**
     * Index-aligned with cities and areas: cities[i] holds the cities of regions[i], and
     * areas[i][j] holds the area names of cities[i][j], because the picker links its three columns
     * by these indices.
     */
    private val regions: MutableList<CityRegionBean> = ArrayList()
    private val cities = ArrayList<List<CityRegionBean.CityBean>>()
    private val areas = ArrayList<ArrayList<List<String>>>()
    /**
     * An empty string means not chosen; submitAddress requires province and city but accepts an
     * empty area.
     */
    private var cityName = ""
    private var areaName = ""
    private var provinceName = ""
    /**
     * The callback turns the three selected indices back into names. Each level is guarded by size
     * checks and a try, so an out-of-range or empty level yields "" for that level only; for
     * example, selecting (2, 0, 1) when areas[2][0] is empty sets areaName to "".
     */
    private fun showCityPicker() {
        picker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            provinceName = try {
                if (regions.size > 0) regions[options1].name else ""
            } catch (e: Exception) {
                ""
            }
            cityName = try {
                if (cities.size > 0 && cities[options1].size > 0) cities[options1][options2].name else ""
            } catch (e: Exception) {
                ""
            }
            areaName = try {
                if (areas.size > 0 && areas[options1].size > 0 && areas[options1][options2].size > 0) areas[options1][options2][options3] else ""
            } catch (e: Exception) {
                ""
            }
            (findViewById<View>(R.id.address) as TextView).text = provinceName + cityName + areaName
        }
            .setTitleText("城市选择")
            .setTitleSize(20).setSubmitColor(Color.parseColor("#FF0036"))
            .setCancelColor(Color.parseColor("#999999"))
            .setContentTextSize(18)
            .setCyclic(false)
            .build()
        // The picker API takes untyped nested lists, so the typed lists are cast. This works
        // because generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        picker?.setPicker(regions as List<Any>, cities as List<List<Any>>, areas as List<List<List<Any>>>)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_address_dialog2
    }

    /**
     * Both requests are asynchronous, and either may finish first; the provinceName check in
     * loadDefaultRegion keeps a picker choice from being overwritten.
     */
    override fun loadData() {
        loadDefaultRegion()
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.ANDROID_ADDRESS,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject) {
                    // Each element is appended to regions, to cities and to areas in the same
                    // pass, which keeps the three lists aligned. A province with 3 cities adds one
                    // listArea of size 3.
                    val array: JSONArray = dataObj.getJSONArray("data")
                    for (i in 0 until array.size) {
                        val result = JSON.parseObject(
                            array.getString(i),
                            CityRegionBean::class.java
                        )
                        val citys = result.city
                        val listArea = ArrayList<List<String>>()
                        for (i in 0 until result.city.size) {
                            val areaBeans = result.city[i].area
                            listArea.add(areaBeans)
                        }
                        areas.add(listArea)
                        cities.add(citys)
                        regions.add(result)
                    }
                    // Built only after every province has been appended. If this request fails,
                    // picker stays null and the address row does nothing.
                    showCityPicker()
                }

                // Failures are ignored, so the user can only rely on the IP default or type
                // nothing.
                override fun onFail(error: String) {}
                override fun onFinish() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 默认填写定位地址
     */
    private fun loadDefaultRegion() {
        RequestClient.getInstance(this)
            .getWithoutParams(ApiEndpoints.ADDRESS_BY_IP, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // The result is dropped if the picker has already set a province before this
                    // response arrived.
                    if (provinceName != "") return
                    // 区
                    areaName = dataObj!!.getString("area")
                    // 省
                    provinceName = dataObj.getString("province")
                    // 市
                    cityName = dataObj.getString("city")
                    (findViewById<View>(R.id.address) as TextView).text =
                        provinceName + cityName + areaName
                }

                override fun onFail(error: String?) {}
                override fun onFinish() {}
            })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        if (coverUrl != "") {
            (findViewById<View>(R.id.sku) as? TextView)?.visible()
            (findViewById<View>(R.id.sku) as? TextView)?.text = productSku
            (findViewById<View>(R.id.product_title) as? TextView)?.visible()
            (findViewById<View>(R.id.product_title) as? TextView)?.text = productTitle
            (findViewById<View>(R.id.thumb) as? CustomImageView)?.visible()
            (findViewById<View>(R.id.thumb) as? CustomImageView)?.setCornerRadius(
                ScreenUtil.dp2px(this, 4f))
            (findViewById<View>(R.id.thumb) as? CustomImageView)?.setImage(coverUrl)
            // line1 is shown together with the product header and hidden with it in the else
            // branch.
            findViewById<View>(R.id.line1)?.visible()
            (findViewById<View>(R.id.titleTV) as? TextView)?.gone()
        } else {
            findViewById<View>(R.id.line1)?.gone()
            (findViewById<View>(R.id.sku) as? TextView)?.gone()
            (findViewById<View>(R.id.product_title) as? TextView)?.gone()
            (findViewById<View>(R.id.thumb) as? CustomImageView)?.gone()
            (findViewById<View>(R.id.titleTV) as? TextView)?.visible()
        }
    }

    override fun onClick(v: View) {}

    /**
     * 提交地址
     */
    private fun submitAddress() {
        // The checks run in order: name, first character, phone, detail, then province and city.
        // The first check that fails shows its toast and stops the submit.
        val name = (findViewById<View>(R.id.nick_name) as EditText).text.toString()
        val phone = (findViewById<View>(R.id.phoneTV) as EditText).text.toString().trim()
        val addressDetail =
            (findViewById<View>(R.id.address_detail) as EditText).text.toString()
        if ("" == name) {
            TCToastUtils.showToast(this, "请填写姓名！")
            return
        } else {
            // The name is known to be non-empty here, so first[0] exists. The name is not trimmed,
            // so a leading space fails the Chinese check.
            val first = name.toString() + ""
            //中文
            if (!TCTextUtil.isContainChinese(first[0].toString() + "")) {
                TCToastUtils.showToast(this, "姓名第一个字符必须中文")
                return
            }
        }
        if (!SysUtil.isPhone(phone)) {
            TCToastUtils.showToast(this, "请填写正确的手机号码！")
            return
        }
        if ("" == addressDetail) {
            TCToastUtils.showToast(this, "请填写详细地址！")
            return
        }
        if ("" == cityName || "" == provinceName) {
            TCToastUtils.showToast(this, "请选择地址！")
            return
        }
        // status is always sent as "1", along with the entered name, phone, address detail and the
        // three names held in the fields.
        val jsonObject = JSONObject()
        val url = ApiEndpoints.EDIT_ADDRESS
        jsonObject.put("status", "1")
        jsonObject.put("name", name)
        jsonObject.put("tel", phone)
        jsonObject.put("city", cityName)
        jsonObject.put("province", provinceName)
        jsonObject.put("area", areaName)
        jsonObject.put("address", addressDetail)
        RequestClient.getInstance(this)
            .postJson(url, jsonObject, object : HttpCallback {
                override fun onSuccess(jsonObject: JSONObject) {
                    addressBean?.city = cityName
                    addressBean?.province = provinceName
                    addressBean?.area = areaName
                    addressBean?.address = addressDetail
                    val intent = Intent()
                    intent.putExtra("addressBean", addressBean)
                    // Result code 3 tells the caller to read the "addressBean" extra.
                    setResult(3, intent)
                    finish()
                }

                // The server's error text is shown and the dialog stays open so the user can
                // retry.
                override fun onFail(error: String) {
                    TCToastUtils.showToast(this@AddressDialogActivity, error)
                }

                override fun onFinish() {}
            })
    }

    /**
     * 选择联系人
     *
     */
    private fun openContactPicker() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        // 0x30 is the code that onActivityResult matches to read the picked contact.
        startActivityForResult(intent, 0x30)
    }

    /**
     * 数据回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 102 is the permission screen's result. It is checked before the data null check, and if
        // the permission is now granted, the contact picker opens.
        if (requestCode == 102 && !stateViewHelper.lacksPermissions(Manifest.permission.READ_CONTACTS)) {
            openContactPicker()
            return
        }
        // A cancelled pick returns null data, which leaves the phone field unchanged.
        if (data == null) return
        if (requestCode == 0x30) {
            //读取通讯录中的数据
            val uri = data.data ?: return
            var phoneTel: String? = null
            val resolver = contentResolver
            val phoneCursor = resolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)
            // Throws if the query returns null. The loop keeps the number from the last row, and
            // the name read on each row is discarded.
            while (phoneCursor!!.moveToNext()) {
                //得到联系人名称
                phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                //得到手机号码
                phoneTel = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
            phoneCursor.close()
            // Dashes become spaces and then all spaces are removed, so "138-1234 5678" becomes
            // "13812345678".
            phoneTel = phoneTel?.replace("-", " ")?.replace(" ", "")
            (findViewById<View>(R.id.phoneTV) as? EditText)?.setText(phoneTel)
            (findViewById<View>(R.id.phoneTV) as? EditText)?.visibility = View.VISIBLE
        } else if (requestCode == 101) {
            // Fills the phone field from the device's own phone information instead of a contact.
            val phoneBean: PhoneBean = TCSystemUtil.getPhoneInfo(this)
            (findViewById<View>(R.id.phoneTV) as EditText).setText(phoneBean.phoneNumber)
            (findViewById<View>(R.id.phoneTV) as? EditText)?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the window to fill the screen in both directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun finish() {
        super.finish()
    }

    override fun initListener() {
        (findViewById<View>(R.id.confirm) as TextView).setOnClickListener {
            submitAddress()
        }

        (findViewById<View>(R.id.close) as? ImageView)?.setOnClickListener {
            finish()
        }
        (findViewById<View>(R.id.address_book_bt) as? ImageView)?.setOnClickListener {
            // 通讯录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (stateViewHelper.lacksPermissions(Manifest.permission.READ_CONTACTS)) {
                    //没有这个权限
                    TCPermissionsActivity.launchForResult(this, 102, Manifest.permission.READ_CONTACTS)
                } else {
                    //已经具备权限
                    openContactPicker()
                }
            } else {
                openContactPicker()
            }
        }
        (findViewById<View>(R.id.ll_container) as? LinearLayout)?.setOnClickListener {
            LogUtil.d("_setOnClickListener ll_container")
        }
        (findViewById<View>(R.id.prent_view) as? RelativeLayout)?.setOnClickListener {
            LogUtil.d("_setOnClickListener prent_view")
            (findViewById<View>(R.id.close) as ImageView?)?.performClick()
        }
        (findViewById<LinearLayout>(R.id.address_view))?.setOnClickListener {
            // Opens the picker, then preselects the entries whose names contain the current names;
            // each level falls back to index 0 when nothing matches.
            kotlin.run {
                picker?.show()
                var addressProvinceIndex = 0
                var addressCityIndex = 0
                var addressAreaIndex = 0
                for (provinceIndex in 0 until regions.size) {
                    val province = regions[provinceIndex]
                    // The match is on substrings, and a later match overwrites an earlier one. An
                    // empty provinceName matches every province, so the last one is chosen.
                    if (province.name.contains(provinceName)) {
                        addressProvinceIndex = provinceIndex
                        val cities = province.getCity()
                        for (cityIndex in 0 until cities.size) {
                            val city = cities[cityIndex]
                            if (city.getName().contains(cityName)) {
                                addressCityIndex = cityIndex
                                val area = city.getArea()
                                for (areaIndex in 0 until area.size) {
                                    val areaItem = area[areaIndex]
                                    // Throws if an area entry is null.
                                    if (areaItem!!.contains(areaName)) {
                                        addressAreaIndex = areaIndex
                                    }
                                }
                            }
                        }
                    }
                }
                picker?.setSelectOptions(addressProvinceIndex, addressCityIndex, addressAreaIndex)
            }
        }
        (findViewById<View>(R.id.confirm) as? TextView)?.setOnClickListener {
            submitAddress()
        }
    }

}
