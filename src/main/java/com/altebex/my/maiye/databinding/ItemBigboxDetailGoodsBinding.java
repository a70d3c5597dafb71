/*
 * Holds the image, text and title views of the detail goods item layout and offers a static way to
 * inflate it. A subclass supplies the views to the protected constructor, and inflate goes through
 * DataBindingUtil, which returns the binding for that layout.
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

/** Views of layout/item_bigbox_detail_goods (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemBigboxDetailGoodsBinding extends ViewDataBinding {
    @NonNull public final CustomImageView image;
    @NonNull public final TextView text;
    @NonNull public final TextView title;

    protected ItemBigboxDetailGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView image, TextView text, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
        this.title = title;
    }

    @NonNull
    public static ItemBigboxDetailGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view takes root's layout params but is not added
        // to it; a null root gives it no layout params.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_bigbox_detail_goods, root, attachToRoot);
    }
}
