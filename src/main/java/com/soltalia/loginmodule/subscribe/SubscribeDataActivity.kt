/*
 * Edits one buyer's name and ID number. subscribeBean, when present, pre-fills the two inputs, and
 * subscribeId picks the save path. submit rejects a blank input, then either creates the buyer
 * through AddressCardRepository or posts an update with the id. Both success callbacks end in
 * saved, which sets the result and closes the page. On failure the page stays open and shows a
 * toast.
 */
package com.soltalia.loginmodule.subscribe

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.address.AddressCardRepository
import com.soltalia.loginmodule.bean.SubscribePeopleBean
import api.ApiEndpoints
import app.route.AdTracker
import callback.ApiCallback

/**
 * 添加/修改订购人信息：姓名与身份证号。An empty "id" saves a new buyer, otherwise that buyer is updated; either way
 * result 2 tells the list to reload.
 */
@Route(path = "/memberCenter/subscribeData/Activity")
class SubscribeDataActivity : BaseActivity() {

    /**
     * Taken from the "id" extra; left as "" it means a new buyer, so only whether it is empty
     * decides between create and update, whatever the bean holds.
     */
    @JvmField
    @Autowired(name = "id")
    var subscribeId: String = ""

    /**
     * Used only to pre-fill the inputs; the values that are saved come from the inputs, not from
     * this bean.
     */
    @JvmField
    @Autowired(name = "subscribeBean")
    var subscribeBean: SubscribePeopleBean? = null

    /**
     * Set in initView; submit dereferences both with !!, so it must not run before initView.
     */
    private var nameInput: EditText? = null
    private var idInput: EditText? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_subscribe_data
    }

    override fun initView() {
        nameInput = findViewById(R.id.user_name)
        idInput = findViewById(R.id.user_id)
        showTitleLeftBack()
        setTitleText("订购人信息")
        setStatusBarColorFromView(titleLayout)
    }

    override fun loadData() {
        subscribeBean?.let {
            nameInput?.setText(it.name)
            idInput?.setText(it.card)
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.save).setOnClickListener { submit() }
    }

    private fun submit() {
        // The blank checks use trimmed text, but the untrimmed name and ID, with any surrounding
        // spaces, are what get saved or posted.
        val name = nameInput!!.text.toString()
        if (name.trim().isEmpty()) {
            TCToastUtils.showToast(this, "请填写姓名！")
            return
        }
        val idCard = idInput!!.text.toString()
        if (idCard.trim().isEmpty()) {
            TCToastUtils.showToast(this, "请填写身份证号！")
            return
        }
        if (subscribeId == "") {
            // The create call takes the ID before the name, the reverse of the update body's
            // order; its finish callback does nothing.
            AddressCardRepository.getOrCreate(this).saveRealNameAuth(idCard, name, "", "", object : ApiCallback {
                override fun finish() {
                }

                override fun success(response: JSONObject?) {
                    saved()
                }

                override fun error(message: String?) {
                    TCToastUtils.showToast(this@SubscribeDataActivity, message)
                }
            })
        } else {
            // The update sends id, name and card as JSON; a failure shows the returned error and
            // keeps the inputs as typed.
            val params = JSONObject()
            params["id"] = subscribeId
            params["name"] = name
            params["card"] = idCard
            RequestClient.getInstance(this).postJson(ApiEndpoints.REAL_NAME_AUTH_UPDATE, params, object : HttpCallback {
                override fun onSuccess(obj: JSONObject) {
                    saved()
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(this@SubscribeDataActivity, error)
                }
            })
        }
    }

    private fun saved() {
        // 2 is the only result this page sets; leaving without saving sets none, so the caller
        // gets the platform's cancelled result.
        setResult(2)
        finish()
    }

    override fun onClick(v: View) {
    }

    override fun onResume() {
        // Counts a page event on every resume.
        super.onResume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "添加订购人信息页", "")
    }
}
