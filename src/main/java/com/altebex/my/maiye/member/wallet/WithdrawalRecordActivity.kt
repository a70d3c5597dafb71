/*
 * Shows the user's withdrawal records as a paged list, loading 20 records per request and fetching
 * the next page when scrolling reaches the last item. All loads go through requestList, which
 * shares the loading, noMoreData, pageNum and loadFailed fields with the scroll listener and the
 * view switchers. The loading flag blocks overlapping requests, pageNum holds the last page that
 * returned data, and noMoreData stops page loads after an empty page. When a request ends, the
 * screen shows either the list or an empty layout whose text and retry action depend on
 * connectivity and on whether the request failed.
 */
package com.altebex.my.maiye.member.wallet

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiEndpoints
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.wallet.WithdrawalRecordAdapter
import com.altebex.my.maiye.bean.wallet.WithdrawalRecordBean
import com.altebex.my.maiye.databinding.ActivityWithdrawalRecordBinding

/**
 * 功能描述：提现记录
 */
class WithdrawalRecordActivity: BaseDataBindingActivity<ActivityWithdrawalRecordBinding>(),
    View.OnClickListener {

    /**
     * Created on first use. This one adapter keeps every loaded page and also drives the footer
     * loading indicator through setShowLoading.
     */
    private val adapter : WithdrawalRecordAdapter by lazy {
        WithdrawalRecordAdapter(this)
    }
    //是否正在请求
    private var loading = false
    //是否没有更多数据
    private var noMoreData = false
    //请求页数
    private var pageNum = 1
    //最近一次请求是否失败
    private var loadFailed = false

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_record
    }

    override fun initView() {
        setTitleLeftImage(cn.jiguang.imui.R.drawable.ic_toolbar_arrow_left_black)
        setTitle("提现记录")
        titleLayout?.let {
            setStatusBarColor(it)
        }

        //数据开始
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = linearLayoutManager
        // Item animations are turned off, so pages added to the adapter appear without animation.
        binding.rv.itemAnimator = null
        binding.rv.adapter = adapter
    }

    override fun initData() {

    }

    override fun initListener() {
        // The retry action on the empty layout reloads from page 1 with the full-screen loader.
        binding.layoutEmpty.errorAction.setOnClickListener(this)
        //recyclerView滑动监听
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast holds because initView installs a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = adapter.itemCount
                // This fires on every scroll state change while the last adapter position is
                // visible, not only at the end of a fling. Repeated triggers are dropped by the
                // loading check in requestList.
                if (lastVisibleItemPosition == itemCount - 1) {
                    if (!noMoreData) {
                        requestList(false, reset = false, next = true)
                    } else {
                        // After an empty page, reaching the bottom only hides the footer indicator
                        // instead of requesting again.
                        adapter.setShowLoading(false)
                    }
                }
            }
        })

        //请求数据
        requestList(true, reset = true, next = false)
    }


    override fun onClick(v: View?) {
        when(v?.id) {
            cn.jiguang.imui.R.id.error_action -> {
                requestList(true, reset = true, next = false)
            }

        }
    }


//=================================================================================================//
//=============================================逻辑相关-S==========================================//

    //=================================================请求数据===================================================//

    /**
     * 请求列表
     */
    private fun requestList(show: Boolean, reset: Boolean, next: Boolean) {
        // When offline, the call returns before any state or view changes. No loader is shown, and
        // loading stays false so a later attempt can still run.
        if (!SysUtil.isNetworkConnected(this)) { return }
        if (loading) { return }
        // Set before the request and cleared only in onFinish, so any call made in between is
        // ignored.
        loading = true
        loadFailed = false
        if (show) { showLoading() }

        var nextPage = next
        // A reset overrides next: for example, requestList(true, reset = true, next = true) still
        // asks for page 1 and clears noMoreData.
        if (reset) {
            pageNum =  1
            noMoreData = false
            nextPage = false
        }

        if (nextPage) {
            adapter.setShowLoading(true)
        }

        // With pageNum 2, a next-page call asks for page 3, while a reset or first load asks for
        // page 1. pageNum itself changes only after a non-empty response.
        var num = pageNum
        if (nextPage) {
            num = pageNum + 1
        }

        // Filled inside the callback. A missing data object or list leaves it empty, which is then
        // treated as no more data.
        val list = ArrayList<WithdrawalRecordBean>()

        val params = LHttpParams()
        params.put("pageSize", 20)
        params.put("pageNum", num)
        RequestClient.getInstance(this).get(ApiEndpoints.WITHDRAWAL_RECORD, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                dataObj?.let { dataObject ->
                    //解析数据
                    val jsonArray = dataObject.getJSONArray("list")
                    if (jsonArray != null) {
                        val length = jsonArray.size
                        for (i in 0 until length) {
                            // Each element is read back as a JSON string and then parsed into the
                            // bean class.
                            val jsonObject = jsonArray.getString(i)
                            val bean = JSON.parseObject(jsonObject, WithdrawalRecordBean::class.java)
                            list.add(bean)
                        }
                    }
                }

                // Stops any ongoing fling before the adapter contents change.
                findViewById<RecyclerView>(R.id.rv).stopScroll()
                // A page-1 response replaces what was shown, which is how a reset or retry drops
                // old rows; later pages append.
                if (num==1) { adapter.clear() }
                // With pageNum 2, if page 3 comes back empty, noMoreData becomes true and pageNum
                // stays 2; if it returns five records, pageNum becomes 3.
                if (list.isEmpty()) {
                    noMoreData = true
                } else {
                    pageNum = num
                }
                adapter.addData(list)
            }

            override fun onFail(error: String?) {
                // No toast is shown here; the flag only makes showEmpty offer the retry action
                // when nothing is listed.
                loadFailed = true

            }

            override fun onFinish() {
                // The choice of view uses the adapter's item count after this request, so a failed
                // next-page load keeps earlier rows on screen.
                adapter.setShowLoading(false)
                if (adapter.itemCount > 0) {
                    showList()
                } else {
                    showEmpty()
                }
                // Cleared last, so the next request can start only after the views reflect this
                // one.
                loading = false
            }
        })
    }

    /**
     * 显示列表界面
     */
    private fun gone(view: View) = view.gone()

    private fun visible(view: View) = view.visible()

    /**
     * Used whenever the adapter holds items after a request, hiding both the empty and full-screen
     * loading layouts.
     */
    private fun showList() {
        gone(binding.layoutEmpty.root)
        gone(binding.layoutLoading.root)
        visible(binding.rv)
    }

    /**
     * 显示空布局
     */
    private fun showEmpty() {
        visible(binding.layoutEmpty.root)
        gone(binding.layoutLoading.root)
        gone(binding.rv)
        // When offline or after a failed request, the empty layout offers the retry action.
        // Otherwise an empty list means there are no records, so retry is hidden.
        if (!SysUtil.isNetworkConnected(this) || loadFailed) {
            binding.layoutEmpty.emptyText.text = "暂无数据"
            visible(binding.layoutEmpty.errorAction)
        } else {
            binding.layoutEmpty.emptyText.text = "无提现记录"
            gone(binding.layoutEmpty.errorAction)
        }
    }

    /**
     * 显示加载中
     */
    override fun showLoading() {
        // The full-screen loader, used only when requestList is called with show = true; next-page
        // loads use the adapter footer instead.
        gone(binding.layoutEmpty.root)
        visible(binding.layoutLoading.root)
        gone(binding.rv)
    }

//=============================================逻辑相关-E==========================================//
//=================================================================================================//
}
