/*
 * Drives MainActivity under Robolectric against a Server that is started fresh for each test. A
 * test seeds server data or a login token, opens the screen with open, then runs the main looper
 * until the expected view, dialog or started activity appears. Every controller opened goes into
 * opened and is torn down in stop before the server stops. The pop-up tests change server.db's
 * "popUp" object before the screen opens, so the screen's first load already sees the seeded
 * pop-ups.
 */
package com.altebex.my.maiye

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.altebex.my.maiye.dialog.ImageOptionDialog
import com.altebex.my.maiye.app.LApplication
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.soltalia.loginmodule.userCenter.UserCenterIntegerFragment
import com.soltalia.loginmodule.userCenter.UserScoreListActivity
import com.altebex.my.maiye.search.SearchKeyActivity
import androidx.viewpager.widget.ViewPager
import com.evsazo.lwblibrary.widget.webview.CustomWebView
import com.evsazo.lwblibrary.utils.anim.AnimShowUtil
import com.evsazo.lwblibrary.widget.dialog.LoadingDialog
import com.evsazo.lwblibrary.widget.edittext.HelperEditText
import android.view.inputmethod.EditorInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.Server
import testing.tap
import testing.clickAllowed

/** The start behind the launcher's check: the application and its router, then the main screen's four tabs and its pop-ups. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A new Server for each test, started in start and stopped in stop once the opened screens are
     * closed.
     */
    private lateinit var server: Server
    /**
     * Every controller that open creates, so stop can end each one's lifecycle after the test.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** Opens the main screen; it is closed after the test, so no frame of it runs into the next test. */
    private fun open(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).also { opened.add(it) }.setup().get()

    /**
     * Polls done for up to ten seconds of wall-clock time. Each round runs the main-looper tasks
     * that are due, then sleeps 5 ms so work posted from background threads can arrive. If done is
     * still false at the end, the assertion fails with what as its message.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // One more idle after the loop, so tasks posted during the last round run before the final
        // check.
        ShadowLooper.idleMainLooper()
        assertTrue(what, done())
    }

    @Before
    fun start() {
        server = Server.start()
        // Robolectric builds a new application for each test, so the router is restarted against
        // the current one.
        router.restartRouter(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        // Screens are closed in lifecycle order (pause, stop, destroy) and before server.stop, so
        // they end while the server they talk to is still up.
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun applicationStartsWithItsRouter() {
        assertTrue(RuntimeEnvironment.getApplication() is LApplication)
        // the router knows the main screen's route
        val postcard = ARouter.getInstance().build("/qmyx/main/activity")
        // LogisticsCenter.completion fills the postcard's destination from the router's route
        // table without starting anything, so the route can be checked on its own.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
        assertEquals(MainActivity::class.java, postcard.destination)
    }

    @Test
    fun mainScreenShowsFourTabsAndSwitches() {
        val app = RuntimeEnvironment.getApplication()
        // A logged-in user, since without a token the member tabs send the user to the login
        // screen (see memberTabsAskForLoginFirst).
        UserInfoCache.saveToken(app, server.login("1001"))
        val intent = Intent(app, MainActivity::class.java).putExtra("index", 0)
        val activity = open(intent)
        ShadowLooper.idleMainLooper()
        val nav = activity.findViewById<AHBottomNavigation>(R.id.navigation)
        val pager = activity.findViewById<AHBottomNavigationViewPager>(R.id.main_virepager)
        // The page count must match the four tab labels checked next.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(listOf("首页", "会员中心", "消息", "我的"),
            listOf(R.id.home_text, R.id.mall_text, R.id.shopping_cart_text, R.id.me_text).map { activity.findViewById<TextView>(it).text.toString() })
        // The tabs are walked from the last one back to the first, so every step changes the page.
        // Ending on tab 0 leaves the home label selected for the final check.
        for (tab in listOf(3, 2, 1, 0)) {
            nav.setCurrentItem(tab)
            ShadowLooper.idleMainLooper()
            assertEquals(tab, pager.currentItem)
        }
        assertTrue(activity.findViewById<TextView>(R.id.home_text).isSelected)
    }

    @Test
    fun memberCentreTabShowsItsPointsRecordLinkAndOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        UserInfoCache.saveToken(app, server.login("1001"))
        val activity = open(Intent(app, MainActivity::class.java).putExtra("index", 0))
        // Switching to tab 1 creates the member centre fragment. single() then fails if there is
        // none of it or more than one.
        activity.findViewById<AHBottomNavigation>(R.id.navigation).setCurrentItem(1)
        ShadowLooper.idleMainLooper()
        val centre = activity.supportFragmentManager.fragments.filterIsInstance<UserCenterIntegerFragment>().single()
        // the tab titles (nav_user_view) are in once the pager has its pages
        idleUntil("the centre's pages") { centre.requireView().findViewById<ViewPager>(R.id.viewpager).adapter != null }
        val record = centre.requireView().findViewById<TextView>(R.id.score_history_list)
        assertEquals("积分明细", record.text.toString())
        clickAllowed()
        record.performClick()
        // nextStartedActivity returns and removes the oldest intent the shadow application
        // recorded, so its class shows where the tap led.
        assertEquals(UserScoreListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPagesGuessYouLikeShowsTwoGoodsOverTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = open(Intent(app, MainActivity::class.java).putExtra("index", 0))
        // the page's bridge message, as the web view's WVJBInterface receives it
        val bridge = shadowOf(CustomWebView(activity, null)).getJavascriptInterface("WVJBInterface")
        // The bridge's type is not visible here, so notice is looked up and invoked by reflection
        // with the same JSON a page would post.
        bridge.javaClass.getMethod("notice", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"handlerName":"openPage","data":{"url":"/qmyx/guess/you/like"}}""")
        // task by task: once shown, the dialog's spinning light keeps the looper from ever going idle
        val looper = shadowOf(android.os.Looper.getMainLooper())
        var dialog: android.app.Dialog? = null
        val end = System.currentTimeMillis() + 10_000
        while (dialog == null && System.currentTimeMillis() < end) {
            // runOneTask runs a single queued task. When nothing is queued, the loop sleeps so
            // background threads can post the next step.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            // The dialog is recognised by its goods view rather than by its type, and only once it
            // is showing.
            dialog = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(cn.jiguang.imui.R.id.tv_goods_l) != null }
        }
        // If no such dialog showed within ten seconds, dialog is still null and !! fails here.
        assertEquals(listOf("商品3001", "商品3002"), listOf(cn.jiguang.imui.R.id.tv_goods_l, cn.jiguang.imui.R.id.tv_goods_r)
            .map { dialog!!.findViewById<TextView>(it).text.toString() })
        // Dismissed before teardown, so the animation that kept the looper busy stops.
        dialog!!.dismiss()
    }

    @Test
    fun memberTabsAskForLoginFirst() {
        val app = RuntimeEnvironment.getApplication()
        // No token is saved and no "index" extra is given.
        val activity = open(Intent(app, MainActivity::class.java))
        activity.findViewById<AHBottomNavigation>(R.id.navigation).setCurrentItem(1)
        ShadowLooper.idleMainLooper()
        // The pager stays on the first page, because the tab change is refused while nobody is
        // logged in.
        assertEquals(0, activity.findViewById<AHBottomNavigationViewPager>(R.id.main_virepager).currentItem)
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.soltalia.loginmodule.login.LoginPhoneActivity", next.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun everyStartUpPopUpShowsInTurn() {
        // The pop-up list is changed in place before the screen opens, so the screen's first
        // request already returns the three pop-ups, ids 1 to 3.
        val popUps = server.db.getJSONObject("popUp").getJSONArray("popUpResponseList")
        for (i in 1..3) popUps.add(JSON.parseObject("{\"id\": $i, \"advertHomePageRelationResponse\": {\"img\": \"img/ad/pop$i.png\"}}"))
        open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("index", 0))
        idleUntil("the first pop-up") { ShadowDialog.getShownDialogs().any { it is ImageOptionDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().first { it is ImageOptionDialog } as ImageOptionDialog
        // the first pop-up shows; each close shows the next one, and the third close ends them
        for (next in listOf(true, true, false)) {
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.close).tap()
            assertEquals(next, dialog.isShowing)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPopUpShownOnceBeforeLetsTheNextOneShow() {
        val app = RuntimeEnvironment.getApplication()
        val popUps = server.db.getJSONObject("popUp").getJSONArray("popUpResponseList")
        for (i in 1..2) popUps.add(JSON.parseObject("{\"id\": $i, \"popUpRule\": 1, \"advertHomePageRelationResponse\": {\"img\": \"img/ad/pop$i.png\"}}"))
        // Marks pop-up 1 as already shown once. With popUpRule 1 on both pop-ups, the screen skips
        // pop-up 1, shows pop-up 2 and records 1 under "activity_pop_show_2".
        MySharedPrences.putInt(app, "activity_pop_show_1", 1)
        open(Intent(app, MainActivity::class.java).putExtra("index", 0))
        idleUntil("the second pop-up") { ShadowDialog.getShownDialogs().any { it is ImageOptionDialog && it.isShowing } }
        assertEquals(1, MySharedPrences.getInt(app, "activity_pop_show_2", 0))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun tappingTheSinglePopUpOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // openOrOff 1 with a single url and jumpUrl is the one-pop-up form, unlike the
        // popUpResponseList used above; jumpUrl is the route that starts SearchKeyActivity.
        server.db.getJSONObject("popUp").apply { put("openOrOff", 1); put("url", "img/ad/pop1.png"); put("jumpUrl", "/qmyx/search/key") }
        open(Intent(app, MainActivity::class.java).putExtra("index", 0))
        idleUntil("the pop-up") { ShadowDialog.getShownDialogs().any { it is ImageOptionDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().first { it is ImageOptionDialog && it.isShowing } as ImageOptionDialog
        dialog.findViewById<View>(R.id.image).tap()
        assertFalse(dialog.isShowing)
        // generateSequence drains every recorded start, because the tap may start other screens
        // alongside the search screen.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), SearchKeyActivity::class.java.name in started)
    }

    @Test
    fun aFrameAnimationPlaysOnceInTheLoadingDialog() {
        val activity = open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("index", 0))
        // the framework's download icon is a frame animation of six 200 ms frames
        AnimShowUtil.showAnim(activity, android.R.drawable.stat_sys_download)
        // The latest dialog must be the loading dialog that showAnim opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        // Six frames of 200 ms last 1200 ms. Idling 1300 ms moves the clock past the last frame,
        // and the dialog is then expected closed, which shows the animation did not loop.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aKeyboardDeletingSeveralCharactersDeletesThemAll() {
        // A bare HelperEditText with the activity as its context; it is never added to a layout.
        val field = HelperEditText(open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)))
        field.setText("123456")
        // The cursor sits at the end (6), so deleting 3 characters before it and 0 after leaves
        // "123".
        field.setSelection(6)
        // The deletion goes through the field's own input connection, the path a soft keyboard
        // uses.
        field.onCreateInputConnection(EditorInfo())!!.deleteSurroundingText(3, 0)
        assertEquals("123", field.text.toString())
    }
}
