package com.evsazo.lwblibrary.widget.webview;

/**
 * Declares no members of its own; it only implements WVJBWebView.ResponseCallback, so it is abstract.
 */
abstract class BridgeListenerStub implements WVJBWebView.ResponseCallback{
}
