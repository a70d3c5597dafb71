/*
 * Binds the frag_me_video layout. The loading area is an include with its own child binding, while
 * the empty state is made of plain views found by id. The parent passes invalidation, pending
 * checks, lifecycle owner and execution on to the loading child. Its one local field slot watches
 * that child, and a whole-object change there sets bit 0x1 in mDirtyFlags.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.jiguang.imui.R;

public class FragMeVideoBindingImpl extends FragMeVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the bindings array. The loading include sits under the root in slot 0
        // and takes slot 1. Plain views take slots 2–6, and the ids come from cn.jiguang.imui.R.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_loading"}, 
            new int[] {1}, 
            new int[] {R.layout.include_layout_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.layout_empty, 3);
        sViewsWithIds.put(R.id.error_icon, 4);
        sViewsWithIds.put(R.id.error_text, 5);
        sViewsWithIds.put(R.id.error_action, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragMeVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragMeVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field id 0 for the loading include. Arguments follow the parent's
        // parameter order: slot 6 (error_action) comes first, and slot 2 (rv) comes last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the include as contained, so its rebind requests go through this binding.
        setContainedBinding(this.layoutLoading);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is one bit above the loading bit 0x1 and marks a full invalidation. The
                // child is then invalidated directly as well.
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
        // Also true when only the loading include has work, even if this binding's own flags are
        // 0.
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
        // Keeps the include on the same lifecycle owner as the parent, including when that owner
        // is null.
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 (the loading include) is handled, and every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoading((com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Other property ids of the include leave the
     * flags unchanged.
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
        // Clears its own flags and then runs any pending bindings on the loading include, so the
        // child updates in the same pass.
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
