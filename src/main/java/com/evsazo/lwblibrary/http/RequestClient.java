/*
 * Wraps OkGo to send GET, DELETE, POST, JSON, multipart and download requests to paths resolved by
 * ServerConfig, and hands the results to an HttpCallback. Before building a request, each method
 * calls initClient, which builds the shared OkHttpClient once and then refreshes the common
 * headers: login state, device ids and a timestamped MD5 sign. String responses go through
 * handleResponse into parseResponse, which unwraps the server's code/data envelope, routes
 * login-related codes and calls onSuccess or onFail; onFinish is forwarded at the end. The
 * singleton keeps the last Activity passed to getInstance and uses it for headers, toasts and
 * navigation, and executeSync offers the same requests as a blocking call.
 */
package com.evsazo.lwblibrary.http;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.TCSystemUtil;
import com.evsazo.lwblibrary.utils.Md5;
import com.evsazo.lwblibrary.utils.shared.MySharedPrences;
import com.evsazo.lwblibrary.utils.system.SysUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;

import app.glide.AppConfig;
import app.glide.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;

public class RequestClient {


    /**
     * Lazily created single instance; getInstance is the only place it is assigned.
     */
    private static RequestClient instance;
    private OkGo client;
    /**
     * Static, so that initClient and parseResponse see the Activity from the most recent
     * getInstance call; each call overwrites it, even when the instance already exists.
     */
    private static Activity activity;
    /**
     * Created on the first initClient call and reused afterwards, so the app and device entries
     * set at creation stay while the per-request entries are overwritten in place.
     */
    private com.lzy.okgo.model.HttpHeaders headers;

