/*
 * Process-wide WebResourceHandler that forwards both interception calls to an optional delegate.
 * While no delegate is set, it returns null from each call.
 */
package webresource;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class DelegatingWebResourceHandler implements WebResourceHandler {

    private WebResourceHandler delegate;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static DelegatingWebResourceHandler instance;

    public static DelegatingWebResourceHandler getInstance() {
        if (instance == null) {
            synchronized (DelegatingWebResourceHandler.class) {
                if (instance == null) {
                    instance = new DelegatingWebResourceHandler();
                }
            }
        }
        return instance;
    }

    /**
     * WebResourceRequest exists only from Lollipop, and TargetApi tells lint that this method
     * assumes that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (delegate == null) {
            return null;
        }
        return delegate.shouldInterceptRequest(request);
    }

    @Override
    public WebResourceResponse shouldInterceptUrl(String url) {
        if (delegate == null) {
            return null;
        }
        return delegate.shouldInterceptUrl(url);
    }

}
