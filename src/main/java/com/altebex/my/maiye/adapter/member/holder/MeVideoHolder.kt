/*
 * Renders one video bean as a grid card and handles its clicks. bind fills in the author, title,
 * review badge, thumbnail and like state, then sets every listener again for the current bean,
 * since holders are reused. A tap on the like icon or count goes through togglePraise to
 * MeasurementRequests.toggleLike. PraiseCallback then flips the bean's like state and count,
 * updates the two views and posts two EventBus events. A tap on the card opens the detail screen
 * through ARouter, and the more button opens the video dialog unless the bean has review status 2
 * or 3.
 */
package com.altebex.my.maiye.adapter.member.holder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.bus.FocusBean
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.resizeVideoImage
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import com.altebex.my.maiye.view.frag.member.MeVideoFragment
import event.EventMessage
import com.alibaba.android.arouter.launcher.ARouter
import videodialog.HotVideoDialogHelper
import de.hdodenhof.circleimageview.CircleImageView
import callback.LikeCallback
import org.greenrobot.eventbus.EventBus

class MeVideoHolder(private val fragment: MeVideoFragment, private val view: View) : SuperViewHolder(view) {
    /**
     * Keeps the bean and the two views captured at click time and updates them when the like
     * request reports back.
     */
    class PraiseCallback(
        private val measurementBean: MeasurementBean,
        private val praiseIcon: AppCompatImageView,
        private val praiseNum: TextView,
    ) : LikeCallback {
        /**
         * Both arguments are ignored; the new state comes from flipping the bean's current isLike.
         * Example: isLike 1 with praiseNum 12 becomes isLike 0, praiseNum 11, the empty icon and
         * status 0. Any other isLike becomes 1 with the count raised by one. praiseNum must be
         * non-null here or the !! throws.
         */
        override fun onResult(isAttention: Boolean, status: Boolean) {
            val focusBean = FocusBean()
            if (measurementBean.isLike == 1) {
                measurementBean.isLike = 0
                measurementBean.praiseNum = measurementBean.praiseNum!!.toInt() - 1
                focusBean.status = 0
                praiseIcon.setImageResource(com.altebex.my.maiye.R.drawable.ic_praise_no)
            } else {
                measurementBean.praiseNum = measurementBean.praiseNum!!.toInt() + 1
                praiseIcon.setImageResource(com.altebex.my.maiye.R.drawable.ic_praise_yes)
                measurementBean.isLike = 1
                focusBean.status = 1
            }
            // The leading space matches the format bind uses for the count.
            praiseNum.text = " " + measurementBean.praiseNum
            val eventMessage = EventMessage<FocusBean>()
            // The type 2 message carries the video id in FocusBean.userId together with the new
            // like status.
            eventMessage.setType(2)
            focusBean.userId = measurementBean.id.toString()
            eventMessage.setData(focusBean)
            EventBus.getDefault().post(eventMessage)
            // A second event, of the type MeVideoAdapter.onUserStatusChanged takes, is built from
            // the author id, the video id, a null argument and the new isLike value.
            EventBus.getDefault()
                .post(VideoUserStatusEvent(measurementBean.userId.toString(), measurementBean.id, null, measurementBean.isLike))
        }

        override fun finish() {
        }
    }

