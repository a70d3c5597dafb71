/*
 * Shows one mall channel: a header of banners and promotions above a pager of product-category
 * tabs. lazyLoad starts loadHeadImages, which needs setNavBean called first. It fetches the
 * channel's head carousel and adverts into bannerList for the banner list and may prepare a coupon
 * dialog. Its onFinish chains to loadNavList, which fills navBeans from the API cache and then the
 * network. initPages then builds one child page per nav entry, and initIndicator links the tab
 * strip to the ViewPager. An app-bar offset listener flips headerCollapsed and redraws the tabs in
 * a second style, while the video view follows the pause, resume, visibility and destroy
 * callbacks.
 */
package com.altebex.my.maiye.view.frag.mall

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.banner.BannerParser
import app.coupon.CouponDialog
import app.glide.AppConfig

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.MallNineBean
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.cache.ApiCache
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.BTNavBean
import com.altebex.my.maiye.bean.mall.MallHeadBgBean
import com.altebex.my.maiye.bean.mall.MallNavBean

import api.ApiEndpoints

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.FragmentContainerHelper

import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

import callback.MallIndexCallback
import callback.ScrollListener

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Acts as the banner adapter's callback target, so the banner adapter can report video lifecycle,
 * background-image selection and item clicks back here.
 */
class MallBTCategoryFragment: CoreKotFragment(),  MallBottomBannerAdapter.BannerCallback, MallBottomBannerAdapter.BannerItemClickListener{

    private var mallIndexCallback: MallIndexCallback? = null
    private var headBgList: List<MallHeadBgBean>? = null
    private var isLoading = false
    private var headCount = 0           //请求头部背景图的数量
    /**
     * Set just before the header request is sent and cleared in its onFinish, so loadHeadImages
     * cannot start a second request while one is running.
     */
    private var headRequesting = false  //缓存头图信息的请求
    private var marketDialog: CouponDialog? = null
    /**
     * Becomes false once showMarketDialog has shown a non-null dialog, which limits the coupon
     * popup to one showing per fragment instance.
     */
    private var firstShow = true
    /**
     * Holds the last banner with viewType 19 found by showReceiveDialog; showMarketDialog reads
     * its marketModuleList to decide what to offer.
     */
    var receiveBanner: MallBannerBean? = null
        private set
    private var requestPosition = -1

    /**
     * Fetches the market modules of one advert by its id and replaces the banner's
     * marketModuleList in place, then redraws the banner list so the adapter shows the new
     * modules.
     */
    private fun requestAdvert(mallBannerBean: MallBannerBean, position: Int) {
        requestPosition = position
        val params = LHttpParams()
        params.put("advertId",mallBannerBean.id.toInt())
        RequestClient.getInstance(mActivity).get(ApiEndpoints.ADVERT_MESSAGE, params, object : HttpCallback{
            override fun onSuccess(dataObj: JSONObject?) {
                if(dataObj != null){
                    val tempArr = dataObj.getJSONArray("marketModuleList")
                    // Clearing before adding makes repeat requests for the same banner replace its
                    // modules instead of appending duplicates.
                    mallBannerBean.marketModuleList.clear()
                    for (i in tempArr.indices){
                        val bean = JSON.parseObject(tempArr.getString(i), MarketModuleLisBean::class.java)
                        mallBannerBean.marketModuleList.add(bean)
                    }
                    // The whole-list refresh right after the single-item one redraws every row,
                    // not only the row at position.
                    recyclerAdapter?.notifyItemChanged(position)
                    recyclerAdapter?.notifyDataSetChanged()
                }
            }

            // Both callbacks are empty, so a failed request leaves the banner's current modules as
            // they were and shows nothing to the user.
            override fun onFinish() {
            }

            override fun onFail(error: String?) {
            }
        })
    }

