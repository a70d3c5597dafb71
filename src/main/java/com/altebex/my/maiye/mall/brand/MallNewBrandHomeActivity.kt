/*
 * Shows a brand page as a ViewPager holding one MallBrandFragment, with a MagicIndicator tab strip
 * over it. loadData checks for a login token, builds the fragment and title lists, sets up the
 * pager and then calls initMagicIndicator. The fragment reports its scroll offset through
 * ScrollListener. Past a 140dp threshold the title bar turns white with a dark arrow and dark
 * status bar text; below it, the bar is transparent with a white arrow. When the offset crosses
 * the threshold, the navigator adapter is refreshed so the indicator and title colors are worked
 * out again from the fragment's scrollY.
 */
package com.altebex.my.maiye.mall.brand

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.altebex.my.maiye.R
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import kotlinx.android.synthetic.main.activity_mall_new_brand_home.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.route.AdTracker
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/qmyx/main/mallBrand/Activity")
class MallNewBrandHomeActivity: BaseActivity() {

    private var pagerAdapter: LTPagerAdapter? = null
    /**
     * Null until loadData runs; getIndicator, getTitleView and onPageSelected cast its first
     * element to MallBrandFragment, so they need loadData to have filled it first.
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    private val titles = arrayListOf<CharSequence>()
    private var navigator: CommonNavigator? = null
    /**
     * Keeps ViewPagerHelper.bind to one call even when loadData runs again from onActivityResult
     * and rebuilds the navigator.
     */
    private var indicatorBound = false

    /**
     * Written by the companion injector from the "index" extra; it stays 0 when that extra is
     * missing.
     */
    @Autowired
    @JvmField
    var index: Int = 0

