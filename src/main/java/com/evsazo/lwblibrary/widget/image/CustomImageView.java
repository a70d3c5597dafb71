/*
 * An ImageView that loads images through Glide from a drawable resource id, a path or URL string,
 * a File or a Uri, and can resize its layout params to keep the image's aspect ratio at a fixed
 * width or height. Fluent setters build one shared RequestOptions plus flags for placeholders,
 * error image, scale types and listeners, so they should be called before a load starts. The
 * setImage and loadWith methods hand the source to prepareImage, which classifies it, flags names
 * ending in .gif for FrameSequenceDrawable decoding, and moves to the main thread before loadImage
 * builds the request. A custom ImageViewTarget switches scale types between loading, ready and
 * failed states and reports size and load results on the main thread.
 */
package com.evsazo.lwblibrary.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.HashMap;

public class CustomImageView extends AppCompatImageView {

    private RequestOptions requestOptions;
    private ScaleType readyScaleType;
    private ScaleType loadingScaleType;
    private boolean showPlaceholder;
    private LoadCallback loadCallback;
    private int placeholderResId;
    private int errorResId;
    private ScaleType failedScaleType;
    private SizeListener sizeListener;

    private static HashMap<String, String> headers;

    public static HashMap<String, String> getHeaders() {
        return headers;
    }

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        // All three state scale types start as FIT_CENTER; the setScaleType call at the end of the
        // constructor then also overwrites the ready one.
        readyScaleType = ScaleType.FIT_CENTER;
        loadingScaleType = ScaleType.FIT_CENTER;
        failedScaleType = ScaleType.FIT_CENTER;
        showPlaceholder = true;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
        if (typedArray != null) {
            int colorFilter = typedArray.getColor(R.styleable.CustomImageView_colorFilter, 0);
            typedArray.recycle();
            // A color of 0 is treated as "no filter", so a fully transparent filter color cannot
            // be applied this way.
            if (colorFilter != 0) {
                setColorFilter(colorFilter);
            }
        }
        ScaleType st = getScaleType();
        // FIT_START and MATRIX from the layout become FIT_XY; because the overridden setScaleType
        // is used, that also becomes the ready scale type.
        if (st == ScaleType.FIT_START || st == ScaleType.MATRIX) {
            st = ScaleType.FIT_XY;
        }
        setScaleType(st);
    }

    /**
     * Picks the source by precedence: resource id, then URL, then an existing file, then the Uri.
     * prepareImage sets several of these at once, so this order decides which one is loaded; for
     * example, a resource id always wins over the res Uri built alongside it.
     */
    private synchronized void loadImage(int drawableId, String url, File gifFile, Uri uri, boolean isGif, int fixWidth, int fixHeight) {
        try {
            RequestBuilder gli = isGif ? Glide.with(this).as(FrameSequenceDrawable.class) : Glide.with(this).as(Drawable.class);
            RequestBuilder builder;
            if (drawableId != 0) {
                builder = gli.load(drawableId);
                // Resources and local files skip Glide's memory and disk caches; these settings
                // are written into the view's single options object, which later loads reuse.
                getRequestOptions().skipMemoryCache(true);
                getRequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            } else if (url != null) {
                builder = gli.load(url);
                // Called only so requestOptions is non-null before it is applied below.
                getRequestOptions();
            } else if (gifFile != null && gifFile.exists()) {
                builder = gli.load(gifFile);
                getRequestOptions().skipMemoryCache(true);
                getRequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            } else {
                builder = gli.load(uri);
                getRequestOptions();
            }
            builder.apply(requestOptions);
            if (showPlaceholder) {
                // The grey ColorDrawable is set on the builder after the options, so it overrides
                // any placeholder in them; setPlaceholder and disablePlaceholder turn this flag
                // off to avoid that.
                builder.placeholder(new ColorDrawable(Color.rgb(242, 242, 242)));
            }
            builder.into(new ImageViewTarget<Drawable>(this) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Restores the ready scale type before the drawable is shown, undoing the
                    // loading scale type set while the request was running.
                    setScaleType(readyScaleType);
                    super.onResourceReady(resource, transition);
                }

                @Override
                protected void setResource(@Nullable Drawable resource) {
                    // Only a real image counts as success; a null resource is skipped.
                    if (resource != null) {
                        if (loadCallback != null) {
                            // Glide may call back off the main thread, so the callback is posted
                            // to the main looper in that case and run directly otherwise.
                            if (Thread.currentThread() != Looper.getMainLooper().getThread()){
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadCallback.onSuccess();
                                    }
                                });
                            }else {
                                loadCallback.onSuccess();
                            }

                        }
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // view is the image view held by the target
                        view.setImageDrawable(resource);
                        // A fixed width takes precedence over a fixed height; with neither set,
                        // the view keeps its current layout size.
                        if (fixWidth > 0) {
                            applyWidthScale(width, height, fixWidth);
                        } else if (fixHeight > 0) {
                            applyHeightScale(width, height, fixHeight);
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // The loading scale type is used only with a placeholder resource. It is set
                    // on the view only, so the ready scale type stays for the finished image.
                    if (placeholderResId != 0) {
                        CustomImageView.super.setScaleType(loadingScaleType);
                    }
                    super.onLoadCleared(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (errorResId != 0) {
                        // The failed scale type is only used when an error resource was
                        // configured, and it bypasses the override so the ready scale type is
                        // kept.
                        CustomImageView.super.setScaleType(failedScaleType);
                    }
                    super.onLoadFailed(errorDrawable);

                    // The failure callback runs after the error drawable has been handed to the
                    // view.
                    if (loadCallback != null){
                        if (Thread.currentThread() != Looper.getMainLooper().getThread()){
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    loadCallback.onFailure();
                                }
                            });
                        }else {
                            loadCallback.onFailure();
                        }

                    }
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // Same rule as in onLoadCleared: the loading scale type is only applied when a
                    // placeholder resource is set.
                    if (placeholderResId != 0) {
                        CustomImageView.super.setScaleType(loadingScaleType);
                    }
                    super.onLoadStarted(placeholder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error e){
            e.printStackTrace();
            if (loadCallback != null){
                if (Thread.currentThread() != Looper.getMainLooper().getThread()){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            loadCallback.onFailure();
                        }
                    });
                }else {
                    loadCallback.onFailure();
                }
            }
        }
    }

    private void prepareImage(Object obj, int fixWidth, final int fixHeight) {
        // A FIT_XY view loaded without a fixed size uses its measured width. For example, a width
        // of 1080 and an 800x600 image give a height of 810. Before the first measure, the width
        // is 0 and no resizing happens.
        if (getScaleType() == ScaleType.FIT_XY && fixWidth == 0 && fixHeight == 0) {
            fixWidth = getMeasuredWidth();
        }
        setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        Uri uri = null;
        int drawableId = 0;
        String url = null;
        String testUrl;
        File gifFile = null;
        boolean isGif = false;
        if (obj != null) {
            if (obj instanceof Integer) {
                drawableId = (int) obj;
                // This res Uri is only informational here, since loadImage prefers the non-zero
                // resource id.
                uri = Uri.parse("res://" + getContext().getPackageName() + "/" + drawableId);
                try {
                    TypedValue tv = new TypedValue();
                    // Resolves the resource to its file name so the .gif suffix can be checked. A
                    // value with no string, such as a color, makes this throw; the exception is
                    // caught and isGif stays false.
                    getContext().getResources().getValue(drawableId, tv, true);
                    if (tv.string.toString().endsWith(".gif")) {
                        setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
                        isGif = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj instanceof String) {
                // A trimmed string is treated as a local file when that path exists, and otherwise
                // as a URL.
                url = obj.toString().trim();
                gifFile = new File(url);
                if (gifFile.exists()) {
                    uri = Uri.fromFile(gifFile);
                    if (gifFile.getName().toLowerCase().endsWith(".gif")) {
                        setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
                        isGif = true;
                    }
                    // Clearing url makes loadImage take the existing-file branch with its
                    // cache-skipping options.
                    url = null;
                } else {
                    uri = Uri.parse(url);
                    testUrl = url;
                    // The suffix check ignores case, so a name ending in .GIF is also decoded as
                    // an animation.
                    if (testUrl.toLowerCase().endsWith(".gif")) {
                        setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
                        isGif = true;
                    }
                }
            } else if (obj instanceof File) {
                gifFile = (File) obj;
                // If this file does not exist, loadImage's existing-file check fails and the load
                // falls through to this file Uri.
                uri = Uri.fromFile(gifFile);
                testUrl = gifFile.getName();
                if (testUrl.toLowerCase().endsWith(".gif")) {
                    setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
                    isGif = true;
                }
            } else if (obj instanceof Uri) {
                // Uri sources are never treated as GIFs.
                uri = (Uri) obj;
            }
        }
        // A null or unrecognized source ends up as a parsed empty Uri, so the last branch of
        // loadImage never receives null and the failure is reported through Glide.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            uri = Uri.parse("");
        }

        // Glide requests on a view have to be started on the main thread, so the values are copied
        // into final locals and the load is posted; fixHeight is already a final parameter.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()){
            final int finalDrawableId = drawableId;
            final String finalUrl = url;
            final Uri finalUri = uri;
            final boolean finalIsGif = isGif;
            final File finalGifFile = gifFile;
            final int finalWidth = fixWidth;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadImage(finalDrawableId,finalUrl, finalGifFile,finalUri,finalIsGif,finalWidth,fixHeight);
                }
            });
        }else {
            loadImage(drawableId,url, gifFile,uri,isGif,fixWidth,fixHeight);
        }
    }

    private void applyHeightScale(int width, int height, int fixHeight) {
        if (fixHeight != 0 && (height != 0 && width != 0)) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = fixHeight;
            // Width follows the image's aspect ratio: a fixed height of 300 with an 800x600 image
            // gives 300 * 800 / 600 = 400. The float result is truncated to an int.
            layoutParams.width = (int) (Float.valueOf(fixHeight) * Float.valueOf(width) / Float.valueOf(height));
            // The listener receives the new layout size on the main thread.
            if (sizeListener != null) {
                if (Thread.currentThread() != Looper.getMainLooper().getThread()){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sizeListener.onSizeReady(layoutParams.width, layoutParams.height);
                        }
                    });
                }else {
                    sizeListener.onSizeReady(layoutParams.width, layoutParams.height);
                }

            }
        }
    }

    private void applyWidthScale(int width, int height, int fixWidth) {
        if (fixWidth != 0 && (height != 0 && width != 0)) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = fixWidth;
            // Height follows the aspect ratio: a fixed width of 1080 with an 800x600 image gives
            // 1080 * 600 / 800 = 810, truncated to an int.
            layoutParams.height = (int) (Float.valueOf(fixWidth) * Float.valueOf(height) / Float.valueOf(width));
            if (sizeListener != null) {
                if (Thread.currentThread() != Looper.getMainLooper().getThread()){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sizeListener.onSizeReady(layoutParams.width, layoutParams.height);
                        }
                    });
                }else {
                    sizeListener.onSizeReady(layoutParams.width, layoutParams.height);
                }

            }
        }
    }

    /**
     * Created lazily and shared by all loads of this view, so every setter's changes accumulate on
     * the same options.
     */
    public synchronized RequestOptions getRequestOptions() {
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
        }
        return requestOptions;
    }

    public CustomImageView setReadyScaleType(ScaleType scaleType) {
        this.readyScaleType = scaleType;
        return this;
    }

    public CustomImageView disablePlaceholder() {
        this.showPlaceholder = false;
        // Besides turning off the grey placeholder, this also adds a circle crop to the options.
        getRequestOptions().circleCrop();
        return this;
    }

    // The decode format is not applied to the request.
    public CustomImageView setDecodeFormat(DecodeFormat format) {
        return this;
    }

    public CustomImageView setErrorResource(@DrawableRes int resourceId) {
        // A non-zero resource id also enables the failed scale type in onLoadFailed.
        errorResId = resourceId;
        getRequestOptions().error(resourceId);
        return this;
    }

    public void loadWithFixedHeight(Object src, final int height) {
        // A width of 0 means only the height drives the aspect-ratio resize.
        prepareImage(src, 0, height);
    }

    public void loadWithFixedWidth(Object src, final int width) {
        // A height of 0 means only the width drives the aspect-ratio resize.
        prepareImage(src, width, 0);
    }

    public CustomImageView setSizeListener(SizeListener listener) {
        sizeListener = listener;
        return this;
    }

    public void setImage(@DrawableRes int drawableId) {
        // The setImage overloads pass no fixed size, so only the FIT_XY measured-width rule in
        // prepareImage can resize the view.
        prepareImage(drawableId, 0, 0);
    }

    public void setImage(Uri uri) {
        prepareImage(uri, 0, 0);
    }

    public void setImage(File imageFile) {
        prepareImage(imageFile, 0, 0);
    }

    public void setImage(String filePath) {
        prepareImage(filePath, 0, 0);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Sets the drawable directly, bypassing Glide, the placeholders and the callbacks.
        super.setImageResource(resId);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // Any scale type set here becomes the ready scale type too; the loading and failure ones
        // applied during a load bypass this.
        setReadyScaleType(scaleType);
    }

    public CustomImageView setPlaceholder(@DrawableRes int resourceId) {
        placeholderResId = resourceId;
        // A non-zero resource id also makes loading switch to the loading scale type.
        showPlaceholder = false;
        getRequestOptions().placeholder(resourceId);
        return this;
    }

    public CustomImageView setCornerRadius(int radius) {
        RoundedCorners radiusTransformation = new RoundedCorners(radius);
        // Center-crops before rounding, so the corners are cut from the cropped image; the radius
        // is in pixels.
        getRequestOptions().transform(new CenterCrop(), radiusTransformation);
        return this;
    }

    public CustomImageView setShowPlaceholder(boolean showPlaceholder) {
        // Passing true after setPlaceholder brings back the grey drawable, which then replaces the
        // resource placeholder because it is set on the builder after the options.
        this.showPlaceholder = showPlaceholder;
        return this;
    }

    public interface SizeListener {
        /**
         * Called with the layout params' new width and height in pixels after a fixed-size resize.
         */
        void onSizeReady(int width, int height);
    }

    public interface LoadCallback {
        /**
         * Both methods are always invoked on the main thread.
         */
        void onSuccess();

        void onFailure();
    }
}
