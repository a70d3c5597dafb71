/*
 * Builds a scene page from three requests: the scene's title and logo, a list of home banners
 * shown in a non-scrolling list inside a collapsing app bar, and a row of tabs that each hold a
 * goods list fragment in a ViewPager. loadData starts the scene request and the banner request
 * together, and only the banner loader's onFinish starts the tab request, so tabs are always built
 * after the banner callbacks. The head banner's colours go into bgColor and suckTopColor, which
 * the tab navigator and the app-bar offset handler read later. App-bar offset changes then restyle
 * the title bar, show or hide the pinned indicator and move the selected tab through
 * syncTabIndicator.
 */
package com.altebex.my.maiye.mall.air

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import api.ApiEndpoints
import app.coupon.CouponDialog
import app.route.AdTracker
import cn.jiguang.imui.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.MallNineBean
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.coordinator.CustomHeightBehavior
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R as AppR
import com.altebex.my.maiye.bean.mall.AirAnchorBean
import com.altebex.my.maiye.bean.mall.ScenarioClassNavBean
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import listener.HomeBannerCallback
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * ARouter opens the page at this path, and the generated injector copies the "id" extra into
 * sceneId, keeping the current value when the extra is absent.
 */
@Route(path = "/qmyx/main/air/Activity")
class AirActivity : BaseActivity(), MallBottomBannerAdapter.BannerCallback {
    /**
     * Built over air_indicator in setupNavigator; syncTabIndicator uses it to move the tab
     * highlight while the page scrolls, without changing the ViewPager page.
     */
    private var indicatorHelper: FragmentContainerHelper? = null
    /**
     * Last collapse distance in pixels, stored as a positive number (-verticalOffset) by
     * syncTabIndicator and compared against on the next offset callback.
     */
    private var scrollOffset = 0
    /**
     * -1 means there is no next tab to move to; 0 also blocks moving forward, because the upward
     * check needs a value of at least 1.
     */
    private var nextOffset = // 当前索引+1处的距离顶部的高度
        0
    private var upperOffset =  // 在前索引处的距离顶部的高度
        0
    private var lowerOffset = // 当前索引-1处的距离顶部的高度
        0
    /**
     * Index of the tab that syncTabIndicator treats as current; it starts at 0 and moves by at
     * most one per offset callback.
     */
    private var tabIndex = 0
    /**
     * Set to 10dp in pixels in initView and added to every position recorded by
     * recordBannerPosition.
     */
    private var bannerSpacing // 推荐商品的坑位距离顶部的距离
        = 0
    /**
     * Taken from the app bar's layout params in initView, so the layout must give appbar_layout a
     * CustomHeightBehavior or the cast there fails.
     */
    private var appBarBehavior: CustomHeightBehavior? = null

    private var classNavBeans: MutableList<ScenarioClassNavBean>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var pageFragments: MutableList<CoreKotFragment>?= null
    private var tabTitles: MutableList<CharSequence>? = null
    private var navigator: CommonNavigator? = null
    /**
     * Starts as an empty list so onWaterfallBanners can fill it before any fragment exists;
     * setupPager then hands this same list object to every tab fragment.
     */
    private var productList: MutableList<BaseMallGoodsBean>? =
        ArrayList<BaseMallGoodsBean>()
    /**
     * Filled only while recordingPositions is true, and cleared each time a position with viewType
     * 0 is reported.
     */
    private val bannerPositions: MutableList<Int> =
        ArrayList()
    private val tabOffsets: MutableList<Int> =
        ArrayList()
    private val tabAnchors: MutableList<Int> =
        ArrayList()


    @JvmField
    @Autowired(name = "id")
    var sceneId: String = ""
    /**
     * Set to false when recordBannerPosition sees the viewType equal to homeBanners.size - 1,
     * after which later adapter callbacks add nothing.
     */
    private var recordingPositions = true
    /**
     * Rebuilt as a new list on each onHomeBanners call, so a second delivery replaces the earlier
     * banners instead of adding to them.
     */
    private var homeBanners: MutableList<BaseHomeBanner>? = null
    private var headBanner: ScenarioHeadBanner? = null
    private var receiveDialog: CouponDialog? = null
    private var marketBanner: MallBannerBean? = null
    private var bannerAdapter: MallBottomBannerAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null

