/*
 * Builds the binding for a withdrawal-record row: mapBindings walks the inflated tree once and
 * stores each id-tagged view in its slot, and the private constructor casts slots 1 to 8 into the
 * base class's fields. Nothing is observed or bound, so invalidateAll only marks the binding dirty
 * and requests a rebind, and executeBindings just clears that mark.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.altebex.my.maiye.R;

/** The layout has no variables: the binding only maps its views (slot 0 is the root). */
public class ItemWithdrawalRecordBindingImpl extends ItemWithdrawalRecordBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the base constructor's parameter order after the root: card_view is 1
     * and becomes cardView, v_line is 8 and becomes vLine.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.tv_apply_money, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_month, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_withdraw_mode, 7);
        sViewsWithIds.put(R.id.v_line, 8);
    }

    private long mDirtyFlags = -1L;

    public ItemWithdrawalRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemWithdrawalRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.evsazo.lwblibrary.widget.card.RadiusCardView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.view.View) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, because invalidateAll leaves
            // the flag at 1.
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
