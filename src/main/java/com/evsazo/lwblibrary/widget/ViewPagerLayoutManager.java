/*
 * A LinearLayoutManager that uses a PagerSnapHelper, so that each drag or fling ends on a single
 * item, and reports page events to a PageChangeListener. scrollVerticallyBy and
 * scrollHorizontallyBy store the last scroll delta, which sets the direction flag sent when a
 * child detaches. When scrolling settles to idle, the listener hears the snapped position and
 * whether it is the last item. The child-attach listener is registered in onAttachedToWindow and
 * removed in onDetachedFromWindow, while the page listener can be set at any time.
 */
package com.evsazo.lwblibrary.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import v2.PageChangeListener;

/**
 * A list that moves one whole item (page) at a time, and tells when the first page is laid out,
 * when a page leaves and which page the list has settled on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageChangeListener listener;
    /**
     * Last requested scroll delta in pixels, positive toward later items. It is read when a child
     * detaches.
     */
    private int drift;
    private RecyclerView.OnChildAttachStateChangeListener childListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        childListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // Reports only when the attached child is the sole child, as on the first layout
                // into an empty list. Attaches while another page is still on screen are not
                // reported.
                if (listener != null && getChildCount() == 1) {
                    listener.onPageInit();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (listener != null) {
                    // drift >= 0 passes true when the last scroll moved toward later items or did
                    // not move. For example, a swipe to the next page gives a positive delta, so
                    // the page leaving the screen is released with true.
                    listener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        };
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removes the same instance added on attach, so reattaching the view does not stack
        // listeners.
        view.removeOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state is reported, after the snap helper has finished settling.
        // findSnapView can return null, for example when there are no children.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // The second argument is true only at the last adapter position, e.g. position 9
                // of 10 items.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested delta, not the distance actually consumed, before the superclass
        // scrolls.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
