/*
 * A mall home screen that loads a channel list from a local cache and then from the network, and
 * turns the first entry into ViewPager pages and the remaining entries into a five-column block
 * grid. It also shows rotating search keywords, a top banner and, for users without a token, a
 * bottom banner. Pull-to-refresh, `lazyLoad`, `postTask` and network-reconnect events all start
 * the same three loads: categories, top banner and search words. Each page reports back through
 * `MallIndexCallback` once it has loaded, and `loadedFlags` records that so the next page is
 * preloaded only once. EventBus registration in `initView` is paired with the unregister in
 * `onDestroyView`.
 */
package com.altebex.my.maiye.view.frag.mall

import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import api.ApiEndpoints
import callback.MallIndexCallback
import callback.ScrollListener
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.banner.MainBannerBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.event.OnNetChanged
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
import com.evsazo.lwblibrary.utils.cache.ApiCache
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.mall.MallBlockAdapter
import com.altebex.my.maiye.bean.mall.MallNavBean
import kotlinx.android.synthetic.main._cs_fragment_new_mall_1.*
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.route.AdTracker

class NewMall1Fragment : CoreKotFragment() {
    /**
     * One flag per entry of the last parsed channel list. `parseNavBeans` resets every flag to
     * false, and a page's loaded callback sets its own index to true. Other classes can read the
     * array but only this class replaces it.
     */
    var loadedFlags: BooleanArray? = null
        private set

    /**
     * Last new-user popup banner parsed in `loadHomeBottomBanner`; only its `img` is used, to
     * decide whether `home_bottom_banner` is shown.
     */
    private var bottomBanner: MainBannerBean? = null
    /**
     * Channels that become pager pages. `parseNavBeans` keeps only the first entry of the server
     * list here, so indexes into this list match indexes into `fragments` and `titles`.
     */
    private var mallNavBeans: MutableList<MallNavBean>? = null
    /**
     * Every channel after index 0 of the server list; it feeds the block grid in
     * `setupBlockRecycler`.
     */
    private var blockNavBeans: MutableList<MallNavBean>? = null

    /**
     * Pages built in `setupPager`, in the same order as `mallNavBeans`. `onPageSelected` and the
     * loaded callbacks index both lists with the same position.
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    private var titles: MutableList<CharSequence> = ArrayList()

    private var pagerAdapter: LTPagerAdapter? = null
    private var navigator: CommonNavigator? = null

    private var blockAdapter: MallBlockAdapter? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null

    /**
     * True from `onRefresh` until `setupPager` finishes the refresh. In between, it is handed to
     * each new page as its loaded/refresh flag.
     */
    private var isRefreshing = false
    /**
     * The layout that started the current pull-to-refresh, kept so `setupPager` can call
     * `finishRefresh` on it after the pages are rebuilt.
     */
    private var refreshLayout: RefreshLayout? = null

    override fun getLayoutId(): Int = R.layout._cs_fragment_new_mall_1

