/*
 * Puts network, resource or file images into ImageViews through Glide, and reads, scales, crops,
 * saves and compresses bitmaps. Every view load goes through request, which returns null for a
 * missing view or context or for a finishing or destroyed activity, and the caller then does
 * nothing. Otherwise the returned builder gets a placeholder, a crop or rounded corners. File
 * reads cap the longer side at 1280 px, and resizeImage chains that read with a JPEG compression
 * loop that lowers quality first and size after.
 */
package com.evsazo.lwblibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import top.zibin.luban.OnCompressListener;

/**
 * Image loading into views (Glide) and bitmap file helpers. Loads are skipped for a null view or
 * a finished activity.
 */
public class BitmapUtil {

    /** Longest side, in px, of bitmaps read from files. */
    private static final int MAX_SIDE = 1280;

    /**
     * RESOURCE caches the decoded, transformed result on disk, so a cropped or rounded image is
     * not reworked next time.
     */
    public static RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * DATA caches the source bytes unchanged, which keeps an animated GIF whole.
     */
    public static RequestOptions gifOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

    public static void displayImage(String url, ImageView view, Context context) {
        // -1 is not above zero, so no placeholder is set.
        displayImage(url, view, -1, context);
    }

    /** placeholder: a drawable shown while loading and on error; 0 or less for none. */
    public static void displayImage(String url, ImageView view, int placeholder, Context context) {
        RequestBuilder<Drawable> builder = request(context, view, url, options);
        if (builder != null) {
            withPlaceholder(builder, placeholder).into(view);
        }
    }

    /** Loads a still image or an animated GIF, whichever the source is. */
    public static void displayImageGifSTL(Object source, ImageView view, int placeholder, Context context) {
        RequestBuilder<Drawable> builder = request(context, view, source, gifOptions);
        if (builder != null) {
            withPlaceholder(builder, placeholder).into(view);
        }
    }

    public static void displayImageGifSTL(int resId, ImageView view, Context context) {
        // The resource id is boxed and loaded as an Object source.
        displayImageGifSTL(resId, view, -1, context);
    }

    public static void displayImageDrawable(String url, ImageView view, Context context) {
        RequestBuilder<Drawable> builder = request(context, view, url, options);
        if (builder != null) {
            builder.into(view);
        }
    }

    /** Center-cropped with corners rounded by radius dp. */
    public static void displayCorImage(String url, int radius, ImageView view, Context context) {
        RequestBuilder<Drawable> builder = request(context, view, url, options);
        if (builder != null) {
            // The radius is in dp: 4 at a density of 3 gives 12 px corners, applied after the
            // center crop.
            builder.transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dp2px(context, radius))).into(view);
        }
    }

    public static void displayCorImage(String url, ImageView view, Context context) {
        displayCorImage(url, 4, view, context);
    }

    public static void displayCropImage(String url, ImageView view, Context context) {
        RequestBuilder<Drawable> builder = request(context, view, url, options);
        if (builder != null) {
            builder.centerCrop().into(view);
        }
    }

    public static void displayBitmapImage(String url, Context context, BitmapImageViewTarget target) {
        if (isFinished(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }

    /** Downloads the image and hands over the bitmap, or null when it cannot be loaded. */
    public static void creatUrlBitmap(String url, Function1<Bitmap, Unit> callback) {
        // The application context ties the load to no activity, so closing a page does not drop
        // it. With no context the callback gets null at once.
        Context context = app.glide.AppConfig.getContext();
        if (context == null) {
            callback.invoke(null);
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.invoke(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.invoke(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Reads an image file, scaled down so that its longer side is at most 1280 px; null if unreadable. */
    public static Bitmap getClipBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels; a file that is not an
        // image leaves the size at zero or less.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample until the longer side fits: 4000x3000 needs 4, which decodes to about
        // 1000x750.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** The bitmap scaled down so that its longer side is at most 1280 px (the same one if it already is). */
    public static Bitmap getBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // 2560x1440 gives a scale of 0.5 and 1280x720; a new bitmap is returned and the input
        // stays as it is.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** A circle cut from the middle of the bitmap, as wide as its shorter side. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first, and SRC_IN then keeps only the bitmap pixels that fall inside
        // it.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets center the longer side: 300x200 becomes a 200 px square drawn from x =
        // -50.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return out;
    }

    public static boolean save(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            // The stream is closed on every path by try-with-resources.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compresses the image at path to at most kb kilobytes (JPEG, lower quality first, then smaller
     * size) into the cache directory, reporting to the listener on this thread.
     */
    public static void resizeImage(Context context, String path, int kb, OnCompressListener listener) {
        // Decoding, compressing, writing and the listener calls all block the calling thread.
        listener.onStart();
        Bitmap bitmap = getClipBitmap(path);
        if (bitmap == null) {
            listener.onError(new IOException("cannot read " + path));
            return;
        }
        try {
            // The timestamp gives each result its own file; older results stay in the cache
            // directory.
            File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            // Multiplying by 1024L works in long, so a large kb cannot overflow int.
            byte[] data = compress(bitmap, kb * 1024L);
            try (OutputStream stream = new FileOutputStream(out)) {
                stream.write(data);
            }
            listener.onSuccess(out);
        } catch (IOException e) {
            listener.onError(e);
        }
    }

    private static byte[] compress(Bitmap bitmap, long maxBytes) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Tries quality 90, 70, 50 and 30, then halves the size at quality 30 each round until the
        // JPEG fits.
        int quality = 90;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            // A width of 16 px or less ends the loop even when the data is over the limit, and
            // since the width halves each round the loop always stops.
            if (bytes.size() <= maxBytes || bitmap.getWidth() <= 16) {
                return bytes.toByteArray();
            }
            if (quality > 30) {
                quality -= 20;
            } else {
                // The height is kept at least 1 so a very wide bitmap can still be scaled.
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
    }

    private static RequestBuilder<Drawable> request(Context context, ImageView view, Object source, RequestOptions opts) {
        // Null tells the caller to skip the load, so Glide is never asked to load into a finished
        // activity.
        if (view == null || context == null || isFinished(context)) {
            return null;
        }
        return Glide.with(context).load(source).apply(opts);
    }

    private static RequestBuilder<Drawable> withPlaceholder(RequestBuilder<Drawable> builder, int placeholder) {
        // One drawable serves as both the placeholder and the error image.
        return placeholder > 0 ? builder.placeholder(placeholder).error(placeholder) : builder;
    }

    private static boolean isFinished(Context context) {
        // Contexts that are not activities never count as finished.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
