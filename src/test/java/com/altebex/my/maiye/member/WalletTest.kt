/*
 * Exercises the wallet, withdrawal, real-name and record screens against the local server. There,
 * user 1001 starts with 2300.00 withdrawable and one withdrawal row, so a new request shows up as
 * a second row. Tests change the server tables directly before opening a screen and read them back
 * through the helpers below. The cached WeChat openid decides whether a WeChat withdrawal is sent
 * straight away or waits for WeChat login. A realNames row for the user decides whether the server
 * accepts the withdrawal.
 */
package com.altebex.my.maiye.member

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.member.wallet.MyWalletActivity
import com.altebex.my.maiye.member.wallet.WithdrawCashActivity
import com.altebex.my.maiye.member.wallet.WithdrawalActivity
import com.altebex.my.maiye.member.wallet.WithdrawalAuthActivity
import com.altebex.my.maiye.member.wallet.WithdrawalRecordActivity
import com.altebex.my.maiye.member.wallet.WithdrawalToBankActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Wallet, withdrawals (tiers, free amount, bank card, WeChat), real-name auth and records. */
class WalletTest : MemberTest() {
    /**
     * Only rows of user 1001 are counted, so the seed row plus one new request gives size 2.
     */
    private fun withdrawals() = server.table("withdrawals").filter { (it as JSONObject).getString("userId") == "1001" }
    /**
     * The withdrawable balance is kept as a string with two decimals, for example "2300.00".
     */
    private fun available() = server.find("wallets", "userId", "1001")!!.getString("withdrawal")

    private fun authorise() {
        // Adds the real-name row directly, skipping the auth screen, because the server checks
        // this row before it accepts a withdrawal.
        server.table("realNames").add(JSONObject().fluentPut("userId", "1001").fluentPut("name", "林一").fluentPut("card", "11010119900101123X").fluentPut("defaultSelect", 1))
    }

    /** Both wallet answers and the rules are in: the tier chosen by hand is not reset afterwards. */
    private fun settled(a: WithdrawCashActivity, balance: String = "2300.00") {
        awaitCall("users/userApply/c/getWithdrawalRule")
        // Waits on both the balance text and the rules text; balance defaults to the seed's
        // 2300.00.
        idleUntil("wallet shown") { a.text(R.id.release_mea_content) == balance && a.text(R.id.tv_rules).isNotEmpty() }
    }

    @Test
    fun walletShowsBalancesLedgerAndPendingRebates() {
        val a = open(MyWalletActivity::class.java).get()
        awaitCall("users/users/wallet")
        idleUntil("balances") { a.text(R.id.tv_ava_amount) == "2300.00" }
        // The unsettled amount comes with the same wallet answer as the available balance.
        assertEquals("86.40", a.text(R.id.tv_un_settlement_amount))
        awaitCall("users/users/myWalletInfo")
        val ledger = a.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        // The first fragment is the ledger page, which is filled by the myWalletInfo answer with
        // six rows.
        idleUntil("ledger rows") { (a.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount) == 6 }
        a.click(R.id.ll_un_settlement_amount)
        // Tapping the unsettled amount switches the ViewPager to page 1, the pending rebates,
        // which then loads its own list.
        assertEquals(1, ledger.currentItem)
        awaitCall("mallv2/brokerage/userUnbalancedBrokerage")
        idleUntil("rebate rows") { (a.supportFragmentManager.fragments[1].requireView().findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount) == 4 }
    }

    @Test
    fun fixedTierGoesToWeChatOnceAuthorised() {
        authorise()
        UserInfoCache.saveOpenId(app, "o-wx-1001")
        val a = open(WithdrawCashActivity::class.java).get()
        settled(a)
        a.click(R.id.oneThousandIcon)          // the 2000 tier
        a.click(R.id.footerBarLayout)          // WeChat
        a.click(R.id.withdrawButton)
        awaitCall("users/userApply/c/addWithdrawalRecord")
        idleUntil("recorded") { withdrawals().size == 2 }
        assertEquals("2000.00", (withdrawals().last() as JSONObject).getString("applyMoney"))
        // 2300.00 minus the 2000.00 request leaves 300.00 withdrawable.
        assertEquals("300.00", available())
    }

