/*
 * Glide app module that lets Glide decode GIF input streams into FrameSequenceDrawable. Only after
 * PrivateUtils.isAgreePri returns true does it also set a disk cache and a memory cache. Manifest
 * module parsing is turned off.
 */
package com.evsazo.lwblibrary.app;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.rastermill.FrameSequenceDrawable;
import android.support.rastermill.GifDecoder;

import androidx.annotation.NonNull;

import com.evsazo.lwblibrary.utils.system.PrivateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

@GlideModule
public class GlideConfig extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // append registers this decoder after the existing ones in the "Gif" bucket and reuses
        // Glide's bitmap pool for frames.
        registry.append("Gif",
                InputStream.class, FrameSequenceDrawable.class, new GifDecoder(glide.getBitmapPool()));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // When this check fails, the builder is left untouched and Glide keeps its default caches.
        if (PrivateUtils.isAgreePri(context)) {
            String path;
            // On Android R and later the path is under the app's external DCIM files directory,
            // and before R it is under the root of external storage; both end in "bcfa".
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "bcfa";
            else
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bcfa";

            //磁盘缓存大小
            long diskCacheSizeBytes = 1024L * 1024 * 1808;
            // diskCacheSizeBytes is 1024L*1024*1808 = 1,895,825,408 bytes (1808 MiB).
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, path, diskCacheSizeBytes));
            //内存缓存大小
            builder.setMemoryCache(new LruResourceCache(new MemorySizeCalculator.Builder(context).build().getMemoryCacheSize()));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip reading the manifest for modules, so only
        // annotation-generated modules take effect.
        return false;
    }
}
