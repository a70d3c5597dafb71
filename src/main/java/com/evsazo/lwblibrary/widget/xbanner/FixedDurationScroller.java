/*
 * Every scroll runs for the duration given to the constructor. Both startScroll overloads ignore
 * any duration the caller passes, so paging always moves at one fixed speed.
 */
package com.evsazo.lwblibrary.widget.xbanner;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {

    private int duration = 800;

    FixedDurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

}
