/*
 * Shows one scene page of the mall home screen, loading its content in two chained requests the
 * first time the page is ready. The first request fills the header banner row, the advert list
 * shown by the recycler adapter and a waterfall goods list. Its onFinish marks the page loaded,
 * tells the page listener and requests the scene's plates. Each plate then becomes a goods list
 * page in the inner ViewPager. Scroll positions from the recycler and from the child lists decide
 * when the top video pauses and where the overlay banner sits. setNavInfo must come before
 * loading, because the scene id is read from navBean with a non-null assertion.
 */
package com.altebex.my.maiye.mall.scenario

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.banner.BannerParser
import app.coupon.CouponDialog
import app.glide.AppConfig
import api.ApiEndpoints
import cn.jiguang.imui.R as ImuiR
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.banner.BannerViewFactory
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import com.evsazo.lwblibrary.banner.view.BannerTwelveView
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
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.ScenarioClassNavBean
import com.altebex.my.maiye.bean.mall.ScenarioNavBean
import com.altebex.my.maiye.mall.scenario.ScenarioHomeActivity.BannerStyleListener
import listener.ItemSelectListener

/**
 * 首页每屏
 */
class ScenarioSingleFragment : CoreKotFragment(), MallBottomBannerAdapter.BannerCallback {
    /**
     * Set true in the onFinish of both requests, whether they succeeded or not; lazyLoad requests
     * only while it is false, and setUserVisibleHint recolours only once it is true.
     */
    private var loaded = false
    /**
     * Reset to 0 on each load and only ever raised, to the top banner's measured height; passed to
     * homeCallback when no background image is set.
     */
    private var bannerHeight = 0
    private var pageListener: ItemSelectListener? = null

    /**
     * Handed to every child goods list so its scroll offset is recorded here through
     * setTotalScroll.
     */
    interface ScrollCallback {
        fun onScrolled(scrollY: Int)
    }

    private var advertDialog: CouponDialog? = null
    /**
     * The last banner of viewType 19 found by showGiftDialog; the gift dialog and
     * requestAdvertMarket act on it.
     */
    private var dialogBanner: MallBannerBean? = null
    private var bannerList: MutableList<BaseHomeBanner>? = null
    private var totalScroll = 0

    /**
     * Last vertical distance reported by the recycler's scroll listener; at 340dp or more the top
     * video is paused.
     */
    var scrollY = 0
    /**
     * Only this class can assign it and the code here never does, so it keeps 0 and scrollY +
     * headerHeight equals scrollY.
     */
    var headerHeight = 0
        private set

    /**
     * Whether scrollY is still below the header's measured height; it is flipped only when that
     * boundary is crossed.
     */
    private var headerVisible = true
    /**
     * Set by onBackgroundChanged; setUserVisibleHint reapplies bgColor, using #f5f7fa while
     * bgColor is empty.
     */
    private var backImg = ""
    private var backImgHeight = 0
    private var bgColor = ""
    private var suckTopColor: String? = ""
    /**
     * Set from the banner adapter's onVideoStart and onVideoRelease callbacks, then paused,
     * resumed and released along with this page's lifecycle and scroll.
     */
    private var topVideoView: IjkVideoView? = null
    private var bottomVideoView: IjkVideoView? = null
    private var navBean: ScenarioNavBean? = null
    private var bannerAdapter: MallBottomBannerAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var homeCallback: BannerStyleListener? = null
    /**
     * Stays -1 until setNavInfo gives the page index reported to pageListener.
     */
    private var navPosition = -1
    private var headerRatio = 0.85f
    private var classNavList: MutableList<ScenarioClassNavBean>? = null
    private var goodsList: MutableList<BaseMallGoodsBean>? = ArrayList()
    /**
     * 120dp in pixels, the smallest height resizeTopBanner allows for the top banner.
     */
    private var dialogBannerMinHeight = AppConfig.getContext().resources.getDimensionPixelSize(ImuiR.dimen.dp_120)

