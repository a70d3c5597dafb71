/*
 * Holds the seven child views of item_channel as public final fields: three CardViews, three
 * images and a background image, all set once by the subclass constructor.
 */
package com.altebex.my.maiye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

/** Views of layout/item_channel (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemChannelBinding extends ViewDataBinding {
    @NonNull public final CardView cvGoods1;
    @NonNull public final CardView cvGoods2;
    @NonNull public final CardView cvGoods3;
    @NonNull public final CustomImageView imageFirst;
    @NonNull public final CustomImageView imageSecond;
    @NonNull public final CustomImageView imageThird;
    @NonNull public final CustomImageView ivBg;

    protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvGoods1, CardView cvGoods2, CardView cvGoods3, CustomImageView imageFirst, CustomImageView imageSecond, CustomImageView imageThird, CustomImageView ivBg) {
        // The parent receives the root and the count of observable fields; the views are stored as
        // given, so a subclass must pass them in the declared parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvGoods1 = cvGoods1;
        this.cvGoods2 = cvGoods2;
        this.cvGoods3 = cvGoods3;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.ivBg = ivBg;
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_channel and returns the binding that the data-binding library maps to that
        // layout. When attachToRoot is true the view is added to root; otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_channel, root, attachToRoot);
    }
}
