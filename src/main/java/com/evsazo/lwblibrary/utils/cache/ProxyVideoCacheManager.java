/*
 * Lazily builds one HttpProxyCacheServer on the application context; the synchronized getter stops
 * concurrent callers from building two.
 */
package com.evsazo.lwblibrary.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The one video cache proxy of the app.
 */
public class ProxyVideoCacheManager {

    private static HttpProxyCacheServer proxy;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
