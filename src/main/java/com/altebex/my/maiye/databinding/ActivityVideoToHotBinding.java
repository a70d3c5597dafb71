/*
 * Holds three views of a screen layout, an image view and two text views, as final fields that a
 * concrete subclass fills once through the constructor.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evsazo.lwblibrary.widget.image.CustomImageView;

public abstract class ActivityVideoToHotBinding extends ViewDataBinding {

    @NonNull
    public final CustomImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Each argument is stored in the field of the same name; _localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected ActivityVideoToHotBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView coverImage, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
