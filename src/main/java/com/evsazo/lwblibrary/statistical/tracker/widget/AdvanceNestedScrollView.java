/*
 * A NestedScrollView that fans its single scroll-change listener slot out to a list of listeners,
 * so several observers can follow scrolling at once.
 */
package com.evsazo.lwblibrary.statistical.tracker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public class AdvanceNestedScrollView extends NestedScrollView {
    private ArrayList<OnScrollChangeListener> onScrollChangeListeners = new ArrayList<>();

    public AdvanceNestedScrollView(Context context) {
        this(context,null);
    }

    public AdvanceNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The androidx listener works on every API level, so unlike the framework views no version
     * check guards the dispatcher; the other constructors chain here.
     */
    public AdvanceNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calling super bypasses the overridden setter, which would otherwise just append this
        // dispatcher to its own list and never register it.
        super.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                for (OnScrollChangeListener listener : onScrollChangeListeners){
                    listener.onScrollChange( nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
    }

    public void addOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener){
        onScrollChangeListeners.add(onScrollChangeListener);
    }

    public ArrayList<OnScrollChangeListener> getOnScrollChangeListeners() {
        // Hands out the live list; adding to it while a scroll is being dispatched would throw
        // ConcurrentModificationException.
        return onScrollChangeListeners;
    }

    /**
     * Always appends instead of replacing. Duplicates are not filtered, null is ignored, and each
     * stored entry is called on every scroll.
     */
    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        if (listener == null) {
            return;
        }
        addOnScrollChangeListener(listener);
    }
}
