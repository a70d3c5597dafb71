/*
 * Draws a ten-sector lottery wheel with nicknames and avatars, then steps a highlighted sector
 * round it until it stops on a preselected winner. startSpin supplies users and a center image and
 * runs a coroutine loop that advances rotation one sector per tick and invalidates on the main
 * thread, while onDraw renders from rotation through drawWheel. The winner index lives in
 * companion state shared by every instance, and targetAngle is fixed from it at construction.
 * Detaching ends the loop and recycles the bitmaps.
 */
package com.evsazo.lwblibrary.widget.lottery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.Recycler
import com.evsazo.lwblibrary.utils.ScreenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * @property wheelBitmap Bitmap
 * @property paint Paint
 * @property rotation Float
 * @property sectorCount Int
 * @property targetAngle Float
 * @property spinning Boolean
 */

class LotteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    View(context, attrs, defStyleAttr) {

    private val logTag = "LotteryView"
    /**
     * Number of sectors; each spans 360 / sectorCount, 36 degrees for 10, and drawWheel draws only
     * when users holds exactly this many entries.
     */
    private var sectorCount = 10
    private var users: MutableList<LotteryBean> = mutableListOf()//头像集合

    /**
     * Start angle of the highlighted sector in canvas degrees, which run clockwise from 3 o'clock,
     * so -90 starts it at 12 o'clock; startSpin adds one sector per tick.
     */
    private var rotation = -90f
    private var wheelBitmap: Bitmap
    private var paint = Paint()
    private var goodsBitmap: Bitmap? = null

