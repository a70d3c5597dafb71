/*
 * Shows a two-column list of recharge-coupon products fetched page by page from TopUpApi and opens
 * a product web page on tap. lazyLoad fetches the current page into a fresh list and hands it to
 * the adapter. loadMoreFees, fired by the list's load-more listener, adds the next page to that
 * same list. openProductPage indexes the list by the clicked position. page advances only on a
 * successful response, and a page shorter than 10 entries switches load-more off. initView must
 * run before initData, which dereferences lRecyclerAdapter with !!.
 */
package com.altebex.my.maiye.member.topup

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.topup.PhoneFeeBean
import app.glide.ServerConfig
import router.RouterHelper
import topup.TopUpApi

/**
 * 会员充值-话费充值
 */
class PhoneFeeFragment : CoreKotFragment() {

    private var feeAdapter: PhoneFeeAdapter? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Never reassigned in this class; it is sent with every request and passed to the adapter for
     * its gift label.
     */
    private var giveAmount = ""
    /**
     * Zero-based: the first request asks for page 0, and after it succeeds the next load-more asks
     * for page 1.
     */
    private var page = 0
    /**
     * Shared by both loaders and the click handler, so its order must match the adapter's items
     * for position lookups to land on the right product.
     */
    private var fees: MutableList<PhoneFeeBean>? = null

    /**
     * Looked up from the fragment's view on every access, so it is null before the view exists or
     * after it is destroyed; every use is null-safe.
     */
    private val recyclerview: LRecyclerView?
        get() = view?.findViewById(R.id.recyclerview)

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_fee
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
        // Two vertical spans; this replaces the linear manager set above, because a RecyclerView
        // keeps only the last layout manager assigned.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerview?.addItemDecoration(itemDecoration)
        recyclerview?.layoutManager = layoutManager

        feeAdapter = PhoneFeeAdapter(mActivity)
        lRecyclerAdapter = LRecyclerViewAdapter(feeAdapter)
        recyclerview?.adapter = lRecyclerAdapter
    }


    override fun initData() {
        lRecyclerAdapter!!.setOnItemClickListener { view, position ->
            openProductPage(view, position)
        }
        recyclerview?.setOnLoadMoreListener {
            loadMoreFees()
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
        // Skips the request until the fragment's view has been built.
        if (rootView == null) return
        fees = mutableListOf<PhoneFeeBean>()
        TopUpApi.fetchRechargeCoupons(
            mActivity,
            giveAmount,
            page,
            object : TopUpApi.FeeListener {
                override fun onSuccess(phoneFees: List<PhoneFeeBean>?) {
                    fees?.clear()
                    // A null list from the API is not accepted here; !! throws.
                    fees?.addAll(phoneFees!!)
                    // Set before replaceItems so rows bound by that call already carry the amount.
                    feeAdapter?.setGiveAmount(giveAmount)
                    feeAdapter?.replaceItems(fees)
                    // For example, 7 results disable load-more, while exactly 10 leave it on and
                    // the next request may return an empty page.
                    if (phoneFees!!.size < 10) {
                        recyclerview?.setLoadMoreEnabled(false)
                    }
                    page++
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {

                }

            })
    }

    private fun loadMoreFees() {
        TopUpApi.fetchRechargeCoupons(
            mActivity,
            giveAmount,
            page,
            object : TopUpApi.FeeListener {
                override fun onSuccess(phoneFees: List<PhoneFeeBean>?) {
                    page++
                    fees?.addAll(phoneFees!!)
                    // The whole accumulated list is handed over again rather than only the new
                    // page.
                    feeAdapter?.replaceItems(fees)
                    if (phoneFees!!.size < 10) {
                        recyclerview?.setLoadMoreEnabled(false)
                    } else {
                        // Resets the footer's no-more state so the next scroll can trigger another
                        // load.
                        recyclerview?.setNoMore(false)
                    }
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(mActivity, error)
                }

                override fun onFinish() {

                }

            })
    }

    private fun openProductPage(view: View, position: Int) {
        val data = fees!![position]
        // Navigation runs only when BtnClickUtil.isFastClick returns true for this view.
        if (BtnClickUtil.isFastClick(mActivity, view) && data != null) {
            // Opens the web-view route with a product-detail URL built from the item id and a
            // fixed activityType.
            RouterHelper.getInstance()
                .build("/qmyx/webview/activity")
                .withString(
                    "url",
                    ServerConfig.getWebBaseUrl() + "voucherCenter/productDetail?id=" + data.id + "&activityType=RECHARGE_COUPON"
                )
                .navigation();
        }
    }

}
