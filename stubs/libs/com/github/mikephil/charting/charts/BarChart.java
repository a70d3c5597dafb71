// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart 3.1): draws the bars and x labels, and shows the marker for a tapped bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Unlike MPAndroidChart, this stub never draws grid lines, axis lines, the right axis, the legend
 * or the description. It does no drag, pinch or double-tap zoom, and moveViewTo ignores its y
 * value.
 */
public class BarChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private BarData data;
    private float offsetX;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        mHighlight = null;
        invalidate();
    }

    /**
     * Does nothing in this stub, while the library turns the feature on or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** Scrolls so that xValue is the left edge of the visible part. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        offsetX = Math.max(0f, xValue);
        invalidate();
    }

    private float slotWidth() {
        float scale = Math.max(1f, mViewPortHandler.getScaleX());
        return getWidth() / Math.max(1f, (xRange() + 1) / scale);
    }

    private float xRange() {
        float max = 0;
        if (data != null) for (IBarDataSet set : data.getDataSets()) for (BarEntry e : set.getEntries()) max = Math.max(max, e.getX());
        return max;
    }

    private float yMax() {
        if (axisLeft.mAxisMaximum > axisLeft.mAxisMinimum) return axisLeft.mAxisMaximum;
        float max = 0;
        if (data != null) for (IBarDataSet set : data.getDataSets()) for (BarEntry e : set.getEntries()) max = Math.max(max, e.getY());
        return max * (1 + axisLeft.getSpaceTop() / 100f);
    }

    private void barRect(BarEntry e, float labelSpace) {
        float slot = slotWidth();
        float left = (e.getX() - offsetX) * slot + slot * (1 - data.getBarWidth()) / 2;
        float chartHeight = getHeight() - labelSpace;
        float range = yMax() - axisLeft.mAxisMinimum;
        float top = range <= 0 ? chartHeight : chartHeight - chartHeight * (e.getY() - axisLeft.mAxisMinimum) / range;
        bar.set(left, top, left + slot * data.getBarWidth(), chartHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float density = getResources().getDisplayMetrics().density;
        float labelSpace = xAxis.isEnabled() ? 14 * density : 0;
        // Value and label text is always 10dp here, so setValueTextSize has no effect, unlike the
        // library.
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                barRect(e, labelSpace);
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                if (mHighlight != null && mHighlight.getX() == e.getX()) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, paint);
                    paint.setAlpha(255);
                }
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e) : String.valueOf(e.getY());
                    paint.setColor(set.getColor());
                    canvas.drawText(text, bar.centerX(), drawValueAboveBar ? bar.top - 2 * density : bar.top + 12 * density, paint);
                }
                if (xAxis.isEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(xAxis.getFormattedLabel(e.getX()), bar.centerX(), getHeight() - 3 * density, paint);
                }
            }
        }
        if (mHighlight != null && mMarker != null) {
            BarEntry e = entryAt(mHighlight.getX());
            if (e != null) {
                barRect(e, labelSpace);
                mMarker.draw(canvas, bar.centerX(), bar.top);
            }
        }
    }

    private BarEntry entryAt(float x) {
        for (IBarDataSet set : data.getDataSets()) for (BarEntry e : set.getEntries()) if (e.getX() == x) return e;
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = (float) Math.floor(event.getX() / slotWidth() + offsetX);
            BarEntry e = entryAt(x);
            // Tapping the highlighted bar again keeps it highlighted here, whereas the library
            // clears the highlight.
            for (int i = 0; e != null && i < data.getDataSets().size(); i++) {
                if (data.getDataSets().get(i).getEntries().contains(e)) mHighlight = new Highlight(e.getX(), e.getY(), i);
            }
            if (e == null) mHighlight = null;
            if (e != null && mMarker != null) mMarker.refreshContent(e, mHighlight);
            invalidate();
            performClick();
        }
        return true;
    }
}
