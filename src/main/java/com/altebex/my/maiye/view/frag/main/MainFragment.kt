/*
 * Builds a home screen from two requests: an advert request that fills a header image, a rotating
 * banner, up to four function buttons, a single sized banner and a list of measurement beans, and
 * a tag request that creates one list page per tag in a view pager with a tab indicator. For both
 * requests, a cached copy is read in lifecycleScope and bound first, and the network result then
 * overwrites it and is saved back to the cache. Loading is gated by isViewReady: lazyLoad runs
 * only while the gate is open and closes it, while postTask and a network reconnect reopen it. The
 * advert request's onFinish starts the tag request, and the tag request's finish runs the task
 * stored by postTask, such as ending a pull-to-refresh. AppBar offset changes decide whether the
 * tab indicator shows, whether the pager intercepts swipes and whether pull-to-refresh is enabled.
 */
package com.altebex.my.maiye.view.frag.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.event.MeaVideo
import com.evsazo.lwblibrary.bean.event.OnNetChanged
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.cache.ApiCache
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.indictors.HomePagerTitleView
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.viewpager.CustomInterceptViewPager
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.common.CommonBannerBean
import com.altebex.my.maiye.bean.home.EvaluationListBean
import com.altebex.my.maiye.bean.home.MeaBannerBean
import com.altebex.my.maiye.bean.home.MeaVideoBannerBean
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import listener.EvaluationListener
import listener.HeaderCallback

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import api.ApiEndpoints
import app.route.AdTracker

class MainFragment : CoreKotFragment() {

    /**
     * Set true by postTask and false when the tag request finishes; initViewPager passes it only
     * to the first page.
     */
    private var loadPending: Boolean = false
    /**
     * Task given to postTask; it runs and is cleared when the tag request finishes, or runs
     * without being cleared on the reload path in initTags.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Rebuilt by bindHomeData from videoBannerResponse entries that have a non-empty image, then
     * handed to the XBanner as its data.
     */
    private var topBanners: MutableList<CommonBannerBean>? = null
    /**
     * Filled by bindHomeData with waterfall items (viewType 5) followed by video adverts (viewType
     * 4), and given to every page by initViewPager.
     */
    private var measurementBeans: MutableList<BaseMeasurementBean>? = null
    /**
     * Initialised to an ArrayList and declared val, so the null checks on it always pass; it holds
     * at most one tag, because each load clears it and adds only the first entry.
     */
    private val evaluationList: MutableList<EvaluationListBean.DataBean>? = ArrayList()
    /**
     * Stays null until initViewPager first runs; once it is set, initTags takes the reload path
     * instead of requesting tags.
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    /**
     * True from the start of a pull-to-refresh until finishRefresh; autoRefresh does nothing while
     * it is set.
     */
    private var refreshing: Boolean = false
    private var pagerAdapter: LTPagerAdapter? = null
    private var navigator: CommonNavigator? = null
    private var headerCallback: HeaderCallback? = null
    private var tabType: String = "VIDEO"
    /**
     * Last AppBar vertical offset handled by onScrollChanged: 0 when the AppBar is fully expanded
     * and negative as it collapses.
     */
    @JvmField
    var scrollOffset: Int = 0

