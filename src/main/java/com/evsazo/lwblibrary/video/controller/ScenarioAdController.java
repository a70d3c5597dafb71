/*
 * Drives the overlay for an ad video. It inflates controller_scenario and wires taps on the
 * controller root, the play button and the parent frame to toggle play, and taps on a volume icon
 * to flip mute. Play-state callbacks keep the play button visible only while paused and bring the
 * volume icon back in line with the mute state when playback starts. initView has to run before
 * any state change or tap, because onPlayStateChanged and toggleMute use the views it looks up.
 */
package com.evsazo.lwblibrary.video.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.utils.LogUtil;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class ScenarioAdController extends GestureVideoController {

    /**
     * Shows icon_video_volume while muted and icon_video_volume_true while sound is on; toggleMute
     * and the STATE_PLAYING case both keep to that mapping.
     */
    private AppCompatImageView volumeIcon;

    private AppCompatImageView playButton;

    private FrameLayout parentView;


    public ScenarioAdController(@NonNull Context context) {
        super(context);
    }

    public ScenarioAdController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScenarioAdController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Flips mute first and then reads isMute() back, so the icon matches what the wrapper reports
     * after the change; e.g. a tap while unmuted makes isMute() true and shows the muted icon.
     */
    private void toggleMute() {
        mControlWrapper.setMute(!mControlWrapper.isMute());
        if(mControlWrapper.isMute()){
            volumeIcon.setImageResource(R.drawable.icon_video_volume);
        }else{
            volumeIcon.setImageResource(R.drawable.icon_video_volume_true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.controller_scenario;
    }


    private void onVolumeClick(View v) {
        toggleMute();
    }

    private void onRootClick(View v) {
        mControlWrapper.togglePlay();
    }

    private void onPlayButtonClick(View v) {
        mControlWrapper.togglePlay();
    }

    private void onParentClick(View v) {
        mControlWrapper.togglePlay();

    }



    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        // The base setup runs before the lookups below. If any of the three ids is missing from
        // the layout, the setOnClickListener calls that follow throw a NullPointerException.
        super.initView();
        parentView = findViewById(R.id.prent_view);
        playButton = findViewById(R.id.play_btn);
        volumeIcon = findViewById(R.id.controller_ad_volume);
        volumeIcon.setOnClickListener(this::onVolumeClick);
        // The root, the play button and the parent frame all lead to togglePlay, so a tap anywhere
        // on the overlay pauses or resumes; only the volume icon has its own action.
        setOnClickListener(this::onRootClick);
        playButton.setOnClickListener(this::onPlayButtonClick);
        parentView.setOnClickListener(this::onParentClick);
    }



    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Only STATE_PAUSED shows the play button; IDLE, PREPARING and PLAYING hide it, and the
        // other states leave it as it was.
        switch (playState) {
            case VideoView.STATE_IDLE:
                playButton.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PLAYING:
                // Sets the icon from the player's current mute state each time playback starts, so
                // it is right even when mute was changed without toggleMute.
                if(mControlWrapper.isMute()){
                    volumeIcon.setImageResource(R.drawable.icon_video_volume);
                }else{
                    volumeIcon.setImageResource(R.drawable.icon_video_volume_true);
                }
                LogUtil.Companion.getInstance().v("==STATE_PLAYING:" + mControlWrapper.isMute());
                playButton.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PAUSED:
                LogUtil.Companion.getInstance().v("==STATE_PAUSED:");
                playButton.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_BUFFERING:
                break;
            case VideoView.STATE_BUFFERED:
                LogUtil.Companion.getInstance().v("==STATE_BUFFERED:"+playState);
                break;
            case VideoView.STATE_PREPARING:
                LogUtil.Companion.getInstance().v("==STATE_PREPARING ");
                playButton.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PREPARED:
                LogUtil.Companion.getInstance().v("==STATE_PREPARED:"+this.hashCode());
                break;
            case VideoView.STATE_ERROR:
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                LogUtil.Companion.getInstance().v("==STATE_PLAYBACK_COMPLETED:"+playState);
                break;
            default:
                LogUtil.Companion.getInstance().v("==default:"+playState);
                break;
        }
    }


}
