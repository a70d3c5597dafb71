package com.evsazo.lwblibrary.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.glide.AppConfig;

/**
 * Static home for the WeChat app id, the action strings and the shared API object. getApi builds
 * the API from the application instance and appId on its first call, then returns that same
 * object.
 */
public class WxApiHolder {
    public static IWXAPI api = null;
    public static String appId = "YOUR_WX_APP_ID";
    public static String loginAction = "com.wx.login";
    public static String playAction = "com.wx.play";
    public static String BROADCAST_ACTION = "qmyx.login.close";


    public static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppConfig.getInstance(), appId, true);
        }
        return api;
    }
}