    var sceneName = ""
    var sceneLogo = ""
    private val anchorList: MutableList<AirAnchorBean.AnchorListBean> =
        java.util.ArrayList()

    /**
     * Set to true by the onFinish of both loadSceneInfo and loadClassNav, so it reports that at
     * least one of the two requests has ended.
     */
    private var finishedLoading = false
    override fun getContentLayoutId(): Int {
        return R.layout.activity_air
    }

    /**
     * The two calls do not wait for each other, so the scene title and the banner data can arrive
     * in either order.
     */
    override fun loadData() {
        loadSceneInfo()
        loadHomeBanners()
    }

    /**
     * Passes sceneId and the fixed argument "5" to MallGoodsLoader, and chains loadClassNav from
     * onFinish so the tab pager is built only after the banner load has ended.
     */
    @SuppressLint("WrongConstant")
    private fun loadHomeBanners() {

        // 使用 MallGoodsLoader 加载首页广告数据
        MallGoodsLoader.loadHomeBanners(
            this,
            "",
            sceneId,
            "5",
            object : HomeBannerCallback {
                // The head banner is prepended only if onHeadBanner already ran.
                override fun onHomeBanners(banners: List<BaseHomeBanner>) {
                    // A fresh list is needed here because showMarketDialog and
                    // recordBannerPosition read homeBanners through !! and assume it holds the
                    // latest delivery.
                    homeBanners = ArrayList()
                    if (headBanner != null) {
                        homeBanners!!.add(headBanner!!)
                    }
                    homeBanners!!.addAll(banners)
                    // replaceItems receives the combined list, so the head banner, if present,
                    // sits at adapter position 0 and shifts every later banner down by one.
                    bannerAdapter?.replaceItems(homeBanners)
                    // Runs after every banner delivery, so the coupon dialog check repeats
                    // whenever banners are replaced.
                    showMarketDialog()
                    // The list is filled in one go, so paging and the load-more footer are
                    // switched off.
                    findViewById<LRecyclerView>(AppR.id.banner_recycler_view)?.setNoMore(true)
                    findViewById<LRecyclerView>(AppR.id.banner_recycler_view)?.setLoadMoreEnabled(false)
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE: with at least one banner
                    // the list shows and the divider line hides, otherwise the reverse.
                    if (homeBanners!!.size > 0) {
                        // 有数据，显示轮播并隐藏分割线
                        findViewById<LRecyclerView>(AppR.id.banner_recycler_view)?.visibility = 0
                        findViewById<View>(AppR.id.line_view)?.visibility = 8
                    } else {
                        // 无数据，隐藏轮播，显示分割线
                        findViewById<View>(AppR.id.line_view)?.visibility = 0
                        findViewById<LRecyclerView>(AppR.id.banner_recycler_view)?.visibility = 8
                    }
                }

                // Only the first background entry is used; its image, pinned colour and name
                // colour are stored or applied, and a null banner or an empty entry list changes
                // nothing.
                override fun onHeadBanner(banner: ScenarioHeadBanner?) {
                    if (banner != null) {
                        headBanner = banner
                        val backImgVos = banner.getAdvertBackImgVos()
                        if (backImgVos.isNotEmpty()) {
                            val backImgVos2 =
                                backImgVos[0] as ScenarioHeadBanner.AdvertBackImgVosBean
                            if (backImgVos2.backgroundImg != null && backImgVos2.backgroundImg != "") {
                                // Both background views load the same image scaled to the full
                                // screen width, so the header and the top area match.
                                findViewById<CustomImageView>(AppR.id.bg_banner).loadWithFixedWidth(
                                    backImgVos2.backgroundImg,
                                    ScreenUtil.getScreenWidth(this@AirActivity)
                                )
                                findViewById<CustomImageView>(AppR.id.top_bg_banner)?.loadWithFixedWidth(
                                    backImgVos2.backgroundImg,
                                    ScreenUtil.getScreenWidth(this@AirActivity)
                                )
                                LogUtil.d("_backgroundImg", backImgVos2.backgroundImg)
                            }
                            // Only stored here; onAppBarOffsetChanged applies it to the title bar
                            // once the bar has collapsed past the dp_120 dimension.
                            if (backImgVos2.suckTop != null) {
                                suckTopColor = backImgVos2.suckTop
                            }
                            if (backImgVos2.nameColor != null && backImgVos2.nameColor != "") {
                                // Saved before the tabs exist, so setupNavigator, which runs later
                                // from loadClassNav, can choose white or dark tab colours from it.
                                bgColor = backImgVos2.nameColor
                                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB";
                                // the same colour is applied to the root, coordinator, app bar,
                                // indicator and pager so no layer shows a different background.
                                findViewById<RelativeLayout>(AppR.id.root_view)?.setBackgroundColor(Color.parseColor(bgColor))
                                findViewById<CoordinatorLayout>(AppR.id.coordinator)?.setBackgroundColor(
                                    Color.parseColor(
                                        bgColor
                                    )
                                )
                                findViewById<CustomAppbarLayout>(AppR.id.appbar_layout)?.setBackgroundColor(Color.parseColor(bgColor))
                                findViewById<MagicIndicator>(AppR.id.air_indicator)?.setBackgroundColor(Color.parseColor(bgColor))
                                findViewById<ViewPager>(AppR.id.viewpager)?.setBackgroundColor(Color.parseColor(bgColor))
                            }
                        }

                    }
                }

                // Replaces productList in place rather than assigning a new list, so any holder of
                // the list object sees the new contents.
                override fun onWaterfallBanners(banners: List<MallGoodsBannerOneBean>) {
                    productList?.clear()
                    productList?.addAll(banners)

                }

                override fun onAnchorAdverts(anchors: List<AirAnchorBean>) {
                }

                override fun onError(error: String) {
                }

                override fun onFinish() {
                    loadClassNav()
                }
            })
    }

