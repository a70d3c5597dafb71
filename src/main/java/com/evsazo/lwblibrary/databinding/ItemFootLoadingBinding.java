/*
 * Gives typed fields for the footer layout's container and progress bar, plus an inflate entry
 * point that returns the concrete binding DataBindingUtil picks.
 */
package com.evsazo.lwblibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_foot_loading (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemFootLoadingBinding extends ViewDataBinding {
    /**
     * Both fields are set once in the constructor and hold the same view objects for the binding's
     * whole life.
     */
    @NonNull public final LinearLayout container;
    @NonNull public final ProgressBar progress;

    protected ItemFootLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
    }

    @NonNull
    public static ItemFootLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root; false only uses root for layout
        // params.
        return DataBindingUtil.inflate(inflater, com.evsazo.lwblibrary.R.layout.item_foot_loading, root, attachToRoot);
    }
}
