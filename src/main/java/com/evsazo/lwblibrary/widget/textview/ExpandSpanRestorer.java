/*
 * Runs after an expand click and sets the span's saved listener back on its text view; a null
 * saved listener leaves the view with no listener.
 */
package com.evsazo.lwblibrary.widget.textview;

/**
 * Restorer for ExpandSpan
 */
class ExpandSpanRestorer implements Runnable {

    ExpandSpanRestorer(ExpandSpan expandSpan) {
        span = expandSpan;
    }

    @Override
    public void run() {
        if (span.listener != null) {
            span.textView.setOnClickListener(span.listener);
        }
    }

    final ExpandSpan span;
}
