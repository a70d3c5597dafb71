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

import d5.a_2;

import java.io.File;
import java.io.InputStream;

import u4.f_2;
import u4.g_2;

public class GlideConfig extends a_2 {
    @Override
    public void a(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.a(context, glide, registry);
        registry.e("Gif",
                InputStream.class, FrameSequenceDrawable.class, new GifDecoder(glide.f()));
    }

    @Override
    public void b(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Without agreement the builder is left untouched and its default caches stay in use.
        if (PrivateUtils.isAgreePri(context)) {
            String path;
            // On API 30 and above the app-specific DCIM directory is used; older versions use the
            // external storage root.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "bcfa";
            else
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bcfa";

            //磁盘缓存大小
            long diskCacheSizeBytes = 1024L * 1024 * 1808;
            // diskCacheSizeBytes is 1024L*1024*1808 = 1,895,825,408 bytes (1808 MiB), and the same
            // figure is passed on the next call.
            builder.b(new f_2(context, path, diskCacheSizeBytes));
            //内存缓存大小
            builder.c(new g_2(diskCacheSizeBytes));
        }
    }

    @Override
    public boolean c() {
        return false;
    }
}