    @Test
    fun tiersAboveTheBalanceCannotBeChosen() {
        // Lowering the server balance to 600.00 makes the 1000 tier too large to choose.
        server.find("wallets", "userId", "1001")!!.put("withdrawal", "600.00")
        val a = open(WithdrawCashActivity::class.java).get()
        settled(a)
        a.click(R.id.twoThousandIcon)          // 1000: more than the 600 available
        assertTrue(a.findViewById<View>(R.id.thousandIcon).isSelected)   // 300 stays chosen
        a.click(R.id.fiveHundredIcon)
        // A tier within the balance can still be chosen.
        assertTrue(a.findViewById<View>(R.id.fiveHundredIcon).isSelected)
    }

    @Test
    fun withdrawalWithoutRealNameIsRefused() {
        UserInfoCache.saveOpenId(app, "o-wx-1001")
        val a = open(WithdrawCashActivity::class.java).get()
        settled(a)
        a.click(R.id.footerBarLayout)
        a.click(R.id.withdrawButton)
        awaitCall("users/userApply/c/addWithdrawalRecord")
        idleUntil("refused") { toast() == "请先完成实名认证" }
        // The refused request adds no row and leaves the balance unchanged.
        assertEquals(1, withdrawals().size)
        assertEquals("2300.00", available())
    }

    @Test
    fun weChatBindFromTheCallbackSendsTheWithdrawal() {
        authorise()
        val a = open(WithdrawCashActivity::class.java).get()
        settled(a)
        a.click(R.id.footerBarLayout)
        a.click(R.id.withdrawButton)           // no openid yet: WeChat auth is asked for first
        // Before asking for WeChat login, the screen queries the real-name list.
        awaitCall("mallv2/h5/relNameAuth/findList")
        idleUntil("WeChat auth asked") { toast() == "你没有安装微信" }
        // No withdrawal has been sent while the openid is missing.
        assertEquals(0, calls("users/userApply/c/addWithdrawalRecord"))
        // what the WeChat callback does once the user has agreed
        UserInfoCache.saveOpenId(app, "o-wx-1001")
        // Saving the openid and sending this broadcast stands for the WeChat callback; the open
        // screen reacts by sending the withdrawal.
        app.sendBroadcast(Intent(WxApiHolder.loginAction))
        awaitCall("users/userApply/c/addWithdrawalRecord")
        idleUntil("recorded") { withdrawals().size == 2 }
        // No tier was tapped, so the request uses the preselected 300.00.
        assertEquals("300.00", (withdrawals().last() as JSONObject).getString("applyMoney"))
    }

    @Test
    fun freeAmountIsKeptWithinTheBalanceAndTheRules() {
        authorise()
        UserInfoCache.saveAppOpenId("o-wx-1001", "")
        val a = open(WithdrawalActivity::class.java).get()
        awaitCall("users/userApply/c/getWithdrawalRule")
        idleUntil("rules") { a.text(R.id.tv_rules).isNotEmpty() }
        val amount = a.findViewById<EditText>(R.id.et_cny)
        amount.setText("99999")
        // The field rewrites any amount above the balance to the balance itself.
        assertEquals("2300.00", amount.text.toString())           // clamped to the balance
        amount.setText("0.5")                                      // below the WeChat minimum of 1
        assertFalse(a.findViewById<View>(R.id.tv_wechat_withdrawal).isEnabled)
        assertFalse(a.findViewById<View>(R.id.tv_bank_withdrawal).isEnabled)
        amount.setText("150")
        // 150 is enough for the bank button to become enabled.
        assertTrue(a.findViewById<View>(R.id.tv_bank_withdrawal).isEnabled)
        a.click(R.id.tv_wechat_withdrawal)
        awaitCall("users/userApply/c/addWithdrawalRecord")
        idleUntil("recorded and closed") { withdrawals().size == 2 && a.isFinishing }
        // 2300.00 minus 150 leaves 2150.00.
        assertEquals("2150.00", available())
    }

