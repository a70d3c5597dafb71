package com.altebex.my.maiye.member

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.glide.AppConfig
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.Server
import testing.clickAllowed

/** What the member tests share: the server replacement on 127.0.0.1, the router, the seed user 1001 logged in. */
@RunWith(RobolectricTestRunner::class)
abstract class MemberTest {
    protected lateinit var server: Server
    protected val app: AppConfig get() = RuntimeEnvironment.getApplication() as AppConfig

    @Before
    fun startServer() {
        server = Server.start()
        router.restartRouter(app)
        val user = server.find("users", "id", "1001")!!
        val info = JSON.parseObject(JSONObject().fluentPut("id", 1001).fluentPut("tel", user.getString("phone"))
            .fluentPut("nickname", user.getString("nickName")).fluentPut("sex", user.getIntValue("sex")).toJSONString(), UserInfo::class.java)
        UserInfoCache.saveUserInfo(app, info)
        UserInfoCache.saveToken(app, server.login("1001"))
    }

    /** The screens a test opened, closed after it so none of their frames runs into the next test. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stopServer() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // their leave events go out from coroutines: they reach the server before it stops (else they are stored as failed)
        var sent = -1
        repeat(20) { if (sent != server.log.size) { sent = server.log.size; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(150) } }
        server.stop()
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    protected fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(what, done())
    }

    /** Waits until the server has answered the path as many times as asked. */
    protected fun awaitCall(path: String, times: Int = 1) = idleUntil("no $path") { calls(path) >= times }

    protected fun calls(path: String): Int = synchronized(server.log) { server.log.count { it.endsWith(" $path") } }

    /** Opens a screen the way the app does: by its ARouter route, with the extras the app puts. */
    protected fun <T : Activity> route(path: String, vararg extras: Pair<String, String>): ActivityController<T> {
        val postcard = ARouter.getInstance().build(path)
        for ((k, v) in extras) postcard.withString(k, v)
        LogisticsCenter.completion(postcard)
        @Suppress("UNCHECKED_CAST")
        val cls = postcard.destination as Class<T>
        return Robolectric.buildActivity(cls, Intent(app, cls).putExtras(postcard.extras)).setup().also { opened += it }
    }

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    protected fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    protected fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()


    /** The next activity the app started from this one. */
    protected fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity
}
