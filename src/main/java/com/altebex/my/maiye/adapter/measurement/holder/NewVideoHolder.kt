/*
 * Fills one video row from a MeasurementBean. It hides the row when the bean is empty. Otherwise
 * it sets the bean's URL on the IjkVideoView with looping, MediaCodec, accurate seek and a texture
 * render view. A new TikTokController carrying a TikTokView component is attached on each bind.
 * Title and author text are then written and the bean is stored as the view's tag. NewVideoAdapter
 * calls bindData only for positions inside its video list.
 */
package com.altebex.my.maiye.adapter.measurement.holder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.video.controller.TikTokController
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.video.view.TikTokView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.m7.imkfsdk.R
import com.altebex.my.maiye.measurement.NewVideoListFragment
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

class NewVideoHolder(private val fragment: NewVideoListFragment,private val view: View) : SuperViewHolder(view) {
    fun bindData(bean: MeasurementBean) {
        // An empty bean returns right after hiding the row. The player, title and author are not
        // touched.
        if (bean.isEmpty) {
            itemView.invisible()
            return
        } else {
            itemView.visible()
        }
        // The start time is used only to log how many milliseconds the player setup took.
        val start = System.currentTimeMillis()
        val mActivity = fragment.requireActivity()
        val mVideoViewContainer = getView(R.id.container) as FrameLayout
        val mTvTitle = getView(com.moor.imkf.R.id.title) as TextView
        val mAuthor = getView(cn.jiguang.imui.R.id.name) as MediumBoldTextView
        val mIjkVideoView = getView(com.altebex.my.maiye.R.id.videoView) as IjkVideoView
        mIjkVideoView.setUrl(bean.video)
        // A new TikTokView and controller are built for this bean on every bind, so the player
        // never keeps the controller from the row's earlier data.
        val tikTokView = TikTokView(view.context)
        tikTokView.setTiktokData(bean, false)
        val mTikTokController = TikTokController(view.context, bean)
        mIjkVideoView.setLooping(true)
        mIjkVideoView.setEnableMediaCodec(true)
        mIjkVideoView.setEnableAccurateSeek(true)
        val factory = TextureRenderViewFactory.create()
        mIjkVideoView.setRenderViewFactory(factory)
        mIjkVideoView.setVideoController(mTikTokController)
        mIjkVideoView.postDelayed({
        }, 100)
        mTikTokController.addControlComponent(tikTokView, true)
        // The video size is read only for the log line, which prints its first element.
        val videoSize = mIjkVideoView.getVideoSize()

        LogUtil.d("##NewVideoAdapter controllerThumb2:"+(System.currentTimeMillis()-start)+" "+bean.title+" ${videoSize[0]}")
        // Title and author are cleared when empty, so a recycled row does not keep the
        // earlier text. The author uses userName first and falls back to name.
        if (!TextUtils.isEmpty(bean.title)) {
            mTvTitle.text = bean.title
        } else {
            mTvTitle.text = ""
        }
        if (!TextUtils.isEmpty(bean.userName)) {
            mAuthor.text = bean.userName
        } else if (!TextUtils.isEmpty(bean.name)) {
            mAuthor.text = bean.name
        } else {
            mAuthor.text = ""
        }
        // The bean is stored as the tag so the bound bean can be read back from the row's view.
        view.tag = bean
    }

}
