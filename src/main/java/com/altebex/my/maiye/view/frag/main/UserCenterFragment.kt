/*
 * Shows one user's profile page: setUserId or refreshUser stores the target user id, loadUserInfo
 * fills the header from the server, and setupPager builds a two-tab pager of list fragments driven
 * by a MagicIndicator tab strip. The cached logged-in id is compared with userId to choose between
 * owner controls (release, edit info, earnings) and visitor controls (follow, more). An
 * AppBarLayout offset listener records the scroll distance, and updateTopBar switches the
 * collapsed top bar styling once that distance passes 100dp. Follow taps go through onFollowClick,
 * which updates the labels and fan count locally and broadcasts the new state on EventBus. The
 * fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.altebex.my.maiye.view.frag.main

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import api.ApiEndpoints
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.bus.FocusBean
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.card.RadiusCardView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.dialog.BottomMenuDialog
import com.altebex.my.maiye.member.setting.UserInfoActivity
import com.altebex.my.maiye.user.UserMeasurementListFragment
import com.altebex.my.maiye.user.UserMeasurementTwoListFragment
import com.altebex.my.maiye.view.frag.ResultCallback
import de.hdodenhof.circleimageview.CircleImageView
import event.EventMessage
import callback.LikeCallback
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 用户中心
 */


class UserCenterFragment : CoreKotFragment(){

    /**
     * Read from the arguments or set by setBackShow; setupPager and setBackShow use it to decide
     * whether top_user_view is shown.
     */
    private var backShow = false
    /**
     * Read from the arguments; updateTopBar uses it to pick the status bar mode and which of the
     * status view and the title label are visible.
     */
    private var isTop = false
    /**
     * Seeded from "fans" in loadUserInfo and then moved by one on each follow result, without
     * fetching it again from the server.
     */
    var fansCount = 0
    /**
     * Only acted on when it is a HomeFragment, in which case a tap on top_title_label calls its
     * handleBack.
     */
    var homeFragment: CoreKotFragment? = null
    /**
     * Holds the collapse distance as a positive number, the negated AppBarLayout offset. For
     * example, verticalOffset -150 is stored as 150.
     */
    private var scrollOffset = 0
    private var releaseDialog: BottomMenuDialog? = null
    /**
     * Stays null until the first onResume, so the first resume never rebuilds the pager. After
     * that, only a change from logged out to logged in triggers setupPager.
     */
    private var lastLogin: Boolean? = null
    private var pendingRunnable: Runnable? = null

    var homeTabChangeListener: (ResultCallback)? = null

    /**
     * Sets isViewReady before calling lazyLoad, so that call rebuilds the pager once and then
     * refreshes the top bar.
     */
    override fun postTask(task: Runnable?) {
        pendingRunnable = task
        isViewReady = true
        pageNum = 1
        lazyLoad()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Passes the result on to the child tab that is currently showing. The ViewPager index
        // maps onto fragments because the adapter is built from that same list.
        super.onActivityResult(requestCode, resultCode, data)
        if (!fragments.isNullOrEmpty()){
            // The !! requires the root view to exist whenever fragments is non-empty.
            val index = view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem

            fragments!![index].onActivityResult(requestCode, resultCode, data)
        }
    }

