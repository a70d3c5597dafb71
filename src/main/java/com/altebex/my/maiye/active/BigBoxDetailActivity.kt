/*
 * Shows a bundle detail page reached through the router with a plate, a subject and two price
 * totals passed as extras. initView sets up the two lists and the bottom total, and initListener
 * wires the clicks, banner counter and app-bar dragging. loadData fetches the bundle list and the
 * buyer list in parallel. The first list entry triggers a second request for the main product,
 * which fills activity state (ids, name, image, fixed price, spec id) that buy, createOrder and
 * contactService read later. One muted looping player can move between an inline frame and a
 * dialog. Two Timers drive add-on scrolling and a five-minute countdown that closes the page.
 */
package com.altebex.my.maiye.active

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.support.v4.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.google.android.material.appbar.AppBarLayout
import com.moor.imkf.model.entity.NewCardInfo
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.active.BigBoxDetailAttachAdapter
import com.altebex.my.maiye.adapter.active.DetailImageAdapter
import com.altebex.my.maiye.bean.product.GoodsBannerBean
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import api.ApiEndpoints
import app.glide.AppConfig
import app.glide.ServerConfig
import app.kefu.KefuManager
import app.measurement.VideoPlayerHelper
import app.route.AdTracker
import dialogs.VideoPlayDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import xyz.doikki.videoplayer.player.BaseVideoView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmField

