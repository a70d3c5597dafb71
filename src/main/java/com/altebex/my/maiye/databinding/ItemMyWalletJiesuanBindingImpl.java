/*
 * Wraps an inflated item_my_wallet_jiesuan view. mapBindings fills a five-slot array from the id
 * table, and the private constructor casts slots 1 to 4 to TextView for the parent. It then tags
 * the root and requests a rebind, which only clears the dirty flag.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.altebex.my.maiye.R;

/** The layout has no variables: the binding only maps its views (slot 0 is the root). */
public class ItemMyWalletJiesuanBindingImpl extends ItemMyWalletJiesuanBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // status_text goes to slot 1, time_text to 2, title_text to 3 and tv_order to 4, and the
        // constructor's casts must follow this numbering.
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.tv_order, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemMyWalletJiesuanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 5 because there are four ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMyWalletJiesuanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change notification never triggers another rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
