/*
 * Shows a cover thumbnail, a start button, a loading bar and a network warning layout over a
 * video, and switches their visibility as the player reports play states. The controller hands its
 * wrapper in through attach. bind sizes and loads the thumbnail from the bean's cover size and
 * makes a tap anywhere on the view open the measurement video page through the router, with the
 * bean attached. onPlayStateChanged is the only callback that does anything.
 */
package com.evsazo.lwblibrary.video.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.bean.video.MeasurementBean;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

import router.RouterHelper;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * 准备播放界面
 */

public class MeaPrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private CustomImageView prepareThumb;
    private ImageView startPlay;
    private ProgressBar loadingBar;
    private FrameLayout netWarningLayout;

    public MeaPrepareView(@NonNull Context context) {
        this(context, null);
    }

    public MeaPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeaPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout and attaches it to this view, so the lookups below can find its
        // children; each lookup must come after inflation.
        LayoutInflater.from(getContext()).inflate(R.layout.video_prepare_view, this, true);
        prepareThumb = findViewById(R.id.prepare_thumb);
        startPlay = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);

    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    public void bind(FrameLayout viewLayout,MeasurementBean measurementBean){
        // Appends an image-resize query to the cover URL so a height-600 version is fetched, then
        // fits the thumbnail to the given layout using the bean's cover width and height.
        ViewExtKt.resizeVideoImage(prepareThumb, viewLayout, measurementBean.getImg()+"?x-oss-process=image/resize,h_600,m_lfit",measurementBean.getCoverWidth(),measurementBean.getCoverHeight());
        // Each call replaces the previous listener, so re-binding the view to a new bean makes
        // taps open that bean.
        setOnClickListener(v -> {
            openMeasurement(measurementBean,v);
        });

    }

    /**
     * 跳转测评视频页面
     */
    private static void openMeasurement(MeasurementBean measurementBean,View v) {
        // Builds the route to the measurement video page and puts the bean in under the key
        // "measurementBean" before navigating.
        RouterHelper.getInstance()
                .build("/qmyx/measurement/video/Activity")
                .withParcelable("measurementBean", measurementBean)
                .navigation();


    }


    /**
     * 注意：该方法返回的View一定要是传入的View本身。
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state not listed here leaves every child's visibility as it was.
        switch (playState) {
            case 0:
                setVisibility(VISIBLE);
                // Raises this overlay above its siblings in the player container so the thumbnail
                // and start button are drawn on top of the video surface.
                bringToFront();
                loadingBar.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                startPlay.setVisibility(VISIBLE);
                prepareThumb.setVisibility(VISIBLE);
                break;
            case 1:
                // Stays in front and hides the start button while the loading bar is shown; the
                // thumbnail keeps whatever visibility it had.
                bringToFront();
                setVisibility(VISIBLE);
                startPlay.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            // State 2 shows the thumbnail and state 3 hides it and the loading bar. The start
            // button keeps its earlier visibility.
            case 2:
                prepareThumb.setVisibility(VISIBLE);
                break;
            case 3:
                prepareThumb.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                break;
            case -1:
                // Only the loading bar is hidden; the thumbnail, start button and warning keep
                // their current state.
                loadingBar.setVisibility(GONE);
                break;
            case 8:
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
                // Raising the warning within this view draws it over the thumbnail and start
                // button, which are left visible underneath.
                netWarningLayout.bringToFront();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
