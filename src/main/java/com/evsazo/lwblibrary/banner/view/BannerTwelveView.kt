/*
 * Shows a scenario banner whose first media entry is either a picture or a muted, looping video.
 * The same method also reports the first background entry's image and text colour to a callback.
 * initView inflates the layout, and setMallBean reads the bean, notifies onBottomBannerCallBack
 * and then shows either the image view or the video container while hiding the other. Child views
 * are looked up through findCachedViewById, which keeps each found view in a map keyed by id. The
 * callback must be assigned before setMallBean runs, or the background change and the video start
 * are not reported.
 */
package com.evsazo.lwblibrary.banner.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner
import com.evsazo.lwblibrary.bean.banner.ScenesImgListBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.video.controller.ScenarioAdController
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

class BannerTwelveView : LinearLayout {
    /**
     * When null, setMallBean skips both the background report and onVideoStart.
     */
    var onBottomBannerCallBack: MallBottomBannerAdapter.BannerCallback? = null

    constructor(context: Context?) : super(context){
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_video, null)
        addView(rootView)
    }

    /**
     * 设置数据
     *
     */
    fun setMallBean(mallBean: ScenarioHeadBanner) {
        val advertBackImgVos: List<ScenarioHeadBanner.AdvertBackImgVosBean> = mallBean.advertBackImgVos
        //背景色,颜色
        if (onBottomBannerCallBack != null && advertBackImgVos.isNotEmpty()) {
            if (!TextUtils.isEmpty(advertBackImgVos[0].backgroundImg)){
                // An empty nameColor is passed on as an empty string; suckTop is forwarded
                // unchanged in every branch.
                if (!TextUtils.isEmpty(advertBackImgVos[0].nameColor)){
                    if (!TextUtils.isEmpty(advertBackImgVos[0].backgroundImg) && advertBackImgVos[0].backgroundImg!=""){
                        onBottomBannerCallBack?.onBackgroundChanged(advertBackImgVos[0].backgroundImg, 0,advertBackImgVos[0].nameColor,advertBackImgVos[0].suckTop)
                    }else{
                        onBottomBannerCallBack?.onBackgroundChanged("", 0, advertBackImgVos[0].nameColor,advertBackImgVos[0].suckTop)
                    }
                }else{
                    if (!TextUtils.isEmpty(advertBackImgVos[0].backgroundImg) && advertBackImgVos[0].backgroundImg!=""){
                        onBottomBannerCallBack?.onBackgroundChanged(advertBackImgVos[0].backgroundImg, 0,"",advertBackImgVos[0].suckTop)
                    }else{
                        onBottomBannerCallBack?.onBackgroundChanged("", 0, "",advertBackImgVos[0].suckTop)
                    }
                }
            }
        }

        //media  2视频
        val scenesImgLists: List<ScenesImgListBean> = mallBean.scenesImgList
        if (scenesImgLists.isNotEmpty()) {
            val bean = scenesImgLists[0]
            // A null fileType or any value other than 2 is treated as a picture; only 2 takes the
            // video path.
            if (bean.fileType == null || bean.fileType != 2){
                if (mallBean.bannerHeight != null && mallBean.bannerHeight.toInt() > 0) {
                    // Integer division halves the height before the dp conversion, so 301 becomes
                    // 150 dp, with 2 dp above and 10 dp below.
                    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context,(mallBean.bannerHeight.toInt() / 2).toFloat()))
                    layoutParams.topMargin = ScreenUtil.dp2px(context,2f)
                    layoutParams.bottomMargin = ScreenUtil.dp2px(context,10f)
                    findCachedViewById<CustomImageView>(R.id.bg_cover).layoutParams = layoutParams
                }
                // The picture loads only for a non-null, non-empty img, but the cover is made
                // visible regardless.
                if (bean.img != null && bean.img != "") BitmapUtil.displayImage(bean.img, findCachedViewById(R.id.bg_cover), context)
                findCachedViewById<CustomImageView>(R.id.bg_cover).visibility = View.VISIBLE
                findCachedViewById<CardView>(R.id.ijkVideoView_prent).visibility = View.GONE
                //点击事件
                findCachedViewById<CustomImageView>(R.id.bg_cover).setOnClickListener { v -> onSceneClick(this,bean,v) }
            }else {
                // A new controller and render factory are built on each call on this path. Both
                // are attached before setUrl and start, and the URL comes from the same img field
                // used for pictures.
                val controller = ScenarioAdController(context)
                val factory = TextureRenderViewFactory.create()
                findCachedViewById<IjkVideoView>(R.id.ijkVideoView).setRenderViewFactory(factory)
                findCachedViewById<IjkVideoView>(R.id.ijkVideoView).setVideoController(controller)
                findCachedViewById<IjkVideoView>(R.id.ijkVideoView).setLooping(true)
                findCachedViewById<IjkVideoView>(R.id.ijkVideoView).setUrl(bean.img)
                findCachedViewById<IjkVideoView>(R.id.ijkVideoView).start()
                findCachedViewById<IjkVideoView>(R.id.ijkVideoView).setMute(true)
                if (onBottomBannerCallBack != null) {
                    // The callback receives the player instance itself, after playback has been
                    // started.
                    onBottomBannerCallBack?.onVideoStart(findCachedViewById(R.id.ijkVideoView))
                }
                // Visibility is swapped so that only the video container or the picture is shown,
                // never both.
                findCachedViewById<CardView>(R.id.ijkVideoView_prent).visibility = View.VISIBLE
                findCachedViewById<CustomImageView>(R.id.bg_cover).visibility = View.GONE
            }

        }
    }

    /**
     * The owner argument is used only to read the context passed to openUrl.
     */
    private fun onSceneClick(owner: BannerTwelveView, bean: ScenesImgListBean, v: View) {
        BaseJumpUtil.openUrl(owner.context, v, bean)
    }


    // 缓存 findViewById 的结果
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Checks the cache first and falls back to findViewById. Only non-null results are stored, so
     * an id that is not found is searched again on every call. The cast to T is unchecked, so a
     * wrong type argument fails where the result is used rather than here.
     */
    fun <T : View?> findCachedViewById(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
