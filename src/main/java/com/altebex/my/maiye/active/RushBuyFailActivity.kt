/*
 * Shows recommended goods after a failed rush-buy: a rotating search-keyword box, a three-column
 * grid of points-mall goods from one category, and a paged two-column list from a second category.
 * loadData requests the keywords, the grid goods and the first list page, and each callback fills
 * the views and adapters that initView sets up. initListener wires clicks, load-more paging and
 * app-bar scrolling. pageIndex, loading and goodsList carry the paging state, and goodsList also
 * maps clicked positions to goods.
 */
package com.altebex.my.maiye.active

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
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
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.active.RushBuyFailScoreAdapter
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import listener.GoodsListCallback
import app.glide.ServerConfig
import api.ApiEndpoints
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_rush_buy_fail.*

/**
 *
 * 描述：    大牌秒杀 抢购失败商品推荐的页面
 *
 *
 */
@Route(path = "/qmyx/rushbuy/fail/activity")
class RushBuyFailActivity : BaseActivity() {

    // Last app-bar scroll distance in pixels, kept non-negative; the offset listener compares
    // against it to skip repeated offsets before restyling the toolbar.
    private var verticalOffset = 0 //滑动的距离
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    // Mirrors the items given to likeGoodsAdapter so the item click listener can map a position to
    // its goods bean; loadNextPage resets it and loadMoreGoods appends to it.
    private var goodsList: MutableList<BaseMallGoodsBean>? = null

    private var layoutManager: StaggeredGridLayoutManager? = null

    // Created on first access, whether that is initView binding it to rv_score or loadTopGoods
    // adding goods.
    private val scoreAdapter by lazy {
        RushBuyFailScoreAdapter(this)
    }

    private var primaryCategoryId = "28" //最上面积分商城的商品需要用到一级分类
    private var secondaryCategoryId = "138" //二级分类（猜你喜欢）
    // True while a first-page request is pending, so a second loadNextPage call returns at once;
    // the callback's onFinish clears it.
    private var loading = false
    // Page number the next loadMoreGoods request asks for; loadNextPage starts it at 1.
    private var pageIndex = 1

    // Filled by the generated ARouter injector from the "isNewUser" extra; only the exact value
    // "1" selects the new-user title in initView.
    @Autowired(name = "isNewUser")
    @JvmField
    var newUserFlag = "0"

    override fun getContentLayoutId(): Int {
        return R.layout.activity_rush_buy_fail
    }

    override fun loadData() {
        loadSearchKeywords()
        loadTopGoods() //加载上面积分商城的商品
        loadNextPage()
    }


    private fun loadSearchKeywords() {
        // Shows the placeholder box at once so the flipper is not empty while the keyword request
        // is pending.
        showSearchWords(null)
        val params = LHttpParams()
        RequestClient.getInstance(this).get(ApiEndpoints.KEYWORD_ALL, params, object : HttpCallback {
            override fun onFinish() {}
            override fun onSuccess(dataObj: JSONObject?) {
                val keywords: MutableList<String> = ArrayList()
                val keywordsArr = dataObj?.getJSONArray("data")
                // A missing "data" array yields zero iterations, and blank or missing keywords are
                // skipped.
                for (i in 0 until if (keywordsArr == null) 0 else keywordsArr.size) {
                    val keyword = keywordsArr?.getJSONObject(i)?.getString("keyword")
                    if (keyword != null && !keyword.isEmpty()) {
                        keywords.add(keyword)
                    }
                }
                // Only a non-empty result replaces the placeholder; on failure or an empty list
                // the placeholder stays.
                if (!keywords.isEmpty()) {
                    showSearchWords(keywords)
                }
            }

            override fun onFail(error: String?) {}
        })
    }

    private fun showSearchWords(keywords: MutableList<String>?) {
        var keywords = keywords
        if (keywords == null || keywords.isEmpty()) {
            keywords = ArrayList()
        }
        // Null and empty input both end up as a one-item list holding the placeholder text, and
        // defaultWords records that case.
        val defaultWords = keywords.isEmpty()
        if (defaultWords) {
            keywords.add("搜索商品")
        }
        search_flipper?.removeAllViews()
        for (i in 0 until keywords.size) {
            val view = LayoutInflater.from(this).inflate(R.layout.v_search_box, null)
            view.findViewById<TextView>(R.id.content).text = keywords[i]

            // Only real keywords get a tag, so onSearchClick reads a null tag while the
            // placeholder shows.
            if (!defaultWords) {
                view.tag = keywords[i]
            }
            search_flipper?.addView(view)
        }
        search_flipper?.setFlipInterval(5000)
        // Flipping starts only with two or more views; e.g. three keywords rotate every 5000 ms,
        // while the lone placeholder stays still.
        if ((search_flipper?.childCount ?: 0) > 1) {
            search_flipper?.startFlipping()
        }
    }

