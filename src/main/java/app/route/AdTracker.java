/*
 * Reports app analytics to the backend and ad conversions to the ad platform's conversion
 * endpoint. A conversion needs an ad callback value: reportConversion posts straight away when
 * callbackUrl is cached, otherwise fetchAdCallback asks the backend for it, caches it and calls
 * reportConversion again. The track methods turn a route key, or a module and page code, plus an
 * event type into one behavior record sent through sendEvent. They share sourcePage, so each
 * record carries the page code of the latest VIEW. reportFirstOpen, reportDailyOpen and
 * reportActivePage send device and activity reports, and the first-open report is guarded by a
 * stored flag.
 */
package app.route;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.LHttpParams;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.ActivityUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.TCSystemUtil;
import com.evsazo.lwblibrary.utils.shared.MySharedPrences;
import com.evsazo.lwblibrary.wxapi.NetworkTypeHelper;

import api.ApiEndpoints;

import app.glide.AppConfig;

import util.DeviceIdEncoder;

public class AdTracker {
    /**
     * Ad callback value taken from the backend's response. Empty means it has not been fetched
     * yet, which makes reportConversion fetch it first. Only a successful fetch sets it, and
     * nothing here clears it.
     */
    private static String callbackUrl = "";
    /**
     * Page code of the most recent VIEW sent by a track method. Each later record's item gets it
     * as sourcePage before a new VIEW replaces it.
     */
    private static String sourcePage = "";
    public static int eventCount =0 ;
    public static int eventSource =1 ;
    /** The event types under the names callers use: 0 VIEW, 1 CLICK, 3 BROWSE (leaving the app). */
    public static final int PAGE_VIEW = 0, PAGE_EVENT = 0, TYPE_PAGE = 0, DEFAULT_TYPE = 0, EVENT_COUNT = 0;
    public static final int CLICK_EVENT = 1, EVENT_TYPE = 1, TYPE_EVENT = 1, EVENT_SOURCE = 1, eventClick = 1;
    public static final int PAGE_EXIT = 3;

