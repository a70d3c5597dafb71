/*
 * Prefetches the device's phone number token for one-click login, through a singleton that init
 * builds once. The constructor queues an OAID lookup and the remote config fetch on a
 * single-thread executor; notifyConfigLoaded then wakes any preLogin worker waiting on configLock.
 * Each preLogin call starts a worker thread that checks the network and settings, starts a timeout
 * watcher, waits for config and then routes by strategy strings to the CM, CT or unified paths.
 * Every path ends in resultListener: its onResult builds the LoginInfo for the caller, and its
 * onError goes to handleError. listener, tokenResult, preLoginTimeout and resultReceived are
 * shared by these threads and by a local broadcast receiver, which can deliver a held result
 * later.
 */
package app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;

import cc.quicklogin.common.exception.WebException;
import cc.quicklogin.sdk.open.OperatorType;

import cn.com.chinatelecom.account.api.Helper;

import operator.OperatorCodes;

import oaid.OaidCallback;
import oaid.OaidHelper;

import core.ConfigRegistry;
import core.ErrorCodes;

import httpclient.CacheCleaner;
import httpclient.HttpManager;
import httpclient.ResponseListener;

import config.PreLoginConfig;

import token.TokenCallback;
import token.TokenResult;

import model.OperatorConfig;

import sdk.CmccSdk;
import sdk.CtSdk;

import log.Logger;
import log.NetworkUtils;
import log.OaidStore;
import log.SettingsHolder;

import login.AuthResultCallback;
import login.LoginCallback;
import login.LoginCompleteCallback;
import login.LoginInfo;

import request.CheckRequest;
import request.CtAuthRequest;
import request.CtTokenRequest;
import request.CuFetcherRequest;
import request.ReportRequest;
import request.SdkConfigRequest;
import request.UnifiedRequest;

import local.LocalBroadcaster;
import local.TokenCache;

import org.json.JSONException;
import org.json.JSONObject;

import util.ConfigLookup;
import util.OperatorUtils;
import util.SdkConfig;
import util.TokenHelper;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 预取号总管理器
 * 此类是预取号的入口
 */

public class PreLoginManager {

    /**
     * 单例变量
     */
    private static volatile PreLoginManager instance;

