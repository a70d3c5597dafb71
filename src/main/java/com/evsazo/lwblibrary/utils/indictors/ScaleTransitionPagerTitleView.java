/*
 * Adds size to the colour-blending tab title. onEnter and onLeave each set both axes along a
 * straight line through the percent the indicator passes, and onSelected and onDeselected switch
 * fake bold on the paint. A change made through setBold only shows at the next onSelected.
 */
package com.evsazo.lwblibrary.utils.indictors;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that blends its colour and scales between minScale (left) and 1 (entered) while the pager moves.
 * With setBold(true) the selected title is drawn bold.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;
    private boolean mBold;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // An enterPercent of 0 gives mMinScale and 1 gives 1.0; with the default 0.75, an
        // enterPercent of 0.5 gives 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: a leavePercent of 0 keeps 1.0 and 1 shrinks to mMinScale, so 0.5
        // gives 0.875 at the default.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold thickens the stroke without needing a bold typeface; invalidate redraws the
        // title because changing the paint alone does not.
        getPaint().setFakeBoldText(mBold);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        // Takes effect at the next onEnter or onLeave; the scale shown now is left as it is.
        mMinScale = minScale;
    }

    public void setBold(boolean bold) {
        mBold = bold;
    }
}
