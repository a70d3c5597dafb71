package com.evsazo.lwblibrary.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * An LRecyclerView inside a scrolling page: as tall as all its rows and not scrolling by itself,
 * so the page scrolls it.
 */
public class CustomNoScrollRecycleView extends LRecyclerView {

    public CustomNoScrollRecycleView(Context context) {
        this(context, null);
    }

    public CustomNoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
