/*
 * Scanning screen that keeps its own camera, handler and helper objects instead of the parent
 * CaptureActivity's, and exposes them through the getter overrides. onCreate reads a ZxingConfig
 * from the intent extras (or builds a default), wires the views and creates the beep and
 * inactivity helpers. onResume builds a fresh CameraManager each time and opens the camera either
 * at once, if the surface still exists, or later in surfaceCreated. The hasSurface flag, the
 * handler and cameraManager are shared between the lifecycle and surface callbacks, and onPause
 * quits the handler before closing the camera. A decode from the live preview or from a gallery
 * image ends in handleDecode, which returns the text to the caller as codedContent.
 */
package com.evsazo.lwblibrary.zxing;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsazo.lwblibrary.R;
import com.google.zxing.Result;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.common.ImageUtil;

public class QCaptureActivity extends CaptureActivity {
    private final static String TAG = QCaptureActivity.class.getSimpleName();


    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to decide whether to open
     * the camera now or wait for the callback.
     */
    private boolean hasSurface;
    /**
     * Created only after the camera driver opens. It is null before that and after onPause, which
     * is what getHandler and the flash toggle receive.
     */
    private CaptureActivityHandler handler;
    private BeepManager beepManager;
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;
    public ZxingConfig zxingConfig;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private ViewfinderView viewfinderView;
    private AppCompatImageView flashLightIv;
    private TextView flashLightTv;
    private LinearLayoutCompat bottomLayout;
    private LinearLayoutCompat flashLightLayout;
    private LinearLayoutCompat albumLayout;

    static {
        // Runs once when the class loads, letting AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private AppCompatImageView backIv;

    /**
     * 初始化Camera
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // An open driver returns early, so reaching this method from both onResume and
        // surfaceCreated does not reopen the camera.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            //创建一个handler对象
            if (handler == null) {
                // The handler is built only after the driver opens. onResume nulls it, so each
                // resume gets a new handler bound to the new CameraManager.
                handler = new CaptureActivityHandler(this, cameraManager);
            }
            // Success returns here. Either caught failure falls through to the error dialog.
            return;
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
        showCameraErrorDialog();
    }

    /**
     * 判断相机是否支持闪光灯
     *
     * @param pm 设备管理器
     */
    public static boolean hasFlashFeature(PackageManager pm) {

        // Searches the system feature list for FEATURE_CAMERA_FLASH. A null manager, a null list
        // or null entries all count as having no flash.
        if (pm == null) {
            return false;
        }

        FeatureInfo[] features = pm.getSystemAvailableFeatures();
        if (features == null) {
            return false;
        }

        boolean hasFlashFeature = false;

        for (FeatureInfo feature : features) {
            if (feature == null) {
                continue;
            }
            //判断设备是否支持闪光灯
            if (PackageManager.FEATURE_CAMERA_FLASH.equals(feature.name)) {
                hasFlashFeature = true;
                break;
            }
        }

        return hasFlashFeature;
    }

    //设置view的可见性
    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//创建对话框
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // OK and cancel share the same FinishListener.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));//设置确定按钮
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();//显示对话框
    }


    //初始化view
    private void initView() {
        surfaceView = findViewById(R.id.preview_view);
        surfaceView.setOnClickListener(this);
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(zxingConfig);

        backIv = findViewById(R.id.backIv);
        backIv.setOnClickListener(this);
        flashLightIv = findViewById(R.id.flashLightIv);
        flashLightTv = findViewById(R.id.flashLightTv);
        flashLightLayout = findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);
        albumLayout = findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(this);


        bottomLayout = findViewById(R.id.bottomLayout);
        setViewVisible(bottomLayout, zxingConfig.isShowbottomLayout());
        setViewVisible(flashLightLayout, zxingConfig.isShowFlashLight());
        setViewVisible(albumLayout, zxingConfig.isShowAlbum());

