/*
 * Builds ActivityWithdrawalBinding for a ConstraintLayout root. mapBindings fills sixteen slots
 * with the root, an empty include, a loading include and thirteen views. The constructor hands
 * these to the parent and makes this binding contain both includes. No variables are bound. In
 * dirtyFlags, bit 0x1 marks a changed empty include, 0x2 a changed loading include and 0x4 a full
 * invalidation. invalidateAll, onFieldChange and executeBindings set and clear these bits under
 * the object's lock, and invalidation, execution and lifecycle changes are all passed on to both
 * includes.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding;
import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

public class ActivityWithdrawalBindingImpl extends ActivityWithdrawalBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        // Sixteen slots: 0 is the root, 1 and 2 are the empty and loading includes inside the
        // root, and 3 to 15 are the ids listed below.
        includedLayouts = new IncludedLayouts(16);
        includedLayouts.setIncludes(0, new String[] { "include_layout_empty", "include_layout_loading" }, new int[] { 1, 2 }, new int[] { R.layout.include_layout_empty, R.layout.include_layout_loading });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cl_content, 3);
        viewIdMap.put(R.id.tv_ava_amount_title, 4);
        viewIdMap.put(R.id.tv_ava_amount, 5);
        viewIdMap.put(R.id.tv_balance_details, 6);
        viewIdMap.put(R.id.ll_rmb, 7);
        viewIdMap.put(R.id.tv_cny, 8);
        viewIdMap.put(R.id.tv_all_withdrawal, 9);
        viewIdMap.put(R.id.et_cny, 10);
        viewIdMap.put(R.id.iv_clear, 11);
        viewIdMap.put(R.id.tv_rules, 12);
        // bottom takes slot 13 and becomes the first constructor argument, cast to
        // ConstraintLayout.
        viewIdMap.put(com.moor.imkf.R.id.bottom, 13);
        viewIdMap.put(R.id.tv_wechat_withdrawal, 14);
        viewIdMap.put(R.id.tv_bank_withdrawal, 15);
    }

    public ActivityWithdrawalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    private ActivityWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: slots 13 and 3 as ConstraintLayouts, 10 as the
        // EditText, 11 as the CustomImageView, 1 and 2 as the includes, 7 as the LinearLayout,
        // then text views from slots 9, 5, 4, 8, 6, 12, 15 and 14. The local field count of 2
        // matches the two includes.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[3], (android.widget.EditText) bindings[10], (CustomImageView) bindings[11], (IncludeLayoutEmptyBinding) bindings[1], (IncludeLayoutLoadingBinding) bindings[2], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[14]);

        // Makes this binding the container of each include, so a rebind an include requests is
        // scheduled through this binding.
        this.setContainedBinding(emptyLayout);
        this.setContainedBinding(loadingLayout);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that its slot has been filled; setRootTag then ties this
        // binding to the root view.
        rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any include bits with the invalidate-all bit 0x4, which sits above the two
            // include bits.
            dirtyFlags = 0x4L;
        }
        // Both includes are invalidated before requestRebind, so the next pass also runs their
        // bindings.
        emptyLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock first; a pending include alone still makes this
            // return true.
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here local field 0 is the empty include and 1 is the loading include; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onEmptyIncludeChanged((IncludeLayoutEmptyBinding) object, fieldId);
            case 1 :
                return onLoadingIncludeChanged((IncludeLayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyIncludeChanged(IncludeLayoutEmptyBinding EmptyInclude, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 marks the empty include. Returning true lets the caller schedule a
                    // rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingIncludeChanged(IncludeLayoutLoadingBinding LoadingInclude, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 marks the loading include. Any other fieldId leaves the flags
                    // unchanged.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change recorded during their pass
            // leaves a fresh bit instead of being wiped out.
            this.dirtyFlags = 0;
        }
        // No values of this layout's own are bound; the pass only runs the includes' pending
        // bindings.
        executeBindingsOn(emptyLayout);
        executeBindingsOn(loadingLayout);
    }
}
