/*
 * Holds direct references to the withdrawal-record row's views: a card container, six text views
 * and a divider line. The fields are final and set once in the constructor, which the Impl
 * subclass calls after finding the views; callers get an instance through inflate.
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
import com.evsazo.lwblibrary.widget.card.RadiusCardView;

/** Views of layout/item_withdrawal_record (what AGP would generate for it; the layout declares no variables). */
public abstract class ItemWithdrawalRecordBinding extends ViewDataBinding {
    @NonNull public final RadiusCardView cardView;
    @NonNull public final TextView tvApplyMoney;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvMonth;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvWithdrawMode;
    @NonNull public final View vLine;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the Impl subclass
     * passes 0.
     */
    protected ItemWithdrawalRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RadiusCardView cardView, TextView tvApplyMoney, TextView tvDesc, TextView tvMonth, TextView tvStatus, TextView tvTime, TextView tvWithdrawMode, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.tvApplyMoney = tvApplyMoney;
        this.tvDesc = tvDesc;
        this.tvMonth = tvMonth;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvWithdrawMode = tvWithdrawMode;
        this.vLine = vLine;
    }

    @NonNull
    public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates item_withdrawal_record under root, attaching it only when
        // attachToRoot is true, and returns the binding made for that layout.
        return DataBindingUtil.inflate(inflater, com.altebex.my.maiye.R.layout.item_withdrawal_record, root, attachToRoot);
    }
}
