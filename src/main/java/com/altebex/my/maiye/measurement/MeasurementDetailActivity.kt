/*
 * Shows one evaluation post, looked up by the injected id, and lets the user play its video, rate
 * it, like it, follow or chat with its author, comment and reply, open the linked product and
 * browse related posts. The flow starts in loadData, which fires the tag request and the detail
 * request together; the detail's onFinish then calls loadComments and loadMeasurements.
 * loadComments depends on authorUserId, which only a successful detail response sets. Fields such
 * as authorUserId, the shopping fields, starLevel, selectedTag and the reply fields are shared
 * between the network callbacks and the click handlers. A rating is posted only once both a star
 * row and a tag are chosen, in either order. onResume stamps the time that onPause uses to report
 * how long the page was viewed.
 */
package com.altebex.my.maiye.measurement

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceNestedScrollView
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.system.KeyboardUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.view.IjkVideoView
import com.evsazo.lwblibrary.widget.CustomGridLayoutManager
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.CustomRelativeLayout
import com.evsazo.lwblibrary.widget.layout.UnevenLayout
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.MeasurementAdapter
import com.altebex.my.maiye.adapter.measurement.MeasurementCommentsListAdapter
import com.altebex.my.maiye.adapter.measurement.MeasurementReplyListAdapter
import com.altebex.my.maiye.adapter.measurement.MeasurementTagAdapter
import com.altebex.my.maiye.bean.common.CommonBannerBean
import com.altebex.my.maiye.bean.common.CommonTagBean
import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean
import com.altebex.my.maiye.dialog.IntegralPromptDialog
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import com.altebex.my.maiye.view.frag.main.MeasurementRequests.ListCallback
import comment.CommentLoadCallback
import callback.LikeCallback
import api.ApiEndpoints
import app.glide.ServerConfig
import app.route.AdTracker
import router.RouterHelper

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlin.math.abs

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Activity for the evaluation detail page; it implements the keyboard listener so the root layout
 * can swap the bottom bar and the comment input, and the reply listener so comment rows can start
 * a reply here.
 */
open class MeasurementDetailActivity : BaseActivity(), CustomRelativeLayout.OnKeyboardListener, MeasurementReplyListAdapter.OnReplyClickListener {

    companion object

    @Autowired(name = "id")
    @JvmField
    var measurementId: String? = null

    /**
     * Answers false for every view and event; on this screen the keyboard is driven by
     * KeyboardUtil calls in the click handlers, onReply and sendComment instead.
     */
    override fun isShouldHideInput(v: View?, ev: MotionEvent?): Boolean {
        return false
    }

    private var tagAdapter: MeasurementTagAdapter? = null
    private var tagWrapperAdapter: LRecyclerViewAdapter? = null
    private var appBarBehavior: AppBarLayout.Behavior? = null
    /**
     * Last offset the app bar listener reported; 0 means the header is fully expanded.
     */
    private var verticalOffset = 0
    private var location = IntArray(2)

    private var authorUserId: String? = ""
    /**
     * Five labels ordered from the lowest rating to the highest, so a star level n maps to index n
     * - 1; for example, starLevel 4 reads ratingLabels[3].
     */
    private var ratingLabels = arrayOf("非常差", "差", "一般", "还可以", "非常好")
    private var ratingText: String? = ""
    private var receiverName: String? = ""
    /**
     * Id of the evaluationDynamic object from the detail response; onShoppingClick passes it on to
     * the product detail screen.
     */
    private var dynamicId = ""
    /**
     * Local like count, seeded from countLike and moved by one after each like toggle, without
     * re-reading the server.
     */
    private var praiseCount = 0
    /**
     * Stays 0 until a rating row is clicked; submitRating is called from onTagClick only when this
     * is above 0.
     */
    private var starLevel = 0
    private var selectedTag: CommonTagBean?=null
    /**
     * isReply, replyUserId and replyUserName, together with commentId, describe the comment being
     * answered; a non-empty replyUserId makes sendComment post a reply instead of a top-level
     * comment.
     */
    private var isReply: String?=""
    private var replyUserId: String?=""
    private var replyUserName: String?=""
    private var shoppingType: String? = ""
    /**
     * Product availability from evaluationProduct.status; the product and buy clicks open the
     * product only when it equals 1.
     */
    private var shoppingStatus: Int? = 0
    private var shoppingId: String? = ""
    private var shoppingName: String? = ""
    private var shoppingPrice: String? = ""
    private var shoppingThumb: String? = ""
    /**
     * Chat with the author is opened only when this holds the string "1".
     */
    private var disableFlag: String? = ""
    private var dynamicType: String? = ""  //动态类型 img:图片 video:视频
    private var receiverId: String? =  ""
    private var videoHeight = 0
    /**
     * Comment page number; the first load uses 1 and onLoadMoreClick increments it before each
     * further request.
     */
    private var pageIndex = 1
    private var commentId: String?=""
    private var comments: MutableList<MeasurementCommentBean>? = null
    /**
     * Guards load-more against overlapping requests: it is set true before the request and cleared
     * in the callback's finish.
     */
    var loadingReplies = false
    /**
     * Stays 0 until the first onResume; onPause sends the browse event only when it is above 0.
     */
    private var resumeTime = 0L
    private var commentsAdapter: MeasurementCommentsListAdapter? = null
    private var commentsWrapperAdapter: LRecyclerViewAdapter? = null
    private var replyAdapter: MeasurementReplyListAdapter? = null
    private var replyResponses: MutableList<MeasurementCommentBean.DynamicCommentReplyResponsesBean>?=null
    private var inputDialog: IntegralPromptDialog?=null
    /**
     * Set when the video reaches playback-completed, and reported in the browse event sent from
     * onPause.
     */
    private var playCompleted = false
    private var banners: MutableList<CommonBannerBean>? = null
    private var tags: MutableList<CommonTagBean>?=null
    private var measurementList: MutableList<BaseMeasurementBean>? = null
    /**
     * Server total from the first comment page, raised by one after every successful comment or
     * reply.
     */
    private var commentTotal = 0


    override fun getContentLayoutId(): Int {
        return R.layout.activity_measurement_detail
    }

