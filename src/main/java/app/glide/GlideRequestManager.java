package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Returns this app's builder type from every load call. The casts assume the inherited calls
 * return builders made by a(Class).
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> d() {
        return (GlideRequestBuilder<File>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> e() {
        return (GlideRequestBuilder<GifDrawable>) super.e();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> j(@Nullable Uri model) {
        return (GlideRequestBuilder<Drawable>) super.j(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadFromFile(@Nullable File model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadFromResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadFromModel(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> n(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.n(string);
    }

    @NonNull
    public synchronized GlideRequestManager applyOptions(
            @NonNull RequestOptions options) {
        return (GlideRequestManager) super.s(options);
    }

    /**
     * Wraps options that are not yet {@link GlideRequestOptions} before passing them on.
     */
    @Override
    protected void t(@NonNull RequestOptions options) {
        // Options that are already wrapped pass through as they are, so they are never wrapped
        // twice.
        super.t(options instanceof GlideRequestOptions
                ? options
                : new GlideRequestOptions().a(options));
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Every builder made here is a GlideRequestBuilder bound to this manager, which is what
        // the casts in this class expect.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder<Bitmap>) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> c() {
        return (GlideRequestBuilder<Drawable>) super.c();
    }
}
