/*
 * Shows one scenario category's goods in a two-column staggered grid and loads them page by page
 * through MallGoodsLoader. The host must call setScenarioData first, because both loaders
 * dereference navBean and prevGoodsList, and scrolling dereferences scrollListener. initView
 * builds the adapter chain; initData wires item clicks, load-more and scroll forwarding onto it,
 * and lazyLoad requests the first page once. goodsList keeps the same items in the same order as
 * the adapter, so a clicked position can be mapped back to its bean. The first page puts
 * prevGoodsList ahead of the fetched goods, and each later page is appended after them.
 */
package com.altebex.my.maiye.mall.scenario

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.ScenarioClassNavBean
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import kotlinx.android.synthetic.main.fragment_like_goods_list.*
import listener.GoodsListCallback

/**
 * 场景类目-单列表-商品列表
 */
class ScenarioSingleGoodsListFragment : CoreKotFragment() {

    /**
     * Holds the page number of the next request. It is reset to 1 for the first page and raised
     * only after a successful response, so a failed next-page request asks for the same page
     * again.
     */
    private var pageIndex = 1
    private var navBean: ScenarioClassNavBean? = null
    private var goodsAdapter: MallLikeGoodsAdapter? = null
    private var recyclerViewAdapter: LRecyclerViewAdapter? = null
    private var itemDecoration: CustomGridItemDecoration? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Stays null until lazyLoad creates it; while it is null, loaded goods are not mirrored here.
     */
    private var goodsList : MutableList<BaseMallGoodsBean>? = null
    private var prevGoodsList : List<BaseMallGoodsBean>? = null
    /**
     * Other code can read this listener, but only setScenarioData assigns it.
     */
    var scrollListener: ScenarioSingleFragment.ScrollCallback? = null
        private set
    /**
     * Becomes true only when the first-page request finishes, and lazyLoad returns early while it
     * is true.
     */
    private var loaded = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_like_goods_list
    }

    fun setScenarioData(navBean: ScenarioClassNavBean, prevGoodsList: List<BaseMallGoodsBean>, scrollListener: ScenarioSingleFragment.ScrollCallback) {
        this.navBean = navBean
        this.prevGoodsList = prevGoodsList
        this.scrollListener = scrollListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        // Relies on initView having already created recyclerViewAdapter; otherwise the !! throws.
        recyclerViewAdapter!!.setOnItemClickListener { view, position ->
            val bean = goodsList!![position]
            // A MallGoodsBean opens product detail and passes shelvesId only when it is non-empty,
            // otherwise an empty string. Any other bean with viewType 1 is cast to a banner.
            when {
                bean is MallGoodsBean ->{
                    if(!TextUtils.isEmpty(bean.shelvesId))
                        JumpUtil.startShopDetail(mActivity, view,bean.activityType, bean.id.toString(),bean.productImg, bean.shelvesId, null)
                    else
                        JumpUtil.startShopDetail(mActivity, view,bean.activityType, bean.id.toString(), bean.productImg, "", null)
                }
                bean.viewType == 1 ->{
                    val bannerBean = bean as MallGoodsBannerOneBean
                    // A banner with a null or empty advert list ignores the click; otherwise only
                    // its first advert is opened.
                    if(bannerBean.advertHomePageRelationResponse == null || bannerBean.advertHomePageRelationResponse.isEmpty()) return@setOnItemClickListener
                    BaseJumpUtil.openUrl(mActivity, view, bannerBean.advertHomePageRelationResponse.get(0))
                }
            }

        }
        // Fetches the page numbered by the current pageIndex.
        recyclerview?.setOnLoadMoreListener{
            loadNextPage()
        }
        recyclerview?.setLScrollListener(object : LRecyclerView.LScrollListener{
            override fun onScrollUp() {

            }

            override fun onScrolled(distanceX: Int, distanceY: Int) {
                // Forwards only the vertical distance to the host.
                scrollListener!!.onScrolled(distanceY)
            }

            override fun onScrollStateChanged(state: Int) {

            }

            override fun onScrollDown() {
            }

        })
    }

    override fun loadData() {
    }

    override fun lazyLoad() {
        if(recyclerview == null) return
        // Clearing isViewReady next makes a repeated call return here while the first request is
        // still in flight.
        if (!isViewReady || loaded) return
        isViewReady = false
        loaded = false
        // Starts a new list, so the first page is not added on top of earlier items.
        goodsList = ArrayList()
        loadFirstPage()
    }

    private fun loadFirstPage(){
        showLoading()
        pageIndex = 1
        MallGoodsLoader.loadSubjectPlateGoods(mActivity, navBean!!.subjectId.toString(),
                navBean!!.id.toString(), navBean!!.subjectType.toString(), pageIndex,
                object : GoodsListCallback{
                    override fun onFinish() {
                        loaded = true
                        hideLoading()
                    }

                    override fun onError(error: String) {
                        TCToastUtils.showToast(mActivity, error)
                    }

                    override fun onSuccess(categorys: List<MallGoodsBean>) {
                        // For example, 3 previous items followed by 20 fetched goods give 23
                        // items, and these replace the adapter's contents.
                        if(goodsList!=null) goodsList!!.addAll(prevGoodsList!!)
                        if(goodsList!=null) goodsList!!.addAll(categorys)
                        goodsAdapter!!.replaceItems(goodsList)
                        // A page with fewer than 20 goods counts as the last one. For example, 12
                        // goods disable load-more, while exactly 20 keep it enabled.
                        if(categorys.size<20){
                            recyclerview?.setNoMore(true)
                            recyclerview?.setLoadMoreEnabled(false)
                        }else{
                            recyclerview?.setNoMore(false)
                            recyclerview?.setLoadMoreEnabled(true)
                        }
                        // After the first page loads, pageIndex is 2, so the first load-more
                        // requests page 2.
                        pageIndex++
                        recyclerview?.scrollToPosition(0)
                    }

                })
    }

    private fun loadNextPage(){
        MallGoodsLoader.loadSubjectPlateGoods(mActivity, navBean!!.subjectId.toString(),
                navBean!!.id.toString(), navBean!!.subjectType.toString(), pageIndex,
                object : GoodsListCallback{
                    override fun onFinish() {

                    }

                    override fun onError(error: String) {
                        TCToastUtils.showToast(mActivity, error)
                        // Resets the footer's no-more state, so the user can try again with the
                        // same pageIndex.
                        recyclerview?.setNoMore(false)
                    }

                    override fun onSuccess(categorys: List<MallGoodsBean>) {
                        pageIndex++
                        if(goodsList!=null) goodsList!!.addAll(categorys)
                        // Appends only the new page, matching the addAll into goodsList above.
                        goodsAdapter!!.appendItems(categorys)
                        if(categorys.size<20){
                            recyclerview?.setNoMore(true)
                            recyclerview?.setLoadMoreEnabled(false)
                        }else{
                            recyclerview?.setNoMore(false)
                        }
                    }

                })
    }

    override fun initView(view: View) {
        // Pull-to-refresh is off, so the list changes only through lazyLoad and load-more.
        recyclerview?.setPullRefreshEnabled(false)
        // The spacing is given in dp and converted to pixels for the current screen.
        itemDecoration = CustomGridItemDecoration(ScreenUtil.dp2px(mActivity, 0f), 2, ScreenUtil.dp2px(mActivity, 8f), ScreenUtil.dp2px(mActivity, 8f))
        layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        layoutManager?.setAutoMeasureEnabled(true)
        recyclerview?.setLayoutManager(layoutManager)
        recyclerview?.addItemDecoration(itemDecoration!!)
        goodsAdapter = MallLikeGoodsAdapter(mActivity, "0")
        // LRecyclerViewAdapter wraps goodsAdapter to supply the load-more footer.
        recyclerViewAdapter = LRecyclerViewAdapter(goodsAdapter)
        recyclerview?.setAdapter(recyclerViewAdapter)
        // The footer texts are, in order, for loading, reaching the end and a failed load.
        recyclerview?.setFooterViewHint("加载中...", "已到底部", "加载失败")
        recyclerview?.setFooterViewColor(cn.jiguang.imui.R.color.black, cn.jiguang.imui.R.color.black, cn.jiguang.imui.R.color.color_0000)
    }

}
