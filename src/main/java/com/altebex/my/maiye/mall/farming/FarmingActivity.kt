/*
 * Shows a farm-products screen with an auto-scrolling card banner at the top, three section
 * entries that open web pages, and a tabbed pager of product-list fragments below. loadData starts
 * two requests: the subjects request fills tagBeans and, when it is non-empty, builds the fragment
 * pager and then the tab strip; the banner request fills banners and sets the banner adapter.
 * Auto-scroll is a loop: autoScrollTask calls scheduleNextBanner, which sends a delayed message,
 * and the handler then advances the banner and posts the task again. onResume restarts this loop,
 * while onPause and onDestroy clear it. Because initBanner, called from loadData, creates the
 * handler, onResume and onPause rely on loadData having run first.
 */
package com.altebex.my.maiye.mall.farming

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.viewpager.CannotSlidingViewpager
import com.evsazo.lwblibrary.widget.viewpager.ViewPagerScroller
import com.evsazo.lwblibrary.widget.viewpager.trasformer.CardPageTransformer
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.FarmingBannerBean
import com.altebex.my.maiye.bean.mall.GlobalTagBean

import api.ApiEndpoints
import app.glide.ServerConfig
import app.listener.ViewFloatListener
import app.route.AdTracker
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import router.RouterHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 涉农商品列表
 */
@Route(path = "/qmyx/main/mallFarming/Activity")
class FarmingActivity : BaseActivity() {
  /**
   * Built only after a banner response with at least one entry, so it stays null when the request
   * fails or returns an empty list.
   */
  private var bannerAdapter: FarmingTopBannerAdapter? = null
  /**
   * Assigned in initBanner; reading it before then throws. It grows at run time, because
   * onPageSelected appends copies.
   */
  private lateinit var banners: MutableList<FarmingBannerBean>
  private var autoScrollCount = 0
  /**
   * Created in initBanner with the no-argument Handler constructor, so it runs on the looper of
   * the thread that called loadData.
   */
  private var autoScrollHandler: Handler? = null
  /**
   * One step of the auto-scroll loop; each run schedules the next banner message.
   */
  private val autoScrollTask = Runnable { scheduleNextBanner() }
  private var currentPosition = 0
  /**
   * Index of the next banners entry that onPageSelected copies to the end of the list.
   */
  private var bannerPosition = 0
  private var fragments: MutableList<CoreKotFragment>? = null
  private var pagerAdapter: LTPagerAdapter? = null
  /**
   * Tab data from the subjects response; it backs both the fragment list and the tab titles, which
   * keeps the two in the same order.
   */
  private var tagBeans: MutableList<GlobalTagBean>? = null
  private var commonNavigator: CommonNavigator? = null

  override fun getContentLayoutId(): Int = R.layout.activity_farming

  /**
   * Starts the tab request and, without waiting for it, sets up the banner, so the two requests
   * run independently of each other.
   */
  override fun loadData() {
    tagBeans= mutableListOf()
    val subUrl = "${ApiEndpoints.SUBJECTS_INFO}/4"
    RequestClient.getInstance(this).getWithoutParams(subUrl, object : HttpCallback {
      override fun onSuccess(dataObj: JSONObject?) {
        var jsonArray = dataObj?.getJSONArray("subjectPlateDtos")
        // A missing or empty array leaves the tab pager unbuilt, and a failure is ignored, so the
        // lower area then stays empty.
        if (jsonArray != null && jsonArray.size > 0) {
          var count = jsonArray.size
          for (i in 0 until count) {
            val bean = JSON.parseObject(jsonArray.getString(i), GlobalTagBean::class.java)
            tagBeans!!.add(bean)
          }
          // Runs only after every tab bean has been parsed, because initViewPager and initTabs
          // size themselves from tagBeans.
          initViewPager()
        }
      }

      override fun onFail(error: String?) {}
      override fun onFinish() {}
    })

    initBanner()
  }

  /**
   * Maps view ids to views already found, so repeated lookups in listeners skip findViewById.
   */
  private val viewCache: MutableMap<Int, View> = mutableMapOf()

  /**
   * Returns the cached view for the id, or finds it and caches it. A null result is not cached, so
   * a later call tries the lookup again.
   */
  protected fun <T : View?> findCachedView(id: Int): T? {
    val view: View? = viewCache[id] ?: findViewById<View?>(id)?.apply {
      viewCache[id] = this
    }
    return view?.let { it as? T }
  }

  /**
   * The casts require the app bar to sit in a CoordinatorLayout whose behavior is an
   * AppBarLayout.Behavior; otherwise they throw.
   */
  override fun initView() {
    val params: CoordinatorLayout.LayoutParams =
      findCachedView<CustomAppbarLayout>(R.id.appbar_layout)?.layoutParams as CoordinatorLayout.LayoutParams
    val behavior: AppBarLayout.Behavior = params.behavior as AppBarLayout.Behavior
    //设置可以拖动头部隐藏
    behavior.setDragCallback(AlwaysDragCallback())
    StatusBarUtil.setTransparentForWindow(this)
  }

