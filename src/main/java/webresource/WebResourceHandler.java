/*
 * Lets a WebView resource request, given as a request object or as a bare URL, be answered with a
 * WebResourceResponse.
 */
package webresource;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public interface WebResourceHandler {

    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);

    WebResourceResponse shouldInterceptUrl(String url);

}
