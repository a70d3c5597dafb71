/*
 * Shows a list of BaseMeasurementBean entries as video review cards or as a no-data placeholder,
 * picking the layout from each bean's viewType. For a video card, bindItem fills in the user,
 * title, publish time, product, cover and like state, and sets click handlers that open chat,
 * product detail, the user centre or a share dialog, or forward to the outer item listener. Like
 * clicks go through MeasurementRequests; in the callback the adapter flips the bean's like flag
 * and count, redraws the list and posts a VideoUserStatusEvent on EventBus. Each bound video is
 * also queued for preloading under its position.
 */
package com.altebex.my.maiye.adapter.main

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import listener.ItemClickListener

import cn.jiguang.imui.R

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.video.video.MeaBigPrepareView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.view.frag.main.MeasurementRequests

import com.alibaba.android.arouter.launcher.ARouter

import de.hdodenhof.circleimageview.CircleImageView

import dialogs.ShareDialog

import callback.LikeCallback

import org.greenrobot.eventbus.EventBus

/**
 *
 *
 *
 * 达人测评
 *
 *
 *
 */
class TalentMeasurementAdapter(context: Context?) : ListBaseAdapter<BaseMeasurementBean>(context) {
    /**
     * One ShareDialog is built in init and reused by every video card; the video click shows it
     * and then gives it the clicked item's video and title.
     */
    private var videoActionHelper: ShareDialog? = null
    private val videoViewType = 1
    /**
     * getItemViewType returns one of these two values, so they must match the branches in
     * getLayoutId and bindItem.
     */
    private var notDataViewType = 0
    /**
     * Stays null until setOnItemClickListener is called, and until then cover clicks only log.
     */
    private var itemClickListener: ItemClickListener? = null

