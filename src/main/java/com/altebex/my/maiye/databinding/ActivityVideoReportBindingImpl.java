/*
 * Builds ActivityVideoReportBinding for a LinearLayoutCompat root. mapBindings fills eighteen
 * slots: the root plus the seventeen ids in viewIdMap. The constructor passes those views to the
 * parent in the parent's parameter order. No variables or observable fields exist, so the only
 * state is one dirty bit; invalidateAll sets it and executeBindings clears it without writing to
 * any view.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import cn.jiguang.imui.R;

public class ActivityVideoReportBindingImpl extends ActivityVideoReportBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayoutCompat rootLayout;

    private long dirtyFlags = -1L;

    static {
        // No included layouts; every slot except the root comes from viewIdMap.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 14 follow tv1 to tv14 in order; et, tv_count and tvSubmit take slots 15 to
        // 17.
        viewIdMap.put(R.id.tv1, 1);
        viewIdMap.put(R.id.tv2, 2);
        viewIdMap.put(R.id.tv3, 3);
        viewIdMap.put(R.id.tv4, 4);
        viewIdMap.put(R.id.tv5, 5);
        viewIdMap.put(R.id.tv6, 6);
        viewIdMap.put(R.id.tv7, 7);
        viewIdMap.put(R.id.tv8, 8);
        viewIdMap.put(R.id.tv9, 9);
        viewIdMap.put(R.id.tv10, 10);
        viewIdMap.put(R.id.tv11, 11);
        viewIdMap.put(R.id.tv12, 12);
        viewIdMap.put(R.id.tv13, 13);
        viewIdMap.put(R.id.tv14, 14);
        viewIdMap.put(R.id.et, 15);
        viewIdMap.put(R.id.tv_count, 16);
        viewIdMap.put(R.id.tvSubmit, 17);
    }

    public ActivityVideoReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private ActivityVideoReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The EditText in slot 15
        // comes first, then slot 1, then slots 10 to 14, then slots 2 to 9, and last slots 16 and
        // 17. The local field count is 0.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[15], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17]);

        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is observed. requestRebind then schedules
            // executeBindings, which only clears the bit.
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
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass; after it, hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
