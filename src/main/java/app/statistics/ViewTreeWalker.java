/*
 * Visits every descendant of a view group depth-first, calling onView for each view before its
 * children. It calls onGroupEnd once, when the outermost walk finishes. depth counts the nested
 * calls so that only the top-level group, not its inner groups, triggers onGroupEnd.
 */
package app.statistics;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeWalker {

    public interface Callback {
        void onView(View view);
        void onGroupEnd(ViewGroup group);
    }

    private final Callback callback;
    private int depth = 0;

    private ViewTreeWalker(Callback callback) {
        this.callback = callback;
    }

    public static ViewTreeWalker create(Callback callback) {
        ViewTreeWalker walker = new ViewTreeWalker(callback);
        return walker;
    }

    public void walk(ViewGroup group) {
        int N = group.getChildCount();
        depth++;
        for (int i = 0; i < N; i++) {
            View view = group.getChildAt(i);
            callback.onView(view);
            if (view instanceof ViewGroup) {
                walk((ViewGroup) view);
            }
        }
        depth--;
        // For a root R holding group G, which holds view v, the calls are onView(G), onView(v),
        // then onGroupEnd(R) only.
        if (depth == 0) {
            callback.onGroupEnd(group);
        }
    }
}
