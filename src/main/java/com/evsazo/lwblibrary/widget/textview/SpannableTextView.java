/*
 * Text view that, when inflated with attributes, replaces its own text with a collapsible version.
 * Text over 140 characters or 10 lines at the measured width is cut and followed by an expand
 * label. Tapping that label swaps in the full text followed by a collapse label.
 * setCollapsibleText builds both spannables once, and each span holds the spannable of the other
 * state, so clicks swap between them.
 */
package com.evsazo.lwblibrary.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SpannableTextView extends AppCompatTextView {
    private static final int MAX_CHAR_COUNT = 140;

    public SpannableTextView(Context context) {
        super(context, null);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final String content = getText().toString();

        // The view is its own target and gets an empty listener, which the span restorers set
        // again after each swap.
        setCollapsibleText(content, MAX_CHAR_COUNT, this, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Lays the text out at contentWidth and returns -1 if it fits within the given number of
     * lines. Otherwise it returns the offset just before the first character of that line, the
     * last character of the allowed lines.
     */
    private int findLineBreakOffset(TextView tv, String text, int contentWidth, int lines) {
        TextPaint paint = tv.getPaint();
        StaticLayout layout = new StaticLayout(text, paint, contentWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= lines) {
            return -1;
        }
        return layout.getLineStart(lines) - 1;
    }

    public void setCollapsibleText(String text, int topCount, TextView tv,
                                   OnClickListener listener) {
        System.currentTimeMillis();
        if (tv == null) {
            return;
        }
        int width = tv.getWidth();
        // Before the first layout the width is 0, as when called from the constructor, so 1000 px
        // is assumed.
        if (width == 0) {
            width = 1000;
        }
        int maxLineCount = 10;
        int lineBreak = findLineBreakOffset(tv, text, width, maxLineCount);
        // Short text that fits gets no spans and no movement method.
        if (lineBreak < 0 && text.length() <= topCount) {
            //do not set click listener
            tv.setText(text);
            return;
        }

        // ClickableSpan clicks reach the spans only through LinkMovementMethod.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Uses the line-limit offset when one exists and is not after topCount; an offset of 90
        // with topCount 140 cuts at 90, and no offset keeps 140.
        topCount = lineBreak <= topCount && lineBreak >= 0 ? lineBreak : topCount;
        String preText = null;
        // At a newline the text is cut right there. Otherwise 12 more characters are dropped to
        // make room for the label, so a cut at 140 keeps 128.
        if (text.charAt(topCount) == '\n') {
            preText = text.substring(0, topCount);
        } else {
            if (topCount > 12) {
                preText = text.substring(0, topCount - 12);
            } else {
                preText = text.substring(0, topCount);
            }
        }

        int preTextLen = preText.length();
        int start = preTextLen;
        String collapsedText = preText + "...显示更多";

        SpannableString builder = new SpannableString(collapsedText);

        String fullText = text + "...收起";
        SpannableString fullSS = new SpannableString(fullText);

        // The collapse span covers the label after the full text and shows the short spannable;
        // the expand span covers the label after the short text and shows the full one.
        CollapseSpan collapseSpan = new CollapseSpan(this, tv, builder, listener);
        fullSS.setSpan(collapseSpan, text.length(),
                fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ExpandSpan expandSpan = new ExpandSpan(this, tv, fullSS, listener);
        builder.setSpan(expandSpan, start, collapsedText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }
}
