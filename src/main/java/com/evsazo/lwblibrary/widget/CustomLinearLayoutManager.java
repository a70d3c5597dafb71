/*
 * A linear layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollable; it scrolls by default.
 */
package com.evsazo.lwblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollable = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 通过控制该属性省控制滚动
    @Override
    public boolean canScrollVertically() {
        // Combining the flag with the parent result means enabling it can never add vertical
        // scrolling to a horizontal list.
        return scrollable && super.canScrollVertically();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
