/*
 * Runs the global-supply mall screen. It fills a tabbed pager with one GlobalGoodsListFragment per
 * subject tag, adds brand cards to a horizontal strip that has its own scroll-bar thumb, and fills
 * two goods sections with two products each. Three kinds of request feed the screen, and each
 * callback writes its results into views and fields. The click listeners later read the four goods
 * fields. scrollRange is written by measureScrollBar after a 200 ms delay and read by the strip's
 * scroll listener. Every view is looked up through findCachedView. The pager must have its adapter
 * before initNavigator binds the indicator to it.
 */
package com.altebex.my.maiye.mall.global

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceHorizontalScrollView
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.GlobalBrandBean
import com.altebex.my.maiye.bean.mall.GlobalGoodsBean
import com.altebex.my.maiye.bean.mall.GlobalTagBean
import de.hdodenhof.circleimageview.CircleImageView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.glide.ServerConfig
import api.ApiEndpoints
import app.route.AdTracker
import router.RouterHelper

/**
 * ARouter registers this activity under this path, so navigating to that path string opens it; the
 * screen's own links go to a webview route the same way.
 */
@Route(path = "/qmyx/main/mallGlobal/Activity")
class MallGlobalActivity : BaseActivity(){
    /**
     * Layout that BaseActivity inflates; every id passed to findCachedView is looked up in it, and
     * a missing id makes the lookup return null.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_mall_global_new
    }

    /**
     * Created in initNavigator once tags have arrived; null before that.
     */
    private var navigator: CommonNavigator? = null
    //直供商品
    private var directlyGoods1: GlobalGoodsBean? = null
    /**
     * Entries 0 and 1 of the response to the request with id "57"; the directly_goods_view click
     * listeners open the detail page only when the matching field is non-null.
     */
    private var directlyGoods2: GlobalGoodsBean? = null
    //优惠商品
    private var preferentialGoods1: GlobalGoodsBean? = null
    /**
     * Entries 0 and 1 of the response to the request with id "58", read the same way by the
     * preferential_goods_view listeners.
     */
    private var preferentialGoods2: GlobalGoodsBean? = null
    
    /**
     * Width in pixels by which the brand strip is wider than the screen, set by measureScrollBar;
     * it stays 0 until the first measurement, and it is negative when the strip is narrower than
     * the screen.
     */
    private var scrollRange = 0
    /**
     * Filled in setupViewPager in the same order as tagBeans, so page i shows tag i.
     */
    private var fragments: MutableList<CoreKotFragment>?=null
    private var pagerAdapter: LTPagerAdapter?=null
    /**
     * Tag list parsed from the subjects response; initNavigator, setupViewPager and the title
     * views all index into it, so its order sets the tab order.
     */
    private var tagBeans: MutableList<GlobalTagBean>?=null

    /**
     * Creates the tag list first, because the tag callback adds to it with !!, and then starts
     * three independent loads: tags, brand banners and goods sections. Each load writes to its own
     * views, so no load waits for another.
     */
    override fun loadData() {
        tagBeans = ArrayList()

        // 获取标签配置
        RequestClient.getInstance(this)
            .getWithoutParams(
                ApiEndpoints.SUBJECTS_INFO + "/3",
                object : HttpCallback {
                    // Each element of subjectPlateDtos is parsed from its JSON string into a
                    // GlobalTagBean and kept in response order.
                    override fun onSuccess(da: JSONObject?) {
                        val jsonArray: JSONArray? = da?.getJSONArray("subjectPlateDtos")
                        // When the array is missing or empty, setupViewPager is never called, so
                        // no fragments, tabs or indicator are created.
                        if (jsonArray != null && jsonArray.size > 0) {
                            for (i in 0 until jsonArray.size) {
                                val bean = JSON.parseObject(
                                    jsonArray.getString(i),
                                    GlobalTagBean::class.java
                                )
                                tagBeans!!.add(bean)
                            }
                            // Called only after every tag is added, because setupViewPager builds
                            // one fragment per tag and the navigator reads the list size.
                            setupViewPager()
                        }
                    }

                    override fun onFinish() {
                    }

                    override fun onFail(err: String?) {
                    }
                })
        // Brand banners run their own request; their callback measures the strip again once cards
        // have been added.
        loadBrandBanners()
        (findCachedView(R.id.top_horizontal_view) as FrameLayout?)?.postDelayed({
            // This early measurement uses whatever width the strip has 200 ms after loading
            // starts; loadBrandBanners repeats it after the brand cards are added.
            measureScrollBar()
        },200)
        // Issues two requests, one per goods section, whose callbacks fill the four goods fields.
        loadGoodsSections()
    }

