/*
 * Holds three views of one screen layout, an empty-state include, a loading include and a
 * RecyclerView, as final fields. A concrete subclass finds these views and passes them once to the
 * constructor.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding;
import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;

public abstract class ActivityTopicsRecordBinding extends ViewDataBinding {

    @NonNull
    public final IncludeLayoutEmptyBinding layoutEmpty;

    @NonNull
    public final IncludeLayoutLoadingBinding layoutLoading;

    @NonNull
    public final RecyclerView rv;

    /**
     * Each view argument goes into the field of the same name. _localFieldCount goes to
     * ViewDataBinding as the number of observable fields it tracks; the implementation passes 2,
     * one for each include.
     */
    protected ActivityTopicsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeLayoutEmptyBinding layoutEmpty, IncludeLayoutLoadingBinding layoutLoading, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.rv = rv;
    }
}