    /**
     * 网络请求时间调度线程池
     */
    private static final ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);

    /**
     * 线程使用锁
     */
    private final Object configLock = new Object();
    /**
     * Monitor for the timeout watcher, which waits on it for the caller's timeout. Any final
     * result (a success in onResult, or a non-timeout failure in handleError) calls notifyAll on
     * it to end that wait early.
     */
    private final Object timeoutLock = new Object();

    /**
     * 上下文，实例运行存在的基础
     */
    final Context context;
    /**
     * 监听器
     */
    private LoginCompleteCallback listener;
    /**
     * Receives the init outcome: false with a message when the key is empty or the config request
     * fails, and true once onConfigReady runs. init always passes null, so none of these calls
     * happen through init.
     */
    private final AuthResultCallback initListener;
    /**
     * Single funnel for every outcome. The operator paths, the timeout watcher, the broadcast
     * receiver and dispatchResult all report here, so its onResult and onError hold all the
     * delivery rules.
     */
    private TokenCallback resultListener;
    /**
     * 拿号后的结果进行处理，并转化为结果数据
     */
    private LoginInfo tokenResult;
    /**
     * 本地广播接收器
     */
    private BroadcastReceiver receiver;
    /**
     * Shared generator for the four-digit fallback auth code given to CT results that arrive
     * without one.
     */
    private static final Random random = new Random();

    /**
     * Assigned only on the executor thread during the OAID lookup.
     */
    private OaidHelper oaidHelper;
    /**
     * 标记预取号是否已超时，超时后忽略回调
     */
    private boolean preLoginTimeout = false;
    /**
     * 标记请求结果是否已被回调
     * true：已被回调
     * false：未被回调
     */
    private boolean resultReceived = false;

    /**
     * 标记是否直接回调
     */
    private boolean directCallback = false;

    /**
     * Set true by notifyConfigLoaded when the config attempt ends, whether it succeeded or failed,
     * and never reset. The preLogin worker skips its configLock wait once this is true and remote
     * config is loaded.
     */
    private boolean configReady;

    /**
     * Registration key fixed at construction. PrefetchTask reads it together with context to build
     * operator info.
     */
    final String appKey;

    /**
     * Keeps the application context, so the long-lived singleton does not hold on to the caller's
     * own context.
     */
    private PreLoginManager(Context context, String key, AuthResultCallback listener) {
        this.context = context.getApplicationContext();
        this.appKey = key;
        this.initListener = listener; //初始化结果回调
        // An empty key with a non-null listener reports KEY_MISSING and returns before
        // resultListener, the config fetch, the token cache and the receiver are set up. With a
        // null listener, as init passes, construction carries on, and the empty key is caught
        // later in fetchRemoteConfig and preLoginWithOptions.
        if (TextUtils.isEmpty(key) && listener != null) {
            WebException errorDetails = ErrorCodes.KEY_MISSING;
            Logger.logInfo(errorDetails.toString());
            listener.onResult(false, errorDetails.getMsg());
            return;
        }
        PreLoginConfig config = PreLoginConfig.getInstance();
        ConfigRegistry.getInstance().register(config);

        //拿号结果回调
        this.resultListener = new TokenCallback() {
            @Override
            public void onError(WebException errorDetails) {
                //检验是否有可兼容的预取号信息
                if (!directCallback && tokenResult != null) {
                    // Seconds left on the held result: the stored expiry minus the elapsed wall
                    // time. The cast applies to the millisecond difference before dividing; for
                    // example, an expiry of 120 with 50,000 ms elapsed gives 120 - 50 = 70.
                    int exp = tokenResult.getExpiredTime() - (int) (System.currentTimeMillis() - tokenResult.getTimestamp()) / 1000;
                    // Reuse needs more than 30 seconds left and a held operator name that matches
                    // the SIM's current operator. The remaining seconds are written back, so the
                    // caller sees the reduced expiry.
                    if (exp > 30 && tokenResult.getOperatorType().equalsIgnoreCase(OperatorCodes.nameOf(OperatorUtils.getOperator(PreLoginManager.this.context).getType()))) {
                        tokenResult.setExpiredTime(exp);
                        deliverResult();
                        return;
                    }
                }
                // Otherwise the error takes the normal failure path, which includes the CU retry
                // and the timeout handling.
                handleError(errorDetails);
            }

            @Override
            public void onResult(TokenResult result) {
                String operator;
                if (result != null) {
                    if (result.getCode() == ErrorCodes.SUCCESS.getCode()) {
                        // A result is dropped, leaving only a log line, when no listener is set or
                        // the timeout has already fired for this round.
                        if (PreLoginManager.this.listener != null && !preLoginTimeout) {
                            // resultReceived is marked before notifying, so the woken watcher sees
                            // it and does not add a TIMEOUT error.
                            resultReceived = true;

                            synchronized (timeoutLock) {
                                try {
                                    Logger.logInfo("成功，超时取消！");
                                    timeoutLock.notifyAll();
                                } catch (Exception ignored) {
                                }
                            }

                            // A fresh LoginInfo replaces any held one, so a later success in the
                            // same round overwrites the earlier token.
                            tokenResult = new LoginInfo();
                            tokenResult.setCode(result.getCode());
                            tokenResult.setMsg(result.getMsg());
                            tokenResult.setOperatorType(OperatorCodes.nameOf(result.getOperatorType()));
                            tokenResult.setMobile(result.getMobile());
                            tokenResult.setExpiredTime(result.getExpiredTime());
                            tokenResult.setTimestamp(result.getTimestamp());
                            tokenResult.setNumber(result.getNumber());
                            String trace = result.getAuthCode();
                            // A CT result with no auth code gets a random one from 1000 to 9998,
                            // because nextInt(8999) yields 0 to 8998. Other operators get an empty
                            // string.
                            if (TextUtils.isEmpty(trace)) {
                                if (result.getOperatorType() == OperatorType.CT.getType()) {
                                    int ctr = random.nextInt(8999) + 1000;
                                    trace = "" + ctr;
                                } else {
                                    trace = "";
                                }
                            }
                            tokenResult.setAuthCode(trace);
                            // The caller's token is built from the raw token, the number, the
                            // operator app id and the auth code chosen above, so changing the
                            // fallback code changes the token.
                            tokenResult.setToken(TokenHelper.buildToken(context,
                                    result.getToken(),
                                    result.getNumber(),
                                    result.getOperatorAppId(),
                                    trace));

                            // Direct mode gives the caller a copy with only code, message,
                            // operator, mobile and expiry, and keeps the full tokenResult held. A
                            // later broadcast with code 50104 delivers the held result.
                            if (directCallback) {
                                LoginInfo lavaParams = new LoginInfo();
                                lavaParams.setCode(tokenResult.getCode());
                                lavaParams.setMsg(tokenResult.getMsg());
                                lavaParams.setOperatorType(tokenResult.getOperatorType());
                                lavaParams.setMobile(tokenResult.getMobile());
                                lavaParams.setExpiredTime(tokenResult.getExpiredTime());
                                PreLoginManager.this.listener.onComplete(lavaParams);
                            } else {
                                // Normal mode reports the success, clears the token cache and
                                // releases the held result through deliverResult.
                                deliverResult();
                            }
                            return;
                        }
                        operator = "TokenResult LoginResultListener:" + PreLoginManager.this.listener + ",preLoginTimeout:" + preLoginTimeout;
                    } else {
                        operator = "TokenResult Code is failed!";
                    }
                } else {
                    operator = "TokenResult is null!";
                }
                Logger.logInfo(operator);
            }
        };
        // Results produced by the registered config also reach the caller through resultListener.
        config.setCallback(resultListener);

        // OAID lookup and the config fetch run on the shared single-thread executor, off the
        // caller's thread. An exception here is logged, and a failed OAID lookup does not stop
        // the config fetch.
        if (executor != null) {
            // The executor has one thread, so a PrefetchTask queued later runs only after this
            // config task has finished.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        try {
                            oaidHelper = OaidHelper.getInstance();
                            oaidHelper.fetch(PreLoginManager.this.context, new OaidCallback() {
                                @Override
                                public void onOaid(String oaid) {
                                    Logger.logDebug("oaid: " + oaid);
                                    OaidStore.getInstance(PreLoginManager.this.context).setOaid(oaid);
                                }
                            });
                        } catch (Exception e) {
                            Logger.logWarn("oaid: " + e);
                        }
                        fetchRemoteConfig();
                    } catch (Exception e) {
                        Logger.logWarn("config: " + e);
                    }
                }
            });
        }
        // The token cache and the receiver are set up on the caller's thread, so they exist before
        // any preLogin call on the returned instance.
        TokenCache.init(this.context);
        registerReceiver(this.context);
    }

    /**
     * Runs on the executor thread. When remote config is required, it posts the key in a config
     * request; both the error and the success outcome end in notifyConfigLoaded, which wakes
     * waiting workers. When remote config is not required, config counts as ready at once.
     */
    private void fetchRemoteConfig() {
        if (getConfig().isRemoteConfigRequired()) {
            // With no key, no request is made and notifyConfigLoaded is not called, so waiting
            // workers wake only when their timed wait ends.
            if (TextUtils.isEmpty(getKey())) {
                Logger.logWarn("key未设置，一键登录将不可用！！！");
                return;
            }
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("key", getKey());
            } catch (JSONException ignored) {
            }
            SdkConfigRequest request = new SdkConfigRequest(context,
                    jsonParams, new ResponseListener() {
                @Override
                public void onError(WebException detail) {
                    // An error still counts as loaded so that waiters stop blocking. Whether the
                    // config is usable is checked later through isConfigLoaded.
                    if (initListener != null) {
                        initListener.onResult(false, detail.getMsg());
                    }
                    notifyConfigLoaded();
                }

                @Override
                public void onSuccess(String response) {
                    onConfigReady();
                }
            });
            HttpManager.getInstance(context).enqueue(request);
        } else {
            onConfigReady();
        }
    }

    /**
     * For CM strategy "2" with no stored check result, queues a CheckRequest without waiting for
     * it. It then reports success to initListener and wakes the waiters.
     */
    private void onConfigReady() {
        if ("2".equals(getCmStrategy()) && TextUtils.isEmpty(getConfig().getCheckResult())) {
            CheckRequest checkRequest = new CheckRequest(context, null, null);
            HttpManager.getInstance(context).enqueue(checkRequest);
        }
        //监听初始化结果
        if (initListener != null) {
            initListener.onResult(true, ErrorCodes.SUCCESS.getMsg());
        }
        notifyConfigLoaded();
    }

    /**
     * configReady is set before the lock is taken. A worker that tests it before waiting therefore
     * skips the wait, and a worker already waiting is woken by notifyAll.
     */
    private void notifyConfigLoaded() {
        configReady = true;

        synchronized (configLock) {
            try {
                configLock.notifyAll();
            } catch (Exception e) {
                if (resultListener != null) {
                    resultListener.onError(ErrorCodes.FAILURE);
                }
            }
        }
    }

    /**
     * 获取移动的策略选择
     */
    private String getCmStrategy() {
        // Uses the strategy entry that matches the configured strategies. With no match, CM
        // defaults to "2", which preLoginCm serves with a UnifiedRequest.
        OperatorConfig config = ConfigLookup.find(getConfig().getStrategies());
        if (config != null) {
            return config.getCmStrategy();
        }
        return "2";
    }

    /**
     * 单例构建
     *
     * @return 直接返回实例，此方法要在预取号实例实例化后使用
     */
    public static PreLoginManager getInstance() {
        // Returns null until init has run once.
        return instance;
    }

    public static OperatorType getOperatorType(Context context) {
        // Uses the application context, so any context may be passed in.
        return OperatorUtils.getOperator(context.getApplicationContext());
    }

    /**
     * 获取电信的策略选择
     */
    private String getCtStrategy() {
        // With no matching strategy entry, CT defaults to "3", the CtAuthRequest path in
        // preLoginCt.
        OperatorConfig config = ConfigLookup.find(getConfig().getStrategies());
        if (config != null) {
            return config.getCtStrategy();
        } else {
            return "3";
        }
    }

    private SdkConfig getSdkConfig() {
        return SdkConfig.getInstance(context);
    }

    /**
     * 获取实例，传key
     *
     * @param context Android 上下文，可以传ApplicationContext
     * @param key     注册key
     * @return 返回对象实例
     */
    public static PreLoginManager init(Context context, String key) {
        // Double-checked locking on the volatile field builds the singleton only once. Later calls
        // return the same instance and ignore their own context and key.
        if (instance == null) {
            synchronized (PreLoginManager.class) {
                if (instance == null) {
                    instance = new PreLoginManager(context, key, null);
                }
            }
        }
        // Init is recorded on every call, including calls that return the existing instance.
        recordInit(context);
        return instance;
    }

    /**
     * Wraps a token as a successful TokenResult with status 1, stamped with the current time; the
     * reuse check in onError later measures against that time. maskedPhone is the number found by
     * PrefetchCallback, or null when onTokenReceived dispatches directly, and
     * TokenHelper.resolveNumber derives the number from it and mobile.
     */
    final void dispatchResult(int type, String accessToken, String maskedPhone, String mobile, String requestId, int expiredTime, String opToken) {
        TokenResult queryResult = new TokenResult();
        WebException securityCode = ErrorCodes.SUCCESS;
        queryResult.setCode(securityCode.getCode());
        queryResult.setMsg(securityCode.getMsg());
        queryResult.setOperatorType(type);
        queryResult.setStatus(1);
        queryResult.setToken(accessToken);
        queryResult.setNumber(TokenHelper.resolveNumber(maskedPhone, mobile));
        queryResult.setMobile(mobile);
        queryResult.setAuthCode(requestId);
        queryResult.setExpiredTime(expiredTime);
        queryResult.setTimestamp(System.currentTimeMillis());
        queryResult.setOperatorAppId(opToken);
        resultListener.onResult(queryResult);
    }

    /**
     * 电信预取号处理
     *
     * @param startTime 开始时间
     */
    private void preLoginCt(long startTime) {
        String response = getCtStrategy();
        // Strategy "1" uses the CT SDK and "2" uses the unified request; "3" and "4" ask the
        // server through CtAuthRequest or CtTokenRequest. Any other value starts no request, which
        // leaves the timeout watcher to report.
        switch (response) {
            case "1":
                try {
                    // Probing by name lets the absence of the CT SDK from the classpath be
                    // reported as a FAILURE with a message instead of starting the prefetch.
                    Class.forName("cn.com.chinatelecom.account.sdk.CtAuth");
                    CtSdk.getInstance(context, appKey)
                            .prefetch(new TokenCallback() {
                                @Override
                                public void onError(WebException errorDetails) {
                                    resultListener.onError(errorDetails);
                                }

                                @Override
                                public void onResult(TokenResult queryResult) {
                                    // The expiry here comes from the SDK result, unlike the fixed
                                    // values used on the CM and unified paths.
                                    onTokenReceived(queryResult.getToken(),
                                            queryResult.getMobile(),
                                            OperatorType.CT,
                                            queryResult.getAuthCode(),
                                            queryResult.getExpiredTime(),
                                            queryResult.getOperatorAppId(), startTime);
                                }
                            }, 5000);
                } catch (ClassNotFoundException e) {
                    resultListener.onError(ErrorCodes.FAILURE.setMsg("未导入电信行业版SDK，请联系技术获取电信SDK！"));
                }
                break;
            case "2":
                preLoginUnified(startTime, false);
                break;
            case "3":
                try {
                    // This branch is never taken. Its throw only makes ClassNotFoundException a
                    // possible outcome of the try, which Java requires before a catch may name
                    // that checked exception.
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // 访问电信SDK中的类，确认其已导入
                    int i = Helper.a;
                    // The response JSON supplies token, mobile, authCode, expiredTime and
                    // operatorAppId. Absent strings default to empty, and an absent expiredTime
                    // defaults to 0.
                    CtAuthRequest authRequest = new CtAuthRequest(context, null, new ResponseListener() {
                        @Override
                        public void onError(WebException detail) {
                            resultListener.onError(detail);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String accessToken = json.optString("token", "");
                                String maskedPhone = json.optString("mobile", "");
                                String requestId = json.optString("authCode", "");
                                int expiredTime = json.optInt("expiredTime");
                                String opToken = json.optString("operatorAppId", "");
                                onTokenReceived(accessToken, maskedPhone, OperatorType.CT, requestId, expiredTime, opToken, startTime);
                            } catch (JSONException e) {
                                resultListener.onError(ErrorCodes.FAILURE.setMsg("电信结果解析异常！"));
                            }
                        }
                    });
                    HttpManager.getInstance(context).execute(authRequest, true);
                } catch (ClassNotFoundException | NoClassDefFoundError e) {
                    resultListener.onError(ErrorCodes.FAILURE.setMsg("未导入电信SDK，请联系技术获取电信SDK！"));
                }
                break;
            case "4":
                // Same server flow as strategy "3", but this response carries no auth code. Null
                // is passed, so onResult later adds a random one.
                CtTokenRequest tokenRequest = new CtTokenRequest(context, null, new ResponseListener() {
                    @Override
                    public void onError(WebException detail) {
                        resultListener.onError(detail);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String accessToken = json.optString("token", "");
                            String maskedPhone = json.optString("mobile", "");
                            String opToken = json.optString("operatorAppId", "");
                            int expiredTime = json.optInt("expiredTime");
                            onTokenReceived(accessToken, maskedPhone, OperatorType.CT, null, expiredTime, opToken, startTime);
                        } catch (JSONException e) {
                            resultListener.onError(ErrorCodes.FAILURE.setMsg("电信结果解析异常！"));
                        }
                    }
                });
                HttpManager.getInstance(context).execute(tokenRequest, true);
                break;
        }
    }

    /**
     * 按各运营商的策略依次预取号
     *
     * @param startTime      开始时间
     * @param directCallback 是否直接回调
     */
    private void preLoginAll(long startTime, boolean directCallback) {
        // Skips CM when its strategy is "3" and CT when its strategy is "2", because those values
        // route to preLoginUnified, which is called once at the end anyway. Each path that starts
        // reports to resultListener on its own.
        String cmStrategy = getCmStrategy();
        if (!"3".equals(cmStrategy)) {
            preLoginCm(startTime, directCallback);
        }
        String ctStrategy = getCtStrategy();
        if (!"2".equals(ctStrategy)) {
            preLoginCt(startTime);
        }
        // The unified result is used for CU, and for CM or CT only when their strategy routes to
        // it. In every other case its onSuccess returns without a callback.
        preLoginUnified(startTime, false);
    }

    private static void recordInit(Context context) {
        SdkConfig config = SdkConfig.getInstance(context.getApplicationContext());
        config.recordInit();
    }

    /**
     * 预取号失败处理
     *
     * @param errorDetails 错误信息
     */
    private void handleError(WebException errorDetails) {
        //联通时以详细模式重新拿号
        if (ErrorCodes.CU_RETRY.getCode() == errorDetails.getCode() && OperatorType.CU.equals(OperatorUtils.getOperator(context))) {
            // The detailed request maps a second CU_RETRY to FAILURE in its onError. This retry is
            // therefore started once, and the next error takes the branch below.
            preLoginUnified(System.currentTimeMillis(), true);
        } else {
            // A timeout sets preLoginTimeout, which makes this branch and onResult drop any later
            // results of the round.
            if (listener != null && !preLoginTimeout) {
                if (ErrorCodes.TIMEOUT.getCode() == errorDetails.getCode()) {
                    preLoginTimeout = true;
                } else {
                    // A non-timeout failure marks the round answered and wakes the watcher, so no
                    // TIMEOUT error follows.
                    resultReceived = true;

                    synchronized (this.timeoutLock) {
                        try {
                            Logger.logDebug("失败，超时取消！");
                            timeoutLock.notifyAll();
                        } catch (Exception e) {
                        }
                    }
                }
                LoginInfo tokenResult = new LoginInfo();
                tokenResult.setCode(errorDetails.getCode());
                tokenResult.setMsg(errorDetails.getMsg());
                this.listener.onComplete(tokenResult);
                // Clearing the held result keeps a later 50104 broadcast, or the reuse check in
                // onError, from returning a token after a failure.
                this.tokenResult = null;
                // The failure report reads the SIM operator itself, so it does not need
                // tokenResult.
                report(false, errorDetails.getCode(), errorDetails.getMsg());
                // TERMINATED also clears the cache and unregisters the receiver through release.
                if (errorDetails.getCode() == ErrorCodes.TERMINATED.getCode()) {
                    release();
                }
            } else {
                Logger.logWarn("监听未设置或超时忽略回调");
            }
        }
    }

    /**
     * 处理拿号结果
     *
     * @param accessToken 预取号
     * @param maskedPhone 掩码
     * @param requestId   认证码，可为空
     */
    private void onTokenReceived(String accessToken, String maskedPhone, OperatorType type, String requestId, int expiredTime, String opToken, long startTime) {
        // CU tokens, and all tokens when verify mode is "1", are dispatched at once with the
        // masked phone as mobile. Other tokens go to a PrefetchTask on the single executor thread;
        // it looks up the number through the operator fetchers, and PrefetchCallback then calls
        // dispatchResult.
        if (type == OperatorType.CU || "1".equals(getConfig().getVerifyMode())) {
            dispatchResult(type.getType(), accessToken, null, maskedPhone, requestId, expiredTime, opToken);
        } else {
            executor.execute(new PrefetchTask(this, type, startTime, accessToken, maskedPhone, requestId, expiredTime, opToken));
        }
    }

    /**
     * A success report reads token, operator and mobile from tokenResult, so it must be sent
     * before tokenResult is cleared. A failure report uses the current SIM operator and nests
     * resultCode and msg as a JSON string. A JSON error is only printed, and the request is still
     * queued with whatever fields were set.
     */
    private void report(boolean success, Integer code, String msg) {
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("key", this.appKey);
            jsonData.put("state", success ? "0" : "-1");
            jsonData.put("init_count", getConfig().getInitCount());

            if (success) {
                jsonData.put("token", this.tokenResult.getToken());
                jsonData.put("operator_type", this.tokenResult.getOperatorType());
                jsonData.put("mobile", this.tokenResult.getMobile());
            } else {
                jsonData.put("operator_type", OperatorCodes.nameOf(getOperatorType(this.context).getType()));
                JSONObject jsonMsg = new JSONObject();
                jsonMsg.put("resultCode", code);
                jsonMsg.put("msg", msg);
                jsonData.put("msg", jsonMsg.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportRequest reportRequest = new ReportRequest(this.context, jsonData, null);
        HttpManager.getInstance(this.context).enqueue(reportRequest);
    }

    /**
     * Order matters here: report reads tokenResult, so it runs before the listener call and before
     * the field is cleared.
     */
    private void deliverResult() {
        report(true, null, null);
        TokenCache.getInstance().clear();
        this.listener.onComplete(this.tokenResult);
        this.tokenResult = null;
    }

    /**
     * 移动预取号
     *
     * @param startTime      开始时间
     * @param directCallback 是否直接回调
     */
    private void preLoginCm(long startTime, boolean directCallback) {
        // Strategy "1" uses the CMCC SDK, "2" a UnifiedRequest to the server and "3"
        // preLoginUnified; other values start nothing. Every CM token is passed on with an expiry
        // of 120.
        String response = getCmStrategy();
        switch (response) {
            case "1":
                CmccSdk sdk = CmccSdk.getInstance(context);

                Logger.logDebug("开始执行CMCC SDK预取号");

                // Direct mode uses the prefetch result itself as the token. Otherwise fetchToken
                // follows the prefetch, and the token it fetches is the one used.
                TokenCallback registration;
                if (directCallback) {
                    registration = new TokenCallback() {
                        @Override
                        public void onError(WebException errorDetails) {
                            resultListener.onError(errorDetails);
                        }

                        @Override
                        public void onResult(TokenResult queryResult) {
                            onTokenReceived(queryResult.getToken(),
                                    queryResult.getMobile(),
                                    OperatorType.CM,
                                    null,
                                    120,
                                    queryResult.getOperatorAppId(), startTime);
                        }
                    };
                } else {
                    // When this round already has a recorded result, the prefetch is skipped and
                    // fetchToken is called directly; the break here also skips the prefetch call
                    // below.
                    if (resultReceived) {
                        CmccSdk.getInstance(context).fetchToken(new TokenCallback() {
                            @Override
                            public void onError(WebException errorDetails) {
                                resultListener.onError(errorDetails);
                            }

                            @Override
                            public void onResult(TokenResult queryResult) {
                                onTokenReceived(queryResult.getToken(),
                                        queryResult.getMobile(),
                                        OperatorType.CM,
                                        null,
                                        120,
                                        queryResult.getOperatorAppId(), startTime);
                            }
                        }, 5000);
                        break;
                    }
                    registration = new TokenCallback() {
                        @Override
                        public void onError(WebException errorDetails) {
                            resultListener.onError(errorDetails);
                        }

                        @Override
                        public void onResult(TokenResult queryResult) {
                            CmccSdk.getInstance(context).fetchToken(new TokenCallback() {
                                @Override
                                public void onError(WebException errorDetails) {
                                    resultListener.onError(errorDetails);
                                }

                                @Override
                                public void onResult(TokenResult queryResult) {
                                    onTokenReceived(queryResult.getToken(),
                                            queryResult.getMobile(),
                                            OperatorType.CM,
                                            null,
                                            120,
                                            queryResult.getOperatorAppId(), startTime);
                                }
                            }, 5000);
                        }
                    };
                }

                sdk.prefetch(registration, 5000);
                break;
            case "2":
                UnifiedRequest unifiedRequest = new UnifiedRequest(context, null, new ResponseListener() {
                    @Override
                    public void onError(WebException detail) {
                        resultListener.onError(detail);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String accessToken = json.optString("token", "");
                            String maskedPhone = json.optString("mobile", "");
                            String opToken = json.optString("operatorAppId", "");
                            // The CM server response carries no auth code or expiry, so null and
                            // 120 are passed.
                            onTokenReceived(accessToken, maskedPhone, OperatorType.CM, null, 120, opToken, startTime);
                        } catch (JSONException e) {
                            resultListener.onError(ErrorCodes.FAILURE.setMsg("移动结果解析异常！"));
                        }
                    }
                });

                HttpManager.getInstance(context).execute(unifiedRequest, true);
                break;
            case "3":
                preLoginUnified(startTime, false);
                break;
        }
    }

    /**
     * 注册本地广播
     *
     * @param context 上下文
     */
    private void registerReceiver(Context context) {
        // Turns local broadcasts that carry an int extra "code" into outcomes. An intent without
        // the extra reads as -1 and is ignored, like any unlisted code. Mapped codes go through
        // handleError, so they count as failures for both the listener and the report.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    WebException errorDetails;
                    int code = intent.getIntExtra("code", -1);
                    switch (code) {
                        case 50102:
                            errorDetails = ErrorCodes.USER_CANCEL;
                            break;
                        case 50106:
                            errorDetails = ErrorCodes.NOT_SUPPORTED;
                            break;
                        case 50107:
                            errorDetails = ErrorCodes.SENSITIVE_INFO.setMsg("尝试隐藏关键信息");
                            break;
                        case 50103:
                            errorDetails = ErrorCodes.USER_CANCEL.setMsg("用户切换其他登录方式");
                            break;
                        // Hands over the held tokenResult, such as one kept by direct mode, and
                        // clears it so it is given only once. When nothing is held, the code
                        // becomes a FAILURE.
                        case 50104:
                            if (listener != null) {
                                if (tokenResult != null) {
                                    listener.onComplete(tokenResult);
                                    tokenResult = null;
                                    return;
                                } else {
                                    errorDetails = ErrorCodes.FAILURE.setMsg("预取号获取信息失败！");
                                    break;
                                }
                            } else {
                                Logger.logWarn("监听未设置");
                                return;
                            }
                        default:
                            return;
                    }
                    handleError(errorDetails);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("cc.bitlib.quicklogin.MAIN_ACTION");
        // Registered with LocalBroadcaster, so only broadcasts sent through it arrive here.
        // release unregisters it.
        LocalBroadcaster.getInstance(context).register(receiver, filter);
    }

    private SdkConfig getConfig() {
        return SdkConfig.getInstance(context);
    }

    /**
     * 统一接口拿号
     */
    private void preLoginUnified(long startTime, boolean detailRequired) {

        // The two branches differ only in the detail flag and in how a retry code is reported.
        // Request errors go to the result listener.
        CuFetcherRequest request = detailRequired ? new CuFetcherRequest(context,
                null, true, new ResponseListener() {
            @Override
            public void onError(WebException detail) {
                // Turning CU_RETRY into FAILURE here stops handleError from starting another
                // detailed request.
                resultListener.onError(detail.getCode() == ErrorCodes.CU_RETRY.getCode() ? ErrorCodes.FAILURE.setMsg(detail.getMsg()) : detail);
            }

            @Override
            public void onSuccess(String response) {
                // Elapsed time is measured from the start time passed in. For the detailed retry,
                // that is the moment the retry began.
                Logger.logInfo(response + "\n 耗时：" + (System.currentTimeMillis() - startTime) + "毫秒");
                try {
                    JSONObject jsonData = new JSONObject(response);
                    String detailInfo = jsonData.optString("token", "");
                    String level = jsonData.optString("mobile", "");
                    String servName = jsonData.optString("operatorTypeStr", "");
                    String priority = jsonData.optString("operatorAppId", "");
                    final OperatorType operatorType;
                    // operatorTypeStr is upper-cased first, so "cm", "cu" and "ct" also match.
                    switch (servName.toUpperCase()) {
                        case "CM":
                            operatorType = OperatorType.CM;
                            break;
                        case "CU":
                            operatorType = OperatorType.CU;
                            break;
                        case "CT":
                            operatorType = OperatorType.CT;
                            break;
                        default:
                            operatorType = null;
                            break;
                    }
                    // An unknown operator is reported through the result listener.
                    if (operatorType == null) {
                        resultListener.onError(ErrorCodes.FAILURE.setMsg("预取号失败，无法确定当前运营商"));
                        return;
                    }
                    // A CM or CT result is kept only when its strategy routes here (CM "3", CT
                    // "2"); otherwise the response is dropped without a callback. The kept token
                    // gets that strategy digit appended. Expiry is 120 for CM, 3600 for CT and
                    // 1800 for CU, in seconds, as the reuse check in onError measures it.
                    if (operatorType == OperatorType.CM) {
                        if ("3".equals(getCmStrategy())) {
                            onTokenReceived(detailInfo + "3", level, operatorType, null, 120, priority, startTime);
                        } else {
                            return;
                        }
                    } else if (operatorType == OperatorType.CT) {
                        if (getCtStrategy().equals("2")) {
                            onTokenReceived(detailInfo + "2", level, operatorType, null, 3600, priority, startTime);
                        } else {
                            return;
                        }
                    } else {
                        onTokenReceived(detailInfo, level, operatorType, null, 1800, priority, startTime);
                    }
                } catch (JSONException e) {
                    resultListener.onError(ErrorCodes.FAILURE.setMsg("一键登录结果解析异常！"));
                }
            }
        }) : new CuFetcherRequest(context, null, false, new ResponseListener() {
            @Override
            public void onError(WebException detail) {
                resultListener.onError(detail);
            }

            @Override
            public void onSuccess(String response) {
                Logger.logInfo(response + "\n 耗时：" + (System.currentTimeMillis() - startTime) + "毫秒");
                try {
                    JSONObject jsonData = new JSONObject(response);
                    String detailInfo = jsonData.optString("token", "");
                    String level = jsonData.optString("mobile", "");
                    String servName = jsonData.optString("operatorTypeStr", "");
                    String priority = jsonData.optString("operatorAppId", "");
                    final OperatorType operatorType;
                    switch (servName.toUpperCase()) {
                        case "CM":
                            operatorType = OperatorType.CM;
                            break;
                        case "CU":
                            operatorType = OperatorType.CU;
                            break;
                        case "CT":
                            operatorType = OperatorType.CT;
                            break;
                        default:
                            operatorType = null;
                            break;
                    }
                    if (operatorType == null) {
                        resultListener.onError(ErrorCodes.FAILURE.setMsg("预取号失败，无法确定当前运营商"));
                        return;
                    }
                    // Same strategy filter, token suffix and expiry values as the detailed branch
                    // above.
                    if (operatorType == OperatorType.CM) {
                        if ("3".equals(getCmStrategy())) {
                            onTokenReceived(detailInfo + "3", level, operatorType, null, 120, priority, startTime);
                        } else {
                            return;
                        }
                    } else if (operatorType == OperatorType.CT) {
                        if (getCtStrategy().equals("2")) {
                            onTokenReceived(detailInfo + "2", level, operatorType, null, 3600, priority, startTime);
                        } else {
                            return;
                        }
                    } else {
                        onTokenReceived(detailInfo, level, operatorType, null, 1800, priority, startTime);
                    }
                } catch (JSONException e) {
                    resultListener.onError(ErrorCodes.FAILURE.setMsg("一键登录结果解析异常！"));
                }
            }
        });

        HttpManager.getInstance(this.context).execute(request, true);
    }

    /**
     * 释放缓存内容
     */
    public void release() {
        // After this call, broadcast codes such as 50104 no longer reach this instance, and this
        // class never registers the receiver again.
        CacheCleaner.getInstance(this.context).clear();
        LocalBroadcaster.getInstance(context).unregister(receiver);
    }

    /**
     * 获取本地号码
     * @param listener  tokenListener, 拿号回调
     * @param timeout   拿号超时
     */
    public void preLogin(
            LoginCompleteCallback listener,
            int timeout) {
        // Chooses the operator automatically and does not use direct callback.
        preLoginWithOperator(listener, timeout, null, null);
    }

    /**
     * 获取本地号码
     * @param listener          tokenListener, 拿号回调
     * @param timeout 超时
     * @param loginListener     登录回调
     * @param operatorType      运营商类型，参考OperatorType，此参数传null时自动选择
     */
    public void preLoginWithOperator(
            LoginCompleteCallback listener,
            int timeout,
            LoginCallback loginListener,
            OperatorType operatorType) {
        // Passes directCallback as false, so a success goes through deliverResult.
        preLoginWithOptions(listener, timeout, loginListener, operatorType, false);
    }

    /**
     * 获取本地号码
     * @param listener          tokenListener, 拿号回调
     * @param timeout 超时
     * @param loginListener     登录回调
     * @param operatorType      运营商类型，参考OperatorType，此参数传null时自动选择
     * @param directCallback    是否直接回调结果
     */
    public void preLoginWithOptions(
            LoginCompleteCallback listener,
            int timeout,
            LoginCallback loginListener,
            OperatorType operatorType,
            boolean directCallback) {
        // The start time is taken on the caller's thread and used for every elapsed-time log of
        // this round.
        long startTime = System.currentTimeMillis();
        // A null listener returns with only a log line, because there is nowhere to send a result.
        if (listener == null) {
            Logger.logInfo("LoginResultListener 不能为空！");
            return;
        }
        // listener and directCallback are instance fields, so a new call replaces them for any
        // round still running.
        this.directCallback = directCallback;
        this.listener = listener;
        // An empty key fails synchronously on the caller's thread, through resultListener.
        if (TextUtils.isEmpty(getKey())) {
            resultListener.onError(ErrorCodes.KEY_MISSING);
            return;
        }
        // The remaining checks and waits run on a new thread, so the caller never blocks on the
        // config waits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WebException errorDetails = ErrorCodes.NETWORK_UNAVAILABLE;
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    resultListener.onError(errorDetails);
                    return;
                }

                if (!SettingsHolder.getInstance(context).isAvailable()) {
                    errorDetails = ErrorCodes.NOT_SUPPORTED;
                    resultListener.onError(errorDetails);
                    return;
                }
                // A null switch counts as enabled; only an explicit false fails with
                // FEATURE_DISABLED.
                Boolean switcher = SettingsHolder.getInstance(context).isEnabled();
                if (switcher != null && !switcher) {
                    resultListener.onError(ErrorCodes.FEATURE_DISABLED);
                } else {
                    // A timeout outside these bounds only logs a warning, and the value is used as
                    // given.
                    if (timeout < 1500) {
                        Logger.logWarn("超时时间设置小于1500ms，将导致预取号失败率变大，请谨慎设置！");
                    }

                    if (timeout > 20000) {
                        Logger.logWarn("超时时间设置大于20000ms，意义不是很大，请谨慎设置！");
                    }

                    // Both flags are reset before the watcher starts, so a timeout from an earlier
                    // round does not block this one.
                    preLoginTimeout = false;
                    resultReceived = false;

                    final int waitMillis = timeout;
                    // Timeout watcher. It waits up to the timeout on timeoutLock and reports
                    // TIMEOUT if no result was recorded by then; handleError then marks the round
                    // timed out. For example, a timeout of 3000 with no answer yields TIMEOUT
                    // after about 3 seconds.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (timeoutLock) {
                                try {
                                    Logger.logDebug("预取号超时等待 " + waitMillis + " ms");
                                    timeoutLock.wait(waitMillis);

                                    if (!resultReceived) {
                                        resultListener.onError(ErrorCodes.TIMEOUT);
                                    }
                                } catch (InterruptedException ignored) {
                                }
                            }
                        }
                    }).start();

                    // Waits when config is not loaded, or when remote config is required but not
                    // yet ready. The wait lasts up to 3000 ms, then up to 1000 ms more if the
                    // config request is still running, so routing starts after at most about 4
                    // seconds.
                    if (!getConfig().isConfigLoaded() || getConfig().isRemoteConfigRequired() && !configReady) {
                        Logger.logDebug("等待获取配置信息");

                        Logger.logDebug("当前线程是否为主线程？" + (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()));
                        synchronized (configLock) {
                            try {
                                configLock.wait(3000L);
                            } catch (InterruptedException ignored) {
                                resultListener.onError(ErrorCodes.FAILURE);
                            }
                        }

                        if (!getConfig().isConfigLoaded() && HttpManager.getInstance(context).isRunning("uaid/v2/auth/precheck/config")) {
                            Logger.logDebug("正在获取配置信息，等待结果");
                            synchronized (configLock) {
                                try {
                                    configLock.wait(1000L);
                                } catch (InterruptedException ignored) {
                                    resultListener.onError(ErrorCodes.FAILURE);
                                }
                            }
                        }
                    }

                    // Config that is still not loaded is reported as FAILURE, and routing below
                    // continues afterward.
                    if (!getConfig().isConfigLoaded()) {
                        resultListener.onError(ErrorCodes.FAILURE);
                    }

                    // The token cache gets the caller's listener before any request starts.
                    TokenCache.getInstance().setListener(listener);
                    // With no operator given, route mode "2" picks the path by SIM operator and
                    // tries all operators when the SIM matches none of CM, CT or CU; any other
                    // route mode always tries all.
                    if (operatorType == null) {
                        if (getSdkConfig().getRouteMode().equals("2")) {
                            OperatorType sim = OperatorUtils.getOperator(context);

                            if (OperatorType.CM.equals(sim)) {
                                preLoginCm(startTime, directCallback);
                            } else if (OperatorType.CT.equals(sim)) {
                                preLoginCt(startTime);
                            } else if (OperatorType.CU.equals(sim)) {
                                preLoginUnified(startTime, false);
                            } else {
                                preLoginAll(startTime, directCallback);
                            }
                        } else {
                            preLoginAll(startTime, directCallback);
                        }
                    } else {
                        // An explicit operator bypasses route mode. A value other than CM, CT or
                        // CU fails with a FAILURE message.
                        switch (operatorType) {
                            case CM:
                                preLoginCm(startTime, directCallback);
                                break;
                            case CT:
                                preLoginCt(startTime);
                                break;
                            case CU:
                                preLoginUnified(startTime, false);
                                break;
                            default:
                                resultListener.onError(ErrorCodes.FAILURE.setMsg("operatorType参数错误"));
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 获取当前key
     *
     * @return 返回注册key
     */
    public String getKey() {
        return appKey;
    }

    /**
     * 获取本机号码，直接回调结果，异步执行
     *
     * @param listener 监听器
     * @param timeout 超时时间
     */
    public void preLoginDirect(LoginCompleteCallback listener, int timeout) {
        // Direct mode: the caller gets a partial result, and the full one stays held for a later
        // 50104 broadcast. Reuse of a held result on error is turned off in this mode.
        preLoginWithOptions(listener, timeout, null, null, true);
    }

    /**
     * 调试日志输出
     */
    public void enableLog() {
        Logger.setLogEnabled(true);
    }
}