    /**
     * Resets headBgList and headCount before the guard, so they are cleared even when an in-flight
     * request or a missing navBean makes the method return early.
     */
    private fun loadHeadImages(){
        headBgList = ArrayList()
        headCount = 0
        if(headRequesting || navBean == null) return
        // The loading indicator appears only on a first load while the page is visible;
        // setLoaded(true) from outside suppresses it.
        if(!loaded && isUserVisible) showLoading()
        val params = LHttpParams()
        params.put("channelId", navBean!!.id.toInt())
        headRequesting = true
        RequestClient.getInstance(mActivity).get(ApiEndpoints.HOME_PAGE_ADVERT_ALL, params, object : HttpCallback {
            // Rebuilds bannerList from scratch: head carousel items come first, each tagged
            // viewType 9, then BannerParser appends the advert entries after them.
            override fun onSuccess(dataObj: JSONObject?) {
                bannerList = ArrayList()
                var headImgArr = dataObj!!.getJSONArray("headImgCarouselResponseList")
                LogUtil.d("==headImgArr:" + dataObj)
                headImgArr?.let {
                    for (i in it.indices){
                        val bean = JSON.parseObject(it.getString(i), MallNineBean::class.java)
                        bean.viewType = 9
                        bannerList!!.add(bean)
                    }
                }
                val advertArr = dataObj.getJSONArray("advertHomePageList")
                advertArr?.let {
                    BannerParser.parseBanners(bannerList!!, it)
                }
                // Must run after bannerList is filled, because it scans that list for the receive
                // banner.
                showReceiveDialog()
                bannerAdapter?.replaceItems(bannerList)
                view?.findViewById<LRecyclerView>(R.id.banner_recycler_view)?.setNoMore(true)
                view?.findViewById<LRecyclerView>(R.id.banner_recycler_view)?.setLoadMoreEnabled(false)
                view?.findViewById<LRecyclerView>(R.id.banner_recycler_view)?.visibility = if(bannerList!!.size > 0) View.VISIBLE else View.GONE
                // Every head image is also added to bannerList, so this condition holds only when
                // bannerList is empty; for example 2 head images and 0 adverts still hide the
                // divider line.
                if((headImgArr == null || headImgArr.size == 0) && bannerList!!.isEmpty()) view?.findViewById<View>(R.id.line_view)?.visibility = View.VISIBLE
                else view?.findViewById<View>(R.id.line_view)?.visibility = View.GONE
            }

            // Tab loading is chained from here rather than from onSuccess. It clears the guard
            // first so a later lazyLoad can request again, and reports channelPosition to the
            // parent through onPageLoaded.
            override fun onFinish() {
                headRequesting = false
                mallIndexCallback?.onPageLoaded(channelPosition)
                loadNavList()
                hideLoading()
            }

            // Only logs and toasts the error; bannerList and the banner views keep whatever the
            // previous success left.
            override fun onFail(error: String?) {
                LogUtil.d("==headImgArr onFail:" + error)
                TCToastUtils.showToast(mActivity, error)
            }
        })
    }

    private var bannerList: MutableList<BaseHomeBanner>? = null
    /**
     * Scans every banner, and a later viewType 19 entry overwrites an earlier one, so the last
     * match supplies both receiveBanner and posr.
     */
    private fun showReceiveDialog() {
        var posr = -1
        for (i in bannerList!!.indices){
            val banner = bannerList!![i]
            if(banner.viewType == 19){
                posr = i
                receiveBanner = banner as MallBannerBean
            }
        }
        // The dialog is only created when a user token is present; otherwise marketDialog stays
        // null and showMarketDialog shows nothing.
        if(receiveBanner != null && UserInfoCache.getToken(mActivity) != ""){
            marketDialog = CouponDialog(mActivity,
                object : CouponDialog.ConfirmListener {
                    // Rechecks the token at click time, because the user may have logged out after
                    // the dialog was built. If it is gone, the user is sent to login instead of
                    // requesting.
                    override fun onConfirm() {
                        if(UserInfoCache.getToken(mActivity).equals("")){
                            BaseJumpUtil.login(mActivity)
                            return
                        }
                        // posr is the banner's index in bannerList, captured when the dialog was
                        // created, and is used as the adapter position to refresh.
                        requestAdvert(receiveBanner!!, posr)
                        marketDialog?.dismiss()
                    }
                })
            showMarketDialog()
        }
    }

