/*
 * Keeps the four text views of item_topics_record (edit, status, time and title) as public final
 * fields set once by a subclass constructor.
 */
package com.altebex.my.maiye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Views of layout/item_topics_record (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemTopicsRecordBinding extends ViewDataBinding {
    @NonNull public final TextView tvEdit;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;

    protected ItemTopicsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEdit, TextView tvStatus, TextView tvTime, TextView tvTitle) {
        // Stores each TextView as given, in the order tvEdit, tvStatus, tvTime, tvTitle, so a
        // subclass that passes them in another order would bind the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEdit = tvEdit;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemTopicsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_topics_record through DataBindingUtil, which returns the binding that the
        // library maps to that layout.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_topics_record, root, attachToRoot);
    }
}
