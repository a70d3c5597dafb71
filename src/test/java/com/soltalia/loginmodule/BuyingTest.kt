package com.soltalia.loginmodule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.glide.AppConfig
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Server
import testing.clickAllowed

/** What the buying tests share: the server replacement on 127.0.0.1, the router, a logged-in user, waiting for answers. */
abstract class BuyingTest {
    protected lateinit var server: Server
    protected val app: AppConfig get() = RuntimeEnvironment.getApplication() as AppConfig

    @Before
    fun startServer() {
        server = Server.start()
        router.restartRouter(app)
        // no tap of an earlier test counts as recent
        clickAllowed()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Logs the seed user 1001 in the way the app keeps a login. */
    protected fun loginAs(userId: String = "1001") {
        val token = server.login(userId)
        UserInfoCache.saveToken(app, token)
        UserInfoCache.saveUserId(app, userId.toInt())
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    protected fun idleUntil(what: String = "no answer", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(what, done())
    }

    /** Waits until the server has had the path as many times as asked, then lets the answer reach the screen. */
    protected fun awaitCalls(path: String, times: Int = 1) {
        idleUntil("no $path") { server.log.count { it.endsWith(" $path") } >= times }
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The app takes a tap within 0.5 s of the one before as a double tap (BtnClickUtil): wait as a user would. */
    protected fun pause() = Thread.sleep(500)

    protected fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any?>): ActivityController<T> {
        val intent = Intent(app, cls)
        for ((k, v) in extras) {
            when (v) {
                is String -> intent.putExtra(k, v)
                is Int -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
            }
        }
        return Robolectric.buildActivity(cls, intent).setup()
    }

    protected fun row(table: String, field: String, value: Any): JSONObject? = server.find(table, field, value)
}
