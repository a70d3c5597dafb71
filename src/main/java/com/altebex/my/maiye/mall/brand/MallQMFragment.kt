package com.altebex.my.maiye.mall.brand

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import cn.jiguang.imui.R as ImuiR
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.common.BannerBean
import com.altebex.my.maiye.bean.mall.MallCategoryBean
import com.altebex.my.maiye.dialog.CountdownDialog
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import app.route.AdTracker
import router.RouterHelper
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import listener.CategoryListCallback
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import api.ApiEndpoints
import java.util.Calendar
import kotlin.jvm.JvmField

/**
 * Fragment showing a banner carousel, a price label, a countdown to midnight and one
 * BrandGoodsListFragment tab per category. lazyLoad starts three requests: the banners, the
 * categories and the home-page info. When categories arrive, initPages builds the pager and
 * initIndicator builds the tab strip. The home-page response sets the price and starts the
 * countdown loop that the handler drives.
 */
class MallQMFragment : CoreKotFragment() {

    private var navigator: CommonNavigator? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var dialog: CountdownDialog? = null

    /**
     * "0" means no amount is known. onHongbaoClick checks for it: any other value collapses the
     * app bar, while "0" opens the envelope route. The HOME_PAGE_INFO response or
     * requestRandomPrice sets it, and a failed receive request sets it back to "0".
     */
    private var price = "0"

    /**
     * Every message, whatever its what, goes to onTimeTick, which posts message 1 again after 100
     * ms. The chain keeps going until onDestroyView removes all messages. The no-argument Handler
     * uses the looper of the thread that creates the fragment.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            onTimeTick(msg.what)
        }
    }

    /**
     * Declared nullable but built non-null and never reassigned. Each successful load clears and
     * refills it, and the navigator adapter reads titles from it by index.
     */
    private val categories: MutableList<MallCategoryBean>? = mutableListOf()

