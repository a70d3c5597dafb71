/*
 * A ListView whose single scroll-change listener slot fans out to a list: one dispatcher is set
 * through super in the constructor, and the overridden setter appends rather than replaces.
 */
package com.evsazo.lwblibrary.statistical.tracker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class AdvanceListView extends ListView {
    private ArrayList<OnScrollChangeListener> onScrollChangeListeners = new ArrayList<>();

    public AdvanceListView(Context context) {
        this(context,null);
    }

    public AdvanceListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AdvanceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor funnels here, so the dispatcher is installed whichever one a
     * layout inflater or caller uses.
     */
    public AdvanceListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The framework setter is API 23 (M) and later; below M nothing is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            super.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    for (OnScrollChangeListener listener : onScrollChangeListeners){
                        listener.onScrollChange( view, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                }
            });
        }
    }

    public void addOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener){
        onScrollChangeListeners.add(onScrollChangeListener);
    }

    /**
     * Returns the live list, so additions or removals through it change who is called on the next
     * scroll.
     */
    public ArrayList<OnScrollChangeListener> getOnScrollChangeListeners() {
        return onScrollChangeListeners;
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        // Null is dropped before either branch; both branches append, so on M and above the
        // listener is called by the dispatcher, and below M it is only stored.
        if (listener == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addOnScrollChangeListener(listener);
        } else {
            addOnScrollChangeListener(listener);
        }
    }
}
