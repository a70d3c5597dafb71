/*
 * Runs the launch screen. It first requires a native check to pass, then after a short delay
 * either asks for privacy consent or, for a returning user, goes straight on toward the main
 * screen. Consent (startType 1) sets up the third-party SDKs and a one-tap login pre-fetch whose
 * callback opens the main route. Declining (startType 2) either exits the process for two channels
 * or opens the main route without that setup, and a returning user (startType 3) goes through
 * startMain. The shared fields verifyCode and hasNavigated let the pre-login callback and
 * startMain finish in either order, so whichever finishes second opens the main screen. Consent
 * state lives in shared preferences under the bcfa_ keys, and the resource overrides at the end
 * pin the font scale to 1.
 */
package com.altebex.my.maiye.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.impl.utils.ProcessUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.imui.R;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.DebugChecker;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.utils.StatusBarUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.evsazo.lwblibrary.utils.TCSystemUtil;
import com.evsazo.lwblibrary.utils.date.DateUtils;
import com.evsazo.lwblibrary.utils.shared.MySharedPrences;
import com.evsazo.lwblibrary.utils.system.OAIdHelper;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.fm.openinstall.model.AppData;
import com.altebex.my.maiye.MainActivity;
import com.altebex.my.maiye.WebViewActivity;
import com.tencent.bugly.crashreport.CrashReport;

import router.RouterHelper;

import dialogs.PrivacyDialog;

import java.net.URLDecoder;

import permission.PermissionChecker;

import app.route.AdTracker;

import helper.ActivityHelper;

import app.glide.AppConfig;
import app.glide.ServerConfig;

import com.fm.openinstall.OpenInstall;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.listener.AppInstallAdapter;

