/*
 * Switches the app's tracker on by registering the AppConfig application as its own lifecycle
 * callbacks. It then drives a one-button Page through a visit, the home key, a pause and a resume,
 * and through a real tap. Each step is checked against the events the local server recorded under
 * eventData/eventPoint. The main looper is idled in short steps so that queued callbacks and
 * uploads can finish.
 */
package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.glide.AppConfig;
import helper.ActivityHelper;
import server.Server;

import static org.robolectric.Shadows.shadowOf;

/** The page and click tracker, switched on as the app does after consent, reporting to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    /** A screen with one button. */
    public static class Page extends Activity {
        /**
         * Kept package-visible so the click test can find the button's position on screen.
         */
        Button buy;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            buy = new Button(this);
            buy.setText("立即购买");
            // An empty listener still makes the button clickable, so a tap produces a click.
            buy.setOnClickListener(v -> { });
            root.addView(buy);
            setContentView(root);
        }
    }

    /** Stands for the activity that shows web pages. */
    public static class WebPage extends Activity {
    }

    private Server server;

    @Before
    public void switchTrackerOn() {
        server = Server.start();
        // The cast means the test application must be an AppConfig.
        AppConfig app = (AppConfig) RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(app);   // as LApplication does at its start
        // WebPage is registered with ActivityHelper as the web-page activity class.
        ActivityHelper.registerActivity(app, WebPage.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Requests recorded for one tracker endpoint; for example, "pageView" reads
     * eventData/eventPoint/pageView.
     */
    private List<JSONObject> events(String path) {
        return server.recorded("eventData/eventPoint/" + path);
    }

    /**
     * Polls instead of waiting a fixed time: runs main-looper tasks every 5 ms for up to 10 s,
     * then fails with the given message if the condition is still false.
     */
    private void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void aPageVisitReportsThePageAndTheSession() {
        ActivityController<Page> page = Robolectric.buildActivity(Page.class).setup();
        idleUntil("no page view", () -> !events("pageView").isEmpty());
        JSONObject view = events("pageView").get(0);
        // screenName is the activity's fully qualified class name.
        assertEquals(Page.class.getName(), view.getString("screenName"));
        assertEquals("android", view.getString("os"));

        // the home key ends the session; leaving the page ends its visit; coming back starts both again
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The test expects the home-key broadcast plus the pause to yield both a sessionEnd and a
        // pageLeave.
        page.pause();
        idleUntil("no session end", () -> !events("sessionEnd").isEmpty() && !events("pageLeave").isEmpty());
        assertEquals(Page.class.getName(), events("pageLeave").get(0).getString("screenName"));
        // pageLeave carries how long the page was shown.
        assertTrue(events("pageLeave").get(0).containsKey("pageDuration"));

        page.resume();
        // A second pageView means the resumed visit is reported again, counted together with the
        // first.
        idleUntil("no new session", () -> !events("sessionStart").isEmpty() && events("pageView").size() == 2);
    }

    @Test
    public void aClickReportsTheViewClicked() {
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        int[] at = new int[2];
        page.buy.getLocationOnScreen(at);
        // Centre of the button in screen coordinates; for example, a button at [0, 0] sized 100×48
        // gives (50, 24).
        float x = at[0] + page.buy.getWidth() / 2f, y = at[1] + page.buy.getHeight() / 2f;
        // Touches go to the decor view so they pass through the window's whole dispatch path, as a
        // real tap would.
        View decor = page.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A DOWN followed 50 ms later by an UP at the same point is a tap, which fires the
        // button's click.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        idleUntil("no click", () -> !events("userClick").isEmpty());
        JSONObject click = events("userClick").get(0);
        // elementContent is the button's text and elementType its class name.
        assertEquals("立即购买", click.getString("elementContent"));
        assertEquals(Button.class.getName(), click.getString("elementType"));
        assertEquals(Page.class.getName(), click.getString("screenName"));
    }
}
