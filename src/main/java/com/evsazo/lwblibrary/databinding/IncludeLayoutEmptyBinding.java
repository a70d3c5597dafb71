/*
 * Gives typed fields for the three views with ids in the empty-state layout, plus an inflate entry
 * point. inflate goes through DataBindingUtil, which picks the concrete binding for the layout and
 * returns it with its fields set.
 */
package com.evsazo.lwblibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Views of layout/include_layout_empty (what AGP would generate for it; the layout declares no variables). */
public abstract class IncludeLayoutEmptyBinding extends ViewDataBinding {
    @NonNull public final ImageView emptyImage;
    @NonNull public final AppCompatTextView emptyText;
    @NonNull public final TextView errorAction;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0, as the layout has none.
     */
    protected IncludeLayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emptyImage, AppCompatTextView emptyText, TextView errorAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.errorAction = errorAction;
    }

    @NonNull
    public static IncludeLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new root view is added to root, as with
        // LayoutInflater.inflate; with false, root only supplies layout params.
        return DataBindingUtil.inflate(inflater, com.evsazo.lwblibrary.R.layout.include_layout_empty, root, attachToRoot);
    }
}
