/*
 * A ViewGroup that places its children left to right in one row. Each child is pulled left by a
 * third of its own width, so it covers part of the child before it. Later children are drawn over
 * earlier ones because they come later in drawing order. onMeasure and onLayout use the same
 * overlap, so the measured width matches the laid-out row.
 */
package com.evsazo.lwblibrary.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Children in one row, each overlapping the one before it by a third of its width (a pile of
 * avatars); later children lie on top.
 */
public class PileView extends ViewGroup {

    public PileView(Context context) {
        super(context);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Example: three 90 px children measure 90 + 60 + 60 = 210 px, before padding is
            // added.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() - overlap(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize fits the wanted size to the parent's spec: an exact spec wins, and AT_MOST
        // caps the size. With no children, the size is just the padding.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i > 0) {
                // The shift uses the current child's overlap, not the previous child's. A 60 px
                // child moves 20 px left, whatever the width of the child before it.
                x -= overlap(child);
            }
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int overlap(View child) {
        // Integer division truncates, so a 100 px child overlaps by 33 px.
        return child.getMeasuredWidth() / 3;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
