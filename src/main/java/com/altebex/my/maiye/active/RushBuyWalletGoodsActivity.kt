/*
 * Shows a two-column staggered grid of goods for one fixed subject type, the user's wallet
 * balance, and a countdown to midnight. loadData starts a one-second timer, requests the balance
 * and loads page one. Reaching the end of the list then loads further pages through the same
 * loader. Both paging paths share pageIndex and goodsList, and a page of fewer than 20 goods ends
 * the paging. onDestroy cancels the timer.
 */
package com.altebex.my.maiye.active

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import api.ApiEndpoints
import router.RouterHelper
import listener.GoodsListCallback
import kotlinx.android.synthetic.main.ac_rushbuy_wallet_goods.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

@Route(path = "/qmyx/rushbuy/wallet/activity")
class RushBuyWalletGoodsActivity : BaseActivity() {

    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    private var goodsAdapter: MallLikeGoodsAdapter? = null
    private var goodsList: MutableList<BaseMallGoodsBean>? =  null
    /**
     * Subject id passed unchanged to every page request.
     */
    private var goodsType = "231"
    /**
     * Next page to request: loadFirstPage resets it to 1 and each successful load advances it.
     */
    private var pageIndex = 1
    /**
     * Set only by loadFirstPage and cleared in its onFinish, so a second first-page load started
     * while one is in flight returns at once.
     */
    private var loading = false
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var timer: Timer? = null

    override fun getContentLayoutId(): Int = R.layout.ac_rushbuy_wallet_goods

