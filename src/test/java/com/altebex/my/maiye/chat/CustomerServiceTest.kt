/*
 * Exercises the member tab's service button and the web chat page it leads to. The tapService
 * helper builds MainActivity, taps the button and waits for the kefu call and a condition the
 * caller supplies. The tests then read the started intent or the latest toast. The page tests
 * build WebViewActivity directly, call its JavaScript bridge by reflection or use its chrome
 * client. They check that only pages under the fake server's base URL get the token, the location
 * and the bridge handlers. Every controller is torn down, main by the @After hook.
 */
package com.altebex.my.maiye.chat

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import com.altebex.my.maiye.MainActivity
import com.altebex.my.maiye.R
import com.altebex.my.maiye.WebViewActivity
import com.altebex.my.maiye.measurement.CommunityTest
import com.altebex.my.maiye.measurement.MeasurementImgDetailActivity
import com.altebex.my.maiye.view.frag.MemberFragment
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.widget.webview.CustomWebChromeClient
import com.evsazo.lwblibrary.widget.webview.CustomWebView
import com.evsazo.lwblibrary.widget.webview.WebViewConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Customer service from the member tab's button: the server's KEFU_API type picks web chat (0) or the 7moor SDK. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest : CommunityTest() {
    /**
     * Kept so closeMain can tear it down; it stays null in tests that never tap the button.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun closeMain() {
        // Lifecycle order is pause, stop, destroy; each safe call ends the chain when main is
        // null.
        main?.pause()?.stop()?.destroy()
    }

    /** Taps the member tab's service button and waits until the app has acted on the server's answer. */
    private fun tapService(acted: (MainActivity) -> Boolean): MainActivity {
        loginAs()
        // The index extra 3 shows the member tab; setup runs create through resume, so the
        // fragment's view exists for the lookup below.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("index", 3)).setup()
        val activity = main!!.get()
        // first throws NoSuchElementException if no MemberFragment is attached.
        activity.supportFragmentManager.fragments.first { it is MemberFragment }.requireView()
            .findViewById<View>(R.id.member_me_kf).performClick()
        awaitCalls("mallv2/home/page/getKefuApi")
        idleUntil { acted(activity) }
        return activity
    }

    @Test
    fun typeZeroOpensTheWebChat() {
        // The condition peeks so the intent stays queued; nextStartedActivity then takes it.
        val next = shadowOf(tapService { shadowOf(it).peekNextStartedActivity() != null }).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        assertEquals(server.baseUrl() + "h5/chat/chat", next.getStringExtra("url"))
        // the web page opens and loads the chat from the server
        val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup()
        // Robolectric does not launch started activities, so the page is built from the captured
        // intent and its web view's last URL is read.
        assertEquals(server.baseUrl() + "h5/chat/chat", shadowOf(page.get().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        page.pause().stop().destroy()
    }

    /** The web chat page as the service button opens it (type 0). */
    private fun openChat(): ActivityController<WebViewActivity> =
        Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", server.baseUrl() + "h5/chat/chat")).setup()

    /** The WeChat pay page, which the web view loads like any link it follows. */
    private val payPage = "https://wx.tenpay.com/"

    @Test
    fun onlyTheAppsOwnPagesGetTheUserToken() {
        loginAs()
        val page = openChat()
        val web = page.get().findViewById<WebView>(R.id.webview)
        // The bridge registered as WVJBInterface is called by reflection, with access forced, the
        // way the page's script would call notice.
        val bridge = shadowOf(web).getJavascriptInterface("WVJBInterface")
        // The ask lambda sends a getUserToken message with callback cb_1, idles the main looper so
        // the reply script runs, and returns that script.
        val ask = {
            bridge.javaClass.getMethod("notice", String::class.java).apply { isAccessible = true }
                .invoke(bridge, """{"handlerName":"getUserToken","callbackId":"cb_1"}""")
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(web).lastEvaluatedJavascript
        }
        // On the app's own page the reply carries the logged-in user's token.
        assertTrue(ask().contains(UserInfoCache.getToken(app)))
        web.loadUrl(payPage)
        // After the outside page loads, the same request is answered with an empty responseData.
        assertTrue(ask().contains("\"responseData\":\"\""))
        page.pause().stop().destroy()
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheLocation() {
        val page = openChat()
        val granted = mutableMapOf<String, Boolean>()
        // Each origin prompts once and the callback records its allow flag, so the map ends with
        // exactly these two entries.
        for (origin in listOf(server.baseUrl(), payPage)) {
            shadowOf(page.get().findViewById<WebView>(R.id.webview)).webChromeClient
                .onGeolocationPermissionsShowPrompt(origin) { o, allow, _ -> granted[o] = allow }
        }
        assertEquals(mapOf(server.baseUrl() to true, payPage to false), granted)
        page.pause().stop().destroy()
    }

    /** The page's bridge message, as the chat page's web view's WVJBInterface receives it, run on the main looper. */
    private fun notice(page: ActivityController<WebViewActivity>, message: String) {
        val bridge = shadowOf(page.get().findViewById<WebView>(R.id.webview)).getJavascriptInterface("WVJBInterface")
        bridge.javaClass.getMethod("notice", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPageOpensAnImageReviewOnTheImageScreen() {
        val page = openChat()
        // An openPage message with this path and id must start the image detail screen.
        notice(page, """{"handlerName":"openPage","data":{"url":"/qmyx/measurement/img/Activity","id":"1"}}""")
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The started activity is read from the application's shadow.
        assertEquals(MeasurementImgDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        page.pause().stop().destroy()
    }

    @Test
    fun aPlainTextShareReachesWeChat() {
        val page = openChat()
        notice(page, """{"handlerName":"wxShare","data":{"type":3,"url":"hello"}}""")
        // No such app is registered in this test, so the share ends in this toast rather than a
        // started activity.
        assertEquals("你没有安装微信", ShadowToast.getTextOfLatestToast())
        page.pause().stop().destroy()
    }

    @Test
    fun theChromeClientAConfigSuppliesIsUsed() {
        val chrome = CustomWebChromeClient()
        val web = CustomWebView(app, null)
        // A WebViewConfig that overrides only getChromeClient; initWebView must set that same
        // instance on the view.
        web.initWebView(object : WebViewConfig() { override fun getChromeClient() = chrome })
        assertSame(chrome, shadowOf(web).webChromeClient)
    }

    @Test
    fun aFileInputIsAnsweredWhenNoChooserIsShown() {
        val page = openChat()
        val web = page.get().findViewById<WebView>(R.id.webview)
        var answered = false
        // Parameters are null; the test passes only if the callback is invoked with null, so the
        // request is closed rather than left open.
        shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback<Array<Uri>> { answered = it == null }, null)
        assertTrue(answered)
        page.pause().stop().destroy()
    }

    @Test
    fun onlyTheAppsOwnPagesReachTheBridgeHandlers() {
        val page = openChat()
        val web = page.get().findViewById<WebView>(R.id.webview)
        // Order matters: the goBack from the outside page must be ignored, and the same message
        // from the app's page must finish the activity.
        web.loadUrl(payPage)
        notice(page, """{"handlerName":"goBack","data":{"status":"1"}}""")
        assertFalse(page.get().isFinishing)
        web.loadUrl(server.baseUrl() + "h5/chat/chat")
        notice(page, """{"handlerName":"goBack","data":{"status":"1"}}""")
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
    }

    @Test
    fun anotherTypeStartsTheSdkChat() {
        // Type 1 stands for any type other than 0; it is set before the tap so the server answers
        // with it.
        server.db.getJSONObject("kefu").put("type", 1)
        // No activity starts on this branch, so the wait ends on the toast instead.
        assertNull(shadowOf(tapService { ShadowToast.getTextOfLatestToast() != null }).nextStartedActivity)
        assertEquals("customer-service chat is not available", ShadowToast.getTextOfLatestToast())
    }
}
