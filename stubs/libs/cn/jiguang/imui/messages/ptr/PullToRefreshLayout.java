// Stand-in for cn.jiguang.imui.messages.ptr.PullToRefreshLayout (Aurora IMUI messagelist 0.8): pull the list down to load older messages.
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class PullToRefreshLayout extends LinearLayout {
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private PtrHandler ptrHandler;
    private View headerView;
    private boolean refreshing;
    private float downY = -1;
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Empty in this stub, unlike the library, which keeps a refresh showing for at least this many
     * milliseconds.
     */
    public void setLoadingMinTime(int time) {
    }

    /**
     * Ignored here, whereas the library animates the header closed over this duration.
     */
    public void setDurationToCloseHeader(int duration) {
    }

    /**
     * Ignored here, whereas in the library pinned content stays still while the header is pulled
     * down.
     */
    public void setPinContent(boolean pinContent) {
    }

    public void setHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, 0);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        uiHandlers.add(handler);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    private void beginRefresh() {
        if (refreshing) return;
        refreshing = true;
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshBegin(this);
        if (ptrHandler != null) ptrHandler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        refreshing = false;
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshComplete(this);
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.canScrollVertically(-1)) return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0 && !refreshing) {
            return ev.getY() - downY > touchSlop && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > getResources().getDisplayMetrics().density * 60) beginRefresh();
                downY = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
