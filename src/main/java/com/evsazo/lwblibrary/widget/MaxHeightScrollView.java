/*
 * A scroll view whose height is capped at a maximum read from the max_height layout attribute,
 * with a default of 200dp when the attribute is absent. Content shorter than the cap wraps it;
 * taller content is held to the cap and scrolls.
 */
package com.evsazo.lwblibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceScrollView;
import com.evsazo.lwblibrary.utils.ScreenUtil;

public class MaxHeightScrollView extends AdvanceScrollView {

    /**
     * Measured in pixels. It stays 0 when the view is built from code, has no attributes, or runs
     * in the editor, and that caps the height at 0.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            applyAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode())
            applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height,
                    ScreenUtil.dp2px(getContext(), 200));
            // Returns the typed array to the system pool; it must not be read after this call.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec outright, so the parent's own size and mode are
        // ignored and only the cap applies.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
