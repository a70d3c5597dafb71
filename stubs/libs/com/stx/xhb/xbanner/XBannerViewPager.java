// Stand-in for com.stx.xhb.xbanner.XBannerViewPager (XBanner 1.2): the banner's pager; user swiping can be turned off and the page slide time set.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Scroller;
import androidx.viewpager.widget.ViewPager;
import java.lang.reflect.Field;

public class XBannerViewPager extends ViewPager {
    boolean allowUserScroll = true;
    private int scrollDuration = -1;

    public XBannerViewPager(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowUserScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allowUserScroll && super.onTouchEvent(ev);
    }
}
