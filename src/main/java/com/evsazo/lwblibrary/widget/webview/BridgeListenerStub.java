package com.evsazo.lwblibrary.widget.webview;

/**
 * Declares no members of its own; it only implements WVJBWebView.ResponseCallback.
 */
class BridgeListenerStub implements WVJBWebView.ResponseCallback{
}
