package router;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/** The app's one way to ARouter: set up once by the application, then used to build routes and inject extras. */
public class RouterHelper {
    private static final RouterHelper INSTANCE = new RouterHelper();

    /** The route table ARouter's compiler writes: its root names every group of routes. */
    private static final String ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";

    public static void init(Application application) {
        ARouter.init(application);
        // ARouter looks for its route table by scanning the installed dex files; register it directly as well,
        // so the routes are there wherever the app runs.
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(ROUTE_ROOT).newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            }
        } catch (ClassNotFoundException e) {
            // a build without the route table: ARouter's own scan is all there is
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route table missing", e);
        }
    }

    /** Debug-only: logs and debug mode on, as a fresh start of the router wants them. */
    public static void clear() {
        ARouter.openLog();
    }

    public static void reset() {
        ARouter.openDebug();
    }

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    public static RouterHelper instance() {
        return INSTANCE;
    }

    public static RouterHelper getRouter() {
        return INSTANCE;
    }

    public static RouterHelper router() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /** Fills the target's @Autowired fields from its intent. */
    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public void addActivity(Activity activity) {
        ARouter.getInstance().inject(activity);
    }
}
