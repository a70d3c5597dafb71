/*
 * Collects free-text feedback from one input and posts it as JSON under the key "content" to the
 * feedback endpoint. On success it shows the server's "message" and closes the screen; on failure
 * it shows the error and stays open. initListener dereferences submitView with !!, so it relies on
 * initView having run first to look the views up.
 */
package com.soltalia.loginmodule.suggest

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.soltalia.loginmodule.R
import api.ApiEndpoints
import app.route.AdTracker

class SuggestActivity : BaseActivity() {
    companion object {
        /**
         * Plain launcher with no extras; the calling activity stays on the back stack.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SuggestActivity::class.java))
        }
    }

    private var contentEdit:EditText? = null
    private var submitView:TextView? = null


    override fun getContentLayoutId(): Int = R.layout.activity_suggest

    override fun initView() {
        contentEdit = findViewById(R.id.suggest_content)
        submitView = findViewById(R.id.submit_suggest)
        showTitleLeftBack()
        setTitleText("意见反馈")
        setStatusBarColorFromView(titleLayout)
    }

    override fun initListener() {
        submitView!!.setOnClickListener{
                submitFeedback()
        }
    }

    override fun loadData() {
    }

    override fun onClick(v: View) {

    }

    private fun submitFeedback(){
         val content = contentEdit!!.text.toString()
          // Only an exactly empty string is rejected; text made only of spaces is still sent.
          if(content == ""){
              TCToastUtils.showToast(this,"请填写反馈内容！")
              return
          }
        val mParams = JSONObject()
        mParams["content"] = content
        RequestClient.getInstance(this).postJson(ApiEndpoints.IDEA_RESPONSE, mParams, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
               // dataObj is asserted non-null, so a success callback with null data would throw
               // here before finish() runs.
               TCToastUtils.showToast(this@SuggestActivity,dataObj!!.getString("message"))
               finish()
            }
            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@SuggestActivity,error)
            }
            override fun onFinish() { }
        })

    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the background counts as another event.
        AdTracker.trackItemEvent(this, AdTracker.eventCount,"意见反馈","")
    }
}