    override fun initView(view: View?) {
        // Registering here and unregistering in `onDestroyView` ties the `OnNetChanged` subscriber
        // to the lifetime of the view.
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // A null `smartRefresh` means the layout view was not found, and then none of the
        // listeners below are wired.
        if (smartRefresh == null) return
        
        smartRefresh?.setOnRefreshListener { j_1: RefreshLayout ->
            onRefresh(j_1)
        }
        
        // On each page change, pull-to-refresh is enabled only while the selected page sits at its
        // top (`appBarOffset` 0 or `scrollY` 0), so a downward pull does not fight the page's own
        // scrolling. The next page's `postTask` is then called so it loads ahead of time; with 3
        // pages, selecting page 0 preloads page 1.
        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (fragments == null) return
                if (fragments!![position] is MallBTCategoryFragment) {
                    smartRefresh?.setEnabled((fragments!![position] as MallBTCategoryFragment).appBarOffset == 0)

                    // Bounds are checked against `mallNavBeans`; `fragments` is built one-to-one
                    // from that list, so both sizes match after `setupPager`.
                    if (position + 1 < mallNavBeans!!.size) {
                        if (fragments!![position + 1] is MallBTCategoryFragment) {
                            (fragments!![position + 1] as MallBTCategoryFragment).postTask { }
                        } else {
                            (fragments!![position + 1] as MallSingleCategoryFragment).postTask { }
                        }
                    }
                } else {
                    // Any page that is not a `MallBTCategoryFragment` is cast to
                    // `MallSingleCategoryFragment`, because `setupPager` only creates these two
                    // types.
                    smartRefresh?.setEnabled((fragments!![position] as MallSingleCategoryFragment).scrollY == 0)

                    if (position + 1 < mallNavBeans!!.size) {
                        if (fragments!![position + 1] is MallBTCategoryFragment) {
                            (fragments!![position + 1] as MallBTCategoryFragment).postTask { }
                        } else {
                            (fragments!![position + 1] as MallSingleCategoryFragment).postTask { }
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        mall_category?.setOnClickListener { v: View -> onCartClick(v) }
        pop_close?.setOnClickListener { v: View -> onPopCloseClick(v) }
        block_view2?.setOnClickListener { v: View -> onBlockViewClick(v) }
        searchView?.setOnClickListener { v: View -> onSearchViewClick(v) }
        tv_search?.setOnClickListener { v: View -> onSearchClick(v) }
        block_searchView?.setOnClickListener { v: View -> onBlockSearchClick(v) }
        iv_channel?.setOnClickListener { v: View -> onChannelClick(v) }
        iv_home_redpack?.setOnClickListener { v: View -> onRedpackClick(v) }
        iv_home_mark?.setOnClickListener { v: View -> onScoreCenterClick(v) }
    }

    override fun loadData() {
        // Only the bottom banner is fetched here. Categories, top banner and search words are
        // started by `lazyLoad`, `postTask` or `onEvent`.
        loadHomeBottomBanner()
    }

    /**
     * Unlike `lazyLoad`, this starts all three loads with no visibility check every time it is
     * called.
     */
    override fun postTask(task: Runnable?) {
        super.postTask(task)
        loadCategories()
        loadTopBanner()
        loadSearchWords()
    }

    override fun lazyLoad() {
        // `isViewReady` is cleared before loading, so later visibility changes do not reload.
        // `onRefresh` sets it back to true to force one more pass.
        if (isUserVisible && isViewReady) {
            isViewReady = false
            loadCategories()
            loadTopBanner()
            loadSearchWords()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNetChanged) {
        // On reconnect, the screen reloads only if the content view is not shown yet and the lazy
        // load has already been used. This covers a first load that never reached the content
        // view.
        if (event.isConnected && !contentView.isShown && !isViewReady) {
            loadCategories()
            loadTopBanner()
            loadSearchWords()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Marks the refresh and re-arms `isViewReady` so `lazyLoad` runs again. The stored layout is
     * finished later in `setupPager`.
     */
    private fun onRefresh(it: RefreshLayout) {
        LogUtil.d("==onRefresh0")
        isRefreshing = true
        isViewReady = true
        refreshLayout = it
        lazyLoad()
    }

    private fun onCartClick(view: View) {
        // Navigation happens only when `BtnClickUtil.isFastClick` returns true for this view.
        if (BtnClickUtil.isFastClick(mActivity, view)) {
            ARouter.getInstance().build("/qmyx/main/shopping/cart/fragment").navigation()
        }
    }

    /**
     * Hiding the block panel restores the same pull-to-refresh rule as `onPageSelected` for the
     * current page. With no pages built, refresh is simply enabled.
     */
    private fun onPopCloseClick(view: View) {
        block_view2?.visibility = View.GONE
        if (fragments?.isNotEmpty() == true) {
            if (fragments!![viewpager.currentItem] is MallBTCategoryFragment) {
                smartRefresh?.setEnabled(
                    (fragments!![viewpager.currentItem] as MallBTCategoryFragment).appBarOffset == 0
                )
            } else {
                smartRefresh?.setEnabled(
                    (fragments!![viewpager.currentItem] as MallSingleCategoryFragment).scrollY == 0
                )
            }
        } else {
            smartRefresh?.setEnabled(true)
        }
    }

    private fun onBlockViewClick(view: View) {}

    private fun onSearchViewClick(view: View) { onSearchClick(view) }

    /**
     * The search keyword comes from the tag of the flipper child currently displayed.
     * `setupSearchFlipper` only tags server keywords, so while the default placeholder is showing,
     * the keyword stays empty. The search page is opened with source 2, and a tracking event is
     * sent.
     */
    private fun onSearchClick(view: View) {
        if (BtnClickUtil.isFastClick(mActivity, view)) {
            val flipper = search_flipper
            var keyword = ""
            if (flipper != null) {
                val display = flipper.getChildAt(flipper.getDisplayedChild())
                if (display != null) {
                    val tag = display.tag
                    if (tag != null) {
                        keyword = tag.toString()
                    }
                }
            }
            BaseJumpUtil.openSearchPage(mActivity, keyword, 2)
            
            val params = com.alibaba.fastjson.JSONObject()
            params["eventName"] = "搜索"
            AdTracker.trackEvent(mActivity, AdTracker.EVENT_TYPE, "model_life", "shopping_entrance", params)
        }
    }

    private fun onBlockSearchClick(view: View) {
        if (BtnClickUtil.isFastClick(mActivity, view)) {
            // The block panel's search always opens the search page with an empty keyword.
            BaseJumpUtil.openSearchPage(mActivity, "", 2)
            
            val params = com.alibaba.fastjson.JSONObject()
            params["eventName"] = "搜索"
            AdTracker.trackEvent(mActivity, AdTracker.EVENT_TYPE, "model_life", "shopping_entrance", params)
        }
    }

    private fun onChannelClick(view: View) {
        ARouter.getInstance().build("/qmyx/channel/activity").navigation()
    }

    private fun onRedpackClick(view: View) {
        val token = UserInfoCache.getToken(mActivity)
        // A null or empty token sends the user to login instead of the protected page;
        // `onScoreCenterClick` uses the same rule.
        if (token.isNullOrEmpty()) {
            JumpUtil.startLogin(mActivity)
        } else {
            ARouter.getInstance().build("/qmyx/welfare/activity").navigation()
        }
    }

    private fun onScoreCenterClick(view: View) {
        val token = UserInfoCache.getToken(mActivity)
        if (token.isNullOrEmpty()) {
            JumpUtil.startLogin(mActivity)
        } else {
            ARouter.getInstance().build("/qmyx/score/center/activity").navigation()
        }
    }

    /**
     * Both lists are replaced with fresh instances before any parsing. After that, the cached
     * channel list and the network response each call `parseNavBeans` on those same lists, and
     * whichever runs later determines their contents.
     */
    private fun loadCategories() {
        blockNavBeans = ArrayList()
        mallNavBeans = ArrayList()
        
        lifecycleScope.launch {
            val cached = ApiCache.getInstance(mActivity).getData(ApiCache.CacheType.MALL_TAG, com.alibaba.fastjson.JSONObject::class.java, "1")
            if (cached != null) {
                parseNavBeans(cached)
            }
        }
        
        val params = com.alibaba.fastjson.JSONObject()
        params["pageNum"] = 1
        // A single request for page 1 with up to 100 channels, so the whole list arrives in one
        // call.
        params["pageSize"] = 100
        showLoading()
        RequestClient.getInstance(mActivity).postJson(ApiEndpoints.CATEGORY_CHANNEL, params, object : HttpCallback {
            // The response is cached for the next start, then parsed. The block grid is filled
            // after parsing because it reads `blockNavBeans`; the pager itself is built later in
            // `onFinish`.
            override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject?) {
                lifecycleScope.launch {
                    ApiCache.getInstance(mActivity).saveData(ApiCache.CacheType.MALL_TAG, dataObj, "1")
                }
                parseNavBeans(dataObj!!)
                setupBlockRecycler()
                showContentView()
            }
            
            override fun onFail(error: String?) {
                lifecycleScope.launch {
                    val cached = ApiCache.getInstance(mActivity).getData(ApiCache.CacheType.MALL_TAG, com.alibaba.fastjson.JSONObject::class.java, "1")
                    // Content is shown on failure only when the error text equals this exact
                    // message from the request layer and nothing is cached. Any other error text
                    // leaves the content view as it was.
                    if (error == "网络异常，请检查网络连接！" && cached == null) {
                        showContentView()
                    }
                }
            }
            
            override fun onFinish() {
                // The pager is rebuilt only when the content view is visible. `hideLoading` runs
                // in every case.
                if (contentView.isShown) {
                    setupPager()
                }
                hideLoading()
            }
        })
    }

    /**
     * Rebuilds the channel lists from the `list` array. Worked example with 4 entries e0 to e3:
     * `loadedFlags` gets size 4, all false; `mallNavBeans` becomes [e0]; `blockNavBeans` becomes
     * [e1, e2, e3].
     */
    private fun parseNavBeans(dataObj: com.alibaba.fastjson.JSONObject) {
        val list = dataObj.getJSONArray("list")
        blockNavBeans?.clear()
        // `loadedFlags` is sized by the full server list, not by the page count, and the loaded
        // callbacks only check `position` against this size.
        loadedFlags = BooleanArray(list.size)
        mallNavBeans!!.clear()
        
        for (i in 0 until list.size) {
            val jsonStr = list.getString(i)
            val navBean = JSON.parseObject(jsonStr, MallNavBean::class.java)
            
            if (loadedFlags != null) {
                loadedFlags!![i] = false
            }
            if ((mallNavBeans?.size ?: 0) < 1) {
                mallNavBeans?.add(navBean)
            }
            if (i > 0) {
                blockNavBeans!!.add(navBean)
            }
        }
    }

    /**
     * Discards all old pages and builds one page per entry of `mallNavBeans`. It then attaches the
     * adapter and indicator, and finishes any pending pull-to-refresh.
     */
    private fun setupPager() {
        fragments = ArrayList()
        titles.clear()
        fragments?.clear()
        viewpager?.removeAllViews()
        
        var bannerFlag = true
        for (i in mallNavBeans!!.indices) {
            titles.add(mallNavBeans!![i].channelName)
            
            // A channel with id 14 gets a `MallBTCategoryFragment`; every other id gets a
            // `MallSingleCategoryFragment`.
            if (mallNavBeans!![i].id != null && mallNavBeans!![i].id == 14) {
                val btFragment = MallBTCategoryFragment()
                btFragment.setNavBean(mallNavBeans!![i], i)
                btFragment.setLoaded(isRefreshing)
                btFragment.setLoadedCallback(object : MallIndexCallback {
                    override fun onPageLoaded(position: Int) {
                        // The callback does nothing for -1, for an index outside `loadedFlags`, or
                        // for an index that is already marked. As a result, each position triggers
                        // preloading at most once per parse.
                        if (position == -1) return
                        if (loadedFlags!!.size <= position) return
                        if (loadedFlags!![position]) return
                        loadedFlags!![position] = true
                        
                        // once the visible page has loaded, preload the next one
                        if (position == viewpager.currentItem) {
                            // Both lists are bounds-checked before `position + 1` is used to index
                            // `fragments`.
                            if (position + 1 < mallNavBeans!!.size && position + 1 < fragments!!.size) {
                                if (fragments!![position + 1] is MallBTCategoryFragment) {
                                    (fragments!![position + 1] as MallBTCategoryFragment).postTask {  }
                                } else {
                                    (fragments!![position + 1] as MallSingleCategoryFragment).postTask {  }
                                }
                            }
                        }
                    }
                })
                btFragment.setMallCallback(object : ScrollListener {})
                btFragment.setRefreshLayout(smartRefresh)
                btFragment.setLoaded(isRefreshing)
                fragments?.add(btFragment)
            } else {
                val singleFragment = MallSingleCategoryFragment()
                // Only the first single-category page gets `bannerFlag` true. For ids [14, 3, 5],
                // page 0 is the BT page, page 1 is single with the banner flag true, and page 2 is
                // single with the flag false.
                singleFragment.setBannerFlag(bannerFlag)
                singleFragment.setNavInfo(mallNavBeans!![i], i)
                singleFragment.onRefresh = isRefreshing
                singleFragment.setLoadedCallback(object : MallIndexCallback {
                    override fun onPageLoaded(position: Int) {
                        if (position == -1) return
                        if (loadedFlags!!.size <= position) return
                        if (loadedFlags!![position]) return
                        loadedFlags!![position] = true
                        
                        // once the visible page has loaded, preload the next one
                        if (position == viewpager.currentItem) {
                            if (position + 1 < mallNavBeans!!.size && position + 1 < fragments!!.size) {
                                if (fragments!!.size > 0) {
                                    if (fragments!![position + 1] is MallBTCategoryFragment) {
                                        (fragments!![position + 1] as MallBTCategoryFragment).postTask {  }
                                    } else {
                                        (fragments!![position + 1] as MallSingleCategoryFragment).postTask {  }
                                    }
                                }
                            }
                        }
                    }
                })
                singleFragment.setMallCallback(object : ScrollListener {})
                singleFragment.setRefreshLayout(smartRefresh)
                singleFragment.onRefresh = isRefreshing
                fragments?.add(singleFragment)
                bannerFlag = false
            }
        }
        
        pagerAdapter = LTPagerAdapter(childFragmentManager, fragments, titles)
        // Setting the offscreen limit to the page count keeps every page alive, so the indexes
        // used in `fragments` and by the callbacks keep pointing at live pages.
        viewpager?.offscreenPageLimit = titles.size
        viewpager?.adapter = pagerAdapter
        setupIndicator()
        
        // The refresh animation ends only after the new pages are attached, and the flag is
        // cleared so later pages are not created in refresh mode.
        if (isRefreshing) {
            isRefreshing = false
            refreshLayout?.finishRefresh()
        }
    }

    private fun setupIndicator() {
        // The indicator color is the last non-empty `lineColor` across the channels, with white as
        // the default. For lineColors ["", "#FF0000", null], the result is "#FF0000".
        var color = "#FFFFFF"
        mallNavBeans?.forEach {
            if (!it.lineColor.isNullOrEmpty()) {
                color = it.lineColor!!
            }
        }
        
        navigator = CommonNavigator(mActivity)
        navigator?.setAdjustMode(false)
        navigator?.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            private var indicator: LinePagerIndicator? = null
            
            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                indicator = LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                }
                
                // `Color.parseColor` throws on a malformed color string; the catch falls back to
                // white so the indicator still renders.
                try {
                    indicator?.setColors(Color.parseColor(color))
                } catch (e: Exception) {
                    e.printStackTrace()
                    indicator?.setColors(Color.parseColor("#FFFFFF"))
                }
                
                indicator?.setLineHeight(resources.getDimension(R.dimen.dp_2))
                indicator?.setRoundRadius(resources.getDimension(R.dimen.dp_2))
                indicator?.setLineWidth(resources.getDimension(R.dimen.dp_20))
                indicator?.setStartInterpolator(AccelerateInterpolator())
                return indicator!!
            }

            // Builds the tab for `index` from `mallNavBeans`, showing either the text name or the
            // logo, never both.
            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                val commonPagerTitleView = LayoutInflater.from(mActivity).inflate(R.layout._qmyx_item_title, null)
                
                titleView.setContentView(commonPagerTitleView, params)
                val tv = titleView.findViewById<TextView>(R.id.title)
                val iv = titleView.findViewById<CustomImageView>(R.id.titleImg)
                
                // Text is shown when channelLogo is null or empty. Otherwise the
                // logo image is loaded at 26dp.
                if (TextUtils.isEmpty(mallNavBeans!![index].channelLogo)) {
                    tv.text = mallNavBeans!![index].channelName
                    iv.visibility = View.GONE
                    tv.visibility = View.VISIBLE
                } else {
                    iv.loadWithFixedHeight(mallNavBeans!![index].channelLogo, resources.getDimensionPixelSize(R.dimen.dp_26))
                    iv.visibility = View.VISIBLE
                    tv.visibility = View.GONE
                }
                
                titleView.setPadding(
                    resources.getDimensionPixelSize(R.dimen.dp_4),
                    0,
                    resources.getDimensionPixelSize(R.dimen.dp_4),
                    0
                )
                // Tab 0 starts bold because it is selected first; after that, `onSelected` and
                // `onDeselected` switch the style.
                tv.typeface = if (index == 0) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                tv.setTextColor(Color.parseColor("#ffffff"))
                
                titleView.setOnClickListener {
                    viewpager?.currentItem = index
                }
                
                titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    // Selection makes the text bold and scales the logo to 1.1. The text stays at
                    // 0.9 scale whether the tab is selected or not.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tv.scaleX = 0.9f
                        tv.scaleY = 0.9f
                        iv.scaleX = 1.1f
                        iv.scaleY = 1.1f
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tv.scaleX = 0.9f
                        tv.scaleY = 0.9f
                        iv.scaleX = 1.0f
                        iv.scaleY = 1.0f
                    }
                })
                return titleView
            }