    /**
     * Any view type other than videoViewType gets the placeholder layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == videoViewType) {
            R.layout.item_video_mesurement
        } else {
            R.layout.view_not_data
        }
    }

    /**
     * The row's type comes from getItemViewType, and bindItem then fills either a video card or
     * the placeholder.
     */
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val item = mDataList[position] as BaseMeasurementBean
        val viewType = getItemViewType(position)
        if (viewType == videoViewType) {
            // A video-type row must hold a MeasurementBean, because a different subclass makes
            // this cast throw ClassCastException.
            val mItem = item as MeasurementBean
            val rl_thumb_b = holder.getView<View>(R.id.rl_thumb_b)
            val thumb_view = holder.getView<MeaBigPrepareView>(R.id.thumb_view)
            val title = holder.getView<TextView>(com.moor.imkf.R.id.title)
            val userPicView = holder.getView<CircleImageView>(R.id.user_pic)
            val userNameView = holder.getView<TextView>(R.id.user_name)
            val timeView = holder.getView<TextView>(R.id.time)
            //喜欢图标
            val likeView = holder.getView<AppCompatImageView>(R.id.like)
            //多少个赞文字
            val praiseView = holder.getView<TextView>(R.id.praise)
            //联系商家
            val chatLayout = holder.getView<LinearLayout>(R.id.chat_layout)
            //私信文字
            val privateMsgView = holder.getView<TextView>(R.id.privateMsg)
            //商品
            val shopLayout = holder.getView<RelativeLayout>(R.id.shop_layout)
            //商品图片
            val productImageView = holder.getView<CustomImageView>(R.id.shop_img)
            //商品名称
            val productNameView = holder.getView<TextView>(R.id.shopProductName)
            //商品价格
            val productPriceView = holder.getView<TextView>(R.id.proPriceText)
            //视频
            val videoLayout = holder.getView<LinearLayout>(R.id.videoLayout)

            //设置商品信息
            if (mItem.productId != null) {
                // When productId is set, productImg and context must not be null, because of the
                // !! operators here.
                BitmapUtil.displayImage(
                        mItem.productImg!!.toString(),
                        productImageView!!,
                        context!!
                )
                productNameView.text = mItem.productName
                productPriceView.text = mItem.prodcutPrice.toString()
                // Visibility is set in both branches because holders are recycled, so a card
                // without a product must hide a layout an earlier item may have shown.
                shopLayout.visibility = View.VISIBLE
            } else {
                shopLayout.visibility = View.GONE
            }

            //点击封面图
            thumb_view?.setParentClickListener {
                // The cover view and its container both report the holder's item view and the
                // position captured when the row was bound.
                LogUtil.d("thumb_view", "a click")
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
            rl_thumb_b?.setOnClickListener {
                LogUtil.d("thumb_view", "b click")
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
            //联系商家
            chatLayout?.setOnClickListener {
                // An empty token is treated as logged out, and the user is sent to login instead
                // of chat.
                if (UserInfoCache.getToken(context) == "") {
                    JumpUtil.startLogin(context as Activity?)
                } else {
                    // User ids are compared as strings, so chatting with yourself gives a toast,
                    // and chat opens only when the item has a productId; with no product the click
                    // does nothing.
                    if (mItem.userId.toString() == UserInfoCache.getUserId(context)
                                    .toString()
                    ) {
                        TCToastUtils.showToast(context, "不能跟自己聊天！")
                    } else {
                        //判断是否是商品
                        if (mItem.productId != null) {
                            //设置商品信息
                            ARouter.getInstance()
                                    .build("/qmyx/chatDetail/Activity")
                                    .withString("receiverId", mItem.userId.toString())
                                    .withString("receiverName", mItem.userName)
                                    .withString("shoppingId", mItem.productId.toString())
                                    .withString(
                                            "shoppingType",
                                            mItem.activityType.toString()
                                    )
                                    .withString(
                                            "shoppingName",
                                            mItem.productName.toString()
                                    ) //商品标题
                                    .withString(
                                            "shoppingThumb",
                                            mItem.productImg.toString()
                                    ) //商品图片
                                    .withString(
                                            "shoppingPrice",
                                            mItem.prodcutPrice.toString()
                                    ) //商品价格
                                    .navigation()
                        }
                    }
                }
            }

            //视频点击
            videoLayout?.setOnClickListener {
                // The dialog opens only when BtnClickUtil.isFastClick returns true, and the file
                // info is set after show on the same reused dialog.
                if (BtnClickUtil.isFastClick(context, it)) {
                    videoActionHelper?.show()
                    videoActionHelper?.setFileInfo(mItem.video, mItem.title)
                }
            }
            //商品点击
            shopLayout.setOnClickListener {
                //点击跳转商品详情
                JumpUtil.startShopDetail(
                        context as Activity?,
                        it,
                        mItem.activityType,
                        mItem.productId.toString(), "", "", null
                )
            }

            //进入用户个人主页
            userPicView.setOnClickListener {
                // Uses the same isFastClick gate as the video click before routing to the user
                // centre with this item's userId.
                if (BtnClickUtil.isFastClick(context, it)) {
                    ARouter.getInstance()
                            .build("/qmyx/user/center/activity")
                            .withString("userId", mItem.userId.toString())
                            .navigation()
                }
            }

            //设置用户头像
            if (!TextUtils.isEmpty(mItem.headImg)) {
                // The head image is loaded only for a non-empty headImg, and nothing here clears
                // the view otherwise.
                BitmapUtil.displayImage(mItem.headImg, userPicView, context)
            }
            //设置标题
            if (!TextUtils.isEmpty(mItem.title)) {
                title.text = mItem.title
            } else {
                // Set to an empty string so a recycled holder does not keep an earlier item's
                // title.
                title.text = ""
            }
            //设置发布时间
            var publishTime = ""
            // The time shows only for a positive timestamp, so a createTime of 0 or null leaves
            // the time text empty.
            if (mItem.createTime != null && mItem.createTime.toLong() > 0) {
                publishTime = DateUtils.getTimeYMD(
                        mItem.createTime.toLong()
                ).toString()
            }
            timeView.text = publishTime
            //设置用户名称
            if (!TextUtils.isEmpty(mItem.userName)) {
                // The display name uses userName, then name, then an empty string, so an item with
                // only name set shows name.
                userNameView.text = mItem.userName
            } else if (!TextUtils.isEmpty(mItem.name)) {
                userNameView.text = mItem.name
            } else {
                userNameView.text = ""
            }
            //设置用户头像
            if (!TextUtils.isEmpty(mItem.headImg)) {
                BitmapUtil.displayImage(mItem.headImg, userPicView, context)
            }
            //设置点赞数量
            praiseView.text = " " + mItem.praiseNum
            //私信
            privateMsgView.text = " 私信"
            //设置视频封面
            val thumb = thumb_view.findViewById<CustomImageView>(R.id.thumb)
            thumb.scaleType = ImageView.ScaleType.CENTER_CROP
            // The plain scale type and the ready scale type are both set to CENTER_CROP, so the
            // cover is cropped to fill its view.
            thumb.setReadyScaleType(ImageView.ScaleType.CENTER_CROP)
            // With an empty img the thumbnail is cleared. Otherwise the OSS process suffix
            // asks for the image scaled to a height of 600 with its ratio kept.
            if (!TextUtils.isEmpty(mItem.img)) {
                thumb.setImage(
                        mItem.img?.resize("?x-oss-process=image/resize,h_600,m_lfit")
                )
            } else {
                // The cast picks the String overload of setImage, so the null clears the
                // thumbnail.
                thumb.setImage(null as String?)
            }

            //设置点赞标识
            //如果已经点赞了 则显示点赞状态  否则 显示没有点赞状态
            likeView.setImageResource(
                    if (mItem.isLike != null && mItem.isLike == 1) R.mipmap.icon_news_dianzan_red else R.mipmap.icon_message_like
            )
            //点赞
            likeView.setOnClickListener {
                //点赞操作
                MeasurementRequests.instance.toggleLike(
                        context as Activity,
                        mItem.id.toString(),
                        mItem.isLike != null && mItem.isLike == 1,
                        object : LikeCallback {
                            // isAttention and status are not read; the state flips based on isLike
                            // when the callback runs. For example, isLike null with praiseNum 5
                            // becomes isLike 1 with 6, and a second toggle gives 0 with 5.
                            override fun onResult(isAttention: Boolean, status: Boolean) {
                                if (mItem.isLike == null || mItem.isLike != 1) {
                                    mItem.isLike = 1
                                    mItem.praiseNum = mItem.praiseNum + 1
                                } else {
                                    mItem.isLike = 0
                                    mItem.praiseNum = mItem.praiseNum - 1
                                }
                                // notifyDataSetChanged rebinds every row, which sets all click
                                // handlers again and adds a preload task again for each visible
                                // video.
                                notifyDataSetChanged()
                                //抛出视频状态回调
                                EventBus.getDefault()
                                        .post(
                                                VideoUserStatusEvent(
                                                        mItem.userId.toString(),
                                                        mItem.id,
                                                        null,
                                                        mItem.isLike
                                                )
                                        )
                            }

                            // Nothing runs when the request finishes, so there is no loading state
                            // to reset.
                            override fun finish() {}
                        }
                )
            }

            //点赞
            praiseView.setOnClickListener {
                //点赞操作
                MeasurementRequests.instance.toggleLike(
                        context as Activity,
                        mItem.id.toString(),
                        mItem.isLike != null && mItem.isLike == 1,
                        object : LikeCallback {
                            // Same handler as the like icon's, so any change to the toggle logic
                            // has to be made in both places.
                            override fun onResult(isAttention: Boolean, status: Boolean) {
                                if (mItem.isLike == null || mItem.isLike != 1) {
                                    mItem.isLike = 1
                                    mItem.praiseNum = mItem.praiseNum + 1
                                } else {
                                    mItem.isLike = 0
                                    mItem.praiseNum = mItem.praiseNum - 1
                                }
                                notifyDataSetChanged()
                                // Posts the same status event as the like icon path, with the like
                                // flag after the flip.
                                EventBus.getDefault()
                                        .post(
                                                VideoUserStatusEvent(
                                                        mItem.userId.toString(),
                                                        mItem.id,
                                                        null,
                                                        mItem.isLike
                                                )
                                        )
                            }

                            override fun finish() {}
                        }
                )
            }
            // Every bind of a video row queues its video with PreloadManager under the row's
            // position, including rebinds caused by notifyDataSetChanged.
            PreloadManager.getInstance(context).addPreloadTask(mItem.video, position)
        } else if (viewType == notDataViewType) {
            // The placeholder row only shows its not_data_view container and sets no click
            // handlers.
            holder.getView<LinearLayout>(R.id.not_data_view).visibility = View.VISIBLE
        }
    }


    /**
     * Only a bean viewType of 1 maps to a video card, and every other value, including 0, maps to
     * the no-data layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position] as BaseMeasurementBean
        return if (item.viewType == 1) {
            videoViewType
        } else {
            notDataViewType
        }
    }

    /**
     * Stores one listener and replaces any earlier one; both cover click paths call it.
     */
    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    init {
        // Runs when the adapter is created, so videoActionHelper is set before any row is bound,
        // and it gets the same context the adapter received.
        videoActionHelper = ShareDialog(context)
    }
}