    private var bgColor: String = ""
    private var suckTopColor: String = ""

    /**
     * classNavBeans is reset before the request, so a repeated call never keeps the tabs from an
     * earlier call.
     */
    private fun loadClassNav() {
        classNavBeans = java.util.ArrayList<ScenarioClassNavBean>()
        RequestClient.getInstance(this).postWithoutParams(
            ApiEndpoints.PALLET_SUBJECT_PLATE_BY_SCENE + sceneId,
            object : HttpCallback {
                override fun onFail(errMsg: String?) {
                    TCToastUtils.showToast(this@AirActivity, errMsg)
                }

                override fun onFinish() {
                    finishedLoading = true
                }

                // Each element of "data" is parsed into a ScenarioClassNavBean in order, and that
                // order becomes the tab order in setupPager.
                override fun onSuccess(dataObj: JSONObject?) {
                    val jsonArray: JSONArray = dataObj!!.getJSONArray("data")
                    for (i in 0 until jsonArray.size) {
                        classNavBeans!!.add(
                            JSON.parseObject(
                                jsonArray.getString(
                                    i
                                ), ScenarioClassNavBean::class.java
                            )
                        )
                    }
                    // With no tabs the behavior is given a null ViewPager and the pager is hidden,
                    // so the app bar no longer tracks a pager.
                    if (jsonArray.size > 0) {
                        setupPager()
                        appBarBehavior?.setViewPager(findViewById<ViewPager>(AppR.id.viewpager))
                        findViewById<ViewPager>(AppR.id.viewpager)?.visibility = 0
                    } else {
                        appBarBehavior?.setViewPager(null)
                        findViewById<ViewPager>(AppR.id.viewpager)?.visibility = 8
                    }
                }
            })
    }

