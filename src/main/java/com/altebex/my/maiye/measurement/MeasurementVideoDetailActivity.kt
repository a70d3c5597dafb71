/*
 * Shows one evaluation post with its video, author, linked product, rating panel, comments and a
 * grid of related measurements, and sends likes, follows, ratings and comments back to the server.
 * loadData fetches the detail, fills the views and starts the player. Its onFinish then builds the
 * comment list and the related list, because the comment request needs the author id that the
 * detail supplies. Appbar offsets and the video controller's scroll callbacks drive a shrinking
 * video frame through shared offset and block flags. onReply fills the reply target fields and
 * sendComment consumes them, and view lookups go through findViewCached.
 */
package com.altebex.my.maiye.measurement

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.jiguang.imui.R as ImuiR
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.system.KeyboardUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.controller.MeasureAController
import com.evsazo.lwblibrary.widget.CustomGridLayoutManager
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.CustomRelativeLayout
import com.evsazo.lwblibrary.widget.layout.UnevenLayout
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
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
import com.zhouwei.blurlibrary.EasyBlur
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmField
import api.ApiEndpoints
import xyz.doikki.videoplayer.player.VideoView
import comment.CommentLoadCallback
import callback.LikeCallback
import org.greenrobot.eventbus.EventBus
import router.RouterHelper
import app.glide.ServerConfig

/**
 * Implements three listener contracts. It gets keyboard shown and hidden events from the root
 * CustomRelativeLayout, scroll moves from the MeasureAController attached to the player, and reply
 * taps forwarded by the comment adapter. These callbacks and the network callbacks read and write
 * the same fields, so the order in which they arrive decides what a later send or scroll does.
 */
