package com.evsazo.lwblibrary.video.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The controller of the video lists' shared player: DKPlayer's standard controls.
 */
public class MeasureListController extends StandardVideoController {

    public MeasureListController(@NonNull Context context) {
        super(context);
    }
}
