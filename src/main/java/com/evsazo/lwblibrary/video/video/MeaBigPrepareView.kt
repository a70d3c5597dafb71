/*
 * Shows a full-size overlay for preparing video playback, with a thumbnail, a start-play icon, a
 * loading spinner and a network-warning layout inflated into this FrameLayout at construction. The
 * player controller calls onPlayStateChanged, which shows or hides those children and the overlay
 * itself depending on the state number. A click on the root layout is passed to whatever listener
 * setParentClickListener stored. Lookups for the root layout go through a small cache that maps
 * ids to views.
 */
package com.evsazo.lwblibrary.video.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.utils.LogUtil

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

class MeaBigPrepareView : FrameLayout, IControlComponent {

    /**
     * Holds views found by findCachedViewById so each id is searched only once; entries are never
     * removed.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    private var controlWrapper: ControlWrapper? = null
    private var thumbView: ImageView? = null
    private var startPlayView: ImageView? = null
    private var loadingView: ProgressBar? = null
    private var netWarningLayout: FrameLayout? = null
    private var onClickListener: OnClickListener? = null

    constructor(context: Context)
            : super(context!!)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context!!, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context!!, attrs, defStyleAttr)

    /**
     * Runs for every constructor after the super call, so the child fields are set before any
     * state callback arrives.
     */
    init {
        initView()
    }

    private fun initView() {
        val view: View =
                LayoutInflater.from(context).inflate(R.layout.video_prepare_big_view, this, true)
        thumbView = view.findViewById(R.id.thumb)
        startPlayView = view.findViewById(R.id.start_play)
        loadingView = view.findViewById(R.id.loading)
        netWarningLayout = view.findViewById(R.id.net_warning_layout)
        LogUtil.getInstance().d("==prent_view mThumb")

        // The lambda reads onClickListener when the click happens, so setParentClickListener may
        // be called after construction. If prent_view is missing from the layout, no click handler
        // is attached.
        findCachedViewById<FrameLayout>(R.id.prent_view)?.setOnClickListener {
            LogUtil.getInstance().d("==prent_view")
            onClickListener?.onClick(it)
        }

    }

    /**
     * 获取缓存中的View，否则直接查找View
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        // On a cache miss this falls back to findViewById. Only a non-null result is stored, so an
        // id that is not found is searched again on every call.
        return viewCache[id] as T? ?: findViewById<T?>(id)?.apply {
            viewCache[id] = this
        }
    }

    fun setParentClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View? {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {

    }

    /**
     * An unlisted state leaves every visibility unchanged. The !! reads depend on initView having
     * found each child, and a layout that lacks one throws here.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            3, 4 -> {
                loadingView!!.visibility = GONE
                this.visibility = GONE
            }
            -1, 5, 6, 7 -> {
                this.visibility = GONE
            }
            0 -> {
                this.visibility = VISIBLE
                // Raises the overlay above its siblings in the parent before it shows the
                // thumbnail and the start icon.
                bringToFront()
                loadingView!!.visibility = GONE
                netWarningLayout!!.visibility = GONE
                startPlayView!!.visibility = VISIBLE
                thumbView!!.visibility = VISIBLE
            }
            // Unlike state 0, this leaves the thumbnail's visibility alone, so a thumbnail shown
            // earlier stays behind the spinner.
            1 -> {
                bringToFront()
                this.visibility = VISIBLE
                startPlayView!!.visibility = GONE
                netWarningLayout!!.visibility = GONE
                loadingView!!.visibility = VISIBLE
            }
            // Only the warning layout changes here. The other children keep their previous
            // visibility, and the warning is brought in front of them.
            8 -> {
                this.visibility = VISIBLE
                netWarningLayout!!.visibility = VISIBLE
                netWarningLayout!!.bringToFront()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}


}
