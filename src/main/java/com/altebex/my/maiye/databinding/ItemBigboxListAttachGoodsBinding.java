/*
 * Holds the single roundImage view of the attach goods item layout and inflates that layout
 * through DataBindingUtil, which returns its binding. A subclass passes the view to the protected
 * constructor.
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

/** Views of layout/item_bigbox_list_attach_goods (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemBigboxListAttachGoodsBinding extends ViewDataBinding {
    @NonNull public final CustomImageView roundImage;

    protected ItemBigboxListAttachGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView roundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
    }

    @NonNull
    public static ItemBigboxListAttachGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root inflates the view without a parent's layout params, while attachToRoot true
        // adds it to root at once.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_bigbox_list_attach_goods, root, attachToRoot);
    }
}