    companion object {
        /**
         * Statuses 2 and 3 are the ones bind marks with a review badge; for them a toast is shown
         * instead of the dialog.
         */
        private fun onMoreClick(measurementBean: MeasurementBean, currentHolder: MeVideoHolder, view: View) {
            if (measurementBean.status != 2 && measurementBean.status != 3) {
                HotVideoDialogHelper.show(currentHolder.fragment, measurementBean)
            } else {
                TCToastUtils.showToast("该视频还未完成审核")
            }
        }

        /**
         * The icon and the count text both route to togglePraise, so either target toggles the
         * same like.
         */
        private fun onPraiseIconClick(holder: MeVideoHolder, measurementBean: MeasurementBean, praiseIcon: AppCompatImageView, praiseNum: TextView, view: View) {
            holder.togglePraise(measurementBean, praiseIcon, praiseNum)
        }

        private fun onPraiseTextClick(holder: MeVideoHolder, measurementBean: MeasurementBean, praiseIcon: AppCompatImageView, praiseNum: TextView, view: View) {
            holder.togglePraise(measurementBean, praiseIcon, praiseNum)
        }

        /**
         * from is one of the two labels chosen in bind's item click, depending on
         * fragment.isMine().
         */
        private fun openVideoDetail(measurementBean: MeasurementBean, activity: FragmentActivity, view: View, from: String) {
            LogUtil.d("clickVideo id=${measurementBean.id}, status=${measurementBean.status}, realStatus=${measurementBean.realStatus}, lineStatus=${measurementBean.lineStatus}")
            LogUtil.d("measurementBean isAttention 3 = ${measurementBean.isAttention}")
            // Opens the detail screen with the bean as a parcelable, the tab's list and the signed-in user's id.
            ARouter.getInstance().build("/qmyx/measurement/video/Activity")
                .withParcelable("measurementBean", measurementBean)
                .withString("from", from)
                .withString("userId", UserInfoCache.getUserId(activity).toString())
                .navigation()
        }
    }

