/*
 * Builds the channel item binding from an inflated view. mapBindings walks the tree and fills an
 * eight-slot array, and the private constructor casts slots 1 to 7 into the parent's card and
 * image fields. It then tags the root and schedules a first rebind. Because the layout has no
 * variables, that rebind only resets the dirty flag.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.altebex.my.maiye.R;

/** The layout has no variables: the binding only maps its views (slot 0 is the root). */
public class ItemChannelBindingImpl extends ItemChannelBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 7 fix the array slot for each view, and the constructor's casts read the
        // same slots, so changing a number here means changing the matching cast.
        sViewsWithIds.put(R.id.cv_goods1, 1);
        sViewsWithIds.put(R.id.cv_goods2, 2);
        sViewsWithIds.put(R.id.cv_goods3, 3);
        sViewsWithIds.put(R.id.image_first, 4);
        sViewsWithIds.put(R.id.image_second, 5);
        sViewsWithIds.put(R.id.image_third, 6);
        sViewsWithIds.put(R.id.iv_bg, 7);
    }

    private long mDirtyFlags = -1L;

    public ItemChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 8 because there are seven ids above plus one place for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different view type at that id,
        // for example a plain ImageView at image_first.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (androidx.cardview.widget.CardView) bindings[2], (androidx.cardview.widget.CardView) bindings[3], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[4], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[5], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[6], (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single dirty bit and requesting a rebind keeps hasPendingBindings
            // returning true until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
