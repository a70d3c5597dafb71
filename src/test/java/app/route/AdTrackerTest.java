/*
 * Tests AdTracker against a local recording server: a page view followed by a click, both posted
 * to the user-behaviour endpoint. A third check looks up an activity's page title in RouteTable.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/** Behaviour events (USER_BEHAVIOR): a page view named by its title, then a click that carries the page it came from. */
@RunWith(RobolectricTestRunner.class)
public class AdTrackerTest {
    private Server server;

    @Before
    public void start() {
        // Each test starts and stops its own server, so recorded requests never carry over.
        server = Server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs main-looper tasks every 5 ms for up to 10 s until count events are recorded, then
     * asserts the exact count. Events accumulate, so count is the running total for the test.
     */
    private List<JSONObject> behaviour(int count) {
        long end = System.currentTimeMillis() + 10_000;
        while (server.recorded("mallv2/app/data/userBehavior").size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
        List<JSONObject> events = server.recorded("mallv2/app/data/userBehavior");
        assertEquals(count, events.size());
        return events;
    }

    @Test
    public void aPageViewAndAClickAreSentWithTheirRoute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Only the title is given, yet the sent event carries module model_mall and page code
        // shopping_entrance.
        AdTracker.trackPage(activity, AdTracker.PAGE_VIEW, "商城首页", "");
        JSONObject view = behaviour(1).get(0);
        assertEquals("model_mall", view.getString("module"));
        assertEquals("shopping_entrance", view.getString("pageCode"));
        assertEquals("VIEW", view.getString("type"));

        JSONObject item = new JSONObject();
        item.put("eventName", "搜索");
        // The click is tracked with module model_life and an item holding only eventName.
        AdTracker.trackEvent(activity, AdTracker.CLICK_EVENT, "model_life", "shopping_entrance", item);
        // Waits for two events. Index 1 is the click because the page view was recorded first.
        JSONObject click = behaviour(2).get(1);
        assertEquals("CLICK", click.getString("type"));
        // The item travels as a JSON string inside the event, so it is parsed again before its
        // fields are checked.
        JSONObject sent = JSON.parseObject(click.getString("item"));
        assertEquals("搜索", sent.getString("eventName"));
        assertEquals("shopping_entrance", sent.getString("sourcePage"));
        // The server log shows the behaviour events were sent as POST requests.
        assertTrue(server.log.contains("POST mallv2/app/data/userBehavior"));
    }

    @Test
    public void theOrderDetailPagesTitleFindsItsRoute() {
        // activityToPageName returns an Object, so it is cast to the title that findRouteByKey
        // takes. Element 2 of the route found is mine_order_detail here.
        String title = (String) RouteTable.activityToPageName("com.altebex.my.maiye.order.OrderDetailActivity");
        assertEquals("mine_order_detail", RouteTable.findRouteByKey(title)[2]);
    }
}
