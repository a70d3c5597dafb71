// Stand-in for com.github.mikephil.charting.charts.Chart (MPAndroidChart 3.1): the base every chart view shares.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends View {
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected MarkerView mMarker;
    protected Highlight mHighlight;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void animateY(int durationMillis) {
        // Only redraws; the library animates the bars rising over durationMillis.
        invalidate();
    }

    public void clear() {
        // Keeps the data; the library's clear() also drops it.
        mHighlight = null;
        invalidate();
    }
}
