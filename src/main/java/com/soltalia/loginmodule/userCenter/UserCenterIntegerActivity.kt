/*
 * Runs a points and membership screen with a collapsing header for the user's score and membership
 * state, a pager of tabbed fragments, a banner list and a task list, each filled from
 * RequestClient callbacks. initView builds the dialogs and the two lists, and loadData sets up
 * cardDialog and fetches tabs, banners and tasks. onResume refetches the rules text and member
 * info. loadUserInfo stores userType, hasCard and expirationTime and restyles the header and card
 * button. handleCardAction later reads userType and the button label that loadUserInfo left behind
 * to decide which request to send.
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
import androidx.viewpager.widget.ViewPager
import app.dialog.AgainMemberDialog
import app.dialog.EmptyDialog
import app.dialog.MemberDialog
import app.dialog.OverdueMembershipDialog
import app.dialog.ScoreDescDialog
import app.dialog.VipOpenDialog
import app.banner.BannerParser
import app.glide.ServerConfig
import app.route.AdTracker
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.TaskBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * The Route annotation registers this screen with ARouter under the path above, so other modules
 * open it by path rather than by class.
 */
@Route(path = "/memberCenter/user/center/integer/activity")
class UserCenterIntegerActivity : BaseActivity() {
    /**
     * Holds the score shown in user_score. loadUserInfo replaces it with the server value, and
     * confirming the grant dialog adds the granted amount locally until that reload replies.
     */
    private var totalScore: Long = 0
    private var scoreDialog: MemberDialog? = null
    private var cardDialog: OverdueMembershipDialog? = null
    private var bannerAdapter: MallBottomBannerAdapter? = null
    private var bannerRecyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * A fresh list is built on each banner response before it is handed to bannerAdapter.
     */
    private var bannerList: MutableList<BaseHomeBanner>? = null
    /**
     * Holds the last collapse distance of the app bar as a non-negative pixel count. Repeated
     * callbacks with the same offset skip the background check.
     */
    private var lastOffset: Int = 0
    private var vipDialog: AgainMemberDialog? = null
    private var taskDialog: EmptyDialog? = null
    private var isHaveUpdate: Boolean = false
    private var taskAdapter: TaskAdapter? = null
    private var taskRecyclerAdapter: LRecyclerViewAdapter? = null
    private var taskList: MutableList<TaskBean>? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_user_center_integer
    }

    private var commonNavigator: CommonNavigator? = null
    private var navBeans: MutableList<UserIntegerNavBean>? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    /**
     * Holds the tab labels. Both LTPagerAdapter and the indicator adapter use this list, and the
     * indicator's getCount reads its size. loadNavTabs clears and refills it inside the response.
     */
    private var titles: MutableList<CharSequence> = mutableListOf()
    private var ruleDialog: ScoreDescDialog? = null
    private var confirmDialog: VipOpenDialog? = null
    var rulesTitle: String = ""
    var rulesText: String = ""
    var memberStatus: Int = 0
    /**
     * Member type from MEMBER_INFO. Only 1 and 2 have branches in handleCardAction and
     * loadUserInfo; any other value leaves the badge and button untouched. It starts at 1, so a
     * tap before the first reply takes the type 1 path.
     */
    var userType: Int = 1
    /**
     * A value of 1 selects the card-holder branch in loadUserInfo; every other value takes the
     * other branch.
     */
    var hasCard: Int = 0
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis. It is only read from the reply
     * when userType is 2.
     */
    var expirationTime: Long = 0


    override fun loadData() {
        // Both buttons of this dialog only dismiss it.
        cardDialog =
            OverdueMembershipDialog(this, 0, object : BaseDialog.ConfirmListener {
                override fun clearn() {
                    cardDialog?.dismiss()
                }

                override fun confrim() {
                    cardDialog?.dismiss()
                }

            })
        // Tabs, banners and tasks load once per creation, unlike rules and user info, which
        // reload in onResume.
        loadNavTabs()
        loadBanners()
        loadTasks()
    }

    override fun initView() {
        // The header height keeps a 399:563 ratio to the screen width using integer math. For
        // example, a width of 1080 gives 1080 * 399 / 563 = 765 px.
        val imageHight = ScreenUtil.getScreenWidth(this) * 399 / 563
        findViewById<CustomImageView>(R.id.top_banner)?.layoutParams?.height = imageHight
        // header_banner gets the full screen width and the same height as top_banner, so both
        // images share one size.
        var params =
            RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), imageHight)
        findViewById<CustomImageView>(R.id.header_banner)?.layoutParams = params
        // Assigning flags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next statement.
        findViewById<TextView>(R.id.score_history_list)?.paint!!.flags =
            Paint.UNDERLINE_TEXT_FLAG //下划线
        findViewById<TextView>(R.id.score_history_list)?.paint!!.isAntiAlias = true//抗锯齿
        ruleDialog =
            ScoreDescDialog(this, object : BaseDialog.ConfirmListener {
                override fun confrim() {
                    ruleDialog?.dismiss()
                }

                override fun clearn() {
                    ruleDialog?.dismiss()
                }
            })

        // Assumes the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior attached;
        // otherwise the cast or the !! below throws.
        val appBarParams =
            findViewById<AppBarLayout>(R.id.appbar_layout)?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = appBarParams.behavior as AppBarLayout.Behavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
        findViewById<TextView>(R.id.score_history_list)?.movementMethod =
            LinkMovementMethod.getInstance()
        // The banner list has pull-to-refresh off and a manager with scrolling off, so it moves
        // only with the page. loadBanners turns off load-more only once items arrive.
        var recyclerView = findViewById<LRecyclerView>(R.id.recyclerview)
        recyclerView!!.setPullRefreshEnabled(false);
        val layoutManager = CustomLinearLayoutManager(this)
        layoutManager.setScrollable(false) //关闭滑动
        recyclerView?.setLayoutManager(layoutManager)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        bannerAdapter = MallBottomBannerAdapter(this)
        bannerRecyclerAdapter = LRecyclerViewAdapter(bannerAdapter)
        recyclerView?.adapter = bannerRecyclerAdapter

        val recyclerViewTask = findViewById<LRecyclerView>(R.id.recyclerview_task)
        recyclerViewTask!!.setPullRefreshEnabled(false);
        val taskLayoutManager = CustomLinearLayoutManager(this)
        taskLayoutManager.setScrollable(false) //关闭滑动
        recyclerViewTask?.setLayoutManager(taskLayoutManager)
        taskLayoutManager.orientation = LinearLayoutManager.VERTICAL
        taskAdapter = TaskAdapter(this)
        // A tap on any task reloads the whole task list through loadTasks, so the list shows the
        // server state after the tap.
        taskAdapter?.setOnTaskClickListener { bean ->
            if (bean.taskType == 2) {
                taskDialog
            }
            loadTasks()
        }
        taskRecyclerAdapter = LRecyclerViewAdapter(taskAdapter)
        recyclerViewTask?.adapter = taskRecyclerAdapter
        // For tasks, load-more is disabled here at setup, whereas the banner list disables it in
        // its response.
        recyclerViewTask?.setNoMore(true)
        recyclerViewTask?.setLoadMoreEnabled(false);
        StatusBarUtil.setTransparentForWindow(this)

        confirmDialog =
            VipOpenDialog(this, object : BaseDialog.ConfirmListener {
                override fun confrim() {
                    LogUtil.d("==confrim3")
                    handleCardAction()
                    confirmDialog?.dismiss()
                }

                override fun clearn() {
                    LogUtil.d("==confrim4")
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Rules and member info reload on every resume, so returning from another screen refreshes
        // the score and membership styling. Each resume also records an AdTracker event.
        loadRules()
        loadUserInfo()
        AdTracker.trackItemEvent(
            this,
            AdTracker.eventCount, "兑换中心", ""
        )
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.back)?.setOnClickListener { view ->
            finish()
        }
        findViewById<TextView>(R.id.score_history_list)?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(this, view)) {
                BaseJumpUtil.openUrl(this, ServerConfig.getBaseUrl() + "integralCenter/index.html")

            }
        }
        findViewById<TextView>(R.id.price)?.setOnClickListener { v ->
            ruleDialog?.show()
            ruleDialog?.showDescription(rulesText)
        }
        findViewById<TextView>(R.id.go_to_wx_card)?.setOnClickListener { view ->
            LogUtil.d("==userType:" + userType)
            // This is the same action as confirming confirmDialog.
            handleCardAction()
        }

        findViewById<AppBarLayout>(R.id.appbar_layout)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                if (lastOffset != -offset) {
                    lastOffset = -offset
                    // Before the header is measured, its height is 0 and the color is left as it
                    // was. lastOffset is already updated by then, so that same offset is not
                    // checked again.
                    if (findViewById<LinearLayout>(R.id.user_header_view)!!.measuredHeight > 0) {
                        if (findViewById<MagicIndicator>(R.id.magicIndicator) != null) {
                            if (-offset >= findViewById<LinearLayout>(R.id.user_header_view).measuredHeight) {
                                findViewById<MagicIndicator>(R.id.magicIndicator).setBackgroundColor(
                                    Color.parseColor(
                                        "#F5F7FA"
                                    )
                                )
                            } else {
                                findViewById<MagicIndicator>(R.id.magicIndicator).setBackgroundColor(
                                    Color.TRANSPARENT
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * Chooses by userType. Type 1 requests a member grant, and type 2 either re-applies or only
     * reloads member info. Other types do nothing.
     */
    private fun handleCardAction() {
        if (userType == 1) {
            loadScoreAndShowDialog()
        } else if (userType == 2) {
            // Compares the displayed text, so it relies on loadUserInfo having run and on the
            // exact label it writes for an expired membership.
            if (findViewById<TextView>(R.id.go_to_wx_card).text.toString() == "重新开通") {
                loadVipDialog()
            } else {
                loadUserInfo()
            }
        }
    }

    /**
     * A new dialog is created on each call and replaces the previous reference. It is shown only
     * after the re-apply request succeeds, followed by a member info reload that restyles the
     * header. On failure, the server's error text is toasted.
     */
    private fun loadVipDialog() {
        vipDialog =
            AgainMemberDialog(this, object : BaseDialog.ConfirmListener {
                override fun confrim() {
                    vipDialog?.dismiss()
                }

                override fun clearn() {
                    vipDialog?.dismiss()
                }
            })
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.APPLY_MEMBER_AGAIN,
            object : HttpCallback {
                override fun onSuccess(jsonObject: JSONObject?) {
                    vipDialog?.show()
                    loadUserInfo()
                }
                override fun onFail(error: String?) {
                    TCToastUtils.showToast(this@UserCenterIntegerActivity, error)
                }
                override fun onFinish() {
                }
            })
    }

    private fun loadScoreAndShowDialog() {
        // On success, the reply's addScore is shown in a MemberDialog. Confirm adds it to
        // totalScore and displays the sum, then loadUserInfo replaces that local sum with the
        // server's score.
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.APPLY_TO_MEMBER,
            object : HttpCallback {
                override fun onFail(error: String) {
                    TCToastUtils.showToast(this@UserCenterIntegerActivity, error)
                }
                override fun onSuccess(jsonObject: JSONObject?) {
                    var addScore = jsonObject!!.getLong("addScore")
                    scoreDialog =
                        MemberDialog(this@UserCenterIntegerActivity, object :
                            BaseDialog.ConfirmListener {
                            override fun confrim() {
                                if (addScore != null) {
                                    totalScore = totalScore + addScore
                                }
                                findViewById<TextView>(R.id.user_score)?.text =
                                    totalScore.toString()
                                scoreDialog?.dismiss()
                                loadUserInfo()
                            }

                            override fun clearn() {
                                scoreDialog?.dismiss()
                            }
                        })
                    scoreDialog?.show()
                    scoreDialog?.setScore(addScore);
                    isHaveUpdate = true
                }

                override fun onFinish() {
                }
            })
    }

    private fun loadBanners() {
        // Fetches the page's banner data, and BannerParser fills a new list from
        // bannerListResponseList. A failure leaves the previous items in place.
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.VIP_PAGE_ALL,
            object : HttpCallback {
                override fun onSuccess(jsonObject: JSONObject?) {
                    bannerList = mutableListOf<BaseHomeBanner>()
                    val data = jsonObject!!.getJSONArray("bannerListResponseList")
                    BannerParser.parseBanners(bannerList!!, data)

                    // Replaces the adapter's items rather than appending, so a repeated call shows
                    // only the newest banners.
                    bannerAdapter?.replaceItems(bannerList)
                    //隐藏加载更多
                    findViewById<LRecyclerView>(R.id.recyclerview).setNoMore(true)
                    findViewById<LRecyclerView>(R.id.recyclerview).setLoadMoreEnabled(false)

                }

                override fun onFail(error: String?) {
                }

                override fun onFinish() {
                }
            })
    }


    /**
     * Builds the tab strip with one title view per entry in titles and a fixed-width line
     * indicator, then binds it to the pager. It is called from loadNavTabs after the titles have
     * been added and the pager adapter set.
     */
    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            private var linePagerIndicator: LinePagerIndicator? =
                null

            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView =
                    CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.nav_user_view)
                val title = commonPagerTitleView.findViewById<TextView>(R.id.title)
                val iconImage = commonPagerTitleView.findViewById<AppCompatImageView>(R.id.icon)
                title.text = titles[index]
                // Sets the initial style: tab 0 is bold in the highlight color and the others are
                // normal gray. After that, onSelected and onDeselected restyle each tab, and
                // onSelected uses black rather than tab 0's initial color.
                if (index == 0) {
                    title.typeface = Typeface.defaultFromStyle(Typeface.BOLD) //粗体
                    title.setTextColor(Color.parseColor("#FF0D36"))
                } else {
                    title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL) //常规
                    title.setTextColor(Color.parseColor("#666666"))
                }
                // The icon in nav_user_view stays hidden in every state.
                iconImage.visibility = View.GONE


                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD) //粗体
                        title.setTextColor(Color.parseColor("#000000"))
                        iconImage.visibility = View.GONE
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL) //常规
                        title.setTextColor(Color.parseColor("#666666"))
                        iconImage.visibility = View.GONE
                    }

                    // Styling changes only on full selection, not gradually during a swipe.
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


                commonPagerTitleView.setOnClickListener {
                    // A tap only moves the pager. ViewPagerHelper then feeds pager scroll and
                    // selection back into the indicator.
                    findViewById<ViewPager>(R.id.viewpager).currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth, 20 dp, instead of the title's width.
                // The line is 4 dp high with a 2 dp corner radius, and its start edge accelerates
                // during a swipe.
                linePagerIndicator!!.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator!!.setColors(Color.parseColor("#FF0036"))
                linePagerIndicator!!.lineHeight =
                    ScreenUtil.dp2px(this@UserCenterIntegerActivity, 4f).toFloat()
                linePagerIndicator!!.roundRadius =
                    ScreenUtil.dp2px(this@UserCenterIntegerActivity, 2f).toFloat()
                linePagerIndicator!!.lineWidth = ScreenUtil.dp2px(this@UserCenterIntegerActivity, 20f).toFloat()
                linePagerIndicator!!.startInterpolator = AccelerateInterpolator()
                return linePagerIndicator as LinePagerIndicator
            }


        }
        findViewById<MagicIndicator>(R.id.magicIndicator)?.setNavigator(commonNavigator)
        // ViewPagerHelper.bind forwards the pager's scroll, selection and scroll-state changes to
        // the indicator.
        ViewPagerHelper.bind(
            findViewById(R.id.magicIndicator),
            findViewById(R.id.viewpager)
        )
    }


    private fun loadTasks() {
        // The list is replaced before the request and again when a response arrives, so each
        // reload starts from empty rather than appending to the previous tasks.
        taskList = mutableListOf()
        RequestClient.getInstance(this).postWithoutParams(ApiEndpoints.TASK_QUERY,
            object : HttpCallback {
                override fun onSuccess(jsonObject: JSONObject?) {
                    // A null or empty data array hides the whole task section and returns, leaving
                    // the adapter with its previous items.
                    val data = jsonObject!!.getJSONArray("data")
                    if (data.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.task_view)?.visibility = View.GONE
                        return
                    }
                    taskList = mutableListOf()
                    val count = data.size
                    // Each element is re-serialized with getString and parsed into a TaskBean,
                    // keeping the response order.
                    for (i in 0 until count) {
                        var bean = JSON.parseObject(
                            data.getString(
                                i
                            ), TaskBean::class.java
                        )
                        taskList!!.add(bean)
                    }
                    // Replaces all items at once, so the adapter never shows a partly built list.
                    taskAdapter?.replaceItems(taskList)
                    findViewById<LinearLayout>(R.id.task_view)?.visibility = View.VISIBLE
                }

                override fun onFail(error: String?) {

                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Requests the tab list with pageType "1". For each entry, it adds the title, keeps the bean
     * and creates a MallIntegerFragment carrying it, all in the same order, so tab index i matches
     * fragment i. fragments and navBeans are reset before the request, but titles only inside the
     * response.
     */
    private fun loadNavTabs() {
        fragments = mutableListOf()
        navBeans = mutableListOf()
        val requestData = JSONObject()
        requestData["pageType"] = "1"
        RequestClient.getInstance(this).postJson(ApiEndpoints.SUBJECTS_INFO_75,
            requestData,
            object : HttpCallback {
                override fun onSuccess(jsonObject: JSONObject?) {
                    titles.clear()
                    val responseData = jsonObject!!.getJSONArray("data")
                    // A null data array leaves the pager and indicator unset.
                    if (responseData != null) {
                        for (i in 0 until responseData.size) {
                            val navBean: UserIntegerNavBean = JSON.parseObject(
                                responseData.getString(
                                    i
                                ), UserIntegerNavBean::class.java
                            )
                            titles.add(navBean.title)
                            navBeans!!.add(navBean)
                            val fragment = MallIntegerFragment()
                            fragment.navBean = navBean
                            fragments?.add(fragment)
                        }
                        pagerAdapter = LTPagerAdapter(
                            supportFragmentManager,
                            fragments,
                            titles
                        )
                        var viewPager = findViewById<ViewPager>(R.id.viewpager)
                        // A limit equal to the tab count keeps every created page alive instead of
                        // destroying it when swiped away.
                        viewPager?.offscreenPageLimit = titles!!.size
                        viewPager?.adapter = pagerAdapter
                        initMagicIndicator()
                    }
                }

                override fun onFail(error: String?) {
                }

                override fun onFinish() {
                }
            })
    }

    private fun loadRules() {
        // Fetches the rules config. scoreGrantDesc goes straight into label1, and ruleText backs
        // the rules dialog opened from price.
        RequestClient.getInstance(this).postWithoutParams(ApiEndpoints.SYS_CONFIG_BY_KEY,
            object : HttpCallback {
                override fun onSuccess(data: JSONObject?) {
                    findViewById<TextView>(R.id.label1)?.text = data!!.getString("scoreGrantDesc")
                    rulesTitle = data!!.getString("ruleTitle")
                    rulesText = data!!.getString("ruleText")
                }

                override fun onFail(error: String?) {
                }

                override fun onFinish() {
                }

            })
    }

    private fun loadUserInfo() {
        // Fetches member info, stores the score, userType, memberStatus and hasCard, and refreshes
        // the avatar, name and the fixed savings line from UserInfoCache. It then styles the date
        // badge, level icon and card button by userType, hasCard and expiry.
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.MEMBER_INFO,
            object : HttpCallback {
                override fun onFail(error: String?) {
                }
                override fun onSuccess(jsonObject: JSONObject?) {
                    // getLongValue and getIntValue yield 0 for absent keys, so a missing score
                    // shows 0 and a missing userType matches neither branch below.
                    totalScore = jsonObject!!.getLongValue("score")
                    LogUtil.getInstance().d("==totalScore:" + totalScore)
                    userType = jsonObject.getIntValue("userType")
                    memberStatus = jsonObject.getIntValue("memberStatus")
                    hasCard = jsonObject.getIntValue("hasCard")
                    BitmapUtil.displayImage(
                        UserInfoCache.getUserPhoto(this@UserCenterIntegerActivity),
                        findViewById<CircleImageView>(R.id.user_pic),
                        this@UserCenterIntegerActivity
                    )
                    findViewById<TextView>(R.id.user_name)?.text =
                        UserInfoCache.getUserName(this@UserCenterIntegerActivity)
                    findViewById<TextView>(R.id.price)?.text =
                        Html.fromHtml(
                            "会员预计可省"+ TCTextUtil.getHtmlTextString("¥2888.88",50,"#0017FF") +"/年"
                        )
                    // Persists userType through UserInfoCache as a string.
                    UserInfoCache.saveUserType(this@UserCenterIntegerActivity, userType.toString())
                    findViewById<TextView>(R.id.user_score)?.text = totalScore.toString()
                    // Type 1 shows the not-activated badge and the activation button, and shows
                    // confirmDialog on every such reply, including the one after each resume.
                    if (userType == 1) {
                        findViewById<TextView>(R.id.date)?.text = "未开通"
                        findViewById<TextView>(R.id.date)?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#696969"))
                        findViewById<TextView>(R.id.go_to_wx_card)?.text = "立即开通"
                        findViewById<TextView>(R.id.go_to_wx_card)?.visibility = View.VISIBLE
                        confirmDialog?.show()
                    } else if (userType == 2) {
                        // If the reply has no expirationTime, this is 0, which the checks below
                        // treat as expired.
                        expirationTime = jsonObject.getLongValue("expirationTime")

                        // For a card holder, an expired membership shows the label that
                        // handleCardAction checks for. Otherwise, date shows the expiry day, and
                        // the button is restyled white with green text but hidden.
                        if (hasCard == 1) {
                            // Strictly greater, so an expirationTime one millisecond before now is
                            // expired, while one equal to now is not.
                            if (System.currentTimeMillis() > expirationTime) {
                                findViewById<TextView>(R.id.go_to_wx_card)?.text = "重新开通"
                                findViewById<TextView>(R.id.date)?.text = "已过期"
                                findViewById<TextView>(R.id.date)?.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#696969"))
                                findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(R.drawable.bg_user_receive_vip)
                                findViewById<CustomImageView>(R.id.user_level)?.setImageResource(R.drawable.icon_user_level_false)
                                findViewById<TextView>(R.id.go_to_wx_card)?.visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<CustomImageView>(R.id.user_level)?.setImageResource(R.drawable.icon_user_level_true)
                                findViewById<TextView>(R.id.date)?.text =
                                    DateUtils.getTimeYMD(expirationTime) + "到期"
                                findViewById<TextView>(R.id.date)?.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#53373B"))
                                findViewById<TextView>(R.id.go_to_wx_card)?.text =
                                    "领取到微信"
                                findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(
                                    R.drawable.bg_white_22corners
                                )
                                findViewById<TextView>(R.id.go_to_wx_card)?.setTextColor(
                                    Color.parseColor(
                                        "#28C445"
                                    )
                                )
                                findViewById<TextView>(R.id.go_to_wx_card)?.backgroundTintList =
                                    ColorStateList.valueOf(Color.WHITE)
                                findViewById<TextView>(R.id.go_to_wx_card)?.visibility =
                                    View.GONE

                            }
                        } else {
                            // Without a card, an expired membership also shows confirmDialog, and
                            // an unexpired one keeps the re-apply background but hides the button.
                            if (System.currentTimeMillis() > expirationTime) {
                                findViewById<TextView>(R.id.go_to_wx_card)?.text = "重新开通"
                                findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(
                                    R.drawable.bg_user_receive_vip
                                )
                                findViewById<TextView>(R.id.date)?.text = "已过期"
                                findViewById<TextView>(R.id.date)?.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#696969"))
                                findViewById<CustomImageView>(R.id.user_level)?.setImageResource(R.drawable.icon_user_level_false)
                                findViewById<TextView>(R.id.go_to_wx_card)?.visibility =
                                    View.VISIBLE
                                confirmDialog?.show()
                            } else {
                                findViewById<TextView>(R.id.go_to_wx_card)?.text = "领取到微信"
                                findViewById<TextView>(R.id.date)?.text =
                                    DateUtils.getTimeYMD(expirationTime) + "到期"
                                findViewById<TextView>(R.id.date)?.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#53373B"))
                                findViewById<TextView>(R.id.go_to_wx_card)?.setBackgroundResource(
                                    R.drawable.bg_user_receive_vip
                                )
                                findViewById<CustomImageView>(R.id.user_level)?.setImageResource(R.drawable.icon_user_level_true)
                                findViewById<TextView>(R.id.go_to_wx_card)?.visibility =
                                    View.GONE
                            }
                        }
                    }
                }

                override fun onFinish() {
                }
            })
    }

}
