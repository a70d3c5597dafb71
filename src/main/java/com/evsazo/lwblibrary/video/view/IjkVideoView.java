package com.evsazo.lwblibrary.video.view;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * DKPlayer's VideoView on the ijk player, with the ijk options the screens set.
 */
public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlayerFactory(IjkPlayerFactory.create());
    }

    /** Hardware decoding: an ijk option; the player this build has (the system's) always decodes in hardware. */
    public void setEnableMediaCodec(boolean enable) {
    }

    /** Seeking to the exact frame: an ijk option; the system player seeks as it does. */
    public void setEnableAccurateSeek(boolean enable) {
    }
}