    /**
     * Builds the empty banner and tag lists, registers for keyboard changes, sets up the tag grid,
     * blocks direct dragging of the app bar and makes the status bar transparent.
     */
    override fun initView() {
        banners = ArrayList()
        tags = ArrayList()
        // The root layout reports the keyboard appearing or disappearing back through
        // onKeyboardShown and onKeyboardHidden.
        findViewById<CustomRelativeLayout>(R.id.root_view)?.setResizeListener(this)
        inputDialog = IntegralPromptDialog(this) {}
        // Tags are laid out three per row.
        val gridLayoutManager = CustomGridLayoutManager(this, 3)
        gridLayoutManager.setScrollable(true)
        findViewById<LRecyclerView>(R.id.tag_recycle)?.layoutManager = gridLayoutManager
        tagAdapter = MeasurementTagAdapter(this)
        // The LRecyclerViewAdapter wraps tagAdapter; tag clicks are registered on this wrapper in
        // initListener, not on tagAdapter.
        tagWrapperAdapter = LRecyclerViewAdapter(tagAdapter)
        findViewById<LRecyclerView>(R.id.tag_recycle)?.adapter = tagWrapperAdapter

        findViewById<LRecyclerView>(R.id.tag_recycle)?.setNoMore(true)
        //取消上拉刷新功能
        findViewById<LRecyclerView>(R.id.tag_recycle)?.setLoadMoreEnabled(false)
        // The non-safe cast throws ClassCastException unless the app bar's layout params come from
        // a CoordinatorLayout parent.
        val behaviorLayoutParams: CoordinatorLayout.LayoutParams = findViewById<CustomAppbarLayout>(R.id.appbar_layout)?.layoutParams as (CoordinatorLayout.LayoutParams)
        appBarBehavior = behaviorLayoutParams.behavior as AppBarLayout.Behavior?
        appBarBehavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
        //设置状态栏透明
        StatusBarUtil.setTransparentForWindow(this)
    }
    /**
     * Starts the tag request and the detail request at the same time behind the loading dialog.
     * The detail request's onFinish runs after success or failure and only then loads comments and
     * related posts, so loadComments sees the authorUserId set in onSuccess; if the detail fails,
     * authorUserId stays empty and loadComments does nothing.
     */
    override fun loadData() {
        loadTags()
        val params = LHttpParams()
        params.put("dynamicId", measurementId)
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).get(ApiEndpoints.EVALUATION_DETAILS, params, object : HttpCallback {
            override fun onSuccess(`object`: JSONObject?) {
                // isAttention 1 means the user already follows the author. The follow handlers
                // read the selection of top_add_iv2, where selected stands for not following yet;
                // this branch sets only top_add_iv's selection, so top_add_iv2 keeps whatever
                // selection it already had.
                if (`object`?.getInteger("isAttention") != null && `object`.getInteger("isAttention") == 1) {
                    findViewById<TextView>(R.id.top_add_iv)?.isSelected = false
                    findViewById<TextView>(R.id.top_add_iv2)?.text = "已关注"
                    findViewById<TextView>(R.id.top_add_iv)?.text = "已关注"
                } else {
                    findViewById<TextView>(R.id.top_add_iv)?.text="+ 关注"
                    findViewById<TextView>(R.id.top_add_iv2)?.text = "关注"
                    findViewById<TextView>(R.id.top_add_iv2)?.isSelected =true
                }
                // authorId becomes the chat receiver used by onChatClick.
                receiverId = `object`?.getString("authorId")
                disableFlag = `object`?.getString("disableFlag")
                // isLike 1 pre-selects the praise icon, and onPraiseClick treats that selection as
                // the current like state.
                findViewById<CustomImageView>(R.id.measurement_detail_praise)?.isSelected =
                    `object`?.getInteger("isLike") == 1
                // Runs the rating display only when whetherCommnetFlag is 1. starLevel!! throws
                // when the field is missing, and a level outside 1 to 5 falls outside
                // ratingLabels; for example, starLevel 5 shows ratingLabels[4] and five stars.
                // Both branches set rating_view and none_rating_view to GONE.
                if (`object`?.getInteger("whetherCommnetFlag") == null || `object`.getInteger("whetherCommnetFlag") != 1) {
                    findViewById<RelativeLayout>(R.id.rating_view)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.none_rating_view)?.visibility = View.GONE
                } else {
                    val starLevel = `object`.getInteger("starLevel")
                    val score = `object`.getInteger("score")
                    ratingText = ratingLabels[starLevel!! - 1]
                    findViewById<TextView>(R.id.satisfaction_value)?.text = ratingText.toString()
                    findViewById<TextView>(R.id.source_value)?.text = score.toString() + "积分"
                    // Old stars are removed first, so each redraw shows exactly starLevel images,
                    // each 18dp square with a 12dp start margin.
                    findViewById<LinearLayout>(R.id.rating_layout_view)?.removeAllViews()
                    var i = 0
                    while (i < starLevel) {
                        LogUtil.getInstance().d("==i:$i")
                        val imageView = ImageView(this@MeasurementDetailActivity)
                        imageView.setImageResource(R.drawable.star)
                        val layoutParams =
                            LinearLayout.LayoutParams(ScreenUtil.dp2px(this@MeasurementDetailActivity, 18f), ScreenUtil.dp2px(this@MeasurementDetailActivity, 18f))
                        layoutParams.marginStart = ScreenUtil.dp2px(this@MeasurementDetailActivity, 12f)
                        imageView.layoutParams = layoutParams
                        findViewById<LinearLayout>(R.id.rating_layout_view).addView(imageView)
                        i++
                    }
                    findViewById<LinearLayout>(R.id.none_rating_view)?.visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rating_view)?.visibility = View.GONE
                }
                // When countLike is missing, the count shows 0.
                if (`object`?.getInteger("countLike") != null) {
                    praiseCount = `object`.getIntValue("countLike")
                    findViewById<TextView>(R.id.measurement_detail_praise_value)?.text = praiseCount.toString()
                } else {
                    praiseCount = 0
                    findViewById<TextView>(R.id.measurement_detail_praise_value)?.text = praiseCount.toString()
                }
                // shoppingType and shoppingStatus are read before the null check, so they are set
                // (possibly to null) even when the product block ends up hidden.
                val evaluationProduct = `object`?.getJSONObject("evaluationProduct")
                shoppingType = evaluationProduct?.getString("activityType")
                shoppingStatus = evaluationProduct?.getInteger("status")
                //商品信息
                if (evaluationProduct != null && shoppingType != null) {
                    shoppingType = evaluationProduct.getString("activityType")
                    shoppingId = evaluationProduct.getString("id")
                    shoppingName = evaluationProduct.getString("productName")
                    shoppingPrice = evaluationProduct.getString("price")
                    shoppingThumb = evaluationProduct.getString("productImg")
                    findViewById<MediumBoldTextView>(R.id.shopping_title)?.text = evaluationProduct.getString("productName")
                    findViewById<TextView>(R.id.shopping_content)?.text = evaluationProduct.getString("descr")
                    // The price is read as a BigDecimal and appended to the currency sign in its
                    // plain string form.
                    findViewById<MediumBoldTextView>(R.id.shopping_price)?.text = "¥" + evaluationProduct.getBigDecimal("price")
                    findViewById<TextView>(R.id.shopping_oprice)?.text = "¥" + evaluationProduct.getString("originalPrice")
                    // This assignment replaces all paint flags with strike-through and
                    // anti-aliasing, so the original price is drawn crossed out.
                    findViewById<TextView>(R.id.shopping_oprice)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    BitmapUtil.displayImage(evaluationProduct.getString("productImg"), findViewById<CustomImageView>(R.id.shopping_thumb), this@MeasurementDetailActivity)
                    findViewById<RelativeLayout>(R.id.shopping_view)?.visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.shopping_view)?.visibility = View.GONE
                }
                //用户信息
                val evaluationDynamic = `object`?.getJSONObject("evaluationDynamic")
                // The same headImg fills four avatar views. createTime is read as epoch
                // milliseconds and formatted as a date.
                if (evaluationDynamic != null) {
                    dynamicId = evaluationDynamic.getString("id")
                    BitmapUtil.displayImage(evaluationDynamic.getString("headImg"), findViewById<CircleImageView>(R.id.user_pic), this@MeasurementDetailActivity)
                    BitmapUtil.displayImage(evaluationDynamic.getString("headImg"), findViewById<CircleImageView>(R.id.user_left_pic), this@MeasurementDetailActivity)
                    receiverName = evaluationDynamic.getString("userName")
                    findViewById<MediumBoldTextView>(R.id.user_left_name)?.text = receiverName
                    val date = Date()
                    date.time = evaluationDynamic.getLong("createTime")
                    findViewById<TextView>(R.id.user_left_create_time)?.text = (DateUtils.getTimeYMD(date))
                    BitmapUtil.displayImage(evaluationDynamic.getString("headImg"), findViewById<CircleImageView>(R.id.bottom_user_icon), this@MeasurementDetailActivity)
                    BitmapUtil.displayImage(evaluationDynamic.getString("headImg"), findViewById<CircleImageView>(R.id.open_reply1_thumb), this@MeasurementDetailActivity)
                    authorUserId = evaluationDynamic.getString("userId")
                    findViewById<TextView>(R.id.mea_title)?.text = evaluationDynamic.getString("title")
                    findViewById<TextView>(R.id.mea_content)?.text = evaluationDynamic.getString("content")
                    // "img" turns every entry of videoOrImg into a banner bean and hides the video
                    // area; any other value is treated as video and uses only the first entry as
                    // the stream URL.
                    dynamicType = evaluationDynamic.getString("dynamicType")
                    val videoOrImg = evaluationDynamic.getJSONArray("videoOrImg")
                    if (dynamicType == "img") {
                        for (i in 0 until videoOrImg.size) {
                            val commonBannerBean = CommonBannerBean()
                            commonBannerBean.setImgUrl(videoOrImg.getString(i))
                            banners?.add(commonBannerBean)
                        }
                        findViewById<RelativeLayout>(R.id.video_view2).visibility = View.GONE
                    } else {
                        findViewById<RelativeLayout>(R.id.video_view2).visibility = View.VISIBLE
                        findViewById<IjkVideoView>(R.id.video2).setUrl(videoOrImg.getString(0)) //设置视频地址

                        val controller = StandardVideoController(this@MeasurementDetailActivity)
                        // The controller's default components are added before it is attached to
                        // the player on the next line.
                        controller.addDefaultControlComponent("custom ijk", false)

                        findViewById<IjkVideoView>(R.id.video2).setVideoController(controller)
                        // The first frame is read on a background thread to size the player. videoHeight,
                        // the thumbnail and the layout come from that frame's width and height,
                        // scaled to the screen width. If the source can't be opened or has no
                        // frame, the exception is printed and start() is skipped as well, since it
                        // sits in the same try.
                        val videoUrl = videoOrImg.getString(0)
                        Thread {
                            val retriever = MediaMetadataRetriever()
                            try {
                                // The two-argument setDataSource with an empty header map is the
                                // form MediaMetadataRetriever uses for network URLs.
                                retriever.setDataSource(videoUrl, HashMap<String, String>())
                                //获得第一帧图片
                                val bitmap = retriever.getFrameAtTime()!!
                                runOnUiThread {
                                    // The frame is read off the main thread; if the activity has
                                    // been destroyed by the time the posted task runs, it returns
                                    // without touching any view.
                                    if (isDestroyed) return@runOnUiThread
                                    try {
                                        videoHeight = bitmap.getHeight()
                                        controller.findViewById<CustomImageView>(R.id.thumb)!!.setImageBitmap(bitmap)
                                        findViewById<IjkVideoView>(R.id.video2).setLayoutParams(
                                            TCLayoutParamsUtil.getInstance(this@MeasurementDetailActivity).getRLLayoutParams(
                                                ScreenUtil.getScreenWidth(this@MeasurementDetailActivity),
                                                bitmap.getWidth().toFloat(),
                                                bitmap.getHeight().toFloat()
                                            )
                                        )
                                        findViewById<IjkVideoView>(R.id.video2).start()
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            } finally {
                                // release runs whether or not a frame was read, freeing the
                                // retriever on both paths.
                                retriever.release()
                            }
                        }.start()
                    }
                }
                // Each topic becomes a tappable chip in topic_View, and the layout is hidden when
                // there are no topics or no evaluationDynamic. Chips are appended, and nothing
                // here removes earlier ones.
                val jsonArray = evaluationDynamic?.getJSONArray("dynamicTopics")
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        addTopicView(jsonObject.getString("id"), jsonObject.getString("title"))
                    }
                    findViewById<UnevenLayout>(R.id.topic_View).visibility = View.VISIBLE
                } else {
                    findViewById<UnevenLayout>(R.id.topic_View).visibility = View.GONE
                }
            }

            // A failed detail request only shows the error; onFinish still runs, reveals the page
            // and starts the follow-up loads.
            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@MeasurementDetailActivity, error)
            }
            // The coordinator is shown after the request ends, whatever the outcome.
            override fun onFinish() {
                findViewById<CoordinatorLayout>(R.id.coordinator)?.visibility = View.VISIBLE
                DialogUtils.dismissSafely(loadingDialog)
                loadComments()
                loadMeasurements()
            }
        })

    }

    /**
     * 添加话题
     */
    private fun addTopicView(id: String?, name: String?) {
        // The topic view is inflated without a parent and gets its layout params when UnevenLayout
        // adds it. The title is parsed as HTML, and a null name becomes the text "null" through
        // toString().
        val topicView = LayoutInflater.from(this).inflate(R.layout.item_topic_top_view, null)
        topicView.findViewById<TextView>(R.id.tag)!!.text = Html.fromHtml(name.toString())
        topicView.setOnClickListener { onTopicClick(this, topicView, id) }
        findViewById<UnevenLayout>(R.id.topic_View)?.addView(topicView)
    }

    /**
     * Opens the topic's web page, built from the web base URL plus the topic id, only when
     * BtnClickUtil.isFastClick answers true for the tapped view.
     */
    private fun onTopicClick(activity: MeasurementDetailActivity, view: View, id: String?) {
        if (BtnClickUtil.isFastClick(activity, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getWebBaseUrl() + "userTopic/index?topicId=" + id).navigation()
        }
    }

    /**
     * Pauses the player, then reports stay time in whole seconds since the latest onResume; for
     * example, 12500 ms becomes 12. It also reports the author, the content type and whether
     * playback finished.
     */
    override fun onPause() {
        super.onPause()
        //暂停播放
        findViewById<IjkVideoView>(R.id.video2).pause()
        if (resumeTime > 0) {
            val stayTime = System.currentTimeMillis() - resumeTime

            val trackData = JSONObject()
            trackData.put("duration", stayTime / 1000)
            trackData.put("id", measurementId)
            trackData.put("userId", authorUserId)
            trackData.put("type", dynamicType)
            trackData.put("playCompleted", playCompleted)
            AdTracker.trackEventByType(
                this@MeasurementDetailActivity, "BROWSE",
                "model_main_page",
                "EVALUATE_DETAIL",
                trackData
            )
        }
    }

    /**
     * Wires every clickable view to its handler; each handler gets this activity and the clicked
     * view, and the rating rows map five-star to onRating5Click down to one-star to
     * onRating1Click.
     */
    override fun initListener() {
        findViewById<CustomImageView>(R.id.top_back)?.setOnClickListener { v: View? -> if (v != null) onBackClick(this, v) }
        findViewById<CustomImageView>(R.id.share_btn)?.setOnClickListener { v: View? -> if (v != null) onShareClick(this, v) }

        findViewById<CustomAppbarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            onAppBarOffsetChanged(
                this,
                appBarLayout!!,
                verticalOffset
            )
        })
        tagWrapperAdapter?.setOnItemClickListener { v: View, position: Int ->
            onTagClick(
                this,
                v,
                position
            )
        }
        findViewById<LinearLayout>(R.id.rating_5_view)?.setOnClickListener { v: View? -> v?.let { onRating5Click(this, it) } }
        findViewById<LinearLayout>(R.id.rating_4_view)?.setOnClickListener { v: View? -> v?.let { onRating4Click(this, it) } }
        findViewById<LinearLayout>(R.id.rating_3_view)?.setOnClickListener { v: View? -> v?.let { onRating3Click(this, it) } }
        findViewById<LinearLayout>(R.id.rating_2_view)?.setOnClickListener { v: View? -> v?.let { onRating2Click(this, it) } }
        findViewById<LinearLayout>(R.id.rating_1_view)?.setOnClickListener { v: View? -> v?.let { onRating1Click(this, it) } }
        findViewById<CircleImageView>(R.id.user_pic)?.setOnClickListener { v: View? -> v?.let { onAvatarClick(this, it) } }
        findViewById<LinearLayout>(R.id.bottom_user_view)?.setOnClickListener { v: View? -> v?.let { onBottomUserClick(this, it) } }
        findViewById<TextView>(R.id.top_add_iv)?.setOnClickListener { v: View? -> v?.let { onFollowClick(this, it) } }
        findViewById<TextView>(R.id.top_add_iv2)?.setOnClickListener { v: View? -> v?.let { onFollowTopClick(this, it) } }
        findViewById<TextView>(R.id.chat)?.setOnClickListener { v: View? -> v?.let { onChatClick(this, it) } }
        findViewById<CustomImageView>(R.id.measurement_detail_praise)?.setOnClickListener { v: View? -> v?.let { onPraiseClick(this, it) } }
        findViewById<TextView>(R.id.source_btn)?.setOnClickListener { v: View? -> v?.let { onSourceClick(this, it) } }
        findViewById<RelativeLayout>(R.id.shopping_view)?.setOnClickListener { v: View? -> v?.let { onShoppingClick(this, it) } }
        findViewById<TextView>(R.id.bottom_buy)?.setOnClickListener { v: View? -> v?.let { onBuyClick(this, it) } }
        findViewById<LinearLayout>(R.id.comment_view)?.setOnClickListener { v: View? -> v?.let { onCommentViewClick(this, it) } }
        findViewById<TextView>(R.id.send)?.setOnClickListener { v: View? -> v?.let { onSendClick(this, it) } }
        // Only the playback-completed state is handled: it marks playCompleted and asks for
        // recommendations, so each completion sends another recommendation request.
        findViewById<IjkVideoView>(R.id.video2)?.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    playCompleted = true
                    loadRecommend()
                }
            }
        })
        findViewById<TextView>(R.id.open_reply)?.setOnClickListener { v: View? -> v?.let { onOpenReplyClick(this, it) } }
        findViewById<LinearLayout>(R.id.measurement_detail_message_view)?.setOnClickListener { v: View? -> v?.let { onMessageClick(this, it) } }
        findViewById<TextView>(R.id.open_reply1)?.setOnClickListener { v: View? -> v?.let { onOpenReply1Click(this, it) } }
    }


    /**
     * Closes the page directly; the hardware back key instead goes through onBackPressed, where
     * the player is asked first.
     */
    private fun onBackClick(activity: MeasurementDetailActivity, view: View) {
        activity.finish()
    }

    /**
     * Shares a WeChat mini-program page whose path carries this evaluation's id as dynamicId.
     */
    private fun onShareClick(activity: MeasurementDetailActivity, view: View) {
        val path = "/packageA/pages/appraisalProduct/appraisalProduct?dynamicId=" + measurementId
        WeChatShareHelper.shareMiniProgram(this, path)
    }

    /**
     * Switches the header between two fixed looks. Offset 0 (fully expanded) gives white icons, a
     * transparent title bar, user_view shown and light status bar text. Any other offset gives
     * dark icons, a white title bar, the left user view, the share button, the second follow
     * button and dark status bar text. The switch has no in-between states.
     */
    private fun onAppBarOffsetChanged(activity: MeasurementDetailActivity, appBarLayout: AppBarLayout, verticalOffset: Int) {
        this.verticalOffset = verticalOffset
        var videoViewHeight = 0
        if (dynamicType == "video") {
            findViewById<RelativeLayout>(R.id.video_view2).measuredHeight
            videoViewHeight = ScreenUtil.dp2px(activity,200f)
        }


        val percentage = abs(verticalOffset) / videoViewHeight.toFloat() * 1f
        val barLayoutH: Int = (findViewById<RelativeLayout>(R.id.video_view2))?.measuredHeight!!
        if (verticalOffset != 0) {
            findViewById<CustomImageView>(R.id.top_back).setImageResource(R.drawable.ic_toolbar_arrow_left_black)
            findViewById<CustomImageView>(R.id.share_btn)?.setImageResource(R.drawable.icon_3f_share2)
            (findViewById<RelativeLayout>(R.id.mea_title_layout))?.setBackgroundColor(Color.WHITE)
            findViewById<TextView>(R.id.top_add_iv).setTextColor(Color.BLACK)
            (findViewById<LinearLayout>(R.id.user_view))?.setBackgroundColor(Color.TRANSPARENT)
            (findViewById<LinearLayout>(R.id.user_view))?.setVisibility(View.GONE)
            (findViewById<RelativeLayout>(R.id.user_left_view))?.setVisibility(View.VISIBLE)
            (findViewById<CustomImageView>(R.id.share_btn))?.setVisibility(View.VISIBLE)
            //设置状态栏黑色字体
            StatusBarUtil.setTextDark(this, true)
            (findViewById<TextView>(R.id.top_add_iv2))?.setVisibility(View.VISIBLE)
        } else {
            (findViewById<TextView>(R.id.top_add_iv2))?.setVisibility(View.GONE)
            findViewById<CustomImageView>(R.id.top_back).setImageResource(R.drawable.ic_toolbar_arrow_left_white)
            findViewById<CustomImageView>(R.id.share_btn)?.setImageResource(R.drawable.icon_white_share2)
            (findViewById<TextView>(R.id.top_add_iv)).setTextColor(Color.WHITE)
            (findViewById<RelativeLayout>(R.id.mea_title_layout)).setBackgroundColor(Color.TRANSPARENT)
            (findViewById<LinearLayout>(R.id.user_view)).setBackgroundResource(R.drawable.bg_title_tran)
            (findViewById<LinearLayout>(R.id.user_view))?.setVisibility(View.VISIBLE)
            (findViewById<CustomImageView>(R.id.share_btn))?.setVisibility(View.GONE)
            (findViewById<RelativeLayout>(R.id.user_left_view))?.setVisibility(View.GONE)
            //设置状态栏白色字体
            StatusBarUtil.setTextDark(this, false)
        }
    }

    /**
     * The throttle check uses the user_pic view, not the tapped view, so this handler and
     * onAvatarClick are throttled together. It opens the author's web home page by authorUserId
     * and then records a click event.
     */
    fun onBottomUserClick(activity: MeasurementDetailActivity?, view: View?) {
        if (!BtnClickUtil.isFastClick(this@MeasurementDetailActivity, (findViewById<View>(R.id.user_pic) as CircleImageView?)!!)) {
            return
        }
        RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getWebBaseUrl() + "choiceOfficer/he_index?fuserid=" + authorUserId).navigation()
        val params = JSONObject()
        params["eventName"] = "用户头像"
        AdTracker.trackModuleEvent(
            this,  //app的上下文对象
            AdTracker.eventClick,  //事件名
            "model_main_page",  //页面名 上级
            "EVALUATE_DETAIL",  //页面名 本页
            params
        ) //透传参数
    }

    /**
     * Following yourself is refused by comparing authorUserId with the cached user id as a string.
     * After the follow call answers, the direction comes from top_add_iv2's selection, not from
     * the callback's two booleans: selected means a new follow, so the cached follow count rises
     * by one and both buttons read followed; otherwise the count drops by one and both revert.
     */
    fun onFollowClick(activity: MeasurementDetailActivity, view: View?) {
        if (activity.authorUserId == UserInfoCache.getUserId(activity).toString()) {
            TCToastUtils.showToast(activity, "不能关注自己！")
            return
        }
        // authorUserId!! throws if it is null, which can happen if the response had no userId.
        MeasurementRequests.follow(activity, activity.authorUserId!!, object : LikeCallback {
            override fun finish() {}
            override fun onResult(isAttention: Boolean, status: Boolean) {
                val attentionBtn = activity.findViewById<TextView>(R.id.top_add_iv2)
                val attentionBtn1 = activity.findViewById<TextView>(R.id.top_add_iv)
                if (activity.findViewById<TextView>(R.id.top_add_iv2).isSelected()) {
                    val follow = UserInfoCache.getFollow(activity) + 1
                    UserInfoCache.saveFollow(activity, follow)
                    attentionBtn1?.setText("已关注")
                    attentionBtn.setText("已关注")
                    attentionBtn?.isSelected = false
                } else {
                    val follow = UserInfoCache.getFollow(activity) - 1
                    UserInfoCache.saveFollow(activity, follow)
                    attentionBtn1?.setText("+ 关注")
                    attentionBtn.setText("关注")
                    attentionBtn?.isSelected = true
                }
            }
        })
    }

    /**
     * Same behaviour as onFollowClick for the second follow button: the self check, then the
     * direction taken from top_add_iv2's selection.
     */
    fun onFollowTopClick(activity: MeasurementDetailActivity, view: View?) {
        if (activity.authorUserId == UserInfoCache.getUserId(activity).toString()) {
            TCToastUtils.showToast(activity, "不能关注自己！")
            return
        }
        MeasurementRequests.follow(activity, activity.authorUserId!!, object : LikeCallback {
            override fun finish() {}
            override fun onResult(isAttention: Boolean, status: Boolean) {
                val attentionBtn = activity.findViewById<TextView>(R.id.top_add_iv2)
                val attentionBtn1 = activity.findViewById<TextView>(R.id.top_add_iv)
                if (activity.findViewById<TextView>(R.id.top_add_iv2).isSelected()) {
                    val follow = UserInfoCache.getFollow(activity) + 1
                    UserInfoCache.saveFollow(activity, follow)
                    attentionBtn.setText("已关注")
                    attentionBtn1?.setText("已关注")
                    attentionBtn?.isSelected = false
                } else {
                    val follow = UserInfoCache.getFollow(activity) - 1
                    UserInfoCache.saveFollow(activity, follow)
                    attentionBtn.setText("关注")
                    attentionBtn1?.setText("+ 关注")
                    attentionBtn?.isSelected = true
                }
            }
        })
    }

    /**
     * Same as onBottomUserClick: it opens the author's web home page, records the click event and
     * shares its throttle on user_pic.
     */
    fun onAvatarClick(activity: MeasurementDetailActivity?, view: View?) {
        if (!BtnClickUtil.isFastClick(this@MeasurementDetailActivity, (findViewById<View>(R.id.user_pic) as CircleImageView?)!!)) {
            return
        }
        RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getWebBaseUrl() + "choiceOfficer/he_index?fuserid=" + authorUserId).navigation()
        val params = JSONObject()
        params["eventName"] = "用户头像"
        AdTracker.trackModuleEvent(
            this,  //app的上下文对象
            AdTracker.eventClick,  //事件名
            "model_main_page",  //页面名 上级
            "EVALUATE_DETAIL",  //页面名 本页
            params
        ) //透传参数
    }

    /**
     * Each rating handler stores its star count and label, then passes the row index in reverse
     * order: five stars is row 1 and one star is row 5.
     */
    fun onRating5Click(activity: MeasurementDetailActivity, view: View?) {
        starLevel = 5
        ratingText = ratingLabels[4]
        updateRatingSelection(1)
    }

    fun onRating4Click(activity: MeasurementDetailActivity, view: View?) {
        starLevel = 4
        ratingText = ratingLabels[3]
        updateRatingSelection(2)
    }

    fun onRating3Click(activity: MeasurementDetailActivity, view: View?) {
        starLevel = 3
        ratingText = ratingLabels[2]
        updateRatingSelection(3)
    }

    fun onRating2Click(activity: MeasurementDetailActivity, view: View?) {
        starLevel = 2
        ratingText = ratingLabels[1]
        updateRatingSelection(4)
    }

    fun onRating1Click(activity: MeasurementDetailActivity, view: View?) {
        starLevel = 1
        ratingText = ratingLabels[0]
        updateRatingSelection(5)
    }

    // index 1 selects the five-star row, index 5 the one-star row
    private fun updateRatingSelection(index: Int) {
        if (index in 1..5) {
            val rating5 = index == 1
            val rating4 = index == 2
            val rating3 = index == 3
            val rating2 = index == 4
            val rating1 = index == 5
            findViewById<TextView>(R.id.rating_5_content).isSelected = rating5
            findViewById<TextView>(R.id.rating_4_content).isSelected = rating4
            findViewById<TextView>(R.id.rating_3_content).isSelected = rating3
            findViewById<TextView>(R.id.rating_2_content).isSelected = rating2
            findViewById<TextView>(R.id.rating_1_content).isSelected = rating1
            findViewById<CustomImageView>(R.id.rating_5_1).isSelected = rating5
            findViewById<CustomImageView>(R.id.rating_5_2).isSelected = rating5
            findViewById<CustomImageView>(R.id.rating_5_3).isSelected = rating5
            findViewById<CustomImageView>(R.id.rating_5_4).isSelected = rating5
            findViewById<CustomImageView>(R.id.rating_5_5).isSelected = rating5
            findViewById<CustomImageView>(R.id.rating_4_1).isSelected = rating4
            findViewById<CustomImageView>(R.id.rating_4_2).isSelected = rating4
            findViewById<CustomImageView>(R.id.rating_4_3).isSelected = rating4
            findViewById<CustomImageView>(R.id.rating_4_4).isSelected = rating4
            findViewById<CustomImageView>(R.id.rating_3_1).isSelected = rating3
            findViewById<CustomImageView>(R.id.rating_3_2).isSelected = rating3
            findViewById<CustomImageView>(R.id.rating_3_3).isSelected = rating3
            findViewById<CustomImageView>(R.id.rating_2_1).isSelected = rating2
            findViewById<CustomImageView>(R.id.rating_2_2).isSelected = rating2
            findViewById<CustomImageView>(R.id.rating_1_1).isSelected = rating1
        }
        // This check runs even for an index outside 1..5, which changes no selection.
        if (selectedTag != null) {
            submitRating()
        }
    }

    /**
     * An empty token means logged out and sends the user to login. Chatting with yourself is
     * refused. disableFlag "1" opens chat with the author's id, name and the current product
     * fields, and any other value shows a refusal toast.
     */
    fun onChatClick(activity: MeasurementDetailActivity?, view: View?) {
        if (UserInfoCache.getToken(this@MeasurementDetailActivity) == "") {
            JumpUtil.startLogin(this@MeasurementDetailActivity)
            return
        }
        if (authorUserId == UserInfoCache.getUserId(this@MeasurementDetailActivity).toString()) {
            TCToastUtils.showToast(this@MeasurementDetailActivity, "不能跟自己聊天！")
            return
        }
        if (disableFlag == "1") {
            RouterHelper.getInstance().build("/qmyx/chatDetail/Activity").withString("receiverId", receiverId)
                .withString("receiverName", receiverName).withString("shoppingId", shoppingId).withString("shoppingType", shoppingType).withString(
                    "shoppingName",
                    shoppingName
                ).withString("shoppingThumb", shoppingThumb).withString("shoppingPrice", shoppingPrice).navigation()
        } else {
            TCToastUtils.showToast(this@MeasurementDetailActivity, "禁止聊天！")
        }
    }

    /**
     * Sends the icon's current selection so the request knows whether this is a like or an unlike.
     * On the result it flips the icon and moves the count by one, without reading the callback's
     * booleans; for example, a selected icon with 8 likes becomes unselected with 7.
     */
    fun onPraiseClick(activity: MeasurementDetailActivity, view: View?) {
        MeasurementRequests.toggleLike(activity, activity.measurementId.toString(), activity.findViewById<CustomImageView>(R.id.measurement_detail_praise).isSelected(),
            object : LikeCallback {
                override fun finish() {}
                override fun onResult(isAttention: Boolean, status: Boolean) {
                    //测评点赞
                    if (activity.findViewById<CustomImageView>(R.id.measurement_detail_praise).isSelected()) {
                        activity.praiseCount = activity.praiseCount - 1
                        activity.findViewById<TextView>(R.id.measurement_detail_praise_value).setText(activity.praiseCount.toString())
                        activity.findViewById<CustomImageView>(R.id.measurement_detail_praise).isSelected = false
                    } else {
                        activity.praiseCount = activity.praiseCount + 1
                        activity.findViewById<TextView>(R.id.measurement_detail_praise_value).setText(activity.praiseCount.toString())
                        activity.findViewById<CustomImageView>(R.id.measurement_detail_praise).isSelected = true
                    }
                }
            })
    }

    /**
     * When throttling lets the click through, it opens the points centre page if a token exists
     * and otherwise sends the user to login.
     */
    fun onSourceClick(activity: MeasurementDetailActivity?, view: View?) {
        if (!BtnClickUtil.isFastClick(this@MeasurementDetailActivity, findViewById<TextView>(R.id.source_btn))) {
            return
        }
        if (UserInfoCache.getToken(this@MeasurementDetailActivity) != "") {
            RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getWebBaseUrl() + "integralCenter/index").navigation()
        } else {
            JumpUtil.startLogin(this@MeasurementDetailActivity)
        }
    }

    /**
     * Opens the product only when status is 1 and an id exists, and otherwise toasts that it is
     * off the shelf. shoppingType!! throws if the type is null. The click is recorded whichever
     * branch ran.
     */
    fun onShoppingClick(activity: MeasurementDetailActivity, view: View?) {
        if (shoppingStatus != 1 || shoppingId == null) {
            TCToastUtils.showToast(this@MeasurementDetailActivity, "商品已下架")
        } else {
            JumpUtil.startShopDetail(activity, view, shoppingType!!, shoppingId!!, dynamicId,"",null)
        }
        val params = JSONObject()
        params["eventName"] = "测评页商品点击"
        params["id"] = measurementId
        AdTracker.trackModuleEvent(
            this,  //app的上下文对象
            AdTracker.eventClick,  //事件名
            "model_main_page",  //页面名 上级
            "EVALUATE_DETAIL",  //页面名 本页
            params
        ) //透传参数
    }

    /**
     * Records the click first, then applies the same availability check as onShoppingClick, but
     * passes the thumbnail (or "") where onShoppingClick passes dynamicId.
     */
    fun onBuyClick(activity: MeasurementDetailActivity, view: View?) {
        val params = JSONObject()
        params["eventName"] = "我想要"
        params["id"] = measurementId
        AdTracker.trackModuleEvent(
            this,  //app的上下文对象
            AdTracker.eventClick,  //事件名
            "model_main_page",  //页面名 上级
            "EVALUATE_DETAIL",  //页面名 本页
            params
        ) //透传参数
        if (shoppingStatus != 1 || shoppingId == null) {
            TCToastUtils.showToast(this@MeasurementDetailActivity, "商品已下架")
        } else {
            JumpUtil.startShopDetail(activity, view, shoppingType!!, shoppingId!!, shoppingThumb ?: "","",null)
        }
    }

    /**
     * Calls KeyboardUtil.keyboard(), the same call the reply buttons, onReply and sendComment
     * make.
     */
    fun onCommentViewClick(activity: MeasurementDetailActivity, view: View?) {
        KeyboardUtil(this@MeasurementDetailActivity).keyboard()
    }

    /**
     * Any non-empty text counts, including only spaces. The order is: check for input, then login,
     * then sendComment.
     */
    fun onSendClick(activity: MeasurementDetailActivity, view: View?) {
        if (findViewById<EditText>(R.id.edittext_comment).text.toString().length > 0) {
            if (UserInfoCache.getToken(this@MeasurementDetailActivity)=="") {
                JumpUtil.startLogin(this@MeasurementDetailActivity)
            } else {
                sendComment(findViewById<EditText>(R.id.edittext_comment).text.toString())
            }
        } else {
            TCToastUtils.showToast(this@MeasurementDetailActivity, "请输入评论内容！")
        }
    }

    /**
     * Clears replyResponses and replyUserId so the next send posts a top-level comment, hides the
     * bottom bar and calls the keyboard helper; onKeyboardShown then shows the input row.
     */
    fun onOpenReplyClick(activity: MeasurementDetailActivity?, view: View?) {
        if (UserInfoCache.getToken(this@MeasurementDetailActivity) == "") {
            JumpUtil.startLogin(this@MeasurementDetailActivity)
            return
        }
        replyResponses = null
        replyUserId = ""
        findViewById<LinearLayout>(R.id.bottom_reply_view)?.visibility = View.GONE
        KeyboardUtil(this@MeasurementDetailActivity).keyboard()
    }

    /**
     * Identical to onOpenReplyClick for the second reply entry point.
     */
    fun onOpenReply1Click(activity: MeasurementDetailActivity?, view: View?) {
        if (UserInfoCache.getToken(this@MeasurementDetailActivity) == "") {
            JumpUtil.startLogin(this@MeasurementDetailActivity)
            return
        }
        replyResponses = null
        replyUserId = ""
        findViewById<LinearLayout>(R.id.bottom_reply_view)?.visibility = View.GONE
        KeyboardUtil(this@MeasurementDetailActivity).keyboard()
    }

    /**
     * h1 to h5 are computed only for the log line. The app bar is collapsed first, and the scroll
     * target is measured and applied 100 ms later in scrollToComments.
     */
    fun onMessageClick(activity: MeasurementDetailActivity, view: View?) {
        val h1 = activity.findViewById<RelativeLayout>(R.id.bottom_view).measuredHeight
        val h2 = activity.findViewById<LRecyclerView>(R.id.reply_listView).measuredHeight
        val h3 = activity.findViewById<RelativeLayout>(R.id.measure_view).measuredHeight
        val h4 = activity.findViewById<CollapsingToolbarLayout>(R.id.header_coolapsing).measuredHeight
        val h5 = h1 - h2 - activity.findViewById<LinearLayout>(R.id.load_reply_btn).measuredHeight - h3 - ScreenUtil.dp2px(activity, 80f) + h4
        LogUtil.getInstance().d("==h1:" + h1 + " h2:" + h2 + " h3:" + h3 + " h4:" + h4 + " h5:" + h5)
        activity.findViewById<CustomAppbarLayout>(R.id.appbar_layout).setExpanded(false)
        activity.findViewById<AdvanceNestedScrollView>(R.id.nestedScroll)?.postDelayed({ scrollToComments(activity) }, 100)
    }

    /**
     * The target is bottom_view's height minus the comment list, the load-more button, the
     * related-posts block and 165dp; for example, 3000 - 900 - 120 - 800 - 495 (165dp at density
     * 3) gives 685. It uses the last measured heights.
     */
    fun scrollToComments(activity: MeasurementDetailActivity) {
        val y = activity.findViewById<RelativeLayout>(R.id.bottom_view).measuredHeight - (activity.findViewById<LRecyclerView>(R.id.reply_listView).measuredHeight) - activity.findViewById<LinearLayout>(
            R.id.load_reply_btn
        ).measuredHeight - activity.findViewById<RelativeLayout>(R.id.measure_view).measuredHeight - ScreenUtil.dp2px(activity, 165f)
        activity.findViewById<AdvanceNestedScrollView>(R.id.nestedScroll).smoothScrollTo(
            0,
            y
        )
    }

    /**
     * Checks every tag whose id equals the chosen tag's id and unchecks the rest, submits if a
     * star level is already set, then refreshes the grid. The position is used directly as an
     * index into tags.
     */
    fun onTagClick(activity: MeasurementDetailActivity, view: View?, position: Int) {
        selectedTag = tags!![position]
        for (i in tags!!.indices) {
            val p = tags!![i]
            p.setCheck(selectedTag!!.getId() == tags!![i].getId())
        }
        if (starLevel > 0) {
            submitRating()
        }
        tagAdapter?.notifyDataSetChanged()
    }

    /**
     * Needs selectedTag to be non-null (the !! throws otherwise) and posts the star level with the
     * tag id as "flag". On success, the star row is redrawn from the server's starLevel, while the
     * label shown is the local ratingText.
     */
    private fun submitRating() {
        val params = JSONObject()
        params.put("dynamicId", measurementId)
        params.put("starLevel", starLevel)
        params.put("flag", selectedTag!!.getId())

        RequestClient.getInstance(this).postJson(ApiEndpoints.EVALUATE_STAR, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                findViewById<RelativeLayout>(R.id.rating_view)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.none_rating_view)?.visibility = View.GONE
                val score = dataObj!!.getString("score")
                // This local value shadows the starLevel field, so the redraw follows the server
                // value.
                val starLevel: Int = dataObj.getInteger("starLevel")
                findViewById<TextView>(R.id.satisfaction_value)?.text = ratingText.toString()
                findViewById<TextView>(R.id.source_value)?.text = score + "积分"
                findViewById<LinearLayout>(R.id.rating_layout_view).removeAllViews()
                var i = 0
                while (i < starLevel) {
                    val imageView = ImageView(this@MeasurementDetailActivity)
                    imageView.setImageResource(R.drawable.star)
                    val layoutParams = LinearLayout.LayoutParams(ScreenUtil.dp2px(this@MeasurementDetailActivity, 18f), ScreenUtil.dp2px(this@MeasurementDetailActivity, 18f))
                    layoutParams.marginStart = ScreenUtil.dp2px(this@MeasurementDetailActivity, 12f)
                    imageView.layoutParams = layoutParams
                    findViewById<LinearLayout>(R.id.rating_layout_view).addView(imageView)
                    i++
                }
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@MeasurementDetailActivity, error)
            }

            override fun onFinish() {}
        }
        )
    }

    //加载更多评论
    fun onLoadMoreClick(activity: MeasurementDetailActivity, view: View?) {
        if (!BtnClickUtil.isFastClick(this@MeasurementDetailActivity, view)) {
            return
        }
        if (loadingReplies) {
            return
        }
        pageIndex++
        loadingReplies = true

        MeasurementRequests.loadDynamicComments(this, measurementId, authorUserId, pageIndex, object : CommentLoadCallback {
            override fun onCommentsLoaded(total: Int, commentBeans: List<MeasurementCommentBean>) {
                comments?.addAll(commentBeans)
                commentsAdapter?.replaceItems(comments)
                if (commentBeans.size >= 10) {
                    findViewById<LinearLayout>(R.id.load_reply_btn)?.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.load_reply_btn)?.visibility = View.GONE
                }
            }
            override fun finish() {
                loadingReplies = false
            }
        })
    }

    //提交评论
    private fun sendComment(comment: String) {
        val params = JSONObject()
        val url: String
        if (replyUserId != null && replyUserId != "") {
            url = ApiEndpoints.ADD_COMMENT_REPLY
            params.put("commentId", commentId)
            params.put("replyUserId", replyUserId)
            params.put("isReplyForComment", isReply)
        } else {
            url = ApiEndpoints.ADD_COMMENT_FOR_DYNAMIC
        }
        params.put("dynamicId", measurementId)
        params.put("content", comment)
        params.put("dynamicAuthorId", authorUserId)
        params.put("userId", UserInfoCache.getUserId(this))
        RequestClient.getInstance(this).postJson(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                TCToastUtils.showToast(this@MeasurementDetailActivity, "评论成功")
                // After a successful send, the same keyboard helper call the input entry points
                // use is made again.
                KeyboardUtil(this@MeasurementDetailActivity).keyboard()
                if (replyUserId != null && replyUserId != "") {
                    // The response is parsed as a reply and appended to every comment whose id
                    // string equals commentId; then the reply target is cleared, so the next send
                    // is top-level unless a new reply starts.
                    val replyResponsesBean = JSON.parseObject(dataObj!!.toJSONString(), MeasurementCommentBean.DynamicCommentReplyResponsesBean::class.java)
                    for (i in 0 until comments!!.size) {
                        if (comments!![i].getId().toString() == commentId) {
                            comments!![i].getDynamicCommentReplyResponses().add(replyResponsesBean)
                        }
                    }
                    commentsAdapter?.replaceItems(comments)
                    replyUserId = ""
                    replyUserName = ""
                    commentId = ""
                    isReply = ""
                } else {
                    // A new top-level comment is appended at the end of the list, and the list
                    // replaces the "no comment" label if it was hidden.
                    val responsesBean = JSON.parseObject(dataObj!!.toJSONString(), MeasurementCommentBean::class.java)
                    comments?.add(responsesBean)
                    if (!findViewById<LRecyclerView>(R.id.reply_listView).isShown) {
                        findViewById<LRecyclerView>(R.id.reply_listView)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_comment)?.visibility = View.GONE
                    }
                    commentsAdapter?.replaceItems(comments)
                }
                // Replies and comments both raise the shown total; for example, 12 becomes 13
                // after either.
                commentTotal = commentTotal + 1
                findViewById<MediumBoldTextView>(R.id.comment_total_label)?.text = "${commentTotal}条评论"
                findViewById<TextView>(R.id.measurement_detail_message)?.text = " $commentTotal"
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@MeasurementDetailActivity, error)
            }

            override fun onFinish() {}
        })
    }

    /**
     * Called by a reply list adapter. When logged in, it stores the target user, comment, adapter
     * and flag for sendComment, and sets the hint to "回复 " plus the name, or to the default hint
     * when the name is "". A null name is not equal to "", so it takes the first branch.
     */
    override fun onReply(replyListAdapter: MeasurementReplyListAdapter, replyResponsesBeanList: MutableList<MeasurementCommentBean.DynamicCommentReplyResponsesBean>,
                         userName: String?, userId: String?, commentId: String, isReply: String) {
        //回复评论
        if (UserInfoCache.getToken(this@MeasurementDetailActivity) == "") {
            JumpUtil.startLogin(this@MeasurementDetailActivity)
            return
        }
        replyUserId = userId
        replyAdapter = replyListAdapter
        this.commentId = commentId
        this.isReply = isReply
        replyResponses = replyResponsesBeanList
        replyUserName = userName
        if (userName != "") {
            findViewById<EditText>(R.id.edittext_comment)?.hint = "回复 $userName"
        } else {
            findViewById<EditText>(R.id.edittext_comment)?.hint = "来说点什么吧..."
        }
        KeyboardUtil(this@MeasurementDetailActivity).keyboard()
    }


    /**
     * Only result code 2 triggers a redraw of the comment adapter; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            commentsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The player is released after the base class's onDestroy has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<IjkVideoView>(R.id.video2).release()
    }

    /**
     * Does nothing; clicks are handled by the listeners set in initListener.
     */
    override fun onClick(v: View) {
    }

    /**
     * After 100 ms it hides the bottom bar, focuses the comment row and shows it.
     */
    override fun onKeyboardShown() {
        findViewById<LinearLayout>(R.id.comment_view)?.postDelayed(Runnable {
            findViewById<LinearLayout>(R.id.bottom_reply_view)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.comment_view).requestFocus()
            findViewById<LinearLayout>(R.id.comment_view).visibility = View.VISIBLE
        }, 100)
    }

    /**
     * After 100 ms it clears the draft, restores the default hint and swaps back to the bottom
     * bar. replyUserId and the other reply fields keep their values here.
     */
    override fun onKeyboardHidden() {
        findViewById<LinearLayout>(R.id.comment_view)?.postDelayed(Runnable {
            //收起输入框
            findViewById<EditText>(R.id.edittext_comment)?.setText("")
            findViewById<EditText>(R.id.edittext_comment)?.hint = "来说点什么吧..."
            findViewById<LinearLayout>(R.id.bottom_reply_view)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.comment_view).visibility = View.GONE
        }, 100)
    }

    /**
     * The player gets the back event first; if it consumes the event, the activity stays open.
     */
    override fun onBackPressed() {
        if (findViewById<IjkVideoView>(R.id.video2)!!.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Resumes playback, stamps resumeTime for the onPause report, and records a page view with the
     * id and the current dynamicType.
     */
    override fun onResume() {
        super.onResume()
        //继续播放
        findViewById<IjkVideoView>(R.id.video2).resume()
        resumeTime = System.currentTimeMillis()

        val trackData = JSONObject()
        trackData.put("id", measurementId)
        trackData.put("type", dynamicType)
        AdTracker.trackPageEvent(this@MeasurementDetailActivity, AdTracker.eventCount, "测评详情页", trackData)
    }

    /**
     * Parses each entry of "types" into a tag, appends it to tags and pushes the list to the grid,
     * which is hidden when the array is missing or empty. Failures are ignored, and `object`!!
     * throws on a null body.
     */
    private fun loadTags() {
        RequestClient.getInstance(this).get(ApiEndpoints.COMMENT_TYPE, object : HttpCallback {
            override fun onSuccess(`object`: JSONObject?) {
                val jsonArray = `object`!!.getJSONArray("types")
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val commonTagBean = JSON.parseObject(jsonArray.getString(i), CommonTagBean::class.java)
                        tags?.add(commonTagBean)
                    }
                    tagAdapter?.replaceItems(tags)
                    findViewById<LRecyclerView>(R.id.tag_recycle).visibility = View.VISIBLE
                } else {
                    findViewById<LRecyclerView>(R.id.tag_recycle).visibility = View.GONE
                }
            }

            override fun onFail(error: String?) {}

            override fun onFinish() {}
        })
    }

    /**
     * Runs only once authorUserId is known. Each call builds a fresh list and adapter, and the
     * non-scrolling layout manager keeps the list fully laid out inside the nested scroll. The
     * first page sets the total, shows the load-more button when it holds 10 or more items, and
     * swaps to the "no comment" label when it is empty.
     */
    private fun loadComments() {
        if (authorUserId != null && authorUserId != "") {
            comments = ArrayList()
            findViewById<LRecyclerView>(R.id.reply_listView)?.setPullRefreshEnabled(false)
            val linearLayoutManager = CustomLinearLayoutManager(this)
            linearLayoutManager.setScrollable(false)
            findViewById<LRecyclerView>(R.id.reply_listView)?.layoutManager = linearLayoutManager
            commentsAdapter = MeasurementCommentsListAdapter(this)
            commentsAdapter!!.setReplyListener(this)
            // authorUserId is what gets passed to the adapter's setDynamicId.
            commentsAdapter?.setDynamicId(authorUserId)
            commentsWrapperAdapter = LRecyclerViewAdapter(commentsAdapter)
            findViewById<LRecyclerView>(R.id.reply_listView)?.adapter = commentsWrapperAdapter
            findViewById<LRecyclerView>(R.id.reply_listView)?.setLoadMoreEnabled(false)
            MeasurementRequests.loadDynamicComments(this, measurementId, authorUserId, pageIndex, object : CommentLoadCallback {
                override fun onCommentsLoaded(total: Int, commentBeans: List<MeasurementCommentBean>) {
                    commentTotal = total
                    comments?.clear()
                    comments?.addAll(commentBeans)
                    findViewById<MediumBoldTextView>(R.id.comment_total_label)?.text = "${commentTotal}条评论"
                    findViewById<TextView>(R.id.measurement_detail_message)?.text = " $commentTotal"
                    commentsAdapter?.replaceItems(comments)
                    if (commentBeans.size >= 10) {
                        findViewById<LinearLayout>(R.id.load_reply_btn)?.visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.load_reply_btn)?.visibility = View.GONE
                    }
                    if (commentBeans.isNotEmpty()) {
                        findViewById<LRecyclerView>(R.id.reply_listView)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_comment)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.no_comment)?.visibility = View.VISIBLE
                        findViewById<LRecyclerView>(R.id.reply_listView)?.visibility = View.GONE
                    }
                }

                override fun finish() {}
            })
            // The load-more click is bound here, so it exists only once comments have been set up.
            findViewById<LinearLayout>(R.id.load_reply_btn)?.setOnClickListener { v: View? -> onLoadMoreClick(this, v) }
        }
    }

    /**
     * Parses resultObj as banner beans and, whenever that parse gives a list (even an empty one),
     * asks whether to keep watching or switch to recommendations. Switching hides the player,
     * topics and coordinator and shows commend_view; the parsed list is not used beyond that
     * check.
     */
    private fun loadRecommend() {
        RequestClient.getInstance(this).get(ApiEndpoints.RELATED_DYNAMIC_RECOMMEND, object : HttpCallback {
            override fun onSuccess(`object`: JSONObject?) {
                val smallImageResponses = JSON.parseArray(`object`?.getString("resultObj"), CommonBannerBean::class.java)
                if (smallImageResponses != null) {
                    val alertDialog = AlertDialog.Builder(this@MeasurementDetailActivity)
                        .setPositiveButton("继续观看") { dialog, which -> dialog.dismiss() }.setNegativeButton("推荐视频") { dialog, which ->
                            dialog.dismiss()
                            findViewById<RelativeLayout>(R.id.commend_view)?.visibility = View.VISIBLE
                            findViewById<IjkVideoView>(R.id.video2)?.visibility = View.GONE
                            findViewById<UnevenLayout>(R.id.topic_View)?.visibility = View.GONE
                            findViewById<CoordinatorLayout>(R.id.coordinator)?.visibility = View.GONE
                        }.show()
                    alertDialog.setOnCancelListener { dialog -> dialog.dismiss() }
                }
            }
            override fun onFail(error: String?) {}
            override fun onFinish() {}
        })
    }

    /**
     * Sets up a two-column staggered grid that does not scroll by itself, then loads the related
     * posts for this id. The title and list are shown only when the response has items, and
     * load-more is switched off after each response.
     */
    private fun loadMeasurements() {
        val staggerGridLayoutManager = CustomStaggerGridLayoutManager(this, 2, 1)
        staggerGridLayoutManager.setScrollable(false)
        findViewById<LRecyclerView>(R.id.measure_list)?.setPullRefreshEnabled(false)
        val itemDecoration = GridItemDecoration(ScreenUtil.dp2px(this, 6f), 3,
            ScreenUtil.dp2px(this, 5f), ScreenUtil.dp2px(this, 5f))
        findViewById<LRecyclerView>(R.id.measure_list)?.addItemDecoration(itemDecoration)
        findViewById<LRecyclerView>(R.id.measure_list)?.layoutManager = staggerGridLayoutManager
        findViewById<LRecyclerView>(R.id.measure_list)?.isNestedScrollingEnabled = true
        val measurementAdapter = MeasurementAdapter(this)
        val measurementWrapperAdapter = LRecyclerViewAdapter(measurementAdapter)
        findViewById<LRecyclerView>(R.id.measure_list)?.adapter = measurementWrapperAdapter
        measurementList = ArrayList()
        MeasurementRequests.loadDynamicDetail(this, measurementId, object : ListCallback {
            override fun onFail(msg: String) {}

            override fun onFinish() {}

            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                measurementList?.clear()
                val data: List<BaseMeasurementBean> = measurementListBean.data
                measurementList?.addAll(data)
                measurementAdapter.replaceItems(measurementList)
                findViewById<LRecyclerView>(R.id.measure_list)?.setNoMore(true)
                findViewById<LRecyclerView>(R.id.measure_list)?.setLoadMoreEnabled(false)
                val loaded: Collection<BaseMeasurementBean> = measurementListBean.data
                if (loaded.isNotEmpty()) {
                    findViewById<TextView>(R.id.measure_title)?.visibility = View.VISIBLE
                    findViewById<LRecyclerView>(R.id.measure_list)?.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.measure_title)?.visibility = View.GONE
                    findViewById<LRecyclerView>(R.id.measure_list)?.visibility = View.GONE
                }
            }
        })
        measurementWrapperAdapter.setOnItemClickListener { v: View, position: Int -> onMeasureClick(this, v, position) }
    }

    /**
     * The item is cast to MeasurementBean, so any other BaseMeasurementBean subtype at that
     * position throws ClassCastException; the post's type and id decide which screen opens.
     */
    private fun onMeasureClick(activity: MeasurementDetailActivity, view: View, position: Int) {
        val bean = measurementList!![position] as MeasurementBean
        JumpUtil.startMeasure(activity, bean.dynamicType, bean.id.toString(),"")
    }

}
