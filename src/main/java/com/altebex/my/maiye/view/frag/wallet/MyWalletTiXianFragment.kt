/*
 * Shows a paged list of wallet records for one selected wallet type, fetched from
 * ApiEndpoints.MY_WALLET_INFO 20 rows at a time. initView wires up the RecyclerView and the type
 * header. initData then adds the scroll, retry and popup listeners and starts the first load.
 * Every load goes through loadWalletList, which keeps pageNum, noMoreData, loading, loadFailed and
 * requestSeq across calls. Its HTTP callbacks fill the adapter and switch between the list, empty
 * and loading layouts. Picking a type in the popup changes walletType and starts again from page
 * 1.
 */
package com.altebex.my.maiye.view.frag.wallet

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.wallet.MyWalletTiXianAdapter
import com.altebex.my.maiye.bean.wallet.MyWalletTiXianBean
import com.altebex.my.maiye.bean.wallet.WalletType

import api.ApiEndpoints

/**
 * @describe 我的钱包---提现
 */

class MyWalletTiXianFragment() : CoreKotFragment() {

    // 类型头部布局
    private var optionsAnchor: RelativeLayout? = null
    private var typeText: TextView? = null
    /**
     * The selected filter. Its key is sent as "source" in each request, and its value is shown in
     * typeText after a pick. Because it starts as WalletType.NULL, the popup first highlights the
     * view_null row.
     */
    private var walletType: WalletType = WalletType.NULL
    /**
     * Holds the last page that came back with rows. A next-page request asks for pageNum + 1, and
     * pageNum only moves forward once that page returns data.
     */
    private var pageNum = 1 // 默认从 1 开始展示
    /**
     * Set when a page comes back empty and cleared only by a reload. While it is true, reaching
     * the bottom hides the footer instead of requesting another page.
     */
    private var noMoreData = false
    /**
     * True from the moment a request is sent until the current request's onFinish runs. While it
     * is true, further next-page calls are ignored.
     */
    private var loading = false
    /**
     * Set by onFail of the current request and reset when each new request starts. showEmptyState
     * reads it to decide whether to offer retry.
     */
    private var loadFailed = false
    /**
     * Counts requests that were actually sent. Each callback compares the seq it captured against
     * this value. For example, switching type while page 2 is loading makes seq 2 stale once seq 3
     * is sent, so the page-2 response changes nothing.
     */
    private var requestSeq = 0

    /**
     * Created on first use, which is setAdapter in initView, and shared by the scroll listener and
     * every callback.
     */
    private val adapter: MyWalletTiXianAdapter by lazy {
        MyWalletTiXianAdapter(this)
    }

    override fun postTask(run: Runnable?) {
        super.postTask(run)
    }

