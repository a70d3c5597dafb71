/*
 * Narrows Glide's RequestBuilder so that each chained option call returns GlideRequestBuilder
 * rather than the base type, which lets callers keep chaining this class's own methods such as
 * noTransition and noAnimation. Every override calls the inherited method and casts the result.
 * The casts rely on the inherited calls returning this builder or a clone of it, and both have the
 * runtime type GlideRequestBuilder. Instances come from GlideRequestManager.as and are configured
 * with load, placeholder, transform and similar calls before Glide runs the request.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

import com.bumptech.glide.load.Key;

/**
 * TranscodeType is the type the finished request delivers, e.g. Drawable after a plain
 * load(String), or Bitmap for a builder created by asBitmap().
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>{
    /**
     * Package-private: instances come from GlideRequestManager.as(Class), which passes in that
     * manager and its context.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> toAdd) {
        // Adds to the listeners already on the builder instead of replacing them.
        return (GlideRequestBuilder<TranscodeType>)(super.addListener(toAdd));
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
        // Merges the given options over the ones already on this builder, so when two calls set
        // the same option, the later call wins.
        return (GlideRequestBuilder<TranscodeType>) super.apply(o);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> noTransition() {
        // Sets GenericTransitionOptions.withNoTransition(), so the loaded resource replaces the
        // placeholder with no fade or other transition.
        return (GlideRequestBuilder<TranscodeType>) super.transition(GenericTransitionOptions.withNoTransition());
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Lets one base configuration branch into several requests without the branches affecting
        // each other; the copy keeps this runtime class, which the cast depends on.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Chooses the class to decode into before the result is transcoded to TranscodeType.
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses what Glide keeps in its disk cache for this request; the memory cache is
        // controlled separately by skipMemoryCache.
        return (GlideRequestBuilder<TranscodeType>)super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // Controls how a large source is scaled down toward the target size while it is decoded.
        return (GlideRequestBuilder<TranscodeType>)super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // The drawable resource id shown when the load fails.
        return (GlideRequestBuilder<TranscodeType>)super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> noAnimation() {
        // Same as dontAnimate() under another name: Glide then does not play animated resources
        // such as GIFs, and the transition stays under noTransition.
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long timeoutMs) {
        // Passes timeoutMs through to Glide's frame option, which picks the frame to decode from a
        // video source; the annotation requires 0 or more.
        return (GlideRequestBuilder<TranscodeType>) super.frame(timeoutMs);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri resourceUri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceUri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable File resourceFile) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceFile);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Per its annotations, this takes a drawable or raw resource id.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Accepts any model that Glide has a registered loader for; the typed overloads keep
        // callers' argument types checked at compile time.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> lock() {
        // Marks the options as locked, so later option calls on this builder throw instead of
        // changing it; it has no @CheckResult because it changes the builder in place.
        return (GlideRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the crop or fit only to resource types that support it, and
        // skip others instead of failing; the same holds for the next two methods.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at width by height pixels instead of the target's measured size, e.g.
        // override(200, 100) decodes toward 200x100 whatever the view size is.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int index) {
        // Shown while the load runs, and also on failure when no error drawable is set.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(index);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> key, @NonNull Y value) {
        // Sets one typed Glide option; Y ties the value's type to the option's type, so a mismatch
        // is a compile error.
        return (GlideRequestBuilder<TranscodeType>) super.set(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key theme) {
        // theme is mixed into the cache key, so a different key makes cached entries for the same
        // model miss and forces a fresh load.
        return (GlideRequestBuilder<TranscodeType>) super.signature(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size before decoding, e.g. 0.5 on a 400x400 target loads about
        // 200x200; the annotation limits it to 0 through 1.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // Passing true bypasses Glide's memory cache for this request only.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Sets this Bitmap transformation in place of any earlier one for the same resource class,
        // rather than chaining it.
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean required) {
        // Passing true runs the load on Glide's animation executor pool.
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(required);
    }
}