    /**
     * Looks for banners whose viewType is 19, keeping the last match and its index, and shows the
     * coupon dialog only when a login token exists and at least one coupon passes the filter
     * below.
     */
    private fun showMarketDialog() {
        var index = -1
        // When several banners match, later ones overwrite marketBanner and index, so the last
        // match wins; marketBanner is never reset to null, so a banner found by an earlier
        // delivery stays.
        for (i in homeBanners!!.indices) {
            if (homeBanners!![i].viewType == 19) {
                index = i
                marketBanner = homeBanners!![i] as MallBannerBean
            }
        }
        if (marketBanner != null && UserInfoCache.getToken(this) != "") {
            // onConfirm checks the token again at click time, so a user without a token is sent to
            // login and the dialog stays open; otherwise the claim is sent for the banner and
            // index found above.
            receiveDialog = CouponDialog(this, object : CouponDialog.ConfirmListener {
                override fun onConfirm() {
                    if (UserInfoCache.getToken(this@AirActivity) == "") {
                        BaseJumpUtil.login(this@AirActivity)
                    } else {
                        submitAdvertReceive(marketBanner!!, index)
                        receiveDialog?.dismiss()
                    }
                }
            })
            val marketModuleList: List<MarketModuleLisBean?> =
                marketBanner!!.marketModuleList
            LogUtil.getInstance().d("==isVisible:")
            if (marketModuleList.size > 0) {
                val showList = ArrayList<MarketModuleLisBean>()
                // A coupon is listed only when its receiveConfig is 2 and its isReceive is 0, and
                // a null in either field skips it; for example, with modules (2,0), (2,1) and
                // (1,0) only the first is shown.
                for (j in 0 until marketModuleList.size) {
                    val receiveConfig =
                        marketModuleList[j]!!.receiveConfig
                    if (receiveConfig != null && receiveConfig == 2) {
                        val isReceive =
                            marketModuleList[j]!!.isReceive
                        if (isReceive != null && isReceive == 0) {
                            showList.add(marketModuleList[j]!!)
                        }
                    }
                }
                // show is called before showCoupons, so the dialog is already on screen when its
                // list is filled; with an empty filter result it is never shown.
                if (showList.size > 0) {
                    receiveDialog?.show()
                    receiveDialog?.showCoupons(showList)
                }
            }
        }
    }


    /**
     * 设置导航器
     */
    private fun setupNavigator() {
        navigator = CommonNavigator(this)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Returns 0 while tabTitles is null, so the navigator can be set up before the
                // titles exist without failing.
                return if (tabTitles == null) 0 else tabTitles!!.size
            }

            // White line on a coloured background, dark line otherwise. The match ignores
            // case, so "#FFFFFF" and "#ffffff" both count as white.
            override fun getIndicator(context: Context): IPagerIndicator {
                // Same colour rule as the titles below: a white line on a non-white, non-empty
                // bgColor, otherwise a dark grey line.
                val indicator =
                    LinePagerIndicator(context)

                indicator.mode = 2
                LogUtil.d("==bgColor:" + bgColor + "  suckTop:" + suckTopColor)
                if (bgColor != "" && !bgColor.equals("#FFFFFF", ignoreCase = true)) {
                    indicator.setColors(Color.parseColor("#ffffff"))
                } else {
                    indicator.setColors(Color.parseColor("#333333"))
                }
                // Line sizes are converted from dp for each new indicator, so the line keeps the
                // same physical size on every screen density.
                indicator.lineHeight = ScreenUtil.dp2px(this@AirActivity, 3f).toFloat()
                indicator.roundRadius = ScreenUtil.dp2px(this@AirActivity, 2f).toFloat()
                indicator.lineWidth = ScreenUtil.dp2px(this@AirActivity, 20f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                return indicator
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val titleView: ScaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                titleView.text = tabTitles!![index]
                titleView.minScale = 0.9f
                titleView.textSize = 17f
                // The outer tabs get 12dp on their outside edge and 6dp inside, and middle tabs
                // get 6dp on both sides; a single tab takes the first branch, so it has 12dp on
                // the left and 6dp on the right.
                if (index == 0) {
                    titleView.setPadding(
                        ScreenUtil.dp2px(this@AirActivity, 12f), 0,
                        ScreenUtil.dp2px(this@AirActivity, 6f), 0
                    )
                } else if (index == tabTitles!!.size - 1) {
                    titleView.setPadding(
                        ScreenUtil.dp2px(this@AirActivity, 6f), 0,
                        ScreenUtil.dp2px(this@AirActivity, 12f), 0
                    )
                } else {
                    titleView.setPadding(
                        ScreenUtil.dp2px(this@AirActivity, 6f), 0,
                        ScreenUtil.dp2px(this@AirActivity, 6f), 0
                    )
                }
                LogUtil.d("==bgColor:" + bgColor)
                // On a coloured background the normal and selected titles are both white, so only
                // the scale change marks the selected tab; on a white or empty background they are
                // grey and dark grey.
                if ((bgColor != "") && !bgColor.equals("#FFFFFF", ignoreCase = true)) {
                    titleView.setNormalColor(Color.parseColor("#ffffff"))
                    titleView.setSelectedColor(Color.parseColor("#ffffff"))
                } else {
                    titleView.setNormalColor(Color.parseColor("#999999"))
                    titleView.setSelectedColor(Color.parseColor("#333333"))
                }
                // A click makes the pager visible before changing the page, so a tab still works
                // after the pager was hidden.
                titleView.setOnClickListener { v ->
                    findViewById<ViewPager>(AppR.id.viewpager)!!.visibility = 0
                    findViewById<ViewPager>(AppR.id.viewpager)!!.setCurrentItem(index)
                }
                return titleView
            }
        }
        findViewById<MagicIndicator>(AppR.id.air_indicator)!!.setNavigator(navigator)

