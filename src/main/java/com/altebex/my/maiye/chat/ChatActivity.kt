/*
 * Runs a one-to-one chat screen between the cached current user and `receiverId`, with its extras
 * injected by ARouter. `loadData` builds the message adapter and calls `loadChatHistory`, whose
 * completion starts a poll loop: `schedulePoll` queues a message on `pollHandler` every 10 s, and
 * each poll requests newer records and then schedules the next one. Pull-to-refresh asks the same
 * endpoint for older records and appends them, so the adapter's list keeps the newest message at
 * index 0. Outgoing text, goods cards and uploaded images are all inserted at that start.
 * `sessionId` is shared state, replaced from every history or refresh response and sent back on
 * later requests.
 */
package com.altebex.my.maiye.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jiguang.imui.commons.ImageLoader
import cn.jiguang.imui.commons.models.IMessage
import cn.jiguang.imui.messages.CustomMsgConfig
import cn.jiguang.imui.messages.MessageList
import cn.jiguang.imui.messages.MsgListAdapter
import cn.jiguang.imui.messages.ptr.PtrDefaultHeader
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.system.KeyboardUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.CustomRelativeLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.chat.ChatMessage
import com.altebex.my.maiye.bean.chat.ChatUser
import com.altebex.my.maiye.chat.holder.GoodsMessageHolders
import com.altebex.my.maiye.dialog.ReportDialog
import app.imagepicker.ImagePicker
import app.glide.AppActions
import app.route.AdTracker
import api.ApiEndpoints
import java.io.File
import kotlin.jvm.JvmField

/**
 * Reachable through its ARouter path; the keyboard callbacks hide the message list while the soft
 * keyboard is up and show it again when it closes.
 */
@Route(path = "/qmyx/chatDetail/Activity")
class ChatActivity : BaseActivity(), CustomRelativeLayout.OnKeyboardListener{

    @JvmField
    @Autowired(name = "sessionId")
    var sessionId: String?=null

    /**
     * The other party: sent as `receiverId` on reads, `receiveUserId` on sends and `beReportId` on
     * reports.
     */
    @JvmField
    @Autowired(name = "receiverId")
    var receiverId: String?=null

    /**
     * When non-null and non-empty, a goods card built from the five shopping fields is sent after
     * the history loads.
     */
    @JvmField
    @Autowired(name = "shoppingId")
    var shoppingId: String?=null

    @JvmField
    @Autowired(name = "shoppingName")
    var shoppingName: String?=null

    @JvmField
    @Autowired(name = "shoppingThumb")
    var shoppingThumb: String?=null

    @JvmField
    @Autowired(name = "shoppingPrice")
    var shoppingPrice: String?=null

    @JvmField
    @Autowired(name = "shoppingType")
    var shoppingType: String?=null

    /**
     * Used as the screen title; only null falls back to the default title, so an empty name gives
     * an empty title.
     */
    @JvmField
    @Autowired(name = "receiverName")
    var receiverName: String ?= ""

    /**
     * Created in `initView`; `onActivityResult` and the photo/camera buttons dereference it with
     * `!!`, so they rely on `initView` having run.
     */
    private var photoHelper: ImagePicker?=null
    /**
     * Holds the last bitmap decoded in `onActivityResult` for cropping or saving.
     */
    private var selectedBitmap: Bitmap?=null
    private var msgListAdapter: MsgListAdapter<ChatMessage>? = null
    private var reportDialog: ReportDialog?=null
    /**
     * Set to wall-clock milliseconds each time a poll is queued.
     */
    private var lastPollTime: Long = 0
    /**
     * Set to true before every `finish()` call in this class and after each successful send.
     */
    private var pendingExit = false
    /**
     * Shown when the server reports the chat as forbidden, with the server's `msg` as its text.
     */
    private var chatTipDialog: HintDialog?=null

    /**
     * Fixed prompt strings; the quick-question buttons in `initListener` send the text shown in
     * their own TextViews.
     */
    private val presetQuestions = arrayOf(
        "现在这个价格值不值得买呀？",
        "这个售后怎么样啊？",
        "这个产品真和你测评讲的一样吗？",
        "还有其他好产品推荐吗？"
    )


    override fun getContentLayoutId(): Int {
        return R.layout.activity_chat
    }

