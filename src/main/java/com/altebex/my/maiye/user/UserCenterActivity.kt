/*
 * Shows a user's profile: a header with avatar, name and counts, and two tabs ("发布" and "赞过"),
 * each a fragment list in a ViewPager with a MagicIndicator tab strip. Each onResume calls
 * refreshUserInfo, which compares the logged-in id from UserInfoCache with userId. For the user's
 * own profile it shows the owner-only controls, fills the header from the cache and calls
 * setupViewPager at once. For anyone else it hides those controls, shows the follow button, and
 * fetches the profile from EXPERT_INFO_BY_USER_ID, building the pager when the request finishes.
 * setupViewPager refills titles and fragments, then initMagicIndicator builds a new navigator over
 * them. View lookups go through findViewCached, and the generated Autowired class sets userId.
 */
package com.altebex.my.maiye.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.bus.FocusBean
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.member.setting.SettingActivity
import com.altebex.my.maiye.member.setting.UserInfoActivity
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import de.hdodenhof.circleimageview.CircleImageView
import api.ApiEndpoints
import app.route.AdTracker
import event.EventMessage
import callback.LikeCallback
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus

/**
 * 用户个人中心
 */
@Route(path = "/qmyx/user/center/activity")
class UserCenterActivity : BaseActivity() {
    /**
     * Id of the profile shown. It stays "" if the route carried no "userId" extra. It is compared
     * as a string against the cached login id to choose between the own-profile and other-user
     * layouts, and it is passed to both tab fragments and to the follow request.
     */
    @JvmField
    @Autowired(name ="userId")
    var userId: String = ""
    /**
     * Tab labels shared by LTPagerAdapter and the navigator adapter's getCount and getTitleView.
     * setupViewPager clears and refills it, so both always see the same two entries.
     */
    private var titles = mutableListOf<CharSequence>()
    /**
     * Stays null until setupViewPager first runs. Each later run replaces it with a new two-item
     * list in tab order, and onActivityResult forwards results to that list.
     */
    private var fragments: MutableList<CoreKotFragment>? = null;
    private var pagerAdapter : LTPagerAdapter? = null
    /**
     * A null value here means the indicator has never been bound. initMagicIndicator reads this
     * before replacing the navigator, so ViewPagerHelper.bind happens only once.
     */
    private var navigator : CommonNavigator? = null

