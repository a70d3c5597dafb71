package com.altebex.my.maiye.measurement

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.glide.AppConfig
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Server
import testing.clickAllowed

/** What the community tests share: the server replacement on 127.0.0.1, the router, a logged-in user, waiting for answers. */
abstract class CommunityTest {
    protected lateinit var server: Server
    protected val app: AppConfig get() = RuntimeEnvironment.getApplication() as AppConfig

    @Before
    fun startServer() {
        server = Server.start()
        router.restartRouter(app)
        clickAllowed()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Logs a seed user in the way the app keeps a login: its profile as the login answer gives it, then the token. */
    protected fun loginAs(userId: String = "1001") {
        val user = server.find("users", "id", userId)
        val info = UserInfo()
        info.id = userId.toInt()
        info.nickname = user?.getString("nickName")
        info.headImg = user?.getString("headImg")
        UserInfoCache.saveUserInfo(app, info)
        UserInfoCache.saveToken(app, server.login(userId))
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

    /** Waits until the server has answered the path as many times as asked. */
    protected fun awaitCalls(path: String, times: Int = 1) = idleUntil("no $path") { calls(path) >= times }

    protected fun calls(path: String) = server.log.count { it.endsWith(" $path") }

    /** Data rows of a list: an LRecyclerView's wrapper also counts its header and footer views. */
    protected fun rows(list: RecyclerView): Int {
        val a = list.adapter
        return if (a is LRecyclerViewAdapter) a.innerAdapter.itemCount else a?.itemCount ?: 0
    }

    /** The view of data row i (after the wrapper's headers), the list laid out on a phone screen first. */
    protected fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val a = list.adapter
        val headers = if (a is LRecyclerViewAdapter) a.headerViewsCount else 0
        return list.findViewHolderForAdapterPosition(headers + i)!!.itemView
    }

    protected fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): ActivityController<T> {
        val intent = Intent(app, cls)
        for ((k, v) in extras) intent.putExtra(k, v)
        return Robolectric.buildActivity(cls, intent).setup()
    }
}