    /**
     * Configures the pull-to-refresh header, the forbidden-chat dialog, the user id, the image
     * picker and the title bar.
     */
    override fun initView() {


        var header =  PtrDefaultHeader(this)
        var colors = resources.getIntArray(cn.jiguang.imui.R.array.color_arr);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and is only
        // as tall as its content.
        header.setLayoutParams(LinearLayout.LayoutParams(-1, -2));
        header.setPadding(0, ScreenUtil.dp2px(this, 15f), 0, ScreenUtil.dp2px(this, 10f));
        // The header is linked to the layout and also registered as its UI handler, so it follows
        // the pull progress and refresh state.
        header.setPtrFrameLayout(findViewById<PullToRefreshLayout>(R.id.refresh_layout))
        // Timing values are in milliseconds: the loading state lasts at least 1 s and the header
        // takes 1.5 s to close.
        findViewById<PullToRefreshLayout>(R.id.refresh_layout).setLoadingMinTime(1000);
        findViewById<PullToRefreshLayout>(R.id.refresh_layout).setDurationToCloseHeader(1500);
        findViewById<PullToRefreshLayout>(R.id.refresh_layout).setHeaderView(header);
        findViewById<PullToRefreshLayout>(R.id.refresh_layout).addPtrUIHandler(header);
        findViewById<PullToRefreshLayout>(R.id.refresh_layout).setPinContent(true);

        // Both buttons end the screen, so once a forbidden-chat notice appears the chat cannot be
        // used.
        chatTipDialog = HintDialog(this, object : BaseDialog.ConfirmListener{
            override fun confrim() {
                pendingExit = true
                finish()
            }

            override fun clearn() {
                pendingExit = true
                finish()
            }

        })
        // `loadData` passes this id to `MsgListAdapter` as the sender id and every request sends
        // it, so it must be set before those run.
        userId = UserInfoCache.getUserId(this).toString()
        (findViewById<CustomRelativeLayout>(R.id.prent_view))?.setResizeListener(this)
        // Built from the base activity's `stateViewHelper`; it later serves camera requests (code
        // 3) and gallery requests (code 4).
        photoHelper = ImagePicker.create(stateViewHelper)
        showTitleLeftBack()
        setTitleRightImage(R.mipmap.icon_white_jubao)
        setTitleText(if (receiverName==null) "聊天" else receiverName!!)
        setSwipeBack(true)
        setStatusBarColor(Color.WHITE)
    }

    /**
     * Sends `CHAT_SESSION_ACTION` with type 1 every time the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()

        var intent = Intent()
        intent.action = AppActions.CHAT_SESSION_ACTION
        intent.putExtra("type", 1)
        sendBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()

        // Records one count event through AdTracker on every resume.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "客服聊天", "")
    }

    /**
     * Drops any queued poll; callbacks that finish later also check `isDestroyed` before
     * scheduling, which together end the poll loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Sender and receiver names are hidden, and images are loaded through `BitmapUtil`. Custom
     * type 13 maps to the left item layout and `GoodsMessageHolders`, so server records of type 1
     * and goods cards render through that holder.
     */
    override fun loadData() {
        LogUtil.getInstance().d("==msg_list:" + findViewById<MessageList>(R.id.msg_list))
        findViewById<MessageList>(R.id.msg_list)?.setShowReceiverDisplayName(false)
        findViewById<MessageList>(R.id.msg_list)?.setShowSenderDisplayName(false)
        var imageLoader: ImageLoader = object : ImageLoader {
            override fun loadAvatarImage(avatarImageView: ImageView, avatarUrl: String) {
                BitmapUtil.displayImage(avatarUrl, avatarImageView,this@ChatActivity)
            }

            override fun loadImage(imageView: ImageView, url: String) {
                BitmapUtil.displayImage(url, imageView,this@ChatActivity)
            }

            override fun loadVideo(imageCover: ImageView, uri: String) {

            }
        }
        var config: MsgListAdapter.HoldersConfig = MsgListAdapter.HoldersConfig()
        var customConfig = CustomMsgConfig(13, R.layout.im_customview_left_item, true, GoodsMessageHolders::class.java)
        msgListAdapter = MsgListAdapter(userId, config, imageLoader)
        LogUtil.getInstance().d("==msg_list msgListAdapter:" + msgListAdapter)
        // The custom type is registered before the adapter is attached to the list.
        msgListAdapter?.addCustomMsgType(13, customConfig)
        findViewById<MessageList>(R.id.msg_list).setAdapter(msgListAdapter)

        // No id and type 0 request the latest page; its `onFinish` starts polling.
        loadChatHistory("", 0)

        // Sends `UNNOTI_APP_ACTION` with type 4 once the screen has loaded.
        var intent = Intent()
        intent.action = AppActions.UNNOTI_APP_ACTION
        intent.putExtra("type", 4)
        sendBroadcast(intent)

    }

