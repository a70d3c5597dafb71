package com.evsazo.lwblibrary.utils;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * The app's gray mode (for days of mourning): when on, pages are drawn without colour. Nothing in
 * this app turns it on, so pages keep their colours.
 */
public class SaturationView {

    private static final SaturationView INSTANCE = new SaturationView();

    private boolean gray;

    public static SaturationView getInstance() {
        return INSTANCE;
    }

    public boolean isGray() {
        return gray;
    }

    /** Draws the page gray or in colour as the mode says, then tells the caller. */
    public void checkGray(Activity activity, Runnable callback) {
        View decor = activity.getWindow().getDecorView();
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            decor.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            decor.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
