/*
 * Wraps the app's measurement and dynamic HTTP calls in one stateless singleton. Each function
 * builds query params (LHttpParams) or a JSON body, sends it with
 * RequestClient.getInstance(activity), and turns the reply into beans for the caller's callback.
 * The list loaders share one parse path: they take the response array, parse each element into a
 * bean, set viewType, wrap the beans in a BaseMeasurementListBean and pass it to
 * ListCallback.onSuccess. Write actions (follow, like, dynamic action, task score) first check the
 * cached token and open the login screen instead of sending a request when the token is empty.
 * Most functions forward the HTTP onFinish to the caller's onFinish or finish.
 */
package com.altebex.my.maiye.view.frag.main

import android.app.Activity
import api.ApiEndpoints
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.bean.home.EvaluationListBean
import com.altebex.my.maiye.bean.home.TalentBean
import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean
import comment.CommentLoadCallback
import comment.ReplyLoadCallback
import listener.EvaluationListener
import callback.LikeCallback
import listener.ScoreListener

object MeasurementRequests {

    @JvmField
    val instance = this

    /**
     * onWaitingChanged has an empty default body, so implementers only need it when calling
     * loadTopicMeasurements, the one loader that invokes it. The other three members must be
     * implemented.
     */
    interface ListCallback {
        open fun onWaitingChanged(hasNew: Boolean) {}
        abstract fun onSuccess(bean: BaseMeasurementListBean)
        abstract fun onFail(msg: String)
        abstract fun onFinish()
    }

    // ===================== 测量 List 加载 =====================

