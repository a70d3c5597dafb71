/*
 * Frame that wraps a ViewPager as its first child and lets neighbouring pages draw outside the
 * pager's bounds. The pager is located once inflation finishes, so getViewPager returns null
 * before that point or when the container is built in code.
 */
package com.evsazo.lwblibrary.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class AppPagerContainer extends FrameLayout {
    private ViewPager viewPager;

    public AppPagerContainer(Context context) {
        this(context, null);
    }

    public AppPagerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppPagerContainer(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupContainer();
    }

    private void setupContainer() {
        // Disabling clipping lets pages drawn past the pager's edges stay visible inside this
        // larger frame. The software layer makes the whole container render without hardware
        // acceleration.
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // A first child that is not a ViewPager throws ClassCastException, which is rethrown
            // as IllegalStateException. A container with no children gets null from getChildAt, so
            // viewPager stays null without an error.
            viewPager = (ViewPager) getChildAt(0);
        } catch (Exception e) {
            throw new IllegalStateException(
                    "The root child of PagerContainer must be a ViewPager");
        }
    }
}
