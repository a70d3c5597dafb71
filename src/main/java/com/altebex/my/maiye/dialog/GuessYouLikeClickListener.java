/*
 * Captures an Activity and eight views at construction and, on every click, hands them with the
 * clicked view to GuessYouLikeDialog.INSTANCE.setupGoodsViews. All fields are public and final and
 * are set once, so each click passes the same views.
 */
package com.altebex.my.maiye.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evsazo.lwblibrary.widget.image.CustomImageView;

public final class GuessYouLikeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final CustomImageView firstImage;
    public final TextView firstTitle;
    public final TextView firstDesc;
    public final CustomImageView secondImage;
    public final TextView secondTitle;
    public final TextView secondDesc;
    public final TextView thirdTitle;
    public final TextView thirdDesc;

    public GuessYouLikeClickListener(Activity activity, CustomImageView firstImage, TextView firstTitle,
                                     TextView firstDesc, CustomImageView secondImage, TextView secondTitle,
                                     TextView secondDesc, TextView thirdTitle, TextView thirdDesc) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.firstTitle = firstTitle;
        this.firstDesc = firstDesc;
        this.secondImage = secondImage;
        this.secondTitle = secondTitle;
        this.secondDesc = secondDesc;
        this.thirdTitle = thirdTitle;
        this.thirdDesc = thirdDesc;
    }

    @Override
    public final void onClick(View view) {
        // Passes the captured fields in constructor order, followed by the clicked view as the
        // last argument.
        GuessYouLikeDialog.INSTANCE.setupGoodsViews(
                this.activity, this.firstImage, this.firstTitle, this.firstDesc,
                this.secondImage, this.secondTitle, this.secondDesc,
                this.thirdTitle, this.thirdDesc, view);
    }
}
