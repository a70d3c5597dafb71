/*
 * Gives typed fields for one danmu item's background row, icon and text, plus an inflate entry
 * point that returns the concrete binding DataBindingUtil picks for the layout.
 */
package com.evsazo.lwblibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

/** Views of layout/view_danmu_item (what AGP would generate for it; the layout declares no variables). */
public abstract class ViewDanmuItemBinding extends ViewDataBinding {
    @NonNull public final LinearLayout background;
    /**
     * Typed as the library's CustomImageView, so the layout must use that class for the icon id,
     * or construction fails on the cast.
     */
    @NonNull public final CustomImageView icon;
    @NonNull public final TextView text;

    protected ViewDanmuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout background, CustomImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ViewDanmuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new root to root; false only uses root for layout params.
        return DataBindingUtil.inflate(inflater, com.evsazo.lwblibrary.R.layout.view_danmu_item, root, attachToRoot);
    }
}
