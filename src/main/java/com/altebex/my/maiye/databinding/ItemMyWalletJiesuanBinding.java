/*
 * Holds the four text views of item_my_wallet_jiesuan as public final fields, set once by a
 * subclass constructor and readable by any caller.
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

/** Views of layout/item_my_wallet_jiesuan (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemMyWalletJiesuanBinding extends ViewDataBinding {
    @NonNull public final TextView statusText;
    @NonNull public final TextView timeText;
    @NonNull public final TextView titleText;
    @NonNull public final TextView tvOrder;

    protected ItemMyWalletJiesuanBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusText, TextView timeText, TextView titleText, TextView tvOrder) {
        // Fields are assigned in parameter order, so a subclass that swaps two arguments swaps the
        // views without any error; for example, timeText would then point at the title view.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.tvOrder = tvOrder;
    }

    @NonNull
    public static ItemMyWalletJiesuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout through DataBindingUtil, which returns the binding that the library
        // maps to it.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_my_wallet_jiesuan, root, attachToRoot);
    }
}
