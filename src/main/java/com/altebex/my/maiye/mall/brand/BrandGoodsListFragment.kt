/*
 * Shows a two-column staggered grid of goods for the category id passed in the arguments. lazyLoad
 * fetches the first page, and the list's load-more callback fetches the pages after it. initView
 * must run first, because it reads the id and creates the backing list, layout manager and
 * adapters that initData and lazyLoad use. goodsList and the adapter are kept in step: a fresh
 * load replaces both, a later page appends to both, and item clicks index into goodsList by
 * position.
 */
package com.altebex.my.maiye.mall.brand

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.mall.MallLikeGoodsV2Adapter
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import listener.GoodsListCallback
import app.route.AdTracker
import kotlinx.android.synthetic.main.view_recycleview.*

class BrandGoodsListFragment:CoreKotFragment() {

    // Readable from outside but assigned only in initView.
    var layoutManager: StaggeredGridLayoutManager?=null
        private set
    private var adapter:MallLikeGoodsV2Adapter?=null
    private var wrapperAdapter: LRecyclerViewAdapter?=null
    private var goodsList:MutableList<MallGoodsBean>?=null
    private var notDataView: LinearLayout? = null
    private var hasLoaded = false

    // Holds -1 until initView overwrites it with the argument.
    private var categoryId: Int? = -1
    private var  page=1
    companion object Factory {
        /**
         * The "value" key must match the one initView reads, or requireArguments().getInt returns
         * 0 instead of the id.
         */
        fun newInstance(value:Int): BrandGoodsListFragment {
            val fragment = BrandGoodsListFragment()
            val bundle = Bundle()
            bundle.putInt("value", value)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun initData() {
        recyclerview?.setOnLoadMoreListener {
            // Requests the current page. After lazyLoad succeeds this is page 2.
            MallGoodsLoader.loadGoodsById(mActivity,categoryId,page,object : GoodsListCallback {
                override fun onSuccess(categorys: List<MallGoodsBean>) {
                    goodsList?.addAll(categorys)
                    hasLoaded = true
                    // A short batch counts as the last page: 12 items turns load-more off and
                    // leaves page as it is, while 20 items keeps it on and moves to the next page.
                    if(categorys.size<20){
                        recyclerview?.setLoadMoreEnabled(false)
                    }else{
                        recyclerview?.setNoMore(false)
                        recyclerview!!.setLoadMoreEnabled(true)
                        page++
                    }
                    // Only the new batch is appended, matching the addAll on goodsList so click
                    // positions stay valid.
                    adapter!!.appendItems(categorys)
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)

                }

                override fun onFinish() {
                    recyclerview?.refreshComplete(20)
                }
            })
        }


        recyclerview?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // With GAP_HANDLING_NONE the grid does not rebalance columns by itself, so span
                // assignments are reset on each scroll-state change to let items realign.
                layoutManager?.invalidateSpanAssignments()
            }
        })


        wrapperAdapter?.setOnItemClickListener {view,position->
            val bean=goodsList!![position]
            JumpUtil.startShopDetail(mActivity,view,bean)

            val trackInfo=JSONObject()
            trackInfo["eventName"]="点击商品"
            AdTracker.trackModuleEvent(mActivity, AdTracker.eventSource,"model_life","shopping_entrance",trackInfo)

        }
    }

    override fun loadData() {
    }


    override fun getLayoutId(): Int {
        return R.layout.view_recycleview
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad() {
        // Returns early when the view does not exist yet, because the list and adapter are created
        // with it.
        if (null==rootView){
            return
        }
        if (userVisibleHint){
            //页面可见时才显示loading
            DialogUtils.showSafely(loadingDialog)
        }
        // Restarts from the first page. After a successful load, page becomes 2 for load-more.
        page=1
        MallGoodsLoader.loadGoodsById(mActivity,categoryId,page,object : GoodsListCallback {
            override fun onSuccess(categorys: List<MallGoodsBean>) {
                // Clears the list first so a repeated lazyLoad replaces the data instead of
                // duplicating it.
                goodsList?.clear()
                goodsList?.addAll(categorys)
                adapter?.replaceItems(goodsList)
                if(categorys.isEmpty()){
                    notDataView?.visibility=View.VISIBLE
                }else{
                    notDataView?.visibility=View.GONE
                }
                page++
            }

            override fun onError(error: String) {
                TCToastUtils.showToast(mActivity, error)

            }

            override fun onFinish() {
                // Dismisses the dialog after the request finishes, even when it was never shown
                // because the page was not visible.
                DialogUtils.dismissSafely(loadingDialog)

            }
        })
    }

    override fun initView(view: View?) {
        // requireArguments throws if the fragment was not created with arguments, as newInstance
        // creates it.
        categoryId = requireArguments().getInt("value")
        goodsList= mutableListOf()
        recyclerview?.setPullRefreshEnabled(false)
        val  divider= GridItemDecoration(ScreenUtil.dp2px(mActivity,6f),2,ScreenUtil.dp2px(mActivity,8f),ScreenUtil.dp2px(mActivity,8f))
        layoutManager= StaggeredGridLayoutManager(2,RecyclerView.VERTICAL)
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        layoutManager?.isAutoMeasureEnabled=true
        notDataView = view?.findViewById(R.id.not_data_view)


        recyclerview?.addItemDecoration(divider)
        recyclerview?.layoutManager=layoutManager

        adapter= MallLikeGoodsV2Adapter(mActivity)
        // The click listener in initData is attached to this wrapper, not to the inner adapter.
        wrapperAdapter = LRecyclerViewAdapter(adapter)
        recyclerview?.adapter = wrapperAdapter

        //设置加载颜色
        recyclerview.setFooterViewColor(R.color.color_33, R.color.color_33, R.color.color_0000)
        //设置加载提示文字
        recyclerview?.setFooterViewHint( "加载中...", "已到底部", "加载失败")

    }


}
