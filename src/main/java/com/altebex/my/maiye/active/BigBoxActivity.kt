/*
 * Builds a promotional screen with a polled purchase counter, a strip of buyer avatars with
 * cycling status tags, a three-page banner and a paged product list. loadData runs three banner
 * requests, the first list request and the avatar fetch as sibling coroutines, and waits for all
 * of them. After that it loads the animations, starts both repeating timers, and shows the banner
 * only if all three banners came back with a main product. Each buyer-timer tick starts the tag
 * and avatar animations, and the end of the leading avatar's animation advances slotOrder and
 * rebuilds the strip through renderUsers. The list grows through loadPage, which the scroll
 * listener calls for the next page and which the loading flag limits to one request at a time.
 */
package com.altebex.my.maiye.active

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.setImage
import com.evsazo.lwblibrary.utils.setRoundImage
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.scrollnum.MultiScrollNumber
import com.evsazo.lwblibrary.widget.viewpager.trasformer.ScaleTransform
import com.evsazo.lwblibrary.widget.xbanner.CustomXBanner
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.active.BigBoxAdapter
import com.altebex.my.maiye.bean.active.BigBoxBean
import com.altebex.my.maiye.bean.active.BoxBannerBean
import com.altebex.my.maiye.dialog.BigBoxDialog
import api.ApiEndpoints
import router.RouterHelper
import app.route.AdTracker

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@Route(path = "/qmyx/bigbox/activity")
class BigBoxActivity : BaseActivity(){

    override fun layoutId(): Int = R.layout.activity_big_box

    /**
     * Last page that was loaded successfully. A load-more asks for pageNum + 1 and stores that
     * number only when the response yields at least one box.
     */
    private var pageNum: Int = 1
    /**
     * Set by loadPage before the request and cleared in onFinish, so scroll events that arrive in
     * between are dropped.
     */
    private var loading: Boolean = false//是否正在加载
    /**
     * Set when a page parses to no boxes, and reset only by a reload; while it is true the scroll
     * listener stops asking for pages.
     */
    private var noMoreData: Boolean = false//没有更多数据
    private var idleTimer: Timer? = null
    private var countTimer: Timer? = null//用于计划执行数字更新任务
    private var buyerTimer: Timer? = null//用于计划执行虚拟购买者动画更新任务
    private val userAvatars = mutableListOf<String>()//虚拟购买者头像数据源
    /**
     * Four indexes into userAvatars, one per avatar slot. Slot 0 is the leading avatar and each
     * later slot holds the next index, wrapping to 0; with 5 avatars and slot 0 at 3 the array is
     * [3,4,0,1].
     */
    private var slotOrder = intArrayOf(0, 0, 0, 0)//控制虚拟购买者头像轮换的数据源
    private var tagImages = arrayOf(                //控制显示的状态标签数据源
        R.drawable.bg_bigbox_bottom_text1,
        R.drawable.bg_bigbox_bottom_text2,
        R.drawable.bg_bigbox_bottom_text4,
        R.drawable.bg_bigbox_bottom_text3
    )
    /**
     * Advances only when tagEnterAnim ends, wrapping after the last entry, so 3 becomes 0 with
     * four images.
     */
    private var tagIndex: Int = 0//当前显示的状态标签索引
    private var tagEnterAnim: Animation? = null//状态标签进入动画
    private var tagExitAnim: Animation? = null //状态标签退出动画
    private var firstUserAnim: Animation? = null//第一个购买者的动画
    private var otherUserAnim: Animation? = null//其余购买者的动画

    /**
     * Created on first use, which is when initView attaches it to the RecyclerView.
     */
    private val adapter: BigBoxAdapter by lazy {
        BigBoxAdapter(this)
    }

