package com.evsazo.lwblibrary.utils.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar behavior of pages with a goods pager under the bar: the bar scrolls away over the
 * pager's lists; while no pager is set (nothing under the bar) it stays where it is.
 */
public class CustomHeightBehavior extends CustomBehavior {
    private ViewPager viewPager;

    public CustomHeightBehavior() {
    }

    public CustomHeightBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(@Nullable ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        return viewPager != null && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