    /**
     * Posts one conversion with priceAmount as pay_amount when the callback is cached. Otherwise
     * it hands all arguments to fetchAdCallback, which calls back here only after caching a
     * callback, so a failed fetch or one without a callback drops the conversion.
     */
    public static void reportConversion(Activity activity,String eventType,float weight,double priceAmount){
        JSONObject addEvent;
        Log.d("callback","==addEvent0:"+eventType+"/callback:"+callbackUrl);
        if(!"".equals(callbackUrl)){
            addEvent= new JSONObject();
            addEvent.put("event_type",eventType);
            addEvent.put("event_weight",0.2);
            JSONObject addContext = new JSONObject();
            JSONObject ad = new JSONObject();
            ad.put("callback",callbackUrl);
            ad.put("match_type",0);
            addContext.put("ad",ad);
            JSONObject device = new JSONObject();
            device.put("platform","android");

            // Device id choice: on Android 10 (Q) and up with OAID support, a non-empty OAID is
            // sent. In every other case the model id from TCSystemUtil is sent, raw under idfa
            // when TCSystemUtil.imei is empty, and otherwise encoded by DeviceIdEncoder under
            // imei.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppConfig.oaidSupported){
                if(!"".equals(AppConfig.oaid)){
                    device.put("oaid",AppConfig.oaid);
                }else{
                    if("".equals(TCSystemUtil.imei)){
                        device.put("idfa",TCSystemUtil.getModelId(activity));
                    }else{
                        device.put("imei", DeviceIdEncoder.encode(TCSystemUtil.getModelId(activity)));
                    }
                }
            }else{
                if("".equals(TCSystemUtil.imei)){
                    device.put("idfa",TCSystemUtil.getModelId(activity));
                }else{
                    device.put("imei", DeviceIdEncoder.encode(TCSystemUtil.getModelId(activity)));
                }
            }


            addContext.put("device",device);
            addEvent.put("context",addContext);

            JSONObject addProperties = new JSONObject();
            addProperties.put("pay_amount",priceAmount);
            addEvent.put("properties",addProperties);
            // Milliseconds since the epoch at the moment the payload is built.
            addEvent.put("timestamp",System.currentTimeMillis());

            LogUtil.Companion.getInstance().d("==addEvent1:"+eventType);

            // The response is only logged, and a failure leaves the cached callback in place, so
            // later conversions still post directly.
            RequestClient.getInstance(activity).postJson("https://analytics.oceanengine.com/api/v2/conversion", addEvent, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject res) {
                    LogUtil.Companion.getInstance().d("==addCart:"+res.toJSONString());
                }

                @Override
                public void onFail(String failInfo) {
                    LogUtil.Companion.getInstance().d("==addCart:"+failInfo);
                }

                @Override
                public void onFinish() {
                }

            });
        }else{
            fetchAdCallback(activity,eventType,weight,priceAmount);
        }
    }

    /**
     * 用户活跃状态上报
     */
    public static void reportActivePage(int activeType,int pageType){
        // The request client needs a live top activity; with none, the report is dropped rather
        // than queued.
        Activity activity = ActivityUtil.INSTANCE.getTopActivity();
        if(activity==null){
            return;
        }
        JSONObject params = new JSONObject();
        params.put("activeType",activeType);
        params.put("pageType",pageType);
        params.put("secPlatform","Android");
        RequestClient.getInstance(activity).postJson(ApiEndpoints.ACTIVE_REPORT, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject res) { }

            @Override
            public void onFail(String failInfo) {}

            @Override
            public void onFinish() {}

        });

    }


    /**
     * Asks the backend for the ad callback matching this device, and does nothing while one is
     * cached. It sends the OAID when the Android 10 OAID condition holds and the OAID is
     * non-empty, and otherwise sends the raw model id under imei.
     */
    private static void fetchAdCallback(Activity activity,String eventType,float weight,double priceAmount){
        if("".equals(callbackUrl)){
            LHttpParams paramCallback = new LHttpParams();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppConfig.oaidSupported){
                    if(!"".equals(AppConfig.oaid)){
                        paramCallback.put("oaid", AppConfig.oaid);
                    }else{
                        paramCallback.put("imei", TCSystemUtil.getModelId(activity));
                    }
                }else{
                        paramCallback.put("imei", TCSystemUtil.getModelId(activity));
                }

            LogUtil.Companion.getInstance().e("==oaid:"+AppConfig.oaid);
            RequestClient.getInstance(activity).get("mallv2/advertCb/queryAdvertCB",paramCallback,new HttpCallback(){
                @Override
                public void onSuccess(JSONObject res) {
                    if(res!=null&&res.getString("callback")!=null) {
                        // The response's callback is itself a URI, and the value cached is that
                        // URI's own callback query parameter; for example a response of
                        // x?callback=abc caches abc. A missing parameter leaves the cache empty
                        // and the conversion unsent.
                        String cb = Uri.parse(res.getString("callback")).getQueryParameter("callback");
                        if(cb!=null) {
                            callbackUrl = cb;
                            // Re-enters reportConversion with the same arguments, which now takes
                            // the posting branch when cb is non-empty.
                            reportConversion(activity, eventType, weight,priceAmount);
                        }
                    }
                }

                @Override
                public void onFail(String failInfo) {
                    LogUtil.Companion.getInstance().e("==error dataObj:"+failInfo);
                }

                @Override
                public void onFinish() {
                }

            });
        }
    }

    /**
     * Runs only until the app_is_first flag is stored as true. Each call before that requests the
     * ad callback for an active conversion and posts device details for activation.
     */
    static public void reportFirstOpen(Activity activity){
        if(!MySharedPrences.getBoolean(activity,"app_is_first",false)){
            // The active conversion goes out only if this fetch runs, that is while no callback is
            // cached, and only once the fetch returns a callback.
            fetchAdCallback(activity,"active",0.0f,0);
            JSONObject mResidentParams = new JSONObject();
            mResidentParams.put("devicetype", "android");//设备类型
            mResidentParams.put("sdk", TCSystemUtil.getSDKVersion());//SDK版本
            mResidentParams.put("android_version", TCSystemUtil.getAndroidVersion());//Android版本
            String os_language = "";
            String os_country = "";
            try {
                // The condition is split on dashes, so zh-CN gives language zh and country CN. A
                // value with no dash sets the language and then throws at index 1, which leaves
                // the country empty.
                String condition = TCSystemUtil.getAndroidCondition();
                //保存语言和国家
                os_language = condition.split("-")[0];
                os_country = condition.split("-")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            mResidentParams.put("os_language", os_language);//android语言
            mResidentParams.put("os_country", os_country);//android国家地区
            mResidentParams.put("os_model", TCSystemUtil.getModelId(activity));//设备型号
            mResidentParams.put("os_brand", Build.BRAND);//设备品牌
            //保存手机的分辨率
            mResidentParams.put("width", TCSystemUtil.getWidthPixels(activity));//手机的宽度
            mResidentParams.put("height", TCSystemUtil.getHeightPixels(activity));//手机的高度
            mResidentParams.put("dpi", TCSystemUtil.getDPI(activity));//真实分辨率
            mResidentParams.put("networkType", NetworkTypeHelper.getInstance().getNetworkType(activity));//网络状态
            mResidentParams.put("channel", TCSystemUtil.getChannel(activity));

            RequestClient.getInstance(activity).postJson(ApiEndpoints.APP_ACTIVATION, mResidentParams, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject res) {
                    // The flag is set only on success, so a failed activation is sent again, with
                    // another conversion fetch, on the next call.
                    MySharedPrences.putBoolean(activity,"app_is_first",true);
                    LogUtil.Companion.getInstance().d("==openFirstApp onSuccess:"+res.toJSONString());
                }

                @Override
                public void onFail(String failInfo) {
                    LogUtil.Companion.getInstance().d("==openFirstApp error:"+failInfo);
                }

                @Override
                public void onFinish() {
                }

            });
        }
    }
    /**
     * Posts the network type on every call; nothing here limits it to once a day.
     */
    static public void reportDailyOpen(Activity activity){
        JSONObject activeParams = new JSONObject();
        activeParams.put("networkType", NetworkTypeHelper.getInstance().getNetworkType(activity));//网络状态
        RequestClient.getInstance(activity).postJson(ApiEndpoints.USER_ACTIVE, activeParams, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject res) {
            }

            @Override
            public void onFail(String failInfo) {
                LogUtil.Companion.getInstance().d("==openToDayApp error:"+failInfo);
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * Holds the class lock, so behavior records from different threads reach postStatistics one at
     * a time.
     */
    private synchronized static void sendEvent(Activity activity,JSONObject pageEvent){
        postStatistics(activity,pageEvent.toJSONString());
    }
    private static void postStatistics(Activity activity,String pageEvent) {
        // Sends the already-serialized record as the raw request body; a failure is ignored.
        RequestClient.getInstance(activity).postRawJson(ApiEndpoints.USER_BEHAVIOR,pageEvent, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject res) {
                LogUtil.Companion.getInstance().d("==sendStatistical:"+res.toJSONString());
            }

            @Override
            public void onFail(String failInfo) {
            }

            @Override
            public void onFinish() {
            }

        });
    }
    /**
     * Looks up the route for key and sends one behavior record of the given type carrying the
     * caller's item.
     */
    static public void trackPageEvent(Activity activity, int type, String key, JSONObject item){
        JSONObject paTrack= new JSONObject();
        boolean isRecordSourcePage=false;
        String pageCode="";
        // The route array is read as: index 0 is the module, index 1 is ignored and index 2 is the
        // page code. For example {home, x, P01} gives module home and pageCode P01. An array
        // shorter than three sends no pageCode, and a VIEW then resets sourcePage to empty.
        String[] arr =RouteTable.findRouteByKey(key);
        for (int i = 0; i < arr.length; i++) {
            if(i==0){
                paTrack.put("module", arr[0]);
            }else if(i==1){
            }else{
                paTrack.put("pageCode", arr[2]);
                pageCode=arr[2];
            }
        }

        // Types outside 0 to 3 send a record with no type field, and only VIEW updates sourcePage.
        switch (type) {//0 VIEW 1 CLICK 2 SHOW 3 BROWSE
            case 0:
                paTrack.put("type", "VIEW");
                isRecordSourcePage=true;
                break;
            case 1:
                paTrack.put("type", "CLICK");
                break;
            case 2:
                paTrack.put("type", "SHOW");
                break;
            case 3:
                paTrack.put("type", "BROWSE");
                break;
            default:
                break;
        }
        // The caller's own item object receives the sourcePage key. For example, a VIEW of P01
        // followed by a CLICK sends the CLICK with sourcePage P01, and a later VIEW of P02 carries
        // P01 before sourcePage becomes P02.
        if(sourcePage!=null&&sourcePage.equals("")==false){
            item.put("sourcePage", sourcePage);
        }
        paTrack.put("item", item);
        // Updated only after the item was tagged, so a VIEW carries the previous page and not its
        // own.
        if(isRecordSourcePage){
            sourcePage=pageCode;
        }
        sendEvent(activity,paTrack);
    }

    /**
     * Uses the same route lookup and sourcePage handling as trackPageEvent, but builds its own
     * item holding only the itemId, when non-empty, and sourcePage.
     */
    static public void trackItemEvent(Activity activity, int type, String key, String itemId){
        JSONObject paTrack= new JSONObject();
        boolean isRecordSourcePage=false;
        String pageCode="";
        String[] arr =RouteTable.findRouteByKey(key);
        for (int i = 0; i < arr.length; i++) {
            if(i==0){
                paTrack.put("module", arr[0]);
            }else if(i==1){
            }else{
                paTrack.put("pageCode", arr[2]);
                pageCode=arr[2];
            }
        }

        switch (type) {//0 VIEW 1 CLICK 2 SHOW 3 BROWSE
            case 0:
                paTrack.put("type", "VIEW");
                isRecordSourcePage=true;
                break;
            case 1:
                paTrack.put("type", "CLICK");
                break;
            case 2:
                paTrack.put("type", "SHOW");
                break;
            case 3:
                paTrack.put("type", "BROWSE");
                break;
            default:
                break;
        }
        JSONObject item = new JSONObject();
        if(itemId!=null&&itemId.equals("")==false){
            item.put("id", itemId);
        }
        if(sourcePage!=null&&sourcePage.equals("")==false){
            item.put("sourcePage", sourcePage);
        }
        paTrack.put("item", item);
        if(isRecordSourcePage){
            sourcePage=pageCode;
        }
        sendEvent(activity,paTrack);
    }


    /**
     * Like trackPageEvent, but module and pageCode are given directly instead of looked up, so a
     * VIEW stores this pageCode as sourcePage.
     */
    static public void trackModuleEvent(Activity activity, int type, String key, String pageCode, JSONObject item){
        JSONObject paTrack= new JSONObject();
        boolean isRecordSourcePage=false;
        paTrack.put("module", key);
        paTrack.put("pageCode", pageCode);
        switch (type) {//0 VIEW 1 CLICK 2 SHOW 3 BROWSE
            case 0:
                paTrack.put("type", "VIEW");
                isRecordSourcePage=true;
                break;
            case 1:
                paTrack.put("type", "CLICK");
                break;
            case 2:
                paTrack.put("type", "SHOW");
                break;
            case 3:
                paTrack.put("type", "BROWSE");
                break;
            default:
                break;
        }
        if(sourcePage!=null&&sourcePage.equals("")==false){
            item.put("sourcePage", sourcePage);
        }
        paTrack.put("item", item);
        if(isRecordSourcePage){
            sourcePage=pageCode;
        }
        sendEvent(activity,paTrack);
    }


    /**
     * Same as trackModuleEvent with the type given as a name. Matching is case-sensitive, and an
     * unmatched name sends a record without a type field.
     */
    static public void trackEventByType(Activity activity,String type, String key, String pageCode, JSONObject item){
        JSONObject paTrack= new JSONObject();
        boolean isRecordSourcePage=false;
        paTrack.put("module", key);
        paTrack.put("pageCode", pageCode);
        switch (type) {
            case "VIEW":
                paTrack.put("type", "VIEW");
                isRecordSourcePage=true;
                break;
            case "CLICK":
                paTrack.put("type", "CLICK");
                break;
            case "SHOW":
                paTrack.put("type", "SHOW");
                break;
            case "BROWSE":
                paTrack.put("type", "BROWSE");
                break;
            default:
                break;
        }
        if(sourcePage!=null&&sourcePage.equals("")==false){
            item.put("sourcePage", sourcePage);
        }
        paTrack.put("item", item);
        if(isRecordSourcePage){
            sourcePage=pageCode;
        }
        sendEvent(activity,paTrack);
    }

    /** trackModuleEvent under the name callers use. */
    static public void trackEvent(Activity activity, int type, String key, String pageCode, JSONObject item){
        trackModuleEvent(activity, type, key, pageCode, item);
    }

    /** trackPageEvent under the name callers use. */
    static public void trackEvent(Activity activity, int type, String key, JSONObject item){
        trackPageEvent(activity, type, key, item);
    }

    /** trackItemEvent under the name callers use. */
    static public void trackPage(Activity activity, int type, String key, String itemId){
        trackItemEvent(activity, type, key, itemId);
    }

    /** reportActivePage under the names callers use. */
    public static void report(int activeType, int pageType){
        reportActivePage(activeType, pageType);
    }

    /**
     * Another name for the same activity report as report.
     */
    public static void track(int activeType, int pageType){
        reportActivePage(activeType, pageType);
    }
}