    /**
     * Must run before the buyer timer's first tick, which starts these animations; loadData calls
     * it just before startBuyerTimer.
     */
    private fun initAnimations() {
        tagEnterAnim = AnimationUtils.loadAnimation(this, R.anim.tag_enter)
        tagExitAnim = AnimationUtils.loadAnimation(this, R.anim.tag_exit)
        otherUserAnim = AnimationUtils.loadAnimation(this, R.anim.avatar_fade_out)
        firstUserAnim = AnimationUtils.loadAnimation(this, R.anim.avatar_fly_out)

        // iv_tag_1 carries the incoming tag over iv_tag_0. When the entry ends, iv_tag_0 takes the
        // new image and iv_tag_1 is hidden again, so between ticks only iv_tag_0 shows, displaying
        // tagImages[tagIndex].
        tagEnterAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                findViewById<CustomImageView>(R.id.iv_tag_1).visible()
            }

            override fun onAnimationEnd(animation: Animation?) {
                var nextIndex = tagIndex + 1
                if (nextIndex >= tagImages.size) nextIndex = 0
                findViewById<CustomImageView>(R.id.iv_tag_0).setImage(tagImages[nextIndex])
                findViewById<CustomImageView>(R.id.iv_tag_1).gone()
                tagIndex = nextIndex
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // 用户动画监听
        firstUserAnim?.setAnimationListener(object : Animation.AnimationListener {
            // renderUsers leaves the last child, which is slot 3, invisible. It is revealed while
            // the leading avatar flies out, so four avatars show during the animation.
            override fun onAnimationStart(animation: Animation?) {
                val layout = findViewById<LinearLayout>(R.id.ll_users)
                layout.getChildAt(layout.childCount - 1).visible() // 显示最后一个
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Moves the lead to the next avatar; rotateUserSlots wraps it, so with 30 avatars
                // 29 becomes 30 and then 0, giving slots [0,1,2,3].
                slotOrder[0]++
                rotateUserSlots()
                val layout = findViewById<LinearLayout>(R.id.ll_users)
                // 按新的顺序重新渲染用户
                renderUsers(layout)
                // The rebuilt strip again hides its last slot until the next fly-out starts.
                layout.getChildAt(layout.childCount - 1).invisible() // 最后一个先隐藏
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * Reads the counter from the response's data field as a Long and passes it, narrowed with
     * toInt, as both arguments of setNumber. A null response or a missing field leaves the counter
     * unchanged, and any exception thrown by setNumber is caught and printed.
     */
    private suspend fun loadCount() {
        val result = Api.getInstance(this).getByUrl(ApiEndpoints.RUSH_PURCHASE_AMOUNT, JSONObject::class.java)
        result?.getLong("data")?.let {
            try {
                findViewById<MultiScrollNumber>(R.id.scroll_number).setNumber(it.toInt(),it.toInt())
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns without doing anything when there is no network or a request is already running.
     * Otherwise it posts one page request and applies the result in the callback. reload restarts
     * from page 1 and clears noMoreData.
     */
    private fun loadPage(showLoading:Boolean,reload:Boolean,isLoadMore:Boolean){
        if (!SysUtil.isNetworkConnected(this)){
            return
        }
        if (loading) return
        loading = true
        if (showLoading){
            showLoading()
        }
        // A reload always requests page 1, even if isLoadMore was passed as true.
        var mIsLoadMore = isLoadMore
        if (reload){
            pageNum = 1
            noMoreData = false
            mIsLoadMore = false
        }
        if (mIsLoadMore){
            // Shows the adapter's loading footer; onFinish turns it off again.
            adapter.setLoading(true)
        }
        // For example, with pageNum 2 a load-more requests page 3, while a first load or a reload
        // requests pageNum, which is 1.
        val cuPageNum = if (mIsLoadMore) pageNum + 1 else pageNum
        val params = JSONObject().apply {
            put("subjectId", 227)
            put("pageSize", 10)
            put("pageNum", cuPageNum)
        }
        RequestClient.getInstance(this)
            .postJson(
                ApiEndpoints.QUERY_PLATE_PRODUCT,
                params,
                object : HttpCallback {
                    // The response's list is an array of arrays, and each inner array is one box:
                    // element 0 is the main product and the rest are its goods. A box missing
                    // either part is dropped, so a one-element inner array adds nothing.
                    override fun onSuccess(data: JSONObject?) {
                        val list = mutableListOf<BigBoxBean>()
                        if (null != data) {
                            data.getJSONArray("list")?.let { dataArr ->
                                for (i in 0 until dataArr.size) {
                                    var mainProduct: MallGoodsBean? = null
                                    val plateGoodsList = mutableListOf<MallGoodsBean>()
                                    dataArr.getJSONArray(i).let { plateGoodsArr ->
                                        for (j in 0 until plateGoodsArr.size) {
                                            val item = JSON.parseObject(
                                                plateGoodsArr.getJSONObject(j).toString(),
                                                MallGoodsBean::class.java
                                            )
                                            if (j > 0){
                                                plateGoodsList.add(item)
                                            } else {
                                                mainProduct = item
                                            }
                                        }
                                        if (mainProduct !=null && plateGoodsList.size > 0){
                                            list.add(BigBoxBean(mainProduct!!, plateGoodsList))
                                        }
                                    }
                                }
                            }
                        }
                        // Stops any fling before the adapter contents change.
                        findViewById<RecyclerView>(R.id.rv).stopScroll()
                        // On page 1 the old items are cleared, so a reload replaces the list and
                        // later pages append to it.
                        if (cuPageNum == 1){
                            adapter.clear()
                        }
                        // An empty parsed list marks the end, whatever the raw array held, and
                        // pageNum stays at the last page that had items.
                        if (list.isEmpty()) {
                            noMoreData = true
                        } else {
                            pageNum = cuPageNum
                        }
                        adapter.addData(list)
                    }

                    override fun onFail(error: String?) {

                    }

                    // Runs after the request ends. It hides the footer and the loading dialog and
                    // clears loading so that scrolling can trigger the next page.
                    override fun onFinish() {
                        // 加载结束隐藏加载更多转圈
                        adapter.setLoading(false)
                        hideLoading()
                        loading = false
                    }
                }
            )
    }

    /**
     * Requests the first ten products of one subject and plate. Item 0 becomes mainGoods and the
     * rest become attaches, so four items give one main product and three attaches. The result is
     * null when the response, data or list is missing or the list is empty.
     */
    private suspend fun loadBanner(subjectId:Int,plateId:Int): BoxBannerBean? {
        var bannerBean: BoxBannerBean? = null
        val params = LHttpParams().run {
            put("pageNum", 1)
            put("pageSize", 10)
            put("subjectId", subjectId)
            put("plateId", plateId)
            this
        }

        val result = Api.getInstance(this).getWithParams(ApiEndpoints.NEW_SUBJECT_PRODUCT, params, JSONObject::class.java)
        val json = result?.getJSONObject("data")

        json?.getJSONArray("list")?.let { arr ->
            if (arr.isEmpty()) {
                return@let
            }

            val processPdtList = arrayListOf<MallGoodsBean>()

            for (i in 0 until arr.size) {
                val processPdt = JSON.parseObject(
                    arr.getJSONObject(i).toJSONString(),
                    MallGoodsBean::class.java
                )
                // Products that arrive without a plateId are given the requested one, which the
                // banner click later passes to the detail page.
                processPdt.plateId?: run { processPdt.plateId = plateId }
                if (i == 0) {
                    bannerBean = BoxBannerBean()
                    bannerBean?.mainGoods = processPdt
                    // attaches is set to the same list object that the later iterations fill, so
                    // it ends up holding every item after index 0.
                    bannerBean?.attaches = processPdtList
                } else {
                    processPdtList.add(processPdt)
                }
            }
        }
        return bannerBean
    }

    /**
     * Replaces userAvatars with the headImg strings of up to 30 generated buyers. It then sets up
     * slotOrder and draws the strip, but only if at least one avatar came back.
     */
    private suspend fun loadVirtualBuyer() {
        userAvatars.clear()
        val params = LHttpParams().apply {
            put("number", 30)
        }
        val result = Api.getInstance(this).getWithParams(ApiEndpoints.PAGE_MESSAGE_FAKE_USERS, params, JSONObject::class.java)
        result?.let {
            val arr = it.getJSONArray("data")
            for (i in 0 until arr.size) {
                userAvatars.add(arr.getJSONObject(i).getString("headImg"))
            }
        }

        // slotOrder starts as all zeros, so the first call rotates it to [0,1,2,3]. With a single
        // avatar the rotation gives [0,0,0,0], and the check is true on every later call.
        if (slotOrder[0] == slotOrder[1]) {
            rotateUserSlots()
        }
        if (userAvatars.isNotEmpty()) {
            val layout = findViewById<LinearLayout>(R.id.ll_users)
            renderUsers(layout)
        }
    }

    private fun setupBanner(bannerData: List<BoxBannerBean>){
        val banner = findViewById<CustomXBanner>(R.id.banner)
        banner?.visible()
        val rightMarginPadding = ScreenUtil.getScreenWidth(this) - resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_174)
        banner?.setClipChildrenRightMargin(rightMarginPadding)
        // Binds one banner page: the main image, a tag drawable for positions 0 to 2, the count of
        // goods, and up to six thumbnails. All six thumbnails are hidden first, so a box with
        // fewer goods leaves its extra slots empty.
        banner?.loadImage { banner, model, view, position ->
            val item = bannerData[position]
            val mainImage = view.findViewById<CustomImageView>(R.id.iv_main_product_image)
            val tagImage = view.findViewById<CustomImageView>(R.id.iv_tag_image)
            val itemCount = view.findViewById<TextView>(R.id.tv_item_count)
            val images = arrayOf(
                view.findViewById<CustomImageView>(R.id.iv_product_1),
                view.findViewById(R.id.iv_product_2),
                view.findViewById(R.id.iv_product_3),
                view.findViewById(R.id.iv_product_4),
                view.findViewById(R.id.iv_product_5),
                view.findViewById(R.id.iv_product_6)
            )
            mainImage.setImage(item.mainGoods.productImg)
            // Positions other than 0, 1 and 2 get no tag image set.
            when(position){
                0 -> tagImage.setImage(R.drawable.boxbanner_tag1)
                1->  tagImage.setImage(R.drawable.boxbanner_tag2)
                2 -> tagImage.setImage(R.drawable.boxbanner_tag3)
            }
            // Shows the full count even beyond six, so 8 goods reads （8件） while only six
            // thumbnails are visible.
            itemCount.text = "（${item.attaches?.size ?: 0}件）"

            for (i in 0 until 6) {
                images[i].invisible()
            }
            item.attaches?.let {
                for (i in 0 until it.size) {
                    if (i < 6) {
                        val img = images[i]
                        img.visible()
                        img.setImage(it[i].productImg)
                    }
                }
            }
        }
        banner?.setIsClipChildrenMode(true)
        // 点击跳转到盲盒详情
        banner?.setOnItemClickListener { banner, model, view, position ->
            AdTracker.reportActivePage(1, 6)
            val mainProduct = bannerData[position].mainGoods
            RouterHelper.getInstance().build("/qmyx/bigbox/detail/activity")
                .withString("plateId", mainProduct?.plateId?.toString())
                .withString("subjectId", mainProduct?.subjectId?.toString())
                .withString("shelvesPriceTotal", mainProduct?.shelvesPriceTotal)
                .withString("originalPriceTotal", mainProduct?.originalPriceTotal).navigation()
        }
        // The binder and the click listener are registered before the data is handed over.
        banner?.setBannerData(R.layout.item_big_box_banner, bannerData)

        banner?.setCustomPageTransformer(ScaleTransform(banner.viewPager))
    }

    /** 轮换用户索引 */
    private fun rotateUserSlots() {

        // Each slot is the previous slot plus one, wrapped to 0 at the list end. With 2 avatars
        // and slot 0 at 1 this gives [1,0,1,0], and with no avatars every slot becomes 0.
        if (slotOrder[0] >= userAvatars.size) slotOrder[0] = 0
        slotOrder[1] = slotOrder[0] + 1
        if (slotOrder[1] >= userAvatars.size) slotOrder[1] = 0

        slotOrder[2] = slotOrder[1] + 1
        if (slotOrder[2] >= userAvatars.size) slotOrder[2] = 0

        slotOrder[3] = slotOrder[2] + 1
        if (slotOrder[3] >= userAvatars.size) slotOrder[3] = 0
    }

    /** 每隔 1.5 秒触发标签切换动画 */
    private fun startBuyerTimer() {
        // 初始设置首个标签图片
        findViewById<CustomImageView>(R.id.iv_tag_0).setImage(tagImages[tagIndex])
        // Fires at once and then every 1500 ms on the Timer's own thread. The work is launched on
        // lifecycleScope, so the view changes run on the main thread, and a tick does nothing
        // while no avatars are loaded.
        buyerTimer = Timer()
        buyerTimer?.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch {
                    if (userAvatars.isEmpty()) return@launch

                    // 计算下一个标签索引
                    var nextIndex = tagIndex + 1
                    if (nextIndex >= tagImages.size) nextIndex = 0

                    // 提前设置好两个图片
                    findViewById<CustomImageView>(R.id.iv_tag_0).setImage(tagImages[tagIndex])
                    findViewById<CustomImageView>(R.id.iv_tag_1).setImage(tagImages[nextIndex])

                    // 同时启动动画
                    findViewById<CustomImageView>(R.id.iv_tag_0).startAnimation(tagExitAnim)
                    findViewById<CustomImageView>(R.id.iv_tag_1).startAnimation(tagEnterAnim)

                    // 用户头像动画
                    val layout = findViewById<LinearLayout>(R.id.ll_users)
                    val count = layout.childCount
                    if (count > 0) {
                        for (i in 0 until count) {
                            // Child 0, the leading slot, gets the fly-out animation, whose
                            // listeners rotate and redraw the strip. Every other child runs the
                            // same fade-out instance.
                            layout.getChildAt(i).startAnimation(if (i == 0) firstUserAnim else otherUserAnim)
                        }
                    }
                }
            }
        }, 0, 1500) // 每 1.5 秒
    }

    /**
     * Refreshes the counter immediately and then every 30 seconds, starting each refresh as a
     * coroutine on lifecycleScope.
     */
    private fun startCountTimer(){
        countTimer = Timer()
        countTimer?.schedule(object : TimerTask(){
            override fun run() {
                lifecycleScope.launch {
                    loadCount()
                }
            }
        },0, 30 * 1000)
    }

    /** 渲染虚拟购买者头像列表 */
    private fun renderUsers(layout: LinearLayout) {

        // Rebuilds the strip from scratch. Every index in slotOrder must be valid in userAvatars,
        // and the callers reach this only after avatars have loaded.
        layout.removeAllViews()

        // Slots are visited from 3 down to 0 and each view is inserted at position 0. As a result
        // the children end up in slot order, child 0 being slot 0.
        for ((pos, idx) in slotOrder.withIndex().reversed()) {

            // Elevation runs from 4 for slot 0 down to 1 for slot 3, so the leading avatar is
            // drawn on top wherever the views overlap through the dp_m_5 right margin.
            val view  = layoutInflater.inflate(R.layout.item_avatar,null).apply {
                //设置一下层级关系，避免重叠时无法正确展示
                elevation = (slotOrder.size - pos).toFloat()
            }

            val avatar = view.findViewById<ImageView>(R.id.iv_user_icon)
            // 显示头像
            avatar.setRoundImage(userAvatars[idx])
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.rightMargin = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_m_5)

            layout.addView(view, 0, params)

        }
    }
    private fun initIdleTimer(){
        idleTimer = Timer()
    }

    /**
     * supervisorScope returns only after all five children finish, so the three banner variables
     * are assigned before they are filtered. loadPage returns once its request is posted, and its
     * list is filled later in the callback.
     */
    override fun loadData() {
        lifecycleScope.launch {
            var firstBanner: BoxBannerBean? =null
            var secondBanner: BoxBannerBean? = null
            var thirdBanner: BoxBannerBean? = null
            supervisorScope {
                launch {
                    firstBanner =  loadBanner(249,228)//第一个盲盒
                }
                launch {
                    secondBanner =  loadBanner(249,229)//第二个盲盒
                }
                launch {
                    thirdBanner =  loadBanner(249,230)//第三个盲盒
                }
                launch {
                    loadPage(true,true,false)
                }
                launch {
                    loadVirtualBuyer()
                }

            }
            // Banners that are null or have no main product are removed, and anything short of
            // three hides the whole banner.
            val bannerData = listOf(firstBanner,secondBanner,thirdBanner).filterNotNull().filter {
                it.mainGoods != null
            }
            // Both timers start even when no avatars loaded; buyer ticks then return early and the
            // counter keeps polling.
            initAnimations()
            startCountTimer()
            startBuyerTimer()
            if (bannerData.size == 3) {
                setupBanner(bannerData)
            }
            else {
                findViewById<CustomXBanner>(R.id.banner)?.gone()
            }
        }
        // Runs as soon as the coroutine is launched, without waiting for the requests.
        BigBoxDialog.showBoxDialog(this)
    }

    /**
     * Sets up the status bar, loads the header images sized to the screen width minus fixed
     * dimensions, configures the counter view, and gives the list a vertical layout manager and
     * the adapter.
     */
    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        val screenWidth = ScreenUtil.getScreenWidth(this)
        findViewById<CustomImageView>(R.id.iv_bigbox_sub_title).setImage(R.drawable.bg_bigbox_subtitle)
        findViewById<CustomImageView>(R.id.iv_bg_bigbox_top_cut).loadWithFixedWidth(R.drawable.bg_bigbox_top_cut,screenWidth)
        findViewById<CustomImageView>(R.id.iv_bg_bigbox_top).loadWithFixedWidth(R.drawable.bg_bigbox_top_content2,screenWidth)
        findViewById<CustomImageView>(R.id.iv_bigbox_top_line).loadWithFixedWidth(R.drawable.bg_bigbox_top_line,screenWidth - resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_16))
        findViewById<CustomImageView>(R.id.iv_banner).loadWithFixedWidth(R.drawable.bg_bigbox_tag_line,screenWidth - resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_20))

