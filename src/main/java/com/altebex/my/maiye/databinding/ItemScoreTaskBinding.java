/*
 * Holds four views of item_score_task as public final fields set once when the binding is built:
 * three text views and one CustomImageView.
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

/** Views of layout/item_score_task (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemScoreTaskBinding extends ViewDataBinding {
    @NonNull public final TextView extraText;
    @NonNull public final CustomImageView iconImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView valueText;

    protected ItemScoreTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView extraText, CustomImageView iconImage, TextView titleText, TextView valueText) {
        // The views are stored in declaration order, so a subclass must pass them as extra, icon,
        // title, value, or the fields will point at the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.extraText = extraText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static ItemScoreTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_score_task and returns the binding that the library maps to it, attaching
        // the view to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_score_task, root, attachToRoot);
    }
}
