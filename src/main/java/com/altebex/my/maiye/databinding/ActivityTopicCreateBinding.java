/*
 * Base binding for the topic creation form. It holds the two edit fields, the cover image, the
 * action area, the bottom bar and the submit and cancel texts as public final view fields, all set
 * once by the constructor and never reassigned.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTopicCreateBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText titleEdit;
    @NonNull
    public final android.widget.EditText contentEdit;
    @NonNull
    public final com.evsazo.lwblibrary.widget.image.CustomImageView coverImage;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat actionLayout;
    @NonNull
    public final android.widget.RelativeLayout bottomBar;
    @NonNull
    public final android.widget.TextView submitText;
    @NonNull
    public final android.widget.TextView cancelText;

    /**
     * Arguments are assigned in the order they are declared, so a subclass has to pass its
     * resolved views in exactly that order.
     */
    protected ActivityTopicCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.EditText titleEdit, android.widget.EditText contentEdit, com.evsazo.lwblibrary.widget.image.CustomImageView coverImage
    , androidx.appcompat.widget.LinearLayoutCompat actionLayout, android.widget.RelativeLayout bottomBar, android.widget.TextView submitText
    , android.widget.TextView cancelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.coverImage = coverImage;
        this.actionLayout = actionLayout;
        this.bottomBar = bottomBar;
        this.submitText = submitText;
        this.cancelText = cancelText;
    }
}
