/*
 * Collects a real name and an ID card number, keeps the submit button enabled only while both
 * fields hold non-blank text, and on submit validates the input and posts it to the real-name
 * endpoint. Each text change in either field runs updateSubmitButton. A click whose view id is
 * tv_submit runs checkAndSubmit, which stops with a toast at the first failing check. A successful
 * response toasts and closes the activity; a failure toasts the error and leaves the form as it
 * was.
 */
package com.altebex.my.maiye.member.wallet

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.R
import com.altebex.my.maiye.databinding.ActivityWithdrawalAuthBinding
import java.util.regex.Pattern
import api.ApiEndpoints

/**
 * 功能描述：实名认证
 */
class WithdrawalAuthActivity: BaseDataBindingActivity<ActivityWithdrawalAuthBinding>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_auth
    }

    override fun initView() {
        setTitleLeftImage(cn.jiguang.imui.R.drawable.ic_toolbar_arrow_left_black)
        setTitle("实名认证")
        titleLayout?.let {
            setStatusBarColor(it)
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        // The activity itself is the click listener, and onClick dispatches by view id.
        binding.submitButton.setOnClickListener(this)

        // 真实姓名输入框监听
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Re-evaluated after every edit, so clearing either field disables the button again
            // right away.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        // 身份证号输入框监听
        binding.idCardInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> {
                checkAndSubmit()
            }
        }
    }


//=================================================================================================//
//=============================================逻辑相关-S==========================================//

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        // Both values are trimmed, so a field holding only spaces counts as empty and keeps the
        // button disabled.
        val name = binding.nameInput.text.toString().trim()
        val idCard = binding.idCardInput.text.toString().trim()

        if (name.isNotEmpty() && idCard.isNotEmpty()) {
            binding.submitButton.isEnabled = true
            // The background changes together with the enabled flag, so the button's look matches
            // whether it can be pressed.
            binding.submitButton.setBackgroundResource(R.drawable.bg_green_ready)
        } else {
            binding.submitButton.isEnabled = false
            binding.submitButton.setBackgroundResource(R.drawable.bg_green_not)
        }
    }

    /**
     * 校验输入信息
     */
    private fun checkAndSubmit() {
        val name = binding.nameInput.text.toString().trim()
        val idCard = binding.idCardInput.text.toString().trim()

        // Checks run in order, and the first failure returns before any request is made, so a
        // blank name is reported even when the ID number is also blank.
        when {
            name.isEmpty() -> {
                TCToastUtils.showToast("请输入真实姓名")
                return
            }
            idCard.isEmpty() -> {
                TCToastUtils.showToast("请输入身份证号")
                return
            }
            !isValidIdCard(idCard) -> {
                TCToastUtils.showToast("请输入18位身份证号")
                return
            }
        }

        // The trimmed values are sent as the fields name and card of a JSON body.
        val params = JSONObject()
        params["name"] = name
        params["card"] = idCard
        RequestClient.getInstance(this).postJson(ApiEndpoints.REAL_NAME_AUTH_SAVE, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                TCToastUtils.showToast("实名认证成功")
                // The activity closes only on success, so after a failure the user can correct the
                // input without retyping it.
                finish()
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(error)
            }
        })
    }

    /**
     * 验证身份证号格式
     */
    private fun isValidIdCard(idCard: String): Boolean {
        // 18位身份证号正则
        val pattern18 = Pattern.compile("\\d{18}")
        // 17位数字+1位字母
        val pattern17 = Pattern.compile("\\d{17}[a-zA-Z]")

        // matches() requires the whole string to fit a pattern. Eighteen digits pass, and so do
        // seventeen digits followed by one letter of either case, such as a trailing x or X.
        // Sixteen digits plus a letter fail, and so do nineteen digits.
        return pattern18.matcher(idCard).matches() || pattern17.matcher(idCard).matches()
    }

//=============================================逻辑相关-E==========================================//
//=================================================================================================//
}
