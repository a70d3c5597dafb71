/*
 * Shows a two-column staggered grid of goods for the category and subject passed in the fragment
 * arguments, loading them page by page through MallGoodsLoader. initView reads the ids, builds the
 * list, wraps the goods adapter in an LRecyclerViewAdapter and wires the listeners. initData then
 * loads page 1, and each pull to the bottom loads the current page. Both paths append every result
 * to goodsList and to the adapter in the same order, so a row position also indexes goodsList.
 * They share the page counter, and the first-page path also uses the loading flag.
 */
package com.altebex.my.maiye.active

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import kotlinx.android.synthetic.main.fragment_activity_category.*
import kotlinx.coroutines.launch
import listener.GoodsListCallback

class WelfareFragment : CoreKotFragment() {

    /**
     * Taken from the "id" argument and passed unchanged with subjectId to every page request;
     * either may be null if the argument is absent.
     */
    private var categoryId: String? = null
    private var subjectId: String? = null

    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    private var recyclerViewAdapter: LRecyclerViewAdapter? = null
    /**
     * Mirrors the adapter's items; only MallGoodsBean values are ever added, which is what makes
     * the cast in the click listener hold.
     */
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    //加载中标志位
    private var loading = false
    //分页信息
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_category
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun lazyLoad() {}

    private fun initListener() {
        // Runs loadNextPage with the current value of page, which the previous successful load has
        // already advanced.
        recyclerview?.setOnLoadMoreListener {
            lifecycleScope.launch {
                loadNextPage()
            }
        }
        // The position is used directly as an index into goodsList, relying on the list and the
        // adapter being appended in step.
        recyclerViewAdapter?.setOnItemClickListener { view, position ->
            JumpUtil.startShopDetail(mActivity, view, goodsList!![position] as MallGoodsBean)
        }
    }

    override fun initView(view: View?) {
        categoryId = arguments?.getString("id")
        subjectId = arguments?.getString("subjectId")
        // A 0 dp value, so this spacing argument is zero pixels on any screen.
        val spacing = ScreenUtil.dp2px(mActivity, 0f)
        val headDecoration =
                CustomGridItemDecoration(spacing, 2, resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8), resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8))
        layoutManager = CustomStaggerGridLayoutManager(mActivity, 2, StaggeredGridLayoutManager.VERTICAL).also {
            // With GAP_HANDLING_NONE the staggered layout does not move items around to close gaps
            // while scrolling.
            it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            it.isAutoMeasureEnabled = true
        }
        // A null animator turns off RecyclerView item animations for inserts and changes.
        recyclerview?.itemAnimator = null
        recyclerview?.addItemDecoration(headDecoration)
        recyclerview?.layoutManager = layoutManager
        likeGoodsAdapter = MallLikeGoodsAdapter(mActivity, "0")
        recyclerViewAdapter = LRecyclerViewAdapter(likeGoodsAdapter)
        recyclerview?.adapter = recyclerViewAdapter
        initListener()
    }

    companion object {}

    override fun initData() {
        lifecycleScope.launch {
            loadFirstPage()
        }
    }

    override fun loadData() {

    }

    private suspend fun loadFirstPage() {
        // Ignores a repeat call while a first-page request is still pending; onFinish clears the
        // flag.
        if (loading) return
        //首页标志位需要清空
        loading = true
        page = 1
        // Resets the counter and the list so that page 1 is requested and the click indexes start
        // from zero.
        goodsList = arrayListOf()
        MallGoodsLoader.loadPlateSubjectGoods(mActivity, categoryId, subjectId, page, object : GoodsListCallback {
            override fun onSuccess(categorys: List<MallGoodsBean>) {
                // After page 1 succeeds, page becomes 2, so the first load-more requests page 2.
                page++
                goodsList?.addAll(categorys)
                // 20 is treated as a full page. For example, 20 items keep loading enabled, while
                // 19 mark the end and disable pull-up loading.
                if (categorys.size >= 20) {
                    recyclerview?.setNoMore(false)
                } else {
                    recyclerview?.setNoMore(true) //没有下一页
                    recyclerview?.setLoadMoreEnabled(false) //禁止底部上拉加载
                }
                likeGoodsAdapter!!.appendItems(categorys)

            }

            // The loading flag is cleared here rather than in onSuccess, so a failed request also
            // allows the first page to be loaded again.
            override fun onFinish() {
                isViewReady = true
                loading = false
            }

            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)
            }

        })
    }

    private suspend fun loadNextPage() {

        // Requests the page number left by the last success; the number only advances in
        // onSuccess, so after an error the same page is requested again.
        MallGoodsLoader.loadPlateSubjectGoods(mActivity, categoryId, subjectId, page, object : GoodsListCallback {
            override fun onSuccess(categorys: List<MallGoodsBean>) {

                page++
                goodsList?.addAll(categorys)
                if (categorys.size >= 20) {
                    recyclerview?.setNoMore(false)
                } else {
                    recyclerview?.setNoMore(true) //没有下一页
                    recyclerview?.setLoadMoreEnabled(false) //禁止底部上拉加载
                }
                likeGoodsAdapter!!.appendItems(categorys)
            }

            override fun onFinish() {
            }

            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)
            }

        })


    }

}
