package comment

import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean

/** A page of a comment's replies (MeasurementRequests.loadCommentReplies). */
interface ReplyLoadCallback {
    fun onRepliesLoaded(replies: List<MeasurementCommentBean.DynamicCommentReplyResponsesBean>)
}