@Route(path = "/qmyx/bigbox/detail/activity")
class BigBoxDetailActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "plateId")
    var plateId = ""

    @JvmField
    @Autowired(name = "subjectId")
    var subjectId = ""

    /**
     * Price totals arrive as strings. originalPriceTotal is preferred, and shelvesPriceTotal is
     * used when it is empty, both for the bottom total and for the saving amount.
     */
    @JvmField
    @Autowired(name = "shelvesPriceTotal")
    var shelvesPriceTotal = ""

    @JvmField
    @Autowired(name = "originalPriceTotal")
    var originalPriceTotal = ""


    private var subjectIdValue: Int? = null
    /**
     * Both timers run their tasks on background threads and are cancelled in onDestroy.
     * attachScrollTimer is only created when enough add-ons arrive.
     */
    private var attachScrollTimer: Timer? = null
    private var countdownTimer: Timer? = null
    /**
     * These fields are filled by loadMainGoods and stay empty until the main product loads. buy
     * and contactService test productId, shelvesPrice and productName as their not-ready checks.
     */
    private var shelvesId = ""
    private var productId = ""
    private var productName = ""
    private var productImg = ""
    private var shelvesPrice = ""
    private var productSpecId = ""
    /**
     * Created only when the main product has a video URL. The one instance moves between the
     * inline frame and the dialog, which is why pause and resume check where it is shown.
     */
    private var videoView: IjkVideoView? = null
    private var videoDialog: VideoPlayDialog? = null

    /**
     * Created lazily on first access, which happens in initView when the lists are wired up.
     */
    private val attachAdapter: BigBoxDetailAttachAdapter by lazy {
        BigBoxDetailAttachAdapter(this)
    }
    private val imageAdapter: DetailImageAdapter by lazy {
        DetailImageAdapter(
            this, resources.getDimensionPixelSize(R.dimen.dp_20)
        )
    }


    override fun getContentLayoutId(): Int = R.layout.activity_big_box_detail

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // When the dialog closes, the shared player is taken back. It is detached first, because a
        // View that already has a parent cannot be added elsewhere. It is then muted again and
        // re-added to the inline frame, whose card is shown again.
        videoDialog = VideoPlayDialog(this, object : VideoPlayDialog.ExitCallback {
            override fun close() {
                findViewById<CardView?>(R.id.video_view)?.visible()
                VideoPlayerHelper.removeFromParent(videoView)
                videoView!!.setMute(true)
                findViewById<FrameLayout>(R.id.ijkVideoFrameView)?.addView(videoView)
                videoDialog?.dismiss()
            }
        })
        findViewById<RecyclerView>(R.id.rv_attaches).layoutManager =
            LinearLayoutManager(this).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        // Item animations are turned off on both lists. The add-on list is later moved one pixel
        // at a time by attachAutoScroll.
        findViewById<RecyclerView>(R.id.rv_attaches).itemAnimator =
            null
        findViewById<RecyclerView>(R.id.rv_attaches).adapter = attachAdapter

        findViewById<RecyclerView>(R.id.rv_detail_images).layoutManager =
            LinearLayoutManager(this).also { it.orientation = LinearLayoutManager.VERTICAL }
        findViewById<RecyclerView>(R.id.rv_detail_images).itemAnimator =
            null
        findViewById<RecyclerView>(R.id.rv_detail_images).adapter = imageAdapter

        // Shows a total before any product loads. For example, originalPriceTotal "" and
        // shelvesPriceTotal "199" pass "199" to MoneyUtil.
        val bottomTotal = originalPriceTotal.ifEmpty { shelvesPriceTotal }
        findViewById<TextView>(R.id.tv_price_total).text =
                    "￥${MoneyUtil.moneyPrice(bottomTotal)}"
    }

    override fun initListener() {
        // All four click targets route through onClick, and the two bottom buttons both lead to
        // buy.
        findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.rl_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.rl_right).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.jianlou_go_service_view).setOnClickListener(this)
        findViewById<XBanner?>(R.id.photo_banner)?.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // XBanner positions start at zero, so page 0 shows as 1 next to the total set in
            // setupBanner.
            override fun onPageSelected(position: Int) {
                (findViewById<TextView?>(R.id.photo_num))?.text = (position + 1).toString()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // The app bar's behavior must be a CustomBehavior. Its drag callback returns true, so the
        // bar can be dragged by touches that start on it.
        val appbar = findViewById<AppBarLayout?>(R.id.bt_appbar_layout)
        val params = appbar?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as CustomBehavior?
        behavior!!.setDragCallback(object :AppBarLayout.Behavior.DragCallback(){
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }

    override fun loadData() {
       // supervisorScope keeps a failure in one request from cancelling the other. Both run in the
       // lifecycle scope and are cancelled with the activity.
       lifecycleScope.launch {
           supervisorScope {
               launch { loadBigBox() }
               launch { loadBuyerInfo() }
           }
       }

        // launch returns at once, so the countdown starts without waiting for either request.
        startTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdTracker.reportActivePage(1, 8)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timer threads keep running until cancelled, so both are stopped here and both players
        // are released.
        attachScrollTimer?.cancel()
        countdownTimer?.cancel()
        videoView?.release()
        videoDialog?.releaseVideo()
    }

    override fun onPause() {
        super.onPause()
        // A dialog is paused only while it is showing. The inline player is paused only when its
        // frame is on screen; isShown checks the whole parent chain.
        videoDialog?.let {
            if (it.isShowing) {
                videoDialog?.pauseVideo()
            }
        }
        videoView?.let {
            if (findViewById<FrameLayout>(R.id.ijkVideoFrameView)!!.isShown) {
                videoView?.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause, with the same two visibility checks deciding which player resumes.
        videoDialog?.let {
            if (it.isShowing) {
                videoDialog?.resumeVideo()
            }
        }
        videoView?.let {
            if (findViewById<FrameLayout>(R.id.ijkVideoFrameView)!!.isShown) {
                videoView?.resume()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Either bottom button leads to the same purchase flow after reporting the tap.
            R.id.rl_right, R.id.rl_left -> {
                AdTracker.reportActivePage(1, 9)
                buy()
            }

            R.id.jianlou_go_service_view -> {
                AdTracker.reportActivePage(1, 10)
                contactService(v)
            }
        }
    }

    private suspend fun loadBigBox() {
        // Requests page 1 with a page size of 10. The first entry becomes the main product and
        // every later entry an add-on.
        val attaches = mutableListOf<MallGoodsBean>()
        val mallParams = LHttpParams().apply {
            put("subjectId", subjectId)
            put("plateId", plateId)
            put("pageNum", 1)
            put("pageSize", 10)
        }
        val obj =
            Api.factory.create(this@BigBoxDetailActivity).getWithParams(ApiEndpoints.NEW_SUBJECT_PRODUCT, mallParams, JSONObject::class.java)
        val jsonData = obj?.getJSONObject("data")
        val jsonList = jsonData?.getJSONArray("list")
        if (jsonList != null) {
            for (i in 0 until jsonList.size) {
                val item = jsonList.getJSONObject(i)
                // The first entry is the main product, the rest are add-ons
                if (i == 0) {
                    val mainProductId = item.getString("productId")
                    val mainShelvesId = item.getString("shelvesId")
                    // loadMainGoods is awaited here, so later entries are parsed only after the
                    // main product request finishes and its views are filled.
                    loadMainGoods(mainProductId, mainShelvesId)
                } else {
                    val bean =
                        JSON.parseObject(item.toString(), MallGoodsBean::class.java)
                    attaches.add(bean)
                }
            }
        }
        // This also runs when the request returns nothing. A null response or missing list shows a
        // count of zero and adds no goods.
        findViewById<TextView>(R.id.tv_attach_count).text = "（${attaches.size}件）"
        attachAdapter.addGoods(attaches)
        // Auto-scroll starts only when the add-on count reaches the adapter's limit. With fewer
        // items the list stays still.
        if (attaches.size >= attachAdapter.getLimit())     attachAutoScroll()
    }

private suspend fun loadBuyerInfo() {
    // subjectId is sent twice, in the query string and in the JSON body.
    val url = ApiEndpoints.BIG_BOX_BUY_RECORD + "?subjectId=$subjectId"
    val jsonObject = JSONObject().apply {
        put("subjectId", subjectId)
    }
    val nicknameList = mutableListOf<String>()
    val avatarList = mutableListOf<String>()
    val obj =
        Api.factory.create(this@BigBoxDetailActivity).postJson(url, jsonObject, JSONObject::class.java)
    val jsonArray = obj?.getJSONArray("data")
    // Avatars and nicknames are added in the same loop, so index i in both lists refers to the
    // same buyer.
    if (jsonArray != null) {
        for (i in 0 until jsonArray.size) {
            val jsonObject = jsonArray.getJSONObject(i)
            avatarList.add(jsonObject.getString("headImg"))
            nicknameList.add(jsonObject.getString("nickname"))
        }
    }
    // With no buyers, the flipper keeps its layout visibility. Otherwise it is shown, cleared of
    // earlier children and refilled with one row per buyer.
    if (nicknameList.isNotEmpty()) {
        findViewById<ViewFlipper>(R.id.viewflipper_buyer_show).apply {
            visible()
            removeAllViews()
            for (i in nicknameList.indices) {
                val itemView =
                    layoutInflater.inflate(R.layout.item_bottom_image, null).apply {
                        findViewById<CustomImageView>(R.id.iv).also { iv ->
                            iv.disablePlaceholder()
                            iv.setImage(avatarList[i])
                        }
                        findViewById<TextView>(R.id.tv).also { tv ->
                            tv.text = nicknameList[i]
                        }
                    }
                addView(itemView)
            }
            // Each row stays 2000 ms before the flipper advances to the next.
            setFlipInterval(2000)
            startFlipping()
        }
    }
}

    private suspend fun loadMainGoods(mainProductId: String, mainShelvesId: String) {
        val mainParamsMap = LHttpParams().apply {
            put("productId", mainProductId)
            put("shelvesId", mainShelvesId)
        }
        val productInfo = Api.factory.create(this@BigBoxDetailActivity)
            .getWithParams(ApiEndpoints.PRODUCT_INFO_BY_ID, mainParamsMap, JSONObject::class.java)
        val obj = productInfo?.getJSONObject("data")
        // A missing data object leaves every product field empty, so buy and contactService keep
        // rejecting taps.
        if (obj != null) {
            // productId comes from the list entry, while shelvesId below is replaced by the value
            // in this response.
            productId = mainProductId
            val productVideo = obj.getString("productVideo")
            showVideo(productVideo)
            LogUtil.d("==productVideo:$productVideo")
            shelvesId = obj.getString("shelvesId")
            subjectIdValue = obj.getIntValue("subjectId")
            productName = obj.getString("productName")
            productImg = obj.getString("productImg")
            shelvesPrice = obj.getString("shelvesPrice")
            val originalPrice = obj.getString("originalPrice")
            val specMap = obj.getJSONObject("specMap")
            // Each key overwrites productSpecId, so the id under the last key visited is kept. An
            // entry without an object or id gives "".
            if (specMap != null) {
                for (key in specMap.keys) {
                    val jsonObject = specMap.getJSONObject(key)
                    productSpecId = jsonObject?.getString("id") ?: ""
                }
            }
            val bannerList = mutableListOf<GoodsBannerBean>()
            val imageList = mutableListOf<String>()

            val imgMapList = obj.getJSONObject("imgMapList")
            // Banner entries are parsed from strings into GoodsBannerBean, while info entries
            // contribute only their imgUrl. Without imgMapList, both lists stay empty apart from
            // the fixed image added below.
            if (imgMapList != null) {
                val bannerArr = imgMapList.getJSONArray("banner")
                for (i in 0 until bannerArr.size) {
                    val bannerStr = bannerArr.getString(i)
                    val goodsBannerBean =
                        JSON.parseObject(bannerStr, GoodsBannerBean::class.java)
                    bannerList.add(goodsBannerBean)
                }
                val infoArr = imgMapList.getJSONArray("info")
                for (i in 0 until infoArr.size) {
                    val imgObj = infoArr.getJSONObject(i)
                    val imgUrl = imgObj.getString("imgUrl")
                    imageList.add(imgUrl)
                }
            }
            // This fixed image is always appended after the product's detail images, so it is
            // always last; it is fetched from the app's server, not the host it names.
            imageList.add(ServerConfig.getUrl("https://img.shop.example/other/7f25161d66064c408636f3a2a852230c.png"))
            // The detail images go to the image adapter, then the banner is rebuilt, which also
            // resets the page counter.
            imageAdapter.addImages(imageList)
            setupBanner(bannerList)
            val bottomPrice = shelvesPrice
            val priceOriginal = originalPrice
            findViewById<MediumBoldTextView>(R.id.tv_main_title).text = productName
            findViewById<TextView>(R.id.tv_main_price).text =
                MoneyUtil.moneyPrice(priceOriginal)
            findViewById<TextView>(R.id.tv_price_now).text = "一口价￥${MoneyUtil.moneyPrice(bottomPrice)}"
            // The saving is the chosen total minus the fixed price. For example, total "200" and
            // shelvesPrice "150" give "50.0" for MoneyUtil. A non-numeric value throws
            // NumberFormatException, which is caught and leaves tv_save unchanged.
            try {
                val total = originalPriceTotal.ifEmpty { shelvesPriceTotal }.toFloat()
                val diff = (total - bottomPrice.toFloat()).toString()
                findViewById<TextView>(R.id.tv_save).text = "已优惠${MoneyUtil.moneyPrice(diff)}元  抢"
            }  catch (e:Exception){
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.tv_sold).text = "已售${obj.getString("volume")}件"
        }
    }

    private fun showVideo(videoUrl: String?) {
        LogUtil.d("==showVideo:$videoUrl")
        // A null or empty URL hides the video card. Otherwise a new player starts, muted and
        // looping.
        if (videoUrl.isNullOrEmpty()) {
            findViewById<CardView?>(R.id.video_view)?.gone()
        } else {
            videoView = IjkVideoView(this)
            videoView?.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayStateChanged(playState: Int) {
                    LogUtil.d("showVideo", "playState:$playState")
                    // The card is shown only once playback reaches the playing state, and not
                    // while the activity is finishing.
                    if (BaseVideoView.STATE_PLAYING == playState) {
                        if (isFinishing) {
                            return
                        }
                        findViewById<CardView?>(R.id.video_view)?.visible()
                    }
                }

                override fun onPlayerStateChanged(playerState: Int) {
                    LogUtil.d("showVideo", "playerState:$playerState")
                }
            })
            videoView?.setUrl(videoUrl)
            videoView?.start()
            videoView?.setMute(true)
            videoView?.setLooping(true)
            // The player is added at index 0, so it sits beneath any other children of the frame.
            val mContainer =
                findViewById<FrameLayout?>(R.id.ijkVideoFrameView)?.apply { addView(videoView, 0) }
            // Tapping the small player moves the video into the full dialog
            mContainer?.setOnClickListener {
                VideoPlayerHelper.removeFromParent(videoView)
                findViewById<CardView?>(R.id.video_view)?.gone()
                videoDialog?.show()
                videoDialog?.setVideo(videoUrl, videoView!!)
            }
        }
        // The voice icon is hidden whether or not a video exists.
        findViewById<CustomImageView?>(R.id.iv_video_voice)?.gone()
    }

    private fun setupBanner(banners: List<GoodsBannerBean>) {
        // The counter is reset to 1 and the total set to the banner count. The page listener from
        // initListener updates it afterwards.
        findViewById<TextView?>(R.id.photo_num)?.text = 1.toString()
        findViewById<TextView?>(R.id.photo_total_num)?.text = banners.size.toString()
        findViewById<XBanner?>(R.id.photo_banner)?.setPageTransformer(Transformer.Default)
        findViewById<XBanner?>(R.id.photo_banner)?.loadImage { _, model, view, position ->
            val item = model as GoodsBannerBean
            val imageView = view.findViewById<CustomImageView>(R.id.thumb)
            imageView.setReadyScaleType(ImageView.ScaleType.CENTER_CROP)
            // The URL is passed through resize with an image-processing suffix before loading; a
            // null imgUrl passes null to setImage.
            imageView.setImage(item.imgUrl?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
            imageView.setOnClickListener {
                // When BtnClickUtil.isFastClick returns false, the tap is ignored.
                if (!BtnClickUtil.isFastClick(this@BigBoxDetailActivity, imageView)) return@setOnClickListener
                if (banners.isNotEmpty()) {
                    val imageList = ArrayList<String>()
                    repeat(banners.size) { i ->
                        val imageUrl = banners[i].imgUrl
                        imageList.add(imageUrl)
                    }
                    // The shared AppConfig image list is cleared before refilling, so the viewer
                    // receives exactly this banner's URLs and opens at the tapped position.
                    val appConfig = AppConfig.getInstance()
                    appConfig.images.clear()
                    appConfig.images.addAll(imageList)
                    // The viewer opens with a scale-up animation that starts from the centre of
                    // the tapped view at zero size.
                    val activityOptionsCompat: ActivityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(
                        it, it.measuredWidth / 2, it.measuredHeight / 2, 0, 0
                    )
                    ARouter.getInstance().build("/base/bigImg/Activity")
                        .withInt("index", position).withOptionsCompat(activityOptionsCompat)
                        .navigation()
                }
            }
        }
        findViewById<XBanner?>(R.id.photo_banner)?.setBannerData(
            R.layout.item_fit_banner_image,
            banners
        )
    }

       // Slowly scrolls the add-on list sideways
       private fun attachAutoScroll() {
            // The task fires every 5 ms from the start, each time posting a 1 px horizontal scroll
            // to the lifecycle scope. That is about 200 px per second, until onDestroy cancels it.
            attachScrollTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        lifecycleScope.launch {
                            findViewById<RecyclerView>(R.id.rv_attaches).scrollBy(1, 0)
                        }
                    }
                }, 0, 5)
            }
        }

    // Counts down five minutes, then closes the page
    private fun startTimer() {
        // The deadline is fixed once, 5 × 60 × 1000 = 300000 ms after loadData runs. Each tick
        // derives the remaining time from the clock instead of counting ticks.
        val startEndTime = System.currentTimeMillis() + (5 * 60 * 1000)
        countdownTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The task ticks every 100 ms and moves the UI work to the main thread. There,
                    // finish is called once the remaining time is zero or below.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            val diff = startEndTime - System.currentTimeMillis()
                            if (diff <= 0) {
                                finish()
                            } else {
                                val time = DateUtils.getHMSmTime(diff)
                                // The formatted time is split on colons, and elements 1, 2 and 3
                                // fill the hour, minute and second views. A one-character seconds
                                // part gets a leading zero, so "5" becomes "05".
                                val arr = time.split(":")
                                val s = arr[3].run { if (length == 1) "0$this" else this }
                                findViewById<TextView>(R.id.tv_hour).text = arr[1]
                                findViewById<TextView>(R.id.tv_min).text = arr[2]
                                findViewById<TextView>(R.id.tv_sec).text = s
                            }
                        }
                    }
                }
            }, 0, 100)
        }
    }

    private fun buy() {
        // The checks run in order. With no main product yet, it returns silently. A missing price
        // shows a loading toast, and a missing login opens the login screen.
        lifecycleScope.launch {
            if (productId.isEmpty()) return@launch
            if (shelvesPrice.isEmpty()) {
                TCToastUtils.showToast("数据加载中，请稍后重试")
                return@launch
            }
            if (!checkLogin()) return@launch
            // The loading indicator is hidden here for the address branch, and by createOrder's
            // onFinish otherwise.
            showLoading()
            if (isAddrEmpty()) {
                hideLoading()
                AdTracker.reportActivePage(1, 11)
                ARouter.getInstance().build("/qmyx/addAddressDialog/Activity").navigation()
            } else {
                createOrder()
            }
        }
    }

    // True when the user has no saved address yet
    private suspend fun isAddrEmpty(): Boolean {
        val obj = Api.factory.create(this).getByUrl(ApiEndpoints.SHOW_ADDRESS, JSONObject::class.java)
        val jsonArray = obj?.getJSONArray("data")
        // Only a response with an empty data array counts as no address. A null response or
        // missing array returns false, so buy goes on to createOrder.
        return obj != null && jsonArray != null && jsonArray.isEmpty()
    }

    private fun createOrder() {
        // One unit is ordered. shelvesId is sent only when the main product supplied one, and
        // subjectId becomes specialId only when it is neither empty nor "0".
        val jsonObject = JSONObject().apply {
            put("channel", TCSystemUtil.getChannel(this@BigBoxDetailActivity))
            put("createType", "NORMAL")
            put("productId", productId)
            put("productSum", 1)
            put("pageSourceV2", "")
            put("isMemberPrice", "1")
            put("productSpecId", productSpecId)
            if (shelvesId.isNotEmpty()) put("shelvesId", shelvesId)
            if (subjectId.isNotEmpty() && subjectId != "0") put("specialId", subjectId)
        }
        RequestClient.getInstance(this@BigBoxDetailActivity)
            .postJson(ApiEndpoints.CREATE_ORDER, jsonObject, object : HttpCallback {
                override fun onFail(error: String) {
                    TCToastUtils.showToast(this@BigBoxDetailActivity, error)
                }

                // Hides the loading indicator that buy showed before calling createOrder.
                override fun onFinish() {
                    hideLoading()
                }

                // The response's data string is used as the order id and sent, with the product
                // image and fixed price, to the payment dialog route.
                override fun onSuccess(params: JSONObject) {
                    AdTracker.reportActivePage(1, 12)
                    val orderId = params.getString("data")
                    ARouter.getInstance().build("/qmyx/order/payDialog/Activity")
                        .withString("orderId", orderId).withString("productImg", productImg)
                        .withString("price", shelvesPrice)
                        .navigation()
                }
            })
    }

    private fun contactService(v: View) {
        // productName is only set after the main product loads, so earlier taps show a toast
        // instead of opening chat.
        if (productName.isEmpty()) {
            TCToastUtils.showToast("商品数据加载中")
            return
        }
        if (!BtnClickUtil.isFastClick(this, v)) return
        val chatParams = "chat/chat?enterType=1"
        val chatUrl = ServerConfig.getBaseUrl() + chatParams
        // The card's sub-title joins the displayed original price from tv_main_price with
        // shelvesPrice, each prefixed with ¥.
        val cardInfo = NewCardInfo.Builder()
            .setTitle(productName)
            .setImg(productImg)
            .setPrice("")
            .setSub_title(
                "¥" + findViewById<TextView>(R.id.tv_main_price).text + ",¥$shelvesPrice"
            )
            .setOther_title_one("商品ID：$productId")
            .setOther_title_two("")
            .setOther_title_three("")
            .setTags(null)
            .setAttr_one(null)
            .setAttr_two(null).build()
        // The same product fields go into a separate org.json object, passed to KefuManager along
        // with the card and chat URL.
        val params = org.json.JSONObject().apply {
            put("商品名称", productName)
            put("商品ID", productId)
            put("商品标价1", findViewById<TextView>(R.id.tv_main_price).text.toString())
            put("商品标价2", shelvesPrice)
        }
        KefuManager.startChatWithCard(this, cardInfo, params, chatUrl)
    }

    private fun checkLogin(): Boolean {
        val token = UserInfoCache.getToken(this)
        // Only an exactly empty token counts as logged out. In that case the login screen opens
        // and the caller stops.
        if (token == "") {
            JumpUtil.startLogin(this)
            return false
        }
        return true
    }

}