    override fun getLayoutId() = R.layout.activity_mall_new_brand_home

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
    }

    /**
     * y is compared with dp2px(140), so it is treated as pixels.
     */
    interface ScrollListener {
        fun onScroll(y: Int)
    }

    override fun loadData() {
        // An empty token counts as logged out: the login screen opens and this activity finishes
        // before any pager setup.
        if (UserInfoCache.getToken(this@MallNewBrandHomeActivity) == "") {
            //登录
            JumpUtil.startLogin(this@MallNewBrandHomeActivity)
            finish()
            return
        }
        // Both lists are rebuilt on each call, so a reload does not add a second fragment or
        // title.
        fragments = arrayListOf<CoreKotFragment>()
        titles.clear()
        //index不用
        titles.add("品牌馆")
        val tuihuoFragment = MallBrandFragment().also {
            it.scrollListener = object : ScrollListener {
                // lastY holds the previous offset, so a crossing can be detected; needsNotify
                // marks that one happened.
                private var lastY = 0
                // 滚动越过140dp的分界时需要刷新指示器颜色
                private var needsNotify = false
                // Example with threshold T = 420px: lastY 300, then y 500 sets needsNotify and
                // refreshes once; a later y 520 has lastY 500 > T, so there is no refresh; going
                // back to y 400 with lastY 520 >= T refreshes again. y == T counts as the lower
                // side.
                override fun onScroll(y: Int) {
                    if (y > ScreenUtil.dp2px(this@MallNewBrandHomeActivity,140F)) {
                        if (!needsNotify) {
                            if (lastY <= ScreenUtil.dp2px(this@MallNewBrandHomeActivity,140F)) {
                                needsNotify = true
                            }
                        }
                        // Bar colors are set on every scroll event, not only at crossings.
                        title_view?.setBackgroundColor(Color.WHITE)
                        back?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
                        StatusBarUtil.setTextDark(this@MallNewBrandHomeActivity, true)
                    } else {
                        if (!needsNotify) {
                            if (lastY >= ScreenUtil.dp2px(this@MallNewBrandHomeActivity,140F)) {
                                needsNotify = true
                            }
                        }
                        back?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
                        title_view?.setBackgroundColor(Color.TRANSPARENT)
                        StatusBarUtil.setTextDark(this@MallNewBrandHomeActivity, false)
                    }
                    // The refresh makes the navigator build its indicator and title views again,
                    // and these read scrollY to choose their colors.
                    if (needsNotify) {
                        navigator?.adapter?.notifyDataSetChanged()
                        needsNotify = false
                    }
                    lastY = y
                }
            }
        }
        fragments?.add(tuihuoFragment)



        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        // The limit equals the title count, so every page is kept alive.
        viewpager?.offscreenPageLimit = titles.size
        viewpager?.adapter = pagerAdapter
        initMagicIndicator()
    }

    /**
     * 滑动指示器
     */
    private fun initMagicIndicator() {
        // A new navigator is created on each call, which replaces the one from a previous
        // loadData.
        navigator = CommonNavigator(this)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            private var indicator: LinePagerIndicator? = null

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                indicator = LinePagerIndicator(context)
                indicator?.mode = LinePagerIndicator.MODE_EXACTLY
                // The indicator line is red above the same 140dp threshold and white below it.
                if ((fragments!![0] as MallBrandFragment).scrollY > ScreenUtil.dp2px(this@MallNewBrandHomeActivity,140F)) {
                    indicator?.setColors(Color.parseColor("#FF0F43"))
                } else {
                    indicator?.setColors(Color.WHITE)
                }
                indicator?.lineHeight = ScreenUtil.dp2px(this@MallNewBrandHomeActivity,3F).toFloat()
                indicator?.roundRadius = ScreenUtil.dp2px(this@MallNewBrandHomeActivity,2F).toFloat()
                indicator?.lineWidth = ScreenUtil.dp2px(this@MallNewBrandHomeActivity,20F).toFloat()
                indicator?.startInterpolator = AccelerateInterpolator()
                return indicator!!
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val v = ScaleTransitionPagerTitleView(context)
                v.text = titles[index]
                v.setMinScale(0.85F)
                v.setBold(true)
                v.textSize = 18F
                v.height = ScreenUtil.dp2px(this@MallNewBrandHomeActivity,32F)
                // Normal and selected colors are the same, so selecting a title does not change
                // its color.
                val color = if ((fragments!![0] as MallBrandFragment).scrollY > ScreenUtil.dp2px(this@MallNewBrandHomeActivity,140F)) {
                    "#333333"
                } else {
                    "#FFFFFF"
                }
                v.setNormalColor(Color.parseColor(color))
                v.setSelectedColor(Color.parseColor(color))


                // index here is this method's parameter, not the activity field.
                v.setOnClickListener {
                    viewpager?.visibility = View.VISIBLE
                    viewpager?.currentItem = index
                }
                return v
            }
        }
        // showDividers 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, which puts dividers only between
        // titles, inset 15dp by dividerPadding.
        magicIndicator?.navigator = navigator
        (navigator as CommonNavigator).titleContainer.showDividers = 2
        (navigator as CommonNavigator).titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)

        if (!indicatorBound) {
            ViewPagerHelper.bind(magicIndicator,viewpager)
            indicatorBound = true
        }

        // With the single title loadData adds, count is 1 and the strip is GONE.
        var count = titles.size
        //只有一个标题时隐藏指示器
        magicIndicator?.visibility = if (count > 1) View.VISIBLE else View.GONE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 2 reloads, whatever the requestCode.
        if (resultCode == 2) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "品牌折扣列表", "")
    }

    override fun initListener() {
        back?.setOnClickListener {
            // finish runs only when isFastClick returns true for this view.
            if (BtnClickUtil.isFastClick(this@MallNewBrandHomeActivity, it)) {
                finish()
            }
        }

        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                var pos = position

                // Only page 0 is handled: its bar state is applied again from the fragment's
                // scrollY and the navigator is refreshed.
                if (pos == 0) {
                    if ((fragments!![0] as MallBrandFragment).scrollY > ScreenUtil.dp2px(this@MallNewBrandHomeActivity,140F)) {
                        title_view?.setBackgroundColor(Color.WHITE)
                        back?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
                        StatusBarUtil.setTextDark(this@MallNewBrandHomeActivity, true)
                    } else {
                        back?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
                        title_view?.setBackgroundColor(Color.TRANSPARENT)

                        StatusBarUtil.setTextDark(this@MallNewBrandHomeActivity, false)
                    }
                    navigator?.adapter?.notifyDataSetChanged()
                }
            }

        })
    }

}