    fun loadSpecialMeasurements(
        activity: Activity,
        ym: String?,
        page: Int,
        callback: ListCallback
    ) {
        // Uses the same endpoint as the home branch of loadFilteredMeasurements, but with empty
        // type and fileType, categoryId "-1" and 20 items per page instead of 10. ym is sent as
        // dynamicDistinction exactly as given, with no fallback to 0.
        val url = ApiEndpoints.EVALUATION_HOME
        val params = LHttpParams()
        params.put("specialId", 9)
        params.put("type", "")
        params.put("dynamicDistinction", ym)
        params.put("categoryId", "-1")
        params.put("fileType", "")
        params.put("shuffle", 1)
        params.put("pageNum", page)
        params.put("pageSize", 20)
        RequestClient.getInstance(activity).get(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val datas = ArrayList<BaseMeasurementBean>()
                // Prefers "dynamicList" and falls back to "data". For example, {"data":[a,b]}
                // yields two beans. Inside the first branch, dataObj is smart-cast to non-null
                // because the safe-call check already proved it.
                val jsonArray = if (dataObj?.getJSONArray("dynamicList") != null) {
                    dataObj.getJSONArray("dynamicList")
                } else {
                    dataObj?.getJSONArray("data")
                }
                // A missing or empty array still ends in onSuccess with an empty list, so callers
                // can tell that there is no further page.
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val measurementBean = JSON.parseObject(jsonArray.getString(i), MeasurementBean::class.java)
                        // viewType 1 marks measurement rows. loadAllMeasurements sets 2 on
                        // TalentBean rows, so the two kinds can share one list.
                        measurementBean.viewType = 1
                        datas.add(measurementBean)
                    }
                }
                val bean = BaseMeasurementListBean()
                bean.data = datas
                callback.onSuccess(bean)
            }

            // When errorMsg is null the caller's onFail is not called, but onFinish is still
            // forwarded.
            override fun onFail(errorMsg: String?) {
                errorMsg?.let { callback.onFail(it) }
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    /**
     * Passes null as dynamicDistinction, so in the home-list branch the request carries
     * dynamicDistinction 0.
     */
    fun loadMeasurements(
        activity: Activity,
        type: String?,
        fileType: String?,
        categoryId: String?,
        dynamicId: String?,
        page: Int,
        callback: ListCallback
    ) {
        loadFilteredMeasurements(activity, type, fileType, categoryId, dynamicId, null, page, callback)
    }

    fun loadFilteredMeasurements(
        activity: Activity,
        type: String?,
        fileType: String?,
        categoryId: String?,
        dynamicId: String?,
        dynamicDistinction: String?,
        page: Int,
        callback: ListCallback
    ) {
        // url is a val assigned exactly once in each of three branches. If categoryId equals the
        // literal category string, the request goes to MY_EVALUATION. Otherwise, if type equals
        // the literal list string, it goes to FANS_FOLLOW_LIST. Everything else goes to
        // EVALUATION_HOME. categoryId is tested first, so it wins even when type also matches.
        val url: String
        val params = LHttpParams()
        if (categoryId == "我的测评") {
            url = ApiEndpoints.MY_EVALUATION
            // The test compares only against the empty string, so a null dynamicId still reaches
            // params.put. Only this branch sends topicFlag 0 next to the id.
            if (dynamicId != "") {
                params.put("dynamicId", dynamicId)
                params.put("topicFlag", 0)
            }
        } else {
            if (type == "关注") {
                url = ApiEndpoints.FANS_FOLLOW_LIST
                params.put("dynamicType", fileType)
                if (dynamicId != "") {
                    params.put("dynamicId", dynamicId)
                }
            } else {
                url = ApiEndpoints.EVALUATION_HOME
                params.put("specialId", 9)
                params.put("type", type)
                params.put("categoryId", categoryId)
                params.put("fileType", fileType)
                params.put("shuffle", 1)
                params.put("fileType", fileType)
                if (dynamicId != "") {
                    params.put("dynamicId", dynamicId)
                }
                // Null or empty sends the number 0; any other value is sent as given. Example:
                // loadMeasurements passes null, so 0 is sent.
                if (dynamicDistinction.isNullOrEmpty()) {
                    params.put("dynamicDistinction", 0)
                } else {
                    params.put("dynamicDistinction", dynamicDistinction)
                }
            }
        }
        // The paging fields are added after the branch, so every endpoint gets them. The page size
        // here is 10, while the special, user and topic loaders use 20.
        params.put("pageNum", page)
        params.put("pageSize", 10)

        RequestClient.getInstance(activity).get(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val datas = ArrayList<BaseMeasurementBean>()
                val jsonArray = if (dataObj?.getJSONArray("dynamicList") != null) {
                    dataObj.getJSONArray("dynamicList")
                } else {
                    dataObj?.getJSONArray("data")
                }
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val measurementBean = JSON.parseObject(jsonArray.getString(i), MeasurementBean::class.java)
                        measurementBean.viewType = 1
                        datas.add(measurementBean)
                    }
                }
                val bean = BaseMeasurementListBean()
                bean.data = datas
                callback.onSuccess(bean)
            }

            override fun onFail(errorMsg: String?) {
                // Logs the failure before forwarding it; a null message is logged but not
                // forwarded.
                LogUtil.instance.d("==onFail error:" + errorMsg)
                errorMsg?.let { callback.onFail(it) }
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    fun loadUserDynamics(
        activity: Activity,
        userId: String?,
        fileType: String?,
        page: Int,
        callback: ListCallback
    ) {
        // Fetches one user's dynamics from MY_DYNAMIC_LIKE, filtered by dynamicType, 20 per page,
        // using the shared dynamicList/data parsing.
        val url = ApiEndpoints.MY_DYNAMIC_LIKE
        val params = LHttpParams()
        params.put("dynamicType", fileType)
        params.put("userId", userId)
        params.put("pageNum", page)
        params.put("pageSize", 20)
        RequestClient.getInstance(activity).get(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val datas = ArrayList<BaseMeasurementBean>()
                val jsonArray = if (dataObj?.getJSONArray("dynamicList") != null) {
                    dataObj.getJSONArray("dynamicList")
                } else {
                    dataObj?.getJSONArray("data")
                }
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val measurementBean = JSON.parseObject(jsonArray.getString(i), MeasurementBean::class.java)
                        measurementBean.viewType = 1
                        datas.add(measurementBean)
                    }
                }
                val bean = BaseMeasurementListBean()
                bean.data = datas
                callback.onSuccess(bean)
            }

            override fun onFail(errorMsg: String?) {
                errorMsg?.let { callback.onFail(it) }
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    fun loadTopicMeasurements(
        activity: Activity,
        userId: String?,
        fileType: String?,
        topicId: String?,
        page: Int,
        type: Int,
        isUserCenter: Boolean,
        callback: ListCallback
    ) {
        // Which params are sent depends on fileType and isUserCenter. Example: "VIDEO" with
        // isUserCenter false sends type, topicFlag 1, dynamicType, topicId, userId and the paging
        // fields. A non-video type with isUserCenter true sends only topicId, userId and the
        // paging fields. type is sent only for "VIDEO".
        val url = ApiEndpoints.MY_EVALUATION
        val params = LHttpParams()
        if (fileType == "VIDEO") {
            params.put("type", type)
            if (isUserCenter) {
                params.put("topicFlag", 0)
            } else {
                params.put("topicFlag", 1)
            }
        }
        if (!isUserCenter) {
            params.put("dynamicType", fileType)
        }
        params.put("topicId", topicId)
        params.put("userId", userId)
        params.put("pageNum", page)
        params.put("pageSize", 20)

        RequestClient.getInstance(activity).get(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val datas = ArrayList<BaseMeasurementBean>()
                val jsonArray = if (dataObj?.getJSONArray("dynamicList") != null) {
                    dataObj.getJSONArray("dynamicList")
                } else {
                    dataObj?.getJSONArray("data")
                }
                // fastjson's getBoolean returns null for an absent key, so onWaitingChanged fires
                // only when the reply includes waitDynamic. When it does fire, it comes before the
                // list is parsed and before onSuccess.
                if (dataObj?.getBoolean("waitDynamic") != null) {
                    val hasNew = dataObj.getBoolean("waitDynamic")
                    callback.onWaitingChanged(hasNew)
                }
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val measurementBean = JSON.parseObject(jsonArray.getString(i), MeasurementBean::class.java)
                        // Logs each raw element and then its parsed title and isCheck value, so
                        // the isSelect mapping can be traced in logcat.
                        LogUtil.instance.d("==iss0:" + jsonArray.getString(i) + " ")
                        // isSelect is true only when isCheck is exactly the string "1". "0", null
                        // or any other value gives false.
                        measurementBean.isSelect = measurementBean.isCheck != null && measurementBean.isCheck == "1"
                        LogUtil.instance.d("==iss:" + measurementBean.title + " " + (measurementBean.isCheck != null && measurementBean.isCheck == "1") + " " + measurementBean.isCheck)
                        measurementBean.viewType = 1
                        datas.add(measurementBean)
                    }
                }
                val bean = BaseMeasurementListBean()
                bean.data = datas
                callback.onSuccess(bean)
            }

            override fun onFail(errorMsg: String?) {
                errorMsg?.let { callback.onFail(it) }
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    fun loadDynamicDetail(
        activity: Activity,
        dynamicId: String?,
        callback: ListCallback
    ) {
        // Sends only dynamicId, with no paging, and reads only the "data" array; there is no
        // dynamicList fallback here.
        val url = ApiEndpoints.RELATED_DYNAMIC_RECOMMEND
        val params = LHttpParams()
        params.put("dynamicId", dynamicId)
        RequestClient.getInstance(activity).get(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val datas = ArrayList<BaseMeasurementBean>()
                val jsonArray = dataObj?.getJSONArray("data")
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val measurementBean = JSON.parseObject(jsonArray.getString(i), MeasurementBean::class.java)
                        measurementBean.viewType = 1
                        datas.add(measurementBean)
                    }
                    val bean = BaseMeasurementListBean()
                    bean.data = datas
                    callback.onSuccess(bean)
                }
            }

            override fun onFail(errorMsg: String?) {
                errorMsg?.let { callback.onFail(it) }
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    fun loadAllMeasurements(
        activity: Activity,
        page: Int,
        callback: ListCallback
    ) {
        // Requests QUERY_SELECTION with type "ALL", 10 per page. Each element is parsed as a
        // TalentBean with viewType 2. Adding it to the BaseMeasurementBean list compiles only
        // because TalentBean is a subtype.
        val url = ApiEndpoints.QUERY_SELECTION
        val params = LHttpParams()
        params.put("type", "ALL")
        params.put("pageNum", page)
        params.put("pageSize", 10)
        RequestClient.getInstance(activity).get(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val datas = ArrayList<BaseMeasurementBean>()
                val jsonArray = dataObj?.getJSONArray("data")
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val talentBean = JSON.parseObject(jsonArray.getString(i), TalentBean::class.java)
                        talentBean.viewType = 2
                        datas.add(talentBean)
                    }
                }
                val bean = BaseMeasurementListBean()
                bean.data = datas
                callback.onSuccess(bean)
            }

            override fun onFail(errorMsg: String?) {
                errorMsg?.let { callback.onFail(it) }
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    // ===================== 评论 =====================

    fun loadDynamicComments(
        activity: Activity,
        dynamicId: String?,
        dynamicAuthorId: String?,
        page: Int,
        callback: CommentLoadCallback
    ) {
        // Posts a JSON body instead of query params. userId is the cached current user, while the
        // dynamic's author id comes from the caller.
        val url = ApiEndpoints.DYNAMIC_COMMENTS
        val json = JSONObject()
        json.put("pageNum", page)
        json.put("pageSize", 10)
        json.put("userId", UserInfoCache.getUserId(activity))
        json.put("dynamicAuthorId", dynamicAuthorId)
        json.put("dynamicId", dynamicId)
        RequestClient.getInstance(activity).postJson(url, json, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val temp = ArrayList<MeasurementCommentBean>()
                val jsonArray = dataObj?.getJSONArray("list")
                // getIntValue gives 0 for an absent key, so total is null only when dataObj itself
                // is null.
                val total = dataObj?.getIntValue("total")
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val bean = JSON.parseObject(jsonArray.getString(i), MeasurementCommentBean::class.java)
                        temp.add(bean)
                    }
                }
                callback.onCommentsLoaded(total!!, temp)
            }

            // Failures are not reported to CommentLoadCallback; only finish is forwarded.
            override fun onFail(errorMsg: String?) {}
            override fun onFinish() {
                callback.finish()
            }
        })
    }

    fun loadCommentReplies(
        activity: Activity,
        dynamicId: String?,
        dynamicAuthorId: String?,
        commentId: String?,
        userId: String?,
        id: String?,
        page: Int,
        callback: ReplyLoadCallback
    ) {
        // Unlike loadDynamicComments, userId comes from the caller rather than the cache, and both
        // commentId and id are sent in the body.
        val url = ApiEndpoints.DYNAMIC_COMMENTS_REPLY
        val json = JSONObject()
        json.put("pageNum", page)
        json.put("pageSize", 10)
        json.put("userId", userId)
        json.put("commentId", commentId)
        json.put("id", id)
        json.put("dynamicAuthorId", dynamicAuthorId)
        json.put("dynamicId", dynamicId)
        RequestClient.getInstance(activity).postJson(url, json, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val temp = ArrayList<MeasurementCommentBean.DynamicCommentReplyResponsesBean>()
                val jsonArray = dataObj?.getJSONArray("list")
                dataObj?.getIntValue("total")
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val bean = JSON.parseObject(
                            jsonArray.getString(i),
                            MeasurementCommentBean.DynamicCommentReplyResponsesBean::class.java
                        )
                        temp.add(bean)
                    }
                }
                callback.onRepliesLoaded(temp)
            }

            override fun onFail(errorMsg: String?) {}
            // ReplyLoadCallback only ever receives onRepliesLoaded; nothing reaches it on failure
            // or completion.
            override fun onFinish() {}
        })
    }

    fun follow(activity: Activity, toUserId: String, callback: LikeCallback) {
        // With an empty cached token, the login screen opens and the function returns before any
        // request, so the LikeCallback is not called at all.
        if (UserInfoCache.getToken(activity).equals("")) {
            JumpUtil.startLogin(activity)
            return
        }
        val params = LHttpParams()
        params.put("toUserId", toUserId)
        RequestClient.getInstance(activity).get(ApiEndpoints.ATTENTION, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // Success means the reply's "code" equals 200. getInteger returns null for a
                // missing key, and null is not equal to 200, so the result is false. The second
                // argument is false here.
                val code = dataObj!!.getInteger("code")
                callback.onResult(code == 200, false)
            }

            override fun onFail(errorMsg: String?) {
                // Shows the server's error text as a toast; LikeCallback is told only through
                // finish.
                TCToastUtils.showToast(activity, errorMsg)
            }

            override fun onFinish() {
                callback.finish()
            }
        })
    }

    fun toggleLike(activity: Activity, dynamicId: String, isLiked: Boolean, callback: LikeCallback) {
        if (UserInfoCache.getToken(activity).equals("")) {
            JumpUtil.startLogin(activity)
            return
        }
        // The caller passes the current state, so the request reverses it: true sends CANCEL_LIKE
        // and false sends DYNAMIC_LIKE.
        val url = if (isLiked) ApiEndpoints.CANCEL_LIKE else ApiEndpoints.DYNAMIC_LIKE
        val params = LHttpParams()
        params.put("dynamicId", dynamicId)
        RequestClient.getInstance(activity).get(url, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val code = dataObj!!.getInteger("code")
                callback.onResult(code == 200, false)
            }

            // Failures are silent here, unlike follow, which shows a toast.
            override fun onFail(errorMsg: String?) {}
            override fun onFinish() {
                callback.finish()
            }
        })
    }

    fun checkNewDynamic(activity: Activity, callback: LikeCallback) {
        val params = LHttpParams()
        params.put("userId", UserInfoCache.getUserId(activity))
        RequestClient.getInstance(activity).get(ApiEndpoints.MY_IDOL_NUM, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // "data" holds a count. onResult gets true when it is above zero, so 3 gives true
                // and 0 gives false.
                val count: Int = dataObj!!.getInteger("data")
                callback.onResult(count > 0, false)
            }

            override fun onFail(errorMsg: String?) {}
            override fun onFinish() {
                callback.finish()
            }
        })
    }

    fun submitDynamicAction(activity: Activity, type: String, id: String, dynamicId: String, userId: String, callback: LikeCallback) {
        if (UserInfoCache.getToken(activity).equals("")) {
            JumpUtil.startLogin(activity)
            return
        }
        val params = LHttpParams()
        params.put("type", type)
        params.put("dynamicId", dynamicId)
        params.put("userId", userId)
        params.put("id", id)
        RequestClient.getInstance(activity).get(ApiEndpoints.CLICK_LIKE, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val code = dataObj!!.getInteger("code")
                // The second argument is true here, while follow and toggleLike pass false, so a
                // LikeCallback shared between them can tell which call answered.
                callback.onResult(code == 200, true)
            }

            override fun onFail(errorMsg: String?) {
                TCToastUtils.showToast(activity, errorMsg)
            }

            override fun onFinish() {
                callback.finish()
            }
        })
    }

    fun submitTaskScore(activity: Activity, taskId: String, taskType: String, businessId: String, callback: ScoreListener) {
        if (UserInfoCache.getToken(activity).equals("")) {
            JumpUtil.startLogin(activity)
            return
        }
        // Sent as a JSON body through postJson, unlike the query-param GET used by the other write
        // actions.
        val params = JSONObject()
        params.put("taskId", taskId)
        params.put("taskType", taskType)
        params.put("businessId", businessId)
        RequestClient.getInstance(activity).postJson(ApiEndpoints.DO_TASK_2, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // Only taskType "3" reads totalScore. A positive value is saved with
                // UserInfoCache.saveUserScore. A missing key gives 0 through getIntValue, and 0
                // leaves the cached score unchanged.
                if (taskType == "3" && dataObj != null) {
                    val totalScore = dataObj.getIntValue("totalScore")
                    LogUtil.d("saveUserScore", totalScore.toString())
                    if (totalScore > 0) UserInfoCache.saveUserScore(activity, totalScore)
                }
                // Reports true for every successful reply, whatever the taskType.
                callback.onResult(true)
            }

            override fun onFail(errorMsg: String?) {
                TCToastUtils.showToast(activity, errorMsg)
            }

            override fun onFinish() {
                callback.finish()
            }
        })
    }

    fun loadEvaluation(activity: Activity, callback: EvaluationListener) {
        RequestClient.getInstance(activity).getWithoutParams(ApiEndpoints.DYNAMIC_CATEGORY, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                var evaluationBean: EvaluationListBean
                // When "data" is present, the whole reply is serialized and parsed again as an
                // EvaluationListBean. Otherwise an empty bean is built, so onEvaluationLoaded
                // never receives null.
                if (dataObj?.getString("data") != null) {
                    evaluationBean = JSON.parseObject(dataObj.toJSONString(), EvaluationListBean::class.java)
                } else {
                    evaluationBean = EvaluationListBean()
                }
                callback.onEvaluationLoaded(evaluationBean)
            }

            override fun onFail(errorMsg: String?) {
                // The toast is skipped only when errorMsg exactly equals this literal message; any
                // other text, including null, still goes to showToast.
                if (errorMsg != "网络异常，请检查网络连接！") {
                    TCToastUtils.showToast(activity, errorMsg)
                }
            }

            override fun onFinish() {
                callback.finish()
            }
        })
    }
}
