/*
 * Provides a debug screen for choosing which API environment the app uses and for showing device
 * and user details. The choice is kept as a string code under "app_api_status" in MySharedPrences.
 * loadData reads that code to mark the matching dev, test or release view. Each environment button
 * writes a new code, clears the cached user info, shows a toast asking for a restart and then
 * calls ActivityUtil.exit(). A radio group mirrors an integer flag stored through SharedPreUtil: 0
 * for rb1 and 1 for rb2.
 */
package com.altebex.my.maiye.member

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.glide.AppConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.textview.CustomCopyEditText
import com.altebex.my.maiye.R

@Route(path = "/qmyx/debug/activity")
class DebugActivity : BaseActivity() {

    companion object DebugCompanion {
    }

    override fun getContentLayoutId(): Int = R.layout.activity_debug

    override fun loadData() {
        // Defaults to "0" when nothing is stored. Any code without a branch, such as "0" or "4",
        // leaves every view unselected and untinted.
        val status = MySharedPrences.getString(this, "app_api_status", "0")
        when (status) {
            "1" -> {
                // Only the active environment gets the tint; the other views keep their layout
                // background.
                findViewById<TextView>(R.id.dev)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF0036"))
                findViewById<TextView>(R.id.test)?.isSelected = false
                findViewById<TextView>(R.id.dev)?.isSelected = true
                findViewById<TextView>(R.id.release)?.isSelected = false
            }
            "2" -> {
                findViewById<TextView>(R.id.test)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF0036"))
                findViewById<TextView>(R.id.dev)?.isSelected = false
                findViewById<TextView>(R.id.test)?.isSelected = true
                findViewById<TextView>(R.id.release)?.isSelected = false
            }
            "3" -> {
                findViewById<TextView>(R.id.release)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF0036"))
                findViewById<TextView>(R.id.dev)?.isSelected = false
                findViewById<TextView>(R.id.test)?.isSelected = false
                findViewById<TextView>(R.id.release)?.isSelected = true
            }
        }

        // Built once at load time. The version name and code are fixed literals, not read from the
        // package. The user id, nickname and login token come from UserInfoCache.
        val deviceInfo = "手机型号：${TCSystemUtil.getAndroidModel()}\n" +
                "手机系统：${TCSystemUtil.getAndroidVersion()}\n" +
                "所在地区和语言：${TCSystemUtil.getAndroidCondition()}\n" +
                "手机品牌：${Build.BRAND}\n" +
                "主机地址：${Build.HOST}\n" +
                "手机ID：${Build.ID}\n" +
                "app版本名：1.0.0\n" +
                "app版本号：100000\n" +
                "oaid：${AppConfig.oaid}\n" +
                "UUID：${TCSystemUtil.getModelId(this)}\n" +
                "androidId：${TCSystemUtil.getAndroidId(this)}\n" +
                "渠道：${TCSystemUtil.getChannel(this)}\n" +
                "手机尺寸：${ScreenUtil.getScreenWidth(this)}*${ScreenUtil.getScreenHeight(this)}\n" +
                "系統通知开关：${TCSystemUtil.getNotifiState(this)}\n\n" +
                "使用者信息\n" +
                "用户id：${UserInfoCache.getUserId(this)}\n" +
                "昵称：${UserInfoCache.getUserName(this)}\n" +
                "登录token：${UserInfoCache.getToken(this)}"

        // The safe call skips the text when the layout has no such view.
        findViewById<CustomCopyEditText>(R.id.device_info)?.setText(deviceInfo)

    }

    override fun initView() {
        setSwipeBack(true)
        showTitleLeftBack()
        setTitleText("设备信息")
        setStatusBarColorFromView(titleLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Left empty because every click on this screen is handled by the listeners set in
     * initListener.
     */
    override fun onClick(v: View) {

    }

    override fun initListener() {

        //测试环境
        findViewById<TextView>(R.id.test)?.setOnClickListener {
            // Stores code "2", which loadData maps to the test view, and clears the cached user
            // before exiting.
            TCToastUtils.showToast(this, "请重新启动APP！")
            UserInfoCache.removeUserInfo(this)
            MySharedPrences.putString(this, "app_api_status", "2")
            findViewById<TextView>(R.id.test)?.isSelected = true
            findViewById<TextView>(R.id.release)?.isSelected = false
            UserInfoCache.removeUserInfo(this)

            ActivityUtil.exit()
        }

        findViewById<TextView>(R.id.release)?.setOnClickListener {
            TCToastUtils.showToast(this, "请重新启动APP！")
            // Stores code "3", the release branch in loadData.
            MySharedPrences.putString(this, "app_api_status", "3")
            findViewById<TextView>(R.id.test)?.isSelected = false
            findViewById<TextView>(R.id.release)?.isSelected = true
            UserInfoCache.removeUserInfo(this)

            ActivityUtil.exit()
        }

        //dev环境
        findViewById<TextView>(R.id.dev)?.setOnClickListener {
            TCToastUtils.showToast(this, "请重新启动APP！")
            // Stores code "1", the dev branch in loadData.
            MySharedPrences.putString(this, "app_api_status", "1")
            findViewById<TextView>(R.id.test)?.isSelected = false
            findViewById<TextView>(R.id.dev)?.isSelected = true
            UserInfoCache.removeUserInfo(this)

            ActivityUtil.exit()
        }

        findViewById<TextView>(R.id.release2)?.setOnClickListener {
            TCToastUtils.showToast(this, "请重新启动APP！")
            // Stores code "4" and marks the release view for now. loadData has no branch for "4",
            // so on the next visit none of the three views is marked.
            MySharedPrences.putString(this, "app_api_status", "4")
            findViewById<TextView>(R.id.test)?.isSelected = false
            findViewById<TextView>(R.id.release)?.isSelected = true
            UserInfoCache.removeUserInfo(this)

            ActivityUtil.exit()
        }


        // A stored 0, or a missing key through the default of 0, checks rb1, and any other value
        // checks rb2. Setting the checks before the listener is attached keeps this start-up state
        // from being written back.
        if (SharedPreUtil.instance.getSharedPreference("key_is_fir_im_check_update", 0) == 0) {
            findViewById<RadioButton>(R.id.rb1)?.isChecked = true
            findViewById<RadioButton>(R.id.rb2)?.isChecked = false
        } else {
            findViewById<RadioButton>(R.id.rb1)?.isChecked = false
            findViewById<RadioButton>(R.id.rb2)?.isChecked = true
        }

        // Each change is saved right away. Ids other than rb1 and rb2 are ignored.
        findViewById<RadioGroup>(R.id.rg)?.setOnCheckedChangeListener { _, checkedId ->

            when (checkedId) {

                R.id.rb1 -> {
                    SharedPreUtil.instance.put("key_is_fir_im_check_update", 0)
                }
                R.id.rb2 -> {
                    SharedPreUtil.instance.put("key_is_fir_im_check_update", 1)
                }
            }
        }


    }
}
