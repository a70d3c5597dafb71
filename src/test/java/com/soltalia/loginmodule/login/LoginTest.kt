/*
 * Exercises login by SMS code on LoginPhoneActivity and the WeChat entry on LoginWechatActivity
 * against the local server. sendCode is the shared first step: focus and fill the phone field,
 * tick the agreement, press the login button and wait for generateAuthCode. The tests then read
 * the code the server issued from server.smsCodes and type it into codeField. Typing the code
 * alone starts phoneRegister. Success is checked through the server's users table and
 * UserInfoCache, and failure through toasts and the absence of a user row. None of these tests
 * calls loginAs, because the login itself is what they check.
 */
package com.soltalia.loginmodule.login

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.soltalia.loginmodule.BuyingTest
import com.soltalia.loginmodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.tap

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest : BuyingTest() {

    /**
     * The code input is the second child of the verification_input container; the cast throws if
     * that child is not an EditText.
     */
    private fun codeField(a: LoginPhoneActivity) = (a.findViewById<ViewGroup>(R.id.verification_input)).getChildAt(1) as EditText

    private fun sendCode(a: LoginPhoneActivity, phone: String) {
        // a tap on the phone field puts the cursor there to type
        val field = a.findViewById<EditText>(R.id.login_phone)
        field.tap()
        assertTrue(field.hasFocus())
        field.setText(phone)
        // a tap ticks the agreement, so the code is sent (unticked, the terms dialog opens instead)
        val tick = a.findViewById<View>(R.id.checkbox)
        // The agreement starts unticked, and its selected state is what the code reads as ticked.
        assertTrue(!tick.isSelected)
        tick.tap()
        assertTrue(tick.isSelected)
        a.findViewById<View>(R.id.login_btn).performClick()
        awaitCalls("users/sms/generateAuthCode")
    }

    @Test
    fun aNewPhoneLogsInWithTheSmsCode() {
        val login = open(LoginPhoneActivity::class.java).get()
        // the carrier one-key login is not available: the phone form is shown
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.phone_view).visibility)
        sendCode(login, "13900001111")
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.verification_view).visibility)
        // No button is pressed after typing: entering the code is enough for the screen to send
        // phoneRegister.
        codeField(login).setText(server.smsCodes["13900001111"])
        awaitCalls("users/login/phoneRegister")
        idleUntil { login.isFinishing }
        // A successful login finishes with result 2. The new phone got a users row, whose id is
        // what the cache now holds.
        assertEquals(2, shadowOf(login).resultCode)
        val user = row("users", "phone", "13900001111")!!
        assertEquals(user.getString("id"), UserInfoCache.getUserId(app).toString())
        assertTrue(UserInfoCache.getToken(app).isNotEmpty())
    }

    @Test
    fun aNumberOfANewerRangeGetsACode() {
        val login = open(LoginPhoneActivity::class.java).get()
        // A 199 prefix is accepted as a phone number, and the server recorded a code for it.
        sendCode(login, "19900004444")
        assertTrue(server.smsCodes.containsKey("19900004444"))
    }

    @Test
    fun aWrongCodeIsRefusedAndNobodyIsLoggedIn() {
        val login = open(LoginPhoneActivity::class.java).get()
        sendCode(login, "13900002222")
        // Picks a code that cannot equal the one issued: 111111 only when the real code happens to
        // be 000000, otherwise 000000.
        val wrong = if (server.smsCodes["13900002222"] == "000000") "111111" else "000000"
        codeField(login).setText(wrong)
        awaitCalls("users/login/phoneRegister")
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(!login.isFinishing)
        // A rejected code creates no user row for the phone.
        assertEquals(null, row("users", "phone", "13900002222"))
        // the back icon leads from the code form back to the phone form
        login.findViewById<View>(R.id.back_btn2).tap()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.phone_view).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.verification_view).visibility)
    }

    @Test
    fun aPhoneThatIsNoPhoneGetsNoCode() {
        val login = open(LoginPhoneActivity::class.java).get()
        // Five digits fail the screen's own phone check, so a toast appears and generateAuthCode
        // never reaches the server log.
        login.findViewById<EditText>(R.id.login_phone).setText("12345")
        login.findViewById<View>(R.id.checkbox).tap()
        login.findViewById<View>(R.id.login_btn).performClick()
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast())
        assertTrue(server.log.none { it.endsWith(" users/sms/generateAuthCode") })
        // the close icon leaves the page
        login.findViewById<View>(R.id.close_btn).tap()
        assertTrue(login.isFinishing)
    }

    @Test
    fun theCodeButtonSendsACode() {
        val login = open(LoginPhoneActivity::class.java).get()
        login.findViewById<EditText>(R.id.login_phone).setText("13900003333")
        // its label is the state the code reads: at first 获取验证码, so a tap sends
        val send = login.findViewById<View>(R.id.login_code_send)
        send.tap()
        awaitCalls("users/sms/generateAuthCode")
        // The send button turns selected once the code request has been answered, so the test
        // waits for that instead of for a toast.
        idleUntil { send.isSelected }
        assertTrue(server.smsCodes.containsKey("13900003333"))
    }

    @Test
    fun weChatLoginIsNotAvailableAndSaysSo() {
        val wechat = open(LoginWechatActivity::class.java).get()
        // the terms start ticked; unticked, the prompt asks first and agreeing goes on to WeChat
        wechat.findViewById<View>(R.id.rl_agree).performClick()
        assertTrue(!wechat.findViewById<View>(R.id.iv_agree).isSelected)
        pause()
        wechat.findViewById<View>(R.id.ll_wechat_login).performClick()
        // Confirming the prompt ticks the terms and continues. The "not installed" toast follows,
        // the page stays open and no token is stored.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(wechat.findViewById<View>(R.id.iv_agree).isSelected)
        assertEquals("你没有安装微信", ShadowToast.getTextOfLatestToast())
        assertTrue(!wechat.isFinishing)
        assertEquals("", UserInfoCache.getToken(app))
    }
}
