// Stand-in for com.yzq.zxinglibrary.camera.CameraManager (yzq zxing 2.2): there is no camera here, so opening it fails.
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import java.io.IOException;

public class CameraManager {
    public CameraManager(Context context, ZxingConfig config) {
    }

    public boolean isOpen() {
        return false;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera available");
    }

    public void closeDriver() {
    }

    public void switchFlashLight(CaptureActivityHandler handler) {
    }
}