    override fun loadData() {
        startTimer()
        loadWalletBalance()
        loadFirstPage()
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)

        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        val itemDecoration = CustomGridItemDecoration(ScreenUtil.dp2px(this, 0f), 2, spacing, spacing)
        layoutManager = CustomStaggerGridLayoutManager(this@RushBuyWalletGoodsActivity, 2, LinearLayoutManager.VERTICAL).apply {
            // With no gap handling, items are not moved between the two columns after they have
            // been laid out.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        layoutManager?.setAutoMeasureEnabled(true)
        // Pull-to-refresh is off, so the list changes only through the first load and load-more.
        recyclerview?.setPullRefreshEnabled(false)
        recyclerview?.setItemAnimator(null)
        recyclerview?.addItemDecoration(itemDecoration)
        recyclerview?.setLayoutManager(layoutManager)
        goodsAdapter = MallLikeGoodsAdapter(this, "0")
        // Item clicks are registered on this wrapper in initListener, not on goodsAdapter.
        lRecyclerAdapter = LRecyclerViewAdapter(goodsAdapter)
        recyclerview?.setAdapter(lRecyclerAdapter)

        val screenWidth = ScreenUtil.getScreenWidth(this)
        // Both views load the same image at full screen width, so the expanded header and the
        // collapsed toolbar show the same picture.
        iv_top_bg?.loadWithFixedWidth(R.mipmap.icon_top_bg, screenWidth)
        iv_toolbar?.loadWithFixedWidth(R.mipmap.icon_top_bg, screenWidth)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.v_goto_wallet -> RouterHelper.getInstance().build("/qmyx/bargain/activity").navigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            // Stops further ticks; coroutines already launched are ended with lifecycleScope.
            timer?.cancel()
        }
    }

    override fun initListener() {
        iv_back?.setOnClickListener(this)
        v_goto_wallet?.setOnClickListener(this)

        val layoutParams = bt_appbar_layout?.layoutParams
        // Works only if the app bar's parent is a CoordinatorLayout and its behavior is a
        // CustomBehavior; a null behavior throws at the next line.
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as CustomBehavior?
        behavior!!.setDragCallback(AlwaysDragCallback())
        recyclerview?.setOnLoadMoreListener { loadNextPage() }
        lRecyclerAdapter?.setOnItemClickListener { view, position ->
            val goodsBean = (goodsList!![position]) as MallGoodsBean
            JumpUtil.startShopDetail(this, view, goodsBean)
        }
    }

    /**
     * Returning true lets a touch on the app bar drag it whatever the list's scroll position.
     */
    private class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
    }

    /**
     * 加載第一頁的商品集合
     */
    private fun loadFirstPage() {
        if (loading){
            return
        }
        loading = true
        pageIndex = 1
        // A new empty list is created before the request, so the click handler never indexes a
        // null list after this call.
        goodsList = mutableListOf()
        MallGoodsLoader.loadSubjectGoodsList(this@RushBuyWalletGoodsActivity, goodsType, pageIndex, object : GoodsListCallback {
                override fun onSuccess(goods: List<MallGoodsBean>) {
                    for (i in 0 until goods.size){
                        // Every item is tagged with view type 20 before it reaches the adapter.
                        goods[i].viewType = 20
                    }
                    goodsList?.clear()
                    goodsList?.addAll(goods)
                    goodsAdapter?.replaceItems(goodsList)

                    // A short page is taken as the last one. With 12 goods the footer shows no
                    // more and load-more is turned off. With 20 goods pageIndex becomes 2.
                    if (goods.size < 20){
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    } else {
                        pageIndex += 1
                    }
                }

                override fun onError(msg: String) {
                    TCToastUtils.showToast(this@RushBuyWalletGoodsActivity, msg)
                }

                override fun onFinish() {
                    // Clearing the flag here lets a later first-page load run.
                    loading = false
                }
            })
    }

    /**
     * 加载钱包金额
     */
    private fun loadWalletBalance() {
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.WALLET, object : HttpCallback {
            override fun onFail(errorMsg: String) {
            }

            override fun onFinish() {
            }

            override fun onSuccess(userOb: JSONObject) {
                var money = userOb.getString("money")
                // Only the exact string "0" is padded; any other amount, such as "12.5", is shown
                // as returned.
                if (money == "0") {
                    money = "0.00"
                }
                tv_amount.setText(money)
            }
        }
        )
    }

    /**
     * 加載下一頁的商品集合
     */
    private fun loadNextPage(){
        MallGoodsLoader.loadSubjectGoodsList(this@RushBuyWalletGoodsActivity, goodsType, pageIndex, object : GoodsListCallback {
                override fun onSuccess(goods: List<MallGoodsBean>) {
                    for (i in 0 until goods.size){
                        goods[i].viewType = 20
                    }
                    // Unlike the first page, the index advances on every successful page, even a
                    // short one. Load-more is turned off in that case anyway.
                    pageIndex += 1
                    goodsList?.addAll(goods)

                    if (goods.size < 20){
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    } else {
                        // A full page keeps the load-more footer active.
                        recyclerview?.setNoMore(false)
                    }
                    goodsAdapter!!.appendItems(goods)
                }

                override fun onError(msg: String) {
                    TCToastUtils.showToast(this@RushBuyWalletGoodsActivity, msg)
                }

                override fun onFinish() {
                }
            })
    }

    private fun startTimer() {
        timer = Timer()
        // The task first runs at once and then every 1000 ms on the Timer's own thread. Each tick
        // hands the work to lifecycleScope, whose coroutines are cancelled when the activity is
        // destroyed.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch {
                    // time left until midnight, as "HH:mm:ss"
                    val downTime = withContext(Dispatchers.IO) {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.DAY_OF_YEAR, 0)
                        // Hour 24 rolls the lenient calendar over to 00:00 of the next day. At
                        // 22:30:00 server time the difference is 1.5 hours, which the digits show
                        // as 01:30:00.
                        calendar[Calendar.HOUR_OF_DAY] = 24
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0
                        // Measured against server time, not the device clock.
                        DateUtils.getHMSmTime(calendar.timeInMillis - DateUtils.getServiceSystemTime())
                    }
                    withContext(Dispatchers.Main) {
                        // Expects exactly three colon-separated parts: hours, minutes and seconds.
                        val downTimes = downTime.split(":")
                        tv_hour.setText(downTimes[0])
                        tv_min.setText(downTimes[1])
                        tv_sec.setText(downTimes[2])
                    }
                }
            }
        }, 0, 1000)
    }

}
