package com.altebex.my.maiye.member

import android.widget.EditText
import com.altebex.my.maiye.R
import com.altebex.my.maiye.member.setting.UpdateNameActivity
import com.altebex.my.maiye.member.setting.UpdatePasswordActivity
import com.altebex.my.maiye.member.setting.UpdatePhoneActivity
import com.altebex.my.maiye.member.setting.UserSafetyActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Account safety and its forms: nickname, password, phone change. */
class AccountTest : MemberTest() {
    private fun user() = server.find("users", "id", "1001")!!

    @Test
    fun nicknameFormKeepsTheName() {
        val a = open(UpdateNameActivity::class.java).get()
        a.findViewById<EditText>(R.id.user_name).setText("  新名字 ")
        a.click(cn.jiguang.imui.R.id.title_right_text)
        assertEquals("新名字", UserInfoCache.getUserName(app))
        assertEquals(2, shadowOf(a).resultCode)
    }

    @Test
    fun safetyOpensThePhoneAndPasswordForms() {
        UserInfoCache.saveUserPhone(app, "13800000001")
        val a = open(UserSafetyActivity::class.java).get()
        assertEquals("13800000001", a.text(R.id.phone_text))
        a.click(R.id.phone_layout)
        assertEquals(UpdatePhoneActivity::class.java.name, a.started()!!.component!!.className)
        a.click(R.id.password_layout)
        assertEquals(UpdatePasswordActivity::class.java.name, a.started()!!.component!!.className)
    }

    @Test
    fun passwordFormNeedsBothFields() {
        val a = open(UpdatePasswordActivity::class.java).get()
        a.findViewById<EditText>(R.id.input_first).setText("abc123")
        a.click(cn.jiguang.imui.R.id.title_right_text)
        assertEquals("请填写密码!", toast())
        assertFalse(a.isFinishing)
        a.findViewById<EditText>(R.id.input_second).setText("abc123")
        a.click(cn.jiguang.imui.R.id.title_right_text)
        assertTrue(a.isFinishing)
    }

    @Test
    fun phoneIsChangedWithTheSmsCode() {
        val a = open(UpdatePhoneActivity::class.java).get()
        a.findViewById<EditText>(R.id.input_phone).setText("13900000009")
        a.click(R.id.title)
        idleUntil("code sent") { server.smsCodes["13900000009"] != null }
        val code = server.smsCodes["13900000009"]!!
        a.findViewById<EditText>(R.id.input_code).setText("000000".takeIf { it != code } ?: "111111")
        a.click(cn.jiguang.imui.R.id.title_right_text)
        awaitCall("users/login/bindNewPhone")
        idleUntil("wrong code shown") { a.findViewById<android.view.View>(R.id.code_wrong).visibility == android.view.View.VISIBLE }
        a.findViewById<EditText>(R.id.input_code).setText(code)
        a.click(cn.jiguang.imui.R.id.title_right_text)
        awaitCall("users/login/bindNewPhone", 2)
        idleUntil("bound") { a.isFinishing }
        assertEquals("13900000009", user().getString("phone"))
        assertEquals("13900000009", UserInfoCache.getUserPhone(app))
    }
}
