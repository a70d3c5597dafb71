/*
 * A staggered grid layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollable; it starts out scrollable.
 */
package com.evsazo.lwblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomStaggerGridLayoutManager extends StaggeredGridLayoutManager {
    private boolean scrollable = true;


    public CustomStaggerGridLayoutManager(Context context,int spanCount,int orientation) {
        // The span count and orientation go straight to the parent; the context argument is not
        // passed along.
        super(spanCount,orientation);
    }

    public CustomStaggerGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int spanCount) {
        super(context, attrs, defStyleAttr, spanCount);
    }

    // 通过控制该属性省控制滚动
    @Override
    public boolean canScrollVertically() {
        // Combining the flag with the parent result means enabling it never adds vertical
        // scrolling to a horizontal grid.
        return scrollable && super.canScrollVertically();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