import api.ApiEndpoints;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class WelcomeActivity extends AppCompatActivity {

    private PrivacyDialog privacyDialog;
    protected PermissionChecker permissionChecker;
    /**
     * Selects the branch in routeByType: 1 after consent, 2 after decline, 3 for a returning user
     * who already has both consent flags set to 1; 0 means no branch has been chosen yet.
     */
    private int startType = 0;
    private CountDownTimer progressTimer;
    private CountDownTimer startTimer;
    /**
     * Mirrors the bcfa_is_new_user_pri preference. It is read in onCreate and set to 1 on consent,
     * and onNewIntent uses it to decide whether to forward wake-ups.
     */
    int newUserPri = 0;
    private long startTime = 0;

    /**
     * Wake-up data arrives as JSON text; when it contains packChannel, that string becomes the app
     * channel. onDestroy sets this field to null.
     */
    AppWakeUpAdapter openInstallListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.e("OpenInstall", "==getWakeUp : wakeupData = " + appData.toString());
            String channelCode = appData.getData();
            if(!TextUtils.isEmpty(channelCode) && !channelCode.equals("")){
                JSONObject obj = JSON.parseObject(channelCode);
                if(obj.getString("packChannel") != null){
                    AppConfig.getInstance().setChannel(obj.getString("packChannel"));
                }
            }
        }
    };

    private ProgressBar progressBar;
    private OAIdHelper oaIdHelper;

    static {
        // Runs once when the class is loaded, so the native library is in place before any
        // instance calls isVerify.
        System.loadLibrary("ytjjlib");
    }

    /**
     * onCreate only continues when this returns exactly "1".
     */
    public native String isVerify(Context context);

    /**
     * True when the channel reported by TCSystemUtil equals either of two fixed names; routeByType
     * uses it on decline to end the process instead of continuing.
     */
    private boolean isSpecialChannel() {
        return "xiaomi".equals(TCSystemUtil.getChannel(this)) || "huawei".equals(TCSystemUtil.getChannel(this));
    }

    private void loadConfig(){
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.CHANNEL_API, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject successMsg) {

            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * These three fields are shared by startPreLogin and startMain. retryCount counts pre-login
     * retries across every call in this activity and is never reset. verifyCode is 0 until the
     * pre-login callback stores its code. hasNavigated records that navigation was either done or
     * deferred.
     */
    int retryCount = 0;
    int verifyCode = 0;
    boolean hasNavigated = false;

    /**
     * Pre-fetches one-tap login with a 3000 ms timeout. Any code other than 7000 is retried while
     * retryCount is below 3, so retries stop for good once three have been made. After that, the
     * last code is stored whether it succeeded or not.
     */
    private void startPreLogin(boolean isPrivacy){
        JCollectionAuth.setAuth(this,true);
        JVerificationInterface.preLogin(this, 3000, (i, s) -> {
            LogUtil.Companion.d("initJVerifi preLogin i="+i+", s="+s);
            if(i != 7000 && retryCount < 3){
                retryCount++;
                startPreLogin(isPrivacy);
                return;
            }
            verifyCode = i;
            // Consent path: setting both flags to 1 and storing today's day makes the next launch
            // take startType 3.
            if(isPrivacy) {
                MySharedPrences.putInt(WelcomeActivity.this, "bcfa_is_new_user_pri", 1);
                MySharedPrences.putInt(this, "bcfa_is_new_user", 1);
                MySharedPrences.putInt(WelcomeActivity.this, "app_storage_per", DateUtils.getCurrentDay());

                // The guard ensures the main route is opened and this activity finished at most
                // once, even if the callback fires again.
                if (!hasNavigated) {
                    hasNavigated = true;
                    RouterHelper.getInstance().build("/qmyx/main/activity").withInt("index", 0).navigation();
                    handleDeepLink();
                    finish();
                }
                AdTracker.reportFirstOpen(WelcomeActivity.this);

                // Jumps the bar to full and hides it 800 ms later, independent of the splash timer
                // still running.
                progressBar.setProgress(100);
                progressBar.postDelayed(() -> {
                    hideProgress();
                },800);
            }else{
                // Returning-user path: if startMain already ran and deferred, navigation happens
                // now. Example: startMain at 100 ms sees verifyCode 0 and sets hasNavigated. The
                // callback at 900 ms then stores 7000 and calls startMain, which opens
                // MainActivity. If the callback comes first, startMain navigates directly later.
                if(hasNavigated) {
                    startMain(new Intent());
                }
            }

        });

    }


    /**
     * Passed to setContentView in onCreate.
     */
    public int getLayoutId() {
        return 2131558560;
    }

    /**
     * Returns early when a helper already exists, since both onCreate and the consent branch call
     * this, or when Build.BRAND matches one fixed value. Device ids are only requested on API 29
     * and above.
     */
    private void initOaId(){
        if(oaIdHelper != null || "google".equals(Build.BRAND)){
            return;
        }
        oaIdHelper = new OAIdHelper(WelcomeActivity::onOaIdResult);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            oaIdHelper.getDeviceIds(this);
        }
    }

    /**
     * Installs the IJK player factory globally through VideoViewManager, with logging tied to the
     * debug flag; only the consent branch calls it.
     */
    private void initVideoPlayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .setLogEnabled(AppConfig.getInstance().isDebug())
                .build());
    }

    /**
     * Posts the device model id as "account"; on success the reply is only logged. startSplashFlow
     * calls it on every launch, before consent is known.
     */
    private void initVisitor(){
        JSONObject visitor = new JSONObject();
        visitor.put("account",TCSystemUtil.getModelId(this));
        RequestClient.getInstance(this).postJson(ApiEndpoints.VISITOR_VISIT, visitor, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject successMsg) {
                LogUtil.Companion.getInstance().d("==initVisitor:"+successMsg.toJSONString());
            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * From API 28, each process using WebView needs its own data directory. Every process except
     * one fixed name therefore gets its process name as the suffix. This must run before that
     * process creates its first WebView, and any exception is only printed.
     */
    private void initWebViewSuffix(){
        try {
            //多进程设置WebView数据目录后缀
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessUtils.getProcessName(this);
                if (processName != null && !"com.addcn.newcar8891".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Static, so the helper holds no activity reference; results go into AppConfig static fields.
     */
    private static void onOaIdResult(boolean isSupported, String oaid) {
        AppConfig.oaid = oaid;
        AppConfig.oaidSupported = isSupported;
        LogUtil.Companion.getInstance().d("==oaId:"+oaid+"  /isSupported:"+isSupported);
    }

    /**
     * The code and message are ignored, so pre-login starts in consent mode whatever the init
     * result is.
     */
    private void onInitResult(int code, String message) {
        startPreLogin(true);
    }

    /**
     * 处理深度链接跳转
     */
    private void handleDeepLink() {
        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        if (data != null) {
            // 获取 URL 参数
            String path = data.getQueryParameter("path");
            if (!TextUtils.isEmpty(path)) {
                // 尝试对 path 进行 URL 解码
                try {
                    String decodedPath = URLDecoder.decode(path, "UTF-8");
                    LogUtil.Companion.d("linkPath",decodedPath);
                    // 根据 path 跳转到相应的页面
                    BaseJumpUtil.INSTANCE.navigation(this, decodedPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 初始化openinstall
     */
    private void initOpenInstall(){
        // Wake-up data goes through openInstallListener and install data through the adapter
        // below; both set the channel from packChannel.
        OpenInstall.getWakeUp(getIntent(), openInstallListener);
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String channelCode = appData.getData();
                LogUtil.Companion.getInstance().d("==bindData:"+channelCode);
                if(!TextUtils.isEmpty(channelCode) && !channelCode.equals("")) {
                    JSONObject obj = JSON.parseObject(channelCode);
                    if(obj.getString("packChannel") != null){
                        AppConfig.getInstance().setChannel(obj.getString("packChannel"));
                    }
                }
            }
        });
    }

    /**
     * Sends a page event with is_first_time "1"; every routeByType branch that keeps the app open
     * calls it.
     */
    private void recordFirstLaunch() {
        JSONObject www22 = new JSONObject();
        www22.put("is_first_time","1");
        AdTracker.trackPageEvent(this, AdTracker.eventSource,"",www22);
    }

    /**
     * 上报通知开关状态
     */
    private void uploadNotificationState() {
        JSONObject params = new JSONObject();
        // offFlag is 1 when TCSystemUtil reports notifications enabled, 2 otherwise.
        params.put("offFlag", TCSystemUtil.getNotifiState(this)?1:2);
        RequestClient.getInstance(this).postJson(ApiEndpoints.SAVE_APP_GETUI_INFO, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject successMsg) {
            }

            @Override
            public void onFail(String errorMsg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Fills push_extra on the given intent, then either opens MainActivity or defers. Sources are
     * tried in this order: an existing push_extra extra; with no extras, the data URI text parsed
     * as JSON for n_extras; with extras, the JMessageExtra string parsed as JSON for n_extras;
     * otherwise an empty string. A parse failure is printed and leaves push_extra unset.
     */
    private void startMain(Intent intent) {
        try {
            String pushData = getIntent().getStringExtra("push_extra");
            if (pushData != null) {
                intent.putExtra("push_extra", pushData);
            }else{
                if(getIntent() != null){
                    Bundle bundle = getIntent().getExtras();
                    Uri data = getIntent().getData();
                    // When extras exist, the data URI is not consulted at all.
                    if (bundle == null) {
                        if (data == null) {
                            intent.putExtra("push_extra", "");
                        }else{
                            pushData = JSON.parseObject(data.toString()).getString("n_extras");
                            intent.putExtra("push_extra", pushData);
                        }
                    }else{
                        if (bundle.getString("JMessageExtra") == null) {
                            intent.putExtra("push_extra", "");
                        }else{
                            pushData = JSON.parseObject(bundle.getString("JMessageExtra")).getString("n_extras");
                            intent.putExtra("push_extra", pushData);
                        }
                    }
                }else{
                    intent.putExtra("push_extra", "");
                }
            }
        } catch (Exception e) {//解析数据过程中可能会出现异常
            e.printStackTrace();
        }
        LogUtil.Companion.getInstance().d("==verifiCode:"+verifyCode);
        // 0 means the pre-login callback has not reported yet. Setting hasNavigated tells that
        // callback to call startMain again once it has a code.
        if(verifyCode == 0) {
            hasNavigated = true;
        }else{
            MainActivity.start(this,intent);
            handleDeepLink();
            finish();
            // The first argument 0 means no enter animation; the second is the exit animation.
            overridePendingTransition(0, 2130771984);
        }
    }

    /**
     * Runs 3000 ms with 400 ms ticks, but progress is computed against 4000 ms. With 3000 ms left
     * it shows 25, and with 1000 ms left it shows 75, so ticks alone stay below 100.
     */
    private void startSplashTimer(){
        LogUtil.Companion.getInstance().d("==startTime");
        progressBar.setVisibility(View.VISIBLE);
        progressTimer = new CountDownTimer(3*1000,400) {
            @Override
            public void onTick(long l) {
                double value = (double)l/(double)(4*1000);
                progressBar.setProgress((int)(100-(value * 100)));
            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }
        };
        progressTimer.start();
    }

    private void routeByType() {
        LogUtil.Companion.d("toMainType",startType);
        // Consent: SDKs start in this order, then JVerification's init callback leads to
        // startPreLogin(true), which navigates; until then the progress bar stays visible.
        if(startType == 1){
            DebugChecker.INSTANCE.debugCheck();
            ActivityHelper.registerActivity(AppConfig.getInstance(), WebViewActivity.class);
            initVideoPlayer();
            OpenInstall.setDebug(AppConfig.getInstance().isDebug());
            OpenInstall.setAutoRegister(true);
            OpenInstall.init(this);
            initOpenInstall();
            initWebViewSuffix();
            recordFirstLaunch();
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            initOaId();
            startTime = System.currentTimeMillis();
            startSplashTimer();
            JCollectionAuth.setAuth(this,true);
            JVerificationInterface.init(getApplicationContext(), (code, message) -> {
                onInitResult(code,message);
            });
            JVerificationInterface.setDebugMode(false);
        }else if(startType == 2){
            if(isSpecialChannel()){
                finish();
                // finish alone would leave the process alive; killProcess and System.exit end it.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }else {
                // Other channels open the main route without the SDK setup. bcfa_is_new_user_pri
                // stays 0, so the dialog shows again on the next launch.
                recordFirstLaunch();
                MySharedPrences.putInt(this, "bcfa_is_new_user", 1);
                MySharedPrences.putInt(this, "bcfa_is_new_user_pri", 0);
                MySharedPrences.putInt(WelcomeActivity.this, "app_storage_per", DateUtils.getCurrentDay());
                RouterHelper.getInstance().build("/qmyx/main/activity").withInt("index", 0).navigation();
                handleDeepLink();
                AdTracker.reportFirstOpen(WelcomeActivity.this);
                finish();
            }
        }else if(startType == 3){
            recordFirstLaunch();
            // Stores today's day only when it differs from the saved value, which defaults to 0.
            if(DateUtils.getCurrentDay() != MySharedPrences.getInt(this,"app_storage_per",0)){
                MySharedPrences.putInt(this, "app_storage_per", DateUtils.getCurrentDay());
            }
            startMain(new Intent());
        }
    }

    /**
     * Both flags are read up front, so the delayed decision uses launch-time values. Fresh
     * installs (0,0) and earlier decliners (1,0) see the dialog; only (1,1) goes to startType 3.
     */
    protected void startSplashFlow() {
        int isNewUser = MySharedPrences.getInt(this, "bcfa_is_new_user", 0);
        int isNewUserPri = MySharedPrences.getInt(this, "bcfa_is_new_user_pri", 0);

        // A 100 ms timer with an equal interval is only a delay, and onFinish runs once after
        // onCreate returns.
        startTimer = new CountDownTimer((long)(100), (long)(100)) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if(isNewUserPri == 0 || isNewUser == 0) {
                    privacyDialog.show();
                }else{
                    startType = 3;
                    routeByType();
                }
                // The daily open is reported on every launch; notification state is uploaded only
                // once consent was recorded earlier.
                AdTracker.reportDailyOpen(WelcomeActivity.this);
                if(isNewUserPri == 1){
                    uploadNotificationState();
                }
            }
        };
        startTimer.start();
        initVisitor();
    }


    @Override
    @SuppressLint("WrongThread")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutId());

        progressBar = findViewById(R.id.progress);
        //检测是否正常启动，“1”为正常
        if(!isVerify(this).equals("1")){
            TCToastUtils.showToast(WelcomeActivity.this, "错误程序，请到应用市场重新下载安装！");
            finish();
            return;
        }
        // A launcher start into a task that already has activities finishes here, so the existing
        // task comes forward instead of restarting the splash.
        if (!isTaskRoot()) {
            //判断该Activity是不是任务空间的源Activity，“非”也就是说是被系统重新实例化出来
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        LogUtil.Companion.getInstance().d("==url:"+ ServerConfig.getBaseUrl()+"/"+ApiEndpoints.ATTENTION);

        newUserPri = MySharedPrences.getInt(this,"bcfa_is_new_user_pri",0);
        loadConfig();

        // For a user who consented earlier, pre-login starts now in non-consent mode, running
        // alongside the 100 ms splash delay; startMain and the callback meet through hasNavigated.
        if(newUserPri == 1) {
            initOaId();
            startPreLogin(false);
            JCollectionAuth.setAuth(this, true);
            initOpenInstall();
        }
        permissionChecker = new PermissionChecker(WelcomeActivity.this);
        // Confirm also sets newUserPri so that onNewIntent forwards wake-ups, since OpenInstall is
        // only initialised after consent.
        privacyDialog = new PrivacyDialog(this, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onConfirm() {
                privacyDialog.dismiss();
                newUserPri = 1;
                startType = 1;
                routeByType();
            }

            @Override
            public void onCancel() {
                privacyDialog.dismiss();
                startType = 2;
                routeByType();
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) TCLayoutParamsUtil.getInstance(this).getRLLayoutParams(ScreenUtil.getScreenWidth(this), 1f, 1.77f);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        StatusBarUtil.setTransparentForWindow(this);
        // Must run after privacyDialog exists, because the timer's onFinish may show it.
        startSplashFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either condition alone leads to startMain.
        if(requestCode == 100 || resultCode == 1){
            startMain(new Intent());
        }
    }

    @Override
    protected void onDestroy() {
        // 确保释放对话框，防止 WindowLeaked。
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        // Cancelling both timers stops their onFinish from showing the dialog or touching the
        // progress bar after destruction.
        if(startTimer != null){
            startTimer.cancel();
        }
        if(progressTimer != null){
            progressTimer.cancel();
        }
        openInstallListener = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // OpenInstall is initialised only after consent, so wake-ups are forwarded only then.
        if(newUserPri == 1){
            OpenInstall.getWakeUp(intent, openInstallListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Resources getResources() {
        try {
            Resources resources = super.getResources();
            // When the font scale differs, a fresh default Configuration with font scale 1 is
            // pushed into the resources, so a system scale of 1.3 still renders text at 1.0. Any
            // failure falls back to super.getResources().
            if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            return resources;
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getResources();
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        // This changes the caller's Configuration object before it is used.
        overrideConfiguration.fontScale = 1.0f;
        return super.createConfigurationContext(overrideConfiguration);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Calling getResources reapplies the default configuration when the font size changes
        // while this screen is open.
        if (newConfig != null && newConfig.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }
}
