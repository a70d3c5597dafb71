/*
 * Keeps a static stack of visited pages as PageVisit objects, guarded by one lock. push adds a
 * visit unless it equals the current top, and that test compares only URLs. removeLast trims the
 * stack down to its top entry. peek, getPreviousUrl and isNewUrl read only the top two entries.
 */
package app.statistics;

import android.text.TextUtils;

import java.util.ArrayList;

public class PageStack {
    private static final ArrayList<PageVisit> urls = new ArrayList<>();
    private static Object lock = new Object();

    /**
     * Returns the visit that was pushed, or null when bean is null or has the same URL as the top,
     * so callers can tell whether anything was added.
     */
    public static PageVisit push(PageVisit bean) {
        PageVisit lastBean = null;
        synchronized (lock) {
            if(bean != null) {
                if(urls.size() <= 0) {
                    lastBean = bean;
                    urls.add(bean);
                } else if(!urls.get(urls.size()-1).equals(bean)) {
                    lastBean = bean;
                    urls.add(bean);
                }
            }
        }
        return lastBean;
    }

    public static void clear() {
        synchronized (lock) {
            urls.clear();
        }
    }

    /**
     * Keeps the newest entry and drops everything beneath it, e.g. [a, b, c] becomes [c]; an empty
     * stack stays empty.
     */
    public static void removeLast() {
        synchronized (lock) {
            if(urls.size() > 0) {
                //只保留最后一个
                PageVisit last = urls.remove(urls.size() - 1);
                urls.clear();
                urls.add(last);
            }
        }
    }

    public static PageVisit peek() {
        synchronized (lock) {
            return urls.size() > 0 ? urls.get(urls.size()-1) : null;
        }
    }

    public static String getPreviousUrl() {
        synchronized (lock) {
            String url = "";
            if(urls.size() > 0) {
                // Second from the top: with [a, b, c] this is index 1, giving b's URL; with fewer
                // than two entries the result is empty.
                int index = urls.size() - 1 - 1;
                if(index >= 0 && index < urls.size()) {
                    url = urls.get(index).getUrl();
                }
            }
            return url;
        }
    }

    /**
     * 判断是否不为最新的路径
     */
    public static boolean isNewUrl(String url) {
        synchronized (lock) {
            // Returns true for a non-empty url when the stack is empty or its top has a different
            // URL; a null or empty url gives false.
            if (!TextUtils.isEmpty(url)) {
                if (urls.size() <= 0 || !urls.get(urls.size() - 1).getUrl().equals(url)) {
                    return true;
                }
            }
            return false;
        }
    }
}