    /**
     * 获取单例
     */
    public static RequestClient getInstance(Activity activity1) {
        // Assigned before the null check, so a caller on a new screen rebinds the Activity used
        // for headers, toasts and navigation.
        activity = activity1;
        if (instance == null) {
            instance = new RequestClient();
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private RequestClient() {

    }



    /**
     * Chooses the fallback failure text: a connectivity message when the device reports no
     * network, otherwise a generic service-error message.
     */
    private String getErrorMessage() {
        if (!SysUtil.INSTANCE.isNetworkConnected(AppConfig.getInstance().getContext())) {
            return "网络异常，请检查网络连接！";
        } else {
            return "服务出现异常，请等会再试！";
        }
    }

    /**
     * 判断域名
     */
    private static boolean verifyHostname(String hostname, SSLSession session) {
        // Delegates to the platform default verifier, so host names are still matched against the
        // certificate even though trust decisions come from TrustAllSslSocketFactory.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private void handleResponse(HttpCallback callback, com.lzy.okgo.model.Response<String> response) throws JSONException {
        // Always asks parseResponse to show toasts; the body string that parseResponse returns is
        // discarded here.
        parseResponse(callback, response.code(), response.body(), true);
    }

    /*********************封装请求端 **************************/
    public void delete(String path, LHttpParams params, HttpCallback callback) {
        // Runs before the request is built, so the common headers carry a fresh timestamp and a
        // sign computed for the method name DELETE.
        initClient("DELETE");
        // tag(this) marks the request with the singleton, so OkGo can cancel all of this client's
        // requests by that one tag.
        OkGo.<String>delete(ServerConfig.getUrl(path))
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }

                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            // parseResponse only acts on HTTP 200; for any other status that
                            // reaches onSuccess, the callback gets neither onSuccess nor onFail,
                            // only onFinish.
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            // Also catches exceptions thrown by the caller's own onSuccess, so a
                            // caller may receive onFail after its success handler has already
                            // started.
                            callback.onFail("数据错误");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls this after either onSuccess or onError, so the caller's
                        // onFinish runs on both paths.
                        callback.onFinish();
                    }

                });
    }

    /**
     * get 请求
     */
    public void get(String path, LHttpParams params, HttpCallback callback) {
        initClient("GET");
        // For a GET, OkGo appends the params to the query string.
        OkGo.<String>get(ServerConfig.getUrl(path))
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            // Example: for a body {"code":"200","data":{"id":1}} the callback
                            // receives {"id":1}; parseResponse handles the other envelope shapes.
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            callback.onFail("数据错误");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }


    /**
     * Convenience overload. The call goes to getWithoutParams, which unlike the other methods also
     * rejects non-200 statuses in convertResponse.
     */
    public void get(String path, HttpCallback callback) { getWithoutParams(path, callback); }

    /**
     * Same flow as get with params, except that nothing is attached and convertResponse screens
     * the status first.
     */
    public void getWithoutParams(String path, HttpCallback callback) {
        initClient("GET");
        OkGo.<String>get(ServerConfig.getUrl(path))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            callback.onFail("数据错误");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public String convertResponse(Response response) throws Throwable {
                        LogUtil.Companion.getInstance().e("@@@convertResponse:" + response.code());
                        // Throwing here makes OkGo report the response through onError instead of
                        // onSuccess, so here a non-200 status yields onFail rather than a silent
                        // finish.
                        if (response.code() != 200) {
                            // Uses the HTTP reason phrase when it is present, otherwise the
                            // network-aware fallback text.
                            throw new IllegalStateException(response.message() != null ? response.message() : getErrorMessage());
                        }
                        // StringCallback's default conversion reads the body as text.
                        return super.convertResponse(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }

    /**
     * post 请求
     */

    public void post(String path, LHttpParams params, HttpCallback callback) {
        initClient("POST");
        // Without upJson or files, OkGo sends the params of a POST as a form body.
        OkGo.<String>post(ServerConfig.getUrl(path))
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            // On a 200 response with a business code other than 200, parseResponse
                            // has already called onFail (or shown a toast), and nothing is thrown
                            // back here.
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            callback.onFail("数据错误!");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }

    /**
     * Overload chosen by the JSONObject argument type; the object is sent as a JSON body through
     * postJson.
     */
    public void post(String path, JSONObject jsonObject, HttpCallback callback) { postJson(path, jsonObject, callback); }

    public void postWithoutParams(String path, HttpCallback callback) {
        initClient("POST");
        // No params or body are attached, so the POST carries only the common headers.
        OkGo.<String>post(ServerConfig.getUrl(path))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            callback.onFail("数据错误!");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }

                });
    }

    /**
     * post JSON 请求
     */
    public void postJson(String path, final JSONObject jsonObject, HttpCallback callback) {
        initClient("POST");
        // jsonObject must be non-null, because toJSONString is called while the request is built,
        // before anything is sent.
        OkGo.<String>post(ServerConfig.getUrl(path))
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            callback.onFail("数据错误");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }

    public void postRawJson(String path, String json, HttpCallback callback) {
        initClient("POST");
        // The string is passed to upJson as given, with no parsing, so the caller must supply
        // well-formed JSON.
        OkGo.<String>post(ServerConfig.getUrl(path))
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            callback.onFail("数据错误");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }

    public void postWithFiles(String path, String fileKey, List<File> files, LHttpParams params, HttpCallback callback) {
        initClient("POST");
        // The form params and the files go into one multipart body, and each file in the list is
        // added under the same fileKey.
        OkGo.<String>post(ServerConfig.getUrl(path))
                .tag(this)
                .params(params)
                .addFileParams(fileKey, files)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // 没有错误信息的时候 走统一提示
                        if (response.message() != null) {
                            callback.onFail(response.message());
                        } else {
                            callback.onFail(getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            handleResponse(callback, response);
                        } catch (Exception e) {
                            callback.onFail("数据错误");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }



    /**
     * 下载文件
     */
    public void download(String path, String destFileDir, String destFileName, final JsonCallbackStub callback) {

        // Refreshes the headers and sign as the other requests do, with the method name GET.
        initClient("GET");
        OkGo.<File>get(ServerConfig.getUrl(path))
                .tag(this)
                .execute(new FileCallback(destFileDir, destFileName) {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                        LogUtil.Companion.getInstance().i("==onError:" + response.message() + "/code:" + response.code() + "/body:" + response.body());
                        // Each download failure is reported with the same fixed save-failed text;
                        // the server message, code and body go only to the log.
                        callback.onFail("保存失败");

                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        try {
                            // A null File produces no callback at all, so in that case the caller
                            // hears nothing.
                            if (response.body() != null) {
                                LogUtil.Companion.getInstance().i("==onSuccess2:");
                                // 返回的是文件，回调一个空的 JSONObject
                                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                // The callback receives an empty JSONObject; the saved File itself
                                // is not passed on.
                                callback.onSuccess(jsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.Companion.getInstance().i("==onSuccess3:" + e.getMessage());
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Forwards each progress update that OkGo reports while the file is
                        // written.
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only logs; the caller's callback is not told that the download finished.
                        LogUtil.Companion.getInstance().i("==onFinish:");
                    }
                });
    }


    /**
     * ### 初始化 客户端
     */
    synchronized public OkGo initClient(String method) {

        // The OkHttpClient and the fixed headers are built only on the first call, and
        // synchronized keeps two threads from building them at once.
        if (client == null) {
            client = OkGo.getInstance();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Lets OkHttp retry a request when the connection fails.
            builder.retryOnConnectionFailure(true);
            // Added before any debug interceptors, so as the first application interceptor it
            // wraps all the others.
            builder.addInterceptor(new LoggingInterceptor("OKGO"));
            //调试模式才需要打开代理
            if (AppConfig.getInstance().isDebug()) {
                try {
                    // Looked up by reflection so the monitoring library does not have to be on the
                    // classpath; if it is absent, the exception is printed and the client is built
                    // without its interceptors.
                    Class mClass = Class.forName("com.lygttpod.monitor.MonitorHelper");
                    Field instance = mClass.getField("INSTANCE");
                    Method getHookInterceptors = mClass.getMethod("getHookInterceptors");
                    instance.setAccessible(true);
                    // INSTANCE is a static field, so Field.get ignores the argument passed to it.
                    Object object = instance.get(instance.getName());
                    List<Interceptor> invoke = (List<Interceptor>) getHookInterceptors.invoke(object);
                    for (Interceptor inter : invoke) {
                        builder.addInterceptor(inter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Non-debug builds bypass any proxy configured on the device.
                builder.proxy(Proxy.NO_PROXY);
            }

            //设置https支持
            try {
                // Trust comes from TrustAllSslSocketFactory's manager, while host names are still
                // checked by the platform default verifier.
                HostnameVerifier mHostnameVerifier = (hostname, session)->verifyHostname(hostname, session);
                KeyStore keyStore = null;
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                TrustAllSslSocketFactory sslSocketFactory = new TrustAllSslSocketFactory(KeyStore.getInstance(KeyStore.getDefaultType()));
                // OkHttp gets the TLS context's own socket factory and the matching trust manager;
                // if anything above throws, the exception is printed and OkHttp keeps its default
                // TLS setup.
                builder.sslSocketFactory(sslSocketFactory.getSslContext().getSocketFactory(), sslSocketFactory.getTrustManager());
                builder.hostnameVerifier(mHostnameVerifier);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Installs the configured client into OkGo for all later requests.
            client.setOkHttpClient(builder.build());

            // Fixed headers: app and device details read once and reused for as long as this
            // singleton lives.
            headers = new HttpHeaders();
            headers.put("saasCode", "YOUR_SAAS_CODE");
            headers.put("content-type", "application/json");
            headers.put("Content-Type", "application/json");
            headers.put("source", "android");
            headers.put("sysVersion", TCSystemUtil.getAndroidVersion());
            headers.put("sysModel", TCSystemUtil.getAndroidModel());
            headers.put("dip", TCSystemUtil.getDPI(activity) + "");
            headers.put("sourceInfo", TCSystemUtil.getAllAndroid());
            headers.put("osVersion", TCSystemUtil.getAndroidVersion());
            headers.put("version", AppConfig.getInstance().getVersionCode() + "");
            headers.put("versionName", AppConfig.getInstance().getVersionName());
        }

        // 获取 token
        headers.put("token", UserInfoCache.getToken(activity));
        // An empty token is treated as logged out; a non-empty one also sends the user id.
        if (!UserInfoCache.getToken(activity).equals("")) {
            headers.put("userid", UserInfoCache.getUserId(activity) + "");
            headers.put("is_login", "true");
        } else {
            headers.put("is_login", "false");
        }
        // 判断渠道是否为空
        if (!AppConfig.getInstance().getChannel().equals("")) {
            headers.put("channel", AppConfig.getInstance().getChannel());
        } else {
            headers.put("channel", TCSystemUtil.getChannel(activity));
        }

        //判断当前是否为新用户，1-新用户，0-老用户
        int isNewUser = MySharedPrences.getInt(activity, "bcfa_is_new_user_pri", 0);
        // On API 29 and above, oaid is sent only when oaidSupported is set and the user is flagged
        // as new; every other combination, and any lower API level, sends imei from getModelId.
        if (Build.VERSION.SDK_INT >= 29) {
            if (AppConfig.oaidSupported) {
                if (isNewUser == 1) {
                    headers.put("oaid", AppConfig.oaid);
                } else {
                    headers.put("imei", TCSystemUtil.getModelId(activity));
                }
            } else {
                headers.put("imei", TCSystemUtil.getModelId(activity));
            }
        } else {
            //以下版本取Imei
            headers.put("imei", TCSystemUtil.getModelId(activity));
        }

        // One timestamp goes into both the header and the signed map, so the two always match.
        Long timeStamp = System.currentTimeMillis();
        headers.put("uuid", TCSystemUtil.getModelId(activity));
        headers.put("androidId", TCSystemUtil.getAndroidId(activity));
        headers.put("timestamp", timeStamp + "");
        // LinkedHashMap keeps insertion order, so the serialized JSON lists contentType, method,
        // timestamp, source and SECRET_KEY in that order and the same inputs give the same hash.
        Map<String, String> param = new LinkedHashMap<String, String>();
        param.put("contentType", "json");
        param.put("method", method);
        param.put("timestamp", timeStamp + "");
        param.put("source", "android");
        param.put("SECRET_KEY", "YOUR_SECRET_KEY");
        String signString = JSON.toJSONString(param);
        // Example: method POST and timestamp 123 serialize to
        // {"contentType":"json","method":"POST","timestamp":"123",...}, and the whole string, keys
        // included, is upper-cased to {"CONTENTTYPE":"JSON","METHOD":"POST",...} before hashing.
        signString = signString.toUpperCase();
        String sign = Md5.md5(signString);
        headers.put("sign", sign);
        // Merged into OkGo's common headers, which are sent with the requests that follow.
        client.addCommonHeaders(headers);
        return client;
    }


    /**
     * 统一处理接口返回结果
     */

    protected String parseResponse(final HttpCallback callback, int code, String body, boolean showToast) throws JSONException {
        // Only HTTP 200 is examined; any other status returns null without touching the callback.
        if (code == 200) {

            // An empty body parses to null, and the getString below then throws; the async callers
            // catch that and report a data error.
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(body);

            // getString turns a numeric code into text, so 200 and "200" are handled alike.
            if (jsonObject.getString("code")!=null) {
                if (jsonObject.getString("code").equals("200")) {
                    // Example: {"code":"200","data":{"id":1}} passes {"id":1}. A missing or null
                    // data, an array or a plain value does not start with '{', so the whole
                    // envelope is passed instead.
                    if (jsonObject.getString("data") != null && jsonObject.getString("data").startsWith("{")) {

                        com.alibaba.fastjson.JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        if (callback != null) {
                            callback.onSuccess(dataJsonObject);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(jsonObject);
                        }
                        if (showToast && activity != null && !jsonObject.getString("code").equals("200")) {
                            TCToastUtils.showToast(activity, jsonObject.getString("message"));
                        }
                    }
                    // On business success the raw body is returned to whoever called
                    // parseResponse.
                    return body;
                } else {
                    ARouter helper;
                    // Cleared only for code 150, so that code suppresses onFail.
                    boolean isFaild = true;
                    // Code 401 opens the phone-login route and clears stored user data, and onFail
                    // is still reported afterwards.
                    if (jsonObject.getString("code").equals("401")) {
                        if (activity == null) {
                            // Without an Activity the route is started from the application
                            // context; with one it is started for a result with request code 1.
                            helper = ARouter.getInstance();
                            helper.build("/memberCenter/loginPhone/Activity").navigation(AppConfig.getInstance().getContext());
                        } else {
                            helper = ARouter.getInstance();
                            helper.build("/memberCenter/loginPhone/Activity").navigation(activity, 1);
                        }
                        // 清除用户数据
                        UserInfoCache.removeUserInfo(AppConfig.getInstance().getContext());
                    } else if (jsonObject.getString("code").equals("10")) {
                        // 清除用户数据
                        UserInfoCache.removeUserInfo(AppConfig.getInstance().getContext());
                    } else if (jsonObject.getString("code").equals("150")) {
                        // Code 150 opens the login-data route, closes the current Activity and
                        // skips onFail, so only the toast below can show the message.
                        helper = ARouter.getInstance();
                        helper.build("/memberCenter/loginData/Activity").navigation(activity, 1);
                        if (activity != null) {
                            activity.finish();
                        }
                        isFaild = false; // 不回调 onFail
                    }
                    // Codes 401, 10 and any unlisted code end in onFail with the server message;
                    // when the callback is null, the toast branch runs instead.
                    if (isFaild && callback != null) {
                        callback.onFail(jsonObject.getString("message"));
                    } else {
                        // Reached for code 150 or when no callback was given; the message is
                        // toasted only if showToast is set and a message exists.
                        if (showToast && jsonObject.getString("message") != null) {
                            TCToastUtils.showToast(jsonObject.getString("message"));
                        }
                    }
                }
            } else {
                // A body with no code field is treated as success and delivered whole.
                if (callback != null) {
                    callback.onSuccess(jsonObject);
                }
                return body;
            }
        }
        // Also reached after the business-failure branch, which does not return the body.
        return null;
    }


    /**
     * Blocking version of the async methods that returns the raw OkHttp Response. It returns null
     * when the method is not GET, DELETE or POST, or when OkGo throws IOException; other
     * exceptions propagate to the caller.
     */
    protected Response executeSync(String path, LHttpParams params, JSONObject jsonObject, String fileKey, List<File> files, Api.Method method) {
        try {
            /************* 封装GET 请求 *********************/
            if (Api.Method.GET == method) {
                initClient(method.getValue());
                return OkGo.get(ServerConfig.getUrl(path))
                        .tag(this)
                        .params(params).execute();
            /************* 封装DELETE 请求 *********************/
            } else if (Api.Method.DELETE == method) {
                initClient(method.getValue());
                return OkGo.delete(ServerConfig.getUrl(path))
                        .tag(this)
                        .params(params)
                        .execute();
            /************* 封装POST 请求 *********************/
            } else if (Api.Method.POST == method) {
                // A POST uses one body form: files when fileKey is non-empty and the list has
                // items, else JSON when jsonObject is non-null, else form params.
                if (!TextUtils.isEmpty(fileKey) && files != null && files.size() > 0) {
                    initClient(method.getValue());
                    return OkGo.post(ServerConfig.getUrl(path))
                            .tag(this)
                            .params(params)
                            .addFileParams(fileKey, files)
                            .execute();
                }
                if (jsonObject != null) {
                    initClient(method.getValue());
                    return OkGo.post(ServerConfig.getUrl(path))
                            .tag(this)
                            .upJson(jsonObject.toJSONString())
                            .execute();
                }
                initClient(method.getValue());
                return OkGo.post(ServerConfig.getUrl(path))
                        .tag(this)
                        .params(params)
                        .execute();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
