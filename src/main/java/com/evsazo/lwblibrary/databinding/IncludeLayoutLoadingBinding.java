/*
 * Binds a layout with no views that have ids: the class adds no fields and only offers inflate,
 * which returns the concrete binding DataBindingUtil picks for the layout.
 */
package com.evsazo.lwblibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Views of layout/include_layout_loading (what AGP would generate for it; the layout declares no variables). */
public abstract class IncludeLayoutLoadingBinding extends ViewDataBinding {

    protected IncludeLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the inflated root to root; false uses
        // root only for layout params.
        return DataBindingUtil.inflate(inflater, com.evsazo.lwblibrary.R.layout.include_layout_loading, root, attachToRoot);
    }
}