            override fun getCount(): Int {
                return if (titles.size > 1) 1 else titles.size
            }
        })
        
        magicIndicator?.setNavigator(navigator)
        // Binding lets pager scrolls drive the indicator. Tab clicks move the pager through each
        // title's click listener.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewpager)
    }

    /**
     * The cached banner is handed to `handleTopBanner` first, then the network result, which is
     * also saved to the cache. A failed request leaves the cached state in place.
     */
    private fun loadTopBanner() {
        lifecycleScope.launch {
            val cached = ApiCache.getInstance(mActivity).getData(ApiCache.CacheType.MALL_TOP_BANNER, MallBannerBean::class.java, "1")
            handleTopBanner(cached)
        }
        
        RequestClient.getInstance(mActivity).getWithoutParams(ApiEndpoints.LONG_BUTTON, object : HttpCallback {
            override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject?) {
                if (dataObj != null) {
                    val bean = JSON.parseObject(dataObj.toJSONString(), MallBannerBean::class.java)
                    handleTopBanner(bean)
                    lifecycleScope.launch {
                        ApiCache.getInstance(mActivity).saveData(ApiCache.CacheType.MALL_TOP_BANNER, bean, "1")
                    }
                }
            }
            
            override fun onFail(error: String?) {}
            
            override fun onFinish() {}
        })
    }

    private fun handleTopBanner(bean: MallBannerBean?) {
    }

    /**
     * A null or empty list produces a single untagged placeholder view. Otherwise there is one
     * view per keyword, tagged with that keyword for `onSearchClick`. Flipping every 5000 ms
     * starts only with more than one child; for ["a", "b"], there are two tagged views and they
     * rotate.
     */
    private fun setupSearchFlipper(keywords: MutableList<String>?) {
        val currentKeywords = keywords?.takeIf { it.isNotEmpty() } ?: ArrayList()
        val shouldShowDefault = keywords.isNullOrEmpty()
        if (shouldShowDefault) currentKeywords.add("搜索商品")
        
        val flipper = search_flipper
        flipper?.removeAllViews()
        
        for (i in currentKeywords.indices) {
            val inflate = LayoutInflater.from(this.context).inflate(R.layout._qmyx_layout_search_flipper, null)
            val textView = inflate.findViewById<TextView>(R.id.content)
            textView.text = currentKeywords[i]
            if (!shouldShowDefault) {
                inflate.tag = currentKeywords[i]
            }
            search_flipper?.addView(inflate)
        }
        
        search_flipper?.setFlipInterval(5000)
        if ((search_flipper?.childCount ?: 0) > 1) {
            search_flipper?.startFlipping()
        }
    }

    private fun loadSearchWords() {
        // The placeholder is shown right away. It is replaced only when the server returns at
        // least one non-empty keyword, so a failure or an empty result keeps the placeholder.
        setupSearchFlipper(null)
        val params = LHttpParams()
        RequestClient.getInstance(mActivity).get(ApiEndpoints.KEYWORD_ALL, params, object : HttpCallback {
            override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject?) {
                val list = ArrayList<String>()
                val dataArray = dataObj?.getJSONArray("data")
                val count = dataArray?.size ?: 0
                
                for (i in 0 until count) {
                    // Entries with no keyword, or an empty one, are skipped.
                    val keyword = dataArray?.getJSONObject(i)?.getString("keyword")
                    
                    if (!keyword.isNullOrEmpty()) {
                        list.add(keyword)
                    }
                }
                
                if (list.isNotEmpty()) {
                    setupSearchFlipper(list)
                }
            }
            
            override fun onFail(error: String?) {}
            
            override fun onFinish() {}
        })
    }

    private fun setupBlockRecycler() {
        // The grid is configured once: five columns, fixed spacing, no scrolling, no pull-refresh
        // and no load-more. Later calls only replace the adapter items with the current
        // `blockNavBeans`.
        if (blockAdapter == null) {
            val recyclerView = block_recycler_view
            recyclerView.setPullRefreshEnabled(false)
            val decoration = CustomGridItemDecoration(
                ScreenUtil.dp2px(mActivity, 0.0f),
                5,
                ScreenUtil.dp2px(mActivity, 8.0f),
                ScreenUtil.dp2px(mActivity, 6.0f)
            )
            val layoutManager = CustomStaggerGridLayoutManager(mActivity, 5, 1).apply {
                setScrollable(false)
            }
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(decoration)
            
            blockAdapter = MallBlockAdapter(mActivity)
            lRecyclerAdapter = LRecyclerViewAdapter(blockAdapter)
            recyclerView.adapter = lRecyclerAdapter
            recyclerView?.setLoadMoreEnabled(false)
            // The index passed in is the position reported by `LRecyclerViewAdapter` for the
            // tapped item.
            lRecyclerAdapter?.setOnItemClickListener { v, index -> onBlockItemClick(v, index) }
        }
        blockAdapter?.replaceItems(blockNavBeans)
    }

    private fun onBlockItemClick(v: View, position: Int) {
        block_view2?.visibility = View.GONE
        // Closes the block panel and opens the second mall screen with the tapped position passed
        // as a string extra.
        ARouter.getInstance().build("/qmyx/newMall2/activity").withString("position", position.toString()).navigation()
    }

    private fun loadHomeBottomBanner() {
        // Only an empty token fetches the new-user banner; any other token value, including null,
        // hides the banner.
        if (UserInfoCache.getToken(mActivity) == "") {
            RequestClient.getInstance(mActivity).getWithoutParams(ApiEndpoints.NEW_USER_POP, object : HttpCallback {
                override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject?) {
                    if (dataObj == null) return
                    val jsonStr = dataObj.toJSONString()
                    // The response text is only parsed as a banner when it starts with "{", that
                    // is, when it is a JSON object.
                    if (!jsonStr.startsWith("{")) return
                    
                    bottomBanner = JSON.parseObject(dataObj.toJSONString(), MainBannerBean::class.java)
                    
                    // An empty image hides the banner. Otherwise the image is loaded through
                    // `BitmapUtil` and the banner is shown.
                    if (bottomBanner?.img.isNullOrEmpty()) {
                        home_bottom_banner?.visibility = View.GONE
                    } else {
                        BitmapUtil.displayImageGifSTL(
                            bottomBanner!!.img,
                            home_bottom_banner,
                            -1,
                            mActivity
                        )
                        home_bottom_banner?.visibility = View.VISIBLE
                    }
                }
                
                override fun onFail(error: String?) {}
                
                override fun onFinish() {}
            })
            
            // The click listener is attached as soon as the request is sent, whether or not the
            // banner is ever shown.
            home_bottom_banner?.setOnClickListener { v -> onBottomBannerClick(v) }
        } else {
            home_bottom_banner?.visibility = View.GONE
        }
    }

    private fun onBottomBannerClick(view: View) {
        // The tap opens login through `BaseJumpUtil` only when `isFastClick` returns true.
        if (BtnClickUtil.isFastClick(mActivity, view)) {
            BaseJumpUtil.login(mActivity)
        }
    }
}