        // 滚动数字
        findViewById<MultiScrollNumber>(R.id.scroll_number).apply {
            setTextSize(13)
            setScrollVelocity(100)
        }

        // 商品列表
        findViewById<RecyclerView>(R.id.rv).run {
            val layoutManager = LinearLayoutManager(this@BigBoxActivity)
            layoutManager.orientation = RecyclerView.VERTICAL
            this.layoutManager = layoutManager
            // With no item animator, clearing or appending pages changes the list without
            // animation.
            itemAnimator = null
            adapter = this@BigBoxActivity.adapter
        }
        initIdleTimer()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back){
            finish()
        }
    }

    /**
     * Cancelling the timers stops further ticks; coroutines already launched on lifecycleScope are
     * cancelled with the lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        countTimer?.cancel()
        buyerTimer?.cancel()
        idleTimer?.cancel()
    }

    /**
     * Wires the back button and the app bar drag callback, then the scroll listener that drives
     * paging.
     */
    override fun initListener() {
        findViewById<CustomImageView>(R.id.iv_back)?.setOnClickListener(this)

        //配置可以拦截整个App bar的동작
        val layout = findViewById<AppBarLayout>(R.id.bt_appbar_layout)
        val params = layout?.layoutParams as CoordinatorLayout.LayoutParams
        // The AppBarLayout's behavior must be a CustomBehavior, because the cast with !! throws
        // otherwise. The callback always allows dragging.
        val behavior = (params.behavior as CustomBehavior?)!!
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true  // true=允许滑动，false=禁止整个滑动
            }
        })

        findViewById<RecyclerView>(R.id.rv).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            // Checked on every scroll state change: when the last visible position is the
            // adapter's last item, it asks for the next page, or only hides the footer once
            // noMoreData is set.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                //是否到底的判断
                val lastItemIndex = layoutManager.findLastVisibleItemPosition()
                // 加载更多：最后可见 Item 是 adapter 最后一项时，触发加载更多
                if (lastItemIndex == adapter.itemCount - 1) {
                    if (!noMoreData) {
                        // Repeated calls while a page is loading are dropped by the loading flag
                        // inside loadPage.
                        loadPage(false, reload = false, isLoadMore = true)
                    } else {
                        adapter.setLoading(false)
                    }
                }
            }
        })
    }
}
