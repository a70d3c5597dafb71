package app.inspect;

import android.view.View;

/** The id a tracked view is reported under: its view path (see ViewPathBuilder). */
public class ViewIdResolver extends ViewPathBuilder {
    public static String getViewId(View view) {
        return getViewPath(view)[0];
    }
}