    fun bind(measurementBean: MeasurementBean) {
        // Placeholder beans are made invisible rather than gone, so the grid cell keeps its space.
        // The method returns before any data or listener is set.
        if (measurementBean.isEmpty) {
            view.invisible()
            LogUtil.d("MeVideoHolder isEmpty")
            return
        }

        // A reused holder may have been hidden by a placeholder bind, so visibility is restored
        // first.
        view.visible()
        val activity = fragment.requireActivity()
        val thumbLayout: FrameLayout = getView(com.altebex.my.maiye.R.id.thumb_layout)
        val layoutHead: LinearLayout = getView(com.altebex.my.maiye.R.id.layout_head)
        val moreImage: ImageView = getView(com.altebex.my.maiye.R.id.img_more)
        val feedImg: CustomImageView = getView(R.id.thumb)
        val videoTitle: TextView = getView(com.moor.imkf.R.id.title)
        val headImg: CircleImageView = getView(com.altebex.my.maiye.R.id.head_img)
        val userNameTxt: TextView = getView(R.id.user_name)
        val praiseIcon: AppCompatImageView = getView(com.altebex.my.maiye.R.id.praise_icon)
        val praiseNum: TextView = getView(com.altebex.my.maiye.R.id.praise_num)
        val playIcon: AppCompatImageView = getView(com.altebex.my.maiye.R.id.play_icon)
        // start_play and layout_verify are looked up as nullable and are null-checked before use.
        val startPlay: ImageView? = getView(R.id.start_play)
        val layoutVerifyRoot: LinearLayout? = getView(com.altebex.my.maiye.R.id.layout_verify)
        val verifyIconImg: ImageView = getView(com.altebex.my.maiye.R.id.verify_icon)
        val verifyMsg: TextView = getView(com.altebex.my.maiye.R.id.verify_msg)

        // Head image and title are cleared when missing, so a reused holder does not show the
        // previous bean's values.
        if (!TextUtils.isEmpty(measurementBean.headImg)) {
            BitmapUtil.displayImage(measurementBean.headImg, headImg, activity)
        } else {
            headImg.setImageDrawable(null)
        }
        if (!TextUtils.isEmpty(measurementBean.title)) {
            videoTitle.text = measurementBean.title
        } else {
            videoTitle.text = ""
        }
        // The name falls back from userName to name, then to empty text.
        if (!TextUtils.isEmpty(measurementBean.userName)) {
            userNameTxt.text = measurementBean.userName
        } else if (!TextUtils.isEmpty(measurementBean.name)) {
            userNameTxt.text = measurementBean.name
        } else {
            userNameTxt.text = ""
        }

        // Own videos show the "more" button instead of the author info
        if (fragment.isMine()) {
            layoutHead.gone()
            moreImage.visible()
        } else {
            layoutHead.visible()
            moreImage.gone()
        }
        // Statuses 0 and 1 hide the review badge; 2 and 3 show it, each with its own icon and
        // text.
        when (measurementBean.status) {
            0 -> layoutVerifyRoot?.visibility = View.GONE
            1 -> layoutVerifyRoot?.visibility = View.GONE
            2 -> {
                layoutVerifyRoot?.visibility = View.VISIBLE
                verifyIconImg.setImageResource(com.altebex.my.maiye.R.drawable.icon_verify_ing)
                verifyMsg.text = "审核中"
                verifyMsg.visibility = View.VISIBLE
            }

            3 -> {
                layoutVerifyRoot?.visibility = View.VISIBLE
                verifyIconImg.setImageResource(com.altebex.my.maiye.R.drawable.icon_verify_no_pass)
                verifyMsg.text = "审核失败"
                verifyMsg.visibility = View.VISIBLE
            }
        }
        if (measurementBean.dynamicType == "video") {
            playIcon.visibility = View.GONE
        } else {
            playIcon.visibility = View.VISIBLE
        }
        // The thumbnail URL gets an image-processing query that limits height to 600 pixels while
        // keeping the aspect ratio. It is passed on with thumbLayout and the bean's cover width
        // and height.
        if (!TextUtils.isEmpty(measurementBean.img)) {
            feedImg.resizeVideoImage(
                thumbLayout,
                measurementBean.img!!.resize("?x-oss-process=image/resize,h_600,m_lfit").toString(),
                measurementBean.coverWidth,
                measurementBean.coverHeight
            )
        }
        if (startPlay != null) {
            startPlay.gone()
        }
        playIcon.visible()
        // A non-null, non-zero productId gives playIcon the link background. Otherwise the
        // background is cleared so a reused view does not keep it.
        if (measurementBean.productId != null && measurementBean.productId != 0) {
            playIcon.setBackgroundDrawable(activity.getDrawable(com.altebex.my.maiye.R.drawable.icon_link))
        } else {
            playIcon.setBackgroundDrawable(null)
        }
        // The count and icon reflect the bean as stored, including any change PraiseCallback has
        // made to it.
        praiseNum.text = " " + measurementBean.praiseNum
        praiseIcon.setImageResource(
            if (measurementBean.isLike == 1) com.altebex.my.maiye.R.drawable.ic_praise_yes else com.altebex.my.maiye.R.drawable.ic_praise_no
        )
        // Listeners are set on every bind so each click acts on the bean now shown, not one from
        // an earlier position.
        praiseIcon.setOnClickListener {
            onPraiseIconClick(this, measurementBean, praiseIcon, praiseNum, it)
        }

        praiseNum.setOnClickListener {
            onPraiseTextClick(this, measurementBean, praiseIcon, praiseNum, it)
        }
        moreImage.setOnClickListener {
            onMoreClick(measurementBean, this, it)
        }
        itemView.setOnClickListener {
            openVideoDetail(measurementBean, activity, it, if (fragment.isMine()) "我的发布" else "我的点赞")
        }
        // Complaints are offered only for other users' videos, opened with request code 1.
        // The long press is consumed only when the complaint screen opens.
        itemView.setOnLongClickListener {
            if (!fragment.isMine()) {
                ARouter.getInstance().build("/qmyx/dialogComplaint/activity")
                    .withString("type", "1")
                    .withString("videoId", measurementBean.id.toString())
                    .navigation(activity, 1)
            }
            !fragment.isMine()
        }
    }

    /**
     * Sends whether the video is currently liked so the request knows which way to toggle; the
     * bean and views change only in PraiseCallback.onResult.
     */
    private fun togglePraise(measurementBean: MeasurementBean, praiseIcon: AppCompatImageView, praiseNum: TextView) {
        MeasurementRequests.toggleLike(
            fragment.requireActivity(),
            measurementBean.id.toString(),
            measurementBean.isLike == 1,
            PraiseCallback(measurementBean, praiseIcon, praiseNum)
        )
    }
}
