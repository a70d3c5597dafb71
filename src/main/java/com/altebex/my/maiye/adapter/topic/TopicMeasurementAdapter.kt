/*
 * Binds measurement rows and lets the user like or unlike each one from the row itself. A click on
 * the praise icon or the count sends a toggle request through MeasurementRequests with the item's
 * current like state. When the request reports back, a PraiseListener holding the bean and the two
 * views flips the bean's like flag and count, redraws them, and posts two EventBus events carrying
 * the new state. The bean is the shared state: both the request and the listener's flip read its
 * isLike.
 */
package com.altebex.my.maiye.adapter.topic

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.bus.FocusBean
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.resize
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import event.EventMessage
import callback.LikeCallback
import org.greenrobot.eventbus.EventBus
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 量体
 */
class TopicMeasurementAdapter(context: Context?) : ListBaseAdapter<BaseMeasurementBean>(context) {

    override fun getLayoutId(viewType:Int) = R.layout.item_topic_measurement

    override fun bindItem(holder: SuperViewHolder, position:Int) {
        // Items are cast to MeasurementBean, so any other BaseMeasurementBean subtype in the list
        // throws here.
        val item = mDataList.get(position) as MeasurementBean
        val thumb      = holder.getView<ImageView>(R.id.thumb)
        val title       = holder.getView<TextView>(com.moor.imkf.R.id.title)
        val headImg = holder.getView<CircleImageView>(R.id.user_icon)
        val userName    = holder.getView<TextView>(R.id.user_name)
        val praiseIcon = holder.getView<AppCompatImageView>(R.id.praise_icon)
        val praiseNum   = holder.getView<TextView>(R.id.praise)
        val selectMark =  holder.getView<AppCompatImageView>(R.id.start_select)
        selectMark.isSelected=item.isSelect
        // Empty fields are cleared, so a reused row shows nothing for them.
        if (!TextUtils.isEmpty(item.headImg)) {
            BitmapUtil.displayImage(item.headImg, headImg, context)
        } else headImg.setImageDrawable(null)
        if (!TextUtils.isEmpty(item.title))
            title.text = item.title
        else title.text = ""
        if (!TextUtils.isEmpty(item.userName))
            userName.text =item.userName
        else if (!TextUtils.isEmpty(item.name))
            userName.text =item.name
        else userName.text = ""
        if (!TextUtils.isEmpty(item.img)) {
            BitmapUtil.displayImage(item.img?.resize("?x-oss-process=image/resize,h_600,m_lfit"), thumb, context)
        } else thumb.setImageDrawable(null)
        praiseNum.text = " ${item.praiseNum}"
        // A null isLike counts as not liked; only 1 shows the filled icon.
        praiseIcon.setImageResource(if (item.isLike != null && item.isLike == 1) R.drawable.drawable_topic_measurement_adapter_2 else R.drawable.drawable_topic_measurement_adapter)

        // Listeners are set on every bind and replace the ones left from an earlier bind, so a
        // click acts on the item currently bound to the row.
        praiseIcon.setOnClickListener { onPraiseIconClick(item, praiseIcon, praiseNum, it) }
        praiseNum.setOnClickListener { onPraiseTextClick(item, praiseIcon, praiseNum, it) }
    }

    private fun onPraiseIconClick(measurementBean: MeasurementBean, praiseIcon: AppCompatImageView, praiseNum: TextView, view: View?) {
        togglePraise(measurementBean, praiseIcon, praiseNum)
    }

    private fun onPraiseTextClick(measurementBean: MeasurementBean, praiseIcon: AppCompatImageView, praiseNum: TextView, view: View?) {
        togglePraise(measurementBean, praiseIcon, praiseNum)
    }

    private fun togglePraise(measurementBean: MeasurementBean, praiseIcon: AppCompatImageView, praiseNum: TextView) {
        // Each call builds a new PraiseListener tied to this bean and these two views, so the
        // result updates them directly.
        MeasurementRequests.toggleLike(context as Activity, "${measurementBean.id}",(measurementBean.isLike == 1),
                PraiseListener(measurementBean, praiseIcon, praiseNum))
    }

    /**
     * Callback for one like request; it keeps the bean and view references from the bind that
     * started the request.
     */
    class PraiseListener(private val measurementBean: MeasurementBean, private val praiseIcon: AppCompatImageView, private val praiseNum: TextView): LikeCallback{

        override fun finish() {

        }

        /**
         * The new state comes from the bean's own isLike, not from the two arguments. Starting
         * from isLike 0 and praiseNum 5, the bean becomes isLike 1 with praiseNum 6 and status 1;
         * a second call takes it back to 0, 5 and status 0. praiseNum!! throws if the count is
         * null.
         */
        override fun onResult(isAttention: Boolean, status: Boolean) {
            val baseBean: FocusBean? = FocusBean()
            if (measurementBean.isLike == null || measurementBean.isLike!=1) {
                measurementBean.praiseNum = measurementBean.praiseNum!!+1
                praiseIcon.setImageResource(R.drawable.drawable_topic_measurement_adapter_2)
                measurementBean.isLike = 1
                baseBean?.status = 1//点赞是哪种状态
            } else {
                measurementBean.isLike = 0
                measurementBean.praiseNum = measurementBean.praiseNum!!-1
                baseBean?.status = 0//取消点赞是哪种状态
                praiseIcon.setImageResource(R.drawable.drawable_topic_measurement_adapter)
            }
            praiseNum.text = " ${measurementBean.praiseNum}"

            // The type 2 message carries a FocusBean whose userId field is filled with the
            // measurement id and whose status mirrors the new like state.
            val eventMessage = EventMessage<FocusBean?>()
            eventMessage.type = 2
            baseBean?.userId = "${measurementBean.id}"
            eventMessage.data = baseBean
            EventBus.getDefault().post(eventMessage)

            // A second event sends the owner's userId as a string, the measurement id, null, and
            // the new isLike.
            EventBus.getDefault().post(VideoUserStatusEvent(measurementBean.userId.toString(), measurementBean.id, null, measurementBean.isLike))
        }
    }
}
