/*
 * Shows one subject's goods in a two-column staggered grid that loads in pages of up to 20.
 * initView reads subjectId from the arguments, sets up the list and requests the first page.
 * initData then wires load-more and item clicks. goodsList holds the same items, in the same
 * order, as the adapter, so a click position can index into it. Both loaders share the page
 * counter, and any page with fewer than 20 items turns off further loading. Views are looked up
 * through a cache keyed by id, which is emptied in onDestroyView.
 */
package com.altebex.my.maiye.active

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import listener.GoodsListCallback
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R.id.recyclerview
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader

class ScoreCenterGoodsFragment : CoreKotFragment() {
    private var goodsAdapter: MallLikeGoodsAdapter? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    private var goodsList:MutableList<BaseMallGoodsBean>? = null
    /**
     * Next page number to request: it starts at 1 and only a successful load moves it forward.
     */
    private var page = 1
    /**
     * Only requestFirstPage checks and sets this flag; loadMore ignores it.
     */
    private var loading = false
    private var subjectId: String? = null
    private var layoutManager:StaggeredGridLayoutManager?=null

    companion object {
    }
    /**
     * Resets page and goodsList before the request, so a refresh replaces the items instead of
     * adding to them. It returns at once while a first-page load is still running.
     */
    private fun requestFirstPage() {
        if (loading) return
        loading = true
        page = 1
        goodsList = ArrayList<BaseMallGoodsBean>()
        MallGoodsLoader.loadSubjectGoodsList(mActivity, subjectId, page, object : GoodsListCallback {
            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)
            }

            override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                goodsList?.clear()
                goodsList?.addAll(mallGoodsBeans)
                goodsAdapter!!.replaceItems(goodsList)
                // a page shorter than 20 items is the last one
                if(mallGoodsBeans.size< 20){
                    (findCachedViewById(recyclerview) as LRecyclerView?)?.setNoMore(true)
                    (findCachedViewById(recyclerview) as LRecyclerView?)?.setLoadMoreEnabled(false)
                }else{
                    // A full first page of 20 items sets page to 2 for the next loadMore. With
                    // fewer items page stays at 1 and load-more is turned off.
                    page++
                }
            }

            override fun onFinish() {
                isViewReady = true
                loading = false
            }

        })
    }

    /**
     * 加载更多
     */
    private fun loadMore(){
        MallGoodsLoader.loadSubjectGoodsList(mActivity, subjectId, page, object : GoodsListCallback {
            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)
            }

            override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                // Goes up on every success, even a short page. For example, 20 items then 7 items
                // move page from 2 to 3 to 4, and the short page turns load-more off.
                page++
                goodsList?.addAll(mallGoodsBeans)
                if(mallGoodsBeans.size>=20){
                    (findCachedViewById(recyclerview) as LRecyclerView?)?.setNoMore(false);
                }else{
                    (findCachedViewById(recyclerview) as LRecyclerView?)?.setNoMore(true);
                    (findCachedViewById(recyclerview) as LRecyclerView?)?.setLoadMoreEnabled(false);
                }
                // goodsList is extended first, so click positions still match the adapter rows.
                goodsAdapter!!.appendItems(mallGoodsBeans)
            }


            override fun onFinish() {

            }
        })
    }

    override fun initData() {
        (findCachedViewById(recyclerview) as LRecyclerView?)?.setOnLoadMoreListener {
            loadMore()
        }
        // Sets the listener only if initView has already created lRecyclerAdapter. The cast holds
        // because both loaders add only MallGoodsBean items.
        lRecyclerAdapter?.setOnItemClickListener { view, position ->
            val mallGoods = goodsList!![position] as MallGoodsBean
            JumpUtil.startShopDetail(mActivity, view, mallGoods)
        }
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int = com.altebex.my.maiye.R.layout.common_base_listview


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so later lookups search the new root view.
        clearFindViewByIdCache()
    }


    override fun lazyLoad() {
    }


    override fun initView(view: View?) {
        subjectId = arguments?.getString("subjectId")
        val spacing = CustomGridItemDecoration(ScreenUtil.dp2px(mActivity,0f), 2, resources.getDimensionPixelSize(R.dimen.dp_8), resources.getDimensionPixelSize(R.dimen.dp_8))
        layoutManager = CustomStaggerGridLayoutManager(mActivity, 2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, items are not moved between the two columns after layout.
        layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        layoutManager?.isAutoMeasureEnabled = true
        (findCachedViewById(recyclerview) as LRecyclerView?)?.itemAnimator = null

        (findCachedViewById(recyclerview) as LRecyclerView?)?.addItemDecoration(spacing)
        (findCachedViewById(recyclerview) as LRecyclerView?)?.layoutManager = this.layoutManager
        goodsAdapter = MallLikeGoodsAdapter(mActivity, "0")
        lRecyclerAdapter = LRecyclerViewAdapter(goodsAdapter)
        (findCachedViewById(recyclerview) as LRecyclerView?)?.adapter = lRecyclerAdapter
        requestFirstPage()
    }

   /**
    * Maps a view id to the view found for it; only successful lookups are stored.
    */
   var viewCache:MutableMap<Int,View> = mutableMapOf()

    /**
     * Finds a view in the fragment's root view, remembering every hit by its id.
     */
    fun findCachedViewById(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        // A miss is not cached, so a later call searches again once the root view exists.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

}
