/*
 * EditText whose getDefaultEditable returns true, so its text counts as editable by default. The
 * three constructors only pass their arguments to the superclass.
 */
package com.evsazo.lwblibrary.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @content 粘贴复制EditText
 */
public class CustomCopyEditText extends AppCompatEditText {
    public CustomCopyEditText(Context context) {
        super(context);
    }

    public CustomCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCopyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean getDefaultEditable() {
        return true;
    }
}
