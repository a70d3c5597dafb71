/*
 * Runs the screen shown after a rush-buy order. It shows the ordered product's image with a
 * delayed pop-up animation, rotates search keywords in a flipper, and fills a two-column goods
 * grid page by page from one fixed category. Router injection fills isNewUser3, productImg and
 * orderId, which initView reads, so injection must happen first. initView also creates the
 * adapters that the paging callbacks and item clicks rely on. verticalOffset drives the toolbar
 * style, while pageNum, isLoading and goodsList hold the paging state. Clicks open order details,
 * restart the activity flow, open the points page or start a search.
 */
package com.altebex.my.maiye.active

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader

import router.RouterHelper
import app.glide.ServerConfig
import api.ApiEndpoints
import listener.GoodsListCallback

@Route(path = "/qmyx/rushbuy/success/activity")
class RushBuySuccessActivity : BaseActivity() {

    /**
     * The app bar's collapse distance in pixels, stored as a positive number (the listener reports
     * it negated); updateToolbarStyle compares it against 100dp.
     */
    private var verticalOffset = 0
    private var wrapAdapter: LRecyclerViewAdapter? = null
    private var mallLikeGoodsAdapter: MallLikeGoodsAdapter? = null
    /**
     * Mirrors the adapter's items in the same order, so the item click handler can index it by
     * position; loadFirstPage replaces it with a fresh list.
     */
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Guards only loadFirstPage against overlapping calls; loadNextPage neither checks nor sets
     * it.
     */
    private var isLoading = false
    private val categoryId = "233"
    /**
     * The next page to request: it starts at 1 and grows after each successful page load.
     */
    private var pageNum = 1

    /**
     * These defaults stay when the extra is missing; only the value "1" selects the new-user title
     * in initView.
     */
    @Autowired(name = "isNewUser")
    @JvmField
    var isNewUser3: String = "0"

    @Autowired(name = "productImg")
    @JvmField
    var productImg: String = ""

    @Autowired(name = "orderId")
    @JvmField
    var orderId: String = ""

    /**
     * All view ids looked up in this class must exist in this layout.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_rush_buy_fail
    }

    /**
     * The keyword request and the first goods page are started back to back and complete
     * independently.
     */
    override fun loadData() {
        loadSearchKeywords()
        loadFirstPage()
    }

