/*
 * Shows a paged, vertically scrolling list of mall goods for one navigation entry, inside an
 * LRecyclerView with a loading footer. The host passes the item id and nav bean through
 * setItemData. initView builds the list and adapters, and initData wires up clicks, load-more and
 * scroll tracking; initView must run first because initData dereferences the wrapper adapter.
 * lazyLoad, triggered from postTask, shows any cached page at once and asks MallGoodsLoader for
 * page 1. Each scroll to the bottom calls fetchNextPage with the shared pageIndex. goodsList
 * mirrors the adapter's contents so click positions can be resolved against it.
 */
package com.altebex.my.maiye.view.frag.mall

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import listener.GoodsListBeanCallback
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsListBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.cache.ApiCache
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.mall.MallBTGoodsAdapter
import com.altebex.my.maiye.bean.mall.BTNavBean
import kotlinx.coroutines.launch
import java.util.ArrayList

class MallBTItemCategoryFragment : CoreKotFragment(){

    /**
     * Both are overwritten with the latest vertical scroll distance by the scroll listener in
     * initData; this class never reads them.
     */
    var lastScrollY: Int = 0
    var scrollY: Int = 0
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var navBean: BTNavBean? = null
    private var itemId: String? = null
    /**
     * Next page number to request; it goes back to 1 once a page of fewer than 20 items shows the
     * list is exhausted.
     */
    private var pageIndex = 1
    /**
     * Set to true only by the first request's onFinish and never cleared here, so every later
     * lazyLoad returns at its second guard.
     */
    private var loading = false
    private var goodsAdapter: MallBTGoodsAdapter? = null

    /**
     * Maps view ids to views already found under the current root view; emptied in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId() = R.layout.fragment_mall_bt_item_category

    /**
     * Every posted task also triggers lazyLoad, which decides for itself whether to load.
     */
    override fun postTask(run: Runnable?) {
        super.postTask(run)
        lazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, so they are dropped and a recreated
        // view is looked up again.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun lazyLoad() {
        // Returns while the root view is not inflated, because getCachedView then yields null.
        if (getCachedView(R.id.bt_recyclerview) as LRecyclerView? == null) return
        if (loading) return
        
        isViewReady = false
        loading = false
        // A fresh list is installed even when navBean is still null and the load is skipped below.
        goodsList = ArrayList()

        if (navBean == null) return

        initListData()
    }

    override fun loadData() {
    }

    override fun initView(view: View) {
        val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
        recyclerView?.setPullRefreshEnabled(false)
        initRecyclerView()
    }

