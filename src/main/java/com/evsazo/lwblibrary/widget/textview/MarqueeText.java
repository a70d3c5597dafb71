/*
 * Text view that always reports itself as focused. Marquee scrolling, which a text view runs while
 * focused or selected, therefore keeps going when focus is elsewhere. The constructors only pass
 * their arguments through.
 */
package com.evsazo.lwblibrary.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @content 自定义跑马灯View
 */
public class MarqueeText extends AppCompatTextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //必须保证textview能够获得焦点
    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        return true;
    }
}
