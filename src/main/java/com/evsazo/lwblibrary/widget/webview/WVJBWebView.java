package com.evsazo.lwblibrary.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.glide.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge: pages call native handlers registered here
 * (bridge.callHandler(name, data, callback) after setupWebViewJavascriptBridge), and native code
 * calls the page's handlers. The bridge script is put into each page on the app's own server when it has loaded;
 * a call from another page runs no handler and gets an empty answer.
 */
public class WVJBWebView extends WebView {

    /**
     * Receives a handler's result, which reaches the page as responseData only when the page's
     * call carried a callbackId.
     */
    public interface ResponseCallback {
        void onResult(Object data);
    }

    /**
     * Runs on the main thread with the page's data, parsed by fastjson, or null when absent;
     * calling callback sends the result back.
     */
    public interface Handler {
        void handler(Object data, ResponseCallback callback);
    }

    /**
     * The script returns at once if the bridge already exists, so evaluating it again keeps the
     * page's handlers and pending callbacks. A function passed as the second argument of
     * callHandler is taken as the callback, with null data. Each callback is stored under an id
     * such as cb_1, cb_2 and deleted when its response arrives. Last, it runs and deletes any
     * functions the page queued in window.WVJBCallbacks before the bridge existed.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window.WVJBInterface.notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){if(typeof d=='function'){cb=d;d=null;}var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(++uid);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(!h)return;h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "var q=window.WVJBCallbacks||[];delete window.WVJBCallbacks;for(var i=0;i<q.length;i++)q[i](window.WebViewJavascriptBridge);})();";

    /**
     * Navigations starting with this prefix are swallowed by BridgeClient and only trigger the
     * bridge script.
     */
    private static final String BRIDGE_SCHEME = "wvjbscheme://";

    /**
     * Native handlers by name; registering a name again replaces the earlier handler.
     */
    private final Map<String, Handler> handlers = new HashMap<>();
    /**
     * JavascriptInterface methods run on a WebView background thread, so messages are posted here
     * to reach the main thread, where getUrl and evaluateJavascript may be called.
     */
    private final android.os.Handler main = new android.os.Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The script's send reaches this object as window.WVJBInterface.notice, passing one JSON
        // string per message.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void notice(String message) {
                main.post(() -> onMessageFromPage(message));
            }
        }, "WVJBInterface");
        // Installs the bridge client with no inner client until setWebViewClient supplies one.
        super.setWebViewClient(new BridgeClient(null));
    }

    public void registerHandler(String handlerName, Handler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler with data. */
    public void callHandler(String handlerName, Object data) {
        // No callbackId is set, so the page handler's reply is never sent back.
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        sendToPage(message);
    }

    /** Calls the page's handler without data. */
    public void invokeHandler(String handlerName) {
        callHandler(handlerName, null);
    }

    /**
     * Runs the script in the current page and discards its result.
     */
    public void loadJavascript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeClient(client));
    }

    /** Whether the page is on the app's own server (the scheme, host and port of its base URL). */
    static boolean isServerPage(String url) {
        // A null URL parses as an empty Uri whose scheme is null, so it never matches.
        Uri page = Uri.parse(url == null ? "" : url);
        Uri server = Uri.parse(ServerConfig.getServerBaseUrl());
        // The encoded authority holds host and port, so a page on the same host under another path
        // matches, while another port, or http where the server uses https, does not.
        return server.getScheme().equals(page.getScheme()) && server.getEncodedAuthority().equals(page.getEncodedAuthority());
    }

    private void sendToPage(JSONObject message) {
        // The guard turns the call into a no-op while the bridge script is not yet in the page, so
        // messages sent then are lost.
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + message.toJSONString() + ")", null);
    }

    private void onMessageFromPage(String text) {
        JSONObject message = JSON.parseObject(text);
        Handler handler = handlers.get(message.getString("handlerName"));
        // An unknown name ends here with no reply, so the page's stored callback stays pending.
        if (handler == null) {
            return;
        }
        // Checked after the name lookup, so the empty answer is given only for names that are
        // registered.
        if (getUrl() != null && !isServerPage(getUrl())) {
            handler = (data, callback) -> callback.onResult("");
        }
        String callbackId = message.getString("callbackId");
        // The reply becomes a responseId message that the script matches to the stored page
        // callback and deletes. A second reply for the same id finds no callback and does nothing.
        handler.handler(message.get("data"), result -> {
            if (callbackId != null) {
                JSONObject response = new JSONObject();
                response.put("responseId", callbackId);
                response.put("responseData", result);
                sendToPage(response);
            }
        });
    }

    /** Puts the bridge into each loaded page, and passes everything else to the given client. */
    private class BridgeClient extends WebViewClient {
        /**
         * The outside client, or null; each callback below then falls back to WebViewClient's
         * default.
         */
        private final WebViewClient client;

        BridgeClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading the bridge URL; the script is
            // evaluated only if the page currently shown is on the server.
            if (request.getUrl().toString().startsWith(BRIDGE_SCHEME)) {
                if (isServerPage(view.getUrl())) evaluateJavascript(BRIDGE_JS, null);
                return true;
            }
            return client != null ? client.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(BRIDGE_SCHEME)) {
                if (isServerPage(view.getUrl())) evaluateJavascript(BRIDGE_JS, null);
                return true;
            }
            return client != null ? client.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Evaluated before the client is told; the script's own guard makes a second
            // evaluation on the same page do nothing.
            if (isServerPage(url)) evaluateJavascript(BRIDGE_JS, null);
            if (client != null) client.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (client != null) client.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (client != null) client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // With no client, the base WebViewClient cancels the load on any SSL error.
            if (client != null) client.onReceivedSslError(view, handler, error);
            else super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // null lets the WebView fetch the resource itself.
            return client != null ? client.shouldInterceptRequest(view, request) : null;
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client != null ? client.shouldInterceptRequest(view, url) : null;
        }
    }
}
