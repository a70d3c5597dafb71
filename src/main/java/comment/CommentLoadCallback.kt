package comment

import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean

/** A page of a post's comments (MeasurementRequests.loadDynamicComments). */
interface CommentLoadCallback {
    fun onCommentsLoaded(total: Int, comments: List<MeasurementCommentBean>)

    fun finish()
}
