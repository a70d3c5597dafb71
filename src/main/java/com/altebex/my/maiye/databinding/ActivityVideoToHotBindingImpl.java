/*
 * Builds ActivityVideoToHotBinding for a LinearLayoutCompat root. mapBindings resolves four slots,
 * and slots 1 to 3 go to the parent. Nothing is observed or bound, so a single dirty bit is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.altebex.my.maiye.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.widget.image.CustomImageView;

public class ActivityVideoToHotBindingImpl extends ActivityVideoToHotBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayoutCompat rootLayout;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // iv fills slot 1 (coverImage), title fills slot 2 (titleText) and tv_set_hot fills slot 3
        // (subtitleText).
        viewIdMap.put(R.id.iv, 1);
        viewIdMap.put(com.moor.imkf.R.id.title, 2);
        viewIdMap.put(R.id.tv_set_hot, 3);
    }

    public ActivityVideoToHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ActivityVideoToHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. Here slot order matches the parent's parameter order.
        super(bindingComponent, root, 0, (CustomImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, assigned rather than or-ed, then a rebind is scheduled.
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
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