    /**
     * 初始化列表数据【显示本地缓存】
     */
    private fun initListData() {
        lifecycleScope.launch {
            // Reads the cached page stored under this nav bean's id, so the list has content
            // before the network answers; the request below starts without waiting for this
            // coroutine.
            val cacheList = ApiCache.getInstance(mActivity)
                .getData(ApiCache.CacheType.MALL_CHILD_LIST, MallGoodsListBean::class.java, navBean!!.id.toString())
            
            if (cacheList?.mallGoodsBeans != null) {
                goodsList?.clear()
                goodsList?.addAll(cacheList.mallGoodsBeans)
                goodsAdapter!!.replaceItems(goodsList)
                updateNoMoreState()
            }
        }

        pageIndex = 1
        // Always requests page 1 for the item id and nav bean id set through setItemData.
        MallGoodsLoader.instance.loadPlateGoods(
            mActivity,
            itemId.toString(),
            navBean!!.id.toString(),
            pageIndex,
            object : GoodsListBeanCallback {
                override fun onSuccess(mallGoodsListBean: MallGoodsListBean) {
                    // 填充数据
                    lifecycleScope.launch {
                        // The fresh page overwrites the cache entry under the same key that
                        // initListData reads.
                        ApiCache.getInstance(mActivity).saveData(
                            ApiCache.CacheType.MALL_CHILD_LIST,
                            mallGoodsListBean,
                            navBean!!.id.toString()
                        )
                    }

                    goodsList?.clear()
                    goodsList?.addAll(mallGoodsListBean.mallGoodsBeans)

                    goodsAdapter!!.replaceItems(mallGoodsListBean.mallGoodsBeans!! as Collection<BaseMallGoodsBean>)
                    // After page 1 loads, pageIndex is 2, so the first load-more asks for page 2.
                    pageIndex++
                    updateNoMoreState()
                }

                override fun onError(error: String) {
                    if (userVisibleHint) {
                        TCToastUtils.showToast(mActivity, error)
                    }
                    val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
                    recyclerView?.setNoMore(true)
                    recyclerView?.setLoadMoreEnabled(false)
                }

                override fun onFinish() {
                    // Runs on success or failure, which blocks any repeat of the initial load
                    // through lazyLoad.
                    loading = true
                }
            }
        )
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        val mLayoutManager = LinearLayoutManager(mActivity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL

        val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
        recyclerView?.layoutManager = mLayoutManager

        goodsAdapter = MallBTGoodsAdapter(mActivity)
        // 使用LRecyclerViewAdapter做二次包装
        wrapperAdapter = LRecyclerViewAdapter(goodsAdapter!!)
        // 设置Adapter
        recyclerView?.adapter = wrapperAdapter

        val mFooterView = LoadingFooter(mActivity)
        mFooterView.setLoadingHint("加载中...")
        // The color resource comes from the cn.jiguang.imui R class, not from this app's R.
        mFooterView.setHintTextColor(cn.jiguang.imui.R.color.color_99)
        mFooterView.setNoMoreHint("已到底部")
        mFooterView.setNoNetWorkHint("加载失败")
        recyclerView?.setLoadMoreFooter(mFooterView, true)
    }

    /**
     * 刷新RecyclerView状态
     */
    private fun updateNoMoreState() {
        // A total under 20 items is treated as a single short page. For example, 15 cached or
        // loaded items mark the list as finished and reset pageIndex to 1.
        if (goodsList!!.size < 20) {
            pageIndex = 1
            val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
            recyclerView?.setNoMore(true)
        } else {
            val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
            recyclerView?.setNoMore(false)
            recyclerView?.setLoadMoreEnabled(true)
        }
    }

    /**
     * 获取分页数据
     */
    private fun fetchNextPage() {
        MallGoodsLoader.instance.loadPlateGoods(
            mActivity,
            itemId.toString(),
            navBean!!.id.toString(),
            pageIndex,
            object : GoodsListBeanCallback {
                override fun onSuccess(mallGoodsListBean: MallGoodsListBean) {
                    // Advanced before the size check, so a full page of 20 leaves the index
                    // pointing at the following page.
                    pageIndex++
                    goodsList?.addAll(mallGoodsListBean.mallGoodsBeans)

                    goodsAdapter!!.appendItems(mallGoodsListBean.mallGoodsBeans as Collection<BaseMallGoodsBean>)
                    // A short page resets the index. For example, if page 3 returns 12 items,
                    // load-more ends there.
                    if (mallGoodsListBean.mallGoodsBeans.size < 20) {
                        pageIndex = 1
                    }
                    val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
                    recyclerView?.setNoMore(mallGoodsListBean.mallGoodsBeans.size < 20)
                }

                override fun onError(error: String) {
                    if (userVisibleHint) {
                        TCToastUtils.showToast(mActivity, error)
                    }
                    val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
                    recyclerView?.setNoMore(true)
                    recyclerView?.setLoadMoreEnabled(false)
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * Item点击事件
     */
    private val onItemClick = onItemClick@{ view: View, position: Int ->
        val baseGoodsBean = goodsList!![position]
        // Plain goods open the product detail. For items that are not MallGoodsBean, viewType 1
        // casts to a banner and opens its first advert, and viewType 2 does nothing.
        if (baseGoodsBean is MallGoodsBean) {
            val mallGoodsBean = baseGoodsBean
            var id: String
            // An empty shelvesId is passed on as an empty string rather than as null.
            id = if (!TextUtils.isEmpty(mallGoodsBean.shelvesId)) {
                mallGoodsBean.shelvesId
            } else {
                ""
            }
            JumpUtil.startShopDetail(mActivity, view, mallGoodsBean.activityType, mallGoodsBean.id.toString(), mallGoodsBean.productImg, id, mallGoodsBean.subjectId)
        } else if (baseGoodsBean.viewType == 1) {
            val bannerOneBean = baseGoodsBean as MallGoodsBannerOneBean
            // A banner without adverts ignores the click instead of indexing an empty list.
            if (bannerOneBean.advertHomePageRelationResponse == null || bannerOneBean.advertHomePageRelationResponse.isEmpty()) {
                return@onItemClick
            }
            BaseJumpUtil.openUrl(mActivity, view, bannerOneBean.advertHomePageRelationResponse[0])
        } else if (baseGoodsBean.viewType == 2) {
        }
    }

    /**
     * 加载更多
     */
    private val onLoadMore = {
        fetchNextPage()
    }

    /**
     * 设置数据
     */
    fun setItemData(itemId: String, navBean: BTNavBean?) {
        // Must be called before lazyLoad runs, since lazyLoad skips loading while navBean is null
        // and the loaders dereference navBean with !!.
        this.itemId = itemId
        this.navBean = navBean
    }

    override fun initData() {
        // Needs initView to have run first, because initRecyclerView creates wrapperAdapter.
        wrapperAdapter!!.setOnItemClickListener(onItemClick)
        val recyclerView = getCachedView(R.id.bt_recyclerview) as LRecyclerView?
        recyclerView?.setOnLoadMoreListener(onLoadMore)
        // RecyclerView滚动监听
        recyclerView?.setLScrollListener(object : LRecyclerView.LScrollListener {
            override fun onScrollUp() {}
            override fun onScrollDown() {}
            override fun onScrolled(distanceX: Int, distanceY: Int) {
                // Skips an event whose distance equals the one already stored.
                if (scrollY == distanceY) {
                    return
                }
                lastScrollY = distanceY
                scrollY = distanceY
            }

            override fun onScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 缓存findViewById结果
     */
    fun getCachedView(viewId: Int): View? {
        // Views that are found are stored, but a missed lookup is not, so a lookup that failed
        // earlier is retried on the next call.
        var cached = viewCache[viewId]
        if (cached == null) {
            // Returns null when the fragment has no view yet or has none after destruction.
            cached = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }

    /**
     * 清除视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
