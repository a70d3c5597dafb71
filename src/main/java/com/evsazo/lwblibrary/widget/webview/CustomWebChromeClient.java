/*
 * Adds nothing to WebChromeClient and keeps all of its default behaviour.
 */
package com.evsazo.lwblibrary.widget.webview;

import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient {
}
