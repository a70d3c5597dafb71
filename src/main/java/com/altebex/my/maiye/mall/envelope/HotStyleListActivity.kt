/*
 * Builds a two-column staggered grid of goods: when a productId came in, one request fetches that
 * product first, and the subject's paged goods follow. goodsList is the single list behind the
 * grid; each page is appended to it and the adapter is given the whole list again, so taps index
 * goodsList directly. pageNum is the next page to ask for and advances only when a page arrives.
 */
package com.altebex.my.maiye.mall.envelope

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import api.ApiEndpoints
import kotlinx.android.synthetic.main.activity_hot_style_list.*

/**
 * 爆款列表: the hot product the web page names (productId / shelvesId) first, then the subject's goods, 20 a page.
 */
@Route(path = "/qmyx/main/hotStyleList/Activity")
class HotStyleListActivity : BaseActivity() {
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    // Every item added is a MallGoodsBean from parseGoods, which the tap handler's cast relies on.
    private var goodsList: MutableList<BaseMallGoodsBean> = ArrayList()
    // The three ids come from intent extras of the same names; an absent extra leaves the empty
    // default.
    @Autowired(name = "subjectId")
    @JvmField
    var subjectId = ""
    @Autowired(name = "productId")
    @JvmField
    var productId = ""
    @Autowired(name = "shelvesId")
    @JvmField
    var shelvesId = ""
    private var pageNum = 1

    override fun getContentLayoutId(): Int {
        return R.layout.activity_hot_style_list
    }

    override fun initView() {
        recyclerview.setPullRefreshEnabled(false)
        recyclerview.setLayoutManager(CustomStaggerGridLayoutManager(this, 2, 1))
        recyclerview.addItemDecoration(CustomGridItemDecoration(0, 2, ScreenUtil.dp2px(this, 10f), ScreenUtil.dp2px(this, 10f)))
        likeGoodsAdapter = MallLikeGoodsAdapter(this, "0")
        recyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter!!)
        recyclerview.setAdapter(recyclerAdapter)
    }

    override fun initListener() {
        back.setOnClickListener { finish() }
        recyclerAdapter!!.setOnItemClickListener { v: View, position: Int ->
            val goodsBean = goodsList[position] as MallGoodsBean
            JumpUtil.startShopDetail(this, v, goodsBean)
        }
        // Load more asks for pageNum, which has already moved past the last page received.
        recyclerview.setOnLoadMoreListener { loadGoodsPage() }
    }

    override fun loadData() {
        pageNum = 1
        // A fresh list, so a reload does not add to the goods from before.
        goodsList = ArrayList()
        // With no product named, only the subject's pages are loaded.
        if (productId == "") {
            loadGoodsPage()
            return
        }
        val params = JSONObject()
        params["shelvesId"] = shelvesId
        params["productId"] = productId
        RequestClient.getInstance(this).postJson(ApiEndpoints.PRODUCTS_BY_PARAM, params, object : HttpCallback {
            override fun onFail(error: String?) {
                TCToastUtils.showToast(error)
            }

            // the subject's goods come after the hot product, whatever its answer
            override fun onFinish() {
                loadGoodsPage()
            }

            override fun onSuccess(dataObj: JSONObject?) {
                // Not shown yet: the grid is refreshed only when a subject page arrives and
                // replaces the adapter's items with goodsList.
                goodsList.addAll(parseGoods(dataObj))
            }
        })
    }

    private fun loadGoodsPage() {
        val params = JSONObject()
        // Without a subjectId, the key is left out of the request.
        if (subjectId != "") params["subjectId"] = subjectId
        params["pageNum"] = pageNum
        params["pageSize"] = 20
        RequestClient.getInstance(this).postJson(ApiEndpoints.WELFARE_PRODUCTS, params, object : HttpCallback {
            override fun onFail(error: String?) {
                TCToastUtils.showToast(error)
                // A failed page turns off load more, so scrolling asks for no further pages.
                recyclerview.setNoMore(true)
            }

            override fun onFinish() {
                hideLoading()
            }

            override fun onSuccess(dataObj: JSONObject?) {
                val page = parseGoods(dataObj)
                goodsList.addAll(page)
                likeGoodsAdapter!!.replaceItems(goodsList)
                // With the hot product and a full page of 20, the grid shows 21 goods, load more
                // stays on and pageNum becomes 2; a page of 7 ends paging.
                recyclerview.setNoMore(page.size < 20)
                pageNum += 1
            }
        })
    }

    private fun parseGoods(dataObj: JSONObject?): List<BaseMallGoodsBean> {
        // A missing data object or array gives no goods.
        val array = dataObj?.getJSONArray("data") ?: return emptyList()
        return (0 until array.size).map { i ->
            JSON.parseObject(array.getString(i), MallGoodsBean::class.java).also {
                it.id = it.getProductId()
                MallGoodsLoader.applyViewType(it)
            }
        }
    }
}
