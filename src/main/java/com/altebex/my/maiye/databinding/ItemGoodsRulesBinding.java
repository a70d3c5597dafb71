/*
 * A binding for item_goods_rules that exposes no child views, so callers reach only the root
 * through getRoot().
 */
package com.altebex.my.maiye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_goods_rules (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemGoodsRulesBinding extends ViewDataBinding {

    protected ItemGoodsRulesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemGoodsRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_goods_rules and returns the binding that the library maps to that layout.
        // A given root supplies layout parameters and also takes the view when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_goods_rules, root, attachToRoot);
    }
}
