package com.evsazo.lwblibrary.utils.coordinator;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar behavior the screens' layouts name (app:layout_behavior), so they can set its drag
 * callback.
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
