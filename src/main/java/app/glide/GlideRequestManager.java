/*
 * Gives the app one application-wide Glide request manager whose load and as methods return
 * GlideRequestBuilder, so callers get this app's builder type without casting. with() creates the
 * manager lazily under the class lock. Its lifecycle starts every listener right away and never
 * stops it, so no activity pauses or clears its requests. Builders come from as(Class), and
 * options stored through setRequestOptions are turned into GlideRequestOptions first.
 */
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
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Collections;

/**
 * Returns this app's builder type from every load call. The casts assume the inherited calls
 * return builders made by as(Class).
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Created once by with() and then kept for the rest of the process; the synchronized with()
     * guards it.
     */
    private static GlideRequestManager appManager;

    /** The application-wide manager: its requests live as long as the app (as with Glide.with(applicationContext)). */
    public static synchronized GlideRequestManager with(@NonNull Context context) {
        // Only the first call's context counts, and only its application context is kept, so
        // passing an activity does not hold that activity.
        if (appManager == null) {
            Context app = context.getApplicationContext();
            // addListener calls onStart at once, so anything that registers is started immediately
            // and has no stop or destroy phase; removeListener has nothing to undo, and the tree
            // node reports no descendant managers.
            appManager = new GlideRequestManager(Glide.get(app), new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            }, Collections::emptySet, app);
        }
        return appManager;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadFromFile(@Nullable File model) {
        // This method, loadFromResource and loadFromModel use distinct names, but each one reaches
        // the inherited load overload that matches the parameter's static type, here load(File).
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
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    public synchronized GlideRequestManager applyOptions(
            @NonNull RequestOptions options) {
        // Merges options into this manager's defaults and returns the same manager, cast, so calls
        // can chain.
        return (GlideRequestManager) super.applyDefaultRequestOptions(options);
    }

    /**
     * Wraps options that are not yet {@link GlideRequestOptions} before passing them on.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Wraps options that are not already GlideRequestOptions: a plain RequestOptions with a
        // placeholder, for example, becomes a new GlideRequestOptions with that placeholder
        // applied onto it.
        super.setRequestOptions(options instanceof GlideRequestOptions
                ? options
                : new GlideRequestOptions().apply(options));
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builders are created here with the glide and context fields from the base class and this
        // manager as owner.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
}