    /**
     * Builds the tab navigator from evaluationList, binds it to the pager, resets the pager to
     * page 0, and shows the indicator and enables swipe interception only when there are two or
     * more tags. It calls requireView, so it must run after the view exists; initViewPager calls
     * it after setting the pager adapter.
     */
    private fun initNavigator() {
        navigator = CommonNavigator(mActivity)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Tab count follows the tag list, so an empty list gives no tabs.
                return evaluationList?.size?:0
            }
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FFFFFF"))
                indicator.lineHeight = ScreenUtil.dp2px(mActivity, 0F).toFloat()
                indicator.roundRadius = resources.getDimension(R.dimen.dp_2)
                indicator.lineWidth = resources.getDimension(R.dimen.dp_20)
                indicator.startInterpolator = AccelerateInterpolator()
                return indicator
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView: HomePagerTitleView = HomePagerTitleView(context)
                // Each tab inflates its own layout into a HomePagerTitleView. Tab 0 starts bold
                // and dark and the others normal and grey, which matches the pager being reset to
                // item 0 further down.
                val rootView = LayoutInflater.from(mActivity).inflate(R.layout.navi_main_item, null, true)
                titleView.setContentView(rootView, null)
                val indexTv = rootView.findViewById<TextView>(R.id.indexTv)
                indexTv.text = evaluationList!![index].name
                if (index == 0) {
                    indexTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    indexTv.setTextColor(Color.parseColor("#333333"))
                } else {
                    indexTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    indexTv.setTextColor(Color.parseColor("#999999"))
                }
                // Selection callbacks apply the same two styles as the pager moves, so only the
                // current tab is bold.
                titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        indexTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        indexTv.setTextColor(Color.parseColor("#333333"))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        indexTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        indexTv.setTextColor(Color.parseColor("#999999"))
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }
                })
                // A tab click makes the pager visible and moves it to that index; a change of page
                // also fires onPageSelected, which reports the tab.
                titleView.setOnClickListener {
                    val viewPager: CustomInterceptViewPager = requireView().findViewById(R.id.main_viewpager)
                    viewPager.visibility = View.VISIBLE
                    viewPager.currentItem = index
                }
                return titleView
            }
        }
        val magicIndicator: MagicIndicator = requireView().findViewById(R.id.top_magicIndicator)
        magicIndicator.navigator = navigator
        val titleContainer = navigator!!.titleContainer
        // The title row is sized to wrap its tabs, dp_24 tall, centred with a 1 dp top margin,
        // with dividers between tabs padded by dp_12.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.dp_24))
        params.topMargin = ScreenUtil.dp2px(mActivity, 1F)
        params.gravity = Gravity.CENTER
        titleContainer.layoutParams = params
        titleContainer.dividerPadding = resources.getDimensionPixelSize(R.dimen.dp_12)
        // Binding forwards pager scroll and selection to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(requireView().findViewById(R.id.top_magicIndicator), requireView().findViewById(R.id.main_viewpager))
        val intercept: CustomInterceptViewPager = requireView().findViewById(R.id.main_viewpager)
        intercept.currentItem = 0
        // Size rule is the same one onScrollChanged applies once the header is collapsed, but here
        // it is applied regardless of scroll position.
        if (evaluationList != null && !evaluationList.isEmpty() && evaluationList.size > 1) {
            val magicIndicator: MagicIndicator? = view?.findViewById(R.id.top_magicIndicator)
            magicIndicator?.visibility = View.VISIBLE
            val intercept: CustomInterceptViewPager? = view?.findViewById(R.id.main_viewpager)
            intercept?.setIntercept(true)
        } else {
            val magicIndicator: MagicIndicator? = view?.findViewById(R.id.top_magicIndicator)
            magicIndicator?.visibility = View.GONE
            val intercept: CustomInterceptViewPager? = view?.findViewById(R.id.main_viewpager)
            intercept?.setIntercept(false)
        }
    }

    private fun initTags() {
        // Refresh path: when the pages already exist, each page is reloaded instead of requesting
        // tags again. The pending task runs once after the loop and is not cleared here.
        if (fragments != null && evaluationList != null) {
            for (i in fragments!!.indices) {
                (fragments!![i] as MeasurementListFragment).setLoadPending(true)
                (fragments!![i] as MeasurementListFragment).reloadData()
            }
            pendingRunnable?.run()
            return
        }
        // On the first run, cached tags stored under HOME_TEST_TAG with key "1" are bound so that
        // pages can appear before the network responds.
        lifecycleScope.launch {
            val cachedData = ApiCache.getInstance(mActivity).getData(
                ApiCache.CacheType.HOME_TEST_TAG,
                EvaluationListBean::class.java,
                "1"
            )
            // Uses the cached data list only when it holds at least one tag; only the first is kept.
            if (cachedData != null && !cachedData.data.isNullOrEmpty()) {
                evaluationList!!.clear()
                evaluationList.add(cachedData.data!![0])
                initViewPager()
            }
        }
        // The network result is saved back to the same cache entry, and the pages are then rebuilt
        // from it.
        val measurementRequests = MeasurementRequests.instance
        measurementRequests.loadEvaluation(mActivity, object : EvaluationListener {
            override fun onEvaluationLoaded(evaluationListBean: EvaluationListBean) {
                lifecycleScope.launch {
                    ApiCache.getInstance(mActivity).saveData(
                        ApiCache.CacheType.HOME_TEST_TAG,
                        evaluationListBean,
                        "1"
                    )
                }
                // A null or empty data list leaves evaluationList empty, so initViewPager builds no pages.
                evaluationList!!.clear()
                if (!evaluationListBean.data.isNullOrEmpty()) {
                    evaluationList.add(evaluationListBean.data!![0])
                }
                initViewPager()
            }

            // Clears loadPending and runs the pending task once, then drops it so that a later
            // finish does not run it again.
            override fun finish() {
                loadPending = false
                pendingRunnable?.run()
                pendingRunnable = null
            }
        })
    }

    /**
     * Resets the section lists, configures the XBanner, binds any cached advert data, then
     * requests the advert endpoint. onFinish calls initTags, so tag loading comes after the advert
     * request ends.
     */
    private fun initTopBanner() {
        // Fresh lists for each load; measurementBeans is then shared with the pages built in
        // initViewPager.
        topBanners = ArrayList()
        measurementBeans = ArrayList()
        view?.findViewById<XBanner>(R.id.top_banner_img)?.setPageTransformer(Transformer.Default)
        // Item views are bound by loadBannerImage. The click cast to CommonBannerBean matches the
        // data, because setBannerData only ever receives topBanners.
        view?.findViewById<XBanner>(R.id.top_banner_img)?.loadImage { banner, model, view, position ->
            loadBannerImage(banner, model, view, position)
        }
        view?.findViewById<XBanner>(R.id.top_banner_img)?.setOnItemClickListener { _: XBanner, model: Any, view: View, _: Int ->
            val bean = model as CommonBannerBean
            onBannerClick(view, bean)
        }
        lifecycleScope.launch {
            // Cached advert data uses HOME_TEST_BANNER with key "0", the same entry that onSuccess
            // writes and onFail reads.
            val cachedData = ApiCache.getInstance(mActivity).getData(ApiCache.CacheType.HOME_TEST_BANNER, JSONObject::class.java, "0")
            if (cachedData != null) {
                bindHomeData(cachedData)
            }
        }
        val requestClient = RequestClient.getInstance(mActivity)
        requestClient.getWithoutParams(ApiEndpoints.VIDEO_PAGE_ADVERT_ALL, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                lifecycleScope.launch {
                    ApiCache.getInstance(mActivity).saveData(
                        ApiCache.CacheType.HOME_TEST_BANNER,
                        dataObj,
                        "0"
                    )
                }
                // A successful response is expected to carry a non-null payload; it is bound
                // immediately after the cache save is launched.
                bindHomeData(dataObj!!)
            }

            // Shows the content view only when the error equals the fixed network-error message
            // and no cache exists. When a cache exists, bindHomeData already showed the content
            // while binding it, and any other error text leaves the screen as it is.
            override fun onFail(error: String?) {
                lifecycleScope.launch {
                    val cachedData = ApiCache.getInstance(mActivity).getData(
                        ApiCache.CacheType.HOME_TEST_BANNER,
                        JSONObject::class.java,
                        "0"
                    )
                    if (error == "网络异常，请检查网络连接！" && cachedData == null) {
                        showContentView()
                    }
                }
            }

            override fun onFinish() {
                initTags()
            }
        })
    }

    /**
     * Loads the banner bean's image into the item layout's thumb view; the apath is only logged.
     */
    private fun loadBannerImage(banner: XBanner?, model: Any, view: View, position: Int) {
        val imgView = view.findViewById<ImageView>(R.id.thumb)
        val bannerBean = model as CommonBannerBean
        val apath = bannerBean.apath
        LogUtil.d("==apath:$apath")
        if (isUnsupportedPath(apath)) return
        val imgUrl = bannerBean.imgUrl
        BitmapUtil.displayImageGifSTL(imgUrl, imgView, -1, mActivity)
    }

    /**
     * A banner with a videoNum opens the mini program at homePagePath plus the query, for example
     * videoNum "12" gives homePagePath + "?videoNum=12", and skips both the login check and
     * tracking. Otherwise, isLogin 2 with an empty token sends the user to login. Any other click
     * is tracked and then routed by type: 1 and 3 open apath, and 2 opens product detail. Other
     * types are only tracked.
     */
    private fun onBannerClick(view: View, bean: CommonBannerBean) {
        if (!TextUtils.isEmpty(bean.videoNum)) {
            WeChatShareHelper.launchMiniProgram(mActivity, WeChatShareHelper.homePagePath + "?videoNum=" + bean.videoNum)
        } else {
            if (bean.isLogin == 2 && UserInfoCache.getToken(mActivity) == "") {
                JumpUtil.startLogin(mActivity)
                return
            }
            val jsonObject = JSONObject()
            jsonObject["eventName"] = "点击banner"
            AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_life", "shopping_entrance", jsonObject)
            when (bean.type) {
                1, 3 -> {
                    // For type 1, bindHomeData stored the htmlPath in apath; for other types it
                    // stored the androidPath.
                    val androidPath = bean.apath
                    openLink(view, androidPath)
                }
                2 -> {
                    val productId = bean.productId
                    JumpUtil.startShopDetail(mActivity, view, "", productId, "", "", null)
                }
            }
        }
    }

    private fun isUnsupportedPath(androidPath: String?): Boolean {
        return false
    }

    /**
     * Receives the AppBar offset. It returns early when the offset has not changed. The header
     * counts as collapsed once the upward offset reaches the header height minus 10 dp. Example:
     * header 600 px at density 3 (10 dp = 30 px) counts as collapsed from dy = -570. A measured
     * height of 0 means the header has not been laid out yet and is treated as expanded.
     */
    private fun onScrollChanged(dy: Int) {
        if (scrollOffset == dy) return
        scrollOffset = dy
        val headerView: LinearLayout = requireView().findViewById(R.id.header_view)
        val headerHeight = headerView.measuredHeight
        if (headerHeight != 0 && -dy >= headerView.measuredHeight - ScreenUtil.dp2px(mActivity, 10F)) {
            if (evaluationList != null && !evaluationList.isEmpty() && evaluationList.size > 1) {
                view?.findViewById<MagicIndicator>(R.id.top_magicIndicator)?.visibility = View.VISIBLE
                view?.findViewById<CustomInterceptViewPager>(R.id.main_viewpager)?.setIntercept(true)
            } else {
                view?.findViewById<MagicIndicator>(R.id.top_magicIndicator)?.visibility = View.GONE
                view?.findViewById<CustomInterceptViewPager>(R.id.main_viewpager)?.setIntercept(false)
            }
        } else {
            view?.findViewById<CustomInterceptViewPager>(R.id.main_viewpager)?.setIntercept(false)
            view?.findViewById<MagicIndicator>(R.id.top_magicIndicator)?.visibility = View.GONE
        }
        // Pull-to-refresh is enabled only at offset 0, that is, with the AppBar fully expanded.
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.isEnabled = dy >= 0
    }

    /**
     * Shared handler for the four function buttons. isLogin 2 with an empty token goes to login.
     * Type 1 opens htmlPath, type 3 opens androidPath and type 2 opens product detail. fastjson
     * getIntValue returns 0 for a missing key, so an entry without a type does nothing.
     */
    private fun onVideoButtonClick(v: View, videoButtonRes: JSONObject) {
        if (videoButtonRes.getIntValue("isLogin") == 2) {
            if (UserInfoCache.getToken(mActivity) == "") {
                JumpUtil.startLogin(mActivity)
                return
            }
        }
        val type = videoButtonRes.getIntValue("type")
        if (type == 1) {
            val htmlPath = videoButtonRes.getString("htmlPath")
            openLink(v, htmlPath)
        } else if (type == 3) {
            val androidPath = videoButtonRes.getString("androidPath")
            openLink(v, androidPath)
        } else if (type == 2) {
            val productId = videoButtonRes.getString("productId")
            JumpUtil.startShopDetail(mActivity, v, "", productId, "", "", null)
        }
    }

    /**
     * Empty links are ignored; any other link is handed to BaseJumpUtil.
     */
    private fun openLink(view: View?, url: String) {
        if (!TextUtils.isEmpty(url))
            BaseJumpUtil.openUrl(mActivity, url)
    }

    /**
     * Binds one advert response into five sections, each hidden when its data is missing or empty,
     * and finally shows the content. It is called for both cached and network data, so each call
     * must replace earlier state rather than append to it.
     */
    private fun bindHomeData(dataObj: JSONObject?) {
        val videoHeadImgResponse = dataObj!!.getJSONObject("videoHeadImgResponse")
        if (videoHeadImgResponse != null) {
            val imgRes = videoHeadImgResponse.getJSONObject("advertHomePageRelationResponse")
            // The header is hidden when the relation object is missing or its img is null or
            // empty; a missing videoHeadImgResponse leaves the header as it was.
            if (imgRes == null || imgRes.getString("img") == null || imgRes.getString("img") == "") {
                view?.findViewById<CustomImageView>(R.id.header_banner)?.visibility = View.GONE
            } else {
                val imgUrl = imgRes.getString("img")
                BitmapUtil.displayImageGifSTL(imgUrl, view?.findViewById<CustomImageView>(R.id.header_banner), -1, mActivity)
                view?.findViewById<CustomImageView>(R.id.header_banner)?.visibility = View.VISIBLE
            }
        }

        val videoBannerResponse = dataObj.getJSONArray("videoBannerResponse")
        if (videoBannerResponse != null && videoBannerResponse.size > 0) {
            // Cleared before refilling, so that binding the network data after the cache does not
            // duplicate banners.
            topBanners?.clear()
            for (i in 0 until videoBannerResponse.size) {
                val obj = videoBannerResponse.getJSONObject(i)
                val imgRes = obj.getJSONObject("advertHomePageRelationResponse")
                if (imgRes.getString("img") == null) continue
                if (imgRes.getString("img") == "") continue
                val typePath = imgRes.getString("androidPath")
                val bannerBean = CommonBannerBean()
                bannerBean.imgUrl = imgRes.getString("img")
                bannerBean.isLogin = imgRes.getIntValue("isLogin")
                bannerBean.type = imgRes.getIntValue("type")
                // Type 1 takes htmlPath and every other type takes androidPath, which
                // onBannerClick then opens for types 1 and 3.
                if (imgRes.getIntValue("type") == 1) {
                    bannerBean.apath = imgRes.getString("htmlPath")
                } else {
                    bannerBean.apath = typePath
                }
                bannerBean.videoNum = obj.getString("videoNum")
                bannerBean.videoRule = obj.getString("videoRule")
                bannerBean.videoLanguage = obj.getString("videoLanguage")
                topBanners?.add(bannerBean)
            }
            view?.findViewById<XBanner>(R.id.top_banner_img)?.setBannerData(R.layout.home_page_banner_item_layout, topBanners!!)
            view?.findViewById<XBanner>(R.id.top_banner_img)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<XBanner>(R.id.top_banner_img)?.visibility = View.GONE
        }

        // The array index picks a fixed view slot. The function row is shown whenever the array
        // has entries, even if some of those entries fall beyond the four slots.
        val videoButtonResponse = dataObj.getJSONArray("videoButtonResponse")
        if (videoButtonResponse != null && videoButtonResponse.size > 0) {
            for (i in 0 until videoButtonResponse.size) {
                val videoButtonRes = videoButtonResponse.getJSONObject(i).getJSONObject("advertHomePageRelationResponse")
                val typePath = videoButtonRes?.getString("androidPath")
                // only the first four buttons have a view
                val imageView: CustomImageView? = when (i) {
                    0 -> view?.findViewById(R.id.new_test_view)
                    1 -> view?.findViewById(R.id.sign_in_view)
                    2 -> view?.findViewById(R.id.huati_view)
                    3 -> view?.findViewById(R.id.talent_view)
                    else -> continue
                }
                if (!isUnsupportedPath(typePath)) {
                    val imgUrl = videoButtonRes.getString("img")
                    BitmapUtil.displayImageGifSTL(imgUrl, imageView, -1, mActivity)
                    // Each slot gets its own click method; all four pass the entry's JSON to
                    // onVideoButtonClick.
                    when (i) {
                        0 -> imageView?.setOnClickListener { v -> onNewTestClick(videoButtonRes, v) }
                        1 -> imageView?.setOnClickListener { v -> onSignInClick(videoButtonRes, v) }
                        2 -> imageView?.setOnClickListener { v -> onHuatiClick(videoButtonRes, v) }
                        else -> imageView?.setOnClickListener { v -> onTalentClick(videoButtonRes, v) }
                    }
                    imageView?.visible()
                } else {
                    imageView?.gone()
                }
            }
            view?.findViewById<LinearLayout>(R.id.function_view)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.function_view)?.visibility = View.GONE
        }

        val waterfallSaleResponseList = dataObj.getJSONArray("waterfallSaleResponseList")
        // Cleared even when the key is missing, so a response without waterfall items leaves only
        // the video adverts.
        measurementBeans?.clear()
        if (waterfallSaleResponseList != null) {
            for (i in 0 until waterfallSaleResponseList.size) {
                val jsonStr = waterfallSaleResponseList.getString(i)
                // Each element is serialised to a string and parsed into a typed bean; its
                // viewType tag separates waterfall items (5) from video adverts (4) in the shared
                // list.
                val bannerBean = JSON.parseObject(jsonStr, MeaBannerBean::class.java) as MeaBannerBean
                bannerBean.viewType = 5
                measurementBeans?.add(bannerBean)
            }
        }

        val videoAdvertResponse = dataObj.getJSONArray("videoAdvertResponse")
        if (videoAdvertResponse != null) {
            for (i in 0 until videoAdvertResponse.size) {
                val jsonStr = videoAdvertResponse.getString(i)
                val bannerBean = JSON.parseObject(jsonStr, MeaVideoBannerBean::class.java) as MeaVideoBannerBean
                bannerBean.viewType = 4
                measurementBeans?.add(bannerBean)
            }
        }

        val bannerListResponseList = dataObj.getJSONArray("bannerListResponseList")
        if (bannerListResponseList != null && bannerListResponseList.size > 0) {
            // Only the first list entry and its first relation are used.
            val bean = JSON.parseObject(bannerListResponseList.getString(0), MallBannerBean::class.java) as MallBannerBean
            if (bean.advertHomePageRelationResponse.size > 0) {
                val imgRes = bean.advertHomePageRelationResponse[0]
                if (!TextUtils.isEmpty(imgRes.img)) {
                    view?.findViewById<CustomImageView>(R.id.single_banner)?.apply {
                        setImage(imgRes.img)
                        visibility = View.VISIBLE
                        setOnClickListener { v -> onSingleBannerClick(imgRes, v) }
                        // The banner fills the screen width minus 20 dp, and its height scales
                        // bannerHeight against a width of 750. Example: a 1080 px screen at
                        // density 3 gives width 1020, and bannerHeight 300 gives 1020 * 300 / 750
                        // = 408 px, using integer division.
                        if (bean.bannerHeight.toInt() > 0) {
                            val bannerWidth =
                                ScreenUtil.getScreenWidth(mActivity) - ScreenUtil.dp2px(mActivity, 20F)
                            this.layoutParams?.apply {
                                width = bannerWidth
                                height = bannerWidth * bean.bannerHeight.toInt() / 750
                            }
                            // Assigning the mutated params back makes the view request a new
                            // layout at the new size.
                            this.layoutParams = this.layoutParams
                        }
                    }
                } else {
                    view?.findViewById<CustomImageView>(R.id.single_banner)?.apply {
                        visibility = View.GONE
                    }
                }
            } else {
                view?.findViewById<CustomImageView>(R.id.single_banner)?.apply {
                    visibility = View.GONE
                }
            }
        } else {
            view?.findViewById<CustomImageView>(R.id.single_banner)?.apply {
                visibility = View.GONE
            }
        }
        // The sections are bound, so the content replaces the network-error or no-data view.
        showContentView()
    }

    /**
     * Click entry for slot 0; the slot 1, 2 and 3 methods below do the same and forward straight
     * to onVideoButtonClick.
     */
    private fun onNewTestClick(videoButtonRes: JSONObject, v: View) {
        onVideoButtonClick(v, videoButtonRes)
    }

    private fun onSignInClick(videoButtonRes: JSONObject, v: View) {
        onVideoButtonClick(v, videoButtonRes)
    }

    private fun onHuatiClick(videoButtonRes: JSONObject, v: View) {
        onVideoButtonClick(v, videoButtonRes)
    }

    private fun onTalentClick(videoButtonRes: JSONObject, v: View) {
        onVideoButtonClick(v, videoButtonRes)
    }

    /**
     * Only one case is intercepted: isLogin 2, type 1 and one fixed htmlPath while the user is not
     * logged in, which leads to WeChat-only login. Every other click is passed with the whole
     * relation bean to BaseJumpUtil.
     */
    private fun onSingleBannerClick(imgRes: AdvertHomePageRelationResponseBean, v: View) {
        if (imgRes.isLogin != null )
        {
            val status: Int = imgRes.isLogin

            if (status == 2) {
                val type = imgRes.type
                if (type != null && type == 1) {

                    val typePath = imgRes.htmlPath
                    if (typePath == "https://appinner.shop.example/pages/newProduct/qingCe.html" && !UserInfoCache.isLogin(mActivity))
                    {
                        JumpUtil.onlyWeChatLogin(mActivity)
                        return
                    }
                }

            }
        }
        BaseJumpUtil.openUrl(mActivity, v, imgRes)
    }

    /**
     * Runs on page selection and tracks the tag's name and code; the position must be a valid
     * index in evaluationList.
     */
    private fun reportTabClick(position: Int) {
        val bean = evaluationList!![position]
        val eventObj = JSONObject()
        eventObj["eventName"] = bean.name
        AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_main_page", bean.code, eventObj)
    }

    /**
     * Stores the task, marks the first page as pending, reopens the gate and calls lazyLoad. This
     * leads to initTopBanner and then initTags, where the task runs after the tag request finishes
     * or, when pages already exist, after they reload.
     */
    override fun postTask(run: Runnable?) {
        loadPending = true
        pendingRunnable = run
        tabType = ""
        isViewReady = true
        lazyLoad()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kot_main
    }

    /**
     * Wires pull-to-refresh, AppBar offset tracking and page-change reporting. The first two use
     * view? and are skipped without a view; the pager listener uses requireView.
     */
    override fun initData() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.setOnRefreshListener {
            handleRefresh(it)
        }

        view?.findViewById<CustomAppbarLayout>(R.id.main_appbar_layout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            handleAppBarOffset(layout, i)
        })

        requireView().findViewById<CustomInterceptViewPager>(R.id.main_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                reportTabClick(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

    }

    /**
     * Registers for events unless already registered, which avoids a second register after
     * onCreate. It also sets a drag callback that always allows the AppBar to be dragged. The
     * layout params' behavior must be an AppBarLayout.Behavior for the casts to succeed.
     */
    override fun initView(view: View?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val appBarLayout: CustomAppbarLayout? = requireView().findViewById(R.id.main_appbar_layout)
        val params = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }

    /**
     * Marks refreshing and runs a full reload through postTask; finishRefresh is the pending task,
     * so the spinner stops when tag loading ends.
     */
    private fun handleRefresh(it: RefreshLayout) {
        refreshing = true
        postTask(Runnable {
            finishRefresh()
        })
    }

    private fun finishRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
        refreshing = false
    }

    private fun handleAppBarOffset(layout: AppBarLayout, i: Int) {
        onScrollChanged(i)
    }

    fun isRefreshing(): Boolean {
        return refreshing
    }

    fun setHeaderCallback(callback: HeaderCallback?) {
        headerCallback = callback
    }

    /**
     * Becoming visible tries a load, which is skipped unless the gate is open.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoad()
        }
    }

    /**
     * The gate is closed before loading starts, so repeated visibility changes or result callbacks
     * do not start duplicate requests until postTask or the reconnect handler reopens it.
     */
    override fun lazyLoad() {
        if (!isViewReady) {
            return
        }
        isViewReady = false
        initTopBanner()
    }

    override fun loadData() {}

    /**
     * Creates fresh pages on each call: one MeasurementListFragment per tag, keyed by the tag's
     * num. All pages share measurementBeans, and only the first page receives loadPending. It then
     * rebuilds the navigator.
     */
    private fun initViewPager() {
        fragments = ArrayList()
        val titles = ArrayList<CharSequence>()
        for (i in evaluationList!!.indices) {
            val list = evaluationList
            val fragment = MeasurementListFragment.newInstance(list[i].num.toString())
            if (i == 0) {
                fragment.setLoadPending(loadPending)
            }
            fragment.setPendingList(measurementBeans)
            fragments?.add(fragment)
        }
        pagerAdapter = LTPagerAdapter(childFragmentManager, fragments, titles)
        val viewPager: CustomInterceptViewPager = requireView().findViewById(R.id.main_viewpager)
        // titles stays empty, so 0 is passed here; ViewPager raises any limit below 1 to 1.
        viewPager.offscreenPageLimit = titles.size
        val vp: ViewPager = requireView().findViewById(R.id.main_viewpager)
        vp.adapter = pagerAdapter
        initNavigator()
    }

    /**
     * Does nothing while a refresh is running. Otherwise it scrolls every page to the top, then
     * expands the AppBar and resets the offset state, then starts SmartRefresh's auto refresh,
     * which leads to handleRefresh. The steps are spaced by 100 ms pauses.
     */
    private suspend fun autoRefresh() {
        if (isRefreshing()) return

        fragments?.forEach { (it as? MeasurementListFragment)?.scrollToTop() }

        delay(100)
        // 把 AppBar 展开并滚到顶
        view?.findViewById<CustomAppbarLayout>(R.id.main_appbar_layout)?.setExpanded(true, true)
        view?.findViewById<CustomAppbarLayout>(R.id.main_appbar_layout)?.scrollTo(0, 0)
        scrollOffset = 0
        onScrollChanged(0)
        delay(100)
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.autoRefresh()
    }

    /**
     * Forwards the result to the page currently shown. Result code 2 also calls lazyLoad, which
     * reloads only if the gate is open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("==onActivityResult:$resultCode")
        if (fragments != null && fragments!!.isNotEmpty()) {
            val viewPager: ViewPager = requireView().findViewById(R.id.main_viewpager)
            val fragment = fragments!![viewPager.currentItem]
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (resultCode == 2) {
            lazyLoad()
        }
    }

    /**
     * Registers for EventBus events here; onDestroyView unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Moves back to the first page, but only once pages exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MeaVideo) {
        if (fragments != null && fragments!!.size > 0) {
            val viewPager: CustomInterceptViewPager? = view?.findViewById(R.id.main_viewpager)
            viewPager?.setCurrentItem(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNetChanged) {
        // Only connection events act; disconnects are ignored.
        if (event.isConnected) {
            LogUtil.d("==onEvent:true")
            // After reconnecting, a reload starts only when the content is not shown and no load
            // is waiting on the gate; the gate is reopened so lazyLoad runs.
            if (!contentView.isShown && !isViewReady) {
                isViewReady = true
                lazyLoad()
            }
        }
    }
}
