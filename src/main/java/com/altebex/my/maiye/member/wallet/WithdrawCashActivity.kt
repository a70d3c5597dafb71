/*
 * Wallet withdrawal screen: it loads the withdrawable balance, preselects an amount tier (300,
 * 500, 1000 or 2000) and lets the user choose WeChat or bank card as the payout method. Wallet
 * responses flow through updateAmountSelection into selectTab and highlightAmountTexts, which
 * restyle five parallel tier slots. The withdraw button validates selectedAmount, payType and the
 * balance, then calls loadWithdrawInfo, which fetches the real-name list and caches a name. After
 * that, the bank path routes to another screen with the amount, and the WeChat path goes to
 * withdrawNow. withdrawNow either submits directly or first sends a WeChat auth request, whose
 * login broadcast later triggers submitWithdraw; a successful submission refreshes the wallet
 * again.
 */
package com.altebex.my.maiye.member.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.altebex.my.maiye.R
import com.altebex.my.maiye.databinding.ActivityWithdrawalCashBinding
import api.ApiEndpoints
import app.route.AdTracker
import router.RouterHelper

/**
 * 提现页面
 */
@Route(path = "/qmyx/bargain/activity")
class WithdrawCashActivity : BaseDataBindingActivity<ActivityWithdrawalCashBinding>(),
    View.OnClickListener {

    /**
     * A value of 1 makes the withdraw button refuse the WeChat path (wxUpgrading) or the bank path
     * (bankUpgrading) with an upgrade toast; any other value lets that path continue.
     */
    private var wxUpgrading: Int = 0
    private var bankUpgrading: Int = 0
    /**
     * Read from the wallet response field "withdrawal"; every tier check and the over-balance
     * check compare against it.
     */
    private var withdrawableAmount: Float = 0f
    /**
     * Set to true just before the withdrawal POST and cleared in its onFinish, so repeated taps or
     * broadcasts cannot start a second request while one is pending.
     */
    private var submitting: Boolean = false

    /** 微信绑定回调广播 */
    private var wxBindReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        // Runs when the WeChat login action is broadcast after the auth request from withdrawNow;
        // it submits at once with whatever selectedAmount holds at that moment.
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.getAction()
            if (WxApiHolder.loginAction == action) {
                //绑定成功，默认微信提现
                submitWithdraw()
            }
        }
    }
    private var firstLoad: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_withdrawal_cash

    /**
     * 初始化点击事件
     */
    override fun initListener() {
        binding.backIcon.setOnClickListener(this)
        binding.bankText.setOnClickListener(this)
        binding.footerBarLayout.setOnClickListener(this)
        binding.photoLayout.setOnClickListener(this)
    }

    /**
     * First wallet load: on success it stores the withdrawable amount, preselects a tier and loads
     * the rule text; onFail is empty, so on error the page keeps its defaults.
     */
    override fun initData() {
        val requestClient = RequestClient.getInstance(this@WithdrawCashActivity)
        requestClient.getWithoutParams(
            ApiEndpoints.WALLET,
            object : HttpCallback {
                override fun onFinish() {
                }

                override fun onSuccess(obj: JSONObject) {
                    withdrawableAmount = obj.getFloat("withdrawal")
                    updateAmountSelection()
                    loadRuleExplain()
                }

                override fun onFail(message: String) {
                }
            })
    }

    override fun useBaseLayout(): Boolean {
        return false
    }

    override fun initView() {
        titleLayout?.let { setStatusBarColor(it) }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.coinsLayout, R.id.coinsText -> {
                startActivity(Intent(this, WithdrawalRecordActivity::class.java))
            }

            // A tier can only be picked when the balance covers it; for example, with 800
            // available, tapping the 1000 tier does nothing and the earlier selection stays.
            R.id.thousandIcon -> {
                if (withdrawableAmount >= 300) {
                    selectedAmount = 300
                    selectTab(0)
                }
            }

            R.id.fiveHundredIcon -> {
                if (withdrawableAmount >= 500) {
                    selectedAmount = 500
                    selectTab(1)
                }
            }

            R.id.twoThousandIcon -> {
                if (withdrawableAmount >= 1000) {
                    selectedAmount = 1000
                    selectTab(2)
                }
            }

            R.id.oneThousandIcon -> {
                if (withdrawableAmount >= 2000) {
                    selectedAmount = 2000
                    selectTab(3)
                }
            }

            // Checks run in order: no tier chosen, zero balance, then the upgrade flag and
            // over-balance check for the chosen method; only if all pass does loadWithdrawInfo
            // continue the flow.
            R.id.withdrawButton -> {
                if (selectedAmount == -1) {
                    TCToastUtils.showToast("请选择提现数额")
                    return
                }
                if (withdrawableAmount <= 0) {
                    TCToastUtils.showToast("没有可提现金额~~")
                    return
                }
                // payType starts at -1, so until footerBarLayout or photoLayout is tapped the else
                // branch asks the user to choose a method.
                when (payType) {
                    PAY_TYPE_WX -> {
                        if (wxUpgrading == 1) {
                            TCToastUtils.showToast("提现功能升级中，请联系工作人员~~")
                            return
                        }

                        if (selectedAmount > withdrawableAmount && selectedAmount != -1) {
                            TCToastUtils.showToast("超出可提现金额~~")
                            return
                        }

                        loadWithdrawInfo(PAY_TYPE_WX)
                    }

                    PAY_TYPE_BANK -> {
                        if (bankUpgrading == 1) {
                            TCToastUtils.showToast("提现功能升级中，请联系工作人员~~")
                            return
                        }
                        if (selectedAmount > withdrawableAmount && selectedAmount != -1) {
                            TCToastUtils.showToast("超出可提现金额~~")
                            return
                        }
                        loadWithdrawInfo(PAY_TYPE_BANK)
                    }

                    else -> {
                        TCToastUtils.showToast("请选择提现方式")
                    }
                }
            }

            // Clears the tier choice; selectTab(-1) matches no slot, so all five slots are
            // deselected before routing away.
            R.id.withdrawLater -> {
                selectedAmount = -1
                selectTab(-1)
                RouterHelper.getInstance().build("/qmyx/bargainWithdrawal/activity").navigation()
            }

            R.id.commitButton -> {
                RouterHelper.getInstance().build("/qmyx/issue/measureList/Activity").navigation(this@WithdrawCashActivity, REQUEST_ORDER_CODE);
            }

            // Choosing WeChat selects its layout, deselects the bank layout and swaps which check
            // icon is shown; the photoLayout branch below is the mirror for bank card.
            R.id.footerBarLayout -> {
                payType = PAY_TYPE_WX
                binding.footerBarLayout.setSelected(true)
                binding.photoLayout.setSelected(false)
                binding.eleventhIcon.visible()
                binding.cardIcon.gone()
            }

            R.id.photoLayout -> {
                payType = PAY_TYPE_BANK
                binding.footerBarLayout.setSelected(false)
                binding.photoLayout.setSelected(true)
                binding.eleventhIcon.gone()
                binding.cardIcon.visible()
            }

            R.id.bankText -> {
                RouterHelper.getInstance().build("/qmyx/withdrawalCash/activity").navigation()
            }
        }
    }

    /**
     * 更新图标选中状态的辅助方法
     */
    private fun selectTab(selectedIndex: Int) {
        // 定义控件数组
        val layouts: Array<View> = arrayOf<View>(
            binding.uploadLayout,
            binding.firstLayout,
            binding.secondLayout,
            binding.thirdLayout,
            binding.fourthLayout
        )

        // The four arrays are parallel, so index i in each belongs to one tier slot: index 0 for
        // 300, 1 for 500, 2 for 1000 and 3 for 2000 (as onClick passes them), and index 4 is a
        // fifth slot.
        val icons: Array<CustomImageView> = arrayOf(
            binding.deleteIcon,
            binding.firstIcon,
            binding.secondIcon,
            binding.thirdIcon,
            binding.fourthIcon
        )

        val boldTexts: Array<TextView> = arrayOf(
            binding.firstBoldText,
            binding.secondBoldText,
            binding.thirdBoldText,
            binding.fourthBoldText,
            binding.fifthTitleText
        )
        val titleTexts: Array<TextView> = arrayOf(
            binding.firstTitleText,
            binding.secondTitleText,
            binding.thirdTitleText,
            binding.fourthTitleText,
            binding.fifthTitleText
        )

        // 循环更新状态
        for (i in 0..4) {
            // 判断当前索引是否为选中索引
            val isSelected = (i == selectedIndex)

            // 设置各组件的选中状态
            layouts[i].isSelected = isSelected
            // Only the slot equal to selectedIndex is selected and shows its icon; any index
            // outside 0..4, such as -1, leaves every slot deselected and every icon hidden.
            icons[i].isSelected = isSelected
            boldTexts[i].isSelected = isSelected
            titleTexts[i].isSelected = isSelected

            // 图标的显示/隐藏逻辑
            if (isSelected) {
                icons[i].visible()
            } else {
                icons[i].gone()
            }
        }
    }

    // 支付方式常量：0 = 微信，1 = 银行卡
    private var payType = -1
    /**
     * -1 means no tier is chosen; otherwise it holds 300, 500, 1000 or 2000, set either by a tap
     * or by updateAmountSelection.
     */
    private var selectedAmount: Int = -1

    companion object {
        private const val PAY_TYPE_WX = 0
        private const val PAY_TYPE_BANK = 1

        /**
         * Request code passed when commitButton opens its route.
         */
        private const val REQUEST_ORDER_CODE = 1
    }

    /**
     * The loading overlay shown here is dismissed in onFinish, whatever the result. On failure
     * only the server message is toasted and the withdrawal stops.
     */
    private fun loadWithdrawInfo(type: Int) {
        showLoading()

        val requestClient = RequestClient.getInstance(this@WithdrawCashActivity)
        requestClient.getWithoutParams(
            ApiEndpoints.REAL_NAME_AUTH_LIST,
            object : HttpCallback {
                override fun onFinish() {
                    dismissLoading()
                }

                override fun onSuccess(obj: JSONObject) {
                    val dataArray: JSONArray = obj.getJSONArray("data")
                    // An empty list only skips caching; the WeChat or bank step below still runs.
                    if (!dataArray.isEmpty()) {
                        cacheAuthName(dataArray)
                    }

                    if (type == PAY_TYPE_WX) {
                        withdrawNow()
                    } else if (type == PAY_TYPE_BANK) {
                        // The bank flow continues on another screen, which receives the tier as a
                        // string, e.g. "500".
                        RouterHelper.getInstance().build("/qmyx/bargainWithdrawalBank/activity")
                            .withString("amount", selectedAmount.toString())
                            .navigation()
                    }
                }

                override fun onFail(message: String) {
                    TCToastUtils.showToast(message)
                }
            })
    }

    /**
     * Returns early once accountText holds text, so the rules are only requested while the text is
     * still empty.
     */
    private fun loadRuleExplain() {
        val explain: String? = binding.accountText.getText().toString()
        if (explain?.isNotEmpty() == true) {
            return
        }

        val requestClient = RequestClient.getInstance(this@WithdrawCashActivity)
        requestClient.getWithoutParams(
            ApiEndpoints.WITHDRAWAL_RULE,
            object : HttpCallback {
                override fun onFinish() {
                }

                override fun onSuccess(obj: JSONObject) {
                    val sb = StringBuilder()
                    sb.append("提现说明：").append("\n")

                    val ruleExplainDTO = obj.getJSONObject("ruleExplainDTO")
                    // ruleExplainText may be an array, giving one line per entry, or a single
                    // value; if the array read throws, the value is appended as one string. For
                    // example, ["a","b"] produces "提现说明：\na\nb\n".
                    try {
                        val ruleExplainTexts = ruleExplainDTO.getJSONArray("ruleExplainText")
                        for (i in 0 until ruleExplainTexts.size) {
                            sb.append(ruleExplainTexts[i]).append("\n")
                        }
                    } catch (e: Exception) {
                        sb.append(ruleExplainDTO.getString("ruleExplainText")).append("\n")
                    }

                    binding.accountText.setText(sb.toString())
                }

                override fun onFail(message: String) {
                }
            })
    }

    /**
     * Stores the name of the first entry whose defaultSelect is 1, otherwise the first entry's
     * name, under "key_auth_name". For example, [{name:A},{name:B,defaultSelect:1}] stores B, and
     * with no default it stores A. Exceptions are printed and swallowed, so the caller's
     * withdrawal flow still continues.
     */
    private fun cacheAuthName(array: JSONArray) {
        try {
            var curName: String? = null
            var selectName: String? = null
            for (i in 0 until array.size) {
                val info = array.getJSONObject(i)
                val defaultSelect = info.getInteger("defaultSelect")
                if (curName == null) {
                    curName = info.getString("name")
                }
                if (defaultSelect != null && defaultSelect == 1) {
                    selectName = info.getString("name")
                    break
                }
            }

            // A default entry with an empty name also falls back to the first entry's name; an
            // empty result is never stored.
            if (selectName == null || selectName.isEmpty()) {
                selectName = curName
            }

            if (selectName != null && !selectName.isEmpty()) {
                SharedPreUtil.instance.put("key_auth_name", selectName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 执行微信提现
     */
    private fun withdrawNow() {
        // Without cached user info the method returns before binding, submitting or tracking.
        val userInfo = UserInfoCache.getUserInfo(this)

        if (userInfo == null) {
            return
        }

        val openid = UserInfoCache.getOpenId(this)
        // With no openid the user must first authorize WeChat; the submission then happens in
        // wxBindReceiver when the login broadcast arrives.
        if (openid == null || openid.isEmpty()) {
            //未绑定微信，先执行绑定
            WeChatShareHelper.sendAuthRequest(this, "diandi_wx_bind")
        } else {
            //默认微信提现
            submitWithdraw()
        }

        // The tracking event is sent in both branches, whether or not WeChat was already bound.
        val data = JSONObject()
        data.put("eventName", "立即提现")
        AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_mine", "MINE_WALLET_DETAIL", data)
    }

    /**
     * It first preselects the 300 tier whenever the balance allows, which overrides any tier the
     * user had picked, then computes the highest affordable level for text colours. For example,
     * 1200 available selects 300 (slot 0) and gives level 2; below 300 it clears the selection and
     * gives level -1.
     */
    private fun updateAmountSelection() {
        if (withdrawableAmount >= 300) {
            selectedAmount = 300
            selectTab(0)
        }

        val level: Int = if (withdrawableAmount >= 2000) {
            3
        } else if (withdrawableAmount >= 1000) {
            2
        } else if (withdrawableAmount >= 500) {
            1
        } else if (withdrawableAmount >= 300) {
            0
        } else {
            selectedAmount = -1
            selectTab(-1)
            -1
        }

        highlightAmountTexts(level)
    }

    /**
     * Slots up to level, plus slot 4 always, get dark text (#333333); the rest get grey (#999999).
     * Level -1 therefore greys slots 0 to 3.
     */
    private fun highlightAmountTexts(level: Int) {
        val boldTexts: Array<TextView> = arrayOf(
            binding.firstBoldText,
            binding.secondBoldText,
            binding.thirdBoldText,
            binding.fourthBoldText,
            binding.fifthTitleText
        )
        val titleTexts: Array<TextView> = arrayOf(
            binding.firstTitleText,
            binding.secondTitleText,
            binding.thirdTitleText,
            binding.fourthTitleText,
            binding.fifthTitleText
        )

        for (i in 0..4) {
            if (i <= level || i == 4) {
                boldTexts[i].setTextColor(Color.parseColor("#333333"))
                titleTexts[i].setTextColor(Color.parseColor("#333333"))
            } else {
                boldTexts[i].setTextColor(Color.parseColor("#999999"))
                titleTexts[i].setTextColor(Color.parseColor("#999999"))
            }
        }
    }

    /**
     * Uses the same endpoint as initData but also shows the balance from "money", shown as "0.00"
     * when it is exactly "0" and otherwise as sent. It runs from onResume and after a successful
     * submission, each time re-running the tier preselection.
     */
    private fun getWalletInfo() {
        val requestClient = RequestClient.getInstance(this@WithdrawCashActivity)
        requestClient.getWithoutParams(
            ApiEndpoints.WALLET,
            object : HttpCallback {
                override fun onFinish() {
                }

                override fun onSuccess(obj: JSONObject) {
                    val money = obj.getString("money")
                    val displayMoney = if (money == "0") "0.00" else money
                    withdrawableAmount = obj.getFloat("withdrawal")
                    binding.balanceText.setText(displayMoney)
                    updateAmountSelection()
                }

                override fun onFail(message: String) {
                }
            })
    }

    /**
     * The synchronized block on the activity, together with the submitting flag, lets only one
     * request be in flight. Without a tier it returns silently. It posts the user id,
     * withdrawalType 0, selectedAmount as a double (500 becomes 500.0) and the cached openid.
     */
    private fun submitWithdraw() {
        synchronized(this@WithdrawCashActivity) {
            if (submitting) return

            if (selectedAmount == -1) {
                return
            }

            showLoading()

            // 金额转换
            var amount = 0.0
            try {
                amount = selectedAmount.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val params = JSONObject()
            params.put("userId", UserInfoCache.getUserId(this@WithdrawCashActivity))
            params.put("withdrawalType", 0)
            params.put("money", amount)
            params.put("openid", UserInfoCache.getOpenId(this@WithdrawCashActivity))

            showLoading()

            submitting = true
            val requestClient = RequestClient.getInstance(this@WithdrawCashActivity)
            requestClient.postJson(
                ApiEndpoints.ADD_WITHDRAWAL_RECORD,
                params,
                object : HttpCallback {
                    override fun onFinish() {
                        dismissLoading()
                        submitting = false
                    }

                    // On success the balance is fetched again, so the shown amount and tier
                    // availability reflect the withdrawal.
                    override fun onSuccess(obj: JSONObject?) {
                        TCToastUtils.showToast("提现申请已提交")
                        getWalletInfo()
                    }

                    override fun onFail(message: String?) {
                        TCToastUtils.showToast(message ?: "提现失败")
                    }
                },
            )
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery of the login action to broadcasts from within the app;
     * the receiver is unregistered in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(WxApiHolder.loginAction)
        ContextCompat.registerReceiver(
            this,
            wxBindReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if(wxBindReceiver != null) {
            unregisterReceiver(wxBindReceiver)
        }
    }

    /**
     * The wallet is reloaded every time the screen comes back to the front, for example after
     * returning from the bank or record screens.
     */
    override fun onResume() {
        super.onResume()
        firstLoad = false
        //获取重新获取钱包数据
        getWalletInfo()
    }

    /**
     * findCachedView stores only views it finds, so an id with no view is looked up again on every
     * call.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View?>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }
}
