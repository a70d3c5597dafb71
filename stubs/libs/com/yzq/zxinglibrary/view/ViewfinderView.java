// Stand-in for com.yzq.zxinglibrary.view.ViewfinderView (yzq zxing 2.2): the dimmed frame over the preview.
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public final class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZxingConfig(ZxingConfig config) {
    }

    public void setCameraManager(CameraManager cameraManager) {
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void stopAnimator() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dims the whole view; the library leaves a clear frame with a moving scan line.
        canvas.drawColor(MASK_COLOR);
    }
}
