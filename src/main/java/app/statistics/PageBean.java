/*
 * Identifies a visited page by the activity's class name and an activity key from TrackerUtils.
 * Equality and hash use only the key, so beans built separately with the same key compare equal,
 * which PagePath uses to skip repeated entries.
 */
package app.statistics;

import android.app.Activity;

import com.evsazo.lwblibrary.statistical.tracker.tools.TrackerUtils;

import java.util.Objects;

public class PageBean {
    /**
     * Both fields start non-null, so equals and hashCode work even on a bean that was never bound.
     */
    private String pageName = "";
    private String activityHash = "";

    public String getPageName() {
        return pageName;
    }

    public PageBean bindActivity(Activity activity) {
        this.pageName = TrackerUtils.getClassName(activity);
        this.activityHash = TrackerUtils.getActivityKey(activity);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PageBean pageBean = (PageBean) o;
        return activityHash.equals(pageBean.activityHash);
    }

    @Override
    public int hashCode() {
        return Objects.hash(activityHash);
    }

    @Override
    public String toString() {
        return "PageBean{" +
                "activityHash='" + activityHash + '\'' +
                '}';
    }
}
