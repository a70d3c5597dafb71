package com.evsazo.lwblibrary.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells when the soft keyboard opens or closes, seen as the layout losing or
 * regaining more than a quarter of its height (with adjustResize).
 */
public class CustomRelativeLayout extends RelativeLayout {

    public interface OnKeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private OnKeyboardListener listener;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResizeListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0 || oldw != w) {
            return;
        }
        int threshold = getRootView().getHeight() / 4;
        if (oldh - h > threshold) {
            listener.onKeyboardShown();
        } else if (h - oldh > threshold) {
            listener.onKeyboardHidden();
        }
    }
}
