/*
 * Each time it receives a broadcast, creates a WeChat API object without an app id, then registers
 * WxApiHolder.appId through registerApp.
 */
package com.evsazo.lwblibrary.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 将应用的appId注册到微信
 *
 */

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
		// 将该app注册到微信
		api.registerApp(WxApiHolder.appId);
	}
}
