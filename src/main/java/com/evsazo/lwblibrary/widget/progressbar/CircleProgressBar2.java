/*
 * Draws a faint full ring as a track, then a white round-capped arc over it. The arc starts at the
 * top, runs clockwise, and sweeps progress out of 1000 of a full turn. setProgress clamps the
 * value and redraws, and onDraw fits the ring inside the padding.
 */
package com.evsazo.lwblibrary.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress, out of 1000.
 */
public class CircleProgressBar2 extends View {

    /**
     * The progress scale: 500 fills half the ring.
     */
    private static final int MAX = 1000;

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar2(Context context) {
        this(context, null);
    }

    public CircleProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke in pixels, e.g. 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        // An alpha of 0x33 gives white at about 20% opacity.
        track.setColor(0x33FFFFFF);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(stroke);
        bar.setStrokeCap(Paint.Cap.ROUND);
        bar.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: -5 becomes 0 and 1200 becomes 1000.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width, because the stroke is centred on the oval's
        // edge and would otherwise be cut at the view's bounds.
        float half = track.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, track);
        // -90 degrees is twelve o'clock, so progress 250 sweeps 90 degrees to three o'clock.
        // Multiplying 360f first keeps the sweep a float, so small progress values are not
        // truncated to 0.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, bar);
    }
}
