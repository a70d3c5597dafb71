package com.altebex.my.maiye.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.glide.AppConfig
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Server
import com.altebex.my.maiye.bean.mall.AirAnchorBean
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import listener.HomeBannerCallback
import testing.clickAllowed

/** What the mall tests share: the server replacement on 127.0.0.1, the router, a logged-in user, waiting for answers. */
abstract class MallTest {
    protected lateinit var server: Server
    protected val app: AppConfig get() = RuntimeEnvironment.getApplication() as AppConfig

    @Before
    fun startServer() {
        server = Server.start()
        router.restartRouter(app)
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
    protected fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$what; server saw: ${server.log}", done())
    }

    /** How many times the server answered the path (with any query). */
    protected fun calls(path: String) = server.log.count { it.substringAfter(' ') == path }

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup()

    /**
     * Follows a channel advert the way the home page's banner click does: the advert list from the server,
     * parsed by the app, then the named entry's route opened by BaseJumpUtil. Returns the started intent.
     */
    protected fun advertRoute(channelId: String, name: String): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var banners: List<BaseHomeBanner>? = null
        MallGoodsLoader.loadHomeBanners(host, channelId, "", "", object : HomeBannerCallback {
            override fun onHeadBanner(headBanner: ScenarioHeadBanner?) {}
            override fun onHomeBanners(list: List<BaseHomeBanner>) {
                banners = list
            }

            override fun onWaterfallBanners(list: List<MallGoodsBannerOneBean>) {}
            override fun onAnchorAdverts(anchors: List<AirAnchorBean>) {}
            override fun onError(error: String) {}
            override fun onFinish() {}
        })
        idleUntil("adverts of channel $channelId") { banners != null }
        val relation = banners!!.filterIsInstance<MallBannerBean>().flatMap { it.advertHomePageRelationResponse ?: emptyList() }
            .first { it.name == name }
        clickAllowed()
        BaseJumpUtil.openUrl(host, null, relation)
        return nextStarted()!!
    }


    /** The next activity the router started (it starts them from the application when given no context). */
    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
