/*
 * Concrete binding for the topics list screen, which has no variables and two included layouts for
 * the empty and loading states. mapBindings fills a 7-slot array from the static tables, and the
 * constructor hands the views and child bindings to the base, links the children and invalidates
 * everything. Bits 0x1 and 0x2 come from loading and empty child changes, and 0x4 from
 * invalidateAll. executeBindings clears them all and then runs both children's pending bindings.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.imui.R;

public class ActivityTopicsBindingImpl extends ActivityTopicsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the empty and loading includes at 1 and 2 inside the root,
        // and four id-mapped views at 3 through 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_empty", "include_layout_loading"},
            new int[] {1, 2},
            new int[] { R.layout.include_layout_empty,
                    R.layout.include_layout_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.tv_balance_details, 5);
        sViewsWithIds.put(R.id.tv_current, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityTopicsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTopicsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed fields for the two children. titleText takes slot 6 (id
        // tv_current) and actionText takes slot 5 (id tv_balance_details), so the slot numbers
        // above decide which text view each field gets.
        super(bindingComponent, root, 2
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding) bindings[1]
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Attaches each child to this binding, so rebind requests from the children go through
        // this binding's pass.
        setContainedBinding(this.layoutEmpty);
        setContainedBinding(this.layoutLoading);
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
        // The children are invalidated as well, so their own bindings rerun in the next pass
        // driven by this binding.
        layoutEmpty.invalidateAll();
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding, even when this
        // binding's own bits are clear.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading child and 1 the empty child, so 0x1 marks a loading change
        // and 0x2 an empty-state change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) object, fieldId);
            case 1 :
                return onChangeEmptyLayout((com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change of the child sets a bit and returns true; any other
            // field id is left unhandled.
            case com.evsazo.lwblibrary.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding EmptyLayout, int fieldId) {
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
            // Flags are cleared under the lock before the child passes, so a change raised during
            // them leaves a bit set for a later pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn(obj) for child includes
        androidx.databinding.ViewDataBinding.executeBindingsOn(layoutEmpty);
        androidx.databinding.ViewDataBinding.executeBindingsOn(layoutLoading);
    }
}
