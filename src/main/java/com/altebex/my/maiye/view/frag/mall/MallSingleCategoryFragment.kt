/*
 * Shows one mall channel: a header block of carousel and advert banners sits above a two-column
 * waterfall of goods, and advert images can be spliced into the goods at fixed positions. Loading
 * starts from lazyLoad or from a reconnect event, and its steps run in order. First, cached banner
 * JSON is applied. Then fresh banners are fetched and cached, and the host is told the page has
 * loaded. Finally the goods list is filled from cache and then from page 1 on the network.
 * Load-more appends later pages using the same splicing rule. A background image above the list
 * slides up as the list scrolls, and a coupon dialog is offered once when eligible coupons exist.
 */
package com.altebex.my.maiye.view.frag.mall

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageImageBean
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.MallNineBean
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.bean.event.OnNetChanged
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsListBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.cache.ApiCache
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.altebex.my.maiye.MainActivity
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.MallHeadBgBean
import com.altebex.my.maiye.bean.mall.MallNavBean
import app.coupon.CouponDialog
import app.banner.BannerParser
import api.ApiEndpoints
import listener.GoodsListBeanCallback
import callback.MallIndexCallback
import callback.ScrollListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own bottom-banner callback and click listener, so banner clicks reach
 * onItemClick(MallBannerBean, Int) and video events reach onVideoRelease and onVideoStart.
 */
