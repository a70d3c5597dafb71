/*
 * A ViewFlipper that builds one child per adapter row and flips every 3000 ms. On each flip, the
 * new row slides in from below while the old one slides out above, each over 500 ms.
 */
package com.evsazo.lwblibrary.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * Shows the adapter's rows one at a time and flips upwards to the next every few seconds.
 */
public class VerticalScrollLayout extends ViewFlipper {

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * The fractions are of the view's own height: 1f is one height below, -1f is one height above,
     * and 0f is in place.
     */
    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Stopping and clearing first lets a new adapter replace the old rows instead of adding to
        // them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each view is built once with no convertView. Later changes to the adapter's data are
            // not shown until setAdapter is called again.
            addView(adapter.getView(i, null, this));
        }
        // With zero rows or one row, nothing flips.
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