        // This device check runs after the config toggles and alone decides the flash row's
        // visibility, replacing what isShowFlashLight set.
        if (hasFlashFeature(getPackageManager())) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            //不支持闪光灯
            flashLightLayout.setVisibility(View.GONE);
        }

    }

    /**
     * These overrides hand this activity's own handler, viewfinder and camera to the parent class
     * and library code.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持亮屏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //状态栏黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
        }

        // 获取二维码的配置参数
        try {
            // Any failure reading the extra, such as missing extras or a wrong type, is logged and
            // leaves zxingConfig null, which the default below covers.
            zxingConfig = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
            zxingConfig.setScanLineColor(R.color.white);
        }

        setContentView(R.layout.activity_q_capture);

        // 初始化view
        initView();

        // The helpers are created after the views exist. The camera itself waits for onResume.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // 设置铃声和震动
        beepManager.setPlayBeep(zxingConfig.isPlayBeep());
        beepManager.setVibrate(zxingConfig.isShake());
    }

    /**
     * Request code for the gallery pick started in onClick. onActivityResult acts only on this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // 获取选中图片的路径
            Uri uri = data.getData();

            // A decoded gallery image goes through the same handleDecode as a live scan. A failure
            // only shows a toast and leaves the scanner open.
            String path = ImageUtil.getImageAbsolutePath(this, uri);
            DecodeImgThread imageScanTask = new DecodeImgThread(path, new DecodeImgCallback() {
                @Override
                public void onImageDecodeSuccess(Result rawResult) {
                    handleDecode(rawResult);
                }

                @Override
                public void onImageDecodeFailed() {
                    Toast.makeText(QCaptureActivity.this, R.string.scan_failed_tip, Toast.LENGTH_SHORT).show();
                }
            });
            imageScanTask.run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is made on every resume because onPause closed the previous driver.
        // The viewfinder gets this instance before the camera opens.
        cameraManager = new CameraManager(this.getApplication(), zxingConfig);

        viewfinderView.setCameraManager(cameraManager);

        handler = null;

        surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    //解码结果处理
    @Override
    public void handleDecode(Result result) {
        // Puts result.getText() into the launching intent as "codedContent", returns it with RESULT_OK
        // and finishes.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // 设置二维码内容
        Intent intent = getIntent();
        intent.putExtra("codedContent", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    //切换闪光灯图片
    @Override
    public void switchFlashImg(int uiFlags) {
        // A value of 8 shows the flash-on icon and a close label; any other value shows the off
        // state.
        if (uiFlags == 8) {
            //闪光灯开
            flashLightIv.setImageResource(R.drawable.ic_open);
            flashLightTv.setText(R.string.close_flash);
        } else {
            //闪光灯关
            flashLightIv.setImageResource(R.drawable.icon_close_33);
            flashLightTv.setText(R.string.open_flash);
        }
    }

    @Override
    protected void onPause() {
        Log.i("CaptureActivity", "onPause");
        // The handler is quit and cleared first, then the helpers are paused and the camera
        // closed. onResume rebuilds the handler and the CameraManager.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        // 关闭摄像头
        cameraManager.closeDriver();

        // Without a surface, the callback added in onResume is still registered, so it is removed
        // here. With a surface it stays, and surfaceDestroyed will still clear the flag.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Final cleanup of the timer and of the viewfinder's animation; the camera was already
        // closed in onPause.
        inactivityTimer.shutdown();
        viewfinderView.stopAnimator();
        super.onDestroy();
    }

    //初始化照相机
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated after a destroy opens the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This only clears the flag; the camera is closed in onPause, not here.
        hasSurface = false;

    }

    /**
     * Format and size changes cause no action.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void onClick(View v) {
        // Clicks on the preview surface, registered in initView, match no branch and do nothing.
        // The flash toggle passes the current handler, which is null until the camera has opened.
        int id = v.getId();
        if (id == R.id.flashLightLayout) {
            cameraManager.switchFlashLight(handler);
        } else if (id == R.id.albumLayout) {
            // 打开手机中的相册
            Intent innerIntent = new Intent();
            innerIntent.setAction(Intent.ACTION_PICK);
            innerIntent.setType("image/*");
            // The picked image comes back in onActivityResult under REQUEST_CODE.
            this.startActivityForResult(innerIntent, REQUEST_CODE);
        } else if (id == R.id.backIv) {
            finish();
        }

    }

}
