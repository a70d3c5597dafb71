/*
 * Exposes the single image view of item_detail_images as a public final field, set once by a
 * subclass through the protected constructor.
 */
package com.altebex.my.maiye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

/** Views of layout/item_detail_images (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemDetailImagesBinding extends ViewDataBinding {
    @NonNull public final CustomImageView image;

    protected ItemDetailImagesBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @NonNull
    public static ItemDetailImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the data-binding library maps to item_detail_images. A given
        // root supplies layout parameters and also receives the view when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_detail_images, root, attachToRoot);
    }
}
