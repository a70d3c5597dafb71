/*
 * Shows a video and its author's page as two ViewPager pages: page 0 is a
 * VideoEntertainmentFragment that drives an IjkVideoView through a TikTokController, and page 1 is
 * a UserCenterFragment. Route extras land in the annotated fields, and loadData uses them to build
 * the player and then the fragments. The video fragment reports events back through
 * OnEntertainmentListener. The user id it reports as playing is kept in keyword and handed to the
 * user page when that page is selected. Back presses and activity results are routed by the
 * current page, and views are looked up through an id cache.
 */
package com.altebex.my.maiye.measurement

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.viewpager.widget.ViewPager
import app.route.AdTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.video.controller.TikTokController
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.ResultCallback
import com.altebex.my.maiye.view.frag.main.UserCenterFragment
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

/**
 * 视频播放
 */
@Route(path = "/qmyx/measurement/video/Activity")
class NewVideoDetailV2Activity: BaseActivity() {
    /**
     * Left null when the route carries no "measurementBean"; initFragments then swaps in a
     * placeholder whose id is -1.
     */
    @Autowired(name = "measurementBean")
    @JvmField
    var measurementBean: MeasurementBean? = null
    /**
     * initFragments passes this with !!, so it must not be null by the time loadData runs.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String? = ""
    @Autowired(name = "from")
    @JvmField
    var from: String = ""
    @Autowired(name = "userId")
    @JvmField
    var userId: String = ""
    @Autowired(name = "categoryId")
    @JvmField
    var categoryId: String = ""
    @Autowired(name = "topicId")
    @JvmField
    var topicId: String = ""
    @Autowired(name = "curTime")
    @JvmField
    var curTime: Long = 0

    /**
     * Created in initView and shared by the video view and the video fragment; initFragments
     * dereferences it with !!, so initView must run before loadData.
     */
    private var tikTokController: TikTokController? = null

    private var startTime: Long = -1L

    private var videoView: IjkVideoView? = null

    private var fragments: MutableList<CoreKotFragment>? = null

    private var pagerAdapter: LTPagerAdapter? = null

    /**
     * User id last reported by onPlayingUserChanged; it is given to the user page whenever page 1
     * is selected, and is empty until then.
     */
    private var keyword: String = ""
    //查找控件
    val viewCache = mutableMapOf<Int, View?>()

    override fun getContentLayoutId(): Int = R.layout.activity_new_video_detail_v2

    override fun initView() {
        tikTokController = TikTokController(this)
        startTime = System.currentTimeMillis()
        if (!TextUtils.isEmpty(id)) {
            LogUtil.d("VideoTracker", "play id1 = " + id)
        } else {
            if (measurementBean == null) return
            LogUtil.d("VideoTracker", "play id2 = " + measurementBean?.getId())
        }
    }

    override fun initListener() {
        findViewCached(R.id.top_back)?.let {
            (it as CustomImageView).setOnClickListener {
                // On the user page the button slides back to the video; on the video page it
                // closes the activity.
                if ((findViewCached(R.id.viewpager) as ViewPager).currentItem == 1) {
                    (findViewCached(R.id.viewpager) as ViewPager).setCurrentItem(0, true)
                } else {
                    finish()
                }
            }
        }
        findViewCached(R.id.rl_search)?.let {
            (it as RelativeLayout).setOnClickListener {
                BaseJumpUtil.openSearchPage(this@NewVideoDetailV2Activity, "", 1)
            }
        }
    }

    override fun loadData() {
        // The player must exist before initFragments, which hands videoView to the fragment with
        // !!.
        initVideoView()
        initFragments()
    }

    private fun initVideoView() {
        // The player stored under "seamless" is taken over only when from is one of these three
        // values. Otherwise a new player is created and set up for MediaCodec, accurate seek and
        // looping.
        if (getVideoViewManager().get("seamless") != null && (from == "类别" || from == "关注" || from == "点赞")) {
            videoView = getVideoViewManager().get("seamless") as IjkVideoView
        } else {
            videoView = IjkVideoView(this)
            videoView?.setEnableMediaCodec(true)
            videoView?.setEnableAccurateSeek(true)
            videoView?.setLooping(true)
        }
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoView?.setVideoController(tikTokController)
    }

