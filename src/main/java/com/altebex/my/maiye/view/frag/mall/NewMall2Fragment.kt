/*
 * Drives a mall screen made of a ViewPager of category pages, a tab strip, a grid overlay listing
 * the same categories, and a search bar whose hint words rotate. reloadAll, started by
 * onViewCreated, postTask, pull-to-refresh and a reconnect event, runs loadCategories and
 * loadSearchWords. loadCategories first applies any cached channel list, then requests the list;
 * on success it caches and parses the list and fills the grid, and onFinish builds the pages.
 * navBeans, blockItems, titles and fragments are kept in step by index, so parseNavList must run
 * before buildPages. Each page reports its first load through a callback that marks loadedFlags
 * and asks the following page to load via postTask.
 */
package com.altebex.my.maiye.view.frag.mall

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.event.OnNetChanged
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.cache.ApiCache
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.mall.MallBlockAdapter
import com.altebex.my.maiye.bean.mall.MallNavBean
import com.altebex.my.maiye.view.activity.NewMall2Activity

import api.ApiEndpoints
import app.route.AdTracker
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import callback.MallIndexCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smartrefresh.layout.api.RefreshLayout

import kotlinx.android.synthetic.main.frag_new_mall.*
import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.ThreadMode

class NewMall2Fragment : CoreKotFragment() {
    /**
     * Page to open first, taken from the "position" argument or from a channelId match in
     * buildPages; reset to 0 once applied.
     */
    private var startPosition = 0
    private var navBeans: MutableList<MallNavBean>? = null
    /**
     * One flag per entry of the last parsed list, set to true at most once by a page's load
     * callback.
     */
    var loadedFlags: BooleanArray? = null
        private set
    private var blockAdapter: MallBlockAdapter? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Same beans as navBeans, given to the grid overlay so that grid position and page index
     * match.
     */
    private var blockItems: MutableList<MallNavBean>? = null
    /**
     * Set by pull-to-refresh and handed to every page that buildPages creates; cleared there after
     * the refresh indicator is stopped.
     */
    private var refreshRequested = false
    /**
     * The layout passed into the refresh listener, kept so buildPages can call finishRefresh on
     * it.
     */
    private var refreshLayout: RefreshLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.frag_new_mall
    }

    override fun loadData() {}
    /**
     * Runs the parent's handling first, then reloads channels and search words.
     */
    override fun postTask(run: Runnable?) {
        super.postTask(run)
        reloadAll()
    }

    override fun lazyLoad() {}
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var navigator: CommonNavigator? = null
    private val titles: MutableList<CharSequence> = ArrayList()
    /**
     * Channel to preselect, from the arguments; compared with each bean's id as a string and
     * cleared after use.
     */
    private var channelId: String = ""
    override fun initView(rootView: View?) {
        // Paired with the unregister call in onDestroyView so that onEvent only runs while the
        // view exists.
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // Without the refresh layout none of the listeners below are attached.
        if (smartRefresh == null) return
        smartRefresh?.setOnRefreshListener { refreshView ->
            LogUtil.d("==onRefresh0")
            // The flag must be set before reloadAll so that the pages rebuilt afterwards receive
            // it.
            refreshRequested = true
            this.refreshLayout = refreshView
            reloadAll()
        }
        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Shows only the selected single-category page's banner and allows pull-to-refresh
            // only when that page is scrolled to the top (offset or scrollY equal to 0). It then
            // triggers a load of the page to its right.
            override fun onPageSelected(position: Int) {
                onPageChanged(position)
                fragments?.let { fs ->
                    for ((index, fragment) in fs.withIndex()) {
                        if (fragment is MallSingleCategoryFragment) {
                            fragment.setAppbarBannerVisible(index == position)
                        }
                    }
                    val selected = fs[position]
                    if (selected is MallBTCategoryFragment) {
                        smartRefresh?.setEnabled(selected.appBarOffset == 0)
                    } else if (selected is MallSingleCategoryFragment) {
                        smartRefresh?.setEnabled(selected.scrollY == 0)
                    }
                    val nextPage = position + 1
                    // buildPages adds one fragment per navBean, so this bound also keeps
                    // fs[nextPage] in range.
                    if (nextPage < navBeans!!.size) {
                        val nextFragment = fs[nextPage]
                        if (nextFragment is MallBTCategoryFragment || nextFragment is MallSingleCategoryFragment) {
                            nextFragment.postTask { }
                        }
                    }
                }
            }
        })
        mall_category?.setOnClickListener {
            // Stops pull-to-refresh while the grid overlay is open, so dragging on the grid cannot
            // start a reload.
            smartRefresh?.setEnabled(false)
            setBlockVisible(true)
        }
        // On close, refresh is enabled again only if the current page is at its top; with no pages
        // it is simply enabled.
        pop_close?.setOnClickListener {
            setBlockVisible( false)
            val pages = fragments
            if (!pages.isNullOrEmpty()) {
                val currentPage = fragments!![viewpager.currentItem]
                val refresh = smartRefresh ?: return@setOnClickListener
                // Any page that is not a MallBTCategoryFragment is cast to
                // MallSingleCategoryFragment, matching the two kinds that buildPages creates.
                val refreshEnabled = if (currentPage is MallBTCategoryFragment) currentPage.appBarOffset == 0 else (currentPage as MallSingleCategoryFragment).scrollY == 0
                refresh.setEnabled(refreshEnabled)
                return@setOnClickListener
            }
            smartRefresh?.setEnabled(true)
        }

        searchView?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, it)){
                // Uses the tag of the hint currently shown; the placeholder hint has no tag, so
                // the search page then opens with "".
                val defaultWord = search_flipper?.let { flipper -> flipper.getChildAt(flipper.displayedChild) }?.tag?.toString() ?: ""

                BaseJumpUtil.openSearchPage(mActivity, defaultWord, 2)

                val mapEvents = JSONObject()
                mapEvents["eventName"] = "搜索"
                AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_life", "shopping_entrance", mapEvents)

            }
        }
        tv_search?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, it)){
                val defaultWord = search_flipper?.let { flipper -> flipper.getChildAt(flipper.displayedChild) }?.tag?.toString() ?: ""

                BaseJumpUtil.openSearchPage(mActivity,defaultWord , 2)
                val mapEvents = JSONObject()
                mapEvents["eventName"] = "搜索"
                AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_life", "shopping_entrance", mapEvents)
            }
        }
        // Giving the overlay a click listener makes it clickable, so taps on its empty area are
        // consumed instead of reaching the views underneath.
        block_view2?.setOnClickListener{}
        block_searchView?.setOnClickListener {
            if (BtnClickUtil.isFastClick(mActivity, it)){


                // The overlay's search box always opens the search page with an empty default
                // word.
                BaseJumpUtil.openSearchPage(mActivity,  "", 2)
                val mapEvents = JSONObject()
                mapEvents["eventName"] = "搜索"
                AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource, "model_life", "shopping_entrance", mapEvents)
            }
        }
    }

    /**
     * Replaces both lists with new empty ones. Parsing the cached response and, later, the network
     * response each clear and refill them, so they hold no duplicates.
     */
    private fun loadCategories() {
        blockItems = ArrayList()
        navBeans = ArrayList()
        lifecycleScope.launch {
            val nav =
                ApiCache.getInstance(mActivity).getData(
                    ApiCache.CacheType.MALL_TAG,
                    JSONObject::class.java,
                    "1"
                )
            nav?.let { parseNavList(it) }
        }
        val params = JSONObject()
        // Asks for the first page of up to 100 channels in one request.
        params["pageNum"] = 1
        params["pageSize"] = 100
        showLoading()

        RequestClient.getInstance(mActivity)
            .postJson(ApiEndpoints.CATEGORY_CHANNEL, params, object : HttpCallback {
                override fun onFail(error: String?) {
                    lifecycleScope.launch {
                        val nav = ApiCache.getInstance(mActivity)
                            .getData(ApiCache.CacheType.MALL_TAG, JSONObject::class.java, "1")
                        // The content view is shown only when the error text exactly equals the
                        // network-error message and no cached list exists; other failures leave it
                        // as it was.
                        if (error == "网络异常，请检查网络连接！" && nav == null) {
                            showContentView()
                        }
                    }
                }

                override fun onFinish() {
                    // Pages are built only once the content view is showing, which happens in
                    // onSuccess or in the uncached network-error case above.
                    if (contentView.isShown) {
                        buildPages()
                    }
                    hideLoading()
                }

                override fun onSuccess(dataObj: JSONObject?) {
                    lifecycleScope.launch {
                        ApiCache.getInstance(mActivity)
                            .saveData(ApiCache.CacheType.MALL_TAG, dataObj, "1")
                    }
                    parseNavList(dataObj!!)
                    refreshBlockList()
                    showContentView()
                }
            })
    }

    /**
     * Rebuilds every page from navBeans. For example, with channelId "7" and bean ids [3, 7, 14],
     * startPosition becomes 1 and index 2 becomes a MallBTCategoryFragment, because id 14 is the
     * only id with that page type.
     */
    private fun buildPages() {
        fragments = ArrayList()
        titles.clear()
        fragments?.clear()
        viewpager?.removeAllViews()
        val beans =navBeans!!
        for (i in 0  until beans.count()) {
            if (channelId.isNotEmpty() && channelId == beans[i].id?.toString()) {
                startPosition = i
            }
            titles.add(beans[i].channelName)




                if (beans[i].id==14){
                    val fragment = MallBTCategoryFragment()
                    fragment.setNavBean(beans[i],i)
                    fragment.setLoaded(refreshRequested)
                    fragment.setLoadedCallback( object : MallIndexCallback {
                        override fun onPageLoaded(index: Int) {
                            // Ignores -1, out-of-range indexes and pages already flagged, so each
                            // page triggers at most one preload. For example, if page 0 is current
                            // and reports first, flags[0] becomes true and fragments[1].postTask
                            // runs.
                            if (index == -1 || index >= loadedFlags!!.size || loadedFlags!![index]) return
                            loadedFlags!![index] = true
                            if (index == viewpager.currentItem) {
                                val nextPage = index + 1
                                if (nextPage < navBeans!!.size && nextPage < fragments!!.size) {
                                    val nextFragment = fragments!![nextPage]
                                    if (nextFragment is MallBTCategoryFragment) {
                                        nextFragment.postTask { }
                                    } else {
                                        (nextFragment as MallSingleCategoryFragment).postTask { }
                                    }
                                }
                            }
                        }
                    })
                    fragment.setMallCallback(BtCategoryCallback())
                    fragment.setRefreshLayout(smartRefresh)
                    fragment.setLoaded(refreshRequested)
                    fragments?.add(fragment)
                }else{
                    val fragment = MallSingleCategoryFragment()
                    fragment.setBannerFlag(false)
                    fragment.setNavInfo(beans[i],i)
                    fragment.onRefresh = refreshRequested
                    // Same load-callback logic as for the MallBTCategoryFragment branch above.
                    fragment.setLoadedCallback(object : MallIndexCallback {
                        override fun onPageLoaded(index: Int) {
                            if (index == -1 || index >= loadedFlags!!.size || loadedFlags!![index]) return
                            loadedFlags!![index] = true
                            if (index == viewpager.currentItem) {
                                val nextPage = index + 1
                                if (nextPage < navBeans!!.size && nextPage < fragments!!.size) {
                                    val nextFragment = fragments!![nextPage]
                                    if (nextFragment is MallBTCategoryFragment) {
                                        nextFragment.postTask { }
                                    } else {
                                        (nextFragment as MallSingleCategoryFragment).postTask { }
                                    }
                                }
                            }
                        }
                    })
                    fragment.setMallCallback(SingleCategoryCallback())
                    fragment.setRefreshLayout(smartRefresh)
                    fragment.onRefresh = refreshRequested
                    fragments?.add(fragment)
                }




        }
        pagerAdapter = LTPagerAdapter(childFragmentManager, fragments, titles)
        // The limit equals the page count, so the pager keeps every page alive instead of
        // recreating it while swiping.
        viewpager?.setOffscreenPageLimit(titles.size)
        viewpager?.setAdapter(pagerAdapter)
        initIndicator()
        // 清掉 refreshRequested，
        if (refreshRequested) {
            // Runs after the loop, so every new page has already received the refresh flag.
            refreshRequested = false
            refreshLayout?.finishRefresh()
        }
        onPageChanged(startPosition)
        // The pager starts at 0, so it only moves when a later start is needed; resetting the
        // start values stops later rebuilds from reapplying the arguments.
        if (startPosition > 0) {
            viewpager?.setCurrentItem(startPosition)
            startPosition = 0
            channelId = ""
        }
    }

    private fun initIndicator() {
        navigator = CommonNavigator(mActivity)
        // The adapter reads titles for the count and navBeans for each tab's content, so both must
        // have the same order and size.
        navigator?.setAdapter(object : CommonNavigatorAdapter() {
            private var indicator: LinePagerIndicator? =  null
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                indicator = LinePagerIndicator(context)
                indicator?.mode = 2
                indicator?.setColors(Color.parseColor("#FFffff"))
                indicator?.lineHeight = resources.getDimension(cn.jiguang.imui.R.dimen.dp_2)
                indicator?.roundRadius = resources.getDimension(cn.jiguang.imui.R.dimen.dp_2)
                indicator?.lineWidth = resources.getDimension(cn.jiguang.imui.R.dimen.dp_20)
                indicator?.startInterpolator = AccelerateInterpolator()
                return indicator!!
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                // load custom layout
                titleView.setContentView(R.layout.custom_pager_title_layout)
                val textView = titleView.findViewById<TextView>(R.id.title_text)
             val imgView = titleView.findViewById<AppCompatImageView>(R.id.cata_img)
                // The text title is used when channelLogo is null or empty; any other value takes
                // the image branch.
                if (TextUtils.isEmpty(navBeans!![index].channelLogo)) {
                    textView.text = navBeans!![index].channelName
                    imgView.visibility = View.GONE
                    textView.visibility = View.VISIBLE
                } else {
                    // The third argument is -1.
                    BitmapUtil.displayImageGifSTL(navBeans!![index].channelLogo,imgView,-1,context)
                    imgView.visibility = View.VISIBLE
                    textView.visibility = View.GONE
                }
                // Tab 0 gets zero padding and starts in bold; onSelected and onDeselected set the
                // style from then on.
                if (index == 0){
                    val dp_px = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_0)
                    titleView.setPadding(dp_px, 0, dp_px, 0)
                    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }else{
                    textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                textView.setTextColor(Color.parseColor("#ffffff"))
                // Tapping a tab moves the pager to that index.
                titleView.setOnClickListener(View.OnClickListener { viewpager?.setCurrentItem(index) })
                titleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            // The selected tab is bold at full scale, and the others are normal
                            // weight at 0.8 scale.
                            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            textView.scaleX = 1.0f
                            textView.scaleY = 1.0f
                            imgView.scaleX = 1.0f
                            imgView.scaleY = 1.0f
                        }
                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            textView.scaleX = 0.8f
                            textView.scaleY = 0.8f
                            imgView.scaleX = 0.8f
                            imgView.scaleY = 0.8f
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                return titleView
            }
        })
        magicIndicator?.setNavigator(navigator)
        // Links pager scrolling and selection to the tab strip in both directions.
        ViewPagerHelper.bind(magicIndicator, viewpager)
    }

    private fun reloadAll() {
        loadCategories()
        loadSearchWords()
    }


    private fun onPageChanged(position: Int) {
    }


    private fun loadSearchWords() {
        // Shows the placeholder right away; it stays if the request fails or returns no usable
        // keyword.
        setSearchWords(null)
        val params = LHttpParams()
        RequestClient.getInstance(mActivity)
            .get(ApiEndpoints.KEYWORD_ALL, params, object : HttpCallback {
                override fun onFail(error: String?) {}
                override fun onFinish() {}
                override fun onSuccess(dataObj: JSONObject?) {
                    val searchWords = ArrayList<String>()
                    val array = dataObj?.getJSONArray("data")
                    // A missing "data" array gives zero iterations, and blank keywords are
                    // skipped.
                    for (i in 0 until  (array?.size ?: 0)) {
                        val keyword = array?.getJSONObject(i)?.getString("keyword")
                        if (!keyword.isNullOrEmpty()) searchWords.add(keyword)
                    }
                    if (searchWords.isNotEmpty()) setSearchWords(searchWords)
                }
            })
    }

    private fun setSearchWords(wordList: List<String>?) {
        // A null or empty list shows a single "搜索商品" hint.
        val placeholder = wordList.isNullOrEmpty()
        val searchWords = if (placeholder) listOf("搜索商品") else wordList!!
        search_flipper?.removeAllViews()
        for (textStr in searchWords) {
            val v = LayoutInflater.from(context).inflate(R.layout.notice_flipper_item, null)
            val tvContent = v.findViewById<TextView>(R.id.content)
            tvContent.text = textStr
            // Only real keywords get a tag, so search buttons can tell a placeholder apart by its
            // missing tag.
            if (!placeholder) v.tag = textStr
            search_flipper?.addView(v)
        }
        search_flipper?.setFlipInterval(5000)
        // Each hint shows for 5000 ms, and flipping starts only with two or more hints, since a
        // single view has nothing to flip to.
        if ((search_flipper?.childCount ?: 0) > 1) {
            search_flipper?.startFlipping()
        }
    }


    private fun parseNavList(dataObj: JSONObject) {
        // getJSONArray returns null when "list" is missing, and the .size calls below need a
        // non-null array.
        val navJA = dataObj.getJSONArray("list")
        blockItems?.clear()
        // Sized from the full response, while navBeans only gets entries from index 1 on: a
        // five-entry list gives five flags but four pages.
        loadedFlags = BooleanArray(navJA.size)
        // Clearing before the loop keeps the cached list and the later network list from piling
        // up.
        navBeans!!.clear()
        for (i in 0 until navJA.size) {
            val nav =
                JSON.parseObject(navJA.getString(i), MallNavBean::class.java)
            loadedFlags?.set(i, false)
            // The first entry is the mall tab's own page and never becomes a page or grid item
            // here, so page index equals the position of the mall tab's grid (also from index 1).
            if (i > 0) {
                navBeans?.add(nav)
                blockItems!!.add(nav)
            }
        }
    }

    /**
     * On the first call this sets up a five-column grid that cannot scroll, with pull-refresh and
     * load-more turned off. Later calls only replace the items.
     */
    private fun refreshBlockList() {
        if (blockAdapter == null) {
            block_recycler_view!!.setPullRefreshEnabled(false)
            val itemDecoration = CustomGridItemDecoration(
                ScreenUtil.dp2px(mActivity, 0F),
                5,
                ScreenUtil.dp2px(mActivity, 8F),
                ScreenUtil.dp2px(mActivity, 6F)
            )
            val gridLayoutManager = CustomStaggerGridLayoutManager(mActivity, 5, RecyclerView.VERTICAL)
            gridLayoutManager.setScrollable(false)
            block_recycler_view!!.layoutManager = gridLayoutManager
            block_recycler_view!!.addItemDecoration(itemDecoration)
            blockAdapter = MallBlockAdapter(mActivity)
            lRecyclerAdapter = LRecyclerViewAdapter(blockAdapter)
            block_recycler_view!!.adapter = lRecyclerAdapter
            block_recycler_view?.setLoadMoreEnabled(false)
            // The clicked grid position is used directly as the page index, then the overlay
            // closes.
            lRecyclerAdapter?.setOnItemClickListener { view: View?, position: Int ->
                viewpager?.setCurrentItem(position)
                setBlockVisible(false)
            }
        }
        blockAdapter?.replaceItems(blockItems)
    }

    private fun setBlockVisible(visible: Boolean) {
        if (visible) block_view2.visible() else block_view2.gone()
        // While the overlay is open, the back button is hidden when the host is a
        // NewMall2Activity.
        mActivity?.run { if (this is NewMall2Activity) setBackVisible(!visible) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // "position" arrives as a string and defaults to "0".
            val position = bundle.getString("position", "0")
            channelId = bundle.getString("channelId", "")
            startPosition = position.toInt()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onEvent(event: OnNetChanged) {
        // Only a change to connected reloads; a disconnect does nothing.
        if (event.isConnected) reloadAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the initial load, since loadData and lazyLoad do nothing here.
        reloadAll()

    }
}