class MeasurementVideoDetailActivity: BaseActivity(), CustomRelativeLayout.OnKeyboardListener,
    MeasureAController.ScrollListener, MeasurementReplyListAdapter.OnReplyClickListener {

    /**
     * Pixel height of the frame read by loadVideoFrame. It stays 0 until that frame is read, and
     * onAppBarOffsetChanged skips a repeated offset only once this is non-zero.
     */
    private var videoHeight: Int = 0

    /**
     * Taken from the appbar's CoordinatorLayout params in initView. onScrollMove feeds scroll
     * distances into it, and its drag callback refuses direct dragging. When the appbar has no
     * AppBarLayout.Behavior this is null and scroll moves are dropped.
     */
    private var appBarBehavior: AppBarLayout.Behavior? = null // appbar的开关

    // 评论适配器
    private var commentList: MutableList<MeasurementCommentBean>? = null // 评论列表
    /**
     * Created only by initReplyList. It stays null when the author id is empty, so later calls on
     * it through ?. do nothing.
     */
    private var commentsAdapter: MeasurementCommentsListAdapter? = null
    private var commentsWrapperAdapter: LRecyclerViewAdapter? = null
    /**
     * Starts as the server total from the first page load. Each successful comment or reply then
     * adds one locally, so the two count labels update without a refetch.
     */
    private var commentCount = 0  // 评论总数
    /**
     * Page index sent with each comment request. The first load sends 1, and onLoadReplyClick
     * advances it before requesting the next page.
     */
    private var commentPage = 1    //  评论内容分页加载页码
    /**
     * Set true when a next-page request starts and reset only by that request's finish callback
     * through setLoadingComments. Taps that arrive while it is true return at once.
     */
    private var loadingComments = false // 是否正在加载评论
    private var replyAdapter: MeasurementReplyListAdapter? = null  // 评论回复适配器
    private var replyResponses:MutableList<MeasurementCommentBean.DynamicCommentReplyResponsesBean> ? = null // 评论回复列表
    /**
     * A non-empty value switches sendComment to the reply endpoint. onReply fills it, and
     * sendComment's success branch clears it back to an empty string.
     */
    private var replyUserId: String? = "" // 评论回复时被评论用户的ID
    private var replyUserName: String? = "" // 评论回复时被评论用户的名称
    private var replyCommentId:String? = "" // 被评论评论时的ID
    /**
     * Passed unchanged from onReply's isReply argument into the reply request body.
     */
    private var isReplyForComment: String? = "" // 评论回复时被评论ID是评论还是回复评论

    /**
     * Created empty in initView. loadTags appends parsed tags to it, and if the list were still
     * null when the response arrives, the tags would be dropped.
     */
    private var tagList: MutableList<CommonTagBean>? = null          // 评分原因标签列表
    private var tagAdapter: MeasurementTagAdapter? = null            // 评分原因适配器
    private var tagWrapperAdapter: LRecyclerViewAdapter? = null
    /**
     * 0 means no star has been chosen yet. The onRateXClick handlers set a value from 1 to 5, and
     * onTagSelected submits only when this is positive.
     */
    private var starLevel = 0   // 评分等级
    /**
     * Together with a positive starLevel this gates submitRating, which dereferences it with !!.
     */
    private var selectedTag: CommonTagBean? = null    // 选中的评分原因 标签
    private var ratingPopup: IntegralPromptDialog? = null

    /**
     * Last appbar vertical offset accepted by onAppBarOffsetChanged. It is 0 when the bar is fully
     * expanded and grows more negative as the bar collapses.
     */
    private var lastScrollOffset = 0  // 控制appBar的上次滚动长度
    /**
     * While true, onScrollMove ignores direction 1 moves. onAppBarOffsetChanged sets it when the
     * frame is small and the bar keeps collapsing.
     */
    private var scrollBlocked = false  // 控制appBar滚动状态
    /**
     * Current scaled video height in pixels. It starts as the raw frame height, each
     * updateVideoScale call rewrites it, and onAppBarOffsetChanged compares it with 200dp.
     */
    private var videoFrameHeight = 0f  //  当前视频帧缩放高度

    @JvmField
    @Autowired(name = "id")
    var dynamicId: String? = null  //  动态id

    /**
     * Id of the evaluationDynamic object, read in loadData's success handler.
     */
    private var dynamicObjId = ""    //  动态对象id
    private var dynamicType: String? = ""    //  动态类型
    /**
     * Empty until the detail loads. It gates initReplyList and is compared with the current user
     * id to block self-follow and self-chat. It is also appended to the profile page URLs.
     */
    private var dynamicAuthorId: String? = ""    //  动态作者id
    //  聊天跳转参数
    private var chatReceiverName: String? = ""
    private var chatReceiverId: String? = ""
    /**
     * Chat opens only when this equals "1". Any other value, including null or empty, shows a
     * toast instead.
     */
    private var disableFlag:String? = ""
    /**
     * The five shopping fields are copied from the detail's evaluationProduct and forwarded to the
     * chat route. onShoppingClick and onBuyClick dereference the type and id with !!.
     */
    private var shoppingType: String? = "" //购物信息
    private var shoppingId: String? = "" //购物信息
    private var shoppingName: String? = "" //购物信息
    private var shoppingThumb: String? = "" //购物信息
    private var shoppingPrice: String? = "" //购物信息

    /**
     * Maps layout ids to views that were found once. Only non-null lookups are stored, so a
     * missing view is searched for again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()         //  控件缓存

    /**
     * Mirrors the items handed to MeasurementAdapter, so a click position can be mapped back to a
     * bean.
     */
    private var measurementList: MutableList<BaseMeasurementBean>? = null // 其他测量列表
    private var location = IntArray(2)
    /**
     * Text label of the last star row tapped. submitRating shows it after success, and loadData
     * falls back to it when the server's star level is outside 1 to 5.
     */
    private var ratingComment: String? = ""
    private var commonBanners: MutableList<CommonBannerBean>? = null  //轮播图列表

    /**
     * Sets up the related-measurements grid and loads it once. It is called only from loadData's
     * onFinish.
     */
    private fun initMeasureList() {
        // Two vertical staggered columns, with the manager's own scrolling turned off and
        // pull-to-refresh disabled on the list.
        val layoutManager: CustomStaggerGridLayoutManager = CustomStaggerGridLayoutManager(
            this,
            2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.setScrollable(false)
        findViewCached<LRecyclerView?>(R.id.measure_list)?.setPullRefreshEnabled(false)
        // 增加分隔线
        val itemDecoration: GridItemDecoration = GridItemDecoration(
            ScreenUtil.dp2px(
                this,
                6F
            ), 3, ScreenUtil.dp2px(this, 5F), ScreenUtil.dp2px(this, 5F)
        )
        findViewCached<LRecyclerView?>(R.id.measure_list)?.addItemDecoration(itemDecoration)
        findViewCached<LRecyclerView?>(R.id.measure_list)?.layoutManager = layoutManager
        val measurementAdapter: MeasurementAdapter = MeasurementAdapter(this)
        val measureAdapter: LRecyclerViewAdapter = LRecyclerViewAdapter(measurementAdapter)
        findViewCached<LRecyclerView?>(R.id.measure_list)?.adapter = measureAdapter

        measurementList = ArrayList<BaseMeasurementBean>()
        // Loads the list for dynamicId. The failure and finish callbacks are empty, so on error
        // the title and list keep the visibility they have in the layout.
        MeasurementRequests.loadDynamicDetail(this,
            dynamicId, object :
                MeasurementRequests.ListCallback {
                // Replaces both measurementList and the adapter data with the response and
                // disables load-more. The title and list are shown only when the response has at
                // least one item.
                override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                    measurementList?.clear()
                    measurementList?.addAll(measurementListBean.data)
                    measurementAdapter.replaceItems(measurementListBean.data)
                    findViewCached<LRecyclerView?>(R.id.measure_list)?.setNoMore(true)
                    findViewCached<LRecyclerView?>(R.id.measure_list)?.setLoadMoreEnabled(false)
                    if (!measurementListBean.data.isEmpty()) {
                        (findViewCached(R.id.measure_title) as TextView?)?.visibility = View.VISIBLE
                        (findViewCached(R.id.measure_list) as ViewGroup?)?.visibility = View.VISIBLE
                    } else {
                        (findViewCached(R.id.measure_title) as TextView?)?.visibility = View.GONE
                        (findViewCached(R.id.measure_list) as ViewGroup?)?.visibility = View.GONE
                    }
                }

                override fun onFail(error: String) {}
                override fun onFinish() { }

            })
        // The click position indexes measurementList, which matches the adapter items. The cast to
        // MeasurementBean throws ClassCastException if an item is another BaseMeasurementBean
        // subtype.
        measureAdapter.setOnItemClickListener { view, position ->
            val measurementBean: MeasurementBean = measurementList!![position] as MeasurementBean
            JumpUtil.startMeasure(this@MeasurementVideoDetailActivity, measurementBean.dynamicType,
                measurementBean.id.toString(), "")
        }
    }

    /**
     * 获取视频帧模糊背景
     *
     * @param videoUrl
     */
    private fun loadVideoFrame(videoUrl: String) {
        // Reads one frame from the video URL synchronously and sizes the image, thumbnail and
        // video containers to that frame's aspect at screen width. It then sets a blurred copy as
        // the thumbnail background. A null frame fails at the !! below before any view is touched,
        // the catch swallows every exception, and the finally block releases the retriever in
        // every case.
        val retriever = MediaMetadataRetriever()
        try {
            // Uses the overload that takes a URL string plus a map of request headers; here the
            // map is empty.
            retriever.setDataSource(videoUrl, HashMap())
            val bitmap = retriever.frameAtTime
            // videoHeight and videoFrameHeight both start from the frame's pixel height before any
            // appbar scaling. For example, a 720x1280 frame gives 1280.
            videoHeight = bitmap!!.height
            videoFrameHeight = videoHeight.toFloat()
            // TCLayoutParamsUtil builds the three layout params from screen width plus frame width
            // and height. video_image gets the LinearLayout variant, and the thumbnail and video
            // container get the RelativeLayout variant.
            findViewCached<View?>(R.id.video_image)?.layoutParams =
                TCLayoutParamsUtil.getInstance(this).getLLLayoutParams(
                    ScreenUtil.getScreenWidth(this), bitmap.width, bitmap.height
                )
            findViewCached<CustomImageView?>(R.id.video_thumb)?.layoutParams =
                TCLayoutParamsUtil.getInstance(this).getRLLayoutParams(
                    ScreenUtil.getScreenWidth(this), bitmap.width.toFloat(), bitmap.height.toFloat()
                )
            findViewCached<RelativeLayout?>(R.id.video_view2)?.layoutParams =
                TCLayoutParamsUtil.getInstance(this).getRLLayoutParams(
                    ScreenUtil.getScreenWidth(this), bitmap.width.toFloat(), bitmap.height.toFloat()
                )

            //  毛玻璃效果
            val srcBitmap = EasyBlur.with(this)
                .bitmap(bitmap) //Bitmap图片
                .radius(12) //模糊程度
                .policy(EasyBlur.BlurPolicy.FAST_BLUR) //模糊模式
                .blur() // 返回Bitmap对象
            // A blur with radius 12 and the FAST_BLUR policy produces a new bitmap, which becomes
            // the thumbnail's background drawable.
            val dra = BitmapDrawable(srcBitmap)
            (findViewCached(R.id.video_thumb) as AppCompatImageView?)?.background = dra
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
    }

    /**
     * 初始化评论列表
     */
    private fun initReplyList() {
        // Builds the comment list and requests page commentPage only when dynamicAuthorId is
        // non-empty. Only loadData's success handler sets that id, so without it commentsAdapter
        // stays null and the load-more button gets no handler.
        if (dynamicAuthorId != null && dynamicAuthorId != "") {
            commentList = ArrayList<MeasurementCommentBean>()
            findViewCached<LRecyclerView?>(R.id.reply_listView)?.setPullRefreshEnabled(false)
            val layoutManager: CustomLinearLayoutManager = CustomLinearLayoutManager(this)
            layoutManager.setScrollable(false)
            (findViewCached(R.id.reply_listView) as RecyclerView?)?.layoutManager = layoutManager
            commentsAdapter = MeasurementCommentsListAdapter(this)
            // Registers this activity as the reply listener, so taps in a comment's replies come
            // back through onReply.
            commentsAdapter!!.setReplyListener(this)
            commentsAdapter?.setDynamicId(dynamicAuthorId)
            commentsWrapperAdapter = LRecyclerViewAdapter(commentsAdapter)
            findViewCached<LRecyclerView?>(R.id.reply_listView)?.adapter = commentsWrapperAdapter
            findViewCached<LRecyclerView?>(R.id.reply_listView)?.setLoadMoreEnabled(false)

            //  请求评论列表
            MeasurementRequests.loadDynamicComments(this,
                dynamicId,
                dynamicAuthorId,
                commentPage,
                object : CommentLoadCallback {
                    override fun onCommentsLoaded(
                        total: Int,
                        commentBeans: List<MeasurementCommentBean>
                    ) {
                        // The first-page callback replaces commentList rather than appending to
                        // it. It sets both count labels from the server total; for example, total
                        // 23 shows "(23)" and " 23".
                        commentCount = total
                        commentList?.clear()
                        commentList?.addAll(commentBeans)
                        (findViewCached(R.id.comment_total) as TextView?)?.text = "($commentCount)"
                        (findViewCached(R.id.measurement_detail_message) as TextView?)
                            ?.text = " " + commentCount
                        commentsAdapter?.replaceItems(commentList)
                        // Ten or more items on this page show the load-more button, and fewer hide
                        // it. For example, 10 shows it and 7 hides it.
                        if (findViewCached<LinearLayout?>(R.id.load_reply_btn) != null) {
                            findViewCached<LinearLayout>(R.id.load_reply_btn)!!.visibility =
                                if (commentBeans.size >= 10) View.VISIBLE else View.GONE
                        }
                        // An empty page swaps the list for the no_comment text.
                        if (commentBeans.isNotEmpty()) {
                            findViewCached<LRecyclerView?>(R.id.reply_listView)?.visibility =
                                View.VISIBLE
                            (findViewCached(R.id.no_comment) as TextView?)?.visibility = View.GONE
                        } else {
                            (findViewCached(R.id.no_comment) as TextView?)?.visibility =
                                View.VISIBLE
                            findViewCached<LRecyclerView?>(R.id.reply_listView)?.visibility =
                                View.GONE
                        }
                    }

                    override fun finish() {}
                })
            // The load-more click is wired only inside the author-id check, so it has no handler
            // when the comments were not set up.
            findViewCached<LinearLayout?>(R.id.load_reply_btn)?.setOnClickListener { view: View ->
                onLoadReplyClick(
                    view
                )
            }
        }
    }

    /**
     * 设置评论标签
     */
    private fun loadTags() {

        // 获取评分原因标签列表
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.COMMENT_TYPE,
            object : HttpCallback {
                // Parses each entry of the types array into a CommonTagBean and appends it to
                // tagList, so tags already in the list are kept. dataObj is dereferenced with !!,
                // so a null body throws inside the callback. A missing or empty array hides the
                // tag grid, and both visibility calls need tag_recycle to exist.
                override fun onSuccess(dataObj: JSONObject?) {
                    val jsonArray = dataObj!!.getJSONArray("types")
                    if(jsonArray != null && jsonArray.size > 0){
                        for (i in jsonArray.indices) {
                            val typeBean =
                                JSON.parseObject(jsonArray.getString(i), CommonTagBean::class.java)
                            if(tagList != null) {
                                tagList!!.add(typeBean)
                            }
                        }
                        tagAdapter?.replaceItems(tagList)
                        findViewCached<LRecyclerView>(R.id.tag_recycle)!!.visibility = View.VISIBLE
                    }else{
                        findViewCached<LRecyclerView>(R.id.tag_recycle)!!.visibility = View.GONE
                    }
                }

                override fun onFinish() {}
                override fun onFail(error: String?) {}
            }
        )
    }

    /**
     * Runs from onKeyboardHidden after a 100 ms delay. Resetting the hint here drops a "回复 name"
     * hint left by onReply, but the reply target fields keep their values until a send succeeds.
     */
    private fun resetCommentInput() {
        // 清空输入框，显示底部回复栏，隐藏评论输入栏
        (findViewCached(R.id.edittext_comment) as EditText?)?.setText("")
        (findViewCached(R.id.edittext_comment) as EditText?)?.hint = "来说点什么吧..."
        (findViewCached(R.id.bottom_reply_view) as LinearLayout?)?.visibility = View.VISIBLE
        (findViewCached(R.id.comment_view) as LinearLayout?)?.visibility = View.GONE
    }

    /**
     * Runs from onKeyboardShown after a 100 ms delay. Focus is requested on comment_view before it
     * is made visible.
     */
    private fun showCommentInput() {
        // 隐藏底部回复栏，显示评论输入栏
        (findViewCached(R.id.bottom_reply_view) as LinearLayout?)?.visibility = View.GONE
        findViewCached<LinearLayout?>(R.id.comment_view)?.requestFocus()
        findViewCached<LinearLayout?>(R.id.comment_view)?.visibility = View.VISIBLE
    }

    /**
     * 提交评分信息
     */
    private fun submitRating() {
        // Posts dynamicId, starLevel and the selected tag id, and callers must ensure selectedTag
        // is non-null. updateRatingViews calls it when a tag is already chosen, and onTagSelected
        // calls it when a star is already chosen. So whichever of the two is picked second
        // triggers the first submit, and every later change submits again.
        val jsonObject = JSONObject()
        jsonObject["dynamicId"] = dynamicId
        jsonObject["starLevel"] = starLevel
        jsonObject["flag"] = selectedTag!!.id
        RequestClient.getInstance(this).postJson(
            ApiEndpoints.EVALUATE_STAR,
            jsonObject,
            object : HttpCallback {
                // On success both rating panels are hidden and the summary is redrawn. The label
                // uses the local ratingComment and the points text uses the returned score. The
                // star row is cleared, then refilled with one 18dp icon per returned starLevel,
                // each with a 12dp start margin.
                override fun onSuccess(dataObj: JSONObject?) {
                    findViewCached<RelativeLayout?>(R.id.rating_view)?.visibility = View.GONE
                    findViewCached<LinearLayout?>(R.id.none_rating_view)?.visibility = View.GONE
                    val score = dataObj!!.getString("score")
                    val startLever = dataObj.getInteger("starLevel")
                    (findViewCached(R.id.satisfaction_value) as TextView?)?.text =
                        ratingComment.toString()
                    (findViewCached(R.id.source_value) as TextView?)?.text = "${score}个"
                    findViewCached<LinearLayout>(R.id.rating_layout_view)!!.removeAllViews()
                    // 0 until n adds n icons, so starLevel 3 adds three and zero adds none. A null
                    // starLevel in the response throws when it is unboxed here.
                    for (i in 0 until startLever) {
                        val imageView: ImageView = ImageView(this@MeasurementVideoDetailActivity)
                        imageView.setImageResource(R.mipmap.icon_star_selected)
                        val layoutParams1: LinearLayout.LayoutParams =
                            LinearLayout.LayoutParams(
                                ScreenUtil.dp2px(
                                    this@MeasurementVideoDetailActivity,
                                    18F
                                ), ScreenUtil.dp2px(this@MeasurementVideoDetailActivity, 18F)
                            )
                        layoutParams1.marginStart =
                            ScreenUtil.dp2px(this@MeasurementVideoDetailActivity, 12F)
                        imageView.layoutParams = layoutParams1
                        (findViewCached(R.id.rating_layout_view) as LinearLayout?)!!.addView(
                            imageView
                        )
                    }
                }

                override fun onFinish() {}
                // Errors are shown as a toast with the message from the request layer.
                override fun onFail(error: String?) {
                    TCToastUtils.showToast(this@MeasurementVideoDetailActivity, error)
                }
            }
        )
    }

    /**
     * 获取评分信息配置
     */
    private fun loadRatingOptions() {
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.COUPON_SCORE,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {}
                override fun onFinish() {}
                override fun onFail(error: String?) {}
            })
    }

    /**
     * 发布评论
     */
    private fun sendComment(content: String) {
        // Defaults to the top-level comment endpoint. A non-empty replyUserId, set by onReply,
        // switches to the reply endpoint and adds the comment id, reply user id and
        // isReplyForComment to the body.
        var url: String? = ApiEndpoints.ADD_COMMENT_FOR_DYNAMIC
        val jsonObject = JSONObject()
        if (replyUserId != null && replyUserId != "") {
            url = ApiEndpoints.ADD_COMMENT_REPLY
            jsonObject["commentId"] = replyCommentId
            jsonObject["replyUserId"] = replyUserId
            jsonObject["isReplyForComment"] = isReplyForComment
        }
        // These four fields are sent for both comments and replies.
        jsonObject["dynamicId"] = dynamicId
        jsonObject["content"] = content
        jsonObject["dynamicAuthorId"] = dynamicAuthorId
        jsonObject["userId"] = UserInfoCache.getUserId(this)
        RequestClient.getInstance(this).postJson(
            url,
            jsonObject,
            object : HttpCallback {
                // On success the response body is parsed into the matching bean and merged into
                // the list locally instead of reloading it.
                override fun onSuccess(dataObj: JSONObject?) {
                    TCToastUtils.showToast(this@MeasurementVideoDetailActivity, "评论成功")
                    KeyboardUtil(this@MeasurementVideoDetailActivity).keyboard()
                    if (replyUserId != null && replyUserId != "") {
                        val commentReply =
                            JSON.parseObject(
                                dataObj!!.toJSONString(),
                                MeasurementCommentBean.DynamicCommentReplyResponsesBean::class.java
                            )
                        // Every comment whose id, as a string, equals replyCommentId receives the
                        // new reply; for example, "57" matches a comment with id 57. If none
                        // matches, the reply does not appear in the list.
                        for (i in commentList!!.indices) {
                            if (commentList!![i].id.toString() == replyCommentId) {
                                commentList!![i].dynamicCommentReplyResponses.add(commentReply)
                            }
                        }
                        commentsAdapter?.replaceItems(commentList)
                        // Clearing the reply target makes the next send a top-level comment.
                        replyUserId = ""
                        replyUserName = ""
                        replyCommentId = ""
                        isReplyForComment = ""
                    } else {
                        val commentReply =
                            JSON.parseObject(
                                dataObj!!.toJSONString(), MeasurementCommentBean::class.java
                            )
                        // A new top-level comment goes to the end of the list. If the list was
                        // hidden because it was empty, it is shown and the empty text is hidden.
                        commentList?.add(commentReply)
                        if (!findViewCached<LRecyclerView>(R.id.reply_listView)!!.isShown) {
                            findViewCached<LRecyclerView?>(R.id.reply_listView)?.visibility =
                                View.VISIBLE
                            (findViewCached(R.id.no_comment) as TextView?)?.visibility = View.GONE
                        }
                        commentsAdapter?.replaceItems(commentList)
                    }
                    // Both branches add one to the local count, so 23 becomes 24, keeping the
                    // labels in step without a refetch.
                    commentCount++
                    (findViewCached(R.id.comment_total) as TextView?)?.text = "($commentCount)"
                    (findViewCached(R.id.measurement_detail_message) as TextView?)
                        ?.text = " $commentCount"
                }

                override fun onFinish() {}
                override fun onFail(error: String?) {
                    TCToastUtils.showToast(this@MeasurementVideoDetailActivity, error)
                }
            }
        )
    }

    /**
     * 更新选中星星
     */
    private fun updateRatingViews(leverCount: Int) {
        // Highlights exactly one of the five rating rows and clears every other row. leverCount 1
        // selects the row with five star views, 2 the four-star row, and so on down to 5 for the
        // one-star row. Callers pass 6 minus starLevel; for example, onRate4Click passes 2. A
        // value outside 1 to 5 matches no branch and leaves the selection unchanged. Each view is
        // dereferenced with !!, so every rating view id must exist in the layout.
        when (leverCount) {
            1 -> {
                (findViewCached(R.id.rating_5_content) as TextView?)!!.isSelected = true
                (findViewCached(R.id.rating_5_1) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_5_2) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_5_3) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_5_4) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_5_5) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_4_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_1) as CustomImageView?)!!.isSelected = false
            }

            2 -> {
                (findViewCached(R.id.rating_5_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_5) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_content) as TextView?)!!.isSelected = true
                (findViewCached(R.id.rating_4_1) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_4_2) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_4_3) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_4_4) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_3_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_1) as CustomImageView?)!!.isSelected = false
            }

            3 -> {
                (findViewCached(R.id.rating_5_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_5) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_content) as TextView?)!!.isSelected = true
                (findViewCached(R.id.rating_3_1) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_3_2) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_3_3) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_2_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_1) as CustomImageView?)!!.isSelected = false
            }

            4 -> {
                (findViewCached(R.id.rating_5_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_5) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_content) as TextView?)!!.isSelected = true
                (findViewCached(R.id.rating_2_1) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_2_2) as CustomImageView?)!!.isSelected = true
                (findViewCached(R.id.rating_1_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_1) as CustomImageView?)!!.isSelected = false
            }

            5 -> {
                (findViewCached(R.id.rating_5_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_5_5) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_4_4) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_3_3) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_content) as TextView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_1) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_2_2) as CustomImageView?)!!.isSelected = false
                (findViewCached(R.id.rating_1_content) as TextView?)!!.isSelected = true
                (findViewCached(R.id.rating_1_1) as CustomImageView?)!!.isSelected = true
            }
        }
        // When a reason tag is already chosen, the new star level is submitted right away.
        if (selectedTag != null) {
            submitRating()
        }
    }

    /**
     * Loads the next comment page and appends it. A tap goes ahead only when
     * BtnClickUtil.isFastClick returns true for this view, and loadingComments drops further taps
     * until finish resets it.
     */
    private fun onLoadReplyClick(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            if (loadingComments) {
                return
            }
            commentPage++
            loadingComments = true
            MeasurementRequests.loadDynamicComments(this,
                dynamicId,
                dynamicAuthorId,
                commentPage,
                object : CommentLoadCallback {
                    override fun onCommentsLoaded(
                        total: Int,
                        commentBeans: List<MeasurementCommentBean>
                    ) {
                        // Later pages are appended and the whole list is handed to the adapter
                        // again. The same 10-item rule decides whether the button stays visible.
                        commentList?.addAll(commentBeans)
                        commentsAdapter?.replaceItems(commentList)
                        if (findViewCached<LinearLayout?>(R.id.load_reply_btn) == null
                        ) {
                            return
                        }
                        findViewCached<LinearLayout>(R.id.load_reply_btn)!!
                            .setVisibility(if (commentBeans.size >= 10) View.VISIBLE else View.GONE)
                    }

                    // Clears the loading flag so the button accepts the next tap.
                    override fun finish() {
                        setLoadingComments(false)
                    }
                })
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 控制appBar的对应内容滚动
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Skips an offset that was already handled, but only once the frame height is known, so
        // early offset events still reach updateVideoScale.
        if (lastScrollOffset == verticalOffset && videoHeight != 0) {
            return
        }
        // While the scaled frame is taller than 200dp, every offset is accepted and scrolling
        // stays unblocked.
        if (videoFrameHeight > ScreenUtil.dp2px(this, 200F)) {
            lastScrollOffset = verticalOffset
            scrollBlocked = false
        } else {
            // Once the frame is 200dp or shorter, an offset equal to or more negative than the
            // last one sets scrollBlocked and stops here, so the frame does not shrink further. A
            // less negative offset is accepted. For example, with a last offset of -300, a new
            // offset of -320 is blocked and -280 passes.
            if (lastScrollOffset >= verticalOffset) {
                scrollBlocked = true
                return
            }
            scrollBlocked = false
            lastScrollOffset = verticalOffset
        }
        // The offset is negative while the bar is collapsed, so -verticalOffset is the collapsed
        // distance. For example, offset -150 gives updateVideoScale(150).
        updateVideoScale((-verticalOffset).toFloat())
    }

    // 关注
    private fun onFollowClick(view: View) {
        // Following oneself is refused by comparing the author id with the cached user id as a
        // string.
        if (dynamicAuthorId == UserInfoCache.getUserId(this).toString()) {
            TCToastUtils.showToast(this, "不能关注自己！")
        } else {
            MeasurementRequests.follow(
                this, dynamicAuthorId!!,
                object : LikeCallback {
                    // The callback's isAttention and status arguments are not read; the button's
                    // current text decides the new state. "+ 关注" becomes "已关注", the cached follow
                    // count goes up by one and an event with "1" is posted. Any other text does
                    // the reverse and posts "0".
                    override fun onResult(isAttention: Boolean, status: Boolean) {
                        if ((findViewCached(R.id.top_add_iv) as TextView?)!!
                                .getText() == "+ 关注"
                        ) {
                            UserInfoCache.saveFollow(
                                this@MeasurementVideoDetailActivity,
                                UserInfoCache.getFollow(this@MeasurementVideoDetailActivity) + 1)
                            (findViewCached(R.id.top_add_iv) as TextView?)?.text = "已关注"
                            EventBus.getDefault().post(
                                VideoUserStatusEvent(dynamicAuthorId.toString(), null, "1", null)
                            )
                        } else {
                            UserInfoCache.saveFollow(
                              this@MeasurementVideoDetailActivity,
                                UserInfoCache.getFollow(this@MeasurementVideoDetailActivity) - 1
                            )
                            (findViewCached(R.id.top_add_iv) as TextView?)?.text = "+ 关注"
                            EventBus.getDefault().post(
                                VideoUserStatusEvent(dynamicAuthorId.toString(), null, "0", null)
                            )
                        }
                    }

                    override fun finish() {}
                }
            )
        }
    }

    private fun onOpenReplyClick(view: View) {
        // An empty token counts as logged out and opens the login screen. Otherwise the reply list
        // reference is cleared, the bottom bar is hidden and KeyboardUtil.keyboard() is called.
        // When the root layout later reports the keyboard shown, onKeyboardShown reveals the input
        // bar.
        if (UserInfoCache.getToken(this) == "") {
            JumpUtil.startLogin(this)
        } else {
            replyResponses = null
            (findViewCached(R.id.bottom_reply_view) as LinearLayout?)?.visibility = View.GONE
            KeyboardUtil(this).keyboard()
        }
    }

    /**
     * Same steps as onOpenReplyClick, bound to the open_reply1 control.
     */
    private fun onOpenReply1Click(view: View) {
        if (UserInfoCache.getToken(this) == "") {
            JumpUtil.startLogin(this)
        } else {
            replyResponses = null
            (findViewCached(R.id.bottom_reply_view) as LinearLayout?)?.visibility = View.GONE
            KeyboardUtil(this).keyboard()
        }
    }

    /**
     * Checks login first, then refuses chatting with oneself, then opens the chat route only when
     * disableFlag is "1". The route gets the receiver and the shopping fields filled from the
     * detail.
     */
    private fun onChatClick(view: View) {
        if (UserInfoCache.getToken(this) == "") {
            JumpUtil.startLogin(this)
        } else {
            if (dynamicAuthorId == UserInfoCache.getUserId(this).toString()) {
                TCToastUtils.showToast(this, "不能跟自己聊天！")
            } else {
                if(disableFlag == "1"){
                    RouterHelper.getInstance().build("/qmyx/chatDetail/Activity")
                        .withString("receiverId", chatReceiverId)
                        .withString("receiverName", chatReceiverName)
                        .withString("shoppingId", shoppingId)
                        .withString("shoppingType", shoppingType)
                        .withString("shoppingName",  shoppingName)
                        .withString("shoppingThumb",  shoppingThumb)
                        .withString("shoppingPrice",  shoppingPrice)
                        .navigation()
                }else{
                    TCToastUtils.showToast(this, "禁止聊天！")
                }
            }
        }
    }

    /**
     * 点赞
     */
    private fun onPraiseClick(view: View) {
        // Liking only goes one way here. The request runs only while the praise icon is
        // unselected, passes that unselected state, and marks the icon selected on result. A
        // selected icon only shows a toast, and this handler does not change the like count label.
        if (!(findViewCached(R.id.measurement_detail_praise) as CustomImageView?)!!.isSelected) {
            MeasurementRequests.toggleLike(
                this, dynamicId.toString(),
                (findViewCached(R.id.measurement_detail_praise) as CustomImageView?)!!.isSelected,
                object : LikeCallback {
                    override fun onResult(isAttention: Boolean, status: Boolean) {
                        (findViewCached(R.id.measurement_detail_praise) as CustomImageView?)!!
                            .isSelected = true
                    }

                    override fun finish() {}
                }
            )
        } else {
            TCToastUtils.showToast(this, "请忽重复点赞！")
        }
    }

    private fun onSourceClick(view: View) {
        // Goes ahead only when isFastClick returns true for source_btn. It then opens the points
        // page in the web route if the user is logged in, and the login screen otherwise.
        if (BtnClickUtil.isFastClick(this, findViewCached<TextView>(R.id.source_btn))) {
            if (UserInfoCache.getToken(this) != "") {
                RouterHelper.getInstance().build("/qmyx/webview/activity").withString(
                    "url",
                    ServerConfig.getServerUrl() + "integralCenter/index"
                ).navigation()
            } else {
                JumpUtil.startLogin(this)
            }
        }
    }

    private fun onCommentViewClick(view: View) {}
    /**
     * Empty text shows a toast. Non-empty text is sent only when the token is non-empty, and the
     * current reply target fields decide whether it becomes a comment or a reply.
     */
    private fun onSendClick(view: View) {
        if ((findViewCached(R.id.edittext_comment) as EditText?)!!.getText().toString()
                .isNotEmpty()
        ) {
            if (UserInfoCache.getToken(this) != "") {
                sendComment((findViewCached(R.id.edittext_comment) as EditText?)!!.getText().toString())
            } else {
                JumpUtil.startLogin(this)
            }
        } else {
            TCToastUtils.showToast(this, "请输入评论内容！")
        }
    }

    /**
     * shoppingType and shoppingId are dereferenced with !!. They start as empty strings, but they
     * become null if the detail's product lacks those keys, and then this throws.
     */
    private fun onShoppingClick(view: View) {
        JumpUtil.startShopDetail(
            this,
            view,
            shoppingType!!,
            shoppingId!!, "", "", null
        )
    }

    /**
     * Same navigation as onShoppingClick, for the bottom buy button.
     */
    private fun onBuyClick(view: View) {
        JumpUtil.startShopDetail(
            this,
            view,
            shoppingType!!,
            shoppingId!!, "", "", null
        )
    }

    /**
     * Selects the tapped tag, sets the check flag on every tag with the same id and clears the
     * rest. A positive starLevel means a star was already chosen, so the rating is submitted at
     * once. The adapter is refreshed after the submit call starts.
     */
    private fun onTagSelected(view: View, position: Int) {
        selectedTag = tagList!![position]
        for (i in tagList!!.indices) {
            tagList!![i].setCheck(selectedTag!!.id == tagList!![i].id)
        }
        if (starLevel > 0) {
            submitRating()
        }
        tagAdapter?.notifyDataSetChanged()
    }

    /**
     * Each star row handler stores its level and label, then highlights its row. The five-star row
     * is passed as 1 because updateRatingViews numbers that row 1.
     */
    private fun onRate5Click(view: View) {
        starLevel = 5
        ratingComment = "非常好"
        updateRatingViews(1)
    }

    private fun onRate4Click(view: View) {
        starLevel = 4
        ratingComment = "还可以"
        updateRatingViews(2)
    }

    private fun onRate3Click(view: View) {
        starLevel = 3
        ratingComment = "一般"
        updateRatingViews(3)
    }

    private fun onRate2Click(view: View) {
        starLevel = 2
        ratingComment = "差"
        updateRatingViews(4)
    }

    private fun onRate1Click(view: View) {
        starLevel = 1
        ratingComment = "非常差"
        updateRatingViews(5)
    }

    private fun onUserPicClick(view: View) {
        // Opens the author's profile web page with dynamicAuthorId appended as fuserid. An empty
        // id still navigates, with an empty parameter.
        if (BtnClickUtil.isFastClick(this, findViewCached<CircleImageView>(R.id.user_pic))) {
            RouterHelper.getInstance().build("/qmyx/webview/activity").withString(
                "url",
                ServerConfig.getServerUrl() + "choiceOfficer/he_index?fuserid=" + dynamicAuthorId
            ).navigation()
        }
    }

    /**
     * Same destination as onUserPicClick, gated on the bottom user view.
     */
    private fun onBottomUserClick(view: View) {
        if (BtnClickUtil.isFastClick(this,
                findViewCached<LinearLayout?>(R.id.bottom_user_view))) {
            RouterHelper.getInstance()
                .build("/qmyx/webview/activity").withString(
                    "url", ServerConfig.getServerUrl() + "choiceOfficer/he_index?fuserid=" + dynamicAuthorId
                )
                .navigation()
        }
    }

    /**
     * 点击话题跳转
     *
     * @param view 话题控件
     */
    private fun onTopicClick(view: View, id: String, v: View) {
        // Gated on the inflated topic view; it opens the topic page with the topic id appended.
        if (BtnClickUtil.isFastClick(this, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity").withString(
                "url", ServerConfig.getServerUrl() + "userTopic/index?topicId=" + id
            ).navigation()
        }
    }

    /**
     * 添加话题内容
     *
     * @param title 话题
     */
    private fun addTopicView(id: String, title: String) {
        // Inflates one topic chip without a parent, so root layout params from the XML are not
        // applied. It writes a coloured # followed by the title as HTML and appends the chip to
        // topic_View.
        val contentView: View = LayoutInflater.from(this).inflate(R.layout.item_topic_top_view, null)
        val tv_topic_title = contentView.findViewById<TextView>(ImuiR.id.tag)
        val sbTitle = TCTextUtil.getHtmlTextString("#", "#FF0036") + " " + title
        tv_topic_title.text = Html.fromHtml(sbTitle)
        // The click handler closes over this topic's id, so each chip opens its own topic.
        contentView.setOnClickListener { view: View -> onTopicClick(contentView, id, view) }
        (findViewCached(R.id.topic_View) as UnevenLayout?)?.addView(contentView)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_measurement_detail
    }

    /**
     * Starts the tag and rating-option requests, then the detail request behind the loading
     * dialog. The success handler fills every section from the response. onFinish reveals the
     * page, closes the dialog and then builds the comment and related lists, since the comment
     * setup reads dynamicAuthorId set by this response.
     */
    override fun loadData() {
        loadTags()
        loadRatingOptions()

        val params = LHttpParams()
        params.put("dynamicId", dynamicId)
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).get(
            ApiEndpoints.EVALUATION_DETAILS,
            params,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    var attentuionStatus = false
                    // The button shows "已关注" only when isAttention is exactly 1. Null or any other
                    // value shows the follow label, which onFollowClick later reads to pick its
                    // direction.
                    if(dataObj != null && dataObj.getInteger("isAttention") != null && dataObj.getInteger("isAttention") == 1){
                        attentuionStatus = true
                    }
                    if (!attentuionStatus) {
                        (findViewCached(R.id.top_add_iv) as TextView?)
                            ?.setText("+ 关注")
                    } else {
                        (findViewCached(R.id.top_add_iv) as TextView?)
                            ?.setText("已关注")
                    }

                    //  用户信息
                    chatReceiverId = dataObj?.getString("authorId")
                    //  聊天
                    disableFlag = dataObj?.getString("disableFlag")
                    // The selected state of the like icon mirrors isLike == 1, and onPraiseClick
                    // reads that flag to block a second like.
                    if (findViewCached<View?>(R.id.measurement_detail_praise) != null) {
                        var likeStatus = false
                        val isLike = dataObj?.getInteger("isLike")
                        if (isLike != null && isLike == 1) {
                            likeStatus = true
                        }
                        (findViewCached(R.id.measurement_detail_praise) as ImageView?
                            )!!.setSelected(likeStatus)
                    }

                    //  评分结构回显
                    val whetherCommnetFlag = dataObj?.getInteger("whetherCommnetFlag")
                    // whetherCommnetFlag 1 means a rating exists. The label is mapped from the
                    // server starLevel, the score is shown with the 个 suffix, and one star icon is
                    // added per level. The local starLevel field is not set from this response.
                    if (whetherCommnetFlag != null && whetherCommnetFlag == 1) {
                        val startLever = dataObj?.getInteger("starLevel")
                        val score = dataObj?.getInteger("score")
                        (findViewCached(R.id.satisfaction_value) as TextView?)
                            ?.setText(when (startLever) {
                                5 -> "非常好"
                                4 -> "还可以"
                                3 -> "一般"
                                2 -> "差"
                                1 -> "非常差"
                                else -> ratingComment.toString()
                            })
                        (findViewCached(R.id.source_value) as TextView?)
                            ?.setText(score.toString() + "个")
                        // startLever is dereferenced with !!, so a rated response without
                        // starLevel throws. A value of 0 adds no icons.
                        if (startLever!! >= 0) {
                            for (i in 0 until startLever) {
                                val imageView: ImageView = ImageView(this@MeasurementVideoDetailActivity)
                                imageView.setImageResource(R.mipmap.icon_star_selected)
                                val layoutParams1: LinearLayout.LayoutParams =
                                    LinearLayout.LayoutParams(
                                        ScreenUtil.dp2px(
                                            this@MeasurementVideoDetailActivity,
                                            18F
                                        ), ScreenUtil.dp2px(this@MeasurementVideoDetailActivity, 18F)
                                    )
                                layoutParams1.marginStart =
                                    ScreenUtil.dp2px(
                                        this@MeasurementVideoDetailActivity,
                                        12F
                                    )
                                imageView.layoutParams = layoutParams1
                                (findViewCached(R.id.rating_layout_view) as LinearLayout?)!!.addView(
                                    imageView
                                )
                            }
                        }
                        (findViewCached(R.id.none_rating_view) as LinearLayout?)?.visibility =
                            View.GONE
                        (findViewCached(R.id.rating_view) as RelativeLayout?)?.visibility =
                            View.GONE
                    } else {
                        (findViewCached(R.id.rating_view) as RelativeLayout?)?.visibility =
                            View.GONE
                        (findViewCached(R.id.none_rating_view) as LinearLayout?)?.visibility =
                            View.GONE
                    }

                    // A missing countLike shows 0.
                    val countLike = dataObj?.getInteger("countLike")
                    if (countLike != null) {
                        (findViewCached(R.id.measurement_detail_praise_value) as TextView?)
                            ?.setText(countLike.toString())
                    } else {
                        (findViewCached(R.id.measurement_detail_praise_value) as TextView?)
                            ?.setText("0")
                    }

                    // Product fields are kept for chat and shop navigation. The price label uses
                    // getBigDecimal, and the original price label is struck through, with its
                    // paint flags replaced by exactly strike-through plus anti-alias.
                    val evaluationProduct = dataObj?.getJSONObject("evaluationProduct")
                    if(evaluationProduct != null) {
                        shoppingType = evaluationProduct.getString("activityType")
                        shoppingId = evaluationProduct.getString("id")
                        shoppingName = evaluationProduct.getString("productName")
                        shoppingPrice = evaluationProduct.getString("price")
                        shoppingThumb = evaluationProduct.getString("productImg")
                        (findViewCached(R.id.shopping_title) as MediumBoldTextView?)
                            ?.text = evaluationProduct.getString("productName")
                        (findViewCached(R.id.shopping_content) as TextView?)
                            ?.text = evaluationProduct.getString("descr")
                        (findViewCached(R.id.shopping_price) as MediumBoldTextView?)
                            ?.text = "¥" + evaluationProduct.getBigDecimal("price")
                        (findViewCached(R.id.shopping_oprice) as TextView?)
                            ?.text = "¥" + evaluationProduct.getString("originalPrice")
                        (findViewCached(R.id.shopping_oprice) as TextView?)!!
                            .paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        BitmapUtil.displayImage(
                            evaluationProduct.getString("productImg"),
                            findViewCached<CustomImageView>(R.id.shopping_thumb),
                            this@MeasurementVideoDetailActivity
                        )
                    }

                    // Author fields, texts and the video come from evaluationDynamic. When it is
                    // absent, dynamicAuthorId stays empty and initReplyList later skips the
                    // comments.
                    val evaluationDynamic = dataObj?.getJSONObject("evaluationDynamic")
                    if (evaluationDynamic != null) {
                        dynamicObjId = evaluationDynamic.getString("id")
                        BitmapUtil.displayImage(
                            evaluationDynamic.getString("headImg"),
                            findViewCached<CircleImageView>(R.id.user_pic),
                            this@MeasurementVideoDetailActivity
                        )
                        BitmapUtil.displayImage(
                            evaluationDynamic.getString("headImg"),
                            findViewCached<CircleImageView>(R.id.bottom_user_icon),
                            this@MeasurementVideoDetailActivity
                        )
                        chatReceiverName = evaluationDynamic.getString("userName")
                        dynamicAuthorId = evaluationDynamic.getString("userId")
                        (findViewCached(R.id.mea_title) as TextView?)
                            ?.setText(evaluationDynamic.getString("title"))
                        (findViewCached(R.id.mea_content) as TextView?)
                            ?.setText(evaluationDynamic.getString("content"))
                        dynamicType = evaluationDynamic.getString("dynamicType")
                        // Only the first entry of videoOrImg is used, both as the player URL and
                        // for the blurred frame. A missing or empty array throws here.
                        val videoOrImgList = evaluationDynamic.getJSONArray("videoOrImg")
                        (findViewCached(R.id.video_view2) as RelativeLayout?)!!.visibility =
                            View.VISIBLE
                        findViewCached<VideoView>(R.id.video2)!!
                            .setUrl(videoOrImgList.getString(0))
                        // The controller gets this activity as its ScrollListener, whose
                        // onScrollMove passes drag moves into the appbar behavior.
                        val controller = MeasureAController(this@MeasurementVideoDetailActivity)
                        controller.setOnScrollChange(this@MeasurementVideoDetailActivity)
                        findViewCached<VideoView>(R.id.video2)!!.setVideoController(controller)
                        findViewCached<VideoView>(R.id.video2)!!.start()
                        // The frame is read from the same URL after playback starts, and its
                        // dimensions then resize the video containers.
                        loadVideoFrame(videoOrImgList.getString(0))

                        //  话题列表
                        val dynamicTopicList = evaluationDynamic.getJSONArray("dynamicTopics")
                        // Adds one chip per topic with its id and title. With no topics, the topic
                        // area is hidden.
                        if(dynamicTopicList != null && dynamicTopicList.size > 0) {
                            for(i in 0 until dynamicTopicList.size) {
                                val dynamicTopics = dynamicTopicList.getJSONObject(i)
                                addTopicView(dynamicTopics.getString("id"), dynamicTopics.getString("title"))
                            }
                            findViewCached<UnevenLayout>(R.id.topic_View)!!.visibility = View.VISIBLE
                        }else{
                            findViewCached<UnevenLayout>(R.id.topic_View)!!.visibility = View.GONE
                        }
                    }
                }

                // Reveals the page, closes the loading dialog and then builds the comment and
                // related lists. initReplyList reads dynamicAuthorId, which only the success
                // handler sets.
                override fun onFinish() {
                    findViewCached<CoordinatorLayout?>(R.id.coordinator)?.visibility = View.VISIBLE
                    DialogUtils.dismissSafely(loadingDialog)
                    initReplyList()
                    initMeasureList()
                }
                override fun onFail(error: String?) {}
            })
    }

    /**
     * Shrinks the video by the collapsed distance v. The new height is measuredHeight minus v, and
     * the scale is that height over measuredHeight. With a 600px container and v of 150, the
     * height becomes 450 and the scale 0.75. Below 0.3, which here means v over 420, the views
     * keep their last scale. videoFrameHeight is still updated, and onAppBarOffsetChanged compares
     * it with 200dp.
     */
    fun updateVideoScale(v: Float) {
        videoFrameHeight = (findViewCached<RelativeLayout>(R.id.video_view2)!!.measuredHeight - v * 1f)
        val videoScale = videoFrameHeight / findViewCached<RelativeLayout>(R.id.video_view2)!!.measuredHeight
        if (videoScale >= 0.3) {
            // Width scaling goes on the player and height scaling on its container. A pivotY of 0
            // keeps their top edge in place as they shrink.
            findViewCached<VideoView>(R.id.video2)!!.scaleX = videoScale
            findViewCached<RelativeLayout>(R.id.video_view2)!!.scaleY = videoScale
            findViewCached<RelativeLayout>(R.id.video_view2)!!.pivotY = 0f
            findViewCached<VideoView>(R.id.video2)!!.pivotY = 0f
        }
    }

    /**
     * Called from the next-page finish callback to release the load-more guard.
     */
    fun setLoadingComments(loadingComments: Boolean) {
        this.loadingComments = loadingComments
    }

    /**
     * The 100 ms delay posts the input reset on comment_view's queue after the keyboard change.
     * Nothing is posted if the view is missing.
     */
    override fun onKeyboardHidden() {
        if (findViewCached<LinearLayout?>(R.id.comment_view) != null) {
            findViewCached<LinearLayout>(R.id.comment_view)!!.postDelayed(
                { this.resetCommentInput() },
                100
            )
        }
    }

    /**
     * Posts showCommentInput on the same 100 ms delay when the keyboard appears.
     */
    override fun onKeyboardShown() {
        if (findViewCached<LinearLayout?>(R.id.comment_view) != null) {
            findViewCached<LinearLayout>(R.id.comment_view)!!.postDelayed(
                { this.showCommentInput() },
                100
            )
        }
    }

    /**
     * Turns the drag distance into a whole-pixel step between -45 and 45. Values in [0, 1) become
     * 1 and values in [-1, 0) become -1. Values above 45 become 45, values below -45 become -45,
     * and the rest truncate toward zero. For example, 0.4 gives 1, -0.3 gives -1, 12.7 gives 12
     * and -80 gives -45.
     */
    override fun onScrollMove(
        distanceX: Float, distanceY: Float,
        direction: Int, startY: Float,
        endY: Float
    ) {
        val y: Int
        if (distanceY > 45) {
            y = 45
        } else if (distanceY >= 0 && distanceY < 1) {
            y = 1
        } else if (distanceY >= -1 && distanceY < 0) {
            y = -1
        } else if (distanceY < -45) {
            y = -45
        } else {
            y = distanceY.toInt()
        }
        // Direction 1 moves are fed only while scrollBlocked is false, so they stop once a small
        // frame blocks further collapse; direction 2 moves are always fed. Each call asks the
        // behavior to pre-scroll the appbar by y with type 1, which in ViewCompat is the non-touch
        // nested scroll type.
        if (!scrollBlocked && direction == 1) {
            LogUtil.getInstance()
                .d("==lastDy:$lastScrollOffset distanceY:$distanceY y:$y")
            if (appBarBehavior != null) {
                // consumed is a fresh array each time. The behavior writes the amount it used into
                // it, and that amount is not read afterwards.
                val consumed = intArrayOf(0, 0)
                appBarBehavior!!.onNestedPreScroll(
                    findViewCached<CoordinatorLayout>(R.id.coordinator),
                    findViewCached<CustomAppbarLayout>(R.id.appbar_layout),
                    findViewCached<CustomRelativeLayout>(R.id.root_view), 0, y, consumed, 1
                )
            }
        } else if (direction == 2) {
            LogUtil.getInstance()
                .d("==lastDy2:$lastScrollOffset distanceY:$distanceY y:$y")
            if (appBarBehavior != null) {
                val consumed = intArrayOf(0, 0)
                appBarBehavior!!.onNestedPreScroll(
                    findViewCached<CoordinatorLayout>(R.id.coordinator),
                    findViewCached<CustomAppbarLayout>(R.id.appbar_layout),
                    findViewCached<CustomRelativeLayout>(R.id.root_view), 0,
                    y, consumed, 1
                )
            }
        }
    }

    /**
     * Creates tagList before loadTags can append to it, hooks up the keyboard listener, builds the
     * three-column tag grid and captures the appbar behavior. The params cast is non-null, so a
     * missing appbar_layout throws here.
     */
    override fun initView() {
        commonBanners = ArrayList<CommonBannerBean>()
        tagList = ArrayList<CommonTagBean>()
        // 监听键盘弹出状态
        findViewCached<CustomRelativeLayout?>(R.id.root_view)?.setResizeListener(this)
        ratingPopup = IntegralPromptDialog(
            this
        ) { }
        val layoutManager = CustomGridLayoutManager(this, 3)
        layoutManager.setScrollable(true)
        (findViewCached<RecyclerView?>(R.id.tag_recycle))?.layoutManager = layoutManager
        // 初始化评分原因适配器
        tagAdapter = MeasurementTagAdapter(this)
        tagWrapperAdapter = LRecyclerViewAdapter(tagAdapter)
        findViewCached<LRecyclerView?>(R.id.tag_recycle)?.adapter = tagWrapperAdapter
        findViewCached<LRecyclerView?>(R.id.tag_recycle)?.setNoMore(true)
        findViewCached<LRecyclerView?>(R.id.tag_recycle)?.setLoadMoreEnabled(false)
        val params =
            findViewCached<CustomAppbarLayout?>(R.id.appbar_layout)
                ?.layoutParams as CoordinatorLayout.LayoutParams
        appBarBehavior = params.behavior as AppBarLayout.Behavior?
        // 禁止手指直接拖动 AppBar
        appBarBehavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
    }

    /**
     * Stores the reply target that sendComment reads next: user id, comment id, whether it targets
     * a comment or a reply, and the adapter and list for that reply row. The hint becomes 回复 plus
     * the name; a null userName is not equal to "", so the hint reads 回复 null. Logged-out users go
     * to login and nothing is stored.
     */
    override fun onReply(
        replyListAdapter: MeasurementReplyListAdapter,
        replyResponsesBeanList: MutableList<MeasurementCommentBean.DynamicCommentReplyResponsesBean>,
        userName: String?, userId: String?, commentId: String, isReply: String
    ) {
        if (UserInfoCache.getToken(this) == "") {
            JumpUtil.startLogin(this)
        } else {
            replyUserId = userId
            replyAdapter = replyListAdapter
            replyCommentId = commentId
            this.isReplyForComment = isReply
            replyResponses = replyResponsesBeanList
            replyUserName = userName
            if (userName != "") {
                (findViewCached(R.id.edittext_comment) as EditText?)?.hint = "回复 $userName"
            } else {
                (findViewCached(R.id.edittext_comment) as EditText?)?.hint = "来说点什么吧..."
            }
            KeyboardUtil(this).keyboard()
        }
    }

    /**
     * Result code 2 from a launched screen redraws the comments from the current list without
     * reloading them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            commentsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The player gets the back press first, for example to leave full screen. The activity closes
     * only when the player reports it did not handle the press.
     */
    override fun onBackPressed() {
        if (findViewCached<VideoView>(R.id.video2)!!.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Left empty; the click handlers in this screen are attached as lambdas in initListener.
     */
    override fun onClick(v: View) {
    }

    /**
     * Pause and resume follow the activity lifecycle so playback stops while the screen is not in
     * front, and release frees the player on destroy. Each call dereferences video2 with !!.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewCached<VideoView>(R.id.video2)!!.release()
    }

    override fun onPause() {
        super.onPause()
        findViewCached<VideoView>(R.id.video2)!!.pause()
    }

    override fun onResume() {
        super.onResume()
        findViewCached<VideoView>(R.id.video2)!!.resume()
    }

    /**
     * Expands the appbar fully. That brings the offset back toward 0, which onAppBarOffsetChanged
     * turns into a larger video scale.
     */
    override fun scrollToBottom() {
        if (findViewCached<CustomAppbarLayout?>(R.id.appbar_layout) != null) {
            findViewCached<CustomAppbarLayout>(R.id.appbar_layout)!!.setExpanded(true)
        }
    }

    /**
     * Scrolls the coordinator's own content to y = 100 pixels, an absolute position rather than a
     * relative step.
     */
    override fun onScrollToTop() {
        if (findViewCached<CoordinatorLayout?>(R.id.coordinator) != null) {
            findViewCached<CoordinatorLayout>(R.id.coordinator)!!.scrollTo(0, 100)
        }
    }

    /**
     * The type argument is not checked here, so a wrong T fails with ClassCastException where the
     * result is used. Callers choose T per call, so the same id can be read as different view
     * types as long as the real view fits.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewCached(resId: Int): T {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById<View>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view as T
    }

    /**
     * Attaches the click and offset handlers to views looked up through the cache. Listeners on
     * missing views are skipped through ?., except the appbar offset listener, which uses !! and
     * throws if the appbar is absent. The tag click handler needs tagWrapperAdapter from initView;
     * if that is still null, no tag handler is attached.
     */
    override fun initListener() {
        findViewCached<CustomImageView?>(R.id.top_back)?.setOnClickListener { view: View ->
            onBackClick(
                view
            )
        }
        // Each appbar offset change goes to onAppBarOffsetChanged, which drives the video scale
        // and the scroll block.
        findViewCached<CustomAppbarLayout>(R.id.appbar_layout)!!.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                onAppBarOffsetChanged(
                    appBarLayout, verticalOffset
                )
            }
        )

        tagWrapperAdapter?.setOnItemClickListener { view: View, position: Int ->
            onTagSelected(view,
                position
            )
        }

        // 五星评价
        (findViewCached(R.id.rating_5_view) as LinearLayout?)?.setOnClickListener {
                // The five rows map to onRate5Click through onRate1Click, each of which fixes its
                // star level.
                view: View -> onRate5Click(view)
        }
        (findViewCached(R.id.rating_4_view) as LinearLayout?)?.setOnClickListener {
                view: View -> onRate4Click(view)
        }
        (findViewCached(R.id.rating_3_view) as LinearLayout?)?.setOnClickListener {
                view: View -> onRate3Click(view)
        }
        (findViewCached(R.id.rating_2_view) as LinearLayout?)?.setOnClickListener {
                view: View -> onRate2Click(view)
        }
        (findViewCached(R.id.rating_1_view) as LinearLayout?)?.setOnClickListener {
                view: View -> onRate1Click(view)
        }

        findViewCached<CircleImageView?>(R.id.user_pic)?.setOnClickListener {
                view: View -> onUserPicClick(view) }
        (findViewCached(R.id.bottom_user_view) as LinearLayout?)?.setOnClickListener { view: View? ->
            onBottomUserClick(
                view!!
            )
        }
        (findViewCached(R.id.top_add_iv) as TextView?)?.setOnClickListener { view: View? ->
            onFollowClick(
                view!!
            )
        }

        (findViewCached(R.id.open_reply) as TextView?)?.setOnClickListener { view: View? ->
            onOpenReplyClick(
                view!!
            )
        }
        (findViewCached(R.id.open_reply1) as TextView?)?.setOnClickListener { view: View? ->
            onOpenReply1Click(
                view!!
            )
        }
        (findViewCached(R.id.chat) as TextView?)?.setOnClickListener { view: View? ->
            onChatClick(
                view!!
            )
        }
        (findViewCached(R.id.measurement_detail_praise) as CustomImageView?)?.setOnClickListener { view: View? ->
            onPraiseClick(
                view!!
            )
        }

        (findViewCached(R.id.source_btn) as TextView?)?.setOnClickListener {
                view: View? -> onSourceClick(view!!) }
        (findViewCached(R.id.shopping_view) as CardView?)?.setOnClickListener {
            view: View? -> onShoppingClick(view!!)
        }
        (findViewCached(R.id.bottom_buy) as TextView?)?.setOnClickListener {
                view: View? -> onBuyClick(view!!) }
        (findViewCached(R.id.comment_view) as LinearLayout?)?.setOnClickListener {
                // Setting a listener makes comment_view clickable, so taps on it are consumed even
                // though onCommentViewClick does nothing.
                view: View? -> onCommentViewClick(view!!) }
        (findViewCached(R.id.send) as TextView?)?.setOnClickListener {
                // The send button is the path through which text reaches sendComment.
                view: View? -> onSendClick(view!!) }
    }

    companion object
}
