/*
 * Builds ActivityTopicsRecordBinding for a ConstraintLayout root: mapBindings fills a four-slot
 * array with the root, the two includes and the RecyclerView, and the constructor hands these to
 * the parent and makes this binding contain both includes. No variables are bound. The only state
 * is dirtyFlags: bit 0x1 marks a changed loading include, 0x2 a changed empty include and 0x4 a
 * full invalidation. invalidateAll, onFieldChange and executeBindings set and clear these bits
 * under the object's lock, and invalidation, execution and lifecycle changes are all passed on to
 * both includes.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding;
import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;

public class ActivityTopicsRecordBindingImpl extends ActivityTopicsRecordBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces it with
     * 0x4.
     */
    private long dirtyFlags = -1L;

    static {
        // Four slots: 0 is the root, 1 and 2 are the empty and loading includes placed inside the
        // view at index 0, and 3 is the RecyclerView taken from viewIdMap.
        includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[] { "include_layout_empty", "include_layout_loading" }, new int[] { 1, 2 }, new int[] { R.layout.include_layout_empty, R.layout.include_layout_loading });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv, 3);
    }

    public ActivityTopicsRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the filled slot array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ActivityTopicsRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one per include, to match the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2, (IncludeLayoutEmptyBinding) bindings[1], (IncludeLayoutLoadingBinding) bindings[2], (RecyclerView) bindings[3]);

        // Makes this binding the container of each include, so a rebind requested by an include is
        // scheduled through this binding.
        this.setContainedBinding(layoutEmpty);
        this.setContainedBinding(layoutLoading);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that its slot has been filled.
        rootLayout.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than or-ed, so any pending include bits are replaced by the single
            // invalidate-all bit.
            dirtyFlags = 0x4L;
        }
        // Both includes are invalidated before requestRebind, so the next pass finds work in them
        // as well.
        layoutEmpty.invalidateAll();
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are read under the lock. The includes are asked only when
            // those flags are zero, so a pending include alone still makes this return true.
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading include and 1 is the empty include; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingIncludeChanged((IncludeLayoutLoadingBinding) object, fieldId);
            case 1 :
                return onEmptyIncludeChanged((IncludeLayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingIncludeChanged(IncludeLayoutLoadingBinding LoadingInclude, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 marks the loading include. Returning true tells the caller that a
                    // rebind is needed.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyIncludeChanged(IncludeLayoutEmptyBinding EmptyInclude, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 marks the empty include. Any other fieldId leaves the flags
                    // unchanged and returns false.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is also given to both includes so they observe under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change recorded during their pass
            // sets a fresh bit instead of being wiped out.
            this.dirtyFlags = 0;
        }
        // Nothing of this layout's own is bound; the pass only runs each include's pending
        // bindings.
        executeBindingsOn(layoutEmpty);
        executeBindingsOn(layoutLoading);
    }
}
