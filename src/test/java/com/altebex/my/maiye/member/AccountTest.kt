/*
 * Drives the member settings screens against the local server that MemberTest starts with user
 * 1001 logged in, and checks the screen, the server row and UserInfoCache together. Each test
 * opens an activity, types into its fields and presses views through click, which idles the main
 * looper after the press. Server answers come back on OkHttp threads, so each network step is
 * followed by awaitCall and then idleUntil before anything is asserted. Steps inside dialogs go
 * through ShadowDialog.getLatestDialog, so they depend on that dialog being the most recent one
 * shown.
 */
package com.altebex.my.maiye.member

import android.widget.EditText
import com.altebex.my.maiye.MainActivity
import com.altebex.my.maiye.R
import android.os.Looper
import android.os.Process
import android.view.View
import com.altebex.my.maiye.member.setting.SettingActivity
import com.altebex.my.maiye.member.setting.UpdateNameActivity
import com.altebex.my.maiye.member.setting.UserInfoActivity
import com.altebex.my.maiye.member.setting.UpdatePasswordActivity
import com.altebex.my.maiye.member.setting.UpdatePhoneActivity
import com.altebex.my.maiye.member.setting.UserSafetyActivity
import com.altebex.my.maiye.view.frag.MemberFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.time.Duration
import testing.tap
import testing.clickAllowed

/** Settings, profile, account safety and its forms (nickname, password, phone change), cancelling the account, the debug page. */
class AccountTest : MemberTest() {
    /**
     * Reads user 1001's row again on each call, so assertions see what earlier requests in the
     * test changed. The !! fails the test if the row is gone; the cancellation test checks the
     * removed row with server.find directly instead.
     */
    private fun user() = server.find("users", "id", "1001")!!

    @Test
    fun nicknameFormKeepsTheName() {
        val a = open(UpdateNameActivity::class.java).get()
        // The padding spaces make the assertion below check that the saved name is trimmed.
        a.findViewById<EditText>(R.id.user_name).setText("  新名字 ")
        a.click(cn.jiguang.imui.R.id.title_right_text)
        assertEquals("新名字", UserInfoCache.getUserName(app))
        // The screen hands back result code 2 on save, and the test expects that value rather than
        // RESULT_OK.
        assertEquals(2, shadowOf(a).resultCode)
    }

    @Test
    fun safetyOpensThePhoneAndPasswordForms() {
        // The phone is cached before the screen opens so that it shows on creation.
        UserInfoCache.saveUserPhone(app, "13800000001")
        val a = open(UserSafetyActivity::class.java).get()
        assertEquals("13800000001", a.text(R.id.phone_text))
        a.click(R.id.phone_layout)
        // started() takes the next intent off the shadow's queue, so the check after the second
        // click sees only the intent that the password row started.
        assertEquals(UpdatePhoneActivity::class.java.name, a.started()!!.component!!.className)
        a.click(R.id.password_layout)
        assertEquals(UpdatePasswordActivity::class.java.name, a.started()!!.component!!.className)
    }

    @Test
    fun passwordFormNeedsBothFields() {
        val a = open(UpdatePasswordActivity::class.java).get()
        a.findViewById<EditText>(R.id.input_first).setText("abc123")
        a.click(cn.jiguang.imui.R.id.title_right_text)
        // With only the first field filled, the screen answers with this toast and stays open;
        // filling the second field lets the save go through and finish.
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
        // Pressing the title view asks the server for a code, which the server keeps in smsCodes
        // under the phone number.
        a.click(R.id.title)
        idleUntil("code sent") { server.smsCodes["13900000009"] != null }
        val code = server.smsCodes["13900000009"]!!
        // Always types a code that differs from the real one: "000000", or "111111" when "000000"
        // happens to be the real code.
        a.findViewById<EditText>(R.id.input_code).setText("000000".takeIf { it != code } ?: "111111")
        a.click(cn.jiguang.imui.R.id.title_right_text)
        awaitCall("users/login/bindNewPhone")
        // The first bind request is answered, but the screen reveals code_wrong instead of
        // finishing.
        idleUntil("wrong code shown") { a.findViewById<android.view.View>(R.id.code_wrong).visibility == android.view.View.VISIBLE }
        a.findViewById<EditText>(R.id.input_code).setText(code)
        a.click(cn.jiguang.imui.R.id.title_right_text)
        // times = 2 counts both bind requests in the server log, so this waits for the retry with
        // the right code.
        awaitCall("users/login/bindNewPhone", 2)
        idleUntil("bound") { a.isFinishing }
        assertEquals("13900000009", user().getString("phone"))
        // After a successful bind, both the server row and the local cache hold the new number.
        assertEquals("13900000009", UserInfoCache.getUserPhone(app))
    }

