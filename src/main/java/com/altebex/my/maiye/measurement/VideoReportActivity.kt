/*
 * Lets the user report a video. Fourteen type labels act as one single-choice group, a text box
 * shows its trimmed length out of 200, and submit posts the choice and text as JSON. initData
 * wires the labels, the text counter and the submit click. selectType records the picked label,
 * which submitReport checks before it builds the request.
 */
package com.altebex.my.maiye.measurement

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.R
import com.altebex.my.maiye.databinding.ActivityVideoReportBinding
import api.ApiEndpoints
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient

@Route(path = "/qmyx/measurement/videoReport/Activity")
class VideoReportActivity : BaseDataBindingActivity<ActivityVideoReportBinding>(), View.OnClickListener {
    /**
     * Stays false until a label is tapped, and submitReport refuses to send while it is false.
     */
    private var typeSelected = false
    /**
     * Holds the tapped label's visible text, which is sent as-is as the report type.
     */
    private var selectedType = ""
    override fun getLayoutId(): Int = R.layout.activity_video_report

    override fun useBaseLayout(): Boolean = true

    override fun initView() {
        showBackButton()
        setTitle("举报内容")
        titleLayout?.apply { setStatusBarColor(this) }
    }

    override fun initData() {
        // The tv1 to tv14 labels are the report types. The list is passed to each click handler so
        // that the handler can reset all the other labels.
        val txts = mutableListOf(findViewById<TextView>(R.id.tv1),
            findViewById<TextView>(R.id.tv2),
            findViewById<TextView>(R.id.tv3),
            findViewById<TextView>(R.id.tv4),
            findViewById<TextView>(R.id.tv5),
            findViewById<TextView>(R.id.tv6),
            findViewById<TextView>(R.id.tv7),
            findViewById<TextView>(R.id.tv8),
            findViewById<TextView>(R.id.tv9),
            findViewById<TextView>(R.id.tv10),
            findViewById<TextView>(R.id.tv11),
            findViewById<TextView>(R.id.tv12),
            findViewById<TextView>(R.id.tv13),
            findViewById<TextView>(R.id.tv14))

        txts.forEach { tv ->
            tv.setOnClickListener {
                selectType(txts, tv)
            }
        }

        findViewById<EditText>(R.id.et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Counts the trimmed text, so leading and trailing spaces don't add to the shown
                // count.
                findViewById<TextView>(R.id.tv_count).text = "${findViewById<EditText>(R.id.et).text.toString().trim().length}/200"
            }
        })

        // Clicks go through onClick, which matches the view id against R.id.tvSubmit.
        binding.tvSubmit.setOnClickListener(this)
    }

    override fun initListener() {

    }
    /**
     * First resets every label to the grey style, then highlights the tapped one. This means only
     * one label looks selected after any number of taps.
     */
    private fun selectType(txts: MutableList<TextView>, it: TextView) {
        txts.forEach {
            it.setBackgroundResource(R.drawable.shape_null_bg_c_f2_c15)
            it.setTextColor(Color.parseColor("#999999"))
        }
        it.setBackgroundResource(R.drawable.shape_null_bg_10ff436a_img_c_px1_c15_green)
        it.setTextColor(Color.parseColor("#FF0036"))
        typeSelected = true
        selectedType = it.text.toString()
        // Swaps the submit button's background once a type is chosen, so the button looks active.
        binding.tvSubmit.setBackgroundResource(cn.jiguang.imui.R.drawable.bg_dd1a21_4corner)
    }

    /**
     * Sends the report on the video ("videoId") with the picked type and the text (ADD_REPORT, content type 1).
     */
    private fun submitReport() {
        // Nothing is sent and no loading is shown until a type is picked.
        if (!typeSelected){
            TCToastUtils.showToast("请选择举报类型")
            return
        }
        showLoading()
        val params = JSONObject()
        params["reportTypeFirst"] = selectedType
        params["contentType"] = "1"
        // The id comes from the launching intent's "videoId" extra and is null if the extra is
        // absent.
        params["contentId"] = intent.getStringExtra("videoId")
        params["content"] = findViewById<EditText>(R.id.et).text.toString().trim()
        // Success shows a toast and closes the screen. Failure shows the server message and stays,
        // so the user can retry.
        RequestClient.getInstance(this).postJson(ApiEndpoints.ADD_REPORT, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                TCToastUtils.showToast("举报成功")
                finish()
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(message)
            }

            override fun onFinish() {
                // The loading shown before the request is hidden here, not in onSuccess or onFail.
                dismissLoading()
            }
        })
    }

    override fun onClick(v: View?) {
        // Only the submit button is handled; other ids fall through.
        when (v?.id) {
            R.id.tvSubmit -> {
                submitReport()
            }
            else -> {
            }
        }
    }


}
