/*
 * Exposes three views of item_rush_buy_fail_score as public final fields set once in the
 * constructor: a LinearLayout container, a text view and an image.
 */
package com.altebex.my.maiye.databinding;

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

/** Views of layout/item_rush_buy_fail_score (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemRushBuyFailScoreBinding extends ViewDataBinding {
    @NonNull public final LinearLayout container;
    @NonNull public final TextView failScoreText;
    @NonNull public final CustomImageView iconImage;

    protected ItemRushBuyFailScoreBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView failScoreText, CustomImageView iconImage) {
        // The count passed to the parent is the number of observable fields it tracks; the views
        // themselves are stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.failScoreText = failScoreText;
        this.iconImage = iconImage;
    }

    @NonNull
    public static ItemRushBuyFailScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_rush_buy_fail_score and returns the binding that the library maps to that
        // layout. Root supplies layout parameters and, when attachToRoot is true, becomes the
        // parent of the new view.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_rush_buy_fail_score, root, attachToRoot);
    }
}