    override fun onClick(v: View) {
        if (BtnClickUtil.isFastClick(this, v)) {
            when (v.id){
                R.id.ll_change_more ->{
                    ARouter.getInstance().build("/qmyx/webview/activity").withString("url",  ServerConfig.getWebBaseUrl() + "integralCenter/pointShopping.html")  .navigation()
                }
                R.id.searchView->{
                    onSearchClick()
                }
                R.id.tv_goto_wallet ->{
                    ARouter.getInstance().build("/qmyx/rushbuy/wallet/activity").navigation()
                }
                R.id.iv_back ->{
                    finish()
                }
                R.id.tv_again ->{
                    // Asks ActivityUtil to finish Active99Activity and Active99DetailActivity,
                    // routes to /qmyx/activity99/activity with FLAG_ACTIVITY_CLEAR_TOP, then
                    // closes this page.
                    ActivityUtil.finishActivity(Active99Activity::class.java)
                    ActivityUtil.finishActivity(Active99DetailActivity::class.java)
                    ARouter.getInstance().build("/qmyx/activity99/activity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
                    finish()
                }
            }
        }
    }

    private fun onSearchClick() {
        val flipper = search_flipper
        if (flipper != null) {
            //当前显示的搜索词（结果未使用）
            flipper.getChildAt(flipper.displayedChild)?.tag?.toString()
        }
        // The search page opens with an empty keyword and the argument 2, whatever word the
        // flipper shows.
        BaseJumpUtil.openSearchPage(this, "", 2)
    }

    /**
     * 加载下面分页的商品
     */
    private fun loadNextPage() {
        if (loading) {
            return
        }
        loading = true
        // Always restarts from page 1 with a new goodsList, so this call reloads the lower list
        // rather than extending it.
        pageIndex = 1
        goodsList = ArrayList()
        MallGoodsLoader.loadSubjectGoodsList(this,secondaryCategoryId, pageIndex, object : GoodsListCallback {
            override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                goodsList?.clear()
                goodsList?.addAll(mallGoodsBeans)
                likeGoodsAdapter?.replaceItems(goodsList)
                // 数量不足表示没下一页了
                if (mallGoodsBeans.size < 20) {
                    // Fewer than 20 items ends paging: e.g. 12 items turn off load-more, while
                    // exactly 20 leave it as is and move pageIndex to 2 for loadMoreGoods.
                    recyclerview?.setNoMore(true)
                    recyclerview?.setLoadMoreEnabled(false)
                } else {
                    pageIndex++
                }
            }

            override fun onError(error: String) {
                TCToastUtils.showToast(this@RushBuyFailActivity, error)
            }

            override fun onFinish() {
                loading = false
            }
        })
    }