        (findViewById<MagicIndicator>(AppR.id.air_indicator)!!.getNavigator() as CommonNavigator).setReselectWhenLayout(
            false
        )
        indicatorHelper =
            FragmentContainerHelper(findViewById<MagicIndicator>(AppR.id.air_indicator))
        // Binds page swipes to the tab row; syncTabIndicator moves the highlight separately
        // through indicatorHelper while the page scrolls.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(AppR.id.air_indicator),
            findViewById<ViewPager>(AppR.id.viewpager)
        )
        val size = tabTitles!!.size
        // With one tab or none the tab row is hidden, since there is nothing to switch to.
        if (size > 1) {
            findViewById<MagicIndicator>(AppR.id.air_indicator)?.visibility = 0
        } else {
            findViewById<MagicIndicator>(AppR.id.air_indicator)?.visibility = 8
        }
        findViewById<ViewPager>(AppR.id.viewpager)!!.currentItem = 0
    }


    /**
     * 指示器曝光流程处理
     * @param position，在列表中的item位置
     * @param viewType，广告坑
     * @param imgCount，某个坑位的数量
     */
    private fun recordBannerPosition(position: Int, viewType: Int, imgCount: Int) {
        // Each reported position plus bannerSpacing is appended; for example, with bannerSpacing
        // 30 and positions 0, 420 and 900, the list becomes [30, 450, 930], and recording stops at
        // the call whose viewType equals the last banner index.
        if (recordingPositions) {
            if (viewType == 0) {
                bannerPositions.clear()
            }
            bannerPositions.add(bannerSpacing + position)
            if (viewType == homeBanners!!.size - 1) {
                recordingPositions = false
            }
        }
    }


    /**
     * 同步标题选中
     */
    private fun syncTabIndicator(verticalOffset: Int) {
        // Compares with the previous distance to find the scroll direction; for example, with
        // tabOffsets [400, 900, 1500, 2100], tabIndex 1, lowerOffset 400, upperOffset 900 and
        // nextOffset 1500, scrolling to 1600 moves to tab 2 with lower 900, upper 1500 and next
        // 2100.
        val lastYOffset = scrollOffset
        scrollOffset = verticalOffset

        // A smaller distance than before means the content moved back toward the top; for example,
        // from the state above, going from 1600 to 1300 finds 900 <= 1300 < 1500 and steps back to
        // tab 1, with lowerOffset becoming tabOffsets[0] = 400.
        if (lastYOffset > verticalOffset) {
            // "↓" 方向

            // 判断区间
            if (lowerOffset <= verticalOffset && verticalOffset < upperOffset) {
                // The newIndex >= 0 check stops the index at the first tab; at tab 0, lowerOffset
                // becomes 0.
                val newIndex = tabIndex - 1
                if (newIndex >= 0) {
                    tabIndex = newIndex
                    nextOffset = upperOffset
                    upperOffset = lowerOffset

                    indicatorHelper?.handlePageSelected(tabIndex)

                    lowerOffset = if ((tabIndex - 1 >= 0)) tabOffsets[tabIndex - 1] else 0
                }
            }
        } else {
            // "↑" 方向

            if ((nextOffset != -1) && ((1 <= nextOffset) && (nextOffset <= verticalOffset))) {
                val newIndex = tabIndex + 1
                // Moving forward stops at the last tab, and nextOffset then becomes -1, which
                // blocks any further forward step.
                if (newIndex < tabOffsets.size) {
                    tabIndex = newIndex
                    lowerOffset = upperOffset
                    upperOffset = nextOffset

                    indicatorHelper?.handlePageSelected(tabIndex)
                    nextOffset = if ((tabIndex + 1 < tabOffsets.size)) tabOffsets[tabIndex + 1] else -1

                }
            }
        }
    }


    /**
     * 处理AppBar偏移量，设置标题栏透明度等
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so
        // -verticalOffset is the collapsed distance; an equal value means nothing has changed
        // since the last sync.
        if (scrollOffset == -verticalOffset) {
            return
        }

        val distance =
            resources.getDimensionPixelOffset(R.dimen.dp_120)
        // For example, if the dp_120 dimension resolves to 360px, an offset of -400 gives 400 >
        // 360, so the solid title bar with the text title is shown instead of the logo.
        if (-verticalOffset > distance) {
            // 需要显示标题
            val s = suckTopColor
            if (s != "") {
                findViewById<RelativeLayout>(AppR.id.titleView1)?.setBackgroundColor(
                    Color.parseColor(
                        suckTopColor
                    )
                )
            } else {
                findViewById<RelativeLayout>(AppR.id.titleView1)?.setBackgroundColor(
                    Color.parseColor(
                        "#ffffff"
                    )
                )
            }

            // The status bar switches to dark text while the title bar is collapsed, and back to
            // light text when it is expanded again.
            StatusBarUtil.setTextDark(this, true)
            // Only these two exact spellings count as white here, while setupNavigator uses a
            // case-insensitive match; any other non-empty colour gets white text and a white back
            // arrow.
            if (suckTopColor != "" && suckTopColor != "#FFFFFF" && suckTopColor != "#ffffff") {
                findViewById<TextView>(AppR.id.title_text)?.setTextColor(Color.WHITE)
                findViewById<CustomImageView>(AppR.id.back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
            } else {
                findViewById<TextView>(AppR.id.title_text)?.setTextColor(Color.BLACK)
                findViewById<CustomImageView>(AppR.id.back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
            }
            findViewById<TextView>(AppR.id.title_text)?.visibility = View.VISIBLE
            findViewById<CustomImageView>(AppR.id.title_logo)?.visibility = View.GONE
        } else {
            // The expanded state always uses a transparent bar, the logo, white text and a white
            // back arrow, whatever colours the head banner set.
            findViewById<CustomImageView>(AppR.id.title_logo)?.visibility = View.VISIBLE
            findViewById<TextView>(AppR.id.title_text)?.visibility = View.GONE
            findViewById<TextView>(AppR.id.title_text)?.setTextColor(Color.WHITE)
            findViewById<RelativeLayout>(AppR.id.titleView1)?.setBackgroundColor(Color.TRANSPARENT)
            findViewById<CustomImageView>(AppR.id.back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
            StatusBarUtil.setTextDark(this, false)
        }

        // The tab sync and the pinned indicator both depend on tabOffsets; with an empty list,
        // only the title bar is updated and scrollOffset does not change.
        if (!tabOffsets.isEmpty()) {
            syncTabIndicator(-verticalOffset)

            // 显示指示器
            val favorite = tabOffsets[0]
            // The pinned indicator shows once the collapse distance reaches the first tab's
            // offset, which must be at least 1; for example, with a first offset of 400, a
            // distance of 399 hides it and 400 shows it.
            if ((1 <= favorite) && (favorite <= scrollOffset)) {
                if (suckTopColor != "") {
                    findViewById<MagicIndicator?>(AppR.id.air_title_magicIndicator)?.setBackgroundColor(Color.parseColor(suckTopColor))
                } else
                    findViewById<MagicIndicator?>(AppR.id.air_title_magicIndicator)?.setBackgroundColor(Color.parseColor("#ffffff"))

                findViewById<MagicIndicator?>(AppR.id.air_title_magicIndicator)?.visibility = View.VISIBLE
            } else {
                findViewById<MagicIndicator?>(AppR.id.air_title_magicIndicator)?.setBackgroundColor(Color.TRANSPARENT)
                findViewById<MagicIndicator?>(AppR.id.air_title_magicIndicator)?.visibility = View.GONE
            }
        }
    }


    private fun onBackClick(view: View?) {
        // finish runs only when BtnClickUtil.isFastClick returns true for this view.
        if (BtnClickUtil.isFastClick(this, view)) {
            finish()
        }
    }

    /**
     * Requests the banner's market data by advertId, replaces the banner's marketModuleList with
     * the parsed items, and refreshes the list so the banner shows the updated coupon state.
     */
    private fun submitAdvertReceive(bean: MallBannerBean, position: Int) {

        val params =
            LHttpParams()
        params.put("advertId", bean.id.toInt())
        RequestClient.getInstance(this).get(
            ApiEndpoints.ADVERT_MESSAGE,
            params,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    LogUtil.getInstance().d("==getMsgAd:" + dataObj!!.toJSONString())
                    val jsonArray: JSONArray = dataObj.getJSONArray("marketModuleList")
                    // Clearing before adding makes the new response replace the list, and an empty
                    // response leaves the banner with no modules.
                    bean.marketModuleList.clear()
                    for (i in 0 until jsonArray.size) {
                        bean.marketModuleList.add(
                            JSON.parseObject(
                                jsonArray.getString(i),
                                MarketModuleLisBean::class.java
                            )
                        )
                    }

                    // position is the index in homeBanners found by showMarketDialog;
                    // notifyDataSetChanged then redraws every row anyway.
                    recyclerAdapter?.notifyItemChanged(position)
                    recyclerAdapter?.notifyDataSetChanged()
                }

                override fun onFinish() {
                }

                override fun onFail(errMsg: String?) {
                    TCToastUtils.showToast(this@AirActivity, errMsg)
                }
            })
    }

    /**
     * Creates one AirGoodsListFragment per nav bean, each given its bean and the shared
     * productList, with the bean's title as the tab title, so tabs and pages stay index-aligned.
     */
    private fun setupPager() {
        pageFragments = java.util.ArrayList()
        tabTitles = java.util.ArrayList()
        for (i in classNavBeans!!.indices) {
            val goodsListFragment: AirGoodsListFragment =
                AirGoodsListFragment()
            goodsListFragment.setScenarioData(classNavBeans!![i], productList!!)
            // The cast and !! need every nav bean to have a non-null title.
            tabTitles!!.add((classNavBeans!![i].title as CharSequence?)!!)
            pageFragments?.add(goodsListFragment)
        }
        pagerAdapter = LTPagerAdapter(supportFragmentManager, pageFragments, tabTitles)
        // With the limit set to the tab count, the ViewPager keeps every page alive instead of
        // rebuilding pages when the user switches tabs.
        findViewById<ViewPager>(AppR.id.viewpager)?.offscreenPageLimit = tabTitles!!.size
        findViewById<ViewPager>(AppR.id.viewpager)?.adapter = pagerAdapter
        setupNavigator()
    }



    /**
     * Asks for the first page of up to 100 channel entries for sceneId, but only the first entry's
     * name and logo are used, for the title text and the logo image.
     */
    private fun loadSceneInfo() {
        val requestParams = JSONObject()
        requestParams.put("sceneId", sceneId)
        requestParams.put("pageNum", 1)
        requestParams.put("pageSize", 100)
        RequestClient.getInstance(this)
            .postJson(ApiEndpoints.PALLET_CHANNEL, requestParams, object : HttpCallback {
                override fun onFail(errMsg: String?) {
                    TCToastUtils.showToast(this@AirActivity, errMsg)
                }

                override fun onFinish() {
                    finishedLoading = true
                }

                override fun onSuccess(dataObj: JSONObject?) {
                    val jsonArray = dataObj!!.getJSONArray("list")
                    // A null or empty list leaves the title and logo as they were.
                    if (jsonArray != null && !jsonArray.isEmpty()) {
                        val jsonObject = jsonArray.getJSONObject(0)
                        sceneName = jsonObject.getString("sceneName")
                        sceneLogo = jsonObject.getString("sceneLogo")
                        findViewById<TextView>(AppR.id.title_text)?.text = sceneName
                        LogUtil.getInstance().d("==sceneLogo:$sceneLogo sceneName:$sceneName")
                        if (sceneLogo != "") {
                            BitmapUtil.displayImage(
                                sceneLogo,
                                findViewById<CustomImageView>(AppR.id.title_logo),
                                this@AirActivity
                            )
                            findViewById<CustomImageView>(AppR.id.title_logo)?.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }


    /**
     * The banner list cannot scroll or be pulled to refresh by itself; it scrolls only as part of
     * the collapsing app bar.
     */
    override fun initView() {
        findViewById<LRecyclerView>(AppR.id.banner_recycler_view)!!.setPullRefreshEnabled(false)
        val layoutManager =
            CustomLinearLayoutManager(this)
        layoutManager.setScrollable(false)
        findViewById<LRecyclerView>(AppR.id.banner_recycler_view)?.setLayoutManager(layoutManager)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        bannerAdapter = MallBottomBannerAdapter(this)
        bannerAdapter!!.setBannerCallback(this)
        bannerSpacing = ScreenUtil.dp2px(this, 10f)
        // Every position the adapter reports goes to recordBannerPosition, which stores it with
        // the 10dp bannerSpacing added.
        bannerAdapter?.setPositionCallback { position, viewType, imgCount ->
            recordBannerPosition(
                position,
                viewType,
                imgCount
            )
        }
        recyclerAdapter = LRecyclerViewAdapter(bannerAdapter)
        findViewById<LRecyclerView>(AppR.id.banner_recycler_view)?.setAdapter(recyclerAdapter)
        // 开启拖拽回调到业务层
        appBarBehavior =
            (findViewById<CustomAppbarLayout>(AppR.id.appbar_layout)?.getLayoutParams() as CoordinatorLayout.LayoutParams).getBehavior() as CustomHeightBehavior?
        appBarBehavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Returning true lets the app bar be dragged by touch on the bar itself at any time.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })

        // A transparent status bar lets the header image reach the top of the screen, and
        // onAppBarOffsetChanged later switches the status bar text between dark and light.
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun initListener() {
        // Every offset change of the collapsing bar goes to onAppBarOffsetChanged, which drives
        // the title bar style and the tab sync.
        findViewById<CustomAppbarLayout>(AppR.id.appbar_layout)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
        findViewById<CustomImageView>(AppR.id.back)?.setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * These BannerCallback methods receive the adapter's video and background events through
     * setBannerCallback in initView, and their bodies take no action.
     */
    override fun onVideoStart(videoView: IjkVideoView?) {

    }

    override fun onVideoRelease(videoView: IjkVideoView?) {
    }

    override fun onAdvertSelected(
        backImgVosBean: MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean?,
        height: Int
    ) {
    }

    override fun onBackgroundChanged(
        backImg: String?,
        height: Int,
        color: String?,
        suckTopColor: String?
    ) {

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Sends a tracking event with a fixed label on every resume, so returning to this page
        // also counts again.
        AdTracker.trackItemEvent(this@AirActivity, AdTracker.eventCount, "国货", "")
    }
}
