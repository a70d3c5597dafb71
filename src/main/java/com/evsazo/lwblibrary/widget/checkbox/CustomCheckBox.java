/*
 * An AppCompatCheckBox with only the two standard constructors, so it behaves exactly like the
 * base class and can be named in layouts.
 */
package com.evsazo.lwblibrary.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box of the app's choice lists.
 */
public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