    /**
     * 加载 最上方积分商城的商品
     */
    private fun loadTopGoods() {
        goodsList = ArrayList()
        // Asks for page 1 of primaryCategoryId only; the grid never pages.
        MallGoodsLoader.loadSubjectGoodsList(this,primaryCategoryId, 1, object : GoodsListCallback {
            override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                list.addAll(mallGoodsBeans)
                scoreAdapter.addGoods(list)
            }

            override fun onError(error: String) {
                TCToastUtils.showToast(this@RushBuyFailActivity, error)

            }

            override fun onFinish() {
            }
        })
    }


    /**
     * 加载分页的商品
     */
    private fun loadMoreGoods() {
        MallGoodsLoader.loadSubjectGoodsList(this,secondaryCategoryId, pageIndex, object : GoodsListCallback {
            override fun onSuccess(categorys: List<MallGoodsBean>) {
                // Advances the page on every success, whatever the count, so the next load-more
                // asks for the following page.
                pageIndex++
                goodsList?.addAll(categorys)
                // Same 20-item page rule as loadNextPage: e.g. 20 items keep load-more on, while 7
                // items mark the end and disable it.
                if (categorys.size >= 20) {
                    recyclerview?.setNoMore(false)
                } else {
                    recyclerview?.setNoMore(true)
                    recyclerview?.setLoadMoreEnabled(false)
                }
                // Appends only the new page to the adapter, keeping it in step with goodsList for
                // click positions.
                likeGoodsAdapter!!.appendItems(categorys)
            }

            override fun onError(error: String) {
                TCToastUtils.showToast(this@RushBuyFailActivity, error)
            }

            override fun onFinish() {

            }
        })
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)

        if(newUserFlag=="1"){
            tv_title.setText("新人福利")
        }else{
            tv_title.setText("大牌秒杀")
        }
        // The top points grid uses three vertical columns and no item animator; it gets none of
        // the lower list's decoration.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        rv_score.layoutManager = staggeredGridLayoutManager
        rv_score.itemAnimator = null
        rv_score.adapter = scoreAdapter
        val itemDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0f),
            2,
            resources.getDimensionPixelSize(R.dimen.dp_8),
            resources.getDimensionPixelSize(R.dimen.dp_8)
        )

        layoutManager = CustomStaggerGridLayoutManager(this, 2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps staggered items from being moved between columns to fill gaps.
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        layoutManager?.setAutoMeasureEnabled(true)

        recyclerview?.itemAnimator = null
        recyclerview?.setPullRefreshEnabled(false) //禁止下拉刷新
        recyclerview?.addItemDecoration(itemDecoration)
        recyclerview?.setLayoutManager(layoutManager)

        likeGoodsAdapter = MallLikeGoodsAdapter(this, "0")
        // The recyclerview receives the wrapper rather than likeGoodsAdapter itself; item clicks
        // are registered on the wrapper in initListener.
        wrapperAdapter = LRecyclerViewAdapter(likeGoodsAdapter!!)
        recyclerview?.setAdapter(wrapperAdapter)
    }


    override fun initListener() {
        iv_back?.setOnClickListener(this)
        ll_change_more?.setOnClickListener(this)
        tv_goto_wallet?.setOnClickListener(this)
        searchView?.setOnClickListener(this)
        tv_again?.setOnClickListener(this)

        val topBarLayout: AppBarLayout? = bt_appbar_layout
        topBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val totalScroll = -verticalOffset
                if (this.verticalOffset == totalScroll) {
                    return@OnOffsetChangedListener
                }
                this.verticalOffset = totalScroll
                updateToolbarStyle()
            }
        )


        // Requires bt_appbar_layout to sit in a CoordinatorLayout whose behavior is a
        // CustomBehavior; otherwise these casts throw.
        val layoutParams = topBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        val appBarLayoutBehavior = layoutParams.behavior as CustomBehavior
        appBarLayoutBehavior.setDragCallback(AlwaysDragCallback())

        recyclerview?.setOnLoadMoreListener { loadMoreGoods() } //上拉加载更多
        wrapperAdapter?.setOnItemClickListener { view, position ->
            val shopDetailBean = goodsList!![position] as MallGoodsBean
            JumpUtil.startShopDetail(this, view,shopDetailBean)
        }
    }

    /**
     * 根据verticalOffset切换toolbar的标题、返回图标和背景色
     * 处理逻辑就是 根据verticalOffset判断要不要更新颜色
     */
    private fun updateToolbarStyle() {
        // At or beyond 100 dp of scroll, converted to pixels, the toolbar turns white with a
        // visible title and black back arrow; below that it is transparent with a hidden title and
        // white arrow.
        if (verticalOffset >= ScreenUtil.dp2px(this, 100f)) {
            //标题已显示，不再处理，避免重复处理相同逻辑
            if (tv_title!!.visibility == View.VISIBLE) {
                return
            }
            tv_title?.visible()
            iv_back?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)

            toolbar?.setBackgroundColor(Color.WHITE)
        } else {
            //标题已隐藏，不再处理，避免重复处理相同逻辑
            if (tv_title!!.visibility == View.GONE) {
                return
            }
            tv_title?.gone()

            iv_back?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
            toolbar?.setBackgroundColor(Color.TRANSPARENT)

        }
    }

    /**
     * APP Bar Layout 拖拽CallBack
     */
    private class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Returning true means the behavior never refuses a drag that starts on the app bar.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            //始终允许拖动AppBarLayout
            return true
        }
    }
}
