/*
 * Shows the points exchange page: a collapsing header with the user's avatar, name, score and
 * membership state, a tab strip over a ViewPager of MallIntegerFragment pages, a banner list and a
 * task list. initView sets up the views, adapters and dialogs, and initData wires the click
 * handlers and the app bar listener, then loads the tabs and banners once. onResume and
 * setUserVisibleHint reload the rule text and member info when the user is logged in. The member
 * info response fills userType, totalScore and related fields and sets the action button's label.
 * The button's click handler reads userType and that label to choose the next request, so the
 * label doubles as shared state.
 */
package com.soltalia.loginmodule.userCenter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import api.ApiEndpoints

import app.banner.BannerParser
import app.dialog.AgainMemberDialog
import app.dialog.EmptyDialog
import app.dialog.MemberDialog
import app.dialog.OverdueMembershipDialog
import app.dialog.ScoreDescDialog
import app.dialog.VipOpenDialog
import app.route.AdTracker

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.UserIntegerNavBean
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.frament.MallIntegerFragment
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog.ConfirmListener
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.TaskBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener

import router.RouterHelper

import de.hdodenhof.circleimageview.CircleImageView

import net.lucode.hackware.magicindicator.ViewPagerHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener

/**
 * 积分兑换中心页面
 */
class UserCenterIntegerFragment : CoreKotFragment() {
    /**
     * Views are looked up by id on every use. Calls chained with ?. quietly skip a missing view,
     * but the calls that use !! (user_header_view, both recycler views, go_to_wx_card) throw if
     * the view is absent.
     */
    override fun getLayoutId(): Int = R.layout.frag_user_center_integer

    /**
     * The inner adapter receives items through replaceItems, while the LRecyclerViewAdapter
     * wrapper in the next field is what gets attached to the LRecyclerView.
     */
    private var taskAdapter: TaskAdapter? = null
    private var taskLRecyclerAdapter: LRecyclerViewAdapter? = null
    private var bannerAdapter: MallBottomBannerAdapter? = null
    private var bannerLRecyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Set to true after a successful APPLY_TO_MEMBER response and not reset in this class.
     */
    private var scoreAdded:Boolean=false
    private var ruleDialog: ScoreDescDialog? = null
    private var exchangeDialog: VipOpenDialog? = null
    private var taskList: MutableList<TaskBean>? = null
    /**
     * Last collapse distance in pixels seen by the app bar listener, used to drop repeated
     * callbacks. It starts at 0, so a first callback at the fully expanded position is ignored.
     */
    private var lastOffset = 0
    private var vipDialog: AgainMemberDialog? = null
    private var bannerList: MutableList<BaseHomeBanner>? = null
    private var taskRewardDialog: EmptyDialog? = null
    /**
     * memberStatus and hasCard are filled from the MEMBER_INFO response. Only hasCard is read
     * here, where the value 1 selects the card branch for userType 2.
     */
    var memberStatus = 0
    var hasCard = 0
    /**
     * Compared against System.currentTimeMillis(), so it is read as epoch milliseconds. It is only
     * updated when userType is 2.
     */
    var expirationTime: Long = 0
    /**
     * navBeans, fragments and navTitles are filled in the same loop, so index i in each list
     * describes the same tab.
     */
    private var navBeans: MutableList<UserIntegerNavBean>? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    private var scoreDialog: OverdueMembershipDialog? = null
    private var addScoreDialog: MemberDialog? = null
    /**
     * Score from the last MEMBER_INFO response. ScoreAddConfirmListener raises it locally until
     * the next refresh overwrites it with the server value.
     */
    private var totalScore: Long = 0
    /**
     * Shared by the pager adapter and the navigator adapter, which both read it directly. It is
     * cleared only when a navigation response succeeds.
     */
    private var navTitles: MutableList<CharSequence> = ArrayList()
    var ruleTitle = ""
    /**
     * Stays empty until MEMBER_CARD_STYLE answers, so tapping the price before then opens the rule
     * dialog with an empty description.
     */
    var ruleText = ""

