/*
 * Holds typed references to the withdrawal screen's views. These are an amount input (etCny) with
 * a clear icon, and texts for the greeting, the available amount, the currency, balance details
 * and the rules. There are also the withdraw-all, tvBankWithdrawal and tvWechatWithdrawal texts,
 * two ConstraintLayouts for the content and bottom areas, and the empty and loading states. The
 * abstract class stores whatever its protected constructor is given, and a subclass finds and
 * passes the views.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding;
import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

/** Views of layout/activity_withdrawal (what AGP would generate for it; the layout declares no variables). */
public abstract class ActivityWithdrawalBinding extends ViewDataBinding {
    /**
     * bottom and clContent are both ConstraintLayouts, so only their position in the constructor
     * keeps them apart.
     */
    @NonNull public final ConstraintLayout bottom;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final EditText etCny;
    @NonNull public final CustomImageView ivClear;
    /**
     * The empty and loading states are bindings of included layouts, not Views, so show or hide
     * them through getRoot() or their own fields.
     */
    @NonNull public final IncludeLayoutEmptyBinding emptyLayout;
    @NonNull public final IncludeLayoutLoadingBinding loadingLayout;
    @NonNull public final LinearLayout llRmb;
    @NonNull public final TextView tvAllWithdrawal;
    @NonNull public final TextView tvGreeting;
    @NonNull public final TextView tvAvaAmountTitle;
    @NonNull public final TextView tvCny;
    @NonNull public final TextView tvBalanceDetails;
    @NonNull public final TextView tvRules;
    @NonNull public final TextView tvBankWithdrawal;
    @NonNull public final TextView tvWechatWithdrawal;

    /**
     * Eight parameters in a row are TextViews, so the argument order must follow the field order
     * exactly; the compiler cannot catch two that are swapped.
     */
    protected ActivityWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottom, ConstraintLayout clContent, EditText etCny, CustomImageView ivClear, IncludeLayoutEmptyBinding emptyLayout, IncludeLayoutLoadingBinding loadingLayout, LinearLayout llRmb, TextView tvAllWithdrawal, TextView tvGreeting, TextView tvAvaAmountTitle, TextView tvCny, TextView tvBalanceDetails, TextView tvRules, TextView tvBankWithdrawal, TextView tvWechatWithdrawal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.clContent = clContent;
        this.etCny = etCny;
        this.ivClear = ivClear;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.llRmb = llRmb;
        this.tvAllWithdrawal = tvAllWithdrawal;
        this.tvGreeting = tvGreeting;
        this.tvAvaAmountTitle = tvAvaAmountTitle;
        this.tvCny = tvCny;
        this.tvBalanceDetails = tvBalanceDetails;
        this.tvRules = tvRules;
        this.tvBankWithdrawal = tvBankWithdrawal;
        this.tvWechatWithdrawal = tvWechatWithdrawal;
    }
}
