/*
 * Shows a two-column staggered grid of goods fetched page by page, filtered by navBean's id and
 * subjectId when navBean is set. initView builds the layout manager, spacing and adapters, and
 * initData needs them already built to attach the click handler and the load-more listener.
 * lazyLoad resets goodsList and fetches the first page. Each successful response appends parsed
 * goods to goodsList, hands the whole list to the adapter and advances page. Load-more stays on
 * only while responses keep filling a page of 20.
 */
package com.evsazo.lwblibrary.frament

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import api.ApiEndpoints
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.UserIntegerNavBean
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.MallGoodsListModel
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class MallIntegerFragment : CoreKotFragment() {
    /**
     * Wraps likeGoodsAdapter for LRecyclerView; the click listener uses its reported position
     * directly as an index into goodsList.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null

    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null

    /**
     * Null until lazyLoad creates it; both fetch paths append to it, so it accumulates every
     * loaded page and is passed whole to replaceItems.
     */
    private var goodsList: MutableList<BaseMallGoodsBean?>? = null

    private var layoutManager: StaggeredGridLayoutManager? = null

    /**
     * When null, requests carry only the paging parameters.
     */
    var navBean:UserIntegerNavBean? = null

    /**
     * Next page to request; starts at 1 and rises by one after every successful response, even one
     * with an empty list.
     */
    private var page = 1
    override fun initData() {
        // Only MallGoodsBean entries open the detail screen; null entries and other
        // BaseMallGoodsBean types are ignored, and a missing shelvesId is sent as an empty string.
        recyclerAdapter!!.setOnItemClickListener { view, position ->
            val bean = goodsList!![position] ?: return@setOnItemClickListener
            bean?.let {
                if (it is MallGoodsBean) {
                    val subjectId = it.subjectId
                    val shelvesId = it.shelvesId ?: ""
                    val activityType = it.activityType.toString()
                    val productId = it.productId.toString()
                    val productImg = it.productImg.toString()
                    JumpUtil.startShopDetail(null,view,activityType,
                            productId,productImg,shelvesId,subjectId)
                }
            }
        }
        val recyclerView = requireView()!!.findViewById<LRecyclerView>(R.id.recyclerview)
        // Sends the same request as loadGoods for the current page, and relies on lazyLoad having
        // created goodsList.
        recyclerView.setOnLoadMoreListener {
            val params = LHttpParams()
            if (navBean!=null)  {
                params.put("plateId", navBean!!.id.toString())
                params.put("subjectId", navBean!!.subjectId.toString())
            }
            params.put("pageNum", page)
            params.put("pageSize", 20)
            RequestClient.getInstance(activity).get(ApiEndpoints.SUBJECT_NEW_PRODUCT, params, object : HttpCallback {
                override fun onFinish() {
                }

                override fun onSuccess(dataObj: JSONObject?) {
                    val list = dataObj?.getJSONArray("list")
                    if (list != null && list.size > 0) {
                        val count = list.size
                        for (i in 0 until count) {
                            val bean = JSON.parseObject(list.getString(i), MallGoodsBean::class.java)
                            MallGoodsListModel.setViewType(bean)
                            goodsList!!.add(bean)
                        }
                    }
                    // A full page of 20 means more may follow; a short or missing list marks the
                    // end, so a response of 13 items stops further paging.
                    if (list != null && list.size>=20) {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                    } else {
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    }
                    likeGoodsAdapter!!.notifyDataSetChanged()
                    likeGoodsAdapter!!.replaceItems(goodsList)
                    page++
                }

                // page is not advanced on failure, so the next load-more asks for the same page
                // again.
                override fun onFail(error: String?) {
                    view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                }
            })
        }
    }

    private fun loadGoods() {
        val params = LHttpParams()
        if (navBean!=null)  {
            params.put("plateId", navBean!!.id.toString())
            params.put("subjectId", navBean!!.subjectId.toString())
        }
        params.put("pageNum", page)
        params.put("pageSize", 20)
        RequestClient.getInstance(activity).get(ApiEndpoints.SUBJECT_NEW_PRODUCT, params, object : HttpCallback {
            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject?) {
                val list = dataObj?.getJSONArray("list")
                // Each element is parsed into MallGoodsBean and given its view type before being
                // appended.
                if (list != null && list.size > 0) {
                    val count = list.size
                    for (i in 0 until count) {
                        val bean = JSON.parseObject(list.getString(i), MallGoodsBean::class.java)
                        MallGoodsListModel.setViewType(bean)
                        goodsList!!.add(bean)
                    }
                }
                // This checks the accumulated list rather than the response; because lazyLoad has
                // just emptied goodsList, it equals the first page's size, so fewer than 20 goods
                // disables load-more.
                if (goodsList!!.size<20) {
                    view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                } else {
                    view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                    view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(true)
                }

                likeGoodsAdapter!!.replaceItems(goodsList)
                page++
            }

            override fun onFail(error: String?) {}
        })
    }

    /**
     * Loading is driven by lazyLoad instead.
     */
    override fun loadData() {}

    override fun getLayoutId(): Int {
        return R.layout.frag_mall_integer
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad() {
        // Skips loading until the view exists, and the new list drops goods from any earlier load.
        if (rootView == null) return
        goodsList = ArrayList()
        loadGoods()
    }

    override fun initView(view: View?) {
        // Pull-to-refresh is off, so further pages arrive only through load-more.
        this.view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setPullRefreshEnabled(false)
        val dp82dp = ScreenUtil.dp2px(activity, 8f)
        /**
         * 把GridView的decoration交给LRecyclerView统一处理
         */
        val dp10dp = ScreenUtil.dp2px(activity, 10f)
        // Passes 10dp and twice 8dp, converted to pixels, together with the span count 2.
        val divider = CustomGridItemDecoration(dp10dp, 2, dp82dp, dp82dp)
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager?.setAutoMeasureEnabled(true)
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps.
        layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        this.view?.findViewById<LRecyclerView>(R.id.recyclerview)?.setLayoutManager(layoutManager)
        this.view?.findViewById<LRecyclerView>(R.id.recyclerview)?.addItemDecoration(divider)
        likeGoodsAdapter = MallLikeGoodsAdapter(activity, "0")
        recyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter)
        val recyclerView = this.view?.findViewById<LRecyclerView>(R.id.recyclerview)
        recyclerView?.setAdapter(recyclerAdapter)
        recyclerView?.setFooterViewColor(R.color.black, R.color.black, R.color.color_0000)
    }

}
