/*
 * Text view drawn over a filled circle. onDraw paints the circle in the shared paint's color
 * before the normal text drawing. onMeasure forces a square size. setColor updates that paint and
 * redraws, while setSize only stores the fallback that the next measure uses.
 */
package com.evsazo.lwblibrary.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomRoundText extends AppCompatTextView {

    /**
     * Never read by the drawing or measuring code.
     */
    private Rect rect;

    private int color = Color.RED;

    private Paint paint;

    /**
     * Side length in px used when neither measure spec is EXACTLY.
     */
    private int size = 20;

    public CustomRoundText(Context context) {
        this(context, null);
    }

    public CustomRoundText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomRoundText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rect = new Rect();
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the larger side (integer division), so on the square size from onMeasure
        // the circle fills the view edge to edge.
        canvas.drawCircle(getWidth()/2, getHeight()/2,
                Math.max(getWidth(), getHeight())/2, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int size = this.size;
        // If either spec is EXACTLY, the larger spec size wins. For example, width exactly 80 and
        // height at most 300 gives 300 by 300. Otherwise the stored size is used, whatever the
        // text needs.
        if (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY){
            size = Math.max(widthSize, heightSize);
        }

        setMeasuredDimension(size, size);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        // Requests no new layout, so the value applies only at the next measure pass.
        this.size = size;
    }
}
