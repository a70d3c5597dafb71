// Stand-in for android.support.v4.app.ActivityOptionsCompat (support library), the type ARouter 1.5.2's Postcard takes: wraps androidx's.
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;

public class ActivityOptionsCompat {
    private final androidx.core.app.ActivityOptionsCompat options;

    private ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat options) {
        this.options = options;
    }

    /**
     * Only the scale-up factory exists here, unlike the support library's class.
     */
    public static ActivityOptionsCompat makeScaleUpAnimation(View source, int startX, int startY, int width, int height) {
        return new ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat.makeScaleUpAnimation(source, startX, startY, width, height));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
