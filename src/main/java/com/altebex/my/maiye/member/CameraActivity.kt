/*
 * Shows a live preview from the default camera on a SurfaceView and saves a JPEG to external
 * storage when the shutter button is pressed. The nullable camera field is shared by the surface
 * callback, the shutter handler and the release path. openCamera hands back the instance already
 * held, so loadData and surfaceCreated can both call it without opening the device twice.
 * surfaceDestroyed and onDestroy both call releaseCamera, which clears the field, so the next
 * openCamera opens the device again.
 */
package com.altebex.my.maiye.member

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Environment
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.Recycler
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

@Route(path = "/qmyx/camera/activity")
class CameraActivity : BaseActivity(){

    companion object CameraCompanion {
    }

    /**
     * Kept so that setPreviewDisplay can bind the same holder both in loadData and in
     * surfaceCreated.
     */
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Either the single open Camera or null; openCamera fills it and releaseCamera empties it.
     */
    private var camera: Camera? = null

    override fun getContentLayoutId(): Int = R.layout.activity_camera

    override fun loadData() {

        val surfaceView: SurfaceView = findViewById(R.id.surface)
        surfaceHolder = surfaceView.holder
        surfaceHolder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                // If loadData already opened the camera, this returns that same instance, so this
                // block only re-binds the display and restarts the preview.
                camera = openCamera()
                if (camera != null){
                    try {
                        camera?.setPreviewDisplay(surfaceHolder)
                        camera?.setDisplayOrientation(90)
                        camera?.startPreview()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                releaseCamera()
            }
        })

        surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE)
        camera = openCamera()
        if (camera != null){
            try {
                camera?.setPreviewDisplay(surfaceHolder)
                camera?.setDisplayOrientation(90)
                // The smooth zoom target is capped at the device maximum: maxZoom 30 gives 30, and
                // maxZoom 150 gives 100. Nothing happens when smooth zoom is unsupported.
                camera?.parameters?.let { if (it.isSmoothZoomSupported) camera?.startSmoothZoom(minOf(100, it.maxZoom)) }
                val parameters = camera?.parameters
                parameters?.setPreviewSize(400,400)
                // The 400x400 size is written only into the local Parameters object. It is pushed
                // back to the camera only when the device lists exactly that preview size;
                // otherwise the camera keeps its current settings.
                if (parameters?.supportedPreviewSizes?.any { it.width == 400 && it.height == 400 } == true) camera?.parameters = parameters
                 camera?.startPreview()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reuses the held camera when there is one. Otherwise it opens the default camera and stores
     * it, and returns null instead of throwing if Camera.open fails.
     */
    private fun openCamera(): Camera?{
        if (camera != null)
            return camera
        return try {
            camera = Camera.open()
            camera
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Clearing the field after release lets repeated calls, such as surfaceDestroyed followed by
     * onDestroy, pass without touching a released camera.
     */
    private fun releaseCamera(){
        if (camera != null){
            camera?.release()
            camera = null
        }
    }

    override fun initView() {
        setSwipeBack(true)
        showTitleLeftBack()
        setTitleText("拍照")
        setStatusBarColorFromView(titleLayout)
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }

    override fun initListener() {
        findViewById<Button>(R.id.cameraBtn)?.setOnClickListener {
            // Only the JPEG callback is supplied, so data holds the compressed picture bytes.
            camera?.takePicture(null, null, Camera.PictureCallback { data, _ ->
                camera?.startPreview()
                //拍照成功后，data为拍照得到的数据，将数据封装成Bitmap
                val bitmap = BitmapFactory.decodeByteArray(data!!, 0, data.size)
                // Declared outside the try so the finally block can close it.
                var bos: BufferedOutputStream? = null
                // The file goes in the root of external storage, and the current time in
                // milliseconds makes each name distinct.
                try {
                    //将Bitmap压缩成jpg图片，并输出到文件输出流中
                    bos = BufferedOutputStream(FileOutputStream(File(Environment.getExternalStorageDirectory(), "bcfa_" + System.currentTimeMillis() + ".jpg")))
                    // The decoded bitmap is re-encoded at the highest JPEG quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // Only FileNotFoundException reaches this toast.
                    TCToastUtils.showToast(this, "保存失败")
                } finally {
                    //关闭流，回收Bitmap所占的内存资源
                    try {
                        bos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // The bitmap is recycled in finally, whether or not the write succeeded.
                    Recycler.recycle(bitmap)
                }
            })
        }
    }

}
