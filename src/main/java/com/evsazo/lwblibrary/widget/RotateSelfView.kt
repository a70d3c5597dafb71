/*
 * Spins a bitmap decoded from a resource inside a view: startRotation starts a pooled background
 * loop that adds one degree per tick and requests redraws. onDraw rotates the canvas about the
 * view's center before drawing. stopRotation, also called on detach, ends the loop and hands the
 * bitmap to Recycler.
 */
package com.evsazo.lwblibrary.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.Recycler
import com.evsazo.lwblibrary.utils.ThreadPoolUtil

/**
 * 旋转view
 */
class RotateSelfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var bitmap: Bitmap? = null
    private var angle = 0f
    @Volatile
    private var running = true
    @Volatile
    private var generation = 0


    fun startRotation(resId: Int, delay: Long = 4L) {
        if (!Recycler.isRecycled(bitmap)) return
        try {
            bitmap = BitmapFactory.decodeResource(resources, resId)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        val gen = ++generation
        running = true
        ThreadPoolUtil.getInstance().execute {
            run {
                while (running && gen == generation) {
                    angle += 1f
                    // With the default delay of 4 ms, a full 360-degree turn takes at least 1.44
                    // s.
                    Thread.sleep(delay)
                    postInvalidate()
                }
            }
        }
    }

    fun stopRotation() {
        running = false
        Recycler.recycle(bitmap)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.d("RotateSelfView", "onDetachedFromWindow")
        stopRotation()
    }

    override fun onDraw(canvas: Canvas?) {
        if (width == 0 || height == 0 || canvas == null) return
        if (Recycler.isRecycled(bitmap)) return
        canvas.save()
        canvas.rotate(angle, width / 2f, height / 2f)
        val src = Rect(0, 0, bitmap!!.width, bitmap!!.height)
        val dst = Rect(0, 0, width, height)
        canvas.drawBitmap(bitmap!!, src, dst, null)
        canvas.restore()
    }
}
