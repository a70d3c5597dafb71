/*
 * Shows the user's withdrawable balance, lets them type an amount, and submits a withdrawal either
 * through WeChat or by routing to a bank page. Each resume runs loadBalance, which then calls
 * loadRules; loadRules fills in the status flags and limits that updateButtonStates uses to enable
 * each button. The balance text in tvGreeting is shared state: the text watcher reads it to cap
 * typed amounts, and the "all" button reads it to fill in the whole balance. A WeChat withdrawal
 * needs an OpenId first, so submitWithdrawal is reached from three places: directly, from a login
 * broadcast, or from an activity result.
 */
package com.altebex.my.maiye.member.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.utils.clear
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.altebex.my.maiye.R
import com.altebex.my.maiye.databinding.ActivityWithdrawalBinding

import router.RouterHelper
import api.ApiEndpoints
import app.route.AdTracker

@Route(path = "/qmyx/bargainWithdrawal/activity")
class WithdrawalActivity : BaseDataBindingActivity<ActivityWithdrawalBinding>(),
    View.OnClickListener {

    // 各提现方式的状态，为 0 时可用
    private var weChatApplyStatus = 0
    private var bankApplyStatus = 0

    /**
     * Min and max limits come as whole numbers from the rules response; while they are still 0, no
     * positive amount can pass the range checks, so both buttons stay disabled.
     */
    private var weChatMinMoney = 0
    private var weChatMaxMoney = 0

    private var bankMinMoney = 0
    private var bankMaxMoney = 0

    // 是否正在提交（防重复点击）
    private var isSubmitting = false
    override fun initListener() {

    }

    /**
     * Sets up the title bar only; the click and text listeners are wired in initData.
     */
    override fun initView() {
        setTitleLeftImage(R.drawable.ic_toolbar_arrow_left_black)
        setTitle("提现")
        titleLayout?.let { setStatusBarColor(it) }
    }

    override fun initData() {
        binding.tvBalanceDetails.setOnClickListener(this)
        binding.tvAllWithdrawal.setOnClickListener(this)
        binding.tvWechatWithdrawal.setOnClickListener(this)
        binding.tvBankWithdrawal.setOnClickListener(this)
        binding.emptyLayout.errorAction.setOnClickListener(this)
        binding.etCny.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Switches the input between a small normal hint style and a large bold style when it
            // has text, then caps the value at the shown balance and refreshes both buttons.
            override fun afterTextChanged(s: Editable) {
                if (binding.etCny.text.toString().isEmpty()) {
                    binding.ivClear.gone()
                    binding.etCny.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.etCny.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_14))

                } else {
                    binding.ivClear.visible()
                    binding.etCny.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.etCny.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_35))
                }

                // If the balance is 12.50 and the user types 20, the field is replaced with 12.50
                // and the cursor moves to the end. That setText runs this watcher again, but the
                // value then equals the balance, so it does not loop; a non-numeric input or
                // balance just skips the cap.
                val amount = binding.etCny.text.toString().trim()
                val balanceAmount = binding.tvGreeting.text.toString().trim()
                try {
                    if (amount.toDouble() > balanceAmount.toDouble()) {
                        binding.etCny.setText(balanceAmount)
                        binding.etCny.setSelection(binding.etCny.text.length)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                updateButtonStates()
            }
        })
        binding.ivClear.setOnClickListener { binding.etCny.clear() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_balance_details -> {
                startActivity(Intent(this, WithdrawalRecordActivity::class.java))
            }

            // Copies the full balance into the input; a balance that cannot be parsed counts as 0
            // and leaves the field unchanged.
            R.id.tv_all_withdrawal -> {
                val balanceAmount = binding.tvGreeting.text.toString().trim()
                val amount = try {
                    balanceAmount.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                if (amount > 0) {
                    // Double.toString may change the shown form, for example 12.50 becomes 12.5;
                    // the text watcher then re-runs the cap and the button checks.
                    binding.etCny.setText(amount.toString())
                    binding.etCny.setSelection(binding.etCny.text.length)
                }
            }

            // Both withdrawal buttons first reject empty, non-numeric or non-positive amounts;
            // openWithdrawal then takes 0 for WeChat and 1 for bank.
            R.id.tv_wechat_withdrawal -> {
                if (!validateAmount()) {
                    return
                }
                openWithdrawal(0)
            }

            R.id.tv_bank_withdrawal -> {
                if (!validateAmount()) {
                    return
                }
                openWithdrawal(1)
            }

            R.id.error_action -> {
                loadBalance(true)
            }
        }
    }

    /**
     * Fetches the real-name list before either path so the chosen name is saved for later pages. A
     * failed fetch only hides the loading dialog, so the withdrawal does not go on.
     */
    private fun openWithdrawal(type: Int) {
        showLoading()

        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.REAL_NAME_AUTH_LIST, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                val realNameAuthList = obj.getJSONArray("data")
                if (!realNameAuthList.isEmpty()) {
                    saveAuthName(realNameAuthList)
                }
                dismissLoading()

                if (type == 0) {
                    checkOpenIdAndWithdraw()
                } else if (type == 1) {
                    // The bank page gets the amount as the raw trimmed input string, not a parsed
                    // number.
                    RouterHelper.getInstance().build("/qmyx/bargainWithdrawalBank/activity")
                        .withString("amount", binding.etCny.getText().toString().trim()).navigation()
                }
            }

            override fun onFail(errorMsg: String) {
                dismissLoading()
            }

            override fun onFinish() {}
        })
    }

    /**
     * The full loading view is shown only on the first resume; later resumes refresh the balance
     * and rules without hiding the content.
     */
    override fun onResume() {
        super.onResume()
        loadBalance(initialLoad)
        initialLoad = false
    }

    private var initialLoad = true

    /**
     * Picks the name of the first entry whose defaultSelect is 1, and falls back to the first
     * entry's name. For example, with [{name A, defaultSelect 0}, {name B, defaultSelect 1}] it
     * stores B. Nothing is stored when the result is null or empty.
     */
    private fun saveAuthName(realNameAuthList: JSONArray) {
        try {
            var realName: String? = null
            var firstName: String? = null
            for (i in 0 until realNameAuthList.size) {
                val contentObj = realNameAuthList.getJSONObject(i)
                val defaultSelect = contentObj.getInteger("defaultSelect")
                if (firstName == null) {
                    firstName = contentObj.getString("name")
                }
                if (defaultSelect != null && defaultSelect == 1) {
                    realName = contentObj.getString("name")
                    break
                }
            }
            if (realName == null || realName.isEmpty()) {
                realName = firstName
            }
            if (realName != null && realName.isNotEmpty()) {
                SharedPreUtil.instance.put("key_auth_name", realName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parse errors leave the amount at 0.0, so an empty or malformed input fails with a toast in
     * the same way as zero.
     */
    private fun validateAmount(): Boolean {
        val amount = binding.etCny.getText().toString().trim()
        var amountDouble = 0.0

        try {
            amountDouble = amount.toDouble()
        } catch (e: Exception) {
        }

        if (amountDouble > 0) {
            return true
        }
        TCToastUtils.showToast("提现金额不足")
        return false
    }

    /**
     * Once tv_rules has text, later calls skip the request, so the status flags and limits stay as
     * they were on the first successful load.
     */
    private fun loadRules() {
        val ruleText = findViewById<TextView>(R.id.tv_rules).text.toString()
        if (ruleText.isNotEmpty()) {
            showContentView()
            return
        }

        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.WITHDRAWAL_RULE, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                showContentView()
                val stringBuilder = StringBuilder()
                stringBuilder.append("提现说明：")
                stringBuilder.append("\n")

                val ruleObj = obj.getJSONObject("ruleExplainDTO")
                // ruleExplainText is first read as an array with one line per item; if that
                // throws, it is appended as a single string instead.
                try {
                    val rules = ruleObj.getJSONArray("ruleExplainText")
                    for (i in 0 until rules.size) {
                        stringBuilder.append(rules[i])
                        stringBuilder.append("\n")
                    }
                } catch (e: Exception) {
                    stringBuilder.append(ruleObj.getString("ruleExplainText"))
                    stringBuilder.append("\n")
                }

                findViewById<TextView>(R.id.tv_rules).setText(stringBuilder.toString())

                // ========各状态
                val applyModeDTO = obj.getJSONObject("applyModeDTO")
                val userApplyModeDTO = obj.getJSONObject("usersApplyMoneyDTO")

                // A status of 0 enables that method in updateButtonStates; any other value
                // disables its button whatever the amount.
                weChatApplyStatus = applyModeDTO.getIntValue("weChatApplyStatus")
                bankApplyStatus = applyModeDTO.getIntValue("bankApplyStatus")

                // ===============最小最大提现金额
                weChatMinMoney = userApplyModeDTO.getIntValue("weChatApplyMinMoney")
                weChatMaxMoney = userApplyModeDTO.getIntValue("weChatApplyMaxMoney")
                bankMinMoney = userApplyModeDTO.getIntValue("bankApplyMinMoney")
                bankMaxMoney = userApplyModeDTO.getIntValue("bankApplyMaxMoney")

                updateButtonStates()
            }

            override fun onFail(errorMsg: String) {
                showEmptyView()
            }

            override fun onFinish() {}
        })
    }

    /**
     * On success this always goes on to loadRules, which decides when the content view appears;
     * any failure switches to the empty view, whose retry action calls this again with the loading
     * view.
     */
    private fun loadBalance(showLoading: Boolean) {
        if (showLoading) {
            showLoadingView()
        }

        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.WALLET, object : HttpCallback {
            override fun onSuccess(userOb: JSONObject) {
                // The balance string is shown as given; later code parses it back from this
                // TextView.
                val balance = userOb.getString("withdrawal")
                binding.tvGreeting.setText("${balance}")
                loadRules()
            }

            override fun onFail(errorMsg: String) {
                showEmptyView()
            }

            override fun onFinish() {}
        })
    }

    /**
     * Controls the bank button.
     */
    private fun setActionButtonState(enabled: Boolean) {
        binding.tvBankWithdrawal.isEnabled = enabled
        if (enabled) {
            binding.tvBankWithdrawal.setBackgroundResource(R.drawable.ic_wallet_actions_selected_next)
        } else {
            binding.tvBankWithdrawal.setBackgroundResource(R.drawable.ic_wallet_actions_no_selected_next)
        }
    }

    /**
     * Example: with WeChat limits 1 to 200 and bank limits 100 to 5000, an amount of 50 enables
     * only WeChat, and 150 enables both. An unparseable amount counts as 0.0, which disables both.
     */
    private fun updateButtonStates() {
        var amountDouble = 0.0
        try {
            amountDouble = binding.etCny.getText().toString().trim().toDouble()
        } catch (e: Exception) {
        }
        setSubmitButtonState(weChatApplyStatus == 0 && amountDouble > 0 && amountDouble >= weChatMinMoney && amountDouble <= weChatMaxMoney)
        setActionButtonState(bankApplyStatus == 0 && amountDouble > 0 && amountDouble >= bankMinMoney && amountDouble <= bankMaxMoney)
    }

    /**
     * Controls the WeChat button, changing its background and text color along with its enabled
     * state.
     */
    private fun setSubmitButtonState(enabled: Boolean) {
        binding.tvWechatWithdrawal.isEnabled = enabled
        if (enabled) {
            binding.tvWechatWithdrawal.setBackgroundResource(R.drawable.qmyx_blue_circle_shadow_50)
            binding.tvWechatWithdrawal.setTextColor(Color.WHITE)
        } else {
            binding.tvWechatWithdrawal.setBackgroundResource(R.drawable.qmyx_gray_shadow_50)
            binding.tvWechatWithdrawal.setTextColor(Color.parseColor("#CECECE"))
        }
    }

    private fun showContentView() {
        binding.emptyLayout.root.gone()
        binding.loadingLayout.root.gone()
        binding.clContent.visible()
    }

    private fun showEmptyView() {
        binding.emptyLayout.root.visible()
        binding.loadingLayout.root.gone()
        binding.clContent.gone()
    }

    private fun showLoadingView() {
        binding.emptyLayout.root.gone()
        binding.loadingLayout.root.visible()
        binding.clContent.gone()
    }

    /**
     * Returns quietly when there is no cached user info. Without an OpenId it starts a WeChat auth
     * request, and the withdrawal goes on later through resultReceiver. The tracking event is sent
     * in both branches.
     */
    private fun checkOpenIdAndWithdraw() {
        UserInfoCache.getUserInfo(this) ?: return
        val appOpenId = UserInfoCache.getAppOpenId()
        if (appOpenId.isNullOrEmpty()) {
            // 调用微信授权获取 OpenId
            WeChatShareHelper.sendAuthRequest(this, "diandi_wx_openid")
        } else {
            // 已有 OpenId，直接调用提现接口
            submitWithdrawal()
        }

        val params = JSONObject()
        params.put("eventName", "立即提现")
        AdTracker.trackModuleEvent(
            this, AdTracker.eventSource, "model_mine", "MINE_WALLET_DETAIL", params
        )

    }

    /**
     * Unlike loadBalance, this does not reload the rules and does not show a loading view.
     */
    private fun refreshBalance() {
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.WALLET, object : HttpCallback {
            override fun onSuccess(userOb: JSONObject) {
                val balance = userOb.getString("withdrawal")
                binding.tvGreeting.setText("${balance}")
                showContentView()
            }

            override fun onFail(errorMsg: String) {
                showEmptyView()
            }

            override fun onFinish() {}
        })
    }

    /**
     * The lock and the isSubmitting flag together stop a second request while one is in flight,
     * for example when a tap and a broadcast arrive close together. The flag is cleared only in
     * onFinish.
     */
    @Synchronized
    private fun submitWithdrawal() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true

        val amountText = binding.etCny.getText().toString().trim()
        var amount = 0.0
        try {
            amount = amountText.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Always sent as withdrawalType 0 with the cached OpenId; an amount that fails to parse is
        // sent as 0.0.
        val params = JSONObject()
        params["userId"] = UserInfoCache.getUserId(this)
        params["withdrawalType"] = 0
        params["money"] = amount
        params["openid"] = UserInfoCache.getAppOpenId()

        showLoading()
        RequestClient.getInstance(this).postJson(ApiEndpoints.ADD_WITHDRAWAL_RECORD, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                TCToastUtils.showToast("提现申请已提交")
                refreshBalance()
                // On success the activity closes right after the toast.
                finish()
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(if (error != null) error else "提现失败")
            }

            override fun onFinish() {
                dismissLoading()
                isSubmitting = false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val myIntentFilter = IntentFilter()
        myIntentFilter.addAction(WxApiHolder.loginAction)
        // Registered as not exported so only broadcasts from inside the app reach it; it stays
        // registered until onDestroy.
        ContextCompat.registerReceiver(
            this, resultReceiver, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(resultReceiver)
    }

    /**
     * The WeChat login action means the OpenId step is done, so the withdrawal request goes out.
     */
    private var resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (WxApiHolder.loginAction == action) {
                submitWithdrawal()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // Only result code 2 starts the withdrawal; the request code is not checked.
        if (resultCode == 2) {
            submitWithdrawal()
        }
    }
}