    init {
        wheelBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_tollery_circle)
        paint.isAntiAlias = true//设置抗锯齿
    }


    /**
     * Kept in the companion, so picked values are shared by every LotteryView and persist until
     * reset clears them.
     */
    companion object{
        private var winnerIndex: Int? = null
        private var extraSpins: Int? = null
        /**
         * 随机抽奖
         @Synchronized synchronized关键字主要作用同一时刻只有一个线程可以执行某个方法，或者某个代码块
         */
        @Synchronized
        fun pickWinnerIndex(): Int {
            // Picks lazily once: (3 * random).toInt() is 0, 1 or 2, so the index is 3, 4 or 5, and
            // later calls return the same value until reset.
            if (winnerIndex == null) {
                winnerIndex = (3 * Math.random()).toInt() + 3
            }
            return winnerIndex!!
        }
        @Synchronized
        fun pickExtraSpins(): Int {
            if (extraSpins == null) {
                extraSpins = (2 * Math.random()).toInt() + 7
            }
            return extraSpins!!
        }
        @Synchronized
        fun reset(){
            // Clearing both makes the next pick call draw a fresh value; an existing view's
            // targetAngle keeps the index it read at construction.
            setStoredExtraSpins(null)
            setStoredWinnerIndex(null)
        }
        fun getStoredWinnerIndex(): Int? {
            return winnerIndex
        }
        fun setStoredWinnerIndex(value: Int?) {
            winnerIndex = value
        }
        fun getStoredExtraSpins(): Int? {
            return extraSpins
        }
        fun setStoredExtraSpins(value: Int?) {
            extraSpins = value
        }
    }

    /**
     * Angle that rotation % 360 must equal to stop: winner index 3 gives -90 + 3 * 36 = 18.
     */
    private var targetAngle = -90f + pickWinnerIndex() * (360f / sectorCount) //十格 一格36度
    private var spinning = false

    /**
     * 绘制转盘
     */
    private fun drawWheel(canvas: Canvas?) {
        // Bail out before layout, once the wheel bitmap is recycled, or until startSpin has
        // supplied exactly sectorCount users, since the loops below index users[0 until
        // sectorCount].
        if (this.width == 0 || this.height == 0) return
        if (canvas == null) return
        if (Recycler.isRecycled(wheelBitmap)) return
        if (users.isEmpty() || users.size != sectorCount) return
        //绘制转盘底图
        val drawBitmapRectSrc = Rect(0, 0, wheelBitmap.width, wheelBitmap.height)
        val drawBitmapRectTar = Rect(0, 0, this.width, this.height)
        canvas.drawBitmap(wheelBitmap, drawBitmapRectSrc, drawBitmapRectTar, paint)

        //白色中间边框，一个白色椭圆边框
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        val whiteOvalLeft: Float = ScreenUtil.dp2px(context, 24F).toFloat()
        val whiteOvalTop: Float = whiteOvalLeft
        val whiteOvalRight = this.width - whiteOvalLeft
        val whiteOvalBottom = this.height - whiteOvalTop
        val whiteOvalRect = RectF(whiteOvalLeft, whiteOvalTop, whiteOvalRight, whiteOvalBottom) //设置一个椭圆形的矩形
        canvas.drawOval(whiteOvalRect, paint)

        //分割线
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FF9A23")
        paint.strokeWidth = ScreenUtil.dp2px(context, 3F).toFloat()
        val lineStartY: Float = whiteOvalLeft
        // Dividers run from the outer disc edge down to 115dp, which is also the inset of the
        // inner white disc drawn later.
        val lineStopY: Float = ScreenUtil.dp2px(context, 115F).toFloat()

        for (i in 0 until sectorCount + 2) {
            val lineDegree = 360f / sectorCount * i
            canvas.save()
            canvas.rotate(lineDegree, this.width / 2f, this.height / 2f)//指定点，按此点旋转
            canvas.drawLine(this.width / 2f, lineStartY, this.width / 2f, lineStopY, paint)//绘制分割线
            canvas.restore()//保存状态恢复，还原到刚刚 save 之前
        }
        //绘制昵称
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#2F1411")
        paint.strokeWidth = ScreenUtil.dp2px(context, 2F).toFloat()
        paint.textSize = ScreenUtil.dp2px(context, 13F).toFloat()
        val textStartX = ScreenUtil.dp2px(context, 136F).toFloat()//绘制文本，左下角x
        val textStartY = ScreenUtil.dp2px(context, 50F).toFloat()//绘制文本，左下角y
        for (i in 0 until sectorCount) {
            var nick = users[i].nickName ?: "..."     //处理，名称超出
            // Names longer than 3 characters keep 2 and gain an ellipsis, e.g. "Alexander" becomes
            // "Al..."; a null name shows just "...".
            if (nick.length > 3) {
                nick = nick.substring(0, 2) + "..."
            }
            //360/sectorCount: 每份占角度  360固定  sectorCount份  i第几份  18 偏移角度
            val nickDegree = 360f / sectorCount * i + 18
            canvas.save()
            canvas.rotate(nickDegree, this.width / 2f, this.height / 2f )
            canvas.drawText(nick, textStartX, textStartY, paint)
            canvas.restore()
        }
        //绘制头像
        paint.style = Paint.Style.FILL
        val bitmapWidth = ScreenUtil.dp2px(context, 24F)
        val bitmapHeight = bitmapWidth
        val bitmapLeft = ScreenUtil.dp2px(context, 138F)
        val bitmapTop = ScreenUtil.dp2px(context, 60F)
        //这里需要除以 360 / sectorCount
        for (i in 0 until sectorCount) {
            val user = users[i]
            // 36f equals 360 / sectorCount only for 10 sectors; the 18-degree offset matches the
            // nickname rotation, so each avatar sits below its name.
            val avatarDegree = i * 36f + 18
            canvas.save()
            canvas.rotate(avatarDegree, this.width / 2f, this.height / 2f)
            // Only avatars that Recycler reports as not recycled are drawn, scaled into a 24dp
            // square.
            if (!Recycler.isRecycled(user.avatarBitmap)) {
                val avatarRect = Rect(0, 0, user.avatarBitmap!!.width, user.avatarBitmap!!.height)
                val avatarRectF = Rect(bitmapLeft, bitmapTop, bitmapLeft + bitmapWidth, bitmapTop + bitmapHeight)
                canvas.drawBitmap(user.avatarBitmap!!, avatarRect, avatarRectF, null)

            }
            canvas.restore()
        }

        //扇区扇面
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#66FF9A23")
        canvas.save()
        // A 36-degree pie slice starting at rotation, drawn after names and avatars with 0x66
        // alpha so they show through; the inner disc drawn next covers its point, leaving a ring
        // segment.
        canvas.rotate(rotation, this.width / 2f, this.height / 2f)
        canvas.drawArc(whiteOvalRect, 0F, 360f / sectorCount, true, paint)//内侧扇形开放
        canvas.restore()

        //中间白色内容背景
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.strokeWidth = ScreenUtil.dp2px(context, 3F).toFloat()
        val whiteOvalLeft2: Float = lineStopY
        val whiteOvalTop2: Float = lineStopY
        val whiteOvalRight2 = this.width - whiteOvalLeft2
        val whiteOvalBottom2 = this.height - whiteOvalTop2
        val whiteOvalRect2 = RectF(whiteOvalLeft2, whiteOvalTop2, whiteOvalRight2, whiteOvalBottom2) //设置一个椭圆形的矩形
        canvas.drawOval(whiteOvalRect2, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#FF9A23")
        paint.strokeWidth = ScreenUtil.dp2px(context, 3F).toFloat()
        canvas.drawOval(whiteOvalRect2, paint)

        //中间图
        val goods = goodsBitmap
        if (goods != null) {
            val configWidth = ScreenUtil.dp2px(context, 44F).toFloat()
            val configX = (this.width - configWidth) / 2f
            val configY = (this.height - configWidth) / 2f
            val sourceBitmapRect = Rect(0, 0, goods.width, goods.height)
            val targetBitmapRect = RectF(configX, configY, configX + configWidth, configY + configWidth)
            canvas.drawBitmap(goods, sourceBitmapRect, targetBitmapRect, paint)
        }
    }

    /**
     * Stops the spin loop and recycles every bitmap drawn here, after which drawWheel returns
     * early; the avatars freed are those in the list last passed to startSpin.
     */
    fun releaseBitmaps(){
        spinning = false
        //回收
        Recycler.recycle(wheelBitmap)
        Recycler.recycle(goodsBitmap)
        users.forEach {
            Recycler.recycle(it.avatarBitmap)
        }
    }
    /**
     * 开始转动转盘
     * listener: 回调
     */

    fun startSpin(goodsBmp: Bitmap?, users: MutableList<LotteryBean>, listener: (() -> Unit)?) {
        LogUtil.d(logTag, "users=${users.size}")
        goodsBitmap = goodsBmp
        this.users = users
        postInvalidate()

        // Tick schedule: ticks 0-3 wait 300 ms, 4-29 wait 100 ms, and from 30 on 500 ms, so the
        // highlight starts slow, speeds up, then slows to stop.
        var jumpCount = 0
        spinning = true
        MainScope().launch {
            // The loop waits on the IO dispatcher and changes rotation there; only invalidate is
            // switched to the main thread.
            withContext(Dispatchers.IO) {
                var delay = 0L
                while (spinning) {
                    when {
                        jumpCount < 4 -> delay = 300
                        jumpCount < 30 -> delay = 100
                        else -> delay = 500
                    }
                    kotlinx.coroutines.delay(delay)
                    if (users.isNotEmpty()) {
                        // Rotation grows by exact 36s from -90 and stays an exact float integer,
                        // which the equality check below relies on.
                        rotation += 360f / sectorCount
                        withContext(Dispatchers.Main) {
                            invalidate()
                        }
                        jumpCount++
                        if (delay == 500L && targetAngle == rotation % 360) {
                            // Stops only in the 500 ms phase at the target. For index 3: tick 30
                            // leaves rotation 1026 (306 mod 360), tick 31 1062 (342), tick 32 1098
                            // (18), matching targetAngle 18.
                            spinning = false
                            withContext(Dispatchers.Main) {
                                // The user at the stored index gets the dialog, which receives the
                                // listener; if that index is outside the list, the listener is
                                // called directly.
                                val user = users.getOrNull(pickWinnerIndex())
                                if (user != null) {
                                    LotteryDialog.show(context, user.iconUrl, user.nickName, listener)
                                } else {
                                    listener?.invoke()
                                }
                            }

                        }
                    }
                }
            }
        }
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.d(logTag, "onDetachedFromWindow")
        releaseBitmaps()
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // Any Throwable thrown while drawing is printed instead of propagating out of onDraw.
            drawWheel(canvas)
        } catch (e: Throwable){
            e.printStackTrace()
        }

    }

}
