/*
 * A FrameLayout that clips its children to a rounded rectangle, with each corner taking its own
 * radius in pixels. setRadius fills the radius array and calls invalidate(). dispatchDraw then
 * rebuilds the path at the current size before drawing the children.
 */
package com.evsazo.lwblibrary.widget.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose four corners are rounded each by its own radius (px); its children are clipped
 * to that shape.
 */
public class RadiusCardView extends FrameLayout {

    /**
     * Holds pairs of x and y radii in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left. All zeros give square corners.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusCardView(Context context) {
        super(context);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows the view's current width and height.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The canvas is saved before clipping and restored to that count afterwards, so the clip
        // limits only the children's drawing.
        int save = canvas.save();
        // Only the children are clipped. The view's own background is drawn before dispatchDraw,
        // so this clip does not affect it.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
