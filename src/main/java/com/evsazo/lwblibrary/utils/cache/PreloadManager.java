package com.evsazo.lwblibrary.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the start of the videos next to the playing one into the video cache, so that swiping
 * to them starts at once. Preloading pauses while the user swipes and resumes in the direction
 * they go.
 */
public class PreloadManager {

    private static PreloadManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private final Context context;
    private boolean isStartPreload = true;

    private PreloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public void addPreloadTask(String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl) || tasks.containsKey(rawUrl)) {
            return;
        }
        PreloadTask task = new PreloadTask();
        task.mRawUrl = rawUrl;
        task.mPosition = position;
        task.mCacheServer = ProxyVideoCacheManager.getProxy(context);
        tasks.put(rawUrl, task);
        if (isStartPreload) {
            task.executeOn(executor);
        }
    }

    public void removePreloadTask(String rawUrl) {
        PreloadTask task = tasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }

    /** Stops the preloads ahead in the swipe direction (behind position when swiping back). */
    public void pausePreload(int position, boolean isReverseScroll) {
        isStartPreload = false;
        for (PreloadTask task : tasks.values()) {
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /** Starts the preloads beyond position in the swipe direction. */
    public void resumePreload(int position, boolean isReverseScroll) {
        isStartPreload = true;
        for (PreloadTask task : tasks.values()) {
            if (isReverseScroll ? task.mPosition < position : task.mPosition > position) {
                task.executeOn(executor);
            }
        }
    }

    public boolean ismIsStartPreload() {
        return isStartPreload;
    }

    /** The address to play: the cached copy when there is one, else the video's own. */
    public String getPlayUrl(String rawUrl) {
        PreloadTask task = tasks.get(rawUrl);
        if (task != null) {
            task.cancel();
        }
        return ProxyVideoCacheManager.getProxy(context).getProxyUrl(rawUrl);
    }
}
