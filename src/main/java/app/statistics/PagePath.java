/*
 * Records the pages in the order they were resumed, one entry per resume, skipping an entry only
 * when it equals the newest one. No method here removes entries. getCurrentPageName reads the
 * newest entry, and getLastPageName reads the entry just before the newest one's last occurrence.
 */
package app.statistics;

import android.app.Activity;

import com.evsazo.lwblibrary.utils.LogUtil;

import java.util.ArrayList;

public class PagePath {

    private static final ArrayList<PageBean> pages = new ArrayList<>();
    private static Object LOCK = new Object();

    public static void addPage(Activity activity) {
        LogUtil.Companion.d("PagePath","add activity "+activity);
        appendPage(new PageBean().bindActivity(activity));
    }

    private static void appendPage(PageBean page) {
        synchronized (LOCK) {
            // A bean equal to the newest entry is skipped, e.g. resuming A, A, B, A records [A, B,
            // A].
            if(pages.size() <= 0 || !page.equals(pages.get(pages.size() - 1))) {
                pages.add(page);
            }
        }
    }

    public static String getCurrentPageName() {
        PageBean page = getTopPage();
        // Returns an empty name rather than null when nothing has been recorded.
        return page != null ? page.getPageName(): "";
    }

    public static String getLastPageName() {
        String lastPageName = "";
        PageBean topPage, lastPage;

        topPage = getTopPage();
        synchronized (LOCK) {
            // With [A, B, A], the top A is at index 2, so B's name is returned; with one entry the
            // index is -1, and with none lastIndexOf(null) gives -1 and the index -2, so both
            // return an empty name.
            int index = pages.lastIndexOf(topPage) - 1;
            if(index >= 0 && index < pages.size()) {
                lastPage = pages.get(index);
                lastPageName = lastPage.getPageName();
            }

            if(LogUtil.Companion.isLog()) {
                LogUtil.Companion.d("getLastPageName pages", pages);
                LogUtil.Companion.d("getLastPageName topPage", topPage);
                LogUtil.Companion.d("getLastPageName lastPage", lastPageName);
            }
            return lastPageName;
        }
    }

    private static PageBean getTopPage() {
        PageBean page = null;
        synchronized (LOCK) {
            if(pages.size() > 0) {
                page = pages.get(pages.size()-1);
            }
        }
        return page;
    }
}