    override fun getLayoutId(): Int {
        return R.layout.fragment_scenario_single
    }

    /**
     * On becoming visible after a load, raises bannerHeight to the top banner's measured height,
     * reapplies the background colour, then picks the video state from the current scroll; on
     * hiding, both videos pause.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (loaded) {
                if (backImg != null) {
                    val topBanner: CustomImageView = requireView().findViewById(R.id.scenario_top_home_banner)
                    // Example: bannerHeight 0 and measured 360 gives 360; a later measure of 300
                    // keeps it at 360.
                    if (bannerHeight < topBanner.getMeasuredHeight()) {
                        bannerHeight = topBanner.getMeasuredHeight()
                    }
                    if (bgColor == "") {
                        view?.findViewById<RelativeLayout>(R.id.prent_view)?.setBackgroundColor(Color.parseColor("#f5f7fa"))
                        view?.findViewById<RelativeLayout>(R.id.header_view)?.setBackgroundColor(Color.parseColor("#f5f7fa"))
                    } else {
                        view?.findViewById<RelativeLayout>(R.id.prent_view)?.setBackgroundColor(Color.parseColor(bgColor))
                        view?.findViewById<RelativeLayout>(R.id.header_view)?.setBackgroundColor(Color.parseColor(bgColor))
                    }
                } else {
                    if (bgColor == "") {
                        view?.findViewById<RelativeLayout>(R.id.header_view)?.setBackgroundColor(Color.parseColor("#f5f7fa"))
                    } else {
                        view?.findViewById<RelativeLayout>(R.id.header_view)?.setBackgroundColor(Color.parseColor(bgColor))
                    }
                }
            }
            // Same 340dp rule as the scroll listener and onResume, so returning to the page
            // restores the video state the scroll position calls for.
            if (scrollY >= ScreenUtil.dp2px(mActivity, 340f)) {
                topVideoView?.pause()
            } else {
                topVideoView?.resume()
            }
            bottomVideoView?.resume()
        } else {
            topVideoView?.pause()
            bottomVideoView?.pause()
        }
    }

    /**
     * Must run before loading: the id becomes the sceneId query value and the suffix of the plate
     * request URL.
     */
    fun setNavInfo(navBean: ScenarioNavBean?, position: Int) {
        this.navBean = navBean
        navPosition = position
    }

    /**
     * Every posted task also calls lazyLoad, which starts a request only while nothing has been
     * loaded.
     */
    override fun postTask(runnable: Runnable?) {
        super.postTask(runnable)
        lazyLoad()
    }

    override fun lazyLoad() {
        // Skips loading until the layout holding the inner ViewPager exists, because setupPager
        // needs it.
        if (view?.findViewById<ViewPager>(R.id.viewpager) == null) return
        if (!loaded) {
            isViewReady = false
            loaded = false
            loadHomeData()
        }
    }

