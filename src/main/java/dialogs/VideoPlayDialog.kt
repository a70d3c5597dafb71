/*
 * Hosts a player view created elsewhere inside a centered, wrap-content dialog that the back key
 * and outside touches do not cancel. setVideo supplies the player that the mute icon, the frame
 * tap, the play overlay and the resume, pause and release methods all act on. The close button
 * does not dismiss anything itself; it only forwards to the ExitCallback, so the caller decides
 * when to dismiss and release.
 */
package dialogs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView

/**
 *
 * @desc 视频播放弹窗
 */

class VideoPlayDialog(
    context: Context?,
    exitCallback: ExitCallback?
) : BaseDialog(context!!) {

    private var videoView: IjkVideoView? = null
    /**
     * Set once from the constructor; when null, tapping close does nothing.
     */
    private var exitCallback: ExitCallback? = null

    init {
        this.exitCallback = exitCallback
    }

    override fun isCancelableOnBack(): Boolean = false

    override fun shouldCancelOnTouchOutside(): Boolean = false

    override fun getLayoutRes(): Int = R.layout.dialog_video_play

    override fun getGravity(): Int = Gravity.CENTER

    override fun prepareContent() {}
    override fun bindViews() {}
    override fun bindListeners() {
        val ivVideoVoice = findViewById<CustomImageView>(R.id.iv_video_voice)
        ivVideoVoice.setOnClickListener {
            // The icon reflects the state after the toggle: ic_bigbox_video_volumn when muted and
            // the _true variant when sound is on, the same pairing setVideo starts with.
            if (!videoView!!.isMute) {
                videoView?.setMute(true)
                findViewById<CustomImageView>(R.id.iv_video_voice)
                    ?.setImageResource(R.drawable.ic_bigbox_video_volumn)
            } else {
                videoView?.setMute(false)
                findViewById<CustomImageView>(R.id.iv_video_voice)
                    ?.setImageResource(R.drawable.ic_bigbox_video_volumn_true)
            }
        }
        val closeBtn = findViewById<CustomImageView>(R.id.closeBtn)
        closeBtn.setOnClickListener { v: View? ->
            if (exitCallback != null) {
                exitCallback!!.close()
            }
        }
        val ijkVideoFragView = findViewById<FrameLayout>(R.id.ijkVideoFragView)
        ijkVideoFragView?.setOnClickListener {
            // The play button's visibility doubles as the paused flag. If it is visible the video
            // counts as paused, so a tap hides it and resumes; otherwise a tap shows it and
            // pauses.
            if (findViewById<CustomImageView>(R.id.playBtn).isShown) {
                findViewById<CustomImageView>(R.id.playBtn)?.gone()
                videoView?.resume()
            } else {
                findViewById<CustomImageView>(R.id.playBtn)?.visible()
                videoView?.pause()
            }
        }
        val playBtn = findViewById<CustomImageView>(R.id.playBtn)
        // The overlay only ever resumes; pausing happens by tapping the frame.
        playBtn?.setOnClickListener {
            findViewById<CustomImageView>(R.id.playBtn)?.gone()
            videoView?.resume()
        }
    }

    fun resumeVideo() {
        videoView?.resume()
    }

    fun pauseVideo() {
        videoView?.pause()
    }

    fun releaseVideo() {
        videoView?.release()
    }

    /**
     * Adds the given player view to the frame container and starts it unmuted with the sound-on
     * icon. The view must not already have a parent, because addView rejects such a child. Calling
     * this again adds another child and points videoView at the newest one.
     */
    fun setVideo(url: String, ijkVideoView: IjkVideoView) {
        videoView = ijkVideoView
        val ijkVideoFragView = findViewById<FrameLayout>(R.id.ijkVideoFragView)
        ijkVideoFragView?.addView(ijkVideoView)
        ijkVideoView.setMute(false)
        findViewById<CustomImageView>(R.id.iv_video_voice)
            ?.setImageResource(R.drawable.ic_bigbox_video_volumn_true)
        findViewById<CustomImageView>(R.id.iv_video_voice)?.visible()
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Called when the close button is tapped; the implementer decides whether to dismiss the
     * dialog and release the video.
     */
    interface ExitCallback {

        fun close();

    }
}
