/*
 * Base binding for the topics list screen. It holds the empty-state and loading child bindings,
 * the content container, the list and two text views as public final fields set once by the
 * constructor.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTopicsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding layoutEmpty;
    @NonNull
    public final com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding layoutLoading;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionText;

    /**
     * Values are stored in parameter order, and the subclass passes the two included bindings
     * first, then the views from its id table.
     */
    protected ActivityTopicsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding layoutEmpty, com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding layoutLoading
    , androidx.appcompat.widget.LinearLayoutCompat llContent, androidx.recyclerview.widget.RecyclerView recyclerView
    , TextView titleText, TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.actionText = actionText;
    }
}
