/*
 * Builds ActivityWithdrawalAuthBinding for a ConstraintLayout root. mapBindings fills ten slots:
 * the root plus nine ids from viewIdMap. The constructor passes those views to the parent in the
 * parent's parameter order. No variables or observable fields exist, so the state is one dirty
 * bit, set by invalidateAll and cleared by executeBindings.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.altebex.my.maiye.R;

public class ActivityWithdrawalAuthBindingImpl extends ActivityWithdrawalAuthBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 9 follow the listed ids in order. ll_root takes slot 3 and is later cast to
        // RelativeLayout.
        viewIdMap.put(R.id.tv_auth_hint, 1);
        viewIdMap.put(R.id.tv_auth_id_card, 2);
        viewIdMap.put(R.id.ll_root, 3);
        viewIdMap.put(R.id.tv_auth_name, 4);
        viewIdMap.put(R.id.tv_name_title, 5);
        viewIdMap.put(R.id.et_name, 6);
        viewIdMap.put(R.id.tv_id_card, 7);
        viewIdMap.put(R.id.et_id_card, 8);
        viewIdMap.put(R.id.tv_submit, 9);
    }

    public ActivityWithdrawalAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private ActivityWithdrawalAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order. Slot 8 (et_id_card) and slot 6
        // (et_name) come first as EditTexts, then slot 3 as the RelativeLayout, then the text
        // views from slots 1, 2, 4, 7, 5 and 9. The local field count is 0.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[8], (android.widget.EditText) bindings[6], (android.widget.RelativeLayout) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[9]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit is enough because nothing is observed; the scheduled pass only clears it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the bit is cleared; no view is written.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