    /**
     * Returns false for every view and touch event, so no touch counts as one that should hide the
     * input.
     */
    override fun isShouldHideInput(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3) {
            val file = photoHelper!!.file
            selectedBitmap = BitmapUtil.getClipBitmap(file.path)
            if (selectedBitmap == null) {
                return
            }
            var url = photoHelper!!.saveCroppedBitmap(this, selectedBitmap, file.getPath())
            if (url !== "") {
                LogUtil.getInstance().d("url.$url")

                uploadImage(url!!)
                return
            }
        } else if (requestCode == 4) {
            // A gallery result without an Intent returns silently and shows no toast.
            if (data == null) {
                return
            }
            val mediaPath = photoHelper!!.handleIntentResult(this, data)
            selectedBitmap = BitmapUtil.getClipBitmap(mediaPath)
            val selected = data.data
            if (!selected.toString().contains("file://")) {
                // A URI that cannot be resolved to a file path gets its own "not supported" toast
                // and stops here.
                if (mediaPath == null || mediaPath == "") {
                    TCToastUtils.showToast(this, "选择图片不支持")
                    return
                }
                selectedBitmap = BitmapUtil.getClipBitmap(mediaPath)
                var url = photoHelper!!.cropImage(this, mediaPath, selectedBitmap)

                if (url === "") {
                    return
                }
                LogUtil.getInstance().d("url.$url")
                uploadImage(url!!)
                return
            } else {
                selectedBitmap = BitmapUtil.getClipBitmap(selected!!.path)
                var url = photoHelper!!.saveCroppedBitmap(this, selectedBitmap, selected.path)

                if (url !== "") {
                    uploadImage(url!!)
                    return
                }
            }

        } else {
            return
        }