    override fun initView(view: View?) {
        requireView().findViewById<RecyclerView>(R.id.rv)
            .setLayoutManager(LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            })
        requireView().findViewById<RecyclerView>(R.id.rv).setItemAnimator(null)
        requireView().findViewById<RecyclerView>(R.id.rv).setAdapter(adapter)
        // 展示的类型
        optionsAnchor = view?.findViewById(R.id.anchor_options)
        typeText = view?.findViewById(R.id.tv_options)
    }

    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.rv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on scroll state changes, not on every pixel scrolled. When the last visible
                // position is the adapter's last index, a next page is requested, and
                // loadWalletList drops it if a load is already running.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastPosition == adapter.getItemCount() - 1) {
                        if (!noMoreData) {
                            // 加载下一页
                            loadWalletList(showLoading = false, reload = false, next = true)
                        } else {
                            // 没有更多数据则取消
                            adapter.setShowLoading(false)
                        }
                    }
                }
            })

        // 错误重试
        rootView.findViewById<View>(R.id.error_action).setOnClickListener {
            loadWalletList(showLoading = true, reload = true, next = false)
        }

        // 展示类型
        optionsAnchor?.setOnClickListener {
            showTypePopup()
        }
        // Runs after all listeners are attached, so the first response already has the header and
        // retry wiring in place.
        loadWalletList(showLoading = true, reload = true, next = false)
    }

    override fun loadData() {
    }

    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_wallet_tixian
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * showLoading switches to the loading layout, reload restarts from page 1, and next asks for
     * the page after pageNum. reload wins over next. Example: with pageNum 3, (false, false, true)
     * requests page 4, and (true, true, false) requests page 1.
     */
    private fun loadWalletList(showLoading: Boolean, reload: Boolean, next: Boolean) {
        // Without a network the call returns before the loading flag or the loading view is
        // touched. A reload shows the empty state with its retry action.
        if (!SysUtil.isNetworkConnected(mActivity)) {
            if (reload) {
                showEmptyState()
            }
            return
        }
        // Only one page request may be in flight. A next-page call made while loading is true is
        // dropped, not queued; a reload replaces it and the older response is ignored. This also
        // stops the scroll listener from firing duplicate page requests.
        if (loading && !reload) {
            return
        }
        loading = true
        loadFailed = false
        val seq = ++requestSeq
        if (showLoading) {
            showLoadingState()
        }

        var load = next
        if (reload) {
            pageNum = 1
            noMoreData = false
            // 重置强制必须设置 load 为 false
            load = false
        }
        // The footer spinner is shown only for next-page loads; first loads and reloads use the
        // full loading layout or nothing.
        if (load) {
            adapter.setShowLoading(true)
        }

        // Example: after a reload pageNum is 1 and load is false, so nextPage is 1. A following
        // scroll load sends 2, and pageNum becomes 2 only if that page has rows.
        val nextPage = if (load) {
            pageNum + 1
        } else {
            pageNum
        }

        // Filled only inside onSuccess and captured by the callback, so each request has its own
        // list.
        val beanList = ArrayList<MyWalletTiXianBean>()
        val jsonObject = JSONObject()
        jsonObject.put("source", walletType.key)
        jsonObject.put("pageSize", 20)
        jsonObject.put("pageNum", nextPage)

        RequestClient.getInstance(requireActivity()).postJson(ApiEndpoints.MY_WALLET_INFO,
            jsonObject, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // Stale responses are dropped, and so are responses that arrive after the
                    // fragment's view is gone, because requireView() below would throw.
                    if (seq != requestSeq || this@MyWalletTiXianFragment.view == null) {
                        return
                    }
                    if (dataObj != null) {
                        // Each element of "list" is read back as a string and parsed into a bean.
                        // A null dataObj or a missing "list" leaves beanList empty, which is then
                        // treated as the end of the data.
                        val array: JSONArray? = dataObj.getJSONArray("list")
                        array?.let {
                            val size = it.size
                            for (i in 0 until size) {
                                val string = it.getString(i)
                                val bean =
                                    JSON.parseObject(string, MyWalletTiXianBean::class.java)
                                beanList.add(bean)
                            }
                        }
                    }
                    // Any fling is halted before the adapter content changes.
                    requireView().findViewById<RecyclerView>(R.id.rv).stopScroll()
                    // Page 1 replaces the content. Clearing here, not when the request is sent,
                    // keeps the old rows visible until the new ones arrive.
                    if (nextPage == 1) {
                        adapter.clear()
                    }
                    // Example: pageNum 4 and nextPage 5 returning no rows sets noMoreData and
                    // keeps pageNum at 4. Returning 20 rows moves pageNum to 5.
                    if (beanList.isEmpty()) {
                        noMoreData = true
                    } else {
                        pageNum = nextPage
                    }
                    adapter.addData(beanList)
                }

                override fun onFail(error: String?) {
                    // Only the sequence is checked here, so a failure marks loadFailed even after
                    // the view is gone. Rows already loaded for pages after 1 are kept.
                    if (seq != requestSeq) {
                        return
                    }
                    loadFailed = true
                    if (nextPage == 1) {
                        adapter.clear()
                    }
                }

                // This runs on both success and failure, so the loading flag and footer are always
                // reset. onFail clears page 1, so a failed first load ends in the empty state.
                override fun onFinish() {
                    if (seq != requestSeq || this@MyWalletTiXianFragment.view == null) {
                        return
                    }
                    // 结束加载状态
                    adapter.setShowLoading(false)

                    // The adapter's item count alone picks list or empty, so a failed next-page
                    // load still shows the earlier rows.
                    if (adapter.itemCount > 0) {
                        showListState()
                    } else {
                        showEmptyState()
                    }

                    // Cleared last, after the layouts are updated, so a scroll event cannot start
                    // a new page while this one is still being shown.
                    loading = false
                }
            })
    }

    /**
     * A new popup is inflated from popup_home_type on each call. All eight rows route to
     * onTypeSelected. Only the row for the current walletType gets bold text, alpha 1 and a
     * visible icon; the others keep their layout defaults, and any other type highlights nothing.
     */
    private fun showTypePopup() {
        val popup = PopupWindow(requireContext())
        val view: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.popup_home_type, null, false)

        val viewNull = view.findViewById<View>(R.id.view_null)
        val viewRebate = view.findViewById<View>(R.id.view_rebate)
        val viewDeduction = view.findViewById<View>(R.id.view_deduction)
        val viewWithdrawal = view.findViewById<View>(R.id.view_withdrawal)
        val viewWithdrawalFail = view.findViewById<View>(R.id.view_withdrawal_fail)
        val viewRefund = view.findViewById<View>(R.id.view_refund)
        val viewRebateRefund = view.findViewById<View>(R.id.view_rebate_refund)
        val viewSeckillActivity = view.findViewById<View>(R.id.view_seckill_activity)

        val iconNull = view.findViewById<View>(R.id.icon_null)
        val iconRebate = view.findViewById<View>(R.id.icon_rebate)
        val iconDeduction = view.findViewById<View>(R.id.icon_deduction)
        val iconWithdrawal = view.findViewById<View>(R.id.icon_withdrawal)
        val iconWithdrawalFail = view.findViewById<View>(R.id.icon_withdrawal_fail)
        val iconRefund = view.findViewById<View>(R.id.icon_refund)
        val iconRebateRefund = view.findViewById<View>(R.id.icon_rebate_refund)
        val iconSeckillActivity = view.findViewById<View>(R.id.icon_seckill_activity)

        val tvNull = view.findViewById<TextView>(R.id.tv_null)
        val tvRebate = view.findViewById<TextView>(R.id.tv_rebate)
        val tvDeduction = view.findViewById<TextView>(R.id.tv_deduction)
        val tvWithdrawal = view.findViewById<TextView>(R.id.tv_withdrawal)
        val tvWithdrawalFail = view.findViewById<TextView>(R.id.tv_withdrawal_fail)
        val tvRefund = view.findViewById<TextView>(R.id.tv_refund)
        val tvRebateRefund = view.findViewById<TextView>(R.id.tv_rebate_refund)
        val tvSeckillActivity = view.findViewById<TextView>(R.id.tv_seckill_activity)

        viewNull.setOnClickListener(){ onTypeSelected(popup, it) }
        viewRebate.setOnClickListener(){ onTypeSelected(popup, it) }
        viewDeduction.setOnClickListener(){ onTypeSelected(popup, it) }
        viewWithdrawal.setOnClickListener(){ onTypeSelected(popup, it) }
        viewWithdrawalFail.setOnClickListener(){ onTypeSelected(popup, it) }
        viewRefund.setOnClickListener(){ onTypeSelected(popup, it) }
        viewRebateRefund.setOnClickListener(){ onTypeSelected(popup, it) }
        viewSeckillActivity.setOnClickListener(){ onTypeSelected(popup, it) }

        when (walletType) {
            WalletType.NULL -> {
                tvNull.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvNull.setAlpha(1f)
                iconNull.visible()
            }
            WalletType.REBATE -> {
                tvRebate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvRebate.setAlpha(1f)
                iconRebate.visible()
            }
            WalletType.DEDUCTION -> {
                tvDeduction.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvDeduction.setAlpha(1f)
                iconDeduction.visible()
            }
            WalletType.WITHDRAWAL -> {
                tvWithdrawal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvWithdrawal.setAlpha(1f)
                iconWithdrawal.visible()
            }
            WalletType.WITHDRAWAL_FAIL -> {
                tvWithdrawalFail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvWithdrawalFail.setAlpha(1f)
                iconWithdrawalFail.visible()
            }
            WalletType.REFUND -> {
                tvRefund.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvRefund.setAlpha(1f)
                iconRefund.visible()
            }
            WalletType.REBATE_REFUND -> {
                tvRebateRefund.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvRebateRefund.setAlpha(1f)
                iconRebateRefund.visible()
            }
            WalletType.SECKILL_ACTIVITY -> {
                tvSeckillActivity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvSeckillActivity.setAlpha(1f)
                iconSeckillActivity.visible()
            }
            else -> {
            }
        }

        popup.contentView = view
        popup.width = WindowManager.LayoutParams.MATCH_PARENT
        popup.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A background is set together with focusable and outside-touchable, so a tap outside or
        // the back key dismisses the popup.
        popup.setBackgroundDrawable(ColorDrawable(0x00ffffff))
        popup.isFocusable = true
        popup.isOutsideTouchable = true

        // The popup opens below the type header and flips the arrow up. The dismiss listener turns
        // it back down for every kind of dismissal, including a selection.
        popup.showAsDropDown(optionsAnchor, 0, 0)
        // 箭头图标
        requireView().findViewById<CustomImageView>(R.id.iv_options)
            .setImageResource(R.mipmap.btn_home_up_data)
        popup.setOnDismissListener {
            // 弹框消失还原原来的图片
            requireView().findViewById<CustomImageView>(R.id.iv_options)
                .setImageResource(R.mipmap.btn_home_down_data)
        }
    }

    /**
     * Maps the clicked row's id to a WalletType. An unmatched id keeps the current type. The label
     * update, dismiss and page-1 reload happen in every case, even when the same type is picked
     * again.
     */
    private fun onTypeSelected(popup: PopupWindow, view: View?) {
        val id = view?.id

        when (id) {
            R.id.view_null -> {
                walletType = WalletType.NULL
            }
            R.id.view_rebate -> {
                walletType = WalletType.REBATE
            }
            R.id.view_deduction -> {
                walletType = WalletType.DEDUCTION
            }
            R.id.view_withdrawal -> {
                walletType = WalletType.WITHDRAWAL
            }
            R.id.view_withdrawal_fail -> {
                walletType = WalletType.WITHDRAWAL_FAIL
            }
            R.id.view_refund -> {
                walletType = WalletType.REFUND
            }
            R.id.view_rebate_refund -> {
                walletType = WalletType.REBATE_REFUND
            }
            R.id.view_seckill_activity -> {
                walletType = WalletType.SECKILL_ACTIVITY
            }
        }

        typeText?.setText(walletType.value)
        popup.dismiss()
        loadWalletList(showLoading = true, reload = true, next = false)
    }

    /**
     * Hides the empty and loading layouts and shows the list; it is called from onFinish when the
     * adapter has items.
     */
    private fun showListState() {
        requireView().findViewById<View>(R.id.layout_empty).gone()
        requireView().findViewById<View>(R.id.layout_loading).gone()
        requireView().findViewById<RecyclerView>(R.id.rv).visible()
    }

    /**
     * Resets the icon on every call, then sets the message and retry visibility, so the state is
     * always rebuilt in full.
     */
    private fun showEmptyState() {

        requireView().findViewById<View>(R.id.layout_empty).visible()
        requireView().findViewById<View>(R.id.layout_loading).gone()
        requireView().findViewById<RecyclerView>(R.id.rv).gone()
        requireView().findViewById<View>(R.id.layout_empty)
            .findViewById<ImageView>(R.id.error_icon)
            .setImageResource(R.mipmap.no_alert)

        // The retry action is shown only when the empty state comes from having no network or a
        // failed request. Otherwise an empty list is treated as a normal result, so there is
        // nothing to retry.
        if (loadFailed || !SysUtil.isNetworkConnected(mActivity)) {
            // 无网络
            requireView().findViewById<View>(R.id.layout_empty).findViewById<TextView>(R.id.error_text).setText("暂无数据")
            requireView().findViewById<View>(R.id.layout_empty).findViewById<View>(R.id.error_action).visible()
        } else {
            requireView().findViewById<View>(R.id.layout_empty).findViewById<TextView>(R.id.error_text).setText("无可提现金额")
            requireView().findViewById<View>(R.id.layout_empty).findViewById<View>(R.id.error_action).gone()
        }
    }

    /**
     * Hides both the list and the empty layout, so only the loading layout is visible until
     * onFinish picks list or empty.
     */
    private fun showLoadingState() {
        requireView().findViewById<View>(R.id.layout_empty).gone()
        requireView().findViewById<View>(R.id.layout_loading).visible()
        requireView().findViewById<RecyclerView>(R.id.rv).gone()
    }

}
