/*
 * Html.fromHtml calls getDrawable once for each img tag while loadHtml builds the text. Each call
 * returns an empty LevelListDrawable at once and starts a Glide bitmap load. When the load ends,
 * show puts the bitmap (or the error drawable) into that holder, sizes it and sets the text again
 * so the line is laid out anew. The setters are read only when an image finishes, and show
 * refreshes whichever view the latest loadHtml stored, so loads from an earlier call redraw the
 * newer view.
 */
package com.evsazo.lwblibrary.utils.imagegetter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows HTML text whose img tags load through Glide: each image is drawn height px tall (width
 * by its ratio), or scale times its size, or at its own size; a failed image shows the error
 * drawable.
 */
public class EasyImageGetter implements Html.ImageGetter {

    private final Activity activity;
    /**
     * Zero turns a sizing rule off; when height and scale are both set, height wins in show.
     */
    private float scale;
    private int height;
    private int error;
    private TextView textView;

    private EasyImageGetter(Activity activity) {
        this.activity = activity;
    }

    public static EasyImageGetter create(Activity activity) {
        return new EasyImageGetter(activity);
    }

    public EasyImageGetter setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public EasyImageGetter setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyImageGetter setError(int error) {
        this.error = error;
        return this;
    }

    public void loadHtml(String html, TextView textView) {
        this.textView = textView;
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, this, null));
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        // No load is started for an activity that is finishing or destroyed, so the holder stays
        // empty and takes up no space.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return holder;
        }
        Glide.with(activity).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                show(holder, new BitmapDrawable(activity.getResources(), bitmap), bitmap.getWidth(), bitmap.getHeight());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // An error of 0 means there is no error drawable; the holder then stays empty and
                // the text is not set again.
                Drawable drawable = error == 0 ? null : ContextCompat.getDrawable(activity, error);
                if (drawable != null) {
                    show(holder, drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    private void show(LevelListDrawable holder, Drawable drawable, int width, int heightPx) {
        int w = width, h = heightPx;
        // For a 600x400 bitmap, a height of 200 gives 300x200; a height of 0 with a scale of 0.5
        // also gives 300x200; with both at 0 it stays 600x400. The heightPx > 0 test keeps the
        // ratio from dividing by zero.
        if (height > 0 && heightPx > 0) {
            h = height;
            w = width * height / heightPx;
        } else if (scale > 0) {
            w = (int) (width * scale);
            h = (int) (heightPx * scale);
        }
        // Level 1 is the only level added, so setLevel(1) switches the holder from drawing nothing
        // to this drawable. The holder's bounds set the space the text gives the image, and the
        // inner drawable's bounds set the size it is drawn at.
        holder.addLevel(1, 1, drawable);
        holder.setBounds(0, 0, w, h);
        drawable.setBounds(0, 0, w, h);
        holder.setLevel(1);
        // Setting the text again lays the line out with the image's real size.
        textView.setText(textView.getText());
    }
}
