/*
 * Binds the withdrawal-record layout. It holds two included layouts, whose bindings become child
 * bindings, and a RecyclerView found by id. Invalidation, pending checks, lifecycle owner and
 * execution are each passed on to both children, so work on the parent reaches the includes too.
 * Each include takes one local field slot, and a whole-object change reported by either one sets
 * that include's own bit in mDirtyFlags.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.jiguang.imui.R;

public class ActivityWithdrawalRecordBindingImpl extends ActivityWithdrawalRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the bindings array. setIncludes(0, …) places both includes directly
        // under the view in slot 0 (the root) and stores their bindings in slots 1 and 2. The
        // layout ids come from cn.jiguang.imui.R. Slot 3 is left for the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_empty", "include_layout_loading"}, 
            new int[] {1, 2}, 
            new int[] {R.layout.include_layout_empty, 
                R.layout.include_layout_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityWithdrawalRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange maps to the loading and
        // empty includes.
        super(bindingComponent, root, 2
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding) bindings[1]
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Registers each include as contained by this binding, so a rebind the child requests goes
        // through this parent.
        setContainedBinding(this.layoutEmpty);
        setContainedBinding(this.layoutLoading);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two per-include bits (0x1 loading, 0x2 empty) and marks a
                // full invalidation. The children are then invalidated one by one, because this
                // flag alone does not reach them.
                mDirtyFlags = 0x4L;
        }
        layoutEmpty.invalidateAll();
        layoutLoading.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock and then asks each child outside it. The result is true
     * if any of the three has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Local id 0 is the loading include and 1 is the empty include. Any other id gives false,
        // so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoading((com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEmpty((com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true. A change to any other property of the loading
     * binding is ignored here.
     */
    private boolean onChangeLayoutLoading(com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding LayoutLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the loading case but sets bit 0x2. Example: a whole-object change on the empty
     * include after a pass gives mDirtyFlags == 0x2.
     */
    private boolean onChangeLayoutEmpty(com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding LayoutEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears its own flags first, then lets each include run its own pending bindings, so child
     * views update in the same pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutEmpty);
        executeBindingsOn(layoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
        flag 1 (0x2L): layoutEmpty
    flag mapping end*/
}
