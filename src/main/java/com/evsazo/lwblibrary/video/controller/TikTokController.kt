/*
 * Controls one video item: a still thumbnail stands in until playback starts, and a bottom
 * progress bar tracks playback. When built with a MeasurementBean, initView has Glide load frame 0
 * of the PreloadManager play URL into the thumbnail, and the first ready image for a new title
 * resizes the thumbnail to the image's shape. onPlayStateChanged hides the thumbnail at state 3
 * and starts progress. startProgress, stopProgress and the mShowProgress loop share the
 * progressRunning flag, so only one loop is posted at a time.
 */
package com.evsazo.lwblibrary.video.controller

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.glide.GlideRequestManager

import xyz.doikki.videoplayer.controller.BaseVideoController

class TikTokController : BaseVideoController {
    private var progressBar: ProgressBar? = null
    private var thumbView: ImageView? = null
    /**
     * Set when state 1 arrives and used only to log the milliseconds elapsed by states 2 and 3.
     */
    var time: Long = 0
    /**
     * True while mShowProgress is posted or pending, so it is never queued twice.
     */
    private var progressRunning = false
    /**
     * Title of the last item whose thumbnail was sized; it starts empty.
     */
    var title: String = ""


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Chooses the thumbnail's size by comparing scale, derived from the image height and width
     * with pattern "#.#", against 1.1 and 1.76. Outside that range the image covers the view and
     * is cropped; inside it the image fits within the view. Cross-multiplying the integer sizes
     * compares the two shapes without floating point, and the divisions truncate.
     */
    private fun setImageSize(intrinsicWidth: Int, intrinsicHeight: Int) {
        val scale = MoneyUtil.floatTomoney(intrinsicHeight.toFloat(), intrinsicWidth.toFloat(),"#.#")
        var w = width
        var h = height
        LogUtil.d("==thum3 setImageSize:${width} height:${height} intrinsicWidth:${intrinsicWidth} intrinsicHeight:${intrinsicHeight} scale:${scale} title:${measurementBean!!.title}")
        if (scale < 1.1 || scale >= 1.76) {
            // Example: view 1080x1920 and image 1920x1080 give 1920*1920 > 1080*1080, so w becomes
            // 1920*1920/1080 = 3413 and the height stays full.
            if (intrinsicWidth*h > w*intrinsicHeight) {//裁剪
                w = intrinsicWidth * h / intrinsicHeight
            } else {
                h = w * intrinsicHeight / intrinsicWidth
            }
            thumbView?.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            // Example: image 1000x1200 (scale 1.2) in a 1080x1920 view gives 1000*1920 >
            // 1080*1200, so the else branch sets h to 1080*1200/1000 = 1296.
            if (intrinsicWidth*h < w*intrinsicHeight) {
                w = intrinsicWidth * h / intrinsicHeight
            } else if (intrinsicWidth*h > w*intrinsicHeight) {
                h = w * intrinsicHeight / intrinsicWidth
            }
            thumbView?.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        LogUtil.d("##setImageSize2:${w} height:${h}")
        if (thumbView!=null) {
            // The parent's own params type is kept; only the size changes.
            thumbView?.layoutParams = thumbView!!.layoutParams.apply {
                width = w
                height = h
            }
        }
        // The new params take effect only on a later layout pass, so these measured sizes are the
        // ones from before the change and are only logged.
        var measuredWidth = thumbView!!.getMeasuredWidth()//单位为像素
        var measuredHeight = thumbView!!.getMeasuredHeight()//单位为像素
        LogUtil.d("==thum4 setImageSize:${measuredWidth} height:${measuredHeight}  title:${measurementBean!!.title}")

    }

    /**
     * Set only by the constructor that takes a bean; with the other constructors it stays null and
     * initView loads no thumbnail.
     */
    private var measurementBean: MeasurementBean? = null

    /**
     * The bean is stored before initView runs, so the thumbnail branch sees it.
     */
    constructor(context: Context,measurementBean: MeasurementBean) : super(context) {
        this.measurementBean = measurementBean
        initView()
    }

    private fun handleSetProgress(duration: Int, position: Int) {
        // Each entry is destructured and only its first part receives the progress, before this
        // controller's own bar is updated.
        for ((component) in mControlComponents) {
            component.setProgress(duration, position)
        }
        setProgress(duration, position)
    }


    protected var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            val pos = setProgress()
            if (mControlWrapper.isPlaying) {
                // The delay aims the next tick at the next multiple of 10 ms of position: position
                // 1234 at speed 2.0 gives (10 - 4) / 2 = 3 ms.
                val delayed = ((10 - pos % 10) / mControlWrapper.speed).toLong()
                postDelayed(this, delayed)
            } else {
                // Clearing the flag once playback stops lets a later startProgress post the loop
                // again.
                progressRunning = false
            }
        }
    }

    /**
     * Position and duration are truncated to Int; the position is returned so the loop can compute
     * its delay.
     */
    private fun setProgress(): Int {
        val position = mControlWrapper.currentPosition.toInt()
        val duration = mControlWrapper.duration.toInt()
        handleSetProgress(duration, position)
        return position
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_tiktok
    }

    override fun initView() {
        super.initView()
        progressBar = findViewById(R.id.bottom_progress)
        thumbView = findViewById(R.id.video_thumb)
        LogUtil.d("==thum0:${measurementBean} ${measurementBean?.title}")
        if (measurementBean!=null) {
            LogUtil.d("==thum01:${measurementBean?.title}")
            val playUrl = PreloadManager.getInstance(mActivity).getPlayUrl(measurementBean!!.video)
            LogUtil.d("==thum:${playUrl}")
            thumbView?.scaleType = ImageView.ScaleType.FIT_CENTER
            // Frame 0 of the video at the play URL becomes the thumbnail; both listener callbacks
            // return false, so Glide still sets the result into thumbView itself.
            GlideRequestManager.with(context).applyDefaultRequestOptions(
                RequestOptions()
                    .frame(0L)).load(PreloadManager.getInstance(mActivity).getPlayUrl(measurementBean!!.video))
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                        return false //返回false 走到 transition流程
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Because title starts empty, the first ready image resizes the thumbnail
                        // unless the bean's title is empty; later callbacks for the same title
                        // skip resizing.
                        if (measurementBean!!.title!=title) {
                            title = measurementBean!!.title

                            val bitMap = (resource as BitmapDrawable).bitmap
                            LogUtil.d("==thum2 w:${bitMap.width} h:${bitMap.height}")
                            setImageSize(bitMap.width, bitMap.height)
                        }
                        return false
                    }
                }).into(thumbView!!)
            thumbView?.visible()
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // State -1 always shows the thumbnail, states 0 and 1 show it unless it is already shown,
        // state 2 changes nothing, and any other unlisted state returns unchanged.
        when (playState) {
            -1 -> {
            }
            0 -> {
                if (thumbView!!.isShown) {
                    return
                }
            }
            1 -> {
                time = System.currentTimeMillis()
                LogUtil.d("==time1:${(System.currentTimeMillis()-time)}/time:$time")
                if (thumbView == null || thumbView!!.isShown) {
                    return
                }
            }
            2 -> {
                LogUtil.d("==time2:${(System.currentTimeMillis()-time)}")
                return
            }
            3 -> {
                LogUtil.d("==time3:${(System.currentTimeMillis()-time)}")
                // Hiding the thumbnail and starting progress are done together once state 3 is
                // reached.
                thumbView!!.visibility = GONE
                mControlWrapper.startProgress()
                return
            }
            else -> return
        }
        //错误、空闲或准备中时展示封面
        thumbView!!.visibility = VISIBLE
    }

    override fun setProgress(duration: Int, position: Int) {
        if (progressBar==null) {
            return
        }
        if (duration > 0) {
            progressBar!!.isEnabled = true
            // Position is scaled to the bar's max: 30000 of 60000 with max 1000 gives 500; with a
            // duration of 0 or less the bar is disabled and its progress is left as it was.
            val pos = (1.0 * position / duration * progressBar!!.max).toInt()
            progressBar!!.progress = pos
        } else {
            progressBar!!.isEnabled = false
        }
        val percent = mControlWrapper.bufferedPercentage
        // At 995 or above the secondary bar is filled to max; below that it is set to percent
        // times ten, so 50 gives 500.
        if (percent >= 995) {
            //解决缓冲进度不能100%问题
            progressBar!!.secondaryProgress = progressBar!!.max
        } else {
            progressBar!!.secondaryProgress = percent * 10
        }
    }

    override fun showNetWarning(): Boolean {
        //不弹出网络警告
        return false
    }

    override fun startProgress() {
        // Posting again while a loop runs would queue a second runnable and double the update
        // rate.
        if (progressRunning) return
        post(mShowProgress)
        progressRunning = true
    }

    override fun stopProgress() {
        if (!progressRunning) return
        // Removes the pending tick so the loop ends even while playback continues.
        removeCallbacks(mShowProgress)
        progressRunning = false
    }


}
