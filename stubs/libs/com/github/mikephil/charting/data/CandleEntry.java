// Stand-in for com.github.mikephil.charting.data.CandleEntry (MPAndroidChart 3.1): the app only tests for it; no candle chart is built.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
