/*
 * Warms the video cache for one URL by reading its proxied stream through HttpProxyCacheServer,
 * stopping after about 2 MiB or on cancel. The caller fills the public fields, then calls
 * executeOn, which submits the task once until run has finished. cancel only takes effect while
 * the task is submitted or running. run resets both flags at its end so the task can be reused.
 */
package com.evsazo.lwblibrary.utils.cache;

import com.evsazo.lwblibrary.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import com.danikula.videocache.HttpProxyCacheServer;

public class PreloadTask implements Runnable {
    public String mRawUrl;
    public int mPosition;
    public HttpProxyCacheServer mCacheServer;

    /**
     * mIsExecuted is true from executeOn until the end of run; mIsCanceled is only raised while it
     * is true.
     */
    private volatile boolean mIsExecuted;
    private volatile boolean mIsCanceled;

    private void start() {
        LogUtil.Companion.getInstance().i("!!!开始预加载："+mPosition);
        HttpURLConnection connection = null;
        try {
            String url = mCacheServer.getProxyUrl(mRawUrl);
            URL cacheUrl = new URL(url);
            connection = (HttpURLConnection) cacheUrl.openConnection();
            //设置超时时间和读取超时时间
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream inputStream = new BufferedInputStream(connection.getInputStream());
            int length;
            byte[] bytes = new byte[8192];
            // total stays -1 only if no byte arrives and otherwise trails the byte count by one.
            // The loop therefore stops once at least 2,097,153 bytes have been read, checked after
            // each read of up to 8192 bytes.
            int total = -1;
            long start = System.currentTimeMillis();
            while ((length = inputStream.read(bytes)) != -1) {
                total += length;
                if (mIsCanceled || total >= 2 * 1024 * 1024) {
                    LogUtil.Companion.getInstance().i("!!!结束预加载："+mPosition+"/time:"+(System.currentTimeMillis() - start)+"/mIsCanceled:"+mIsCanceled+"/size:"+(total >= 2 * 1024 * 1024));
                    break;
                }
            }
            if (total == -1) {
                LogUtil.Companion.getInstance().i("!!!预加载失败："+mPosition);
                //判断total，如果还是-1，证明缓存失败，需要删除缓存永久性标记
                File file = mCacheServer.getCacheFile(mRawUrl);
                if (file.exists()){
                    file.delete();
                }
            }
        } catch (Exception e) {
            LogUtil.Companion.getInstance().i("!!!异常结束预加载："+mPosition+"/"+e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 任务取消方法
     */
    public synchronized void cancel() {
        LogUtil.Companion.getInstance().i("!!!取消预加载任务："+mIsExecuted);
        if (mIsExecuted) {
            mIsCanceled = true;
        }
    }

    /**
     * 任务执行方法
     */
    public void executeOn(ExecutorService executor) {
        if (mIsExecuted) {
            return;
        }
        mIsExecuted = true;
        executor.submit(this);
    }

    @Override
    public void run() {
        LogUtil.Companion.getInstance().i("!!!run mIsCanceled："+mIsCanceled);
        if (!mIsCanceled) {
            start();
        }
        // Both flags are reset under the same lock that cancel uses. A cancel either lands before
        // the reset and is wiped, or lands after it and does nothing because mIsExecuted is false.
        synchronized (this) {
            mIsExecuted = false;
            mIsCanceled = false;
        }
    }
}
