// Stand-in for com.yzq.zxinglibrary.android.CaptureActivityHandler (yzq zxing 2.2): would drive preview and decoding; with no camera it never runs.
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.Looper;
import com.yzq.zxinglibrary.camera.CameraManager;

public final class CaptureActivityHandler extends Handler {
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