    /**
     * Maps view ids to views found in the current content layout. Only successful lookups are
     * stored, so every entry is non-null.
     */
    val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and keeps it for later calls; missing views are not cached
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // A miss is not stored, so an id that is absent from the layout is searched again on
            // every call, and callers still null-check the result.
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_user_center
    }

    override fun loadData() {

    }

    /**
     * Applies the same status bar colour that the AppBarLayout listener restores when the header
     * is expanded, so the first frame matches the expanded state.
     */
    override fun initView() {
        showTitleLeftBack()
        StatusBarUtil.setColor(this, -0x1000000)
    }

    /**
     * A result with code 2 is passed to every tab fragment in tab order. Code 4 closes this screen
     * and returns result 2 with "index" 1 to its own caller. Any other code only reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            for (i in fragments!!.indices) {
                fragments!![i].onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == 4) {
            val intent = Intent()
            intent.putExtra("index", 1)
            setResult(2, intent)
            finish()
        }
    }

    /**
     * Left empty because each view gets its own listener in initListener.
     */
    override fun onClick(v: View) {}

    override fun onResume() {
        super.onResume()
        // The header and the pager are rebuilt each time the screen comes back to the foreground.
        // openPublish then logs a tracking event for the tab being shown.
        refreshUserInfo()
        openPublish()
    }

    /**
     * Page 1 logs "发布赞过页". Any other page, or a missing ViewPager, logs "发布分享页". Right after an
     * own-profile refresh the pager has just been reset to 0, so onResume logs "发布分享页".
     */
    private fun openPublish(){
        if (findViewCached(R.id.viewpager)!=null &&findViewCached(R.id.viewpager)!=null&&(findViewCached(R.id.viewpager) as ViewPager).currentItem == 1) {
            AdTracker.trackItemEvent(this, AdTracker.eventCount, "发布赞过页", "")
        } else {
            AdTracker.trackItemEvent(this, AdTracker.eventCount, "发布分享页", "")
        }
    }

    /**
     * Runs in two passes: first it sets which controls are visible, then it fills the header and
     * builds the pager, either from the cache or from the network.
     */
    private fun refreshUserInfo() {
        // The cached id is compared through toString, so a numeric id 123 matches a userId of
        // "123".
        if (UserInfoCache.getUserId(this).toString() == userId) {
            // On the own profile, release, user_shouyi, edit info and settings are shown and the
            // follow button is hidden.
            if (findViewCached(R.id.release)!=null) {
                (findViewCached(R.id.release) as LinearLayout).visibility = View.VISIBLE
            }
            if (findViewCached(R.id.user_shouyi)!=null) {
                (findViewCached(R.id.user_shouyi)!! as TextView).visibility = View.VISIBLE
            }
            if (findViewCached(R.id.user_edit_info)!=null){
                (findViewCached(R.id.user_edit_info) as TextView).visibility = View.VISIBLE
            }
            if (findViewCached(R.id.setting)!=null) {
                (findViewCached(R.id.setting) as CustomImageView).visibility = View.VISIBLE
            }
            if (findViewCached(R.id.user_attention)!=null) {
                (findViewCached(R.id.user_attention) as MediumBoldTextView).visibility = View.GONE
            }

        } else {
            // On another user's profile the same controls are flipped: only the follow button
            // stays visible.
            if (findViewCached(R.id.release)!=null) {
                (findViewCached(R.id.release) as LinearLayout).visibility = View.GONE
            }
            if (findViewCached(R.id.user_shouyi) !=null) {
                (findViewCached(R.id.user_shouyi) as TextView).visibility = View.GONE
            }
            if (findViewCached(R.id.user_attention)!=null) {
                (findViewCached(R.id.user_attention) as MediumBoldTextView).visibility = View.VISIBLE
            }
            if (findViewCached(R.id.user_edit_info)!=null) {
                (findViewCached(R.id.user_edit_info) as TextView).visibility = View.GONE
            }
            if (findViewCached(R.id.setting)!=null){
                (findViewCached(R.id.setting) as CustomImageView).visibility = View.GONE
            }

        }
        // For the own profile, no request is made. The header comes from UserInfoCache, with
        // counts converted to strings, and the pager is built right away.
        if (UserInfoCache.getUserId(this).toString() == userId) {
            val userInfo = UserInfoCache.getUserInfo(this)
            BitmapUtil.displayImage(userInfo.headImg, (findViewCached(R.id.user_pic) as CircleImageView?),this)
            BitmapUtil.displayImage(userInfo.headImg, (findViewCached(R.id.top_user_pic) as CircleImageView?),this)
            (findViewCached(R.id.top_user_name)as TextView).text = userInfo.nickname
            if (findViewCached(R.id.user_name)!=null) {
                (findViewCached(R.id.user_name)as MediumBoldTextView).text = userInfo.nickname
            }
            if (findViewCached(R.id.user_likes)!=null) {
                (findViewCached(R.id.user_likes)as MediumBoldTextView).text = userInfo.praise.toString()
            }
            if (findViewCached(R.id.user_attentions)!=null) {
                (findViewCached(R.id.user_attentions) as MediumBoldTextView).text = userInfo.follow.toString()
            }
            if (findViewCached(R.id.user_fans)!=null) {
                (findViewCached(R.id.user_fans)as MediumBoldTextView).text = userInfo.fans.toString()
            }
            setupViewPager()
        } else {
            // Another user's header data is loaded by userId with a GET request.
            val params = LHttpParams()
            params.put("userId", userId)
            RequestClient.getInstance(this).get(ApiEndpoints.EXPERT_INFO_BY_USER_ID, params,
                object : HttpCallback {
                    override fun onFinish() {
                        // For another user, this is the only place the pager is built, so the tabs
                        // appear once the request reports it has finished.
                        setupViewPager()
                    }

                    override fun onFail(errMsg: String?) {

                    }

                    // Fills both the large and the top header from the JSON keys headImg,
                    // nickName, praise, follow and fans. The counts are shown exactly as the
                    // strings returned.
                    override fun onSuccess(responseObj: JSONObject?) {
                        LogUtil.getInstance().d("==" + responseObj!!.toJSONString())
                        BitmapUtil.displayImage(
                            responseObj.getString("headImg"),
                            (findViewCached(R.id.user_pic) as CircleImageView?),
                            this@UserCenterActivity
                        )
                        if (findViewCached(R.id.user_name) != null) {
                            (findViewCached(R.id.user_name) as MediumBoldTextView).text =
                                responseObj.getString("nickName")
                        }

                        BitmapUtil.displayImage(
                            responseObj.getString("headImg"),
                            (findViewCached(R.id.top_user_pic) as CircleImageView?),
                            this@UserCenterActivity
                        )
                        (findViewCached(R.id.top_user_name) as TextView).text =
                            responseObj.getString("nickName")

                        if (findViewCached(R.id.user_likes) != null) {
                            (findViewCached(R.id.user_likes) as MediumBoldTextView).text =
                                responseObj.getString("praise")
                        }
                        if (findViewCached(R.id.user_attentions) != null) {
                            (findViewCached(R.id.user_attentions) as MediumBoldTextView).text =
                                responseObj.getString("follow")
                        }
                        if (findViewCached(R.id.user_fans) != null) {
                            (findViewCached(R.id.user_fans) as MediumBoldTextView).text =
                                responseObj.getString("fans")
                        }

                        // An isAttention of "0" shows "关注". Any other value, including a missing
                        // key, shows "取消关注". The follow click handler later reads this label to
                        // decide which way to toggle.
                        if (findViewCached(R.id.user_attention) != null) {
                            (findViewCached(R.id.user_attention) as MediumBoldTextView).text =
                                if ("0" == responseObj.getString("isAttention")) {
                                    "关注"
                                } else {
                                    "取消关注"
                                }
                        }
                    }

                })
        }

    }

    /**
     * Builds a fresh CommonNavigator on each call. Its adapter reads titles live, so its count is
     * 2 after setupViewPager.
     */
    private fun initMagicIndicator() {
        // This must be read before navigator is reassigned on the next line, or it would never be
        // true.
        val firstBind = navigator == null
        navigator = CommonNavigator(this)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            private var indicator: LinePagerIndicator? = null
            override fun getCount(): Int {
                return titles.size
            }

            // Each tab title is 60dp by 32dp with 1dp side padding, grey when unselected and dark
            // when selected.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.minScale = 0.85f
                simplePagerTitleView.setBold(true)
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.setPadding(
                    ScreenUtil.dp2px(
                        this@UserCenterActivity,
                        1f
                    ), 0, ScreenUtil.dp2px(this@UserCenterActivity, 1f), 0
                )
                simplePagerTitleView.width = ScreenUtil.dp2px(this@UserCenterActivity, 60f)
                simplePagerTitleView.height = ScreenUtil.dp2px(this@UserCenterActivity, 32f)
                simplePagerTitleView.normalColor = Color.parseColor("#aaaaaa")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                // Tapping a title makes the pager visible and jumps to that title's index, for
                // example 1 for "赞过".
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        (findViewCached(R.id.viewpager) as ViewPager).visibility = View.VISIBLE
                        (findViewCached(R.id.viewpager) as ViewPager).currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            // Draws a 20dp by 3dp line with 2dp rounded corners under the selected title.
            // MODE_EXACTLY makes the line use lineWidth rather than the title's width.
            override fun getIndicator(context: Context): IPagerIndicator {
                indicator = LinePagerIndicator(context)
                (indicator as LinePagerIndicator).mode = LinePagerIndicator.MODE_EXACTLY
                (indicator as LinePagerIndicator).setColors(Color.parseColor("#333333"))
                (indicator as LinePagerIndicator).lineHeight =
                    ScreenUtil.dp2px(this@UserCenterActivity, 3f).toFloat()
                (indicator as LinePagerIndicator).roundRadius =
                    ScreenUtil.dp2px(this@UserCenterActivity, 2f).toFloat()
                (indicator as LinePagerIndicator).lineWidth =
                    ScreenUtil.dp2px(this@UserCenterActivity, 20f).toFloat()
                (indicator as LinePagerIndicator).startInterpolator = AccelerateInterpolator()
                return indicator!!
            }
        }
        (findViewCached(R.id.magicIndicator) as MagicIndicator).setNavigator(navigator)

        // Adds dividers between the title views, with 15dp of divider padding.
        val commonNavigatorLayout = (navigator as CommonNavigator).titleContainer
        commonNavigatorLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        commonNavigatorLayout.dividerPadding = UIUtil.dip2px(this, 15.0)
        // bind registers a page-change listener on the ViewPager that forwards to the
        // MagicIndicator. Binding on every rebuild would stack one more listener per resume. Later
        // navigators still receive events because the indicator forwards to whichever navigator is
        // currently set.
        if (firstBind) ViewPagerHelper.bind(findViewCached(R.id.magicIndicator) as MagicIndicator?, findViewCached(R.id.viewpager) as ViewPager?)
        (findViewCached(R.id.viewpager)as ViewPager).currentItem = 0
    }

    /**
     * Rebuilds both tabs for the current userId: "发布" uses UserMeasurementListFragment and "赞过"
     * uses UserMeasurementTwoListFragment. The adapter, the ViewPager and the indicator are
     * replaced in that order.
     */
    private fun setupViewPager() {
        fragments = ArrayList()
        fragments!!.clear()
        titles.clear()
        titles.add("发布")
        titles.add("赞过")
        val publishedFragment = UserMeasurementListFragment()
        publishedFragment.setFilterAndUser("发布", userId)
        fragments!!.add(publishedFragment)
        val likedFragment = UserMeasurementTwoListFragment()
        likedFragment.setFilter("赞过",userId)
        fragments!!.add(likedFragment)


        pagerAdapter = LTPagerAdapter(
            supportFragmentManager, fragments, titles
        )
        with(findViewCached(R.id.viewpager)as ViewPager){
            // Set to titles.size, which is 2, so both tab fragments are kept alive while the user
            // switches between them.
            offscreenPageLimit = titles.size
        }

        with(findViewCached(R.id.viewpager)as ViewPager){
            adapter = pagerAdapter
        }

        // Runs after the adapter is set, so the pager already has its pages when the indicator is
        // bound and when currentItem is reset to 0.
        initMagicIndicator()
    }

    /**
     * Wires the listeners once. Handlers read userId and look up views when clicked, so they see
     * the values from the latest refresh.
     */
    override fun initListener() {

        if (findViewCached(R.id.user_shouyi)!=null) {
            (findViewCached(R.id.user_shouyi)!! as TextView).setOnClickListener { view ->
                if (BtnClickUtil.isFastClick(this, view)){
                    // Starts the route with request code 1, so its result comes back through
                    // onActivityResult.
                    ARouter.getInstance().build("/qmyx/issue/detail/Activity")
                        .navigation(this, 1)
                }
            }
        }

        if (findViewCached(R.id.user_edit_info)!=null){
            (findViewCached(R.id.user_edit_info) as TextView).setOnClickListener { view -> UserInfoActivity.start(this, view) }
        }
        if (findViewCached(R.id.setting)!=null) {
            (findViewCached(R.id.setting) as CustomImageView).setOnClickListener { view ->
                if (BtnClickUtil.isFastClick(this, view)) {
                    // A non-empty cached token opens settings. An empty one sends the user to
                    // login.
                    if (UserInfoCache.getToken(this) != "") {
                        // 设置页面
                        SettingActivity.start(this)
                    } else {
                        JumpUtil.startLogin(this)
                    }

                }

            }
        }


        if (findViewCached(R.id.top_title_label)!=null) {
            (findViewCached(R.id.top_title_label)!! as CustomImageView).setOnClickListener{
                    finish()
            }
        }

        if (findViewCached(R.id.release)!=null) {
            (findViewCached(R.id.release) as LinearLayout).setOnClickListener { view ->
                if (BtnClickUtil.isFastClick(this, view)) {
                    // Also uses request code 1, so its result codes 2 and 4 are handled in
                    // onActivityResult.
                    ARouter.getInstance().build("/qmyx/issue/measureList/Activity")
                        .navigation(this, 1)
                }
            }
        }
        // verticalOffset is 0 when the header is fully expanded and grows negative as it
        // collapses. With 180dp equal to 180px, an offset of -200 switches to the collapsed style:
        // white bars, top avatar and name shown, and a black back arrow. An offset of -100 keeps
        // the expanded style.
        if (findViewCached(R.id.appbar_layout)!=null) {
            (findViewCached(R.id.appbar_layout)as AppBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (-verticalOffset >= ScreenUtil.dp2px(this@UserCenterActivity, 180f)) {
                    if (findViewCached(R.id.top_user_view)!=null) {
                        (findViewCached(R.id.top_user_view)as RelativeLayout).setBackgroundColor(Color.WHITE)
                    }
                    if (findViewCached(R.id.magicIndicator)!=null) {
                        (findViewCached(R.id.magicIndicator)as MagicIndicator).setBackgroundColor(Color.WHITE)
                    }
                    if (findViewCached(R.id.top_user_pic)!=null) {
                        (findViewCached(R.id.top_user_pic)as CircleImageView).visibility = View.VISIBLE
                    }
                    if (findViewCached(R.id.top_user_name)!=null) {
                        (findViewCached(R.id.top_user_name)as TextView).visibility = View.VISIBLE
                    }
                    if (findViewCached(R.id.top_title_label)!=null) {
                        (findViewCached(R.id.top_title_label)as CustomImageView).setImageResource(cn.jiguang.imui.R.drawable.ic_toolbar_arrow_left_black)
                    }
                    // The collapsed state uses a different status bar colour. The else branch
                    // restores the value set in initView.
                    StatusBarUtil.setColor(this, -0x1)
                } else {
                    if (findViewCached(R.id.top_user_pic)!=null) {
                        (findViewCached(R.id.top_user_pic)as CircleImageView).visibility = View.GONE
                    }
                    if (findViewCached(R.id.top_user_name)!=null) {
                    (findViewCached(R.id.top_user_name)as TextView).visibility = View.GONE
                    }
                    if (findViewCached(R.id.top_user_view)!=null) {
                        (findViewCached(R.id.top_user_view)as RelativeLayout).setBackgroundColor(Color.TRANSPARENT)
                    }
                    if (findViewCached(R.id.top_title_label)!=null) {
                        (findViewCached(R.id.top_title_label)as CustomImageView).setImageResource(cn.jiguang.imui.R.drawable.ic_toolbar_arrow_left_white)
                    }
                    if (findViewCached(R.id.magicIndicator)!=null) {
                        (findViewCached(R.id.magicIndicator)as MagicIndicator).background = resources.getDrawable(R.drawable.tab_color)
                    }
                    StatusBarUtil.setColor(this, -0x1000000)
                }
            })
        }
        if (findViewCached(R.id.user_attention)!=null) {
            (findViewCached(R.id.user_attention)as MediumBoldTextView).setOnClickListener { view ->
                if (BtnClickUtil.isFastClick(this, view)) {
                    // onResult ignores its isAttention and status arguments. It flips the state
                    // based on the button's current label, so the label must match the server
                    // state set in onSuccess.
                    MeasurementRequests.instance.follow(this, userId, object : LikeCallback {
                        override fun finish() {}
                        override fun onResult(isAttention: Boolean, status: Boolean) {
                            val focusBean = FocusBean()
                            // Status 1 is recorded after following and 0 after unfollowing, and the
                            // cached follow count moves with it. The new status is broadcast below.
                            if ((findViewCached(R.id.user_attention) as TextView?)?.text == "关注"){
                                (findViewCached(R.id.user_attention)as MediumBoldTextView?)?.text="取消关注"
                                focusBean.status =1
                                UserInfoCache.saveFollow(this@UserCenterActivity, UserInfoCache.getFollow(this@UserCenterActivity)+1)
                            }else {
                                (findViewCached(R.id.user_attention)as MediumBoldTextView?)?.text="关注"
                                focusBean.status =0
                                UserInfoCache.saveFollow(this@UserCenterActivity, UserInfoCache.getFollow(this@UserCenterActivity)-1)
                            }

                            // Two messages carry userId and the new status to EventBus.getDefault().post: an
                            // EventMessage of type 1 wrapping the FocusBean, and a
                            // VideoUserStatusEvent.
                            val eventMessage = EventMessage<Any>()
                            eventMessage.type = 1
                            focusBean.userId = userId
                            eventMessage.data =focusBean
                            EventBus.getDefault()
                                .post(eventMessage)

                            EventBus.getDefault()
                                .post(VideoUserStatusEvent(userId.toString(), null, focusBean.status.toString(), null))
                        }
                    })

                }
            }
        }


        // Only onPageSelected is used, to log a tracking event each time the user switches tabs.
        // It is added once here, apart from the indicator's own listener.
        findViewCached(R.id.viewpager)?.let {
            (it as ViewPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    openPublish()
                }
            })
        }
    }

    companion object

}
