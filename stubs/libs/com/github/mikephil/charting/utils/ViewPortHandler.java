// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart 3.1): the chart's zoom matrix and its limits.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    final Matrix matrix = new Matrix();
    private float minScaleX = 1f, maxScaleX = Float.MAX_VALUE, minScaleY = 1f, maxScaleY = Float.MAX_VALUE;

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        float[] values = new float[9];
        newMatrix.getValues(values);
        // Only scale is clamped; the library also limits translation to the content area.
        values[Matrix.MSCALE_X] = Math.min(Math.max(minScaleX, values[Matrix.MSCALE_X]), maxScaleX);
        values[Matrix.MSCALE_Y] = Math.min(Math.max(minScaleY, values[Matrix.MSCALE_Y]), maxScaleY);
        matrix.setValues(values);
        if (invalidate) chart.invalidate();
        newMatrix.set(matrix);
        return newMatrix;
    }

    public float getScaleX() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setMinimumScaleX(float xScale) {
        minScaleX = Math.max(1f, xScale);
    }

    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
    }

    public void setMinimumScaleY(float yScale) {
        minScaleY = Math.max(1f, yScale);
    }

    public void setMaximumScaleY(float yScale) {
        maxScaleY = yScale == 0f ? Float.MAX_VALUE : yScale;
    }
}