    @Test
    fun bankCardWithdrawalCarriesTheAccount() {
        authorise()
        val a = open(WithdrawalToBankActivity::class.java, Intent(app, WithdrawalToBankActivity::class.java).putExtra("amount", "500")).get()
        // Submit stays disabled until the account fields are filled.
        assertFalse(a.findViewById<View>(R.id.tv_submit).isEnabled)
        a.findViewById<EditText>(R.id.et_account_name).setText("林一")
        a.findViewById<EditText>(R.id.et_account_number).setText("6222020200112233")
        a.findViewById<EditText>(R.id.et_account_belong).setText("工商银行")
        a.click(R.id.tv_submit)
        awaitCall("users/userApply/c/addWithdrawalRecord")
        idleUntil("recorded") { withdrawals().size == 2 }
        val r = withdrawals().last() as JSONObject
        // withdrawMode 1 marks a bank-card withdrawal, and the record carries the card number.
        assertEquals(1, r.getIntValue("withdrawMode"))
        assertEquals("6222020200112233", r.getString("bankAccount"))
        // The amount extra of 500 is taken from 2300.00, leaving 1800.00.
        assertEquals("1800.00", available())
    }

    @Test
    fun realNameAuthChecksTheIdCardThenSaves() {
        val a = open(WithdrawalAuthActivity::class.java).get()
        a.findViewById<EditText>(R.id.et_name).setText("林一")
        a.findViewById<EditText>(R.id.et_id_card).setText("1101011990")
        a.click(R.id.tv_submit)
        // The ID card is checked for length on the device, so no real-name row reaches the server.
        assertEquals("请输入18位身份证号", toast())
        assertTrue(server.table("realNames").isEmpty())
        a.findViewById<EditText>(R.id.et_id_card).setText("11010119900101123X")
        a.click(R.id.tv_submit)
        awaitCall("mallv2/h5/relNameAuth/save")
        idleUntil("saved") { server.find("realNames", "userId", "1001") != null }
        assertEquals("林一", server.find("realNames", "userId", "1001")!!.getString("name"))
    }

    @Test
    fun aRecordNeverUpdatedShowsItsCreationTime() {
        // A record with an empty updateTime, added to the server table before the screen opens.
        server.table("withdrawals").add(JSONObject(true).fluentPut("id", 90002).fluentPut("userId", "1001").fluentPut("applyMoney", "20.00")
            .fluentPut("withdrawMode", 0).fluentPut("auditStatus", 0).fluentPut("remitStatus", 0).fluentPut("failReason", "")
            .fluentPut("createTime", "1764547200000").fluentPut("updateTime", ""))
        val a = open(WithdrawalRecordActivity::class.java).get()
        awaitCall("users/userApply/c/selectUsersWithdrawalRecord")
        val list = a.findViewById<RecyclerView>(R.id.rv)
        // The added record makes one more row than the two that recordsListTheWithdrawalsByMonth
        // expects from the seed data.
        idleUntil("rows") { list.adapter!!.itemCount == 3 }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The expected text is formatted in the default time zone with the same pattern, so the
        // check does not depend on the zone. The first child must be the added record.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(1764547200000L)),
            list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_time).text.toString())
    }

    @Test
    fun recordsListTheWithdrawalsByMonth() {
        val a = open(WithdrawalRecordActivity::class.java).get()
        awaitCall("users/userApply/c/selectUsersWithdrawalRecord")
        val list = a.findViewById<RecyclerView>(R.id.rv)
        idleUntil("rows") { list.adapter!!.itemCount == 2 }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        // The first row of the seed data shows as paid out and as a WeChat withdrawal.
        assertEquals("已打款", row.findViewById<android.widget.TextView>(R.id.tv_status).text.toString())
        assertEquals("微信提现", row.findViewById<android.widget.TextView>(R.id.tv_withdraw_mode).text.toString())
    }
}
