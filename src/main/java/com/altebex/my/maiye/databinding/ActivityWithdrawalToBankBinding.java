/*
 * Holds typed references to the bank withdrawal form: three inputs for the opening bank, the
 * account name and the account number, with their label texts. It also holds an amount with its
 * title, a hint, a submit text and the root layout. A subclass finds the views and passes them to
 * the protected constructor, which stores each once.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_withdrawal_to_bank (what AGP would generate for it; the layout declares no variables). */
public abstract class ActivityWithdrawalToBankBinding extends ViewDataBinding {
    /**
     * The three EditTexts share a type, so the bank, name and number inputs are told apart only by
     * their position in the constructor.
     */
    @NonNull public final EditText etOpenBank;
    @NonNull public final EditText etAccountName;
    @NonNull public final EditText etBankAccount;
    @NonNull public final RelativeLayout llRoot;
    @NonNull public final TextView tvAccountBelong;
    @NonNull public final TextView tvAccountName;
    @NonNull public final TextView tvAccountNumber;
    @NonNull public final TextView tvAmount;
    @NonNull public final TextView tvAmountTitle;
    @NonNull public final TextView tvAuthHint;
    @NonNull public final TextView tvSubmit;

    protected ActivityWithdrawalToBankBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etOpenBank, EditText etAccountName, EditText etBankAccount, RelativeLayout llRoot, TextView tvAccountBelong, TextView tvAccountName, TextView tvAccountNumber, TextView tvAmount, TextView tvAmountTitle, TextView tvAuthHint, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etOpenBank = etOpenBank;
        this.etAccountName = etAccountName;
        this.etBankAccount = etBankAccount;
        this.llRoot = llRoot;
        this.tvAccountBelong = tvAccountBelong;
        this.tvAccountName = tvAccountName;
        this.tvAccountNumber = tvAccountNumber;
        this.tvAmount = tvAmount;
        this.tvAmountTitle = tvAmountTitle;
        this.tvAuthHint = tvAuthHint;
        this.tvSubmit = tvSubmit;
    }
}
