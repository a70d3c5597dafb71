/*
 * Runs RequestClient and Api against a JDK HttpServer on a free loopback port, and points the
 * client at it through the server.base.url system property. Each test fills answers with a
 * response body per path. The handler records each request's method, raw query and token header in
 * asked, and answers 404 where no body is set. The waits pump the main looper, where the client's
 * callbacks run, until the result reports completion. The tests cover how the envelope's code
 * selects success, failure or logout, and how HTTP errors, a stopped server and downloads are
 * reported.
 */
package com.evsazo.lwblibrary.http

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.lzy.okgo.model.Progress
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/** RequestClient and Api against a small loopback server: how the envelope {code, message, data} reaches the caller. */
@RunWith(RobolectricTestRunner::class)
class RequestClientTest {
    /**
     * Response bodies keyed by request path; the test thread writes them and the server's handler
     * thread reads them, hence the concurrent map.
     */
    private val answers = ConcurrentHashMap<String, String>()
    /**
     * Per path, the last request seen as "METHOD query token=header", for example "GET pageNum=2
     * token=tok1".
     */
    private val asked = ConcurrentHashMap<String, String>()
    private lateinit var server: HttpServer
    private lateinit var activity: Activity

    /** Records what the client hands to its callback. */
    class Result : JsonCallbackStub() {
        var data: JSONObject? = null
        var failure: String? = null
        var finished = false
        var progress = 0f

        override fun onSuccess(obj: JSONObject?) {
            data = obj
            finished = true
        }

        override fun onFail(message: String?) {
            failure = message
            finished = true
        }

        override fun onProgress(progress: Progress) {
            this.progress = progress.fraction
        }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            asked[path] = "${ex.requestMethod} ${ex.requestURI.rawQuery} token=${ex.requestHeaders.getFirst("token")}"
            val body = answers[path]?.toByteArray()
            // A length of -1 sends no body, so unknown paths get an empty 404 whose reason phrase
            // the client reports.
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            ex.responseBody.use { it.write(body ?: ByteArray(0)) }
        }
        server.start()
        System.setProperty("server.base.url", "http://127.0.0.1:${server.address.port}/")
        ARouter.openDebug()
        ARouter.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("server.base.url")
    }

    private fun idleUntil(done: () -> Boolean) {
        // Gives up after ten seconds, then pumps once more and asserts, so a missing answer fails
        // with "no answer" instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("no answer", done())
    }

    private fun get(path: String): Result {
        val params = LHttpParams()
        // Every request made through get carries pageNum=2, which is why each recorded query reads
        // pageNum=2.
        params.put("pageNum", 2)
        val r = Result()
        RequestClient.getInstance(activity).get(path, params, r)
        idleUntil { r.finished }
        return r
    }

    @Test
    fun objectDataReachesTheCallbackWithTheQueryAndToken() {
        UserInfoCache.saveToken(activity, "tok1")
        answers["/goods/detail"] = """{"code":200,"message":"ok","data":{"id":7}}"""
        assertEquals(7, get("goods/detail").data!!.getIntValue("id"))
        assertEquals("GET pageNum=2 token=tok1", asked["/goods/detail"])
    }

    @Test
    fun arrayDataGivesTheWholeEnvelope() {
        // The code arrives as the string "200" here and still counts as success. With array data
        // the callback receives the whole envelope, so the list is read from its data key.
        answers["/goods/list"] = """{"code":"200","message":"ok","data":[1,2,3]}"""
        assertEquals(3, get("goods/list").data!!.getJSONArray("data").size)
    }

    @Test
    fun absoluteUrlsOfOtherHostsReachTheLocalServer() {
        answers["/api/v2/conversion"] = """{"code":200,"message":"ok","data":{}}"""
        get("https://analytics.example.com/api/v2/conversion")
        // The absolute URL reaches the local server with its path kept. With no token saved, the
        // token header is sent empty.
        assertEquals("GET pageNum=2 token=", asked["/api/v2/conversion"])
    }

    @Test
    fun code401LogsOutAndOpensTheLoginRoute() {
        UserInfoCache.saveToken(activity, "old")
        answers["/users/me"] = """{"code":401,"message":"please log in","data":null}"""
        assertEquals("please log in", get("users/me").failure)
        assertFalse(UserInfoCache.isLogin(activity))
        // the login screen opens; while its module's routes are not in the build, ARouter reports the path as unmatched
        val opened = shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className
        assertTrue(opened?.endsWith("LoginPhoneActivity") ?: ShadowToast.getTextOfLatestToast().contains("/memberCenter/loginPhone/Activity"))
    }

    @Test
    fun otherCodesAndFailedConnectionsReachOnFail() {
        answers["/cart/add"] = """{"code":500,"message":"sold out"}"""
        assertEquals("sold out", get("cart/add").failure)
        // A path with no answer gets a 404, which is reported by its HTTP reason phrase.
        assertEquals("Not Found", get("no/such/path").failure)
        UserInfoCache.saveToken(activity, "old")
        // Code 10 logs the user out just as 401 does, and still reports the envelope's message.
        answers["/cart/list"] = """{"code":10,"message":"logged out"}"""
        assertEquals("logged out", get("cart/list").failure)
        assertFalse(UserInfoCache.isLogin(activity))
        // With the server stopped the connection fails; only the absence of data and the presence
        // of some message are checked.
        server.stop(0)
        val r = get("cart/add")
        assertNull(r.data)
        assertNotNull(r.failure)
    }

    @Test
    fun otherHttpErrorsFailOnTheMainThread() {
        // Added per test, this context answers 403 with no body and closes the exchange at once.
        server.createContext("/denied") { ex -> ex.sendResponseHeaders(403, -1); ex.close() }
        var failedOnMain = false
        val r = object : JsonCallbackStub() {
            var failure: String? = null
            override fun onFail(message: String?) {
                failedOnMain = Looper.myLooper() == Looper.getMainLooper()
                failure = message
            }
        }
        RequestClient.getInstance(activity).get("denied", r)
        idleUntil { r.failure != null }
        assertEquals("Forbidden", r.failure)
        assertTrue(failedOnMain)
    }

    @Test
    fun apiReturnsTheWholeEnvelope() {
        answers["/score/info"] = """{"code":200,"message":"ok","data":{"score":5}}"""
        var result: JSONObject? = null
        // runBlocking runs on a worker thread so the test thread stays free to pump the main
        // looper while the suspending call waits.
        val t = thread { result = runBlocking { Api.getInstance(activity).getByUrl("score/info", JSONObject::class.java) } }
        idleUntil { !t.isAlive }
        assertEquals(5, result!!.getJSONObject("data").getIntValue("score"))
    }

    @Test
    fun downloadWritesTheFile() {
        answers["/download/app.apk"] = "apk bytes"
        val dir = File(activity.cacheDir, "dl")
        val r = Result()
        RequestClient.getInstance(activity).download("download/app.apk", dir.path, "app.apk", r)
        idleUntil { r.finished }
        assertEquals("apk bytes", File(dir, "app.apk").readText())
        // The last progress report for a finished download carries fraction 1.
        assertEquals(1f, r.progress, 0f)
    }
}