    /**
     * Fetches the gift's market modules for the banner's id, replaces the banner's module list
     * with the parsed marketModuleList, then refreshes the row at position and the whole list.
     */
    private fun requestAdvertMarket(mallBannerBean: MallBannerBean?, position: Int) {
        val params: LHttpParams = LHttpParams()
        params.put("advertId", mallBannerBean!!.id.toInt())
        RequestClient.getInstance(mActivity).get(ApiEndpoints.ADVERT_MESSAGE, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                LogUtil.getInstance().d("==getMsgAd:" + dataObj!!.toJSONString())
                val gift = dataObj.getJSONArray("marketModuleList")
                var moduleBean: MarketModuleLisBean
                var i = 0
                // Cleared before refilling so that confirming the dialog again does not leave
                // duplicate modules.
                mallBannerBean.marketModuleList.clear()
                val k = gift.size
                while (i < k) {
                    moduleBean = JSON.parseObject(gift.getString(i), MarketModuleLisBean::class.java)
                    mallBannerBean.marketModuleList.add(moduleBean)
                    i++
                }
                recyclerAdapter?.notifyItemChanged(position)
                recyclerAdapter?.notifyDataSetChanged()
            }

            override fun onFail(error: String?) {}
            override fun onFinish() {}
        })
    }

    /**
     * Clears the per-load state and requests all home adverts for the scene; the spinner shown
     * here is hidden only in requestClassNav's onFinish, so it covers both requests.
     */
    private fun loadHomeData() {
        bannerHeight = 0
        goodsList?.clear()
        val params: LHttpParams = LHttpParams()
        params.put("sceneId", navBean!!.id.toInt())
        if (isUserVisible) {
            showLoading()
        }
        RequestClient.getInstance(mActivity).get(ApiEndpoints.HOME_PAGE_ADVERT_ALL, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                bannerList = ArrayList<BaseHomeBanner>()

                // Each header image is parsed as a type-12 banner, added to bannerList and also
                // drawn as a BannerTwelveView in the banner_view container.
                val banner = dataObj!!.getJSONArray("headImgCarouselResponseList")
                if (banner != null) {
                    val n = banner.size
                    var i = 0
                    while (i < n) {
                        val b: BaseHomeBanner = JSON.parseObject(banner.getString(i), ScenarioHeadBanner::class.java)
                        b.viewType = 12
                        bannerList!!.add(b)
                        val view = BannerViewFactory.createBannerView(mActivity, b, this@ScenarioSingleFragment) as BannerTwelveView
                        val contentContainer: LinearLayout? = this@ScenarioSingleFragment.view?.findViewById(R.id.banner_view)
                        contentContainer?.addView(view)
                        i++
                    }
                }
                val arr = dataObj.getJSONArray("advertHomePageList")
                if (arr != null) {
                    // Parsed adverts are added to the same list after the header banners, so one
                    // list feeds both the gift search and the adapter.
                    BannerParser.parseBanners(bannerList!!, arr)
                }
                // Runs before the adapter update, once bannerList holds every parsed banner, so a
                // type-19 gift banner can be found.
                showGiftDialog()
                bannerAdapter?.replaceItems(bannerList)
                val lRecyclerView: LRecyclerView? = view?.findViewById(R.id.banner_recycler_view)
                // All banners arrive in this one response, so the list is set to show no more
                // pages and load-more is turned off.
                lRecyclerView?.setNoMore(true)
                val lRecyclerView2: LRecyclerView? = view?.findViewById(R.id.banner_recycler_view)
                lRecyclerView2?.setLoadMoreEnabled(false)
                //判空
                if (bannerList!!.size > 0) {
                    val lRecyclerView3: LRecyclerView? = view?.findViewById(R.id.banner_recycler_view)
                    lRecyclerView3?.visibility = View.VISIBLE
                } else {
                    val lRecyclerView3: LRecyclerView? = view?.findViewById(R.id.banner_recycler_view)
                    lRecyclerView3?.visibility = View.GONE
                }

                // 有数据时隐藏 line_view
                if (bannerList!!.size != 0) {
                    view?.findViewById<View>(R.id.line_view)?.visibility = View.GONE
                } else {
                    view?.findViewById<View>(R.id.line_view)?.visibility = View.VISIBLE
                }
                // A missing array gives count 0; each item gets viewType 1 when it has exactly one
                // relation entry and 2 otherwise, so three relations give 2.
                val ArrayGoods = dataObj.getJSONArray("waterfallSaleResponseList")
                var b: MallGoodsBannerOneBean
                var i = 0
                val count = ArrayGoods?.size ?: 0
                while (i < count) {
                    b = JSON.parseObject(ArrayGoods.getString(i), MallGoodsBannerOneBean::class.java)
                    b.viewType = if (b.advertHomePageRelationResponse.size == 1) 1 else 2
                    goodsList?.add(b)
                    i++
                }
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(mActivity, error)
            }

            // Runs after success or failure, so the page counts as loaded even on error; the
            // plates are requested only now, after goodsList has been filled.
            override fun onFinish() {
                loaded = true
                getPageListener()?.onItemSelected(navPosition)
                requestClassNav()
            }
        })
    }

    /**
     * Posts with the scene id added to the URL and parses the data array into classNavList; the
     * pager is built only when at least one plate came back.
     */
    private fun requestClassNav() {
        classNavList = ArrayList<ScenarioClassNavBean>()
        RequestClient.getInstance(mActivity).postWithoutParams(ApiEndpoints.SUBJECT_PLATE_BY_SCENE + navBean!!.id, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val navs = dataObj!!.getJSONArray("data")
                var nav: ScenarioClassNavBean
                val n = navs.size
                var i = 0
                while (i < n) {
                    nav = JSON.parseObject(navs.getString(i), ScenarioClassNavBean::class.java)
                    classNavList!!.add(nav)
                    i++
                }
                if (n > 0) setupPager()
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(mActivity, error)
            }

            // Closes the spinner opened in loadHomeData.
            override fun onFinish() {
                loaded = true
                hideLoading()
            }
        })
    }

    /**
     * Builds one goods list page per plate, titled by the plate's title, each given this page's
     * goodsList and a scroll callback.
     */
    private fun setupPager() {
        val pageFragments: MutableList<CoreKotFragment> = ArrayList()
        val tabTitles: MutableList<CharSequence> = ArrayList()
        for (i in classNavList!!.indices) {
            // One goods list per plate, each led by this page's waterfall goods.
            val goodsListFragment = ScenarioSingleGoodsListFragment()
            goodsListFragment.setScenarioData(classNavList!![i], goodsList!!, object : ScrollCallback {
                override fun onScrolled(scrollY: Int) {
                    setTotalScroll(scrollY + headerHeight)
                }
            })
            tabTitles.add(classNavList!![i].title)
            pageFragments.add(goodsListFragment)
        }
        view?.findViewById<ViewPager>(R.id.viewpager)?.apply {
            // The page limit equals the plate count, so with 4 plates every page stays alive and
            // is not rebuilt on swipe.
            offscreenPageLimit = tabTitles.size
            adapter = LTPagerAdapter(childFragmentManager, pageFragments, tabTitles)
        }
    }

    /**
     * Picks the last viewType 19 banner and its index, builds the confirm dialog, and shows it
     * only while the fragment is visible and some modules have receiveConfig 2 and isReceive 0.
     */
    private fun showGiftDialog() {
        var giftIndex = -1
        for (i in bannerList!!.indices) {
            val banner: BaseHomeBanner = bannerList!![i]
            if (banner.viewType == 19) {
                giftIndex = i
                dialogBanner = banner as MallBannerBean
            }
        }
        if (dialogBanner != null) {
            advertDialog = CouponDialog(mActivity, object : CouponDialog.ConfirmListener {
                override fun onConfirm() {
                    // An empty token sends the user to login and leaves the dialog open; otherwise
                    // the modules are fetched again for the gift banner's row and the dialog
                    // closes.
                    if (UserInfoCache.getToken(mActivity) == "") {
                        BaseJumpUtil.login(mActivity)
                    } else {
                        requestAdvertMarket(getCurrentBanner()!!, giftIndex)
                        advertDialog?.dismiss()
                    }
                }
            })
            val modules: MutableList<MarketModuleLisBean> = dialogBanner!!.marketModuleList
            LogUtil.getInstance().d("==isVisible:$isVisible")
            if (isVisible && modules.size > 0) {
                val tempList = ArrayList<MarketModuleLisBean>()
                for (i in modules.indices) {
                    // Example: modules with (receiveConfig, isReceive) of (2,0), (2,1) and (1,0)
                    // leave only the first in tempList.
                    if (modules[i].receiveConfig != null && modules[i].receiveConfig == 2) {
                        if (modules[i].isReceive != null && modules[i].isReceive == 0) {
                            tempList.add(modules[i])
                        }
                    }
                }
                if (tempList.size > 0) {
                    advertDialog?.show()
                    advertDialog?.showCoupons(tempList)
                }
            }
        }
    }

    /**
     * Called when the top banner's size is ready and raises its layout height to at least
     * dialogBannerMinHeight; a WRAP_CONTENT height of -2 becomes that minimum.
     */
    private fun resizeTopBanner(bWidth: Int, bHeight: Int) {
        val topBannerView: CustomImageView = requireView().findViewById(R.id.scenario_top_home_banner)
        val params: ViewGroup.LayoutParams = topBannerView.layoutParams
        // 设置首屏最小高度 120dp
        params.height = Math.max(params.height, dialogBannerMinHeight)
        view?.findViewById<CustomImageView>(R.id.scenario_top_home_banner)?.layoutParams = params
    }

    /**
     * Sets up a vertical recycler without pull-to-refresh, wraps MallBottomBannerAdapter in
     * LRecyclerViewAdapter and registers this page as its callback, so background and video events
     * arrive here.
     */
    override fun initView(mainView: View) {
        val content: LRecyclerView = requireView().findViewById(R.id.banner_recycler_view)
        content.setPullRefreshEnabled(false)
        val manager: LinearLayoutManager = CustomLinearLayoutManager(mActivity)
        content.setLayoutManager(manager)
        manager.orientation = LinearLayoutManager.VERTICAL
        bannerAdapter = MallBottomBannerAdapter(mActivity)
        bannerAdapter!!.setBannerCallback(this)
        recyclerAdapter = LRecyclerViewAdapter(bannerAdapter)
        content.setAdapter(recyclerAdapter)
    }

    override fun initData() {
        view?.findViewById<LRecyclerView>(R.id.banner_recycler_view)?.setLScrollListener(object : LRecyclerView.LScrollListener {
            // Scroll distance in pixels past which the overlay banner's margin is no longer
            // updated.
            private val otherThreshold: Int = ScreenUtil.dp2px(mActivity, 679f)
            override fun onScrolled(distanceX: Int, distanceY: Int) {
                // Repeated reports of the same distance are ignored, so the work below runs only
                // when scrollY changes.
                if (scrollY == distanceY) return
                scrollY = distanceY
                if (topVideoView != null) {
                    if (scrollY >= ScreenUtil.dp2px(mActivity, 340f)) {
                        topVideoView?.pause()
                    } else {
                        topVideoView?.resume()
                    }
                }
                // Within the threshold, the overlay's top margin is minus (120dp plus the scroll),
                // moving it up with the list; at density 2 and scroll 100px the margin is -340px.
                // Past the threshold it keeps its last value.
                if (scrollY + headerHeight <= otherThreshold) {
                    val imgView = view?.findViewById<CustomImageView>(R.id.scenario_applayout_banner)
                    val layoutParams = imgView?.layoutParams as RelativeLayout.LayoutParams?
                    if (layoutParams != null) {
                        layoutParams.topMargin = -(ScreenUtil.dp2px(mActivity, 120f) + (scrollY + headerHeight))
                        view?.findViewById<CustomImageView>(R.id.scenario_applayout_banner)?.layoutParams = layoutParams
                    }
                }
                setTotalScroll(scrollY + headerHeight)
                val header: RelativeLayout = requireView().findViewById(R.id.header_view)
                // The returns end the callback early when the header state has not changed, so
                // headerVisible changes only at the crossing.
                if (scrollY >= header.getMeasuredHeight()) {
                    if (!headerVisible) return
                    headerVisible = false
                } else {
                    if (headerVisible) return
                    headerVisible = true
                }
            }

            override fun onScrollUp() {}

            override fun onScrollStateChanged(state: Int) {}
            override fun onScrollDown() {}
        })
    }

    fun initListener() {}

    override fun loadData() {}

    /**
     * Returns the last gift banner chosen by showGiftDialog, or null if none has been found.
     */
    fun getCurrentBanner(): MallBannerBean? {
        return dialogBanner
    }

    override fun onAdvertSelected(backImgVosBean: MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean?, height: Int) {}

    override fun onVideoStart(video: IjkVideoView?) {
        topVideoView = video
    }

    override fun onVideoRelease(video: IjkVideoView?) {
        bottomVideoView = video
    }

    fun getPageListener(): ItemSelectListener? {
        return pageListener
    }

    fun setPageListener(pageSelectListener: ItemSelectListener?) {
        pageListener = pageSelectListener
    }

    /**
     * Releases both players when the view is destroyed; the references themselves are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (topVideoView != null) topVideoView!!.release()
        if (bottomVideoView != null) bottomVideoView!!.release()
    }

    override fun onPause() {
        super.onPause()
        // The top video is paused only if the page is visible to the user; the bottom video is
        // always paused.
        if (isUserVisible) if (topVideoView != null) topVideoView!!.pause()
        if (bottomVideoView != null) bottomVideoView!!.pause()
    }

    override fun onResume() {
        super.onResume()
        // The bottom video always resumes; the top one resumes only while scrollY is under 340dp.
        if (bottomVideoView != null) bottomVideoView!!.resume()
        if (scrollY >= ScreenUtil.dp2px(mActivity, 340f)) {
            if (topVideoView != null) topVideoView!!.pause()
        } else {
            if (topVideoView != null) topVideoView!!.resume()
        }
    }

    /**
     * Called by the recycler's scroll listener and by each child list's callback, with scroll plus
     * headerHeight.
     */
    fun setTotalScroll(scroll: Int) {
        totalScroll = scroll
    }

    /**
     * 更改顶部的banner背景图与背景色
     *
     * @param backImg  Banner背景图（“”时表示未设置图片）
     * @param height   高度
     * @param color    背景色（“”时使用默认色）
     * @param suckTopColor  吸顶色
     */
    override fun onBackgroundChanged(backImg: String, height: Int, color: String, suckTopColor: String?) {
        // Saves the values so setUserVisibleHint can reapply the colour each time the page becomes
        // visible again.
        this.backImg = backImg
        backImgHeight = height
        bgColor = color
        this.suckTopColor = suckTopColor
        if (color.length != 0) {
            view?.findViewById<RelativeLayout>(R.id.prent_view)?.setBackgroundColor(Color.parseColor(color))
            view?.findViewById<RelativeLayout>(R.id.header_view)?.setBackgroundColor(Color.parseColor(color))
        } else {
            view?.findViewById<RelativeLayout>(R.id.prent_view)?.setBackgroundColor(Color.parseColor("#f5f7fa"))
            view?.findViewById<RelativeLayout>(R.id.header_view)?.setBackgroundColor(Color.parseColor("#f5f7fa"))
        }
        // With an image, registers the size hook before loading the image into both image views;
        // without one, homeCallback gets an empty image and the current bannerHeight.
        if (backImg.length != 0) {
            LogUtil.d("showBack", "bgImg=$backImg")
            //size变化监听
            val topBannerView: CustomImageView? = view?.findViewById(R.id.scenario_top_home_banner)
            topBannerView?.setSizeListener(object : CustomImageView.SizeListener {
                override fun onSizeReady(bWidth: Int, bHeight: Int) {
                    resizeTopBanner(bWidth, bHeight)
                }
            })
            // The image width is the screen width plus 2dp; a 1080px screen at density 3 gives
            // 1086px.
            val deviceW: Int = ScreenUtil.getScreenWidth(mActivity) + ScreenUtil.dp2px(mActivity, 2f)
            view?.findViewById<CustomImageView>(R.id.scenario_applayout_banner)?.loadWithFixedWidth(backImg, deviceW)
            view?.findViewById<CustomImageView>(R.id.scenario_top_home_banner)?.loadWithFixedWidth(backImg, deviceW)
        } else {
            if (homeCallback != null) homeCallback!!.onBannerChanged("", bannerHeight, "")
        }
    }

    /**
     * Stores the listener that onBackgroundChanged notifies when no background image is set.
     */
    fun setBannerStyleListener(callback: BannerStyleListener?) {
        homeCallback = callback
    }
}
