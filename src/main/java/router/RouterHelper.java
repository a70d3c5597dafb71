package router;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/** The app's one way to ARouter: set up once by the application, then used to build routes and inject extras. */
public class RouterHelper {
    private static final RouterHelper INSTANCE = new RouterHelper();

    public static void init(Application application) {
        ARouter.init(application);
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
