/*
 * Gives direct access to four views of item_topics through public final fields fixed in the
 * constructor: three text views and one image.
 */
package com.altebex.my.maiye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

/** Views of layout/item_topics (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemTopicsBinding extends ViewDataBinding {
    @NonNull public final TextView desc;
    @NonNull public final TextView subtitleText;
    @NonNull public final CustomImageView thumbImage;
    @NonNull public final TextView title;

    protected ItemTopicsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView desc, TextView subtitleText, CustomImageView thumbImage, TextView title) {
        // Each view is assigned in parameter order (desc, subtitleText, thumbImage, title), so a
        // subclass must pass them in the same order.
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.subtitleText = subtitleText;
        this.thumbImage = thumbImage;
        this.title = title;
    }

    @NonNull
    public static ItemTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_topics and returns the binding that the library maps to that layout. Root
        // lends layout parameters and receives the view only if attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_topics, root, attachToRoot);
    }
}
