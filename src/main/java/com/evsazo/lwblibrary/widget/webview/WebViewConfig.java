/*
 * Holds the web and chrome clients and the cache values for setting up a WebView. The clients are
 * read through getters, and only the web client has a setter.
 */
package com.evsazo.lwblibrary.widget.webview;

public class WebViewConfig {
    private CustomWebViewClient webViewClient;
    private CustomWebChromeClient chromeClient;
    private int cacheSize = 524800000;
    private boolean cacheEnabled = false;

    public CustomWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public CustomWebChromeClient getChromeClient() {
        return chromeClient;
    }

    public void setWebViewClient(CustomWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }
}
