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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

import s4.b_2;

/**
 * Narrows each inherited builder call to this subclass so chained calls keep its extra methods.
 * Each cast assumes the inherited call returns an instance of this class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>{
    /**
     * Package-private: instances come from GlideRequestManager.a(Class), which passes in that
     * manager and its context.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o0(@Nullable RequestListener<TranscodeType> toAdd) {
        return (GlideRequestBuilder<TranscodeType>)(super.o0(toAdd));
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.a(o);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> noTransition() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> f(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> g(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>)super.g(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> i(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>)super.i(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> j(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>)super.j(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> noAnimation() {
        return (GlideRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> l(@IntRange(from = 0) long timeoutMs) {
        return (GlideRequestBuilder<TranscodeType>) super.l(timeoutMs);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> B0(@Nullable Uri resourceUri) {
        return (GlideRequestBuilder<TranscodeType>) super.B0(resourceUri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> C0(@Nullable File resourceFile) {
        return (GlideRequestBuilder<TranscodeType>) super.C0(resourceFile);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> D0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.D0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> E0(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.E0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> F0(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.F0(string);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder<TranscodeType>) super.S();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> V(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.V(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> W(@DrawableRes int index) {
        return (GlideRequestBuilder<TranscodeType>) super.W(index);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> X(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.X(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Y(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> d0(@NonNull s4.d_2<Y> key, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> e0(@NonNull b_2 theme) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> f0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> g0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> k0(@NonNull s4.h_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> n0(boolean required) {
        return (GlideRequestBuilder<TranscodeType>) super.n0(required);
    }
}
