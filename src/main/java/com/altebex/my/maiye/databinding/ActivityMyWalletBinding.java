/*
 * Holds typed references to the wallet screen's views, so code reaches them without lookups. Each
 * of the two amount panels, available and unsettled, has a background, a flag, a LinearLayout, a
 * RelativeLayout, a value text and a title text. The rest are the back button, a tab strip with a
 * ViewPager, a withdrawal text, and the empty and loading states. The class is abstract: a
 * subclass finds the views and hands them to the protected constructor, which stores each in a
 * final field.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding;
import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

/** Views of layout/activity_my_wallet (what AGP would generate for it; the layout declares no variables). */
public abstract class ActivityMyWalletBinding extends ViewDataBinding {
    /**
     * The bg, flag, ll, rl and tv fields come in Ava and UnSettlement pairs, one set per amount
     * panel, so code touching one panel's views has matching fields for the other.
     */
    @NonNull public final View bgAvaAmount;
    @NonNull public final View bgUnSettlementAmount;
    @NonNull public final View flagAvaAmount;
    @NonNull public final View flagUnSettlementAmount;
    @NonNull public final CustomImageView ivBack;
    /**
     * emptyLayout and loadingLayout are bindings of included layouts rather than Views, so their
     * own views are reached through their fields or getRoot().
     */
    @NonNull public final IncludeLayoutEmptyBinding emptyLayout;
    @NonNull public final IncludeLayoutLoadingBinding loadingLayout;
    @NonNull public final LinearLayout llAvaAmount;
    @NonNull public final ConstraintLayout llContent;
    @NonNull public final LinearLayout llTab;
    @NonNull public final LinearLayout llUnSettlementAmount;
    @NonNull public final RelativeLayout rlAvaAmount;
    @NonNull public final RelativeLayout rlGetAmount;
    @NonNull public final RelativeLayout rlUnSettlementAmount;
    @NonNull public final TextView tvAvaAmount;
    @NonNull public final TextView tvAvaAmountTitle;
    @NonNull public final TextView tvBargainWithdrawal;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvUnSettlementAmount;
    @NonNull public final TextView tvUnSettlementAmountTitle;
    @NonNull public final ViewPager viewPager;

    /**
     * The views arrive in the order the fields are declared, and each is assigned once. Several
     * parameters share a type (View, TextView, RelativeLayout), so swapping two at a call still
     * compiles. A new view therefore needs a field, a parameter and an assignment in matching
     * positions.
     */
    protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgAvaAmount, View bgUnSettlementAmount, View flagAvaAmount, View flagUnSettlementAmount, CustomImageView ivBack, IncludeLayoutEmptyBinding emptyLayout, IncludeLayoutLoadingBinding loadingLayout, LinearLayout llAvaAmount, ConstraintLayout llContent, LinearLayout llTab, LinearLayout llUnSettlementAmount, RelativeLayout rlAvaAmount, RelativeLayout rlGetAmount, RelativeLayout rlUnSettlementAmount, TextView tvAvaAmount, TextView tvAvaAmountTitle, TextView tvBargainWithdrawal, TextView tvTitle, TextView tvUnSettlementAmount, TextView tvUnSettlementAmountTitle, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgAvaAmount = bgAvaAmount;
        this.bgUnSettlementAmount = bgUnSettlementAmount;
        this.flagAvaAmount = flagAvaAmount;
        this.flagUnSettlementAmount = flagUnSettlementAmount;
        this.ivBack = ivBack;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.llAvaAmount = llAvaAmount;
        this.llContent = llContent;
        this.llTab = llTab;
        this.llUnSettlementAmount = llUnSettlementAmount;
        this.rlAvaAmount = rlAvaAmount;
        this.rlGetAmount = rlGetAmount;
        this.rlUnSettlementAmount = rlUnSettlementAmount;
        this.tvAvaAmount = tvAvaAmount;
        this.tvAvaAmountTitle = tvAvaAmountTitle;
        this.tvBargainWithdrawal = tvBargainWithdrawal;
        this.tvTitle = tvTitle;
        this.tvUnSettlementAmount = tvUnSettlementAmount;
        this.tvUnSettlementAmountTitle = tvUnSettlementAmountTitle;
        this.viewPager = viewPager;
    }
}
