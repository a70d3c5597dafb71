/*
 * Saves a full user through UserInfoCache and reads it back, partly straight from the qmyx_user
 * preferences file to show what survives a restart. A second test overwrites the status and stores
 * the two subsidy figures. It then logs out and expects empty strings, null and zero in place of
 * the user's values. The last test puts one key into both SharedPreUtil and MySharedPrences with
 * values of different types, and expects each helper to keep its own.
 */
package com.evsazo.lwblibrary.bean.user

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The signed-in user kept in preferences: what a later start reads back, and what logging out clears. */
@RunWith(RobolectricTestRunner::class)
class UserInfoCacheTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Fills every field the reads below compare, including the ones kept as numbers (id,
     * isOpenLive, score).
     */
    private fun user() = UserInfo().apply {
        id = 1001; nickname = "小麦"; token = "tok-1"; tel = "13800000000"; headImg = "https://img.example/a.png"
        registerIp = "10.0.0.8"; userSig = "sig-9"; status = "1"; userType = "2"; isOpenLive = 1; score = 30
    }

    @Test
    fun theUserIsReadBackFromStorage() {
        UserInfoCache.saveUserInfo(app, user())
        // what a fresh start has: only the preferences file
        val prefs = app.getSharedPreferences("qmyx_user", Context.MODE_PRIVATE)
        assertEquals("tok-1", prefs.getString("user_info_token", null))

        assertTrue(UserInfoCache.isLogin(app))
        assertEquals(1001, UserInfoCache.getUserId(app))
        assertEquals("小麦", UserInfoCache.getUserName(app))
        // The score is saved as the number 30 and read back as the text "30".
        assertEquals("30", UserInfoCache.getUserScore(app))
        val back = UserInfoCache.getUserInfo(app)!!
        assertEquals("10.0.0.8", back.registerIp)
        assertEquals("sig-9", back.userSig)
        assertEquals("tok-1", back.token)
        // isOpenLive has its own int entry in the file, beside the token's string entry.
        assertEquals(1, prefs.getInt("user_info_isOpenLive", 0))
    }

    @Test
    fun statusIsOneKeyAndLogoutClearsTheUser() {
        UserInfoCache.saveUserInfo(app, user())
        assertEquals("1", UserInfoCache.getUserStatus(app))
        UserInfoCache.saveUserStatus(app, "3")
        assertEquals("3", UserInfoCache.getUserStatus(app))
        UserInfoCache.saveSubsidyAmount(app, 5f)
        UserInfoCache.saveSubsidyAmountCount(app, 2f)
        assertEquals(5f, UserInfoCache.getSubsidyAmount(app), 0f)
        assertEquals(2f, UserInfoCache.getSubsidyAmountCount(app), 0f)

        UserInfoCache.removeUserInfo(app)
        assertFalse(UserInfoCache.isLogin(app))
        assertNull(UserInfoCache.getUserInfo(app))
        // After logout the string getters answer an empty string, not null.
        assertEquals("", UserInfoCache.getUserStatus(app))
        assertEquals("", UserInfoCache.getUserType(app))
        assertEquals(0f, UserInfoCache.getSubsidyAmountCount(app), 0f)
    }

    @Test
    fun userDataAndAppFlagsKeepTheirOwnValuesUnderOneKey() {
        // the real name the wallet stores and the "asked for WeChat auth" flag of the 99 page
        SharedPreUtil.getInstance(app).put("key_auth_name", "张三")
        MySharedPrences.putBoolean(app, "key_auth_name", true)
        // Both asserts pass only while the two helpers write to separate stores; in one shared
        // store the boolean would have replaced the name.
        assertEquals("张三", SharedPreUtil.instance.getSharedPreference("key_auth_name", ""))
        assertTrue(MySharedPrences.getBoolean(app, "key_auth_name", false))
    }
}