    private var pageNum = 1
    /**
     * Replaced with a new list on every setupPager call. Index 0 is the published list and index 1
     * is the liked list, matching the order of titles.
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.kot_fragment_main_user
    }

    /**
     * The flags are read here, before any click handler or updateTopBar call uses them.
     */
    override fun initView(view: View?) {
        arguments?.let { bundle ->
            backShow = bundle.getBoolean("backShow")
            isTop = bundle.getBoolean("isTop")

            if (isTop) {
                this.view?.findViewById<CustomImageView>(R.id.top_title_label)?.visibility = View.VISIBLE
            } else {
                this.view?.findViewById<CustomImageView>(R.id.top_title_label)?.visibility = View.GONE
            }
        }

        // EventBus rejects a second register of the same subscriber, so this must not run again
        // before onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     * Wires the click handlers. Most of them go through BtnClickUtil.isFastClick, so rapid repeat
     * taps are ignored.
     */
    override fun initData() {
        view?.findViewById<CustomImageView>(R.id.top_title_label)?.setOnClickListener {
            homeFragment?.let { fragment ->
                if (fragment is HomeFragment) {
                    fragment.handleBack()
                }
            }
        }
        view?.findViewById<TextView>(R.id.user_shouyi)?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)){
                // Request code 1 means the result comes back through onActivityResult, which
                // forwards it to the visible tab.
                ARouter.getInstance().build("/qmyx/issue/detail/Activity").navigation(mActivity, 1)
            }
        }

        view?.findViewById<CustomImageView>(R.id.more_btn)?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)){
                // A logged-out user is sent to the login screen and the complaint page is not
                // opened.
                if (!UserInfoCache.isLogin(mActivity)){
                    BaseJumpUtil.login(mActivity)
                    return@setOnClickListener
                }
                ARouter.getInstance().build("/qmyx/complaint/activity")
                    .withString("userId", userId)
                        .navigation(mActivity, 1)
            }
        }

        view?.findViewById<TextView>(R.id.user_edit_info)?.setOnClickListener { view ->
            UserInfoActivity.start(mActivity, view)

        }
        // The dialog is created on the first tap and reused on later taps.
        view?.findViewById<CustomImageView>(R.id.release)?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)){
                if (releaseDialog == null) {
                    releaseDialog = BottomMenuDialog(mActivity)
                }
                releaseDialog?.show()

            }
        }


        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. updateTopBar runs only when the value actually changes.
        view?.findViewById<AppBarLayout>(R.id.appbar_layout)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (scrollOffset != -verticalOffset) {
                    scrollOffset = -verticalOffset
                    updateTopBar()
                }

            })

        // The collapsed-bar follow button and the header follow button share onFollowClick, so
        // both behave the same way.
        view?.findViewById<TextView>(R.id.top_user_attention)?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)){
                onFollowClick()

            }
        }

        view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)){
                onFollowClick()

            }
        }

        view?.findViewById<TextView>(R.id.error_action)?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(mActivity, view)){
                JumpUtil.startLogin(mActivity)
            }
        }
    }

    /**
     * Logged-out users are routed to WeChat-only login. Otherwise the follow request is sent, and
     * its callback works out the direction from the header label rather than from the callback
     * arguments. For example, with fans at 10 and the label showing 关注, the count becomes 11, the
     * status becomes 1 and both buttons switch to 已关注.
     */
    private fun onFollowClick() {
        if (!UserInfoCache.isLogin(context)) {
            JumpUtil.onlyWeChatLogin(requireActivity())
            return
        }
        // userId must be non-null at this point because of the !!.
        MeasurementRequests.follow(mActivity, userId!!, object : LikeCallback{
            override fun onResult(isAttention:Boolean, status: Boolean) {
                var focusBean = FocusBean()


                val areEqual =
                    view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.text == "关注"
                if (areEqual) {
                    fansCount++
                    UserInfoCache.saveFollow(mActivity, 0)
                    focusBean.status = 1
                } else {
                    fansCount--
                    focusBean.status = 0
                }
                // Status 0 means not followed, which is what setAttentionState expects as true.
                setAttentionState(focusBean.status == 0)
                UserInfoCache.saveFollow(mActivity, fansCount)
                // 更新 UI

                view?.findViewById<MediumBoldTextView>(R.id.user_fans)?.text = fansCount.toString()

                // Code 1 marks a follow-state message. This fragment's own onMessageEvent also
                // receives it, because it subscribes to EventMessage on the default bus.
                val eventMessage = EventMessage<FocusBean>()
                eventMessage.code = 1
                focusBean.userId = userId
                eventMessage.data = focusBean
                EventBus.getDefault().post(eventMessage)
                // A second event carries the same status as a string, "1" or "0", for listeners of
                // VideoUserStatusEvent.
                EventBus.getDefault().post(VideoUserStatusEvent(
                    userId,
                    null,
                    focusBean.status.toString(),
                    null
                ))
            }

            override fun finish() {

            }

        })
    }

    /**
     * Sends a GET request with userId. On success it fills the header and the collapsed top bar
     * from the same response. onFail and onFinish leave the views as they were.
     */
    private fun loadUserInfo() {
        val params = LHttpParams()

        params.put("userId", userId)


        RequestClient.getInstance(mActivity).get(ApiEndpoints.EXPERT_INFO_BY_USER_ID,
            params, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // The !! assumes a successful response always carries a data object. The same
                    // headImg is shown in both the large header avatar and the small top bar
                    // avatar.
                    BitmapUtil.displayImage(
                        dataObj!!.getString("headImg"),
                        view?.findViewById<CircleImageView>(R.id.user_pic), mActivity
                    )
                    view?.findViewById<MediumBoldTextView>(R.id.user_name)?.text =
                        dataObj.getString("nickName")
                    view?.findViewById<TextView>(R.id.tv_id)?.text =
                        "ID: ${dataObj.getString("account")}"

                    BitmapUtil.displayImage(
                        dataObj.getString("headImg"),
                        view?.findViewById<CircleImageView>(R.id.top_user_pic),
                        mActivity
                    )
                    view?.findViewById<MediumBoldTextView>(R.id.user_likes)?.text =
                        dataObj.getString("praise")


                    view?.findViewById<MediumBoldTextView>(R.id.user_attentions)?.text =
                        dataObj.getString("follow")

                    var content = dataObj.getString("userDesc")
                    val userContentView = view?.findViewById<TextView>(R.id.user_content)
                    // A null or empty userDesc hides the description view instead of leaving an
                    // empty text line.
                    if (content.isNullOrEmpty()) {
                        userContentView?.gone()
                    } else {
                        userContentView?.text = content
                        userContentView?.visible()
                    }


                    fansCount = dataObj.getInteger("fans")
                    view?.findViewById<MediumBoldTextView>(R.id.user_fans)?.text =
                        fansCount.toString()


                    // Only the exact string "0" shows the not-followed state. Any other value,
                    // including a missing field, shows 已关注.
                    setAttentionState(dataObj.getString("isAttention") == "0")

                }

                override fun onFail(error: String?) {

                }

                override fun onFinish() {

                }

            })
    }

    /**
     * Starts as an empty string rather than null, so the !! uses in setupPager do not throw if it
     * runs before setUserId.
     */
    private var userId: String? = ""

    /**
     * Compares the string form of the cached logged-in id with the given id. For example, a cached
     * id of 42 and a userId of "42" give the owner layout. Afterwards it always reloads the
     * profile and rebuilds the tabs.
     */
    fun setUserId(userId: String) {
        this.userId = userId
        if (UserInfoCache.getUserId(mActivity).toString() == userId) {
            view?.findViewById<CustomImageView>(R.id.release)?.visibility = View.VISIBLE
            // The earnings entry appears only on the owner's own page, and only when the talent
            // flag equals 1.
            if (UserInfoCache.getTalentFlag(mActivity) == 1) {
                view?.findViewById<TextView>(R.id.user_shouyi)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.user_shouyi)?.visibility = View.GONE
            }
            view?.findViewById<TextView>(R.id.user_edit_info)?.visibility = View.VISIBLE
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.visibility =
                View.GONE
            view?.findViewById<CustomImageView>(R.id.more_btn)?.gone()
        } else {
            view?.findViewById<CustomImageView>(R.id.more_btn)?.visible()
            view?.findViewById<CustomImageView>(R.id.release)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.user_shouyi)?.visibility = View.GONE
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.user_edit_info)?.visibility = View.GONE
        }

        loadUserInfo()
        setupPager()
    }

    private var commonNavigator: CommonNavigator? = null
    /**
     * The same list backs both the navigator's getCount and the pager adapter, so the tab strip
     * and the pages always have the same count. setupPager clears and refills it.
     */
    private val titles: MutableList<CharSequence> = ArrayList<CharSequence>()

    /**
     * Creates a new navigator on every call, so each pager rebuild also gets a fresh tab strip.
     * Adjust mode spreads the titles across the full width.
     */
    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        commonNavigator!!.isAdjustMode = true
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the underline a fixed 20dp wide line, 2dp high with 2dp
                // rounded ends, rather than matching the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF3333"))
                indicator.lineHeight = ScreenUtil.dp2px(requireContext(), 2f).toFloat()
                indicator.roundRadius = ScreenUtil.dp2px(requireContext(), 2f).toFloat()
                indicator.lineWidth = ScreenUtil.dp2px(requireContext(), 20f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                return indicator
            }

            // Each tab uses the shared title layout with its icon hidden. Tapping a tab moves the
            // ViewPager to that tab's index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView: CommonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.kot_layout_tab_title)
                val titleText = commonPagerTitleView.findViewById<TextView>(R.id.text_view)
                val titleIcon = commonPagerTitleView.findViewById<AppCompatImageView>(R.id.img_view)

                titleText.text = titles[index]
                titleIcon.visibility = View.GONE
                titleText.visibility = View.VISIBLE
                commonPagerTitleView.setPadding(
                    ScreenUtil.dp2px(
                        requireContext(),
                        5f
                    ), 0, ScreenUtil.dp2px(requireContext(), 5f), 0
                )

                // Tab 0 starts out bold so it looks selected before the pager reports its first
                // selection.
                if (index == 0) {
                    titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    titleText.setTextColor(Color.parseColor("#FF0036"))
                } else {
                    titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    titleText.setTextColor(Color.parseColor("#999999"))
                }
                titleText.textSize = 16f
                titleText.setTextColor(Color.parseColor("#FF0036"))

                commonPagerTitleView.setOnClickListener {
                    view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = index
                }

                // On selection the title turns bold and on deselection it turns normal. All scales
                // are reset to 1, so switching tabs restyles the text without zooming it.
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        titleText.setTextColor(Color.parseColor("#FF0036"))

                        titleText.scaleX = 1f
                        titleText.scaleY = 1f
                        titleIcon.scaleX = 1f
                        titleIcon.scaleY = 1f
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        titleText.setTextColor(Color.parseColor("#999999"))

                        titleText.scaleX = 1f
                        titleText.scaleY = 1f
                        titleIcon.scaleX = 1f
                        titleIcon.scaleY = 1f
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })

                return commonPagerTitleView
            }
        }
        // The !! requires the layout to contain magicIndicator.
        view?.findViewById<MagicIndicator>(R.id.magicIndicator)!!.navigator = commonNavigator
        val titleContainer: LinearLayout = commonNavigator!!.titleContainer
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15.0))

        // Binding lets the pager's scroll and selection callbacks move the indicator and fire the
        // title change listeners.
        ViewPagerHelper.bind(
            view?.findViewById<MagicIndicator>(R.id.magicIndicator),
            view?.findViewById<ViewPager>(R.id.viewpager)
        )
        val viewPager: ViewPager = view?.findViewById<ViewPager>(R.id.viewpager)!!
        viewPager.currentItem = 0
    }

    /**
     * Starts again from scratch on every call: a new fragment list, two fixed titles and a new
     * adapter, each list fragment receiving the current userId. It is called from setUserId,
     * lazyLoad, onResume and refreshAll.
     */
    private fun setupPager() {
        if (backShow) {
            view?.findViewById<LinearLayout>(R.id.top_user_view)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.top_user_view)?.visibility = View.GONE
        }
        view?.findViewById<RelativeLayout>(R.id.layout_empty)?.gone()


        fragments = ArrayList()
        titles.clear()
        titles.add("发布")
        titles.add("赞过")

        val userMeasurementListFragment = UserMeasurementListFragment()
        userMeasurementListFragment.setFilterAndUser("发布", userId!!)
        fragments?.add(userMeasurementListFragment)

        val userMeasurementTwoListFragment = UserMeasurementTwoListFragment()
        userMeasurementTwoListFragment.setFilter("赞过", userId!!)
        fragments?.add(userMeasurementTwoListFragment)

        // childFragmentManager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = LTPagerAdapter(childFragmentManager, fragments, titles)

        // The limit equals the tab count (2), so both list pages stay alive while switching
        // between them.
        view?.findViewById<ViewPager>(R.id.viewpager)?.offscreenPageLimit = titles.size
        view?.findViewById<ViewPager>(R.id.viewpager)?.adapter = pagerAdapter

        initMagicIndicator()
    }

    /**
     * Updates the header button and the collapsed top bar button together, so the two always show
     * the same follow state.
     */
    private fun setAttentionState(notAttention: Boolean) {

        if (notAttention) {
            // 未关注
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.text = "关注"
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.setBackgroundResource(R.drawable.bg_follow_shape)
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)
                ?.setTextColor(Color.WHITE)
            view?.findViewById<TextView>(R.id.top_user_attention)?.text =
                "关注"
            view?.findViewById<TextView>(R.id.top_user_attention)
                ?.setBackgroundResource(R.drawable.bg_follow_shape)
            view?.findViewById<TextView>(R.id.top_user_attention)
                ?.setTextColor(Color.WHITE)
        } else {
            // 已关注
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.text = "已关注"
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.setBackgroundResource(R.drawable.bg_gray_shape)
            view?.findViewById<MediumBoldTextView>(R.id.user_attention)?.setTextColor(Color.parseColor("#333333"))
            view?.findViewById<TextView>(R.id.top_user_attention)?.text = "已关注"
            view?.findViewById<TextView>(R.id.top_user_attention)
                ?.setBackgroundResource(R.drawable.bg_gray_stroke_shape)
            view?.findViewById<TextView>(R.id.top_user_attention)
                ?.setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * The threshold is 100dp converted to pixels. For example, at density 3 it is 300px, so a
     * scrollOffset of 320 takes the collapsed branch and 250 takes the expanded branch.
     */
    private fun updateTopBar() {
        if (scrollOffset >= ScreenUtil.dp2px(mActivity, 100.0f)) {
            // Collapsed styling: square corners, white bar backgrounds and the small avatar shown.
            view?.findViewById<RadiusCardView>(R.id.rcv)?.setRadius(
                0f,
                0f,
                0f,
                0f
            )
            view?.findViewById<LinearLayout>(R.id.top_user_view)
                ?.setBackgroundColor(Color.WHITE)
            view?.findViewById<Toolbar>(R.id.tl_custom)
                ?.setBackgroundColor(Color.WHITE)


            view?.findViewById<CircleImageView>(R.id.top_user_pic)?.visibility = View.VISIBLE
            // The top bar follow button is hidden on the user's own page and shown for any other
            // user.
            if ("${UserInfoCache.getUserId(mActivity)}" == userId) {
                view?.findViewById<TextView>(R.id.top_user_attention)?.visibility = View.GONE

            } else {
                view?.findViewById<TextView>(R.id.top_user_attention)?.visibility = View.VISIBLE

            }

            LogUtil.d("##backShow:$backShow isTop:$isTop")
            view?.findViewById<LinearLayout>(R.id.top_user_view)?.visibility = View.VISIBLE

            // When not at the top, the status view and title label are hidden, a spacer is shown
            // and the status bar is set to light mode. When at the top, the opposite happens and
            // the status bar is set to dark mode.
            if (!isTop) {
                view?.findViewById<View>(R.id.top_status_view)?.visibility = View.GONE
                view?.findViewById<CustomImageView>(R.id.top_title_label)?.visibility = View.GONE
                view?.findViewById<View>(R.id.top_status_space)?.visibility = View.VISIBLE
                StatusBarUtil.setLightMode(mActivity)
            }else{
                view?.findViewById<View>(R.id.top_status_view)?.visibility = View.VISIBLE
                view?.findViewById<CustomImageView>(R.id.top_title_label)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.top_status_space)?.visibility = View.GONE
                StatusBarUtil.setDarkMode(mActivity)
            }

        } else {
            // Expanded styling: restores 12dp radii on the top two corners, makes the bars
            // transparent and hides the small avatar and follow button.
            view?.findViewById<RadiusCardView>(R.id.rcv)?.setRadius(
                resources.getDimension(cn.jiguang.imui.R.dimen.dp_12),
                resources.getDimension(cn.jiguang.imui.R.dimen.dp_12),
                0f,
                0f
            )
            view?.findViewById<CircleImageView>(R.id.top_user_pic)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.top_user_attention)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.top_user_view)
                ?.setBackgroundColor(Color.TRANSPARENT)
            view?.findViewById<Toolbar>(R.id.tl_custom)
                ?.setBackgroundColor(Color.TRANSPARENT)

            view?.findViewById<LinearLayout>(R.id.top_user_view)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.top_status_view)?.visibility = View.GONE

            // In this branch top_status_view is already hidden, so isTop only chooses the status
            // bar mode here.
            if (!isTop) {
                StatusBarUtil.setLightMode(mActivity)
                view?.findViewById<View>(R.id.top_status_view)?.visibility = View.GONE
            } else {
                StatusBarUtil.setDarkMode(mActivity)
            }
        }
    }

    override fun loadData() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The status bar is set to dark mode first. lazyLoad then refreshes the top bar, which may
        // switch the mode again depending on scrollOffset and isTop.
        if (isVisibleToUser) {
            StatusBarUtil.setDarkMode(requireActivity())
            lazyLoad()
        }
    }

    /**
     * isViewReady works as a one-shot flag: the pager is rebuilt once per postTask, while the top
     * bar is restyled on every call.
     */
    override fun lazyLoad() {
        if (isViewReady) {
            isViewReady = false
            setupPager()
        }
        updateTopBar()
    }


    override fun onResume() {
        super.onResume()
        // Compares the current login state with the one saved on the previous resume, so a login
        // completed on another screen rebuilds the tabs.
        val isLogin = UserInfoCache.isLogin(mActivity)
        lastLogin?.let {
            if (!it && isLogin) {
                setupPager()
            }
        }
        lastLogin = isLogin
    }

    override fun onPause() {
        super.onPause()
    }

    // 刷新所有数据
    public fun refreshAll() {
        // 重新加载用户信息
        loadUserInfo()
        // The tabs are rebuilt along with the profile, so both lists start over for the current
        // userId.
        setupPager()
        updateTopBar()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Only reloads the header. Unlike setUserId, it neither switches owner and visitor controls
     * nor rebuilds the tabs.
     */
    fun refreshUser(userId: String) {
        this.userId = userId
        loadUserInfo()
    }

    /**
     * EventBus matches on the raw EventMessage class, so messages with any payload type arrive
     * here. That is why the code and the data type are both checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage<FocusBean>) {
        if (messageEvent.code == 1) {
            if (messageEvent.data is FocusBean) {
                val focusBean = messageEvent.data as FocusBean
            }
        }


    }


    /**
     * Shows top_user_view and hides top_status_view, or the reverse. This only changes the current
     * views; updateTopBar later sets top_user_view visible in both of its branches.
     */
    fun setBackShow(back: Boolean) {
        backShow = back
        if (backShow) {
            view?.findViewById<LinearLayout>(R.id.top_user_view)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.top_status_view)?.gone()
        } else {
            view?.findViewById<LinearLayout>(R.id.top_user_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.top_status_view)?.visible()
        }
    }

    companion object {
        /**
         * Stores the two flags in the arguments, and initView reads them back once the view
         * exists.
         */
        fun create(backShow: Boolean, isTop: Boolean
        ): UserCenterFragment {
            val fragment = UserCenterFragment()
            val bundle = Bundle()
            bundle.putBoolean("backShow", backShow)
            bundle.putBoolean("isTop", isTop)
            fragment.arguments = bundle
            return fragment

        }
    }

}
