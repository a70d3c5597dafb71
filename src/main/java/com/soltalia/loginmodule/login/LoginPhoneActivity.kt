/*
 * Runs a login screen with three routes, all ending with setResult(2) and finish() on success:
 * one-key login through JVerificationInterface, an SMS code form, and WeChat authorization.
 * initView registers netReceiver, reads the persisted privacy flag and creates a 60-step
 * countdown. It also assigns the view fields that initListener dereferences with !!, so initView
 * must run first. loadData then opens either the one-key auth page or the phone form. The one-key
 * path runs preLogin or loginAuth, then loginWithToken; the code path runs onLoginClick, then
 * sendVerificationCode, then triggerLogin. findViewCached, dismissOnFailure and newUserFlag carry
 * state between these callbacks.
 */
package com.soltalia.loginmodule.login

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import agreement.AgreementDialog

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.SpanClickable
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.date.TimerUtil
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.utils.system.PrivateUtils
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.verifyinput.VerificationCodeInputView
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.baidu.mobads.action.BaiduAction
import com.soltalia.loginmodule.R

import dialogs.PrivacyDialog

import app.route.AdTracker

import protocol.ProtocolHelper

import api.ApiEndpoints

import router.RouterHelper

import app.glide.ServerConfig
import app.glide.AppConfig
import app.glide.AppActions

/**
 * 一键登录界面
 */
@Route(path = "/memberCenter/loginPhone/Activity")
class LoginPhoneActivity : BaseActivity(), TimerUtil.TaskListener {
    //获取验证码倒计时
    private var timer: TimerUtil? = null

    /**
     * Privacy consent dialog built in initializeViews. Confirming sets newUserFlag to 1 in memory
     * and starts SDK init followed by a pre-login; cancelling writes 0 under the new-user
     * preference key.
     */
    private var authDialog: PrivacyDialog? = null
    /**
     * Agreement dialog that onLoginClick and the WeChat button show whenever the R.id.checkbox
     * view is not selected. Its listener's onShow marks that checkbox selected and dismisses the
     * dialog.
     */
    private var agreementDialog: AgreementDialog? = null

    //隐私授权标记，同意后为1
    private var newUserFlag = 0

    //预取号失败 重试次数
    private var preLoginRetries = 0
    /**
     * Code of the last pre-login result that was not retried, written by onPreLoginResult once the
     * retry limit is reached or the code is 7000.
     */
    private var lastPreLoginCode = 0

    /**
     * This label's text is both its caption and the login-mode state. toggleLoginMode decides
     * which mode to switch to by comparing this text to "使用密码登录".
     */
    private var loginModeLabel: TextView? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * Creates the agreement dialog, then picks the first screen from newUserFlag as read in
     * initView. A value of 1 goes straight to the one-key page with isCurrNumber false, which also
     * shows the loading dialog. Any other value, including the default 0, reveals the phone-number
     * form instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun loadData() {
        agreementDialog = AgreementDialog(this, object : BaseDialog.DialogListener {
            override fun onShow(dialog: Dialog) {
                (findViewCached(R.id.checkbox) as ImageView?)?.isSelected = true
                agreementDialog?.dismiss()
            }

            override fun onDismiss(dialog: Dialog) {
                agreementDialog?.dismiss()
            }
        })
        if (newUserFlag == 1) {
            startOneKeyLogin(false)
        } else {
            (findViewCached(R.id.phone_view) as LinearLayout?)?.visibility = View.VISIBLE
        }
    }

    /**
     * TaskListener callback for the end of the countdown. Posting through the send view runs
     * resetSendCodeButton on the UI thread, whichever thread the timer calls from. If the view is
     * missing, the button texts stay at their last countdown value.
     */
    override fun endTime() {
        val sendView = findViewCached(R.id.login_code_send) as TextView?
        if (sendView != null) {
            sendView.post { resetSendCodeButton() }
        }
    }

    /**
     * Every exit broadcasts WxApiHolder.BROADCAST_ACTION with type 3 before the activity closes.
     * That includes the success paths that set result 2, the close button and the receiver-driven
     * finish.
     */
    override fun finish() {
        //发送全局广播
        val intent = Intent()
        intent.action = WxApiHolder.BROADCAST_ACTION
        intent.putExtra("type", 3)
        sendBroadcast(intent)
        super.finish()
    }