class MallSingleCategoryFragment: CoreKotFragment(), MallBottomBannerAdapter.BannerCallback,
    MallBottomBannerAdapter.BannerItemClickListener {
    private var bottomBannerAdapter : MallBottomBannerAdapter?= null
    /**
     * Wraps bottomBannerAdapter for the inner header list created in initView.
     */
    internal var wrapperAdapter : LRecyclerViewAdapter?= null
    private var refreshLayout : SmartRefreshLayout?=null
    private var mallCallback : ScrollListener?=null
    /**
     * Tab index handed back through mallIndexCallback.onPageLoaded once the banner request
     * finishes.
     */
    private var navPosition = -1
    /**
     * Read only in initView, so setBannerFlag has to be called before the view is created to have
     * any effect.
     */
    private var bannerFlag = false
    /**
     * Pixel size of the dp_125 dimension, set in initView. The list is pushed down by this amount,
     * and banner heights and scroll offsets are measured against it.
     */
    private var topOffset = 0
    private var mallIndexCallback : MallIndexCallback?=null

    private var headBgList : List<MallHeadBgBean>?=null
    private var headBgBackup : List<MallHeadBgBean>?=null
    /**
     * Set to true at the end of loadListData. While it is true and isViewReady is false, lazyLoad
     * skips reloading.
     */
    private var needRefresh = false
    private var loadCount = 0
    private var isPaused = false
    /**
     * Advert rows built from waterfallSaleResponseList. On every rebuild they are placed ahead of
     * the goods in goodsList.
     */
    private var waterfallList : MutableList<BaseMallGoodsBean>?=null
    private var listOffset = 0
    private var bannerDialog : CouponDialog ? =null
    /**
     * The header entry with viewType 19, found by initBottomBanner. Its marketModuleList feeds the
     * coupon dialog.
     */
    var mallBanner : MallBannerBean?=null
        private set
    /**
     * Cleared the first time the coupon dialog is shown, so the dialog appears at most once per
     * fragment instance.
     */
    private var isFirstDialog = true
    private var clickedPosition = -1//记录领取哪个弹窗
    private var homeBanners : MutableList<BaseHomeBanner> ?=null//广告位 瀑布流上面区域
    /**
     * Images with viewType 15, loaded only for channel id 1. Each one is spliced into goodsList at
     * its relationSort index, and isRelation marks whether it has already been placed.
     */
    private var insertBanners : MutableList<AdvertHomePageImageBean>?=null //广告位
    private var gridDecoration : CustomGridItemDecoration?=null
    private var recyclerView: LRecyclerView?=null
    private var emptyView: View?=null
    private var footerView: View?=null//广告位
    /**
     * Latest distanceY accepted by the scroll listener. A value of 0 re-enables the outer refresh
     * layout.
     */
    var scrollY = 0
    /**
     * Negative top margin of the appbar banner. It starts at -topOffset and then follows the
     * scroll as -(topOffset + distanceY).
     */
    private var bannerTopMargin = 0
    /**
     * Used to drop repeated scroll callbacks that report the same distanceY.
     */
    var lastScrollY = 0

    /**
     * Background image URL shown by both banner views. It may carry the fragHashCode marker added
     * in onAdvertSelected.
     */
    private  var backImgUrl       : String = ""
    private  var backImgBean      : MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean? = null
    private var videoView : IjkVideoView?=null //视频控件
    private var lRecyclerAdapter : LRecyclerViewAdapter?=null
    private var likeGoodsAdapter : MallLikeGoodsAdapter?=null
    /**
     * The exact rows held by likeGoodsAdapter: waterfall adverts, goods and spliced images.
     * onItemClick indexes into it directly, so it must stay in step with the adapter.
     */
    private var goodsList: MutableList<BaseMallGoodsBean> ? =null
    var navBean: MallNavBean?=null
        private set
    /**
     * Next page that load-more will request. It goes back to 1 when a short page (under 20 items)
     * arrives.
     */
    private var pageNum = 1
    private var staggerLayoutManager : CustomStaggerGridLayoutManager?=null
    /**
     * While true, loadAllData does not show the loading indicator and loadListData does not hide
     * it.
     */
    var onRefresh = false

    /**
     * Keeps the last video view reported by the banner adapter, so the pause, resume and release
     * calls in the lifecycle methods reach it.
     */
    override fun onVideoRelease(ijkVideoView: IjkVideoView?) {
        videoView = ijkVideoView
    }

    /**
     * Unregisters the EventBus subscription made in initView and releases any held video view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        videoView?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On a reconnect, reloads everything if the content view is not shown and isViewReady is
     * false. goodsList is replaced first so rows from earlier attempts are not kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : OnNetChanged) {
        if (event.isConnected ){
            if (!contentView.isShown && !isViewReady){
                isViewReady = false
                needRefresh = false
                goodsList = ArrayList()
                loadAllData()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onVideoStart(ijkVideoView: IjkVideoView?) {

    }

    /**
     * Every posted task also calls lazyLoad; the guards inside lazyLoad decide whether a reload
     * really happens.
     */
    override fun postTask(run: Runnable?) {
        super.postTask(run)
        lazyLoad()
    }

    /**
     * Called by the host when this tab comes into view: offers the coupon dialog and resumes any
     * held video.
     */
    fun onPageVisible() {
        showMarketDialog()
        videoView?.resume()
    }

    /**
     * Must be called before the view is created. initRecycler reads channelName to choose the
     * adapter mode, the id keys every request and cache entry, and loadAllData does nothing while
     * navBean is null.
     */
    fun setNavInfo(navBean: MallNavBean?, position: Int) {
        this.navBean = navBean
        navPosition = position
    }

    fun setMallCallback(scrollListener: ScrollListener?) {
        mallCallback = scrollListener
    }

    fun setBannerFlag(allow: Boolean) {
        bannerFlag = allow
    }

    fun setLoadedCallback(onMallIndexCallback: MallIndexCallback) {
        mallIndexCallback = onMallIndexCallback
    }

    fun setRefreshLayout(smartRefreshLayout: SmartRefreshLayout?) {
        refreshLayout = smartRefreshLayout
    }

    /**
     * 大图尺寸监听
     */
    private fun adjustAppbarBanner(advertBackImgVosBean: MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean,width: Int,height: Int){
        val leftToRightParams = view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.layoutParams as RelativeLayout.LayoutParams
        val optTopMargin = if (bannerTopMargin == 0) -topOffset else bannerTopMargin
        leftToRightParams.topMargin = optTopMargin
        if (advertBackImgVosBean.height !=0) {
            leftToRightParams.height = advertBackImgVosBean.height + 1
        }

        view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.layoutParams = leftToRightParams
    }

    /**
     * Gives the top image the advert height plus 1, then raises it to at least topOffset. Example:
     * advert height 200 and topOffset 350 give 350; advert height 500 gives 501.
     */
    private fun adjustTopBanner(advertBackImgVosBean: MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean,width: Int,height: Int){

        val topBannerLeftToRightParams = view?.findViewById<CustomImageView>(R.id.top_home_banner)?.layoutParams
        if (advertBackImgVosBean.height !=0 && topBannerLeftToRightParams != null) {
            topBannerLeftToRightParams.height = advertBackImgVosBean.height + 1
        }
        if (topBannerLeftToRightParams != null) {
            topBannerLeftToRightParams.height = Math.max(topBannerLeftToRightParams.height, topOffset)
        }

        if (topBannerLeftToRightParams != null) {
            view?.findViewById<CustomImageView>(R.id.top_home_banner)?.layoutParams = topBannerLeftToRightParams

        }
    }

    /**
     * Rebuilds the header banners and the waterfall advert rows from one banner JSON. It is called
     * twice per load: first with cached data, then with network data.
     */
    private fun applyHomeData(dataObj: JSONObject?) {
        //颜色
        var color: String? = null
        // The background colour comes only from the first carousel, its first scene and its first
        // advertBackImgVos entry (nameColor). Missing levels leave the colour unset.
        val headImgCarouselResponseList = dataObj?.getJSONArray("headImgCarouselResponseList");
        if (headImgCarouselResponseList != null && headImgCarouselResponseList.size > 0) {
            val jsonObject1: JSONObject? = headImgCarouselResponseList.getJSONObject(0);
            if (jsonObject1 != null) {
                val scenesCollection = jsonObject1.getJSONArray("scenesCollection");
                if (scenesCollection != null && scenesCollection.size > 0) {
                    val headImgCarouselResponse = scenesCollection.getJSONObject(0);
                    if (headImgCarouselResponse != null) {
                        val advertBackImgVos = headImgCarouselResponse.getJSONArray("advertBackImgVos");
                        if (advertBackImgVos != null && advertBackImgVos.size > 0) {
                            val advertBackImgVo = advertBackImgVos.getJSONObject(0);
                            if (advertBackImgVo != null) {
                                color = advertBackImgVo.getString("nameColor");
                            }
                            if (!color.isNullOrEmpty()) {
                                // Color.parseColor throws on a string it cannot parse. The catch
                                // keeps a bad colour from stopping the rest of the rebuild, and
                                // v_bg then keeps its earlier state.
                                try {
                                    val parseColor = Color.parseColor(color);
                                    view?.findViewById<View>(R.id.v_bg)!!.visible();
                                    view?.findViewById<View>(R.id.v_bg)!!.setBackgroundColor(parseColor);
                                } catch (e: Exception) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Cleared here because cached data and network data both pass through this method; without
        // the clear, the second pass would double the banners.
        homeBanners?.clear()
        if (headImgCarouselResponseList != null) {
            for (i in 0 until headImgCarouselResponseList.size) {
                val mallNineBean = JSON.parseObject(
                    headImgCarouselResponseList.getString(i),
                    MallNineBean::class.java
                )
                // Each carousel becomes one header row tagged with viewType 9.
                mallNineBean.viewType = 9
                homeBanners?.add(mallNineBean)
            }
        }
        val advertHomePageList = dataObj?.getJSONArray("advertHomePageList")
        if (advertHomePageList != null) {
            // BannerParser appends the advertHomePageList entries after the carousels. homeBanners
            // must already be non-null, which loadAllData guarantees.
            BannerParser.parseBanners(homeBanners!!, advertHomePageList)
        }
        // Must run after homeBanners is complete, because it scans that list for the viewType 19
        // entry.
        initBottomBanner()

        bottomBannerAdapter?.replaceItems(homeBanners)
        // The header list shows all of its rows at once, so paging is switched off for it.
        recyclerView?.setNoMore(true)
        recyclerView?.setLoadMoreEnabled(false)
        if (homeBanners!!.size > 0) {
            recyclerView?.visibility = View.VISIBLE
        }else {
            recyclerView?.visibility = View.GONE
        }
        // The empty hint shows only when there are no carousels and no banners at all.
        if ((headImgCarouselResponseList == null || headImgCarouselResponseList.size == 0) && homeBanners!!.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        }else {
            emptyView?.visibility = View.GONE
        }

//                        每次刷新把数据清空
        waterfallList = ArrayList()
        waterfallList?.clear()
        LogUtil.d("==update")
        // Channel id 14 gets no waterfall advert rows; for it, waterfallList stays empty.
        if (navBean!!.id != 14) {
            val waterfallSaleResponseList = dataObj?.getJSONArray("waterfallSaleResponseList")

            //                    解析赋值数据
            for (k in 0 until (waterfallSaleResponseList?.size ?: 0)) {
                val mallGoodsBean    = JSON.parseObject(waterfallSaleResponseList!!.getString(k), MallGoodsBannerOneBean::class.java)
//                        赋值给viewType 支持是几个

                if (mallGoodsBean.advertHomePageRelationResponse.size == 1) {

                    mallGoodsBean.viewType = 1
                } else {
                    mallGoodsBean.viewType = 2
                }
                waterfallList?.add(mallGoodsBean)
                LogUtil.d("==typ:${mallGoodsBean.viewType}")
            }
        }
    }

    /**
     * Offers the coupon dialog when there is a mallBanner, a non-empty token, the fragment is
     * visible and marketList has entries.
     */
    private fun showMarketDialog(){

        if (mallBanner != null) {
            val marketList : List<MarketModuleLisBean> = mallBanner!!.marketModuleList
            if (UserInfoCache.getToken(mActivity) != "" && isVisible && marketList.size > 0) {
                val receiveList = ArrayList<MarketModuleLisBean>()
                //2-不显示已领取状态的优惠券
                for (a in 0 until marketList.size) {
                    val receiveConfig = marketList.get(a).receiveConfig
                    // Keeps only coupons whose receiveConfig is 2 and whose isReceive is 0.
                    // Entries where either field is null are left out.
                    if (receiveConfig != null && receiveConfig == 2) {
                        val isReceive = marketList.get(a).isReceive
                        if (isReceive != null && isReceive == 0) {
                            receiveList.add(marketList.get(a))
                        }
                    }
                }

                // The dialog needs at least one remaining coupon and fires only the first time, so
                // later visits show nothing even if coupons remain.
                if (receiveList.size > 0 && isFirstDialog) {
                    /**
                     * 首次弹窗
                     */
                    isFirstDialog = false
                    bannerDialog?.show()
                    bannerDialog?.showCoupons(receiveList)
                }
            }

        }

    }

    /**
     * Records which banner row was acted on in clickedPosition. The GET result goes to
     * BannerModulesCallback along with the bean, this fragment and the position.
     */
    private fun requestAdvert(mallBannerBean: MallBannerBean, position: Int) {
        clickedPosition = position
        val params = LHttpParams()
        params.put("advertId", mallBannerBean.id.toInt())
        RequestClient.getInstance(mActivity).get(ApiEndpoints.ADVERT_MESSAGE, params, BannerModulesCallback(mallBannerBean, this, position))
    }

    /**
     * Wires the waterfall list: row clicks, load-more paging, and the scroll handler that moves
     * the appbar banner.
     */
    override fun initData() {
        lRecyclerAdapter!!.setOnItemClickListener { itemView, position ->
            this@MallSingleCategoryFragment.onItemClick(itemView, position);
        }

        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setOnLoadMoreListener {
            onLoadMore();
        }

        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLScrollListener(object : LRecyclerView.LScrollListener{
            override fun onScrollUp() {
            }

            // distanceY is compared with topOffset and the banner height as a running scroll
            // offset. Repeated values return early, so the layout is not set again for the same
            // position.
            override fun onScrolled(distanceX: Int, distanceY: Int) {
                if (lastScrollY == distanceY){
                    return
                }
                scrollY = distanceY;
                lastScrollY = distanceY;
                // Pull-to-refresh on the outer layout works only while the list sits at offset 0.
                refreshLayout?.setEnabled (scrollY == 0);

                val bannerHeight    = view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.height ?: 0
                // Scroll range over which part of the banner still shows below the offset area.
                // Example: banner 600 px and topOffset 350 give 250. At distanceY 100 the top
                // margin becomes -450; at 250 or more the banner is hidden.
                val stickyHeight    = bannerHeight - topOffset

                if (bannerHeight > 0 && stickyHeight > 0 && distanceY < stickyHeight){

                    view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.visible()

                    bannerTopMargin =  -(topOffset + lastScrollY)
                    val leftToRightParams = view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.layoutParams as RelativeLayout.LayoutParams?
                    leftToRightParams?.topMargin = bannerTopMargin
                    if (leftToRightParams != null) {
                        view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.layoutParams = leftToRightParams
                    }


                } else {
                    // invisible rather than gone, so the banner keeps its layout space while
                    // hidden.
                    view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.invisible()
                }
            }

            override fun onScrollStateChanged(state: Int) {

            }

            override fun onScrollDown() {
            }

        });

    }
    /**
     * position indexes goodsList, so the list must match the adapter contents row for row. Goods
     * open the detail page; advert rows open their link.
     */
    private fun onItemClick(view: View, position: Int) {
        val baseMallGoodsBean = goodsList!!.get(position)
        if (baseMallGoodsBean is MallGoodsBean) {
            // An empty shelvesId is passed on as an empty string rather than the bean's value.
            if (!TextUtils.isEmpty(baseMallGoodsBean.shelvesId)) {
                JumpUtil.startShopDetail(mActivity, view, baseMallGoodsBean.activityType, baseMallGoodsBean.id.toString(),
                    baseMallGoodsBean.productImg, baseMallGoodsBean.shelvesId, baseMallGoodsBean.subjectId)
            } else {
                JumpUtil.startShopDetail(mActivity, view, baseMallGoodsBean.activityType, baseMallGoodsBean.id.toString(),
                    baseMallGoodsBean.productImg, "", baseMallGoodsBean.subjectId)
            }
        } else if (baseMallGoodsBean.viewType == 1) {
            val bannerOneBean = baseMallGoodsBean as MallGoodsBannerOneBean
            if (bannerOneBean.advertHomePageRelationResponse.isNullOrEmpty()) {
                return
            }
            BaseJumpUtil.openUrl(mActivity, view, bannerOneBean.advertHomePageRelationResponse.get(0))
        } else if (baseMallGoodsBean.viewType == 15) {
            val imageBean = baseMallGoodsBean as AdvertHomePageImageBean
            BaseJumpUtil.openUrl(mActivity, view, imageBean)
        }
    }

    private fun onLoadMore() {
//        分页加载
        loadGoodsPage()
    }
    override fun onBackgroundChanged(backImg : String? ,height: Int, color: String?, suckTopColor: String?) {
    }

    /**
     * Shows the chosen advert background in both banner views and sizes them once each image
     * reports its size.
     */
    override fun onAdvertSelected(advertBackImgVosBean: MallNineBean.ScenesCollectionBean.AdvertBackImgVosBean, height: Int) {
        backImgBean = advertBackImgVosBean
        val backgroundImg = advertBackImgVosBean.backgroundImg
        backImgUrl = backgroundImg
        // Outside MainActivity, a gif URL gets a fragHashCode parameter so it differs per fragment
        // instance. Example: "a.gif" becomes "a.gif?fragHashCode=<hash>.gif", and "a.gif?x=1"
        // becomes "a.gif?x=1&fragHashCode=<hash>.gif". A URL that already has the marker is left
        // unchanged.
        if (mActivity != null && mActivity !is MainActivity && backgroundImg.contains(".gif", true)
            && !backImgUrl.contains("fragHashCode=")) {
            backImgUrl = if (backImgUrl.contains("?")) {
                "$backImgUrl&fragHashCode=${hashCode()}.gif"
            } else {
                "$backImgUrl?fragHashCode=${hashCode()}.gif"
            }
        }
        LogUtil.d("showBack", backImgUrl)
        view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.visible()
        // Heights are set in the size callbacks because the image size is known only after
        // loading.
        view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.setSizeListener { imageWidth, imageHeight ->
            adjustAppbarBanner(advertBackImgVosBean, imageWidth, imageHeight)
        }
        view?.findViewById<CustomImageView>(R.id.top_home_banner)?.setSizeListener { imageWidth, imageHeight ->
            adjustTopBanner(advertBackImgVosBean, imageWidth, imageHeight)
        }
        // The appbar image is loaded half a dp wider than the screen, while the top image uses the
        // exact screen width.
        val appbarWidth = ScreenUtil.getScreenWidth(mActivity) + ScreenUtil.dp2px(mActivity, 0.5f)
        view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.loadWithFixedWidth(backImgUrl, appbarWidth)
        val screenWidth = ScreenUtil.getScreenWidth(mActivity)
        view?.findViewById<CustomImageView>(R.id.top_home_banner)?.loadWithFixedWidth(backImgUrl, screenWidth)
    }

    override fun loadData() {}

    /**
     * Starts a full reload when the waterfall view exists. It is skipped when a previous load has
     * finished (needRefresh) and isViewReady is false.
     */
    override fun lazyLoad() {
        if (view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview) == null) {
            return
        }
        if (needRefresh && !isViewReady) {
            return
        }
        goodsList = ArrayList()

        loadAllData()
        // Both flags are cleared right after the load is launched, before its coroutine completes.
        isViewReady = false
        needRefresh = false
    }
    /**
     * Resets the header lists before the early returns, so a paused fragment or one without
     * navBean is left with empty lists.
     */
    private fun loadAllData() {
        headBgBackup = ArrayList()
        headBgList = ArrayList()
        homeBanners = ArrayList()
        loadCount = 0
        if (isPaused) {
            return
        }
        if (navBean == null) return
        LogUtil.d("==isOnRefresh:${onRefresh} isUIVisible:${isUserVisible}")
        // The loading indicator shows only for a first load of a visible page, not during a pull
        // refresh.
        if (!onRefresh && isUserVisible){
            showLoading()
        }

        insertBanners = ArrayList()
        // Steps in the coroutine run in order: insert banners (channel 1 only), cached banners,
        // then loadTopBanner, which goes on to loadListData. insertBanners must be ready before
        // goods are spliced.
        lifecycleScope.launch {
            if (navBean?.id == 1){
                loadInsertBanners()
            }
            // Cached banners are shown first, so the header can appear before the network
            // responds.
            val homeInfoCache = ApiCache.getInstance(mActivity).getData(ApiCache.CacheType.MALL_BANNER, JSONObject::class.java, navBean!!.id.toString())
            if (homeInfoCache != null){
                applyHomeData(homeInfoCache)
            }
            loadTopBanner()
        }
    }

    /**
     * Finds the coupon banner and builds its dialog. If several rows have viewType 19, the last
     * one wins, both as mallBanner and as the position bIndex.
     */
    private fun initBottomBanner() {
        var bIndex = -1

        for (i in 0 until homeBanners!!.size){
            val mallHomeBanner = homeBanners!!.get(i)
                if (mallHomeBanner.viewType == 19){
                    bIndex = i
                    mallBanner = mallHomeBanner as MallBannerBean
                }

        }

        if (mallBanner != null){
            bannerDialog = CouponDialog(mActivity, object : CouponDialog.ConfirmListener {

                override fun onConfirm() {

                    // Without a token the user is sent to login, and the dialog stays open.
                    if (UserInfoCache.getToken(mActivity).equals("")){
                        BaseJumpUtil.login(mActivity)
                        return
                    }

                    // bIndex is captured when the dialog is built, so the request uses the header
                    // position found at that time.
                    requestAdvert(mallBanner!!, bIndex)
                    bannerDialog?.dismiss()
                }
            })
            showMarketDialog()
        }


    }

    /**
     * Asks for WATERFALL_SALE_ALTERNATELY adverts and turns the related images of the first
     * returned group into viewType 15 insert banners. Any missing level of the response leaves
     * insertBanners as it was.
     */
    private suspend fun loadInsertBanners(){
        //                       插入banner

        val list: MutableList<String> = ArrayList()
        list.add("WATERFALL_SALE_ALTERNATELY")

        val param = JSONObject().apply {
            put("channelType", "1")
            put("advertLocation", "1")
            put("advertTypes", list)
        }
        val jsonObject = Api.getOrCreate(mActivity).postJson(ApiEndpoints.ADVERT_MODULE_BY_PARAM, param, JSONObject::class.java)
        jsonObject?.let {
            val json = it.getJSONObject("data")
            json?.let {
                val jsonArray = json.getJSONArray("waterfalLAlternately")
                jsonArray?.run {
                    if(jsonArray.size>0){
                        insertBanners?.clear()
                        jsonArray.getJSONObject(0).getJSONArray("advertHomePageRelationResponse").forEach {
                            val bean   = JSON.parseObject(it.toString(), AdvertHomePageImageBean::class.java)
                            bean.viewType = 15
                            insertBanners?.add(bean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the waterfall twice: once from the cached first page, then from page 1 of the network,
     * rebuilding goodsList as waterfall rows plus goods plus spliced banners each time.
     */
    private fun loadListData() {
        listOffset = 0


        lifecycleScope.launch {

            // The cache is keyed by channel id, so each channel keeps its own first page.
            val autoClearCacheList = ApiCache.getInstance(mActivity).getData(ApiCache.CacheType.MALL_SING_LIST, MallGoodsListBean::class.java, navBean!!.id.toString())

            if (autoClearCacheList?.mallGoodsBeans != null){
                goodsList?.clear()
                waterfallList?.run {
                    goodsList?.addAll(this)
                }
                goodsList?.addAll(autoClearCacheList?.mallGoodsBeans!!)
                sortInsertBanners()
                LogUtil.d("==sort${navBean!!.id} cache mallGoodsBeans0:${goodsList?.size} ${insertBanners!!.size}")
                likeGoodsAdapter!!.replaceItems(goodsList)
                onGoodsLoaded(autoClearCacheList?.mallGoodsBeans!!)
            }

            // Always asks for page 1 with 20 items; 20 is also the short-page threshold used in
            // onGoodsLoaded and loadGoodsPage.
            pageNum = 1
            val param = JSONObject().apply {
                put("channelId", navBean!!.id)
                put("pageSize", 20)
                put("pageNum", pageNum)
            }

            val response = Api.getOrCreate(mActivity)
                .postJson(ApiEndpoints.PRODUCT_BY_CATEGORY_ID, param, JSONObject::class.java)

            // Without a data field nothing is replaced, and any cached rows stay on screen.
            if (response?.getString("data") != null) {
                val jsonObject   = response.getJSONObject("data")
                val jsonArray    = jsonObject?.getJSONArray("list")
                val autoClearList: MutableList<MallGoodsBean> = mutableListOf()

                jsonArray?.run {
                    if(jsonArray.size>0){
                        for (index in 0 until jsonArray.size){
                            val autoClearBean = JSON.parseObject(jsonArray.getString(index), MallGoodsBean::class.java)
                            MallGoodsLoader.applyViewType(autoClearBean)
                            LogUtil.d("==measurementBean1:${autoClearBean.price}")
                            autoClearList.add(autoClearBean)
                        }
                    }
                }

                val autoClearObject:MallGoodsListBean = MallGoodsListBean()
                autoClearObject.mallGoodsBeans = autoClearList

                // The fresh first page is cached before it is shown, for the next load of this
                // channel.
                ApiCache.getInstance(mActivity).saveData(ApiCache.CacheType.MALL_SING_LIST, autoClearObject, navBean!!.id.toString())

                insertBanners?.run {

                    // The cache pass may already have placed the banners. Resetting isRelation
                    // lets sortInsertBanners place them again in the rebuilt list; without it they
                    // would disappear.
                    this.forEach { it.isRelation = false }
                }
                goodsList?.clear()
                waterfallList?.run {
                    goodsList?.addAll(this)
                }
                goodsList?.addAll(autoClearObject.mallGoodsBeans!!)
                sortInsertBanners()
                LogUtil.d("==sort${navBean!!.id} data mallGoodsBeans0:${goodsList!!.size} ${insertBanners!!.size}")
                likeGoodsAdapter!!.replaceItems(goodsList)
                onGoodsLoaded(autoClearObject.mallGoodsBeans!!)
                showContentView()

                // Runs after onGoodsLoaded, so a short online page, which onGoodsLoaded resets to
                // 1, ends at pageNum 2 here. A full page also ends at 2.
                pageNum++
            }
            // Set whether or not the request returned data, which makes later lazyLoad calls skip
            // reloading.
            needRefresh = true
            if (!onRefresh) {
                hideLoading()
            }

        }

    }

    private fun onGoodsLoaded(list: List<MallGoodsBean>) {
        // A page with fewer than 20 items (the page size) is the last one. While online, the
        // end-of-list footer is shown. Offline, the end-of-list state is shown and load-more is
        // turned off.
        if (list.size < 20) {
            if (SysUtil.isNetworkConnected(mActivity)) {
                view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setNoMore(true)
                view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLoadMoreEnabled(true)
                // Only the online short-page case resets pageNum here. When called from
                // loadListData, the increment that follows still runs.
                pageNum = 1
            } else {
                view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setNoMore(true)
                view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLoadMoreEnabled(false)
            }

        } else {
            view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setNoMore(false)
            view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLoadMoreEnabled(true)
        }

        // Scrolls back to the top after 300 ms and makes sure the list is visible.
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.postDelayed({
            scrollListToTop()
        }, 300)
    }

    private fun scrollListToTop() {
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.scrollToPosition(0)
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.visibility = View.VISIBLE
    }

    /**
     * Lets the host show or hide the appbar background image. Hiding uses invisible, so the layout
     * space is kept.
     */
    fun setAppbarBannerVisible(visible: Boolean) {
        if (!visible) {
            view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.invisible()
        }else {
            view?.findViewById<CustomImageView>(R.id.appbar_home_banner)?.visible()
        }
    }

    /**
     * Fetches all banners for the channel, caches and applies them, then tells the host this tab
     * has loaded and moves on to the goods. A null result skips caching and applying, but the host
     * is still told and the goods still load.
     */
    private suspend fun loadTopBanner() {
        //获取广告位
        val advertHomePageAllParam = LHttpParams();
        advertHomePageAllParam.put("channelId", navBean!!.id!!)
       val result = Api.getOrCreate(mActivity).getWithParams(ApiEndpoints.HOME_PAGE_ADVERT_ALL, advertHomePageAllParam, JSONObject::class.java)
        result?.let {
            // Saving runs in its own lifecycleScope coroutine, separate from applying the data.
            lifecycleScope.launch {
                ApiCache.getInstance(mActivity).saveData(ApiCache.CacheType.MALL_BANNER, it.getJSONObject("data"), navBean!!.id.toString())
            }
            applyHomeData(it.getJSONObject("data"))

        }

        mallIndexCallback?.onPageLoaded(navPosition)
        loadListData()
    }

    /**
     * Splices each unplaced insert banner at index relationSort when goodsList is longer than that
     * index. Banners are handled in list order, so each index counts earlier insertions. Example:
     * with 20 rows, relationSort 5 lands at index 5 and relationSort 25 waits for a later page.
     */
    private fun sortInsertBanners() {
        insertBanners?.run {
            for (i in 0 until this.size){
                val autoClearLayout = this.get(i)
                if (autoClearLayout.relationSort == null) {
                    continue
                }
                if (goodsList!!.size > autoClearLayout.relationSort!! && !autoClearLayout.isRelation) {
                    LogUtil.d("==sort${navBean!!.id} relationSort:${autoClearLayout.relationSort} ${autoClearLayout.viewType} ${autoClearLayout.img}")
                    goodsList?.add(autoClearLayout.relationSort!!,autoClearLayout)
                    autoClearLayout.isRelation = true
                }
            }
        }
        LogUtil.d("==sort${navBean!!.id} mallGoodsBeans1:${goodsList!!.size}")
    }

    /**
     * Appends the next page. Insert banners whose relationSort now falls inside the combined list
     * are spliced into the new rows before they are added.
     */
    private fun loadGoodsPage() {
        if (!SysUtil.isNetworkConnected(mActivity)) {
            // Offline, the footer leaves the no-more state and no request is made.
            view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setNoMore(false)

            return
        }

        MallGoodsLoader.loadChannelGoods(mActivity, navBean!!, pageNum, object : GoodsListBeanCallback {
            override fun onSuccess(mallGoodsListBean: MallGoodsListBean) {
                pageNum++
                val appendList = ArrayList<BaseMallGoodsBean>()
                appendList.addAll(mallGoodsListBean.mallGoodsBeans)
                insertBanners?.run {
                    forEach {
                        if (it.relationSort == null) {
                            return@forEach
                        }
                        // The offset into the new rows is relationSort minus goodsList.size.
                        // Example: 20 existing rows, 20 new rows and relationSort 25 give offset
                        // 5, so overall position 25. An offset of 0 or less, or one past the end,
                        // puts the banner at the head of the new rows instead.
                        if (goodsList!!.size + appendList.size > it.relationSort!! && !it.isRelation) {
                            it.isRelation = true
                            if (it.relationSort!! - goodsList!!.size > 0 && it.relationSort!! - goodsList!!.size < appendList.size) {
                                appendList.add(it.relationSort!! - goodsList!!.size,it)
                            }else {
                                appendList.add(0,it)
                            }

                        }
                    }
                }

                goodsList?.addAll(appendList)
                likeGoodsAdapter!!.appendItems(appendList)
                // A short page means the end of the channel, so load-more ends there.
                if (mallGoodsListBean.mallGoodsBeans.size < 20) {
                    // 加載數據到底部了
                    pageNum = 1
                }
                // A full page of 20 keeps load-more going; a shorter page shows the no-more
                // footer.
                view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setNoMore(mallGoodsListBean.mallGoodsBeans.size < 20)
                return
            }

            override fun onError(error: String) {
                // The error toast appears only while this tab is visible to the user.
                if (userVisibleHint) {
                        TCToastUtils.showToast(mActivity, error)

                }
                // Online failures end paging for this list; offline failures leave load-more as it
                // is.
                if (SysUtil.isNetworkConnected(mActivity)) {
                    view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setNoMore(true)
                    view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLoadMoreEnabled(false)
                }
            }
            override fun onFinish() {
            }
        })
    }
    /**
     * Offers the coupon dialog and resumes video when the tab becomes visible, and pauses video
     * when it is hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            showMarketDialog()
            videoView?.resume()
        } else {
            videoView?.pause()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.content_view_rec;
    }
    /**
     * A header banner click fetches that advert through requestAdvert, with the adapter position
     * kept as clickedPosition.
     */
    override fun onItemClick(mallBannerBean: MallBannerBean?, position: Int) {
        requestAdvert(mallBannerBean!!, position)
    }

    /**
     * Registers for network events, which onDestroy undoes, and builds the header view that
     * initRecycler later attaches above the waterfall.
     */
    override fun initView(rootView: View) {
        EventBus.getDefault().register(this)

        // bannerTopMargin starts at -topOffset, so the appbar banner begins shifted up by the
        // offset height.
        topOffset = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_125);
        bannerTopMargin = -topOffset
        val layoutInflater = LayoutInflater.from(mActivity);
        // Inflated without a parent because it is added to the waterfall adapter as a header view
        // in initRecycler.
        footerView = layoutInflater.inflate(R.layout.layout_single_mall_view_category, null);
        recyclerView = footerView!!.findViewById(R.id.bargain_recyclerview);
        recyclerView!!.setItemAnimator(null);
        emptyView = footerView!!.findViewById<View>(R.id.tv_empty_baner);

        //去掉下拉刷新
        recyclerView!!.setPullRefreshEnabled(false);
        val layoutManager = CustomLinearLayoutManager(mActivity);
        // The inner header list cannot scroll, so only the outer waterfall handles scrolling.
        layoutManager.setScrollable(false)
        recyclerView?.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        bottomBannerAdapter = MallBottomBannerAdapter(mActivity)
        bottomBannerAdapter?.setAllowPurchaseRecord(bannerFlag);
        bottomBannerAdapter?.setPaddingEnabled(true);

        bottomBannerAdapter?.setBannerCallback(this);
        bottomBannerAdapter?.setClickListener(this);


        wrapperAdapter = LRecyclerViewAdapter(bottomBannerAdapter);
        recyclerView?.setAdapter(wrapperAdapter);

        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setPullRefreshEnabled(false)


        // Pushes the list container down by topOffset, leaving room for the banner area above it.
        val leftToRightParams = view?.findViewById<RelativeLayout>(R.id.list_view)?.layoutParams as RelativeLayout.LayoutParams

        leftToRightParams.topMargin = topOffset
        view?.findViewById<RelativeLayout>(R.id.list_view)?.layoutParams = leftToRightParams
        initRecycler()
    }

    /**
     * Sets up the waterfall as a two-column staggered grid with 8 dp spacing, puts the banner
     * header above the goods, and adds a load-more footer.
     */
    private fun initRecycler(){
        gridDecoration = CustomGridItemDecoration(ScreenUtil.dp2px(mActivity, 0.toFloat()), 2, ScreenUtil.dp2px(mActivity, 8.toFloat()), ScreenUtil.dp2px(mActivity, 8.toFloat())).apply {
            setMixed(true);
        }
        staggerLayoutManager = CustomStaggerGridLayoutManager(mActivity, 2, StaggeredGridLayoutManager.VERTICAL).apply {
            setAutoMeasureEnabled(true)
        }
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLayoutManager(staggerLayoutManager);
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.addItemDecoration(gridDecoration!!)
        // The adapter gets mode "1" only when channelName equals the literal shown; every other
        // channel, and a null navBean, gets "0".
        likeGoodsAdapter = if (navBean != null && navBean!!.channelName == "推荐"){
            MallLikeGoodsAdapter(mActivity,"1")
        } else {
            MallLikeGoodsAdapter(mActivity,"0")
        }

        lRecyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter)
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setAdapter(lRecyclerAdapter)

        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setItemAnimator(null)

        // The inflated banner block scrolls as the first row of the waterfall.
        lRecyclerAdapter?.addHeaderView(footerView)


        // The footer shows separate hints for loading, reaching the end and failing to load.
        val footer = LoadingFooter(mActivity)
        footer.setLoadingHint("加载中...")
        footer.setHintTextColor(cn.jiguang.imui.R.color.color_99)
        footer.setNoMoreHint("已到底部")
        footer.setNoNetWorkHint("加载失败")
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLoadMoreFooter(footer, true)

    }
}
