/*
 * Shows a looping full-screen video preview for a URL passed in through the ARouter "url" extra.
 * loadData builds an IjkVideoView with a standard controller and texture rendering, starts
 * playback, then puts the player into the playerContainer layout. onPause, onResume and onDestroy
 * pass the lifecycle on to the player, and the back button finishes the activity.
 */
package com.evsazo.lwblibrary.function.bigimg

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.video.view.IjkVideoView
import kotlin.jvm.JvmField
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import xyz.doikki.videocontroller.StandardVideoController

@Route(path = "/base/video/Activity")
class VideoPreViewActivity : BaseActivity() {
    private var videoView: IjkVideoView? = null
    private var videoController: StandardVideoController? = null

    /**
     * JvmField exposes this as a plain public field so the generated injector can assign it
     * directly; it stays "" when no url extra arrives.
     */
    @Autowired(name = "url")
    @JvmField
    var videoUrl = "" //播放的视频地址

    override fun getContentLayoutId(): Int = R.layout.activity_video_preview

    protected override fun loadData() {
        videoView = IjkVideoView(this)
        videoController = StandardVideoController(this)
        videoView?.setLooping(true)
        videoController?.addDefaultControlComponent("", false)
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoView?.setVideoController(videoController)
        videoView?.setUrl(videoUrl)
        videoView?.start()
        val playerContainer = findViewById<FrameLayout>(R.id.playerContainer)
        // Index 0 places the player first in the FrameLayout, so any views already in the
        // container draw on top of it.
        playerContainer?.addView(videoView, 0)
    }

    protected override fun initView() {
        setStatusBarColor(Color.BLACK)
    }

    /**
     * The safe calls make these lifecycle hooks do nothing if the player was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    protected override fun initListener() {
        findViewById<View>(R.id.back_btn)?.setOnClickListener { finish() }
    }
}
