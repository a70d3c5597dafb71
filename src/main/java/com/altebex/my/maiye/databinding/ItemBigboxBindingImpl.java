/*
 * Binds an item layout with seventeen id'd views and nothing else. The static table gives each
 * view id a slot from 1 to 17. The public constructor has mapBindings fill an 18-slot array from
 * the root, and the private one casts each slot to its view type for the base class. Afterwards,
 * one dirty flag is all that changes.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.altebex.my.maiye.R;

/** The layout has no variables: the binding only maps its views (slot 0 is the root). */
public class ItemBigboxBindingImpl extends ItemBigboxBinding {
    /**
     * No included layouts are mapped here, so mapBindings receives null for them.
     */
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the index the private constructor reads. For example,
        // R.id.price_text goes to slot 13, which is cast to TextView and is the thirteenth view
        // argument.
        sViewsWithIds.put(R.id.image_first, 1);
        sViewsWithIds.put(R.id.image_second, 2);
        sViewsWithIds.put(R.id.image_third, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.original_image, 5);
        sViewsWithIds.put(R.id.round_image, 6);
        sViewsWithIds.put(R.id.image_fourth, 7);
        sViewsWithIds.put(R.id.image_fifth, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.title_text, 11);
        sViewsWithIds.put(R.id.subtitle_text, 12);
        sViewsWithIds.put(R.id.price_text, 13);
        sViewsWithIds.put(R.id.count_text, 14);
        sViewsWithIds.put(R.id.bold_title_text, 15);
        sViewsWithIds.put(R.id.time_text, 16);
        sViewsWithIds.put(R.id.status_text, 17);
    }

    /**
     * The flag starts with every bit set, and the constructor's invalidateAll then sets it to 1.
     * Either value makes hasPendingBindings true until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemBigboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 counts the root's slot plus the seventeen mapped ids, so adding an id to the table
        // means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemBigboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[1], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[2], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[3], (android.view.View) bindings[4], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[5], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[6], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[7], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[8], (android.widget.LinearLayout) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (com.evsazo.lwblibrary.widget.textview.MediumBoldTextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is touched only under this object's lock: here, in hasPendingBindings and in
        // executeBindings. requestRebind is called after the lock is released.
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
        // Every variable id is refused with false, so nothing passed here is ever stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
