/*
 * Lets the withdrawal-cash screen reach its views as typed fields. A static table gives each view
 * id a slot in a 51-entry array, mapBindings fills that array by walking the root view once, and
 * the private constructor passes slots 1–50 to the parent class and keeps slot 0 as the root. No
 * variables or observed fields take part, so the only state is mDirtyFlags. invalidateAll sets one
 * bit in it, and executeBindings clears it without touching any view. All reads and writes of the
 * flags happen under the instance lock.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.altebex.my.maiye.R;

public class ActivityWithdrawalCashBindingImpl extends ActivityWithdrawalCashBinding  {

    /**
     * A null include table means no nested layout gets its own child binding here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot where mapBindings stores the view with that id. Slot 0 is kept
        // for the root, so numbering runs from 1 to 50, and that is why 51 is passed as the array
        // size below. The ll_content and tv_title entries take their ids from cn.jiguang.imui.R,
        // not from the app's R. Lookup is by numeric id, so a slot is filled only if the inflated
        // tree holds a view with exactly that id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_top_bg, 1);
        sViewsWithIds.put(cn.jiguang.imui.R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_total_amount_title, 3);
        sViewsWithIds.put(R.id.tv_total_amount, 4);
        sViewsWithIds.put(R.id.details_btn, 5);
        sViewsWithIds.put(R.id.release_mea_view, 6);
        sViewsWithIds.put(R.id.release_mea_title, 7);
        sViewsWithIds.put(R.id.release_mea_icon, 8);
        sViewsWithIds.put(R.id.release_mea_label, 9);
        sViewsWithIds.put(R.id.release_mea_content, 10);
        sViewsWithIds.put(R.id.release_mea_btn, 11);
        sViewsWithIds.put(R.id.coinsLayout, 12);
        sViewsWithIds.put(R.id.coinsText, 13);
        sViewsWithIds.put(R.id.withdrawal_bank_text, 14);
        sViewsWithIds.put(R.id.withdrawal_bank_tip, 15);
        sViewsWithIds.put(R.id.commitButton, 16);
        sViewsWithIds.put(R.id.thousandIcon, 17);
        sViewsWithIds.put(R.id.withdrawal_money1_amount, 18);
        sViewsWithIds.put(R.id.withdrawal_money1_text, 19);
        sViewsWithIds.put(R.id.withdrawal_money1_flag, 20);
        sViewsWithIds.put(R.id.fiveHundredIcon, 21);
        sViewsWithIds.put(R.id.withdrawal_money2_amount, 22);
        sViewsWithIds.put(R.id.withdrawal_money2_text, 23);
        sViewsWithIds.put(R.id.withdrawal_money2_flag, 24);
        sViewsWithIds.put(R.id.twoThousandIcon, 25);
        sViewsWithIds.put(R.id.withdrawal_money3_amount, 26);
        sViewsWithIds.put(R.id.withdrawal_money3_text, 27);
        sViewsWithIds.put(R.id.withdrawal_money3_flag, 28);
        sViewsWithIds.put(R.id.withdrawal_rule_layout, 29);
        sViewsWithIds.put(R.id.oneThousandIcon, 30);
        sViewsWithIds.put(R.id.withdrawal_money4_amount, 31);
        sViewsWithIds.put(R.id.withdrawal_money4_text, 32);
        sViewsWithIds.put(R.id.withdrawal_money4_flag, 33);
        sViewsWithIds.put(R.id.withdrawLater, 34);
        sViewsWithIds.put(R.id.withdrawal_other_text, 35);
        sViewsWithIds.put(R.id.withdrawal_other_flag, 36);
        sViewsWithIds.put(R.id.withdrawButton, 37);
        sViewsWithIds.put(R.id.withdrawal_record_icon, 38);
        sViewsWithIds.put(R.id.withdrawal_tip_text, 39);
        sViewsWithIds.put(R.id.withdrawal_tip, 40);
        sViewsWithIds.put(R.id.footerBarLayout, 41);
        sViewsWithIds.put(R.id.withdrawal_wx_icon, 42);
        sViewsWithIds.put(R.id.withdrawal_wx_flag, 43);
        sViewsWithIds.put(R.id.photoLayout, 44);
        sViewsWithIds.put(R.id.withdrawal_bank_icon, 45);
        sViewsWithIds.put(R.id.withdrawal_bank_flag, 46);
        sViewsWithIds.put(R.id.bankText, 47);
        sViewsWithIds.put(R.id.tv_rules, 48);
        sViewsWithIds.put(R.id.iv_back, 49);
        sViewsWithIds.put(cn.jiguang.imui.R.id.tv_title, 50);
    }
    /**
     * Slot 0 of the mapped array: the outermost RelativeLayout of the screen.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks the tree once and returns an Object[51] laid out as sViewsWithIds says.
     * The private constructor then unpacks it, so views are found only once per binding.
     */
    public ActivityWithdrawalCashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawalCashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameter list, not the slot
        // numbers. For example, the first argument is slot 5 (details_btn) and the second is slot
        // 49 (iv_back). Each cast has to match the real view class in that slot, or construction
        // throws ClassCastException. The 0 means no local observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[49]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[1]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[46]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[20]
            , (com.evsazo.lwblibrary.widget.textview.MediumBoldTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[24]
            , (com.evsazo.lwblibrary.widget.textview.MediumBoldTextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[28]
            , (com.evsazo.lwblibrary.widget.textview.MediumBoldTextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[33]
            , (com.evsazo.lwblibrary.widget.textview.MediumBoldTextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[38]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[43]
            , (com.evsazo.lwblibrary.widget.image.CustomImageView) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]);
        // Clearing the root's tag drops the marker that mapBindings used to find it. setRootTag
        // then stores this binding on the root view, so the binding can be looked up from the view
        // later.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x1 instead of OR-ing it in, which replaces the all-ones start value.
     * requestRebind then schedules executeBindings to run later rather than running it now.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags. Any nonzero bit
     * counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id and value, whether or not the value is null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no binding expressions to apply, a pass only resets the flags to 0. That turns
     * hasPendingBindings false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
