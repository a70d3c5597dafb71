/*
 * Narrows XBanner's callbacks to CustomXBanner. Loader and ItemClickListener implement the
 * library's adapter and click interfaces with default methods that cast the banner and pass the
 * call on to load or onClick. loadImage and setLoader both register a Loader through the same
 * super call.
 */
package com.evsazo.lwblibrary.widget.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.XBanner;

/**
 * The app's XBanner: page loaders and click listeners receive this banner, and in clip-children mode the pager can
 * keep a right margin so the next pages show beside the current one.
 */
public class CustomXBanner extends XBanner {

    /**
     * load is the only abstract method, so a lambda can implement Loader.
     */
    public interface Loader extends XBannerAdapter {
        void load(CustomXBanner banner, Object model, View view, int position);

        @Override
        default void loadBanner(XBanner banner, Object model, View view, int position) {
            // The cast holds only when the banner calling back is a CustomXBanner.
            load((CustomXBanner) banner, model, view, position);
        }
    }

    public interface ItemClickListener extends OnItemClickListener {
        void onClick(CustomXBanner banner, Object model, View view, int position);

        @Override
        default void onItemClick(XBanner banner, Object model, View view, int position) {
            onClick((CustomXBanner) banner, model, view, position);
        }
    }

    public CustomXBanner(Context context) {
        super(context);
    }

    public CustomXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(Loader loader) {
        super.loadImage(loader);
    }

    public void setLoader(Loader loader) {
        super.loadImage(loader);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public void setClipChildrenRightMargin(int rightMargin) {
        ViewPager pager = getViewPager();
        // The cast needs RelativeLayout.LayoutParams on the pager; setting them back makes the
        // pager lay out again with the new margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        params.rightMargin = rightMargin;
        pager.setLayoutParams(params);
    }
}