    private fun initFragments() {
        fragments = mutableListOf()
        // The placeholder keeps the !! below from failing when no bean was passed in.
        if (measurementBean == null) {
            measurementBean = MeasurementBean().apply {
                this.id = -1
            }
        }
        val videoFragment = VideoEntertainmentFragment()
        videoFragment.initParams(videoView!!, tikTokController!!, measurementBean!!, id!!, from, userId, categoryId, topicId, curTime)
        val userCenterFragment = UserCenterFragment.create(false, false)
        // Any tab change reported by the user page returns to the video page; tabPosition and from
        // do not change that.
        userCenterFragment.homeTabChangeListener = ResultCallback { tabPosition: Int, from: String? ->
            switchToVideoPage(this, tabPosition, from)
        }
        videoFragment.setPresenter(object : VideoEntertainmentFragment.OnEntertainmentListener {
            // Moves to the user page; which user is shown there comes from keyword in
            // onPageSelected, not from this argument.
            override fun onUserClick(userId: String) {
                (findViewCached(R.id.viewpager) as ViewPager?)?.setCurrentItem(1)
            }

            override fun onFollowClick(userId: String) {
                userCenterFragment.refreshUser(userId)
            }

            override fun onPlayingUserChanged(userId: String) {
                keyword = userId
            }

            override fun update() {
                userCenterFragment.refreshAll()
            }

        })
        // List order fixes the page indices: 0 is the video and 1 is the user page, which
        // onPageSelected and onActivityResult rely on.
        fragments?.add(videoFragment)
        fragments?.add(userCenterFragment)
        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, null)
        (findViewCached(R.id.viewpager) as ViewPager).offscreenPageLimit = 1
        (findViewCached(R.id.viewpager) as ViewPager).adapter = pagerAdapter
        (findViewCached(R.id.viewpager) as ViewPager?)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 1 receives keyword and a dark back arrow, and the search box is hidden; page 0
            // restores the white round arrow and the search box.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    (fragments!![1] as UserCenterFragment).setUserId(keyword!!)
                    (findViewCached(R.id.top_back) as CustomImageView?)?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
                    (findViewCached(R.id.rl_search) as RelativeLayout?)?.gone()
                } else {
                    (findViewCached(R.id.top_back) as CustomImageView?)?.setImageResource(R.drawable.ic_arrow_left_with_round_white)
                    (findViewCached(R.id.rl_search) as RelativeLayout?)?.visible()
                }
            }

        })

    }

    /**
     * 切换到视频播放页面
     */
    private fun switchToVideoPage(context: Activity?, tabPosition: Int, from: String?) {
        (findViewCached(R.id.viewpager) as ViewPager?)?.setCurrentItem(0)
    }
    override fun onClick(v: View) {
    }

    override fun isShouldHideInput(v: View?, ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Each cleanup step has its own try, so a failure while recoloring the navigation bar still
     * lets the player be released, even one taken from "seamless".
     */
    override fun onDestroy() {
        super.onDestroy()
        //恢复为白色导航栏
        try {
            val window = window
            window.navigationBarColor = Color.WHITE
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        //释放播放器
        try {
            videoView?.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs on every resume, so the black status and navigation bars are reapplied after returning
     * from another screen; onDestroy turns the navigation bar back to white.
     */
    override fun onResume() {
        super.onResume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "视频播放页", "")
        //状态栏启用黑色主题
        StatusBarUtil.setColor(this, Color.parseColor("#000000"))

        //设置黑色导航栏
        val window = window
        window.navigationBarColor = Color.parseColor("#000000")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 3 ends this screen as well, reporting 2 to its own caller without forwarding
        // anything to the fragments.
        if (resultCode == 3) {
            setResult(2)
            finish()
            return
        }
        // Codes 2 and 10 go to the fragment of the current page; for example, code 10 while on
        // page 1 reaches UserCenterFragment. Other codes are dropped.
        when (resultCode) {
            2, 10 ->
                fragments!![(findViewCached(R.id.viewpager) as ViewPager).currentItem].onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
        }
    }

    override fun onBackPressed() {
        // Follows the same rule as the top back button, with a null check so that a missing pager
        // falls through to default back handling.
        if (findViewCached(R.id.viewpager)!=null && (findViewCached(R.id.viewpager) as ViewPager).currentItem == 1) {
            (findViewCached(R.id.viewpager) as ViewPager).setCurrentItem(0, true)
        } else {
            super.onBackPressed()
        }
    }

    fun findViewCached(@IdRes id: Int): View? {
        // Only non-null results are cached, so an id missing from the layout is searched again on
        // every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