    /**
     * Gets the AppBarLayout.Behavior from the app bar's CoordinatorLayout params and sets a drag
     * callback on it; the casts assume the layout gives the app bar that behavior, and a different
     * behavior fails here.
     */
    override fun initView() {
        val params = (findCachedView(R.id.appbar_layout) as CustomAppbarLayout?)?.layoutParams as CoordinatorLayout.LayoutParams
        // With AppBarDragCallback, the app bar can be dragged by touches on the bar itself.
        val behavior = params.behavior as AppBarLayout.Behavior?
        behavior!!.setDragCallback(AppBarDragCallback())
        StatusBarUtil.setTransparentForWindow(this)
    }

    /**
     * Reports a page view on every resume, so returning to this screen from a detail page counts
     * again.
     */
    override fun onResume() {
        super.onResume()
        AdTracker.trackPage(this, AdTracker.PAGE_VIEW, "全球直供列表页", "")
    }

    /**
     * The offset listener switches two things as the app bar collapses: the title bar style, at a
     * fixed 60dp threshold, and the indicator background, once the whole header_view has scrolled
     * away. The header check also requires a nonzero measured height, because an unmeasured header
     * of height 0 would make any offset count as past it.
     */
    override fun initListener() {
        (findCachedView(R.id.appbar_layout) as CustomAppbarLayout?)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val tempOffset = -verticalOffset //判断当前的状态
            // verticalOffset is 0 or negative while collapsing, so tempOffset is the scrolled
            // distance; for example, -200px at density 3 gives 200 > 180, which selects the white
            // title bar, dark back arrow and dark status-bar text.
            if (tempOffset > ScreenUtil.dp2px(this,60f)) {
                (findCachedView(R.id.titleView) as RelativeLayout?)?.setBackgroundColor(Color.WHITE)
                (findCachedView(R.id.back) as CustomImageView?)?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
                StatusBarUtil.setTextDark(this, true)
                (findCachedView(R.id.title_text) as CustomImageView?)?.setImageResource(R.drawable.maiye_07)
            } else {
                (findCachedView(R.id.title_text) as CustomImageView?)?.setImageResource(R.drawable.maiye_06)
                (findCachedView(R.id.titleView) as RelativeLayout?)?.setBackgroundColor(Color.TRANSPARENT)
                (findCachedView(R.id.back) as CustomImageView?)?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
                // Below the threshold the title bar goes back to transparent with a white arrow
                // and light status-bar text, so the two branches must stay mirror images.
                StatusBarUtil.setTextDark(this, false)
            }
            //判断指示器显示状态
            if (tempOffset >= (findCachedView(R.id.header_view) as LinearLayout).measuredHeight&& (findCachedView(R.id.header_view) as LinearLayout).measuredHeight!= 0) {
                (findCachedView(R.id.magicIndicator) as MagicIndicator?)?.setBackgroundColor(Color.WHITE)
            } else {
                (findCachedView(R.id.magicIndicator) as MagicIndicator?)?.background = resources.getDrawable(R.drawable.sh_fff5f5_to_fc)
            }
        })
        (findCachedView(R.id.horizontal) as AdvanceHorizontalScrollView?)?.setOnScrollChangeListener(object :
            View.OnScrollChangeListener {
            // Moves the 20dp scroll-bar thumb in proportion to the strip's horizontal scroll by
            // setting its left margin.
            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The MoneyUtil result, formatted with "#.##", is used as a 0..1 fraction and
                // capped at 1F, so the thumb never passes its 80dp end; for example, a result of
                // 0.5 places it at 40dp.
                var scale = if (MoneyUtil.floatTomoney(scrollX.toFloat(),
                        scrollRange,
                        "#.##") > 1
                ) 1F
                else MoneyUtil.floatTomoney(scrollX.toFloat(), scrollRange, "#.##")
                // The 80dp is the distance the thumb can travel. If the layout track changes
                // width, change this value with it.
                var dis = ScreenUtil.dp2px(this@MallGlobalActivity, 80f) * scale
                // Builds new params on every scroll event, with a fixed 20dp width and full parent
                // height; only leftMargin changes between events.
                val l = RelativeLayout.LayoutParams(
                    ScreenUtil.dp2px(
                        this@MallGlobalActivity,
                        20f
                    ), RelativeLayout.LayoutParams.MATCH_PARENT
                )
                // Truncates the pixel distance toward zero, so 119.7 becomes 119.
                l.leftMargin = dis.toInt()
                findCachedView(R.id.scrollBar)?.layoutParams = l
            }
        })
        (findCachedView(R.id.back) as CustomImageView?)?.setOnClickListener {
            // BtnClickUtil.isFastClick decides whether the click is acted on; when it returns
            // false, the click is dropped.
            if (BtnClickUtil.isFastClick(this, it))
                finish()
        }
        (findCachedView(R.id.directly_goods_view1) as RelativeLayout?)?.setOnClickListener {
            // The field is null until the goods response fills it, so a tap before then does
            // nothing.
            if(directlyGoods1!=null)
                // Passes activityType or "", productId as text, an empty string, and shelvesId or
                // "" (blank also becomes ""), then null; the other three goods listeners send the
                // same arguments from their own fields.
                JumpUtil.startShopDetail(this,it,
                    if (directlyGoods1!!.activityType==null) "" else directlyGoods1!!.activityType,
                    "${directlyGoods1!!.productId}",
                    "",
                    ""
                    + if(TextUtils.isEmpty(directlyGoods1!!.shelvesId))"" else directlyGoods1!!.shelvesId
                ,null)
        }
        (findCachedView(R.id.directly_goods_view2) as RelativeLayout?)?.setOnClickListener {
            // Same as the first listener, but reads directlyGoods2, which is entry 1 of the id
            // "57" response.
            if(directlyGoods2!=null)
                JumpUtil.startShopDetail(this,it,
                    if (directlyGoods2!!.activityType==null) "" else directlyGoods2!!.activityType,
                    "${directlyGoods2!!.productId}",
                    "",
                    ""
                            + if(TextUtils.isEmpty(directlyGoods2!!.shelvesId))"" else directlyGoods2!!.shelvesId
                    ,null)
        }
        (findCachedView(R.id.preferential_goods_view1) as RelativeLayout?)?.setOnClickListener {
            // Reads preferentialGoods1, which is entry 0 of the id "58" response.
            if(preferentialGoods1!=null)
                JumpUtil.startShopDetail(this,it,
                    if (preferentialGoods1!!.activityType==null) "" else preferentialGoods1!!.activityType,
                    "${preferentialGoods1!!.productId}",
                    "",
                    ""
                            + if(TextUtils.isEmpty(preferentialGoods1!!.shelvesId))"" else preferentialGoods1!!.shelvesId
                    ,null)
        }
        (findCachedView(R.id.preferential_goods_view2) as RelativeLayout?)?.setOnClickListener {
            // Reads preferentialGoods2, which is entry 1 of the id "58" response.
            if(preferentialGoods2!=null)
                JumpUtil.startShopDetail(this,it,
                    if (preferentialGoods2!!.activityType==null) "" else preferentialGoods2!!.activityType,
                    "${preferentialGoods2!!.productId}",
                    "",
                    ""
                            + if(TextUtils.isEmpty(preferentialGoods2!!.shelvesId))"" else preferentialGoods2!!.shelvesId
                    ,null)
        }
        (findCachedView(R.id.preferential_view) as RelativeLayout?)?.setOnClickListener {
            // Opens the webview route with a fixed page under ServerConfig.getWebUrl(); no data
            // from the responses is used.
            if (BtnClickUtil.isFastClick(this, it))
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebUrl() + "globalPurchase/bigBrand.html")
                    .navigation()
        }
        (findCachedView(R.id.directly_view) as RelativeLayout?)?.setOnClickListener {
            // Same webview route as the preferential header, but with a different fixed page.
            if (BtnClickUtil.isFastClick(this, it))
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebUrl() + "globalPurchase/choiceness.html")
                    .navigation()
        }
    }

    /**
     * 初始化导航器
     */
    private fun initNavigator() {
        // Needs tagBeans to be filled and the pager to have its adapter already, which is why only
        // setupViewPager calls it.
        navigator = CommonNavigator(this)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // One title per tag; this count must equal the pager's page count so that
                // ViewPagerHelper keeps indicator and pages in step.
                return tagBeans!!.size
            }

            // Each title shows its tag's title in bold at 18 and shrinks to 0.85 scale when not
            // selected; the selected title is colored to match the indicator line.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(context).apply {
                    text = tagBeans!![index].title
                    minScale = 0.85f
                    setBold(true)
                    setTextSize(18f)
                    setPadding(
                        ScreenUtil.dp2px(this@MallGlobalActivity, 8f),
                        0,
                        ScreenUtil.dp2px(this@MallGlobalActivity, 8f),
                        ScreenUtil.dp2px(this@MallGlobalActivity, 2f)
                    )
                    // Each title is a quarter of the screen width, so four tabs fill one screen;
                    // for example, 1080px gives 270px per title.
                    width = (ScreenUtil.getScreenWidth(this@MallGlobalActivity) / 4)
                    height = ScreenUtil.dp2px(this@MallGlobalActivity, 32f)
                    normalColor = Color.parseColor("#333333")
                    selectedColor = Color.parseColor("#8A41F6")
                    // Tapping a title makes the pager visible and jumps it to that tag's page.
                    setOnClickListener {
                        (findCachedView(R.id.viewpager) as ViewPager?)!!.run {
                            // The pager is set visible here as well as when it gets its adapter.
                            visibility = View.VISIBLE
                            (this@MallGlobalActivity.findCachedView(R.id.viewpager) as ViewPager?)!!.currentItem =
                                index
                        }
                    }
                }
            }

            // Draws a fixed 20dp by 3dp line with 2dp rounded ends in the selected-title color.
            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY uses lineWidth as the line's length instead of the title's
                    // width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(Color.parseColor("#8A41F6"))
                    lineHeight =
                        ScreenUtil.dp2px(this@MallGlobalActivity, 3f)
                            .toFloat()
                    roundRadius =
                        ScreenUtil.dp2px(this@MallGlobalActivity, 2f)
                            .toFloat()
                    lineWidth =
                        ScreenUtil.dp2px(this@MallGlobalActivity, 20f)
                            .toFloat()
                    // The line accelerates away from the old tab when a swipe starts.
                    startInterpolator = AccelerateInterpolator()
                }
            }
        }
        (findCachedView(R.id.magicIndicator) as MagicIndicator).navigator = navigator
        (navigator!!.titleContainer as LinearLayout).run {
            // Draws dividers only between titles, inset 15dp.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerPadding = UIUtil.dip2px(this@MallGlobalActivity, 15.0)
        }
        // Links pager swipes to the indicator; the explicit currentItem = 0 that follows starts on
        // the first tag.
        ViewPagerHelper.bind(findCachedView(R.id.magicIndicator) as MagicIndicator?, findCachedView(R.id.viewpager) as ViewPager?)
        (findCachedView(R.id.viewpager) as ViewPager?)!!.currentItem = 0
    }

    /**
     * 加载顶部品牌列表
     */
    private fun loadBrandBanners(){
        // Asks for images of the APP_SUBJECTS_OVERSEAS_BUY plate; the response carries two arrays,
        // _B for the four fixed thumbnails and _A for the brand cards.
        val params = LHttpParams()
        params.put("subjectPlate", "APP_SUBJECTS_OVERSEAS_BUY")
        RequestClient.getInstance(this)
            .get(
                ApiEndpoints.SUBJECTS_IMG,
                params,
                object : HttpCallback {
                    override fun onSuccess(da: JSONObject?) {
                        // The !! assumes a non-null response; the _B and _A arrays below are
                        // dereferenced with !! too.
                        LogUtil.getInstance().d("==" + da!!.toJSONString())
                        val imgList: JSONArray? = da.getJSONArray("APP_SUBJECTS_OVERSEAS_BUY_B") //图片
                        // Only indexes 0 to 3 have a branch, so any _B entries past the fourth are
                        // skipped, and fewer entries leave the remaining thumbnails unset.
                        for (i in 0 until imgList!!.size) {
                            val obj = imgList.getJSONObject(i)
                            when (i) {
                                // Thumbnail 1 links to brandSale/brandClassify.html under
                                // getBrandWebUrl(), while thumbnails 2 to 4 link to
                                // brandClassify/brandProducts; each passes the entry's id.
                                0 -> {
                                    BitmapUtil.displayImage(
                                        obj.getString("productImg"),
                                        findCachedView(R.id.top_scroll_thumb1) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.top_scroll_thumb1) as CustomImageView?)?.run {
                                        setOnClickListener {
                                            if (BtnClickUtil.isFastClick(
                                                    this@MallGlobalActivity,
                                                    it
                                                )
                                            )
                                                RouterHelper.getInstance().build("/qmyx/webview/activity")
                                                    .withString(
                                                        "url",
                                                        ServerConfig.getBrandWebUrl() + "brandSale/brandClassify.html?id=" + obj.getString(
                                                            "id"
                                                        )
                                                    )
                                                    .navigation()
                                        }
                                    }
                                }
                                // Each listener captures its own obj, so a tap opens the id of the
                                // entry that filled that thumbnail.
                                1 -> {
                                    BitmapUtil.displayImage(
                                        obj.getString("productImg"),
                                        findCachedView(R.id.top_scroll_thumb2) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.top_scroll_thumb2) as CustomImageView?)?.run {
                                        setOnClickListener {
                                            if (BtnClickUtil.isFastClick(
                                                    this@MallGlobalActivity,
                                                    it
                                                )
                                            )
                                                RouterHelper.getInstance().build("/qmyx/webview/activity")
                                                    .withString(
                                                        "url",
                                                        ServerConfig.getBrandWebUrl() + "brandClassify/brandProducts?id=" + obj.getString(
                                                            "id"
                                                        )
                                                    )
                                                    .navigation()
                                        }
                                    }
                                }
                                2 -> {
                                    BitmapUtil.displayImage(
                                        obj.getString("productImg"),
                                        findCachedView(R.id.top_scroll_thumb3) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.top_scroll_thumb3) as CustomImageView?)?.run {
                                        setOnClickListener {
                                            if (BtnClickUtil.isFastClick(
                                                    this@MallGlobalActivity,
                                                    it
                                                )
                                            )
                                                RouterHelper.getInstance().build("/qmyx/webview/activity")
                                                    .withString(
                                                        "url",
                                                        ServerConfig.getBrandWebUrl() + "brandClassify/brandProducts?id=" + obj.getString(
                                                            "id"
                                                        )
                                                    )
                                                    .navigation()
                                        }
                                    }
                                }
                                3 -> {
                                    BitmapUtil.displayImage(
                                        obj.getString("productImg"),
                                        findCachedView(R.id.top_scroll_thumb4) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.top_scroll_thumb4) as CustomImageView?)?.run {
                                        setOnClickListener {
                                            if (BtnClickUtil.isFastClick(
                                                    this@MallGlobalActivity,
                                                    it
                                                )
                                            )
                                                RouterHelper.getInstance().build("/qmyx/webview/activity")
                                                    .withString(
                                                        "url",
                                                        ServerConfig.getBrandWebUrl() + "brandClassify/brandProducts?id=" + obj.getString(
                                                            "id"
                                                        )
                                                    )
                                                    .navigation()
                                        }
                                    }
                                }
                            }
                        }
                        // Each _A entry becomes one brand card, appended in order to the
                        // horizontal strip.
                        val imgListA: JSONArray? = da.getJSONArray("APP_SUBJECTS_OVERSEAS_BUY_A") //图片
                        for (i in 0 until imgListA!!.size) {
                            val bean = JSON.parseObject(
                                imgListA.getString(i),
                                GlobalBrandBean::class.java
                            )
                            addBrandView(bean)
                        }
                        (findCachedView(R.id.scrollBar_view) as RelativeLayout?)?.postDelayed({
                            // Runs 200 ms later so that measuredWidth includes the cards just
                            // added, then updates scrollRange.
                            measureScrollBar()
                            // The scroll bar is shown only when the strip is wider than the
                            // screen; otherwise it is GONE, which is also the case where
                            // scrollRange is zero or negative.
                            if (((findCachedView(R.id.top_horizontal_view) as FrameLayout).measuredWidth) > ScreenUtil.getScreenWidth(this@MallGlobalActivity))
                                (findCachedView(R.id.scrollBar_view) as RelativeLayout?)?.run {
                                    visibility = View.VISIBLE
                                }
                            else {
                                (findCachedView(R.id.scrollBar_view) as RelativeLayout?)?.run {
                                    visibility = View.GONE
                                }
                            }
                        },200)
                    }

                    override fun onFinish() {
                    }

                    override fun onFail(err: String?) {
                    }
                })
    }

    /**
     * 加载直供商品与优惠商品
     */
    private fun loadGoodsSections(){
        // Two requests with the same activeType: id "57" fills the first section and id "58" fills
        // the second.
        val params = LHttpParams()
        params.put("activeType", "DIRECT_PIC")
        params.put("id", "57")
        RequestClient.getInstance(this)
            .get(
                ApiEndpoints.ACTIVITY_GOODS,
                params,
                object : HttpCallback {
                    override fun onSuccess(da: JSONObject?) {
                        // The !! calls assume a data array is present; only its first two entries
                        // are shown.
                        val jsonArray: JSONArray = da!!.getJSONArray("data")
                        for (i in 0 until jsonArray.size) {
                            val bean = JSON.parseObject(
                                jsonArray.getString(i),
                                GlobalGoodsBean::class.java
                            )
                            // Entry 0 shows a count with a prefix and a unit, entry 1 shows only a
                            // prefix, and both strike through the original price.
                            when (i) {
                                0 -> {
                                    directlyGoods1 = bean
                                    BitmapUtil.displayImage(
                                        bean.productImg,
                                        findCachedView(R.id.goods_thumb1) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.goods_title1) as TextView?)?.text =
                                        bean.productName
                                    (findCachedView(R.id.goods_num1) as TextView?)?.text ="种草" +
                                            bean.volumeStr+ "件"
                                    (findCachedView(R.id.goods_price1) as TextView?)?.text ="${bean.price}"

                                    (findCachedView(R.id.goods_o_price1) as TextView?)?.text = "¥" + bean.originalPrice
                                    (findCachedView(R.id.goods_o_price1) as TextView?)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                }
                                // Setting paint.flags replaces every flag with strike-through plus
                                // anti-alias.
                                1 -> {
                                    directlyGoods2 = bean
                                    BitmapUtil.displayImage(
                                        bean.productImg,
                                        findCachedView(R.id.goods_thumb2) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.goods_title2) as TextView?)?.text =
                                        bean.productName
                                    (findCachedView(R.id.goods_num2) as TextView?)?.text ="销售热度" +
                                            bean.volumeStr
                                    (findCachedView(R.id.goods_price2) as TextView?)?.text ="${bean.price}"
                                    (findCachedView(R.id.goods_o_price2) as TextView?)?.text = "¥" + bean.originalPrice
                                    (findCachedView(R.id.goods_o_price2) as TextView?)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    override fun onFinish() {
                    }

                    override fun onFail(err: String?) {
                    }
                })
        val params2= LHttpParams()
        params2.put("activeType", "DIRECT_PIC")
        params2.put("id", "58")
        RequestClient.getInstance(this)
            .get(
                ApiEndpoints.ACTIVITY_GOODS,
                params2,
                object : HttpCallback {
                    // Fills the second section; each card shows the price and a reduction figure
                    // in place of a struck-through original price.
                    override fun onSuccess(da: JSONObject?) {
                        LogUtil.getInstance().d("==da:"+da!!.toJSONString())
                        // The second !! repeats the non-null assertion made on the line above.
                        val jsonArray: JSONArray = da!!.getJSONArray("data")
                        for (i in 0 until jsonArray.size) {
                            val bean = JSON.parseObject(
                                jsonArray.getString(i),
                                GlobalGoodsBean::class.java
                            )
                            when (i) {
                                // The reduction is originalPrice minus the price with its
                                // fractional part dropped; for example, a price of 59.9 counts as
                                // 59.
                                0 -> {
                                    preferentialGoods1 = bean
                                    BitmapUtil.displayImage(
                                        bean.productImg,
                                        findCachedView(R.id.preferential_goods_thumb1) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.preferential_goods_title1) as TextView?)?.text =
                                        bean.productName
                                    (findCachedView(R.id.preferential_goods_price1) as TextView?)?.text ="${bean.price}"

                                    (findCachedView(R.id.sale_price1) as TextView?)?.text ="直降\n¥" +(
                                            bean.originalPrice -bean.price.toInt())
                                }
                                // Same as entry 0, but writes preferentialGoods2 and the views
                                // with suffix 2.
                                1 -> {
                                    preferentialGoods2 = bean
                                    BitmapUtil.displayImage(
                                        bean.productImg,
                                        findCachedView(R.id.preferential_goods_thumb2) as CustomImageView?,
                                        this@MallGlobalActivity
                                    )
                                    (findCachedView(R.id.preferential_goods_title2) as TextView?)?.text =
                                        bean.productName
                                    (findCachedView(R.id.preferential_goods_price2) as TextView?)?.text ="${bean.price}"

                                    (findCachedView(R.id.sale_price2) as TextView?)?.text ="直降\n¥" +(
                                            bean.originalPrice -bean.price.toInt())
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    override fun onFinish() {
                    }

                    override fun onFail(err: String?) {
                    }
                })
    }

    /**
     * Replaces fragments and the adapter with one fragment per tag, using the tag titles as page
     * titles, before the navigator is built.
     */
    private fun setupViewPager(){
        fragments = ArrayList()
        val titles: ArrayList<CharSequence> = ArrayList<CharSequence>()
        // Each tag is passed to GlobalGoodsListFragment.newInstance, so each page shows its own
        // tag's goods.
        for (i in tagBeans!!.indices) {
            val fragment =
                GlobalGoodsListFragment.newInstance(tagBeans!![i])
            titles.add(tagBeans!![i].title)
            fragments?.add(fragment)
        }
        // The fragments and titles lists are in the same order, so page i and title i both belong
        // to tag i.
        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        (findCachedView(R.id.viewpager) as ViewPager?)?.offscreenPageLimit = titles.size
        (findCachedView(R.id.viewpager) as ViewPager?)?.adapter = pagerAdapter

        // Must come after the adapter is set, because the navigator binds to the pager and reads
        // tagBeans.
        initNavigator()
    }

    /**
     * Inflates one card with no parent, so the card needs LayoutParams set by hand before it is
     * appended to top_horizontal_layout.
     */
    private fun addBrandView(globalBrandBean: GlobalBrandBean) {
        val charView = LayoutInflater.from(this)
            .inflate(R.layout.item_global_entry, null)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // An 8dp gap after each card; this gap adds to the strip width that measureScrollBar
        // reads.
        params.marginEnd = ScreenUtil.dp2px(this, 8f)
        charView.layoutParams = params
        // The card loads three images from the bean: background, round logo and cover.
        charView.findViewById<CircleImageView>(R.id.circle_iv_bg).run {
            BitmapUtil.displayImage(globalBrandBean.sceneImg, this, this@MallGlobalActivity)
        }
        charView.findViewById<CircleImageView>(R.id.circle_iv).run {
            BitmapUtil.displayImage(globalBrandBean.img,this,this@MallGlobalActivity)
        }
        charView.findViewById<CustomImageView>(R.id.iv_cover).run {
            BitmapUtil.displayImage(globalBrandBean.productImg,this,this@MallGlobalActivity)
        }
        charView.findViewById<TextView>(R.id.tv_title).text =
            globalBrandBean.name
        charView.findViewById<TextView>(R.id.tv_sub_title).text =
            globalBrandBean.tips
        // The tap is handled by onBrandClick, which applies the fast-click check.
        charView.setOnClickListener {
            onBrandClick(globalBrandBean, it)
        }
        // Cards are only ever appended, so calling this again adds more cards instead of replacing
        // them.
        findCachedView(R.id.top_horizontal_layout)?.run {
            (this as LinearLayout).addView(charView)
        }

    }

    /**
     * Opens the brand classify page under getWebUrl(), not getBrandWebUrl(), using the bean's id;
     * the same URL is logged first.
     */
    private fun onBrandClick(globalBrandBean: GlobalBrandBean, view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            LogUtil.getInstance().d("==url:" + ServerConfig.getWebUrl() + "brandSale/brandClassify.html?id=" + globalBrandBean.id)
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString(
                    "url", ServerConfig.getWebUrl() + "brandSale/brandClassify.html?id=" +globalBrandBean.id)
                .navigation()
        }
    }

    /**
     * scrollRange is the strip's measured width minus the screen width; for example, 1600 - 1080 =
     * 520. A measurement taken before layout gives 0 width and a negative range.
     */
    private fun measureScrollBar() {
        val lastChildLayoutParams =
            (findCachedView(R.id.top_horizontal_view) as FrameLayout).measuredWidth
        scrollRange = lastChildLayoutParams - ScreenUtil.getScreenWidth(this)
    }

    /**
     * Behavior callback that allows the app bar to be dragged in every case.
     */
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    /**
     * Maps view ids to views; entries are never removed, so each view stays mapped for the
     * activity's life.
     */
    val viewCache:MutableMap<Int,View> = mutableMapOf<Int,View>()
    /**
     * The first call for an id runs findViewById and stores a non-null result; later calls return
     * the stored view.
     */
    fun findCachedView(id: Int):View? {
        // When findViewById returns null, the inner return exits the whole function with null and
        // nothing is stored, so the next call looks the id up again.
        return viewCache.getOrPut(id) {
            (findViewById<View>(id) ?: return null).also { viewCache[id] = it }
        }
    }
}
