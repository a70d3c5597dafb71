/*
 * Shows a flash-sale product detail screen: a banner gallery, detail images, prices, participant
 * avatars and a two-column grid of related goods, with share and buy actions. Start-up runs
 * loadData, then checkIsNewer, which settles isNewer and calls loadDetailData; that picks
 * activityId and starts the goods-list, product-detail and avatar loads. Buying runs submitOrder,
 * then loadDefaultAddress, then createOrder, which completes userIconBuffer and either posts an
 * order or opens the cart dialog. If there is no address, the user is sent to an add-address
 * screen, and its result re-enters through onActivityResult. Fields such as isNewer, price,
 * coverImage, productSpecId and userIconBuffer are written by the loads and read by the order
 * paths, so an order placed before the detail load finishes sees their initial values.
 */
package com.altebex.my.maiye.active

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.support.v4.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.bean.product.UserListIconBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.setImage
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.evsazo.lwblibrary.widget.dialog.TCSingleMoreInterface
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.lottery.LotteryView
import com.evsazo.lwblibrary.widget.textview.CustomTextView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.soltalia.loginmodule.bean.AddressBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.active.DetailImageAdapter
import com.altebex.my.maiye.bean.product.GoodsBannerBean
import com.altebex.my.maiye.shoppingcart.AddCartDialog
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import router.RouterHelper
import app.glide.AppConfig
import app.route.AdTracker
import app.mall.callback.MallGoodsUserIconsListener
import api.ApiEndpoints
import listener.GoodsListCallback
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The same route path is used by orderReceiver to open this screen again with other goods.
 */
@Route(path = "/qmyx/activity99Detail/activity")
class Active99DetailActivity : BaseActivity() {

    /**
     * Wraps likeAdapter so LRecyclerView can drive it; created once in initView.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * A vertical staggered grid with two columns, matching the column count passed to
     * gridDecoration.
     */
    private var layoutManager: CustomStaggerGridLayoutManager? = null

    /**
     * The backing list for the related-goods grid. loadData replaces it with an empty list, and
     * each successful loadLikeGoods clears and refills it.
     */
    private var likeGoods: MutableList<BaseMallGoodsBean>? = null
    /**
     * Holds the goods last reported by the like adapter's callback. orderReceiver reads it to
     * reopen this route; while it is null, a login broadcast does nothing.
     */
    private var goodsBean: MallGoodsBean? = null

    private var gridDecoration: CustomGridItemDecoration? = null
    /**
     * Set only by loadDefaultAddress. While it is null, submitOrder routes to the add-address
     * screen instead of ordering.
     */
    private var address: AddressBean? = null
    /**
     * Stays null until a product detail response arrives, then becomes "" or the first spec id
     * found. submitOrder refuses a non-newer order while it is still null.
     */
    internal var productSpecId: String? = null
    /**
     * Decided by checkIsNewer. It selects the activity id, the fixed 9.9 price, the avatar layout
     * and which order path createOrder takes.
     */
    private var isNewer = false
    /**
     * Sent to loadSubjectGoodsList. loadDetailData overwrites it with "230" or "233" before each
     * load.
     */
    private var activityId: String = "230"
    /**
     * Reset to 1 by loadLikeGoods, while the request itself passes the literal page 1.
     */
    private var pageNum = 1
    
    // ========== ARouter参数 ==========
    @JvmField
    @Autowired(name = "mallBean")
    var mallBean: MallGoodsBean? = null
    
    /**
     * Avatars handed in by the router. When absent, loadUserIcons builds this list from the first
     * participant group, and the visible avatars are taken from it.
     */
    @JvmField
    @Autowired(name = "userIcons")
    var userIcons: ArrayList<UserIconBean>? = null
    
    /**
     * When non-empty, checkIsNewer skips the token and server checks and treats the user as not
     * newer. The non-newer layout also shows this value as the participant count.
     */
    @JvmField
    @Autowired(name = "userCount")
    var userCount: String? = null
    
