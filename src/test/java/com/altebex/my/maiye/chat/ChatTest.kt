/*
 * Drives the one-to-one chat screen under Robolectric against the fake server that CommunityTest
 * exposes as server. Each test logs in, opens ChatActivity with a receiverId extra and waits for
 * the named backend paths to be called. It then checks either the message list's adapter or the
 * rows the server stored. In that adapter list index 0 is the newest message, so assertions on [0]
 * check what arrived last. Where the screen depends on its periodic poll, the main looper's shadow
 * is advanced in time.
 */
package com.altebex.my.maiye.chat

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import cn.jiguang.imui.messages.MessageList
import cn.jiguang.imui.messages.MsgListAdapter
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.chat.ChatMessage
import com.altebex.my.maiye.measurement.CommunityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest : CommunityTest() {

    /**
     * The type argument of MsgListAdapter cannot be checked at runtime, hence the suppression; an
     * adapter of another class would throw ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun messages(activity: ChatActivity) =
        (activity.findViewById<MessageList>(R.id.msg_list).adapter as MsgListAdapter<ChatMessage>).messageList

    @Test
    fun aTextIsSentAndTheOtherSidesAnswerArrivesByPolling() {
        // With no argument the login is as user 1001, which the senderId assert below relies on.
        loginAs()
        val activity = open(ChatActivity::class.java, "receiverId" to "2001", "receiverName" to "Mei").get()
        // The history request must be made before the list can fill; idleUntil then lets its
        // answer reach the adapter.
        awaitCalls("inform/userMessage/continueToChat")
        idleUntil("no history") { messages(activity).isNotEmpty() }
        // The seeded history holds one message for this pair, so at this point it is the only
        // entry and sits at index 0.
        assertEquals("你好，空气炸锅还有货", messages(activity)[0].text)

        activity.findViewById<EditText>(R.id.edittext_comment).setText("想买一个")
        activity.findViewById<TextView>(R.id.send).performClick()
        awaitCalls("inform/userMessage/insertChattingRecords")
        idleUntil("not shown") { messages(activity)[0].text == "想买一个" }
        // The chat table is searched by content, so the sent text has to differ from every seeded
        // row.
        val sent = server.find("chat", "content", "想买一个")
        assertEquals("1001", sent.getString("senderId"))
        assertEquals("2001", sent.getString("receiverId"))

        // the other side answers; the next poll (10 s later) brings it in as the newest message
        val reply = JSONObject(true)
        // The reply swaps sender and receiver (2001 to 1001) and keeps the session id, so the next
        // poll sees it as incoming; sendTime is in seconds, like the history.
        reply["id"] = server.nextId(); reply["sessionId"] = "s-1001-2001"; reply["senderId"] = "2001"; reply["receiverId"] = "1001"
        reply["type"] = 0; reply["content"] = "有的"; reply["sendTime"] = System.currentTimeMillis() / 1000
        server.table("chat").add(reply)
        // Eleven seconds covers one ten-second poll with a second to spare; a shorter idle would
        // leave the reply unfetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil("no poll answer") { messages(activity)[0].text == "有的" }
        // One history message, one sent and one reply make 3; a duplicate from the poll would make
        // it 4.
        assertEquals(3, messages(activity).size)
    }

    @Test
    fun messagesAreOrderedByTimeInSeconds() {
        loginAs()
        val activity = open(ChatActivity::class.java, "receiverId" to "2001").get()
        idleUntil("no history") { messages(activity).isNotEmpty() }
        // sendMessage is called directly with type "0", skipping the text field and send button.
        activity.sendMessage("第二条", "0")
        idleUntil("not sent") { messages(activity)[0].text == "第二条" }
        // the sent message keeps its time in seconds like the history's, so it sorts after it
        val (newest, older) = messages(activity)[0] to messages(activity)[1]
        assertTrue(newest.time >= older.time)
        // 10_000_000_000 lies above any present time in seconds but below any in milliseconds. For
        // example, 1.7e9 passes, while a millisecond stamp of 1.7e12 fails.
        assertTrue(newest.time < 10_000_000_000L)
    }

    @Test
    fun aReportedChatIsClosedToTheReportedUser() {
        // User 2001 is the one reported in the chat report seeded below (reporter 1001, content
        // 2001), and writes to that reporter.
        loginAs("2001")
        val report = JSONObject(true)
        report["contentType"] = "chat"; report["reportId"] = "1001"; report["contentId"] = "2001"
        server.table("reports").add(report)
        val activity = open(ChatActivity::class.java, "receiverId" to "1001").get()
        awaitCalls("inform/userMessage/continueToChat")
        activity.sendMessage("在吗", "0")
        awaitCalls("inform/userMessage/insertChattingRecords")
        // The condition is already true, so this call only lets queued work run before the check.
        idleUntil { true }
        // The insert request was made (awaited above), yet no row holds the text, so the message
        // was not stored.
        assertEquals(null, server.find("chat", "content", "在吗"))
    }

    @Test
    fun aPictureFromDownloadsThatHasNoFilePathIsRefusedWithAToast() {
        loginAs()
        // Granting these up front lets the photo button start its picker without a permission
        // request.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // the system's Downloads documents provider; recent versions give ids such as "msf:1000"
        val downloads = ProviderInfo().apply { authority = "com.android.providers.downloads.documents"; packageName = "com.android.providers.downloads"; name = "DownloadStorageProvider" }
        // Registering the provider with a DocumentsContract.PROVIDER_INTERFACE filter makes its
        // authority resolve as a documents provider, so the returned Uri counts as a document Uri.
        shadowOf(app.packageManager).addOrUpdateProvider(downloads)
        shadowOf(app.packageManager).addIntentFilterForProvider(ComponentName(downloads.packageName, downloads.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        val activity = open(ChatActivity::class.java, "receiverId" to "2001").get()
        activity.findViewById<View>(R.id.photo_view).performClick()
        // The photo button must have started an activity for result; its own intent is passed back
        // so the result reaches the screen's result handling.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A1000")))
        // No file path can be found for this document id, so the screen shows the refusal toast
        // instead of sending.
        assertEquals("选择图片不支持", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pullingDownAChatWithoutHistoryLeavesItOpen() {
        loginAs()
        // Receiver 2002 has no history in the seeded data, as the check below confirms.
        val activity = open(ChatActivity::class.java, "receiverId" to "2002", "receiverName" to "Tao").get()
        awaitCalls("inform/userMessage/continueToChat")
        idleUntil { true }
        assertTrue(messages(activity).isEmpty())
        val refresh = activity.findViewById<PullToRefreshLayout>(R.id.refresh_layout)
        // Down at y 10, move to 400, up at 800, all at x 100: a 790-pixel downward drag that
        // starts the pull to refresh.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 800f)) {
            // obtain takes down time, event time, action, x, y and meta state; both times are 0
            // because only position matters here.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        idleUntil { true }
        assertTrue(messages(activity).isEmpty())
        // With nothing older to load, the refresh must neither add messages nor close the screen.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theOtherReasonTypedIsReportedAfterAPresetWasTried() {
        loginAs()
        val activity = open(ChatActivity::class.java, "receiverId" to "2001").get()
        awaitCalls("inform/userMessage/continueToChat")
        // The title's right image opens the report dialog, which ShadowDialog then hands back as
        // the latest one.
        activity.findViewById<android.view.View>(R.id.title_right_image).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A preset is tapped, the other-reason text typed, view1 tapped and the preset tapped
        // again; the stored reason must still be the typed text.
        dialog.findViewById<TextView>(R.id.wx6_text).performClick()
        dialog.findViewById<EditText>(R.id.otherReason).setText("一直发外站链接")
        dialog.findViewById<android.view.View>(R.id.view1).performClick()
        dialog.findViewById<TextView>(R.id.wx6_text).performClick()
        dialog.findViewById<TextView>(R.id.confirm).performClick()
        awaitCalls("inform/reports/insertReprotMessage")
        idleUntil { true }
        // reportTypeFirst holds the typed reason rather than the preset's text.
        assertEquals("一直发外站链接", server.find("reports", "contentId", "2001").getString("reportTypeFirst"))
    }
}
