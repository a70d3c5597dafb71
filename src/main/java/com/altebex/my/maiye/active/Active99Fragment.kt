/*
 * Shows a two-column staggered grid of goods for one subject, fetched page by page through
 * MallGoodsLoader.loadPlateSubjectGoods with the id and subjectId taken from the fragment
 * arguments. initView builds the list, footer and listeners, and initData starts the first-page
 * fetch. The load-more listener starts next-page fetches, which do nothing until a first page of
 * 20 or more items has moved page past 1. Loaded beans are tagged with view type 21 and added to
 * both goodsList and mallGoodsAdapter. Item clicks are resolved through goodsList, and user-icon
 * events from the adapter are passed on to the public listener.
 */
package com.altebex.my.maiye.active

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import app.mall.callback.MallGoodsUserIconsListener
import listener.GoodsListCallback
import kotlinx.android.synthetic.main.layout_list.*
import kotlinx.coroutines.launch

class Active99Fragment : CoreKotFragment() {

    companion object {

    }

    private var subjectId:String?=null

    var listener:MallGoodsUserIconsListener?=null

    private var userIcons = ArrayList<UserIconBean>()

    private var recyclerAdapter: LRecyclerViewAdapter? = null

    private var goodsList: MutableList<BaseMallGoodsBean>? = null

    private var layoutManager: StaggeredGridLayoutManager? = null

    /**
     * Keeps fetchFirstPage from starting while a first-page request is still running; only that
     * request's onSuccess or onError clears it, and fetchNextPage never checks it.
     */
    private var loading = false

    private var id: String? = null

    /**
     * Number of the next page to request; it starts at 1 and only goes up after a successful load.
     */
    private var page: Int = 1

    private val mallGoodsAdapter by lazy {
        MallLikeGoodsAdapter(mActivity, "0")
    }

    private fun openGoodsDetail(view: View, position: Int) {
        // goodsList gets the same beans in the same order as mallGoodsAdapter, so the clicked
        // position maps straight to its bean.
        val entity = goodsList!![position] as MallGoodsBean
        JumpUtil.startShopDetail(mActivity, view, entity)
    }

    private suspend fun fetchFirstPage() {
        //data begin load.
        if (loading) return
        loading = true
        page = 1
        // A new ArrayList is created on every first load, so the ArrayList casts in both onSuccess
        // callbacks match.
        goodsList = ArrayList()
        MallGoodsLoader.loadPlateSubjectGoods(mActivity, id, subjectId, page, object : GoodsListCallback {
            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)
                loading = false
            }

            override fun onFinish() {
            }

            override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                goodsList?.clear()
                val size = mallGoodsBeans.size
                for(i in 0 until size){
                    // Both fetch paths tag every bean with view type 21 before it reaches the
                    // adapter.
                    mallGoodsBeans[i].setViewType(21)
                }
                (goodsList as? ArrayList<BaseMallGoodsBean>)?.addAll(mallGoodsBeans)
                mallGoodsAdapter.replaceItems(mallGoodsBeans)
                // 20 is the size of a full page. With 12 items the no-more state is set and page
                // stays 1, so later load-more calls return at once. With 20 items page becomes 2
                // and load more is turned on.
                if (mallGoodsBeans.size < 20) {
                    recyclerview?.setNoMore(true)
                } else {
                    page += 1
                    recyclerview?.setLoadMoreEnabled(true)
                }
                isViewReady = true
                loading = false
            }
        })
    }

    private suspend fun fetchNextPage() {
        // page is still 1 if no first page has loaded yet or if the first page was short.
        if (page <= 1) {
            return
        }
        MallGoodsLoader.loadPlateSubjectGoods(mActivity, id, subjectId, page, object : GoodsListCallback {
            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)
                // page is not advanced on error and the no-more state is cleared, so the next
                // load-more asks for the same page again.
                recyclerview?.setNoMore(false)
            }

            override fun onFinish() {
            }

            override fun onSuccess(categorys: List<MallGoodsBean>) {
                val size = categorys.size
                for(i in 0 until size){
                    categorys[i].setViewType(21)
                }
                // page goes up before the size check. If page 2 returns 20 items, page becomes 3
                // and more loading is allowed. If it returns 7, page still becomes 3 but the
                // no-more state is set.
                page += 1
                (goodsList as? ArrayList<BaseMallGoodsBean>)?.addAll(categorys)
                if (categorys.size >= 20) {
                    recyclerview?.setNoMore(false)
                } else {
                    recyclerview?.setNoMore(true)
                }
                mallGoodsAdapter.appendItems(categorys)
            }
        })
    }

    override fun lazyLoad() {}

    private fun initListener() {
        // Each load-more event starts its own coroutine in the fragment's lifecycleScope.
        recyclerview?.setOnLoadMoreListener{
            lifecycleScope.launch {
                fetchNextPage()
            }
        }
        mallGoodsAdapter.setGoodsClickListener(object :MallGoodsUserIconsListener{
            override fun onGoodsUserIconsReady(mallGoodsBean: MallGoodsBean, userIcons: ArrayList<UserIconBean>) {
                listener?.onGoodsUserIconsReady(mallGoodsBean,userIcons)
            }
        })

    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        //加载网络数据·
        lifecycleScope.launch {
            fetchFirstPage()
        }
    }

    override fun initView(view: View?) {
        // With pull-to-refresh off, fetchFirstPage is only reached through initData.
        recyclerview?.setPullRefreshEnabled(false)

        // Both values are read from the fragment arguments and passed to the loader unchanged,
        // null if they are missing.
        id = arguments?.getString("id")
        subjectId=arguments?.getString("subjectId")

        val decoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(mActivity, 0f),
            2,
            this@Active99Fragment.resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8),
            this@Active99Fragment.resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8)
        )

        layoutManager = CustomStaggerGridLayoutManager(mActivity, 2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager?.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        layoutManager?.setAutoMeasureEnabled(true)


        recyclerview?.setItemAnimator(null)
        recyclerview?.addItemDecoration(decoration)
        recyclerview?.setLayoutManager(layoutManager)
        recyclerAdapter = LRecyclerViewAdapter(mallGoodsAdapter)
        recyclerAdapter?.setOnItemClickListener { view, position ->
            openGoodsDetail(view, position)
        }
        recyclerview?.setAdapter(recyclerAdapter)
        // The footer hints read "Loading...", "Reached the bottom" and "Load failed".
        val footer: LoadingFooter? = LoadingFooter(mActivity)
        footer?.setLoadingHint("加载中...")
        footer?.setHintTextColor(cn.jiguang.imui.R.color.color_99)
        footer?.setNoMoreHint("已到底部")
        footer?.setNoNetWorkHint("加载失败")
        recyclerview?.setLoadMoreFooter(footer, true)

        // This runs after the adapter is attached, because it registers on both recyclerview and
        // mallGoodsAdapter.
        initListener()
    }


}
