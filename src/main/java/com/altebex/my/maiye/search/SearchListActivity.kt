/*
 * Shows product search results for a keyword in a two-column grid with paged loading. initView
 * builds the list, adapter and load-more footer. loadData fetches the page held in pageNum and
 * replaces the shown results, while the load-more listener fetches later pages and appends them.
 * goodsList mirrors the adapter items so a clicked position maps back to its bean. pageNum is
 * shared state: a full first page leaves it at 2, which unlocks load-more, and the search button
 * resets it to 1 before each new search.
 */
package com.altebex.my.maiye.search

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.altebex.my.maiye.R
import api.ApiEndpoints
import kotlinx.android.synthetic.main.frag_search_list.*
import kotlinx.coroutines.launch

@Route(path = "/qmyx/search/list")
class SearchListActivity :BaseActivity(){
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Holds the same beans, in the same order, as the adapter; item clicks index into it by
     * position.
     */
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var gridItemDecoration: CustomGridItemDecoration? = null
    private var staggerLayoutManager: CustomStaggerGridLayoutManager? = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    @JvmField
    @Autowired(name = "key")
    var keyword ="" //搜索关键字
    /**
     * Next page to request; starts at 1 and advances only after a page comes back with 10 items.
     */
    private var pageNum=1

    override fun getContentLayoutId(): Int =R.layout.frag_search_list

    /**
     * Requests the page in pageNum, with page size 10, and replaces every shown result with it.
     */
    override fun loadData() {
        if(keyword!=""){
            findViewById<EditText>(R.id.search_flipper)?.setText(keyword)
        }
        // A fresh list on each call drops the beans of the previous search.
        goodsList = ArrayList()
        lifecycleScope.launch {
            val p = LHttpParams().apply {
                put("productName", keyword)
                put("pageNum", pageNum)
                put("pageSize", 10)
            }
            Api.factory.getInstance(this@SearchListActivity)
                .get(ApiEndpoints.SEARCH_PRODUCT_DATA, p, JSONObject::class.java).also { responseObj ->
                    val array = responseObj?.getJSONArray("data")
                    goodsList?.clear()
                    array?.forEach {
                        // Each element is re-parsed as a MallGoodsBean and given view type 0
                        // before it is stored.
                        JSON.parseObject(it.toString(), MallGoodsBean::class.java).also { bean ->
                            bean.viewType = 0
                            goodsList?.add(bean)
                        }
                    }
                    likeGoodsAdapter?.replaceItems(goodsList)
                    // Fewer than 10 items means this is the last page. With 0 items, the empty
                    // view is shown and the method returns before the list is made visible again.
                    // With 1 to 9 items, load-more is turned off, but only while the network is
                    // reported connected. With 10 items, load-more stays on and pageNum moves from
                    // 1 to 2.
                    if (goodsList!!.size < 10) {
                        if(goodsList!!.size==0){
                            notDataIcon.setImageResource(R.drawable.icon_no_measurement)
                            notDataView.visible()
                            product_list.gone()
                            return@launch
                        }else{
                            if (SysUtil.isNetworkConnected(this@SearchListActivity)){
                                product_list?.setNoMore(true)
                                product_list?.setLoadMoreEnabled(false)
                            }
                        }
                    } else {
                        product_list?.setNoMore(false)
                        product_list?.setLoadMoreEnabled(true)
                        pageNum++
                        product_list?.scrollToPosition(0)
                    }
                    product_list.visible()
                    notDataView.gone()
                }
        }
    }

    override fun initView() {
        product_list?.setPullRefreshEnabled(false)
        // Two columns with 10dp spacing; the first argument is 0dp converted to pixels.
        gridItemDecoration = CustomGridItemDecoration(ScreenUtil.dp2px(this, 0f), 2, resources.getDimensionPixelSize(
            R.dimen.dp_10
        ), resources.getDimensionPixelSize(R.dimen.dp_10))
        staggerLayoutManager=CustomStaggerGridLayoutManager(this,2,1).apply {
            isAutoMeasureEnabled=true
        }

        product_list?.layoutManager =staggerLayoutManager
        product_list?.addItemDecoration(gridItemDecoration!!)
        likeGoodsAdapter = MallLikeGoodsAdapter(this, "0")
        // The goods adapter is wrapped so the list can add its load-more footer and item click
        // handling.
        lRecyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter)
        product_list?.adapter = lRecyclerAdapter

        val footer = LoadingFooter(this).apply {
            setLoadingHint("加载中...")
            setHintTextColor(R.color.color_99)
            setNoMoreHint("已到底部")
            setNoNetWorkHint("加载失败")
        }
        product_list?.setLoadMoreFooter(footer, true)
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun initListener() {
        backBtn?.setOnClickListener { finish() }
        tv_search?.setOnClickListener {
            // The box text becomes the new keyword before it is checked, so an empty entry also
            // clears keyword.
            keyword=search_flipper.text.toString()
            if(keyword.isEmpty()){
                TCToastUtils.showToast("请输入搜索关键字！")
                return@setOnClickListener
            }else{
               // a new search starts again at page 1
               pageNum = 1
               loadData()
            }
        }
        // Enter and the search key press the button once, on ACTION_DOWN; both down and up are
        // consumed, so the key has no other effect in the box. Other keys return false and are
        // handled normally.
        search_flipper.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                if (event.action == KeyEvent.ACTION_DOWN) tv_search?.performClick()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Loads the next page only after the first page has been loaded
        product_list?.setOnLoadMoreListener {
            if(pageNum>1){
                lifecycleScope.launch {
                    val p = LHttpParams().apply {
                        put("productName", keyword)
                        put("pageNum", pageNum)
                        put("pageSize", 10)
                    }
                    Api.factory.getInstance(this@SearchListActivity)
                        .get(ApiEndpoints.SEARCH_PRODUCT_DATA, p, JSONObject::class.java).also { responseObj ->
                            val array = responseObj?.getJSONArray("data")
                            val list = ArrayList<BaseMallGoodsBean>()
                            array?.forEach {
                                JSON.parseObject(it.toString(), MallGoodsBean::class.java).also { bean ->
                                    bean.viewType = 0
                                    list.add(bean)
                                }
                            }
                            // Appending to both goodsList and the adapter keeps click positions
                            // aligned with beans.
                            goodsList?.addAll(list)
                            likeGoodsAdapter?.appendItems(list)

                            // A short page, for example 4 items, ends paging; a full page of 10
                            // moves pageNum on for the next load-more.
                            if ((array?.size ?: 0) < 10) {
                                product_list?.setNoMore(true)
                                product_list?.setLoadMoreEnabled(false)
                            } else {
                                product_list?.setNoMore(false)
                                pageNum ++
                            }
                        }
                }
            }
        }
        lRecyclerAdapter?.setOnItemClickListener { view, position ->
            val bean = goodsList!![position] as MallGoodsBean
            val id = bean.id.toString()
            val activityType = bean.activityType
            val productImg = bean.productImg
            val shelvesId = bean.shelvesId
            val subjectId = bean.subjectId
            JumpUtil.startShopDetail(
                this, view, activityType, id, productImg,
                (if (!TextUtils.isEmpty(shelvesId)) shelvesId else ""), subjectId
            )
        }
    }
}
