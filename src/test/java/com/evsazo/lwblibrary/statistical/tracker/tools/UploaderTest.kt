package com.evsazo.lwblibrary.statistical.tracker.tools

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.glide.AppConfig
import app.statistics.PageStack
import app.statistics.PageVisit
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.db.AppDatabase
import com.evsazo.lwblibrary.db.table.TrackerFailBean
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Tracking events: one the server refuses is stored, and sent again after the next one gets through. */
@RunWith(RobolectricTestRunner::class)
class UploaderTest {
    private lateinit var server: HttpServer
    private val received = CopyOnWriteArrayList<JSONObject>()
    @Volatile private var accept = false

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = JSON.parseObject(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            if (accept) received.add(body)
            val answer = (if (accept) """{"code":200,"message":"ok","data":null}""" else """{"code":500,"message":"busy"}""").toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        System.setProperty("server.base.url", "http://127.0.0.1:${server.address.port}/")
        // the application watches its activities, as LApplication sets it up
        val app = RuntimeEnvironment.getApplication() as AppConfig
        app.registerActivityLifecycleCallbacks(app)
        Robolectric.buildActivity(Activity::class.java).setup()
        // a new process starts with no replay running: one an earlier class's test ended in the middle of stays marked
        Uploader::class.java.getDeclaredField("uploading").apply { isAccessible = true }.setBoolean(Uploader, false)
        // the database outlives earlier test classes: events other tests' servers refused are dropped first
        thread { AppDatabase.getInstance(app).trackerFailDao().let { dao -> dao.selectByUserId(0).forEach { dao.delete(it.id) } } }.join()
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("server.base.url")
    }

    /** The stored events (Room refuses the main thread). */
    private fun stored(): List<TrackerFailBean> {
        var rows: List<TrackerFailBean> = emptyList()
        thread { rows = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).trackerFailDao().selectByUserId(0) }.join()
        return rows
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    @Test
    fun aRefusedEventIsStoredAndSentAgainLater() {
        Uploader.upload(JSONObject().fluentPut("event", "first"), "eventData/eventPoint/pageView")
        // an event of an earlier test class that this server also refused may be stored beside it
        val first = { stored().firstOrNull { JSON.parseObject(it.json).getString("event") == "first" } }
        idleUntil("the refused event is stored") { first() != null }
        val failed = first()!!
        assertEquals("eventData/eventPoint/pageView", failed.url)
        assertEquals("first", JSON.parseObject(failed.json).getString("event"))

        accept = true
        Uploader.upload(JSONObject().fluentPut("event", "second"), "eventData/eventPoint/userClick")
        // events that earlier test classes left in flight may arrive or be stored too: only these two are looked for
        idleUntil("the stored event is sent and removed") { received.map { it.getString("event") }.containsAll(listOf("first", "second")) && first() == null }
        val replayed = received.first { it.getString("event") == "first" }
        // sent with the time it first happened, and with the device fields added then
        assertTrue(replayed.getString("eventTime").matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d""")))
        assertEquals("android", replayed.getString("os"))
    }

    @Test
    fun pageInfoNamesWhereTheShownPageWasEnteredFrom() {
        PageStack.clear()
        // a web page entered from an app screen, as the page tracker records it
        PageStack.push(PageVisit("http://127.0.0.1/h5/list").apply { referrer = ""; referrerScreenName = "MainActivity" })
        val json = JSONObject()
        Uploader.addPageInfo(json)
        PageStack.clear()
        assertEquals("http://127.0.0.1/h5/list", json.getString("url"))
        assertEquals("", json.getString("referrer"))
        assertEquals("MainActivity", json.getString("referrerScreenName"))
    }
}
