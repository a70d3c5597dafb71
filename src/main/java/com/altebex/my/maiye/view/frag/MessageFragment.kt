package com.altebex.my.maiye.view.frag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.MallGoodsListModel
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import kotlinx.android.synthetic.main.fragment_message.*
import kotlinx.android.synthetic.main.merge_message_header_view.*
import router.RouterHelper
import api.ApiEndpoints
import app.glide.AppActions
import app.glide.ServerConfig
import app.kefu.KefuManager

/**
 * 消息
 */
class MessageFragment : CoreKotFragment() {
    private var callback: FragmentMarker? = null
    private var showTitle = false
    private var tvFirst: TextView? = null
    private var tvSecond: TextView? = null
    private var tvThird: TextView? = null

    private var recyclerAdapter: LRecyclerViewAdapter?  = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var layoutManager: CustomStaggerGridLayoutManager? = null
    private var orderCount:Int? = 0
    private var logisticsCount:Int? = 0
    private var serviceCount:Int? = 0

    fun setCallback(callback: FragmentMarker?) {
        this.callback = callback
    }

    fun setShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3){
            lazyLoad()
        }
        if (resultCode==2){
            lazyLoad()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    private var pageNum = 1
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible, both the goods list and the message counts are
        // reloaded.
        if (isVisibleToUser) {
            loadFirstPage()
            loadMessageCounts()
        }
    }

    override fun initView(contentView: View?) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(AppActions.CHAT_SESSION_ACTION)
        // Registered on mActivity, so onDestroy must unregister from that same activity.
        mActivity.registerReceiver(refreshReceiver, intentFilter)
        val headerView = LayoutInflater.from(mActivity).inflate(R.layout.merge_message_header_view, null)
        val ll_order = headerView.findViewById<View>(R.id.ll_order)
        val ll_talk = headerView.findViewById<View>(R.id.ll_talk)
        val ll_service = headerView.findViewById<View>(R.id.ll_service)
        tvFirst = headerView.findViewById(R.id.iv_first)
        tvSecond = headerView.findViewById(R.id.iv_second)
        tvThird = headerView.findViewById(R.id.iv_third)

        ll_order.setOnClickListener {
            if (ensureLogin()) RouterHelper.getInstance().build("/memberCenter/order/Activity").withInt("select_index", 0).navigation()
        }
        ll_talk.setOnClickListener {
            if (ensureLogin()) RouterHelper.getInstance().build("/qmyx/message/order/Activity").navigation()
        }
        // The chat entry opens without a login check, unlike the order and talk rows.
        ll_service.setOnClickListener {
            val url = ServerConfig.getBaseUrl() + "chat/chat?enterType=3"
            KefuManager.startChat(mActivity, url)
        }
        // Pull-to-refresh is off. Reloads come from visibility changes, broadcasts and activity
        // results instead.
        like_list?.setPullRefreshEnabled(false)
        val itemDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(mActivity, 0f),
            2,
            ScreenUtil.dp2px(mActivity, 8f),
            ScreenUtil.dp2px(mActivity, 8f)
        )
        // The header view added below takes the first adapter position, so the decoration skips
        // one item before spacing the goods.
        itemDecoration.setHeaderCount(1)
        layoutManager = CustomStaggerGridLayoutManager(mActivity, 2, 1)
        layoutManager!!.setAutoMeasureEnabled(true)
        // GAP_HANDLING_NONE stops the grid from moving items between columns after layout. This
        // keeps the two staggered columns steady while pages are appended.
        layoutManager?.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        like_list?.setLayoutManager(layoutManager)
        like_list?.addItemDecoration(itemDecoration)
        likeGoodsAdapter = MallLikeGoodsAdapter(mActivity, "0")
        recyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter)
        recyclerAdapter!!.addHeaderView(headerView)
        like_list?.setAdapter(recyclerAdapter)
        // showTitle is read only here, so setShowTitle must be called before the view is created.
        if (showTitle) {
            me_title?.setVisibility(View.VISIBLE)
        } else {
            me_title?.setVisibility(View.GONE)
        }
    }

    override fun loadData() {
        loadMessageCounts()
    }

    override fun initData() {
        like_list?.setOnLoadMoreListener {
            // pageNum stays at 1 until the first page succeeds, so load-more does nothing before
            // then. After the first page, a request is made for page 2, then page 3, and so on.
            if (pageNum > 1) {
                loadNextPage()
            }
        }

        // 商品点击事件
        recyclerAdapter?.setOnItemClickListener { v, position ->
            val data = goodsList!![position]
            if (data is MallGoodsBean) {
                var shelvesId = data.shelvesId
                // A missing shelvesId is passed on as an empty string rather than null.
                if (shelvesId == null) {
                    shelvesId = ""
                }
                JumpUtil.startShopDetail(
                    mActivity,
                    v,
                    "${data.activityType}",
                    "${data.id}",
                    "${data.productImg}",
                    shelvesId,
                    data.subjectId
                )
            }
        }
    }

    private fun ensureLogin(): Boolean {
        // An empty token means no signed-in user. In that case login is opened and the caller must
        // not go on to the protected page.
        if (UserInfoCache.getToken(mActivity) == "") {
            JumpUtil.startLogin(mActivity)
            return false
        }
        return true
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when initView never ran.
            mActivity?.unregisterReceiver(refreshReceiver)
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
        super.onDestroy()
    }

    private var refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getIntExtra("type", 0)
            // Only type 1 reloads the goods list. A missing extra reads as 0 and is ignored.
            when (type) {
                1 -> {
                    loadFirstPage()
                }
                else -> {}
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 消息通知
     */

    private fun loadMessageCounts() {
        RequestClient.getInstance(mActivity).getWithoutParams(ApiEndpoints.MESSAGE_UNREAD_NUM, object : HttpCallback {

            override fun onSuccess(dataObj: JSONObject?) {
                // getIntValue yields 0 when the key is absent, which hides the badge instead of
                // failing.
                orderCount = dataObj!!.getIntValue("orderNum")
                val finalOrderNumber: Int? = orderCount
                if (finalOrderNumber != null && finalOrderNumber > 0) {
                    // Counts above 99 are capped at "99+" to fit the badge. For example, 150 shows
                    // "99+" and 7 shows "7".
                    if (finalOrderNumber > 99) order_count?.text = "99+" else order_count?.text = finalOrderNumber.toString()
                    order_count?.visibility = View.VISIBLE
                } else {
                    order_count?.visibility = View.GONE
                }
                // When the server sends no text, the placeholder is shown so the row is never left
                // blank.
                if (dataObj.getString("orderContent") != null){
                    order_content?.text = dataObj.getString("orderContent")
                }else{
                    order_content?.text = "暂无信息"
                }

                logisticsCount = dataObj.getIntValue("expressNum")
                logistics_time?.text = dataObj.getString("expressTime")

                if (dataObj.getString("expressContent") != null){
                    logistics_content?.text =dataObj.getString("expressContent")
                }else{
                    logistics_content?.text = "暂无信息"
                }


                val finalthirdNumber: Int? = logisticsCount

                if (finalthirdNumber != null && finalthirdNumber > 0) {
                    if (finalthirdNumber > 99) logistics_count?.text = "99+" else logistics_count?.text = finalthirdNumber.toString()
                    logistics_count?.visibility = View.VISIBLE
                } else {
                    logistics_count?.visibility = View.GONE
                }

                serviceCount = dataObj.getIntValue("imNum")
                service_time?.text = dataObj.getString("imTime")

                if (dataObj.getString("imContent") != null){
                    service_content?.text = dataObj.getString("imContent")
                }else{
                    service_content?.text = "暂无信息"
                }

                val finalthirdNumber2: Int? = serviceCount
                if (finalthirdNumber2 != null && finalthirdNumber2 > 0) {
                    if (finalthirdNumber2 > 99) service_count?.text = "99+" else service_count?.text =
                        finalthirdNumber2.toString()
                    service_count?.visibility = View.VISIBLE
                } else {
                    service_count?.visibility = View.GONE
                }
            }

            override fun onFail(responseInfo: String?) {
                TCToastUtils.showToast(mActivity, responseInfo)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 加载首页数据
     */
    private fun loadFirstPage() {
        // Every first-page load starts a fresh list, so results from an earlier page run are
        // dropped before the request returns. The click handler reads items from this list by
        // position.
        pageNum = 1
        goodsList = ArrayList()
        val params = LHttpParams()
        //参数：活动ID
        params.put("subjectId", "276")
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        RequestClient.getInstance(mActivity).get(ApiEndpoints.NEW_SUBJECT_PRODUCT, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                showContentView()
                val dataArr = dataObj?.getJSONArray("list")
                if (dataArr?.isNotEmpty() == true) {
                    val size = dataArr.size
                    var item: MallGoodsBean
                    for (i in 0 until size) {
                        item = JSON.parseObject(dataArr.getString(i), MallGoodsBean::class.java)
                        MallGoodsListModel.setViewType(item)
                        goodsList?.add(item)
                    }
                }
                // A page with fewer than 20 items is taken as the last one. For example, 13 items
                // turns load-more off. A full page of 20 clears any earlier no-more footer and
                // turns load-more back on.
                if (goodsList!!.size < 20) {
                    like_list?.setLoadMoreEnabled(false)
                } else {
                    like_list?.setNoMore(false)
                    like_list?.setLoadMoreEnabled(true)
                }
                likeGoodsAdapter!!.replaceItems(goodsList)
                // Advanced only on success, so a failed first page leaves pageNum at 1 and
                // load-more stays blocked.
                pageNum += 1
                toggleEmptyView()
            }

            override fun onFail(responseInfo: String?) {
                // On this network error text the content is left on screen. Any other failure goes
                // through toggleEmptyView.
                if(responseInfo=="网络异常，请检查网络连接！"){
                    showContentView()
                }else{
                    toggleEmptyView()
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * 加载更多
     */
    private fun loadNextPage() {
        val params = LHttpParams()
        //参数：活动ID
        params.put("subjectId", "276")
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        RequestClient.getInstance(mActivity).get(ApiEndpoints.NEW_SUBJECT_PRODUCT, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val dataArr = dataObj?.getJSONArray("list")
                // An empty page changes nothing, and pageNum does not advance, so the next
                // load-more asks for the same page again.
                if (dataArr?.isNotEmpty() == true) {
                    val currentNext: MutableList<BaseMallGoodsBean> = ArrayList()
                    val size = dataArr.size
                    var item: MallGoodsBean
                    for (i in 0 until size) {
                        item = JSON.parseObject(dataArr.getString(i), MallGoodsBean::class.java)
                        MallGoodsListModel.setViewType(item)
                        currentNext += item
                    }
                    // goodsList and the adapter get the same items in the same order. This keeps
                    // click positions in line with the shown goods.
                    goodsList?.addAll(currentNext)
                    likeGoodsAdapter!!.appendItems(currentNext)
                    if (currentNext.size < 20) {
                        like_list?.setNoMore(true)
                        like_list?.setLoadMoreEnabled(false)
                    } else {
                        like_list?.setNoMore(false)
                    }
                    pageNum += 1
                    toggleEmptyView()
                }
            }

            override fun onFail(responseInfo: String?) {
                if(responseInfo=="网络异常，请检查网络连接！"){
                    showContentView()
                }else{
                    toggleEmptyView()
                }
            }

            override fun onFinish() {}
        })
    }

    private fun toggleEmptyView() {
        val noneMsg = tv_none_msg
        if ((likeGoodsAdapter?.itemCount ?: 0) == 0) {
            noneMsg?.visible()
        } else {
            noneMsg?.gone()
        }
    }

    override fun lazyLoad() {
        refresh(false)
    }

    fun refresh(isOnRefresh: Boolean) {
        loadFirstPage()
    }
}
