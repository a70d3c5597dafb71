/*
 * Runs after a collapse click and sets the span's saved listener back on its text view; a null
 * saved listener leaves the view with no listener.
 */
package com.evsazo.lwblibrary.widget.textview;

/**
 * Restorer for CollapseSpan
 */
class CollapseSpanRestorer implements Runnable {

    final CollapseSpan span;

    CollapseSpanRestorer(CollapseSpan collapseSpan) {
        span = collapseSpan;
    }

    @Override
    public void run() {
        if (span.listener != null) {
            span.textView.setOnClickListener(span.listener);
        }
    }
}
