/*
 * Shows a two-column list of GUESS_LIKE activity goods loaded page by page through
 * MallGoodsLoader, and opens the shop detail on tap. lazyLoad starts a fresh list from the current
 * page, replaces the adapter's items and makes the list visible. loadMoreGoods, fired by the
 * load-more listener, adds each next page both to goods and to the adapter, keeping the two
 * aligned for openGoodsDetail's position lookup. page advances only on success, and a page shorter
 * than 20 entries switches load-more off. initView must run before initData, which dereferences
 * lRecyclerAdapter with !!.
 */
package com.altebex.my.maiye.member.topup

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import listener.GoodsListCallback
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader

class RecommendedGoodFragment : CoreKotFragment() {

    private var goodsAdapter: MallLikeGoodsAdapter? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    private var category: String? = ""
    /**
     * One-based: the first request asks for page 1, and after it succeeds load-more asks for page
     * 2.
     */
    private var page = 1
    /**
     * Holds every loaded item in display order; openGoodsDetail indexes it by the clicked
     * position.
     */
    private var goods: MutableList<BaseMallGoodsBean>? = null

    /**
     * Resolved from the fragment's view on each access, so it is null when no view exists; all
     * uses are null-safe.
     */
    private val recyclerview: LRecyclerView?
        get() = view?.findViewById(R.id.recyclerview)

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommended_good
    }

    override fun initView(rootView: View?) {
        recyclerview?.setPullRefreshEnabled(false)
        recyclerview?.layoutManager = LinearLayoutManager(mActivity)

        val itemDecoration =
            GridItemDecoration(
                ScreenUtil.dp2px(mActivity, 0f),
                3, ScreenUtil.dp2px(mActivity, 6f),
                ScreenUtil.dp2px(mActivity, 6f)
            )
        // Replaces the linear manager set above; only the last layout manager assigned is used.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerview?.addItemDecoration(itemDecoration)
        recyclerview?.layoutManager = layoutManager

        goodsAdapter = MallLikeGoodsAdapter(mActivity, "0")
        lRecyclerAdapter = LRecyclerViewAdapter(goodsAdapter)
        recyclerview?.adapter = lRecyclerAdapter
    }


    override fun initData() {
        lRecyclerAdapter!!.setOnItemClickListener { view, position ->
            openGoodsDetail(view, position)
        }
        recyclerview?.setOnLoadMoreListener {
            loadMoreGoods()
        }
    }

    override fun loadData() {

    }

    override fun onClick(v: View) {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun lazyLoad() {
        // No request is made until the fragment's view has been built.
        if (rootView == null) return

        goods = mutableListOf()
        MallGoodsLoader.loadActivityGoods(
            mActivity,
            "GUESS_LIKE",
            page,
            object : GoodsListCallback {
                override fun onSuccess(categorys: List<MallGoodsBean>) {
                    goods?.clear()
                    goods?.addAll(categorys)
                    goodsAdapter!!.replaceItems(goods)
                    // For example, 15 goods disable load-more at once, while exactly 20 leave it
                    // on.
                    if (categorys.size < 20) {
                        recyclerview?.setLoadMoreEnabled(false)
                    }
                    page++
                    recyclerview?.visibility = View.VISIBLE
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {

                }

            })
    }

    private fun loadMoreGoods() {
        MallGoodsLoader.loadActivityGoods(
            mActivity,
            "GUESS_LIKE",
            page,
            object : GoodsListCallback {
                override fun onSuccess(categorys: List<MallGoodsBean>) {
                    page++
                    goods?.addAll(categorys)
                    // A full page of 20 clears the no-more footer so another load can run; a
                    // shorter page marks the end and stops further loads.
                    if (categorys.size >= 20) {
                        recyclerview?.setNoMore(false)
                    } else {
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    }
                    // Only the new page is appended to the adapter, unlike lazyLoad, which
                    // replaces everything.
                    goodsAdapter?.appendItems(categorys)
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {

                }
            })
    }

    fun setCategory(value: String) {
        this.category = value
    }

    private fun openGoodsDetail(view: View, position: Int) {
        val data = goods!![position]
        if (data != null) {
            // The cast holds because every element in goods came from a List<MallGoodsBean> in one
            // of the two loaders.
            JumpUtil.startShopDetail(mActivity, view, data as MallGoodsBean)
        }
    }

}
