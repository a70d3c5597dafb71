/*
 * Fetches a list of scenes from the server and shows each as a page of a ViewPager, with a tab
 * strip and a three-column category grid overlay that both jump between pages. loadData starts
 * loadScenes; its success callback fills navBeans, categoryBeans and loadedFlags in the same order
 * and fills the grid, and its onFinish callback runs buildPages, which creates one
 * ScenarioSingleFragment per scene and then calls setupNavigator to attach the tabs and pick the
 * start page. When a page is selected, the grid check marks, the header logo and title, and
 * loadedFlags all follow the new position. Each fragment reports its banner image, height and
 * colour back through BannerStyleListener so the activity can restyle the shared header.
 */
package com.altebex.my.maiye.mall.scenario

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.ScenarioCategoryAdapter
import com.altebex.my.maiye.bean.mall.ScenarioNavBean

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_scenario_home.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import api.ApiEndpoints
import app.route.AdTracker

@Route(path = "/qmyx/main/scenario/Activity")
class ScenarioHomeActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "id")
    var sceneId = ""
    /**
     * navBeans and categoryBeans receive the very same bean objects in loadScenes, so an isCheck
     * change made through one list is visible through the other.
     */
    private var navBeans: MutableList<ScenarioNavBean>? = null
    private var categoryBeans: MutableList<ScenarioNavBean>? = null
    /**
     * One flag per scene, indexed like navBeans; a page's flag turns true when it is selected or
     * when its fragment first reports through the page listener.
     */
    var loadedFlags: BooleanArray? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var navigator: CommonNavigator? = null
    /**
     * Stays 0 when no scene id matches sceneId, so the first page is shown by default.
     */
    private var currentIndex = 0
    private val titles: MutableList<CharSequence> = ArrayList()
    private val defaultTitleStyle = true
    /**
     * Compared with "#FFFFFF" to choose dark indicator and title colours; with this value the
     * white variants are used.
     */
    private val bannerColor = "#00000000"

    override fun getLayoutId(): Int = R.layout.activity_scenario_home

    override fun loadData() {
        loadScenes()
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun onResume() {
        super.onResume()
        // Sends a tracking event each time the activity comes to the foreground, not only on first
        // creation.
        AdTracker.trackItemEvent(this@ScenarioHomeActivity, AdTracker.eventCount, "场景", "")
    }

    override fun initListener() {
        // The fast-click guard stops a double tap from running finish twice.
        back?.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(this@ScenarioHomeActivity, view)) {
                finish()
            }
        }
        viewpager?.let {
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // Works like a radio group: only the bean at the selected position stays
                    // checked, and both adapters are refreshed so the grid redraws.
                    for (i in categoryBeans!!.indices) {
                        categoryBeans!![i].isCheck = i == position
                    }
                    categoryAdapter?.notifyDataSetChanged()
                    recyclerAdapter?.notifyDataSetChanged()
                    // A null or empty logo leaves the previously shown logo in place rather than
                    // clearing it.
                    if (null != navBeans!![position].sceneLogo && "" != navBeans!![position].sceneLogo) {
                        BitmapUtil.displayImage(navBeans!![position].sceneLogo, title_icon, this@ScenarioHomeActivity)
                    }
                    title_tv?.let { tt ->
                        tt.text = navBeans!![position].sceneTitle
                    }
                    // Marks the page as loaded so that a later report from its fragment through
                    // the page listener is ignored.
                    loadedFlags!![position] = true
                    // The cast holds because buildPages fills fragments only with
                    // ScenarioSingleFragment instances; the bound check keeps the last page from
                    // reaching past the end.
                    if (position + 1 < navBeans!!.size) {
                        (fragments!![position + 1] as ScenarioSingleFragment).postTask {
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        // Shows the category grid overlay; the up button and any grid item click hide it again.
        mall_category?.setOnClickListener { view ->
            block_view2?.let {
                it.visibility = View.VISIBLE
            }
        }

        up?.setOnClickListener {
            block_view2?.let {
                it.visibility = View.GONE
            }
        }

    }

    /**
     * Created once by setupCategoryList, which later calls only refresh its items.
     */
    var categoryAdapter: ScenarioCategoryAdapter? = null
        private set
    var recyclerAdapter: LRecyclerViewAdapter? = null
        private set
    /**
     * The first call configures the grid (three columns, pull-to-refresh and load-more turned
     * off); every call then hands the adapter the current categoryBeans.
     */
    private fun setupCategoryList() {
        // 初始化adapter
        if (categoryAdapter == null) {
            block_recycler_view.setPullRefreshEnabled(false)
            val itemDecoration = CustomGridItemDecoration(
                    ScreenUtil.dp2px(this@ScenarioHomeActivity, 0f).toInt(),
                    3,
                    ScreenUtil.dp2px(this@ScenarioHomeActivity, 8f).toInt(),
                    ScreenUtil.dp2px(this@ScenarioHomeActivity, 6f).toInt())
            val gridLayoutManager = CustomStaggerGridLayoutManager(this@ScenarioHomeActivity, 3, StaggeredGridLayoutManager.VERTICAL)
            gridLayoutManager.setScrollable(false)
            block_recycler_view.setLayoutManager(gridLayoutManager)
            block_recycler_view.addItemDecoration(itemDecoration)
            categoryAdapter = ScenarioCategoryAdapter(this@ScenarioHomeActivity)
            // 设置adapter
            recyclerAdapter = LRecyclerViewAdapter(categoryAdapter!!)
            block_recycler_view.setAdapter(recyclerAdapter)
            // 不加载更多
            block_recycler_view?.let {
                it.setLoadMoreEnabled(false)
            }
            // Grid positions match page positions because categoryBeans and navBeans are filled in
            // the same order; picking an item moves the pager and closes the overlay.
            recyclerAdapter?.setOnItemClickListener { view, position ->
                viewpager?.let {
                    it.setCurrentItem(position)
                }
                block_view2?.let {
                    it.visibility = View.GONE
                }
            }
        }
        categoryAdapter?.replaceItems(categoryBeans)
    }

    /**
     * The lists are reset before the request, so buildPages in onFinish meets an empty list rather
     * than null if nothing arrives.
     */
    private fun loadScenes() {
        categoryBeans = ArrayList()
        navBeans = ArrayList()
        val params = JSONObject()
        params["pageNum"] = 1
        // Only one page of up to 100 scenes is requested; entries past that are never loaded.
        params["pageSize"] = 100
        RequestClient.getInstance(this@ScenarioHomeActivity).postJson(ApiEndpoints.CLASSIFY_SCENE, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // The !! throws if the callback delivers a null data object.
                val jsonArray = dataObj!!.getJSONArray("list")
                loadedFlags = BooleanArray(jsonArray.size)
                for (i in 0 until jsonArray.size) {
                    val nav = JSON.parseObject(jsonArray.getString(i), ScenarioNavBean::class.java)
                    loadedFlags?.let {
                        it[i] = false
                    }
                    // For example, with sceneId "7" and the third entry having id 7, currentIndex
                    // becomes 2; if several entries match, the last one wins.
                    if (sceneId == nav.id.toString()) {
                        currentIndex = i
                    }
                    navBeans!!.add(nav)
                    // Only the first entry starts checked; when currentIndex is not 0, moving the
                    // pager to it in setupNavigator fires onPageSelected, which moves the check
                    // mark.
                    nav?.isCheck = i == 0
                    categoryBeans!!.add(nav)
                }
                setupCategoryList()
            }

            override fun onFail(error: String?) {
                Toast.makeText(this@ScenarioHomeActivity, error ?: "", Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                // The pages and tabs are built from whatever navBeans holds when the request
                // completes.
                buildPages()
            }
        })
    }

    private fun buildPages() {
        fragments = ArrayList()
        titles.clear()
        viewpager?.let {
            // Clears views left from a previous build before the new adapter is set.
            it.removeAllViews()
        }
        for (i in navBeans!!.indices) {
            titles.add(navBeans!![i].sceneName)
            val fragment = ScenarioSingleFragment()
            fragment.setNavInfo(navBeans!![i], i)
            // An index of -1 is ignored, and each page acts only on its first report. Example:
            // with page 2 current and fragment 2 reporting, flag 2 turns true, fragment 3 receives
            // postTask because it exists, and fragment 1 receives postTask because both the
            // current item and the index are above 0.
            fragment.setPageListener { index ->
                if (-1 != index && !loadedFlags!![index]) {
                    loadedFlags!![index] = true
                    if (index == viewpager.currentItem) {
                        if (index + 1 < navBeans!!.size) {
                            (fragments!![index + 1] as ScenarioSingleFragment).postTask {
                            }
                        }
                    }
                    if (viewpager.currentItem > 0 && index > 0) {
                        (fragments!![viewpager.currentItem - 1] as ScenarioSingleFragment).postTask {
                        }
                    }
                }
            }
            fragment.setBannerStyleListener(object : ScenarioHomeActivity.BannerStyleListener {
                override fun onBannerChanged(topImg: String, height: Int, color: String) {
                    // An empty image URL clears the banner image instead of loading one.
                    if ("" == topImg) {
                        top_banner.setImageResource(0)
                    } else {
                        if (height > 0) {
                            // -1 is MATCH_PARENT, so the banner spans the full width at the
                            // reported height, and the negative top margin pulls it 1dp upward.
                            val linearLayoutParams = FrameLayout.LayoutParams(-1, height)
                            linearLayoutParams.topMargin = -ScreenUtil.dp2px(this@ScenarioHomeActivity, 1f).toInt()
                            top_banner?.let {
                                it.layoutParams = linearLayoutParams
                            }
                        }
                        BitmapUtil.displayImage(topImg, top_banner, -1, this@ScenarioHomeActivity)
                    }
                    // A banner that is not currently shown is set to GONE so it takes no layout
                    // space.
                    if (!top_banner!!.isShown) {
                        top_banner.visibility = View.GONE
                    }
                    if ("" == color) {
                        prentView.setBackgroundColor(Color.WHITE)
                    } else {
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse.
                        prentView.setBackgroundColor(Color.parseColor(color))
                    }
                }
            })
            fragments?.let {
                it.add(fragment)
            }
        }

        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        viewpager?.let {
            // A limit equal to the page count keeps every fragment alive, so switching pages does
            // not recreate them.
            it.offscreenPageLimit = titles.size
            it.adapter = pagerAdapter
        }
        setupNavigator()
    }

    private fun setupNavigator() {
        navigator = CommonNavigator(this)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            private var indicator: LinePagerIndicator? = null
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // MODE_EXACTLY makes the line use the fixed 20dp lineWidth set below instead of
                // the title's width.
                indicator = LinePagerIndicator(context).apply { mode = LinePagerIndicator.MODE_EXACTLY }
                if (bannerColor != null && "" != bannerColor && bannerColor == "#FFFFFF") {
                    indicator?.setColors(Color.parseColor("#333333"))
                } else {
                    indicator?.setColors(Color.parseColor("#FFffff"))
                }
                indicator?.setLineHeight(ScreenUtil.dp2px(this@ScenarioHomeActivity, 4f).toFloat())
                indicator?.roundRadius = ScreenUtil.dp2px(this@ScenarioHomeActivity, 1f).toFloat()
                indicator?.lineWidth = ScreenUtil.dp2px(this@ScenarioHomeActivity, 20f).toFloat()
                indicator?.startInterpolator = AccelerateInterpolator()
                return indicator!!
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_simple_title)
                val layout = commonPagerTitleView.findViewById<LinearLayout>(R.id.line_view_ll)
                val titleText = commonPagerTitleView.findViewById<TextView>(R.id.title)
                val titleLine = commonPagerTitleView.findViewById<AppCompatImageView>(R.id.title_line)
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // Tab positions map directly to navBeans indexes, the same order used for the
                // pages and titles.
                titleText.text = navBeans!![index].sceneName
                titleLine.visibility = View.GONE
                layout.visibility = View.VISIBLE
                if (defaultTitleStyle) {
                    titleText.setTextColor(Color.parseColor("#ffffff"))
                } else if (bannerColor != null && "" != bannerColor && bannerColor == "#FFFFFF") {
                    titleText.setTextColor(Color.parseColor("#333333"))
                } else {
                    titleText.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // A tab tap makes sure the pager is visible before switching to that tab's page.
                commonPagerTitleView.setOnClickListener { view ->
                    viewpager?.let {
                        it.visibility = View.VISIBLE
                    }
                    viewpager?.let {
                        it.setCurrentItem(index)
                    }
                }
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        if (defaultTitleStyle) {
                            titleText.setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            if (bannerColor != null && "" != bannerColor && bannerColor == "#FFFFFF") {
                                titleText.setTextColor(Color.parseColor("#333333"))
                            } else {
                                titleText.setTextColor(Color.parseColor("#FFFFFF"))
                            }
                        }
                    }

                    // Unselected tabs use "#8affffff", a semi-transparent white, so the selected
                    // tab stands out in pure white.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        if (defaultTitleStyle) {
                            titleText.setTextColor(Color.parseColor("#8affffff"))
                        } else {
                            if (bannerColor != null && "" != bannerColor && bannerColor == "#FFFFFF") {
                                titleText.setTextColor(Color.parseColor("#666666"))
                            } else {
                                titleText.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                })
                return commonPagerTitleView
            }

        }
        scenario_magicIndicator?.let {
            it.setNavigator(navigator)
        }
        magicIndicator_view?.let {
            it.visibility = View.VISIBLE
        }
        // Binding makes pager scrolling drive the indicator line and the title selection
        // callbacks.
        ViewPagerHelper.bind(scenario_magicIndicator, viewpager)
        viewpager?.let {
            it.currentItem = currentIndex
        }
        // Without this check an empty scene list would make the navBeans[currentIndex] lookups
        // fail.
        if (navBeans!!.size > 0) {
            if (null != navBeans!![currentIndex].sceneLogo && "" != navBeans!![currentIndex].sceneLogo) {
                BitmapUtil.displayImage(navBeans!![currentIndex].sceneLogo, title_icon, this@ScenarioHomeActivity)
            }

            title_tv?.let {
                it.text = navBeans!![currentIndex].sceneTitle
            }
            title_icon?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lets a fragment report its banner image URL, height in pixels and background colour string;
     * an empty string means none.
     */
    interface BannerStyleListener {
        fun onBannerChanged(topImg: String, height: Int, color: String)
    }
}