    // ========== 广播接收器 ==========
    private val orderReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Reacts only to the login action. It reopens this route with the goods and icons captured
        // from the like adapter; nothing is routed if no goods were reported yet.
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (WxApiHolder.loginAction == action) {
                goodsBean?.let {
                    RouterHelper.getInstance().build("/qmyx/activity99Detail/activity")
                        .withParcelable("mallBean", it)
                        .withParcelableArrayList("userIcons", selectedUserIcons)
                        .navigation()
                }
            }
        }
    }
    
    // ========== 懒加载属性 ==========
    private val likeAdapter: MallLikeGoodsAdapter by lazy {
        // Built on first use. initView wraps it in recyclerAdapter before any list data arrives.
        MallLikeGoodsAdapter(this, "0")
    }


    /**
     * Feeds the vertical detail-image list; loadProductDetail clears it and refills it on every
     * successful detail load.
     */
    private val imageAdapter by lazy {
        DetailImageAdapter(this)
    }

    /**
     * Replaced wholesale by the like adapter callback and forwarded by orderReceiver as the
     * "userIcons" extra.
     */
    private var selectedUserIcons: ArrayList<UserIconBean> = arrayListOf()
    var coverImage = ""
    var productName = ""
    private var extraText = ""
    private var tagText = ""
    var price = ""
    /**
     * Sent as productSum when an order is created; it starts at 1.
     */
    internal var quantity = 1

    /**
     * Filled from the detail response. It feeds the XBanner pages, coverImage and the full-screen
     * preview list, and it is cleared before each refill.
     */
    val banners = mutableListOf<GoodsBannerBean>()
    var productImage = ""
    /**
     * Passed to the pay screen only by submitNewerOrder.
     */
    var productImageFilePath = ""
    /**
     * shareTitle and shareImage come from the detail response; onShareClicked does nothing while
     * shareImage is still empty.
     */
    private var shareTitle = ""
    private var shareImage = ""

    // 用户头像相关
    private var userIconList: MutableList<UserIconBean>? = null
    /**
     * Three levels taken from the participant response: groups, then lists within a group, each
     * list holding its icons inside a UserListIconBean.
     */
    private var userIconGroups:kotlin.collections.MutableList<kotlin.collections.MutableList<UserListIconBean>>? = null
    /**
     * Filled by loadUserIcons with at most 9 icons from the first group. When it holds exactly 9,
     * createOrder inserts the current user, making 10, and the buffer is then passed to the pay
     * screen.
     */
    val userIconBuffer = arrayListOf<UserIconBean>()

    /**
     * Supplies the layout that BaseActivity inflates for this screen.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_99_detail
    }

    /**
     * Starts a fresh list for related goods, then runs the newer check in the lifecycle scope. The
     * check is suspending, so it is cancelled if the activity is destroyed. onActivityResult calls
     * this again to reload everything.
     */
    override fun loadData() {
        likeGoods = arrayListOf()
        lifecycleScope.launch{
            checkIsNewer()
        }
    }

    /**
     * Registers the login receiver, which onDestroy unregisters, and wires the goods grid. It also
     * locks the app bar against dragging, sets up the banner and the detail-image list, and makes
     * the status bar transparent with dark text.
     */
    override fun initView() {
        // Reports a page event; the numeric pair identifies this screen and action to AdTracker.
        AdTracker.reportActivePage(2, 20)
        // 初始化广播接收器
        val filter = IntentFilter()
        filter.addAction(WxApiHolder.loginAction)
        registerReceiver(orderReceiver, filter)

        // 初始化RecyclerView
        findViewById<LRecyclerView?>(R.id.recycler_vew)?.setPullRefreshEnabled(false)

        // Spacing for the goods grid; the 2 matches the layout manager's column count.
        gridDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0f),
            2,
            ScreenUtil.dp2px(this, 8f),
            ScreenUtil.dp2px(this, 8f)
        )

        layoutManager = CustomStaggerGridLayoutManager(
            this, 2,
            StaggeredGridLayoutManager.VERTICAL
        )

        findViewById<LRecyclerView?>(R.id.recycler_vew)?.layoutManager = layoutManager
        findViewById<LRecyclerView?>(R.id.recycler_vew)?.addItemDecoration(gridDecoration!!)

        recyclerAdapter = LRecyclerViewAdapter(likeAdapter)
        // The wrapper adapter must be set after the layout manager and decoration so the first
        // data bind uses the two-column layout.
        findViewById<LRecyclerView>(R.id.recycler_vew).adapter = recyclerAdapter

        val appBarLayout = findViewById<AppBarLayout?>(R.id.bt_appbar_layout)

        val layoutParams =
            appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        // The app bar's behavior must be a CustomBehavior; its drag callback is replaced so
        // touches on the bar itself cannot drag it.
        val behavior = layoutParams.behavior as CustomBehavior?

        // 设置AppBar拖拽回调
        behavior!!.setDragCallback(NonDraggableAppBarCallback())

        // 初始化Banner
        findViewById<XBanner?>(R.id.photo_banner)?.setPageTransformer(Transformer.Default)

        // Binds each banner page. The image is center-cropped and loaded through an OSS resize
        // suffix that limits the height to 600, and a click opens the preview at that page's
        // index.
        findViewById<XBanner?>(R.id.photo_banner)?.loadImage { banner, model, view, position ->
            val imageView = view.findViewById<CustomImageView>(R.id.thumb)
            val bannerBean = model as GoodsBannerBean

            imageView?.setReadyScaleType(ImageView.ScaleType.CENTER_CROP)
            imageView?.setImage(
                bannerBean.imgUrl?.resize("?x-oss-process=image/resize,h_600,m_lfit")
            )

            imageView?.setOnClickListener {
                onBannerClicked(imageView, position, it)
            }
        }

        // A plain vertical list for the detail images. Its item animator is removed so that
        // clearing and re-adding images on each detail load does not animate.
        val manager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(R.id.rv_detail_images).apply {
            layoutManager = manager
            itemAnimator = null
            adapter = imageAdapter
        }

        // Lets content draw under a transparent status bar; the dark-text flag keeps the icons
        // visible over light images.
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setTextDark(this, true)
    }

    /**
     * Request code Int.MAX_VALUE is the add-address screen launched by submitOrder. Result 2 or 3
     * reloads the address with isAddress true, which goes on to createOrder. Request 1 with result
     * 2 only refreshes the address. For example, request Int.MAX_VALUE with result 2 starts both
     * the address-and-order chain and the full reload below, as separate coroutines.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Int.MAX_VALUE && (resultCode == 2 || resultCode == 3)) {
            LogUtil.d("==addressBean1:$data ")
            lifecycleScope.launch{
                loadDefaultAddress(true)
            }
        } else if (requestCode == 1 && resultCode == 2) {

            lifecycleScope.launch{
                loadDefaultAddress(false)
            }
        }

        // Result code 2 reruns the whole start-up chain (checkIsNewer, then loadDetailData), whatever
        // the request code was.
        if(resultCode == 2) {
            loadData()
        }
    }

    /**
     * Unregisters the receiver registered in initView; the two calls must stay paired.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(orderReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.d("==onNewIntent")
    }

    /**
     * Attaches click handlers for back, buy, search and share. It also stores what the like
     * adapter reports and keeps the page counter in step with the banner.
     */
    override fun initListener() {
        findViewById<CustomImageView?>(R.id.back)?.setOnClickListener {
            onBackClicked(it)
        }

        findViewById<LinearLayout?>(R.id.go_buy)?.setOnClickListener {
            onGoBuyClicked(it)
        }

        // Records the last goods and their icons so that a later login broadcast can reopen this
        // screen with them.
        likeAdapter.setGoodsClickListener(object : MallGoodsUserIconsListener {
            override fun onGoodsUserIconsReady(mallGoodsBean: MallGoodsBean, goodsUserIcons: ArrayList<UserIconBean>) {
                goodsBean = mallGoodsBean
                selectedUserIcons = goodsUserIcons
            }
        })

        findViewById<XBanner?>(R.id.photo_banner)?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The counter is one-based, so page position 0 shows "1"; the total is written by
            // loadProductDetail.
            override fun onPageSelected(position: Int) {
                findViewById<TextView?>(R.id.photo_num)?.text = "${position + 1}"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // 添加AppBar偏移监听
        findViewById<AppBarLayout?>(R.id.bt_appbar_layout)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, _ -> }
        )
        findViewById<LinearLayout?>(R.id.search_view)?.setOnClickListener {
            onSearchClicked(it)
        }

        findViewById<CustomImageView?>(R.id.share)?.setOnClickListener {
            onShareClicked(it)
        }
    }

    // ========== 点击事件处理 ==========
    private fun onBackClicked(view: View?) {
        finish()
    }

    /**
     * Reports the buy event before the order flow starts.
     */
    private fun onGoBuyClicked(view: View?) {
        AdTracker.reportActivePage(2, 21)
        submitOrder()
    }

    private fun onSearchClicked(view: View?) {
        // The jump runs only when BtnClickUtil.isFastClick returns true; the same guard is used
        // for share and banner clicks.
        if (BtnClickUtil.isFastClick(this, view)) {
            BaseJumpUtil.openSearchPage(this, "", 2)
        }
    }

    private fun onShareClicked(view: View?) {
        if (BtnClickUtil.isFastClick(this, view)) {
            // shareImage is set only after the detail load returns a shrinkImg, so sharing before
            // then does nothing.
            if (shareImage != "") {
                AdTracker.reportActivePage(2, 22)
                // 调用微信分享接口

                val imageToShare = shareImage.resize("?x-oss-process=image/resize,h_600,m_lfit")
                // The mini-program path embeds the product id, so mallBean must be set here.
                val pathSource = "/packageA/pages/productDetailTotal/productDetail?id=${mallBean!!.productId}"
                WeChatShareHelper.shareMiniProgramWithImage(
                    this,
                    pathSource,
                    shareTitle,
                    imageToShare,
                    -1
                )
            }
        }
    }

    /**
     * Copies every banner URL into the app-wide image list, clearing it first so the preview shows
     * only this product. It then opens the big-image screen at the tapped position, with a
     * scale-up animation from the view's centre. Nothing happens while banners is empty.
     */
    private fun onBannerClicked(imageView: CustomImageView?, position: Int, view: View) {
        if (BtnClickUtil.isFastClick(this, imageView)) {
            if (banners.isNotEmpty()) {
                val imageData = mutableListOf<String>()

                for (banner in banners) {
                    imageData.add(banner.imgUrl)
                }

                // 设置图片数据
                AppConfig.getInstance().getImages().clear()
                AppConfig.getInstance().getImages().addAll(imageData)

                // 启动图片预览Activity
                val activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(
                    view,
                    view.measuredWidth / 2,
                    view.measuredHeight / 2,
                    0,
                    0
                )

                RouterHelper.getInstance().build("/base/bigImg/Activity")
                    .withInt("index", position)
                    .withOptionsCompat(activityOptions)
                    .navigation()
            }
        }
    }

    // ========== 业务逻辑方法 ==========
    internal suspend fun checkIsNewer() {
        // Settles isNewer in one of three ways. A non-empty userCount means not newer, with no
        // request. An empty token means newer, also with no request. Otherwise the server's
        // boolean "data" is read and negated.
        if (userCount.isNullOrEmpty()) {
            if (UserInfoCache.getToken(this) == "") {
                isNewer = true
                loadDetailData()
                return
            }
            showLoading()
            val response = Api.factory.create(this).getByUrl(ApiEndpoints.SECKILL_BUY_TODAY, JSONObject::class.java)
            // The value is negated: a response of "data": true gives isNew false, and "data":
            // false gives isNew true. A missing response or field gives null.
            val isNew = response?.getBoolean("data")?.not()
            hideLoading()
            if (isNew == null) {
                // The dialog cannot be cancelled, and loadDetailData is never reached until a retry
                // succeeds.
                val hintDialog = HintDialog(this, CheckIsNewerHintListener(this), "数据加载失败，请重试")
                hintDialog.apply {
                    this.show()
                    setCancelable(false)
                    setTitleText("")
                    setConfirmText("重试")
                }
                return
            }
            isNewer = isNew
            loadDetailData()
        } else {
            isNewer = false
            loadDetailData()
        }
    }

    /**
     * Posts a flash-sale order and, on success, reads the new order's "id". It then routes to the
     * pay dialog with the cover, file path, price, isNewer flag and userIconBuffer. onFinish
     * clears the loading state that submitOrder showed.
     */
    private fun submitNewerOrder() {
        val jsonObject = JSONObject()
        jsonObject.put("orderSource", "Android")
        jsonObject.put("productId", mallBean!!.productId)
        jsonObject.put("goodsName", mallBean!!.productName)

        RequestClient.getInstance(this).postJson(
            ApiEndpoints.SECKILL_CREATE_ORDER,
            jsonObject,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    val orderId = dataObj!!.getString("id")
                    LogUtil.d("==userIcons:" + userIconBuffer.size)
                    AdTracker.reportActivePage(2, 24)
                    RouterHelper.getInstance().build("/qmyx/order/virtualPayDialog/Activity")
                        .withString("orderId", orderId)
                        .withString("productImg", coverImage)
                        .withString("productImgFilePath", productImageFilePath)
                        .withString("price", price)
                        .withBoolean("isNewer", isNewer)
                        .withParcelableArrayList("userIcons", userIconBuffer)
                        .navigation()
                }

                override fun onFail(error: String?) {
                    TCToastUtils.showToast(this@Active99DetailActivity, error)
                }

                override fun onFinish() {
                    hideLoading()
                }
            }
        )
    }

    /**
     * Posts a normal order built from mallBean, quantity and productSpecId, and reads the order id
     * from the response's "data" field. On success it opens the same pay dialog as
     * submitNewerOrder, without the image file path.
     */
    internal suspend fun createNormalOrder() {
        val jsonObject = JSONObject()
        jsonObject.put("channel", TCSystemUtil.getChannel(this@Active99DetailActivity))
        jsonObject.put("createType", "NORMAL")
        jsonObject.put("productId", mallBean!!.productId)
        jsonObject.put("specialId", mallBean!!.subjectId)
        jsonObject.put("productSum", quantity)
        jsonObject.put("pageSourceV2", "")
        jsonObject.put("isMemberPrice", 1)
        jsonObject.put("productSpecId", productSpecId)
        // shelvesId 可能是空
        if (mallBean!!.shelvesId != null && mallBean!!.shelvesId != "") {
            jsonObject.put("shelvesId", mallBean!!.shelvesId)
        }

        RequestClient.getInstance(this).postJson(ApiEndpoints.CREATE_ORDER, jsonObject, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val dataString = dataObj!!.getString("data")

                LogUtil.d("==userIcons:" + userIconBuffer.size)
                AdTracker.reportActivePage(2, 24)
                RouterHelper.getInstance().build("/qmyx/order/virtualPayDialog/Activity")
                    .withString("orderId", dataString)
                    .withString("productImg", coverImage)
                    .withString("price", price)
                    .withBoolean("isNewer", isNewer)
                    .withParcelableArrayList("userIcons", userIconBuffer)
                    .navigation()
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@Active99DetailActivity, error)
            }

            override fun onFinish() {
                hideLoading()
            }
        })
    }

    /**
     * 创建订单
     */
    private suspend fun createOrder(isNew: Boolean) {

        // coroutineScope returns only after every child launched inside it has finished. The image
        // download and each icon download therefore complete before the order step below runs.
        coroutineScope {
            launch {
                downloadProductImage(this@Active99DetailActivity)
            }

            LogUtil.d("createOrderIconSize", userIconBuffer.size)

            // The user's own avatar is added only when the buffer holds exactly nine icons, so the
            // pay screen receives ten.
            if (userIconBuffer.isNotEmpty() && userIconBuffer.size == 9) {
                val params = LHttpParams()
                params.put("userId", UserInfoCache.getUserId(this@Active99DetailActivity))

                val result = Api.factory.create(this@Active99DetailActivity)
                    .getWithParams(ApiEndpoints.GET_USERS, params, JSONObject::class.java)

                val data = result?.getJSONObject("data")
                data?.let {

                    val userName = it.getString("nickname")
                    val headImg = it.getString("headImg")

                    val userIconBean = UserIconBean()
                    userIconBean.headImg = headImg
                    userIconBean.nickname = userName

                    // The lottery state is reset before an index is picked. isNew selects which
                    // LotteryView picker supplies the slot.
                    LotteryView.reset()
                    val index = when {
                        isNew -> LotteryView.pickExtraSpins()
                        else  -> LotteryView.pickWinnerIndex()
                    }
                    // add(index, …) shifts later entries right. For example, index 3 puts the user
                    // at position 3 and moves the old entries 3 to 8 to positions 4 to 9, so the
                    // index must be between 0 and 9.
                    userIconBuffer.add(index, userIconBean)

                }

                // Starts one child coroutine per buffered icon, including the inserted user, so
                // the downloads run concurrently within the enclosing scope.
                for (iconBean in userIconBuffer) {
                    launch {
                        downloadUserIcon(iconBean)
                    }
                }
            }
        }

        // The newer path posts the order directly, and its callback hides loading. The other path
        // hands off to the cart dialog, so loading is hidden here.
        if (isNew) {
            submitNewerOrder()
        } else {
            val dialog = AddCartDialog(this,null)
            dialog.show(mallBean!!.id,mallBean!!.shelvesId,"立即秒杀",true,CreateOrderCartListener(this))
            hideLoading()
        }
    }

    /**
     * Requests page 1 of the activityId goods list. On success it replaces the grid contents,
     * tagging each item with viewType 21 for the adapter, and turns off load-more. The error and
     * finish callbacks are empty, so a failed request leaves the previous list in place.
     */
    private fun loadLikeGoods() {
        pageNum = 1
        MallGoodsLoader.loadSubjectGoodsList(
            this,
            activityId,
            1,
            object : GoodsListCallback {
                override fun onSuccess(mallGoodsBeans: List<MallGoodsBean>) {
                    likeGoods?.clear()
                    for (i in mallGoodsBeans.indices) {
                        val bean: BaseMallGoodsBean = mallGoodsBeans[i]
                        bean.viewType = 21
                        likeGoods?.add(bean)
                    }

                    likeAdapter.replaceItems(likeGoods)

                    findViewById<LRecyclerView?>(R.id.recycler_vew)?.setLoadMoreEnabled(false)
                    findViewById<LRecyclerView?>(R.id.recycler_vew)?.setNoMore(false)
                }

                override fun onError(message: String) {
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * Fetches the product by its numeric id; productId must parse as an Int, or toInt throws
     * before the request is made. The response fills the share fields, spec id, banners, detail
     * images, prices and title.
     */
    private fun loadProductDetail() {
        val params = LHttpParams()
        params.put("productId", mallBean!!.productId.toInt())
        params.put("pageSourceV2", "")

        // shelvesId 可能为空
        if (mallBean!!.shelvesId != null && mallBean!!.shelvesId != "") {
            params.put("shelvesId", mallBean!!.shelvesId!!)
        }

        LogUtil.d("==p mallGoodsBean:" + mallBean!!.productId)

        RequestClient.getInstance(this@Active99DetailActivity).get(ApiEndpoints.PRODUCT_INFO_BY_ID, params, object : HttpCallback {

            @SuppressLint("SuspiciousIndentation")
            override fun onSuccess(dataObj: JSONObject?) {
                // The callback dereferences the payload without a null check, so it assumes the
                // client passes a non-null object on success.
                val data = dataObj!!

                data.getString("shrinkImg")?.let {
                    shareImage = data.getString("shrinkImg")
                }

                shareTitle = data.getString("productName")

                productImage = data.getString("productImg")

                showContentView()

                // Cleared to "" before scanning so that a non-newer submitOrder no longer sees
                // null, even when specMap is absent or holds no id.
                productSpecId = ""
                // 获取商品规格
                val specMap = data.getJSONObject("specMap")
                specMap?.let {
                    for (key in it.keys) {
                        // Takes the first key whose spec yields an id. For example, with keys A
                        // and B where A has id "12", the result is "12" and B is skipped; if A has
                        // no id, the field stays "" and B is tried.
                        if (productSpecId.isNullOrEmpty()) {
                            val specObj = it.getJSONObject(key)
                            productSpecId = specObj?.getString("id") ?: ""
                            LogUtil.d("mProductSpecId=$productSpecId")
                        }
                    }
                }

                val details = mutableListOf<String>()
                val imgMapList = data.getJSONObject("imgMapList")
                imgMapList?.let {
                    val banner = it.getJSONArray("banner")
                    banners.clear()

                    for (i in banner.indices) {
                        val bannerBean = JSON.parseObject(
                            banner.getString(i),
                            GoodsBannerBean::class.java
                        )
                        banners.add(bannerBean)
                    }

                    // coverImage 更新
                    coverImage = banners[0].imgUrl

                    findViewById<XBanner?>(R.id.photo_banner)?.setBannerData(
                        R.layout.item_goods_banner,
                        banners
                    )

                    // photoNum 更新

                    findViewById<TextView?>(R.id.photo_num)?.text = "1"
                    // Shows the banner count next to the page counter that onPageSelected updates.
                    findViewById<TextView?>(R.id.photo_total_num)?.text = banners.size.toString()

                    val info = it.getJSONArray("info")

                    for (i in info.indices) {
                        val infoBean = info.getJSONObject(i)
                        val imgUrl = infoBean.getString("imgUrl")
                        details.add(imgUrl)
                    }
                }

                // This fixed image is always appended last, even when imgMapList is absent; it is fetched from the
                // app's server, not the host it names.
                details.add(app.glide.ServerConfig.getUrl("https://img.mall.example/other/7f25161d66064c408636f3a2a852230c.png"))
                imageAdapter.clearImages()
                imageAdapter.addImages(details)

                // Newer users always see the fixed "9.9"; otherwise shelvesPrice is used. The same
                // string is sent to the pay screen.
                price = if(isNewer) "9.9" else data.getString("shelvesPrice")

                findViewById<TextView?>(R.id.default_price_value)?.text = MoneyUtil.moneyPrice(price).toString()

                findViewById<TextView?>(R.id.default_zk_value)?.text = "抢中${MoneyUtil.moneyPrice(price)}元包邮"

                findViewById<TextView?>(R.id.default_o_price_value)?.text = "¥" + MoneyUtil.moneyPrice(data.getString("originalPrice"))

                // setFlags replaces the existing paint flags with strike-through plus
                // anti-aliasing, so the original price is shown struck out.
                val paint = findViewById<TextView?>(R.id.default_o_price_value)?.getPaint()
                paint!!.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

                // 设置折扣标签
                val tabStr = StringBuffer()
                // Builds one HTML img tag per label picture, separating the tags after the first
                // with a space.
                val labels = data.getJSONArray("labels")
                for (i in labels.indices) {
                    val label = labels.getJSONObject(i)
                    if (i == 0) {
                        tabStr.append("<img src=\"")
                            .append(label.getString("picture"))
                            .append("\">")


                    } else {
                        tabStr.append(" <img src=\"")
                            .append(label.getString("picture"))
                            .append("\">")

                    }
                }

                // Filled from productName only when the response contains one.
                var productSubTitle = ""

                if (data.getString("productName") != null) {
                    productName = data.getString("productName")
                    productSubTitle = productName
                }

                // The title is drawn with a single fixed tag in front of the product name.
                val tabs = mutableListOf<String>()
                tabs.add("幸运秒杀")
                findViewById<CustomTextView?>(R.id.default_productName)?.setTabs(productName, tabs)
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@Active99DetailActivity, error)
                // The network-error view appears only when the message matches this exact text;
                // any other failure shows just a toast.
                if(error == "网络异常，请检查网络连接！") {
                    showNetworkError()
                }
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 设置默认地址
     */
    private suspend fun loadDefaultAddress(isAddress: Boolean) {
        // Fetches the address list. Entry 0 is taken first, and any later entry with status 1
        // replaces it, so the last status-1 entry wins. For example, [A(0), B(1), C(1)] selects C,
        // and [A(0), B(0)] selects A. An empty or missing list leaves address as it was. The
        // loading indicator is shown only when isAddress is true.
        if (isAddress) {
            showLoading()
        }

        val result = Api.factory.create(this@Active99DetailActivity).getByUrl(ApiEndpoints.SHOW_ADDRESS, JSONObject::class.java)
        val dataArray = result?.getJSONArray("data")

        dataArray?.let { data ->
            for (i in data.indices) {
                val addressBean = JSON.parseObject(
                    data.getJSONObject(i).toJSONString(),
                    AddressBean::class.java
                )

                if (i != 0) {
                    if (addressBean.status == 1) {
                        address = addressBean
                    }
                } else {
                    address = addressBean
                }

                // With isAddress true, the order starts once the final entry has been processed
                // and address holds its final value; an empty list never reaches this call.
                if (isAddress && i == data.size - 1) {
                    createOrder(isNewer)
                }
            }
        }

        if (isAddress) {
            hideLoading()
        }
    }

    // 提交订单
    private fun submitOrder() {
        // Shows loading, refreshes the address, then either routes to add-address or continues to
        // createOrder. Each early return hides loading itself, because createOrder is not reached
        // on those paths.
        lifecycleScope.launch {
            showLoading()

            // 获取默认地址
            loadDefaultAddress(false)

            // The request code Int.MAX_VALUE is matched in onActivityResult, which resumes the
            // order once an address has been added.
            if (address == null) {
                AdTracker.reportActivePage(2, 23)

                RouterHelper.getInstance().build("/qmyx/addAddressDialog/Activity")
                    .withString("cover", coverImage)
                    .withString("productName", productName)
                    .navigation(this@Active99DetailActivity, Int.MAX_VALUE)

                hideLoading()
                return@launch
            }

            if (isNewer) {
                createOrder(true)
            } else {
                // A non-newer order needs productSpecId, which is null only until the first detail
                // response arrives.
                if(productSpecId == null) {
                    TCToastUtils.showToast("商品数据尚未加载完成")

                    hideLoading()
                    return@launch
                }

                createOrder(false)
            }
        }

    }

    /**
     * 初始化用户icon
     */
    private fun loadUserIcons() {
        // Resets the avatar lists, then fetches participant groups with groupCount 3 and type 0.
        // The response is parsed into userIconGroups, and up to 9 icons from the first group are
        // buffered. userIcons is built from that group when it was not supplied. The avatars and
        // participant text are then drawn according to isNewer.
        userIconList = arrayListOf()
        userIconGroups = arrayListOf()

        lifecycleScope.launch {
            LogUtil.d("##initUserIconData")

            val params = LHttpParams().apply {
                put("groupCount", 3)
                put("type", 0)
            }

            val result = Api.factory.create(this@Active99DetailActivity)
                .getWithParams(ApiEndpoints.SECKILL_PARTICIPANT_LIST, params, JSONObject::class.java)

            result?.let { jsonResult ->
                val data = jsonResult.getJSONArray("data")

                if (data != null) {
                    val dataArray = jsonResult.getJSONArray("data")
                    for (i in dataArray.indices) {
                        val groupArray = dataArray.getJSONArray(i)

                        val userGroup = mutableListOf<UserListIconBean>()

                        // 添加组内元素
                        for (j in groupArray.indices) {
                            val listArray = groupArray.getJSONArray(j)

                            val userListIconBean = UserListIconBean()
                            val listIcons = mutableListOf<UserIconBean>()

                            // 解析头像对象
                            for (k in listArray.indices) {
                                val iconBean = JSON.parseObject(
                                    listArray.getString(k),
                                    UserIconBean::class.java
                                )
                                listIcons.add(iconBean)
                            }

                            userListIconBean.isCalculation = false
                            userListIconBean.userIconBeans = listIcons

                            userGroup.add(userListIconBean)
                        }

                        userIconGroups?.add(userGroup)

                    }

                    userIconGroups?.let { groups ->
                        if(groups.isNotEmpty()) {
                            // 添加buffer
                            for (i in groups[0].indices) {
                                val group = groups[0][i]

                                for (j in group.userIconBeans.indices) {
                                    val icon = group.userIconBeans[j]
                                    // Only the first group is read, and icons beyond the ninth are
                                    // skipped.
                                    if(userIconBuffer.size < 9) {
                                        userIconBuffer.add(icon)
                                    }
                                }
                            }

                            // Router-supplied icons are kept as they are; only a missing list is
                            // rebuilt here.
                            if(userIcons == null) {
                                val userGroup = groups[0]

                                userIcons = arrayListOf()

                                for (i in userGroup.indices) {
                                    val group = userGroup[i]
                                    if(!isNewer) {
                                        for (j in group.userIconBeans.indices) {
                                            val icon = group.userIconBeans[j]
                                            this@Active99DetailActivity.userIcons?.add(icon)
                                            // The check runs after each add, so the inner loop
                                            // stops once more than three icons have been
                                            // collected.
                                            if(this@Active99DetailActivity.userIcons?.size!! > 3) {
                                                break
                                            }
                                        }
                                    } else {
                                        // isCalculation is set to false during parsing above, so
                                        // only the i == 0 test limits this branch: newer users get
                                        // every icon of the first list.
                                        if(!group.isCalculation) {
                                            if(i == 0) {
                                                for (j in group.userIconBeans.indices) {
                                                    val icon = group.userIconBeans[j]
                                                    this@Active99DetailActivity.userIcons?.add(icon)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            LogUtil.d(
                "==userIcons:${userIcons?.size} ${userIconBuffer.size}")

            userIcons?.forEach { icon ->
                userIconList?.add(icon)
            }

            // Newer users see the joined count and the remaining number, taken as 10 minus the
            // count. For example, 4 icons gives "4" joined and "6" still needed.
            if(isNewer) {

                findViewById<TextView?>(R.id.num1)?.let { textView ->
                    textView.text = Html.fromHtml("${userIconList!!.size}人已参与，还差" +
                                TCTextUtil.getHtmlTextString("${10 - userIconList?.size!!}", "#E8343C") + "人")
                }
            } else {
                if(userCount.isNullOrEmpty()) {
                    // Math.random() is in [0, 1), so the truncated value runs from 7821 up to
                    // 9262. It is stored in userCount, so later calls reuse it.
                    val math: Int = (7821 + 1442 * Math.random()).toInt()
                    userCount = math.toString()
                }

                findViewById<TextView?>(R.id.num1)?.let { textView ->
                    textView.text = Html.fromHtml(
                        TCTextUtil.getHtmlTextString(
                            userCount!!,
                            "#E8343C"
                        ) + "人已参与"
                    )
                }

                // 隐藏第4至第10个头像
                findViewById<CircleImageView?>(R.id.user_icon4)?.gone()
                findViewById<CircleImageView?>(R.id.user_icon5)?.gone()
                findViewById<CircleImageView?>(R.id.user_icon6)?.gone()
                findViewById<CircleImageView?>(R.id.user_icon7)?.gone()
                findViewById<CircleImageView?>(R.id.user_icon8)?.gone()
                findViewById<CircleImageView?>(R.id.user_icon9)?.gone()
                findViewById<CircleImageView?>(R.id.user_icon10)?.gone()
            }

            // 加载头像信息

            for (i in userIconList!!.indices) {
                // Icon i goes into view user_icon(i+1); entries beyond the tenth have no view and
                // are skipped.
                when (i) {
                    0 -> {
                        findViewById<CircleImageView?>(R.id.user_icon1)?.setImage(userIconList!![i].headImg)
                    }
                    1 -> {
                        findViewById<CircleImageView?>(R.id.user_icon2)?.setImage(userIconList!![i].headImg)
                    }
                    2 -> {
                        findViewById<CircleImageView?>(R.id.user_icon3)?.setImage(userIconList!![i].headImg)
                    }
                    3 -> {
                        findViewById<CircleImageView?>(R.id.user_icon4)?.setImage(userIconList!![i].headImg)
                    }
                    4 -> {
                        findViewById<CircleImageView?>(R.id.user_icon5)?.setImage(userIconList!![i].headImg)
                    }
                    5 -> {
                        findViewById<CircleImageView?>(R.id.user_icon6)?.setImage(userIconList!![i].headImg)
                    }
                    6 -> {
                        findViewById<CircleImageView?>(R.id.user_icon7)?.setImage(userIconList!![i].headImg)
                    }
                    7 -> {
                        findViewById<CircleImageView?>(R.id.user_icon8)?.setImage(userIconList!![i].headImg)
                    }
                    8 -> {
                        findViewById<CircleImageView?>(R.id.user_icon9)?.setImage(userIconList!![i].headImg)
                    }
                    9 -> {
                        findViewById<CircleImageView?>(R.id.user_icon10)?.setImage(userIconList!![i].headImg)
                    }
                }
            }
        }
    }

    /**
     * Reruns checkIsNewer in the activity's lifecycle scope when the dialog's confirm button is
     * clicked; clicks on any other view are ignored.
     */
    class HintRetryListener(private val activity: Active99DetailActivity) : TCSingleMoreInterface {

        override fun onSingleCustomClick(view: View?, any: Any?) {
            if (view?.id == R.id.bt_dialog_hint2_confirm) {

                activity.lifecycleScope.launch {
                    activity.checkIsNewer()
                }

            }
        }

    }

    /**
     * Must run after isNewer is settled. It switches the adapter flag, activity id and service
     * icon, then starts the three loads, which run independently of each other.
     */
    private fun loadDetailData() {
        LogUtil.d("loadData", isNewer.toString())

        // The like adapter is switched according to whether the user is newer.
        likeAdapter.flagEnabled = isNewer

        if (isNewer) {
            activityId = "230"
            findViewById<CustomImageView?>(R.id.iv_service)?.setImageResource(R.drawable.icon_bigbox_service)
        } else {
            activityId = "233"
            findViewById<CustomImageView?>(R.id.iv_service)?.setImageResource(R.drawable.icon_bigbox_service2)
        }

        loadLikeGoods()
        loadProductDetail()
        loadUserIcons()
    }

    /**
     * Returning false from canDrag means touches on the app bar itself never drag it; set from
     * initView.
     */
    class NonDraggableAppBarCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

}
