/*
 * Data binding for the wallet screen, a layout with no variables that wires views plus two
 * included layouts, one for the empty state and one for loading. The static tables tell
 * mapBindings where each view sits in the bindings array, and the constructor hands those views to
 * the base, links the two child bindings and calls invalidateAll. Bits 0x1 and 0x2 are raised when
 * the empty or loading child reports a change, and 0x4 by invalidateAll. executeBindings clears
 * all the bits and then runs each child's pending bindings.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.imui.R;

public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 22 is the root at index 0, the two includes at 1 and 2, and nineteen id-mapped
        // views at 3 through 21; setIncludes(0, ...) places both includes inside the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_empty", "include_layout_loading"},
            new int[] {1, 2},
            new int[] { R.layout.include_layout_empty,
                    R.layout.include_layout_loading});
        // Each id is given the slot in the bindings array that the constructor later reads, so
        // changing an index here changes which view the matching field receives.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.ll_tab, 6);
        sViewsWithIds.put(R.id.rl_ava_amount, 7);
        sViewsWithIds.put(R.id.bg_ava_amount, 8);
        sViewsWithIds.put(R.id.ll_ava_amount, 9);
        sViewsWithIds.put(R.id.tv_ava_amount_title, 10);
        sViewsWithIds.put(R.id.tv_ava_amount, 11);
        sViewsWithIds.put(R.id.flag_ava_amount, 12);
        sViewsWithIds.put(R.id.rl_un_settlement_amount, 13);
        sViewsWithIds.put(R.id.bg_un_settlement_amount, 14);
        sViewsWithIds.put(R.id.ll_un_settlement_amount, 15);
        sViewsWithIds.put(R.id.tv_un_settlement_amount_title, 16);
        sViewsWithIds.put(R.id.tv_un_settlement_amount, 17);
        sViewsWithIds.put(R.id.flag_un_settlement_amount, 18);
        sViewsWithIds.put(R.id.viewpager, 19);
        sViewsWithIds.put(R.id.rl_get_amount, 20);
        sViewsWithIds.put(R.id.bankText, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one each for the empty and loading child
        // bindings, which onFieldChange receives as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[18]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[3]
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding) bindings[1]
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            );
        // Links each included binding to this one, so a rebind request from a child is routed
        // through this binding's pass.
        setContainedBinding(this.emptyLayout);
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh reaches the included layouts and not
        // only this binding's own bits.
        emptyLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either child still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and any id is answered with
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the observed-field order, with 0 for the empty-state child and 1
        // for the loading child; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            // Only a change of the whole child binding (BR._all) sets a bit and returns true; any
            // other field id returns false and requests nothing.
            case com.evsazo.lwblibrary.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            case com.evsazo.lwblibrary.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared under the lock before the children run, so a change flagged while
            // they run leaves a bit set for a later pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn(obj) for child includes
        androidx.databinding.ViewDataBinding.executeBindingsOn(emptyLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(loadingLayout);
    }
}
