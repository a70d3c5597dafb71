package toast;

import android.app.Application;

/** Keeps the application that toasts are shown with. */
public class ToastHelper {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