    /**
     * Wires the handlers through view?, so the fragment's view must exist by the time this runs.
     * It ends by starting the one-time tab and banner loads.
     */
    override fun initData() {
        // isFastClick filters out rapid repeat taps so the score history route is not opened
        // twice.
        view?.findViewById<TextView>(R.id.score_history_list)?.setOnClickListener { v ->
            if (BtnClickUtil.isFastClick(activity,v)) {
                RouterHelper.getInstance().build("/memberCenter/scoreList/Activity").navigation()
            }
        }
        // ruleDialog is created in initView, hence the null checks. The dialog is shown first and
        // then given the latest ruleText.
        view?.findViewById<TextView>(R.id.price)?.setOnClickListener { v ->
            if (ruleDialog != null) {
                ruleDialog!!.show()
            }
            if (ruleDialog != null) {
                ruleDialog!!.showDescription(ruleText)
            }
        }
        // The outcome depends on userType from the last MEMBER_INFO response (1 before any
        // response). For type 2 it also depends on the button's own label. Example: type 2 with an
        // expired card gives the label "重新开通", so a tap calls showVipDialog; any other label
        // reloads member info. Other userType values do nothing. handleExchangeClick repeats this
        // decision.
        view?.findViewById<TextView>(R.id.go_to_wx_card)?.setOnClickListener { v ->
            LogUtil.d("==userType:$userType")
            when (userType) {
                1 -> {      //注册用户
                    requestAddScore()
                }

                2 -> {      //个人会员用户
                    // Must match the literal set in loadUserInfoAndStatus exactly. If the label is
                    // changed there but not here, expired members fall through to a plain reload.
                    if (view!!.findViewById<TextView>(R.id.go_to_wx_card).text.toString() == "重新开通") {
                        showVipDialog()
                    } else {
                        loadUserInfoAndStatus()
                    }
                }
            }
        }
        // Switches the tab strip to an opaque background once the header has scrolled fully out of
        // view, and back to transparent below that point.
        view?.findViewById<AppBarLayout>(R.id.appbar_layout)
            ?.addOnOffsetChangedListener(object : OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // verticalOffset is 0 when fully expanded and negative while collapsing, so
                    // the negated value is a non-negative scroll distance.
                    val offset = -verticalOffset
                    if (offset == lastOffset) {
                        return
                    }
                    lastOffset = offset
                    // measuredHeight is 0 before layout. Without this guard, every offset would
                    // count as past the header. Example: with a 300px header, offset 300 gives the
                    // opaque color and offset 299 gives the transparent one.
                    if (view?.findViewById<LinearLayout>(R.id.user_header_view)!!.measuredHeight > 0) {
                        if (offset >= view!!.findViewById<LinearLayout>(R.id.user_header_view)
                                .measuredHeight
                        ) {
                            view?.findViewById<MagicIndicator>(R.id.magicIndicator)
                                ?.setBackgroundColor(Color.parseColor("#F5F7FA"))
                        } else {
                            view?.findViewById<MagicIndicator>(R.id.magicIndicator)
                                ?.setBackgroundColor(Color.TRANSPARENT)
                        }
                    }
                }
            })
        // Tabs and banners load only from here, unlike member info, rule text and tasks, which
        // reload on resume.
        initLoadingDialog()
    }

    /**
     * 创建积分弹窗，并加载导航和横幅
     */
    private fun initLoadingDialog() {
        // Both buttons of this dialog only dismiss it.
        scoreDialog = OverdueMembershipDialog(
            activity, 0,
            object : ConfirmListener {
                override fun confrim() {
                    scoreDialog?.dismiss()
                }

                override fun clearn() {
                    scoreDialog?.dismiss()
                }
            })
        loadNavigation()
        loadBanners()
    }

    /**
     * Fetches VIP_PAGE_ALL, parses "bannerListResponseList" into a fresh list through BannerParser
     * and replaces the banner adapter's items. Failures are ignored. If bannerAdapter has not been
     * created yet, the parsed list is kept but not shown.
     */
    private fun loadBanners() {
        RequestClient.getInstance(activity).getWithoutParams(ApiEndpoints.VIP_PAGE_ALL, object : HttpCallback {
            override fun onFail(msg: String?) {}
            override fun onSuccess(dataObj: JSONObject?) {
                bannerList = ArrayList()
                val banners = dataObj!!.getJSONArray("bannerListResponseList")
                BannerParser.parseBanners(bannerList!!, banners)
                if (bannerAdapter != null) {
                    bannerAdapter!!.replaceItems(bannerList)
                }
                // The banners arrive in one response, so the list is marked as having no more
                // pages and load-more is turned off.
                view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
            }

            override fun onFinish() {}
        })
    }

    /**
     * Left empty; loading is driven by initData, onResume and setUserVisibleHint.
     */
    override fun loadData() {}

    /**
     * When logged out, nothing reloads and the header keeps whatever it last showed. When logged
     * in, the three loads run in parallel and each updates its own part of the page.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoCache.isLogin(activity)) {
            loadRuleInfo()
            loadUserInfoAndStatus()
            loadTasks()
            AdTracker.trackItemEvent(
                activity,
                AdTracker.eventCount,
                "兑换中心",
                ""
            )
        }
    }

    /**
     * Runs on both showing and hiding, so rule text and member info are requested in either case.
     * Tasks are not reloaded here. The responses write to views through view?, so if no view
     * exists, only the fields are updated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (UserInfoCache.isLogin(activity)) {
            loadRuleInfo()
            loadUserInfoAndStatus()
        }
    }

    override fun lazyLoad() {}
    /**
     * Sizes the two banner images, creates the rule and exchange dialogs, lets the app bar be
     * dragged, and sets up the banner and task lists as non-scrolling LRecyclerViews with wrapped
     * adapters.
     */
    override fun initView(isLazy: View?) {
        val screenWidth = ScreenUtil.getScreenWidth(activity)
        // Integer arithmetic: a 1080px wide screen gives 1080 * 399 / 563 = 765px.
        val hight = screenWidth * 399 / 563
        val topLayoutParams = view?.findViewById<CustomImageView>(R.id.top_banner)?.layoutParams
        if (topLayoutParams != null) {
            topLayoutParams.height = hight
        }
        // Replaces header_banner's layout params with RelativeLayout ones at full screen width and
        // the same height, so its parent must be a RelativeLayout.
        val bannerParams = RelativeLayout.LayoutParams(
            ScreenUtil.getScreenWidth(activity),
            hight
        )
        view?.findViewById<CustomImageView>(R.id.header_banner)?.setLayoutParams(bannerParams)
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on right after.
        view?.findViewById<TextView>(R.id.score_history_list)?.paint!!.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        view?.findViewById<TextView>(R.id.score_history_list)?.paint!!.setAntiAlias(true)
        ruleDialog = ScoreDescDialog(
            activity,
            object : ConfirmListener {
                override fun confrim() {
                    ruleDialog?.dismiss()
                }

                override fun clearn() {
                    ruleDialog?.dismiss()
                }
            })
        val headerViewLayoutParams = view?.findViewById<AppBarLayout>(R.id.appbar_layout)
            ?.layoutParams
        // Assumes the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior. The cast
        // or the !! throws otherwise.
        val behavior = (headerViewLayoutParams as CoordinatorLayout.LayoutParams)
            .behavior as AppBarLayout.Behavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Always returning true lets drag gestures that start on the app bar itself scroll it.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
        view?.findViewById<TextView>(R.id.score_history_list)?.movementMethod = LinkMovementMethod.getInstance()
        /*横幅view*/view?.findViewById<LRecyclerView>(R.id.recyclerview)!!.setPullRefreshEnabled(false)
        val linearLayoutManager = CustomLinearLayoutManager(activity)
        // The list's own scrolling is switched off through setScrollable(false), leaving scrolling
        // to the enclosing layout.
        linearLayoutManager.setScrollable(false)
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.setLayoutManager(linearLayoutManager)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        bannerAdapter = MallBottomBannerAdapter(activity)
        // The wrapper is what the LRecyclerView takes. bannerAdapter is kept so loadBanners can
        // replace its items.
        bannerLRecyclerAdapter = LRecyclerViewAdapter(bannerAdapter)
        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setAdapter(bannerLRecyclerAdapter)
        /*任务view*/view?.findViewById<LRecyclerView>(R.id.recyclerview_task)!!.setPullRefreshEnabled(false)
        val linearLayoutManagerTask = CustomLinearLayoutManager(activity)
        linearLayoutManagerTask.setScrollable(false)
        view?.findViewById<RecyclerView>(R.id.recyclerview_task)?.setLayoutManager(linearLayoutManagerTask)
        linearLayoutManagerTask.setOrientation(LinearLayoutManager.VERTICAL)
        taskAdapter = TaskAdapter(activity)
        // A task with taskType 2 shows taskRewardDialog if one exists. Every task click, of any
        // type, then reloads the task list.
        taskAdapter!!.setOnTaskClickListener { bean ->
            if (bean.taskType != null && bean.taskType == 2) {
                if (taskRewardDialog != null) {
                    taskRewardDialog!!.show()
                }
            }
            loadTasks()
        }
        taskLRecyclerAdapter = LRecyclerViewAdapter(taskAdapter)
        view?.findViewById<LRecyclerView>(R.id.recyclerview_task)?.setAdapter(taskLRecyclerAdapter)
        // The task list also arrives in a single response, so paging is disabled.
        view?.findViewById<LRecyclerView>(R.id.recyclerview_task)?.setNoMore(true)
        view?.findViewById<LRecyclerView>(R.id.recyclerview_task)?.setLoadMoreEnabled(false)
        StatusBarUtil.setTransparentForWindow(activity)
        // Confirm runs the same decision as the action button and then dismisses the dialog.
        // Cancel only logs.
        exchangeDialog = VipOpenDialog(
            activity,
            object : ConfirmListener {
                override fun confrim() {
                    LogUtil.d("==confrim3")
                    handleExchangeClick()
                    exchangeDialog?.dismiss()
                }

                override fun clearn() {
                    LogUtil.d("==confrim4")
                }
            })
    }

    /**
     * 加载导航标签及对应页面
     */
    private fun loadNavigation() {
        // fragments and navBeans are reset before the request is sent, while navTitles is reset
        // only when a response succeeds.
        fragments = ArrayList()
        navBeans = ArrayList()
        val params = JSONObject()
        // pageType is sent as the string "1", not as a number.
        params.put("pageType", "1")
        RequestClient.getInstance(activity).postJson(ApiEndpoints.SUBJECTS_INFO_75, params, object : HttpCallback {
            override fun onFail(msg: String?) {}
            override fun onSuccess(dataObj: JSONObject?) {
                navTitles.clear()
                val data = dataObj!!.getJSONArray("data")
                if (data != null) {
                    for (i in 0 until data.size) {
                        // Each array element is re-parsed from its JSON string into a
                        // UserIntegerNavBean. Each bean gets its own MallIntegerFragment holding
                        // that bean.
                        val navBean = JSON.parseObject(data.getString(i), UserIntegerNavBean::class.java)
                        navTitles.add(navBean.title)
                        navBeans!!.add(navBean)
                        val fragment = MallIntegerFragment()
                        fragment.navBean = navBean
                        fragments?.add(fragment)
                    }
                    // Uses the activity's fragment manager, which requires the host to be a
                    // BaseActivity; the cast throws otherwise.
                    pagerAdapter = LTPagerAdapter(
                        (activity as BaseActivity).supportFragmentManager,
                        fragments,
                        navTitles
                    )
                    // Keeps every tab page alive once created, so switching tabs does not recreate
                    // pages. Example: 4 tabs give a limit of 4.
                    view?.findViewById<ViewPager>(R.id.viewpager)?.offscreenPageLimit = navTitles.size
                    view?.findViewById<ViewPager>(R.id.viewpager)?.adapter = pagerAdapter
                    // Built after the pager adapter, so getCount and getTitleView read the titles
                    // just filled in.
                    initNavigator()
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * 导航栏
     */

    private fun initNavigator() {
        // Builds a CommonNavigator whose adapter reads navTitles for its count and labels,
        // attaches it to magicIndicator, and binds it to the pager. Pager scroll and selection
        // events then drive the indicator line and the title states.
        commonNavigator = CommonNavigator(activity)
        commonNavigator!!.setAdapter(object : CommonNavigatorAdapter() {
            // getIndicator creates a new indicator on each call and stores it here.
            private var linePagerIndicator: LinePagerIndicator? = null
            override fun getCount(): Int {
                return navTitles!!.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                linePagerIndicator = LinePagerIndicator(context)
                // In MODE_EXACTLY the line keeps the fixed 20dp width set below, whatever the
                // title's width. It is also 4dp tall with a 2dp corner radius, and its leading
                // edge moves with acceleration.
                linePagerIndicator!!.setMode(LinePagerIndicator.MODE_EXACTLY)
                if (linePagerIndicator != null) {
                    linePagerIndicator!!.setColors(Color.parseColor("#FF0036"))
                }
                if (linePagerIndicator != null) {
                    linePagerIndicator!!.setLineHeight(ScreenUtil.dp2px(activity, 4.0f).toFloat())
                }
                if (linePagerIndicator != null) {
                    linePagerIndicator!!.setRoundRadius(ScreenUtil.dp2px(activity, 2.0f).toFloat())
                }
                if (linePagerIndicator != null) {
                    linePagerIndicator!!.setLineWidth(ScreenUtil.dp2px(activity, 20.0f).toFloat())
                }
                if (linePagerIndicator != null) {
                    linePagerIndicator!!.setStartInterpolator(AccelerateInterpolator())
                }
                return linePagerIndicator!!
            }

            // Inflates nav_user_view for each tab. Tab 0 starts bold in red and the others start
            // normal in gray. Once selection events arrive, the listener switches the selected tab
            // to bold black, so tab 0's first color is not the later selected color. The icon is
            // hidden in every state.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.nav_user_view)
                val title = commonPagerTitleView.findViewById<TextView>(R.id.title)
                val icon = commonPagerTitleView.findViewById<AppCompatImageView>(R.id.icon)
                title.text = navTitles!![index]
                if (index == 0) {
                    title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    title.setTextColor(Color.parseColor("#FF0D36"))
                } else {
                    title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    title.setTextColor(Color.parseColor("#666666"))
                }
                icon.visibility = View.GONE
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    OnPagerTitleChangeListener {
                    // The index parameter here shadows the tab's index. title and icon captured by
                    // the closure belong to this tab only.
                    override fun onSelected(index: Int, totalCount: Int) {
                        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        title.setTextColor(Color.parseColor("#000000"))
                        icon.visibility = View.GONE
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        title.setTextColor(Color.parseColor("#666666"))
                        icon.visibility = View.GONE
                    }

                    // onLeave and onEnter are empty, so colors switch at selection instead of
                    // blending during a swipe.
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
                // Tapping a title only moves the pager. The ViewPagerHelper call below ties
                // the indicator to the pager.
                commonPagerTitleView.setOnClickListener {
                    // Throws if the fragment's view no longer exists when the title is tapped.
                    view!!.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(
                        index
                    )
                }
                return commonPagerTitleView
            }
        })
        view?.findViewById<MagicIndicator>(R.id.magicIndicator)
            ?.setNavigator(commonNavigator)
        // Both lookups may be null if the view is gone, in which case the binding has nothing to
        // connect.
        ViewPagerHelper.bind(
            view?.findViewById<MagicIndicator>(R.id.magicIndicator),
            view?.findViewById<ViewPager>(R.id.viewpager)
        )
    }

    /**
     * Posts TASK_QUERY and is called on resume and after every task click. Failures are ignored.
     */
    private fun loadTasks() {
        // A new list per call and per response means each response replaces the adapter's items
        // instead of appending to the previous ones.
        taskList = ArrayList()
        RequestClient.getInstance(activity).postWithoutParams(ApiEndpoints.TASK_QUERY, object : HttpCallback {
            override fun onFail(msg: String?) {}
            override fun onSuccess(jsonObject: JSONObject?) {
                val data = jsonObject!!.getJSONArray("data")
                // A missing or empty array hides the whole task section but leaves the adapter's
                // old items in place. A later non-empty response replaces them and shows the
                // section again.
                if (data == null || data.isEmpty()) {
                    view?.findViewById<LinearLayout>(R.id.task_view)?.visibility = View.GONE
                    return
                }
                taskList = ArrayList()
                for (i in 0 until data.size) {
                    val item = data.getString(i)
                    val taskBean = JSON.parseObject(item, TaskBean::class.java)
                    taskList!!.add(taskBean)
                }
                if (taskAdapter != null) {
                    // The adapter receives the freshly built list, so each response replaces the
                    // previous one.
                    taskAdapter!!.replaceItems(taskList)
                }
                view?.findViewById<LinearLayout>(R.id.task_view)?.visibility= View.VISIBLE
            }

            override fun onFinish() {}
        })
    }

    /**
     * Posts MEMBER_CARD_STYLE. scoreGrantDesc goes straight into label1, and ruleTitle and
     * ruleText are kept for the rule dialog.
     */
    private fun loadRuleInfo() {
        RequestClient.getInstance(activity).postWithoutParams(ApiEndpoints.MEMBER_CARD_STYLE, object : HttpCallback {
            override fun onFail(msg: String?) {}
            override fun onSuccess(jsonObject: JSONObject?) {
                view?.findViewById<TextView>(R.id.label1)?.text =
                    jsonObject!!.getString("scoreGrantDesc")
                ruleTitle = jsonObject!!.getString("ruleTitle")
                ruleText = jsonObject!!.getString("ruleText")
            }

            override fun onFinish() {}
        })
    }

    /**
     * Defaults to 1 until the first MEMBER_INFO response, so before then the action button behaves
     * as it does for a registered user.
     */
    var userType = 1
    /**
     * Fetches MEMBER_INFO, stores the score and status fields, fills avatar and name from
     * UserInfoCache, writes the price line, and caches userType as a string. It then chooses the
     * date label, its tint, the level icon and the action button's label and visibility from
     * userType, hasCard and the expiry time.
     */
    private fun loadUserInfoAndStatus() {
        RequestClient.getInstance(activity).getWithoutParams(ApiEndpoints.MEMBER_INFO, object : HttpCallback {
            override fun onFail(msg: String?) {}
            override fun onSuccess(dataObj: JSONObject?) {
                // fastjson's getLongValue and getIntValue return 0 for a missing key. A missing
                // userType therefore becomes 0, which matches no branch below, and the button
                // keeps its previous state.
                totalScore= dataObj!!.getLongValue("score")
                LogUtil.instance.d("==totalScore:$totalScore")
                userType=dataObj.getIntValue("userType")
                memberStatus = dataObj.getIntValue("memberStatus")
                hasCard = dataObj.getIntValue("hasCard")
                val userHeaderImage = UserInfoCache.getUserPhoto(activity)
                BitmapUtil.displayImage(
                    userHeaderImage,
                    view?.findViewById<CircleImageView>(R.id.user_pic),
                    activity
                )
                view?.findViewById<TextView>(R.id.user_name)?.text =
                    UserInfoCache.getUserName(activity)
                var price = "¥2888.88"
                // The returned string is placed inside an HTML string and parsed with
                // Html.fromHtml, so it may carry markup.
                price = TCTextUtil.getHtmlTextString(price, 60, "#ffffff")
                view?.findViewById<TextView>(R.id.price)?.text = Html.fromHtml(
                    "会员预计可省$price" + "/年"
                )
                UserInfoCache.saveUserType(activity, userType.toString())
                view?.findViewById<TextView>(R.id.user_score)?.text =
                    totalScore.toString()
                // Type 1 always shows the button with the open label. Type 2 past expiry shows it
                // with "重新开通", which the click handlers check. Type 2 still active hides it.
                // hasCard only changes the button's styling. The text color and background tint
                // set in the active card branch are not reset by the other branches, so they
                // remain on the button if a later response shows it again.
                when (userType) {
                    1 -> {
                        view?.findViewById<TextView>(R.id.date)?.text = "未开通会员"
                        view?.findViewById<TextView>(R.id.date)?.backgroundTintList =
                            ColorStateList.valueOf(
                                Color.parseColor("#696969")
                            )
                        view?.findViewById<TextView>(R.id.go_to_wx_card)?.text =
                            "立即开通 享特权"
                        view?.findViewById<TextView>(R.id.go_to_wx_card)?.setVisibility(View.VISIBLE);
                    }

                    2 -> {
                        // A missing expirationTime reads as 0, which any current time exceeds, so
                        // the membership counts as expired.
                        expirationTime = dataObj.getLongValue("expirationTime")
                        if (hasCard == 1) {
                            // The comparison is strict. Example: expirationTime 1000000 with now
                            // 1000001 is expired, while now equal to 1000000 still counts as
                            // active.
                            if (System.currentTimeMillis() > expirationTime) {
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.text =
                                    "重新开通"
                                view?.findViewById<TextView>(R.id.date)?.text = "已过期"
                                view?.findViewById<TextView>(R.id.date)?.backgroundTintList =
                                    ColorStateList.valueOf(
                                        Color.parseColor("#696969")
                                    )
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(R.drawable.bg_user_receive_vip)
                                view?.findViewById<CustomImageView>(R.id.user_level)
                                    ?.setImageResource(
                                        R.drawable.icon_user_level_false
                                    )
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.setVisibility(View.VISIBLE);
                            } else {
                                view?.findViewById<CustomImageView>(R.id.user_level)?.setImageResource(
                                    R.drawable.icon_user_level_true
                                )
                                view?.findViewById<TextView>(R.id.date)?.text = "已开通会员"
                                view?.findViewById<TextView>(R.id.date)
                                    ?.backgroundTintList = ColorStateList.valueOf(
                                    Color.parseColor("#53373B")
                                )
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.text =
                                    "领取到微信"
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(
                                    R.drawable.bg_white_22corners
                                )
                                view?.findViewById<TextView>(R.id.go_to_wx_card)
                                    ?.setTextColor(
                                        Color.parseColor("#28C445")
                                    )
                                view?.findViewById<TextView>(R.id.go_to_wx_card)
                                    ?.setBackgroundTintList(
                                        ColorStateList.valueOf(Color.WHITE)
                                    )
                                // The expired and type 1 branches set VISIBLE explicitly, so
                                // showing the button again does not depend on this being undone.
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.gone()
                            }
                        } else {
                            //未领取到微信卡
                            if (System.currentTimeMillis() > expirationTime) {
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.text =
                                    "重新开通"
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(
                                    R.drawable.bg_user_receive_vip
                                )
                                view?.findViewById<TextView>(R.id.date)?.text = "已过期"
                                view?.findViewById<TextView>(R.id.date)?.backgroundTintList =
                                    ColorStateList.valueOf(
                                        Color.parseColor("#696969")
                                    )
                                view?.findViewById<CustomImageView>(R.id.user_level)
                                    ?.setImageResource(
                                        R.drawable.icon_user_level_false
                                    )
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.setVisibility(View.VISIBLE);
                            } else {
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.text =
                                    "领取到微信"
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(
                                    R.drawable.bg_user_receive_vip
                                )
                                view?.findViewById<TextView>(R.id.date)?.text = "已开通会员"
                                view?.findViewById<TextView>(R.id.date)?.backgroundTintList =
                                    ColorStateList.valueOf(
                                        Color.parseColor("#53373B")
                                    )
                                view?.findViewById<CustomImageView>(R.id.user_level)
                                    ?.setImageResource(
                                        R.drawable.icon_user_level_true
                                    )
                                view?.findViewById<TextView>(R.id.go_to_wx_card)?.gone()
                            }
                        }
                    }
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * Builds a new AgainMemberDialog on each call and requests APPLY_MEMBER_AGAIN. The dialog is
     * shown only after the server succeeds, and member info is then reloaded so the label and
     * button reflect the renewal. On failure, the server's message is shown as a toast.
     */
    private fun showVipDialog() {
        vipDialog = AgainMemberDialog(
            activity,
            object : ConfirmListener {
                override fun confrim() {
                    vipDialog?.dismiss()
                }

                override fun clearn() {
                    vipDialog?.dismiss()
                }
            })
        RequestClient.getInstance(activity).getWithoutParams(
            ApiEndpoints.APPLY_MEMBER_AGAIN,
            object : HttpCallback {
                override fun onFail(msg: String?) {
                    TCToastUtils.showToast(activity, msg)
                }

                override fun onSuccess(jsonObject: JSONObject?) {
                    if (vipDialog != null) {
                        vipDialog!!.show()
                    }
                    loadUserInfoAndStatus()
                }

                override fun onFinish() {}
            })
    }

    /**
     * Requests APPLY_TO_MEMBER. On success, it reads addScore and builds a MemberDialog whose
     * listener carries that amount. The score is set on the dialog after it is shown.
     */
    private fun requestAddScore() {
        RequestClient.getInstance(activity).getWithoutParams(
            ApiEndpoints.APPLY_TO_MEMBER,
            object : HttpCallback {
                override fun onFail(msg: String) {
                    TCToastUtils.showToast(activity, msg)
                }

                override fun onSuccess(jsonObject: JSONObject?) {
                    val addScore=jsonObject!!.getLong("addScore")
                    addScoreDialog = MemberDialog(
                        activity,
                        ScoreAddConfirmListener(
                            this@UserCenterIntegerFragment,
                            addScore
                        )
                    )
                    if (addScoreDialog != null) {
                        addScoreDialog!!.show()
                    }
                    if (addScoreDialog != null) {
                        addScoreDialog!!.setScore( addScore)
                    }
                    scoreAdded=true
                }

                override fun onFinish() {}
            })
    }

   /**
    * A nested class holding an explicit fragment reference, which lets it reach the fragment's
    * private fields. Confirm adds the granted points locally, updates the label at once, dismisses
    * the dialog, and then refetches member info, whose score replaces the local sum. Example: a
    * total of 100 plus 50 shows 150 until MEMBER_INFO answers.
    */
   private class ScoreAddConfirmListener(
        private val fragment: UserCenterIntegerFragment,
        private val score: Long?
    ) : ConfirmListener {
        override fun confrim() {
            // A null amount leaves the total unchanged, but the label is still rewritten and
            // member info is still refreshed.
            if (score != null) {
                fragment.totalScore = fragment.totalScore + score
            }
            fragment.view?.findViewById<TextView>(R.id.user_score)?.text =
                fragment.totalScore.toString()
            fragment.addScoreDialog?.dismiss()
            fragment.loadUserInfoAndStatus()
        }

        /**
         * Cancel only dismisses, so the displayed score stays unchanged until the next member info
         * load.
         */
        override fun clearn() {
            fragment.addScoreDialog?.dismiss()
        }
    }

    /**
     * Called from the exchange dialog's confirm button. It makes the same choice as the action
     * button's click handler, including the check against the "重新开通" label.
     */
    private fun handleExchangeClick() {
        if (userType == 1) {
            //注册--》个人会员
            requestAddScore()
        } else if (userType == 2) {
            if (view!!.findViewById<TextView>(R.id.go_to_wx_card).text.toString() == "重新开通") {
                showVipDialog()
            } else {
                loadUserInfoAndStatus()
            }
        }
    }

}