  /**
   * Returning true lets the user drag the header itself to collapse or expand it.
   */
  class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout) = true
  }


  override fun onDestroy() {
    super.onDestroy()
    // Clears every pending task and message, so no banner step runs after the activity is
    // destroyed.
    this.autoScrollHandler?.removeCallbacksAndMessages(null)
  }

  override fun onPause() {
    super.onPause()
    // Stops auto-scroll while the screen is not visible.
    autoScrollHandler!!.removeCallbacks(this.autoScrollTask);
    autoScrollHandler?.removeCallbacksAndMessages(null)
  }

  override fun onResume() {
    super.onResume()
    //埋点
    AdTracker.trackItemEvent(this, AdTracker.eventCount, "农副生鲜列表页", "")
    // Clearing first keeps only one loop running; without it, each resume would add another chain
    // of five-second messages.
    autoScrollHandler!!.removeCallbacks(this.autoScrollTask);
    autoScrollHandler?.removeCallbacksAndMessages(null)
    // The task only starts the loop once the banner adapter exists; otherwise scheduleNextBanner
    // returns, and the banner request's finish handler posts it again.
    autoScrollHandler?.post(this.autoScrollTask);
  }

  /**
   * Exposes the auto-scroll handler to other callers.
   */
  fun getHandler(): Handler? = autoScrollHandler

  override fun initListener() {
    // Swaps the title bar style once the header has scrolled past 120dp. For example, at a density
    // of 3 the threshold is 360px, so an offset of -400 gives a white bar, a black arrow and dark
    // status text.
    findCachedView<CustomAppbarLayout>(R.id.appbar_layout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
      if (-verticalOffset > ScreenUtil.dp2px(this, 120f)) {
        //设置状态栏黑色字体
        findCachedView<RelativeLayout>(R.id.titleView)?.setBackgroundColor(Color.WHITE)
        findCachedView<CustomImageView>(R.id.back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
        StatusBarUtil.setTextDark(this, true)
        findCachedView<TextView>(R.id.title_text)?.setTextColor(Color.BLACK)
      } else {
        findCachedView<TextView>(R.id.title_text)?.setTextColor(Color.WHITE)
        findCachedView<RelativeLayout>(R.id.titleView)?.setBackgroundColor(Color.TRANSPARENT)
        findCachedView<CustomImageView>(R.id.back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
        StatusBarUtil.setTextDark(this, false)
      }
    })
    //返回
    findCachedView<CustomImageView>(R.id.back)?.setOnClickListener {
      // The click goes ahead only when BtnClickUtil.isFastClick returns true.
      if (!BtnClickUtil.isFastClick(this, it))
        return@setOnClickListener
      finish()
    }
    //点击助力三农
    findCachedView<RelativeLayout>(R.id.farming_section_view1)?.setOnClickListener {
      if (!BtnClickUtil.isFastClick(this, it))
        return@setOnClickListener
      // Each of the three sections opens the same web route; only the page path added to the web
      // base URL differs.
      val route = "/qmyx/webview/activity"
      RouterHelper.getInstance().build(route).withString("url", ServerConfig.getWebBaseUrl() + "farmProducts/helpAgriculture.html")
        .navigation()

    }
    //点击性价比之选
    findCachedView<RelativeLayout>(R.id.farming_section_view2)?.setOnClickListener {
      if (!BtnClickUtil.isFastClick(this, it))
        return@setOnClickListener
      //跳转web活动
      val route = "/qmyx/webview/activity"
      RouterHelper.getInstance().build(route).withString("url", ServerConfig.getWebBaseUrl() + "farmProducts/costEffective.html")
        .navigation()

    }
    //点击地域特色
    findCachedView<RelativeLayout>(R.id.farming_section_view3)?.setOnClickListener {
      if (!BtnClickUtil.isFastClick(this, it))
        return@setOnClickListener
      val route = "/qmyx/webview/activity"
      RouterHelper.getInstance().build(route).withString("url", ServerConfig.getWebBaseUrl() + "farmProducts/regionalSpecialty.html")
        .navigation()
    }
  }

  @SuppressLint("WrongConstant")
  private fun initBanner() {
    // Handles every message the same way, whatever its what value: it shows the next page, then
    // posts the task that schedules the following step.
    autoScrollHandler = object : Handler() {
      override fun handleMessage(msg: Message) {
        findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)!!.apply {
          currentItem = this.currentItem + 1
        }
        // Without this repost, the banner would advance only once.
        post(autoScrollTask)
      }
    }
    banners = ArrayList<FarmingBannerBean>()
    var json: JSONObject = JSONObject()
    // Selects the banner list variant requested for this screen.
    json["type"] = 2
    RequestClient.getInstance(this).postJson(ApiEndpoints.SPECIAL_BANNER_LIST, json, object : HttpCallback {
      override fun onSuccess(dataObj: JSONObject?) {
        LogUtil.getInstance().d("==" + dataObj!!.toJSONString())
        var jsonArray = dataObj!!.getJSONArray("data")
        if (jsonArray != null && jsonArray.size > 0) {
          // Short lists are repeated so the card pager has enough pages to scroll. For example, 2
          // banners become 6 entries, A B A B A B.
          if (jsonArray.size < 4) {
            //不足4张时重复3遍
            val countSize = 3
            for (i in 0 until countSize) {
              for (index in 0 until jsonArray.size) {
                val bean = JSON.parseObject(jsonArray.getString(index), FarmingBannerBean::class.java)
                banners.add(bean)
              }
            }
          } else {
            for (i in 0 until jsonArray.size) {
              val bean = JSON.parseObject(jsonArray.getString(i), FarmingBannerBean::class.java)
              banners.add(bean)
            }
          }
          LogUtil.getInstance().d("==bannerBeans:" + banners!!.size)
          // The adapter holds the same list that onPageSelected later appends to, so
          // notifyDataSetChanged picks up the new entries.
          bannerAdapter = FarmingTopBannerAdapter(this@FarmingActivity, banners)
          findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)!!.apply {
            adapter = bannerAdapter
          }
        }
      }

      override fun onFail(error: String?) {

      }

      override fun onFinish() {
        // Skips restarting auto-scroll when the response arrives after the activity is gone.
        if (isDestroyed) return
        autoScrollHandler!!.removeCallbacks(this@FarmingActivity.autoScrollTask);
        autoScrollHandler?.post(this@FarmingActivity.autoScrollTask);
      }
    })
    (findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)!!).setOffscreenPageLimit(3)

    // Pages are scaled by ScaleTransformer and offset by 30dp vertically and 60dp horizontally.
    findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)?.apply {
      setPageTransformer(
        true,
        // the builder takes the pages shown from the pager's offscreen limit (3, set above)
        CardPageTransformer.newBuilder().setMode(99).setPageListener(ScaleTransformer()).setOffsetY(ScreenUtil.dp2px(this@FarmingActivity, 30f))
          .setOffsetX(ScreenUtil.dp2px(this@FarmingActivity, 60f))
          .build(findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)!!)
      )
    }

    val scroller = ViewPagerScroller(this)
    // Sets a 2500 duration on the scroller, so each automatic page change animates slowly.
    scroller.setScrollDuration(2500)
    scroller.attachTo(findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)!!)


    findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

      }

      override fun onPageScrollStateChanged(state: Int) {
      }

      // The first pages (positions 0 to 3) are kept as they are unless the last page is selected.
      // Each later selection appends one
      // more copy of banners[bannerPosition] to the end, cycling through the list, so the pager
      // always has a next page to auto-scroll to. The list grows by one entry per page turn.
      override fun onPageSelected(position: Int) {
        // Stored here but not read anywhere in this class.
        currentPosition = position
        // Example: with 6 entries, selecting position 2 returns early, while selecting position 4
        // appends banners[0]. With exactly 4 entries, position 3 already appends, because 3 is not
        // less than size-1.
        if (position <= 3 && position < banners.size - 1)
          return
        if (bannerPosition == banners!!.size) {
          bannerPosition = 0
        }
        // Copying entries in order keeps the original sequence. For example, A B A B A B continues
        // as A, then B, and so on.
        banners!!.add(banners[bannerPosition])
        bannerPosition += 1
        //刷新
        bannerAdapter?.notifyDataSetChanged()
      }

    })
  }

  /**
   * Queues the next page turn five seconds from now.
   */
  private fun scheduleNextBanner() {
    // Does nothing until the banner adapter is set and holds entries, so an early post of the task
    // is harmless.
    if (findCachedView<CannotSlidingViewpager>(R.id.banner_viewpager)!!.adapter == null) {
      return
    }
    if (banners.size == 0) {
      return
    }

    autoScrollCount++
    val msg: Message = autoScrollHandler!!.obtainMessage()
    msg.what = 2
    autoScrollHandler!!.sendMessageDelayed(msg, 5000)
  }


  /**
   * Shrinks a page by its distance from the centre: scale = 0.75 + 0.25 × (1 − |position|).
   * Position 0 gives 1.0, -0.5 gives 0.875 and -1 gives 0.75.
   */
  class ScaleTransformer : ViewFloatListener {
    private val minScale = 0.75f
    override fun setViewAlpha(page: View, position: Float) {
      val scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position))
      LogUtil.getInstance().d("==scaleFactor:" + scaleFactor)
      // Together, the two branches cover every position at or below 0 and apply the same scale.
      // Pages with a positive position are not rescaled here.
      if (position <= -2f
        || (position <= -0.4 && position > -2f)
      ) {
        ViewCompat.setScaleX(page, scaleFactor)
        ViewCompat.setScaleY(page, scaleFactor)
      } else if (position <= 0f && position > -0.4) {
        ViewCompat.setScaleX(page, scaleFactor)
        ViewCompat.setScaleY(page, scaleFactor)
      }
    }

  }

  /**
   * Builds the tab strip from tagBeans; it must run after the pager adapter is set so that binding
   * and setCurrentItem(0) have pages to use.
   */
  private fun initTabs() {
    commonNavigator = CommonNavigator(this)
    commonNavigator!!.setAdapter(object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return tagBeans!!.size
      }

      override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(Color.parseColor("#18C52A"))
        indicator.lineHeight = ScreenUtil.dp2px(this@FarmingActivity, 0f).toFloat()
        indicator.roundRadius = ScreenUtil.dp2px(this@FarmingActivity, 2f).toFloat()
        // A fixed 20dp line width, because MODE_EXACTLY uses lineWidth instead of the title width.
        indicator.lineWidth = ScreenUtil.dp2px(this@FarmingActivity, 20f).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        return indicator
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val view: CommonPagerTitleView = CommonPagerTitleView(context)
        view.setContentView(R.layout.common_tab_item3)
        val container = view.findViewById<LinearLayout>(R.id.ll_root)
        val title = view.findViewById<TextView>(R.id.tv_tab_title)
        val subtitle = view.findViewById<TextView>(R.id.tv_tab_subtitle)
        title!!.setText(tagBeans!!.get(index).title)
        subtitle!!.setText(tagBeans!!.get(index).subtitle)
        // Each tab takes a quarter of the screen width, so four tabs fit across. On a 1080px
        // screen each tab is 270px.
        var params = FrameLayout.LayoutParams((ScreenUtil.getScreenWidth(this@FarmingActivity) / 4), FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        container.setLayoutParams(params)
        // Selects the tab's page; the index matches because tabs and fragments come from the same
        // tagBeans order.
        view.setOnClickListener({
          (findCachedView<View>(R.id.viewpager) as ViewPager).setCurrentItem(index)
        })
        // Styles a tab's title and subtitle when its selection state changes.
        view.setOnPagerTitleChangeListener(TitleStyleListener(subtitle, title))
        return view

      }

    })
    findCachedView<MagicIndicator>(R.id.magicIndicator)!!.setNavigator(commonNavigator)
    val containers = commonNavigator!!.getTitleContainer()
    // Draws dividers only between titles, inset by 15dp.
    containers.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
    containers.dividerPadding = UIUtil.dip2px(this, 15.0)
    // Links the indicator to the pager so swiping and tab selection stay in step.
    ViewPagerHelper.bind(findCachedView<MagicIndicator>(R.id.magicIndicator), findCachedView<ViewPager>(R.id.viewpager))
    findCachedView<ViewPager>(R.id.viewpager)!!.setCurrentItem(0)

  }

  /**
   * Creates one product-list fragment per tab bean, in tagBeans order.
   */
  private fun initViewPager() {
    fragments = arrayListOf<CoreKotFragment>()
    var titles = arrayListOf<CharSequence>()
    for (i in tagBeans!!.indices) {
      val fragment: CoreKotFragment = FarmingGoodsListFragment.newInstance(tagBeans!![i])
      titles.add(tagBeans!![i].title)
      fragments?.add(fragment)
    }
    pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)

    // With the limit set to the tab count, every fragment stays alive, so switching tabs does not
    // rebuild their lists.
    findCachedView<ViewPager>(R.id.viewpager)?.setOffscreenPageLimit(titles.size)
    findCachedView<ViewPager>(R.id.viewpager)?.adapter = pagerAdapter
    // Called last, because the tabs read the pager adapter that was just set.
    initTabs()
  }


  /**
   * Switches colours only when a tab is selected or deselected; onEnter and onLeave do nothing, so
   * there is no blending during a swipe.
   */
  class TitleStyleListener(private val subtitleView: TextView, private val titleView: TextView) : CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    /**
     * The selected tab shows a green title and white subtitle text on a green tint.
     */
    override fun onSelected(index: Int, totalCount: Int) {
      subtitleView.setTextColor(Color.WHITE)
      titleView.setTextColor(Color.parseColor("#16C527"))
      subtitleView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#16C527"))
    }

    /**
     * An unselected tab shows grey text with no subtitle tint.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
      titleView.setTextColor(Color.parseColor("#333333"))
      subtitleView.setTextColor(Color.parseColor("#333333"))
      subtitleView.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    }

  }
}
