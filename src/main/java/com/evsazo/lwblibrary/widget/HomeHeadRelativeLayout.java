/*
 * A RelativeLayout with no added behavior; its one- and two-argument constructors chain to the
 * three-argument one, passing null attributes and default style 0.
 */
package com.evsazo.lwblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HomeHeadRelativeLayout  extends RelativeLayout {
    public HomeHeadRelativeLayout(Context context) {
        this(context, null);
    }

    public HomeHeadRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