    /**
     * The isViewReady guard lets the body run once, until something sets the flag true again. The
     * three requests run in parallel. The countdown loop starts only in the HOME_PAGE_INFO success
     * callback, so if that request fails the timer labels are never filled.
     */
    override fun lazyLoad() {
        if (!isViewReady) {
            return
        }
        // Cleared before the requests go out, so a second lazyLoad call cannot send them twice or
        // start a second 100 ms handler chain.
        isViewReady = false

        //banner
        loadBanners()
        //所有分类
        loadCategories()
        RequestClient.getInstance(mActivity).getWithoutParams(ApiEndpoints.HOME_PAGE_INFO,object:
            HttpCallback{
            override fun onSuccess(dataObj: JSONObject?) {
                //1.获取红包价格
                val money = dataObj!!.getString("money")
                if(money!=null){
                    price = money
                    val priceText = view?.findViewById<TextView>(R.id.price)
                    priceText?.let {
                        priceText.text = "${money}元"
                    }
                }else{
                    //当前没有获取到红包
                    requestRandomPrice()
                }


                // 初始化倒计时
                updateCountdown()
                // Starts the tick chain. Each tick posts the next one, so starting this twice
                // would run two interleaved chains.
                handler.sendEmptyMessageDelayed(1, 100)
            }

            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }

        })


    }

    /**
     * Reads this.view, not the parameter, so the fragment's view must already exist. If the lookup
     * returns null, the cast to the non-null LayoutParams type throws.
     */
    override fun initView(view: View?) {
        val appbarLayout = this.view?.findViewById<CustomAppbarLayout>(R.id.appBarLayout)
        val params = appbarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as AppBarLayout.Behavior
        // DragEnabledCallback returns true for any app bar, so drags that start on the app bar
        // itself can scroll it.
        behavior.setDragCallback(DragEnabledCallback())

        // Built once per view. Confirming collapses the app bar with animation; the other button
        // does nothing.
        dialog = CountdownDialog(mActivity, object : BaseDialog.ConfirmListener {
            override fun confrim() {
                //收起头部布局
                val appBar = this@MallQMFragment.view?.findViewById<CustomAppbarLayout>(R.id.appBarLayout)
                appBar?.setExpanded(false, true)
            }

            override fun clearn() {
            }
        })
    }

    override fun initData() {
        val appbarLayout = view?.findViewById<CustomAppbarLayout>(R.id.appBarLayout)
        // Called with each new offset of the app bar. Offsets are 0 when fully expanded and grow
        // more negative as it collapses.
        appbarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        val rlHongbao: RelativeLayout? = view?.findViewById(R.id.go_hongbao)
        rlHongbao?.setOnClickListener { view -> onHongbaoClick(view) }
    }

    override fun loadData() {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_mall_qm
    }

    /**
     * Removing every message stops the 100 ms chain, so no tick writes to views after they are
     * destroyed.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    @JvmField
    var verticalOffset = 0
    private var scrollListener: MallNewBrandHomeActivity.ScrollListener? = null

    /**
     * The strip below the header grows from 0 to 56 dp once the header has scrolled past 220 dp.
     * Example at density 3: dp220 = 660 and dp56 = 168 pixels, with a header measured at 1000 px.
     * An offset of -830 gives (830 - 660) / (1000 - 660) = 0.5, so the height is 84 px. An offset
     * of -500 gives height 0.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, mverticalOffset: Int) {
        // Repeated offsets are skipped. Since the field starts at 0, the first callback at full
        // expansion is ignored too.
        if (verticalOffset == mverticalOffset) {
            return
        }
        // The header's measured height is 0 before layout; then the strip is not resized.
        if (requireView().findViewById<View>(R.id.header_view).measuredHeight != 0) {
            val dp220 = ScreenUtil.dp2px(mActivity, 220f)
            val dp56 = ScreenUtil.dp2px(mActivity, 56f)
            val currentHeight = -mverticalOffset
            if (currentHeight >= dp220) {
                val standard = dp56.toDouble() * ((currentHeight - dp220) * 1.0 / ((requireView().findViewById<View>(R.id.header_view).measuredHeight - dp220) * 1.0))
                val bgparams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, standard.toInt())
                requireView().findViewById<View>(R.id.layout).layoutParams = bgparams
            } else {
                requireView().findViewById<View>(R.id.layout).layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
            }

        }
        // Stored after resizing so the next callback can detect a repeat. The listener, when set,
        // gets every new offset.
        verticalOffset = mverticalOffset
        if (null != scrollListener) {
            scrollListener!!.onScroll(mverticalOffset)
        }
    }

    /****
     * 点击领红包 判断是否已经领过红包，
     *
     */
    private fun onHongbaoClick(view: View) {
        // The body runs only when isFastClick returns true.
        if (BtnClickUtil.isFastClick(mActivity, view)) {
            if (price != "0") {
                val appBar = this.view?.findViewById<CustomAppbarLayout>(R.id.appBarLayout)
                appBar?.setExpanded(false, true)
            } else {
                RouterHelper.router().build("/qmyx/envelopeActive/activity").navigation()
            }
        }
    }

    /**
     * Called from initPages after the adapter is set, so each category load replaces the navigator
     * with one built from the current list.
     */
    private fun initIndicator() {
        navigator = CommonNavigator(mActivity)
        navigator!!.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // categories is never null here, so this is always its size.
                return if (categories == null) 0 else categories!!.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF0F43"))
                indicator.lineHeight = ScreenUtil.dp2px(mActivity, 3f).toFloat()
                indicator.roundRadius = ScreenUtil.dp2px(mActivity, 2f).toFloat()
                indicator.lineWidth = ScreenUtil.dp2px(mActivity, 20f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                // index runs from 0 to getCount() - 1, so it stays within categories.
                simplePagerTitleView.text = categories!![index].title
                simplePagerTitleView.minScale = 0.85f
                simplePagerTitleView.setBold(true)
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setPadding(ScreenUtil.dp2px(mActivity, 1f), 0, ScreenUtil.dp2px(mActivity, 1f), 0)
                // Each title takes one fifth of the screen width, so five titles span the full
                // width.
                simplePagerTitleView.width = ScreenUtil.getScreenWidth(mActivity) / 5
                simplePagerTitleView.height = ScreenUtil.dp2px(mActivity, 32f)
                simplePagerTitleView.normalColor = Color.parseColor("#333333")
                simplePagerTitleView.selectedColor = Color.parseColor("#FF0F43")
                // Clicking a title makes the pager visible, then jumps to that title's page.
                simplePagerTitleView.setOnClickListener {
                    val viewpager = requireView().findViewById<ViewPager>(R.id.viewpager)
                    viewpager.visibility = View.VISIBLE
                    requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = index
                }
                return simplePagerTitleView
            }
        })

        val magicIndicator = requireView().findViewById<MagicIndicator>(R.id.magicIndicator)
        magicIndicator.navigator = navigator

        val titleContainer = navigator!!.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(mActivity, 15.0)
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // and title scaling follow swipes.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magicIndicator), requireView().findViewById<ViewPager>(R.id.viewpager))
        requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0)
    }

    /**
     * On success the list is replaced and the pages rebuilt. On error the previous pages and list
     * stay as they are.
     */
    private fun loadCategories() {
        MallGoodsLoader.loadCategories(
            mActivity,
           object : CategoryListCallback{
               override fun onSuccess(categorys: List<MallCategoryBean>) {
                   categories!!.clear()
                   categories.addAll(categorys)
                   initPages()
               }

               override fun onError(error: String) {
               }

               override fun onFinish() {
               }

           }
        )
    }

    /**
     * Builds one BrandGoodsListFragment per category, in list order, with the same titles. Page i
     * and tab i therefore refer to the same category.
     */
    private fun initPages() {
        fragments = ArrayList()
        val titleList: MutableList<CharSequence> = ArrayList()
        for (i in 0 until categories!!.size) {
            val fragment: BrandGoodsListFragment = BrandGoodsListFragment.newInstance(categories[i].id.toInt())
            val title = categories[i].title
            titleList.add(title)
            fragments?.add(fragment)
        }
        pagerAdapter = LTPagerAdapter(childFragmentManager, fragments, titleList)
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        // A limit equal to the page count keeps every page's fragment alive once created. With 6
        // categories, up to 6 pages on each side stay loaded. ViewPager raises a limit below 1, as
        // with an empty list, to 1.
        viewPager.offscreenPageLimit = titleList.size
        viewPager?.adapter = pagerAdapter
        initIndicator()
    }

    /**
     * The message code is ignored; every tick refreshes the labels and schedules the next one.
     */
    private fun onTimeTick(what: Int) {
        updateCountdown()
        handler.sendEmptyMessageDelayed(1, 100)
    }

    /**
     * Counts down to the next midnight. Setting HOUR_OF_DAY to 24 on a lenient Calendar rolls over
     * to 00:00 of the following day, and adding 0 days leaves the date unchanged. The remaining
     * time is measured against DateUtils' server time, so at 21:30:00 server time 2.5 hours
     * remain.
     */
    private fun updateCountdown() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        calendar[Calendar.HOUR_OF_DAY] = 24
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        var dateStr = DateUtils.getHMSmTime(calendar.timeInMillis - DateUtils.getServiceSystemTime())
        // The formatted string must split into at least four ':'-separated parts, otherwise
        // times[3] throws.
        val times = dateStr.split(":").toTypedArray()
        view?.findViewById<TextView>(R.id.time_hour)?.text = times[0]
        view?.findViewById<TextView>(R.id.time_hour2)?.text = times[1]
        view?.findViewById<TextView>(R.id.time_hour3)?.text = times[2]
        view?.findViewById<TextView>(R.id.time_hour4)?.text = times[3]

    }


    class DragEnabledCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            //返回true来允许拖动，false来禁止拖动
            return true
        }
    }

    //获取一个随机数的价格
    private fun requestRandomPrice() {
        // Picks 300 to 599 cents, i.e. 3.00 to 5.99. For example, random 0.5 gives 300 + 150 =
        // 450, times 0.01 = 4.5, formatted as "4.5". The price is set before the request, so the
        // click handler treats it as already received; a failed request sets it back to "0".
        price =
            MoneyUtil.doubleTomoney((300 + (300 * Math.random()).toInt()) * 0.01, "#.##").toString()
        //请求一个接口
        val params = LHttpParams()
        // Sends the locally picked amount, with a count of 1.
        params.put("money", price)
        params.put("count", 1)
        RequestClient.getInstance(mActivity)
            .get(ApiEndpoints.RED_PACKET_RECEIVE, params, object : HttpCallback {
                // Only on success are the label and dialog shown. Confirming the dialog collapses
                // the app bar, as the initView listener does.
                override fun onSuccess(dataObj: JSONObject?) {
                    val priceText = view?.findViewById<TextView>(R.id.price)
                    priceText?.let {
                        priceText.text = "${price}元"
                    }
                    dialog?.show()
                    dialog?.setPrice(price)
                }

                override fun onFail(error: String?) {
                    price = "0"
                }

                override fun onFinish() {
                }
            })
    }

    //获取底部大banner并跳转
    private fun loadBanners() {
        // Fresh lists on every call, before the request goes out. The success callback clears them
        // again, so late or repeated responses do not pile up.
        banners = ArrayList()
        pointViews = ArrayList()
        //获取系统配置
        val params = LHttpParams()
        params.put("paramKey", "red_package_banner_1")
        RequestClient.getInstance(mActivity)
                .get(ApiEndpoints.SYS_CONFIG_BY_KEY, params, object : HttpCallback {
                    override fun onSuccess(json: JSONObject?) {
                        // The old dots are removed together with the old banners, so dot i always
                        // stays paired with banner i.
                        banners?.clear()
                        pointViews?.clear()
                        view?.findViewById<LinearLayout>(R.id.pointsLayout)?.removeAllViews()

                        // The !! throws on a null body. A missing "data" array skips the loop,
                        // which leaves banners empty and hides the carousel below.
                        val jsonArr = json!!.getJSONArray("data")
                        if (jsonArr != null) {
                            for (i in 0 until jsonArr.size) {
                                val bean =
                                    JSON.parseObject(jsonArr.getString(i), BannerBean::class.java)
                                banners?.add(bean)
                                //添加引导点
                                val v = AppCompatImageView(mActivity)
                                v.setImageResource(R.drawable.point_selector)
                                val params = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                // The first dot has no margin and starts selected; every later dot
                                // gets a 6 dp start margin.
                                if (i != 0) params.marginStart = ScreenUtil.dp2px(mActivity, 6f)
                                v.isSelected = i == 0
                                // The !! throws if the view or the layout is gone when the
                                // response arrives.
                                view?.findViewById<LinearLayout>(R.id.pointsLayout)!!.addView(v, params)
                            }
                            //获取banner数据加载
                            val xBanner = view?.findViewById<XBanner>(R.id.xbanner);
                            xBanner?.let {
                                xBanner.setBannerData(R.layout.item_banner, banners!!)
                            }

                        }

                        // The carousel shows only when at least one banner was parsed. A null
                        // "data" array leaves it hidden.
                        if (banners!!.isNotEmpty()) {
                            val xBanner = view?.findViewById<XBanner>(R.id.xbanner);
                            xBanner?.let {
                                xBanner.visibility = View.VISIBLE
                            }
                        } else {
                            val xBanner = view?.findViewById<XBanner>(R.id.xbanner);
                            xBanner?.let {
                                xBanner.visibility = View.GONE
                            }
                        }

                    }

                    override fun onFail(error: String?) {

                    }

                    override fun onFinish() {

                    }

                })
        //配置轮播数据
        val xBanner = view?.findViewById<XBanner>(R.id.xbanner);
        xBanner?.let {
            xBanner.setPageTransformer(Transformer.Default);
            // Each page inflates item_banner and loads the banner's img into the thumb view, whose
            // id comes from the imui R class.
            xBanner.loadImage { banner: XBanner?, model: Any, view: View, position: Int ->
                val imageView = view.findViewById<ImageView>(ImuiR.id.thumb)
                BitmapUtil.displayImage((model as BannerBean).img, imageView, mActivity)
            }
            // An empty linkUrl does nothing. Otherwise a tracking event is sent first, then http
            // or https links open in the webview route. A link containing "/main/" navigates only
            // when it is exactly the cart path, with request code 1. Any other link is used
            // directly as a route path.
            xBanner.setOnItemClickListener { banner: XBanner?, model: Any, view: View?, position: Int ->
                val bannerBean = model as BannerBean
                if (TextUtils.isEmpty(bannerBean.linkUrl) == false) {
                    // 广告统计 点击banner
                    val eventParams = JSONObject()
                    eventParams["eventName"] = "点击banner"
                    AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_life", "shopping_entrance", eventParams)
                    if (bannerBean.linkUrl.startsWith("http://") || bannerBean.linkUrl.startsWith("https://")) {
                        RouterHelper.router().build("/qmyx/webview/activity")
                                .withString("url", bannerBean.linkUrl)
                                .navigation()
                    } else if (bannerBean.linkUrl.contains("/main/")) {
                        //底部导航跳转
                        if (bannerBean.linkUrl == "/main/shopping/cart/fragment") {//购物车
                            RouterHelper.router().build("/main/shopping/cart/fragment").navigation(mActivity, 1)
                        }
                    } else {
                        RouterHelper.router().build(bannerBean.linkUrl).navigation()
                    }
                }
            }
            xBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Selects the dot whose index equals the page index and deselects the rest. This
                // relies on dots being added in banner order, one per banner.
                override fun onPageSelected(index: Int) {
                    if (view?.findViewById<LinearLayout>(R.id.pointsLayout) != null) {
                        val pointsLayout = view?.findViewById<LinearLayout>(R.id.pointsLayout)!!
                        for (i in 0 until pointsLayout.childCount) {
                            view?.findViewById<LinearLayout>(R.id.pointsLayout)!!.getChildAt(i).isSelected = i == index
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    /**
     * Stays null until loadBanners first runs.
     */
    private var banners: MutableList<BannerBean>? = null
    private var pointViews: MutableList<AppCompatImageView>? = null
}