    /**
     * Loads the category tabs from two sources. A cached response, if any, fills navBeans and
     * builds pages straight away. The network request then replaces it and builds the pages again
     * in its onFinish.
     */
    private fun loadNavList(){
        navBeans = ArrayList()
        val listener = object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // Stores the raw response so the next load, or an offline one, can build tabs
                // before the network answers.
                lifecycleScope.launch {
                    val apiCache = ApiCache.getInstance(mActivity)
                    apiCache.saveData(ApiCache.CacheType.MALL_CHILD_TAG, dataObj, "1")
                }
                // Clears entries that the cached copy may already have added, so the tab list
                // reflects only the network response.
                navBeans?.clear()
                var tempArr = dataObj!!.getJSONArray("data")
                for (i in tempArr.indices){
                    val bean = JSON.parseObject(tempArr.getString(i), BTNavBean::class.java)
                    navBeans!!.add(bean)
                }
                showContentView()
            }

            // Rebuilds pages after the request ends; initPages creates fresh lists and a fresh
            // adapter, so building twice does not stack pages.
            override fun onFinish() {
                initPages()
            }

            // Shows the content view only when the error text is the network-error message and
            // nothing is cached; any other failure leaves the view as it was.
            override fun onFail(error: String?) {
                lifecycleScope.launch {
                    val apiCache = ApiCache.getInstance(mActivity)
                    val dataObj = apiCache.getData(ApiCache.CacheType.MALL_CHILD_TAG, JSONObject::class.java,"1")
                    if(error == "网络异常，请检查网络连接！" && dataObj == null){
                        showContentView()
                    }
                }
            }
        }
        lifecycleScope.launch {
            val apiCache = ApiCache.getInstance(mActivity)
            val dataObj = apiCache.getData(ApiCache.CacheType.MALL_CHILD_TAG, JSONObject::class.java,"1")
            dataObj?.let {
                var tempArr = it.getJSONArray("data")
                for (i in tempArr.indices){
                    val bean = JSON.parseObject(tempArr.getString(i), BTNavBean::class.java)
                    navBeans!!.add(bean)
                }
                initPages()
            }
        }
        // The request carries no parameters; the channel id is passed to each child page in
        // initPages instead.
        RequestClient.getInstance(mActivity).postWithoutParams(ApiEndpoints.SUBJECT_PLATE_BY_CHANNEL, listener)
    }


    private var navBeans: MutableList<BTNavBean>? = null
    private var fragmentList: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var navigator: CommonNavigator? = null
    private var titles: MutableList<CharSequence>? = null
    private var indicatorHelper: FragmentContainerHelper? = null

    private var behavior: CustomBehavior? = null
    /**
     * Last vertical offset reported by the app bar, 0 when fully expanded and negative as it
     * collapses; the listener uses it to skip repeated offsets.
     */
    var appBarOffset = 0            //用来记录顶部偏移量
        private set
    /**
     * Chooses which of the two title layouts the tab strip draws: the underlined text when false,
     * the pill label when true.
     */
    private var headerCollapsed = false     //是否折叠了

    /**
     * Builds the tab strip. Its adapter reads titles and headerCollapsed each time views are
     * created, so notifyDataSetChanged from the offset listener redraws every tab in the current
     * style.
     */
    private fun initIndicator(){
        navigator = CommonNavigator(mActivity)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if(titles != null) titles!!.size else 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.bt_indicator_item)
                val simplePagerTitleView = commonPagerTitleView.findViewById<TextView>(R.id.tv_title)
                val view = commonPagerTitleView.findViewById<View>(R.id.view)
                val llItem = commonPagerTitleView.findViewById<LinearLayout>(R.id.ll_item)
                val h1 = commonPagerTitleView.findViewById<TextView>(R.id.ll_item_2)

                // Each tab item holds two layouts: ll_item with tv_title and an underline view for
                // the expanded header, and ll_item_2 as a pill label for the collapsed header.
                if(headerCollapsed){
                    llItem.visibility = View.GONE
                    h1.visibility = View.VISIBLE
                }else{
                    h1.visibility = View.GONE
                    llItem.visibility = View.VISIBLE
                }
                // Both texts are always set, so switching style only changes visibility and never
                // needs another text bind.
                simplePagerTitleView.text = titles!![index]
                h1.text = titles!![index]
                if(headerCollapsed){
                    LogUtil.getInstance().d("==c:" + this@MallBTCategoryFragment.view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem + " index:" + index  )
                    // Selected state is taken from the ViewPager's current page when views are
                    // rebuilt, because recreated views do not carry the earlier onSelected
                    // styling.
                    if(index == this@MallBTCategoryFragment.view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem){
                        h1.setTextColor(Color.parseColor("#ffffff"))
                        h1.setBackgroundResource(R.drawable.home_indicator_selected_bg)
                    }else{
                        h1.setTextColor(Color.parseColor("#333333"))
                        h1.setBackgroundColor(Color.parseColor("#ffffff"))
                    }
                }else{
                    if(index == this@MallBTCategoryFragment.view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem){
                        simplePagerTitleView.isSelected = true
                        view.visibility = View.VISIBLE
                        simplePagerTitleView.textSize = 18f
                        simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }else{
                        view.visibility = View.GONE
                        simplePagerTitleView.textSize = 14f
                        simplePagerTitleView.isSelected = false
                        simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }

                // Later page changes restyle through these callbacks, which read headerCollapsed
                // at call time, so they match whichever layout is visible.
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    override fun onSelected(index: Int, totalCount: Int) {
                        if(headerCollapsed){
                            h1.setTextColor(Color.parseColor("#ffffff"))
                            h1.setBackgroundResource(R.drawable.home_indicator_selected_bg)
                        }else{
                            view.visibility = View.VISIBLE
                            simplePagerTitleView.isSelected = true
                            simplePagerTitleView.textSize = 18f
                            simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                    }
                    override fun onDeselected(index: Int, totalCount: Int) {
                        if(headerCollapsed){
                            h1.setTextColor(Color.parseColor("#333333"))
                            h1.setBackgroundColor(Color.parseColor("#ffffff"))
                        }else{
                            view.visibility = View.GONE
                            simplePagerTitleView.textSize = 14f
                            simplePagerTitleView.isSelected = false
                            simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                })
                // Clicking a tab makes the pager visible and jumps to that page; the pager's page
                // change then drives the selection callbacks above.
                commonPagerTitleView.setOnClickListener {
                    this@MallBTCategoryFragment.view?.findViewById<ViewPager>(R.id.viewpager)!!.visibility = View.VISIBLE
                    this@MallBTCategoryFragment.view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem = index
                }
                return commonPagerTitleView
            }

            // Both branches of the collapsed check set the same line height, so the indicator line
            // looks the same whether or not the header is collapsed.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                if(headerCollapsed){
                    indicator.lineHeight = ScreenUtil.dp2px(mActivity, 0f).toFloat()
                }else{
                    indicator.setLineHeight(ScreenUtil.dp2px(mActivity, 0f).toFloat())
                }
                indicator.setColors(Color.parseColor("#333333"))
                indicator.roundRadius = (ScreenUtil.dp2px(mActivity, 2f)).toFloat()
                indicator.lineWidth = (ScreenUtil.dp2px(mActivity, 20f)).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                return indicator
            }
        }
        view?.findViewById<MagicIndicator>(R.id.magicIndicator_bt)?.setNavigator(navigator);
        (view?.findViewById<MagicIndicator>(R.id.magicIndicator_bt)?.getNavigator() as CommonNavigator).setReselectWhenLayout(false)
        // The helper and ViewPagerHelper.bind keep indicator scrolling and selection in step with
        // pager swipes.
        indicatorHelper = FragmentContainerHelper(view?.findViewById<MagicIndicator>(R.id.magicIndicator_bt));
        ViewPagerHelper.bind(view?.findViewById<MagicIndicator>(R.id.magicIndicator_bt), view?.findViewById<ViewPager>(R.id.viewpager));
        // The strip is hidden when there is at most one tab; 1 title gives GONE and 2 titles give
        // VISIBLE.
        if(titles!!.size > 1){
            view?.findViewById<MagicIndicator>(R.id.magicIndicator_bt)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<MagicIndicator>(R.id.magicIndicator_bt)?.visibility = View.GONE
        }
        // Each rebuild returns to the first tab, so a second initPages call resets the page the
        // user was on.
        view?.findViewById<ViewPager>(R.id.viewpager)!!.setCurrentItem(0)
    }

    /**
     * Creates one MallBTItemCategoryFragment per nav entry, passing this channel's id as a string.
     * It relies on navBean being non-null, which holds because loadNavList is only reached after
     * loadHeadImages passed its navBean check.
     */
    private fun initPages(){
        fragmentList = ArrayList<CoreKotFragment>()
        titles = ArrayList<CharSequence>()
        view?.findViewById<ViewPager>(R.id.viewpager)?.removeAllViews()
        for (i in navBeans!!.indices){
            val fragment = MallBTItemCategoryFragment()
            fragment.setItemData(navBean!!.id.toString(), navBeans!![i])
            titles!!.add(navBeans!![i].title)
            fragmentList?.add(fragment)
        }
        pagerAdapter = LTPagerAdapter(childFragmentManager, fragmentList, titles)
        // The offscreen limit equals the tab count, so with 5 tabs all 5 child pages stay alive
        // instead of being recreated on swipe.
        view?.findViewById<ViewPager>(R.id.viewpager)?.setOffscreenPageLimit(titles!!.size)
        view?.findViewById<ViewPager>(R.id.viewpager)?.setAdapter(pagerAdapter)
        // Must come after titles is filled, because the navigator's count and the strip's
        // visibility both read titles.
        initIndicator()
    }


    /**
     * Set from outside through setLoaded; when true, loadHeadImages skips the loading indicator.
     */
    private var loaded = false
    private var bannerAdapter: MallBottomBannerAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var scrollListener: ScrollListener? = null
    private var navBean: MallNavBean? = null
    /**
     * Stays -1 until setNavBean is called and is passed back through onPageLoaded after each
     * header request.
     */
    private var channelPosition = -1
    /**
     * position is passed back through onPageLoaded each time the header request finishes.
     */
    fun setNavBean(navBean: MallNavBean?, position: Int) {
        this.navBean = navBean
        channelPosition = position
    }

    fun setLoadedCallback(onMallIndexCallback: MallIndexCallback) {
        mallIndexCallback = onMallIndexCallback
    }

    fun setMallCallback(scrollListener: ScrollListener?) {
        this.scrollListener = scrollListener
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    /**
     * The parent's refresh layout is enabled only while this fragment's app bar is fully expanded,
     * so pull-to-refresh cannot start mid-scroll.
     */
    fun setRefreshLayout(smartRefreshLayout: SmartRefreshLayout?) {
        refreshLayout = smartRefreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.f_mail_category
    }

    override fun initData() {
        view?.findViewById<CustomAppbarLayout>(R.id.bt_appbar_layout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarOffset == verticalOffset) return@OnOffsetChangedListener
            // Refresh is allowed only at offset 0, when the app bar is fully expanded.
            refreshLayout?.setEnabled(verticalOffset == 0)
            appBarOffset = verticalOffset
            val height = view?.findViewById<RelativeLayout>(R.id.bt_header_view)?.measuredHeight ?: 0
            // Collapsed means the app bar has scrolled exactly the header's height. With a 300 px
            // header an offset of -300 counts as collapsed and -299 does not, and an unmeasured
            // header of 0 px never counts.
            if (height > 0 && view?.findViewById<RelativeLayout>(R.id.bt_header_view)?.measuredHeight == -verticalOffset) {
                // The tab adapter is notified only on a change of state, not on every scroll
                // frame, since each notify rebuilds all tab views.
                if (!headerCollapsed) {
                    headerCollapsed = true
                    navigator?.adapter?.notifyDataSetChanged()
                }
            } else if (headerCollapsed) {
                headerCollapsed = false
                navigator?.adapter?.notifyDataSetChanged()
            }
        })
    }


    /**
     * Runs when the page loads data: retries the coupon dialog and resumes any banner video that
     * was paused.
     */
    override fun loadData() {
        showMarketDialog()
        videoView?.resume()
    }


    /**
     * Only logs the background chosen so far; header images are updated in onAdvertSelected
     * instead.
     */
    override fun onBackgroundChanged(backImg: String?, height: Int, color: String?, suckTopColor: String?) {
        LogUtil.d("==bgImg2:"+bgImg)
    }
    /**
     * Every posted task also retries lazyLoad, so header loading starts as soon as the view is
     * ready.
     */
    override fun postTask(run: Runnable?) {
        super.postTask(run)
        lazyLoad()
    }
    /**
     * Returns until the layout with the ViewPager exists. It sets isViewReady to false before
     * loading, so the header request runs once per time the base class marks the view ready.
     */
    override fun lazyLoad() {
        if(view?.findViewById<ViewPager>(R.id.viewpager) == null) return
        if (!isLoading && isViewReady) {
            isViewReady = false
            isLoading = false
            loadHeadImages()
        }
    }
    /**
     * The banner list uses a non-scrolling layout manager with pull-refresh off, so it sizes to
     * its content inside the app bar and lets the coordinator layout handle scrolling.
     */
    override fun initView(rootView: View) {
        view?.findViewById<LRecyclerView>(R.id.banner_recycler_view)!!.setPullRefreshEnabled(false)
        val layoutManager = CustomLinearLayoutManager(mActivity)
        layoutManager.setScrollable(false)
        view?.findViewById<LRecyclerView>(R.id.banner_recycler_view)?.setLayoutManager(layoutManager)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        bannerAdapter = MallBottomBannerAdapter(mActivity)
        bannerAdapter!!.setBannerCallback(this)
        recyclerAdapter = LRecyclerViewAdapter(bannerAdapter)
        view?.findViewById<LRecyclerView>(R.id.banner_recycler_view)?.setAdapter(recyclerAdapter)

        // Assumes the app bar's layout behavior is a CustomBehavior; any other behavior makes the
        // cast or the non-null assertion throw.
        val layoutParams = view?.findViewById<CustomAppbarLayout>(R.id.bt_appbar_layout)?.layoutParams as CoordinatorLayout.LayoutParams
        behavior = layoutParams.behavior as CustomBehavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Returning true lets the user drag the app bar itself to collapse or expand it.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }


    private var bgImg:String = ""
    private var backImgBean: MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean? = null
    private var videoView: IjkVideoView? = null
    override fun onVideoStart(ijkVideoView: IjkVideoView?) {
    }
    /**
     * Keeps the video view the adapter hands back, so pause, resume and destroy here can control
     * playback.
     */
    override fun onVideoRelease(ijkVideoView: IjkVideoView?) {
        videoView = ijkVideoView
    }
    /**
     * Loads the selected background into the collapsing app-bar image and the top image, each at
     * screen width plus 2 dp. Size listeners are registered before the second pair of loads, and
     * they set each view's height from the advert.
     */
    override fun onAdvertSelected(advertBackImgVosBean: MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean, height: Int) {
        backImgBean = advertBackImgVosBean
        bgImg = advertBackImgVosBean.getBackgroundImg()
        LogUtil.d("==bgImg:"+bgImg)
        view?.findViewById<CustomImageView>(R.id.bt_top_home_banner)!!.loadWithFixedWidth(bgImg, ScreenUtil.getScreenWidth(mActivity)+ ScreenUtil.dp2px(mActivity,2F))
        view?.findViewById<CustomImageView>(R.id.bt_appbar_home_banner)!!.loadWithFixedWidth(bgImg, ScreenUtil.getScreenWidth(mActivity) + ScreenUtil.dp2px(mActivity,2F))
        backImgBean = advertBackImgVosBean
        bgImg = advertBackImgVosBean.backgroundImg
        LogUtil.d("showBack", "bgImg=$bgImg")
        view?.findViewById<CustomImageView>(R.id.bt_appbar_home_banner)?.setSizeListener { imageWidth, imageHeight ->
            val params = view?.findViewById<CustomImageView>(R.id.bt_appbar_home_banner)!!.layoutParams as RelativeLayout.LayoutParams
            // A non-zero advert height is used plus 1 px, so 200 gives 201; a height of 0 leaves
            // the layout height unchanged.
            if (advertBackImgVosBean.height != 0) {
                params.height = advertBackImgVosBean.height + 1
            }
            view?.findViewById<CustomImageView>(R.id.bt_appbar_home_banner)?.layoutParams = params
        }
        view?.findViewById<CustomImageView>(R.id.bt_top_home_banner)?.setSizeListener { imageWidth, imageHeight ->
            val topBannerParams = view?.findViewById<CustomImageView>(R.id.bt_top_home_banner)!!.layoutParams
            if (advertBackImgVosBean.height != 0) {
                topBannerParams.height = advertBackImgVosBean.height + 1
            }
            val minH = AppConfig.appContext().getResources().getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_140)
            // The top banner never goes below dp_140; for example, 201 px is raised to the dp_140
            // pixel size if that is larger.
            topBannerParams.height = Math.max(topBannerParams.height, minH) //最小高度控制
            view?.findViewById<CustomImageView>(R.id.bt_top_home_banner)?.layoutParams = topBannerParams
        }

        view?.findViewById<CustomImageView>(R.id.bt_appbar_home_banner)?.loadWithFixedWidth(bgImg, ScreenUtil.getScreenWidth(mActivity) + ScreenUtil.dp2px(mActivity,2F))
        view?.findViewById<CustomImageView>(R.id.bt_top_home_banner)?.loadWithFixedWidth(bgImg, ScreenUtil.getScreenWidth(mActivity) + ScreenUtil.dp2px(mActivity,2F))
    }


    /**
     * Releases the stored video view when the fragment is destroyed, after the base class has
     * finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    /**
     * Used as this fragment's resume/pause signal inside the pager: becoming visible retries the
     * coupon dialog and resumes video, and becoming hidden pauses it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //isVisibleToUser这是fragment是否显示的标志，当fragment显示时执行下面的方法
        if (isVisibleToUser) {  //相当于Fragment的onResume
            showMarketDialog()
            videoView?.resume()
        } else {  //相当于Fragment的onPause
            videoView?.pause()
        }
    }

    /**
     * Shows only modules whose receiveConfig is 2 and whose isReceive is 0, and only when the
     * fragment is visible, at least one module qualifies and firstShow is still true.
     */
    private fun showMarketDialog() {
        var tempMarketList:MutableList<MarketModuleLisBean?>?
        if (receiveBanner != null) {
            tempMarketList = receiveBanner!!.marketModuleList
            if (isVisible) {
                if (tempMarketList!!.size > 0) {
                    //增加过滤，可领取显示出来
                    //增加判断，可领取的才显示出来
                    val availableMarketList: MutableList<MarketModuleLisBean> =
                        ArrayList()
                    for (i in tempMarketList.indices) {
                        if (tempMarketList[i]!!.receiveConfig != null) {
                            if (tempMarketList[i]!!.receiveConfig == 2
                                && tempMarketList[i]!!.isReceive != null
                            ) {
                                if (tempMarketList[i]!!.isReceive == 0) {
                                    availableMarketList.add(
                                        tempMarketList[i]!!
                                    )
                                }
                            }
                        }
                    }
                    if (availableMarketList.size > 0 && firstShow) {
                        marketDialog?.show()
                        marketDialog?.showCoupons(availableMarketList)
                        // A shown dialog is non-null, so firstShow turns false. With no dialog it
                        // stays true, so a later call, for example after login, can still show it.
                        firstShow = marketDialog == null
                    }
                }
            }
        }
    }

    /**
     * Requests the clicked banner's market modules and refreshes that position; a null bean throws
     * here.
     */
    override fun onItemClick(bean: MallBannerBean?, position: Int) {
        requestAdvert(bean!!, position)
    }
}
