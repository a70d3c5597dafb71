/*
 * A grid layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollable; it scrolls by default.
 */
package com.evsazo.lwblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean scrollable = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context,spanCount);
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int spanCount) {
        super(context, attrs, defStyleAttr, spanCount);
    }

    // 通过控制该属性省控制滚动
    @Override
    public boolean canScrollVertically() {
        // Combining the flag with the parent result means enabling it can never add vertical
        // scrolling that the orientation does not allow.
        return scrollable && super.canScrollVertically();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
