/*
 * Binds the new-video-list layout: a loading include with its own child binding, and a
 * RecyclerView found under the id recyclerview. Invalidation, pending checks, lifecycle owner and
 * execution are passed on to the include. One local field slot watches the include, and a
 * whole-object change there sets bit 0x1 in mDirtyFlags.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.jiguang.imui.R;

public class FragNewVideoListBindingImpl extends FragNewVideoListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the bindings array. Slot 0 is the root, the include under it takes
        // slot 1, and the RecyclerView takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_loading"}, 
            new int[] {1}, 
            new int[] {R.layout.include_layout_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragNewVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragNewVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field id 0 for the include. The casts follow the parent's parameter
        // order: include first, then the list.
        super(bindingComponent, root, 1
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Makes this binding the container of the include, so the child's rebind requests go
        // through here.
        setContainedBinding(this.layoutLoading);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. The include gets its own invalidateAll,
                // because the parent's flag does not reach it.
                mDirtyFlags = 0x2L;
        }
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
        // Reports true if either this binding or the include has work pending.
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
        // Passes the owner to the include so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is routed. Any other id returns false and nothing becomes dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoading((com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a whole-object change (fieldId 0) on a clean binding turns mDirtyFlags from 0 into
     * 0x1 and returns true. Any other fieldId returns false.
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

    @Override
    protected void executeBindings() {
        // Resets its own flags and then runs pending bindings on the include in the same pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLoading
    flag mapping end*/
}
