/*
 * Loads the cached user's records from UNBALANCED_BROKERAGE 20 rows per page into a RecyclerView
 * and switches between loading, list and empty views. Every request goes through fetchPage. The
 * first load and the retry action reset to page 1, and scrolling to the last row asks for the page
 * after currentPage until a page comes back empty. The fields currentPage, endReached, loading and
 * failed are shared by fetchPage, its HTTP callbacks and showEmpty. The callbacks add parsed rows
 * to the adapter, pick the list or empty view from its item count, and clear the loading flag.
 */
package com.altebex.my.maiye.view.frag.wallet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiEndpoints
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.wallet.MyWalletJieSuanAdapter
import com.altebex.my.maiye.bean.wallet.MyWalletJieSuanBean
import kotlinx.android.synthetic.main.fragment_my_wallet_jiesuan.*

class MyWalletJieSuanFragment : CoreKotFragment() {
    private val adapter: MyWalletJieSuanAdapter
            by lazy { MyWalletJieSuanAdapter(this) }
    // Last page that returned rows. Only onSuccess advances it, and only for a non-empty page.
    private var currentPage: Int = 1
    // Once set, scrolling to the bottom only hides the footer loader and no request is sent until
    // a reset.
    private var endReached = false// 是否分页过最后一页
    // True while a request is in flight. It makes any further fetchPage call return at once.
    private var loading = false
    // Set by onFail and read by showEmpty to decide whether the retry action is shown.
    private var failed = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_wallet_jiesuan
    }

    override fun initView(savedInstanceState: View?) {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = linearLayoutManager
        rv.itemAnimator = null
        rv.adapter = adapter
    }

    override fun lazyLoad() {

    }

    override fun initData() {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                val totalItemCount: Int = adapter.itemCount
                // With 20 rows in the adapter, a last visible position of 19 matches and triggers
                // loading of the next page.
                if (lastVisibleItem == (totalItemCount - 1)) {
                    if (!endReached) {
                        fetchPage(false, false, true)
                    } else {
                        adapter.setShowLoading(false)
                    }
                }
            }
        })
        rootView.findViewById<View>(R.id.error_action).setOnClickListener {
            onRetryClick(it)
        }
        // First load: full-screen loader, and the page state is reset to page 1.
        fetchPage(true, true, false)
    }

    private fun onRetryClick(view: View) {
        fetchPage(true, true, false)
    }

    // showLoading swaps in the full-screen loader. reset goes back to page 1 and clears
    // endReached. nextPage asks for the page after currentPage and is overridden by reset.
    private fun fetchPage(showLoading: Boolean, reset: Boolean, nextPage: Boolean) {
        // Offline returns before the loading flag is set, so a later retry is not blocked. A reset
        // shows the empty state with its retry action.
        if (!SysUtil.isNetworkConnected(mActivity)) {
            if (reset) {
                showEmpty()
            }
            return
        }

        if (loading) {
            return
        }
        loading = true
        failed = false
        if (showLoading) {
            showLoading3()
        }

        // A reset ignores nextPage, so a reload always requests page 1 and shows no footer loader.
        var needLoadMore = nextPage
        if (reset) {
            currentPage = 1
            endReached = false
            needLoadMore = false
        }
        if (needLoadMore) {
            adapter.setShowLoading(true)
        }

        // For example, currentPage 3 with nextPage requests 4, and a reset requests 1.
        val page = if (needLoadMore) currentPage + 1 else currentPage
        // Per-request buffer that onSuccess fills and then hands to the adapter.
        val mData: MutableList<MyWalletJieSuanBean> = ArrayList()
        val params = LHttpParams()
        params.put("userId", UserInfoCache.getUserId(mActivity))
        params.put("pageSize", 20)
        params.put("pageNum", page)
        RequestClient.getInstance(requireActivity()).get(
            ApiEndpoints.UNBALANCED_BROKERAGE,
            params,
            object : HttpCallback {
            override fun onFinish() {
                // Once the fragment's view is gone, only the in-flight flag is released and no
                // view is touched.
                if (view == null) {
                    loading = false
                    return
                }
                adapter.setShowLoading(false)
                // The adapter's row count decides between the list and the empty view, whichever
                // page was requested.
                if (adapter.itemCount > 0) {
                    showList()
                } else {
                    showEmpty()
                }

                loading = false
            }

            // Only records the failure. showEmpty reads this flag to offer retry.
            override fun onFail(error: String?) {
                failed = true
            }

            override fun onSuccess(data: JSONObject?) {
                if (view == null) {
                    return
                }
                if (data != null) {
                    // Rows come from the "list" array. A null body or a missing array leaves mData
                    // empty, which marks the end below.
                    val list = data.getJSONArray("list")
                    if (list != null) {
                        val size = list.size
                        for (i in 0 until size) {
                            mData.add(
                                JSON.parseObject(
                                    list.getString(i),
                                    MyWalletJieSuanBean::class.java
                                )
                            )
                        }
                    }
                }
                rv.stopScroll()
                // Page 1 replaces the current rows. Later pages are appended.
                if (page == 1) {
                    adapter.clear()
                }
                // An empty page sets endReached and leaves currentPage unchanged, e.g. an empty
                // page 4 keeps currentPage at 3.
                val isEmpty = if (mData.isEmpty()) true else false
                if (!isEmpty) {
                    currentPage = page
                } else {
                    endReached = true
                }
                adapter.addData(mData)
            }

        })
    }

    override fun loadData() {
    }

    private fun gone(view: View) = view.gone()

    private fun visible(view: View) = view.visible()

    private fun showList() {
        gone(layout_empty)
        gone(layout_loading)
        visible(rv)
    }

    private fun showEmpty() {
        visible(layout_empty)
        gone(layout_loading)
        gone(rv)
        layout_empty.findViewById<ImageView>(R.id.error_icon).setImageResource(R.drawable.ic_no_data)
        // Offline or a failed request gets the retry button, which reloads from page 1. An online
        // empty result hides it.
        if (failed || !SysUtil.isNetworkConnected(mActivity)) {
            layout_empty.findViewById<TextView>(R.id.error_text).text = "暂无数据"
            visible(layout_empty.findViewById<View>(R.id.error_action))
        } else {
            layout_empty.findViewById<TextView>(R.id.error_text).text = "无待结算返利金额"
            gone(layout_empty.findViewById<View>(R.id.error_action))
        }
    }

    // Full-screen loading state: both the empty view and the list are hidden.
    private fun showLoading3() {
        gone(layout_empty)
        visible(layout_loading)
        gone(rv)
    }
}
