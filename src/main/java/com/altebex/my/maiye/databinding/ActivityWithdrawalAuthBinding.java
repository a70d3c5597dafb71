/*
 * Holds typed references to the withdrawal identity screen: a name input and an ID card input with
 * their title and label texts, a hint, a submit text and the root layout. A subclass locates the
 * views and hands them to the protected constructor, which keeps each in a final field.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_withdrawal_auth (what AGP would generate for it; the layout declares no variables). */
public abstract class ActivityWithdrawalAuthBinding extends ViewDataBinding {
    /**
     * The inputs come before the labels in the constructor, so the argument order there is
     * EditText, EditText, RelativeLayout, then six TextViews.
     */
    @NonNull public final EditText idCardInput;
    @NonNull public final EditText nameInput;
    @NonNull public final RelativeLayout llRoot;
    @NonNull public final TextView tvAuthHint;
    @NonNull public final TextView tvAuthIdCard;
    @NonNull public final TextView tvAuthName;
    @NonNull public final TextView tvIdCard;
    @NonNull public final TextView tvNameTitle;
    @NonNull public final TextView submitButton;

    protected ActivityWithdrawalAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText idCardInput, EditText nameInput, RelativeLayout llRoot, TextView tvAuthHint, TextView tvAuthIdCard, TextView tvAuthName, TextView tvIdCard, TextView tvNameTitle, TextView submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idCardInput = idCardInput;
        this.nameInput = nameInput;
        this.llRoot = llRoot;
        this.tvAuthHint = tvAuthHint;
        this.tvAuthIdCard = tvAuthIdCard;
        this.tvAuthName = tvAuthName;
        this.tvIdCard = tvIdCard;
        this.tvNameTitle = tvNameTitle;
        this.submitButton = submitButton;
    }
}
