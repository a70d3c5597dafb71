/*
 * Exposes JavaScript-callable methods that an embedded H5 page reaches under the name webTrack.
 * onPageFinished forwards a non-empty URL to PageTracker as an H5 navigation. track parses the
 * page's JSON, flags it, adds browser and page info through Uploader and uploads it.
 * ViewScrollHooker injects a new instance into each WebView it finds.
 */
package com.evsazo.lwblibrary.statistical.tracker.page;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.bean.UnProguard;
import com.evsazo.lwblibrary.statistical.tracker.tools.Uploader;
import com.evsazo.lwblibrary.utils.LogUtil;

import helper.ActivityHelper;

import app.statistics.PageTracker;

/**
 * 内嵌的h5页面计算的的页面浏览时长以及数据上报时 通过js来桥接完成
 */
public class JsBridge implements UnProguard {

    /**
     * Name the page script sees the bridge under; injectJsBridge removes and re-adds this same
     * name.
     */
    public static final String JS_INJECT_NAME = "webTrack";

    public JsBridge() {
    }

    @JavascriptInterface
    public void onPageFinished(String url) {

        LogUtil.Companion.d("JsBridge onPageFinished = " + url);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        PageTracker.INSTANCE.handleH5Navigation(null, url, false);
    }

    @JavascriptInterface
    public void track(String url, String json) {

        LogUtil.Companion.d("JsBridge track url = " + url + ", json = " + json);

        //如果数据上报的开关关了
        if (!ActivityHelper.trackingEnabled) {
            return;
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(json)) {
            return;
        }

        // Malformed JSON or any failure in enrichment or upload is caught and printed, so the
        // JavaScript call never sees an exception.
        try {

            //将字符串构建成json对象,h5传过来的 原始数据
            JSONObject jsonObject = JSON.parseObject(json);
            // Flags the record as having arrived through this bridge before it is enriched.
            jsonObject.put("isWebTrack", "1");

            //必须先添加浏览器和页面相关的url
            Uploader.INSTANCE.addBrowserInfo(jsonObject);
            Uploader.INSTANCE.addPageInfo(jsonObject);
            Uploader.INSTANCE.upload(jsonObject, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