    /**
     * The qualifiers give a fixed 360x640dp xhdpi screen for the main activity and its bottom
     * navigation.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theMemberTabsGearOpensTheSettings() {
        val main = open(MainActivity::class.java, android.content.Intent(app, MainActivity::class.java).putExtra("index", 0)).get()
        // Item 3 selects the member tab, which makes a MemberFragment available; the first {}
        // lookup below throws if there is none.
        main.findViewById<AHBottomNavigation>(R.id.navigation).setCurrentItem(3)
        val member = main.supportFragmentManager.fragments.first { it is MemberFragment }
        member.requireView().findViewById<View>(R.id.iv_settings).tap()
        assertEquals(SettingActivity::class.java.name, main.started()!!.component!!.className)
    }

    @Test
    fun settingsShowTheAccountThenLogOut() {
        val a = open(SettingActivity::class.java).get()
        awaitCall("users/users/wallet")
        // The balance arrives with the users/users/wallet answer; the test expects 2300.00 from
        // the seed data.
        idleUntil("balance") { a.text(R.id.user_deposit_money) == "2300.00" }
        assertEquals("ID:1001", a.text(R.id.user_id))
        clickAllowed()
        a.click(R.id.submit_logout)
        awaitCall("users/users/loginOut")
        idleUntil("logged out") { a.isFinishing }
        // After logout the cached token is cleared and the screen returns result code 2.
        assertEquals("", UserInfoCache.getToken(app))
        assertEquals(2, shadowOf(a).resultCode)
    }

    @Test
    fun cancellingTheAccountAsksTwiceThenRemovesIt() {
        val a = open(SettingActivity::class.java).get()
        a.click(R.id.cancellation)
        val d = ShadowDialog.getLatestDialog()
        // The first button only moves on to the final warning; the assertion below shows that no
        // removal request has been sent yet.
        d.findViewById<View>(R.id.update_off).performClick()     // step 1: go on to the final warning
        assertEquals(0, calls("users/users/destory"))
        d.findViewById<View>(R.id.update_confirm).performClick() // step 2: 注销
        awaitCall("users/users/destory")
        // Removing the account ends with the app killing its own process, which ShadowProcess
        // records; the wait ends when that has happened.
        idleUntil("app closed") { ShadowProcess.wasKilled(Process.myPid()) }
        assertEquals(null, server.find("users", "id", "1001"))
        assertEquals("", UserInfoCache.getToken(app))
    }

    @Test
    fun profileNeedsANicknameThenSaves() {
        // ageStr is put into the cached profile before the screen opens; the assertion at the end
        // shows that the save sends this cached value to the server.
        UserInfoCache.saveUserInfo(app, UserInfoCache.getUserInfo(app).apply { ageStr = "31~35" })
        val a = open(UserInfoActivity::class.java).get()
        val name = a.findViewById<EditText>(R.id.user_info_name)
        name.setText(" ")
        a.click(R.id.save)
        // A blank nickname is still sent. The server refuses it, the toast shows the refusal, and
        // the stored nickname stays "Lin".
        awaitCall("users/users/accountModification")
        idleUntil("refused") { toast() == "昵称不能为空" }
        assertEquals("Lin", user().getString("nickName"))
        name.setText("新昵称")
        a.click(R.id.user_sex)
        // option1 in the sex picker shows as 男 on screen and is stored as sex 0 on the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option1).performClick()
        assertEquals("男", a.text(R.id.user_sex))
        a.findViewById<EditText>(R.id.user_info_introduction).setText("爱测评")
        a.click(R.id.save)
        awaitCall("users/users/accountModification", 2)
        idleUntil("saved") { a.isFinishing }
        assertEquals(0, user().getIntValue("sex"))
        assertEquals("爱测评", user().getString("userDesc"))
        assertEquals("31~35", user().getString("ageStr"))
        assertEquals("新昵称", UserInfoCache.getUserName(app))
        // the member tab's header shows the profile the server now holds
        val main = open(MainActivity::class.java, android.content.Intent(app, MainActivity::class.java).putExtra("index", 3)).get()
        idleUntil("header") { main.text(R.id.user_name) == "新昵称" }
        // The member header shows the bare id, while the settings screen prefixes it with "ID:".
        assertEquals("1001", main.text(R.id.user_id_value))
    }

    @Test
    fun avatarFromTheGalleryIsUploadedAndSaved() {
        // The permissions are granted up front so that choosing a photo does not go through a
        // permission request.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        val picture = java.io.File(app.cacheDir, "me.png")
        // Writes a real 64x64 PNG into the cache directory so the upload carries actual file
        // content.
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val a = open(UserInfoActivity::class.java).get()
        a.click(R.id.user_info_update_pic)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.member_published_cameradialog_choosephoto).performClick()
        val gallery = shadowOf(a).nextStartedActivityForResult
        // Request code 4 is the one the profile screen uses for the gallery pick.
        assertEquals(4, gallery.requestCode)
        shadowOf(a).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        awaitCall("users/oss/upload")
        // the server has the picture; its answer (the file's url) reaches the screen before the save
        idleUntil("the upload's answer") { com.lzy.okgo.OkGo.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 }
        a.click(R.id.save)
        awaitCall("users/users/accountModification")
        idleUntil("saved") { a.isFinishing }
        // The stored avatar is a URL under the server's files/ path, and the cache holds the same
        // string.
        assertTrue(user().getString("headImg").startsWith(server.baseUrl() + "files/"))
        assertEquals(user().getString("headImg"), UserInfoCache.getUserPhoto(app))
    }

    @Test
    fun fiveQuickTapsOnTheProfileOpenTheDebugPage() {
        val a = open(UserInfoActivity::class.java).get()
        // Runs the main looper 10 seconds forward before the taps start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        repeat(4) { a.click(cn.jiguang.imui.R.id.title_right_image) }
        // Four taps start nothing; only the fifth opens the debug page.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        a.click(cn.jiguang.imui.R.id.title_right_image)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, next.component!!.className)
        // Opening the debug page with the started intent passes on whatever extras the profile
        // screen put in it.
        val d = open(DebugActivity::class.java, next).get()
        assertTrue(d.text(R.id.device_info).contains("用户id：1001"))
    }
}
