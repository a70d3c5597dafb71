/*
 * Binds a mixed feed of BaseMeasurementBean items into rows of six kinds, choosing each row's
 * layout from the item's numeric viewType field. getItemViewType maps that field to one of the
 * view-type constants, getLayoutId turns the constant into a layout resource, and bindItem casts
 * the item to the bean class for that kind and fills the row's views. Like and follow taps go
 * through MeasurementRequests with callbacks that change the bean in place and update the bound
 * views; the like callback also posts EventBus messages. onUserStatusEvent writes such status
 * changes back onto matching items and refreshes the list when anything changed.
 */
package com.altebex.my.maiye.adapter.main

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import callback.LikeCallback
import cn.jiguang.imui.R
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.bus.FocusBean
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.video.video.MeaPrepareView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.bean.home.MeaBannerBean
import com.altebex.my.maiye.bean.home.MeaVideoBannerBean
import com.altebex.my.maiye.bean.home.TalentBean
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import app.glide.ServerConfig
import de.hdodenhof.circleimageview.CircleImageView
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import router.RouterHelper
import app.route.AdTracker

/**
 * Several click handlers and request helpers cast context to Activity, so the adapter must be
 * built with an Activity context or those paths throw ClassCastException.
 */
class MeasurementAdapter(context: Context?) :
    ListBaseAdapter<BaseMeasurementBean>(context) {


    /**
     * These constants share the values of the raw bean viewType codes 1 to 5, so getItemViewType
     * passes known codes straight through and sends every other code to 0, the empty-state row.
     */
    private var notDataViewType = 0
    private val videoViewType = 1
    private val talentViewType = 2
    private val noticeViewType = 3
    private val videoBannerViewType = 4
    private val bannerViewType = 5
    private var itemWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 16f)) / 2

    /**
     * Sends the current like state, which is true only when isLike is 1 (null counts as not
     * liked), and hands the views to PraiseCallback, which flips the local state when the request
     * reports back.
     */
    private fun togglePraise(measurementBean: MeasurementBean, praiseIcon: AppCompatImageView, praiseNum: TextView) {
        val activity = context as Activity
        MeasurementRequests.instance.toggleLike(
            activity,
            measurementBean.id.toString(),
            measurementBean.isLike?.let { it == 1 } ?: false,
            PraiseCallback(measurementBean, praiseIcon, praiseNum)
        )
    }

    /**
     * Any type outside 1 to 5, including notDataViewType, falls through to the empty-state layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            videoViewType -> R.layout.item_grid_measurement
            talentViewType -> R.layout.item_measurement
            noticeViewType -> R.layout.view_measurement_notice
            videoBannerViewType -> R.layout.video_banner_view
            bannerViewType -> R.layout.image_banner_view
            else -> R.layout.view_not_data
        }
    }

    /**
     * Each branch casts the item to the bean class for its view type, so an item whose viewType
     * code does not match its class throws ClassCastException here.
     */
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]
        val viewType = getItemViewType(position)
        if (viewType == videoViewType) {
            val measurementBean = bean as MeasurementBean
            val videoPlayerView = holder.getView(R.id.content_view) as FrameLayout
            val mImageView = holder.getView(R.id.thumb) as CustomImageView
            val itemTitle = holder.getView(com.moor.imkf.R.id.title) as TextView
            val userAvatar = holder.getView(R.id.user_icon) as CircleImageView
            val userNameText = holder.getView(R.id.user_name) as TextView
            val praiseIcon = holder.getView(R.id.praise_icon) as AppCompatImageView
            val praiseNum = holder.getView(R.id.praise_num) as TextView
            val adMask = holder.getView(R.id.rl_mask) as AppCompatImageView
            // errorView and the prepare view are read as nullable and used through safe calls,
            // while errorText is assumed to exist in this layout.
            val errorView = holder.getView(R.id.errorView) as LinearLayout?
            val errorText = holder.getView(R.id.errorText) as TextView
            val mPrepareView = holder.getView(R.id.prepare_view) as MeaPrepareView?
            if (!TextUtils.isEmpty(measurementBean.headImg)) {
                BitmapUtil.displayImage(measurementBean.headImg, userAvatar, context)
            }

            // The title is cleared when empty so that a recycled row does not keep the text of the
            // item it showed before.
            if (!TextUtils.isEmpty(measurementBean.title)) {
                itemTitle.text = measurementBean.title
            } else {
                itemTitle.text = ""
            }

            // The display name falls back from userName to name and then to an empty string.
            if (!TextUtils.isEmpty(measurementBean.userName)) {
                userNameText.text = measurementBean.userName
            } else if (!TextUtils.isEmpty(measurementBean.name)) {
                userNameText.text = measurementBean.name
            } else {
                userNameText.text = ""
            }

            when {
                // Status 0 and 1 hide the error view. Status 2 shows it as under review and not
                // clickable. Status 3 also fills in the reason and makes the view open the edit
                // screen.
                measurementBean.status == 0 -> {
                    errorView?.visibility = View.GONE
                }

                measurementBean.status == 1 -> {
                    errorView?.visibility = View.GONE
                }

                measurementBean.status == 2 -> {
                    errorText.text = "审核中"
                    errorView?.visibility = View.VISIBLE
                    errorText.visibility = View.VISIBLE
                    // The listener is removed and clicks are disabled so that a recycled row that
                    // earlier showed status 3 does not keep opening the edit screen.
                    errorView?.setOnClickListener(null)
                    errorView?.isClickable = false
                }

                measurementBean.status == 3 -> {
                    if (!TextUtils.isEmpty(measurementBean.reason)) {
                        errorText.text = measurementBean.reason.toString()
                    }
                    errorView?.visibility = View.VISIBLE
                    errorText.visibility = View.VISIBLE
                    errorView?.setOnClickListener {
                        // Navigation runs only when BtnClickUtil.isFastClick returns true for the
                        // tapped view; the item id goes in as dynamicId with an empty productId.
                        if (BtnClickUtil.isFastClick(context, it)) {
                            RouterHelper.getInstance().build("/qmyx/issue/newEdit/Activity")
                                .withString("productId", "")
                                .withString("dynamicId", measurementBean.id.toString())
                                .navigation(context as Activity, 1)
                        }
                    }
                }


            }

            // The mask is always shown and the thumbnail always hidden; the preview is drawn into
            // content_view by MeaPrepareView, and only when img is non-empty.
            adMask.visibility = View.VISIBLE
            mImageView.visibility = View.GONE
            if (!TextUtils.isEmpty(measurementBean.img)) {
                LogUtil.d("##img:${measurementBean.img?.resize("?x-oss-process=image/resize,h_600,m_lfit")}")
                mPrepareView?.bind(videoPlayerView,measurementBean)
            }

            // The ad mask drawable is used only when productId is non-null and its integer value
            // is non-zero; a productId of null or 0 leaves the mask with no background.
            if (measurementBean.productId != null) {
                if (measurementBean.productId?.toInt() != 0) {
                    adMask.setBackgroundDrawable(context.getDrawable(R.drawable.ic_mask_ad))// 广告蒙层
                } else {
                    adMask.setBackgroundDrawable(null)
                }
            } else {
                adMask.setBackgroundDrawable(null)
            }

            // The count is written with a leading space, and PraiseCallback writes it in the same
            // format after a toggle.
            praiseNum.text = " ${measurementBean.praiseNum}"
            // The filled heart shows only for isLike == 1; both 0 and null show the outline icon.
            praiseIcon.setImageResource(
                if (measurementBean.isLike != null) {
                    if (measurementBean.isLike == 1) R.drawable.ic_heartbit else R.drawable.ic_heartbit_bottom
                } else {
                    R.drawable.ic_heartbit_bottom//点赞
                }
            )

            // Tapping either the icon or the count sends the same toggle request for this item.
            praiseIcon.setOnClickListener {
                togglePraise(measurementBean, praiseIcon, praiseNum)
            }

            praiseNum.setOnClickListener {
                togglePraise(measurementBean, praiseIcon, praiseNum)
            }
        } else if (viewType == talentViewType) {
            val talent = bean as TalentBean
            val talentAvatar = holder.getView(R.id.user_pic) as CircleImageView
            val talentName = holder.getView(R.id.user_name) as TextView
            val geniusText = holder.getView(R.id.genius_text) as TextView
            val dynamicContent = holder.getView(R.id.item_scroll_view) as LinearLayout
            val btnAttention = holder.getView(R.id.btn_attention) as TextView

            if (!TextUtils.isEmpty(talent.headImg)) {
                BitmapUtil.displayImage(talent.headImg, talentAvatar, context)
            }

            //用户名
            talentName.text = if (!TextUtils.isEmpty(talent.nickname)) {
                talent.nickname
            } else {
                ""
            }
            //签名
            if (!TextUtils.isEmpty(talent.userSignature)) {
                geniusText.text = talent.userSignature
            }

            LogUtil.getInstance().d("==name:${talent.nickname}")
            val dynamicList = talent.dynamicList

            //填充天才信息
            fillDynamicItems(dynamicContent, dynamicList)

            //关注控件
            btnAttention.isSelected = !talent.isFollow
            btnAttention.text = if (!talent.isFollow) "关注" else "已关注"

            //条目的点击事件
            dynamicContent.setOnClickListener {
                // Only the first dynamic is opened. The tap is ignored when the list is empty, and
                // the tracking event carries that first entry's user id and type.
                if (talent.dynamicList.isNotEmpty() && BtnClickUtil.isFastClick(context, it)) {
                    JumpUtil.startMeasure(
                        context as Activity,
                        talent.dynamicList[0].dynamicType,
                        talent.dynamicList[0].id.toString(), "attention"
                    )
                    val clickJson = JSONObject().apply {
                        put("eventName", "关注列表测评点击")
                        put("userId", talent.dynamicList[0].userId)
                        put("type", talent.dynamicList[0].dynamicType)
                    }
                    AdTracker.trackModuleEvent(
                        context as Activity,
                        AdTracker.eventSource,
                        "model_main_page",
                        "EVALUATE_DETAIL", clickJson
                    )
                }
            }
            //关注的点击事件
            btnAttention.setOnClickListener {
                // An empty token sends the user to login instead of following.
                if (!UserInfoCache.getToken(context).equals("")) {
                    // Taps on an already-followed button (not selected) do nothing, since this
                    // branch has no unfollow call.
                    if (btnAttention.isSelected) {
                        //关注按钮
                        followTalent(btnAttention, talent)
                    }
                } else {
                    JumpUtil.startLogin(context as Activity)
                }

            }

            //天才移动对象的跳转
            talentAvatar.setOnClickListener {
                // The avatar, name and signature all open the same page, and each passes the
                // avatar as the view used for the click check.
                openTalentHomePage(talentAvatar, talent)
            }
            talentName.setOnClickListener {
                openTalentHomePage(talentAvatar, talent)
            }
            geniusText.setOnClickListener {
                openTalentHomePage(talentAvatar, talent)
            }

        } else if (viewType == noticeViewType) {

        } else if (viewType == notDataViewType) {
            // The empty-state view is made visible on every bind of this row type.
            val llNotData = holder.getView(R.id.not_data_view) as LinearLayout
            llNotData.visibility = View.VISIBLE
        } else if(viewType == videoBannerViewType){
            val videoBannerBean = bean as MeaVideoBannerBean
            val mImageView = holder.getView(R.id.image) as CustomImageView
            val videoErrorView = holder.getView(R.id.video_error_view) as TextView
            val layoutParams: LinearLayout.LayoutParams
            // When videoLanguage is set, the image is fixed at 225dp high and the text is shown
            // over it; otherwise the image wraps its content and the text is hidden.
            if (!TextUtils.isEmpty(videoBannerBean.videoLanguage)) {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 225f))
                videoErrorView.text = videoBannerBean.videoLanguage
                videoErrorView.visibility = View.VISIBLE
            } else {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                videoErrorView.visibility = View.GONE
            }
            mImageView.layoutParams = layoutParams
            if (!TextUtils.isEmpty(videoBannerBean.advertHomePageRelationResponse.img)) {
                BitmapUtil.displayImageGifSTL(videoBannerBean.advertHomePageRelationResponse.img, mImageView, -1, context)
            }
        } else if(viewType == bannerViewType){
            // The advert list from the bean becomes the banner's page data; the loader below
            // receives each element of that list as model.
            val images = (bean as MeaBannerBean).advertHomePageRelationResponse
            val banner = holder.getView(R.id.banner) as XBanner
            banner.setPageTransformer(Transformer.Default)
            banner.loadImage { _, model, view, _ ->
                val item = model as AdvertHomePageRelationResponseBean
                val imageView = view.findViewById<ImageView>(R.id.thumb)
                BitmapUtil.displayImage(item.img, imageView, context)
            }

            // A banner click first records a tracking event and then opens the clicked advert
            // through BaseJumpUtil.openUrl.
            banner.setOnItemClickListener { _, model, view, _ ->
                val itemData = model as AdvertHomePageRelationResponseBean
                val jsonObject = JSONObject().apply {
                    put("eventName", "点击banner")
                }
                AdTracker.trackModuleEvent(context as Activity,AdTracker.eventSource,"model_life","shopping_entrance", jsonObject)
                BaseJumpUtil.openUrl(context, view, itemData)
            }

            // The data is supplied after the page transformer, loader and click listener are
            // configured.
            banner.setBannerData(R.layout.image_banner_item, images)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The !! throws NullPointerException if the list holds a null at this position.
        return when (items[position]!!.viewType) {
            1 -> videoViewType
            2 -> talentViewType
            3 -> noticeViewType
            4 -> videoBannerViewType
            5 -> bannerViewType
            else -> notDataViewType
        }
    }

    /*填充天才的动态信息*/
    private fun fillDynamicItems(itemLayout: LinearLayout?, dynamicListBeans: List<TalentBean.DynamicListBean>) {
        // Existing children are removed first, so rebinding a recycled row rebuilds the strip
        // instead of appending more cards to it.
        itemLayout?.removeAllViews()
        for (i in dynamicListBeans.indices) {

            // The card is inflated without a parent, so its layout params are set by hand below
            // before it is added.
            val itemView = inflater.inflate(R.layout.item_scroll_view, null)
            val parentView = itemView.findViewById<LinearLayout>(R.id.prent_view)
            val innerView = itemView.findViewById<AppCompatImageView>(R.id.thumb)
            val title = itemView.findViewById<TextView>(com.moor.imkf.R.id.title)
            title?.text = dynamicListBeans[i].title
            BitmapUtil.displayImage(dynamicListBeans[i].img, innerView, context)

            //设置父布局的宽高
            val pLayoutParams = LinearLayout.LayoutParams(
                ScreenUtil.getScreenWidth(context) / 3 + ScreenUtil.getScreenWidth(context) / 24,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            //设置imageView的宽高
            innerView.layoutParams = TCLayoutParamsUtil.getInstance().getLLLayoutParams(ScreenUtil.getScreenWidth(context) / 3 + ScreenUtil.getScreenWidth(context) / 24, 1, 1)

            // Each card is screen/3 + screen/24 wide; on a 1080px screen that is 360 + 45 = 405px,
            // and the image gets the same width. The first card has a 10dp margin on both sides
            // and the others only on the right, so the gaps between cards stay even at 10dp.
            if (i == 0) {
                pLayoutParams.setMargins(ScreenUtil.dp2px(context, 10f), 0, ScreenUtil.dp2px(context, 10f), 0)
            } else {
                pLayoutParams.setMargins(0, 0, ScreenUtil.dp2px(context, 10f), 0)
            }
            parentView.layoutParams = pLayoutParams

            itemLayout?.addView(itemView)
        }
    }

    /**
     * 关注该天才
     */
    private fun followTalent(btnAttention: View, talent: TalentBean) {
        // The callback runs the same updates whatever status it receives: it adds one to the
        // cached follow count, stores isAttention on the talent and switches the button to its
        // followed look.
        val activity = context as Activity
        MeasurementRequests.instance.follow(activity, talent.id.toString(), object : LikeCallback {
            override fun onResult(isAttention: Boolean, status: Boolean) {
                var follow = UserInfoCache.getFollow(context)
                follow += 1
                UserInfoCache.saveFollow(context, follow)
                talent.isFollow = isAttention
                // Clearing the selection makes further taps on this button do nothing, matching
                // the check in the click handler.
                btnAttention.isSelected = false
                (btnAttention as TextView).text = "已关注"
            }

            override fun finish() {
            }
        })
    }

    /**
     * 跳转这个天才的详情对象
     */
    private fun openTalentHomePage(talentAvatar: View, measurementBean: TalentBean) {
        // The talent page opens in the web view route, with a URL built from ServerConfig's base
        // URL and the talent id, only when the click check passes.
        if (BtnClickUtil.isFastClick(context, talentAvatar)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getBaseUrl() + "choiceOfficer/he_index?fuserid=" + measurementBean.id).navigation()
        }
    }

    /**
     * Flips the item's like state from its current local value, treating a null isLike as not
     * liked. For example, isLike 1 with praiseNum 10 becomes isLike 0 with praiseNum 9, and isLike
     * 0 or null with praiseNum 10 becomes isLike 1 with praiseNum 11. praiseNum must be non-null,
     * or !! throws.
     */
    class PraiseCallback(private val measurementBean: MeasurementBean, private val praiseIcon: AppCompatImageView, private val praiseText: TextView) :
        LikeCallback {
        override fun onResult(isAttention: Boolean, status: Boolean) {
            val focus = FocusBean()
            if (measurementBean.isLike != null) {
                if (measurementBean.isLike == 1) {
                    measurementBean.praiseNum = measurementBean.praiseNum!! - 1
                    measurementBean.isLike = 0
                    praiseIcon.setImageResource(R.drawable.ic_heartbit_bottom)
                    focus.status = 0
                } else {
                    measurementBean.praiseNum = measurementBean.praiseNum!! + 1
                    measurementBean.isLike = 1
                    praiseIcon.setImageResource(R.drawable.ic_heartbit)
                    focus.status = 1
                }
            } else {
                measurementBean.praiseNum = measurementBean.praiseNum!! + 1
                measurementBean.isLike = 1
                focus.status = 1
                praiseIcon.setImageResource(R.drawable.ic_heartbit)
            }
            praiseText.text = " ${measurementBean.praiseNum}"
            // Posts a type 2 message whose FocusBean status is 1 for liked and 0 for unliked, with
            // userId set to the item's id.
            val eventMessage = EventMessage<FocusBean>()
            eventMessage.type = 2
            focus.userId = measurementBean.id.toString()
            eventMessage.data = focus
            EventBus.getDefault().post(eventMessage)

            // A second event carries the author's userId, the item id and the new isLike value,
            // which onUserStatusEvent in this or another adapter can apply to its own copy of the
            // item.
            EventBus.getDefault().post(
                VideoUserStatusEvent(
                    measurementBean.userId.toString(),
                    measurementBean.id,
                    null,
                    measurementBean.isLike
                )
            )
        }

        override fun finish() {

        }
    }

    /**
     * 直接修改用户的关注或者点赞状态
     */
    fun onUserStatusEvent(event: VideoUserStatusEvent) {
        val list: List<BaseMeasurementBean>? = items
        // The lock only keeps out other code that also synchronizes on this adapter instance.
        synchronized(this@MeasurementAdapter) {
            var hasChanged = false
            if (event.videoId != null && list != null && list.isNotEmpty()) {
                for (i in list.indices) {
                    val measurementUIBean = list[i] as? MeasurementBean ?: continue
                    if (measurementUIBean.id == event.videoId) {
                        event.isAttention?.let {
                            measurementUIBean.isAttention = it
                            hasChanged = true
                        }
                        event.isLike?.let {
                            measurementUIBean.isLike = it.toInt()
                            hasChanged = true
                        }
                        break
                    }
                }
            }
            if (hasChanged) notifyDataSetChanged()
        }
    }
}
