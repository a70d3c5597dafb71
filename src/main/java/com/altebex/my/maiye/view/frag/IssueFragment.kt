/*
 * A profile-page fragment with a user header, a collapsing app bar and a tab pager whose tabs are
 * rebuilt on demand. Each rebuild goes through lazyLoad, which refills navBeans, fragments and
 * tabTitles and then calls initTabs to make a new pager adapter and indicator from them. Rebuilds
 * are triggered by postTask, pull-to-refresh and a result code of 2 from the talent detail screen.
 * refreshUserInfo runs on resume and whenever the fragment becomes visible, and fills the header
 * from UserInfoCache. It also sets topBarColor, which the app bar offset listener reads when it
 * shows the collapsed top bar.
 */
package com.altebex.my.maiye.view.frag

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.NavBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.Recycler
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.main.lssue.TalentDetailActivity
import com.altebex.my.maiye.member.setting.SettingActivity
import com.altebex.my.maiye.member.setting.UserInfoActivity
import com.altebex.my.maiye.view.frag.lssue.MyTalentFragment

import color.ColorExtractor

import kotlinx.android.synthetic.main.frag_issue.*


import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class IssueFragment : CoreKotFragment(), ResultCallback {

    private var tabListener: ResultCallback? = null
    private var scrollOffset = 0
    /**
     * These three lists are replaced together in lazyLoad and must stay the same length: the pager
     * reads fragments and tabTitles, while the navigator's tab count comes from navBeans.
     */
    private var navBeans: MutableList<NavBean>? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null

    /**
     * The given runnable is not run; any posted task just rebuilds the tabs.
     */
    override fun postTask(task: Runnable?) {
        lazyLoad()
    }

    /**
     * Tab results are forwarded only when a listener has been set.
     */
    override fun onResult(index: Int, tabName: String?) {
        if (tabListener != null) {
            tabListener!!.onResult(index, tabName)
        }
    }

    private var commonNavigator: CommonNavigator? = null

    /**
     * initTabs moves the pager to this index after each rebuild.
     */
    private var currentPage = 0    //当前显示的tab

    /**
     * Entries are picked by position, and lazyLoad reads only index 2.
     */
    private val titles = arrayOf(
            "收益",
            "测评",
            "权益"
    )

    private var tabTitles = mutableListOf<CharSequence>()     //顶部导航栏tab名字

    //顶部栏背景色，默认白色
    private var topBarColor = Color.WHITE

    override fun initData() {
        user_edit_info?.setOnClickListener {
            //用户信息编辑状态
            UserInfoActivity.start(mActivity, user_edit_info)
        }
        corner_view?.setOnClickListener { view ->
            //权益入口
            if (BtnClickUtil.isFastClick(mActivity, view) && UserInfoCache.getTalentFlag(mActivity) == 1) {
                // Request code 1. Started from this fragment, so its onActivityResult gets the
                // result and reloads the tabs when the result code is 2.
                startActivityForResult(Intent(mActivity, TalentDetailActivity::class.java), 1)
            }
        }
        setting?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, setting)) {
                // An empty token counts as logged out, so the user is sent to login instead of
                // settings.
                if (!UserInfoCache.getToken(mActivity).equals("")) {
                    SettingActivity.start(mActivity)
                } else {
                    JumpUtil.startLogin(mActivity)
                }
            }
        }

        // Pull-to-refresh reloads the tabs at once, then finishes the refresh on the callback's layout 200 ms
        // later through the view's message queue.
        smartRefresh?.setOnRefreshListener { refreshLayout ->
            lazyLoad()
            smartRefresh?.postDelayed({
                refreshLayout.finishRefresh()
            }, 200)
        }

        // The offset is 0 when the bar is fully expanded and grows more negative as it collapses.
        // At a density of 3, 90dp is 270px, so i = -300 shows the top bar and i = -200 hides it
        // again.
        appbar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            scrollOffset = Math.abs(i)
            // Skipped while the fragment is hidden, so a background page does not change the
            // window's status bar.
            if (isUserVisible) {
                if (-i >= ScreenUtil.dp2px(mActivity, 90f)) {
                    top_user_view?.isVisible = true
                    // White means no extracted color is in use; the top bar keeps its own
                    // background and the status bar text turns dark so it stays readable.
                    if (topBarColor != Color.WHITE) {
                        top_user_view?.setBackgroundColor(topBarColor)
                        StatusBarUtil.setTextDark(mActivity, false)
                    } else {
                        StatusBarUtil.setTextDark(mActivity, true)
                    }
                } else {
                    top_user_view?.visibility = View.INVISIBLE
                    StatusBarUtil.setTransparentForWindow(mActivity)
                }
            }
        })

        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

                if (position == 2) {
                    upgrade_talent?.isVisible = false
                } else {
                    upgrade_talent?.isVisible = false
                }
            }

        })

    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.frag_issue
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.getInstance().d("==onActivityResult")
        // Any request that ends with result code 2 reloads the tabs, whatever its request code.
        if (resultCode == 2) {
            lazyLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    /**
     * Used when this fragment is a pager page: the header is refreshed each time the page becomes
     * the visible one.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshUserInfo()
        }
    }

    private fun refreshUserInfo() {
        val userInfo = UserInfoCache.getUserInfo(mActivity)
        userInfo?.let {
            // The callback may arrive later. It only updates topBarColor, which the offset
            // listener uses the next time the bar collapses past 90dp.
            BitmapUtil.creatUrlBitmap(it.headImg) { bitmap ->
                run {
                    if (bitmap != null) {
                        // The color comes from the bundled sign_logo image. That bitmap is
                        // recycled right after the color is extracted.
                        val bmp: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.sign_logo)
                        topBarColor = ColorExtractor(bmp).dominantColor()
                        Recycler.recycle(bmp)
                    }
                }
            }
            BitmapUtil.displayImage(it.headImg, user_pic, mActivity)
            BitmapUtil.displayImage(it.headImg, top_user_pic, mActivity)
            top_user_name?.text = "${it.nickname}"
            user_name?.text = "${it.nickname}"
            user_age?.text = "${it.ageStr}岁"
            user_content?.text = "${it.userDesc}"
            user_likes?.text = "${it.praise}"
            // Follow and fan counts are read from their own cache entries, not from the userInfo
            // object.
            user_attentions?.text = "${UserInfoCache.getFollow(mActivity)}"
            user_fans?.text = "${UserInfoCache.getFansy(mActivity)}"
        }
    }

    /**
     * 初始化tab导航条
     */
    private fun initTabs() {
        // A new adapter is made on every rebuild, over the lists that lazyLoad has just replaced.
        pagerAdapter = LTPagerAdapter(childFragmentManager, fragments, tabTitles)
        // The off-screen limit equals the tab count, so every tab fragment stays alive; a single
        // tab gives a limit of 1.
        viewpager.offscreenPageLimit = tabTitles.size
        viewpager?.adapter = pagerAdapter
        commonNavigator = CommonNavigator(mActivity)
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The title text comes from tabTitles[index]. A navBeans list longer than
                // tabTitles would make getTitleView index out of range.
                return navBeans?.size?:0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight = ScreenUtil.dp2px(mActivity, 3f).toFloat()
                indicator.roundRadius = ScreenUtil.dp2px(mActivity, 2f).toFloat()
                indicator.lineWidth = ScreenUtil.dp2px(mActivity, 15f).toFloat()
                indicator.setColors(ContextCompat.getColor(mActivity, cn.jiguang.imui.R.color.color_red_cf))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.setText(tabTitles[index])
                simplePagerTitleView.setMinScale(1f)
                simplePagerTitleView.setTextSize(16f)
                // Each title takes a third of the screen width, so a 1080px-wide screen gives
                // 360px titles.
                simplePagerTitleView.setWidth(ScreenUtil.getScreenWidth(mActivity)/3)
                simplePagerTitleView.setHeight(ScreenUtil.dp2px(mActivity, 42f))
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"))
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mActivity, cn.jiguang.imui.R.color.color_33))
                // Tapping a title switches the pager to that page, and the bound indicator
                // follows.
                simplePagerTitleView.setOnClickListener(View.OnClickListener { viewpager?.setCurrentItem(index) })
                return simplePagerTitleView
            }
        }
        magicIndicator!!.navigator = commonNavigator

        // A divider is drawn between titles, inset 15dp from the top and bottom.
        commonNavigator!!.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        commonNavigator!!.titleContainer.dividerPadding = UIUtil.dip2px(mActivity, 15.0)
        // Binding keeps the indicator in step with pager scrolls and page selections.
        ViewPagerHelper.bind(magicIndicator, viewpager)

        // With one tab the indicator is hidden and corner_view is shown instead of corner_view2.
        // lazyLoad as shown adds one tab, so the else branch is the one taken.
        if (tabTitles.size > 1) {
            magicIndicator?.isVisible = true
            corner_view2?.isVisible = true
            corner_view?.isVisible = false
        }else{
            corner_view2?.isVisible = false
            corner_view?.isVisible = true
            magicIndicator?.isVisible = false
        }

        if (currentPage >= 0) {
            viewpager?.currentItem = currentPage
        }

    }

    /**
     * The lists are replaced rather than reused, and tabTitles is cleared first, so that titles
     * from an earlier build are not kept.
     */
    override fun lazyLoad() {
        navBeans = ArrayList()
        fragments = ArrayList()
        tabTitles.clear()
        // A talent flag of 1 shows the active corner image with its label and icon. The same flag
        // decides whether tapping corner_view opens the detail screen.
        if (UserInfoCache.getTalentFlag(mActivity) == 1) {
            corner_view?.setBackgroundDrawable(resources.getDrawable(R.mipmap.corner_img))
            corner_label?.isVisible = true
            corner_icon?.isVisible = true
        }else{
            corner_label?.isVisible = false
            corner_icon?.isVisible = false
            corner_view?.setBackgroundDrawable(resources.getDrawable(R.mipmap.corner_img_no))
        }
        // Only one page is built; its tab uses the third title, and its id is "2" to match that
        // index.
        val profitFrag = MyTalentFragment()
        fragments?.add(profitFrag)
        val talentNav = NavBean()
        talentNav.id = (2).toString()
        talentNav.name = (titles[2])
        tabTitles.add(titles[2])
        navBeans!!.add(talentNav)

        initTabs()
    }

    override fun initView(view: View?) {
        // The cast throws if the app bar's params are not CoordinatorLayout params. The !! below
        // throws if the layout gives the app bar no behavior.
        val params = appbar_layout?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as AppBarLayout.Behavior?
        behavior!!.setDragCallback(AlwaysDragCallback())
    }

    /**
     * Returning true lets the user drag the app bar itself, not only scroll it through nested
     * scrolling content.
     */
    class AlwaysDragCallback() : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            //返回true表示上下滑动的时候appBarLayout可拖动
            return true
        }
    }

}
