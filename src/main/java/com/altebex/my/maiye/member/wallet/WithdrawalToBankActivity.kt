/*
 * Collects the payee name, bank account and opening bank for withdrawing an amount passed in
 * through the launching intent, then posts a withdrawal record. initData shows the amount and
 * refills the fields from shared preferences saved by an earlier submit. initListener hooks one
 * watcher to all three fields so updateSubmitButton keeps the submit button in step with them.
 * submitWithdrawal checks the fields again, saves them and builds a JSON body from them. It posts
 * that body while a loading indicator is shown, then closes the screen on success or shows a toast
 * on failure.
 */
package com.altebex.my.maiye.member.wallet

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.jiguang.imui.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.databinding.ActivityWithdrawalToBankBinding
import api.ApiEndpoints

/**
 * 提现到银行卡界面
 */
@Route(path = "/qmyx/bargainWithdrawalBank/activity")
class WithdrawalToBankActivity : BaseDataBindingActivity<ActivityWithdrawalToBankBinding>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_to_bank
    }

    override fun initView() {
        setTitleLeftImage(R.drawable.ic_toolbar_arrow_left_black)
        setTitle("提现到银行卡")
        val layout = titleLayout
        if (layout != null) {
            setStatusBarColor(layout)
        }
    }

    override fun initData() {
        // The amount arrives as the string extra "amount", and submitWithdrawal later reads this
        // text back to get the number it sends.
        binding.tvAmount.text = intent.getStringExtra("amount")

        // 恢复上一次输入的数据
        val lastName = SharedPreUtil.instance.getSharedPreference("key_withdrawal_name", "").toString()
        val lastAccount = SharedPreUtil.instance.getSharedPreference("key_withdrawal_account", "").toString()
        val lastBank = SharedPreUtil.instance.getSharedPreference("key_withdrawal_bank", "").toString()
        val authName = SharedPreUtil.instance.getSharedPreference("key_auth_name", "").toString()
        // The name prefers the last saved withdrawal name and falls back to the stored auth name,
        // so saved "" with auth "Li" shows "Li".
        if (lastName.isNotEmpty()) {
            binding.etAccountName.setText(lastName)
        } else if (authName.isNotEmpty()) {
            binding.etAccountName.setText(authName)
        }
        if (lastAccount.isNotEmpty()) binding.etBankAccount.setText(lastAccount)
        if (lastBank.isNotEmpty()) binding.etOpenBank.setText(lastBank)

        // 初始化确认按钮状态
        updateSubmitButton()
    }

    override fun initListener() {
        binding.tvSubmit.setOnClickListener(this)

        // A single watcher is shared by all three fields, so a change in any of them recomputes
        // the state from all three.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        }
        binding.etAccountName.addTextChangedListener(watcher)
        binding.etBankAccount.addTextChangedListener(watcher)
        binding.etOpenBank.addTextChangedListener(watcher)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> submitWithdrawal()
        }
    }

    /**
     * The button is enabled only when all three trimmed fields are non-empty, so whitespace-only
     * input counts as empty, and its background drawable switches to match.
     */
    private fun updateSubmitButton() {
        val name = binding.etAccountName.text.toString().trim()
        val account = binding.etBankAccount.text.toString().trim()
        val bank = binding.etOpenBank.text.toString().trim()
        val enabled = name.isNotEmpty() && account.isNotEmpty() && bank.isNotEmpty()
        binding.tvSubmit.isEnabled = enabled
        binding.tvSubmit.setBackgroundResource(
            if (enabled) R.drawable.drawable_withdrawal_to_bank_activity_2 else R.drawable.drawable_withdrawal_to_bank_activity
        )
    }

    private fun submitWithdrawal() {
        val name = binding.etAccountName.text.toString().trim()
        val account = binding.etBankAccount.text.toString().trim()
        val bank = binding.etOpenBank.text.toString().trim()

        // The checks run in field order and return at the first empty field, so only one toast
        // shows at a time.
        if (name.isEmpty()) { TCToastUtils.showToast("请输入收款人户名"); return }
        if (account.isEmpty()) { TCToastUtils.showToast("请输入收款人账号"); return }
        if (bank.isEmpty()) { TCToastUtils.showToast("请输入开户行"); return }

        // 保存输入数据供下次回显
        SharedPreUtil.instance.put("key_withdrawal_name", name)
        SharedPreUtil.instance.put("key_withdrawal_account", account)
        SharedPreUtil.instance.put("key_withdrawal_bank", bank)

        val amountStr = binding.tvAmount.text.toString()
        // Text that is not a number falls back to 0.0 after printing the stack trace; "12.50"
        // gives 12.5 and "" gives 0.0.
        val amount = try { amountStr.toDouble() } catch (e: Exception) { e.printStackTrace(); 0.0 }

        val params = JSONObject().apply {
            put("userId", UserInfoCache.getUserId(this@WithdrawalToBankActivity))
            put("withdrawalType", 1)
            put("money", amount)
            put("accountName", name)
            put("openAccountBank", bank)
            put("bankAccount", account)
        }

        // The loading indicator is shown just before posting and is cleared only in onFinish.
        showLoading()

        RequestClient.getInstance(this).postJson(ApiEndpoints.ADD_WITHDRAWAL_RECORD, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                TCToastUtils.showToast("提现申请已提交")
                finish()
            }

            override fun onFail(error: String?) {
                // Shows the server's error text, or a fixed message when that text is null, and
                // keeps the screen open for another try.
                TCToastUtils.showToast(error ?: "提现失败")
            }

            // dismissLoading sits here rather than in onSuccess or onFail.
            override fun onFinish() {
                dismissLoading()
            }
        })
    }

    companion object
}
