/*
 * Starts customer service chat by recording who the visitor is, requesting the service config from
 * ApiEndpoints.KEFU_API, and then opening either the chat SDK or a web page, depending on the
 * response. userName and userId are shared object state that startChat or startChatWithCard writes
 * and the callback reads only when the response arrives, so a second start before the first reply
 * changes what the first launch sends. The context passed in must be an Activity, because both the
 * request and the SDK launch cast it.
 */
package app.kefu

import android.app.Activity
import android.content.Context
import api.ApiEndpoints
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.m7.imkfsdk.KfStartHelper
import com.moor.imkf.IMChatManager
import com.moor.imkf.model.entity.NewCardInfo
import com.moor.imkf.requesturl.RequestUrl
import org.json.JSONObject

/**
 * 客服 SDK 启动工具：按登录状态设置访客信息，再请求客服配置决定走 SDK 还是网页客服。
 */
object KefuManager {

    /** 客服 SDK 接入 ID。 */
    private const val APP_KEY = "YOUR_KF_ACCESS_ID"

    /**
     * Set only through kefuHelper, which the callback uses to start the SDK.
     */
    private var kfStartHelper: KfStartHelper? = null

    /** 后续登录用户根据 token 替换。 */
    var userName: String = "游客1"
    var userId: String = "123"

    /**
     * 处理客服配置请求结果：type 非 0 时启动客服 SDK，否则打开网页客服。
     */
    private class KefuInitCallback(
            private val context: Context,
            private val appKFUrl: String
    ) : HttpCallback {

        override fun onSuccess(dataObj: com.alibaba.fastjson.JSONObject?) {
            // A non-zero type launches the SDK with the current visitor fields; zero opens
            // appKFUrl through BaseJumpUtil instead. dataObj must not be null, or the !! throws.
            if (dataObj!!.getIntValue("type") != 0) {
                kefuHelper.initSdkChat(
                        context as Activity,
                        APP_KEY,
                        userName,
                        userId
                )
            } else {
                val url = appKFUrl
                BaseJumpUtil.openUrl(context, 3, "", "", "", url)
            }
        }

        override fun onFail(errorInfo: String?) {
            TCToastUtils.showToast(context, errorInfo)
        }

        override fun onFinish() {
        }
    }


    /** 客服 SDK helper，首次获取时初始化。 */
    val kefuHelper: KfStartHelper
        get() {
            // The first read creates the helper and sets the SDK request base once; later reads
            // reuse it.
            if (kfStartHelper == null) {
                kfStartHelper = KfStartHelper.getInstance()
                RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST)
            }
            return kfStartHelper!!
        }

    /**
     * 带商品卡片启动客服。
     *
     * @param newCardInfo 客服 SDK 的卡片消息实体。
     * @param otherParams 交给客服 SDK 的其他用户参数。
     * @param appKFUrl 网页客服地址。
     */
    fun startChatWithCard(
            context: Context,
            newCardInfo: NewCardInfo,
            otherParams: JSONObject,
            appKFUrl: String
    ) {
        // 把卡片和其他用户参数交给 SDK。
        IMChatManager.getInstance().setNewCardInfo(newCardInfo)
        // The card and extra params are set on the SDK before the request is sent, so they are
        // already in place if the response launches the SDK chat.
        IMChatManager.getInstance().setUserOtherParams("", otherParams, false, null)
        // 已登录用用户名和 id，否则用未登录游客。
        if (!UserInfoCache.getToken(context).equals("")) {
            userName = UserInfoCache.getUserName(context)
            userId = UserInfoCache.getUserId(context).toString()
        } else {
            userName = "未登录游客"
            userId = "0"
        }
        requestKefuUrl(context, appKFUrl)
    }

    /**
     * 不带卡片，直接启动客服。
     */
    fun startChat(context: Context, appKFUrl: String) {
        if (!UserInfoCache.getToken(context).equals("")) {
            userName = UserInfoCache.getUserName(context)
            userId = UserInfoCache.getUserId(context).toString()
        } else {
            userName = "未登录游客"
            userId = "0"
        }
        requestKefuUrl(context, appKFUrl)
    }

    /**
     * 请求客服配置，结果交给 [KefuInitCallback]。
     */
    private fun requestKefuUrl(context: Context, appKFUrl: String) {
        val callback = KefuInitCallback(context, appKFUrl)
        RequestClient.getInstance(context as Activity).getWithoutParams(ApiEndpoints.KEFU_API, callback)
    }
}
