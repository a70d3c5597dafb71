// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (yzq zxing 2.2): the scan screen's base; the app's subclass supplies the screen.
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.zxing.Result;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

/**
 * Every method here does nothing or returns null; the library's activity runs the camera, the
 * decoding and its own screen.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {
    public ViewfinderView getViewfinderView() {
        return null;
    }

    public Handler getHandler() {
        return null;
    }

    public CameraManager getCameraManager() {
        return null;
    }

    public void drawViewfinder() {
    }

    public void handleDecode(Result rawResult) {
    }

    public void switchFlashImg(int flashState) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onClick(View v) {
    }
}
