/*
 * Builds a two-tab screen with an earnings page and a measurement-list page under a header showing
 * the cached user photo and name. loadData fills fragments, titles and navBeans in tab order, then
 * calls initPagerAndIndicator. That method gives the first two lists to an LTPagerAdapter on the
 * ViewPager and builds a CommonNavigator whose tab count comes from navBeans and whose labels come
 * from titles. The three lists must stay the same length and order, because the pager and
 * navigator both address them by position. Every view lookup goes through findView, which memoizes
 * findViewById results in viewCache.
 */
package com.altebex.my.maiye.main.lssue

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import cn.jiguang.imui.R as ImuiR

import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.NavBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.lssue.MyEarningsFragment
import com.altebex.my.maiye.view.frag.lssue.MyMeasurementListFragment

import de.hdodenhof.circleimageview.CircleImageView




import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/qmyx/issue/detail/Activity")
class TalentDetailActivity : BaseActivity() {

    private var navigator: CommonNavigator? = null
    /**
     * One entry per tab; its size is the navigator's tab count.
     */
    private var navBeans: MutableList<NavBean>? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    /**
     * The position of each title picks its fragment in loadData: index 0 is the earnings page and
     * index 1 is the measurement list.
     */
    private val tabTitles = arrayOf("收益", "测评")
    /**
     * Shared by the pager adapter and the tab title views, so both show the same label at each
     * position.
     */
    private var titles : MutableList<CharSequence> = ArrayList()

    override fun getContentLayoutId() = R.layout.activity_my_issue_detail

    override fun loadData() {

        navBeans = ArrayList<NavBean>()
        fragments = ArrayList<CoreKotFragment>()

        // Only indexes 0 and 1 have a branch; any later title is skipped in all three lists, so
        // they stay aligned.
        tabTitles.forEachIndexed { index, _ ->
            when(index){
                0 -> {
                    val myEarningsFragment = MyEarningsFragment()
                    fragments?.add(myEarningsFragment)
                    val navBean = NavBean()
                    // The id is the tab's position as text, for example "1" for the second tab.
                    navBean.id = index.toString()
                    navBean.name = tabTitles[index]
                    titles.add(tabTitles[index])
                    navBeans!!.add(navBean)
                }
                1 -> {
                    // The list fragment receives its own tab title as its argument.
                    val myMeasurementListFragment = MyMeasurementListFragment.newInstance(tabTitles[index])
                    fragments?.add(myMeasurementListFragment)
                    val navBean = NavBean()
                    navBean.id = index.toString()
                    navBean.name = tabTitles[index]
                    titles.add(tabTitles[index])
                    navBeans!!.add(navBean)
                }
            }
        }

        initPagerAndIndicator()

    }

    // Looked-up views are cached by id
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Returns the cached view when present, otherwise looks it up and caches it. A null result is
     * not cached, so a missing id is looked up again on every call.
     */
    fun <T : View?> findView(id: Int): T? {
        var result = viewCache.get(id)
        if (result == null) {
            result = this.findViewById(id)
            if (result != null) {
                viewCache[id] = result
            }
        }
        // The cast is unchecked, so a wrong T is not caught here; it only fails where the caller
        // uses the view as that type.
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    override fun initView() {
        val userPic = findView<CircleImageView>(R.id.user_pic);
        // BitmapUtil loads the stored user photo into the round avatar view.
        BitmapUtil.displayImage(UserInfoCache.getUserPhoto(this), userPic, this);
        val userName = findView<MediumBoldTextView>(R.id.user_name);
        userName?.text = UserInfoCache.getUserName(this);

        setStatusBarColor(Color.WHITE)
    }

    override fun onClick(v: View) {

    }

    override fun initListener() {
        val backImg = findView<CustomImageView>(R.id.back);
        backImg?.setOnClickListener { view -> onBackClick(view); };
    }

    private fun onBackClick(view: View) {
        finish();
    }

    private fun initPagerAndIndicator(){
        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        val viewpager = findView<ViewPager>(R.id.viewpager)
        // With a limit equal to the page count (2), both pages are kept alive while the user
        // switches tabs, rather than being recreated.
        viewpager!!.offscreenPageLimit = titles.size

        viewpager?.adapter = pagerAdapter

        navigator = CommonNavigator(this)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return navBeans?.size?:0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 15dp lineWidth, whatever the width of
                // the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ScreenUtil.dp2px(this@TalentDetailActivity, 3f).toFloat()
                indicator.roundRadius = ScreenUtil.dp2px(this@TalentDetailActivity, 2f).toFloat()
                indicator.lineWidth = ScreenUtil.dp2px(this@TalentDetailActivity, 15f).toFloat()
                indicator.setColors(ContextCompat.getColor(this@TalentDetailActivity, ImuiR.color.color_red_cf))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles.get(index)
                colorTransitionPagerTitleView.minScale = 1.0f
                colorTransitionPagerTitleView.textSize = 16f
                // Each title takes half the screen width, which fills the bar exactly for two
                // tabs.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenWidth(this@TalentDetailActivity) / 2)
                colorTransitionPagerTitleView.setHeight(ScreenUtil.dp2px(this@TalentDetailActivity, 42f))
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(this@TalentDetailActivity, ImuiR.color.color_33)
                // Tapping a title selects the page at the same position.
                colorTransitionPagerTitleView.setOnClickListener { view -> onTitleClick(index, view) }


                return colorTransitionPagerTitleView
            }
        }

        val magicIndicator = findView<MagicIndicator>(R.id.magicIndicator)
        magicIndicator!!.setNavigator(navigator)

        // Shows dividers only between titles, each inset by 15dp at its ends.
        val linearLayoutCompat = navigator!!.titleContainer
        linearLayoutCompat.let {
            it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            it.dividerPadding = UIUtil.dip2px(this, 15.0)
        }



        // Binding passes the pager's scroll and selection events to the indicator, so the line and
        // title colors follow swipes as well as taps.
        ViewPagerHelper.bind(findView<MagicIndicator>(R.id.magicIndicator), findView<ViewPager>(R.id.viewpager))

        // The same id is read back from the cache; this cast works because MagicIndicator is a
        // FrameLayout.
        val frameLayout = findView<FrameLayout>(R.id.magicIndicator)
        frameLayout?.visibility = View.VISIBLE

    }

    /**
     * Changing currentItem also moves the indicator, through the binding set up in
     * initPagerAndIndicator.
     */
    private fun onTitleClick(index: Int, view: View?) {
        val viewpager = findView<ViewPager>(R.id.viewpager)
        viewpager?.currentItem = index

    }
}
