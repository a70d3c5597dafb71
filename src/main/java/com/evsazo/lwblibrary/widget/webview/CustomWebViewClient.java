/*
 * After a page loads, turns network images back on if blockImages is set, then runs two scripts:
 * one reports the body height and the other wires image clicks to the bridge. All resource
 * requests, by request object or by URL string, are answered by the shared
 * DelegatingWebResourceHandler. The SSL-error and render-process callbacks only defer to
 * WebViewClient.
 */
package com.evsazo.lwblibrary.widget.webview;

import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import webresource.DelegatingWebResourceHandler;

public class CustomWebViewClient extends WebViewClient {

    private static   AtomicBoolean firstLoad=new AtomicBoolean(true);
    private boolean blockImages = false;

    @Override
    public void onPageFinished(final WebView webView, String s) {
        super.onPageFinished(webView, s);
        if(blockImages)
            webView.getSettings().setBlockNetworkImage(false); //恢复加载网络图片
        //通知页面高度
        webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        //大图轮播
        webView.loadUrl("javascript:var objs=document.querySelectorAll('.lazy-loading');"+
                "var img=new Array();"+
                "for(var i=0;i<objs.length;i++){"+
                "var obj={};"+
                "obj.src=objs[i].src;"+
                "obj.alt=objs[i].alt;"+
                "img.push(obj)"+
                "}"+
                "for(var i=0;i<objs.length;i++){"+
                "objs[i].onclick=function(){"+
                "console.log(img);"+
                "var obj=img[0];"+
                "var src=this.src;"+
                "var link=(this.parentElement.tagName=='A').toString();"+
                "setupWebViewJavascriptBridge(function(bridge){"+
                "bridge.callHandler('openPhotos',{'image':src,'images':img,'hasLink':link,},function responseCallback(responseData){console.log(responseData)}"+
                ")"+
                "})"+
                "}"+
                "}");
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest url) {
        // Both overloads go to the same handler, and per WebViewClient a null response lets the
        // WebView fetch the resource itself.
        return DelegatingWebResourceHandler.getInstance().shouldInterceptRequest(url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        return DelegatingWebResourceHandler.getInstance().shouldInterceptUrl(s);
    }
}
