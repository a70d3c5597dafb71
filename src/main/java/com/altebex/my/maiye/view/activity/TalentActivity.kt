/*
 * Shows a pager of fragments chosen by the routed categoryId and label. loadData calls
 * initFragments, which always adds a CareFragment. When categoryId is empty it also adds a
 * LikesFragment and shows a two-tab MagicIndicator; otherwise it shows a single page headed by
 * label in tv_title. The titles list is shared state: initFragments fills it, and both
 * LTPagerAdapter and the navigator adapter read it, so initMagicIndicator has to run after titles
 * is complete.
 */
package com.altebex.my.maiye.view.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.CareFragment
import com.altebex.my.maiye.view.frag.LikesFragment
import kotlin.jvm.JvmField
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@Route(path = "/qmyx/main/talent/activity")
class TalentActivity : BaseActivity() {
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the view for id from viewCache, or falls back to findViewById. Only non-null results
     * are stored, so a missing id is searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        /**
         * These bundle keys are the same strings as the Autowired names, so each fragment receives
         * categoryId and label under the names the route used.
         */
        val categoryIdKey = "categoryId"
        val labelKey = "label"
    }

    /**
     * An empty categoryId selects two-tab mode in initFragments; any other value shows a single
     * page.
     */
    @Autowired(name = "categoryId")
    @JvmField
    var categoryId: String = ""


    @Autowired(name = "label")
    @JvmField
    var label: String = ""

    private var navigator: CommonNavigator? = null
    /**
     * Holds the tab titles, which initFragments clears and refills; the navigator count and the
     * pager adapter both read this list.
     */
    private val titles = mutableListOf<CharSequence>()
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null

    override fun getContentLayoutId(): Int = R.layout.activity_talent

    override fun initView() {
        if (categoryId.isNullOrEmpty()) {
            categoryId = ""
        }
        if (label.isNullOrEmpty()) {
            label = ""
        }
        StatusBarUtil.setColor(this, Color.WHITE)
    }

    /**
     * Attaches a CommonNavigator whose adapter reads titles when asked, so the tab count is
     * whatever titles holds at layout time. Adjust mode spreads the tabs across the indicator's
     * width.
     */
    private fun initMagicIndicator() {
        navigator = CommonNavigator(this)
        navigator?.isAdjustMode = true
        navigator?.adapter = object : CommonNavigatorAdapter() {
            private var linePagerIndicator: LinePagerIndicator? = null

            override fun getCount(): Int {
                return titles.size
            }

            // Draws a red underline exactly dp_20 wide, because MODE_EXACTLY uses lineWidth rather
            // than the title width. It is dp_2 thick with dp_2 rounded ends.
            override fun getIndicator(context: Context): IPagerIndicator {
                linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator?.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator?.setColors(Color.parseColor("#FF0036"))
                linePagerIndicator?.lineHeight = resources.getDimension(R.dimen.dp_2)
                linePagerIndicator?.roundRadius = resources.getDimension(R.dimen.dp_2)
                linePagerIndicator?.lineWidth = resources.getDimension(R.dimen.dp_20)
                linePagerIndicator?.startInterpolator = AccelerateInterpolator()
                return linePagerIndicator!!
            }

            // Each tab hides its image. Tab 0 is styled as selected up front, so the first page
            // looks selected before any selection callback arrives.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = CommonPagerTitleView(context)
                clipPagerTitleView.setContentView(R.layout.item_top_navigator)
                val titleView = clipPagerTitleView.findViewById<TextView>(R.id.top_title)
                val topSelectedImg = clipPagerTitleView.findViewById<AppCompatImageView>(R.id.top_selected_img)
                titleView.text = titles[index]
                topSelectedImg.visibility = View.GONE
                titleView.visibility = View.VISIBLE
                clipPagerTitleView.setPadding(resources.getDimensionPixelSize(R.dimen.dp_5), 0, resources.getDimensionPixelSize(R.dimen.dp_5), 0)
                if (index == 0) {
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    titleView.setTextColor(Color.parseColor("#FF0036"))
                } else {
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    titleView.setTextColor(Color.parseColor("#999999"))
                }
                // sp_16 is already converted to pixels, so applying it with COMPLEX_UNIT_PX avoids
                // scaling it a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.sp_16).toFloat())
                // A tap only moves the ViewPager; the indicator follows through the
                // ViewPagerHelper binding.
                clipPagerTitleView.setOnClickListener {
                    (findViewCached(R.id.viewpager) as ViewPager?)?.setCurrentItem(index)
                }
                // Selection swaps bold red and normal grey styling. Scales are reset to 1 in both
                // states and enter/leave do nothing, so tabs change style without animating size.
                clipPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onDeselected(
                        index: Int,
                        totalCount: Int
                    ) {
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        titleView.setTextColor(Color.parseColor("#999999"))
                        titleView.setScaleX(1.0f)
                        titleView.setScaleY(1.0f)
                        topSelectedImg.scaleX = 1.0f
                        topSelectedImg.scaleY = 1.0f
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        titleView.setTextColor(Color.parseColor("#FF0036"))
                        titleView.setScaleX(1.0f)
                        titleView.setScaleY(1.0f)
                        topSelectedImg.scaleX = 1.0f
                        topSelectedImg.scaleY = 1.0f
                    }
                })

                return clipPagerTitleView

            }
        }
        (findViewCached(R.id.magicIndicator_bt) as MagicIndicator?)?.setNavigator(navigator)
        // The binding lets ViewPager scrolls and page changes drive the indicator.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(findViewCached(R.id.magicIndicator_bt) as MagicIndicator?, findViewCached(R.id.viewpager) as ViewPager?)
    }

    /**
     * Rebuilds fragments and titles on every call, then installs a new adapter and navigator. For
     * example, categoryId "" gives [CareFragment, LikesFragment] with two titles, while categoryId
     * "12" with label "Food" gives [CareFragment] with titles ["Food"].
     */
    private fun initFragments() {
        this.fragments = mutableListOf()
        titles.clear()
        //关注
        this.fragments?.let {
            val careFragment = CareFragment()
            val bundle = Bundle()
            bundle.putString(categoryIdKey, categoryId)
            bundle.putString(labelKey, label)
            careFragment.arguments = bundle
            it.add(careFragment)
        }

        // In two-tab mode the titles are fixed, the indicator is shown and the plain heading is
        // hidden.
        if (categoryId.isNullOrEmpty()) {
            titles.add("我的关注")
            titles.add("我的点赞")

            (findViewCached(R.id.tv_title) as TextView?)?.gone()
            (findViewCached(R.id.magicIndicator_bt) as MagicIndicator?)?.visible()


            //点赞
            this.fragments?.let {
                val likesFragment = LikesFragment()
                val bundle = Bundle()
                bundle.putString(categoryIdKey, categoryId)
                bundle.putString(labelKey, label)
                likesFragment.arguments = bundle
                it.add(likesFragment)
            }
        } else {
            // In single-page mode, label serves as both the only tab title and the visible
            // heading, and the indicator is hidden.
            titles.add(label)
            (findViewCached(R.id.tv_title) as TextView?)?.text = label
            (findViewCached(R.id.tv_title) as TextView?)?.visible()
            (findViewCached(R.id.magicIndicator_bt) as MagicIndicator?)?.gone()
        }

        // Clears page views still attached from an earlier adapter before the new one is set.
        findViewCached(R.id.viewpager)?.let {
            (it as ViewPager?)?.removeAllViews()
        }

        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        // A limit of titles.size keeps every page alive (for two tabs, a limit of 2), so switching
        // tabs does not destroy the other fragment's views.
        findViewCached(R.id.viewpager)?.let { (it as ViewPager?)?.offscreenPageLimit = titles.size }
        (findViewCached(R.id.viewpager) as ViewPager?)?.adapter = pagerAdapter



        // This must follow the titles update, since getCount reads titles.
        initMagicIndicator()
    }

    override fun loadData() {
        initFragments()
    }

    private fun onBackClick(activity: TalentActivity, it: View) {
        activity.finish()
    }

    override fun onClick(v: View) {
    }

    override fun initListener() {
        // back
        (findViewCached(R.id.iv_back) as CustomImageView?)?.let {
            val activity = this
            it.setOnClickListener { onBackClick(activity, it) }
        }
    }
}