    /**
     * Looks for the current orderId in the order list and opens that order's detail page, passing
     * both orderId and the matching entry's id. If nothing matches, only the loading indicator is
     * hidden, and no message is shown.
     */
    private fun checkOrderStatus() {
        if (orderId.isNullOrEmpty()) {
            TCToastUtils.showToast("订单ID为空")
            return
        }

        showLoading()
        val jsonObject = JSONObject()
        jsonObject["content"] = ""
        jsonObject["type"] = "ALL"
        // Only the entries returned by this single request (page 0, size 10) are searched for the
        // order.
        jsonObject["pageNum"] = 0
        jsonObject["pageSize"] = 10

        RequestClient.getInstance(this).postJson(ApiEndpoints.ORDERS_LIST, jsonObject, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                try {
                    val jsonArray = obj.getJSONArray("data")
                    for (i in 0 until jsonArray.size) {
                        val data = jsonArray.getJSONObject(i)
                        val orderInfoList = data
                            .getJSONArray("orderInfoList")
                        // Only the first element of each orderInfoList is compared. An empty or
                        // missing array throws, which the catch below swallows.
                        val order = orderInfoList.getJSONObject(
                            0
                        )
                        val id = order.getString("id")
                        val orderIdR = order.getString("orderId")
                        if (orderIdR == orderId) {
                            RouterHelper.getInstance()
                                .build("/qmyx/orderDetail/Activity")
                                .withString("orderId", orderId)
                                .withString("id", id).navigation()
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(error)
            }

            // Hides the indicator shown before the request, whether the request succeeds or fails.
            override fun onFinish() {
                hideLoading()
            }
        })
    }

    /**
     * Renders the placeholder first, so the flipper has content before the request returns. On
     * failure or an empty result the placeholder stays.
     */
    private fun loadSearchKeywords() {
        renderSearchWords(null)
        val params = LHttpParams()
        RequestClient.getInstance(this)[ApiEndpoints.KEYWORD_ALL, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val list = ArrayList<String>()
                val dataArr = dataObj?.getJSONArray("data")
                // A null data array gives zero iterations, and blank keywords are skipped.
                for (i in 0 until (dataArr?.size ?: 0)) {
                    val keyword = dataArr?.getJSONObject(i)?.getString("keyword")
                    if (!keyword.isNullOrEmpty()) {
                        list.add(keyword)
                    }
                }
                if (list.isNotEmpty()) {
                    renderSearchWords(list)
                }
            }

            override fun onFail(error: String?) {

            }

            override fun onFinish() {

            }
        }]
    }

    /**
     * Rebuilds the flipper with one view per word. For example, three keywords give three views
     * that flip every 5000 ms, while a single word or the placeholder stays static because
     * flipping starts only with more than one child.
     */
    private fun renderSearchWords(words: List<String>?) {
        val useDefault = words.isNullOrEmpty()
        val items = if (words.isNullOrEmpty()) listOf<String>("搜索商品") else words
        val flipper = findViewById<ViewFlipper?>(R.id.search_flipper)
        // Clearing first stops the placeholder from staying alongside the real keywords when this
        // runs a second time.
        flipper?.removeAllViews()
        for (w in items) {
            val textView = LayoutInflater.from(this).inflate(R.layout.item_search_words_view, null)
            textView.findViewById<TextView>(R.id.content).text = w
            // The placeholder view gets no tag, so openSearchPage passes an empty keyword when it
            // is shown.
            if (!useDefault) {
                textView.tag = w
            }
            findViewById<ViewFlipper?>(R.id.search_flipper)?.addView(textView)
        }
        findViewById<ViewFlipper?>(R.id.search_flipper)?.flipInterval = 5000
        if ((findViewById<ViewFlipper?>(R.id.search_flipper)?.childCount ?: 0) > 1) {
            findViewById<ViewFlipper?>(R.id.search_flipper)?.startFlipping()
        }
    }

    /**
     * Resets paging to page 1 with an empty list. A result of 20 items leaves pageNum at 2 and
     * enables load-more, while 15 items marks the list as having no more pages.
     */
    private fun loadFirstPage() {
        if (isLoading) {
            return
        }
        isLoading = true
        pageNum = 1
        goodsList = ArrayList()
        MallGoodsLoader.loadSubjectGoodsList(
            this,
            categoryId,
            pageNum,
            object : GoodsListCallback {
                override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                    goodsList?.clear()
                    mallGoodsBeans.forEach {
                        it.viewType = 21
                    }
                    goodsList?.addAll(mallGoodsBeans)
                    // If initView has not yet created the adapter, the list is filled but nothing
                    // is displayed.
                    mallLikeGoodsAdapter?.replaceItems(mallGoodsBeans)
                    if (mallGoodsBeans.size < 20) {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                    } else {
                        pageNum++
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(true)
                    }
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(this@RushBuySuccessActivity, error)
                }

                override fun onFinish() {
                    isLoading = false
                }
            })
    }


    /**
     * Requests the current pageNum and appends the result. A short page (fewer than 20 items)
     * turns load-more off, so no further requests follow.
     */
    private fun loadNextPage() {
        MallGoodsLoader.loadSubjectGoodsList(
            this,
            categoryId,
            pageNum,
            object : GoodsListCallback {
                override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                    // pageNum advances on every success, including short pages.
                    pageNum++
                    mallGoodsBeans.forEach {
                        it.viewType = 21
                    }
                    goodsList?.addAll(mallGoodsBeans)
                    if (mallGoodsBeans.size >= 20) {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                    } else {
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    }
                    // This throws if initView has not created the adapter.
                    mallLikeGoodsAdapter!!.appendItems(mallGoodsBeans)
                }

                override fun onError(error: String) {
                    TCToastUtils.showToast(this@RushBuySuccessActivity, error)
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Uses the tag of the keyword currently shown, so the untagged placeholder yields an empty
     * keyword.
     */
    private fun openSearchPage() {
        var keyword = ""
        val flipper = findViewById<ViewFlipper?>(R.id.search_flipper)
        if (flipper != null) {
            val cur = flipper.getChildAt(flipper.displayedChild)
            keyword = cur?.tag?.toString() ?: ""
        }
        BaseJumpUtil.openSearchPage(this, keyword, 2)
    }

    /**
     * Switches the toolbar at 100dp, converted to pixels. At 120dp of scroll the title shows, the
     * arrow turns black and the background turns white; below 100dp the title hides, the arrow
     * turns white and the background becomes transparent. The title's visibility is the marker for
     * the current style, so repeated offsets return early.
     */
    private fun updateToolbarStyle() {
        if (verticalOffset >= ScreenUtil.dp2px(this, 100f)) {
            // 显示标题和白色背景
            if (findViewById<TextView>(R.id.tv_title).visibility == View.VISIBLE) {
                // 已经是显示状态,不需要重复设置
                return
            }
            findViewById<TextView?>(R.id.tv_title)?.visible()
            findViewById<CustomImageView?>(R.id.iv_back)
                ?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
            (findViewById<ConstraintLayout>(R.id.toolbar) ?: return)
                .setBackgroundColor(Color.WHITE)
        } else {
            // 显示透明背景
            if (findViewById<TextView>(R.id.tv_title).visibility == View.GONE) {
                // 已经是隐藏状态,不需要重复设置
                return
            }
            findViewById<TextView?>(R.id.tv_title)?.gone()
            findViewById<CustomImageView?>(R.id.iv_back)
                ?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
            (findViewById<ConstraintLayout>(R.id.toolbar) ?: return)
                .setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Waits 500 ms after posting to the fail view's queue; if that view is absent, nothing is
     * shown.
     */
    private fun showFailViewDelayed() {
        val view = findViewById<FrameLayout>(R.id.iv_rush_buy_fail_view)
        if (view != null) {
            view.postDelayed({ showFailView() }, 500)
        }
    }

    private fun showFailView() {
        val view = findViewById<FrameLayout>(R.id.iv_rush_buy_fail_view)
        view?.visible()
        // The placeholder is turned off before the drawable is set, so only the open image
        // appears.
        findViewById<CustomImageView>(R.id.iv_rush_buy_fail_open)?.setShowPlaceholder(false)
        findViewById<CustomImageView>(R.id.iv_rush_buy_fail_open).setImage(R.drawable.ic_qg_open)
        // The animation runs on the same frame view that was just made visible.
        val rushBuyFailShowAnim = AnimationUtils.loadAnimation(this, R.anim.rush_buy_fail_show)
        findViewById<FrameLayout?>(R.id.iv_rush_buy_fail_view)
            ?.startAnimation(rushBuyFailShowAnim)
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // Relies on isNewUser3 having been injected already; any value other than "1" gives the
        // flash-sale title.
        if (isNewUser3 == "1") {
            findViewById<TextView>(R.id.tv_title).text = "新人福利"
        } else {
            findViewById<TextView>(R.id.tv_title).text = "大牌秒杀"
        }
        // The two-column grid uses 8dp spacing taken from dimension resources.
        val itemDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0f),
            2,
            resources.getDimensionPixelSize(R.dimen.dp_8),
            resources.getDimensionPixelSize(R.dimen.dp_8))
        layoutManager = CustomStaggerGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the staggered manager from moving items between columns after
        // layout.
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        layoutManager?.setAutoMeasureEnabled(true)
        findViewById<LRecyclerView?>(R.id.recyclerview)?.itemAnimator = null
        // Only load-more paging is used; pull-to-refresh is off.
        findViewById<LRecyclerView?>(R.id.recyclerview)?.setPullRefreshEnabled(false)
        findViewById<LRecyclerView?>(R.id.recyclerview)?.addItemDecoration(itemDecoration)
        findViewById<LRecyclerView?>(R.id.recyclerview)?.layoutManager = layoutManager
        mallLikeGoodsAdapter = MallLikeGoodsAdapter(this, "0")
        // The wrapper supplies the load-more footer and the item click callback that initListener
        // registers.
        wrapAdapter = LRecyclerViewAdapter(mallLikeGoodsAdapter)
        findViewById<LRecyclerView?>(R.id.recyclerview)?.adapter = wrapAdapter
        // The product image and the delayed pop-up appear only when a productImg value was passed.
        if (!productImg.isNullOrEmpty()) {
            findViewById<CustomImageView>(R.id.iv_rush_buy_fail_product_img)
                .setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_4))
            findViewById<CustomImageView?>(R.id.iv_rush_buy_fail_product_img)
                ?.setImage(productImg)
            showFailViewDelayed()
        }
    }

    /**
     * Lets the app bar be dragged at all times, whatever its scrolling content is doing.
     */
    class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
    }

    override fun onClick(v: View) {
        // Each action below runs only when BtnClickUtil.isFastClick returns true for this view.
        if (BtnClickUtil.isFastClick(this, v)) {
            when (v.id) {
                R.id.iv_back -> finish()
                R.id.tv_goto_order -> checkOrderStatus()
                R.id.tv_again -> {
                    // Closes the activity and detail screens first, then opens the activity page
                    // with CLEAR_TOP, and finally closes this screen.
                    ActivityUtil.finishActivity(Active99Activity::class.java)
                    ActivityUtil.finishActivity(Active99DetailActivity::class.java)
                    RouterHelper.getInstance()
                        .build("/qmyx/activity99/activity")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation()
                    finish()
                }
                R.id.integral_view -> {
                    RouterHelper.getInstance()
                        .build("/qmyx/webview/activity")
                        .withString("url", ServerConfig.getBaseUrl() + "integralCenter/pointShopping.html")
                        .navigation()
                }
                R.id.searchView -> openSearchPage()
            }
        }
    }

    override fun initListener() {
        findViewById<CustomImageView?>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_goto_order)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.searchView)?.setOnClickListener(this)
        findViewById<CustomImageView?>(R.id.tv_again)?.setOnClickListener(this)
        findViewById<AppBarLayout?>(R.id.bt_appbar_layout)
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (this.verticalOffset == -verticalOffset) return@OnOffsetChangedListener
                this.verticalOffset = -verticalOffset
                updateToolbarStyle()
            })
        // Requires the app bar's layout params to carry a CustomBehavior; otherwise the cast or
        // the !! below throws.
        val params = findViewById<AppBarLayout?>(R.id.bt_appbar_layout)?.layoutParams
                as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as CustomBehavior?
        behavior!!.setDragCallback(AlwaysDragCallback())
        // Each load-more event from the list requests the page in pageNum.
        findViewById<LRecyclerView?>(R.id.recyclerview)?.setOnLoadMoreListener { loadNextPage() }
        wrapAdapter?.setOnItemClickListener { view: View, position: Int ->
            val mallGoodsBean: MallGoodsBean = goodsList!![position] as MallGoodsBean
            JumpUtil.startShopDetail(this, view, mallGoodsBean)
        }
    }
}