        TCToastUtils.showToast(this, "图片不存在")
    }

    override fun initListener() {
        // The report dialog is built on first tap and reused afterwards; the chosen report type
        // goes to `reportUser`.
        titleRightImage?.setOnClickListener {
            if (reportDialog == null) {
                reportDialog = ReportDialog(this) { reportType ->
                    // 举报弹窗
                    reportUser(reportType)
                }
            }
            reportDialog?.show()
        }
        // Loads older history. With an empty list the refresh ends at once without a request.
        // Otherwise it sends the id of the last element, which is the oldest, with type 0. For
        // example, with ids [105, …, 90] the request carries 90, and the returned page is appended
        // after 90.
        findViewById<PullToRefreshLayout>(R.id.refresh_layout)?.setPtrHandler { refreshLayout ->
            if (msgListAdapter?.messageList.isNullOrEmpty()) {
                refreshLayout.refreshComplete()
                return@setPtrHandler
            }
            var params = LHttpParams()
            params.put("id", msgListAdapter?.messageList!![msgListAdapter?.messageList!!.size-1].msgId)
            params.put("type", 0)
            params.put("receiverId", receiverId)
            params.put("userId", userId)
            if (sessionId != "" && sessionId != null) {
                params.put("sessionId", sessionId)
            }
            RequestClient.getInstance(this@ChatActivity).get(ApiEndpoints.CONTINUE_TO_CHAT, params, object : HttpCallback {
                override fun onFail(errorMsg: String?) {

                }

                // Stops the refresh animation once the request has finished.
                override fun onFinish() {
                    refreshLayout.refreshComplete()
                }

                override fun onSuccess(dataO: JSONObject?) {
                    var json = dataO?.getJSONObject("data")
                    var isFirstTime = json?.getBoolean("isFirstTime")
                    var chatInfo:JSONObject = json!!.getJSONObject("chatInfo")
                    sessionId = chatInfo.getString("sessionId")
                    var forBiddenChat = chatInfo.getBoolean("forBiddenChat")

                    var data:JSONArray? = json?.getJSONArray("data")

                    var forBiddenChatSuccess = forBiddenChat
                    // Unlike the initial load, a forbidden chat here shows the dialog and drops
                    // the page.
                    if (forBiddenChatSuccess) {
                        chatTipDialog?.show()
                        chatTipDialog?.setHintText(chatInfo.getString("msg"))

                        return
                    }

                    if (data!=null && data!!.size>0) {
                        var messageList:ArrayList<ChatMessage> = ArrayList()
                        for (i in 0..data.size - 1) {
                            var json:JSONObject = data.getJSONObject(i)
                            var msg = parseChatMessage(json)
                            if (msg != null) {
                                messageList.add(msg)
                            }
                        }
                        msgListAdapter?.addToEnd(messageList)
                    }

                }

            })
        }

        // Empty input shows a toast and sends nothing. Otherwise the box is cleared right after
        // the send call, before the server replies.
        findViewById<TextView>(R.id.send)?.setOnClickListener {
            var edittext = findViewById<EditText>(R.id.edittext_comment)
            if (edittext.text.toString() != "") {
                sendMessage(edittext.text.toString(), "0")
                edittext.setText("")
            } else {
                TCToastUtils.showToast(this, "请输入内容！")
            }
        }

        (findViewById<EditText>(R.id.edittext_comment))?.addTextChangedListener(ChatTextWatcher())

        // Tapping the list area calls `KeyboardUtil.keyboard()` only while the soft keyboard is
        // showing.
        findViewById<LinearLayout>(R.id.messagesList_view)?.setOnClickListener {
            if (KeyboardUtil.isSoftShowing(this)) {
                KeyboardUtil(this).keyboard()
            }
        }
        // Toggles the extra-actions panel; `isShown` is also false when an ancestor is hidden, so
        // that case opens it.
        findViewById<CustomImageView>(R.id.add_more_btn)?.setOnClickListener {
            var isShow = findViewById<LinearLayout>(R.id.bottom_more_view)?.isShown
            findViewById<LinearLayout>(R.id.bottom_more_view)?.visibility = if (isShow!!) View.GONE else View.VISIBLE
        }
        // 点击消息
        msgListAdapter?.setOnMsgClickListener {
            message->
            LogUtil.getInstance().d("==click:" + message.type)
        }
        // 点击图片
        findViewById<LinearLayout>(R.id.photo_view)?.setOnClickListener(View.OnClickListener {
            // Request code 4 selects the gallery branch of `onActivityResult`.
            photoHelper!!.openImageChooser(this, 4)
        })
        findViewById<LinearLayout>(R.id.camera_view)?.setOnClickListener(View.OnClickListener {
            // Request code 3 selects the camera branch of `onActivityResult`.
            photoHelper!!.takePhoto(this, 3)
        })

        // 自问自答
        findViewById<TextView>(R.id.text1)?.setOnClickListener {
            sendPresetText(findViewById<TextView>(R.id.text1).text.toString(), "0", true)
        }
        findViewById<TextView>(R.id.text2)?.setOnClickListener {
            sendPresetText(findViewById<TextView>(R.id.text2).text.toString(), "0", true)
        }
        findViewById<TextView>(R.id.text3)?.setOnClickListener {
            sendPresetText(findViewById<TextView>(R.id.text3).text.toString(), "0", true)
        }
        findViewById<TextView>(R.id.text4)?.setOnClickListener {
            sendPresetText(findViewById<TextView>(R.id.text4).text.toString(), "0", true)
        }
    }

    /**
     * After 100 ms, scrolls to position 0 (the newest message) and shows the list again.
     */
    override fun onKeyboardHidden() {
        findViewById<LinearLayout>(R.id.messagesList_view)?.postDelayed({
            findViewById<MessageList>(R.id.msg_list)?.scrollToPosition(0)
            findViewById<LinearLayout>(R.id.messagesList_view)?.visibility = View.VISIBLE
        }, 100)
    }

    /**
     * Hides the list 100 ms after the keyboard opens; `onKeyboardHidden` restores it.
     */
    override fun onKeyboardShown() {
        findViewById<LinearLayout>(R.id.messagesList_view)?.postDelayed({
            findViewById<LinearLayout>(R.id.messagesList_view)?.visibility = View.GONE
        }, 100)
    }

    /**
     * Stays empty until `initView` fills it from the user cache.
     */
    private var userId: String=""
    @SuppressLint("HandlerLeak")
    private val pollHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                0 -> {
                    var params = LHttpParams()
                    // Polling asks for messages after the newest one (index 0) with type 1, and
                    // sends "0" when the list is empty. It is scheduled after the history loads and
                    // again after each poll.
                    params.put("id", if (msgListAdapter?.messageList!!.size<=0) "0" else msgListAdapter?.messageList!![0].msgId)
                    params.put("type", 1)
                    params.put("receiverId", receiverId)
                    params.put("userId", userId)
                    if (sessionId != "" && sessionId != null) {
                        params.put("sessionId", sessionId)
                    }
                    RequestClient.getInstance(this@ChatActivity).get(ApiEndpoints.CONTINUE_TO_CHAT, params, object : HttpCallback {
                        override fun onFail(errorMsg: String?) {

                        }

                        override fun onFinish() {
                            if (!this@ChatActivity.isDestroyed) schedulePoll()
                        }

                        // Messages that came after the newest one, oldest first: each goes to the start, so the
                        // newest ends up at index 0. One already shown (same id) is skipped.
                        override fun onSuccess(dataO: JSONObject?) {
                            // A missing `data` object or array leaves the list unchanged;
                            // `onFinish` still schedules the next poll.
                            val data = dataO?.getJSONObject("data")?.getJSONArray("data") ?: return
                            for (i in 0 until data.size) {
                                val msg = parseChatMessage(data.getJSONObject(i)) ?: continue
                                if (msgListAdapter?.messageList?.any { it.msgId == msg.msgId } == true) continue
                                msgListAdapter?.addToStart(msg, true)
                            }
                        }

                    })
                }
            }
        }
    }

    /**
     * Fetches one page from `CONTINUE_TO_CHAT`, refreshes the session, the quick-question panel
     * and the forbidden state, fills the adapter, and then may send the goods card. `id` is sent
     * only when `msgId` is non-empty. Each call queues another poll in `onFinish`; `loadData`
     * calls it once.
     */
    private fun loadChatHistory(msgId:String, type: Int) {
        var params = LHttpParams()
        if (msgId != "") {
            params.put("id", msgId)
        }

        params.put("type", type)
        params.put("receiverId", receiverId)
        params.put("userId", userId)
        if (sessionId != "" && sessionId != null) {
            params.put("sessionId", sessionId)
        }
        RequestClient.getInstance(this).get(ApiEndpoints.CONTINUE_TO_CHAT, params, object : HttpCallback {
            override fun onFail(errorMsg: String?) {
                // Failures only show the server's message; polling still starts from `onFinish`.
                TCToastUtils.showToast(this@ChatActivity, errorMsg)
            }

            override fun onFinish() {
                if (!this@ChatActivity.isDestroyed) schedulePoll()
            }

            override fun onSuccess(dataO: JSONObject?) {
                LogUtil.getInstance().d("==msg_list onSuccess:" + dataO?.toJSONString())
                var json = dataO!!.getJSONObject("data")!!
                var isFirstTime = json.getBoolean("isFirstTime")
                // The quick-question panel stays visible only when `isFirstTime` is true; null
                // counts as false.
                if (isFirstTime == null ||!isFirstTime) {
                    findViewById<RelativeLayout>(R.id.answer_view)?.visibility = View.GONE
                }
                var chatInfo:JSONObject = json.getJSONObject("chatInfo")
                sessionId =  chatInfo.getString("sessionId")
                var forBiddenChat =  chatInfo.getBoolean("forBiddenChat")
                // A forbidden chat shows the dialog, but the page is still added to the list
                // below.
                if (forBiddenChat!!) {
                    chatTipDialog?.show()
                    chatTipDialog?.setHintText(chatInfo.getString("msg"))

                }
                var data:JSONArray? = json.getJSONArray("data")
                var messageList:ArrayList<ChatMessage> = ArrayList()
                var nextMessage:ChatMessage? = null
                // Maps records the same way as `parseChatMessage`. The first record is held back
                // and added with `addToStart` after the rest are appended. For example, server
                // order [m5, m4, m3] first gives [m4, m3], then [m5, m4, m3], so the server order
                // is kept. Records of types other than 0 and 1 after the first are dropped.
                if (data!=null && data!!.size>0) {
                    for (i in 0..data.size - 1) {
                        var json = data.getJSONObject(i)
                        // type : 0消息，1创建会话语句
                        var type:Int= json.getIntValue("type")
                        // 是否客户发送消息：0否，1是
                        var isSelf:Int= json.getIntValue("isSelf")
                        var msg:ChatMessage?=null
                        when(type) {
                            0->{
                                if (isSelf==1) {
                                    msg = ChatMessage(json.getString("content"), IMessage.MessageType.SEND_TEXT.ordinal)
                                    msg.time = (json.getLong("sendTime"))
                                    // Times are in seconds. Messages older than 300 s get a label:
                                    // over 86400 s shows date and time, otherwise hour:minute. For
                                    // example, a message from two hours ago is 7200 s old, which
                                    // is more than 300 but at most 86400, so it gets hour:minute.
                                    if (System.currentTimeMillis() / 1000 - msg.time > 300) {
                                        msg.intervalTime=(if (System.currentTimeMillis() / 1000 - msg.time > 86400) DateUtils.getTimeYMDHM(msg.time * 1000) else DateUtils.getTimeHM(msg.time * 1000))
                                    } else {
                                        msg.intervalTime=("")
                                    }
                                    msg.msgId =(json.getString("id"))
                                    msg.messageStatus =IMessage.MessageStatus.SEND_SUCCEED
                                    var user = ChatUser()
                                    // Both sent and received records use the current user's id on
                                    // their ChatUser; name and avatar come from the record's
                                    // `sender` and `headImg`.
                                    user.setId(userId)
                                    user.setName(json.getString("sender"))
                                    user.setHeadPic(json.getString("headImg"))
                                    msg.user= user
                                } else {
                                    msg = ChatMessage(json.getString("content"), IMessage.MessageType.RECEIVE_TEXT.ordinal)
                                    msg.time = (json.getLong("sendTime"))
                                    if (System.currentTimeMillis() / 1000 - msg.time > 300) {
                                        msg.intervalTime=(if (System.currentTimeMillis() / 1000 - msg.time > 86400) DateUtils.getTimeYMDHM(msg.time * 1000) else DateUtils.getTimeHM(msg.time * 1000))
                                    } else {
                                        msg.intervalTime=("")
                                    }
                                    msg.msgId =(json.getString("id"))
                                    var user = ChatUser()
                                    user.setId(userId)
                                    user.setName(json.getString("sender"))
                                    user.setHeadPic(json.getString("headImg"))
                                    msg.user= user
                                }

                            }
                            // A session-opening record becomes custom type 13 shown under the
                            // current user's cached name and photo.
                            1 -> {
                                msg = ChatMessage()
                                msg.time = (json.getLong("sendTime"))
                                if (System.currentTimeMillis() / 1000 - msg.time > 300) {
                                    msg.intervalTime=(if (System.currentTimeMillis() / 1000 - msg.time > 86400) DateUtils.getTimeYMDHM(msg.time * 1000) else DateUtils.getTimeHM(msg.time * 1000))
                                } else {
                                    msg.intervalTime=("")
                                }
                                msg.msgId =(json.getString("id"))
                                msg.text = json.getString("content")
                                msg.type=13
                                var user = ChatUser()
                                user.setId(userId)
                                user.setName(UserInfoCache.getUserName(this@ChatActivity))
                                user.setHeadPic(UserInfoCache.getUserPhoto(this@ChatActivity))
                                msg.user= user
                            }
                        }
                        if (i == 0) {
                            nextMessage = msg
                        } else if (msg != null) {
                            messageList.add(msg)
                        }
                    }
                    LogUtil.getInstance().d("==msg_list nextMessage:" + nextMessage)
                    msgListAdapter?.addToEnd(messageList)
                    msgListAdapter?.addToStart(nextMessage, true)
                }
                // Runs on every successful history load: it sends the product as a JSON goods card
                // with message type "1".
                if (shoppingId != "" && shoppingId != null) {

                    var jsonObj = JSONObject()
                    jsonObj.put("shoppingId", shoppingId)
                    jsonObj.put("shoppingName", shoppingName)
                    jsonObj.put("shoppingThumb", shoppingThumb)
                    jsonObj.put("shoppingPrice", shoppingPrice)
                    jsonObj.put("shoppingType", shoppingType)
                    jsonObj.put("type", 1)
                    val msg = jsonObj.toJSONString()
                    sendMessage(msg,"1")
                }
            }

        })
    }

    /**
     * Converts one server record into a ChatMessage for refresh and polling. It uses the same type
     * 0/1 mapping and time labels as `loadChatHistory` and returns null for any other type. The
     * record must be non-null, since `!!` throws on null.
     */
    private fun parseChatMessage(json: JSONObject?): ChatMessage? {
        val type = json!!.getIntValue("type")
        val isSelf = json.getIntValue("isSelf")
        return when (type) {
            0 -> {
                if (isSelf == 1) {
                    ChatMessage(json.getString("content"), IMessage.MessageType.SEND_TEXT.ordinal).also {
                        it.time = json.getLong("sendTime")
                        it.intervalTime = if (System.currentTimeMillis() / 1000 - it.time > 300) {
                            if (System.currentTimeMillis() / 1000 - it.time > 86400) DateUtils.getTimeYMDHM(it.time * 1000) else DateUtils.getTimeHM(it.time * 1000)
                        } else ""
                        it.msgId = json.getString("id")
                        it.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        val user = ChatUser()
                        user.setId(userId)
                        user.setName(json.getString("sender"))
                        user.setHeadPic(json.getString("headImg"))
                        it.user = user
                    }
                } else {
                    ChatMessage(json.getString("content"), IMessage.MessageType.RECEIVE_TEXT.ordinal).also {
                        it.time = json.getLong("sendTime")
                        it.intervalTime = if (System.currentTimeMillis() / 1000 - it.time > 300) {
                            if (System.currentTimeMillis() / 1000 - it.time > 86400) DateUtils.getTimeYMDHM(it.time * 1000) else DateUtils.getTimeHM(it.time * 1000)
                        } else ""
                        it.msgId = json.getString("id")
                        val user = ChatUser()
                        user.setId(userId)
                        user.setName(json.getString("sender"))
                        user.setHeadPic(json.getString("headImg"))
                        it.user = user
                    }
                }
            }
            1 -> {
                ChatMessage().also {
                    it.time = json.getLong("sendTime")
                    it.intervalTime = if (System.currentTimeMillis() / 1000 - it.time > 300) {
                        if (System.currentTimeMillis() / 1000 - it.time > 86400) DateUtils.getTimeYMDHM(it.time * 1000) else DateUtils.getTimeHM(it.time * 1000)
                    } else ""
                    it.msgId = json.getString("id")
                    it.text = json.getString("content")
                    it.type = 13
                    val user = ChatUser()
                    user.setId(userId)
                    user.setName(UserInfoCache.getUserName(this))
                    user.setHeadPic(UserInfoCache.getUserPhoto(this))
                    it.user = user
                }
            }
            else -> null
        }
    }

    /**
     * Queues poll message 0 to run after 10000 ms (10 s); `pollHandler` re-enters here when each
     * poll finishes.
     */
    private fun schedulePoll() {
        lastPollTime = System.currentTimeMillis()
        pollHandler.sendEmptyMessageDelayed(0, 10000)
    }

    /**
     * Shows the loading dialog and posts the report as JSON. When `data` is true, the dialog
     * closes and the screen finishes; when it is false, the screen stays open. The loading dialog
     * is dismissed in `onFinish` either way.
     */
    private fun reportUser(reportType: String) {
        DialogUtils.showSafely(loadingDialog)
        val jsonObj = JSONObject()
        jsonObj.put("beReportId", receiverId)
        jsonObj.put("reportId", userId)
        jsonObj.put("uroraSessionInfoId", sessionId)
        jsonObj.put("reportType", reportType)
        RequestClient.getInstance(this).postJson(ApiEndpoints.INSERT_REPORT_MESSAGE, jsonObj, object : HttpCallback {
            override fun onFail(msg: String?) {
                TCToastUtils.showToast(this@ChatActivity, msg)
            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onSuccess(dataObj: JSONObject?) {
                val success:Boolean = dataObj!!.getBoolean("data")
                if (success) {
                    reportDialog?.dismiss()
                    pendingExit = true
                    finish()
                }
            }
        })
    }

    /**
     * When `shouldHide` is true, this makes the input focusable by touch and hides the
     * quick-question panel. The text is always sent with message type "0".
     */
    private fun sendPresetText(text: String, type: String, shouldHide: Boolean) {
        if (shouldHide) {
            findViewById<EditText>(R.id.edittext_comment)?.setFocusableInTouchMode(true)
            findViewById<EditText>(R.id.edittext_comment)?.setFocusable(true)
            findViewById<RelativeLayout>(R.id.answer_view)?.visibility = View.GONE
        }
        sendMessage(text, "0")
    }

    /**
     * Uploads the file as multipart field `file`. On success it shows the returned URL as a sent
     * image at the top of the list. The time label compares the current time with the newest
     * message's time, or 0 for an empty list, so the first message in an empty list always gets a
     * full date and time.
     */
    private fun uploadImage(filePath: String) {
        var params = LHttpParams()
        val file = File(filePath)
        params.put("file", file)
        RequestClient.getInstance(this).post(ApiEndpoints.OSS_UPLOAD, params, object : HttpCallback {
            override fun onFail(error: String) {
                TCToastUtils.showToast(this@ChatActivity, error)
            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject) {
                val url = dataObj.getString("url")
                var msg = ChatMessage(findViewById<EditText>(R.id.edittext_comment).text.toString(), IMessage.MessageType.SEND_IMAGE.ordinal)
                msg.time = System.currentTimeMillis() / 1000
                msg.intervalTime = if (System.currentTimeMillis() / 1000 - (msgListAdapter?.messageList?.firstOrNull()?.time ?: 0L) > 300) {
                    DateUtils.getTimeYMDHM(msg.time * 1000)
                } else ""
                msg.msgId = msgListAdapter?.messageList?.firstOrNull()?.msgId ?: "0"
                msg.mediaFilePath = (url)
                msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                var user = ChatUser()
                user.setId(userId)
                user.setName(UserInfoCache.getUserName(this@ChatActivity))
                user.setHeadPic(UserInfoCache.getUserPhoto(this@ChatActivity))
                msg.user = user
                msgListAdapter?.addToStart(msg, true)
            }
        })
    }

    /**
     * Posts one chat record: type "0" is plain text and type "1" is a goods-card JSON string. On
     * success the server's `data` becomes the message id, and the message is inserted at the start
     * of the list. On failure, plain text is put back into the input only if the box is still
     * empty, so it can be resent.
     */
    fun sendMessage(content:String, type :String) {
        var jsonObj = JSONObject()
        jsonObj.put("content", content)
        jsonObj.put("receiveUserId", receiverId)
        jsonObj.put("sendUserId", userId)
        jsonObj.put("sessionId", sessionId)
        jsonObj.put("type", type)
        RequestClient.getInstance(this).postJson(ApiEndpoints.INSERT_CHATTING_RECORDS, jsonObj, object : HttpCallback {
            override fun onFail(error: String) {
                TCToastUtils.showToast(this@ChatActivity, error)
                if (type == "0" && findViewById<EditText>(R.id.edittext_comment)?.text.isNullOrEmpty()) {
                    findViewById<EditText>(R.id.edittext_comment)?.setText(content)
                }
            }

            override fun onFinish() {

            }

            override fun onSuccess(dataObj: JSONObject) {
                var msgId = dataObj.getString("data")
                // Goods cards (type "1") leave the quick-question panel open, so the automatic
                // card after the history load does not close it.
                if (findViewById<RelativeLayout>(R.id.answer_view)!!.isShown && type!= "1") {
                    findViewById<RelativeLayout>(R.id.answer_view)?.visibility = View.GONE
                }
                if (type == "0") {
                    var msg = ChatMessage(findViewById<EditText>(R.id.edittext_comment).text.toString(), IMessage.MessageType.SEND_TEXT.ordinal)
                    // in seconds, as the server's sendTime
                    msg.time = (System.currentTimeMillis() / 1000)
                    // The label is based on the gap to the newest message: up to 300 s gives none,
                    // over 86400 s gives date and time, otherwise hour:minute. An empty list
                    // always gets hour:minute. For example, a 600 s gap gives hour:minute of now.
                    if (msgListAdapter!!.messageList.size >0) {
                        var time = System.currentTimeMillis() / 1000 - msgListAdapter!!.messageList[0].time
                        if (time <= 300) {
                            msg.intervalTime=("")
                        } else {
                            msg.intervalTime=(if (time > 86400) DateUtils.getTimeYMDHM(msg.time * 1000) else DateUtils.getTimeHM(msg.time * 1000))
                        }
                    } else {
                        msg.intervalTime=(DateUtils.getTimeHM(msg.time * 1000))
                    }
                    msg.msgId =(msgId)
                    // The send button may already have cleared the input, so the text comes from
                    // `content` instead.
                    msg.text= content
                    msg.messageStatus =IMessage.MessageStatus.SEND_SUCCEED
                    var user = ChatUser()
                    user.setId(userId)
                    user.setName(UserInfoCache.getUserName(this@ChatActivity))
                    user.setHeadPic(UserInfoCache.getUserPhoto(this@ChatActivity))
                    msg.user= user

                    msgListAdapter?.addToStart(msg, true)
                } else {
                    // A goods card is stored as custom type 13 with the JSON content as its text,
                    // so `GoodsMessageHolders` renders it.
                    var msg = ChatMessage()
                    msg.time = (System.currentTimeMillis() / 1000)
                    if (msgListAdapter!!.messageList.size >0) {
                        var time = System.currentTimeMillis() / 1000 - msgListAdapter!!.messageList[0].time
                        if (time <= 300) {
                            msg.intervalTime=("")
                        } else {
                            msg.intervalTime=(if (time > 86400) DateUtils.getTimeYMDHM(msg.time * 1000) else DateUtils.getTimeHM(msg.time * 1000))
                        }
                    } else {
                        msg.intervalTime=(DateUtils.getTimeHM(msg.time * 1000))
                    }
                    msg.msgId =(msgId)
                    msg.text= content
                    msg.type=13
                    var user = ChatUser()
                    user.setId(userId)
                    user.setName(UserInfoCache.getUserName(this@ChatActivity))
                    user.setHeadPic(UserInfoCache.getUserPhoto(this@ChatActivity))
                    msg.user= user
                    msgListAdapter?.addToStart(msg, true)
                }
                pendingExit = true
            }

        })
    }
}
