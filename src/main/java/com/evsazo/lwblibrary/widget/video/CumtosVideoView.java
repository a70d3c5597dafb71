/*
 * A VideoView that takes whatever size its parent offers instead of keeping the video's aspect
 * ratio, so the picture is stretched to fill the space.
 */
package com.evsazo.lwblibrary.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CumtosVideoView extends VideoView {
    /**
     * 在代码中实例化
     */
    public CumtosVideoView(Context context) {
        super(context);
    }

    /**
     * 在xml中引用
     */
    public CumtosVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CumtosVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED. The video's own dimensions are never consulted.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
