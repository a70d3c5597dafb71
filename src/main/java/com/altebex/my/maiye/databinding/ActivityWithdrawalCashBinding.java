/*
 * Holds references to the views of one screen layout, including text views, CustomImageViews,
 * MediumBoldTextViews and relative and linear layouts, each in a final field set once by the
 * constructor. A concrete subclass calls that constructor after finding the views. No logic runs
 * here: the constructor stores each view argument in the field of the same name and hands the
 * first three values to ViewDataBinding. Because many parameters share a type, the views must be
 * passed in exactly this order; a swap between two TextViews still compiles but links the wrong
 * view.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;

public abstract class ActivityWithdrawalCashBinding extends ViewDataBinding {

    /**
     * The first nine fields mix TextViews, CustomImageViews and two RelativeLayouts with no
     * repeating pattern, so each argument must match both the type and the position.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CustomImageView backIcon;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final CustomImageView arrowIcon;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * bankText through codeText are five TextViews in a row, the run where a swapped argument is
     * easiest to miss.
     */
    @NonNull
    public final TextView bankText;

    @NonNull
    public final TextView accountText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView codeText;

    /**
     * logoIcon, cardIcon and photoIcon are three CustomImageViews passed one after another.
     */
    @NonNull
    public final CustomImageView logoIcon;

    @NonNull
    public final CustomImageView cardIcon;

    @NonNull
    public final CustomImageView photoIcon;

    /**
     * photoLayout and uploadLayout are RelativeLayouts. photoText sits between them and deleteIcon
     * follows them in the parameter list.
     */
    @NonNull
    public final RelativeLayout photoLayout;

    @NonNull
    public final TextView photoText;

    @NonNull
    public final CustomImageView uploadIcon;

    @NonNull
    public final RelativeLayout uploadLayout;

    @NonNull
    public final CustomImageView deleteIcon;

    /**
     * firstBoldText through firstIcon open four groups of MediumBoldTextView, TextView,
     * RelativeLayout and CustomImageView. The second, third and fourth groups repeat the same four
     * types in the same order.
     */
    @NonNull
    public final MediumBoldTextView firstBoldText;

    @NonNull
    public final TextView firstTitleText;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final CustomImageView firstIcon;

    @NonNull
    public final MediumBoldTextView secondBoldText;

    @NonNull
    public final TextView secondTitleText;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final CustomImageView secondIcon;

    @NonNull
    public final MediumBoldTextView thirdBoldText;

    @NonNull
    public final TextView thirdTitleText;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final CustomImageView thirdIcon;

    @NonNull
    public final MediumBoldTextView fourthBoldText;

    @NonNull
    public final TextView fourthTitleText;

    @NonNull
    public final RelativeLayout fourthLayout;

    @NonNull
    public final CustomImageView fourthIcon;

    /**
     * The fifth group has only a title and a layout, and the sixth puts its icon before its title,
     * so the four-part pattern ends here.
     */
    @NonNull
    public final TextView fifthTitleText;

    @NonNull
    public final RelativeLayout fifthLayout;

    @NonNull
    public final CustomImageView sixthIcon;

    @NonNull
    public final TextView sixthTitleText;

    @NonNull
    public final RelativeLayout sixthLayout;

    /**
     * seventhLayout, eighthLayout and tenthLayout are LinearLayouts, unlike the RelativeLayouts
     * used elsewhere; ninthTitleText sits between them.
     */
    @NonNull
    public final LinearLayout seventhLayout;

    @NonNull
    public final LinearLayout eighthLayout;

    @NonNull
    public final TextView ninthTitleText;

    @NonNull
    public final LinearLayout tenthLayout;

    /**
     * eleventhIcon and twelfthIcon are adjacent CustomImageViews. footerBarLayout is the last
     * field and the last constructor parameter.
     */
    @NonNull
    public final CustomImageView eleventhIcon;

    @NonNull
    public final CustomImageView twelfthIcon;

    @NonNull
    public final RelativeLayout footerBarLayout;

    /**
     * The super call must come first, so ViewDataBinding receives _bindingComponent, _root and
     * _localFieldCount before any view field is assigned. The remaining arguments are then stored
     * in declaration order.
     */
    protected ActivityWithdrawalCashBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, CustomImageView backIcon, RelativeLayout headerLayout, TextView amountText, TextView balanceText, CustomImageView arrowIcon, TextView noteText, TextView hintText, RelativeLayout footerLayout, TextView bankText, TextView accountText, TextView nameText, TextView phoneText, TextView codeText, CustomImageView logoIcon, CustomImageView cardIcon, CustomImageView photoIcon, RelativeLayout photoLayout, TextView photoText, CustomImageView uploadIcon, RelativeLayout uploadLayout, CustomImageView deleteIcon, MediumBoldTextView firstBoldText, TextView firstTitleText, RelativeLayout firstLayout, CustomImageView firstIcon, MediumBoldTextView secondBoldText, TextView secondTitleText, RelativeLayout secondLayout, CustomImageView secondIcon, MediumBoldTextView thirdBoldText, TextView thirdTitleText, RelativeLayout thirdLayout, CustomImageView thirdIcon, MediumBoldTextView fourthBoldText, TextView fourthTitleText, RelativeLayout fourthLayout, CustomImageView fourthIcon, TextView fifthTitleText, RelativeLayout fifthLayout, CustomImageView sixthIcon, TextView sixthTitleText, RelativeLayout sixthLayout, LinearLayout seventhLayout, LinearLayout eighthLayout, TextView ninthTitleText, LinearLayout tenthLayout, CustomImageView eleventhIcon, CustomImageView twelfthIcon, RelativeLayout footerBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.arrowIcon = arrowIcon;
        this.noteText = noteText;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.bankText = bankText;
        this.accountText = accountText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.codeText = codeText;
        this.logoIcon = logoIcon;
        this.cardIcon = cardIcon;
        this.photoIcon = photoIcon;
        this.photoLayout = photoLayout;
        this.photoText = photoText;
        this.uploadIcon = uploadIcon;
        this.uploadLayout = uploadLayout;
        this.deleteIcon = deleteIcon;
        this.firstBoldText = firstBoldText;
        this.firstTitleText = firstTitleText;
        this.firstLayout = firstLayout;
        this.firstIcon = firstIcon;
        this.secondBoldText = secondBoldText;
        this.secondTitleText = secondTitleText;
        this.secondLayout = secondLayout;
        this.secondIcon = secondIcon;
        this.thirdBoldText = thirdBoldText;
        this.thirdTitleText = thirdTitleText;
        this.thirdLayout = thirdLayout;
        this.thirdIcon = thirdIcon;
        this.fourthBoldText = fourthBoldText;
        this.fourthTitleText = fourthTitleText;
        this.fourthLayout = fourthLayout;
        this.fourthIcon = fourthIcon;
        this.fifthTitleText = fifthTitleText;
        this.fifthLayout = fifthLayout;
        this.sixthIcon = sixthIcon;
        this.sixthTitleText = sixthTitleText;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.ninthTitleText = ninthTitleText;
        this.tenthLayout = tenthLayout;
        this.eleventhIcon = eleventhIcon;
        this.twelfthIcon = twelfthIcon;
        this.footerBarLayout = footerBarLayout;
    }
}
