/*
 * A text view that counts from one integer to another. A ValueAnimator animates the value and
 * writes each frame's value as text. The duration is velocity milliseconds per unit of distance,
 * and a new setNumber cancels any count still running.
 */
package com.evsazo.lwblibrary.widget.scrollnum;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number that counts from one value to another, velocity ms per step.
 */
public class MultiScrollNumber extends AppCompatTextView {

    private int velocity = 15;
    private ValueAnimator animator;

    public MultiScrollNumber(Context context) {
        super(context);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int from, int to) {
        if (animator != null) {
            // Cancelling stops the old animator's updates from overwriting the new starting text.
            animator.cancel();
        }
        setText(String.valueOf(from));
        animator = ValueAnimator.ofInt(from, to);
        // Example: 0 to 200 at 15 ms per step lasts 3000 ms, and equal from and to values give 0
        // ms. The long cast makes the multiplication run in long.
        animator.setDuration((long) Math.abs(to - from) * velocity);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        // This int overload sits beside TextView's setTextSize(float), which still takes float
        // arguments unchanged.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setScrollVelocity(int velocity) {
        this.velocity = velocity;
    }
}