    /**
     * Registers netReceiver so a login finished elsewhere closes this screen; onDestroy
     * unregisters it. The countdown gets time = 60, which is the first value
     * updateSendCodeCountdown shows. initializeViews must run before initListener, because the
     * listeners use phoneInput, codeInput, clearCodeButton and loginModeLabel with !!.
     */
    override fun initView() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WxApiHolder.loginAction)
        registerReceiver(netReceiver, intentFilter)
        // Defaults to 0 when the key has never been written. onPreLoginResult and the WeChat
        // agreement dialog write 1; PrivacyDialog cancel writes 0.
        newUserFlag = MySharedPrences.getInt(this, "bcfa_is_new_user_pri", 0)
        timer = TimerUtil().apply { this.time = 60 }
        timer?.setTaskListener(this)
        initializeViews()
        StatusBarUtil.setTransparentForWindow(this)
    }

    /**
     * Binds the input fields used across the activity and makes the agreement text clickable. The
     * clickable spans need LinkMovementMethod to receive taps. It also builds the privacy dialog
     * that gates SDK initialization.
     */
    private fun initializeViews() {
        phoneInput = findViewById(R.id.login_phone)
        codeInput = findViewById(R.id.login_code)
        clearCodeButton = findViewById(R.id.login_code_clean)
        codeLine = findViewById(R.id.login_code_line)
        loginModeLabel = findViewById(R.id.login_check)
        (findViewCached(R.id.agreement) as TextView?)?.text = buildAgreementText()
        (findViewCached(R.id.agreement) as TextView?)?.movementMethod = LinkMovementMethod.getInstance()
        authDialog = PrivacyDialog(this, object : PrivacyDialog.PrivacyListener {
            override fun onConfirm() {
                authDialog?.dismiss()
                newUserFlag = 1
                // The init callback's two arguments are ignored, so preLogin(true) runs whatever
                // the init outcome. The flag is persisted only later, in onPreLoginResult.
                JVerificationInterface.init(applicationContext) { _, _ -> preLogin(true) }
                JVerificationInterface.setDebugMode(AppConfig.getInstance().isDebug())
            }

            override fun onCancel() {
                authDialog?.dismiss()
                MySharedPrences.putInt(this@LoginPhoneActivity, "bcfa_is_new_user_pri", 0)
            }
        })
    }

    /**
     * Called on each countdown tick; posts the label update to the UI thread so it reads the
     * current timer.time.
     */
    override fun loadingTime() {
        (findViewCached(R.id.login_code_send) as TextView?)?.post { updateSendCodeCountdown() }
    }

    /**
     * A child screen returning result 2 passes 2 on to this activity's caller and closes this
     * screen too. Other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            setResult(2)
            finish()
        }
    }

    /**
     * Only the title's left image is handled. finish() does not stop execution, so the "关闭"
     * tracking event is still sent after it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_left_image -> {
                finish()
                AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "CODE_LOGIN", JSONObject().apply { put("eventName", "关闭") })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the window to fill the whole screen in both directions after the base class has
        // set up the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        // Any exception from dismissing the auth page is caught. This lets super.onDestroy,
        // unregisterReceiver and stopTimer still run.
        try {
            JVerificationInterface.dismissLoginAuthActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        // Pairs with registerReceiver in initView. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(netReceiver)
        if (timer != null) timer!!.stopTimer()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Wires every control on both forms. Both text watchers end with updateLoginButtonState, so
     * the login button's selected state follows every edit of the phone or code field.
     */
    override fun initListener() {
        phoneInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The clear icon shows only while the field has text. Clearing the field through
                // clearPhoneInput runs this watcher again with length 0.
                if (s.length > 0) {
                    (findViewCached(R.id.login_phone_clean) as CustomImageView).visibility = View.VISIBLE
                } else {
                    (findViewCached(R.id.login_phone_clean) as CustomImageView).visibility = View.GONE
                }
                updateLoginButtonState()
            }
        })
        (findViewCached(R.id.login_phone_clean) as CustomImageView?)?.setOnClickListener {
            clearPhoneInput()
        }
        codeInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Same rule as the phone field: the clear button shows only while the code field
                // is non-empty.
                clearCodeButton!!.visibility = if (s.length > 0) View.VISIBLE else View.GONE
                updateLoginButtonState()
            }
        })
        clearCodeButton!!.setOnClickListener {
            clearCodeInput()
        }
        loginModeLabel!!.setOnClickListener {
            toggleLoginMode()
        }
        (findViewCached(R.id.login_btn) as Button).setOnClickListener {
            onLoginClick()
        }
        (findViewCached(R.id.login_code_send) as TextView).setOnClickListener {
            onSendCodeClick()
        }
        (findViewCached(R.id.send_information) as TextView).setOnClickListener {
            onResendClick()
        }
        (findViewCached(R.id.login_wx) as CustomImageView?)?.setOnClickListener {
            onWechatLoginClick()
        }
        (findViewCached(R.id.checkbox) as CustomImageView?)?.setOnClickListener {
            toggleAgreement()
        }
        (findViewCached(R.id.back_btn) as CustomImageView?)?.setOnClickListener {
            showOneKeyLogin()
        }
        (findViewCached(R.id.close_btn) as CustomImageView?)?.setOnClickListener {
            closeActivity()
        }
        (findViewCached(R.id.back_btn2) as CustomImageView?)?.setOnClickListener {
            showPhoneLogin()
        }
        (findViewCached(R.id.verification_input) as VerificationCodeInputView?)?.setOnInputListener(object : VerificationCodeInputView.InputListener {
            override fun onComplete(code: String) {
                authCode = code
                triggerLogin()
            }

            override fun onInput() {}
        })
    }

    /**
     * Builds the agreement sentence from R.string.agreement with two clickable, red-coloured
     * ranges that open the terms and privacy pages in the web-view route. The offsets are fixed
     * character positions with exclusive ends. Range 2..8 covers the six characters at indices 2
     * through 7, and 9..17 covers indices 9 through 16. Any change to the string resource must
     * keep both titles at those indices, or the links will cover the wrong text.
     */
    private fun buildAgreementText(): CharSequence {
        val serviceClick = View.OnClickListener {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("title", "服务条款")
                    .withString("url", ServerConfig.getBaseUrl() + "agreement/agreement")
                    .navigation()
        }
        val privacyClick = View.OnClickListener {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("title", "示例隐私政策")
                    .withString("url", ServerConfig.getBaseUrl() + "agreement/privacy")
                    .navigation()
        }
        // SpannableString throws IndexOutOfBoundsException if the string is shorter than 17
        // characters, because setSpan checks the range against the text length.
        return SpannableString(resources.getString(R.string.agreement)).apply {
            setSpan(SpanClickable(serviceClick), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(SpanClickable(privacyClick), 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@LoginPhoneActivity, R.color.color_red_cf)), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@LoginPhoneActivity, R.color.color_red_cf)), 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Builds the second UI config given to setCustomUIWithConfig. Both branches place two 40dp
     * icons with the same drawable, one aligned left and one aligned right. The branches differ in
     * the icons' top margin (235dp or 100dp), the logo and button offsets, the checkbox images,
     * and the extra button added. Only dialog mode sets a 500×350 dialog theme and enables the
     * hint toast.
     */
    private fun buildDialogAuthConfig(isDialogMode: Boolean): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()

        val weixinView = ImageView(this).apply { setImageResource(R.drawable.ic_cir_weixin) }
        val weixinLayout = RelativeLayout.LayoutParams(ScreenUtil.dp2px(applicationContext, 40f), ScreenUtil.dp2px(applicationContext, 40f))
        weixinLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)

        val weixinViewQQ = ImageView(this).apply { setImageResource(R.drawable.ic_cir_weixin) }
        val weixinLayoutQQ = RelativeLayout.LayoutParams(ScreenUtil.dp2px(applicationContext, 40f), ScreenUtil.dp2px(applicationContext, 40f))
        weixinLayoutQQ.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)

        // Dialog mode adds an ImageButton with the return drawable as a custom view. Full mode
        // adds a text button aligned to the parent's right.
        if (isDialogMode) {
            weixinLayout.setMargins(ScreenUtil.dp2px(this, 200f), ScreenUtil.dp2px(this, 235f), 0, 0)
            weixinView.layoutParams = weixinLayout
            weixinLayoutQQ.setMargins(0, ScreenUtil.dp2px(this, 235f), ScreenUtil.dp2px(this, 200f), 0)
            weixinViewQQ.layoutParams = weixinLayoutQQ

            val btn = ImageButton(applicationContext)
            btn.setImageResource(R.drawable.umcsdk_return_bg)
            val btnLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // setMargins takes pixels, so these 10s are raw pixels, unlike the dp2px margins used
            // elsewhere. On a density-3 screen they come to about 3.3dp.
            btnLp.setMargins(10, 10, 0, 0)
            btn.layoutParams = btnLp

            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(-0xff7930)
                    .setNavText("登录")
                    .setNavTextColor(-0x1)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(-0xcccccd)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(-0x1)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(-0x99999a, -0xff7a30)
                    .setUncheckedImgPath("icon_unchecked")
                    .setCheckedImgPath("icon_checked")
                    .setSloganTextColor(-0x666667)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_login_icon")
                    .setNumFieldOffsetY(120)
                    .setSloganOffsetY(155)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(10)
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(weixinView, true, wxViewListener())
                    .addCustomView(weixinViewQQ, false, wxIconListener())
                    .addCustomView(btn, true, null)
        } else {
            // Full mode pulls the icons up to 100dp from the top, leaving the 200dp side margins
            // as they are.
            weixinLayout.setMargins(ScreenUtil.dp2px(this, 200f), ScreenUtil.dp2px(this, 100f), 0, 0)
            weixinView.layoutParams = weixinLayout
            weixinLayoutQQ.setMargins(0, ScreenUtil.dp2px(this, 100f), ScreenUtil.dp2px(this, 200f), 0)
            weixinViewQQ.layoutParams = weixinLayoutQQ

            val btn = Button(this).apply {
                text = "导航栏按钮"
                setTextColor(-0xc5bfb4)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
            val btnLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            btnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            btn.layoutParams = btnLp

            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(-0xff7930)
                    .setNavText("登录")
                    .setNavTextColor(-0x1)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(-0xcccccd)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(-0x1)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(-0x99999a, -0xff7a30)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(-0x666667)
                    .setLogoOffsetY(30)
                    .setLogoImgPath("logo_login_icon")
                    .setNumFieldOffsetY(150)
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10)
                    .addCustomView(weixinView, true, wechatViewListener())
                    .addCustomView(weixinViewQQ, false, wechatIconListener())
        }
        return builder.build()
    }

    /**
     * Builds the first UI config given to setCustomUIWithConfig, a bottom sheet 480 tall. Its
     * width is the screen width passed through ScreenUtil.px2dip. It adds a "switch to another
     * method" text view and a custom navigation layout whose back icon closes both the auth page
     * and this activity. It also sets a single privacy entry pointing at the server's privacy
     * page, a rotating loading image, and a toast for when the privacy box is unchecked.
     */
    private fun buildFullAuthConfig(isDialogMode: Boolean): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()

        val plineViewQQ = TextView(this).apply {
            text = "切换其他方式登录"
            setTextColor(Color.parseColor("#999999"))
        }
        val plineLayoutQQ = RelativeLayout.LayoutParams(ScreenUtil.dp2px(applicationContext, 140f), ScreenUtil.dp2px(applicationContext, 40f))
        plineLayoutQQ.addRule(RelativeLayout.CENTER_HORIZONTAL)
        plineViewQQ.gravity = Gravity.CENTER

        val plineViewWx = TextView(this)
        val plineLayoutWx = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(applicationContext, 44f))
        plineViewWx.setBackgroundResource(R.drawable.bg_5fc157_4corners)
        plineViewWx.text = "微信登录"
        plineViewWx.gravity = Gravity.CENTER
        plineViewWx.setTextColor(Color.WHITE)
        plineViewWx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        plineLayoutWx.addRule(RelativeLayout.CENTER_HORIZONTAL)


        // The loading image is centered in its parent and animated with umcsdk_anim_loading while
        // the SDK works.
        val loadingIv = ImageView(this)
        loadingIv.setImageResource(R.drawable.loading_01)
        val loadingIvParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        loadingIvParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        loadingIv.layoutParams = loadingIvParams
        val loadingAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.umcsdk_anim_loading)

        // One PrivacyBean linking to ServerConfig's privacy page, shown with book-title marks
        // because setPrivacyWithBookTitleMark is true.
        val privacyList = arrayListOf<PrivacyBean>()
        privacyList.add(PrivacyBean("《示例隐私政策与服务条款》", ServerConfig.getBaseUrl() + "agreement/privacy", "和"))


        //自定义view
        val customView: View = LayoutInflater.from(this).inflate(R.layout.custom_login_nav, null)
        val backIv: AppCompatImageView = customView.findViewById(R.id.nav_back)
        // Closes the auth page first, then this activity, so no SDK page is left over the previous
        // screen.
        backIv.setOnClickListener {
            JVerificationInterface.dismissLoginAuthActivity()
            finish()
        }
        val customViewLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        customViewLayoutParams.setMargins(ScreenUtil.dp2px(this, 100f), ScreenUtil.dp2px(this, 480f), 0, ScreenUtil.dp2px(this, 30f))
        customViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        customViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

        //自定义view距离底部的距离
        customViewLayoutParams.setMargins(0, 0, 0, ScreenUtil.dp2px(this, 80f))
        customView.layoutParams = customViewLayoutParams

        // Width and height are passed as the first two setDialogTheme arguments, with the last
        // argument true, unlike the false used in buildDialogAuthConfig.
        builder.setDialogTheme(ScreenUtil.px2dip(this, ScreenUtil.getScreenWidth(this).toFloat()), 480, 0, 0, true)
                .setAuthBGImgPath("login_bg2")//设置背景图片
                .setLogoWidth(75)
                .setLogoHeight(75)
                .setLogoHidden(false)
                .setLogoOffsetY(30)
                .setLogoImgPath("ic_launcher_b")
                .setNumberColor(Color.BLACK)
                .setNumberSize(30)
                .setNumberTextBold(true)
                .setNumFieldOffsetY(118)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnHeight(45)
                .setLogBtnImgPath("bg_dd1a21_4corners")
                .setLogBtnOffsetY(285)
                .setAppPrivacyColor(Color.WHITE, resources.getColor(R.color.white))
                .setUncheckedImgPath("icon_login_unchecked")
                .setCheckedImgPath("icon_login_checked")
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setPrivacyText("同意", "并使用本机号码登陆,新用户自动注册")
                .setPrivacyTextSize(12)
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#FF0036"))
                .setPrivacyTextCenterGravity(false)
                .setPrivacyNavColor(Color.parseColor("#FF0036"))
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTopOffsetY(200)
                .setPrivacyOffsetX(30)
                .setPrivacyCheckboxSize(24)
                .setSloganTextColor(Color.TRANSPARENT)
                .setLoadingView(loadingIv, loadingAnim)
                .enableHintToast(true, Toast.makeText(this, "请先勾选同意相关协议,条款和隐私政策!", Toast.LENGTH_SHORT))
                .enablePrivacyCheckDialog(true)
                .addCustomView(plineViewQQ, false) { _: Context?, _: View? ->
                    //更换手机号码登录
                    dismissOnFailure = false
                    //弹出输入验证的页面
                    (findViewCached(R.id.phone_view) as LinearLayout?)?.visibility = View.VISIBLE
                    (findViewCached(R.id.login_phone) as EditText?)?.requestFocus()
                    // dismissOnFailure was set to false just above. That makes the failure result
                    // from this dismissal leave the activity open on the phone form, and
                    // onLoginAuthResult then resets the flag to true.
                    JVerificationInterface.dismissLoginAuthActivity()
                    AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "one_key_login", JSONObject().apply { put("eventName", "更换") })
                }
                .addCustomView(customView, true) { _, _ ->
                }
        // These params are assigned to the same view object passed to addCustomView, so they are
        // in place before build() returns.
        plineLayoutQQ.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        plineLayoutQQ.setMargins(0, ScreenUtil.dp2px(this, 350f), 0, ScreenUtil.dp2px(this, 0f))
        plineViewQQ.layoutParams = plineLayoutQQ

        plineLayoutWx.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        plineLayoutWx.setMargins(ScreenUtil.dp2px(this, 30f), ScreenUtil.dp2px(this, 345f), ScreenUtil.dp2px(this, 30f), ScreenUtil.dp2px(this, 0f))
        plineViewWx.layoutParams = plineLayoutWx
        return builder.build()
    }

    // 在当前顶层页面（授权页）中查找第一个可见的隐私勾选框
    private fun findAuthCheckBox(): CheckBox? {
        var checkBox: CheckBox? = null
        fun search(group: ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child.isShown && child is CheckBox) {
                    checkBox = child
                    // The break ends only the loop at this level of the recursion; the enclosing
                    // levels keep scanning their remaining children.
                    break
                }
                if (child is ViewGroup) {
                    search(child)
                }
            }
        }
        val rootView = ActivityUtil.getTopActivity()?.window?.decorView?.rootView
        if (rootView != null) {
            // A decor view is a ViewGroup, so this cast holds for any window's root.
            search(rootView as ViewGroup)
            return checkBox
        }
        return null
    }

    /**
     * Each call's result goes to onPreLoginResult with the same isLogin. That lets a retry carry
     * on the original intent.
     */
    private fun preLogin(isLogin: Boolean) {
        JVerificationInterface.preLogin(this, 3000) { code, message -> onPreLoginResult(isLogin, code, message) }
    }

    /**
     * One-key login needs both checkVerifyEnable and a SIM card; otherwise the phone form is shown
     * with back_btn hidden, so there is no way back to one-key. isCurrNumber false means the page
     * opens from a cold start, with a loading dialog that onLoginAuthResult dismisses.
     * isCurrNumber true comes from back_btn or a finished pre-login and shows no dialog.
     */
    private fun startOneKeyLogin(isCurrNumber: Boolean) {
        //判断当前网络环境是否支持认证
        if (JVerificationInterface.checkVerifyEnable(this) && TCSystemUtil.hasSimCard(this)) {
            AdTracker.trackItemEvent(this, AdTracker.eventCount, "一键登录", "")
            setupAuthUi(isCurrNumber)
            if (!isCurrNumber) {
                DialogUtils.showSafely(loadingDialog)
            }
            JVerificationInterface.loginAuth(this, false, { code, content, operator ->
                onLoginAuthResult(code, content, operator)
            }, loginAuthFailListener())
        } else {
            if (isCurrNumber) {
                // The network hint appears only for a user who has accepted privacy. Otherwise the
                // fallback is silent apart from the form appearing.
                if (newUserFlag == 1) {
                    TCToastUtils.showToast(this, "请保持移动网络连接")
                }
            } else {
                AdTracker.trackItemEvent(this, AdTracker.eventCount, "验证码登录", "")
            }
            (findViewCached(R.id.phone_view) as LinearLayout?)?.visibility = View.VISIBLE
            (findViewCached(R.id.back_btn) as ImageView?)?.visibility = View.GONE
        }
    }

    private fun setupAuthUi(isDialogMode: Boolean) {
        // Both configs are rebuilt on every one-key attempt, so the custom views are fresh each
        // time.
        JVerificationInterface.setCustomUIWithConfig(buildFullAuthConfig(isDialogMode), buildDialogAuthConfig(isDialogMode))
    }

    /**
     * With currnumber true, consent is read from the auth page's own checkbox. If it is unchecked,
     * the agreement dialog opens on the top activity: its onShow ticks that box, persists 1,
     * restarts one-key login and dismisses, and no WeChat request is made on that path. A null or
     * already-checked box falls through to the WeChat request. With currnumber false, the form's
     * R.id.checkbox selected state is the gate instead.
     */
    private fun startWechatLogin(currnumber: Boolean) {
        if (currnumber) {
            val isChecked = findAuthCheckBox()
            if (isChecked != null && !isChecked.isChecked) {
                val topActivity = ActivityUtil.getTopActivity()
                if (topActivity != null) {
                    AgreementDialog(topActivity, object : BaseDialog.DialogListener {
                        override fun onShow(dialog: Dialog) {
                            isChecked.isChecked = true
                            MySharedPrences.putInt(this@LoginPhoneActivity, "bcfa_is_new_user_pri", 1)
                            //同意隐私协议后 需要调用此api 才能拉取授权页
                            startOneKeyLogin(currnumber)
                            dialog.dismiss()
                        }

                        override fun onDismiss(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    }).show()
                }
                return
            }
        } else {
            //微信登录 直接点击了 登录界面的微信登录
            if (!(findViewCached(R.id.checkbox) as CustomImageView).isSelected) {
                agreementDialog?.show()
                return
            }
        }
        AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "CODE_LOGIN", JSONObject().apply { put("eventName", "微信登录") })
        // Sends the WeChat authorization request with a fixed state string. In the code shown,
        // this screen closes on WeChat success only through netReceiver receiving
        // WxApiHolder.loginAction.
        WeChatShareHelper.sendAuthRequest(this, "diandi_wx_login")
    }

    /**
     * Exchanges the one-key token for a user. The body carries the token, the channel, the app
     * version, and the brand and model joined by a space. A nested "user" object is used when
     * present; otherwise the whole response is parsed as the user, and in that case the open ids
     * are not saved separately. Status "3" is the case reported as a registration, and
     * ProtocolHelper.report runs only when privacy was agreed. On failure the phone form is shown
     * instead.
     */
    private fun loginWithToken(content: String) {
        val params = JSONObject().apply {
            put("loginToken", content)
            put("channel", TCSystemUtil.getChannel(this@LoginPhoneActivity))
            put("version", AppConfig.getInstance().getVersionName())
            put("phoneModel", Build.BRAND + " " + Build.MODEL)
        }
        RequestClient.getInstance(this@LoginPhoneActivity).postJson(ApiEndpoints.TOKEN_LOGIN, params, object : HttpCallback {
            override fun onSuccess(response: JSONObject) {
                // fastjson's getString returns null for a missing key, and that null selects the
                // branch that parses the whole response.
                if (response.getString("user") != null) {
                    val user = JSON.parseObject(response.getString("user"), UserInfo::class.java)
                    UserInfoCache.saveAppOpenId(user.openid, user.getAppOpenid())
                    UserInfoCache.saveUserInfo(this@LoginPhoneActivity, user)
                    if ("3" == user.status) {
                        if (PrivateUtils.isAgreePri(this@LoginPhoneActivity)) {
                            ProtocolHelper.report()
                        }
                        AdTracker.reportConversion(this@LoginPhoneActivity, "active_register", 0f, 0.0)
                        BaiduAction.logAction("REGISTER")
                    }
                } else {
                    val user = JSON.parseObject(response.toJSONString(), UserInfo::class.java)
                    if ("3" == user.status) {
                        if (PrivateUtils.isAgreePri(this@LoginPhoneActivity)) {
                            ProtocolHelper.report()
                        }
                        AdTracker.reportConversion(this@LoginPhoneActivity, "active_register", 0f, 0.0)
                        BaiduAction.logAction("REGISTER")
                    }
                    UserInfoCache.saveUserInfo(this@LoginPhoneActivity, user)
                }
                // The auth page is closed before finishing, so the caller gets result 2 with no
                // SDK page left on top.
                JVerificationInterface.dismissLoginAuthActivity()
                setResult(2)
                finish()
            }

            override fun onFail(message: String?) {
                (findViewCached(R.id.phone_view) as LinearLayout?)?.visibility = View.VISIBLE
                (findViewCached(R.id.back_btn) as ImageView?)?.visibility = View.GONE
                TCToastUtils.showToast(this@LoginPhoneActivity, message)
            }

            override fun onFinish() {}
        })
    }

    /**
     * Masks indices 3 to 6 before showing the number. "13812345678" becomes "138****5678", and a
     * 5-character input "12345" becomes "123**". It then GETs a login code with type "loginPhone".
     * Success selects both send labels and starts the 60-step countdown. Failure only toasts, and
     * the verification view opened by onLoginClick stays visible.
     */
    private fun sendVerificationCode(phoneStr: String) {
        //手机号第4到7位打码显示
        var phone = ""
        for (i in phoneStr.indices) {
            phone += if (i in 3..6) "*" else phoneStr[i].toString()
        }
        (findViewCached(R.id.phone_number) as TextView?)?.text = phone
        val authApi = ApiEndpoints.GENERATE_AUTH_CODE
        val params = LHttpParams().apply { put("phone", phoneStr); put("type", "loginPhone") }
        RequestClient.getInstance(this).get(authApi, params, object : HttpCallback {
            override fun onSuccess(response: JSONObject?) {
                (findViewCached(R.id.login_code_send) as TextView?)?.isSelected = true
                (findViewCached(R.id.send_information) as TextView?)?.isSelected = true
                timer?.startTimer()
                TCToastUtils.showToast(this@LoginPhoneActivity, "验证码已发送!")
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@LoginPhoneActivity, message)
            }

            override fun onFinish() {}
        })
    }

    /**
     * The button is marked selected only for a non-empty phone, a code of exactly 6 characters and
     * a selected agreement checkbox. For example, phone "138…" with code "12345" stays unselected,
     * and a sixth digit selects it. Its click handler runs onLoginClick whatever this state is.
     */
    private fun updateLoginButtonState() {
        val phone = phoneInput!!.text.toString()
        val code = codeInput!!.text.toString()
        (findViewCached(R.id.login_btn) as Button).isSelected = phone.isNotEmpty() && code.isNotEmpty() && code.length == 6 && (findViewCached(R.id.checkbox) as CustomImageView).isSelected
    }

    /**
     * These exact texts are what onSendCodeClick and onResendClick compare against. Restoring them
     * is what re-enables sending a code after the countdown.
     */
    private fun resetSendCodeButton() {
        (findViewCached(R.id.login_code_send) as TextView?)?.text = "重新获取"
        (findViewCached(R.id.login_code_send) as TextView).isSelected = false
        (findViewCached(R.id.send_information) as TextView?)?.text = "重新发送"
        (findViewCached(R.id.send_information) as TextView).isSelected = false
    }

    private fun clearPhoneInput() {
        // setText("") also fires the phone watcher, which hides the icon and refreshes the login
        // button state.
        phoneInput!!.setText("")
        (findViewCached(R.id.login_phone_clean) as CustomImageView).visibility = View.GONE
    }

    private fun clearCodeInput() {
        codeInput!!.setText("")
        clearCodeButton!!.visibility = View.GONE
    }

    /**
     * Returns from the code-entry view to the phone form without touching the countdown or the
     * typed values.
     */
    private fun showPhoneLogin() {
        (findViewCached(R.id.phone_view) as LinearLayout?)?.visibility = View.VISIBLE
        (findViewCached(R.id.verification_view) as LinearLayout?)?.visibility = View.GONE
    }

    /**
     * In password mode the send button and underline are hidden and the field is cleared.
     * Switching back restores the code hint, the send button and the line. Both directions clear
     * the field, so no value carries over between modes.
     */
    private fun toggleLoginMode() {
        if (loginModeLabel!!.text.toString() == "使用密码登录") {
            codeInput!!.setText("")
            codeInput!!.hint = "请输入密码"
            clearCodeButton!!.visibility = View.GONE
            loginModeLabel!!.text = "使用验证码登录"
            (findViewCached(R.id.login_code_send) as TextView).visibility = View.GONE
            codeLine!!.visibility = View.GONE
        } else {
            codeInput!!.hint = "请输入验证码"
            codeLine!!.visibility = View.GONE
            codeInput!!.setText("")
            clearCodeButton!!.visibility = View.GONE
            loginModeLabel!!.text = "使用密码登录"
            (findViewCached(R.id.login_code_send) as TextView).visibility = View.VISIBLE
            codeLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * The tracking event is sent on every click, before validation. Checks run in order: phone
     * format, then agreement, which opens the dialog if unticked. Only when both pass does it
     * request a code and swap to the verification view; it swaps at once, without waiting for the
     * request.
     */
    private fun onLoginClick() {
        AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "CODE_LOGIN", JSONObject().apply { put("eventName", "登录") })
        val phone = phoneInput!!.text.toString()
        if (!SysUtil.isPhone(phone)) {
            TCToastUtils.showToast(this, "请填写正确的手机号码")
        } else if ((findViewCached(R.id.checkbox) as CustomImageView).isSelected == false) agreementDialog?.show()
        else {
            sendVerificationCode(phone)
            (findViewCached(R.id.phone_view) as LinearLayout?)?.visibility = View.GONE
            (findViewCached(R.id.verification_view) as LinearLayout?)?.visibility = View.VISIBLE
        }
    }

    /**
     * The button text acts as a lock. During the countdown it reads like "45s", which matches
     * neither allowed text, so a tap only shows the repeat warning. An empty phone is rejected
     * before the text is checked.
     */
    private fun onSendCodeClick() {
        val phone = phoneInput!!.text.toString()
        when {
            phone.isEmpty() -> TCToastUtils.showToast(this, "请输入手机号!")
            (findViewCached(R.id.login_code_send) as TextView).text.toString() == "重新获取" || (findViewCached(R.id.login_code_send) as TextView).text.toString() == "获取验证码" -> {
                AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "CODE_LOGIN", JSONObject().apply { put("eventName", "获取验证码") })
                sendVerificationCode(phone)
            }

            else -> TCToastUtils.showToast(this, "请忽重复操作!")
        }
    }

    /**
     * Same lock as onSendCodeClick, on the second label. Its countdown text "重新发送(45)" differs
     * from "重新发送", so the request goes out only once resetSendCodeButton has run.
     */
    private fun onResendClick() {
        val phone = phoneInput!!.text.toString()
        when {
            phone.isEmpty() -> TCToastUtils.showToast(this, "请输入手机号!")
            (findViewCached(R.id.send_information) as TextView).text.toString() == "重新发送" || (findViewCached(R.id.send_information) as TextView).text.toString() == "获取验证码" -> {
                AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "CODE_LOGIN", JSONObject().apply { put("eventName", "获取验证码") })
                sendVerificationCode(phone)
            }

            else -> TCToastUtils.showToast(this, "请忽重复操作!")
        }
    }

    private fun onWechatLoginClick() {
        startWechatLogin(false)
    }

    /**
     * Flips the checkbox's selected state, which every flow treats as agreement, and refreshes the
     * login button.
     */
    private fun toggleAgreement() {
        (findViewCached(R.id.checkbox) as CustomImageView).apply { isSelected = !isSelected }
        updateLoginButtonState()
    }

    /**
     * Back from the phone form to the one-key page, with no loading dialog because isCurrNumber is
     * true.
     */
    private fun showOneKeyLogin() {
        startOneKeyLogin(true)
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * timer is set in initView before any countdown can start, so the !! holds here. Tick 45 shows
     * "45s" and "重新发送(45)".
     */
    private fun updateSendCodeCountdown() {
        (findViewCached(R.id.login_code_send) as TextView).text = "${timer!!.time}s"
        (findViewCached(R.id.send_information) as TextView).text = "重新发送(${timer!!.time})"
    }

    private fun onPreLoginResult(isLogin: Boolean, code: Int, message: String?) {
        // A result other than 7000 triggers another preLogin call, up to three in all.
        // preLoginRetries is never reset, so that limit holds for the life of this activity. A
        // result that triggers a retry stops here; only the last result goes on to the steps below.
        if (code != 7000 && preLoginRetries < 3) {
            preLoginRetries++
            preLogin(isLogin)
            return
        }
        // Trace: four failing results in a row bring the count to 1, 2 and then 3. The fourth
        // result, with the count at 3, reaches this line.
        lastPreLoginCode = code
        // The final result reaches here whatever its code. With isLogin true it persists consent
        // and opens the one-key page with isCurrNumber true.
        if (isLogin) {
            MySharedPrences.putInt(this, "bcfa_is_new_user_pri", 1)
            startOneKeyLogin(true)
        }
    }

    /**
     * Dismisses the loading dialog first on every result. Only code 6000 goes on to
     * loginWithToken, and it requires content to be non-null. For the three listed operator values
     * the activity closes only while dismissOnFailure is true, and the flag is then reset to true
     * for the next attempt. Any other operator gets a toast worded by newUserFlag, and the phone
     * form is shown. Code 6002 never shows either toast.
     */
    private fun onLoginAuthResult(code: Int, content: String?, operator: String?) {
        DialogUtils.dismissSafely(loadingDialog)
        LogUtil.d("loginAuth", "code=$code, operator=$operator")
        if (code == 6000) {
            AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "one_key_login", JSONObject().apply { put("eventName", "登录") })
            loginWithToken(content!!)
        } else {
            LogUtil.getInstance().d("==code:$code operator:$operator")
            if ("CT" == operator || "CU" == operator || "CM" == operator) {
                AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_login", "one_key_login", JSONObject().apply { put("eventName", "关闭") })
                AdTracker.trackItemEvent(this, AdTracker.eventCount, "验证码登录", "")
                LogUtil.getInstance().d("==isFinish:$dismissOnFailure")
                //移动联通电信授权登录页返回时是否关闭页面 true关闭 false不关闭
                if (dismissOnFailure) {
                    JVerificationInterface.dismissLoginAuthActivity()
                    finish()
                    if (code != 6002) TCToastUtils.showToast(this, "登录失败！")
                }
                dismissOnFailure = true
            } else {
                if (code != 6002) TCToastUtils.showToast(this, if (newUserFlag == 1) "请保持移动网络连接" else "请先阅读和授权APP服务条款和隐私协议！")
                (findViewCached(R.id.phone_view) as LinearLayout?)?.visibility = View.VISIBLE
                (findViewCached(R.id.back_btn) as ImageView?)?.visibility = View.GONE
            }
        }
    }

    private fun loginAuthFailListener() = object : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String?) {
        }
    }

    private fun wechatIconListener() = object : JVerifyUIClickCallback {
        override fun onClicked(context: Context?, view: View?) {
        }
    }

    private fun wechatViewListener() = object : JVerifyUIClickCallback {
        override fun onClicked(context: Context?, view: View?) {
        }
    }

    private fun wxIconListener() = object : JVerifyUIClickCallback {
        override fun onClicked(context: Context?, view: View?) {
        }
    }

    private fun wxViewListener() = object : JVerifyUIClickCallback {
        override fun onClicked(context: Context?, view: View?) {
        }
    }

    /**
     * Set only by the segmented code view's onComplete; triggerLogin rejects it while it is empty.
     */
    private var authCode = ""
    private var phoneInput: EditText? = null
    private var codeInput: EditText? = null
    private var clearCodeButton: AppCompatImageView? = null
    private var codeLine: View? = null
    /**
     * Holds views by id for the whole activity. Only non-null lookups are stored, so an id missing
     * from the layout is looked up again on every call.
     */
    var viewCache : MutableMap<Int, View> = mutableMapOf()

    /**
     * Receives WxApiHolder.loginAction, which initView registers, and closes this screen with
     * result 2, the same result as the other success paths.
     */
    private val netReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (WxApiHolder.loginAction == action) {
                //已登录，结束登录界面
                setResult(2)
                finish()
            }
        }
    }
    /**
     * Cleared only by the "switch to another method" custom view, so that dismissing the auth page
     * does not also finish this activity. onLoginAuthResult resets it after each result for the
     * three listed operator values.
     */
    private var dismissOnFailure = true
    /**
     * Callers that cast the result to a non-null type, such as `as Button`, throw if the id is not
     * in the layout, because a null cannot be cast to a non-null type.
     */
    fun findViewCached( id : Int) : View? {
        var view = viewCache[id]
        if ( view == null)
        {
            view = findViewById(id)
            if ( view != null)
                viewCache[id] = view
        }

        return view
    }

    /**
     * Validates the phone, then authCode, then the agreement checkbox, and toasts the first
     * failure. The code is then posted to PHONE_REGISTER under a loading dialog that onFinish
     * dismisses. As in loginWithToken, a nested "user" object is preferred over the whole
     * response. Here the user is saved after either branch, and status "3" reports a registration.
     * Success returns result 2 and finishes.
     */
    private fun triggerLogin() {
        val phoneStr = phoneInput!!.text.toString()
        codeInput!!.text.toString()
        if (!SysUtil.isPhone(phoneStr)) {
            TCToastUtils.showToast(this, "请填写正确的手机号")
        } else if (authCode.isEmpty()) {
            TCToastUtils.showToast(this, "请输入验证码")
        } else if ((findViewCached(R.id.checkbox) as CustomImageView).isSelected == false) {
            TCToastUtils.showToast(this, "请阅读并同意《服务条款》和《示例隐私政策》")
        } else {
            val jsonParams = JSONObject()
            jsonParams["authCode"] = authCode
            jsonParams["telephone"] = phoneStr
            DialogUtils.showSafely(loadingDialog)
            RequestClient.getInstance(this).postJson(ApiEndpoints.PHONE_REGISTER, jsonParams, object : HttpCallback {
                override fun onSuccess(json: JSONObject?) {
                    var user: UserInfo
                    // fastjson's getString gives null when "user" is absent, and that null makes
                    // the whole response be parsed as the user.
                    if (json!!.getString("user") != null) {
                        user = JSON.parseObject(json.getString("user"), UserInfo::class.java)
                        UserInfoCache.saveAppOpenId(user.openid, user.getAppOpenid())
                        if ("3".equals(user.status)) {
                            if (PrivateUtils.isAgreePri(this@LoginPhoneActivity)) {
                                ProtocolHelper.report()
                            }
                            AdTracker.reportConversion(this@LoginPhoneActivity, "active_register", 0f, 0.0)
                            BaiduAction.logAction("REGISTER")
                        }
                    } else {
                        user = JSON.parseObject(json.toJSONString(), UserInfo::class.java)
                        if ("3".equals(user.status)) {
                            if (PrivateUtils.isAgreePri(this@LoginPhoneActivity)) {
                                ProtocolHelper.report()
                            }
                            AdTracker.reportConversion(this@LoginPhoneActivity, "active_register", 0f, 0.0)
                            BaiduAction.logAction("REGISTER")
                        }
                    }
                    UserInfoCache.saveUserInfo(this@LoginPhoneActivity, user)
                    setResult(2)
                    finish()
                }

                override fun onFail(message: String?) {
                    TCToastUtils.showToast(this@LoginPhoneActivity, message)
                }

                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                }

            })
        }
    }

}
