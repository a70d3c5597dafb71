/*
 * Shows a new-user product list in a two-column staggered grid: two fixed banner rows, optional
 * highlight products for the productId and shelvesId it was opened with, then pages of 20 products
 * for subjectId. loadData resets the state and starts a chain: initBannerData adds the banner rows
 * and calls loadHighlightProduct, whose finish callback requests page 1, and load-more then calls
 * loadSubjectGoodsPage. goodsList and the adapter receive the same items in the same order, so
 * item clicks index goodsList by position. Two flippers show purchase-record words and a search
 * hint, and banner taps are gated on new-user status.
 */
package com.altebex.my.maiye.mall.envelope

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import com.stx.xhb.xbanner.XBanner

import api.ApiEndpoints
import app.route.AdTracker
import router.RouterHelper

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_exclusive.*
import kotlinx.coroutines.launch

/**
 * 新人专享
 */
@Route(path = "/qmyx/main/exclusive/Activity")
class ExclusiveActivity : BaseActivity() {
    /**
     * Wraps likeGoodsAdapter. The item click listener is set on this wrapper, and both adapters
     * are refreshed after a failed page.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    private var layoutManager: CustomStaggerGridLayoutManager? = null
    private var itemDecoration: CustomGridItemDecoration? = null
    /**
     * Holds every row given to likeGoodsAdapter, in display order, starting with the two banner
     * beans. It is null until loadData creates it, and the !! uses depend on that.
     */
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    /**
     * Filled from intent extras by the generated ExclusiveActivity$$ARouter$$Autowired injector.
     * An empty string means no value: subjectId is then left out of the goods requests, and
     * productId skips the highlight request and the delayed detail jump.
     */
    @Autowired(name = "subjectId")
    @JvmField
    var subjectId = ""
    @Autowired(name = "productId")
    @JvmField
    var productId = ""
    @Autowired(name = "shelvesId")
    @JvmField
    var shelvesId = ""
    /**
     * The next goods page to request. The value 1 means page 1 has not arrived yet, and each
     * non-empty page response adds 1.
     */
    private var pageNum = 1
    override fun initListener() {
        back?.setOnClickListener { finish() }
        recyclerAdapter!!.setOnItemClickListener { v: View, position: Int ->
            val item = goodsList!![position]
            // Rows of viewType 1 are banner beans that open their first ad entry, and viewType 2
            // rows do nothing here. Every other row is treated as a MallGoodsBean and opens
            // product detail.
            if (item.viewType == 1 || item.viewType == 2) {
                if (item.viewType == 1) {
                    val goodsBean = item as MallGoodsBannerOneBean
                    // A missing or empty ad list makes the click a no-op.
                    if (goodsBean.advertHomePageRelationResponse == null || goodsBean.advertHomePageRelationResponse.isEmpty()) return@setOnItemClickListener
                    BaseJumpUtil.openUrl(
                        this@ExclusiveActivity,
                        v,
                        goodsBean.advertHomePageRelationResponse[0]
                    )
                } else if (item.viewType == 2) {
                }
            } else {
                val goodsBean = item as MallGoodsBean
                val type: String = goodsBean.activityType
                val productId: String = goodsBean.productId.toString() + ""
                val productImg: String = goodsBean.productImg
                val subjectId: Int? = goodsBean.subjectId
                // A shelvesId of "0" is sent as an empty string; any other value is passed on as
                // text.
                val shelvesId: String =
                    if (goodsBean.shelvesId != "0") goodsBean.shelvesId.toString() + "" else ""
                JumpUtil.startShopDetail(
                    this@ExclusiveActivity,
                    v,
                    type,
                    productId,
                    productImg,
                    shelvesId,
                    subjectId,
                    "",
                    true,
                    null
                )
            }
        }
        // Load-more goes to loadSubjectGoodsPage, which sends nothing until page 1 has loaded.
        recyclerview?.setOnLoadMoreListener { loadSubjectGoodsPage() }
        lp?.setOnClickListener(View.OnClickListener { v ->
            RouterHelper.getInstance().build("/memberCenter/user/center/integer/activity").navigation()
        })
        // Navigation happens only when BtnClickUtil.isFastClick returns true for this view.
        searchView?.setOnClickListener(View.OnClickListener { v: View? ->
            if (BtnClickUtil.isFastClick(
                    this@ExclusiveActivity, searchView
                )
            ) {
                // Opens the main screen with index 0 and from 1, reusing it through SINGLE_TOP if
                // it is already on top. This screen then finishes, so it does not stay behind it.
                RouterHelper.getInstance().build("/qmyx/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK).withInt("index", 0).withInt("from", 1)
                    .navigation()
                finish()
            }
        })
    }

    override fun initView() {
        val screenWidth: Int = ScreenUtil.getScreenWidth(this)
        // The header height keeps a 413:563 ratio to the screen width using integer division. For
        // a 1080 px wide screen that is 1080 * 413 / 563 = 792 px.
        val screenHeight: Int = ScreenUtil.getScreenWidth(this) * 413 / 563
        var layoutParams = RelativeLayout.LayoutParams(screenWidth, screenHeight);
        top_bg.setLayoutParams(layoutParams)
        // A fresh LayoutParams object is made for the second view rather than sharing the first
        // between two views.
        layoutParams = RelativeLayout.LayoutParams(screenWidth, screenHeight);
        top_child_bg.setLayoutParams(layoutParams)
        BitmapUtil.displayImageGifSTL(R.mipmap.lp_logo, lp, this)
        // Pull-to-refresh is off, so the only paging gesture is load-more at the bottom of the
        // list.
        recyclerview?.setPullRefreshEnabled(false)
        itemDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0f),
            2,
            ScreenUtil.dp2px(this, 10f),
            ScreenUtil.dp2px(this, 10f)
        )
        layoutManager = CustomStaggerGridLayoutManager(this, 2, 1)
        recyclerview?.setLayoutManager(layoutManager)
        recyclerview?.addItemDecoration(itemDecoration!!)
        val activity = this
        likeGoodsAdapter = MallLikeGoodsAdapter(this, "0")
        // Banner taps inside adapter rows go through onXBannerItemClick, which checks new-user
        // status before opening anything.
        likeGoodsAdapter!!.setBannerClickListener { banner, model, view, position ->
            onXBannerItemClick(banner, model, view, position)
        }
        recyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter!!)
        recyclerview?.setAdapter(recyclerAdapter)
        val footer = LoadingFooter(this)
        footer.setLoadingHint("加载中...")
        footer.setHintTextColor(R.color.color_99)
        footer.setNoMoreHint("已到底部")
        footer.setNoNetWorkHint("加载失败")
        recyclerview?.setLoadMoreFooter(footer, true)
        val appbarLayout: LinearLayout? = bt_appbar_layout
        val params: CoordinatorLayout.LayoutParams =
            appbarLayout?.getLayoutParams() as CoordinatorLayout.LayoutParams
        // Assumes bt_appbar_layout sits in a CoordinatorLayout with an AppBarLayout.Behavior;
        // otherwise the cast or the !! throws. The callback set here lets the app bar be dragged
        // by touch.
        val behavior: AppBarLayout.Behavior? = params.getBehavior() as AppBarLayout.Behavior?
        behavior!!.setDragCallback(AppBarDragCallback())
        StatusBarUtil.setTransparentForWindow(activity)
    }

    override fun onPause() {
        super.onPause()
        // Stops the word flipper while the screen is paused; onResume starts it again.
        if (viewfinder_view?.isFlipping()!!) {
            viewfinder_view?.stopFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a count event for this list every time the screen resumes.
        AdTracker.trackItemEvent(
            this,
            AdTracker.eventCount,
            "新人专享列表",
            ""
        )
        // Flipping resumes with more than one child. loadSubjectWords starts it for any
        // non-empty word list.
        if (viewfinder_view?.getChildCount()!! > 1 && !viewfinder_view!!.isFlipping) {
            viewfinder_view?.startFlipping()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_exclusive
    }

    override fun loadData() {
        // Resetting pageNum and replacing goodsList before any request starts means a repeated
        // call rebuilds the list from the banner rows onward.
        pageNum = 1
        goodsList = ArrayList<BaseMallGoodsBean>()
        initBannerData()
        loadSubjectWords()
        initSearchFlipper()
        if (productId != "") {
            LogUtil.getInstance().d("==productId：" + productId + " shelvesId:" + shelvesId)

            // When opened with a productId, this jumps to that product's detail page after 2000
            // ms, unless the activity is already finishing. The banners and list keep loading in
            // the meantime.
            exclusive_header_view?.postDelayed({
                if (!isFinishing) {
                    JumpUtil.startShopDetail(
                        this@ExclusiveActivity,
                        recyclerview,
                        "",
                        productId,
                        "",
                        this@ExclusiveActivity.shelvesId,
                        null, "", true, null
                    )
                }
            }, 2000)
        }
    }

    /**
     * 新人专享商品列表banner数据
     */
    private var defaultBannerImage = arrayOf(R.mipmap.banner_qmdb_lb)
    /**
     * These are parallel arrays read at the same index by initBannerData. The productId and
     * shelvesId arrays therefore need at least as many entries as defaultBannerImage.
     */
    private var defaultBannerProductId = arrayOf("47174")
    private var defaultBannerShelvesId = arrayOf("367")
    /**
     * Adds exactly two header rows to goodsList and then calls loadHighlightProduct. The first is
     * a viewType 2 row built from the default arrays; the second is a viewType 1 row with a height
     * of 240 and one banner that routes to a native path. Neither row is shown until
     * loadDefaultGoodsPage hands goodsList to the adapter.
     */
    private fun initBannerData() {
        var goodsBean = MallGoodsBannerOneBean()
        goodsBean.viewType = 2
        var bannerlist = ArrayList<AdvertHomePageRelationResponseBean>()
        for (i in defaultBannerImage.indices) {
            val bannerBean = AdvertHomePageRelationResponseBean()
            bannerBean.type = 2 //默认跳转商品
            bannerBean.productId = defaultBannerProductId[i]
            bannerBean.imageId = defaultBannerImage[i]
            bannerBean.shelvesId = defaultBannerShelvesId[i]
            bannerlist.add(bannerBean)
        }
        goodsBean.advertHomePageRelationResponse = bannerlist
        goodsList?.add(goodsBean)

        goodsBean = MallGoodsBannerOneBean()
        goodsBean.viewType = 1
        goodsBean.bannerHeight = 240
        var bannerlist2 = ArrayList<AdvertHomePageRelationResponseBean>()
        var bannerBean2 = AdvertHomePageRelationResponseBean()
        bannerBean2.type = 3 //默认跳转原生Android
        bannerBean2.androidPath = "/qmyx/main/air/Activity?id=59"
        bannerBean2.imageId = R.mipmap.qdb_logo
        bannerlist2.add(bannerBean2)
        goodsBean.advertHomePageRelationResponse = bannerlist2
        goodsList?.add(goodsBean)
        loadHighlightProduct()
    }

    /**
     * 加载爆款商品
     */
    private fun loadHighlightProduct() {
        // Without a productId the highlight request is skipped, and page 1 loads at once.
        if (productId != "") {
            val params = JSONObject()
            params["shelvesId"] = shelvesId
            params["productId"] = productId
            RequestClient.getInstance(this).postJson(
                ApiEndpoints.PRODUCTS_BY_PARAM,
                params,
                object : HttpCallback {
                    override fun onFail(error: String?) {
                        TCToastUtils.showToast(error)
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    }

                    // Requesting page 1 from here chains it after the highlight request instead of
                    // running both at once.
                    override fun onFinish() {
                        hideLoading()
                        loadDefaultGoodsPage()
                    }

                    override fun onSuccess(dataObj: JSONObject?) {
                        val array: JSONArray? = dataObj?.getJSONArray("data")
                        LogUtil.getInstance().d("==")
                        // Highlight products are only appended to goodsList here. They reach the
                        // adapter through the page 1 replaceItems call.
                        if (array != null && array.size > 0) {
                            for (i in 0 until  array.size) {
                                val goodsBean: MallGoodsBean =
                                    JSON.parseObject(array.getString(i), MallGoodsBean::class.java)
                                goodsBean.id = goodsBean.getProductId()
                                goodsBean.pageCode = 0
                                MallGoodsLoader.applyViewType(goodsBean)
                                goodsList!!.add(goodsBean)
                            }
                        }
                    }
                },
            )
        } else {
            hideLoading()
            loadDefaultGoodsPage()
        }
    }

    /**
     * 加载商品列表
     */
    private fun loadDefaultGoodsPage() {

        val params = JSONObject()
        // subjectId is sent only when it is set. pageNum is still 1 here after loadData.
        if (subjectId != "") params["subjectId"] = subjectId
        params["pageNum"] = pageNum
        params["pageSize"] = 20
        RequestClient.getInstance(this).postJson(
            ApiEndpoints.WELFARE_PRODUCTS,
            params,
            object : HttpCallback {
                override fun onFail(error: String?) {
                    TCToastUtils.showToast(error)
                    recyclerview?.setNoMore(true)
                    recyclerview?.setLoadMoreEnabled(false)
                }

                override fun onFinish() {
                    hideLoading()
                }

                override fun onSuccess(dataObj: JSONObject?) {
                    val array: JSONArray? = dataObj?.getJSONArray("data")
                    LogUtil.getInstance().d("==")

                    if (array != null && array.size > 0) {
                        for (i in 0 until array.size) {
                            val goodsBean: MallGoodsBean =
                                JSON.parseObject(array.getString(i), MallGoodsBean::class.java)
                            goodsBean.id = goodsBean.getProductId()
                            goodsBean.pageCode = 0
                            MallGoodsLoader.applyViewType(goodsBean)
                            goodsList!!.add(goodsBean)
                        }

                        // replaceItems receives the whole goodsList, banner rows and highlight
                        // products included, so the adapter matches goodsList item for item. A
                        // missing or empty data array skips this block, leaving the adapter
                        // unchanged and pageNum at 1.
                        likeGoodsAdapter?.replaceItems(goodsList)
                        // A short page ends paging. A full page of 20 enables load-more and moves
                        // pageNum to 2, while 13 items show the no-more footer.
                        if (array.size < 20) {
                            recyclerview?.setNoMore(true)
                            recyclerview?.setLoadMoreEnabled(false)
                        } else {
                            recyclerview?.setLoadMoreEnabled(true)
                            recyclerview?.setNoMore(false)
                        }
                        pageNum += 1
                    }
                }
            },
        )
    }

    /**
     * 加载下一页商品，第一页尚未加载时不请求
     */
    private fun loadSubjectGoodsPage() {
        LogUtil.getInstance().d("==page:$pageNum")
        // A pageNum of 1 means page 1 has not arrived, so load-more sends nothing before then.
        if (pageNum == 1) return
        val params = JSONObject()
        if (subjectId != "") params["subjectId"] = subjectId
        params["pageNum"] = pageNum
        params["pageSize"] = 20
        RequestClient.getInstance(this).postJson(
            ApiEndpoints.WELFARE_PRODUCTS,
            params,
            object : HttpCallback {
                // A failed page disables further loading and refreshes both the inner adapter and
                // the wrapper.
                override fun onFail(error: String?) {
                    recyclerview?.setNoMore(true)
                    recyclerview?.setLoadMoreEnabled(false)
                    likeGoodsAdapter?.notifyDataSetChanged()
                    recyclerAdapter?.notifyDataSetChanged()
                }

                override fun onFinish() {}

                override fun onSuccess(dataObj: JSONObject?) {
                    val array: JSONArray? = dataObj?.getJSONArray("data")
                    if (array != null && array.size > 0) {
                        // The page is parsed into its own list so the same items can be appended
                        // to both goodsList and the adapter, which keeps them aligned for the
                        // click handler.
                        val pageGoods = ArrayList<BaseMallGoodsBean>()
                        for (i in 0 until array.size) {
                            val goodsBean: MallGoodsBean =
                                JSON.parseObject(array.getString(i), MallGoodsBean::class.java)
                            goodsBean.id = goodsBean.getProductId()
                            goodsBean.pageCode = 0
                            MallGoodsLoader.applyViewType(goodsBean)
                            pageGoods.add(goodsBean)
                        }
                        pageNum += 1
                        goodsList?.addAll(pageGoods)
                        likeGoodsAdapter!!.appendItems(pageGoods)
                        // Fewer than 20 items marks the end. A full page only clears the no-more
                        // state, and load-more stays enabled.
                        if (pageGoods.size < 20) {
                            recyclerview?.setNoMore(true)
                            recyclerview?.setLoadMoreEnabled(false)
                        } else {
                            recyclerview?.setNoMore(false)
                        }
                    }
                }
            },
        )
    }

    /**
     * 点击banner
     */
    private fun onXBannerItemClick(
        banner: XBanner?,
        model: Any?,
        view: View?,
        position: Int
    ) {


        // Runs in lifecycleScope, so the new-user check is tied to this activity's lifecycle.
        lifecycleScope.launch {
            val authenStatus = UserInfoCache.getToken(this@ExclusiveActivity)
            // Without a stored token the check is skipped and the banner opens directly.
            if (authenStatus == null || authenStatus.isEmpty()) {
                openBanner(banner, model, view, position)
                return@launch
            }
            // With a token, the code asks CHECK_NEW_USER. A true data field opens the banner and
            // false shows a new-users-only toast, while a parse error only prints the stack trace.
            showLoading()
            val result =
                Api.factory.create(this@ExclusiveActivity).getString(ApiEndpoints.CHECK_NEW_USER)
            hideLoading()
            try {
                var jsonObject = JSON.parseObject(result)
                val isFirst = jsonObject.getBoolean("data")
                if (isFirst) {
                    openBanner(banner, model, view, position)
                } else {
                    TCToastUtils.showToast("该活动仅限新用户参与")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }


    /**
     * Sends subjectId, even when empty, to GENERATE_BUY_RECORD with type=2, then shows each
     * returned string in viewfinder_view, flipping every 1500 ms. A failure or an empty list
     * leaves the flipper as it was.
     */
    private fun loadSubjectWords() {
        val params = LHttpParams()
        params.put("subjectId", subjectId)
        RequestClient.getInstance(this).post(
            ApiEndpoints.GENERATE_BUY_RECORD + "?type=2", params,
            object : HttpCallback {
                override fun onFail(error: String) {}
                override fun onFinish() {}
                override fun onSuccess(dataObj: JSONObject) {
                    val words = java.util.ArrayList<String>()
                    val jsonArray = dataObj.getJSONArray("data")
                    var i = 0
                    val len = jsonArray.size
                    while (i < len) {
                        val s: String = jsonArray.getString(i)
                        words.add(s)
                        i++
                    }
                    if (words.size > 0) {
                        fillViewfinderWords(words)
                        viewfinder_view?.setFlipInterval(1500)
                        viewfinder_view?.startFlipping()
                        viewfinder_view?.setVisibility(View.VISIBLE)
                    }
                }
            })
    }

    private fun fillViewfinderWords(words: List<String>) {
        // Clearing first stops repeated loads from stacking duplicate word views.
        viewfinder_view.removeAllViews()
        var i = 0
        val len = words.size
        while (i < len) {
            val word = words[i]
            val view: View = LayoutInflater.from(this).inflate(R.layout.item_viewfinder, null)
            val textView = view.findViewById<TextView>(R.id.tv)
            textView.text = word
            viewfinder_view.addView(view)
            i++
        }
    }

    /**
     * 打开banner
     */
    private fun openBanner(
        banner: XBanner?,
        model: Any?,
        view: View?,
        position: Int
    ) {
        // model must be an AdvertHomePageRelationResponseBean and view must be non-null; otherwise
        // the cast or the !! throws.
        val item: AdvertHomePageRelationResponseBean =
            model as AdvertHomePageRelationResponseBean
        // Records a banner click event before navigating.
        val clk = JSONObject()
        clk["eventName"] = "点击banner"
        AdTracker.trackModuleEvent(
            this,
            AdTracker.eventSource,
            "model_life",
            "shopping_entrance",
            clk
        )
        BaseJumpUtil.openUrl(this, view!!, item)
    }

    /**
     * canDrag always returns true, so the app bar can be scrolled by dragging it directly.
     */
    class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    /**
     * Fills the search flipper with the default hint only.
     */
    private fun initSearchFlipper() {
        fillSearchFlipper(null)
        LHttpParams()
    }

    private fun fillSearchFlipper(list: MutableList<String>?) {
        // A null or empty list becomes a single default hint. Items are tagged with their own text
        // only when real words were given.
        val l =
            if (list == null || list.isEmpty()) ArrayList<String>() else list
        var test = false
        if (test || l.isEmpty()) {
            test = true
            l.add("发现更多超值商品")
        }
        if (null != search_flipper) search_flipper!!.removeAllViews()
        for (i in l.indices) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.view_search_more_list2, null)
            (itemView.findViewById<View>(com.moor.imkf.R.id.content) as TextView?)!!.text =
                l[i]
            if (!test) itemView.tag = l[i]
            search_flipper?.addView(itemView)
        }
        search_flipper?.flipInterval = 5000
        // Flipping every 5000 ms starts only with two or more items, so the single default hint
        // stays still.
        if ((search_flipper?.childCount ?: 0) > 1) search_flipper?.startFlipping()
    }
}
