package com.evsazo.lwblibrary.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable text span that hands the click to a listener; the text keeps its own color and gets
 * no underline.
 */
public class SpanClickable extends ClickableSpan {

    private final View.OnClickListener listener;

    public SpanClickable(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
