/*
 * Robolectric tests of the update offer on the main screen, each run against a fresh Server that
 * is started before the test and stopped after it. offer() raises the server's versionCode, builds
 * MainActivity on tab 0 and polls until an UpdateDialog is shown; the tests then click its confirm
 * or later button. The activity controller is kept in a field so that stop() can tear the activity
 * down before the server stops.
 */
package dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.glide.AppConfig
import com.altebex.my.maiye.MainActivity
import com.altebex.my.maiye.R
import com.altebex.my.maiye.dialog.UpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.RouterHelper
import server.Server
import java.io.File

/** The update offered on the main screen: confirming it downloads the package into a file (filesDir/app.apk); 以后再说 closes it. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private lateinit var server: Server
    /**
     * Stays null until offer() builds the activity. stop() then skips the teardown, since each ?.
     * call does nothing on null.
     */
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null
    /**
     * The Robolectric application, cast to the app's AppConfig; an application of another class
     * would throw ClassCastException.
     */
    private val app: AppConfig get() = RuntimeEnvironment.getApplication() as AppConfig

    @Before
    fun start() {
        server = Server.start()
        RouterHelper.init(app)
    }

    @After
    fun stop() {
        // The activity is destroyed before the server stops, so nothing it still runs talks to a
        // stopped server.
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    /**
     * Polls for up to 10 s. Each round runs the main looper's queued tasks and sleeps 5 ms so that
     * other threads can post work. The check is repeated in the assertion, so a condition met just
     * at the deadline still passes, and what is the failure message.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(what, done())
    }

    /** Opens the main screen with a newer version on the server and returns the update dialog it offers. */
    private fun offer(): UpdateDialog {
        // Written into the server's data before the activity is built, so the activity's first
        // version check already sees the new code.
        server.db.getJSONObject("appVersion")["versionCode"] = 100001
        // setup() takes the activity through create, start and resume, making it visible.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("index", 0))
            .also { controller = it }.setup()
        idleUntil("no update offered") { ShadowDialog.getShownDialogs().any { it is UpdateDialog } }
        // first cannot fail here, since the poll above has already seen an UpdateDialog among the
        // shown dialogs.
        return ShadowDialog.getShownDialogs().first { it is UpdateDialog } as UpdateDialog
    }

    @Test
    fun aNewerVersionIsDownloadedIntoAFile() {
        offer().findViewById<View>(R.id.update_confirm).performClick()

        val main = controller!!.get()
        val apk = File(main.filesDir, "app.apk")
        // The file may exist before any byte is written, so a length above 0 is also required.
        idleUntil("nothing downloaded") { apk.isFile && apk.length() > 0 }
        assertEquals("1.0.0", apk.readText())
    }

    @Test
    fun laterClosesTheOffer() {
        val dialog = offer()
        dialog.findViewById<View>(R.id.update_off).performClick()
        // Checked without idling the looper, so the dialog must close within the click itself.
        assertFalse(dialog.isShowing)
    }
}
