/*
 * Runs the home screen: a three-page ViewPager (MainFragment, EntertainmentFragment,
 * UserCenterFragment) with a MagicIndicator tab strip, a rotating search hint and an add-button
 * menu dialog. Pages are not built until lazyLoad sees the view ready and the fragment visible;
 * initPages then creates the fragments, adapter, tab indicator, evaluation list and search
 * keywords in that order. Each page change passes through onPageSelected, which restyles the
 * search bar, toggles header widgets and updates MainActivity, and through HomeTabTitleListener,
 * which swaps tab icons and header visibility. The pages share state through the fragments list
 * indexed by pager position, the needRefresh flag and selectedUserId.
 */
package com.altebex.my.maiye.view.frag.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import cn.jiguang.imui.R as ImuiR
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.moor.imkf.R as ImkfR
import com.altebex.my.maiye.MainActivity
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.home.EvaluationListBean
import com.altebex.my.maiye.dialog.BottomMenuDialog
import com.altebex.my.maiye.dialog.CategoryDialog
import com.altebex.my.maiye.dialog.HomeMenuDialog
import com.altebex.my.maiye.view.frag.ResultCallback
import api.ApiEndpoints
import app.glide.ServerConfig
import app.route.AdTracker
import router.RouterHelper
import listener.EvaluationListener
import listener.HeaderCallback
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeFragment : CoreKotFragment() {

    /**
     * Set only through setTabChangeListener; onFlashSaleClick is the one place that calls it,
     * passing (0, "首页").
     */
    private var tabChangeListener: ResultCallback? = null
    /**
     * Set through setMainActivity and handed to EntertainmentFragment in initPages, so it must be
     * set before the first lazyLoad builds the pages; while null, page changes skip every
     * MainActivity update.
     */
    private var mainActivity: MainActivity? = null
    /**
     * Null until initPages runs. Positions 0, 1 and 2 match pager indices, and onPageSelected and
     * onActivityResult index into it by the pager's current item.
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    private var loadingDialog3: CategoryDialog? = null
    /**
     * Created in initView; onAddClick shows it and every menu callback dismisses it after acting.
     */
    private var actionDialog: HomeMenuDialog? = null
    /**
     * Created on the first publish click by a logged-in user and reused on later clicks.
     */
    private var advanceDialog: BottomMenuDialog? = null
    /**
     * Drives the tab count and each tab's styling; the empty third title gives the user-center tab
     * no visible label.
     */
    private val tabTitles: MutableList<CharSequence> = ArrayList()
    /**
     * Filled by EntertainmentFragment's onChat and handed to UserCenterFragment whenever page 2 is
     * selected; until then it stays empty.
     */
    private var selectedUserId: String = ""
    /**
     * Cleared and refilled by loadEvaluations each time it runs.
     */
    private var evaluationList: MutableList<EvaluationListBean.DataBean>? = ArrayList()

    /**
     * Declares no members, so it relies entirely on HeaderCallback's defaults; its only use is as
     * MainFragment's header callback.
     */
    private class EmptyHeaderCallback : HeaderCallback

    /**
     * Set when tab 1 is clicked and cleared the next time page 1 is selected, so a click on that
     * tab posts one task to EntertainmentFragment.
     */
    private var needRefresh = false

    /**
     * The keyword comes from the tag of the flipper child on screen; the default hint child has no
     * tag, so the search page then opens with "". The search page opens only when isFastClick
     * returns true, but the tracking event is sent on every click.
     */
    private fun onSearchClick(view: View) {
        if (BtnClickUtil.isFastClick(mActivity, view)) {
            var keyword = ""
            val viewFlipper = this.view?.findViewById<ViewFlipper>(R.id.home_search_content_txt)
            if (viewFlipper != null) {
                val child = viewFlipper.getChildAt(viewFlipper.displayedChild)
                if (child != null) {
                    val tag = child.tag
                    keyword = tag?.toString() ?: ""
                }
            }
            BaseJumpUtil.openSearchPage(mActivity, keyword, 1)
        }
        val hashMap = JSONObject()
        hashMap["eventName"] = "点击搜索"
        AdTracker.trackModuleEvent(
            mActivity,
            AdTracker.eventSource,
            "model_main_page",
            "main_recommend",
            hashMap
        )
    }

    /**
     * Lines up to the log only read positions for logging; the dialog then receives the current
     * page index and the search bar's top so it can pick its menu type and placement.
     */
    private fun onAddClick(view: View) {
        val searchView: CustomImageView = requireView().findViewById(R.id.add_btn)
        val top = searchView.top
        val topLayout: LinearLayout = requireView().findViewById(R.id.search_view)
        LogUtil.d("==h: add_btn=$top " + topLayout.top)
        actionDialog?.show()
        actionDialog?.setMenuType(
            requireView().findViewById<ViewPager>(R.id.viewpager).currentItem,
            requireView().findViewById<LinearLayout>(R.id.search_view).top
        ) // 传递类型和 top 值
    }


    /**
     * Asks the MeasurementRequests singleton for evaluations. The callback clears the list before
     * adding, so a reload replaces entries instead of appending, and a response with null data
     * leaves the list empty.
     */
    private fun loadEvaluations() {
        val instance: MeasurementRequests = MeasurementRequests.instance
        instance.loadEvaluation(mActivity, object : EvaluationListener {
            override fun onEvaluationLoaded(evaluationListBean: EvaluationListBean) {
                evaluationList!!.clear()
                if (evaluationListBean.data != null) {
                    evaluationList?.addAll(evaluationListBean.data)
                }
            }

            override fun finish() {
            }
        })

    }

    /**
     * Hooks HomeTabAdapter into the MagicIndicator and binds it to the pager, which by now already
     * has its adapter from initPages. After binding, page changes move the indicator, and the last
     * step resets the pager to page 0.
     */
    private fun initTabIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        commonNavigator?.adapter = HomeTabAdapter()
        view?.findViewById<MagicIndicator>(R.id.home_magicIndicator)?.navigator = commonNavigator
        // Divider display is set after the navigator is attached, on its title container.
        commonNavigator!!.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        ViewPagerHelper.bind(
            view?.findViewById<MagicIndicator>(R.id.home_magicIndicator),
            view?.findViewById<ViewPager>(R.id.viewpager)
        )
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
    }

    /**
     * Shows the default hint at once and then asks KEYWORD_ALL for keywords. The hint is replaced
     * only if at least one non-empty keyword comes back; a failure or an empty list leaves the
     * default in place.
     */
    private fun loadSearchWords() {
        setupSearchFlipper(null)
        val params = LHttpParams()
        RequestClient.getInstance(mActivity).get(
            ApiEndpoints.KEYWORD_ALL, params, object : HttpCallback {
                override fun onSuccess(obj: JSONObject?) {
                    val titles = mutableListOf<String>()
                    val dataArr: JSONArray? = if (obj != null) obj.getJSONArray("data") else null
                    val size = dataArr?.size ?: 0
                    for (i in 0 until size) {
                        // Missing or empty keywords are skipped; for example, data
                        // [{"keyword":"a"},{}] yields just ["a"].
                        val word = dataArr?.getJSONObject(i)?.getString("keyword").orEmpty()
                        if (word.isNotEmpty()) titles.add(word)
                    }
                    if (titles.isNotEmpty()) setupSearchFlipper(titles)
                }

                override fun onFail(error: String?) {
                    // 保留默认
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * A null or empty list falls back to one default hint that has no tag, so onSearchClick then
     * searches with ""; otherwise each child is tagged with its own word. Children switch every
     * 5000 ms, and flipping starts only when there are at least two.
     */
    private fun setupSearchFlipper(words: MutableList<String>?) {
        val list = if (words.isNullOrEmpty()) mutableListOf("搜索商品") else words
        val useDefault = words.isNullOrEmpty()
        val flipper = view?.findViewById<ViewFlipper>(R.id.home_search_content_txt)
        // Clearing first keeps the words loaded later from stacking on top of the default hint
        // added earlier.
        flipper?.removeAllViews()
        for (i in list.indices) {
            val container =
                LayoutInflater.from(this@HomeFragment.context)
                    .inflate(R.layout.view_line_search_text, null)
            container.findViewById<TextView>(ImkfR.id.content).text = list[i]
            if (!useDefault) container.tag = list[i]
            view?.findViewById<ViewFlipper>(R.id.home_search_content_txt)?.addView(container)
        }
        view?.findViewById<ViewFlipper>(R.id.home_search_content_txt)?.flipInterval = 5000
        // With one child, for example only the default hint, the flipper stays still.
        if ((view?.findViewById<ViewFlipper>(R.id.home_search_content_txt)?.childCount ?: 0) > 1) {
            view?.findViewById<ViewFlipper>(R.id.home_search_content_txt)?.startFlipping()
        }
        // With an in-animation, each word is restyled as it starts sliding in, so it matches the
        // current page's colors.
        view?.findViewById<ViewFlipper>(R.id.home_search_content_txt)?.inAnimation
            ?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    updateSearchStyle()
                }

                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
    }

    /**
     * Builds the three pages in tab-title order and wires their cross-page callbacks, then sets
     * the adapter and starts the evaluation, indicator and keyword setup. lazyLoad clears its
     * flags before calling this, so it runs once per ready-and-visible cycle.
     */
    private fun initPages() {
        fragments = ArrayList()
        tabTitles.clear()
        tabTitles.add("全民种草")
        tabTitles.add("VLOG")
        // The empty third title is matched by HomeTabAdapter's blank branch, which hides both text
        // and icon.
        tabTitles.add("")
        val mainFragment = MainFragment()
        mainFragment.setHeaderCallback(EmptyHeaderCallback())
        fragments?.add(mainFragment)
        val entertainmentFragment = EntertainmentFragment()
        entertainmentFragment.setMainActivity(mainActivity)
        val userCenterFragment = UserCenterFragment.create(false, true)
        userCenterFragment.homeFragment = this@HomeFragment
        // When the user center reports a tab change, the pager moves back to the VLOG page.
        userCenterFragment.homeTabChangeListener = ResultCallback { _, _ ->
            view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = 1
        }
        entertainmentFragment.setEntertainmentListener(object :
            EntertainmentFragment.EntertainmentListener {
            // Following moves to page 2; onPageSelected then hands selectedUserId to the user
            // center.
            override fun onFollow(userId: String) {
                view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = 2
            }

            // Unfollow and update calls are forwarded to the user-center instance captured here,
            // which stays live because of the page limit below.
            override fun onUnfollow(userId: String) {
                userCenterFragment.refreshUser(userId)
            }

            override fun onChat(userId: String) {
                this@HomeFragment.selectedUserId = userId
            }

            override fun update() {
                userCenterFragment.refreshAll()
            }
        })
        fragments?.add(entertainmentFragment)
        fragments?.add(userCenterFragment)

        pagerAdapter = LTPagerAdapter(childFragmentManager, fragments, tabTitles)
        val viewPager: ViewPager = requireView().findViewById(R.id.viewpager)
        // Keeps all three pages alive, so userCenterFragment captured in the listeners above and the casts
        // in onPageSelected always refer to live instances. With three titles the limit is 3.
        viewPager.offscreenPageLimit = tabTitles.size
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        // Runs after the adapter is set, so the indicator bound in initTabIndicator finds a
        // populated pager.
        loadEvaluations()
        initTabIndicator()
        loadSearchWords()
    }

    /**
     * Page 1 gets white text, a white icon filter (-0x1 is 0xFFFFFFFF, opaque white) and the vlog
     * background; any other page gets grey text, no filter and the plain background. It runs on
     * every page selection and at the start of each flipper in-animation, and it reads
     * flipper.currentView, which needs at least one child.
     */
    private fun updateSearchStyle() {
        val flipper = requireView().findViewById<ViewFlipper>(R.id.home_search_content_txt)
        val current: View = flipper.currentView
        val textView = current.findViewById<TextView>(ImkfR.id.content)
        if (requireView().findViewById<ViewPager>(R.id.viewpager).currentItem == 1) {
            textView.setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<CustomImageView>(R.id.search_icon).setColorFilter(-0x1)
            requireView().findViewById<LinearLayout>(R.id.search_view)
                .setBackgroundResource(R.drawable.bg_search_input_vlog)
        } else {
            textView.setTextColor(Color.parseColor("#A1A1A1"))
            requireView().findViewById<CustomImageView>(R.id.search_icon).clearColorFilter()
            requireView().findViewById<LinearLayout>(R.id.search_view)
                .setBackgroundResource(R.drawable.bg_search_input)
        }
    }

    /**
     * On page 2 it animates back to page 1 and reports the back press as handled; otherwise, or
     * when the view is gone, it returns false so the caller handles the press.
     */
    fun handleBack(): Boolean {
        if (view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem == 2) {
            view?.findViewById<ViewPager>(R.id.viewpager)?.setCurrentItem(1, true)
            return true
        }
        return false
    }

    fun setMainActivity(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }

    /**
     * Left empty; the pages load through lazyLoad instead.
     */
    override fun loadData() {

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Registers the page listener and the click listeners for the search bar and add button. Only
     * onPageSelected does any work, switching the header per position and tracking a page view at
     * the end.
     */
    override fun initData() {
        view?.findViewById<ViewPager>(R.id.viewpager)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateSearchStyle()
                    when (position) {
                        // Page 0 shows the divider line and a dark add button, and asks for dark
                        // status-bar text.
                        0 -> {
                            view?.findViewById<View>(R.id.line_view)?.visibility = View.VISIBLE
                            view?.findViewById<CustomImageView>(R.id.add_btn)?.imageTintList =
                                ColorStateList.valueOf(Color.parseColor("#333333"))

                            view?.findViewById<CustomImageView>(R.id.add_btn)
                                ?.setVisibility(View.VISIBLE)
                            mainActivity?.setActiveIconVisible(true)
                            mainActivity?.setNavVisible(true, position)
                            StatusBarUtil.setTextDark(mActivity, true)
                        }

                        1 -> {
                            // Consumes the flag set by a tab-1 click; a task is posted only when
                            // the entertainment page already has videos.
                            if (needRefresh) {
                                needRefresh = false
                                val f = fragments!![1]
                                if (f is EntertainmentFragment && f.hasVideos()) {
                                    f.postTask(null)
                                }
                            }
                            // The cast below depends on initPages putting EntertainmentFragment at
                            // index 1.
                            view?.findViewById<View>(R.id.line_view)?.visibility = View.GONE
                            (fragments!![1] as EntertainmentFragment).setBottomHidden(false)
                            requireView().findViewById<CustomImageView>(R.id.add_btn).imageTintList =
                                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))

                            view?.findViewById<CustomImageView>(R.id.add_btn)
                                ?.setVisibility(View.VISIBLE)
                            mainActivity?.setActiveIconVisible(false)
                            mainActivity?.setNavVisible(true, position)
                            // Page 1 gets light status-bar text to match its white header styling.
                            StatusBarUtil.setTextDark(mActivity, false)
                        }

                        else -> {
                            // With three tabs only position 2 reaches this branch; it hides the
                            // divider and add button, and the status-bar text is left as it is.
                            view?.findViewById<View>(R.id.line_view)?.visibility = View.GONE
                            if (position == 2) {
                                (fragments!![2] as UserCenterFragment).setUserId(selectedUserId)
                            }
                            view?.findViewById<CustomImageView>(R.id.add_btn)
                                ?.setVisibility(View.GONE)
                            mainActivity?.setActiveIconVisible(false)
                            mainActivity?.setNavVisible(true, position)
                        }
                    }
                    // Sends a tracking event on every page selection, and again from onResume.
                    trackPageView()
                }
            })
        view?.findViewById<LinearLayout>(R.id.search_view)
            ?.setOnClickListener { view -> onSearchClick(view) }
        val addBtn: CustomImageView? = view?.findViewById(R.id.add_btn)
        addBtn?.setOnClickListener { view -> onAddClick(view) }
    }

    fun setTabChangeListener(listener: ResultCallback?) {
        tabChangeListener = listener
    }

    /**
     * Sends the "vlog" event on page 1 and the "首页推荐" event on any other page; nothing is sent
     * when the view or pager is missing.
     */
    fun trackPageView() {
        val viewPager: ViewPager? =
            view?.findViewById(R.id.viewpager)
        if (viewPager != null) {
            if (viewPager.currentItem == 1) {
                AdTracker.trackItemEvent(
                    mActivity,
                    AdTracker.eventCount,
                    "vlog",
                    ""
                )
            } else {
                AdTracker.trackItemEvent(mActivity, AdTracker.eventCount, "首页推荐", "")
            }
        }
    }

    /**
     * Builds the dialogs. Every HomeMenuDialog callback dismisses the menu after acting, and
     * publish, orders and wallet first check the login state, sending logged-out users to the
     * login page instead.
     */
    override fun initView(view: View?) {
        loadingDialog3 = CategoryDialog(mActivity)
        actionDialog = HomeMenuDialog(mActivity, object : HomeMenuDialog.HomeMenuCallback {
            // A logged-out user goes to login. A logged-in user gets the bottom menu, which is
            // created only on the first such click.
            override fun onPublishClick() {
                if (!UserInfoCache.isLogin((mActivity))) {
                    BaseJumpUtil.login(mActivity)
                } else {
                    if (advanceDialog == null) {
                        advanceDialog = BottomMenuDialog(requireContext())
                    }
                    advanceDialog?.show()
                }
                actionDialog?.dismiss()
            }

            // Opens the webview route with the configured base URL plus "guide/guide", with no
            // login check.
            override fun onAiClick() {
                RouterHelper.getInstance().build("/qmyx/webview/activity").withString(
                    "url",
                    ServerConfig.getBaseUrl() + "guide/guide"
                )
                    .navigation()
                actionDialog?.dismiss()
            }

            override fun onOrdersClick() {
                if (UserInfoCache.isLogin(mActivity)) {

                    RouterHelper.getInstance().build("/memberCenter/order/Activity").navigation()
                } else {
                    BaseJumpUtil.login(mActivity)
                }
                actionDialog?.dismiss()
            }

            override fun onWalletClick() {
                if (UserInfoCache.isLogin(mActivity)) {
                    RouterHelper.getInstance().build("/qmyx/bargain/activity").navigation()
                } else {
                    BaseJumpUtil.login(mActivity)
                }
                actionDialog?.dismiss()
            }

            // Passes (0, "首页") to tabChangeListener; if no listener was set, the click only closes
            // the menu.
            override fun onFlashSaleClick() {
                tabChangeListener?.onResult(0, "首页")
                actionDialog?.dismiss()
            }
        })
    }

    /**
     * Forwards the result to the fragment on the current page, chosen by the pager index. A
     * resultCode of 2 also calls lazyLoad, which rebuilds the pages only if both readiness flags
     * are set again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragments?.let { if (it.isNotEmpty()) it[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem].onActivityResult(requestCode, resultCode, data) }
        if (resultCode == 2) {
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    /**
     * When shown with an indicator that has not been measured yet (width 0), the navigator is
     * reassigned so the strip lays out again. Otherwise lazyLoad gets a chance to build the pages.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (view?.findViewById<MagicIndicator>(R.id.home_magicIndicator)?.measuredWidth == 0) {
                view?.findViewById<MagicIndicator>(R.id.home_magicIndicator)
                    ?.navigator = commonNavigator
            } else {
                lazyLoad()
            }
        }
    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // Both flags belong to CoreKotFragment; clearing them before initPages keeps repeated
        // visibility or result calls from building the pages twice.
        if (isViewReady && isUserVisible) {
            isViewReady = false
            isUserVisible = false
            initPages()
        }
    }

    /**
     * Styles each tab by its title text: "VLOG" and "全民种草" show image icons, "" shows nothing, and
     * any other title shows text. selectedIndex is shared with HomeTabTitleListener and starts at
     * -1, so the first selection is always applied.
     */
    inner class HomeTabAdapter : CommonNavigatorAdapter() {
        private var indicator: LinePagerIndicator? = null
        var selectedIndex: Int = -1
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {

            val commonPagerTitleView = CommonPagerTitleView(context)
            commonPagerTitleView.setContentView(R.layout.tab_manager_star_close)
            val tab: TextView = commonPagerTitleView.findViewById(R.id.tab_title)
            val icon: AppCompatImageView = commonPagerTitleView.findViewById(R.id.tab_icon)
            tab.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(ImuiR.dimen.sp_20).toFloat()
            )
            // The one dp_6 value sets both the side and bottom padding of the icon tabs.
            val verticalPading = resources.getDimensionPixelOffset(ImuiR.dimen.dp_6)
            if (tabTitles[index] == "VLOG") {
                commonPagerTitleView.setPadding(
                    verticalPading,
                    0,
                    verticalPading,
                    verticalPading
                )
                icon.setImageResource(R.drawable.icon_vlog)
                icon.visibility = View.VISIBLE
                tab.visibility = View.GONE
            } else if (tabTitles[index] == "全民种草") {
                commonPagerTitleView.setPadding(
                    verticalPading,
                    0,
                    verticalPading,
                    verticalPading
                )
                icon.setImageResource(R.drawable.recommend_txt_icon)
                icon.visibility = View.VISIBLE
                tab.visibility = View.GONE
            } else {
                if (tabTitles[index] == "") {
                    commonPagerTitleView.setPadding(0, 0, 0, 0)
                    tab.visibility = View.GONE
                } else {
                    commonPagerTitleView.setPadding(
                        verticalPading,
                        0,
                        verticalPading,
                        0
                    )
                    tab.setTextColor(Color.parseColor("#333333"))
                    tab.visibility = View.VISIBLE
                }
                icon.visibility = View.GONE
                tab.text = tabTitles[index]
            }
            // A click on tab 1 sets needRefresh before switching, so selecting the VLOG page
            // through its tab can post a refresh; the pager is made visible first.
            commonPagerTitleView.setOnClickListener { view ->
                if (index == 1) needRefresh = true
                requireView().findViewById<ViewPager>(R.id.viewpager).visibility = View.VISIBLE
                requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = index
            }
            commonPagerTitleView.setOnPagerTitleChangeListener(
                HomeTabTitleListener(this@HomeFragment, this, icon, tab)
            )
            return commonPagerTitleView
        }

        /**
         * Draws a fixed-width line (MODE_EXACTLY with a dp_20 lineWidth), dp_3 high with dp_2
         * rounded ends, in the two given colors and with accelerating movement at the start.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            indicator = LinePagerIndicator(context)
            indicator!!.mode = LinePagerIndicator.MODE_EXACTLY
            indicator!!.setColors(Color.parseColor("#FF0036"), Color.parseColor("#ffffff"))
            val indicatorHeight = resources.getDimension(ImuiR.dimen.dp_3)
            indicator!!.lineHeight = indicatorHeight
            indicator!!.roundRadius = resources.getDimension(ImuiR.dimen.dp_2)
            indicator!!.lineWidth = resources.getDimension(ImuiR.dimen.dp_20)
            indicator!!.startInterpolator = AccelerateInterpolator()
            return indicator!!
        }
    }

    /**
     * One instance is attached to each tab title view. onSelected ignores repeat selections of the
     * same index through the adapter's selectedIndex and restyles the header: index 1 uses white
     * styling, index 2 hides the header, and other indexes restore grey styling. onDeselected
     * brings back each tab's idle look.
     */
    class HomeTabTitleListener(
        private val fragment: HomeFragment,
        private val tabAdapter: HomeTabAdapter,
        private val iconView: AppCompatImageView,
        private val titleView: TextView,
    ) : CommonPagerTitleView.OnPagerTitleChangeListener {
        private val titleWidth: Int = ScreenUtil.dp2px(fragment.mActivity, 140f)
        private var selected: Boolean = true

        override fun onSelected(index: Int, totalCount: Int) {
            if (tabAdapter.selectedIndex == index) {
                return
            }
            tabAdapter.selectedIndex = index

            val fragmentView: View? = fragment.view
            if (index == 1) {
                iconView.setImageResource(R.drawable.icon_vlog_select)
                iconView.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                fragmentView?.findViewById<MagicIndicator>(R.id.home_magicIndicator)?.visibility =
                    View.VISIBLE
                fragmentView?.findViewById<LinearLayout>(R.id.search_view)?.visibility = View.VISIBLE
                fragmentView?.findViewById<CustomImageView>(R.id.add_btn)?.visibility = View.VISIBLE
                fragmentView?.findViewById<CustomImageView>(R.id.search_icon)?.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#ffffff"))
                // The header text is recolored here directly, alongside updateSearchStyle, which
                // sets the same colors from onPageSelected.
                val textView: TextView? = fragmentView!!.findViewById<ViewFlipper>(R.id.home_search_content_txt).currentView?.findViewById(ImkfR.id.content)

                textView?.setTextColor(Color.parseColor("#ffffff"))
                // 0 is a fully transparent navigation bar on the VLOG page; the other pages set
                // -0x1, which is opaque white.
                fragment.mActivity.window.navigationBarColor = 0
            } else if (index == 2) {
                fragment.mActivity.window.navigationBarColor = -0x1

                fragmentView?.findViewById<MagicIndicator>(R.id.home_magicIndicator)?.visibility =
                    View.GONE
                // Hiding the tab strip, search bar and add button leaves the user-center page
                // without the home header.
                fragmentView?.findViewById<LinearLayout>(R.id.search_view)?.visibility = View.GONE
                fragmentView?.findViewById<CustomImageView>(R.id.add_btn)?.visibility = View.GONE
            } else {
                fragment.mActivity.window.navigationBarColor = -0x1
                fragmentView?.findViewById<CustomImageView>(R.id.search_icon)?.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#A4A3A5"))
                // The non-null assertion assumes the fragment view still exists when a tab other
                // than 1 or 2 is selected.
                val textView: TextView? = fragmentView!!.findViewById<ViewFlipper>(R.id.home_search_content_txt).currentView?.findViewById(ImkfR.id.content)
                textView?.setTextColor(Color.parseColor("#A1A1A1"))
                iconView.setImageResource(R.drawable.item_scrollable_theme_tab)
                iconView.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                fragmentView.findViewById<MagicIndicator>(R.id.home_magicIndicator)?.visibility =
                    View.VISIBLE
                fragmentView.findViewById<LinearLayout>(R.id.search_view)?.visibility = View.VISIBLE
                fragmentView.findViewById<CustomImageView>(R.id.add_btn)?.visibility = View.VISIBLE
            }
        }

        /**
         * Shrinks the title to 90% and restores the unselected icon for tabs 0 and 1; any other
         * tab gets white default-weight text reset to its title.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            titleView.scaleX = 0.9f
            titleView.scaleY = 0.9f
            if (index == 0) {
                iconView.setImageResource(R.drawable.recommend_txt_icon)
            } else if (index == 1) {
                iconView.setImageResource(R.drawable.icon_vlog)
            } else {
                titleView.setTextColor(Color.parseColor("#FFFFFF"))
                titleView.typeface = Typeface.DEFAULT
                titleView.text = fragment.tabTitles[index]
            }
        }

        override fun onEnter(
            index: Int,
            totalCount: Int,
            enterPercent: Float,
            leftToRight: Boolean,
        ) {
        }

        override fun onLeave(
            index: Int,
            totalCount: Int,
            leavePercent: Float,
            leftToRight: Boolean,
        ) {
        }
    }
}
