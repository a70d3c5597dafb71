/*
 * Base binding for the mall screen layout, holding the fragment container and the back button as
 * public final fields that the constructor sets once.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewMall2Binding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    @NonNull
    public final com.evsazo.lwblibrary.widget.image.CustomImageView ivBack;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the
     * implementation passes 0.
     */
    protected ActivityNewMall2Binding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.fragment.app.FragmentContainerView fragmentContainer, com.evsazo.lwblibrary.widget.image.CustomImageView ivBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.ivBack = ivBack;
    }
}
